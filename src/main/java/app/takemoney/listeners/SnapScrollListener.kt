/*
 * Listens to the chip list's scrolling. When the list stops, it asks the SnapHelper which view is
 * snapped and reads that view's adapter position. It stores the chip amount at that position as
 * the activity's selected amount.
 */
package app.takemoney.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.renbeto.takemoney.activity.ForecastFunction1Activity

/**
 * When the chip list comes to rest, the chip snapped under the indicator becomes the selected
 * amount.
 */
class SnapScrollListener(
    private val snapHelper: SnapHelper,
    private val activity: ForecastFunction1Activity,
    private val layoutManager: LinearLayoutManager,
    recyclerView: RecyclerView,
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Dragging and settling are ignored; only the idle state picks an amount.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }
        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(snapView)
        // If there is no chip adapter or no amount, the previous selected amount stays.
        activity.selectedAmount = activity.chipAdapter?.getChipAmount(position) ?: return
    }
}
