/*
 * Holds the deposit setup sent by the server and turns its per-channel discount settings into
 * values for the deposit screen. Gson fills the flat fields: one rate, one minimum and one maximum
 * for each channel type, plus the two PayChannel lists. The private lookups pick the set of values
 * that matches a channel type from the companion constants. PayChannel.getAppendTipsText and
 * calDiscountAmount both go through those lookups, so a channel type without a branch in them gets
 * no discount. Quick amounts are kept as comma-joined strings and are split only when asked for.
 */
package com.renbeto.common.entity

import android.content.Context
import app.res.R
import app.util.AppDataCache
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.jvm.JvmStatic

/**
 * 发起充值时返回的相关参数
 */
class DepositReadyInfo {
    /**
     * 支付渠道相关信息
     */
    class PayChannel {
        /**
         * 支付渠道类型
         */
        @SerializedName("iChannelType")
        var channelType: Int = -1

        /**
         * 支付渠道编码
         */
        @SerializedName("sChannelCode")
        val channelCode: String = ""

        /**
         * 支付渠道名字
         */
        @SerializedName("sChannelName")
        var name: String = ""

        /**
         * 支付渠道Tips
         */
        @SerializedName("sChannelTips")
        var tips: String = ""

        /**
         * 某些支付渠道限制了最小充值额度
         */
        @SerializedName("fMinMoney")
        val minMoney: String = ""

        /**
         * 某些支付渠道限制了最大充值额度
         */
        @SerializedName("fMaxMoney")
        val maxMoney: String = ""

        /**
         * 当前是否被选中
         */
        var isSelected: Boolean = false

        /**
         * Identifier of this channel as sent under iChannelID, kept as text and empty until Gson
         * fills it.
         */
        @SerializedName("iChannelID")
        val channelId: String = ""

