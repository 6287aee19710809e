/*
 * Shows the confirmation screen for a deposit and submits it. The order details come from the
 * launching intent's bundle, and payType then picks one of two layouts. Bank card, UPI and USDT
 * channels show amounts, coupon and rate details, ask the presenter for the receiving account, and
 * require a UTR number or TXID to be typed in. Third-party channels swap in an online-pay layout
 * instead. The confirm button calls the matching presenter request, and results return through the
 * BankUpiCallback methods, which fill the account list, re-enable the button or show a success
 * dialog.
 */
package com.renbeto.takemoney.activity

import util.ext.ImageLoader
import android.content.Intent
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.DigitsKeyListener
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.BankUpiCallback
import app.ui.adapter.BaseActivity
import app.ui.adapter2.DepositBankUpiAdapter
import app.util.AppDataCache
import app.util.UserSession
import app.settings.getXmlString
import app.settings.isNumeric
import app.settings.loadRawImage
import app.settings.openUrl
import app.settings.showToastRes
import app.settings.colorSpan
import com.blankj.utilcode.util.ClipboardUtils
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.disposables.Disposable
import com.crownvip88.pro.R
import com.renbeto.base.anno.Presenter
import com.renbeto.common.entity.BankCardUpiLabel
import com.renbeto.common.entity.BankcardUPIInfo
import com.renbeto.common.entity.CashInOutResponse
import com.renbeto.common.entity.DepositReadyInfo
import com.renbeto.common.entity.toShowIntText
import com.renbeto.common.res.widget.SuperTextView
import com.renbeto.common.util.DialogUtil
import com.renbeto.takemoney.mvp.presenter.DepositPresenter

/**
 * The activity is its own BankUpiCallback, so presenter results land in onBankUpiInfo,
 * onBankUpiCleared and onCashInOut; the payType read in beforeViews decides every branch below.
 */
@Presenter(presenterCls = DepositPresenter::class)
class DepositConfirmActivity : BaseActivity<BankUpiCallback, DepositPresenter>(), BankUpiCallback {

    /**
     * Stays -1 when the bundle lacks the type, which makes isManualChannel false and sends
     * initView down the third-party branch.
     */
    private var payType: Int = -1//支付类型: 0 第三方, 1 银行卡, 2 UPI, 3 U
    private lateinit var channelId: String//通道ID
    /**
     * Only displayed, in the header and the success dialog; both deposit requests send rawAmount
     * instead.
     */
    private lateinit var amount: String
    private lateinit var channelCode: String//用于第三方支付做 channelCode
    private lateinit var pay3rdRootLayout: View
    private lateinit var bankCardOrUpiRv: RecyclerView
    private lateinit var bankCardOrUpiAdapter: DepositBankUpiAdapter
    private lateinit var bankRtnNoEt: EditText
    /**
     * Subscription to the reference-number field; created only on manual channels and disposed in
     * onDestroy.
     */
    private var disposable: Disposable? = null
    private lateinit var confirmPaidTv: SuperTextView
    private lateinit var contentRootGroup: ViewGroup
    private lateinit var paySuccessBottomTipsTv: TextView
    private lateinit var helpIv: ImageView
    /**
     * Kept as "0" unless the bundle supplies a fee, and passed unchanged to both deposit requests.
     */
    private var serviceFee = "0"
    /**
     * Stays null when no coupon is passed in, and is then sent as null with a manual deposit.
     */
    private var couponId: String? = null
    private var amountForU: String? = null//U通道使用
    private var rateForU: String? = null//U通道使用,即当前汇率
    private lateinit var step1UsdtAddressTv: TextView
    private lateinit var step1CouponsDescIv: ImageView
    private lateinit var couponsParent: ViewGroup
    private lateinit var rawAmount: String//原始充值金额 -- 不叠加优惠券金额
    private lateinit var couponAmount: String//优惠券金额 -- 不叠加奖金
    private lateinit var bonusAmount: String//优惠券奖金
    private lateinit var couponsTipsDesc: String//优惠券描述，用于点击优惠券提示
    /**
     * Null until onBankUpiInfo arrives; while it is null, tapping confirm on a manual channel
     * sends nothing.
     */
    private var accountType: String? = null//提交银行卡/UPI/U 充值时使用的账户类型
    /**
     * Stays 0 in this class; it is the resource returned for pay types that the when blocks do not
     * list.
     */
    private var fallbackTextRes = 0
    /**
     * Both values are read from AppDataCache once, when the activity object is constructed, before
     * beforeViews runs.
     */
    private val tipsText = AppDataCache.getTipsInfo()
    private val couponsEnabled = AppDataCache.hasUseCoupon()

