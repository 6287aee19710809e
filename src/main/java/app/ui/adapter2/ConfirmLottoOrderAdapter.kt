/*
 * Shows each pending lotto order as a row with its details, an editable amount field and a delete
 * button, over HeaderFooterAdapter's items list. Editing a row's amount writes the parsed number
 * into that order's inputPrice and reports it, with the new total, through totalChangedListener.
 * Deleting a row removes it from items and reports through removeListener. setAllInputPrice
 * overwrites every amount, and getOrderItems and getTotalAmount read the current items.
 */
package app.ui.adapter2

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.recycler.HeaderFooterAdapter
import app.settings.dpToPxInt
import app.view.ids.ViewIds

import com.crownvip88.pro.R
import com.renbeto.common.entity.ConfirmLottoOrder
import com.renbeto.common.entity.request.ProductOrderRequest

class ConfirmLottoOrderAdapter : HeaderFooterAdapter<ConfirmLottoOrder, ConfirmLottoOrderAdapter.ConfirmLottoOrderViewHolder>() {
    /**
     * Receives the amount just parsed for one row and the total from getTotalAmount.
     */
    var totalChangedListener: ((Int, Int) -> Unit)? = null
    /**
     * Receives the amount the row held when it was last bound, the total of the remaining orders,
     * and the removed order.
     */
    var removeListener: ((Int, Int, ConfirmLottoOrder) -> Unit)? = null

    /**
     * Rebinds every row so each field shows the new amount.
     */
    fun setAllInputPrice(price: Int) {
        items.forEach { it.inputPrice = price }
        notifyDataSetChanged()
    }

    fun getOrderItems(): List<ProductOrderRequest.ProductOrderItem> {
        return items.map { ProductOrderRequest.ProductOrderItem.createInstance(it) }
    }

    fun getTotalAmount(): Int {
        // Sums itemOrderAmount over all orders; an empty list gives 0.
        return items.sumOf { it.itemOrderAmount }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConfirmLottoOrderViewHolder {
        return inflateViewHolder(parent)
    }

    /**
     * Only the last row gets an 8dp bottom margin; every other row is reset to 0 so a recycled row
     * that was once last loses it.
     */
    override fun bindItem(holder: ConfirmLottoOrderViewHolder, position: Int, item: ConfirmLottoOrder) {
        // 设置底部边距
        val spacing = 8.dpToPxInt()
        (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
            if (position == items.size - 1) spacing else 0

        // 绑定数据
        holder.itemView.context.apply {
            holder.playTypeView.text = getString(R.string.dialog_lotto_confirm_type_ph, item.playName)
            holder.specNamesView.text =
                getString(R.string.dialog_lotto_confirm_numbers_ph, item.specNames)
            holder.oddsView.text = getString(R.string.dialog_lotto_confirm_odds_ph, item.showOdds)
            holder.betView.text = getString(R.string.dialog_lotto_confirm_bet_ph, item.betCount.toString())
        }
        // The old watcher is detached before setText, otherwise filling the field would write into
        // the previously bound order and fire totalChangedListener, and watchers would pile up on
        // recycled rows.
        holder.amountWatcher?.let { holder.inputAmountView.removeTextChangedListener(it) }
        val inputPrice = item.inputPrice
        holder.inputAmountView.setText(if (inputPrice == 0) "" else "$inputPrice")
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Empty text counts as 0, while text that does not parse as an Int keeps the
                // previous amount, e.g. 12 followed by 99999999999 leaves 12.
                val priceAmount = try {
                    if (s.isEmpty().not()) s.toString().toInt() else 0
                } catch (e: Exception) {
                    item.inputPrice
                }
                item.inputPrice = priceAmount
                totalChangedListener?.invoke(priceAmount, getTotalAmount())
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        holder.inputAmountView.addTextChangedListener(watcher)
        holder.amountWatcher = watcher

        holder.deleteButton.setOnClickListener {
            items.remove(item)
            // adapterPosition is read at click time because the bound position may be stale after
            // earlier removals.
            notifyItemRemoved(holder.adapterPosition)
            removeListener?.invoke(inputPrice, getTotalAmount(), item)
        }
    }

    fun inflateViewHolder(parent: ViewGroup): ConfirmLottoOrderViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_dialog_lotto_confirm_order, parent, false)
        return ConfirmLottoOrderViewHolder(itemView)
    }

    class ConfirmLottoOrderViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val playTypeView: TextView = itemView.findViewById(ViewIds.adapter_dialog_confirm_order_play_type_name_tv)
        val deleteButton: ImageView = itemView.findViewById(ViewIds.adapter_dialog_confirm_order_delete_iv)
        val specNamesView: TextView = itemView.findViewById(ViewIds.adapter_dialog_confirm_order_spec_names_tv)
        val oddsView: TextView = itemView.findViewById(ViewIds.adapter_dialog_confirm_order_odds_tv)
        val betView: TextView = itemView.findViewById(ViewIds.adapter_dialog_confirm_order_bet_tv)
        val inputAmountView: EditText = itemView.findViewById(ViewIds.adapter_dialog_confirm_order_input_amount_et)
        /**
         * Holds the watcher attached by the last bind so the next bind can detach it.
         */
        var amountWatcher: TextWatcher? = null
    }
}
