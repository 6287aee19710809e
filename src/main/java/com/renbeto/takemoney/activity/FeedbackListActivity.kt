/*
 * Lists the user's past feedback in a refreshable list whose presenter and adapter come from the
 * annotations, with the header turned off. The toolbar keeps only its right menu, restyled as an
 * add button; its clicks are throttled and handed to FeedbackNavigator, and that subscription is
 * disposed in onDestroy. A RESULT_OK result for request code 689 triggers onLoadMore. The empty
 * state shows a cached image and a text, with retry hidden.
 */
package com.renbeto.takemoney.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.settings.dpToPxInt
import app.settings.getColor
import app.settings.getDrawable
import app.lifecycle.ToolbarController
import app.settings.loadRawImage
import app.page.EmptyView
import app.ui.adapter.BaseRefreshActivity
import app.util.AppDataCache
import app.ui.adapter2.FeedbackAdapter
import app.takemoney.listeners.FeedbackNavigator
import app.game.presenter.FeedbackPresenter
import app.api.ApiCallback
import com.crownvip88.pro.R
import com.renbeto.base.anno.Adapter
import com.renbeto.base.anno.Presenter
import com.renbeto.common.entity.request.MyFeedbackRequest
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

@Presenter(presenterCls = FeedbackPresenter::class)
@Adapter(adapterKCls = FeedbackAdapter::class)
class FeedbackListActivity : BaseRefreshActivity<ApiCallback, MyFeedbackRequest, FeedbackPresenter>(), ApiCallback {
    private var clickSubscription: Disposable? = null

    override fun isEnableHeader(): Boolean {
        return false
    }

    override fun onStateViewAttached(operator: EmptyView) {
        super.onStateViewAttached(operator)
        operator.setEmptyBackground(getColor(this, R.color.window_background))
        // The cache may have no entry under this name, and in that case both the path and the md5
        // passed to loadRawImage are null.
        val item = AppDataCache.instance.getNetImageByName("ic_empty_order_list")
        loadRawImage(item?.getImagePath(), operator.logoView, item?.md5)

        operator.setEmptyTextRes(R.string.history_record_empty)
        operator.setEmptyTextColor(getColor(this, R.color.white_60))
        operator.setRetryTextColor(getColor(this, R.color.app_button_normal_color))
        operator.setRetryVisible(false)
    }

    override fun onViewClicked(clickView: View) {
    }

    override fun initView(contentView: View) {
        super.initView(contentView)
        // If the toolbar manager is null or is not a ToolbarController, each safe cast skips its
        // step. Without a right menu view, neither the add button nor its click handling is set
        // up.
        val rightMenuView = (getToolbarManager() as ToolbarController?)?.getRightMenuView()
        (getToolbarManager() as ToolbarController?)?.setMiddleMenuVisible(false)
        (getToolbarManager() as ToolbarController?)?.setLeftMenuVisible(false)
        if (rightMenuView != null) {
            ViewCompat.setBackground(rightMenuView, getDrawable(this, R.drawable.sel_light_blue_button_bg))
            rightMenuView.setTextColor(getColor(this, R.color.white))
            rightMenuView.textSize = 13f
            rightMenuView.setText(R.string.add)
            val layoutParams = rightMenuView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.height = 26.dpToPxInt()
            (getToolbarManager() as ToolbarController?)?.toolbar?.setPadding(0, 0, 12.dpToPxInt(), 0)
            // throttleFirst passes the first click and drops further clicks for a window of
            // sequenceId seconds, so rapid taps reach FeedbackNavigator only once per window.
            clickSubscription = rightMenuView.clicks().throttleFirst(
                sequenceId,
                TimeUnit.SECONDS
            ).subscribe(FeedbackNavigator(this))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK together with request code 689 calls onLoadMore. Cancelled results and
        // any other request code are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                689 -> onLoadMore()
                else -> {}
            }
        }
    }

    override fun onDestroy() {
        // The click subscription is disposed before super.onDestroy so no click reaches
        // FeedbackNavigator after the screen is destroyed.
        if (clickSubscription != null && !clickSubscription!!.isDisposed) {
            clickSubscription!!.dispose()
        }
        super.onDestroy()
    }

}