    override fun getLayoutId(): Int =
        R.layout.activity_deposti_confirm

    /**
     * Requires beforeViews to have assigned the lateinit amounts and texts, since couponsTipsDesc,
     * rawAmount and the others are read here.
     */
    override fun initView(contentView: View) {
        contentRootGroup = findViewById(R.id.activity_deposit_confirm_content_layout)
        // Declared var because the third-party branch replaces it with the header TextView of the
        // newly inflated layout.
        var topAmountTv = findViewById<TextView>(R.id.activity_deposit_confirm_top_amount_tv)
        val payTypeIconIv = findViewById<ImageView>(R.id.activity_deposit_confirm_pay_type_icon_iv)
        val step1LabelTv = findViewById<TextView>(R.id.activity_deposit_confirm_step1_label_tv)
        val step2LabelTv = findViewById<TextView>(R.id.activity_deposit_confirm_step2_label_tv)
        val step2Tips1Tv = findViewById<TextView>(R.id.activity_deposit_confirm_step2_tips1_tv)
        val step3LabelTv = findViewById<TextView>(R.id.activity_deposit_confirm_step4_label_tv)
        val rawAmountTv = findViewById<TextView>(R.id.activity_deposit_confirm_raw_amount_tv)
        val couponsAmountTv = findViewById<TextView>(R.id.activity_deposit_confirm_coupons_amount_tv)
        val bonusAmountTv = findViewById<TextView>(R.id.activity_deposit_confirm_bonus_amount_tv)
        val usdtRateDescParent = findViewById<ConstraintLayout>(R.id.activity_deposit_confirm_step0_usdt_desc_parent)
        val tipsDivide = findViewById<View>(R.id.activity_deposit_confirm_top_divide)
        val usdtAddressParent = findViewById<ConstraintLayout>(R.id.activity_deposit_confirm_step1_usdt_parent)
        step1UsdtAddressTv = findViewById(R.id.activity_deposit_confirm_step1_usdt_address_tv)
        val usdtRateDescTv = findViewById<TextView>(R.id.step0_usdt_rate_desc_tv)
        val increaseValueTv = findViewById<TextView>(R.id.activity_deposit_confirm_increase_value_tv)
        step1CouponsDescIv = findViewById(R.id.activity_deposit_confirm_coupons_tips_iv)
        //优惠券描述
        step1CouponsDescIv.visibility = if (couponsTipsDesc.isEmpty()) View.GONE else View.VISIBLE
        couponsParent = findViewById(R.id.activity_deposit_confirm_coupons_parent)
        // Coupon rows follow the cached global flag, not whether this deposit carries a coupon.
        couponsParent.visibility = if (couponsEnabled) View.VISIBLE else View.GONE
        // The icon entry is looked up by payType; when none is found, null path and md5 are passed
        // on to loadRawImage.
        val item = DepositReadyInfo.PayChannel.getChannelIconImgItem(payType)
        loadRawImage(item?.getImagePath(), payTypeIconIv, item?.md5)
        val bankUtrNoRoot = findViewById<FrameLayout>(R.id.activity_deposit_confirm_input_bank_urt_no_layout)
        bankUtrNoRoot.visibility = if (isManualChannel) View.VISIBLE else View.GONE
        paySuccessBottomTipsTv = findViewById(R.id.activity_deposit_confirm_bottom_tips_tv)
        helpIv = findViewById(R.id.activity_deposit_confirm_help_iv)
        helpIv.visibility = View.GONE
        if (isManualChannel) {
            // Example: couponAmount "50" strikes through the raw amount, while "0" or a
            // non-numeric value leaves it plain.
            setAmountText(rawAmountTv, rawAmount, isUsdtChannel)
            //是否绘制删除线 - 有优惠券才绘制删除线
            rawAmountTv.paint.isStrikeThruText = couponAmount.isNumeric() && couponAmount.toDouble() > 0
            // Coupon text uses the USDT or the rupee string depending on the channel.
            val couponAmountContent = if (isUsdtChannel) R.string.ac_voucher_center_coupons_usdt else R.string.ac_voucher_center_coupons_rupees
            couponsAmountTv.text = getString(couponAmountContent, couponAmount)
            setAmountText(bonusAmountTv, bonusAmount, isUsdtChannel)
            usdtRateDescParent.visibility = if (isUsdtChannel) View.VISIBLE else View.GONE
            tipsDivide.visibility = if (isUsdtChannel) View.VISIBLE else View.GONE
            usdtAddressParent.visibility = if (isUsdtChannel) View.VISIBLE else View.GONE
            usdtRateDescTv.text = getString(R.string.activity_deposit_confirm_usdt_rate_desc_ph, rateForU)
            // Credited value is (rawAmount + bonusAmount) × rate, where rate falls back to 1.0 if
            // rateForU is null, empty or non-numeric. Example: raw "100", bonus "10", rate "83"
            // gives 9130.0; with no rate it gives 110.0.
            fun getIncreaseValue(): Double {
                val rateStr = rateForU
                val rate: Double = if (!rateStr.isNullOrEmpty() && rateStr.isNumeric()) rateStr.toDouble() else 1.0
                val i = (rawAmount.toDouble() + bonusAmount.toDouble()) * rate
                return i
            }
            // Always uses the rupee placeholder, even on the USDT channel.
            setAmountText(increaseValueTv, getIncreaseValue().toShowIntText(), false)
            step1LabelTv.setText(if (isManualChannel) R.string.step2_copy_information else fallbackTextRes)
            // Step labels, tips and hints follow payType: 1 and 2 share the bank/UPI texts, and 3
            // uses the U texts.
            step2LabelTv.setText(
                when (payType) {
                    1,
                    2 ->
                        R.string.step3_bank_card_and_upi_label
                    3 ->
                        R.string.step3_pay_u_label
                    else -> fallbackTextRes
                }
            )
            step3LabelTv.setText(
                when (payType) {
                    1,
                    2 ->
                        R.string.step4_enter_utr_no_label
                    3 ->
                        R.string.step4_enter_txid_label
                    else -> fallbackTextRes
                }
            )
            // Any other type gets null, which leaves this tip empty.
            step2Tips1Tv.text = when (payType) {
                1 -> getString(R.string.activity_deposit_confirm_bank_card_tips)
                2 -> getString(R.string.activity_deposit_confirm_upi_tips)
                3 -> getString(R.string.activity_deposit_confirm_pay_type_u_tips)

                else -> null
            }
            paySuccessBottomTipsTv.text = when (payType) {
                1 -> tipsText.beforeRechargeBankcard
                2 -> tipsText.beforeRechargeUpi
                3 -> tipsText.beforeRechargeU
                else -> null

            }
            bankRtnNoEt = findViewById(R.id.activity_deposit_confirm_rtn_no_et)
            // The same resource is shown as a toast when confirm is tapped with the field empty.
            bankRtnNoEt.setHint(getEnterHint())
            // On USDT the field accepts a free-form TXID: keys are limited to ASCII letters,
            // digits and space, input filters are cleared (dropping any length limit set in the
            // layout), and text may wrap over several lines.
            if (isUsdtChannel) {
                bankRtnNoEt.inputType = InputType.TYPE_NULL
                bankRtnNoEt.keyListener = DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyz ABCDEFGHIJKLMNOPQRSTUVWXYZ")
                bankRtnNoEt.filters = emptyArray()
                bankRtnNoEt.setSingleLine(false)
            }
            // skipInitialValue matters here: RxBinding emits the current text on subscribe, but
            // confirmPaidTv is only assigned after this branch, so an initial emission would reach
            // an uninitialized lateinit. Later edits enable confirm when USDT text is non-empty,
            // or when bank/UPI text is exactly 12 characters; 11 or 13 characters disable it.
            disposable = bankRtnNoEt.textChanges().skipInitialValue().subscribe {
                val lengthOk = if (isUsdtChannel) it.isNotEmpty() else it.length == 12
                setConfirmEnabled(lengthOk)
            }
            bankCardOrUpiRv = findViewById(R.id.activity_deposit_confirm_bank_upi_rv)
            bankCardOrUpiRv.layoutManager = LinearLayoutManager(this)
            // Rows are filled later by onBankUpiInfo. The list is hidden on USDT, whose deposit
            // address goes to step1UsdtAddressTv instead.
            bankCardOrUpiAdapter = DepositBankUpiAdapter()
            bankCardOrUpiRv.adapter = bankCardOrUpiAdapter
            bankCardOrUpiRv.visibility = if (isUsdtChannel) View.GONE else View.VISIBLE
            //顶部的背景图
            val topBgIv = findViewById<ImageView>(R.id.activity_deposit_confirm_top_bg_iv)
            ImageLoader.loadImage(this, "ic_deposit_confirm_top_bg", topBgIv)
            helpIv.visibility = View.VISIBLE
            // The answer arrives through onBankUpiInfo, which also supplies the accountType that
            // submission needs.
            presenter.queryBankUpiInfo(channelId)

        } else {//第三方支付
            // Clears the manual layout and inflates the online layout into the same root. With
            // attachToRoot true, inflate returns that root, so the lookups below search the new
            // content.
            contentRootGroup.removeAllViews()
            pay3rdRootLayout = layoutInflater.inflate(R.layout.layout_deposit_online_type, contentRootGroup, true)
            paySuccessBottomTipsTv = pay3rdRootLayout.findViewById(R.id.activity_deposit_confirm_bottom_tips_tv)
            topAmountTv = pay3rdRootLayout.findViewById(R.id.activity_deposit_confirm_top_amount_tv)
            paySuccessBottomTipsTv.text = tipsText.rechargeConfirm
        }
        // Looked up after the branch so it resolves in whichever content is now present. It starts
        // enabled only for third-party deposits, where no reference number is needed.
        confirmPaidTv = findViewById(R.id.activity_deposit_confirm_paid_tv)
        setConfirmEnabled(!isManualChannel)
        // The header amount uses USDT formatting on the USDT channel and rupee formatting
        // otherwise.
        setAmountText(topAmountTv, amount, isUsdtChannel)
    }


