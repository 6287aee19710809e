/*
 * Holds one bonus record parsed from JSON by Gson, and its status field drives every display
 * helper. The helpers pick the time label and timestamp, the button text, the accent color and the
 * flag image name from the status. Timestamps arrive in seconds and are turned into milliseconds
 * before they are formatted with FORMAT_PATTERN. A status outside the three constants gives an
 * empty string or the gray color.
 */
package com.renbeto.common.entity.vip

import android.content.Context

import androidx.annotation.ColorRes

import app.res.R
import app.settings.formatTime
import app.settings.getLocalizedString

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 优惠奖金的 Items
 */
class QueryBonusResultItem : Serializable {

    /**
     * The status constants are compared against status, and the type constants match the values
     * expected in bonusType.
     */
    companion object {

        /**
         * 优惠奖金 - 未领取状态
         */
        const val STATUS_BONUS_NOT_OBTAIN: Int = 0
        /**
         * 优惠奖金 - 已领取状态
         */
        const val STATUS_BONUS_ALREADY_OBTAIN: Int = 1
        /**
         * 优惠奖金 - 已失效状态
         */
        const val STATUS_BONUS_INVALID: Int = 2

        /**
         * 升极奖金类型
         */
        const val BONUS_TYPE_OF_UPGRADE: Int = 1
        /**
         * 周俸禄奖金类型
         */
        const val BONUS_TYPE_OF_WEEKLY: Int = 2
        /**
         * 活动礼金奖金类型
         */
        const val BONUS_TYPE_OF_ACTIVITY: Int = 3
    }

    @SerializedName("sKey")
    val idKey: String = ""


    @SerializedName("iYear")
    val year: String = ""


    @SerializedName("iWeek")
    val week: String = ""


    @SerializedName("sOrderCode")
    val orderNumber: String = ""


    /**
     * The amount is kept as the text the server sends, and it is a var so it can be replaced after
     * parsing.
     */
    @SerializedName("fMoney")
    var bonusAmount: String = ""


    @SerializedName("fNeedQty")
    val buyQuantity: String = ""

    @SerializedName("iVIP")
    val vipLevelNum: Int = 0


    /**
     * The default -1 matches no status constant, so if iStatus is missing every status-based
     * helper takes its fallback branch.
     */
    @SerializedName("iStatus")
    var status: Int = -1


    /**
     * 优惠奖励类型
     */
    @SerializedName("iType")
    var bonusType: Int = -1


    /**
     * 包含优惠类型
     */
    @SerializedName("sBonusName")
    val bonusName: String = ""


    @SerializedName("sRemark")
    val remarkInfo: String = ""


    /**
     * @return 接口返回的时间戳转成标准的时间信息 的字符串
     */
    private fun getFormatTime(timeInSeconds: Long): String {
        // Seconds become milliseconds before formatting, for example 60 becomes 60000.
        return (timeInSeconds * 1000).formatTime(FORMAT_PATTERN)
    }


    /**
     * 领取时间 = 领取
     * 创建时间 = 未领取
     * 过期时间 = 已失效
     */
    @SerializedName("dCreate")
    val createTime: Long = 0L// 创建时间


    @SerializedName("dExpired")
    val expireTime: Long = 0L// 过期时间


    @SerializedName("dModified")
    var lastModifyTime: Long = 0L


    /**
     * True only for status 0, which means the bonus can still be claimed.
     */
    fun hasBonus() = (status == STATUS_BONUS_NOT_OBTAIN)


    fun isInvalid() = (status == STATUS_BONUS_INVALID)


    /**
     * 根据 状态 显示不同文字格式的 时间
     */
    fun getFormatTimeByStatus(context: Context): String {
        // Each status uses its own timestamp: 0 uses createTime, 1 uses lastModifyTime and 2 uses
        // expireTime, each placed into its own placeholder string.
        return when (status) {
            STATUS_BONUS_NOT_OBTAIN -> context.getString(R.string.adapter_bonus_list_obtain_create_time_ph, getFormatTime(createTime))
            STATUS_BONUS_ALREADY_OBTAIN -> context.getString(R.string.adapter_bonus_list_receive_time_ph, getFormatTime(lastModifyTime))
            STATUS_BONUS_INVALID -> context.getString(R.string.adapter_bonus_list_expire_time_ph, getFormatTime(expireTime))
            else -> ""
        }
    }


    /**
     * @return 返回 已领取 / 领取 按钮的文字信息
     */
    fun getItemStatusTextRes() = when (status) {
        // Expired and unknown statuses get no button text.
        STATUS_BONUS_NOT_OBTAIN -> getLocalizedString(R.string.adapter_bonus_list_receive)// '领取'
        STATUS_BONUS_ALREADY_OBTAIN -> getLocalizedString(R.string.adapter_bonus_list_received)// '已领取'
        else ->  ""
    }

    /**
     * @return 返回 不同状态 下 右侧按钮的颜色
     */
    @get:ColorRes
    val itemAccentColor: Int get() = when (status) {
        // The result is a color resource id, not a resolved color value.
        STATUS_BONUS_NOT_OBTAIN -> R.color.red_fe0144
        STATUS_BONUS_ALREADY_OBTAIN -> R.color.gray_a5a5a5
        STATUS_BONUS_INVALID -> R.color.light_gray_dcdcdc
        else -> R.color.gray_a5a5a5
    }



    /**
     * @return 周奖金显示的 等级文字, 以 / 开头
     */
    fun getWeeklyBonusLevelText(context: Context): String {
        // For example, vipLevelNum 3 gives "/" followed by the level string formatted with "3".
        return "/${context.getString(R.string.lv_uppercase_ph, vipLevelNum.toString())}"
    }


    /**
     * @return 优惠状态标记的图片名
     */
    fun getFlagImageLoadName(): String {
        return when (status) {
            // Any status outside the three constants gives an empty name.
            STATUS_BONUS_NOT_OBTAIN -> "ic_bonus_not_obtain"
            STATUS_BONUS_ALREADY_OBTAIN -> "ic_bonus_obtained"
            STATUS_BONUS_INVALID -> "ic_bonus_expired"
            else ->  ""
        }
    }


    /**
     * Shows the server-provided bonus name as it is.
     */
    fun getBonusTypeText() : String {
        return bonusName
    }

    /**
     * Shows the server-provided remark as the description.
     */
    fun getBonusTypeDescText() : String {
        return remarkInfo
    }



}
