/*
 * Carries an order reply read by Gson: the order code, a payment URL and the payment-side order
 * number.
 */
package com.renbeto.common.entity

import com.google.gson.annotations.SerializedName

class CashInOutResponse {

    @SerializedName("sOrderCode")
    val orderNumber: String = ""

    @SerializedName("sPayUrl")
    val payUrl: String = ""

    @SerializedName("sPayOrder")
    val pay3rdOrderNumber: String = ""
}
