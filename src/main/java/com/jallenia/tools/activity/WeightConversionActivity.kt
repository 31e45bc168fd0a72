/*
 * Converts a typed weight between Chinese and Western units through grams: the input is multiplied
 * by the grams of its unit, then divided by the grams of each unit. The unit buttons are built at
 * runtime from UNITS, and any edit or change of unit runs the conversion again.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.util.clickDelay
import java.math.BigDecimal
import java.math.RoundingMode

/** 重量换算: a weight in the chosen unit, shown in every unit. */
class WeightConversionActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        /** Grams in one of each unit, in the order the unit buttons show. */
        val UNITS = linkedMapOf("公斤" to 1000.0, "斤" to 500.0, "两" to 50.0, "克" to 1.0, "磅" to 453.59237, "盎司" to 28.349523125)

        fun startActivity(context: Context, darkId: Boolean?) {
            context.startActivity(Intent(context, WeightConversionActivity::class.java).putExtra("darkID", darkId))
        }

        /** [value] with at most four decimals, without trailing zeros. */
        fun format(value: Double): String =
            BigDecimal(value).setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
    }

    override fun getLayoutId(): Int = R.layout.activity_weight_conversion

    override fun initView() {
        findViewById<View>(R.id.iv_back).clickDelay { finish() }
        val input = findViewById<EditText>(R.id.et_weight)
        val unitGroup = findViewById<RadioGroup>(R.id.rg_unit)
        val result = findViewById<TextView>(R.id.tv_result)
        // Built in UNITS order, so a button's index is also the index of its entry in UNITS.
        val buttons = UNITS.keys.map { name ->
            RadioButton(this).apply { id = View.generateViewId(); text = name }.also { unitGroup.addView(it) }
        }
        // Example: 1 in 斤 is 500 g, shown as 0.5 公斤, 10 两, 500 克, 1.1023 磅 and 17.637 盎司; input
        // that does not parse clears the result.
        val convert = {
            val value = input.text.toString().toDoubleOrNull()
            val grams = UNITS.values.elementAt(buttons.indexOfFirst { it.isChecked })
            result.text = if (value == null) "" else UNITS.entries.joinToString("\n") { (name, g) -> "$name：${format(value * grams / g)}" }
        }
        buttons[0].isChecked = true
        // Attached after the first button is checked, so that first check runs no conversion.
        unitGroup.setOnCheckedChangeListener { _, _ -> convert() }
        input.doAfterTextChanged { convert() }
    }
}
