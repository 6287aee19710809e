/*
 * Withdrawal order built on OrderItem, adding a pay time and the review and payment status codes.
 * Status text and text colour are computed on each read by helpers, and the text helper is given
 * the withdraw order type. Review codes 0–2 and payment codes 0–4 overlap numerically, so a bare 0
 * only means something next to the field it came from.
 */
package com.renbeto.common.entity

import androidx.annotation.ColorRes

import com.google.gson.annotations.SerializedName

class WithdrawalOrderItem : OrderItem() {
    @SerializedName("dPay")
    var payTime: Long = 0

    /**
     * 付款状态文案
     */
    val payStatusText: String
        get() {
            // Passing the withdraw order type selects the withdrawal wording rather than that of
            // another order type.
            return getPayStatusText(OrderType.WithdrawOrderType)
        }

    /**
     * 付款状态文字颜色
     */
    @get:ColorRes
    val payStatusTextColor: Int
        get() {
            return getWithdrawStatusTextColor()
        }

    companion object {
        /**
         * 待审核
         */
        const val CHECK_PENDING = 0

        /**
         * 审核通过
         */
        const val CHECK_SUCCESS = 1

        /**
         * 审核不通过
         */
        const val CHECK_FAILED = 2

        /**
         * 0:未付款(待打款) 1:付款中 2:付款成功 3:付款失败 4:强制出款
         */
        /**
         * 未付款
         */
        const val PAY_STATUS_NONE = 0

        /**
         * 付款中
         */
        const val PAY_STATUS_PAYING = 1

        /**
         * 付款成功
         */
        const val PAY_STATUS_SUCCESS = 2

        /**
         * 付款失败
         */
        const val PAY_STATUS_FAILED = 3

        /**
         * 强制出款
         */
        const val PAY_STATUS_FORCE = 4
    }
}
