/*
 * Adds a tab page built on AdBaseFragment to a plain activity. It checks that the page's view is
 * the binding's root, that its view model is a BaseViewModel, that it hears event-bus posts, and
 * that destroying the host unregisters it.
 */
package com.jallenia.base.base

import androidx.appcompat.app.AppCompatActivity
import com.csch.chargeprofit.R
import com.jallenia.walke.databinding.IncludeSplashLayoutLoadingBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdBaseFragmentTest {

    /** A tab page that, like MainFragment, registers itself in initView and also asks regEvent. */
    class LoadingFragment : AdBaseFragment<BaseViewModel<*>, IncludeSplashLayoutLoadingBinding>() {
        val binding get() = mDataBinding
        var heard: String? = null
        override fun getLayoutId() = R.layout.include_splash_layout_loading
        override fun initView() {
            EventBus.getDefault().register(this)
        }
        override fun initDataObserver() {}
        /**
         * initView registers as well, so this page asks for registration twice, and setup has to
         * pass regardless.
         */
        override fun regEvent() = true

        @Subscribe
        fun onEvent(event: String) {
            heard = event
        }
    }

    @Test
    fun tabPageGetsBindingViewModelAndEventsUntilDestroyed() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val fragment = LoadingFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        assertSame(fragment.view, fragment.binding.root)
        assertEquals(100, fragment.binding.progressBar.max)
        assertEquals(BaseViewModel::class.java, fragment.mViewModel.javaClass)
        // A subscriber with the default posting thread mode is called inside post, so heard is set
        // before the assertion.
        EventBus.getDefault().post("double")
        assertEquals("double", fragment.heard)

        controller.destroy()
        // Destroying the activity destroys the fragment, and its teardown must leave it
        // unregistered.
        assertFalse(EventBus.getDefault().isRegistered(fragment))
    }
}
