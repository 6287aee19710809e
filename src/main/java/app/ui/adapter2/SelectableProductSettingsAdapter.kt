/*
 * Adds tap-to-select to the shared group binding: each tap flips the item's own isSelected flag,
 * updates the row's selected look, then reports position, new state, item and list to any
 * listener.
 */
package app.ui.adapter2

import com.renbeto.common.entity.ProductSettings

class SelectableProductSettingsAdapter : BaseGroupAdapter() {

    override fun bindSettings(
        holder: ProductSettingsViewHolder,
        position: Int,
        item: ProductSettings,
    ) {
        super.bindSettings(holder, position, item)

        holder.itemView.setOnClickListener {
            item.isSelected = !item.isSelected
            holder.itemLayout.setItemSelected(item.isSelected)
            itemSelectChangedListener?.invoke(position, item.isSelected, item, itemList)
        }
    }
}
