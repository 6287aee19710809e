/*
 * Transaction history list built on BaseRefreshActivity and paired through its annotations with
 * TradePresenter and TradeHistoryAdapter. Its own code clears the order number on the request and
 * styles the empty-state view.
 */
package com.renbeto.takemoney.activity

import app.api.TransactionListCallback
import app.game.presenter.TradePresenter
import app.page.EmptyView
import app.settings.getColor
import app.settings.loadRawImage
import app.ui.adapter.BaseRefreshActivity
import app.ui.adapter2.TradeHistoryAdapter
import app.util.AppDataCache
import com.crownvip88.pro.R
import com.renbeto.base.anno.Adapter
import com.renbeto.base.anno.Presenter
import com.renbeto.common.entity.NetImageItem
import com.renbeto.common.entity.request.TradeHistoryRequest

@Presenter(presenterCls = TradePresenter::class)
@Adapter(adapterKCls = TradeHistoryAdapter::class)
class TradeHistoryRecordActivity : BaseRefreshActivity<TransactionListCallback,
        TradeHistoryRequest, TradePresenter>(), TransactionListCallback {

    override fun beforeViews() {
        // Runs before views are built, so the request starts with no order number.
        getRequest().orderNumber = null
    }

    override fun onStateViewAttached(operator: EmptyView) {
        super.onStateViewAttached(operator)
        operator.setEmptyBackground(getColor(this, R.color.window_background))
        // Null when the cache has no image under this name; the null path and md5 are then passed
        // straight to loadRawImage.
        val item: NetImageItem? = AppDataCache.instance.getNetImageByName("ic_empty_order_list")
        loadRawImage(item?.getImagePath(),
                operator.logoView, item?.md5
        )
        operator.setEmptyTextRes(R.string.history_record_empty)
        operator.setEmptyTextColor(getColor(this, R.color.white_60))
        operator.setRetryTextColor(getColor(this, R.color.app_button_normal_color))
        // Retry is hidden, so the empty view shows only the image and text.
        operator.setRetryVisible(false)
    }
}
