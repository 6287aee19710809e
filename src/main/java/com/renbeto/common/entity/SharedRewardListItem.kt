/*
 * One row of the referral reward list, mapped by Gson: the referred account, deposit, purchase and
 * profit figures as strings, the order data, timestamps and an activity status. Helpers turn the
 * last-active time in seconds into relative text, scale the registration seconds for formatTime,
 * and mask the account name.
 */
package com.renbeto.common.entity

import android.content.Context

import app.core.res.R
import app.settings.formatTime
import com.renbeto.common.entity.home.getShowMaskAccountUserName

import com.google.gson.annotations.SerializedName

class SharedRewardListItem {
    companion object {
        const val ONE_DAY_TIME_SECONDS = 86400
        /**
         * Seven days, the longest gap that is still shown as a day count.
         */
        const val SHOW_LAST_DAYS_TIME_SECONDS = 7 * ONE_DAY_TIME_SECONDS
    }

    //	活跃状态
    @SerializedName("iStatus")
    var status: Int = 0
        private set

    @SerializedName("dLastActive")
    var lastActiveTimestamp = 0L
        private set

    fun getLastActiveShowText(context: Context): String {
        // The timestamps are in seconds, so the current millis are divided by 1000; a missing
        // timestamp of 0 gives a huge gap and the long-time text.
        val last = (System.currentTimeMillis() / 1000) - lastActiveTimestamp
        return when {
            // Zero, a negative gap from a future timestamp, and anything up to 86400 all count as
            // today.
            last <= ONE_DAY_TIME_SECONDS -> {//显示当日
                context.getString(R.string.adapter_active_last_time_today)
            }
            last <= SHOW_LAST_DAYS_TIME_SECONDS -> {
                //一周内显示天数
                val lastDay = last / ONE_DAY_TIME_SECONDS
                // Integer division floors the value: a gap of 277200 seconds gives 3, and the
                // largest gap in this branch gives 7.
                context.getString(R.string.adapter_active_last_time_ph, lastDay.toString())
            }
            else -> {//显示一周以外的固定文本
                context.getString(R.string.adapter_active_last_time_long_time)
            }
        }

    }

    //	用户账号
    @SerializedName("sAccount")
    val registerAccountName = ""

    //	用户成功充值
    @SerializedName("fDeposit")
    val depositAmount = ""

    //	需要购买数量
    @SerializedName("fNeedQty")
    val purchaseCount = ""

    //	完成购买数量
    @SerializedName("fBuy")
    val purchaseAmount = ""

    //	金额
    @SerializedName("fMoney")
    val profitAmount = ""

    //订单成功时间
    @SerializedName("dModified")
    val depositTime = ""

    //订单号
    @SerializedName("sOrderCode")
    val orderNumber = ""

    //	注册时间
    @SerializedName("dReg")
    var registerTime: Long = 0
        private set

    /**
     * registerTime is in seconds and is multiplied by 1000 before formatting.
     */
    fun getRegisterFormatTime() =
        (registerTime * 1000).formatTime("dd/MM/yyyy hh:mm aa")

    fun getShowMaskUserAccountName() = registerAccountName.getShowMaskAccountUserName()
}
