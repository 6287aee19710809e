package com.renbeto.common.entity.request

import com.google.gson.annotations.SerializedName
import com.renbeto.base.entity.ListDataRequest

class WithdrawListBody(userId: String) : ListDataRequest(userId) {

    /**
     * The order status filter: the checked radio's index in the filter sheet, null for all.
     */
    @SerializedName("iStatus")
    var status: Int? = null
}
