/*
 * A withdrawal goes through these steps. afterViews loads the ready info; when it arrives it is
 * stored, and it decides which panel shows, while until then every click is ignored. The next
 * button validates the typed amount and asks for the PIN in a dialog. The PIN goes to the
 * presenter for checking, and only onWithdrawPinAccepted sends the withdrawal, using the amount
 * and PIN kept in fields between those calls. A successful submit clears the input and loads the
 * ready info again, which redraws the balance, limits and account, while the fee preview follows
 * every edit of the amount.
 */
package com.renbeto.takemoney.activity

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.WithdrawCallback
import app.settings.formatNumber
import app.settings.showToast
import app.settings.showToastRes
import app.settings.startActivity
import app.ui.adapter.BaseActivity
import app.ui.adapter2.BankCardUpiAdapter
import app.util.UserSession
import app.view.ids.ViewIds
import com.crownvip88.pro.R
import com.renbeto.base.anno.Presenter
import com.renbeto.common.entity.BankCardUpiLabel
import com.renbeto.common.entity.CashInOutResponse
import com.renbeto.common.entity.OrderDetail
import com.renbeto.common.entity.QueryBalance
import com.renbeto.common.entity.WithdrawReadyInfo
import com.renbeto.common.entity.home.QueryGameBalanceResult
import com.renbeto.common.entity.request.UpDeviceInfo
import com.renbeto.common.entity.toShowIntText
import com.renbeto.common.util.DialogUtil
import com.renbeto.takemoney.mvp.presenter.WithdrawCenterPresenter

/**
 * 描述：提现界面. The balance, the receiving account, the amount with its fee and limits; the
 * withdrawal PIN is checked before the withdrawal is sent with it.
 */
@Presenter(presenterCls = WithdrawCenterPresenter::class)
class WithdrawCenterActivity : BaseActivity<WithdrawCallback, WithdrawCenterPresenter>(), WithdrawCallback {

    /**
     * Null until onWithdrawReady; clicks and the revenue line wait for it.
     */
    private var readyInfo: WithdrawReadyInfo? = null
    /**
     * This is the text as typed when the amount passed its checks, so edits made after that do not
     * change what is sent.
     */
    private var withdrawAmount = ""
    /**
     * Set when a PIN is entered, cleared on refusal, and read by onWithdrawPinAccepted.
     */
    private var withdrawPin = ""
    private var pinDialog: Dialog? = null
    private val accountAdapter = BankCardUpiAdapter()
    private lateinit var amountEt: EditText

    override fun getLayoutId(): Int {
        return R.layout.activity_withdraw_center
    }

    override fun isShowEmptyView(): Boolean {
        return false
    }

    override fun initView(contentView: View) {
        amountEt = findViewById(ViewIds.activity_withdraw_center_input_balance_et)
        // Each edit, including setText from code, recomputes the revenue line.
        amountEt.doAfterTextChanged { showRevenue() }
        val accountRv = findViewById<RecyclerView>(ViewIds.activity_withdraw_center_info_item_rv)
        accountRv.layoutManager = LinearLayoutManager(this)
        accountRv.adapter = accountAdapter
        findViewById<View>(ViewIds.activity_withdraw_center_balance_all_tv).setOnClickListener(this)
        findViewById<View>(ViewIds.activity_withdraw_center_next_tv).setOnClickListener(this)
        findViewById<View>(ViewIds.activity_withdraw_center_ok_tv).setOnClickListener(this)
    }

    override fun afterViews() {
        presenter.uploadDeviceInfo(UpDeviceInfo(UserSession.getUserId()))
        presenter.loadWithdrawReady(this, UserSession.getUserId())
    }

    override fun onViewClicked(clickView: View) {
        // Before the ready info arrives, all three buttons do nothing.
        val info = readyInfo ?: return
        when (clickView.id) {
            // Puts the whole current balance in the field in its display form, and the text
            // watcher then updates the revenue line.
            R.id.activity_withdraw_center_balance_all_tv -> amountEt.setText(info.curBalance.toShowIntText())
            R.id.activity_withdraw_center_next_tv -> checkAmount(info)
            // Without a withdrawal PIN the PIN is set first; that screen goes on to the account.
            R.id.activity_withdraw_center_ok_tv -> startActivity(
                if (info.setWithdrawPwdStatus != 1) SetWithdrawPasswordActivity::class.java
                else SetAccountInfoActivity::class.java
            )
        }
    }

    /**
     * An amount with no number counts as 0; it must lie within the limits and the balance.
     */
    private fun checkAmount(info: WithdrawReadyInfo) {
        val inputText = amountEt.text.toString()
        // Example with limits 100 to 5000 and a balance of 3000: "abc" or an empty field parses to
        // 0 and gets the empty-amount message; 4000 passes the limit check but fails the balance
        // check; 2500 opens the PIN dialog.
        val amount = inputText.toDoubleOrNull() ?: 0.0
        when {
            amount <= 0 -> showToastRes(R.string.withdraw_amount_empty)
            amount < info.minAmount || amount > info.maxAmount -> showToast(getString(R.string.withdraw_amount_limit_ph,
                info.minAmount.formatNumber(), info.maxAmount.formatNumber()))
            amount > info.curBalance -> showToastRes(R.string.withdraw_balance_not_enough)
            else -> {
                withdrawAmount = inputText
                pinDialog = DialogUtil.showPinInputDialog(this, { pin ->
                    pinDialog?.dismiss()
                    withdrawPin = pin.toString()
                    presenter.checkWithdrawPassword(withdrawPin, UserSession.getUserId())
                }, {})
                pinDialog?.show()
            }
        }
    }

