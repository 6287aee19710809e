/*
 * Lists messages with a title, a time and content that starts clamped to two lines behind a
 * show-more toggle. On every bind, bindItem resets the toggle text and down-arrow icon to the
 * collapsed state and waits for layout to learn the content's line count. It then attaches a new
 * ContentToggleClickListener whose expanded flag starts false, matching that reset state. Each
 * click flips the flag and updates the label, the arrow and the content's line limit together.
 */
package app.ui.adapter2

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.recycler.HeaderFooterAdapter
import app.view.ids.ViewIds
import com.crownvip88.pro.R
import com.renbeto.common.entity.MessageItem

class MessageAdapter : HeaderFooterAdapter<MessageItem, MessageAdapter.MessageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_message, parent, false)
        return MessageViewHolder(itemView)
    }

    override fun bindItem(holder: MessageViewHolder, position: Int, itemData: MessageItem) {
        applyTopMargin(holder, position, 20)

        holder.titleTextView.text = itemData.showTitle
        holder.contentTextView.text = itemData.showContent
        holder.timeTextView.text = itemData.messageFormatTime

        val showMoreTextView = holder.showMoreTextView
        // Before API 17 there are no relative compound drawables, so the arrow goes on the right;
        // from 17 on it goes at the end, which follows layout direction.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            showMoreTextView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_down_arrow_small,
                0
            )
        } else {
            showMoreTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_down_arrow_small,
                0
            )
        }
        showMoreTextView.setText(R.string.show_more)


        // lineCount is only known once the text has been laid out, so the check is posted to run
        // afterwards; content of three or more lines is cut to two.
        holder.contentTextView.post {
            if (holder.contentTextView.lineCount > 2) {
                holder.contentTextView.maxLines = 2
            }
        }

        holder.showMoreTextView.setOnClickListener(
            ContentToggleClickListener(holder.contentTextView)
        )

    }

    inner class ContentToggleClickListener(
        private val contentTextView: TextView,
    ) : View.OnClickListener {
        /**
         * Each bound row gets its own flag, and it starts collapsed because bind has just shown
         * the show-more label.
         */
        var expanded = false

        override fun onClick(v: View) {
            val actionTextView = v as TextView
            expanded = !expanded
            actionTextView.setText(if (expanded) R.string.show_less else R.string.show_more)

            val iconId = if (expanded) {
                R.drawable.rotate_down_arrow_to_up
            } else {
                R.drawable.ic_down_arrow_small
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                actionTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconId, 0)
            } else {
                actionTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, iconId, 0)
            }

            // Int.MAX_VALUE lifts the line limit when expanded, and collapsing returns to the
            // two-line limit set at bind.
            contentTextView.maxLines = if (expanded) Int.MAX_VALUE else 2
        }

    }

    class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField
        val titleTextView: TextView = itemView.findViewById(ViewIds.item_message_title_tv)

        @JvmField
        val contentTextView: TextView = itemView.findViewById(ViewIds.item_message_content_tv)

        @JvmField
        val timeTextView: TextView = itemView.findViewById(ViewIds.item_message_time_tv)

        @JvmField
        val showMoreTextView: TextView = itemView.findViewById(ViewIds.item_message_show_more_tv)
    }
}
