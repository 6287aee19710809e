/*
 * Changes the login password through PasswordRequester and dismisses the LoadingView's loading
 * state when action 23000 reports an empty-data success.
 */
package com.renbeto.takemoney.mvp.presenter

import app.api.LoadingView
import app.api.PasswordRequester
import com.renbeto.base.mvp.BasePresenter
import com.renbeto.common.entity.request.ChangePasswordRequest

class ChangePasswordPresenter : BasePresenter<PasswordRequester, LoadingView>() {
    override fun onResponseSuccessEmptyData(actionType: Int) {
        if (actionType == 23000) {
            runWithView { (it as LoadingView).dismissLoading() }
        }
    }

    fun getModel() = getModel(PasswordRequester::class.java)
    fun changePassword(
        userId: String,
        oldPassword: String,
        newPassword: String
    ) {
        // Only the context and retainable setup sits inside runWithView; the request call is
        // outside it. The !! throws if the view's context is null, which stops the request.
        getModel().let { model ->
            runWithView { (it as LoadingView).let { view -> model.setContext(view.getContext()!!); model.setRetainable(true) } }
            model.requestChangePassword(
                ChangePasswordRequest(
                    userId,
                    oldPassword,
                    newPassword
                )
            )
        }
    }
}
