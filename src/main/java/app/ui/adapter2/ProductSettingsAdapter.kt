/*
 * Adds product-specific behaviour on top of BaseGroupAdapter's settings rows. For product code 05
 * it changes the main text's margins and size. For every code it sets a tap handler that toggles
 * the tapped item and first clears the other items of the same exclusive group. Which group gets
 * cleared depends on the product code; codes not matched by the when only toggle the item. The
 * list is then redrawn, and itemSelectChangedListener gets the position, the new state, the item
 * and the item list.
 */
package app.ui.adapter2

import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintLayout
import app.settings.dpToPxInt
import com.renbeto.common.entity.ProductSettings

/**
 * The product code is fixed for the adapter's lifetime and decides both the layout tweak and the
 * exclusion rules.
 */
class ProductSettingsAdapter(private val productCode: String) : BaseGroupAdapter() {

    override fun bindSettings(holder: ProductSettingsViewHolder, position: Int, itemData: ProductSettings) {
        // Base binding runs first, so the changes below are applied on top of whatever it sets.
        super.bindSettings(holder, position, itemData)
        if (productCode == "05") {
            val contentView = holder.itemLayout.mainContentTextView
            val contentViewLayoutParams = contentView.layoutParams as ConstraintLayout.LayoutParams
            // The margins and text size are absolute values, so binding the same row again gives
            // the same layout.
            contentViewLayoutParams.bottomMargin = 15.dpToPxInt()
            contentViewLayoutParams.topMargin = 5.dpToPxInt()
            contentView.layoutParams = contentViewLayoutParams
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }
        holder.itemView.setOnClickListener {
            // The state before clearing is saved because clearing may also unset this item.
            // Example: for code 04, tapping an already selected goal item clears all goal items,
            // and the toggle then leaves it unselected. Tapping an unselected one selects it alone
            // in its group.
            val originSelect = itemData.isSelected
            when (productCode) {
                "03", "05", "09" -> {
                    // For 03, 05 and 09, any item outside the small/large group is treated as part
                    // of the even/odd group.
                    if (itemData.isSmallLargeGroup) {
                        // 如果是大小数字  选中大小只能选中一个 点击的时候将"大｜小"取消掉
                        items.forEach { item ->
                            if (item.isSmallLargeGroup) {
                                item.isSelected = false
                            }
                        }
                    } else {
                        // 如果是单双数字
                        items.forEach { item ->
                            if (item.isEvenOddGroup) {
                                item.isSelected = false
                            }
                        }
                    }
                }

                "04" -> {
                    items.forEach { item ->
                        if (item.isGoalShootGroup) {
                            item.isSelected = false
                        }
                    }
                }

                "02" -> {
                    items.forEach { item ->
                        if (item.isColorsGroup) {
                            item.isSelected = false
                        }
                    }
                }

                "07" -> {
                    // Code 07 has four exclusive groups: result A, result B (any concat-result
                    // item not in A), path AB, and path CD (any item in neither of the first two
                    // groups that is not path AB).
                    if (itemData.isPathConcatResultsGroup()) {
                        if (itemData.isResultACollections) {
                            items.forEach { item ->
                                if (item.isResultACollections) {
                                    item.isSelected = false
                                }
                            }
                        } else {
                            items.forEach { item ->
                                if (item.isResultBCollections) {
                                    item.isSelected = false
                                }
                            }
                        }
                    } else {
                        if (itemData.isPathABGroup()) {
                            items.forEach { item ->
                                if (item.isPathABGroup()) {
                                    item.isSelected = false
                                }
                            }
                        } else {
                            items.forEach { item ->
                                if (item.isPathCDGroup()) {
                                    item.isSelected = false
                                }
                            }
                        }
                    }
                }
            }
            // Rebinding is deferred, so the redraw shows the toggled flag set on the next line.
            notifyDataSetChanged()
            itemData.isSelected = originSelect.not()
            holder.itemLayout.setItemSelected(itemData.isSelected)
            // The listener receives the state after the toggle, along with the whole item list, so
            // it can read every current selection.
            itemSelectChangedListener?.invoke(position, itemData.isSelected, itemData, itemList)
        }
    }
}
