/*
 * Lets the user set a four-digit withdrawal password, typed twice, and submit it through
 * SetWithdrawPwdPresenter. initView joins the two fields' text streams so every edit reruns
 * validatePasswords, which shows inline errors and enables the submit view only when both entries
 * are valid and equal. A click sends the confirmation text with the session user id to the
 * presenter. On success, onFinished marks the status in the cached user info and opens
 * SetAccountInfoActivity with the bank card details read in beforeViews.
 */
package com.renbeto.takemoney.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import app.api.FinishedCallback
import app.ui.adapter.BaseActivity
import app.util.UserSession
import app.view.ids.ViewIds
import com.blankj.utilcode.util.ActivityUtils
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import com.crownvip88.pro.R
import com.renbeto.base.anno.Presenter
import com.renbeto.common.entity.BankCardInformation
import com.renbeto.common.res.widget.SuperTextView
import com.renbeto.takemoney.mvp.presenter.SetWithdrawPwdPresenter
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

@Presenter(presenterCls = SetWithdrawPwdPresenter::class)
class SetWithdrawPasswordActivity : BaseActivity<FinishedCallback, SetWithdrawPwdPresenter>(),
    FinishedCallback {
    /**
     * Bank card details from the launching intent. It stays null when the extra is missing or is
     * not a BankCardInformation, and it is passed on with only its status flag changed.
     */
    private var bankCardInfo : BankCardInformation? = null
    /**
     * Subscription to the text-change pipeline; onDestroy disposes it.
     */
    private var disposable: Disposable? = null
    private lateinit var inputSetLayout: TextInputLayout
    private lateinit var inputConfirmLayout: TextInputLayout

    override fun getLayoutId(): Int {
        return R.layout.activity_set_withdrawl_pwd
    }

    override fun isShowEmptyView(): Boolean {
        return false
    }

    override fun initView(contentView: View) {
        val submitTv: SuperTextView = findViewById(ViewIds.activity_set_withdraw_pwd_submit_tv)
        val inputPwdEt: TextInputEditText = findViewById(ViewIds.activity_set_withdraw_input_pwd_et)
        // skipInitialValue drops the current text, so combineLatest emits only after both fields
        // have been edited at least once. Until then the submit view keeps the enabled state set
        // in the layout.
        val inputPwdChanges = inputPwdEt.textChanges().skipInitialValue()
        val inputPwdConfirmEt: TextInputEditText = findViewById(ViewIds.activity_set_withdraw_input_pwd_confirm_et)
        val inputPwdConfirmChanges = inputPwdConfirmEt.textChanges().skipInitialValue()
        inputSetLayout = findViewById(ViewIds.activity_set_withdraw_input_layout)
        inputConfirmLayout = findViewById(ViewIds.activity_set_withdraw_input_pwd_confirm_layout)
        // validate both inputs on every change and toggle the submit button
        disposable = Observable.combineLatest(inputPwdChanges, inputPwdConfirmChanges,
            object : BiFunction<CharSequence, CharSequence, Boolean> {
                override fun apply(t1: CharSequence, t2: CharSequence): Boolean {
                    return validatePasswords(t1, t2)
                }
            }).subscribe(object : Consumer<Boolean> {

            override fun accept(t: Boolean) {
                submitTv.isEnabled = t
            }
        })
        submitTv.setOnClickListener(this)
    }

    override fun beforeViews() {
        val data = intent.getSerializableExtra("user_bank_card_info")
        if(data is BankCardInformation){
            bankCardInfo = data
        }
    }

    override fun onDestroy() {
        // Disposing stops the text listeners from updating views after the activity is destroyed.
        if (disposable?.isDisposed == false) {
            disposable?.dispose()
        }
        super.onDestroy()
    }

    override fun onViewClicked(clickView: View) {
        if (clickView.id == R.id.activity_set_withdraw_pwd_submit_tv) {
            val inputConfirmEt = findViewById<TextInputEditText>(ViewIds.activity_set_withdraw_input_pwd_confirm_et)
            // Submit is enabled only when both fields match, so the confirmation text is the same
            // as the first entry.
            val confirmPassword = inputConfirmEt.text.toString()
            presenter.setWithdrawPwd(confirmPassword, UserSession.getUserId())
        }
    }

    override fun onFinished() {
        val userInfo = UserSession.loadUserInfo()
        // The same status is also set on the bank card info passed on, so the next screen sees the
        // password as set.
        userInfo?.setWithdrawPwdStatus = 1
        UserSession.saveUserInfo(userInfo)
        // RESULT_OK is set before finish, so a caller waiting for a result gets it even though the
        // flow continues in SetAccountInfoActivity.
        setResult(Activity.RESULT_OK)
        finish()
        ActivityUtils.startActivity(this, Intent(this, SetAccountInfoActivity::class.java).also {
            it.putExtra("user_bank_card_info", bankCardInfo?.also{
                it.setWithdrawPwdStatus = 1
            })
            it.putExtra("is_set_withdraw_password", true)
        })
    }
    /**
     * Checks run in order and stop at the first failure: length of the first entry, then length of
     * the second, then equality. For example, "12"/"1234" flags the first layout because length 2
     * is not 4. "1234"/"1235" passes both length checks but shows the mismatch message on the
     * confirmation layout. Only a full pass returns true.
     */
    private fun validatePasswords(t1: CharSequence?, t2: CharSequence?): Boolean {
        if(t1.isNullOrEmpty() || t1.length != 4){
            inputSetLayout.error = getString(R.string.withdraw_password_len_ph, 4)
            return false
        }
        inputSetLayout.error = null
        if(t2.isNullOrEmpty() || t2.length != 4){
            inputConfirmLayout.error = getString(R.string.withdraw_password_len_ph, 4)
            return false
        }
        inputSetLayout.error = null
        if(t2.toString() != t1.toString()){
            inputConfirmLayout.error = getString(R.string.confirm_pwd_and_input_pwd)
            return false
        }
        inputConfirmLayout.error = null
        return true
    }
}
