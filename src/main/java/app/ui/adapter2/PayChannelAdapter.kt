/*
 * Shows payment channels as a single-choice list, with a radio button, name, tips and icon on each
 * row. The choice lives in each channel's isSelected flag: a row tap sets it on the tapped index,
 * clears it on all others, redraws every row and then reports the choice through itemClick. When
 * depositReadyInfo is set, each row's tips gain extra text built from it.
 */
package app.ui.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.recycler.HeaderFooterAdapter
import app.settings.loadRawImage
import app.view.ids.ViewIds
import com.crownvip88.pro.R
import com.renbeto.common.entity.DepositReadyInfo

class PayChannelAdapter : HeaderFooterAdapter<DepositReadyInfo.PayChannel, PayChannelAdapter.PayChannelViewHolder>() {

    var depositReadyInfo: DepositReadyInfo? = null
    var itemClick: ((Int, DepositReadyInfo.PayChannel) -> Unit)? = null

    // Last selected channel in the list, if any
    val selectedChannel: DepositReadyInfo.PayChannel?
        get() {
            // Every item is visited with no early exit, so when several flags are set the later
            // item overwrites the earlier one, and an empty list gives null.
            var selectedChannel: DepositReadyInfo.PayChannel? = null
            items.forEach { entity ->
                if (entity.isSelected) {
                    selectedChannel = entity
                }
            }
            return selectedChannel
        }

    fun setOnItemClickListener(itemClick: (Int, DepositReadyInfo.PayChannel) -> Unit) {
        this.itemClick = itemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayChannelViewHolder {
        return createViewHolder(parent)
    }

    override fun bindItem(holder: PayChannelViewHolder, n: Int, item: DepositReadyInfo.PayChannel) {
        bindChannel(holder, n, item)
    }

    fun createViewHolder(parent: ViewGroup): PayChannelViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_pay_channel, parent, false)
        return PayChannelViewHolder(itemView)
    }

    fun bindChannel(holder: PayChannelViewHolder, n: Int, itemData: DepositReadyInfo.PayChannel) {
        val context = holder.iconView.context
        holder.nameView.text = itemData.name
        val tips = depositReadyInfo
        val channelTips = itemData.tips
        // Without depositReadyInfo only the channel's tips are shown. With it, the tips are
        // followed by a space and the result of getAppendTipsText, so tips "Fast" become "Fast "
        // plus that text.
        val tipsText = if (tips == null) {
            channelTips
        } else {
            "$channelTips ${itemData.getAppendTipsText(tips, context)}"
        }
        holder.tipsView.text = tipsText
        holder.radioButton.isChecked = itemData.isSelected
        // A channel type with no icon entry gives null, and the null path and md5 are passed to
        // loadRawImage as they are.
        val iconImgItem = DepositReadyInfo.PayChannel.getChannelIconImgItem(itemData.channelType)
        context.loadRawImage(iconImgItem?.getImagePath(), holder.iconView, iconImgItem?.md5)
        holder.itemView.setOnClickListener {
            // Compares each index with n as captured when this row was bound, so at most one item,
            // the one at that index, ends up selected.
            items.forEachIndexed { index, entity ->
                entity.isSelected = (index == n)
            }
            // The whole list is redrawn because the previously selected row is not tracked and
            // could be at any position.
            notifyDataSetChanged()
            // Runs after the flags are updated and the redraw is requested, so a listener that
            // reads selectedChannel sees the new choice.
            itemClick?.invoke(n, itemData)
        }
    }

    class PayChannelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(ViewIds.adapter_pay_channel_name_tv)
        val iconView: ImageView = itemView.findViewById(ViewIds.adapter_pay_channel_icon_iv)
        val tipsView: TextView = itemView.findViewById(ViewIds.adapter_pay_channel_tips_tv)
        val radioButton: RadioButton = itemView.findViewById(ViewIds.adapter_pay_channel_radio_btn)
    }
}
