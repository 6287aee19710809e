/*
 * Each run asks the given LuckyCardsActivity to refresh its game status.
 */
package app.takemoney.listeners

import com.renbeto.takemoney.activity.LuckyCardsActivity
import kotlin.jvm.internal.Ref

class LuckyCardsTask<T>(
    val activity: LuckyCardsActivity,
    ref: Ref.ObjectRef<T>,
) : Runnable {
    override fun run() {
        activity.refreshGameStatus()
    }
}
