package com.renbeto.common.res.widget.app

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Shows the drawn path of the path game: from start A (left) or B (right) at the top to end C
 * (left) or D (right) at the bottom.
 */
class PathAnimatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    enum class PathType { AC, AD, BC, BD }

    private var result: PathType? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.YELLOW
        strokeWidth = 8f
    }

    fun setResult(type: PathType) {
        result = type
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val type = result ?: return
        val left = width / 4f
        val right = width * 3 / 4f
        val startX = if (type == PathType.AC || type == PathType.AD) left else right
        val endX = if (type == PathType.AC || type == PathType.BC) left else right
        canvas.drawLine(startX, 0f, endX, height.toFloat(), paint)
    }
}
