/*
 * Sends a type code as iType, which defaults to 3 when none is given.
 */
package com.renbeto.common.entity.request

import com.google.gson.annotations.SerializedName

class QueryBankInfoRequest(
        @SerializedName("iType") val type: Int = 3) {
}
