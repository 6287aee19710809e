/*
 * Makes the scroll view take a touch gesture over from its children as soon as one move event lies
 * more than the touch slop from the previous event on either axis.
 */
package com.renbeto.common.res.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.core.widget.NestedScrollView

class InterceptChildScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NestedScrollView(context, attrs) {
    private var lastX: Float = 0f
    private var lastY: Float = 0f
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        var intercept = false
        val x = ev.x
        val y = ev.y
        when (ev.action) {
            // Lets NestedScrollView process the down event but drops its result, so the down still
            // reaches the child.
            MotionEvent.ACTION_DOWN -> super.onInterceptTouchEvent(ev)
            MotionEvent.ACTION_MOVE -> {
                if (Math.abs(ev.x - lastX) > touchSlop || Math.abs(ev.y - lastY) > touchSlop) {
                    // 滑动外层ScrollView
                    intercept = true
                }
            }
        }
        lastX = x
        lastY = y

        return intercept
    }
}
