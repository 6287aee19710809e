/*
 * Sends a single product code as sProductCode for a price-information request.
 */
package com.renbeto.common.entity.request

import com.google.gson.annotations.SerializedName

class ProductPriceInfoRequest(@SerializedName("sProductCode") val productCode: String)
