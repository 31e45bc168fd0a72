/*
 * Reads the amount, yearly rate and years, checks them, and shows the monthly payment, the total
 * repaid and the interest, all taken from monthlyPayment in the companion.
 */
package com.jallenia.tools.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.util.clickDelay
import kotlin.math.pow

/** 房贷计算: the monthly repayment of a loan repaid in equal monthly instalments (等额本息). */
class LoanLibActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        fun startActivity(activity: Activity, darkId: Boolean?) {
            activity.startActivity(Intent(activity, LoanLibActivity::class.java).putExtra("darkID", darkId))
        }

        /** The monthly repayment of [principal] at [yearRate] percent a year over [months] months. */
        fun monthlyPayment(principal: Double, yearRate: Double, months: Int): Double {
            // Monthly rate as a fraction: 12 percent a year gives 0.12 / 12 = 0.01.
            val r = yearRate / 100 / 12
            // At zero interest the formula would divide by zero, so the principal is split evenly:
            // 120000 over 12 months gives 10000.
            if (r == 0.0) return principal / months
            val f = (1 + r).pow(months)
            // P·r·f / (f − 1) with f = (1+r)^n; 100000 at 12 percent over 12 months gives f ≈
            // 1.126825 and about 8884.88 a month.
            return principal * r * f / (f - 1)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_loan_lib

    override fun initView() {
        findViewById<View>(R.id.iv_back).clickDelay { finish() }
        findViewById<View>(R.id.btn_calculate).clickDelay {
            // the amount is entered in 万元 (10000 yuan)
            val amount = findViewById<EditText>(R.id.et_amount).text.toString().toDoubleOrNull()
            val rate = findViewById<EditText>(R.id.et_rate).text.toString().toDoubleOrNull()
            val years = findViewById<EditText>(R.id.et_years).text.toString().toIntOrNull()
            // Rejects blank or non-numeric fields, amounts or years of zero or less, and negative
            // rates; a rate of 0 passes and reaches the even split.
            if (amount == null || amount <= 0 || rate == null || rate < 0 || years == null || years <= 0) {
                Toast.makeText(this, "请填写贷款金额、年利率和年限", Toast.LENGTH_SHORT).show()
                return@clickDelay
            }
            val principal = amount * 10000
            val monthly = monthlyPayment(principal, rate, years * 12)
            findViewById<TextView>(R.id.tv_monthly).text = "每月还款：%.2f元".format(monthly)
            // The total is the monthly payment times the number of months, and the interest is
            // that total minus the principal; the 8884.88 example gives 106618.55 and 6618.55.
            findViewById<TextView>(R.id.tv_total).text = "还款总额：%.2f元".format(monthly * years * 12)
            findViewById<TextView>(R.id.tv_interest).text = "支付利息：%.2f元".format(monthly * years * 12 - principal)
        }
    }
}
