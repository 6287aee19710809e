/*
 * Receives a child selection change from a lotto label row and shows or hides that row's clear
 * icon. It then passes the change on to the adapter's optional selectionChangedListener, together
 * with the group adapter, position and product item captured at construction. If no listener is
 * set, only the icon changes.
 */
package com.renbeto.takemoney.adapter

import android.view.View
import com.renbeto.common.entity.LottoProductItem
import com.renbeto.common.entity.ProductSettings
import app.ui.adapter2.BaseGroupAdapter
import app.ui.adapter2.LottoLabelListAdapter

class LottoChildItemClickListener(
    private val adapterHolder: LottoLabelListAdapter,
    private val viewHolder: LottoLabelListAdapter.LabelListViewHolder,
    private val extraParam: BaseGroupAdapter,
    private val position: Int,
    private val productItem: LottoProductItem
) : (Int, Boolean, ProductSettings, List<ProductSettings>) -> Unit {

    override fun invoke(
        completedRound: Int,
        isCompletedRound: Boolean,
        childItemData: ProductSettings,
        curSelectedList: List<ProductSettings>
    ) {
        // The clear icon shows only when two or more entries are selected; with one or zero it is
        // hidden.
        viewHolder.clearIcon.setVisibility(
            if (curSelectedList.size > 1) View.VISIBLE else View.GONE
        )
        // Forward the selection change together with the group context
        adapterHolder.selectionChangedListener?.invoke(
            completedRound,
            isCompletedRound,
            childItemData,
            curSelectedList,
            extraParam,
            position,
            productItem
        )
    }
}
