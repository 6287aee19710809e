/*
 * Extends the list request with an optional iType filter that stays null unless a caller sets it.
 */
package com.renbeto.common.entity.request

import com.renbeto.base.entity.ListDataRequest
import com.google.gson.annotations.SerializedName

class SharedRewardListBody(userId: String) : ListDataRequest(userId) {
    @SerializedName("iType")
    var filterType: Int? = null
}
