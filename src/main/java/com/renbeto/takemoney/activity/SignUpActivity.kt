/*
 * Registration screen: three text fields (account, password, phone) feed an RxJava combineLatest
 * stream that runs validateForm on every edit and toggles the register button, while validateForm
 * also writes error text into the matching TextInputLayout. initView must run before afterViews,
 * because afterViews uses the lateinit phoneNumInputEt that initView assigns. Clicks are routed
 * through onViewClicked to the presenter for sign-up or a guest account, and the presenter reports
 * back through showUserInfo or updateUserInfo, each of which sends the same broadcast and finishes
 * the activity. The single subscription is held in disposable and released in onDestroy.
 */
package com.renbeto.takemoney.activity

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.api.UserInfoView
import app.settings.getChannelName
import app.settings.showToastRes
import app.settings.startIntent
import app.ui.adapter.BaseActivity
import app.util.AppDataCache
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import com.crownvip88.pro.R
import com.renbeto.base.anno.Presenter
import com.renbeto.common.entity.UserInfo
import com.renbeto.common.res.widget.SuperTextView
import com.renbeto.common.util.DialogUtil
import com.renbeto.takemoney.mvp.presenter.SignUpPresenter
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import util.ext.ImageLoader
import kotlin.text.Regex

@Presenter(presenterCls = SignUpPresenter::class)
class SignUpActivity : BaseActivity<UserInfoView, SignUpPresenter>(), UserInfoView {

    /**
     * Holds the combineLatest subscription created in initView; stays null until initView runs.
     */
    private var disposable: Disposable? = null
    private lateinit var phoneNumInputEt: EditText
    /**
     * Used with matches(), so the whole string must fit: exactly ten digits with a nonzero first
     * digit, so "9876543210" passes while "0123456789" and the eleven-digit "98765432100" fail.
     */
    private val phoneRegex = Regex("[1-9][0-9]{9}")
    lateinit var inputAccountLayout: TextInputLayout
    lateinit var inputPwdTextLayout: TextInputLayout
    lateinit var inputPhoneNumLayout: TextInputLayout

    override fun showUserInfo(userInfo: UserInfo) {
        showToastRes(R.string.activity_login_success_toast)
        sendBroadcast(Intent("com.renbeto.base_action_destroy_self_activity"))
        finish()
    }

    /**
     * Same steps as showUserInfo, but with the sign-up success toast.
     */
    override fun updateUserInfo(userInfo: UserInfo) {
        showToastRes(R.string.activity_sign_up_success_toast)
        sendBroadcast(Intent("com.renbeto.base_action_destroy_self_activity"))
        finish()
    }

    override fun isShowEmptyView(): Boolean
        = false

    override fun getLayoutId(): Int
        = R.layout.activity_sign_up


    override fun initView(contentView: View) {
        val serviceIconIv = findViewById<ImageView>(R.id.layout_service_guest_service_icon_iv)
        val guestIconIv = findViewById<ImageView>(R.id.layout_service_guest_guest_icon_iv)
        ImageLoader.loadImage(this, "ic_custservice", serviceIconIv)
        ImageLoader.loadImage(this, "ic_guest", guestIconIv)

        val inputAccountInput = findViewById<TextInputEditText>(R.id.activity_sign_up_account_input_et)
        // skipInitialValue drops the current text on subscribe, so combineLatest emits nothing
        // until each of the three fields has been edited at least once; until then the button
        // keeps whatever enabled state the layout gives it.
        val inputAccountObservable = inputAccountInput.textChanges().skipInitialValue()

        val inputPwInput = findViewById<TextInputEditText>(R.id.activity_sign_up_input_password_et)
        val inputPwObservable = inputPwInput.textChanges().skipInitialValue()

        phoneNumInputEt = findViewById<TextInputEditText>(R.id.activity_sign_up_phone_num_input_et)
        val phoneNumObservable = phoneNumInputEt.textChanges().skipInitialValue()

        inputAccountLayout = findViewById(R.id.activity_sign_up_input_account_layout)
        inputPwdTextLayout = findViewById(R.id.activity_sign_up_password_layout)
        inputPhoneNumLayout = findViewById(R.id.activity_sign_up_input_phone_layout)
        // The register button is enabled only while all three inputs are valid
        disposable = Observable.combineLatest(inputAccountObservable, inputPwObservable, phoneNumObservable) { s1, s2, s3 ->
            validateForm(s1, s2, s3)
        }.subscribe { result ->
            findViewById<SuperTextView>(R.id.activity_sign_up_register_btn).isEnabled = result
        }
    }

