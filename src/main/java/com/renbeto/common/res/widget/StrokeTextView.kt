/*
 * Draws outlined text by running TextView's drawing twice per frame: first with the paint in
 * stroke style and the stroke color, then in fill style with the saved text colors on top. The
 * drawingStroke flag marks that window, so the color changes made while drawing cannot schedule
 * another draw.
 */
package com.renbeto.common.res.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import com.renbeto.common.res.R
import app.settings.dpToPx

class StrokeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var drawingStroke: Boolean = false    // 是否是描边状态
    private val defaultStrokeColor: Int = Color.BLUE    // 默认描边颜色
    private var strokeColor: Int = defaultStrokeColor   // 描边颜色
    private val defaultStrokeWidth: Int = 1f.dpToPx().toInt()  // 默认描边宽度   1dp
    private var strokeWidth: Int = defaultStrokeWidth   // 描边宽度

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView)
        strokeColor = typedArray.getColor(R.styleable.StrokeTextView_strokeTextColor, defaultStrokeColor)
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.StrokeTextView_strokeTextWidth, defaultStrokeWidth)
        typedArray.recycle()
    }

    /**
     * Calling setTextColor inside onDraw would otherwise invalidate the view and request a redraw
     * from within every draw.
     */
    override fun invalidate() {
        if (drawingStroke) {
            return
        }
        super.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // A stroke width of zero or less, which the XML attribute allows, falls back to a single
        // ordinary draw.
        if (strokeWidth <= 0) {
            super.onDraw(canvas)
            return
        }
        // 描边绘制
        drawingStroke = true
        // Kept as the full ColorStateList so the fill pass restores state-dependent colors, not
        // only the current one.
        val textViewTextColor = textColors
        val textPaint = paint
        textPaint.style = Paint.Style.STROKE
        textPaint.strokeWidth = strokeWidth.toFloat()
        setTextColor(strokeColor)
        super.onDraw(canvas)
        // 描边效果后，重新填充绘制
        textPaint.style = Paint.Style.FILL
        setTextColor(textViewTextColor)
        super.onDraw(canvas)
        drawingStroke = false
    }

    /**
     * 设置描边颜色
     * @param color Int 描边颜色
     */
    fun setStrokeTextColor(@ColorInt color: Int) {
        if (strokeColor != color) {
            strokeColor = color
            invalidate()
        }
    }
}
