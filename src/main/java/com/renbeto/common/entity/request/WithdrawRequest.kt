/*
 * Sends the user id with an amount as a string in fAmount and the withdrawal password in
 * sWithdrawPwd.
 */
package com.renbeto.common.entity.request

import com.google.gson.annotations.SerializedName

class WithdrawRequest(userId: String, @SerializedName("fAmount") val amount: String, @SerializedName("sWithdrawPwd") val withdrawPwd: String) : PostWithUserId(userId)
