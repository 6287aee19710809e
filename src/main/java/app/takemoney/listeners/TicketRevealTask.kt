/*
 * Moves the content layout so its top sits at the ticket image's vertical middle. It then animates
 * the ticket animator's height from 0 to the content layout's bottom over 500 ms with
 * acceleration, and shows the activity's goBetTv when that finishes.
 */
package app.takemoney.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.renbeto.common.res.widget.anim.ViewWidthHeightObjAnimator
import com.renbeto.takemoney.activity.BetRecordDetailActivity

class TicketRevealTask(
    val activity: BetRecordDetailActivity,
    val ticketImage: ImageView,
    val contentLayout: ConstraintLayout,
    val ticketAnimator: ViewWidthHeightObjAnimator,
) : Runnable {

    override fun run() {
        val ticketLp = ticketImage.layoutParams as ViewGroup.MarginLayoutParams
        val contentLp = contentLayout.layoutParams as ViewGroup.MarginLayoutParams
        // Example: a ticket top margin of 40 and a ticket height of 200 give a content top margin
        // of 140.
        contentLp.topMargin = ticketLp.topMargin + ticketImage.height / 2
        contentLayout.layoutParams = contentLp
        // bottom is read right after the new params are set and before the next layout pass, so it
        // still holds the position from the last layout.
        val targetHeight = contentLayout.bottom
        // ObjectAnimator finds the "height" setter on ticketAnimator by name, so that object must
        // provide setHeight taking an int.
        ObjectAnimator.ofInt(ticketAnimator, "height", 0, targetHeight).also {
            it.duration = 500L
            it.interpolator = AccelerateInterpolator()
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    activity.goBetTv.visibility = View.VISIBLE
                }
            })
        }.start()
    }
}
