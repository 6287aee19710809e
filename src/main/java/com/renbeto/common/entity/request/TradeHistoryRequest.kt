/*
 * The user's trade history list request, which can be narrowed by an order code.
 */
package com.renbeto.common.entity.request

import com.google.gson.annotations.SerializedName
import com.renbeto.base.entity.ListDataRequest

class TradeHistoryRequest(userId: String) : ListDataRequest(userId) {

    /**
     * null until an order code is set.
     */
    @SerializedName("sOrderCode")
    var orderNumber: String? = null
}
