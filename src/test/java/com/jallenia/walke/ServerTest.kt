package com.jallenia.walke

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.os.Looper
import android.view.View
import com.jallenia.base.config.Config
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.RetrofitManager
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.Utils
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.BackendServer
import unnamed.ToastUtils2
import java.time.Duration

/** What the tests against the backend stand-in share: the server on a free port, the app's stores and the waits. */
abstract class ServerTest {
    protected lateinit var server: BackendServer
    protected val app: Application get() = RuntimeEnvironment.getApplication()
    /** What ProjectConfig answers to isShowAd. */
    protected var showAd = true

    @Before
    fun startServer() {
        // Port 0 asks for any free port; baseUrl carries the one chosen.
        server = BackendServer(0).start()
        // This points the app's Retrofit calls at this test's server. The property is cleared
        // after each test so the next server replaces it.
        System.setProperty(RetrofitManager.BASE_URL_PROPERTY, server.baseUrl)
        Utils.init(app)
        ToastUtils2.init(app)
        MMKV.initialize(app, MMKVLogLevel.LevelNone)
        // ProjectConfig.config is global and is replaced in every test. isShowAd reads showAd on
        // each call, so a test can turn ads off after setup.
        ProjectConfig.config = object : Config {
            override fun isShowAd() = showAd
            override fun isShowOnlineEarning() = true
            override fun adIsInitialized() = true
            override fun setIsInitialized() {}
        }
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(RetrofitManager.BASE_URL_PROPERTY)
    }

    /** Registers a tourist, as the app does on its first start, and keeps its token and user. */
    protected fun loginTourist(): UserBean {
        // Any answer but a success fails here with a ClassCastException.
        val user = (runBlocking { execute { api.doRegisterTourist(hashMapOf()) } } as Result.Success).data
        UserInfoManager.saveUserToken(app, user.token)
        UserInfoManager.saveUserBean(app, user)
        return user
    }

    /** A tourist past the home chain's dialogs (consent given, red packet closed, signed today), as on a later start. */
    protected fun settledTourist(): UserBean {
        CacheUtil.updateSharedPreferences(app, "policy:agree", "agree")
        CacheUtil.updateSharedPreferencesInt(app, "redPacket:close", 1)
        CacheUtil.updateSharedPreferences(app, "sign:lastDate", TimeUtil.getLocalData())
        return loginTourist()
    }

    /** The coins the app holds for its user. */
    protected fun point() = UserInfoManager.getUserInfo(app).point

    /** Runs the main looper (moving its clock on by [step] a turn) until [cond] holds, for ten seconds at most. */
    protected fun waitFor(what: String, step: Duration = Duration.ZERO, cond: () -> Boolean) {
        // The limit is wall time, not looper time, because server answers arrive on other threads.
        val deadline = System.currentTimeMillis() + 10_000
        while (!cond()) {
            // The latest toast goes into the message, so a timeout shows what the app last said.
            assertTrue("waiting for $what; toast: ${ShadowToast.getTextOfLatestToast()}", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(step)
            // This lets background threads post their results before the next check.
            Thread.sleep(10)
        }
    }

    private var clicked: Dialog? = null

    /** Waits for a shown dialog not clicked before that has [id] (the clock moving on), and clicks it. */
    protected fun click(what: String, id: Int) {
        waitFor(what, Duration.ofMillis(100)) {
            // A dialog already clicked is skipped, so two clicks in a row wait for a new dialog.
            ShadowDialog.getLatestDialog().let { it != null && it !== clicked && it.isShowing && it.findViewById<View>(id) != null }
        }
        clicked = ShadowDialog.getLatestDialog()
        clicked!!.findViewById<View>(id).performClick()
        // Whatever the click posted runs before returning.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The class of the activity [from] asks to start, once it has (the clock moving on). */
    protected fun started(from: Activity, what: String): String {
        waitFor(what, Duration.ofMillis(100)) { shadowOf(from).peekNextStartedActivity() != null }
        // nextStartedActivity takes the intent off the queue, so a second call waits for a new
        // start.
        return shadowOf(from).nextStartedActivity.component!!.className
    }
}
