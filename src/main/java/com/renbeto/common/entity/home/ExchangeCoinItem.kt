/*
 * Gson-mapped coin exchange record whose display name is masked before it is shown.
 */
package com.renbeto.common.entity.home

import com.google.gson.annotations.SerializedName

class ExchangeCoinItem {

    @SerializedName("iUserID")
    val userId = ""

    @SerializedName("sAccount")
    val userName = ""

    @SerializedName("fMoney")
    val rewardCoin = ""


    /**
     * Keeps only the last three characters behind "***", so "abcdefg" shows "***efg", while "ab"
     * shows "***ab" and an empty name stays empty.
     */
    val showMaskUserName: String
        get() {
            return if (userName.isNotEmpty()) {
                userName.run {
                    val maskStartIndex = 3
                    return@run if (this.length > maskStartIndex) {
                        "***" + userName.substring(this.length - maskStartIndex, this.length)
                    } else {
                        "***$userName"
                    }
                }
            } else userName
        }
}
