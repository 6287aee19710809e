/*
 * Holds the server's answer to an action check, filled by Gson through the serialized names, and
 * turns each raw status code into a yes/no query. Each query only compares a field, except
 * isUpdateMessage, which also rewrites the announcement timestamp stored in AppDataCache, so its
 * result depends on earlier calls.
 */
package com.renbeto.common.entity.app

import app.util.AppDataCache

import com.google.gson.annotations.SerializedName

/**
 * 请求行为检测结果
 */
class ActionCheckResult {

    /**
     * The int status fields start at -1, a value none of the checks below treat as true, so a
     * missing key reads as "no".
     */
    @SerializedName("iBonus")
    val bonusStatus = -1 // 红包 0：有红包
    @SerializedName("iLogOut")
    val loginStatus = -1 // 1：注销登录 其它：不注销

    @SerializedName("iHaveCoupon")
    val couponsStatus = -1 // 优惠券 1：有优惠券
    @SerializedName("iShowApplyDiscount")
    val showDiscountDialogStatus = -1 // 1弹窗提示用户申请代理商，其它不提示
    @SerializedName("fDiscountBalance")
    var discountBalance = 0.0 // 折扣余额，大于0时弹窗提示
    @SerializedName("sDiscountTips")
    val discountTips = ""
    @SerializedName("sCouponTips")
    val couponsDialogTips = "" // 优惠券提示数据
    @SerializedName("iMsgTimestamp")
    var lastUpdateTimestamp = 0L // 公告更新 公告更新时间戳 只要与本地存的时间戳不一样  就是更新了
    @SerializedName("iTimingPeriod")
    var intervalRequestTime = 0L // 定时请求间隔
    @SerializedName("iQA")
    val fillQuestionStatus = -1 // 1：需要填写问卷

    fun hasBonus(): Boolean {
        return bonusStatus == 0
    }

    fun hasCoupons(): Boolean {
        return couponsStatus == 1
    }

    fun isShowDiscountAmountDialog(): Boolean {
        return discountBalance > 0
    }

    fun isShowJoinDiscountDialog(): Boolean {
        return showDiscountDialogStatus == 1
    }

    fun isUpdateMessage(): Boolean {
        // The new timestamp is saved before comparing, so only the first call after a change
        // returns true. For example, with 5 stored and 7 received, the call returns true and
        // stores 7, and a repeat call returns false. When nothing was stored yet (0), the value is
        // only saved and the call returns false.
        val localUpdateTimestamp = AppDataCache.instance.getLastUpdateMessageTimestamp()
        AppDataCache.instance.setLastUpdateMessageTimestamp(lastUpdateTimestamp)
        return if (localUpdateTimestamp == 0L) {
            false
        } else localUpdateTimestamp != lastUpdateTimestamp
    }

    fun shouldFillQuestionnaire(): Boolean {
        return fillQuestionStatus == 1
    }

    fun shouldLogout(): Boolean {
        return loginStatus == 1
    }

}
