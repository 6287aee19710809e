/*
 * Shows one deposit or withdrawal order on a detail screen. beforeViews reads the mode and order
 * id from the intent. initView then relabels and hides rows for that mode and asks the presenter
 * for the order. The presenter hands the result back through showOrderDetail, which fills the
 * fields and keeps the coupon tips text for the coupon icon's click. Every view lookup goes
 * through findCachedView, which keeps each view in a map after its first lookup.
 */
package com.renbeto.takemoney.activity

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.settings.getColor
import app.ui.adapter.BaseActivity
import app.util.AppDataCache
import app.util.UserSession
import app.view.ids.ViewIds
import app.takemoney.listeners.CopyOrderNumberListener
import app.takemoney.listeners.PayStatusLayoutUpdater
import app.api.OrderDetailView
import com.crownvip88.pro.R
import com.renbeto.base.anno.Presenter
import com.renbeto.common.entity.OrderDetail
import com.renbeto.common.entity.OrderItem
import com.renbeto.common.entity.getMaskBankAccountText
import com.renbeto.common.util.DialogUtil
import com.renbeto.takemoney.mvp.presenter.OrderDetailPresenter
import util.ext.ImageLoader

@Presenter(presenterCls = OrderDetailPresenter::class)
class OrderDetailActivity : BaseActivity<OrderDetailView, OrderDetailPresenter>(), OrderDetailView {

    /**
     * Stays null until the first findCachedView call creates it. Maps a view id to the view found
     * for it.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Set only in beforeViews. initView and showOrderDetail branch on it, so beforeViews must run
     * first.
     */
    private var isDeposit = false
    /**
     * lateinit, so reading it before beforeViews runs throws.
     */
    private lateinit var orderId: String
    /**
     * Read once when the activity is built, so a later change in the cache is not seen by this
     * screen.
     */
    private val saveAmountEnabled = AppDataCache.hasUseCoupon()
    /**
     * Empty until an order is shown. While empty, the coupon icon stays hidden and tapping it does
     * nothing.
     */
    private var couponsTipsText = ""

    private lateinit var couponsTipsDescIv: ImageView
    private lateinit var utrNoOrAccountOrTxidLabelTv: TextView

    override fun getLayoutId(): Int {
        return R.layout.activity_order_detail
    }

    override fun beforeViews() {
        isDeposit = intent.getBooleanExtra("deposit_order_detail_key", false)
        // A missing extra becomes an empty string, which loadOrderDetail treats as no order to
        // fetch.
        orderId = intent.getStringExtra("order_id_key") ?: ""
    }

    override fun initView(contentView: View) {
        title = getString(if (isDeposit) R.string.label_deposit_detail else R.string.label_withdrawal_detail)

        findCachedView<TextView>(ViewIds.deposit_withdrawal_label_tv).text =
            getString(if (isDeposit) R.string.deposit_information else R.string.withdrawal_information)
        findCachedView<TextView>(ViewIds.order_detail_bonus_pay_status_label_tv).text =
            getString(if (isDeposit) R.string.bonus else R.string.payment_status)
        findCachedView<TextView>(ViewIds.order_detail_pay_method_account_label).text =
            getString(if (isDeposit) R.string.payment_method else R.string.account_type)
        findCachedView<TextView>(ViewIds.payment_credited_account_label_tv).text =
            getString(if (isDeposit) R.string.payment_information else R.string.credited_account_information)

        // Both conditions must hold. A withdrawal hides this row even when coupon use is enabled.
        findCachedView<RelativeLayout>(ViewIds.order_detail_save_amount_parent).visibility =
            if (isDeposit && saveAmountEnabled) VISIBLE else GONE
        couponsTipsDescIv = findCachedView(ViewIds.order_detail_save_amount_coupons_iv)

        findCachedView<RelativeLayout>(ViewIds.order_detail_payment_amount_parent).visibility =
            if (isDeposit) VISIBLE else GONE

        findCachedView<TextView>(ViewIds.order_detail_pay_method_account_label)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_order_detail_pay_method, 0, 0, 0)

