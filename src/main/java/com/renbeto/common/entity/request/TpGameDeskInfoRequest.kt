/*
 * Asks for desk info by product and sub code; the body carries no user id.
 */
package com.renbeto.common.entity.request

import com.google.gson.annotations.SerializedName

class TpGameDeskInfoRequest(@SerializedName("sProductCode") val productCode: String,
                            @SerializedName("sSubCode") val subCode: String)
