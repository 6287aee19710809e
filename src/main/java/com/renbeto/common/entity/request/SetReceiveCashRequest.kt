/*
 * Sends the user id with payee details, which are a name, email, mobile number, bank account
 * number and IFSC code. It also sends a type that defaults to 1 and an optional remark that stays
 * null unless given.
 */
package com.renbeto.common.entity.request

import com.google.gson.annotations.SerializedName

class SetReceiveCashRequest(
        userId: String,
        @SerializedName("sUserName") val userName: String,
        @SerializedName("sEMail") val email: String,
        @SerializedName("sMobileNum") val phoneNumber: String,
        @SerializedName("sBankNum") val bankCardNum: String,
        @SerializedName("sIFSCCode") val ifscCode: String,
        @SerializedName("iType") val type: Int = 1,
        @SerializedName("sRemark") val remarkInfo:String? = null) : PostWithUserId(userId) {

}
