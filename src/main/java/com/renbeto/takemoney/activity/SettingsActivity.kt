/*
 * A settings screen with a ringtone on/off toggle stored in AppDataCache and an entry that opens
 * the language dialog. initView shows the stored ringtone state, and afterViews attaches both
 * click handlers.
 */
package com.renbeto.takemoney.activity

import android.view.View
import android.widget.TextView
import app.ui.adapter.DefaultAdapter
import app.ui.adapter2.LanguageSetAdapter
import app.util.AppDataCache
import app.view.ids.ViewIds
import com.crownvip88.pro.R
import com.renbeto.common.util.DialogUtil

class SettingsActivity : DefaultAdapter() {
    private var ringtoneEnabled = false
    private lateinit var ringtoneSetTv: TextView
    override fun getLayoutId(): Int {
        return R.layout.activity_settings
    }

    override fun onViewClicked(clickView: View) {
        when (clickView.id) {
            R.id.activity_settings_ringtone_tv -> {
                // The new value is the inverse of the view's selected state, which initView seeded
                // from the stored setting. It is saved before the view is updated, so view and
                // storage stay in step.
                ringtoneEnabled = !ringtoneSetTv.isSelected
                AppDataCache.setRingtoneOn(ringtoneEnabled)
                ringtoneSetTv.isSelected = (ringtoneEnabled)
            }
            R.id.activity_settings_choose_language_tv -> {
                DialogUtil.showLanguageDialog(this, presenter, LanguageSetAdapter())
            }
        }
    }
    override fun initView(contentView: View) {
        ringtoneSetTv = findViewById(ViewIds.activity_settings_ringtone_tv)
        val ringtoneOn = AppDataCache.isRingtoneOn()
        ringtoneSetTv.isSelected = (ringtoneOn)
    }

    override fun afterViews() {
        ringtoneSetTv.setOnClickListener(this)
        findViewById<TextView>(ViewIds.activity_settings_choose_language_tv).setOnClickListener(this)
    }

}
