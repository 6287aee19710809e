/*
 * Bank or UPI deposit body: deposit type, channel id, amount and fee as strings, plus the
 * inherited iUserID.
 */
package com.renbeto.common.entity.request

import com.google.gson.annotations.SerializedName

class DepositBankUpiRequest(userId: String,
                            @SerializedName("iDepositType") private val depositType: String,
                            @SerializedName("iChannelID") private val channelId: String,
                            @SerializedName("fAmount") private val amount: String,
                            @SerializedName("fGST") private val fee: String,
                            @SerializedName("sRTN") private val bankRtnNo: String? = null,
                            @SerializedName("iCouponID") private val couponId: String? = null,
                            @SerializedName("fAmountU") private val amountForU: String? = null,
                            @SerializedName("fUtoRupeeRate") private val rateForU: String? = null
) : PostWithUserId(userId)
