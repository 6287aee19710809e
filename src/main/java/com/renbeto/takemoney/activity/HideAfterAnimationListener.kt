/*
 * When an animation ends, puts the view at the given x and y and hides it with GONE.
 */
package com.renbeto.takemoney.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class HideAfterAnimationListener(
        private val view: View,
        private val x: Float,
        private val y: Float) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animator: Animator?) {
        view.x = x
        view.y = y
        view.visibility = View.GONE
    }

}
