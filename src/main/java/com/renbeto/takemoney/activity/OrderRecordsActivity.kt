/*
 * Shows a paged order-history list through OrderHistoryPresenter. The toolbar's right menu is
 * styled as a filter button whose throttled clicks are handed to OrderFilterDialogCallback. While
 * the activity's lifecycle allows, it observes the product store's product list and keeps both the
 * products and their names in public fields. A new intent with "is_refresh_list" set to true
 * resets the request parameters and reloads. An empty result shows a fixed message with no retry
 * button.
 */
package com.renbeto.takemoney.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.ui.adapter.BaseRefreshActivity
import app.settings.dpToPxInt
import app.settings.getColor
import app.settings.getDrawable
import app.settings.loadRawImage
import app.page.EmptyView
import app.util.AppDataCache
import app.ui.adapter2.BetRecordAdapter
import app.takemoney.listeners.OrderFilterDialogCallback
import app.api.SimpleCallback
import app.game.presenter.OrderHistoryPresenter
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.disposables.Disposable
import com.crownvip88.pro.R
import com.renbeto.base.anno.Adapter
import com.renbeto.base.anno.Presenter
import com.renbeto.common.entity.ProductInfo
import com.renbeto.common.entity.request.OrderHistoryRecordsRequest
import java.util.concurrent.TimeUnit

/**
 * 描述：订单历史记录界面
 */
@Adapter(adapterKCls = BetRecordAdapter::class)
@Presenter(presenterCls = OrderHistoryPresenter::class)
class OrderRecordsActivity :
    BaseRefreshActivity<SimpleCallback, OrderHistoryRecordsRequest, OrderHistoryPresenter>(), SimpleCallback {

    private var clickDisposable: Disposable? = null
    /**
     * May be null, in which case no observer is registered and products stays null.
     */
    private val productViewModel = AppDataCache.getProductStore()

    /**
     * Null until the observer first delivers a list; productNames is filled in the same callback,
     * so the two stay in the same order.
     */
    var products: List<ProductInfo>? = null
    var productNames: List<String>? = null

    private var refreshList = false

    override fun initView(contentView: View) {
        super.initView(contentView)

        var rightMenu = getToolbarManager()?.getRightMenuView()

        getToolbarManager()?.setMiddleMenuVisible(false)
        getToolbarManager()?.setLeftMenuVisible(false)

        rightMenu?.let {
            ViewCompat.setBackground(rightMenu, getDrawable(this, R.drawable.sel_light_blue_button_bg))
            rightMenu.setTextColor(getColor(this, R.color.white))
            rightMenu.textSize = 13f
            rightMenu.isAllCaps = false
            rightMenu.setText(R.string.filter)
            (rightMenu.layoutParams as ViewGroup.MarginLayoutParams).height = 26.dpToPxInt()
            getToolbarManager()?.toolbar?.setPadding(0, 0, 12.dpToPxInt(), 0)
            clickDisposable = rightMenu.clicks()
                .throttleFirst(sequenceId, TimeUnit.SECONDS)
                .subscribe(OrderFilterDialogCallback(this))
        }

        productViewModel?.productList?.observe(this) {
            this.products = it
            productNames = it.map { item -> item.productName }
        }
    }

    override fun beforeViews() {
        // A missing extra keeps the current value, which starts as false.
        refreshList = intent.getBooleanExtra("is_refresh_list", refreshList)
    }

    override fun onDestroy() {
        // Disposes the filter-click subscription only if it exists and is not already disposed.
        if (clickDisposable != null && !clickDisposable!!.isDisposed()) clickDisposable?.dispose()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            // The previous value is the default. Once it is true, a later intent without the extra
            // also triggers a reset and reload.
            this.refreshList = intent.getBooleanExtra("is_refresh_list", refreshList)
            if (refreshList) {
                // Parameters are reset before onLoadMore so the reload is not limited by earlier
                // filters.
                getRequest().resetParams()
                onLoadMore()
            }
        }
    }

    override fun onStateViewAttached(operator: EmptyView) {
        super.onStateViewAttached(operator)
        operator.setEmptyBackground(getColor(this, R.color.window_background))
        val item = AppDataCache.instance.getNetImageByName("ic_empty_order_list")
        loadRawImage(item?.getImagePath(), operator.logoView, item?.md5)
        operator.setEmptyTextRes(R.string.history_record_empty)
        operator.setEmptyTextColor(getColor(this, R.color.white_60))
        operator.setRetryTextColor(getColor(this, R.color.app_button_normal_color))
        operator.setRetryVisible(false)
    }
}
