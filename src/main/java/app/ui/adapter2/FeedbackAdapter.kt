/*
 * Binds feedback entries into rows showing status, content and time, with header and footer
 * handling inherited from HeaderFooterAdapter, which calls bindItem for each data row. Each bind
 * first applies a top margin of 20 through the base helper. It then colors the status text with
 * the item's own status color resource and attaches a fresh click listener built from the item.
 */
package app.ui.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.recycler.HeaderFooterAdapter
import app.settings.getColor
import app.view.ids.ViewIds
import com.crownvip88.pro.R
import com.renbeto.common.entity.FeedbackListItem

class FeedbackAdapter : HeaderFooterAdapter<FeedbackListItem, FeedbackAdapter.FeedbackViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_feedback_item, parent, false)
        return FeedbackViewHolder(itemView)
    }

    override fun bindItem(holder: FeedbackViewHolder, position: Int, itemData: FeedbackListItem) {
        applyTopMargin(holder, position, 20)

        val context = holder.itemView.context

        holder.statusTextView.setTextColor(getColor(context, itemData.getStatusTextColor()))

        holder.statusTextView.text = itemData.getStatusText()
        holder.contentTextView.text = itemData.getShowContentText()
        holder.timeTextView.text = itemData.getFeedbackTimeReadable()

        // A new listener is set on every bind, so a recycled row never keeps the listener of the
        // item it showed before.
        holder.itemView.setOnClickListener(FeedbackItemClickListener(context, itemData))
    }

    open class FeedbackBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class FeedbackViewHolder(itemView: View) : FeedbackBaseViewHolder(itemView) {
        val statusTextView: TextView = itemView.findViewById(ViewIds.item_feedback_status_tv)

        val contentTextView: TextView = itemView.findViewById(ViewIds.item_feedback_content_tv)

        val timeTextView: TextView = itemView.findViewById(ViewIds.item_feedback_time_tv)
    }
}