        // This one label has three meanings: UTR number for deposits, account holder for
        // withdrawals, and transaction id once showOrderDetail finds a token deposit.
        utrNoOrAccountOrTxidLabelTv = findCachedView(ViewIds.order_detail_uir_account_holder_label)
        utrNoOrAccountOrTxidLabelTv.text = getString(if (isDeposit) R.string.utr_no else R.string.account_holder)
        utrNoOrAccountOrTxidLabelTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (isDeposit) R.drawable.ic_order_detail_uir_no else R.drawable.ic_order_detail_account_holder,
            0,
            0,
            0
        )

        val flowContent = findCachedView<LinearLayout>(ViewIds.order_detail_payment_account_info_content_layout)
        val statusBg = findCachedView<ImageView>(ViewIds.order_detail_pay_status_bg_iv)
        ImageLoader.loadImage(this, "ic_order_detail_pay_status_bg", statusBg)
        // post queues the updater on the view's message queue, so it runs after initView returns
        // instead of inline.
        flowContent.post(PayStatusLayoutUpdater(flowContent, statusBg))

        if (isDeposit) {
            findCachedView<RelativeLayout>(ViewIds.order_detail_account_no_layout).visibility = GONE
        }

        // Only withdrawals get the copy icon and copy listener on the order number.
        if (!isDeposit) {
            (findCachedView<TextView>(ViewIds.order_detail_order_number_tv)).apply {
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_copy, 0)
                setOnClickListener(CopyOrderNumberListener(this))
            }

            findCachedView<TextView>(ViewIds.order_detail_total_amount_label_tv).text =
                getString(R.string.activity_order_detail_total_amount_label)
        }

        // Fetched last, so every mode-dependent label and visibility is set before the data
        // arrives.
        loadOrderDetail()
    }

    /**
     * Any child click that reaches this handler re-requests the same order.
     */
    override fun onChildViewClick(v: View) {
        loadOrderDetail()
    }

    override fun afterViews() {
        // Routes the icon's taps to onViewClicked through the activity as listener.
        couponsTipsDescIv.setOnClickListener(this)
    }

    private fun loadOrderDetail() {
        // An empty id sends no request, so the screen keeps only its labels.
        if (orderId.isEmpty().not()) {
            presenter.fetchOrderDetail(orderId, isDeposit, UserSession.getUserId())
        }
    }

    /**
     * Fills a currency template with the amount string as given. True selects the USDT template
     * and false selects the rupee template. No number parsing or rounding is done here.
     */
    private fun formatAmount(amount: String, isTokenContext: Boolean): String {
        return getString(
            if (isTokenContext) {
                R.string.ac_voucher_center_currency_usdt_ph
            } else {
                R.string.balance_with_rupee_placeholder
            },
            amount
        )
    }

    override fun showOrderDetail(orderDetail: OrderDetail) {
        val orderType =
            if (isDeposit) OrderItem.OrderType.DepositOrderType else OrderItem.OrderType.WithdrawOrderType
        // Writes the screen's mode onto the entity before its getters are called below.
        orderDetail.isDepositType = isDeposit
        findCachedView<TextView>(ViewIds.order_detail_order_number_tv)
            .text = orderDetail.orderNumber

        val isTokenContext = orderDetail.isPayForUType()
        // The transaction id label replaces UTR number only for deposits in token context.
        // Withdrawals keep account holder.
        if (isDeposit && isTokenContext) {
            utrNoOrAccountOrTxidLabelTv.text = getString(R.string.activity_deposit_confirm_txid)
        }

        couponsTipsText = orderDetail.couponsTipsText
        // Hidden for an empty tips string, so the click check in onViewClicked normally only sees
        // non-empty text.
        couponsTipsDescIv.visibility = if (couponsTipsText.isEmpty()) GONE else VISIBLE

        findCachedView<TextView>(ViewIds.order_detail_amount_tv)
            .text = formatAmount(orderDetail.rechargeAmount, isTokenContext)
        findCachedView<TextView>(ViewIds.order_detail_save_amount_tv)
            .text = formatAmount(orderDetail.saveAmount, isTokenContext)
        val paymentAmountTv = findCachedView<TextView>(ViewIds.order_detail_payment_amount_tv)
        paymentAmountTv.text = formatAmount(orderDetail.getDepositAmountText(), isTokenContext)
        findCachedView<TextView>(ViewIds.order_detail_gst_tv)
            .text = formatAmount(orderDetail.serviceFee, isTokenContext)

        // One view serves both modes. Deposits show the coupon amount, and withdrawals show the
        // status text.
        findCachedView<TextView>(ViewIds.order_detail_bonus_pay_status_tv)
            .text = if (isDeposit) formatAmount(orderDetail.couponAmount, isTokenContext) else orderDetail.getPayStatusText(
            orderType
        )

        // Only withdrawals recolour that view, by withdrawal status. Deposits keep the layout's
        // colour.
        if (!isDeposit) {
            findCachedView<TextView>(ViewIds.order_detail_bonus_pay_status_tv)
                .setTextColor(getColor(this, orderDetail.getWithdrawStatusTextColor()))
        }
        // Always formatted with false, so the total uses the rupee template even in token context.
        findCachedView<TextView>(ViewIds.order_detail_total_amount_tv)
            .text = formatAmount(orderDetail.totalAmount, false)
        findCachedView<TextView>(ViewIds.order_detail_pay_method_account_tv)
            .text = orderDetail.getPayTypeText()
        // Deposits show the certificate number here and withdrawals show the family name, matching
        // the label set in initView.
        findCachedView<TextView>(ViewIds.order_detail_uir_account_holder_tv)
            .text = if (isDeposit) orderDetail.certificateNum else orderDetail.familyName

        findCachedView<TextView>(ViewIds.order_detail_account_tv)
            .text = orderDetail.bankAccount.getMaskBankAccountText()
        findCachedView<TextView>(ViewIds.order_detail_pay_status_no_tv)
            .text = getString(R.string.activity_order_detail_submit_order_no_ph, orderDetail.orderNumber)
        findCachedView<TextView>(ViewIds.order_detail_pay_status_create_time_tv)
            .text = orderDetail.getCreateFormatTime()

        findCachedView<ImageView>(ViewIds.order_detail_pay_status_flag_iv)
            .setImageResource(orderDetail.getPayStatusFlagImageRes(orderType))
        findCachedView<TextView>(ViewIds.order_detail_status_tv).text = orderDetail.getPayStatusText(orderType)
        findCachedView<TextView>(ViewIds.order_detail_status_tv)
            .setTextColor(getColor(this, orderDetail.getStatusTextColor(orderType)))

        findCachedView<TextView>(ViewIds.order_detail_pay_status_time_tv)
            .text = orderDetail.getCreateFormatTime()
        // Needs both a non-empty reason and a failed status. Otherwise the reason view is left
        // unchanged.
        if (orderDetail.checkFailedDesc
                .isNotEmpty() && orderDetail.isFailedStatus(orderType)
        ) {
            findCachedView<TextView>(ViewIds.order_detail_pay_status_reason_desc_tv)
                .text = orderDetail.checkFailedDesc
        }
    }

    /**
     * Only the coupon icon is handled. Other ids fall through with no action.
     */
    override fun onViewClicked(clickView: View) {
        when (clickView.id) {
            R.id.order_detail_save_amount_coupons_iv -> {
                if (couponsTipsText.isNotEmpty()) {
                    DialogUtil.showSingleButtonAlert(this, couponsTipsText) {}
                }
            }
        }
    }

    // Looks a view up once and keeps it cached by its id.
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T {
        // The map is created on the first lookup.
        viewCache = viewCache ?: HashMap()
        var view = viewCache!![id]
        // A lookup that found nothing is stored as null, so the next call for that id searches
        // again.
        if (view == null) {
            view = findViewById<T>(id)
            viewCache!![id] = view
        }
        // The cast is unchecked, so asking for the wrong view type fails only where the caller
        // uses the view.
        return view as T
    }
}
