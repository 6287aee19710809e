/*
 * An image view positioned by a single PointF. setPointF copies the point into x and y, and @Keep
 * stops code shrinking from removing or renaming the setter.
 */
package com.renbeto.common.res.widget

import androidx.appcompat.widget.AppCompatImageView
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import androidx.annotation.Keep

class WrapPointFImageView : AppCompatImageView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    @Keep
    fun setPointF(pointF: PointF) {
        x = pointF.x
        y = pointF.y
    }
}
