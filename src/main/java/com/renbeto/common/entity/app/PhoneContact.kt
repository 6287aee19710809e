/*
 * Gson-mapped contact entry pairing a name with a phone number, both empty by default.
 */
package com.renbeto.common.entity.app

import com.google.gson.annotations.SerializedName

class PhoneContact {

    @SerializedName("sName")
    var name = ""

    @SerializedName("sTelNum")
    var phoneNumber = ""
}
