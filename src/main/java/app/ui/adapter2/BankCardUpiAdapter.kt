/*
 * Renders label and value pairs as rows of a withdraw info layout, with one TextView for the
 * item's label name and one for its value. The overridden base hooks only forward: bindItem drops
 * the position and calls the two-argument overload, and onCreateViewHolder calls createViewHolder.
 * Changes to row content therefore belong in those public helpers.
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
import com.renbeto.common.entity.BankCardUpiLabel

class BankCardUpiAdapter : HeaderFooterAdapter<BankCardUpiLabel, BankCardUpiAdapter.UpiLabelViewHolder>() {

    override fun bindItem(holder: UpiLabelViewHolder, position: Int, item: BankCardUpiLabel) {
        bindItem(holder, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpiLabelViewHolder {
        return createViewHolder(parent)
    }

    fun bindItem(holder: UpiLabelViewHolder, item: BankCardUpiLabel) {
        holder.labelText.text = item.labelName
        holder.valueText.text = item.value
    }

    fun createViewHolder(parent: ViewGroup): UpiLabelViewHolder {
        // Passing false for attachToRoot lets RecyclerView attach the row itself, and the parent
        // supplies only the layout params.
        return UpiLabelViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_withdraw_item_info, parent, false))
    }

    class UpiLabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val labelText:TextView = itemView.findViewById(ViewIds.adapter_withdraw_item_label_tv)
        val valueText:TextView = itemView.findViewById(ViewIds.adapter_withdraw_item_value_tv)
    }
}
