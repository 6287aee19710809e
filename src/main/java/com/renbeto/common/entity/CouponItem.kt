/*
 * Holds one coupon as Gson reads it and turns its numeric currency and status codes into display
 * text, image names and string resources. Currency 1 and 2 mean USDT and rupee, and status 0, 1
 * and 2 mean unused, used and expired, matching the companion constants. Any other code maps to an
 * empty string or to 0.
 */
package com.renbeto.common.entity

import app.common.res.R

import app.settings.getLocalizedString

import com.google.gson.annotations.SerializedName

class CouponItem {

    @SerializedName("KID")
    val couponId: String = ""

    @SerializedName("sDesc")
    val descText: String = ""

    @SerializedName("iAvailableCurrency")
    val currency: Int = -1

    @SerializedName("fSaveAmount")
    var saveAmount: Double = 0.0

    @SerializedName("dExpired")
    val expiredTime: String = ""

    /* 1 USDT*/
    val isCurrencyUsdt: Boolean
        get() {
            return 1 == currency
        }

    /* 2 rupeed*/
    val isCurrencyRupee: Boolean
        get() {
            return 2 == currency
        }

    @SerializedName("iStatus")
    val status: Int = -1

    @SerializedName("iTimes")
    val times: Int = -1

    /**
     * Not read from JSON; it tracks the selection on screen.
     */
    var isSelected = false

    val isUnused: Boolean
        get() {
            return status == UNUSED
        }

    @SerializedName("fDepositAmount")
    var minDepositAmount: Double = 0.0

    /**
     * Returns the localized currency name, or an empty string for any code other than 1 or 2.
     */
    fun getCurrencyShowText(): String {
        return when (currency) {
            CURRENCY_USDT -> getLocalizedString(R.string.adapter_coupons_currency_usdt)
            CURRENCY_RUPEE -> getLocalizedString(R.string.adapter_coupons_currency_rupeed)
            else -> ""
        }
    }

    val showSaveAmountText: String
        get() {
            return saveAmount.toShowIntText()
        }

    /**
     * Only used and expired coupons get an image name here; unused ones get an empty string.
     */
    val usedOrExpiredLoadImageName: String
        get() {
            return when (status) {
                USED -> "ic_coupon_icon_Status_Used"
                EXPIRED -> "ic_coupon_icon_Status_Expired"
                else -> ""
            }
        }

    val statusFlagLoadImageName: String
        get() {
            return when (status) {
                UNUSED -> "ic_coupon_style_None"
                USED -> "ic_coupon_style_Used"
                EXPIRED -> "ic_coupon_style_Expired"
                else -> ""
            }
        }

    /**
     * Returns a string resource id, or 0 when the status is unknown.
     */
    val timeLabelPlaceHolder: Int
        get() {
            return when (status) {
                UNUSED -> R.string.adapter_coupons_unused_time_ph
                USED -> R.string.adapter_coupons_used_time_ph
                EXPIRED -> R.string.adapter_coupons_expiration_time_ph
                else -> 0
            }
        }

    /**
     * These codes match the integers read from iAvailableCurrency and iStatus.
     */
    companion object {
        const val CURRENCY_USDT = 1
        const val CURRENCY_RUPEE = 2

        const val UNUSED = 0
        const val USED = 1
        const val EXPIRED = 2
    }
}
