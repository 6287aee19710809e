/*
 * Holds referral reward statistics, which Gson delivers as strings, and picks the figure for the
 * selected tab. Filter type 1 means today and 2 means yesterday, matching the companion constants;
 * null or any other value falls back to the all-time figure, or to "" for the user counts. The
 * daily totals parse the deposit and purchase amounts, add them and format the sum to two
 * decimals. The fields without @SerializedName can be filled only from keys matching their own
 * names or set by callers.
 */
package com.renbeto.common.entity

import app.settings.isNumeric

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode

class SharedRewardDetail : Serializable {
    var firstDepositProfitAmount = 0

    @SerializedName("iYdyBuyCount")
    val yesterdayPurchaseUsers = ""

    //	注册人数
    @SerializedName("iUserCount")
    val registerNumberCount = ""

    @SerializedName("iTdyUserCount")
    val todayRegisterUsers = ""

    @SerializedName("iYdyUserCount")
    val yesterdayRegisterUsers = ""

    @SerializedName("fRewardDeposit")
    val totalDepositProfitAmount = ""

    @SerializedName("fTdyDepositShare")
    val todayDepositProfitAmount = ""

    @SerializedName("iTdyDepositCount")
    val todayDepositUsers = ""

    @SerializedName("fYdyDepositShare")
    val yesterdayDepositProfitAmount = ""

    @SerializedName("iYdyDepositCount")
    val yesterdayDepositUsers = ""

    @SerializedName("fRewardBuy")
    val totalPurchaseProfitAmount = ""

    @SerializedName("fTdyBuyShare")
    val todayPurchaseProfitAmount = ""

    @SerializedName("iTdyBuyCount")
    val todayPurchaseUsers = ""

    @SerializedName("fYdyBuyShare")
    val yesterdayPurchaseProfitAmount = ""

    //use to show first deposit text
    var showFirstDepositText = ""

    //use to show buy text
    var showPurchaseText = ""

    /**
     * Serves both as the match value in totalAmountFormat2Scale and as the default when parsing
     * fails.
     */
    private var zero = zeroDouble

    /**
     * An exact 0.0 becomes "0". Other sums are rounded HALF_UP to two places and printed without
     * exponent, so 3.5 gives "3.50".
     */
    private fun totalAmountFormat2Scale(totalAmount: Double) = when (totalAmount) {
        zero -> {
            "0"
        }
        else -> {
            BigDecimal(totalAmount).setScale(2, RoundingMode.HALF_UP).toPlainString()
        }
    }

    /**
     * When isNumeric rejects the text, defValue (0.0) is used, so bad input adds nothing instead
     * of throwing.
     */
    private fun transDoubleCorrectly(value: String, defValue: Double = zero) =
        if (value.isNumeric()) value.toDouble() else defValue

    fun getDepositProfitAmountByFilterType(requestFilterType: Int?) = when (requestFilterType) {
        1 -> {
            todayDepositProfitAmount
        }
        2 -> {
            yesterdayDepositProfitAmount
        }
        else -> {
            totalDepositProfitAmount
        }
    }

    /**
     * No all-time deposit user count exists, so any type other than 1 or 2 yields an empty string.
     */
    fun getDepositUsersByFilterType(requestFilterType: Int?) = when (requestFilterType) {
        1 -> {
            todayDepositUsers
        }
        2 -> {
            yesterdayDepositUsers
        }
        else -> {
            ""
        }
    }

    fun getPurchaseProfitAmountByFilterType(requestFilterType: Int?) = when (requestFilterType) {
        1 -> {
            todayPurchaseProfitAmount
        }
        2 -> {
            yesterdayPurchaseProfitAmount
        }
        else -> {
            totalPurchaseProfitAmount
        }
    }

    /**
     * As with deposits, there is no all-time purchase user count, so other types give "".
     */
    fun getPurchaseUsersByFilterType(requestFilterType: Int?) = when (requestFilterType) {
        1 -> {
            todayPurchaseUsers
        }
        2 -> {
            yesterdayPurchaseUsers
        }
        else -> {
            ""
        }
    }

    /**
     * Today deposit "10.5" plus purchase "2" gives 12.5, formatted as "12.50".
     */
    fun getTodayTotalProfitAmount() = totalAmountFormat2Scale(
        transDoubleCorrectly(todayDepositProfitAmount)
                +
                transDoubleCorrectly(
                    todayPurchaseProfitAmount
                )
    )

    /**
     * Unlike the deposit and purchase user counts, the fallback here is the all-time registration
     * count.
     */
    fun getUsersByFilterType(requestFilterType: Int?) = when (requestFilterType) {
        1 -> {
            todayRegisterUsers
        }
        2 -> {
            yesterdayRegisterUsers
        }
        else -> {
            registerNumberCount
        }
    }

    fun getYesterdayTotalProfitAmount() = totalAmountFormat2Scale(
        transDoubleCorrectly(yesterdayDepositProfitAmount)
                +
                transDoubleCorrectly(
                    yesterdayPurchaseProfitAmount
                )
    )

    /**
     * These values match the 1 and 2 branches of every getXByFilterType method.
     */
    companion object {
        const val TAB_TODAY_TYPE = 1
        const val TAB_YESTERDAY_TYPE = 2
    }
}
