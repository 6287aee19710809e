/*
 * Shows the message list on top of the refreshable list base, with MessagePresenter and
 * MessageAdapter bound through annotations. The only thing it customises is the empty-state view:
 * its background, an icon taken from a cached network image, the empty text and colours, and a
 * hidden retry control.
 */
package com.renbeto.takemoney.activity

import app.settings.getColor
import app.settings.loadRawImage
import app.ui.adapter.BaseRefreshActivity
import app.page.EmptyView
import app.util.AppDataCache
import app.ui.adapter2.MessageAdapter
import app.game.presenter.MessagePresenter
import app.api.MessageView
import com.crownvip88.pro.R
import com.renbeto.base.anno.Adapter
import com.renbeto.base.anno.Presenter
import com.renbeto.common.entity.request.MessageListRequest

@Presenter(presenterCls = MessagePresenter::class)
@Adapter(adapterKCls = MessageAdapter::class)
class MessageListActivity : BaseRefreshActivity<MessageView, MessageListRequest, MessagePresenter>(), MessageView {

   override fun onStateViewAttached(operator: EmptyView) {
       super.onStateViewAttached(operator)
       operator.setEmptyBackground(getColor(this, R.color.window_background))
       val iconRawImageEntity = AppDataCache.instance.getNetImageByName("ic_empty_order_list")
       // When no cached entry exists for the icon name, the safe calls pass null for both the path
       // and the md5.
       loadRawImage(iconRawImageEntity?.getImagePath(), operator.getLogoView(), iconRawImageEntity?.md5)
       operator.setEmptyTextRes(R.string.history_record_empty)
       operator.setEmptyTextColor(getColor(this, R.color.white_60))
       operator.setRetryTextColor(getColor(this, R.color.app_button_normal_color))
       operator.setRetryVisible(false)
   }

}
