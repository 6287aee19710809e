/*
 * Sends a product code and a batch as sProductCode and sProductBatch.
 */
package com.renbeto.common.entity.request

import com.google.gson.annotations.SerializedName

class ProductResultRequest(
        @SerializedName("sProductCode") val productCode: String,
        @SerializedName("sProductBatch") val productBach: String
)
