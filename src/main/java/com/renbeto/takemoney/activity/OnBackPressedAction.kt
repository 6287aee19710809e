/*
 * Back-press handler object whose invoke does nothing and returns Unit.
 */
package com.renbeto.takemoney.activity

object OnBackPressedAction : () -> Unit {
  override fun invoke() = Unit
}
