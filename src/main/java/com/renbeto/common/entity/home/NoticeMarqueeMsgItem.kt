/*
 * Gson-mapped scrolling notice; showContent swaps every "^" for an apostrophe, so "it^s" displays
 * as "it's".
 */
package com.renbeto.common.entity.home

import com.google.gson.annotations.SerializedName

class NoticeMarqueeMsgItem(
    //消息id
    @SerializedName("KID") val id: String,
    //滚动消息内容
    @SerializedName("sContent") val marqueeMsgContent: String
) {

    val showContent: String
        get() {
            return if (marqueeMsgContent.contains("^")) marqueeMsgContent.replace("^", "'") else marqueeMsgContent
        }
}
