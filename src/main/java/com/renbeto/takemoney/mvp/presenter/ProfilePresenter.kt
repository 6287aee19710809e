/*
 * Fetches VIP details for a user through VipInfoApi and passes the VipResult to the view, on top
 * of the balance refresh and routing inherited from QueryBalancePresenter.
 */
package com.renbeto.takemoney.mvp.presenter

import app.api.VipInfoApi
import app.api.VipInfoCallback
import com.renbeto.common.entity.request.QueryVipInfoRequest
import com.renbeto.common.entity.vip.VipResult

class ProfilePresenter : QueryBalancePresenter<VipInfoApi, VipInfoCallback>() {
    override fun createModel(): VipInfoApi {
        return getModel(VipInfoApi::class.java)
    }

    fun queryVipInfo(userId: String) {
        createModel().queryVipInfo(QueryVipInfoRequest(userId))
    }

    override fun onResponseSuccess(code: Int, responseData: Any) {
        super.onResponseSuccess(code, responseData)
        when (code) {
            876 -> {
                runWithView { view ->
                    if (responseData is VipResult) {
                        view.onVipInfo(responseData)
                    }
                }
            }
        }
    }

}
