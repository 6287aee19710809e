/*
 * Resizes each item to a square whose side is the RecyclerView width divided by 6.5. Only the last
 * adapter item gets a right margin of one item width, so in a 650 px list items are 100 px and the
 * last one has a 100 px margin.
 */
package com.renbeto.takemoney.activity

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

internal class GridSpacingDecoration(private val recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemCount = parent.adapter?.itemCount ?: run {
            super.getItemOffsets(outRect, view, parent, state)
            return
        }

        // 计算item的宽高
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        // 动态计算item的宽
        val itemWidth = ((recyclerView.right - recyclerView.left) / 6.5).toInt()
        // 都是一样的
        layoutParams.width = itemWidth
        layoutParams.height = itemWidth

        // 计算距离右边的margin
        var rightMargin = 0
        val isLast = itemCount - 1 == parent.getChildAdapterPosition(view)

        if (isLast)
            rightMargin = itemWidth

        // This is set on every item so that a recycled view that was last loses its margin.
        layoutParams.rightMargin = rightMargin

        view.layoutParams = layoutParams
        super.getItemOffsets(outRect, view, parent, state)
    }
}
