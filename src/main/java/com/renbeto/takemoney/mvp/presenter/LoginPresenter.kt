/*
 * Sends login and guest-account requests through the LoginApi model and reacts to their result
 * codes. Code 21000 fills the returned UserInfo with the account and password that login stored,
 * saves it to UserSession and shows it. Code 21001 starts a fresh login with the credentials in
 * that response. An error with code 21000 shows the view's empty state.
 */
package com.renbeto.takemoney.mvp.presenter

import app.api.LoginApi
import app.api.UserCallback
import app.util.UserSession
import com.renbeto.base.mvp.BasePresenter
import com.renbeto.common.entity.UserInfo
import com.renbeto.common.entity.request.LoginRequestBody

class LoginPresenter : BasePresenter<LoginApi, UserCallback>() {

    /**
     * These credentials are set by login before its request goes out and are read back when code
     * 21000 arrives, so a second login call overwrites what a still-pending earlier response will
     * receive.
     */
    private var password = ""

    private var account = ""

    private var channelName = ""

    override fun onResponseSuccess(code: Int, responseData: Any) {
        super.onResponseSuccess(code, responseData)
        if (code == 21000) {
            runWithView { view ->
                if (responseData is UserInfo) {
                    //账号密码正确
                    responseData.account = account
                    responseData.loginPassword = password
                    UserSession.saveUserInfo(responseData)
                    view.onUserInfoUpdated(responseData)
                }
            }
        } else if (code == 21001) {
            //注册成功后自动登录
            runWithView { _ ->
                if (responseData is UserInfo) {
                    // Only applyGuestAccount sets channelName; login never stores its own
                    // channelName argument, so this call passes the last guest-request value or
                    // the field's initial value.
                    login(responseData.account, responseData.loginPassword, channelName)
                }
            }
        }
    }

    fun getService(): LoginApi {
        return getModel(LoginApi::class.java)
    }

    fun login(account: String, password: String, channelName: String) {
        this.account = account
        this.password = password
        runWithView {
            val service = this.getService()
            service.setContext(it.context!!)
            service.setRetainable(true)
            service.login(LoginRequestBody(account, password, channelName))
        }
    }

    fun applyGuestAccount(channelName: String) {
        this.channelName = channelName
        runWithView {
            val service = this.getService()
            service.setContext(it.context!!)
            service.setRetainable(true)
            service.requestAnonymousLogin()
        }
    }

    override fun onResponseError(code: Int, errorInfo: String) {
        super.onResponseError(code, errorInfo)
        if (code == 21000) {
            runWithView { view->
                view.onEmpty()
            }
        }

    }
}
