/*
 * Passes wheel callbacks back to SpinFragment. A pre-rotation tap requests a spin-mode balance
 * query under the same flag guards as the shake listener, and a finished spin re-enables the
 * wheel, then sends the reward description with the user id.
 */
package com.renbeto.takemoney.fragment

import android.animation.ValueAnimator
import android.widget.ImageView
import app.settings.isFastClickAny
import app.core.common.res.widget.spin.listener.WheelRotateCallback
import app.util.UserSession
import util.ext.ImageLoader.runAction as checkLoginAndRun

class WheelRotateListener(val fragment: SpinFragment) : WheelRotateCallback{
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
    }

    override fun onSpinFinished(rewardCoinItem: Int, des: String) {
        fragment.wheelReady = true
        fragment.presenter.sendRewardCoin(des,UserSession.getUserId())
    }

    override fun onRotateBefore(goImg: ImageView) {
        checkLoginAndRun {
            if (fragment.wheelReady && !fragment.spinRequested && fragment.isActive) {
                // A rapid repeat tap returns from the lambda only, before any query is sent or the
                // flag is set.
                if (isFastClickAny())
                    return@checkLoginAndRun
                fragment.presenter.queryGameBalance(false)
                fragment.spinRequested = true
            }
        }



    }

}
