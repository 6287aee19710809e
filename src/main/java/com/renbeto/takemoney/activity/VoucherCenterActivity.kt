/*
 * Drives a deposit screen: it loads deposit configuration and, when coupons are enabled, the
 * user's coupons through VoucherCenterPresenter, then lets the user pick a payment channel, type
 * or quick-pick an amount, and optionally apply a coupon. Every change of amount, channel or
 * coupon goes through applyDepositAmount. That method checks the amount against the limits for the
 * channel's currency, refilters usable coupons, recomputes the service fee and bonus, and enables
 * the pay button with the final amount. The paths share state kept in fields: the checked channel,
 * the last amount, the selected coupon id and its discount, and the fee. The configuration must
 * arrive through onDepositReady before an amount is applied. Pressing pay packs that state into a
 * Bundle for DepositConfirmActivity.
 */
package com.renbeto.takemoney.activity

import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.settings.createTextDrawable
import app.settings.dpToPxInt
import app.settings.getColor
import app.settings.getXmlStringArray
import app.settings.isNumeric
import app.settings.loadRawImage
import app.settings.startIntent
import app.recycler.GridSpacingDecoration
import app.page.EmptyView
import app.ui.adapter.BaseActivity
import app.util.AppDataCache
import app.util.UserSession
import app.ui.adapter2.CouponAdapter
import app.ui.adapter2.DepositQuickChoseAdapter
import app.ui.adapter2.PayChannelAdapter
import app.takemoney.listeners.CouponTabSelectedListener
import app.takemoney.listeners.VoucherConfirmClickListener
import app.api.DepositCallback
import app.receiver.DestroySelfReceiver
import util.ext.ImageLoader

import com.blankj.utilcode.util.KeyboardUtils
import com.crownvip88.pro.R
import com.renbeto.base.anno.Presenter
import com.renbeto.common.entity.CouponItem
import com.renbeto.common.entity.CouponsExtraData
import com.renbeto.common.entity.DepositQuickChoseItem
import com.renbeto.common.entity.DepositReadyInfo
import com.renbeto.common.entity.toShowIntText
import com.renbeto.common.res.widget.SuperTextView
import com.renbeto.takemoney.mvp.presenter.VoucherCenterPresenter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding4.widget.textChanges

import io.reactivex.rxjava3.disposables.Disposable

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 支付
 */
