/*
 * Lays out a RecyclerView's items in one row or column. When circular is true, the list wraps from
 * the last item back to the first in both scroll directions, so scrolling never reaches an end.
 * onLayoutChildren fills the visible area from one start item. scrollHorizontallyBy and
 * scrollVerticallyBy then each add at most one item at the edge being revealed, shift every child,
 * and recycle children pushed wholly out of view. Child index 0 is always the leading item and the
 * last child index the trailing one, and both scroll methods read these to find the edges.
 */
package com.renbeto.base.layoutmgr

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * circular is read on each layout or scroll call, so changing it alters nothing until the next
 * one. Only VERTICAL goes to the parent, so the HORIZONTAL branches apply only after the
 * orientation is changed.
 */
open class IndefiniteScrollLayoutManager(context: Context, var circular : Boolean = true): LinearLayoutManager(context,VERTICAL,false) {
    /**
     * Adapter position for the next onLayoutChildren to start from, or NO_POSITION to keep the
     * current first child where it is; that layout clears it as soon as it has read it.
     */
    private var pendingPosition = RecyclerView.NO_POSITION

    /**
     * Nothing moves here. The position is stored and a layout is requested, so the jump happens
     * when onLayoutChildren runs, with that item at offset 0.
     */
    override fun scrollToPosition(position: Int) {
        pendingPosition = position
        requestLayout()
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        val itemCount = itemCount
        // With no items the method returns before scrapping, so views already attached are left as
        // they are.
        if (itemCount <= 0) return
        // Pre-layout passes are skipped, so no predictive-animation layout is produced.
        if (state.isPreLayout) return

        // A layout rebuilds from the first attached item where it stands, so a scroll position
        // reached earlier is kept, or from the item scrollToPosition asked for at offset 0. The
        // first layout starts from position 0 at offset 0.
        val firstChild = if (pendingPosition == RecyclerView.NO_POSITION) getChildAt(0) else null
        // Example: a pending position of 12 with 5 items starts at 2. NO_POSITION with no children
        // becomes 0. An attached first child at position 7, after the data shrank to 5 items,
        // starts at 2.
        val firstPosition = (if (firstChild == null) maxOf(pendingPosition, 0) else getPosition(firstChild)) % itemCount
        val firstMargins = (firstChild?.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
            if (orientation == HORIZONTAL) leftMargin + rightMargin else topMargin + bottomMargin
        } ?: 0
        // Margins are taken off here because the fill loop adds them back. For example, a
        // decorated top of 20 with margins 4 + 6 gives firstOffset 10, and the loop places the
        // child at 10 + 10 = 20 again, so the visible scroll is kept.
        val firstOffset = firstChild?.let { (if (orientation == HORIZONTAL) getDecoratedLeft(it) else getDecoratedTop(it)) - firstMargins } ?: 0
        // Cleared before filling, so a later layout, such as one after a data change, keeps the
        // scroll instead of jumping back.
        pendingPosition = RecyclerView.NO_POSITION
        // Every attached view goes to scrap, and getViewForPosition in the loops below can hand
        // those same views back.
        detachAndScrapAttachedViews(recycler)
        when (orientation) {
            HORIZONTAL -> {
                var offsetX = firstOffset
                // Past the last item only a circular layout goes on from the first one.
                for (k in 0 until if (circular) itemCount else itemCount - firstPosition) {
                    // Example: with 5 items and circular, starting at 3 lays positions 3, 4, 0, 1,
                    // 2 until the row is full; without circular it lays only 3 and 4. Each
                    // position is laid at most once per pass.
                    val i = (firstPosition + k) % itemCount
                    val view = recycler.getViewForPosition(i)
                    val paramsTopAndBottom: Int
                    val paramsLeftAndRight: Int
                    val layoutParams = view.layoutParams
                    when (layoutParams) {
                        is ViewGroup.MarginLayoutParams -> {
                            paramsTopAndBottom = layoutParams.topMargin + layoutParams.bottomMargin
                            paramsLeftAndRight = layoutParams.leftMargin + layoutParams.rightMargin
                        }
                        else -> {
                            paramsTopAndBottom = 0
                            paramsLeftAndRight = 0
                        }
                    }

                    // The full left-plus-right margin goes before the view. For example, offsetX 0
                    // with margins 8 + 8 and a 100-wide view gives left 16 and right 116, and the
                    // next view starts from 116.
                    val widthSpace = paramsLeftAndRight + offsetX

                    addView(view)
                    // No space is marked as used, so each child may take the parent's full size
                    // less its margins and decorations.
                    measureChildWithMargins(view, 0, 0)
                    val decoratedChildWidth = getDecoratedMeasuredWidth(view)
                    val decoratedChildHeight = getDecoratedMeasuredHeight(view)

                    offsetX = widthSpace + decoratedChildWidth

                    val l = 0 + widthSpace
                    // Each view in the row sits at the top, shifted down only by its own
                    // top-plus-bottom margin.
                    val t = 0 + paramsTopAndBottom
                    val r = l + decoratedChildWidth
                    val b = t + decoratedChildHeight

                    layoutDecorated(view, l, t, r, b)

                    // The view that crosses the right edge is still laid out before filling stops;
                    // a view ending exactly at the width lets one more start there.
                    if (offsetX > width) {
                        break
                    }
                }
            }

            VERTICAL -> {
                var offsetY = firstOffset
                // Past the last item only a circular layout goes on from the first one.
                for (k in 0 until if (circular) itemCount else itemCount - firstPosition) {
                    val i = (firstPosition + k) % itemCount
                    val view = recycler.getViewForPosition(i)
                    val paramsTopAndBottom: Int
                    val paramsLeftAndRight: Int
                    val layoutParams = view.layoutParams
                    when (layoutParams) {
                        is ViewGroup.MarginLayoutParams -> {
                            paramsTopAndBottom = layoutParams.topMargin + layoutParams.bottomMargin
                            paramsLeftAndRight = layoutParams.leftMargin + layoutParams.rightMargin
                        }
                        else -> {
                            paramsTopAndBottom = 0
                            paramsLeftAndRight = 0
                        }
                    }

                    // Same scheme as the horizontal branch with the axes swapped: the full
                    // top-plus-bottom margin goes above each view, and the next view starts at
                    // this one's bottom.
                    val heightSpace = paramsTopAndBottom + offsetY

                    addView(view)
                    measureChildWithMargins(view, 0, 0)
                    val decoratedChildWidth = getDecoratedMeasuredWidth(view)
                    val decoratedChildHeight = getDecoratedMeasuredHeight(view)

                    offsetY = heightSpace + decoratedChildHeight

                    val l = 0 + paramsLeftAndRight
                    val t = 0 + heightSpace
                    val r = l + decoratedChildWidth
                    val b = t + decoratedChildHeight

                    layoutDecorated(view, l, t, r, b)

                    // Filling stops after the view that passes the bottom edge; with fewer items
                    // than fit, the loop ends after each one is laid once.
                    if (offsetY > height) {
                        break
                    }
                }
            }

            else -> {

            }
        }
    }

