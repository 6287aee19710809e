package com.renbeto.common.entity

import com.google.gson.annotations.SerializedName

class SystemTipsText {
//    sHtmlHint1  字段是 绑定银行卡提示框
//    sHtmlHint2  字段是 分享好友提示框
//    sHtmlHint3  字段是 提现成功提示框
//    sHtmlHint4  字段是 充值中审核提示框
//    sHtmlHint5  字段是 三方充值成功提示框
//    sHtmlHint6BankOK		充值银行卡成功提示语
//    sHtmlHint7UPIOK		充值UPI成功提示语
//    sHtmlHint8Bank		充值银行卡提示语
//    sHtmlHint9UPI		充值UPI提示语
    @SerializedName("sHtmlHint1")
    val bindBankCardTips = ""

    @SerializedName("sHtmlHint2")
    val shareTips = ""

    @SerializedName("sHtmlHint3")
    val withdrawSuccess = ""

    @SerializedName("sHtmlHint4")
    val rechargeConfirm = ""

    @SerializedName("sHtmlHint5")
    val recharge3rdSuccess = ""

    @SerializedName("sHtmlHint6BankOK")
    val rechargeBankcardOk = ""

    @SerializedName("sHtmlHint7UPIOK")
    val rechargeUpiOk = ""

    /**
     * sHtmlHint10UOK and sHtmlHint11U are not in the list above but are read the same way. Any key
     * missing from the JSON leaves its field an empty string.
     */
    @SerializedName("sHtmlHint10UOK")
    val rechargeUOk = ""

    @SerializedName("sHtmlHint8Bank")
    val beforeRechargeBankcard = ""

    @SerializedName("sHtmlHint9UPI")
    val beforeRechargeUpi = ""

    @SerializedName("sHtmlHint11U")
    val beforeRechargeU = ""
}
