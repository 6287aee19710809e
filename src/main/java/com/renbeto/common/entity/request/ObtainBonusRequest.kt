/*
 * Body with the inherited iUserID, an optional sKey passed in, and an optional KID assigned after
 * construction.
 */
package com.renbeto.common.entity.request

import com.google.gson.annotations.SerializedName

class ObtainBonusRequest(userId: String, @SerializedName("sKey") private val idKey: String? = null) : PostWithUserId(userId = userId) {

    @SerializedName("KID")
    var upgradeBonusId: String? = null
}
