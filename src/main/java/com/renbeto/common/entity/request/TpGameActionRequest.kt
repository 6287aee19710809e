package com.renbeto.common.entity.request

import com.google.gson.annotations.SerializedName
import com.renbeto.common.entity.Player

/**
 * money and times go only with a bet; a bet with times is a show.
 */
class TpGameActionRequest(@SerializedName("iDeskID") val deskId: String,
                          @SerializedName("iIndex") val actionId: Int,
                          @SerializedName("fMoney") val money: Double? = null,
                          @SerializedName("iTimes") val times: Int? = null) {

    /** The acting player travels with the request as its extra; it is not sent. */
    @Transient
    var curActionPlayer: Player? = null

    val isShowAction: Boolean
        get() = times != null
}
