/*
 * Serves a fixed set of fragments to a ViewPager2 with caller-chosen stable ids: addFragment
 * appends the fragment and maps its position to an id, which getItemId and containsItem read back.
 */
package com.jallenia.walke.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentAdapter(
    val activity: FragmentActivity
) : FragmentStateAdapter(activity) {
    private val fragments = ArrayList<Fragment>()
    private val itemIds = HashMap<Int, Long>()
    fun addFragment(
        fragment: Fragment,
        position:Int,
        itemId:Long
    ){
        itemIds[position] = itemId
        fragments.add(fragment)
    }

    override fun containsItem(itemId: Long): Boolean {
        return itemIds.containsValue(itemId)
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {

        return fragments[position]
    }

    /**
     * Every position from 0 to getItemCount minus 1 must have been registered through addFragment,
     * or the non-null assertion throws.
     */
    override fun getItemId(position: Int): Long {
        return itemIds[position]!!
    }

}
