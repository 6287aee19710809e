/*
 * Product info body: the product code as sProductCode plus the inherited iUserID.
 */
package com.renbeto.common.entity.request

import com.google.gson.annotations.SerializedName

class ProductInfoRequest(userId: String,
                         @SerializedName("sProductCode") val productCode: String
) : PostWithUserId(userId)
