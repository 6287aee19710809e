package app.ui.adapter2

import com.renbeto.common.entity.ProductSettings

class SelectableProductSettingsAdapter : ProductBetAdapter() {

    override fun bindViewHolder(
        holder: ProductBetViewHolder,
        position: Int,
        item: ProductSettings,
    ) {
        super.bindViewHolder(holder, position, item)

        // Selection is stored on the item itself. The listener receives the new state and the full
        // item list.
        holder.itemView.setOnClickListener {
            item.isSelected = !item.isSelected
            holder.selectionView.setItemSelected(item.isSelected)
            getItemClickListener()?.invoke(position, item.isSelected, item, getItems())
        }
    }
}
