/*
 * Gson-mapped balance query result; isAbleReward holds only when iCoinChange is 1, and
 * isQueryBalanceOnly defaults to false.
 */
package com.renbeto.common.entity.home

import com.google.gson.annotations.SerializedName

class QueryGameBalanceResult {

    // 1: 可领取，-1：不可领取；
    @SerializedName("iCoinChange")
    val exchangedCoinStatus = -1

    //当前游戏余额
    @SerializedName("fCoin")
    val balance = ""

    var isQueryBalanceOnly = false

    val isAbleReward: Boolean
        get() = exchangedCoinStatus == 1
}
