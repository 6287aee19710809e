/*
 * Centers the first and last RecyclerView items with margins. Every item gets spacing on both
 * sides, but the first item's left and the last item's right get half the leftover parent width.
 * An optional callback runs first with the same arguments, and the lookup throws when the
 * RecyclerView has no adapter.
 */
package app.recycler

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ItemOffsetDecoration(private val spacing: Int, private val offsetCallback: ((Rect, View, RecyclerView, RecyclerView.State) -> Unit)?) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        offsetCallback?.invoke(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        val viewWidth = layoutParams.let {
            if(it.width > 0) it.width else null
        }?: view.width
        // For example, with parent.right 1080, item width 600 and spacing 40, the end margin is
        // (1080-600-40)/2 = 220.
        val halfWidth = (parent.right - viewWidth - spacing) / 2
        val itemCount = parent.adapter?.itemCount
        layoutParams.leftMargin = if(position == 0) halfWidth else spacing
        layoutParams.rightMargin = if(position == itemCount!! - 1) halfWidth else spacing
        view.layoutParams = layoutParams

        super.getItemOffsets(outRect, view, parent, state)
    }

}