    /**
     * Cancel and address-copy listeners are set only for manual channels. Confirm, help and
     * coupon-tips listeners are always set, and the help handler checks the channel again.
     */
    override fun afterViews() {
        if (isManualChannel) {
            findViewById<SuperTextView>(R.id.activity_deposit_confirm_cancel_tv).setOnClickListener(this)
            findViewById<TextView>(R.id.activity_deposit_confirm_step1_usdt_address_copy_tv).setOnClickListener(this)
        }
        confirmPaidTv.setOnClickListener(this)
        helpIv.setOnClickListener(this)
        step1CouponsDescIv.setOnClickListener(this)
    }

    override fun beforeViews() {
        // Without this extra the method returns early, leaving the lateinit fields unassigned and
        // payType at -1.
        val bundle = intent.getBundleExtra("deposit_confirm_bundle_info") ?: return
        bundle.let {
            // Missing keys fall back to "" or "0" for the required strings; the optional fields
            // keep their null defaults.
            payType = it.getInt("deposit_confirm_type", payType)
            channelId = it.getString("deposit_confirm_channel_id", "")
            amount = it.getString("deposit_confirm_amount", "0")
            channelCode = it.getString("deposit_confirm_channel_code", "")
            serviceFee = it.getString("deposit_confirm_service_fee", serviceFee)
            couponId = it.getString("deposit_confirm_coupon_id", couponId)
            amountForU = it.getString("deposit_confirm_amount_for_u", amountForU)
            rateForU = it.getString("deposit_confirm_rate_for_u", rateForU)
            couponAmount = it.getString("deposit_confirm_coupon_amount", "0")
            rawAmount = it.getString("deposit_confirm_raw_amount", "0")
            bonusAmount = it.getString("deposit_confirm_bonus_amount", "0")
            couponsTipsDesc = it.getString("deposit_confirm_coupons_desc_text", "")
        }
    }


