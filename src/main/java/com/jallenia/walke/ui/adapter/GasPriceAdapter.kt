/*
 * Binds each GasBean as one price row, putting city and the 92, 95, 98 and 0 values into their
 * text views over alternating row backgrounds.
 */
package com.jallenia.walke.ui.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.R
import com.jallenia.base.data.bean.GasBean

class GasPriceAdapter(
    private val gasList: MutableList<GasBean>
) : BaseQuickAdapter<GasBean, BaseViewHolder>(layoutResId = R.layout.item_gas_price, data = gasList) {
    override fun convert(holder: BaseViewHolder, item: GasBean) {
        // The stripe comes from the item's index in gasList, the same list passed as the adapter's
        // data; for example, index 0 and index 2 get #FAFAFA and index 1 gets #FFFFFF.
        if (gasList.indexOf(item) % 2 == 0) {
            holder.setBackgroundColor(R.id.ll_gas_bg, Color.parseColor("#FAFAFA"))
        } else {
            holder.setBackgroundColor(R.id.ll_gas_bg, Color.parseColor("#FFFFFF"))
        }
        holder.setText(com.csch.chargeprofit.R.id.tv_city, item.city)
        holder.setText(com.csch.chargeprofit.R.id.tv_92, item.`92h`)
        holder.setText(com.csch.chargeprofit.R.id.tv_95, item.`95h`)
        holder.setText(com.csch.chargeprofit.R.id.tv_98, item.`98h`)
        holder.setText(com.csch.chargeprofit.R.id.tv_oil, item.`0h`)
    }

}
