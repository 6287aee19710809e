package com.renbeto.takemoney.activity

import android.view.View

/**
 * Click handler that ignores the view; invoking it has no effect.
 */
internal object ExecuteClickAction : (View) -> Unit {
    override fun invoke(v: View) {
    }
}
