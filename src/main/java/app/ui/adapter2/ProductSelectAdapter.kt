/*
 * Lists product settings, lets the user pick some of them and sums the cost of what is picked.
 * bindSettings extends the base binding: it shows the chip group only for selected items and
 * passes row taps to itemClickListener. selectItem marks an item as selected. When
 * isMutualExclusion is set and productCode is "13", it first clears the whole group the item
 * belongs to.
 */
package app.ui.adapter2

import android.view.View
import com.renbeto.common.entity.ProductSettings

class ProductSelectAdapter(val productCode: String, val isMutualExclusion: Boolean = false): BaseGroupAdapter() {
    var itemClickListener: ((holder: ProductSettingsViewHolder, item: ProductSettings, position: Int) -> Unit)? = null

    // 计算总金额
    fun getTotalPrice(): Int {
        var total = 0
        this.getSelectedItems().forEach { productSetting ->
            val price = productSetting.inputPrice
            total += productSetting.buyCount * price
        }
        return total
    }

    override fun bindSettings(
        holder: ProductSettingsViewHolder,
        position: Int,
        currentItem: ProductSettings,
    ) {
        super.bindSettings(holder, position, currentItem)
        holder.itemLayout.chipViewGroup.visibility = if (currentItem.isSelected) View.VISIBLE else View.GONE
        // Tap handling is left to itemClickListener. If it is null, taps do nothing.
        holder.itemView.setOnClickListener {
            itemClickListener?.invoke(holder, currentItem, position)
        }
    }

    /**
     * 选中选项
     */
    fun selectItem(item: ProductSettings, holder: ProductSettingsViewHolder) {
        if (isMutualExclusion) {
            // The price is saved before clearing because the item itself belongs to the group
            // being cleared. It is restored after the item is selected again.
            val originPrice = item.inputPrice
            when (productCode) {
                "13" -> {
                    // 两个同时只能选其一
                    if (item.isSmallLargeGroup) {
                        // Selecting a small/large item clears every small/large item. Any other
                        // selection clears every even/odd item.
                        itemList.forEach {
                            if (it.isSmallLargeGroup) {
                                it.clearSelectedState()
                            }
                        }
                    } else {
                        itemList.forEach {
                            if (it.isEvenOddGroup) {
                                it.clearSelectedState()
                            }
                        }
                    }
                }
            }
            item.isSelected = true
            // 恢复点击前的价格
            item.inputPrice = originPrice
            // Cleared items may sit anywhere in the list, so every row is redrawn. The
            // non-exclusive path updates only this holder.
            notifyDataSetChanged()
        } else {
            item.isSelected = true
            holder.itemLayout.setItemSelected(true)
        }
        holder.itemLayout.chipViewGroup.visibility = if (item.isSelected) View.VISIBLE else View.GONE
    }
}
