/*
 * Opens two WebViewActivity screens through intents carrying a "url" extra and checks that the
 * first one loaded that URL into its WebView. ActivityUtil.finishAll is then seen to finish both
 * screens, even though neither was handed to it, and to leave ActivityUtil.list empty.
 */
package com.jallenia.base.view.activity

import android.content.Intent
import android.webkit.WebView
import com.jallenia.base.R
import com.jallenia.base.manager.ActivityUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    private fun open(url: String): WebViewActivity {
        // The page to load is passed under the "url" extra key.
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("url", url)
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun showsTheUrlAndFinishAllClosesEveryOpenScreen() {
        val first = open("http://127.0.0.1/privacy.html")
        val second = open("http://127.0.0.1/terms.html")
        // ShadowWebView records the last URL that loadUrl was given.
        assertEquals("http://127.0.0.1/privacy.html",
            shadowOf(first.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        ActivityUtil.finishAll()

        assertTrue(first.isFinishing)
        assertTrue(second.isFinishing)
        // After finishAll the list no longer holds any finished screen.
        assertTrue(ActivityUtil.list.isEmpty())
    }
}
