/*
 * Each run triggers ForecastFunction1Activity.performItemClick for the activity held by the given
 * AdapterItemClickAction.
 */
package app.takemoney.listeners

import com.renbeto.takemoney.activity.AdapterItemClickAction
import com.renbeto.takemoney.activity.ForecastFunction1Activity
import kotlin.jvm.internal.Ref

class ForecastFunction1Task<T>(
    val action: AdapterItemClickAction,
    ref: Ref.ObjectRef<T>,
) : Runnable {
    override fun run() {
        ForecastFunction1Activity.performItemClick(action.activity)
    }
}
