/*
 * Maps one account ledger record from JSON, with its amount, resulting balance, product fields and
 * a type code. The companion constants name the integer codes that tradeType is compared against.
 * updateTime arrives in seconds, and updateFormatTime turns it into display text using the shared
 * FORMAT_PATTERN.
 */
package com.renbeto.common.entity

import app.settings.formatTime
import com.google.gson.annotations.SerializedName

/**
 * 交易流水
 */
class TradeHistoryItem {
    /**
     * 创建/更新时间（秒）
     */
    @SerializedName("dModified")
    var updateTime: Long = 0
    /**
     * 订单号
     */
    @SerializedName("sOrderCode")
    val orderNumber: String = ""
    /**
     * 交易金额
     */
    @SerializedName("fAmount")
    val amount: String = ""
    /**
     * 交易类型
     */
    @SerializedName("iType")
    val tradeType: Int = -1
    /**
     * 交易后余额
     */
    @SerializedName("fBalance")
    val tradeLatestBalance: String = ""
    @SerializedName("sProductCode")
    val productCode: String = ""
    /**
     * 投注
     */
    @SerializedName("sProductBatch")
    val productBatch: String = ""
    /**
     * 流水类型描述
     */
    @SerializedName("sType")
    val categoryText: String = ""

    /**
     * Named trade type codes fall in two bands, 11–23 and 51–53, and the gap between them is not
     * filled here.
     */
    companion object {
        const val TYPE_RECHARGE = 11 //充值
        const val USER_CANCEL = 12//用户撤单
        const val MANUAL_DEPOSIT = 13//手动充值
        const val SYSTEM_CANCEL = 14//系统撤单
        const val SETTLEMENT = 15//结算
        const val CANCEL_DEPOSIT = 16//撤单手续费
        const val RECHARGE_COUPON = 17//充值卷
        const val REGISTER_COUPON = 18//注册卷
        const val FISSION_COUPON = 19//裂变奖金
        const val PLAY_GIVING = 20//彩分销量赠送
        const val REBATE_LEVEL1 = 21//老用户回馈
        const val REBATE_LEVEL2 = 22//一级返利
        const val REBATE_LEVEL3 = 23//二级返利
        const val DEPOSIT = 51//充值
        const val BUY = 52
        const val MANUAL_EXIT = 53//手动出款
    }

    val updateFormatTime:String
        get(){
            // Multiplying by 1000 turns seconds into the millisecond value formatTime receives,
            // e.g. 1700000000 becomes 1700000000000; an unset time of 0 stays 0.
            return (updateTime * 1000).formatTime(FORMAT_PATTERN)
        }
}
