/*
 * A message read by Gson whose display getters prepare stored text and time for showing: carets
 * become apostrophes and the timestamp is formatted.
 */
package com.renbeto.common.entity

import app.settings.formatTime

import com.google.gson.annotations.SerializedName

class MessageItem(
    @SerializedName("KID")
    val id: Int,

    @SerializedName("iType")
    val type: Int,

    @SerializedName("sContent")
    val content: String,

    @SerializedName("sTitle")
    val title: String,

    @SerializedName("dModified")
    val time: Long = 0L
) {

    companion object {
        const val FORMAT_PATTERN = "dd/MM/yyyy hh:mm aa"
    }

    /**
     * Every ^ becomes an apostrophe, so "it^s" turns into "it's". The empty check only skips work,
     * because text without ^ passes through unchanged.
     */
    private fun getHandleText(rawText: String):String{
       return if(rawText.isNotEmpty() && rawText.contains("^")){
            rawText.replace("^","\'")
        }else{
            rawText
        }
    }

    val showContent:String
        get() = getHandleText(content)

    val showTitle:String
        get() = getHandleText(title)

    val messageFormatTime: String
        get() = (time*1000).formatTime(FORMAT_PATTERN)
}
