/*
 * Draws each IdiomItemBean as a single tile in tv_world, using a layout the caller chooses.
 */
package com.jallenia.walke.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csch.chargeprofit.R
import com.jallenia.base.data.bean.IdiomItemBean

/**
 * 功能描述：飞字适配器
 */
class IdiomItemAdapter(
    layoutResId:Int,
    list: MutableList<IdiomItemBean>?
) : BaseQuickAdapter<IdiomItemBean, BaseViewHolder>(layoutResId = layoutResId,data = list){
    override fun convert(holder: BaseViewHolder, item: IdiomItemBean) {
        val wordView = holder.getView<TextView>(R.id.tv_world)
        // Hidden items get empty text and the normal shape, and shown items display world on a
        // background picked by isAnswer. Both branches set text and background, so a recycled view
        // keeps nothing from its earlier item.
        if (item.isShowWorld) {
            if (item.isAnswer) {
                wordView.setBackgroundResource(R.drawable.bg_idiom_word_select)
            } else {
                wordView.setBackgroundResource(R.drawable.bg_idiom_word_default)
            }
            wordView.text = item.world
        } else {
            wordView.text = ""
            wordView.setBackgroundResource(R.drawable.shape_idiom_word_normal)
        }
    }
}
