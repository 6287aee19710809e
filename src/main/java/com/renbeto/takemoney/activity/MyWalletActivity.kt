/*
 * Each wallet action is wired to a click, and whatever the presenter sends back through the
 * DiscountView callbacks is shown. The presenter is asked for the balance and the wallet on every
 * resume, and for the balance again when the refresh icon is tapped. Answers arrive as onBalance
 * or onGameBalance, and both write the same text, so whichever comes last is shown. The discount
 * amount text is both a display and a button: tapping it asks for the discount description, which
 * opens in a dialog.
 */
package com.renbeto.takemoney.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.api.DiscountView
import app.settings.startActivity
import app.settings.startIntent
import app.ui.adapter.BaseActivity
import app.util.UserSession
import app.view.ids.ViewIds
import com.crownvip88.pro.R
import com.renbeto.base.anno.Presenter
import com.renbeto.common.entity.DiscountBalanceInfo
import com.renbeto.common.entity.DiscountDescInfo
import com.renbeto.common.entity.QueryBalance
import com.renbeto.common.entity.home.QueryGameBalanceResult
import com.renbeto.common.util.DialogUtil
import com.renbeto.takemoney.mvp.presenter.MyWalletPresenter
import util.ext.ImageLoader

/**
 * 描述：我的钱包. The balance and the discount balance; the way to deposit, withdraw, the deposit and
 * withdrawal records and the transactions.
 */
@Presenter(presenterCls = MyWalletPresenter::class)
class MyWalletActivity : BaseActivity<DiscountView, MyWalletPresenter>(), DiscountView {

    override fun getLayoutId(): Int {
        return R.layout.activity_my_wallet
    }

    override fun isShowEmptyView(): Boolean {
        return false
    }

    override fun initView(contentView: View) {
        // Every listed view sends its click to onViewClicked through this activity.
        intArrayOf(
            ViewIds.activity_wallet_refresh_balance_icon_iv, ViewIds.activity_wallet_deposit_tv,
            ViewIds.activity_wallet_withdrawal_tv, ViewIds.activity_wallet_deposit_record_tv,
            ViewIds.activity_wallet_withdrawal_record_tv, ViewIds.activity_wallet_transaction_history_tv,
            ViewIds.activity_wallet_contact_customer_service_tv, ViewIds.activity_wallet_discount_amount_tv
        ).forEach { findViewById<View>(it).setOnClickListener(this) }
    }

    /**
     * Balances load each time the wallet shows, so they are current after a deposit or withdrawal.
     */
    override fun onResume() {
        super.onResume()
        presenter.refreshBalance()
        presenter.queryWallet(UserSession.getUserId())
    }

    override fun onViewClicked(clickView: View) {
        when (clickView.id) {
            R.id.activity_wallet_refresh_balance_icon_iv -> presenter.refreshBalance()
            R.id.activity_wallet_deposit_tv -> startActivity(VoucherCenterActivity::class.java)
            R.id.activity_wallet_withdrawal_tv -> startActivity(WithdrawCenterActivity::class.java)
            // Both records open the same list screen, and the order_list_type extra tells it
            // which: 1 for deposits, 2 for withdrawals.
            R.id.activity_wallet_deposit_record_tv -> openOrderList(1)
            R.id.activity_wallet_withdrawal_record_tv -> openOrderList(2)
            R.id.activity_wallet_transaction_history_tv -> startActivity(TradeHistoryRecordActivity::class.java)
            R.id.activity_wallet_contact_customer_service_tv -> ImageLoader.openService(this)
            // Unlike the refresh, the discount request carries the user id.
            R.id.activity_wallet_discount_amount_tv -> presenter.queryDiscountInfo(UserSession.getUserId())
        }
    }

    private fun openOrderList(orderType: Int) {
        startIntent(Intent(this, OrderListActivity::class.java).putExtra("order_list_type", orderType))
    }

    override fun showDiscountBalance(disbalance: DiscountBalanceInfo) {
        // When the info says the amount is not to be shown, its tips text takes the amount's
        // place.
        findViewById<TextView>(ViewIds.activity_wallet_discount_amount_tv).text =
            if (disbalance.isShowAvailableAmount) disbalance.getShowAmountWithCurrency(this) else disbalance.tipsContent
    }

    override fun showDiscountDesc(discinfo: DiscountDescInfo) {
        DialogUtil.showDiscountDescDialog(this, discinfo.content)
    }

    override fun onBalance(balance: QueryBalance) {
        // Both balance callbacks fill the same rupee placeholder, so the last answer to arrive
        // decides what is shown.
        findViewById<TextView>(ViewIds.activity_wallet_balance_tv).text =
            getString(R.string.balance_with_rupee_placeholder, balance.balance.toString())
    }

    override fun onGameBalance(game: QueryGameBalanceResult) {
        findViewById<TextView>(ViewIds.activity_wallet_balance_tv).text =
            getString(R.string.balance_with_rupee_placeholder, game.balance)
    }
}
