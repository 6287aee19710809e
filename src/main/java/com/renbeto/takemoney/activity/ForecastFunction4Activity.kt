/*
 * A placeholder screen built on DefaultAdapter: its click and view hooks do nothing and its layout
 * id is 0.
 */
package com.renbeto.takemoney.activity

import android.view.View

import app.ui.adapter.DefaultAdapter

class ForecastFunction4Activity:DefaultAdapter() {
    override fun onViewClicked(clickView: View) {

    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun initView(contentView: View) {

    }

}
