/*
 * A no-op callback: invoking it does nothing and returns Unit.
 */
package com.renbeto.takemoney.activity

internal object BackPressedAction : () -> Unit {

    override fun invoke() = Unit

}
