/*
 * Spins an inflated wheel image so that a chosen segment ends up under a fixed pointer. The
 * segment count and the number of full turns come from the splitBlocks and animateCircles XML
 * attributes, which are read once at construction, and blockAngle is derived from them. spinTo
 * turns a segment index into a final angle and plays one eased animation of the background image
 * from 0 to that angle. onDetachedFromWindow cancels that animation if it is still running.
 */
package com.renbeto.common.res.widget.app

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.ui.ids.ResourceIds
import com.crownvip88.pro.R

class TurnPlateAnimatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val turnPlateBackgroundImageView: ImageView
    val pointerImageView: ImageView

    /**
     * spinTo applies this on every spin, overriding any value passed to setAnimationDuration
     * before.
     */
    private val animationDuration = 3_000L
    private var splitBlocks = 0
    private val blockAngle: Float
    private var animateCircles = 0

    private val rotationAnimator: ValueAnimator

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_turn_plate_view, this)
        turnPlateBackgroundImageView =
            findViewCached(ResourceIds.layout_turn_plate_background_iv) as ImageView
        pointerImageView = findViewCached(ResourceIds.layout_turn_plate_pointer_iv) as ImageView
        // Starts with a 0-to-0 range; spinTo sets the real end angle before each start.
        rotationAnimator =
            ObjectAnimator.ofFloat(turnPlateBackgroundImageView, "rotation", 0f, 0f)

        val ta = context.obtainStyledAttributes(attrs, R.styleable.TurnPlateAnimatorView)
        splitBlocks =
            ta.getInteger(R.styleable.TurnPlateAnimatorView_splitBlocks, 0)
        animateCircles =
            ta.getInteger(R.styleable.TurnPlateAnimatorView_animateCircles, 0)
        ta.recycle()
        // With splitBlocks 0, this float division yields Infinity, and spinTo returns early in
        // that case.
        blockAngle = 360f / splitBlocks
    }

    /**
     * Returns this for chaining; the value lasts only until the next spinTo resets it to
     * animationDuration.
     */
    fun setAnimationDuration(duration: Long): TurnPlateAnimatorView {
        rotationAnimator.duration = duration
        return this
    }

    /**
     * 重置旋转角度
     */
    fun resetRotation() {
        // Resets only the view's current angle, since each spin already animates from 0.
        turnPlateBackgroundImageView.rotation = 0f
    }

    /**
     * 转动到所在位置
     * */
    fun spinTo(targetIndex: Int) {
        if (splitBlocks == 0 || animateCircles == 0) return
        // Example: splitBlocks 8, animateCircles 5 and targetIndex 2 give blockAngle 45 and 1800 +
        // 45 * 6 = 2070, minus (22 + 5 - 2) = 25, so the wheel stops at 2045 degrees. The
        // half-block term uses integer division.
        val stopAngle: Float =
            360 * animateCircles + blockAngle * (splitBlocks - targetIndex) -
                    ((blockAngle.toInt() / 2) + 5 - targetIndex)

        rotationAnimator.setFloatValues(0f, stopAngle.toFloat())
        setAnimationDuration(animationDuration)
        // Eases in and out, so the wheel slows down onto the target.
        rotationAnimator.interpolator = FastOutSlowInInterpolator()
        rotationAnimator.addListener(AnimationEndListener())
        rotationAnimator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (rotationAnimator.isRunning) {
            rotationAnimator.cancel()
        }
    }

    /**
     * Created on the first lookup and keyed by view id, so each child is searched for in the
     * hierarchy once.
     */
    private var viewCache: HashMap<Int, View>? = null
    fun findViewCached(id: Int): View? {

        if (viewCache == null) {
            viewCache = hashMapOf()
        }

        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
