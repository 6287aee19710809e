/*
 * Carries a game desk's limits and hint text as strings read by Gson, and converts the buy-in
 * bounds to numbers when they are asked for.
 */
package com.renbeto.common.entity

import com.google.gson.annotations.SerializedName

class GameDeskLimitInfo {
    @SerializedName("sSubName")
    val tipsTitle:String = ""

    @SerializedName("sHint")
    val tipsDesc:String = ""

    @SerializedName("fBootAmount")
    val bootAmount:String = ""

    @SerializedName("iMaxBlinds")
    val maxBlinds:String = ""

    @SerializedName("fChaalLimit")
    val maxChaals:String = ""

    @SerializedName("fPotLimit")
    val maxAmount:String = ""

    @SerializedName("fBuyMin")
    val minBuyAmount:String = ""

    @SerializedName("fBuyMax")
    val maxBuyAmount:String = ""


    /**
     * Falls back to def when the text is not a number. For example, "" or "abc" gives 0.0, so a
     * missing limit reads as zero instead of throwing.
     */
    private fun stringToDouble(doubleStr: String, def: Double = 0.0): Double {
        return doubleStr.toDoubleOrNull() ?: def
    }

    fun getMaxBuyAmountValue():Double {
       return stringToDouble(maxBuyAmount)
    }

    fun getMinBuyAmountValue():Double {
        return stringToDouble(minBuyAmount)
    }
}
