/*
 * Aligns the spin background image with the wheel: each run sets the image's top margin to the
 * wheel's top within its parent minus 35 dp.
 */
package app.spin

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import app.settings.dpToPxInt
import app.view.ids.ViewIds
import com.renbeto.common.res.widget.spin.view.WheelSurfView
import com.renbeto.takemoney.fragment.SpinFragment

class SpinBackgroundAligner(
    private val fragment: SpinFragment,
    private val spinBackground: ImageView
) : Runnable {

    override fun run() {
        // requireView throws when the fragment has no view, and top is 0 before the wheel is laid
        // out.
        val wheelView: RelativeLayout = fragment.requireView().findViewById<WheelSurfView>(ViewIds.wheelSufView)
        val top = wheelView.top
        val layoutParams = spinBackground.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = top - 35.dpToPxInt()
        spinBackground.layoutParams = layoutParams
    }
}