        /**
         * 生成附加的折扣提示文案
         * 1. 无折扣时返回空字符串
         * 2. 有折扣时，根据最小额度和最大额度是否有限制，选择不同的文案
         */
        fun getAppendTipsText(readyInfo: DepositReadyInfo, context: Context): String {
            // The rate comes from the channel-type lookup, so an unknown type yields 0.0 and falls
            // straight through to the empty result at the end.
            val discountRate = readyInfo.getDiscountRate(channelType)
            if (discountRate > 0) {
                val discountMinAmount = readyInfo.getDiscountLimitMinAmount(channelType)
                val discountMaxAmount = readyInfo.getDiscountLimitMaxAmount(channelType)
                // This is the percent shown in the texts that have no maximum. For
                // CHANNEL_TYPE_ONLINE this lookup gives 0 even when discountRate3rd is set.
                val depositAmountNoLimitPercent =
                    readyInfo.getLimitPercentWhenAmountNoLimit(channelType)
                val depositAmountNoLimitPercentText = depositAmountNoLimitPercent.toShowIntText()
                // 3 is CHANNEL_TYPE_U. Only that channel uses the usdt label, and every other type
                // uses rs.
                val isUChannel = channelType == 3
                val depositAmountCurrencyString = if (isUChannel) {
                    "usdt"
                } else {
                    "rs"
                }
                // Branches on min and max: a positive value means a limit, exactly 0.0 means no
                // limit, and a negative value in either one gives an empty string. Example: rate
                // 5, min 100 and max 0 pick the no-maximum text.
                return if (discountMinAmount > 0) {
                    if (discountMaxAmount > 0) {
                        /**
                         * 有折扣，最小额度和最大额度都有限制
                         */
                        if (isUChannel) {
                            // Both branches use the same five-placeholder string. The U channel
                            // passes the amount before the currency, while the rupee channel
                            // passes the currency before the amount, so keep both orders in step
                            // with the resource.
                            context.getString(
                                R.string.adapter_deposit_pay_channel_limit_amount_tips_5ph,
                                discountMinAmount.toShowIntText(), depositAmountCurrencyString,
                                discountRate.toShowIntText(), discountMaxAmount.toShowIntText(),
                                depositAmountCurrencyString
                            )
                        } else {
                            context.getString(
                                R.string.adapter_deposit_pay_channel_limit_amount_tips_5ph,
                                depositAmountCurrencyString, discountMinAmount.toShowIntText(),
                                discountRate.toShowIntText(), depositAmountCurrencyString,
                                discountMaxAmount.toShowIntText()
                            )
                        }
                    } else if (discountMaxAmount == 0.0) {
                        // A minimum with no maximum fills the three placeholders with the
                        // currency, the minimum and the percent.
                        context.getString(
                            R.string.adapter_deposit_pay_channel_no_max_limit_amount_tips_3ph,
                            depositAmountCurrencyString, discountMinAmount.toShowIntText(),
                            depositAmountNoLimitPercentText
                        )
                    } else {
                        ""
                    }
                } else if (discountMinAmount == 0.0) {
                    // No minimum but a maximum: the percent, currency and maximum fill the three
                    // placeholders, in that order.
                    if (discountMaxAmount > 0) {
                        context.getString(
                            R.string.adapter_deposit_pay_channel_no_min_limit_with_max_limit_amount_tips_3ph,
                            depositAmountNoLimitPercentText, depositAmountCurrencyString,
                            discountMaxAmount.toShowIntText()
                        )
                    } else if (discountMaxAmount == 0.0) {
                        // Neither limit is set, so only the percent is inserted.
                        context.getString(
                            R.string.adapter_deposit_pay_channel_no_limit_amount_tips_1ph,
                            depositAmountNoLimitPercentText
                        )
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            }
            // Reached when the rate is 0 or negative.
            return ""
        }

        companion object {
            /**
             * 获取通用渠道icon
             */
            @JvmStatic
            fun getChannelIconImgItem(channelType: Int): NetImageItem? {
                var iconName: String? = null
                // CHANNEL_TYPE_ONLINE and unknown types get no icon name, so the method returns
                // null without asking the cache.
                when (channelType) {
                    CHANNEL_TYPE_BANK_CARD -> {
                        iconName = "ic_pay_channel_netbanking"
                    }
                    CHANNEL_TYPE_UPI -> {
                        iconName = "ic_pay_channel_upi"
                    }
                    CHANNEL_TYPE_U -> {
                        iconName = "ic_pay_channel_u"
                    }
                }
                var item: NetImageItem? = null
                if (!iconName.isNullOrEmpty()) {
                    // The icon is looked up by name in AppDataCache, so the result depends on what
                    // that cache holds at call time.
                    item = AppDataCache.instance.getNetImageByName(iconName)
                }
                return item
            }
        }
    }

    /**
     * 发起充值折扣 当前支付渠道折扣比例，0代表无折扣，即 5% 在这里为 5
     */
    @SerializedName("fDiscountRate")
    var discountRate3rd: Double = 0.0
        /**
         * Gson writes these fields by reflection, so the private setter only blocks outside code.
         * getDiscountRate chooses among the four rate fields by channel type.
         */
        private set

    /**
     * 发起充值折扣 当前支付渠道折扣比例，0代表无折扣，即 5% 在这里为 5
     */
    @SerializedName("fDiscountRateBank")
    var discountRateBank: Double = 0.0
        private set

    /**
     * 发起充值折扣 当前支付渠道折扣比例，0代表无折扣，即 5% 在这里为 5
     */
    @SerializedName("fDiscountRateUPI")
    var discountRateUPI: Double = 0.0
        private set

    /**
     * 发起充值折扣 当前支付渠道折扣比例，0代表无折扣，即 5% 在这里为 5
     */
    @SerializedName("fDiscountRateU")
    var discountRateU: Double = 0.0
        private set

    /**
     * 发起充值折扣 当前支付渠道有限额的时候，最小值0代表无限制
     */
    @SerializedName("fDiscountMin")
    var discountMinAmount3rd: Double = 0.0
        private set

    /**
     * 发起充值折扣 当前支付渠道有限额的时候，最小值0代表无限制
     */
    @SerializedName("fDiscountMinBank")
    var discountMinAmountBank: Double = 0.0
        private set

    /**
     * 发起充值折扣 当前支付渠道有限额的时候，最小值0代表无限制
     */
    @SerializedName("fDiscountMinUPI")
    var discountMinAmountUPI: Double = 0.0
        private set

    /**
     * 发起充值折扣 当前支付渠道有限额的时候，最小值0代表无限制
     */
    @SerializedName("fDiscountMinU")
    var discountMinAmountU: Double = 0.0
        private set

    /**
     * 发起充值折扣 当前支付渠道有限额的时候，最大值0代表无限制
     */
    @SerializedName("fDiscountMoney")
    var discountMaxAmount3rd: Double = 0.0
        /**
         * The JSON key for the cap is fDiscountMoney plus a suffix, not a Max name. The Bank, U
         * and UPI variants follow the same pattern.
         */
        private set

    /**
     * 发起充值折扣 当前支付渠道有限额的时候，最大值0代表无限制
     */
    @SerializedName("fDiscountMoneyBank")
    var discountMaxAmountBank: Double = 0.0
        private set

    /**
     * 发起充值折扣 当前支付渠道有限额的时候，最大值0代表无限制
     */
    @SerializedName("fDiscountMoneyU")
    var discountMaxAmountU: Double = 0.0
        private set

    /**
     * 发起充值折扣 当前支付渠道有限额的时候，最大值0代表无限制
     */
    @SerializedName("fDiscountMoneyUPI")
    var discountMaxAmountUPI: Double = 0.0
        private set

    /**
     * 支付渠道数量
     */
    @SerializedName("iPayChannelCount")
    var payChannelCount: Int = 0
        /**
         * Count as reported by the server. It is stored apart from, and not derived from, the
         * sizes of payChannel3rdList or payBankList.
         */
        private set

    /**
     * 通道
     */
    @SerializedName("PayChannel")
    val payChannel3rdList: MutableList<PayChannel> = mutableListOf()

    /**
     * 银行卡渠道集合
     */
    @SerializedName("PayBankList")
    val payBankList: MutableList<PayChannel> = mutableListOf()

    /**
     * 发起充值 U 兑卢比的汇率
     */
    @SerializedName("fUtoRupeeRate")
    val rateForU: String = ""

    /**
     * 发起充值 预定义金额，","分割
     */
    @SerializedName("sQuickMoney")
    val quickAmounts: String = ""

    /**
     * 发起充值 U渠道预定义金额，","分割
     */
    @SerializedName("sQuickMoneyU")
    val quickAmountsForU: String = ""

    /**
     * 发起充值 手续费率
     */
    @SerializedName("fRKRate")
    var serviceFeeRate: Double = 0.0
        private set

    /**
     * 发起充值 手续费最大值
     */
    @SerializedName("fRKRateMax")
    var serviceFeeMaxAmount: Double = 0.0
        private set

    /**
     * 发起充值 充值最低金额，印度卢比
     */
    @SerializedName("fRKMin")
    var depositMinAmount: Double = 0.0
        private set


    /**
     * Maximum deposit in rupees, the pair of depositMinAmount. The USDT limits are kept separately
     * in depositMinAmountU and depositMaxAmountU.
     */
    @SerializedName("fRKMax")
    var depositMaxAmount: Double = 0.0
        private set

    /**
     * 发起充值 充值最低金额，USDT
     */
    @SerializedName("fRKMinU")
    var depositMinAmountU: Double = 0.0
        private set

    /**
     * 发起充值 充值最大金额，USDT
     */
    @SerializedName("fRKMaxU")
    var depositMaxAmountU: Double = 0.0
        private set

    /**
     * 发起充值 充值购买倍数
     */
    @SerializedName("fRKQtyRate")
    var depositBuyMultiple: Double = 0.0
        private set

    /**
     * 根据支付渠道类型获取对应的优惠上限
     */
    private fun getDiscountLimitMaxAmount(channelType: Int): Double {
        // Cap on the discount for the channel. 0.0 means no cap, and it is also what unknown types
        // get.
        return when (channelType) {
            CHANNEL_TYPE_ONLINE -> {
                discountMaxAmount3rd
            }
            CHANNEL_TYPE_BANK_CARD -> {
                discountMaxAmountBank
            }
            CHANNEL_TYPE_UPI -> {
                discountMaxAmountUPI
            }
            CHANNEL_TYPE_U -> {
                discountMaxAmountU
            }
            else -> {
                0.0
            }
        }
    }

    /**
     * 根据支付渠道类型获取对应的优惠下限
     */
    private fun getDiscountLimitMinAmount(channelType: Int): Double {
        // Minimum input before any discount applies. 0.0 means no minimum, and unknown types also
        // get 0.0.
        return when (channelType) {
            CHANNEL_TYPE_ONLINE -> {
                discountMinAmount3rd
            }
            CHANNEL_TYPE_BANK_CARD -> {
                discountMinAmountBank
            }
            CHANNEL_TYPE_UPI -> {
                discountMinAmountUPI
            }
            CHANNEL_TYPE_U -> {
                discountMinAmountU
            }
            else -> {
                0.0
            }
        }
    }

    /**
     * 根据支付渠道获取对应的优惠率
     */
    private fun getDiscountRate(channelType: Int): Double {
        // The percent is a whole number, so 5 means 5%. Unknown types map to 0.0, which both
        // callers read as no discount.
        return when (channelType) {
            CHANNEL_TYPE_ONLINE -> {
                discountRate3rd
            }
            CHANNEL_TYPE_BANK_CARD -> {
                discountRateBank
            }
            CHANNEL_TYPE_UPI -> {
                discountRateUPI
            }
            CHANNEL_TYPE_U -> {
                discountRateU
            }
            else -> {
                0.0
            }
        }
    }

    /**
     * 提示文案中显示的折扣比例，线上渠道为0
     */
    private fun getLimitPercentWhenAmountNoLimit(channelType: Int): Double {
        // Unlike getDiscountRate, this has no CHANNEL_TYPE_ONLINE branch, so online channels fall
        // to 0.0.
        return when (channelType) {
            CHANNEL_TYPE_UPI -> {
                discountRateUPI
            }
            CHANNEL_TYPE_U -> {
                discountRateU
            }
            CHANNEL_TYPE_BANK_CARD -> {
                discountRateBank
            }
            else -> {
                0.0
            }
        }
    }

    /**
     * 计算优惠的数字
     * @param payChannelType 支付渠道类型
     * @param inputAmount 输入框的数字，double类型
     * @param calScale 优惠计算结果的精度，默认小数点2位
     */
    fun calDiscountAmount(
        payChannelType: Int,
        inputAmount: Double,
        calScale: Int = 2
    ): String {
        // 折扣比率
        val discountRate = getDiscountRate(payChannelType)
        // Stays 0.0 when the rate is 0, which leads to the "0" result.
        var calResult = 0.0
        if (discountRate != 0.0) {
            // 有折扣金额
            // 优惠最小值和最大值
            val discountMinAmount = getDiscountLimitMinAmount(payChannelType)
            val discountMaxAmount = getDiscountLimitMaxAmount(payChannelType)
            // The rate is a percent: rate 5 and input 1000 give 5 / 100 * 1000 = 50.
            calResult = discountRate.div(100) * inputAmount
            // When both limits are 0.0, the raw result is kept with no cap.
            if (discountMinAmount != 0.0 || discountMaxAmount != 0.0) {
                // Only a cap is set: with max 30, the 50 from above becomes 30.
                if (discountMinAmount == 0.0) {
                    // 无最小金额限制，只限制优惠最大金额
                    if (calResult > discountMaxAmount) {
                        calResult = discountMaxAmount
                    }
                } else {
                    // 优惠最小金额不等于0
                    if (discountMaxAmount == 0.0) {
                        // Only a minimum is set: input below it drops the discount to 0, and
                        // otherwise the discount has no cap. For example, min 500 and input 400
                        // give 0.
                        when {
                            inputAmount < discountMinAmount -> {
                                calResult = 0.0
                            }
                        }
                    } else {
                        // 优惠最小金额和最大金额都不等于0
                        when {
                            // The minimum is checked first, so an input below it gets 0 even when
                            // the cap would also apply.
                            inputAmount < discountMinAmount -> {
                                calResult = 0.0
                            }
                            calResult > discountMaxAmount -> {
                                calResult = discountMaxAmount
                            }
                        }
                    }
                }
            }
        }
        // A result of 0.0 returns the bare "0" rather than a scaled "0.00".
        return if (calResult == 0.0) {
            "0"
        } else {
            // BigDecimal(Double) takes the exact binary value before rounding HALF_UP to calScale,
            // so 50.0 becomes "50.00". toPlainString avoids exponent notation.
            BigDecimal(calResult).setScale(calScale, RoundingMode.HALF_UP).toPlainString()
        }
    }

    /**
     * 获取预定义的充值金额，不含","时返回空集合
     */
    fun getQuickDepositAmountList(channelType: Int? = null): List<String> {
        // A null type, or any type other than U, reads quickAmounts.
        return if (channelType == CHANNEL_TYPE_U) {
            quickAmountsForU
        } else {
            quickAmounts
        }.let {
            // Without a comma, even a single amount gives an empty list. The split keeps blank
            // entries and does not trim, so "100,,200" has an empty middle entry.
            if (it.contains(",")) {
                it.split(",")
            } else {
                mutableListOf()
            }
        }
    }

    /**
     * Channel type codes shared by every per-channel lookup and by the icon lookup.
     * getAppendTipsText also compares against the literal 3.
     */
    companion object {
        /**
         * 线上渠道
         */
        const val CHANNEL_TYPE_ONLINE = 0

        /**
         * 银行卡渠道
         */
        const val CHANNEL_TYPE_BANK_CARD = 1

        /**
         * upi渠道
         */
        const val CHANNEL_TYPE_UPI = 2

        /**
         * u渠道
         */
        const val CHANNEL_TYPE_U = 3

    }
}
