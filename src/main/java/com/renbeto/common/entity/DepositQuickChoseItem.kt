/*
 * Holds one quick-pick deposit amount with its pay type and selection state, and formats the
 * amount with a currency symbol.
 */
package com.renbeto.common.entity

import app.common.res.R

import app.settings.getLocalizedString

class DepositQuickChoseItem(val amountDigital: String, var payType: Int?) {

    var isSelected: Boolean = false

    fun getShowAmountLabel(): String {
        // Pay type 3 puts the USDT symbol after the amount
        val isUsdt = payType?.let { return@let it == 3 } ?: false
        val mark = getLocalizedString(
            if (isUsdt) {
                R.string.usdt_symbol
            } else {
                R.string.rupee_symbol
            }
        )
        return if (isUsdt) {
            "$amountDigital $mark"
        } else {
            "$mark $amountDigital"
        }
    }
}
