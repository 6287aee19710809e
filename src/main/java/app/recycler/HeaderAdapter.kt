/*
 * Creates view holders for an adapter with a header. View type -100 gets a HeaderViewHolder around
 * getHeaderView, and any other type goes to onCreateContentViewHolder. A missing header view
 * throws for every type, content included.
 */
package app.recycler

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class HeaderAdapter<E: Any?, VH : RecyclerView.ViewHolder> : HeaderFooterAdapter<E, VH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val headerView = getHeaderView() ?: throw NullPointerException("You must call the addHeaderView() method first to add the header view.")
        // -100 is the view type of the header
        return if (viewType == -100) {
            HeaderViewHolder(headerView) as VH
        } else {
            onCreateContentViewHolder(parent, viewType)
        }
    }

    abstract fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): VH

    open class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