    /**
     * Used both as the input hint and as the toast shown when confirm is tapped with the field
     * empty.
     */
    fun getEnterHint(): Int {
        return when (payType) {
            1,
            2 ->
                R.string.activity_deposit_confirm_enter_no
            3 ->
                R.string.activity_deposit_confirm_enter_txid_hint
            else -> fallbackTextRes
        }
    }

    /**
     * True for bank card (1), UPI (2) and USDT (3), the channels that need a reference number; 0
     * and -1 count as third-party.
     */
    private val isManualChannel: Boolean
        get() = payType == 1
                || payType == 2
                || isUsdtChannel

    private val isUsdtChannel
        get() = payType == 3

    /**
     * The empty view is offered only on manual channels.
     */
    override fun isShowEmptyView() = isManualChannel

    /**
     * Repeats the account query from initView; the result again comes through onBankUpiInfo.
     */
    override fun onChildViewClick(v: View) {
        presenter.queryBankUpiInfo(channelId)
    }

    override fun onViewClicked(view: View) {
        when (view.id) {
            // Sends rawAmount, not the displayed amount. A manual deposit is submitted only once
            // accountType is known and the field is non-empty. On every path the button is then
            // disabled, and it comes back through text edits, onBankUpiCleared or onCashInOut.
            R.id.activity_deposit_confirm_paid_tv -> {
                val rawAmount = rawAmount
                if (isManualChannel) {
                    val accountType = accountType
                    accountType?.let {
                        val rtnNo = bankRtnNoEt.text
                        if (rtnNo == null || rtnNo.isEmpty()) {
                            showToastRes(getEnterHint())

                        } else {
                            // amountForU is sent only for USDT, while rateForU is passed on every
                            // manual deposit.
                            val amountForU = if (isUsdtChannel) amountForU else null
                            presenter.requestBankUpiDeposit(it, channelId, rawAmount, rtnNo.toString(), serviceFee, UserSession.getUserId(), couponId, amountForU, rateForU)
                        }
                    }

                } else {
                    presenter.request3rdDeposit(rawAmount, channelCode, serviceFee, UserSession.getUserId())
                }
                setConfirmEnabled(false)

            }
            R.id.activity_deposit_confirm_cancel_tv -> onBackPressed()
            R.id.activity_deposit_confirm_help_iv -> {
                if (isManualChannel) {
                    // Type 1 opens the bank-card help page; any other manual type, USDT included,
                    // opens the UPI page, each resolved against the cached data URL.
                    val path = if (payType == 1)
                        "app/Tips_Recharge_bankcard_help.html" else "app/Tips_Recharge_upi_help.html"
                    DialogUtil.showWebDialog(this, AppDataCache.getDataUrl() + path)

                }
            }
            R.id.activity_deposit_confirm_step1_usdt_address_copy_tv -> {
                val text = step1UsdtAddressTv.text
                // Copies only after onBankUpiInfo has filled in the address; an empty label does
                // nothing.
                if (text != null && text.isNotEmpty()) {
                    ClipboardUtils.copyText(text)
                    showToastRes(R.string.copy_success)
                }
            }
            // Shows the coupon description passed in the bundle; the icon is hidden when that text
            // is empty.
            R.id.activity_deposit_confirm_coupons_tips_iv -> {
                //优惠券描述提示
                DialogUtil.showSingleButtonAlert(this, couponsTipsDesc) {
                }

            }
        }
    }

