package com.renbeto.takemoney.activity

import android.app.Dialog
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.BankCardView
import app.settings.startIntent
import app.ui.adapter.BaseActivity
import app.ui.adapter2.BankCardUpiAdapter
import app.util.UserSession
import com.crownvip88.pro.R
import com.renbeto.base.anno.Presenter
import com.renbeto.common.entity.BankCardInformation
import com.renbeto.common.entity.BankCardUpiLabel
import com.renbeto.common.res.widget.SuperTextView
import com.renbeto.common.util.DialogUtil
import com.renbeto.takemoney.mvp.presenter.MyBankAccountPresenter

/**
 * The receiving bank account: its details, and editing them after the withdrawal PIN (or setting
 * the PIN first when there is none).
 */
@Presenter(presenterCls = MyBankAccountPresenter::class)
class MyBankAccountActivity : BaseActivity<BankCardView, MyBankAccountPresenter>(), BankCardView {

    private val bankCardAdapter = BankCardUpiAdapter()
    private var bankCardInfo: BankCardInformation? = null
    private var pinDialog: Dialog? = null

    override fun getLayoutId(): Int = R.layout.activity_my_bank_account

    override fun isShowEmptyView(): Boolean = false

    override fun initView(contentView: View) {
        val contentRv = findViewById<RecyclerView>(R.id.activity_my_bank_account_rv)
        contentRv.layoutManager = LinearLayoutManager(this)
        contentRv.adapter = bankCardAdapter
    }

    override fun afterViews() {
        findViewById<SuperTextView>(R.id.activity_my_bank_account_edit_tv).setOnClickListener(this)
    }

    // Queried on every return, so an edit made on the next screen shows here.
    override fun onResume() {
        super.onResume()
        presenter.queryBankCard(UserSession.getUserId())
    }

    override fun showBankCard(item: BankCardInformation) {
        bankCardInfo = item
        bankCardAdapter.items = listOf(
            BankCardUpiLabel(getString(R.string.user_name), item.userName),
            BankCardUpiLabel(getString(R.string.bank_account), item.maskBankCardNumber),
            BankCardUpiLabel(getString(R.string.ifsc_code), item.ifscCode))
        bankCardAdapter.notifyDataSetChanged()
    }

    override fun onViewClicked(clickView: View) {
        if (bankCardInfo?.isSetWithdrawPassword() != true) {
            // Setting the PIN opens the account form afterwards.
            startIntent(Intent(this, SetWithdrawPasswordActivity::class.java).putExtra("user_bank_card_info", bankCardInfo))
        } else {
            pinDialog = DialogUtil.showPinInputDialog(this, { pin ->
                presenter.verifyWithdrawPassword(pin.toString(), UserSession.getUserId())
            }, {})
            pinDialog?.show()
        }
    }

    /**
     * The PIN was accepted: the account form opens with the current details.
     */
    override fun hideLoading() {
        pinDialog?.dismiss()
        startIntent(Intent(this, SetAccountInfoActivity::class.java).putExtra("user_bank_card_info", bankCardInfo))
    }

    /**
     * The PIN was refused: the server's message is shown and the dialog stays for another try.
     */
    override fun showLoading() {
    }

    override fun onDestroy() {
        pinDialog?.dismiss()
        super.onDestroy()
    }
}
