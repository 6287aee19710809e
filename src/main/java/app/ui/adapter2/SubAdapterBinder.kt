/*
 * Holds a row's sub adapter together with its LabelListViewHolder as a ListItemMarker.
 */
package app.ui.adapter2

class SubAdapterBinder(val betAdapter: BaseGroupAdapter, val holder: LottoLabelListAdapter.LabelListViewHolder) :
    ListItemMarker
