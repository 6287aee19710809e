/*
 * Gson-mapped small game settings with helpers for its coin list and coin cap.
 */
package com.renbeto.common.entity.home

import com.google.gson.annotations.SerializedName

class SmallGameItem {

    @SerializedName("sCode")
    val code = ""

    @SerializedName("sName")
    val gameTabName = ""

    @SerializedName("iStatus")
    val status = -1

    @SerializedName("sCoin")
    val coins = ""

    @SerializedName("iDayTimes")
    val timesOfDay = -1

    @SerializedName("iMaxCoin")
    val maxCoin = -1

    @SerializedName("sWhatsapp")
    val contactType = ""

    @SerializedName("sOnlineUrl")
    val onlineUrl = ""

    @SerializedName("sADUrl")
    val adUrl = ""

    @SerializedName("sRemark")
    val remark = ""

    @SerializedName("dCreate")
    val createTime = ""

    @SerializedName("dModified")
    val modifiedTime = ""

    /**
     * Splits the comma-separated coins string, so "10,20,50" gives three entries; a single value
     * with no comma, or an empty string, gives null.
     */
    fun getCoinArray(): Array<String>? {
        return coins.run {
            if (contains(",")) split(",").toTypedArray() else null
        }
    }


    /**
     * True only when maxCoin is positive and the total has not passed it: with maxCoin 100, a
     * total of 100 gives true and 101 false.
     */
    fun isMaxPrizesLimit(currentTotalCoin: Int): Boolean {
        return maxCoin > 0 && currentTotalCoin <= maxCoin
    }
}