    /**
     * Returns 0 for a vertical layout, which tells RecyclerView nothing moved. Otherwise at most
     * one view is added per call, at the edge being revealed.
     */
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (orientation == VERTICAL) return 0

        val parentLeft = 0
        val parentRight = width
        var realScrollDx : Int
        // lastIndex is a child index among attached views and lastItemIndex an adapter position;
        // they differ whenever only part of the list is attached.
        val lastIndex = childCount - 1
        val lastItemIndex = itemCount - 1

        // dx > 0 reveals content to the right, so the trailing child is checked; a dx of 0 or less
        // takes the leading-edge branch.
        if (dx > 0) {
            val lastChild = getChildAt(lastIndex)
            // With no attached child there is nothing to scroll. Clamp example for the else branch
            // below: not circular, last item's right at 1100, parent 1080, dx 50 gives min(50, 20)
            // = 20; a right edge exactly at 1080 gives 0, and nothing moves.
            realScrollDx = if (lastChild == null){
                0
            }else{
                var lastItemPosition = getPosition(lastChild)
                // A gap remains before the right edge, so the next item is appended. When the
                // layout is not circular and the last item is already shown, there is nothing to
                // add and 0 is returned.
                if (lastChild.right < parentRight) {
                    var nextItemView: View? = null
                    if (lastItemPosition == lastItemIndex) {
                        // past the last item only a circular layout wraps to the first one
                        nextItemView = if (circular) recycler.getViewForPosition(0) else null
                    } else {
                        nextItemView = recycler.getViewForPosition(lastItemPosition + 1)
                    }

                    if (nextItemView == null) {
                        0
                    } else {
                        addView(nextItemView)
                        measureChildWithMargins(nextItemView, 0, 0)
                        val right = getDecoratedMeasuredWidth(nextItemView)
                        val bottom = getDecoratedMeasuredHeight(nextItemView)
                        val layoutParams = nextItemView.layoutParams

                        val TopBottom: Int
                        val LeftRight: Int
                        when (layoutParams) {
                            is ViewGroup.MarginLayoutParams -> {
                                TopBottom = layoutParams.topMargin + layoutParams.bottomMargin
                                LeftRight = layoutParams.leftMargin + layoutParams.rightMargin
                            }
                            else -> {
                                TopBottom = 0
                                LeftRight = 0
                            }
                        }
                        // The new view starts at the last child's right edge plus its own full
                        // horizontal margin. For example, right 900, margins 5 + 5 and width 200
                        // give 910..1110.
                        layoutDecorated(nextItemView,
                                lastChild.right + LeftRight,
                                0 + TopBottom,
                                right + lastChild.right + LeftRight,
                                bottom + TopBottom)

                        // The whole dx is consumed once a view is added, however far that view
                        // reaches.
                        dx
                    }
                }else{
                    // The last child already reaches the edge, so dx is consumed without adding a
                    // view; past the last item of a layout that is not circular, only up to that
                    // item's right edge reaching the parent's.
                    if (!circular && lastItemPosition == lastItemIndex) minOf(dx, lastChild.right - parentRight) else dx
                }
            }
        } else {
            val firstChild = getChildAt(0)
            realScrollDx = if (firstChild == null){
                0
            }else{
                val firstItemIndex0 = getPosition(firstChild)
                // The first child's left edge is at or inside the parent, so the previous item, or
                // the last one when circular, is put in front.
                if (firstChild.left >= parentLeft) {
                    var nextItemView: View? = null
                    if (firstItemIndex0 == 0) {
                        // before the first item only a circular layout wraps to the last one
                        nextItemView = if (circular) recycler.getViewForPosition(lastItemIndex) else null
                    }else{
                        nextItemView = recycler.getViewForPosition(firstItemIndex0 - 1)
                    }
                    if (nextItemView == null) {
                        0
                    } else {
                        // Index 0 keeps the new view first among the children, which the next call
                        // reads as the leading edge.
                        addView(nextItemView, 0)
                        measureChildWithMargins(nextItemView, 0, 0)
                        val right = getDecoratedMeasuredWidth(nextItemView)
                        val bottom = getDecoratedMeasuredHeight(nextItemView)
                        val layoutParams = nextItemView.layoutParams

                        val TopBottom: Int
                        val LeftRight: Int
                        when (layoutParams) {
                            is ViewGroup.MarginLayoutParams -> {
                                TopBottom = layoutParams.topMargin + layoutParams.bottomMargin
                                LeftRight = layoutParams.leftMargin + layoutParams.rightMargin
                            }
                            else -> {
                                TopBottom = 0
                                LeftRight = 0
                            }
                        }
                        // The view ends its full margin before the first child. For example, first
                        // left 0, width 100 and margins 5 + 5 give -110..-10.
                        layoutDecorated(nextItemView,
                                firstChild.left - right - LeftRight,
                                0 + TopBottom,
                                firstChild.left - LeftRight,
                                bottom + TopBottom)
                        dx
                    }
                }else{
                    // The first child still sticks out past the left edge, so the full dx is
                    // consumed and no view is added.
                    dx
                }
            }
        }
        // With nothing consumed, the children are neither moved nor recycled.
        if (realScrollDx == 0) return realScrollDx
        // Children move opposite to dx; for example, dx 30 moves every child 30 pixels left.
        offsetChildrenHorizontal(-realScrollDx)

