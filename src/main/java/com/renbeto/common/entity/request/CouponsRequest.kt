/*
 * Coupon list request extending ListDataRequest with an optional iStatus filter, which stays null
 * until set.
 */
package com.renbeto.common.entity.request

import com.renbeto.base.entity.ListDataRequest
import com.google.gson.annotations.SerializedName

class CouponsRequest(userId: String) : ListDataRequest(userId) {
    @SerializedName("iStatus")
    var filterType: Int? = null
}
