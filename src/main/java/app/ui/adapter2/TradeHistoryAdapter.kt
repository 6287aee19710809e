/*
 * Binds trade history rows. Each row shows the order number, the category, and the amount and
 * post-trade balance in the rupee placeholder format, plus the update time. Before the text is
 * set, the row position and 20 are passed to the inherited applyTopMargin.
 */
package app.ui.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.recycler.HeaderFooterAdapter
import app.view.ids.ViewIds
import com.crownvip88.pro.R
import com.renbeto.common.entity.TradeHistoryItem

class TradeHistoryAdapter : HeaderFooterAdapter<TradeHistoryItem, TradeHistoryAdapter.TradeHistoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TradeHistoryViewHolder {
        return createHolder(parent)
    }

    /**
     * The layout is inflated with attachToRoot false, so the RecyclerView attaches the row itself.
     */
    fun createHolder(parent: ViewGroup): TradeHistoryViewHolder {
        return TradeHistoryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_trade_history_item, parent, false)
        )
    }

    override fun bindItem(holder: TradeHistoryViewHolder, position: Int, itemData: TradeHistoryItem) {
        // This runs on every bind, so a recycled row gets the margin for its new position, not the
        // one it showed before.
        applyTopMargin(holder, position, 20)
        holder.orderNumberView.text = itemData.orderNumber
        val context = holder.orderNumberView.context
        holder.categoryView.text = itemData.categoryText
        // The amount and balance strings go into the placeholder as given, without number
        // formatting here.
        holder.amountView.text = context.getString(R.string.balance_with_rupee_placeholder, itemData.amount)
        holder.balanceView.text = context.getString(R.string.balance_with_rupee_placeholder, itemData.tradeLatestBalance)
        // The time is shown already formatted by the item.
        holder.createTimeView.text = itemData.updateFormatTime
    }

    class TradeHistoryViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val orderNumberView: TextView = itemView.findViewById(ViewIds.item_trade_history_order_number_tv)
        val categoryView: TextView = itemView.findViewById(ViewIds.item_trade_history_category_tv)
        val amountView: TextView = itemView.findViewById(ViewIds.item_trade_history_amount_tv)
        val balanceView: TextView = itemView.findViewById(ViewIds.item_trade_history_balance_tv)
        val createTimeView: TextView = itemView.findViewById(ViewIds.item_trade_history_create_time_tv)
    }
}
