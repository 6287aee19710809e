/*
 * Bank card binding request: inherited user id plus holder name, email, phone, card number, IFSC
 * code and withdrawal password.
 */
package com.renbeto.common.entity.request

import com.google.gson.annotations.SerializedName

class BindBankCardRequest(userId: String,
                          @SerializedName("sUserName")
                          val userName: String,
                          @SerializedName("sEMail") val email: String,
                          @SerializedName("sMobileNum") val phoneNumber: String,
                          @SerializedName("sBankNum") val bankCardNum: String,
                          @SerializedName("sIFSCCode") val ifscCode: String,
                          @SerializedName("sWithdrawPwd") val withdrawalPwd: String) :
    PostWithUserId(userId) {
    /**
     * Bank code and name are set after construction; if never set they are sent as empty strings,
     * not omitted.
     */
    @SerializedName("sBankCode")
    var bankCode = ""
    @SerializedName("sBankName")
    var bankName = ""
}
