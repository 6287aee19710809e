/*
 * Pairs a product setting with a bet count and an entered price. The play fields read through to
 * the setting, and the amount is bets times price.
 */
package com.renbeto.common.entity

data class ConfirmLottoOrder(
    val tabProductItem: ProductSettings,
    val specNames: String,
    val betCount: Int
) {

    private var zero = 0.0

    var inputPrice = 0

    val playCode: String
        get() = tabProductItem.specCode

    val playName: String
        get() = tabProductItem.specName

    val odds: Double
        get() = tabProductItem.feeOfRate

    val showOdds: String
        get() = "×${odds.toShowIntText()}"

    val itemOrderAmount: Int
        get() {
            // For example, 3 bets at a price of 10 give 30.
            return betCount * inputPrice
        }

}
