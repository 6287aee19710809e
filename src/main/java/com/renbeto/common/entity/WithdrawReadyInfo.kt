/*
 * Response model for the withdrawal screen, built on ResponseWrapper. It carries the withdrawal
 * preconditions: a linked bank card, a withdraw password and the required valid bet volume. It
 * also holds single-withdrawal limits, the current balance, fee settings and payee details. The
 * bank account field is masked on every read, so callers never get the stored raw text from it.
 * getRevenueByInputAmount turns the percentage fee settings into a capped fee for an entered
 * amount.
 */
package com.renbeto.common.entity

import com.renbeto.base.net.netparse.ResponseWrapper
import com.google.gson.annotations.SerializedName

class WithdrawReadyInfo : ResponseWrapper() {
    /**
     * 是否已关联银行卡
     */
    @SerializedName("iLinkBankAccount")
    var bindBankCardStatus: Int = 0
    /**
     * 是否已设置提现密码
     */
    @SerializedName("iHaveWithdrawPwd")
    var setWithdrawPwdStatus: Int = 0
    /**
     * 单笔最大提现金额
     */
    @SerializedName("fCKMax")
    var maxAmount: Double = 0.00
    /**
     * 单笔最小提现金额
     */
    @SerializedName("fCKMin")
    var minAmount: Double = 0.00
    /**
     * 实际当前余额
     */
    @SerializedName("fBalance")
    var curBalance: Double = 0.00
    /**
     * 提款金额手续费（%）
     */
    @SerializedName("fCKRate")
    var feeRatio: Double = 0.00
    /**
     * 最大手续费额
     */
    @SerializedName("fCKRateMax")
    var feeMaxAmount: Double = 0.00
    /**
     * 当前有效投注量
     */
    @SerializedName("fCurQty")
    var curBuyCount: Double = 0.00
    /**
     * 需有效投注量
     */
    @SerializedName("fNeedQty")
    var needBuyCount: Double = 0.00
    /**
     * 收款方式
     */
    @SerializedName("iReceiveType")
    var receiveType: Int = 0
    /**
     * 收款人名字
     */
    @SerializedName("sPayTrueName")
    val receiveUserName: String = ""
    /**
     * 收款人电话号码
     */
    @SerializedName("sPayMobileNum")
    val receivePhoneNum: String = ""
    /**
     * 收款人邮箱
     */
    @SerializedName("sPayEMail")
    val receiveEmail: String = ""
    /**
     * ifscCode
     */
    @SerializedName("sIFSCCode")
    val ifscCode: String = ""
    /**
     * 银行Code
     */
    @SerializedName("sBankCode")
    val bankCode: String = ""
    /**
     * 银行名称
     */
    @SerializedName("sBankName")
    val bankName: String = ""
    /**
     * 银行账户账号/UPI账号
     */
    @SerializedName("sBankNum")
    var bankAccountOrUpi: String = ""
        get() = field.getMaskBankAccountText()

    fun isBindBankCard() = bindBankCardStatus == 1
    /**
     * Passes once current valid bet volume reaches the requirement; equal values, including both
     * 0, count as met.
     */
    fun isBuyCountExpect() = curBuyCount >= needBuyCount

    fun getRevenueByInputAmount(inputAmount: Double): Double {
        // A rate of zero or below, or a cap of exactly 0, means no fee is charged.
        if (feeRatio <= 0 || feeMaxAmount == 0.0) {
            return 0.00
        }
        // feeRatio is a percent: a rate of 2 on 1000 gives 20, and with a cap of 15 the result is
        // 15.
        return (feeRatio / 100 * inputAmount).let {
            if (it > feeMaxAmount) {
                feeMaxAmount
            } else {
                it
            }
        }
    }
}
