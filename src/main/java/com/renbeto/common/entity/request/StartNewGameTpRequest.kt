/*
 * The request that starts a new game for a product and sub code, with players and a buy-in.
 */
package com.renbeto.common.entity.request

import com.google.gson.annotations.SerializedName

/**
 * The buy-in is sent as fBuyIn, a Double.
 */
class StartNewGameTpRequest(userId: String,
                            @SerializedName("PlayerList") val players: List<RequestTpGamePlayer>,
                            @SerializedName("fBuyIn") val buyIn: Double,
                            @SerializedName("sProductCode") val productCode: String,
                            @SerializedName("sSubCode") val subCode: String
) : PostWithUserId(userId)
