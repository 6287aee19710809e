/*
 * Click handler object whose invoke ignores the given view and does nothing.
 */
package com.renbeto.takemoney.activity

import android.view.View

object ExecuteClickAction : (View) -> Unit {
  override fun invoke(view: View) {}
}