@Presenter(presenterCls = VoucherCenterPresenter::class)
class VoucherCenterActivity : BaseActivity<DepositCallback,VoucherCenterPresenter>(),
    DepositCallback {

    /**
     * Amount field; its text changes drive applyDepositAmount through the RxBinding subscription
     * set up in afterViews.
     */
    private lateinit var inputAmountEt: TextInputEditText
    /**
     * Pay button; applyDepositAmount sets its label and enables it only when the amount passes the
     * limits.
     */
    private lateinit var nextStepTv: SuperTextView
    private lateinit var discountAmountTv: TextView
    private lateinit var taxRevenueTv: TextView
    private lateinit var inputLayout: TextInputLayout
    private lateinit var saveAmountTv: TextView
    /**
     * Subscription to the amount field's text changes, disposed in onDestroy.
     */
    private var disposable: Disposable? = null
    /**
     * Rupee sign drawn at the start of the amount field; removed while a USDT channel is chosen.
     */
    private lateinit var rupeeSymbolDrawable: Drawable //卢比符号Drawable
    private lateinit var payChannelAdapter: PayChannelAdapter
    /**
     * Null until onDepositReady; supplies limits, fee rate, fee cap, bonus rules and quick
     * amounts.
     */
    private var depositReadyInfo: DepositReadyInfo? = null
    /**
     * Set only by applyDepositAmount when the amount can be submitted, so other code checks
     * isInitialized before reading it; this is the channel sent to the confirm page.
     */
    private lateinit var checkedPayChannelItem: DepositReadyInfo.PayChannel

    // 最终支付金额  =  充值金额 - 优惠券抵扣金额 - 充值服务费金额
    private lateinit var finalAmountStr: String
    /**
     * Fee parsed back from the two-decimal text, so the fee subtracted from the payable amount
     * equals the fee shown.
     */
    private var serviceFeeAmount: Double = 0.0
    // 充值服务费金额文本
    private var serviceFeeText: String = "0"

    private lateinit var depositQuickSelectGroup: Group
    // 快捷充值点选下标
    private var selectedQuickIndex: Int = -1
    private lateinit var depositQuickChoseAdapter: DepositQuickChoseAdapter

    // 普通充值的快捷选择列表
    private var quickDepositItems: List<DepositQuickChoseItem>? = null
    // USDT充值的快捷选择列表
    private var quickDepositUsdtItems: List<DepositQuickChoseItem>? = null
    // 是否有快捷充值列表，用于设置父布局可见
    private var hasQuickDeposit:Boolean = false
    /**
     * Registered in initView and unregistered in onDestroy; the two calls must stay paired.
     */
    private lateinit var destroySelfReceiver: DestroySelfReceiver
    private lateinit var emptyViewOperator: EmptyView
    private lateinit var usdtRateTipsTv: TextView
    /**
     * Every coupon from onCoupons; availableCoupons is the subset usable for the current amount
     * and currency, rebuilt by applyDepositAmount.
     */
    private var allCoupons: List<CouponItem> = arrayListOf()
    private var availableCoupons: List<CouponItem> = arrayListOf()

    private lateinit var couponsParent:ViewGroup
    private lateinit var couponsAvailableCountLabelTv: TextView
    private lateinit var couponsSaveAmountTipsTv: TextView
    /**
     * Kept so that a second tap does not build another sheet while one is showing, and so
     * onDestroy can dismiss it.
     */
    private var couponsDialog: Dialog? = null

    // 充值请求回来的优惠劵文本描述
    private lateinit var couponTipsTv: TextView
    /**
     * Default coupon tips from the server, shown while no coupon is chosen and compared with the
     * tips text when building the confirm bundle.
     */
    private var couponTips:String = ""
    /**
     * Zero used for empty input and as the "no limit" value of the deposit limits.
     */
    private var zeroAmount: Double = 0.0
    /**
     * Last amount passed to applyDepositAmount; reused by applyCoupon and by the coupon sheet's
     * filtering.
     */
    private var depositAmount: Double = 0.0
    // 优惠券抵扣金额
    private var couponDiscountAmount: Double = 0.0
    // USDT 充值与卢比的转换额度数
    private var rateForU: String? = null


    // 是否启用优惠券：显示节省金额并请求优惠券列表
    private val showSaveAmount = AppDataCache.hasUseCoupon()
    override fun getLayoutId(): Int = R.layout.activity_voucher_center

    override fun isShowEmptyView(): Boolean = true

    /**
     * Hides the content until configuration arrives, wires the channel and quick-amount lists, and
     * resets the fee, bonus and saving labels to zero before requesting data; listeners are
     * attached later in afterViews.
     */
    override fun initView(contentView: View) {
        // 隐藏主内容布局，等充值配置返回后才显示
        setContentVisible(false)

    //----------------- 支付渠道RecyclerView配置：优先初始化 -----------------//
        // 配置 支付渠道 RecyclerView配置：优先初始化
        val payChannelRv = findViewById<RecyclerView>(R.id.activity_vc_pay_channel_rv)
        payChannelAdapter = PayChannelAdapter()
        payChannelRv.adapter = payChannelAdapter
        payChannelRv.layoutManager = LinearLayoutManager(this)

    // ------------------- 快捷充值RecyclerView配置：优先初始化 -----------------//
        val quickDepositRv = findViewById<RecyclerView>(R.id.activity_vc_quick_deposit_rv)
        depositQuickChoseAdapter = DepositQuickChoseAdapter()
        quickDepositRv.adapter = depositQuickChoseAdapter
        quickDepositRv.layoutManager = GridLayoutManager(this, 4)
        // Quick amounts sit in a four-column grid with 8dp gaps.
        quickDepositRv.addItemDecoration(GridSpacingDecoration(4, 8.dpToPxInt(), false))
        // 快捷充值标题组，用于设置可见
        depositQuickSelectGroup = findViewById(R.id.activity_vc_quick_select_group)
//------------------- 金额输入框配置 -----------------//
        inputAmountEt = findViewById(R.id.activity_vc_input_amount_et)
        // 卢比币图标Drawable
        rupeeSymbolDrawable = createTextDrawable(
            getString(R.string.rupee_symbol),
            inputAmountEt.textSize, inputAmountEt.currentTextColor, 8.dpToPxInt()
        )
        // Starts in rupee mode; the drawable must be created before this call.
        updateRupeeSymbol(false)

        taxRevenueTv = findViewById<TextView>(R.id.activity_vc_tax_revenue_tv)
        discountAmountTv = findViewById<TextView>(R.id.activity_vc_discount_amount_tv)
        nextStepTv = findViewById<SuperTextView>(R.id.activity_vc_next_step_tv)
        saveAmountTv = findViewById<TextView>(R.id.activity_vc_save_amount_tv)
        // The saving line appears only when coupons are enabled.
        saveAmountTv.visibility = if (showSaveAmount) View.VISIBLE else View.GONE

    //------------------------- 优惠券布局与元素初始化 start ---------------- //
        couponsParent = findViewById<ConstraintLayout>(R.id.activity_vc_coupons_group_layout)
        couponsAvailableCountLabelTv = findViewById(R.id.activity_vc_coupons_count_label_tv)
        couponsSaveAmountTipsTv = findViewById<SuperTextView>(R.id.activity_vc_coupons_save_amount_tv)
        couponTipsTv =  findViewById(R.id.activity_vc_coupons_desc_tv)
        // 默认：隐藏优惠券布局；有优惠券数据后显示
        couponsParent.visibility = View.GONE
        // USDT 汇率转换
        usdtRateTipsTv = findViewById(R.id.activity_vc_usdt_rate_tips_tv)
        // Rate tip stays hidden until a USDT channel is applied.
        usdtRateTipsTv.visibility = View.GONE
        // 加载优惠券图标
        ImageLoader.loadImage(this, "ic_coupon.icon", findViewById<ImageView>(R.id.activity_vc_coupons_iv))

    //------------------------- 优惠券布局与元素初始化 end ---------------- //

        // 默认初始化
        updateServiceFee(-1.0, zeroAmount, -1.0, false)
        // Runs before any data loads: with a fee rate of -1 the fee stays "0", and with
        // depositReadyInfo still null the bonus falls back to "0".
        updateBonusAmount(-1, 0.0, false)
        updateSaveAmountTips(false)
        // 注销界面Receiver处理
        destroySelfReceiver = DestroySelfReceiver(this)
        registerReceiver(destroySelfReceiver, IntentFilter("com.renbeto.base_action_destroy_self_activity"))
        KeyboardUtils.registerSoftInputChangedListener(this) {
            // A positive keyboard height means the soft keyboard opened, so the view scrolls to
            // keep the pay button in sight.
            if (it > 0) {
                scrollToBottom()
            }
        }
        // 初始化充值页面数据
        requestDepositReady()
    }

    /**
     * Attaches click and input listeners after initView has built the adapters these listeners
     * use.
     */
    override fun afterViews() {
    // ------------------- View监听器配置 -----------------//
        nextStepTv.setOnClickListener(this)
        couponsParent.setOnClickListener(this)
   //------------------- RxJava TextView监听配置 -----------------//
        inputLayout = findViewById<TextInputLayout>(R.id.activity_vc_input_confirm_layout)
        // skipInitialValue ignores the emission made on subscribe, so only user edits and setText
        // calls recompute; edits made before any channel is selected are ignored.
        disposable = inputAmountEt.textChanges().skipInitialValue().subscribe { amount ->
            val payChannel =
                payChannelAdapter.selectedChannel ?: return@subscribe
            // Text with a decimal point is treated like empty text: amount 0. Quick-amount
            // highlights are cleared because the text no longer matches a preset.
            if (amount.isNullOrEmpty() || amount.contains(".")) {
                // 金额为空或含小数点时，按零金额处理
                applyDepositAmount(zeroAmount, payChannel)
                // 清除快捷选择
                clearQuickSelections()
                // Redraws the last picked quick item so its cleared highlight shows; -1 means none
                // was picked.
                if (selectedQuickIndex >= 0 ){
                    // 更新最后选择的数据
                    depositQuickChoseAdapter.notifyItemChanged(selectedQuickIndex)
                }
            } else {
                // Only text without a decimal point reaches here, e.g. "500" becomes 500.0.
                val dAmount = amount.toString().toDouble()
                applyDepositAmount(dAmount, payChannel)
            }

        }

        //------------------- 支付方式监听器配置 -----------------//
        payChannelAdapter.setOnItemClickListener { index, item ->
            val curAmount = inputAmountEt.text

            // Channel type 3 is treated as USDT throughout this class; every other type is handled
            // as rupee.
            val isUsdtType = (item.channelType == 3)
            val lastIsUsdtType = if (this::checkedPayChannelItem.isInitialized)
                checkedPayChannelItem.channelType == 3 else false
            // Switching between rupee and USDT clears quick selections because each currency has
            // its own preset list. lastIsUsdtType is false until an amount has been valid once and
            // has set checkedPayChannelItem.
            if(hasQuickDeposit && lastIsUsdtType != isUsdtType) {
                // 如果与最后一次的类型(卢比，USDT)不同，立即清除快捷充值列表选择状态，避免选择到无效的金额
                clearQuickSelections()

            }
            // Swaps the quick-amount list to the tapped channel's currency before the amount is
            // re-applied with that channel.
            updateQuickItemsPayType(item.channelType)
            updateRupeeSymbol(isUsdtType)
            val amount =
                if (curAmount.isNullOrEmpty() || curAmount.contains(".")) zeroAmount else curAmount.toString().toDouble()
            // Re-applies the typed amount to the tapped channel, using the same zero rule for
            // empty or decimal text as the text listener.
            applyDepositAmount(amount, item)
        }
    //------------------- 快捷充值监听 -----------------//
        depositQuickChoseAdapter.setItemClickListener { position, item ->
            if (item.isSelected) {
                // Remembered so that a later empty or decimal edit can redraw this item.
                selectedQuickIndex = position
                val itemAmount = item.amountDigital
                // setText also fires the textChanges subscription, which applies the amount with
                // the adapter's selected channel; the call below repeats it with the last valid
                // channel.
                inputAmountEt.setText(itemAmount)
                inputAmountEt.setSelection(itemAmount.length)
                // Before any amount has been valid there is no checked channel, so only the text
                // listener applies the amount.
                if (this::checkedPayChannelItem.isInitialized) {
                    val payItemAmount = itemAmount.toDouble()
                    applyDepositAmount(payItemAmount, checkedPayChannelItem)
                }

            }

        }
    }

    /**
     * 应用充值金额处理
     * 1、更新可用的优惠劵
     * 2、更新费用与税收
     * 3、更新可用优惠券数量与节省金额数据
     * @param amount 认缴的充值金额
     * */
    private fun applyDepositAmount(amount: Double, payChannel: DepositReadyInfo.PayChannel) {
        // 上次选择类型是USDT，用于判定是否类型发生更改
        val lastIsUsdt = if (this::checkedPayChannelItem.isInitialized)
            // Compared with the previous valid channel: a currency change drops the chosen coupon
            // because coupons are tied to rupee or USDT.
            checkedPayChannelItem.channelType == 3 else false
        val isUsdt = payChannel.channelType==3
        if(lastIsUsdt!=isUsdt) {
            // 支付币种发生变化时，重置优惠券选择
            resetCouponSelection()
        }

        // 金额是否能提交
        var canSubmit = false
        // Without configuration no limit is checked and canSubmit stays false.
        depositReadyInfo?.also {
            val depositMinAmount = if(isUsdt) it.depositMinAmountU else it.depositMinAmount
            val depositMaxAmount = if(isUsdt)  it.depositMaxAmountU else it.depositMaxAmount
            // A zero limit means no bound on that side. Example with min 100 and max 0: 50 shows
            // the minimum error and 150 can be submitted. With both set, say 100 and 5000, an
            // amount of 6000 shows the range error.
            if (depositMinAmount == zeroAmount || depositMaxAmount == zeroAmount) {
                if (depositMinAmount != zeroAmount) {
                    if (amount < depositMinAmount) {
                        inputLayout.error = getString(
                            R.string.deposit_amount_limit_min_ph,
                            depositMinAmount.toInt()
                        )
                    } else {
                        // Zero or negative amounts never enable submit, even when the limits pass.
                        canSubmit = amount> zeroAmount
                    }
                } else if (depositMaxAmount!=zeroAmount) {
                    if (amount> depositMaxAmount) {
                        inputLayout.error = getString(
                            R.string.deposit_amount_limit_max_ph,
                            depositMaxAmount.toInt()
                        )
                    } else {
                        canSubmit = amount> zeroAmount
                    }
                } else {
                    // No limits at all: any positive amount is accepted.
                    inputLayout.error = null
                    canSubmit = amount> zeroAmount
                }
            } else {
                if (amount< depositMinAmount
                    || amount> depositMaxAmount) {
                    inputLayout.error =
                        getString(
                            R.string.deposit_amount_limit_2ph,
                            depositMinAmount.toInt(),
                            depositMaxAmount.toInt()
                        )

                } else {
                    canSubmit = amount> zeroAmount
                }
            }

        }

        //  仅仅是USDT 充值才显示转换汇率
        usdtRateTipsTv.visibility = if(isUsdt ) View.VISIBLE else View.GONE
        if (isUsdt) {
            // With no amount yet, the tip shows the rate for one unit. For example, rate "83" with
            // amount 10 gives 830 before formatting.
            val tipsAmount = if (amount <= zeroAmount) 1.0 else amount
            val rate = rateForU
            // The rupee figure is left blank when the rate is missing or not numeric.
            val rupeesAmount = if (!rate.isNullOrEmpty() //汇率
                        && rate.isNumeric()) {
                (rate.toDouble() * tipsAmount).toShowIntText()
            } else ""
            // 更新提示信息
            usdtRateTipsTv.text = getString(R.string.ac_voucher_center_usdt_rate_desc_2ph,
                tipsAmount.toShowIntText(), rupeesAmount)
        }

    //---------- 更新优惠劵数据相关 start ----------//
        // 更新可用的优惠券分类（支付方式匹配，满最低充值金额）
        val availableCoupons = allCoupons.filter {// 可用(卢比或USDT)优惠券，相关于充值需求额度与充值类型卢比
            // A coupon is usable when the amount reaches its minimum and its currency flag matches
            // the channel; e.g. an amount of 500 leaves out a coupon with minimum 1000.
            amount>= it.minDepositAmount && (if (isUsdt) it.isCurrencyUsdt else it.isCurrencyRupee)
        }
        // Stores the filtered list; below, the selected coupon is dropped if it fell out of this
        // list, which removes its discount from the final amount.
        this.availableCoupons = availableCoupons
        // 如果没有可用优惠券列表，重置选择状态
        if (this.availableCoupons.isEmpty()
            || (selectedCouponId != null && this.availableCoupons.none { it.couponId == selectedCouponId })) {
            // If the new amount leaves the chosen coupon unavailable, the chosen discount is dropped.
            resetCouponSelection()
        }
        // 更新可用（卢比或USDT）优惠券数量
        updateCouponsCountLabel(this.availableCoupons.size)

    //---------- 更新优惠劵数据相关 end ----------//
        updateServiceFee(depositReadyInfo!!.serviceFeeRate, amount, depositReadyInfo!!.serviceFeeMaxAmount, isUsdt)
        // The bonus comes from depositReadyInfo's calDiscountAmount for this channel type and
        // amount.
        updateBonusAmount(payChannel.channelType, amount, isUsdt)
        // Reads couponDiscountAmount after any reset above, so a dropped coupon shows as zero
        // saving.
        updateSaveAmountTips(isUsdt)

        // 最终支付的金额:扣除优惠券与充值服务费
        if (canSubmit) {
            // 如果输入的金额合法：更新选中的支付渠道，清除错误提示信息，并设置支付按钮可用；否则设置支付按钮不可用
            checkedPayChannelItem = payChannel
            // Clears any error left from an earlier invalid input.
            inputLayout.error = null
            // E.g. amount 1000, coupon 50 and fee 3 give 947 before toShowIntText formatting; this
            // string is sent to the confirm page as the amount.
            finalAmountStr = (amount-couponDiscountAmount-serviceFeeAmount).toShowIntText()
            val payLabelTips = if(isUsdt) R.string.activity_voucher_center_payment_usdt_ph
                    else R.string.activity_voucher_center_payment_rupee_ph
            nextStepTv.text = getString(payLabelTips,finalAmountStr)
        } else {
            // Invalid input shows the default label; finalAmountStr keeps its last value.
            nextStepTv.text = getString(R.string.activity_voucher_center_payment_def_label)
        }

        // 记录充值金额
        depositAmount = amount

        // 更新支付按钮可用状态
        nextStepTv.isEnabled = canSubmit
        // 滚动到底部去，显示支付按钮
        scrollToBottom()
    }

    /**
     * 清除普通与USDT快捷充值列表的选中状态
     * */
    private fun clearQuickSelections() {
        // Only the flags are cleared; redrawing is left to callers.
        quickDepositItems?.forEach {
            it.isSelected = false
        }
        quickDepositUsdtItems?.forEach {
            it.isSelected = false
        }
    }

    /**
     * 重置优惠券选择：清除抵扣金额与选中的优惠券
     * */
    private fun resetCouponSelection() {
        // Called on a currency change or when the chosen coupon is no longer usable.
        couponDiscountAmount = zeroAmount
        selectedCouponId = null
        // 重置提示文本
        setCouponTips(couponTips)
        updateCouponsSaveAmountTips(couponDiscountAmount,false)
    }

    /**
     * 更新滚动到底部去，这样支付按钮可见
     * */
    private fun scrollToBottom() {
        // Posting defers the scroll until queued layout work has run, so the bottom value reflects
        // the updated content.
        findViewById<NestedScrollView>(R.id.depositMainContentView)
            .post(ScrollToBottomTask(this))
    }

    /**
     * Holds the activity, reads the scroll view's bottom coordinate, and smooth-scrolls to it.
     */
    private class ScrollToBottomTask (val activity: VoucherCenterActivity): Runnable {
        override fun run() {
           (activity.findViewById<NestedScrollView>(R.id.depositMainContentView)
            .smoothScrollTo(0,
                activity.findViewById<NestedScrollView>(R.id.depositMainContentView).bottom)
            )
        }
    }

    /**
     * 请求充值配置信息；启用优惠券时同时请求优惠券
     * */
    private fun requestDepositReady() {
        // Results come back through DepositCallback: onDepositReady or onDepositError, and
        // onCoupons.
        presenter.requestDepositReady(UserSession.getUserId())
        if(showSaveAmount) {
            presenter.requestCoupons(UserSession.getUserId())
        }

    }
    /**
     * 重新加载数据
     * */
    override fun onChildViewClick(v: View) {
        // A retry re-requests both the configuration and, when enabled, the coupons.
        requestDepositReady()
    }

    /**
     * Shows the content, stores the configuration, and fills the channel list with bank channels
     * first and third-party channels after them.
     */
    override fun onDepositReady(readyInfo: DepositReadyInfo) {
        // 显示内容
        setContentVisible(true)
        hideLoading2()
        this.depositReadyInfo = readyInfo
        val pcl = arrayListOf<DepositReadyInfo.PayChannel>()
        pcl.addAll(readyInfo.payBankList)
        pcl.addAll(readyInfo.payChannel3rdList)
        payChannelAdapter.depositReadyInfo = readyInfo
        payChannelAdapter.setItems(pcl)

        // Rate used for the USDT tip and passed on to the confirm page.
        rateForU = readyInfo.rateForU

        // 默认使用普通充值列表
        quickDepositItems = readyInfo.getQuickDepositAmountList().map {
            // Rupee presets carry a null pay type; USDT presets come from
            // getQuickDepositAmountList(3) and carry type 3.
            DepositQuickChoseItem(it, null)
        }
        quickDepositUsdtItems = readyInfo.getQuickDepositAmountList(3).map {
            DepositQuickChoseItem(it, 3)
        }
        // Starts with the rupee list shown because no channel is picked yet.
        updateQuickItemsPayType(null)

    }

    override fun onDepositError(errorInfo: String) {
        // Shows the server's error text; emptyViewOperator must already have been set by
        // onStateViewAttached.
        showEmptyState()
        emptyViewOperator.setEmptyText(errorInfo)
    }

    override fun onStateViewAttached(operator: EmptyView) {
        super.onStateViewAttached(operator)
        emptyViewOperator = operator
        operator.setEmptyBackground(getColor(this, R.color.window_background))
        val empty = AppDataCache.getNetImageByName("ic_empty_order_list")
        loadRawImage(empty?.getImagePath(), operator.getLogoView(), empty?.md5)
        operator.setEmptyTextColor(getColor(this, R.color.white))
        // The retry button is hidden, so reloading goes through onChildViewClick.
        operator.setRetryVisible(false)
    }

    override fun onViewClicked(clickView: View) {
        when (clickView.id) {
            R.id.activity_vc_next_step_tv -> {
                //-----------------前往充值确认页面 -----------------
                val confirmIntent = Intent(this, DepositConfirmActivity::class.java)
                val confirmBundle = Bundle()
                // 本金额
                val contentAmountStr = inputAmountEt.text.toString()

                // The pay button is enabled by applyDepositAmount in the same branch that sets
                // this channel.
                val selectedPayChannel = checkedPayChannelItem
                // 支付类型
                confirmBundle.putInt(
                    "deposit_confirm_type",
                    selectedPayChannel.channelType
                )
                confirmBundle.putString(
                    "deposit_confirm_channel_id",
                    selectedPayChannel.channelId)
                // 充值渠道Code
                confirmBundle.putString(
                    "deposit_confirm_channel_code",
                    selectedPayChannel.channelCode
                )
                // 实际提交的金额
                confirmBundle.putString(
                    "deposit_confirm_amount",
                    finalAmountStr
                )
                // 充值金额的服务费
                confirmBundle.putString(
                    "deposit_confirm_service_fee",
                    serviceFeeText
                )

                // 优惠券ID
                confirmBundle.putString(
                    "deposit_confirm_coupon_id",
                    selectedCouponId
                )
                // 本金额，用于优惠券计算
                confirmBundle.putString(
                    "deposit_confirm_raw_amount", contentAmountStr
                )

                // The typed amount is sent under both the raw_amount and amount_for_u keys.
                confirmBundle.putString("deposit_confirm_amount_for_u", contentAmountStr)

                // USDT 与卢比转化的汇率
                confirmBundle.putString(
                    "deposit_confirm_rate_for_u",
                    rateForU
                )

                // 选择优惠劵，节省的金额
                confirmBundle.putString(
                    "deposit_confirm_coupon_amount",
                    couponDiscountAmount.toShowIntText()
                )
                //赠送金额
                confirmBundle.putString(
                    "deposit_confirm_bonus_amount",
                    bonusAmount.toShowIntText()
                )
                // 保存充值页面的优惠券页面文本
                val tipsCoupons = couponTipsTv.text.toString()
                // Sends an empty string when the tips still show the default text, so only a
                // chosen coupon's description is forwarded.
                confirmBundle.putString("deposit_confirm_coupons_desc_text",
                    if(tipsCoupons==couponTips) "" else tipsCoupons)
                confirmIntent.putExtra("deposit_confirm_bundle_info", confirmBundle)
                startIntent(confirmIntent)
            }
            R.id.activity_vc_coupons_group_layout -> { //点击优惠券：显示优惠券页面
                // 显示优惠券对话框页面
                if (couponsDialog==null ||  couponsDialog?.isShowing == false) {
                    val contentView = layoutInflater.inflate(R.layout.dialog_valid_coupons, windowContentView,false)
                    couponsDialog = Dialog(this, R.style.AppDialogTheme_BottomToTopAnimate).also{
                        it.setContentView(contentView)
                        it.window?.apply {
                            // Bottom gravity pins the sheet to the screen's lower edge.
                            setGravity(Gravity.BOTTOM)
                        }

                        it.show()
                    }

                    val dialogValidCouponsRv = contentView.findViewById<RecyclerView>(R.id.dialog_valid_coupons_rv)
                    val couponsLabelTv: TextView = contentView.findViewById(R.id.dialog_valid_coupons_count_label_tv)
                    val couponSubmitTv: SuperTextView = contentView.findViewById(R.id.dialog_valid_coupons_select_tv)

                    // 空布局加载
                    val emptyViewGroup = contentView.findViewById<ConstraintLayout>(R.id.dialog_coupons_empty_view)
                    val emptyLogoIv = contentView.findViewById<ImageView>(R.id.dialog_coupons_empty_logo_iv)
                    val couponEmpty = AppDataCache.getNetImageByName("ic_coupon_list_empty")
                    loadRawImage(couponEmpty?.getImagePath(), emptyLogoIv, couponEmpty?.md5)

                    // 优惠劵列表选择 Tab
                    val couponsTabLayout = contentView.findViewById<TabLayout>(R.id.dialog_valid_coupons_tab_layout)
                    dialogValidCouponsRv.layoutManager = LinearLayoutManager(this)
                    val couponItemAdapter = CouponAdapter(true)
                    dialogValidCouponsRv.adapter = couponItemAdapter
                    // 取消默认的Item刷新动画
                    dialogValidCouponsRv.itemAnimator = null

                    // 选择不同Tab显示的不同优惠券种类
                    var uCoupons: List<CouponItem> = arrayListOf()
                    // Without a checked channel the first tab is empty and the second tab lists
                    // all coupons.
                    var rCoupons = allCoupons
                    if (this::checkedPayChannelItem.isInitialized) {
                        val isUsdt = checkedPayChannelItem.channelType == 3
                        // 可用优惠券中只保留与支付类型（卢比或USDT）匹配的
                        uCoupons  = availableCoupons.filter{
                            if (isUsdt) it.isCurrencyUsdt
                            else it.isCurrencyRupee
                        }
                        // 有匹配的可用优惠券时，另一个Tab只显示当前金额与支付类型下不可用的优惠券
                        if (uCoupons.isNotEmpty()) {
                            rCoupons  = allCoupons.filter {
                                // Keeps a coupon when its minimum is above the last amount, or
                                // when its currency flag is the other currency's: rupee for a USDT
                                // channel, USDT for a rupee channel. Coupons usable right now are
                                // left out.
                                !(!(depositAmount < it.minDepositAmount)
                                        && (if (isUsdt) !it.isCurrencyRupee else !it.isCurrencyUsdt))
                            }
                        }
                    }
                    // 我的优惠券Tab选中监听器
                    couponsTabLayout.addOnTabSelectedListener(CouponTabSelectedListener(
                        this,uCoupons,rCoupons,couponItemAdapter, emptyViewGroup, couponSubmitTv)
                    )
                    // 添加我的优惠券Tab
                    val tabTitles = getXmlStringArray(R.array.dialog_coupons_tab_titles)
                    val uSize = uCoupons.size
                    val rSize = rCoupons.size
                    for (i in tabTitles.indices) {
                        // Tab 0 shows the usable count and any other tab shows the second list's
                        // count, e.g. "(2)".
                        val tabCountTips = "(${if (i == 0) uSize else rSize})"
                        couponsTabLayout.addTab( couponsTabLayout.newTab().setText(tabTitles[i]+tabCountTips) )
                    }

                    // 更新标题优惠券数量
                    val dAllCoupons = allCoupons.size
                    // The header shows the total number of coupons, using the wording for
                    // non-available counts.
                    couponsLabelTv.text = couponCountTextFor(dAllCoupons,false)

                    // 提交选择的优惠券
                    couponSubmitTv. setOnClickListener(VoucherConfirmClickListener(this, couponItemAdapter))

                }


            }
        }
    }
    /**
     * 根据支付类型，更新快捷充值数据
     * @param type 过滤快捷选择显示的支付类型：当前支持：卢比（RUPEE），USDT（USDT）
     * */
    private fun updateQuickItemsPayType(type: Int?) {
        // A null type or any type other than 3 selects the rupee list.
        val isUsdt = type?.let { it == 3 } ?: false
        var newAmountList = quickDepositItems
        // 更新普通充值列表的支付类型
        newAmountList?.forEach {
            // The pay type is written on the rupee items even when the USDT list is then shown.
            it.payType = type
        }
        if (isUsdt) {
            newAmountList = quickDepositUsdtItems
        }
        // Reflects the list actually shown; channel clicks use it to decide whether to clear quick
        // selections.
        hasQuickDeposit =  !(newAmountList.isNullOrEmpty())
        // 是否有快捷支付选择金额
        depositQuickSelectGroup.visibility = if (hasQuickDeposit ) View.VISIBLE else View.GONE
        depositQuickChoseAdapter.setItems(newAmountList)
    }

    //-------- 优惠券操作相关 -------//
    override fun onCoupons(extra: CouponsExtraData, coupons: List<CouponItem>) {
        // Stores all coupons; the count label starts at 0 until an amount is applied.
        allCoupons = coupons
        // 显示可用优惠券总数
        if (coupons.isNotEmpty()) {
            couponsParent.visibility = View.VISIBLE
            updateCouponsCountLabel(0)
            couponsSaveAmountTipsTv.visibility =  View.GONE
            // 更新优惠券提示语
            couponTips = extra.couponTips
            setCouponTips(couponTips)
        } else {
            couponsParent.visibility = View.GONE

        }
    }

    private var selectedCouponId: String? = null
    private var bonusAmount: Double = 0.0

    /**
     * 更新可用优惠券数量
     * */
    fun updateCouponsCountLabel(count: Int) {
        // Once a coupon is chosen, the label shows the plain coupons title instead of a count.
        val couponLabel = getString(R.string.ac_voucher_center_coupons_label)
        // 可用优惠券数量
        couponsAvailableCountLabelTv.text =  if (selectedCouponId==null) {
            couponCountTextFor(count,true)
        } else couponLabel
    }

    private fun couponCountTextFor(count: Int, availableMode:Boolean): String {
        return  getString(
            if (availableMode) R.string.ac_voucher_center_coupons_available_ph
            else R.string.ac_voucher_center_coupons_ph,
            count
        )
    }
    /**
     * 更新优惠券操作后，优惠券节省的金额展示
     * @param saveAmount  优惠券节省的金额
     * @param isMix 是否属于USDT操作
     * */
    fun updateCouponsSaveAmountTips(saveAmount:Double, isMix: Boolean) {
        // Zero or negative savings hide the tip.
        couponsSaveAmountTipsTv.visibility = if (saveAmount>zeroAmount) View.VISIBLE else View.GONE
        if (saveAmount<=zeroAmount) {
            return
        }

        // isMix selects the USDT wording; otherwise the rupee wording is used.
        val labelRes = if (isMix) R.string.ac_voucher_center_coupons_usdt else R.string.ac_voucher_center_coupons_rupees
        couponsSaveAmountTipsTv.text = getString(labelRes, saveAmount.toShowIntText())
    }

    /**
     * The coupon picked in the coupon sheet (null for none): its saving comes off the amount to
     * pay, and its description replaces the default coupon tips.
     */
    fun applyCoupon(coupon: CouponItem?) {
        // Closes the sheet and records the pick, then re-runs applyDepositAmount with the last
        // amount so the payable figure and the pay label include the discount. Without a checked
        // channel the label is not recomputed.
        couponsDialog?.dismiss()
        selectedCouponId = coupon?.couponId
        couponDiscountAmount = coupon?.saveAmount ?: zeroAmount
        val isUsdt = this::checkedPayChannelItem.isInitialized && checkedPayChannelItem.channelType == 3
        updateCouponsCountLabel(availableCoupons.size)
        updateCouponsSaveAmountTips(couponDiscountAmount, isUsdt)
        setCouponTips(coupon?.descText ?: couponTips)
        if (this::checkedPayChannelItem.isInitialized) {
            applyDepositAmount(depositAmount, checkedPayChannelItem)
        }
    }

    /**
     * Empty tips hide the view.
     */
    fun setCouponTips(tips: String) {
        couponTipsTv.text = tips
        couponTipsTv.visibility = (if (tips.isEmpty()) View.GONE else View.VISIBLE)
    }

    override fun onDestroy() {
        // Stops the text subscription so it no longer updates this destroyed activity's views.
        disposable?.also {
            if (!it.isDisposed) {
                disposable!!.dispose()
            }
        }
        // Pairs with the registration in initView.
        unregisterReceiver(destroySelfReceiver)
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        // A sheet still showing is dismissed before the activity goes away.
        couponsDialog?.also {
            if (it.isShowing) {
                couponsDialog!!.dismiss()
            }
        }
        super.onDestroy()
    }

    //----------------修改金额时，更新充值类型卢比或USDT类型----------------//
    private fun updateRupeeSymbol(isUsdt: Boolean) {
        // USDT 充值时不显示卢比符号
        val drawableStart =  if (isUsdt) null else rupeeSymbolDrawable
        // Only the start drawable is set; null removes the rupee sign.
        inputAmountEt.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableStart, null,null,null)
    }

    /**
     * 更新充值赠送提示信息
     * @param amount 充值金额
     * @param isUsdt 是否USDT 充值
     * */
    private  fun updateBonusAmount(payChannelType: Int, amount: Double, isUsdt: Boolean) {
        // Falls back to "0" before configuration arrives; the result is parsed to a number and
        // kept for the confirm bundle.
        val bonusAmount = depositReadyInfo?.calDiscountAmount(payChannelType, amount)?:"0"
        this.bonusAmount = bonusAmount.toDouble()
        val bonusTips = if(isUsdt) R.string.activity_voucher_center_bonus_usdt_ph
            else R.string.activity_voucher_center_bonus_ph
        // 赠送金额
        discountAmountTv.text = getString(
            bonusTips,
            this.bonusAmount.toShowIntText()
        )
    }

    /**
     * 更新服务费提示与金额
     * @param rate 服务费率，如 0.5表示 0.5%
     * @param amount 充值金额
     * @param max 最大服务费金额
     * @param isUsdt 是否USDT 充值，用于选择服务费提示语
     * */
    private  fun updateServiceFee(rate: Double, amount: Double, max: Double, isUsdt: Boolean) {
        var serviceFeeDouble = zeroAmount // 服务费：数字值
        // A fee applies only for a positive rate. E.g. rate 0.5 and amount 1000 give 5.0. A
        // positive max caps it, so a max of 3 gives 3.
        if (!(rate <= zeroAmount)) {
            serviceFeeDouble = rate / 100 * amount
            if (!(max <= 0.0) &&  serviceFeeDouble> max ) {
                 // 如果后台有设置最大服务费，则不能大于最大服务费
                serviceFeeDouble = max
            }
        }
        val serviceFeeBigDecimal = BigDecimal(serviceFeeDouble)
        // Zero prints as "0"; any other value gets two decimals rounded half up, e.g. 5.0 becomes
        // "5.00".
        val serviceFee =  if (serviceFeeDouble== zeroAmount) "0"
        else serviceFeeBigDecimal.setScale(2, RoundingMode.HALF_UP).toPlainString()
        serviceFeeText = serviceFee // 文本充值费
        // 充值服务费，是扣减了实际支付的金额的
        serviceFeeAmount = serviceFee.toDouble()
        // 更新充值服务费提示语
        taxRevenueTv.text = getString(if(isUsdt)
            R.string.activity_voucher_center_fee_usdt_ph
        else R.string.activity_voucher_center_fee_ph, serviceFee)
    }
    /**
     * Toggles the scroll content and the bottom bar together.
     */
    private fun setContentVisible(visible: Boolean) {
        // 显示内容、底部布局
        findViewById<NestedScrollView>(R.id.depositMainContentView).visibility =  if (visible) View.VISIBLE else View.GONE
        findViewById<ConstraintLayout>(R.id.activity_vc_bottom_layout).visibility =
            (if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * 更新优惠券节省金额提示信息
     * @param isMix 充值是否属于USDT类型
     * */
    private fun updateSaveAmountTips(isMix: Boolean) {
        // 更新已优惠金额提示信息
        val saveAmountTipsPh = if (isMix) R.string.activity_voucher_center_save_usdt_ph else R.string.activity_voucher_center_save_ph
        // Shows the current coupon discount, which stays zero until a coupon is applied.
        saveAmountTv.text = getString(
            saveAmountTipsPh,
            couponDiscountAmount.toShowIntText()
        )
    }

}
