/*
 * Uses LoadingActivity to check what AdBaseActivity gives a screen: the data binding installed as
 * content with the activity as lifecycle owner, a BaseViewModel, a place in ActivityUtil's list
 * until destroyed, and the order of a reward video's callbacks.
 */
package com.jallenia.base.base

import android.os.Looper
import com.jallenia.base.manager.ActivityUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdBaseActivityTest {

    @Test
    fun screenGetsItsBindingAndViewModelAndFinishAllClosesIt() {
        val controller = Robolectric.buildActivity(LoadingActivity::class.java).setup()
        val activity = controller.get()

        // The binding's root being the content frame's first child shows that the binding's view
        // is what was set as content.
        assertSame(activity.binding.root, activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        // initView overwrites the -1 with progressBar.max, so seeing 100 shows the binding was
        // ready before initView ran.
        assertEquals(100, activity.maxSeenInInitView)
        assertSame(activity, activity.binding.lifecycleOwner)
        assertEquals(BaseViewModel::class.java, activity.mViewModel.javaClass)

        val other = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        // finishAll finishes every screen ActivityUtil holds, here both LoadingActivity instances.
        ActivityUtil.finishAll()
        assertTrue(activity.isFinishing)
        assertTrue(other.isFinishing)
    }

    @Test
    fun rewardVideoReportsStartThenRewardsThenClose() {
        val activity = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        val seen = mutableListOf<String>()
        activity.startVideo(
            true,
            onStart = { seen += "start" },
            adComplete = { seen += "reward" },
            onClose = { seen += "close" },
        ) { seen += "success" }
        // The callbacks run only once the main looper is idled.
        assertTrue("ran before the video", seen.isEmpty())

        shadowOf(Looper.getMainLooper()).idle()
        // The final callback comes after the reward and before close.
        assertEquals(listOf("start", "reward", "success", "close"), seen)
    }

    @Test
    fun destroyedScreenLeavesActivityUtil() {
        val controller = Robolectric.buildActivity(LoadingActivity::class.java).setup()
        assertTrue(controller.get() in ActivityUtil.list)
        controller.destroy()
        assertFalse(controller.get() in ActivityUtil.list)
    }
}
