/*
 * Describes one batch of bonus balance: the amount granted, the part already wagered, the part
 * that expired, and the batch time as sent. All three public getters go through amountToString, so
 * they share one number format and one currency text.
 */
package com.renbeto.common.entity

import android.content.Context
import app.settings.formatNumber
import com.google.gson.annotations.SerializedName

/**
 * 赠送余额折扣记录 单个记录
 */
class DiscountItem {
    /**
     * 本批获得
     */
    @SerializedName("fDiscount")
    var totalDiscountAmount: Double = 0.0
        private set

    /**
     * 已投注
     */
    @SerializedName("fUsedDiscount")
    var usedDiscountAmount: Double = 0.0
        private set

    /**
     * 已过期
     */
    @SerializedName("fExpiredDiscount")
    var expiredDiscountAmount: Double = 0.0

    /**
     * 时间信息
     */
    @SerializedName("dBatchMonth")
    val discountTime: String = ""

    /**
     * 转换成带货币的字符串
     */
    private fun amountToString(context: Context, amount: Double): String {
        // Number formatting runs first, and the currency is then added to the formatted text, so
        // the currency never passes through formatNumber.
        return amount.formatNumber().amountAppendCurrency(context)
    }

    /**
     * 获取 已过期金额
     */
    fun getExpiredDiscountAmountStr(context: Context): String {
        return amountToString(context, expiredDiscountAmount)
    }

    /**
     * 获取 已投注金额
     */
    fun getUsedDiscountAmountStr(context: Context): String {
        return amountToString(context, usedDiscountAmount)
    }

    /**
     * 获取 本批次赠送余额
     */
    fun getTotalDiscountAmountStr(context: Context): String {
        return amountToString(context, totalDiscountAmount)
    }
}
