/*
 * Wraps the balance that Gson reads from fBalance and formats it with formatNumber for display.
 */
package com.renbeto.common.entity

import app.settings.formatNumber
import com.google.gson.annotations.SerializedName

class QueryBalance(@field:SerializedName("fBalance") val balance: Double) {

    /**
     * 返回用户当前余额的显示文本
     */
    fun showBalanceText(): String {
        return balance.formatNumber()
    }
}
