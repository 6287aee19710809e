/*
 * Gson-mapped round limits for blind and chaal play, which only deserialization can set.
 */
package com.renbeto.common.entity

import com.google.gson.annotations.SerializedName

class TpExtraTipInfo {
    //闷玩最大圈数
    @SerializedName("iMaxBlind")
    var maxBlinds:Int = 0
        private set
    //看牌最大圈数
    @SerializedName("iMaxChaal")
    var maxChaalCount:Int = 0
        private set
}
