/*
 * Shows a row of chip images named after each item's chipValue and records the last tapped
 * position in selectedPosition. Tapping a different position updates selectedPosition and then
 * calls itemClickListener with that position and the clicked view. The highlight comes from each
 * item's isSelected flag, not from selectedPosition. When luckyCards is set, each bound row also
 * gets padding, a top margin and a selector background.
 */
package app.ui.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.settings.dpToPxInt
import app.settings.getDrawable
import app.recycler.HeaderFooterAdapter
import app.view.ids.ViewIds
import util.ext.ImageLoader
import com.crownvip88.pro.R
import com.renbeto.common.entity.ChipItem

class ChipAdapter(val luckyCards: Boolean = false) : HeaderFooterAdapter<ChipItem, ChipAdapter.ChipViewHolder>() {
    /**
     * Selected position in the list
     */
    var selectedPosition = 0

    /**
     * Callback for item click
     */
    var itemClickListener: ((Int, View) -> Unit)? = null

    /**
     * Get chip amount for the given position
     */
    fun getChipAmount(position: Int): Int {
        // Reads through the base class's getItem, so position follows that method's indexing.
        return getItem(position).amount
    }

    /**
     * Clear current selection
     */
    fun clearSelection() {
        // No row has position -1, so after clearing, the next tap on any row passes the
        // same-position check.
        selectedPosition = -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipViewHolder {
        return createViewHolder(parent)
    }

    override fun bindItem(holder: ChipViewHolder, position: Int, item: ChipItem) {
        val context = holder.itemView.context
        ImageLoader.loadImage(
            context,
            "chips${item.chipValue}",
            holder.chipIcon
        )
        // The selected state lets a state-based background, such as the lucky-cards selector, show
        // the highlight.
        holder.itemView.isSelected = item.isSelected

        holder.itemView.setOnClickListener {
            // Tapping the already-selected position again is ignored, and the listener is not
            // called.
            if (selectedPosition == position) return@setOnClickListener
            selectedPosition = position
            itemClickListener?.invoke(position, it)
        }

        if (luckyCards) holder.itemView.apply {
            val topMarginTop = context.resources.getDimensionPixelSize(R.dimen.act_game_ab_bet_amount_item_margin_top)
            val leftPadding = 3.dpToPxInt()

            // One dimension serves as both the top and bottom padding and the top margin, with 3dp
            // of horizontal padding converted to pixels. The cast holds because RecyclerView's
            // LayoutParams extend MarginLayoutParams.
            setPadding(leftPadding, topMarginTop, leftPadding, topMarginTop)
            background = getDrawable(context, R.drawable.sel_chip_item_select_bg)
            (layoutParams as ViewGroup.MarginLayoutParams).topMargin = topMarginTop
        }
    }

    /**
     * Create view holder for list item
     */
    fun createViewHolder(parent: ViewGroup): ChipViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_chip_item, parent, false)
        return ChipViewHolder(view)
    }

    /**
     * ViewHolder for ChipAdapter
     *
     * @param itemView Root view of the chip item
     */
    class ChipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val chipIcon: ImageView = itemView.findViewById(ViewIds.adapter_chip_icon_iv)

    }
}
