/*
 * Shows the check-in layout; clicks and view setup do nothing beyond what the base class does.
 */
package com.renbeto.takemoney.activity

import android.view.View
import app.ui.adapter.DefaultAdapter
import com.crownvip88.pro.R

class CheckInActivity : DefaultAdapter() {

    override fun onViewClicked(clickView: View) {

    }

    override fun initView(contentView: View) {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_check_in
    }
}
