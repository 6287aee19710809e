/*
 * Builds the slide animations for a ViewFlipper: the incoming child rises from one view height
 * below and the outgoing child leaves by one height upward, each over 250 ms with acceleration.
 * The class only assigns the two animations and does not flip.
 */
package com.renbeto.takemoney.fragment

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ViewFlipper

class FlipAnimator(private val view: View, private val flipper: ViewFlipper) : Runnable {
        override fun run() {
            // The height is read when run() executes. With a height of 120 px, the entering child
            // starts 120 px down and the leaving child ends 120 px up.
            val animationHeight = view.measuredHeight
            val inFromBottom =
                TranslateAnimation(0f, 0F, animationHeight.toFloat(), 0F)
            inFromBottom.duration = 250
            inFromBottom.interpolator = AccelerateInterpolator()

            val outToTop = TranslateAnimation(0f, 0F, 0F, -animationHeight.toFloat())
            outToTop.duration = 250
            outToTop.interpolator = AccelerateInterpolator()
            flipper.inAnimation = inFromBottom
            flipper.outAnimation = outToTop
        }

    }
