/*
 * Changes the withdrawal password through WithdrawPasswordRequester and calls onRefreshComplete on
 * the RefreshView when action 29000 reports an empty-data success.
 */
package com.renbeto.takemoney.mvp.presenter

import app.api.RefreshView
import app.api.WithdrawPasswordRequester
import com.renbeto.base.mvp.BasePresenter
import com.renbeto.common.entity.request.ChangeWithdrawalPwdRequest

class ChangeWithdrawPwdPresenter :
    BasePresenter<WithdrawPasswordRequester, RefreshView>() {

    fun getModel() = getModel(WithdrawPasswordRequester::class.java)

    override fun onResponseSuccessEmptyData(actionType: Int) {
        if (actionType == 29000) {
            runWithView {
                runWithView {
                    (it as RefreshView).onRefreshComplete()
                }
            }
        }

    }

    fun changeWithdrawPwd(oldPwd: String, newPwd: String, userId: String) {
        // The context setup, the retainable flag and the request all run inside runWithView. The
        // method takes userId last, but the request constructor takes it first.
        runWithView {
            (it as RefreshView).let { view ->
                getModel().run {
                    setContext(view.getContext()!!)
                    setRetainable(true)
                    requestChangeWithdrawalPassword(ChangeWithdrawalPwdRequest(userId, oldPwd, newPwd))
                }
            }
        }
    }
}
