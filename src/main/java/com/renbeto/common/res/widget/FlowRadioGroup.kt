/*
 * Arranges the group's visible children left to right in rows, starting a new row when the next
 * child plus its horizontal margins would pass the right padding. onMeasure applies this
 * row-breaking rule to sum the row heights and find the widest row. onLayout repeats the same rule
 * against the final width to place each child, so the two loops must stay in step. Children marked
 * GONE take no space in either pass, and each child's layout params must be MarginLayoutParams for
 * the casts to succeed.
 */
package com.renbeto.common.res.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

/**
 * @Description 流式 RadioGroup
 */
class FlowRadioGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RadioGroup(context, attrs) {

    /**
     * Walks the children with a cursor: currentX moves right by each child's width plus its
     * margins, and currentY moves down by the tallest child of the row at each wrap. Example with
     * width 300, 10px padding on both sides and 100px children without margins: the first two
     * children fit at x=10 and x=110, while the third gives 210+100+10=320 > 300 and starts the
     * next row at x=10.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount = childCount
        val width = r - l
        var currentX = paddingLeft
        var currentY = paddingTop
        var currentLineHeight = 0

        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            if (childView.visibility == View.GONE) continue
            val layoutParams = childView.layoutParams as ViewGroup.MarginLayoutParams
            val marginH = layoutParams.leftMargin + layoutParams.rightMargin
            val marginV = layoutParams.topMargin + layoutParams.bottomMargin
            val childHeight = childView.measuredHeight
            val childWidth = childView.measuredWidth
            if (currentX + marginH + childWidth + paddingRight > width) {
                // 换行
                currentX = paddingLeft
                // When the very first child is too wide it wraps with a line height of 0, so no
                // empty row appears above it.
                currentY += currentLineHeight
                currentLineHeight = marginV + childHeight
            } else {
                currentLineHeight = Math.max(currentLineHeight, marginV + childHeight)
            }
            val left = currentX + layoutParams.leftMargin
            val top = currentY + layoutParams.topMargin
            val right = left + childWidth
            val bottom = top + childHeight
            childView.layout(left, top, right, bottom)
            currentX += marginH + childWidth
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthModel = MeasureSpec.getMode(widthMeasureSpec)
        val heightModel = MeasureSpec.getMode(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightDate = MeasureSpec.getSize(heightMeasureSpec)

        measureChildren(widthMeasureSpec, heightMeasureSpec)

        val childCount = childCount
        var layoutWidth = 0
        var layoutHeight = 0
        var currentLineWidth = 0
        var currentLineHeight = 0

        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            if (childView.visibility != View.GONE) {
                val layoutParams = childView.layoutParams as ViewGroup.MarginLayoutParams
                val marginH = layoutParams.leftMargin + layoutParams.rightMargin
                val marginV = layoutParams.topMargin + layoutParams.bottomMargin
                val childW = childView.measuredWidth + marginH
                val childH = childView.measuredHeight + marginV
                // If the width spec carries a size of 0, no child passes this test, and each child
                // is counted on a row of its own.
                if (currentLineWidth + childW + paddingLeft + paddingRight > widthSize) {
                    layoutWidth = Math.max(currentLineWidth, layoutWidth)
                    layoutHeight += currentLineHeight
                    currentLineHeight = childH
                    currentLineWidth = childW
                } else {
                    currentLineHeight = Math.max(currentLineHeight, childH)
                    currentLineWidth += childW
                }
            }
        }
        // Adds the last open row, which only a wrap would have added, to the totals.
        layoutWidth = Math.max(currentLineWidth, layoutWidth)
        layoutHeight += currentLineHeight
        val measuredWidth = paddingLeft + paddingRight + layoutWidth
        val measuredHeight = paddingTop + paddingBottom + layoutHeight

        // EXACTLY takes the parent's size as given; any other mode reports the padding plus the
        // widest row and the summed row heights.
        setMeasuredDimension(if (widthModel == MeasureSpec.EXACTLY) widthSize else measuredWidth, if (heightModel == MeasureSpec.EXACTLY) heightDate else measuredHeight)
    }
}
