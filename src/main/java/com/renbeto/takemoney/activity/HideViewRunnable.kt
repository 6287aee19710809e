/*
 * Runnable that moves a view to the given coordinates, hides it, then passes the amount to the
 * activity's updateBetAmount.
 */
package com.renbeto.takemoney.activity

import android.view.View

class HideViewRunnable(
      private val view: View,
      private val x: Float,
      private val y: Float,
      private val activity: ForecastFunction3Activity,
      sequence: IntArray,
      private val amount: Double
) : Runnable {
  override fun run() {
    view.x = x
    view.y = y
    view.visibility = View.GONE
    activity.updateBetAmount(amount)
  }
}
