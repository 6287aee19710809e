/*
 * A RelativeLayout with two children: a full-size inner drawing view and a centred go image.
 * Drawing and spinning both read one shared Config, so setConfig has to come before either can
 * show real data. The listener is the only way out: the tap, every animation frame and the final
 * segment all go to it, and none of them are reported if it was never set. The spin turns the
 * inner view and not the layout, so the go image stays still while the wheel moves.
 */
package com.renbeto.common.res.widget.spin.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import app.core.common.res.widget.spin.listener.WheelRotateCallback

/**
 * The spin wheel: segments in the config's colours with their labels, and a go button in the
 * middle. Tapping go asks the listener (onRotateBefore); rotateToSplit turns the wheel so that the
 * given segment (from 1) stops under the pointer at the top, then reports it (onSpinFinished).
 */
class WheelSurfView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * count must not exceed the lengths of labels and colors, since drawing indexes both arrays
     * for every segment from 0 to count - 1.
     */
    class Config {
        @JvmField
        var count = 0
        @JvmField
        var labels: Array<String> = arrayOf()
        @JvmField
        var colors: Array<Int> = arrayOf()
    }

    /**
     * setConfig replaces this whole object, and the inner view reads it through the outer instance
     * on each draw.
     */
    private var config = Config()
    private var rotateListener: WheelRotateCallback? = null
    private val wheel = WheelPanView(context)
    private val goImg = ImageView(context)

    val splitCount: Int
        get() = config.count

    init {
        addView(wheel, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        goImg.setImageResource(android.R.drawable.ic_media_play)
        addView(goImg, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(CENTER_IN_PARENT)
        })
        // The tap does not spin the wheel; it only passes the go image to the listener, if one is
        // set.
        goImg.setOnClickListener { rotateListener?.onRotateBefore(goImg) }
    }

    fun setConfig(config: Config) {
        this.config = config
        wheel.invalidate()
    }

    fun setRotateListener(listener: WheelRotateCallback) {
        rotateListener = listener
    }

    /**
     * Turns the wheel four full rounds plus what brings segment [position] (1..count) to the top.
     */
    fun rotateToSplit(position: Int) {
        // With 8 segments the sweep is 45; position 3 gives end 1440 + 360 - 90 - 22.5 = 1687.5.
        // Segment 3's middle lies 112.5 degrees clockwise from the top, so the 247.5 degrees past
        // the whole rounds bring it under the pointer.
        val sweep = 360f / config.count
        // Taking the remainder modulo 360 starts from the same visible angle but keeps the value
        // below 360, so the end always lies ahead of it.
        val start = wheel.rotation % 360
        val end = 360f * 4 + 360f - (position - 1) * sweep - sweep / 2
        val animator = ValueAnimator.ofFloat(start, end)
        animator.duration = 3000
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener {
            wheel.rotation = it.animatedValue as Float
            rotateListener?.onAnimationUpdate(it)
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // position must lie in 1..count, or the label lookup fails.
                rotateListener?.onSpinFinished(position, config.labels[position - 1])
            }
        })
        animator.start()
    }

    /**
     * Draws the segments clockwise from the top.
     */
    private inner class WheelPanView(context: Context) : View(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val rect = RectF()

        override fun onDraw(canvas: Canvas) {
            val count = config.count
            // With no segments nothing is drawn.
            if (count == 0) return
            val sweep = 360f / count
            // The wheel is the largest circle that fits the shorter side, centred in the view.
            val radius = Math.min(width, height) / 2f
            rect.set(width / 2f - radius, height / 2f - radius, width / 2f + radius, height / 2f + radius)
            // The text scales with the wheel: a radius of 400 px gives 50 px labels.
            paint.textSize = radius / 8
            paint.textAlign = Paint.Align.CENTER
            for (i in 0 until count) {
                paint.color = config.colors[i]
                // Angles start at -90 so segment 0 begins at the top and the rest follow
                // clockwise, the same order that rotateToSplit counts in.
                canvas.drawArc(rect, -90 + i * sweep, sweep, true, paint)
                canvas.save()
                // Rotating about the centre by the segment's middle angle lets each label be drawn
                // straight up at 0.7 of the radius and still sit inside its segment.
                canvas.rotate(i * sweep + sweep / 2, width / 2f, height / 2f)
                paint.color = Color.WHITE
                canvas.drawText(config.labels[i], width / 2f, height / 2f - radius * 0.7f, paint)
                canvas.restore()
            }
        }
    }
}
