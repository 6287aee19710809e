/*
 * Binds each order history item into one row of the bet record list and opens a detail screen when
 * that row is tapped. onCreateViewHolder inflates a single row layout, and the holder finds its
 * six text views once. bindItem then fills those views again each time a row is reused. The batch
 * line is one spannable string made of two runs: a label at 12dp and the item's productBach at
 * 13dp, and each run gets its own color. A tap starts BetRecordDetailActivity with the item
 * attached, unless isFastClickAny reports a repeated tap.
 */
package app.ui.adapter2

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.recycler.HeaderFooterAdapter
import app.settings.colorSpan
import app.settings.getColor
import app.settings.getXmlString
import app.settings.isFastClickAny
import app.settings.startIntent
import app.view.ids.ViewIds
import com.crownvip88.pro.R
import com.renbeto.common.entity.OrderHistoryItem
import com.renbeto.takemoney.activity.BetRecordDetailActivity

class BetRecordAdapter : HeaderFooterAdapter<OrderHistoryItem, BetRecordAdapter.BetRecordViewHolder>() {

    class BetRecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val productNameView: TextView = itemView.findViewById(ViewIds.adapter_bet_record_product_name_tv)
        val batchView: TextView = itemView.findViewById(ViewIds.adapter_bet_record_batch_tv)
        val statusView: TextView = itemView.findViewById(ViewIds.adapter_bet_record_status_tv)
        val betAmountView: TextView = itemView.findViewById(ViewIds.adapter_bet_record_bet_amount_tv)
        val winAmountView: TextView = itemView.findViewById(ViewIds.adapter_bet_record_win_amount_tv)
        val timeView: TextView = itemView.findViewById(ViewIds.adapter_bet_record_time_tv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BetRecordViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.adapter_bet_record, parent, false)
        return BetRecordViewHolder(layout)
    }

    /**
     * A new click listener is set on every bind, so a recycled row opens the item it now shows and
     * not the one it showed before.
     */
    override fun bindItem(holder: BetRecordViewHolder, position: Int, item: OrderHistoryItem) {
        applyTopMargin(holder, position, 20)

        val context = holder.itemView.context
        holder.productNameView.text = item.name
        val productBach = item.productBach

        val builder = SpannableStringBuilder()
        val lessonStr = getXmlString(context, R.string.adapter_bet_record_draw_label)
        // index records where each appended run starts, so a span covers only that run. For the
        // label it is 0, because the builder is still empty.
        var index = builder.length
        val lessonStrColor = getColor(context, R.color.white_efefef)
        val colorWhite = getColor(context, R.color.white)
        builder.append(lessonStr)
        val lessonStrSpan = AbsoluteSizeSpan(12, true)
        builder.setSpan(builder.colorSpan(lessonStrSpan, index, 33, lessonStrColor), index, builder.length, 33)

        // The second span starts where the label ends. For example, a 5-character label makes the
        // productBach span run from 5 to builder.length.
        index = builder.length
        builder.append(productBach)
        val productBatchSpan = AbsoluteSizeSpan(13, true)
        builder.setSpan(builder.colorSpan(productBatchSpan, index, 33, colorWhite), index, builder.length, 33)
        holder.batchView.text = builder

        holder.statusView.text = item.getStatusText()
        holder.statusView.setTextColor(getColor(context, item.getStatusTextColor()))

        // totalAmount is turned into a string and placed into the rupee format string.
        val betText = context.getString(R.string.balance_with_rupee_placeholder, item.totalAmount.toString())
        holder.betAmountView.text = betText
        holder.winAmountView.text = item.getWinAmountText(context)

        holder.timeView.text = item.getOrderFormatTime()
        holder.itemView.setOnClickListener(BetRecordClickListener(context, item))
    }

    /**
     * Keeps the context and the item captured at bind time, so the tap acts on the item that was
     * bound.
     */
    private class BetRecordClickListener(
        private val context: Context,
        private val item: OrderHistoryItem) : View.OnClickListener {
        override fun onClick(view: View) {
            if (!isFastClickAny()) {
                val intent = Intent().apply {
                    setClass(context, BetRecordDetailActivity::class.java)
                    // putExtra compiles only for Intent-supported types, so OrderHistoryItem has
                    // to stay a type that extras accept.
                    putExtra("bet_record_item", item)
                }
                startIntent(intent)
            }
        }
    }
}
