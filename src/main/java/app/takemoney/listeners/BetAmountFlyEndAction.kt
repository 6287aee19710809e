/*
 * Runs when the bet amount fly animation ends. It moves the view back to its saved x and y, sets
 * the activity's bet amount field and display to zero, hides the left icon in the bet layout and
 * shows a yellow waiting message in the label.
 */
package app.takemoney.listeners

import android.view.View
import app.settings.getColor
import com.crownvip88.pro.R

class BetAmountFlyEndAction(
    val view: View,
    val x: Float,
    val y: Float,
    val animator: BetAmountFlyAnimator,
    location: IntArray,
) : Runnable {

    override fun run() {
        view.x = x
        view.y = y
        val activity = animator.activity
        // The field and the display are both given 0.0; updateBetAmount gets the value directly
        // and does not read the field.
        activity.betAmount = 0.0
        activity.updateBetAmount(0.0)
        val betAmountView = activity.betAmountLayout
        betAmountView.findViewById<View>(R.id.layout_toast_icon_left).visibility = View.GONE
        activity.betAmountLabelTv.also { tv ->
            tv.setTextColor(getColor(activity, R.color.yellow_f0b016))
            tv.setText(R.string.act_teen_patti_wait_for_next_start)
        }
    }
}
