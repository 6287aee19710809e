/*
 * Holds a user's bank card details as Gson reads them from keys such as sBankNum, and works out
 * display and status checks from them. Code outside the class cannot assign the card type or the
 * name-edit status, but Gson can still set them by reflection, and the withdraw password status
 * stays writable. The three checks each test one of these integer flags, and maskBankCardNumber
 * builds the masked number shown to users.
 */
package com.renbeto.common.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class BankCardInformation(
    @SerializedName("sUserName") val userName: String,
    @SerializedName("sEMail") val email: String,
    @SerializedName("sMobileNum") val phoneNumber: String,
    @SerializedName("sBankCode") val bankCode: String,
    @SerializedName("sBankName") val bankName: String,
    @SerializedName("sBankNum") val bankCardNum: String,
    @SerializedName("sIFSCCode") val ifscCode: String
) : Serializable {

    @SerializedName("iType")
    var cardType: Int = 0
        private set

    @SerializedName("iDisableName")
    var editNameStatus: Int = 0
        private set

    @SerializedName("iHaveWithdrawPwd")
    var setWithdrawPwdStatus: Int = 0

    /**
     * Keeps the first and last four characters, so 1234567812345678 becomes "1234 **** **** 5678".
     * A number of four or fewer characters comes back unmasked, and an empty one gives an empty
     * string.
     */
    val maskBankCardNumber: String
        get() {
            var maskNum = ""
            bankCardNum.let {
                val len = it.length
                when {
                    len <= 0 -> return ""
                    len > 4 -> {
                        val start = it.substring(0, 4)
                        val end = it.substring(len - 4, len)
                        maskNum = start + " **** **** " + end
                    }
                    else -> {
                        return bankCardNum
                    }
                }
            }
            return maskNum
        }

    fun isBindCard(): Boolean {
        // Any nonzero type counts as bound, not only 1.
        return cardType != 0
    }

    fun isDisableEditName(): Boolean {
        // Only the value 1 counts; any other value reads as false, as in isSetWithdrawPassword.
        return editNameStatus == 1
    }

    fun isSetWithdrawPassword(): Boolean {
        return setWithdrawPwdStatus == 1
    }
}
