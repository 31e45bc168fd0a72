/*
 * Checks FragmentAdapter's bookkeeping inside a ViewPager2 in a bare AppCompatActivity. Two
 * fragments are added with positions and ids, and the pager moves to the second page. The adapter
 * must then report the count, the id at each position and which ids it contains. The fragment
 * manager must also find the second fragment under tag f11.
 */
package com.jallenia.walke.ui.adapter

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.csch.chargeprofit.R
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
class FragmentAdapterTest {

    @Test
    fun tabsShowTheFragmentsInTheOrderAdded() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        assertEquals("ChargeProfit", activity.getString(R.string.app_name))
        val first = Fragment()
        val second = Fragment()
        val adapter = FragmentAdapter(activity)
        // The third argument is the item id that getItemId and containsItem report.
        adapter.addFragment(first, 0, 10L)
        adapter.addFragment(second, 1, 11L)
        val pager = ViewPager2(activity)
        activity.setContentView(pager)
        pager.adapter = adapter
        pager.setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, adapter.itemCount)
        assertEquals(11L, adapter.getItemId(1))
        assertTrue(adapter.containsItem(10L))
        assertFalse(adapter.containsItem(1L))
        // The tag is f followed by the item id, the form ViewPager2's FragmentStateAdapter uses,
        // so id 11 gives f11.
        assertSame(second, activity.supportFragmentManager.findFragmentByTag("f11"))
    }
}
