/*
 * A confirmation screen that shows activity_pay_confirm_style2 and has no setup or click handling
 * of its own.
 */
package com.renbeto.takemoney.activity

import android.view.View
import app.ui.adapter.DefaultAdapter
import com.crownvip88.pro.R

class PayConfirmStyle2Activity : DefaultAdapter() {

    override fun initView(contentView: View) {
    }

    override fun getLayoutId(): Int = R.layout.activity_pay_confirm_style2

    override fun onViewClicked(clickView: View) {
    }
}
