package com.renbeto.common.entity

import com.google.gson.annotations.SerializedName

/**
 * 赠送余额折扣描述
 */
class DiscountDescInfo {
    /**
     * 内容
     */
    @SerializedName("sHtmlText")
    val content: String = ""
}
