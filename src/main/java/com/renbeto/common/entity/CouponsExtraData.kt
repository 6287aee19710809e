/*
 * Holds the coupon tips text that Gson reads from the sTips key.
 */
package com.renbeto.common.entity

import com.google.gson.annotations.SerializedName

class CouponsExtraData {

    @SerializedName("sTips")
    val couponTips: String = ""
}
