/*
 * Fades a text view to transparent over the given duration, then restores its colour, hides it and
 * resets its opacity.
 */
package com.renbeto.takemoney.activity

import android.view.View
import android.widget.TextView

class FakeToastFadeOut(
      private val textView: TextView,
      private val originalTextColor: Int
) : (Long) -> Unit {
  override fun invoke(duration: Long) {
    textView.animate().apply {
      alpha(0f)
      setDuration(duration)
      withEndAction {
        textView.setTextColor(originalTextColor)
        textView.visibility = View.GONE
        // Alpha returns to 1 after hiding, so the next show starts opaque.
        textView.alpha = 1f
      }
      start()
    }
  }
}
