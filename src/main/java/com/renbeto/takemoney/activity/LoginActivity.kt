/*
 * Runs a login screen. It watches the account and password fields to enable the login button,
 * checks input when the button is tapped, and passes credentials or guest requests to
 * LoginPresenter. The results come back through the UserCallback methods onEmpty,
 * onUserInfoUpdated and onResponse. Two fields link those callbacks: loginFailCount counts onEmpty
 * calls and, from 5 on, makes a verify code mandatory, while showDialog decides whether a
 * successful login closes the screen at once. afterViews uses views that initView assigns, and
 * onDestroy releases the subscription, the dialog and the receiver set up by the other two.
 */
package com.renbeto.takemoney.activity

import android.app.Dialog
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.api.UserCallback
import app.receiver.DestroySelfReceiver
import util.ext.ImageLoader
import app.settings.getChannelName
import app.settings.showToastRes
import app.settings.startActivity
import app.ui.adapter.BaseActivity
import app.util.AppDataCache
import app.view.ids.ViewIds
import com.crownvip88.pro.R
import com.renbeto.base.anno.Presenter
import com.renbeto.base.net.netparse.ResponseWrapper
import com.renbeto.common.entity.UserInfo
import com.renbeto.common.res.widget.SuperTextView
import com.renbeto.common.res.widget.VerifyCodeView
import com.renbeto.common.util.DialogUtil
import com.renbeto.takemoney.mvp.presenter.LoginPresenter
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding4.InitialValueObservable
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer

@Presenter(presenterCls = LoginPresenter::class)
public class LoginActivity: BaseActivity<UserCallback, LoginPresenter>(), UserCallback {

    private lateinit var accountInputLayout: TextInputLayout
    private lateinit var verifyCodeInputLayout: TextInputLayout
    private lateinit var verifyCodeGroupLayout: View
    private lateinit var verifyCodeView: VerifyCodeView
    private lateinit var verifyCodeInputEt: EditText

    /**
     * Failure counter. onEmpty adds one, onUserInfoUpdated resets it to 0, and both onEmpty and
     * the login click compare it against 5.
     */
    private var loginFailCount: Int =0
    /**
     * Holds the combineLatest subscription created in afterViews, so onDestroy can dispose it.
     */
    private var subscription: Disposable ?= null
    /**
     * Alert created in onResponse, dismissed in onDestroy if it is still showing.
     */
    private var dialog: Dialog ?= null
    /**
     * Set on every onResponse. onUserInfoUpdated reads it to skip finish() while the alert is
     * expected to close the screen instead.
     */
    private var showDialog: Boolean = false
    /**
     * Registered at the end of initView and unregistered in onDestroy, so the two calls must stay
     * paired.
     */
    private lateinit var destroySelfReceiver: DestroySelfReceiver

    /**
     * Counts one failure per call. From the fifth call on, each call also shows the code group and
     * draws a fresh code, so the sixth failure replaces the code shown after the fifth.
     */
    override fun onEmpty() {
        loginFailCount++
        // after 5 failed attempts a verification code is required
        if(loginFailCount >= 5){
            verifyCodeGroupLayout.visibility = View.VISIBLE
            verifyCodeView.refreshCode()
        }
    }

    override fun initView(contentView: View) {
        accountInputLayout = findViewById(ViewIds.activity_login_input_account_layout)
        accountInputLayout.setErrorTextColor(ColorStateList.valueOf(Color.RED))

        verifyCodeGroupLayout = findViewById(ViewIds.activity_login_verify_code_group_layout)
        // Hidden at start. Only onEmpty shows it and only onUserInfoUpdated hides it again.
        verifyCodeGroupLayout.visibility = View.GONE
        verifyCodeInputEt = findViewById(ViewIds.activity_login_input_verify_code_et)
        verifyCodeInputLayout = findViewById(ViewIds.activity_login_input_verify_code_layout)
        verifyCodeInputLayout.setErrorTextColor(ColorStateList.valueOf(Color.RED))
        verifyCodeView = findViewById(ViewIds.activity_login_verify_code_view)

        //访客服务
        val customServiceImage: ImageView = findViewById(ViewIds.layout_service_guest_service_icon_iv)
        val guestImage: ImageView = findViewById(ViewIds.layout_service_guest_guest_icon_iv)
        ImageLoader.loadImage(this, "ic_custservice", customServiceImage)
        ImageLoader.loadImage(this, "ic_guest", guestImage)

        destroySelfReceiver = DestroySelfReceiver(this)
        // Listens only for broadcasts with this exact action string.
        registerReceiver(destroySelfReceiver, IntentFilter("com.renbeto.base_action_destroy_self_activity"))
    }

