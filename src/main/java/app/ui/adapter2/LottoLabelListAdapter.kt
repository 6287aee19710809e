/*
 * Shows one row per lotto group, each with a group label, a clear icon and a nested grid of
 * ProductSettings driven by a BaseGroupAdapter. Binding a row fills that grid, records the sub
 * adapter in subAdapterMap under the group label, and wires sub-item selection changes and clear
 * clicks to the two outer callbacks. The selection queries read isSelected flags straight from
 * each group's lottoDataSet rather than asking the sub adapters. The clear icon is shown only
 * while a group has two or more selected items.
 */
package app.ui.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recycler.HeaderFooterAdapter
import app.view.ids.ViewIds
import com.crownvip88.pro.R
import com.renbeto.common.entity.LottoProductItem
import com.renbeto.common.entity.ProductSettings
import com.renbeto.takemoney.activity.LuckyLottoActivity
import java.util.ArrayList
import java.util.HashMap
import java.util.TreeMap

/**
 * group label title
 * single item layout can be set child item list
 */
class LottoLabelListAdapter constructor() : HeaderFooterAdapter<LottoProductItem, LottoLabelListAdapter.LabelListViewHolder>() {

    //外接点击清空回调
    var subItemClickListener: ((position: Int, betAdapter: BaseGroupAdapter, item: LottoProductItem) -> Unit)? = null

    //外接选中改变回调
    var selectionChangedListener: ((position: Int, isSelected: Boolean, curItem: ProductSettings, selectedItems: List<ProductSettings>?, betAdapter: BaseGroupAdapter, subItemPosition: Int, parentItem: LottoProductItem) -> Unit)? =
        null

    //按分组保存子列表adapter引用
    private val subAdapterMap: MutableMap<String, BaseGroupAdapter> = HashMap()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelListViewHolder = createViewHolder(parent)

    /**
     * Each row holds a nested grid. Its sub adapter and layout manager are created only on a
     * holder's first bind; later binds reuse that adapter and only replace its data. The listeners
     * are set on every bind, so they report the row's current position and group.
     */
    override fun bindItem(holder: LabelListViewHolder, position: Int, item: LottoProductItem) {
        var subAdapter: BaseGroupAdapter
        val viewContext = holder.itemView.context
        val groupLabel = item.labelItem.groupLabel
        holder.groupLabelText.text = groupLabel
        val dataList = item.lottoDataSet
        val lottoLabelType = item.labelItem
        if (holder.dataSetList.adapter == null) {
            // The grid kind is fixed at a holder's first bind. Small, large, odd and even groups
            // get four columns and a ProductSettingsAdapter; every other group gets five columns
            // and a SelectableProductSettingsAdapter. A recycled holder keeps its kind even if it
            // later shows a group of the other type.
            subAdapter = if (lottoLabelType.isLottoSmallLargeOddEven) {
                holder.dataSetList.layoutManager = GridLayoutManager(viewContext, 4)
                ProductSettingsAdapter("05")
            } else {
                holder.dataSetList.layoutManager = GridLayoutManager(viewContext, 5)
                SelectableProductSettingsAdapter()
            }
            holder.dataSetList.adapter = subAdapter
            subAdapter.setItems(dataList)
            // The observer is attached only when the row's context is a LuckyLottoActivity, and a
            // SubAdapterBinder pairs the sub adapter with this holder.
            if (viewContext is LuckyLottoActivity) {
                subAdapter.attachObserver(viewContext, SubAdapterBinder(subAdapter, holder))
            }
            // The non-null assertion throws if the group label is null. A later row with the same
            // label overwrites this map entry.
            subAdapterMap[groupLabel!!] = subAdapter
        } else {
            subAdapter = holder.dataSetList.adapter as BaseGroupAdapter
            subAdapter.setItems(dataList)
            subAdapterMap[groupLabel!!] = subAdapter
        }
        //子条目选中改变时通知外部
        subAdapter.itemSelectChangedListener = { subItemPosition, isSelected, curItem, _ ->
            val selectedItems = getSelectedItemsForGroup(item.labelItem.groupLabel.orEmpty())
            holder.clearIcon.isVisible = selectedItems.size > 1
            selectionChangedListener?.invoke(position, isSelected, curItem, selectedItems, subAdapter, subItemPosition, item)
        }
        // The clear click only forwards to subItemClickListener and hides the icon; clearing the
        // selections is left to that callback.
        holder.clearIcon.setOnClickListener {
            subItemClickListener?.invoke(position, subAdapter, item)
            holder.clearIcon.isVisible = false
        }
        // Same rule as the selection listener: with two selected items the icon shows, and with
        // one or none it hides.
        groupLabel?.apply {
            holder.clearIcon.isVisible = getSelectedItemsForGroup(this).size > 1
        }
    }

    //获取指定分组内选中的条目
    fun getSelectedItemsForGroup(groupKey: String): List<ProductSettings> {
        // Only the first group whose label equals groupKey is read. A key that matches no group
        // gives an empty list.
        return items.find { it.labelItem.groupLabel == groupKey }?.lottoDataSet?.filter { it.isSelected } ?: ArrayList()
    }

    //通知类目改变
    fun notifyGroupChanged(clearLabelName: String) {
        // Redraws the matching row, which rebinds it and passes fresh data to its sub adapter. An
        // unknown label does nothing.
        val position = items.indexOfFirst { it.labelItem.groupLabel == clearLabelName }
        if (position != -1) {
            notifyItemChanged(position)
        }
    }

    /**
     * Every group gets an entry, with an empty list when nothing is selected. Keys sort as
     * strings, so a label "10" comes before "2".
     */
    fun getSelectedItemsByGroup(): Map<String, List<ProductSettings>> {
        // 使用TreeMap按照key的字典顺序排序
        val selectedItemsMap = TreeMap<String, List<ProductSettings>>()

        items.forEach { item ->
            val groupKey = item.labelItem.groupLabel!!
            val selectedItems = getSelectedItemsForGroup(groupKey)
            selectedItemsMap[groupKey] = selectedItems
        }

        return selectedItemsMap
    }

    //获取全部列表的选中项
    fun getAllSelectedItems(): List<ProductSettings> {
        val selectedItems = mutableListOf<ProductSettings>()
        items.forEach { lottoProduct ->
            lottoProduct.lottoDataSet.filter { it.isSelected }.apply {
                selectedItems.addAll(this)
            }
        }
        return selectedItems
    }

    /**
     * Returns null for any group whose row has not been bound yet, because entries are added only
     * in bindItem.
     */
    fun getSubAdapter(groupKey: String): BaseGroupAdapter? {
        return subAdapterMap[groupKey]
    }

    fun createViewHolder(parent: ViewGroup): LabelListViewHolder {
        return LabelListViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_label_list_view_with_clear, parent, false))
    }

    class LabelListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val groupLabelText: TextView = itemView.findViewById(ViewIds.one_number_label_tv)
        val clearIcon: ImageView = itemView.findViewById(ViewIds.clear_item_selected_iv)
        val dataSetList: RecyclerView = itemView.findViewById(ViewIds.data_set_rv)
    }

}
