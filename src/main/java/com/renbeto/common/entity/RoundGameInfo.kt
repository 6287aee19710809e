/*
 * Holds one round of the card game as Gson fills it from JSON: the countdown, two kept indexes,
 * the player count, the next sequence index, the pot total and several values that arrive as
 * strings. The setters are private, so the values come only from deserialization. The two
 * is-methods test a seat index against the kept indexes and the packed list.
 */
package com.renbeto.common.entity

import com.google.gson.annotations.SerializedName

/**
 * Shared default for the Double fields in this package, used here, in SharedRewardDetail and in
 * TpGameActionResponse.
 */
const val zeroDouble = 0.0

class RoundGameInfo {
    @SerializedName("iCountdown")
    var countdownTimeSeconds: Long = 0
        private set

    @SerializedName("iKeepIndex")
    var keepIndex: Int = 0
        private set

    @SerializedName("iKeepIndex1")
    var keepIndex2: Int = 0
        private set

    @SerializedName("iHumanCount")
    var playerCount: Int = 0
        private set

    @SerializedName("iDIndex")
    var showDIndex: Int = 0
        private set

    @SerializedName("iNextIndex")
    var startSequenceIndex: Int = 0
        private set

    @SerializedName("fAmountTotal")
    var totalAmount: Double = zeroDouble
        private set

    @SerializedName("sPoker")
    val pokerStr = ""

    @SerializedName("iNextRound")
    val roundCount = ""

    @SerializedName("iDeskID")
    val deskId = ""

    @SerializedName("iUserID")
    val userId = ""

    @SerializedName("sPackIndex")
    val packedIndexes = ""

    @SerializedName("sOrderCode")
    val orderNo = ""

    //闷玩最大圈数
    @SerializedName("iMaxBlind")
    val maxBlindCount = -1

    //看牌最大圈数
    @SerializedName("iMaxChaal")
    val maxRoundCount = -1

    /**
     * Both getters return the raw field, so -1 remains when the JSON had no limit key.
     */
    fun getCompareMaxBlindCount() = maxBlindCount
    fun getCompareMaxRoundCount() = maxRoundCount

    /**
     * Null when pokerStr is empty or not an integer; "12" gives 12.
     */
    val pokerValue get() = pokerStr.toIntOrNull()

    /**
     * True when either kept index equals roundIndex; with both left at the default 0, index 0
     * matches.
     */
    fun isKeepWinIndex(roundIndex: Int) = keepIndex == roundIndex || keepIndex2 == roundIndex

    //packedIndexes 可能是逗号分隔的多个位置
    fun isPackedIndex(roundIndex: Int): Boolean {
        val str = roundIndex.toString()
        // With commas present, tokens must match exactly, so "3,13" with index 1 gives false; an
        // empty string always gives false because the index text is never empty.
        return if (packedIndexes.contains(",")) packedIndexes.split(",").any { it == str }
        else packedIndexes.contains(str)
    }
}
