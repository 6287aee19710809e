/*
 * Holds a Gson-mapped snapshot of one game table: order code, bet and win totals, desk, online
 * count, status and round index. Raw flags are turned into booleans by computed getters. The game
 * counts as over only when the status string is exactly "1". The pot limit counts as exceeded only
 * when the overflow flag equals 1, so a missing (null) flag reads as not exceeded.
 */
package com.renbeto.common.entity

import com.google.gson.annotations.SerializedName

class TpGameStatusInfo {
    /**
     * 游戏是否结束
     */
    val isGameOver: Boolean
        get() = gameStatus == "1"
    /**
     * 游戏订单号
     */
    @SerializedName("sOrderCode")
    val orderNumber: String = ""
    /**
     * 当前投注空投金额
     */
    @SerializedName("fAmountTotal")
    var totalAmount: Double = 0.0
    /**
     * 当前投注总金额
     */
    @SerializedName("fBuyTotal")
    var totalBuyAmount: Double = 0.0
    /**
     * 投注开奖总金额
     */
    @SerializedName("fWinTotal")
    var winTotalAmount: Double = 0.0
    /**
     * 游戏桌台ID
     */
    @SerializedName("iDeskID")
    val deskId: String = ""
    /**
     * 当前桌台在线人数
     */
    @SerializedName("iHumanCount")
    val playerCount: String = ""
    /**
     * 游戏状态
     */
    @SerializedName("iStatus")
    val gameStatus: String = ""
    /**
     * 代表桌台现在游戏第几期
     */
    @SerializedName("iCurIndex")
    val sequenceIndex: String = ""
    /**
     * 开局保底投注金额
     */
    @SerializedName("fBootAmount")
    var bootAmount: Double = 0.0
    /**
     * 是否超出投注上限
     */
    @SerializedName("iPotLimitOverflow")
    var isBeyondPotLimitStatus: Int? = null

    /**
     * 是否超出投注上限
     */
    val isBeyondPotLimit: Boolean
        get() = isBeyondPotLimitStatus == 1
    /**
     * Optional hint text for the betting limit; it stays null when the response has no sHint
     * field.
     */
    @SerializedName("sHint")
    var limitAmountTips: String? = null
}
