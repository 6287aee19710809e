/*
 * Places the target view at the icon's current x and below the icon's y, using the activity's
 * poker height, by writing both values into the target's margin layout params.
 */
package app.takemoney.listeners

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.renbeto.takemoney.activity.ForecastFunction3Activity

class ForecastIconPositioner(
    val activity: ForecastFunction3Activity,
    val targetView: View,
    val iconView: ImageView,
) : Runnable {
    override fun run() {
        val layoutParams = targetView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.leftMargin = iconView.x.toInt()
        // Example: an icon y of 100 and a pokerHeight of 130 give a top margin of 100 + 130 / 1.3
        // = 200.
        layoutParams.topMargin = (iconView.y.toInt().toDouble() + activity.pokerHeight.toDouble() / 1.3).toInt()
        targetView.layoutParams = layoutParams
    }
}
