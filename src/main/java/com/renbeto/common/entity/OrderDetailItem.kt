/*
 * Holds a deposit order's amounts, times, status codes and payer bank details as mutable fields
 * read by Gson. The times stay as raw numbers from dCreate and dAudit, and the statuses stay as
 * integer codes with no mapping in this class.
 */
package com.renbeto.common.entity

import com.google.gson.annotations.SerializedName

class OrderDetailItem {

    /**
     * 充值订单号
     */
    @SerializedName("sOrderCode")
    var orderNumber: String = ""

    /**
     * 充值金额
     */
    @SerializedName("fAmount")
    var rechargeAmount: String = ""

    /**
     * 服务费用
     */
    @SerializedName("fGST")
    var serviceFee: String = ""

    /**
     * 总计金额
     */
    @SerializedName("fTotalAmount")
    var totalAmount: String = ""

    /**
     *  充值申请时间
     */
    @SerializedName("dCreate")
    var rechargeTime: Long = 0L

    /**
     * 充值处理时间
     */
    @SerializedName("dAudit")
    var handleTime: Long = 0L

    /**
     * 是否是首次充值
     */
    @SerializedName("iFirst")
    var isFirstRecharge:Int = 0

    /**
     * 支付状态
     */
    @SerializedName("iPay")
    var payStatus:Int = 0

    /**
     * Audit code read from iAudit. It keeps 0 when the key is absent.
     */
    @SerializedName("iAudit")
    var checkStatus:Int = 0

    @SerializedName("sPayMobileNum")
    var phoneNumber:String = ""

    @SerializedName("sPayTrueName")
    var payUserName:String = ""

    @SerializedName("sPayEMail")
    var payEmail:String = ""

    @SerializedName("sIFSCCode")
    var iFSCCode:String = ""

    @SerializedName("sBankCode")
    var bankCode:String = ""

    @SerializedName("sBankName")
    var bankName:String = ""

    /**
     * Read from sBankNum, the same key that OrderDetail maps to bankAccount.
     */
    @SerializedName("sBankNum")
    var bankCount:String = ""
}
