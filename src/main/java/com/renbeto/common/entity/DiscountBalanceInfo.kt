/*
 * Carries the bonus balance and an extra tip from the server. Any balance of zero or more counts
 * as showable, and a negative balance hides it. For display, the number is formatted and then
 * joined with the currency.
 */
package com.renbeto.common.entity

import android.content.Context
import app.settings.formatNumber
import com.google.gson.annotations.SerializedName

/**
 * 赠送余额数据返回结构
 */
class DiscountBalanceInfo {
    /**
     * 余额数据，<0 时不显示可用余额
     */
    @SerializedName("fDiscountBalance")
    var discountAmount: Double = 0.0
        private set

    /**
     * 某些特殊的tips
     */
    @SerializedName("sTips")
    val tipsContent: String = ""

    /**
     * 余额数量是否可用
     */
    val isShowAvailableAmount: Boolean
        get() = discountAmount >= 0

    /**
     *获取显示的带货币符号的字符串
     */
    fun getShowAmountWithCurrency(context: Context): String {
        return discountAmount.formatNumber().amountAppendCurrency(context)
    }

}
