/*
 * Extends OrderItem with payment and payer details for one deposit or withdrawal order. It maps
 * the inherited orderType, checkStatus and payStatus codes to a label, a status icon and a success
 * check. isDepositType is not read from JSON, so it must be set before getPayTypeText or
 * isCheckSuccess is called, because the same code number means different methods for deposits and
 * withdrawals.
 */
package com.renbeto.common.entity

import androidx.annotation.DrawableRes

import app.res.R
import app.settings.formatTime
import app.settings.getLocalizedString

import com.google.gson.annotations.SerializedName

import kotlin.jvm.Transient

class OrderDetail : OrderItem() {

    /**
     * Deposit codes run from 1 to 4 and receive codes from 1 to 2. So code 1 means online payment
     * for a deposit but bank card for a withdrawal.
     */
    companion object {
        /**
         * pay online 支付方式
         */
        const val PAYMENT_ONLINE_TYPE = 1

        /**
         * pay bank card 支付方式
         */
        const val PAYMENT_BANK_CARD_TYPE = 2

        /**
         * pay upi 支付方式
         */
        const val PAYMENT_UPI_TYPE = 3

        /**
         * pay U 支付方式
         */
        const val PAYMENT_U_TYPE = 4

        /**
         * 银行卡收款
         */
        const val RECEIVE_BANK_CARD_TYPE = 1

        /**
         * upi收款
         */
        const val RECEIVE_UPI_TYPE = 2

    }


    /**
     * 是否是首次充值
     */
    @SerializedName("iFirst")
    val isFirstDeposit:String = ""


    @SerializedName("sPayMobileNum")
    val phoneNumber:String = ""

    @SerializedName("sPayTrueName")
    val familyName:String = ""

    @SerializedName("sPayEMail")
    val email:String = ""

    @SerializedName("sIFSCCode")
    val iFSCCode:String = ""

    @SerializedName("sBankCode")
    val bankCode:String = ""

    /**
     * 银行账户
     */
    @SerializedName("sBankNum")
    val bankAccount:String = ""

    /**
     * 第三方支付类型
     */
    @SerializedName("sPayType")
    val thirdPayType:String = ""

    @SerializedName("sPayStatus")
    val thirdPayStatus:String = ""

    /**
     * 第三方支付订单号
     */
    @SerializedName("sPayOrder")
    val thirdPayOrderNum:String = ""

    @SerializedName("fNeedQty")
    val needBuyQuota:String = ""

    @SerializedName("sRTN")
    val certificateNum:String = ""

    @SerializedName("sDesc")
    val couponsTipsText:String = ""

    @SerializedName("dAudit")
    var handleTime:Long = 0L

    /**
     * Transient, so Gson neither reads nor writes it, and it stays false (withdrawal) unless set
     * in code.
     */
    @Transient
    var isDepositType:Boolean = false

    /**
     * Looks up orderType in the deposit or the receive table, chosen by isDepositType. For
     * example, type 3 gives the UPI label for a deposit but an empty string for a withdrawal.
     */
    fun getPayTypeText():String{
        return if(isDepositType) {
            when (orderType) {
                PAYMENT_ONLINE_TYPE -> {
                    getLocalizedString(R.string.pay_type_online)
                }
                PAYMENT_BANK_CARD_TYPE -> {
                    getLocalizedString(R.string.pay_type_bank_card)
                }
                PAYMENT_UPI_TYPE -> {
                    getLocalizedString(R.string.pay_type_upi)
                }
                PAYMENT_U_TYPE -> {
                    getLocalizedString(R.string.pay_type_u)
                }
                else -> ""
            }
        }else{
            when (orderType){
                RECEIVE_BANK_CARD_TYPE -> getLocalizedString(R.string.pay_type_bank_card)
                RECEIVE_UPI_TYPE -> getLocalizedString(R.string.pay_type_upi)
                else -> ""
            }
        }
    }

    /**
     * Returns 0 when no icon should show. For deposits, checkStatus 0 shows nothing, 1 or 2 shows
     * success, and anything else shows failed. For withdrawals, checkStatus 0 shows nothing and 2
     * shows failed; otherwise payStatus decides: 0, 1 and 3 show nothing, 2 and 4 show success,
     * and other values show failed. For example, checkStatus 1 with payStatus 4 shows success.
     */
    @DrawableRes
    fun getPayStatusFlagImageRes(payType:OrderType):Int{
        var imageRes = 0
        imageRes = when(payType) {
            OrderType.DepositOrderType -> {
                when(checkStatus){
                    0 ->  0
                    1,2 -> R.drawable.ic_order_detail_pay_status_success
                    else -> R.drawable.ic_order_detail_pay_status_faild
                }
            }
            OrderType.WithdrawOrderType -> {
                when(checkStatus){
                    0 -> 0
                    2 -> R.drawable.ic_order_detail_pay_status_faild
                    else -> {
                        when(payStatus){
                            0,1 -> 0
                            2,4 -> R.drawable.ic_order_detail_pay_status_success
                            3 -> 0
                            else -> R.drawable.ic_order_detail_pay_status_faild
                        }
                    }
                }
            }
        }
        return imageRes
    }

    fun getProcessingTimeFormat():String{
        // handleTime is in seconds, so it is scaled to milliseconds before formatting.
        return (handleTime * 1000).formatTime(FORMAT_PATTERN)
    }

    fun isCheckSuccess():Boolean{
        // Deposits accept checkStatus 1 or 2, while withdrawals accept only 1.
        return if(isDepositType){
            checkStatus == 1 || checkStatus == 2
        }else{
            checkStatus == 1
        }
    }
}
