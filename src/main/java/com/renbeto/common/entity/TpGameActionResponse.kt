/*
 * Reply to a game action as Gson maps it: the next sequence index, the game-over code, the cards
 * string and the pot total.
 */
package com.renbeto.common.entity

import com.google.gson.annotations.SerializedName

class TpGameActionResponse {
    @SerializedName("iNextIndex")
    var nextSequenceIndex = 0
        private set

    @SerializedName("iGameOver")
    var gameStatus: Int? = null
        private set

    /**
     * True only for code 1, so a missing key (null) or any other value means the game goes on.
     */
    val isGameOver get() = gameStatus == 1

    @SerializedName("sPoker")
    var pokers: String? = null
        private set

    @SerializedName("fAmountTotal")
    var totalAmount = zeroDouble
        private set

}
