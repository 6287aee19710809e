/*
 * Lists reward-coin records on a refreshable page whose presenter and adapter classes come from
 * the annotations, with no header. Its own code only restyles the empty-state view.
 */
package com.renbeto.takemoney.activity

import app.settings.getColor
import app.settings.loadRawImage
import app.page.EmptyView
import app.mvp.PresenterView
import app.ui.adapter.BaseRefreshActivity
import app.util.AppDataCache
import app.ui.adapter2.RewardCoinRecordAdapter
import app.game.presenter.RewardCoinPresenter
import com.crownvip88.pro.R
import com.renbeto.base.anno.Adapter
import com.renbeto.base.anno.Presenter
import com.renbeto.common.entity.request.RewardCoinListRequest

@Presenter(presenterCls = RewardCoinPresenter::class)
@Adapter(adapterKCls = RewardCoinRecordAdapter::class)
class RewardCoinRecordActivity : BaseRefreshActivity<PresenterView, RewardCoinListRequest, RewardCoinPresenter>() {

    override fun onStateViewAttached(operator: EmptyView) {
        // The base setup runs first, and the lines below then override its empty-view styling.
        super.onStateViewAttached(operator)
        operator.setEmptyBackground(getColor(this, R.color.window_background))
        // The empty-list logo is looked up by name in the cached network images. If it is not
        // found, a null path and md5 are passed to loadRawImage.
        val item = AppDataCache.instance.getNetImageByName("ic_empty_order_list")
        loadRawImage(item?.getImagePath(), operator.logoView, item?.md5)
        operator.setEmptyTextRes(R.string.history_record_empty)
        operator.setEmptyTextColor(getColor(this, R.color.white_60))
        operator.setRetryTextColor(getColor(this, R.color.app_button_normal_color))
        // The retry control is hidden, so the empty state only shows the logo and the "no history"
        // text.
        operator.setRetryVisible(false)
    }

    /**
     * The header is turned off for this list.
     */
    override fun isEnableHeader(): Boolean = false

}
