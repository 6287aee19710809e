/*
 * Maintenance screen: beforeViews pulls a SystemMaintenance object from the intent extra, initView
 * shows its finish time if one arrived, and the retry button asks the presenter to check again,
 * with answers handled in showSystemMaintenance. When that answer says maintenance is over, every
 * tracked activity is closed and the splash screen starts. Back presses exit the app only on a
 * second press within two seconds.
 */
package com.renbeto.takemoney.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.api.SystemMaintenanceView
import app.lifecycle.ActivityTracker
import app.lifecycle.ToolbarController
import app.settings.showToastRes
import app.ui.adapter.BaseActivity
import com.crownvip88.pro.R
import com.renbeto.base.anno.Presenter
import com.renbeto.common.entity.app.SystemMaintenance
import com.renbeto.common.res.widget.SuperTextView
import com.renbeto.takemoney.mvp.presenter.SystemMaintainPresenter
import com.google.android.material.floatingactionbutton.FloatingActionButton
import util.ext.ImageLoader

@Presenter(presenterCls = SystemMaintainPresenter::class)
class SystemMaintenanceActivity : BaseActivity<SystemMaintenanceView, SystemMaintainPresenter>(), SystemMaintenanceView {

    override fun isShowEmptyView(): Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_system_maintain

    lateinit var descTipsTv: TextView
    /**
     * Time of the last back press that showed the toast; because it starts at 0, the first press
     * always shows it.
     */
    private var lastBackPressTime: Long = 0
    var maintenanceInfo: SystemMaintenance? = null

    override fun onViewClicked(clickView: View) {
        when (clickView.id) {
            R.id.base_refresh_empty_retry -> {
                presenter.checkMaintain()
            }
            R.id.activity_system_maintain_service_btn -> {
                ImageLoader.openService(this)
            }
        }
    }

    private fun showMaintenanceDesc(maintain: SystemMaintenance) {
        descTipsTv.text = getString(R.string.act_system_maintain_desc_ph, maintain.finishTimeStr)
    }


    override fun initView(contentView: View) {
        (getToolbarManager() as ToolbarController?)?.hideNavigationButton()
        descTipsTv = findViewById(R.id.base_refresh_empty_text_desc)
        val emptyLogo = findViewById<ImageView>(R.id.base_refresh_empty_logo)
        ImageLoader.loadImage(this, "ic_system_maintain", emptyLogo)
        // Relies on beforeViews having run first; with no valid extra, nothing is shown here.
        maintenanceInfo?.let {
            showMaintenanceDesc(it)
        }
    }

    override fun afterViews() {
        findViewById<SuperTextView>(R.id.base_refresh_empty_retry).setOnClickListener(this)
        findViewById<FloatingActionButton>(R.id.activity_system_maintain_service_btn).setOnClickListener(this)
    }

    override fun beforeViews() {
        val data = intent.getSerializableExtra("system_maintain_info")
        // A missing extra, or one of another type, leaves maintenanceInfo null.
        if (data is SystemMaintenance) {
            maintenanceInfo = data
        }
    }

    // A second back press within two seconds closes all activities
    override fun onBackPressed() {
        // Example: a press at 10000 ms stores 10000; a press at 11500 gives 1500, which is not
        // above 2000, so finishAll runs; a press at 12500 instead would show the toast again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showToastRes(R.string.press_again_exit_app)
            lastBackPressTime = System.currentTimeMillis()
        } else {
            ActivityTracker.instance.finishAll()
        }
    }

    override fun showSystemMaintenance(maintain: SystemMaintenance) {
        // The description is updated even when maintenance has ended, just before the activities
        // close.
        showMaintenanceDesc(maintain)
        if (!maintain.isMaintain) {
            ActivityTracker.instance.finishAll()
            val intent = Intent(this, SplashActivity::class.java)
            startActivity(intent)
        }
    }
}
