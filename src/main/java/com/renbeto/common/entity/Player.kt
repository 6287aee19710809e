/*
 * Holds one seat's state in a card round. Gson fills the server fields, while pokerStatus, action,
 * curRoundAmount and headIconRes are set locally. Server flags arrive as strings where "1" means
 * true, and counts that fail to parse become 0. Between rounds, resetFieldsExceptNameAndIcon
 * clears round data, and syncStatusLocalPlayers copies fresh server flags onto the locally kept
 * Player.
 */
package com.renbeto.common.entity

import app.util.UserSession
import com.renbeto.common.entity.home.getShowMaskAccountUserName
import com.google.gson.annotations.SerializedName

open class Player(var position: Position) {

    @SerializedName(value = "sUserName")
    var nickname: String = ""

    @SerializedName(value = "iIndex")
    val roundIndex = ""

    @SerializedName(value = "iAIShow")
    var robotShowStatus: Int = 0//机器人摊牌 0=没摊牌1=摊牌

    var curRoundAmount: Double = 0.0

    @SerializedName(value = "fAmount")
    var totalOrderAmount: Double = 0.0
        private set

    var headIconRes = -1

    /**
     * This is the local view of the cards; hadSeenPoker also accepts the server's seeStatus.
     */
    var pokerStatus = PokerStatus.BLIND
    var action: Action? = null

    @SerializedName(value = "sPoker")
    var pokers: String = ""

    @SerializedName(value = "iSee")
    var seeStatus: String = ""

    @SerializedName(value = "iPack")
    var packedStatus: String = ""

    @SerializedName(value = "iChaalTimes")
    var chaalCount: String = ""

    @SerializedName(value = "iBlindTimes")
    var blindCount: String = ""

    @SerializedName(value = "iWin")
    var winStatus: String = ""

    companion object {
        const val CUR_PLAYER_NAME_FLAG = "[iuserid]"
    }

    enum class Position(val sequenceIndex: Int) {
        RIGHT_TOP(1),
        RIGHT_BOTTOM(2),
        CENTER(3),
        LEFT_BOTTOM(4),
        LEFT_TOP(5)
    }

    enum class PokerStatus {
        BLIND, SEEN
    }

    enum class Action {
        PACKED, CHAAL, SHOW, SEE
    }

    private fun isRobotShow() = robotShowStatus == 1

    fun hadSeenPoker() = pokerStatus == PokerStatus.SEEN || seeStatus == "1"

    fun curUserIsPacked() = isCurrentUser() && isPacked()

    fun getShowNickname(): String {
        return if (isCurrentUser()) UserSession.getAccount() else nickname.getShowMaskAccountUserName()
    }

    fun getPokerList(): List<Int> = com.renbeto.common.entity.getPokerList(pokers)

    /**
     * Empty or non-numeric text gives 0, so isForceSee(3) becomes true once blindCount reaches
     * "3".
     */
    fun getBlindCountInt() = blindCount.toIntOrNull() ?: 0

    fun getChaalCountInt() = chaalCount.toIntOrNull() ?: 0

    /**
     * The CENTER seat always counts as the current user, whatever its nickname.
     */
    fun isCurrentUser() = nickname == CUR_PLAYER_NAME_FLAG || position == Position.CENTER

    fun isForceSee(maxBlindCount: Int) = getBlindCountInt() >= maxBlindCount

    /**
     * True when the server set robotShowStatus to 1, or when the chaal count has reached the
     * limit, e.g. "4" against 4.
     */
    fun isForceShow(maxOperateCount: Int) = isRobotShow() || getChaalCountInt() >= maxOperateCount

    fun isPacked() = packedStatus == "1"

    fun isWinner() = winStatus == "1"

    /**
     * Keeps position, nickname, headIconRes, roundIndex and totalOrderAmount; the cleared string
     * flags make isPacked, isWinner and hadSeenPoker false.
     */
    fun resetFieldsExceptNameAndIcon() {

        pokerStatus = PokerStatus.BLIND
        action = null
        curRoundAmount = 0.0

        pokers = ""
        blindCount = ""
        robotShowStatus = 0
        chaalCount = ""
        packedStatus = ""
        seeStatus = ""
        winStatus = ""
    }

    fun setPackedLocal() {
        packedStatus = "1"
    }

    /**
     * Copies from this Player into localPlayer, because inside with the unqualified names refer to
     * localPlayer. pokerStatus, action and curRoundAmount are left untouched.
     */
    fun syncStatusLocalPlayers(localPlayer: Player) {
        with(localPlayer) {
            blindCount = this@Player.blindCount
            chaalCount = this@Player.chaalCount
            robotShowStatus = this@Player.robotShowStatus
            packedStatus = this@Player.packedStatus
            pokers = this@Player.pokers
            seeStatus = this@Player.seeStatus
            winStatus = this@Player.winStatus
        }
    }

    override fun toString(): String {
        return "Player(position=$position, nickname='$nickname, )"
    }


}
