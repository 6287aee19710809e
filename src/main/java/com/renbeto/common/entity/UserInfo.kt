/*
 * Serializable user profile read from JSON, whose fields are assigned from constructor parameters
 * in an init block. Status integers become booleans by comparing against 1, so any other value
 * reads as false. Equality compares userId, account and vipLevel, while the hash uses only userId
 * and account. Equal objects still share a hash.
 */
package com.renbeto.common.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class UserInfo(
    userId: String,
    guestAccount: Int,
    setWithdrawPwdStatus: Int,
    account: String,
    vipLevel: String,
    shareProfitStatus: Int,
    inviteCode: String
) : Serializable {
    /**
     * 用户ID
     */
    @SerializedName("iUserID")
    val userId: String
    /**
     * 是否为游客账号
     */
    @SerializedName("iGuest")
    val guestAccount: Int
    /**
     * 是否设置提现密码
     */
    @SerializedName("iHaveWithdrawPwd")
    var setWithdrawPwdStatus: Int
    /**
     * 用户账号
     */
    @SerializedName("sAccount")
    var account: String
    /**
     * 用户VIP等级
     */
    @SerializedName("iVIP")
    var vipLevel: String
    /**
     * 是否可以视屏分享获取利润
     */
    @SerializedName("iShareProfit")
    val shareProfitStatus: Int
    /**
     * 分享邀请码
     */
    @SerializedName("sInviteCode")
    val inviteCode: String
    /**
     * 密码
     */
    @SerializedName("sPassword")
    var loginPassword: String

    init {
        this.userId = userId
        this.guestAccount = guestAccount
        this.setWithdrawPwdStatus = setWithdrawPwdStatus
        this.account = account
        this.vipLevel = vipLevel
        this.shareProfitStatus = shareProfitStatus
        this.inviteCode = inviteCode
        // loginPassword has no constructor parameter, so each new instance starts with an empty
        // password until it is assigned.
        loginPassword = ""
    }

    fun hasShareProfit() = shareProfitStatus == 1
    fun isSetWithdrawPassword() = setWithdrawPwdStatus == 1
    fun isGuestAccount() = guestAccount == 1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact class, so no subclass instance equals a UserInfo; a null other fails
        // here too, because null?.javaClass is null.
        if (other?.javaClass != UserInfo::class.java) return false
        val userInfo = other as UserInfo
        if (userId != userInfo.userId) return false
        if (account != userInfo.account) return false
        return vipLevel == userInfo.vipLevel
    }

    /**
     * Leaves out vipLevel, so two users who differ only in VIP level hash alike yet are not equal.
     */
    override fun hashCode(): Int = userId.hashCode() * 31 + account.hashCode()
}
