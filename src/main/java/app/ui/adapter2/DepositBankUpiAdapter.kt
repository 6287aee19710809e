/*
 * Lists label and value rows for bank or UPI deposit details, one row per BankCardUpiLabel, each
 * with a copy control. bindItem goes to bindUpiLabel, which formats the value for display and
 * attaches a copy listener built from the raw value.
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

class DepositBankUpiAdapter : HeaderFooterAdapter<BankCardUpiLabel, DepositBankUpiAdapter.DepositBankUpiViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DepositBankUpiViewHolder {
        return createViewHolder(parent)
    }

    override fun bindItem(holder: DepositBankUpiViewHolder, n: Int, item: BankCardUpiLabel) {
        bindUpiLabel(holder, item)
    }

    fun bindUpiLabel(holder: DepositBankUpiViewHolder, itemData: BankCardUpiLabel) {
        val context = holder.itemView.context
        val itemValue = itemData.value
        holder.labelView.text = itemData.labelName
        // Amount labels wrap the value in the rupee balance string, and all other labels show the
        // value unchanged.
        holder.valueView.text = if (itemData.isAmountLabel) {
            context.getString(R.string.balance_with_rupee_placeholder, itemValue)
        } else {
            itemValue
        }
        // CopyClickListener is given the unformatted value, not the displayed text. A new listener
        // replaces the old one on each rebind, so a recycled row never keeps an earlier item's
        // value.
        holder.copyView.setOnClickListener(CopyClickListener(itemValue))
    }

    fun createViewHolder(parent: ViewGroup): DepositBankUpiViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_deposit_bank_upi_item_info, parent, false)
        return DepositBankUpiViewHolder(itemView)
    }


    class DepositBankUpiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val labelView: TextView = itemView.findViewById(ViewIds.deposit_bank_upi_item_label_tv)
        val valueView: TextView = itemView.findViewById(ViewIds.deposit_bank_upi_item_value_tv)
        val copyView: TextView = itemView.findViewById(ViewIds.deposit_bank_upi_item_copy_tv)
    }
}
