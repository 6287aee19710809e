/*
 * Holds one bank's name and code, which Gson reads from sName and sValue.
 */
package com.renbeto.common.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class BankInfoResult : Serializable {

    @SerializedName("sName")
    val bankName: String = ""

    @SerializedName("sValue")
    val bankCode: String = ""
}
