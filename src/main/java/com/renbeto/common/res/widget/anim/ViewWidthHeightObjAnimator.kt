/*
 * Exposes a view's layout width and height as Int properties. Each write updates the LayoutParams
 * and requests a new layout, and @Keep preserves the accessors so they can be found by name.
 */
package com.renbeto.common.res.widget.anim

import android.view.View
import androidx.annotation.Keep

class ViewWidthHeightObjAnimator(private val targetView: View) {
    /**
     * Captured once at construction, so the view must already have LayoutParams. If the view later
     * receives a new LayoutParams object, this wrapper does not see it.
     */
    private val layoutParams = targetView.layoutParams

    @get:Keep
    @set:Keep
    var height: Int
        get() = layoutParams.height
        set(value) {
            layoutParams.height = value
            targetView.requestLayout()
        }

    @get:Keep
    @set:Keep
    var width: Int
        get() = layoutParams.width
        set(value) {
            layoutParams.width = value
            targetView.requestLayout()
        }
}
