/*
 * Adds the UPI name, account type, channel fields and a USDT deposit address that Gson reads from
 * JSON.
 */
package com.renbeto.common.entity

import com.google.gson.annotations.SerializedName

/**
 * Passes all seven constructor arguments straight to the parent, so the masking and flag checks of
 * BankCardInformation apply unchanged.
 */
class BankcardUPIInfo(
    userName: String,
    email: String,
    phoneNumber: String,
    bankCode: String,
    bankName: String,
    bankCardNum: String,
    ifscCode: String
) : BankCardInformation(userName, email, phoneNumber, bankCode, bankName, bankCardNum, ifscCode) {

    @SerializedName("sUPIName")
    val upiName: String = ""

    @SerializedName("iAccountType")
    val accountType: String = ""

    @SerializedName("iChannelID")
    val channelId: String = ""

    @SerializedName("sChannelTips")
    val channelTips: String = ""

    @SerializedName("sAddress")
    val usdtDepositAddress: String = ""
}
