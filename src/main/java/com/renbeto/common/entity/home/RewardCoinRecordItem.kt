/*
 * Gson-mapped reward order record; the coin amount and creation time arrive as strings, empty by
 * default.
 */
package com.renbeto.common.entity.home

import com.google.gson.annotations.SerializedName

class RewardCoinRecordItem {

    @SerializedName("sOrderCode")
    val orderNumber = ""

    @SerializedName("sProductCode")
    val productCode = ""

    @SerializedName("fCoin")
    val coin = ""

    @SerializedName("dCreate")
    val time = ""
}
