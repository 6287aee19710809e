/*
 * Sends one channel id, held as a string, under the iChannelID key.
 */
package com.renbeto.common.entity.request

import com.google.gson.annotations.SerializedName

class QueryBankUpiInfoRequest (
    @SerializedName("iChannelID") private val channelId: String
)
