/*
 * Holds an image's relative name and MD5 as read by Gson, and builds the image path by passing the
 * relative name through splicePathUrl.
 */
package com.renbeto.common.entity

import app.settings.splicePathUrl

import com.google.gson.annotations.SerializedName

class NetImageItem {

    @SerializedName("sImgPath")
    val relativeImageName = ""

    @SerializedName("sImgMD5")
    val md5 = ""

    fun getImagePath():String{
        return relativeImageName.splicePathUrl()
    }

    override fun toString(): String {
        return "NetImageItem(relativeImageName='$relativeImageName', md5='$md5')"
    }
}
