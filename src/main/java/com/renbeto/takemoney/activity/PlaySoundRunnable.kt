/*
 * Runnable that, when run, plays the sound at index 2 of the activity's playSoundId through play.
 */
package com.renbeto.takemoney.activity

import android.view.View

class PlaySoundRunnable(
      view: View,
      x: Float,
      y: Float,
      private val activity: ForecastFunction3Activity,
      sequence: IntArray,
      amount: Double
) : Runnable {
  override fun run() {
    activity.play(activity.playSoundId[2])
  }
}
