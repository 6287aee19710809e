/*
 * Wraps one chip value string and tracks whether it is selected.
 */
package com.renbeto.common.entity

import android.text.TextUtils

class ChipItem(val chipValue: String) {

    val amount: Int
        get() {
            var amount = 0
            // Empty text or text that is not all digits, such as "-5", gives 0.
            if (chipValue.isNotEmpty() && TextUtils.isDigitsOnly(chipValue)) {
                amount = chipValue.toInt()
            }
            return amount
        }

    var isSelected = false
}