    private fun setConfirmEnabled(enabled: Boolean) {
        confirmPaidTv.isEnabled = enabled
    }

    /**
     * Uses the USDT placeholder when isUseU is set and the rupee one otherwise, inserting the
     * amount string unchanged.
     */
    fun setAmountText(textView: TextView, amount: String, isUseU: Boolean) {
        val contentRes = if (isUseU) R.string.ac_voucher_center_currency_usdt_ph else R.string.balance_with_rupee_placeholder
        textView.text = getString(contentRes, amount)
    }

    /**
     * Stores accountType, which makes manual submission possible, and sets the USDT address
     * whatever the type.
     */
    override fun onBankUpiInfo(response: BankcardUPIInfo) {
        this.accountType = response.accountType
        step1UsdtAddressTv.text = response.usdtDepositAddress
        val items = mutableListOf<BankCardUpiLabel>()
        // Type 1 lists account number, holder name and IFSC; type 2 lists UPI ID and name; type 3
        // gets an empty list.
        when (payType) {
            1 -> {
                items.add(BankCardUpiLabel(getString(R.string.bank_account), response.bankCardNum))
                items.add(BankCardUpiLabel(getString(R.string.user_name), response.userName))
                items.add(BankCardUpiLabel(getString(R.string.ifsc_code), response.ifscCode))
            }
            2 -> {
                items.add(BankCardUpiLabel(getString(R.string.upi_id), response.upiName))
                items.add(BankCardUpiLabel(getString(R.string.user_name), response.userName))
            }
        }
        bankCardOrUpiAdapter.setItems(items)
    }

