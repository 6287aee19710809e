/*
 * Enlarges an image view's layout size from its current width, keeping the aspect ratio: by 15%
 * when shrink is true, otherwise by 35%.
 */
package com.renbeto.takemoney.activity

import android.widget.ImageView

class ResizeImageRunnable(val view: ImageView, val shrink: Boolean) : Runnable {
  override fun run() {
    // Needs the view laid out; before layout width and height read 0.
    val w = view.width
    val h = view.height
    val aspect = w.toDouble() / h.toDouble()
    val w1 = (w * 1.15).toInt()
    // Example: 100x50 gives aspect 2, so w1 is 115 and h1 truncates 57.5 to 57.
    val h1 = (w1.toDouble() / aspect).toInt()
    val w2 = (w * 1.35).toInt()
    val h2 = (w2.toDouble() / aspect).toInt()
    val params = view.layoutParams
    params.width = if (shrink) w1 else w2
    params.height = if (shrink) h1 else h2
    view.layoutParams = params
  }
}
