/*
 * Stops the parent from intercepting when a touch starts, then lifts that block on each move and
 * reports the move as consumed without passing it to RecyclerView, so the parent can take over the
 * drag.
 */
package com.renbeto.common.res.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class InterceptScrollRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when(ev.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                parent.requestDisallowInterceptTouchEvent(false)
                return true
            }
        }

        return super.dispatchTouchEvent(ev)
    }
}
