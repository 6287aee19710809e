/*
 * Represents one feedback entry and its reply as sent by the server, and derives the texts the
 * list shows for it. Each status code maps to a localized label and a color resource. Unknown
 * codes get an empty label but the processing color. Times arrive in seconds and are converted to
 * milliseconds before they are formatted with FORMAT_PATTERN.
 */
package com.renbeto.common.entity

import androidx.annotation.ColorRes
import app.res.R
import app.settings.formatTime
import app.settings.getLocalizedString
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FeedbackListItem(
    /**
     * 当前反馈的id
     */
    @SerializedName("KID")
    val id: Int,

    /**
     * 内容
     */
    @SerializedName("sContent")
    val content: String,

    /**
     * 回复
     */
    @SerializedName("sReply")
    val replyContent: String,

    /**
     * 处理状态
     */
    @SerializedName("iStatus")
    val status: Int,


    /**
     * 反馈时间，秒级时间戳
     */
    @SerializedName("dCreate")
    var feedbackTime: Long = 0,

    /**
     * 回复时间，秒级时间戳
     */
    @SerializedName("dModified")
    var replyTime: Long = 0
) : Serializable {

    /**
     * 如果内容中有特殊符号^ 则替换为'
     */
    fun getShowContentText(): String {
        // Every ^ is replaced, not only the first. The contains check only skips building a new
        // string when none is present.
        return if (content.contains("^")) content.replace("^", "'") else content
    }

    /**
     * 根据不同的状态，获取不同的状态描述
     */
    fun getStatusText(): String {
        return when (status) {
            RESPONSE_PROCESSING -> {
                getLocalizedString(R.string.processing)
            }
            RESPONSE_PROCESSED -> {
                getLocalizedString(R.string.processed)
            }
            else -> {
                ""
            }
        }
    }

    /**
     * 根据不同的状态，获取不同的颜色
     */
    @ColorRes
    fun getStatusTextColor(): Int {
        return when (status) {
            RESPONSE_PROCESSING -> R.color.yellow_ff8a00
            RESPONSE_PROCESSED -> R.color.color_00f2bf
            else -> R.color.yellow_ff8a00
        }
    }

    /**
     * 格式化为界面显示的时间
     */
    private fun formatReadTime(timeInMillSeconds: Long): String {
        return timeInMillSeconds.formatTime(FORMAT_PATTERN)
    }

    /**
     * 获取UI显示的反馈时间
     */
    fun getFeedbackTimeReadable(): String {
        // feedbackTime is in seconds, so 1,000 becomes 1,000,000 ms. A zero time still gets
        // formatted rather than hidden.
        return formatReadTime(feedbackTime * 1000)
    }

    /**
     * 获取UI显示的回复时间
     */
    fun getReplyTimeReadable(): String {
        // Same seconds-to-milliseconds step as the feedback time, applied to replyTime.
        return formatReadTime(replyTime * 1000)
    }

    companion object {
        /**
         * 状态 0处理中
         */
        const val RESPONSE_PROCESSING = 0

        /**
         * 状态 1已处理
         */
        const val RESPONSE_PROCESSED = 1

        /**
         * hh is the 12-hour clock and aa is the AM/PM marker, so an afternoon time reads like
         * 03:15 PM.
         */
        const val FORMAT_PATTERN: String = "dd/MM/yyyy hh:mm aa"
    }
}
