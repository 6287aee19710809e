/*
 * Holds one VIP level row parsed by Gson, with amounts kept as strings. It maps vipLevel to a
 * small badge image name and uses the level-1 badge when the level is not usable.
 */
package com.renbeto.common.entity.vip

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

/**
 * 会员等级 信息
 */
class VipLevelItem {

    @SerializedName("fHisTopUp")
    val historyDepositCount: String = ""


    /**
     * 累积投注量
     */
    @SerializedName("fHisQty")
    val historyBuyQuantity: String = ""


    /**
     * 会员等级
     */
    @SerializedName("iVIP")
    var vipLevel: String = ""


    /**
     * 等级礼金
     */
    @SerializedName("fMoney")
    val couponAmount: String = ""


    /**
     * 周俸禄
     */
    @SerializedName("fWeekMoney")
    val weekDispatchAmount: String = ""

    /**
     * 获取 等级徽章的图片名
     */
    fun getLevelBadgeNameMatch() : String {
        var levelBadgeName = "ic_small_badge_lv1"// 默认的徽章

        // The digits-only check comes before toInt, so "" or "2.5" keeps the default. Only levels
        // 1 to 12 get their own badge, so "5" gives ic_small_badge_lv5 while "0" or "13" keep lv1.
        if (vipLevel.isNotEmpty() && TextUtils.isDigitsOnly(vipLevel)) {
            // 数字 没有小数
            val level = vipLevel.toInt()

            if (1 <= level && level <= 12) {
                levelBadgeName = "ic_small_badge_lv$level"
            }
        }
        return levelBadgeName
    }
}
