/*
 * The request that starts a new game for a product with a player list.
 */
package com.renbeto.common.entity.request

import com.google.gson.annotations.SerializedName

/**
 * The user id goes to PostWithUserId.
 */
class StartNewGameABRequest(userId: String,
                            @SerializedName("PlayerList") val players: List<RequestTpGamePlayer>,
                            @SerializedName("sProductCode") val productCode: String
) : PostWithUserId(userId)
