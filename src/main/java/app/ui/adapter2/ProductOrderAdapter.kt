/*
 * Shows each product setting as an order row with its spec name, rate text, an editable amount
 * field and a delete button. Each edit parses the field into that item's inputPrice and reports it
 * with the new total. Deleting a row removes it and reports the remaining total. setAllInputPrice
 * fills every amount, isAllPriceEntered checks that none is zero, and getOrderItems maps items to
 * request entries.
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
import com.renbeto.common.entity.ProductSettings
import com.renbeto.common.entity.request.ProductOrderRequest

class ProductOrderAdapter : HeaderFooterAdapter<ProductSettings, RecyclerView.ViewHolder>() {
    /**
     * Receives the parsed amount for one row and the new total.
     */
    var totalChangedListener: ((Int, Int) -> Unit)? = null
    /**
     * Receives the amount the row held at its last bind, the remaining total and the removed item.
     */
    var removeListener: ((Int, Int, ProductSettings) -> Unit)? = null

    fun setAllInputPrice(price: Int) {
        items.forEach { it.inputPrice = price }
        notifyDataSetChanged()
    }

    fun getOrderItems(): List<ProductOrderRequest.ProductOrderItem> {
        return items.map { ProductOrderRequest.ProductOrderItem.createInstance(it) }
    }

    fun getTotalAmount(): Int {
        // Each item adds buyCount times inputPrice, e.g. items (2, 5) and (3, 10) give 10 + 30 =
        // 40.
        return items.sumOf { it.buyCount * it.inputPrice }
    }

    fun isAllPriceEntered(): Boolean {
        // True for an empty list; any zero amount, including a cleared field, makes it false.
        return items.all { it.inputPrice != 0 }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return inflateViewHolder(parent)
    }

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: ProductSettings
    ) {
        // The cast holds because onCreateViewHolder only creates ProductOrderViewHolder.
        bindItem(
            holder as ProductOrderViewHolder,
            position,
            item
        )
    }

    fun bindItem(holder: ProductOrderViewHolder, position: Int, item: ProductSettings) {
        // 设置底部边距
        val spacing = 8.dpToPxInt()
        (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
            if (position == items.size - 1) spacing else 0

        // 绑定数据
        holder.specNameView.text = item.specName
        holder.oddView.text = item.showRateText

        val inputPrice = item.inputPrice
        // The previous watcher is detached before setText so filling the field neither writes into
        // the previously bound item nor reports a total, and watchers do not pile up on a recycled
        // field.
        holder.priceWatcher?.let { holder.inputAmountView.removeTextChangedListener(it) }
        holder.inputAmountView.setText(if (inputPrice == 0) "" else "$inputPrice")
        holder.priceWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Empty text counts as 0, while unparsable text keeps the item's previous amount.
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
        }.also { holder.inputAmountView.addTextChangedListener(it) }

        holder.deleteButton.setOnClickListener {
            items.remove(item)
            // adapterPosition is read at click time since the bound position may be stale after
            // earlier removals.
            notifyItemRemoved(holder.adapterPosition)
            removeListener?.invoke(inputPrice, getTotalAmount(), item)
        }
    }

    fun inflateViewHolder(parent: ViewGroup): ProductOrderViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_dialog_product_order, parent, false)
        return ProductOrderViewHolder(itemView)
    }

    class ProductOrderViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val specNameView: TextView = itemView.findViewById(ViewIds.adapter_dialog_product_order_spec_name_tv)
        val oddView: TextView = itemView.findViewById(ViewIds.adapter_dialog_product_order_odd_tv)
        val inputAmountView: EditText = itemView.findViewById(ViewIds.adapter_dialog_product_order_input_amount_et)
        val deleteButton: ImageView = itemView.findViewById(ViewIds.adapter_dialog_product_order_delete_iv)
        /**
         * Holds the watcher from the last bind so the next bind can detach it.
         */
        var priceWatcher: TextWatcher? = null
    }
}
