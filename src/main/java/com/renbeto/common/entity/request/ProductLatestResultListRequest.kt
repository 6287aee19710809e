/*
 * Body carrying only sProductCode, with no user id field.
 */
package com.renbeto.common.entity.request

import com.google.gson.annotations.SerializedName

class ProductLatestResultListRequest(@SerializedName("sProductCode")
                                     val productCode: String)
