/*
 * Deposit body carrying a channel code, an amount and a fee (fGST) as strings; the fields are
 * private and fixed at construction, yet Gson still writes them.
 */
package com.renbeto.common.entity.request

import com.google.gson.annotations.SerializedName

class Deposit3rdRequest(userId: String,
                        @SerializedName("sChannelCode")
                        private val channelCode: String,
                        @SerializedName("fAmount")
                        private val amount: String,
                        @SerializedName("fGST")
                        private val fee: String) : PostWithUserId(userId)
