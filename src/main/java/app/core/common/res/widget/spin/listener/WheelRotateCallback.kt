package app.core.common.res.widget.spin.listener

import android.animation.ValueAnimator
import android.widget.ImageView

/**
 * What WheelSurfView tells its listener: the go button was tapped, each frame of a spin, and where
 * the spin stopped (position from 1 and that segment's label).
 */
interface WheelRotateCallback {
    fun onAnimationUpdate(valueAnimator: ValueAnimator)

    fun onSpinFinished(rewardCoinItem: Int, des: String)

    fun onRotateBefore(goImg: ImageView)
}
