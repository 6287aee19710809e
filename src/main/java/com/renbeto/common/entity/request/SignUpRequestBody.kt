/*
 * The sign-up request body; Gson writes each property under its SerializedName key.
 */
package com.renbeto.common.entity.request

import com.google.gson.annotations.SerializedName

/**
 * channelName is sent as sRegFrom.
 */
class SignUpRequestBody(@SerializedName("sAccount") val account: String,
                        @SerializedName("sPassword") val password: String,
                        @SerializedName("sMobileNum") val phone: String,
                        @SerializedName("sInviteCode") val inviteCode: String,
                        @SerializedName("sRegFrom") val channelName: String)
