package com.renbeto.common.entity.request

import com.google.gson.annotations.SerializedName
import com.renbeto.common.entity.Player

class TpGameStatusRequest(@SerializedName("iDeskID") val deskId: String, userId: String) : PostWithUserId(userId) {

    @SerializedName("iIndex")
    var roundIndex: String? = null

    /** The player the status is asked for travels with the request as its extra; it is not sent. */
    @Transient
    var requestPlayer: Player? = null
}
