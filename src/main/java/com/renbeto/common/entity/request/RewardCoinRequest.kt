/*
 * Sends a coin amount as a string in fCoin, along with the user id.
 */
package com.renbeto.common.entity.request

import com.google.gson.annotations.SerializedName

class RewardCoinRequest(@SerializedName("fCoin") val coin: String, userId: String) : PostWithUserId(userId)
