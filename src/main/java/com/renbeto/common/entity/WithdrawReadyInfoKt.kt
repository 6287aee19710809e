/*
 * Masks an account string as its first three characters, four asterisks and its last four, e.g.
 * "1234567890" becomes "123****7890". Strings of three or fewer characters come back unchanged.
 */
@file:JvmName("WithdrawReadyInfoKt")

package com.renbeto.common.entity

internal fun String.getMaskBankAccountText(): String {
    val bankAccountLen = this.length
    return if (bankAccountLen > 0 && bankAccountLen > 3) {
        this.substring(0, 3) + "****" + this.substring(
            (bankAccountLen - 4).let {
                if (it < 0) bankAccountLen - 3 else it
            }, bankAccountLen
        )
    } else {
        this
    }
}
