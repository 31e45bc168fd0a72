/*
 * Tests the idiom quiz tab against the server. Before each test a settled tourist opens
 * MainActivity's sixth tab, and the test waits for the fourth option to get text. The fragment's
 * current question is read by reflection from its private guessDetail field. answer() taps the
 * option matching the missing character for a right answer, or another option for a wrong one, and
 * then waits for guessDetail to be replaced. Today's answer count is read and forced through
 * IdiomUtil, which lets the tests jump to the video gate and the daily cap.
 */
package com.jallenia.walke.ui.fragment

import com.jallenia.walke.ServerTest
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.csch.chargeprofit.R
import com.jallenia.base.data.bean.IdiomGuessDetail
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.step.util.IdiomUtil
import com.jallenia.walke.databinding.FragmentIdiomBinding
import com.jallenia.walke.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class IdiomFragmentTest : ServerTest() {
    private lateinit var fragment: IdiomFragment
    /**
     * Looks up the data binding already attached to the fragment's view; !! fails if the view has
     * none.
     */
    private val binding get() = DataBindingUtil.getBinding<FragmentIdiomBinding>(fragment.requireView())!!
    private val options get() = listOf(binding.tvWordA, binding.tvWordB, binding.tvWordC, binding.tvWordD)
    /**
     * Reads the private guessDetail field by reflection. It is null before a question loads, and
     * answer() relies on each new question being a new object.
     */
    private val detail get() = IdiomFragment::class.java.getDeclaredField("guessDetail").apply { isAccessible = true }.get(fragment) as IdiomGuessDetail?
    private val userId get() = UserInfoManager.getUserId(app)

    @Before
    fun openQuiz() {
        settledTourist()
        // MainActivity's 成语 tab
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<LinearLayout>(R.id.ll_tab).getChildAt(5).performClick()
        fragment = main.supportFragmentManager.fragments.filterIsInstance<IdiomFragment>().first()
        waitFor("first question") { options[3].text.isNotEmpty() }
    }

    /** Taps an option past its listener's repeat guard. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Takes the most recent dialog that is still showing and contains the given view id, so older
     * dialogs with other layouts are skipped.
     */
    private fun dialogWith(id: Int): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

    private fun headline() = dialogWith(R.id.tv_idiom1)!!.findViewById<android.widget.TextView>(R.id.tv_point).text.toString()

    private fun answer(right: Boolean) {
        val q = detail!!
        // The correct option is the character at idiomOneAnswerPosition in idiomOne. For a wrong
        // answer, the first option whose text differs from it is tapped.
        val blank = q.idiomOne[q.idiomOneAnswerPosition].toString()
        tap(options.first { (it.text == blank) == right })
        // Uses reference inequality, so the wait ends even if the next question happens to have
        // the same content.
        waitFor("next question") { detail !== q }
    }

    @Test
    fun rightAnswerCountsCreditsAndDoublesWrongOneOnlyCounts() {
        val before = point()
        answer(right = true)
        // The correct count rises only for right answers.
        assertEquals("1", binding.tvCorrectCount.text.toString())
        val credited = point()
        assertTrue("credited $credited", credited > before)
        // the answer dialog offers a video that doubles the reward
        assertEquals("回答正确 +${credited - before}", headline())
        dialogWith(R.id.tv_idiom1)!!.findViewById<View>(R.id.tv_ok).performClick()
        // The OK button plays the video that doubles the reward, so the balance must reach 2 *
        // credited - before; with before 100 and credited 150, that is 200.
        waitFor("doubled") { point() == 2 * credited - before }

        answer(right = false)
        assertEquals("回答错误", headline())
        // A wrong answer credits nothing and leaves the balance at the doubled figure.
        assertEquals(point(), 2 * credited - before)
        assertEquals("1", binding.tvCorrectCount.text.toString())
        // Both answers go into today's total, whether right or wrong.
        assertEquals(2, IdiomUtil.getTodayCompleteNum(app, userId))
        // Eighteen remain after two answers in the first block of twenty.
        assertEquals("18", binding.tvCountdown.text.toString())
    }

    @Test
    fun tenRightAnswersOpenTheChestsFirstRewardAfterAVideo() {
        repeat(10) { answer(right = true) }
        // Dismissing every answer dialog before the chest tap stops dialogWith from finding an old
        // dialog.
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        tap(binding.ivReward)
        waitFor("extra reward dialog") { dialogWith(R.id.tv_ok) != null }
        dialogWith(R.id.tv_ok)!!.findViewById<View>(R.id.tv_ok).performClick()
        waitFor("first reward received") {
            (runBlocking { execute { api.idiomExtraRewardStatus(hashMapOf()) } } as Result.Success).data.receivedList == listOf(1)
        }
    }

    @Test
    fun everyTwentiethAnswerWaitsForAVideoAndEightyIsTheDailyCap() {
        // Forcing the local count to 20 makes the next tap hit the video gate instead of
        // answering.
        repeat(20) { IdiomUtil.addTodayCompleteNum(app, userId) }
        tap(options[0])
        // The gate dialog's OK button plays the video that grants more answers.
        dialogWith(R.id.tv_ok)!!.findViewById<View>(R.id.tv_ok).performClick()
        waitFor("video grants answers") { ShadowToast.getTextOfLatestToast() == "次数已发放，请继续答题" }
        answer(right = false)
        assertEquals(21, IdiomUtil.getTodayCompleteNum(app, userId))

        // 21 plus 59 brings the count to 80, the daily cap.
        repeat(59) { IdiomUtil.addTodayCompleteNum(app, userId) }
        val q = detail
        tap(options[0])
        assertEquals("每日答题上限80题，请0点后继续答题", ShadowToast.getTextOfLatestToast())
        assertEquals(80, IdiomUtil.getTodayCompleteNum(app, userId))
        // At the cap the tap changes nothing: the same question object stays and the count remains
        // 80.
        assertTrue(detail === q)
    }
}
