/*
 * Animator listener whose end callback only passes through to the adapter's default behaviour.
 */
package com.renbeto.common.res.widget.app

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndListener() : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
    }
}
