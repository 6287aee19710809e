/*
 * Holds the status of one A/B game round, read by Gson from keys such as sPoker, sResult and
 * iGameOver. It turns the raw result text and game-over flag into the plain values that callers
 * branch on.
 */
package com.renbeto.common.entity

import com.google.gson.annotations.SerializedName

class GameABStatusInfo {

    @SerializedName("sPoker")
    val pokers = ""

    @SerializedName("iCountdown")
    var countdownTimeSeconds:Long = 0L

    @SerializedName("iWinAmount")
    val winAmount = ""

    @SerializedName("iDeskID")
    val deskId = ""

    @SerializedName("iNextRound")
    val roundCount = ""

    @SerializedName("iGameOver")
    val gameOverStatus = -1

    @SerializedName("sResult")
    val result = ""

    fun getPokerList():List<Int>{
        return getPokerList(pokers)
    }

    /**
     * 1表示A赢
     * 2表示B赢
     */
    fun getResultType() = if(result == "A"){
        1
    }else{
        2
    }

    fun isGameOver():Boolean{
        // Only 1 counts as over, so the default -1 reads as still running when iGameOver is
        // absent.
        return gameOverStatus == 1
    }
}
