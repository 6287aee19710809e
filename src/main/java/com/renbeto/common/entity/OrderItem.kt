/*
 * Models a deposit or withdrawal order read by Gson, and maps its audit and payment codes to
 * status text, a color and a failure flag. Amounts arrive as strings and are checked with
 * isNumeric before any arithmetic. Each status method takes an OrderType, a sealed class with two
 * objects, so the same record is read differently for deposits and withdrawals. Deposits look only
 * at checkStatus, while withdrawals fall through to payStatus once the audit is neither pending
 * nor rejected.
 */
package com.renbeto.common.entity

import androidx.annotation.ColorRes
import app.res.R.color as ProductBetAdapter
import app.res.R.string as StringRes
import app.settings.formatTime
import app.settings.getLocalizedString
import app.settings.isNumeric
import com.google.gson.annotations.SerializedName

open class OrderItem {

    @SerializedName(value = "dCreate")
    var createTime: Long = 0
        /**
         * The private setters keep callers from editing these parsed values; Gson writes the
         * fields directly.
         */
        private set

    @SerializedName(value = "KID")
    var id: Int = 0
        private set

    @SerializedName(value = "iPay")
    var payStatus: Int = 0
        private set

    @SerializedName(value = "sOrderCode")//单号
    val orderNumber = ""

    @SerializedName(value = "fAmount")
    val rechargeAmount = ""

    @SerializedName(value = "fSaveAmount")
    val saveAmount = ""

    @SerializedName(value = "fGST")//GST/服务费
    val serviceFee = ""

    @SerializedName(value = "fDiscount")//优惠
    var couponAmount = ""

    @SerializedName(value = "fTotalAMount")
    val totalAmount = ""

    @SerializedName(value = "iStatus")
    val status = -1

    @SerializedName(value = "iAudit")
    val checkStatus = -1

    @SerializedName(value = "iType")//订单type
    val orderType = -1

    @SerializedName(value = "sAuditUserDesc")//审核失败原因
    val checkFailedDesc = ""

    /**
     * This is an instance value, not a constant, and it stops at minutes, unlike the seconds
     * pattern used for bet history.
     */
    val orderFormatPattern = "dd/MM/yyyy hh:mm aa"

    companion object {
        const val STATUS_NOT_HANDLE = 0
        const val STATUS_ALREADY_HANDLED = 1
    }

    fun getCreateFormatTime() = (createTime * 1000).formatTime(orderFormatPattern)

    /**
     * A non-numeric string counts as 0.0, so "500" minus "50" gives 450.0 and "500" minus "abc"
     * gives 500.0 before toShowIntText formats it.
     */
    fun getDepositAmountText() = (
        (if (rechargeAmount.isNumeric()) rechargeAmount.toDouble() else 0.0) -
                (if (saveAmount.isNumeric()) saveAmount.toDouble() else 0.0)
    ).toShowIntText()

    fun getPayStatusText(orderType: OrderType): String {

        // Both branches cover the sealed OrderType, so adding a subtype requires a new branch here
        // for the when to stay exhaustive.
        return when(orderType) {
            is OrderType.DepositOrderType -> {
                when (checkStatus) {
                    1, 2 -> getLocalizedString(StringRes.payment_status_success)
                    0 -> getLocalizedString(StringRes.pending)
                    else -> getLocalizedString(StringRes.payment_status_failed)
                }
            }
            is OrderType.WithdrawOrderType -> {
                when (checkStatus) {
                    0 -> getLocalizedString(StringRes.withdraw_status_checking)
                    2 -> getLocalizedString(StringRes.withdraw_status_failed)
                    else -> {
                            when (payStatus) {
                                0, 1, 3 -> getLocalizedString(StringRes.withdraw_status_checking)
                                2, 4 -> getLocalizedString(StringRes.withdraw_status_success)
                                else -> getLocalizedString(StringRes.withdraw_status_failed)
                            }
                    }
                }
            }
        }
    }

    @ColorRes
    fun getStatusTextColor(orderType: OrderType): Int {
        // Anything that is not a withdrawal uses the deposit colors.
        return if (orderType is OrderType.WithdrawOrderType) {
            getWithdrawStatusTextColor()
        } else {
            getDepositStatusTextColor()
        }
    }

    @ColorRes
    fun getDepositStatusTextColor(): Int {
        return when (checkStatus) {
            1, 2 -> ProductBetAdapter.pay_order_success_text
            0 -> ProductBetAdapter.pay_order_paying_text
            else -> ProductBetAdapter.pay_order_fail_text
        }
    }

    @ColorRes
    fun getWithdrawStatusTextColor(): Int {
        // Only checkStatus 1 reads payStatus. A checkStatus of 0 gives the paying color, and every
        // other code, including 2, gives the fail color.
        return when (checkStatus) {
            0 -> ProductBetAdapter.pay_order_paying_text
            1 -> {
                when (payStatus) {
                    0, 1, 3 -> ProductBetAdapter.pay_order_paying_text
                    2, 4 -> ProductBetAdapter.pay_order_success_text
                    else -> ProductBetAdapter.pay_order_fail_text
                }
            }
            2 -> ProductBetAdapter.pay_order_fail_text
            else -> ProductBetAdapter.pay_order_fail_text
        }
    }

    fun isFailedStatus(orderType: OrderType): Boolean {
        return when (orderType) {
            is OrderType.DepositOrderType -> {
                // A deposit counts as failed only when both codes agree, checkStatus 3 with status
                // 1; checkStatus 3 with status 0 is not flagged.
                checkStatus == 3 && status == 1
            }

            is OrderType.WithdrawOrderType -> {
                // A withdrawal is failed when the audit rejected it (2), or when the audit passed
                // (1) and payStatus is 3.
                checkStatus == 2 || (checkStatus == 1 && payStatus == 3)
            }
        }

    }

    fun isPayForUType() = 4 == orderType

    sealed class OrderType {
        object DepositOrderType : OrderType()
        object WithdrawOrderType : OrderType()
    }
}
