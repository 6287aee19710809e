package com.renbeto.common.entity.request

import com.google.gson.annotations.SerializedName

/**
 * The sign-up form; an empty invite code is sent as "".
 */
class SignUpRequestBody(@SerializedName("sAccount") val account: String,
                        @SerializedName("sPassword") val password: String,
                        @SerializedName("sMobileNum") val phoneNumber: String,
                        @SerializedName("sInviteCode") val inviteCode: String,
                        @SerializedName("sRegFrom") val channelName: String)
