/*
 * Shows the activity_language_settings layout through DefaultAdapter and adds no view setup or
 * click handling of its own.
 */
package com.renbeto.takemoney.activity

import android.view.View

import app.ui.adapter.DefaultAdapter

import com.crownvip88.pro.R

class LanguageSettingsActivity:DefaultAdapter() {
    override fun onViewClicked(clickView: View) {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_language_settings
    }

    override fun initView(contentView: View) {

    }

}
