/*
 * Shows a list of ProductSettings rows, each drawn in a LuckyBetItemLayout, and keeps selection in
 * each item's own isSelected flag rather than in the adapter. HeaderFooterAdapter calls bindItem
 * for each data row, and bindItem hands off to bindSettings, which subclasses may extend. Outside
 * code changes selection through changedItemSelected, which updates one matched item and redraws
 * one row, or through clearSelection, which resets every item and redraws the whole list.
 */
package app.ui.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import app.recycler.HeaderFooterAdapter
import app.view.ids.ViewIds
import com.crownvip88.pro.R
import com.renbeto.common.entity.ProductSettings
import com.renbeto.common.res.widget.app.LuckyBetItemLayout
import com.renbeto.takemoney.activity.LuckyLottoActivity

open class BaseGroupAdapter : HeaderFooterAdapter<ProductSettings, BaseGroupAdapter.ProductSettingsViewHolder>() {

    /**
     * A fresh read of the base adapter's items on each access, so the filters and lookups below
     * always run on the current contents.
     */
    val itemList: List<ProductSettings>
        get() {
            return items
        }

    var itemSelectChangedListener: ((Int, Boolean, ProductSettings, List<ProductSettings>) -> Unit)? = null

    fun setOnItemSelectChangedListener(itemSelectChangedListener: (Int, Boolean, ProductSettings, List<ProductSettings>) -> Unit) {
        this.itemSelectChangedListener = itemSelectChangedListener
    }

    /**
     * Builds a new list on each call by filtering on isSelected, and returns an empty list when
     * nothing is selected.
     */
    fun getSelectedItems(): List<ProductSettings> {
        return itemList.filter { it.isSelected }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductSettingsViewHolder {
        return createViewHolder(parent)
    }

    override fun bindItem(holder: ProductSettingsViewHolder, n: Int, item: ProductSettings) {
        bindSettings(holder, n, item)
    }

    fun createViewHolder(parent: ViewGroup): ProductSettingsViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_base_product_bet, parent, false)
        return ProductSettingsViewHolder(itemView)
    }

    /**
     * Overrides must call super so that all four base fields, including the selected state, are
     * rewritten when a recycled holder is rebound.
     */
    @CallSuper
    open fun bindSettings(holder: ProductSettingsViewHolder, n: Int, itemData: ProductSettings) {
        holder.itemLayout.setContentText(itemData.specName)
        holder.itemLayout.setRightDescText(itemData.showRateText)
        holder.itemLayout.setLeftDescText(itemData.smallLargeRangeTipText)
        holder.itemLayout.setItemSelected(itemData.isSelected)
    }

    // Matches items by local identify key or by product key
    fun changedItemSelected(selected: Boolean, itemData: ProductSettings, useLocalKey: Boolean = false) {
        val itemList = itemList
        // The first item whose chosen key equals itemData's key wins, so with duplicate keys only
        // that first one changes. If nothing matches, settings is null and nothing is updated or
        // redrawn.
        var settings = itemList.find {
            val keyA = if (useLocalKey) {
                it.localIdentifyKey
            } else {
                it.productKey
            }
            val keyB = if (useLocalKey) {
                itemData.localIdentifyKey
            } else {
                itemData.productKey
            }
            keyA == keyB
        }
        settings?.isSelected = selected
        // A redraw is requested only when a match was found, and the position passed is wherever
        // indexOf finds itemData in the list.
        settings?.let {
            notifyItemChanged(itemList.indexOf(itemData))
        }
    }

    /**
     * Each item resets itself through clearSelectedState, and the whole list is then redrawn
     * because any number of rows may have changed.
     */
    fun clearSelection() {
        itemList.forEach { entity ->
            entity.clearSelectedState()
        }
        notifyDataSetChanged()
    }


    /**
     * Registers the marker as an observer on the activity and keeps no reference to either.
     */
    fun attachObserver(attachActivity: LuckyLottoActivity, l: ListItemMarker) {
        attachActivity.addObserver(l)
    }


    class ProductSettingsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemLayout: LuckyBetItemLayout = itemView.findViewById(ViewIds.adapter_product_bet_item)
    }


}
