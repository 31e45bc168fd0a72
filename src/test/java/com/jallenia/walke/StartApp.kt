package com.jallenia.walke

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.csch.chargeprofit.R
import com.jallenia.base.data.net.RetrofitManager
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.walke.ui.main.MainActivity
import com.jallenia.walke.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.BackendServer
import java.time.Duration

/**
 * The start (README): Robolectric hosts the app. It boots App from the manifest, launches
 * SplashActivity, agrees to the consent dialog and starts each screen the app asks for until
 * MainActivity, printing each with its texts. The backend is the one `chargeprofit.baseUrl` names,
 * else a stand-in started here. Not a test: surefire runs it only when named (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val server = if (System.getProperty(RetrofitManager.BASE_URL_PROPERTY) != null) null
            else BackendServer(0).start().also { System.setProperty(RetrofitManager.BASE_URL_PROPERTY, it.baseUrl) }
        println("${RuntimeEnvironment.getApplication().javaClass.name} up, backend ${RetrofitManager.baseUrl()}")
        var screen: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        show(screen)
        val deadline = System.currentTimeMillis() + 30_000
        // The limit is thirty seconds of wall time. Reaching it ends the loop without failing, and
        // the last screen is reported.
        while (screen !is MainActivity && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
            // Any showing dialog is taken for the consent dialog: it is printed and its tv_ok
            // clicked on every turn it shows.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { consent ->
                show(consent.window!!.decorView, "dialog")
                consent.findViewById<View>(R.id.tv_ok).performClick()
            }
            // Only starts asked for by the current screen are followed; with none, the loop takes
            // another turn.
            val next = shadowOf(screen).nextStartedActivity ?: continue
            @Suppress("UNCHECKED_CAST")
            screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            show(screen)
        }
        println("tourist ${UserInfoManager.getUserInfo(screen).id} logged in: ${UserInfoManager.isLogin(screen)}")
        server?.stop()
    }

    private fun show(screen: Activity) = show(screen.window.decorView, screen.javaClass.simpleName)

    private fun show(root: View, name: String) = println("== $name\n" + texts(root).joinToString("") { "   $it\n" })

    /**
     * This walks only views that are shown, skips blank texts and takes nothing from views that
     * are neither TextView nor ViewGroup.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
