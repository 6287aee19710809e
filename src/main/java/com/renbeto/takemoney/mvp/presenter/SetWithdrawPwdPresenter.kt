package com.renbeto.takemoney.mvp.presenter

import app.api.CheckWithdrawPwdApi
import app.api.FinishedCallback
import com.renbeto.base.mvp.BasePresenter
import com.renbeto.common.entity.request.CheckWithdrawPwdRequest

class SetWithdrawPwdPresenter : BasePresenter<CheckWithdrawPwdApi, FinishedCallback>() {
    val view: CheckWithdrawPwdApi = getModel(CheckWithdrawPwdApi::class.java)
    override fun createModel(): CheckWithdrawPwdApi = view

    fun setWithdrawPwd(setPwd: String, userId: String) {
        runWithView { view ->
            createModel().apply {
                // release() comes first, so the context and retainable assigned after it apply to
                // the reset model. This shared instance is reused on every call.
                release()
                setContext(view.context!!)
                retainable = true
                requestCheckWithdrawPassword(CheckWithdrawPwdRequest(userId, setPwd))
            }
        }
    }

    override fun onResponseSuccessEmptyData(code: Int) {
        when (code) {
            66100 -> {
                runWithView { view -> view.onFinished() }
            }
        }
    }
}
