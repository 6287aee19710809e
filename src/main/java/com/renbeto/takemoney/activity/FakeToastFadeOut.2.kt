package com.renbeto.takemoney.activity

import android.view.View
import android.widget.TextView

internal class FakeToastFadeOut(
    private val textView: TextView,
    private val textColor: Int) : (Long) -> Unit {

    override fun invoke(duration: Long) {
        fadeOutAndHide(duration)
    }

    private fun fadeOutAndHide(duration: Long) {
        textView.animate().alpha(0f).setDuration(duration)
            .withEndAction {
                textView.setTextColor(textColor)
                textView.visibility = View.GONE
                textView.alpha = 1f
            }.start()
    }

}
