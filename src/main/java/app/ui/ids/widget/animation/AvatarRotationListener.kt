package app.ui.ids.widget.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Ends the turn highlight's rotation: the highlight is hidden again once its animator stops.
 */
class AvatarRotationListener(private val highLightView: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        highLightView.visibility = View.GONE
    }
}
