/*
 * Forwards a user id to a ShareRewardApi model and routes each successful response, by request
 * code, to the matching ShareProfitCallback method: 45990 goes to onSharedRewardDetail and 45991
 * goes to onShareProfitInfo. getShareProfit sets the view's context and retainable mode on the
 * model before it requests. loadShareProfitInfo sends its request without that setup.
 */
package com.renbeto.takemoney.mvp.presenter

import app.api.ShareProfitCallback
import app.api.ShareRewardApi
import com.renbeto.base.mvp.BasePresenter
import com.renbeto.common.entity.SharedRewardDetail
import com.renbeto.common.entity.ShareProfitInfo
import com.renbeto.common.entity.request.ShareProfitInfoRequest
import com.renbeto.common.entity.request.SharedRewardRequest

class SharedRewardPresenter : BasePresenter<ShareRewardApi, ShareProfitCallback>() {
    /**
     * Fetched once at construction and shared by both request methods and by getModel().
     */
    private val model = getModel(ShareRewardApi::class.java)

    override fun onResponseSuccess(
        requestCode: Int, responseData: Any) {
        when (requestCode) {
            // shared reward detail
            45990 ->
                runWithView { view ->
                        val detail = responseData as SharedRewardDetail
                        // The unchecked "as" cast throws ClassCastException if any other payload
                        // type arrives under 45990, instead of skipping it.
                        view.onSharedRewardDetail(detail)
                    }

            // share profit info
            45991 ->
                runWithView { view ->
                    view.onShareProfitInfo(responseData as ShareProfitInfo)
                }
        }
    }

    fun getShareProfit(userId: String) {
        runWithView { view ->
            model.setContext(view.context!!)
            model.setRetainable(true)
            model.requestSharedReward(SharedRewardRequest(userId))
        }
    }

    fun loadShareProfitInfo(userId: String) {
        model.requestShareProfitInfo(ShareProfitInfoRequest(userId))
    }

    fun getModel(): ShareRewardApi {
        return model
    }
}
