/*
 * Holds one player's result from the A/B game response. isWinner is true only when the win status
 * text is exactly "1", so an empty string or any other value counts as not winning.
 */
package com.renbeto.common.entity

import com.google.gson.annotations.SerializedName

class GameABResponsePlayer {
    @SerializedName("sUserName")
    val playerName: String = ""

    @SerializedName("iWin")
    val winStatus: String = ""

    @SerializedName("iIndex")
    val roundIndex: String = ""

    @SerializedName("fAmountA")
    var amountA: Double = 0.0
        private set

    @SerializedName("fAmountB")
    var amountB: Double = 0.0
        private set

    /*获取是否win的boolean值*/
    val isWinner: Boolean
        get() = winStatus == "1"
}
