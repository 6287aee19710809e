/*
 * Carries the referral-sharing switches, rates, caps, earned rewards and invite data that Gson
 * maps from JSON, and turns the configured rates into display text. Switches are ints where only 1
 * means on, and the three has/is helpers read them. Rates are floats shown either per mille or as
 * a percent, and the class implements Serializable.
 */
package com.renbeto.common.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ShareProfitInfo : Serializable {
    //分享开关，1-允许分享
    @SerializedName("iShareProfit")
    var sharedProfitStatus: Int = 0
        private set

    //	首存分享开关，1开启
    @SerializedName("iFD")
    var firstShareProfitStatus: Int = 0
        private set

    //购买分享开关，1开启
    @SerializedName("iBuy")
    var sharePurchaseProfitStatus: Int = 0
        private set

    //首存分享上限
    @SerializedName("fFDMax")
    var shareProfitMaxAmount: Int = 0
        private set

    //	首存分享金额
    @SerializedName("fFDMoney")
    var firstDepositShareAmount: Int = 0
        private set

    //	首存分享百分比
    @SerializedName("fFDMoneyRate")
    var firstDepositShareAmountPercent: Float = 0f
        private set

    //	购买分享百分比
    @SerializedName("fBuyRate")
    var purchaseShareProfitPercent: Float = 0f
        private set

    //邀请码
    @SerializedName("sInviteCode")
    val shareInviteCode: String = ""

    //生效奖励
    @SerializedName("fReward")
    val countRewardAmountStr: String = ""

    //生效奖励
    @SerializedName("fReward1")
    val countFirstShareRewardAmountStr: String = ""

    //生效购买奖励
    @SerializedName("fReward2")
    val countPurchaseShareAmountStr: String = ""

    //邀请码链接
    @SerializedName("sInviteURL")
    val shareInviteUrl: String = ""

    /**
     * Uses toProportionStr, while the purchase rate below always gets a per-mille sign after
     * toShowIntText.
     */
    val firstDepositProfitProportionStr: String
        get() = toProportionStr(firstDepositShareAmountPercent)

    //购买优惠卡 奖励比例
    val purchaseProfitProportionStr: String
        get() = "${purchaseShareProfitPercent.toDouble().toShowIntText()}‰"

    /**
     * Values strictly between 0 and 1 are scaled by 10 and shown per mille, so 0.5 gives "5.0‰".
     * Other values are shown as a percent.
     */
    private fun toProportionStr(value: Float): String {
        return when {
            value > 0 && value < 1 -> {
                //0到1之间按千分比显示
                "${value * 10}‰"
            }
            // Whole numbers drop the decimal, so 3.0 gives "3%", and 0 also lands here as "0%";
            // 2.5 gives "2.5%".
            value % 1 == 0f -> "${value.toInt()}%"
            else -> "$value%"
        }
    }

    /**
     * Exactly 1 counts as on; the default 0 and any other value count as off.
     */
    fun hasSharedProfit() = sharedProfitStatus == 1

    fun isFirstShareProfit() = firstShareProfitStatus == 1

    fun isSharePurchaseProfit() = sharePurchaseProfitStatus == 1

}