    private fun showRevenue() {
        val info = readyInfo ?: return
        // This parses the same way as checkAmount, so an unreadable amount previews the revenue
        // for 0.
        val amount = amountEt.text.toString().toDoubleOrNull() ?: 0.0
        findViewById<TextView>(ViewIds.activity_withdraw_center_revenue_tv).text =
            getString(R.string.withdraw_revenue_ph, info.getRevenueByInputAmount(amount).formatNumber())
    }

    override fun onWithdrawReady(info: WithdrawReadyInfo) {
        readyInfo = info
        findViewById<TextView>(ViewIds.activity_withdraw_balance_tv).text =
            getString(R.string.balance_with_rupee_placeholder, info.curBalance.formatNumber())
        findViewById<TextView>(ViewIds.activity_withdraw_center_info_tv).text =
            getString(R.string.withdraw_amount_limit_ph, info.minAmount.formatNumber(), info.maxAmount.formatNumber())
        showRevenue()

        // Money leaves only to a bound account, with a PIN, once the needed bets are placed.
        val canOperate = info.isBindBankCard() && info.setWithdrawPwdStatus == 1 && info.isBuyCountExpect()
        // Exactly one of the two panels is visible.
        findViewById<View>(ViewIds.activity_withdraw_center_normal_operate_layout).visibility =
            if (canOperate) View.VISIBLE else View.GONE
        findViewById<View>(ViewIds.activity_withdraw_center_cannot_operate_layout).visibility =
            if (canOperate) View.GONE else View.VISIBLE
        val promptTv = findViewById<TextView>(ViewIds.activity_withdraw_center_prompt_tv)
        val okTv = findViewById<View>(ViewIds.activity_withdraw_center_ok_tv)
        // The ok button is shown by default and hidden only when bets are missing; otherwise it
        // opens the PIN or account screen chosen in onViewClicked.
        okTv.visibility = View.VISIBLE
        // The order matters: with neither a PIN nor an account only the PIN tip shows, matching
        // the ok button, which also goes to the PIN screen first.
        when {
            info.setWithdrawPwdStatus != 1 -> promptTv.setText(R.string.withdraw_need_pin_tips)
            !info.isBindBankCard() -> promptTv.setText(R.string.withdraw_need_account_tips)
            !info.isBuyCountExpect() -> {
                promptTv.text = getString(R.string.withdraw_need_bet_ph, info.curBuyCount.formatNumber(), info.needBuyCount.formatNumber())
                okTv.visibility = View.GONE
            }
        }

        // An unbound account gives an empty list. A UPI receiver shows the name and UPI id, and
        // any other receiver shows the name, account and IFSC code.
        val accountItems = mutableListOf<BankCardUpiLabel>()
        if (info.isBindBankCard()) {
            accountItems.add(BankCardUpiLabel(getString(R.string.user_name), info.receiveUserName))
            if (info.receiveType == OrderDetail.RECEIVE_UPI_TYPE) {
                accountItems.add(BankCardUpiLabel(getString(R.string.upi_id), info.bankAccountOrUpi))
            } else {
                accountItems.add(BankCardUpiLabel(getString(R.string.bank_account), info.bankAccountOrUpi))
                accountItems.add(BankCardUpiLabel(getString(R.string.ifsc_code), info.ifscCode))
            }
        }
        accountAdapter.setItems(accountItems)
    }

    override fun onWithdrawError(action: String) {
        showToast(action)
    }

    /**
     * The presenter calls this when the PIN check (37002) answers with no data: the PIN is right,
     * so the withdrawal goes out with it.
     */
    override fun onWithdrawPinAccepted() {
        presenter.withdraw(withdrawAmount, withdrawPin, UserSession.getUserId())
    }

    /**
     * The presenter calls this after a failed PIN check has shown its message; nothing is sent.
     */
    override fun onWithdrawPinRefused() {
        // Clears the stored PIN; the next attempt stores a new one from the dialog.
        withdrawPin = ""
    }

    override fun onCashInOut(inOutResponse: CashInOutResponse) {
        // On success the order number is shown, and emptying the field resets the revenue preview
        // to 0. The ready info then reloads so the balance and limits are current.
        showToast(getString(R.string.withdraw_submit_success_ph, inOutResponse.orderNumber))
        amountEt.setText("")
        presenter.loadWithdrawReady(this, UserSession.getUserId())
    }

    override fun onBalance(balance: QueryBalance) {
        // These balance callbacks overwrite the same text that onWithdrawReady fills, so the
        // latest answer wins.
        findViewById<TextView>(ViewIds.activity_withdraw_balance_tv).text =
            getString(R.string.balance_with_rupee_placeholder, balance.showBalanceText())
    }

    override fun onGameBalance(game: QueryGameBalanceResult) {
        findViewById<TextView>(ViewIds.activity_withdraw_balance_tv).text =
            getString(R.string.balance_with_rupee_placeholder, game.balance)
    }
}
