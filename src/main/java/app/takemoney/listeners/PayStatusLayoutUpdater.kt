/*
 * Sets the pay status background image's top margin to the content layout's measured height minus
 * 10 dp.
 */
package app.takemoney.listeners

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.settings.dpToPxInt

class PayStatusLayoutUpdater(
    val payOrAccountContentLayout: LinearLayout,
    val payStatusBackgroundIv: ImageView,
) : Runnable {
    override fun run() {
        // The height is 0 before the layout is measured, which would give a margin of -10 dp.
        val height = payOrAccountContentLayout.height
        val params = payStatusBackgroundIv.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = height - 10.dpToPxInt()

        payStatusBackgroundIv.layoutParams = params
    }
}