    /**
     * Checks account, phone and password in that order and returns false at the first failure, so
     * fields after the failing one are not re-checked and their error text is left as it was,
     * while each passing field has its error cleared. Null input counts as empty. For example,
     * account "abc" (length 3) sets the 4–20 error and returns false without looking at the phone.
     */
    private fun validateForm(account: CharSequence?, password: CharSequence?, phoneNumber: CharSequence?): Boolean {
        val accountStr: String = account?.toString() ?: ""
        if (accountStr.isEmpty() || accountStr.length !in 4..20) {
            inputAccountLayout.error = getString(R.string.activity_sign_up_input_account_characters_range_2ph, 4, 20)
            return false
        } else {
            inputAccountLayout.error = null
        }

        val phoneNumberStr: String = phoneNumber?.toString() ?: ""
        if (phoneNumberStr.isEmpty() || !phoneNumberStr.matches(phoneRegex)) {
            inputPhoneNumLayout.error = getString(R.string.phone_number_input)
            return false
        } else {
            inputPhoneNumLayout.error = null
        }

        val password0: String = password?.toString() ?: ""
        // Password length must be within 4..12 inclusive: "abcd" passes, and a 13-character
        // password fails.
        if (password0.isEmpty() || password0.length !in 4..12) {
            inputPwdTextLayout.error = getString(R.string.activity_sign_up_password_characters_range_2ph, 4, 12)
            return false
        } else {
            inputPwdTextLayout.error = null
        }
        return true
    }

    override fun afterViews() {
        val tvGuestRoot = findViewById<LinearLayout>(R.id.layout_service_guest_guest_root)
        val tvServiceRoot = findViewById<LinearLayout>(R.id.layout_service_guest_service_root)
        tvGuestRoot.setOnClickListener(this)
        tvServiceRoot.setOnClickListener(this)

        val btnRegister = findViewById<SuperTextView>(R.id.activity_sign_up_register_btn)
        btnRegister.setOnClickListener(this)
        val tvAlreadyHadAccount = findViewById<TextView>(R.id.activity_sign_up_already_had_account_tv)
        tvAlreadyHadAccount.setOnClickListener(this)

        // Needs phoneNumInputEt, which is assigned in initView.
        phoneNumInputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // A phone number must not start with 0
                if (s.toString().startsWith("0")) {
                    showToastRes(R.string.phone_number_input)
                    // Clearing the field fires this watcher again with empty text, which does not
                    // start with "0", so it stops there; the textChanges stream also emits the
                    // empty value and validateForm marks the phone as invalid.
                    phoneNumInputEt.setText(null)
                }
            }
        })
    }

    override fun onDestroy() {
        // Ends the subscription so its callback no longer looks up the register button after the
        // activity is destroyed.
        if (disposable?.isDisposed == false) {
            disposable?.dispose()
        }
        super.onDestroy()
    }

    override fun onViewClicked(clickView: View) {
        when (clickView.id) {
            R.id.layout_service_guest_service_root -> {
                ImageLoader.openService(this)
            }
        R.id.activity_sign_up_register_btn -> {
            // Reads the current field text directly instead of taking the values from the
            // validation stream.
            val userAccount = findViewById<TextInputEditText>(R.id.activity_sign_up_account_input_et).text.toString()
            val password = findViewById<TextInputEditText>(R.id.activity_sign_up_input_password_et).text.toString()
            val phoneNum = findViewById<TextInputEditText>(R.id.activity_sign_up_phone_num_input_et).text.toString()
            val inviteText: Editable? = findViewById<TextInputEditText>(R.id.activity_sign_up_invite_code_et).text
            // An empty or null invite field is sent as an empty string.
            val invite = if (TextUtils.isEmpty(inviteText)) {
                ""
            } else inviteText.toString()
            presenter.signUp(userAccount, password, phoneNum, getChannelName(), invite)
        }
        R.id.layout_service_guest_guest_root -> {
            val protocolUrl: String = "${AppDataCache.instance.getDataUrl()}/app/FreeTrial_Agreement.html"
            // The guest-account request to the presenter is made from the dialog's callback; the
            // dialog is given the agreement URL built under the cached data URL.
            DialogUtil.showLoginProtocolDialog(this, protocolUrl) {
                presenter.applyGuestAccount(getChannelName())
            }
        }
        R.id.activity_sign_up_already_had_account_tv -> {
            startIntent(Intent(this, LoginActivity::class.java))
        }
        }
    }

}
