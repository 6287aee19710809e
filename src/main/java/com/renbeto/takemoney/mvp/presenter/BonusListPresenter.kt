/*
 * Loads the user's bonus list for a refreshable view and sends requests to claim a bonus.
 * requestData reuses bonuses the view already holds and feeds them back through onResponseSuccess
 * as action 53111. It asks BonusRequester for the list only when the view has none. Both 53111 and
 * 53113 results end in onRefreshSuccess, while errors and empty-data successes for the listed
 * action codes go to the view's loaded or failed callbacks.
 */
package com.renbeto.takemoney.mvp.presenter

import app.util.UserSession
import app.api.BonusRequester
import app.api.QueryBonusView
import com.renbeto.base.entity.ListDataRequest
import com.renbeto.base.mvp.BaseRefreshPresenter
import com.renbeto.common.entity.request.BonusListRequest
import com.renbeto.common.entity.request.ObtainBonusRequest

class BonusListPresenter : BaseRefreshPresenter<BonusRequester, QueryBonusView, ListDataRequest>() {
    val listRequest = ListDataRequest()

    override fun requestData(listRequest: ListDataRequest) {
        runWithView {
            val bonusList = (it as QueryBonusView).getBonusResults()
            if (bonusList.isEmpty()) {
                getModel().requestBonusList(BonusListRequest(UserSession.getUserId()))
            } else {
                onResponseSuccess(53111, bonusList)
            }
        }
    }

    override fun onResponseError(actionType: Int, errorInfo: String) {
        super.onResponseError(actionType, errorInfo)
        // An error on 53112 calls onBonusLoaded after the base error handling, while an empty-data
        // success on 53112 calls onBonusFailed.
        if (actionType == 53112) {
            runWithView {
                (it as QueryBonusView).onBonusLoaded()
            }
        }
    }

    override fun onResponseSuccessEmptyData(actionType: Int) {
        if (actionType == 53112
            || actionType == 53114
            || actionType == 53115) {
            runWithView {
                (it as QueryBonusView).onBonusFailed()
            }
        }
    }

    override fun getRequest() = listRequest

    fun getModel() = getModel(BonusRequester::class.java)

    override fun onResponseSuccess(actionType: Int, responseList: List<Any>) {
        if (actionType == 53111 || actionType == 53113) {
            onRefreshSuccess(responseList)
        }
    }

    fun obtainBonus(identifyKey: String, bonusType: Int, userId: String) {
        // Types 2 and 3 pass the key as the second constructor argument, and type 1 sets it as
        // upgradeBonusId; any other type builds no request, so nothing is sent.
        val requestData = when (bonusType) {
            2, 3 -> ObtainBonusRequest(userId, identifyKey)
            1 -> ObtainBonusRequest(userId).apply { upgradeBonusId = identifyKey }
            else -> null
        }
        requestData?.let { getModel().requestObtainBonus(requestData, bonusType) }
    }
}
