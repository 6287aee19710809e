/*
 * Order history list request with four optional, mutable filters: product code, batch, status and
 * win flag.
 */
package com.renbeto.common.entity.request

import com.renbeto.base.entity.ListDataRequest
import com.google.gson.annotations.SerializedName

class OrderHistoryRecordsRequest(userId: String) : ListDataRequest(userId) {

    @SerializedName("sProductCode")
    var productCode: String? = null

    @SerializedName("sProductBatch")
    var productBatch: String? = null

    @SerializedName("iStatus")
    var orderStatus: Int? = null

    @SerializedName("iWin")
    var isWin: Int? = null


    /**
     * Clears only these four filters back to null; anything set through ListDataRequest stays
     * untouched.
     */
    fun resetParams() {
        productCode = null
        productBatch = null
        orderStatus = null
        isWin = null
    }

}
