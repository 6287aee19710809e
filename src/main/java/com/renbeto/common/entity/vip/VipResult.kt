/*
 * Holds the Gson-parsed response from claiming a VIP bonus, including old and new levels, the
 * amounts and the history totals. Its badge helper maps curLatestLevel to a badge image name and
 * falls back to the level-1 badge.
 */
package com.renbeto.common.entity.vip

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

/**
 * [接口 VIP优惠 领取结果] 结果信息
 */
class VipResult {

    /**
     * 领取 id
     */
    @SerializedName("KID")
    val id: String = ""


    /**
     * 领取成功 后 ====> 领取奖金的状态
     */
    @SerializedName("iStatus")
    val status: Int = 0


    /**
     * 领取成功 后 ====> 领取奖金的时间
     */
    @SerializedName("dModified")
    val obtainTime: Long = 0L


    /**
     * 旧的 vip等级
     */
    @SerializedName("iOldVIP")
    val oldVipLevel: String = ""


    /**
     * 新的 vip等级
     */
    @SerializedName("iNewVIP")
    val newVipLevel: String = ""


    /**
     * 领取 奖金
     */
    @SerializedName("fMoney")
    val bonusAmount: String = ""


    /**
     * 领取奖金需要投注量
     */
    @SerializedName("fNeedQty")
    val needBuyQuantity: String = ""

    /**
     * 可升级时 当前时间
     */
    @SerializedName("dCreate")
    val upgradeTime: String = ""

    /**
     * 累积存款
     */
    @SerializedName("fHisTopUp")
    val historyDepositCount: String = ""


    /**
     * 累积投注量
     */
    @SerializedName("fHisQty")
    val historyBuyQuantity: String = ""

    /**
     * 当前最高的 vip等级
     */
    @SerializedName("iVIP")
    val curLatestLevel: String = ""


    /**
     * 获取 等级徽章的图片名
     */
    fun getLevelBadgeNameMatch() : String {
        var levelBadgeName = "ic_level1_badge"// 默认的徽章

        // This uses a different naming scheme from VipLevelItem. A digits-only level from 1 to 12
        // gives ic_level{n}_badge, so "7" gives ic_level7_badge, while empty, non-digit or
        // out-of-range values keep ic_level1_badge.
        if (curLatestLevel.isNotEmpty() && TextUtils.isDigitsOnly(curLatestLevel)) {
            // 数字 没有小数
            val level = curLatestLevel.toInt()

            if (1 <= level && level <= 12) {
                levelBadgeName = "ic_level${level}_badge"
            }
        }
        return levelBadgeName
    }
}