    override fun afterViews() {
        // skipInitialValue drops the current text, and combineLatest waits until both sources have
        // emitted. So the button state stays as laid out until the user has typed in both fields.
        val accountObserver: InitialValueObservable<CharSequence> = findViewById<TextInputEditText>(ViewIds.account_input_et).textChanges()
        val accountSubscribe: Observable<CharSequence> = accountObserver.skipInitialValue()

        val passwordObserver: InitialValueObservable<CharSequence> = findViewById<TextInputEditText>(ViewIds.activity_login_input_password_et).textChanges()
        val passwordSubscribe: Observable<CharSequence> = passwordObserver.skipInitialValue()

        // Emits true only when both texts are non-empty. For example, account "a" with an empty
        // password emits false and disables the button.
        subscription = Observable.combineLatest<CharSequence, CharSequence, Boolean>(accountSubscribe, passwordSubscribe, NonEmptyPairPredicate)
            .subscribe(object : Consumer<Boolean> {
                override fun accept(t: Boolean) {
                    findViewById<SuperTextView>(ViewIds.activity_login_btn).isEnabled = t
                }

            })

        // The activity itself is the click listener for this button and for the other views
        // registered below.
        findViewById<SuperTextView>(ViewIds.activity_login_btn).setOnClickListener(this)

        findViewById<TextInputEditText>(ViewIds.account_input_et).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Clears the account error as soon as text appears. It never sets the error, which
            // happens only on the login click.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(!s.isNullOrEmpty()){
                    accountInputLayout.error = null
                }
            }
        })
        findViewById<TextView>(ViewIds.activity_login_no_account_tips_tv).setOnClickListener(this)

        val otherChannelLayout: LinearLayout = findViewById(ViewIds.activity_login_other_channel_layout)
        // Every child of the channel layout, whatever its type, gets the activity as click
        // listener.
        for(i in 0 until otherChannelLayout.childCount){
            val channelView: View = otherChannelLayout.getChildAt(i)
            channelView.setOnClickListener(this)
        }
        verifyCodeView.setOnClickListener(this)

        verifyCodeInputEt.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Checks on each edit after trimming. Blank input shows the empty message, a code
                // that checkInput rejects shows the error message, and a matching code clears the
                // error.
                val verifyCode: String? = s?.toString()?.trim()
                if(verifyCode.isNullOrEmpty()){
                    verifyCodeInputLayout.error = getString(R.string.activity_login_input_verify_code_empty)
                }else{
                    if(!verifyCodeView.checkInput(verifyCode)){
                        verifyCodeInputLayout.error = getString(R.string.activity_login_input_verify_code_error)
                    }else{
                        verifyCodeInputLayout.error = null
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        val guestAccount: LinearLayout = findViewById(ViewIds.layout_service_guest_guest_root)
        val customerService: LinearLayout = findViewById(ViewIds.layout_service_guest_service_root)
        guestAccount.setOnClickListener(this)
        customerService.setOnClickListener(this)
    }



    override fun onDestroy() {
        // Teardown order: stop the button stream, close any open alert, unregister the receiver,
        // then hand off to the base class.
        if(subscription != null && !subscription!!.isDisposed){
            subscription!!.dispose()
        }
        if(dialog != null && dialog!!.isShowing){
            dialog!!.dismiss()
            // dialog is set to null only when it was still showing; a dismissed alert stays
            // referenced.
            dialog = null
        }
        unregisterReceiver(destroySelfReceiver)
        super.onDestroy()
    }

    /**
     * A success clears the failure count and hides the code group again. If the last response
     * asked for an alert, finish() is left to that alert's button.
     */
    override fun onUserInfoUpdated(userInfo: UserInfo) {
        showToastRes(R.string.activity_login_success_toast)
        loginFailCount = 0
        verifyCodeGroupLayout.visibility = View.GONE
        if(!showDialog){
            finish()
        }
    }

    override fun onViewClicked(clickView: View) {
        when(clickView.id){
            R.id.activity_login_btn ->{
                val account: String = findViewById<TextInputEditText>(ViewIds.account_input_et).text.toString()
                val password: String = findViewById<TextInputEditText>(ViewIds.activity_login_input_password_et).text.toString()

                // Only the verify-code checks below set this to false.
                var checkPass = true

                // Account text comes from toString(), so it is never null here; only the empty
                // case applies.
                if(account.isNullOrEmpty()){
                    accountInputLayout.error = getString(R.string.activity_login_input_account_empty_error)
                }else{
                    accountInputLayout.error = null
                }

                // Uses the same threshold as onEmpty. With loginFailCount at 4 the code is not
                // required, and at 5 it is.
                if(loginFailCount >= 5){
                    // Trimmed like the live watcher, so " ab " is checked as "ab".
                    val verifyCode: String? = verifyCodeInputEt.text.toString().trim()
                    if(verifyCode.isNullOrEmpty()){
                        verifyCodeInputLayout.error = getString(R.string.activity_login_input_verify_code_empty)
                        checkPass = false
                    }else{
                        if(!verifyCodeView.checkInput(verifyCode)){
                            checkPass = false
                            verifyCodeInputLayout.error = getString(R.string.activity_login_input_verify_code_error)
                        }
                    }
                }


                if(checkPass){
                    // Sends the channel name from getChannelName along with the raw, untrimmed
                    // account and password.
                    presenter.login(account, password, getChannelName())
                }
            }
            R.id.activity_login_no_account_tips_tv -> startActivity(this, SignUpActivity::class.java)
            R.id.activity_login_verify_code_view -> {
                verifyCodeView.refreshCode()
            }
            // Both guest entry points share one path. The agreement page URL is the cached data
            // URL with a fixed path appended, and the guest request runs only from the dialog's
            // callback.
            R.id.layout_service_guest_guest_root, R.id.activity_login_with_guest_tv -> {
                //访客账号
                val protocolUrl: String = AppDataCache.instance.getDataUrl() + "/app/FreeTrial_Agreement.html"
                DialogUtil.showLoginProtocolDialog(this, protocolUrl){
                    this.presenter.applyGuestAccount(getChannelName())
                }
            }
            R.id.layout_service_guest_service_root -> {
                //客服
                ImageLoader.openService(this)
            }
        }
    }

    /**
     * A forbidden response opens its URL and returns, so showDialog and the dialog keep their
     * earlier values. Otherwise it records the dialog flag, may show a one-button alert that
     * finishes the screen, and hands maintenance responses to the base implementation.
     */
    override fun onResponse(response: ResponseWrapper) {
        if(response.isForbidden){
            ImageLoader.openWebPage(this, response.forbiddenUrl, true)
            return
        }
        // Overwritten on every non-forbidden response, so only the latest response decides what
        // onUserInfoUpdated does.
        showDialog = response.isShowDialog
        if(showDialog){
            dialog = DialogUtil.showSingleButtonAlert(this, response.responseData) {
                finish()
            }
        }
        if(response.isMaintain){
            super.onResponse(response)
        }
    }

    /**
     * Returns false, so the base class gets no request for an empty view on this screen.
     */
    override fun isShowEmptyView(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    /**
     * Combiner for the account and password streams: true only when neither text is null or empty.
     */
    private object NonEmptyPairPredicate: BiFunction<CharSequence, CharSequence, Boolean>{
        override fun apply(t1: CharSequence, t2: CharSequence): Boolean {
            return (!t1.isNullOrEmpty() && !t2.isNullOrEmpty())
        }

    }

}
