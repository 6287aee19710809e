package com.renbeto.common.res.widget.anim

import android.animation.TypeEvaluator
import android.graphics.PointF

/**
 * A point on the quadratic Bezier curve from start to end that bends towards control.
 */
class BezierPointEvaluator(private val control: PointF) : TypeEvaluator<PointF> {
    override fun evaluate(fraction: Float, start: PointF, end: PointF): PointF {
        val rest = 1 - fraction
        val x = rest * rest * start.x + 2 * fraction * rest * control.x + fraction * fraction * end.x
        val y = rest * rest * start.y + 2 * fraction * rest * control.y + fraction * fraction * end.y
        return PointF(x, y)
    }
}
