package com.jallenia.walke.ui.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The two-column sports grid: [space] px between the columns and below each row. */
class SpaceItemSportsDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.getChildAdapterPosition(view) % 2 == 0
        // The inner halves add up: space 16 gives 8 + 8 between the columns and 0 at the outer
        // edges.
        outRect.set(if (left) 0 else space / 2, 0, if (left) space / 2 else 0, space)
    }
}