    /**
     * The presenter calls this to make the confirm button usable again.
     */
    override fun onBankUpiCleared() {
        setConfirmEnabled(true)
    }

    /**
     * Re-enables confirm and shows the success dialog. Its callback broadcasts the destroy-self
     * action to any receivers registered for it, then finishes this screen.
     */
    override fun onCashInOut(response: CashInOutResponse) {
        setConfirmEnabled(true)
        val dialog = DialogUtil.showDepositSuccessDialog(this) {
            sendBroadcast(Intent("com.renbeto.base_action_destroy_self_activity"))
            finish()
        }
        dialog.findViewById<TextView>(R.id.dialog_deposit_result_order_number_tv).text = response.orderNumber
        val amountSpan = dialog.findViewById<TextView>(R.id.dialog_deposit_amount_label_tv)
        // USDT amounts use plain placeholder text; other amounts get the two-size rendering below.
        if (isUsdtChannel) {
            setAmountText(amountSpan, amount, isUsdtChannel)
        } else {
            // Builds two spans in the label's own colour: the rupee symbol at 21dp and the amount
            // at 33dp. Both are dp-sized because the second AbsoluteSizeSpan argument is true.
            // Each span covers from begin up to the builder's length just after its append.
            val textBuilder: SpannableStringBuilder = SpannableStringBuilder()
            val s1 = getXmlString(R.string.rupee_symbol)
            val s2 = amount
            var begin = textBuilder.length
            val color = amountSpan.currentTextColor
            textBuilder.append(s1)
            textBuilder.setSpan(textBuilder.colorSpan(AbsoluteSizeSpan(21, true), begin, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, color), begin, textBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            begin = textBuilder.length
            textBuilder.append(s2)
            textBuilder.setSpan(textBuilder.colorSpan(AbsoluteSizeSpan(33, true), begin, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, color), begin, textBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            amountSpan.text = textBuilder
        }

        // The success tip is chosen per type, including 0 for third-party deposits; unknown types
        // get no text.
        dialog.findViewById<TextView>(R.id.dialog_deposit_success_tips_tv).text = when (payType) {
            1 -> tipsText.rechargeBankcardOk
            2 -> tipsText.rechargeUpiOk
            0 -> tipsText.recharge3rdSuccess
            3 -> tipsText.rechargeUOk
            else -> null
        }
        dialog.show()
        // Only third-party deposits open the returned payUrl, and only after the dialog is shown.
        if (payType == 0) {
            openUrl(response.payUrl)
        }
    }

    override fun onDestroy() {
        // Third-party screens never subscribe, so disposable may be null here. Clearing it after
        // dispose drops the reference.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
            disposable = null
        }
        super.onDestroy()
    }

}
