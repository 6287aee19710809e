package com.renbeto.takemoney.activity

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import app.api.HomeView
import app.takemoney.listeners.PermissionResultCallback
import app.takemoney.listeners.SplashProgressRunnable
import app.ui.adapter.BaseActivity
import app.ui.adapter.ViewClickListener
import com.blankj.utilcode.util.IntentUtils
import com.crownvip88.pro.R
import com.renbeto.base.anno.Presenter
import com.renbeto.common.entity.app.AppStartInitInfo
import com.renbeto.common.entity.home.SmallGameItem
import com.renbeto.takemoney.mvp.presenter.ConnectInitPresenter
import com.tbruyelle.rxpermissions3.RxPermissions
import util.ext.ImageLoader

/**
 * Start screen: asks for storage, finds a server that answers the init call, loads the start-up
 * data and goes on to the home screen. The progress bar runs on its own until it is full.
 */
@Presenter(presenterCls = ConnectInitPresenter::class)
class SplashActivity : BaseActivity<HomeView, ConnectInitPresenter>(), HomeView {

    @JvmField
    var progressPercent = 0
    lateinit var loadingProgress: ProgressBar

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun isActive(): Boolean = false

    override fun initView(contentView: View) {
        loadingProgress = findViewById(R.id.activity_splash_progress_bar)
        loadingProgress.post(SplashProgressRunnable(this))
        RxPermissions(this).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe(PermissionResultCallback<Any>(this))
    }

    fun updateProgress(progress: Int) {
        loadingProgress.progress = progress
    }

    override fun onViewClicked(clickView: View) {
    }

    // The retry button of the empty page shown by showGames starts the server search again.
    override fun onChildViewClick(v: View) {
        presenter.checkConnect(true)
    }

    override fun onAppStartInit(info: AppStartInitInfo) {
        presenter.connectServer()
    }

    override fun showSmallGames(list: List<SmallGameItem>) {
        onSplashDone()
    }

    override fun onSplashDone() {
        startActivity(Intent(this, LuckyNewMainActivity::class.java))
        finish()
    }

    // A forbidden answer: its page is shown instead of the app.
    override fun showNotice(notice: String) {
        ImageLoader.openWebPage(this, notice, true)
        finish()
    }

    // No server answered: the empty page says so and offers a retry.
    override fun showGames() {
        loadingProgress.visibility = View.GONE
        emptyStateView?.setEmptyTextRes(R.string.connect_error)
        emptyStateView?.setRetryClickListener(ViewClickListener(this))
        showEmptyState()
    }

    fun onDownloadFinished(path: String) {
        startActivity(IntentUtils.getInstallAppIntent(path))
    }

    companion object {
        @JvmStatic
        fun setDownloadProgress(activity: SplashActivity, progress: Int) {
            activity.updateProgress(progress)
        }

        @JvmStatic
        fun getLogTag(activity: SplashActivity): String = activity.className

        @JvmStatic
        fun onStoragePermissionGranted(activity: SplashActivity) {
            activity.presenter.checkConnect(false)
        }

        // Without storage the app does not start.
        @JvmStatic
        fun onPermissionDenied(activity: SplashActivity) {
            activity.finish()
        }
    }
}