        // The index range is fixed before removals start, and each removal shifts later children
        // down one index, so getChildAt can return null near the end, which ?.let passes over.
        for (idx in 0 until childCount) {
            val child = getChildAt(idx)
            child?.let {
                if (dx > 0) {
                    // Scrolling forward recycles only a child wholly past the left edge; scrolling
                    // back recycles only one wholly past the right edge.
                    if (it.right < parentLeft) {
                        removeAndRecycleView(it, recycler)
                    }
                } else {
                    if (it.left > parentRight) {
                        removeAndRecycleView(it, recycler)
                    }
                }
            }
        }
        // Returns dx in full, the distance left to the last item's edge, or 0.
        return realScrollDx
    }

    /**
     * Vertical counterpart of scrollHorizontallyBy, with top and bottom in place of left and
     * right; it returns 0 for a horizontal layout.
     */
    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (orientation == HORIZONTAL) return 0

        val parentTop = 0
        val parentBottom = height
        val lastIndex = childCount - 1
        val lastItemIndex = itemCount - 1
        var realScrollDy = 0
        if (dy > 0) {
            val lastChild = getChildAt(lastIndex)
            realScrollDy = if (lastChild == null) {
                0
            } else {
                // Clamp example for the else branch below: not circular, last item's bottom at
                // 1950, parent 1920, dy 100 gives min(100, 30) = 30.
                val lastItemPosition = getPosition(lastChild)
                // A gap remains above the bottom edge, so the next item is appended, wrapping to
                // position 0 only when circular.
                if (lastChild.bottom < parentBottom) {
                    val nextItemView: View? = when (lastItemPosition) {
                        // past the last item only a circular layout wraps to the first one
                        lastItemIndex -> if (circular) recycler.getViewForPosition(0) else null
                        else -> recycler.getViewForPosition(lastItemPosition + 1)
                    }
                    if (nextItemView == null) {
                        0
                    } else {
                        addView(nextItemView)
                        measureChildWithMargins(nextItemView, 0, 0)
                        val right = getDecoratedMeasuredWidth(nextItemView)
                        val bottom = getDecoratedMeasuredHeight(nextItemView)
                        val layoutParams = nextItemView.layoutParams

                        val paramsTopAndBottom: Int
                        val paramsLeftAndRight: Int
                        when (layoutParams) {
                            is ViewGroup.MarginLayoutParams -> {
                                paramsTopAndBottom = layoutParams.topMargin + layoutParams.bottomMargin
                                paramsLeftAndRight = layoutParams.leftMargin + layoutParams.rightMargin
                            }
                            else -> {
                                paramsTopAndBottom = 0
                                paramsLeftAndRight = 0
                            }
                        }
                        // The new view's top is the last child's bottom plus its full vertical
                        // margin. For example, bottom 1800, margins 4 + 4 and height 300 give
                        // 1808..2108.
                        layoutDecorated(nextItemView, 0 + paramsLeftAndRight, lastChild.bottom + paramsTopAndBottom, right + paramsLeftAndRight, lastChild.bottom + bottom + paramsTopAndBottom)
                        dy
                    }
                } else {
                    // Past the last item of a layout that is not circular, only up to that item's
                    // bottom reaching the parent's.
                    if (!circular && lastItemPosition == lastItemIndex) minOf(dy, lastChild.bottom - parentBottom) else dy
                }
            }
        } else {
            val firstChild = getChildAt(0)
            realScrollDy = if (firstChild == null){
                0
            }else{
                val firstItemIndex0 = getPosition(firstChild)
                // The top edge is at or below the parent's top, so the previous item, or the last
                // one when circular, is added at child index 0.
                if (firstChild.top >= parentTop) {
                    val nextItemView: View? = when (firstItemIndex0) {
                        // before the first item only a circular layout wraps to the last one
                        0 -> if (circular) recycler.getViewForPosition(lastItemIndex) else null
                        else -> recycler.getViewForPosition(firstItemIndex0 - 1)
                    }
                    if (nextItemView == null) {
                        0
                    } else {
                        addView(nextItemView, 0)
                        measureChildWithMargins(nextItemView, 0, 0)
                        val right = getDecoratedMeasuredWidth(nextItemView)
                        val bottom = getDecoratedMeasuredHeight(nextItemView)
                        val layoutParams = nextItemView.layoutParams

                        val paramsTopAndBottom: Int
                        val paramsLeftAndRight: Int
                        when (layoutParams) {
                            is ViewGroup.MarginLayoutParams -> {
                                paramsTopAndBottom = layoutParams.topMargin + layoutParams.bottomMargin
                                paramsLeftAndRight = layoutParams.leftMargin + layoutParams.rightMargin
                            }
                            else -> {
                                paramsTopAndBottom = 0
                                paramsLeftAndRight = 0
                            }
                        }
                        // The view ends its full vertical margin above the first child. For
                        // example, first top 0, height 300 and margins 4 + 4 give -308..-8.
                        layoutDecorated(nextItemView, 0 + paramsLeftAndRight, firstChild.top - bottom - paramsTopAndBottom, right + paramsLeftAndRight, firstChild.top - paramsTopAndBottom)
                        dy
                    }
                } else {
                    // The first child still sticks out above the top edge, so the full dy is
                    // consumed without adding a view.
                    dy
                }
            }
        }

        if (realScrollDy == 0) return realScrollDy
        // Children move opposite to dy, and then those wholly past the edge being left are
        // recycled, as in the horizontal case.
        offsetChildrenVertical(-realScrollDy)

        for (idx in 0 until childCount) {
            val child = getChildAt(idx)
            child?.let {
                if (dy > 0) {
                    if (it.bottom < parentTop) {
                        removeAndRecycleView(it, recycler)
                    }
                } else {
                    if (it.top > parentBottom) {
                        removeAndRecycleView(it, recycler)
                    }
                }
            }
        }

        return realScrollDy
    }

    /**
     * Passes the call unchanged to LinearLayoutManager.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        super.smoothScrollToPosition(recyclerView, state, position)
    }

}
