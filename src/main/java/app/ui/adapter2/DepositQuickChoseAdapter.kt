/*
 * Shows quick-pick deposit amounts as a single-choice list. Each row's selected state mirrors the
 * item's isSelected flag and shows its amount label. Tapping an unselected row clears the flag on
 * every item, redraws the list, marks the tapped item and reports it with its position to the
 * listener given to setItemClickListener.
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
import com.renbeto.common.entity.DepositQuickChoseItem
import com.renbeto.common.res.widget.SuperTextView

/**
 * 存款快捷选择
 */
class DepositQuickChoseAdapter : HeaderFooterAdapter<DepositQuickChoseItem, DepositQuickChoseAdapter.DepositQuickChoseViewHolder>() {

    /**
     * When this is null, taps still change the selection, but no caller is told about it.
     */
    private var itemClickListener:((Int, DepositQuickChoseItem) -> Unit)?= null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DepositQuickChoseViewHolder {
        return createHolder(parent)
    }

    fun setItemClickListener(listener: ((Int, DepositQuickChoseItem) -> Unit)?) {
        this.itemClickListener = listener
    }

    fun getItemClickListener(): ((Int, DepositQuickChoseItem) -> Unit)? {
        return itemClickListener
    }

    override fun bindItem(holder: DepositQuickChoseViewHolder, position: Int, itemData: DepositQuickChoseItem) {
        holder.itemView.isSelected = itemData.isSelected
        holder.labelView.text = itemData.getShowAmountLabel()

        // A new handler is set on every bind, so a recycled row always acts on the item it
        // currently shows.
        holder.itemView.setOnClickListener {
            // Tapping the row that is already selected does nothing, and the listener is not
            // called.
            if (itemData.isSelected) {
                return@setOnClickListener
            }
            val originSelect = itemData.isSelected
            items.forEach { it.isSelected = false }
            // notifyDataSetChanged only schedules a rebind, so the tapped item's flag, set on the
            // next line, is already true when rows redraw. The tapped row's view is updated at
            // once below.
            notifyDataSetChanged()
            itemData.isSelected = originSelect.not()
            holder.itemView.isSelected = itemData.isSelected
            // The position passed on is the one captured when this row was last bound.
            getItemClickListener()?.invoke(position, itemData)
        }
    }

    fun createHolder(parent: ViewGroup): DepositQuickChoseViewHolder {
        return DepositQuickChoseViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_deposit_quick_chose, parent, false)
        )
    }

    class DepositQuickChoseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val labelView: TextView = itemView.findViewById<SuperTextView>(ViewIds.adapter_deposit_quick_chose_tv)
    }
}
