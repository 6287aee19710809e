package app.ui.ids.widget.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Hides the avatar's countdown highlight once its rotation is stopped.
 */
class AvatarRotationListener(private val highLightView: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        highLightView.visibility = View.GONE
    }
}
