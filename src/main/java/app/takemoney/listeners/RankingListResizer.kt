/*
 * Sets the ranking list parent's height so it ends at the background image's height, minus the
 * list's top offset and the parent's bottom margin.
 */
package app.takemoney.listeners

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.renbeto.common.res.widget.InterceptScrollRecyclerView

class RankingListResizer(
    val rankingRvParent: LinearLayout,
    val rankingBgIv: ImageView,
    val rankingRv: InterceptScrollRecyclerView,
) : Runnable {
    override fun run() {
        val lp = rankingRvParent.layoutParams as ViewGroup.MarginLayoutParams
        // Example: a background height of 800, a parent top of 100, a list top of 50 and a bottom
        // margin of 20 give 800 - 100 - 50 - 20 = 630.
        val absoluteBottom = rankingBgIv.height - rankingRvParent.top
        lp.height = absoluteBottom - rankingRv.top - lp.bottomMargin
        rankingRvParent.layoutParams = lp
    }
}
