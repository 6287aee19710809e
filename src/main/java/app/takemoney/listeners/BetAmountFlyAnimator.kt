/*
 * Moves the activity's bet amount layout in a 700 ms animation from where it sits to the avatar
 * view's x and y, read when the runnable runs. It then hands the start position and itself to
 * BetAmountFlyEndAction, which runs when the move finishes.
 */
package app.takemoney.listeners

import com.renbeto.common.res.widget.app.PlayerAvatarView
import com.renbeto.takemoney.activity.ForecastFunction3Activity

class BetAmountFlyAnimator(
    val avatarView: PlayerAvatarView,
    val activity: ForecastFunction3Activity,
) : Runnable {
    override fun run() {
        // Avatar coordinates are cut to whole pixels before they become the target.
        val targetPos = intArrayOf(
            avatarView.x.toInt(),
            avatarView.y.toInt(),
        )
        val betAmountView = activity.betAmountLayout
        // The start position is saved before the animation starts; read later, it would already be
        // the target.
        val initialX = betAmountView.x
        val initialY = betAmountView.y
        // Move the bet amount onto the avatar; the end action puts it back in place
        betAmountView.animate()
            .setDuration(700)
            .x(targetPos[0].toFloat())
            .y(targetPos[1].toFloat())
            .withEndAction(BetAmountFlyEndAction(betAmountView, initialX, initialY, this, targetPos))
            .start()
    }
}
