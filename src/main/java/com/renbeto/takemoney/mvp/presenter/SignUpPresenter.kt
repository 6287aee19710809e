/*
 * Drives two account flows against the view and stores each resulting UserInfo in UserSession. In
 * the guest flow, applyGuestAccount requests an anonymous login. Reply 21001 carries generated
 * credentials, which are saved and used to log in. Reply 21000 gets those saved credentials
 * written back onto it before it is stored and shown. In the sign-up flow, signUp remembers the
 * typed account and password, and reply 22000 gets them copied onto it. Each reply reads state
 * that only its earlier step fills in, so the calls must happen in that order.
 */
package com.renbeto.takemoney.mvp.presenter

import app.api.AccountApi
import app.api.LoginApi
import app.api.UserInfoView
import app.util.UserSession
import com.renbeto.base.mvp.BasePresenter
import com.renbeto.common.entity.UserInfo
import com.renbeto.common.entity.request.LoginRequestBody
import com.renbeto.common.entity.request.SignUpRequestBody

class SignUpPresenter : BasePresenter<AccountApi, UserInfoView>() {
    private val model: LoginApi = getModel(LoginApi::class.java)
    /**
     * Written by the 21001 handler and read by the 21000 handler. If 21000 arrives first, both
     * still hold their initial values.
     */
    private var savedAccount: String = ""
    private var savedPassword: String = ""
    /**
     * Set by applyGuestAccount and read when 21001 triggers the follow-up login.
     */
    private var channelName = ""
    /**
     * Set by signUp and read at 22000. A 22000 reply before any signUp call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var accountName: String
    private lateinit var inputPwd: String

    override fun onResponseSuccess(
        requestCode: Int, responseData: Any) {
        when (requestCode) {
            // login result after a guest account was applied
            21000 -> runWithView { view ->
                if(responseData is UserInfo) {
                    val lastAccount = savedAccount
                    val lastPassword = savedPassword
                    // Copies the stored credentials onto the login result, so UserSession keeps
                    // the account and password along with it.
                    responseData.account = lastAccount
                    responseData.loginPassword = lastPassword
                    UserSession.saveUserInfo(responseData)
                    view.showUserInfo(responseData)
                }
            }

            // guest account applied, log in with it
            21001 -> runWithView {
                if(responseData is UserInfo) {
                    val account = responseData.account
                    val password = responseData.loginPassword
                    // Snapshots the field into a local that shadows it, and the login body
                    // captures this snapshot.
                    val channelName = channelName
                    savedAccount = account
                    savedPassword = password
                    // The outer block ignores its view argument, so this nested call gets the view
                    // to set the model's context.
                    runWithView { view ->
                        model.let {
                            it.setContext(view.context!!)
                            it.setRetainable(true)
                            it.login(
                                LoginRequestBody(
                                    account,
                                    password,
                                    channelName
                                )
                            )
                        }
                    }
                }
            }

            // sign-up result
            22000 -> runWithView { view ->
                if(responseData is UserInfo) {
                    val account = accountName
                    val password = inputPwd
                    responseData.account = account
                    responseData.loginPassword = password
                    UserSession.saveUserInfo(responseData)
                    view.updateUserInfo(responseData)
                }
            }
        }
    }

    fun getModel(): AccountApi {
        // Calls getModel(AccountApi::class.java) again on every use rather than caching the result
        // in a field.
        return getModel(AccountApi::class.java)
    }

    fun signUp(account: String, password: String, inputPhoneNum: String, channelName: String,  inviteCode: String) {
        accountName = account
        inputPwd = password
        runWithView { view ->
            getModel().let {
                it.setContext(view.context!!)
                it.setRetainable(true)
                // SignUpRequestBody takes the invite code before the channel name, which is the
                // reverse of this method's parameter order.
                it.signUp(
                    SignUpRequestBody(
                        account,
                        password,
                        inputPhoneNum,
                        inviteCode,
                        channelName
                    )
                )
            }
        }
    }

    fun applyGuestAccount(channelName: String) {
        this.channelName = channelName

        runWithView { view ->
            model.let {
                it.setContext(view.context!!)
                it.setRetainable(true)
                it.requestAnonymousLogin()
            }
        }
    }
}
