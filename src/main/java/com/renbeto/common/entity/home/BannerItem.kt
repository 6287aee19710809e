/*
 * Gson-mapped banner image; every read of imgUrl prepends the resource prefix from AppDataCache to
 * the stored path.
 */
package com.renbeto.common.entity.home

import app.util.AppDataCache

import com.google.gson.annotations.SerializedName

class BannerItem {

    @SerializedName("sImgPath")
    var imgUrl = ""
        get() = AppDataCache.getSpecialResourceUrl() + field

    @SerializedName("sImgMD5")
    val md5 = ""
}
