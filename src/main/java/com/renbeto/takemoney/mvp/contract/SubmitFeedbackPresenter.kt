/*
 * Sends a user's feedback through the FeedbackApi model and calls the ReadyCallback view's onReady
 * when action 30000 reports an empty-data success.
 */
package com.renbeto.takemoney.mvp.contract

import app.api.FeedbackApi
import app.api.ReadyCallback
import com.renbeto.base.mvp.BasePresenter
import com.renbeto.common.entity.request.FeedBackRequest

class SubmitFeedbackPresenter: BasePresenter<FeedbackApi, ReadyCallback>() {
    val feedbackModel = getModel(FeedbackApi::class.java)

    override fun onResponseSuccessEmptyData(actionType: Int) {
       if (actionType == 30000) {
           runWithView { (it as ReadyCallback).onReady() }
       }
    }

    /**
     * Returns the model fetched once when the presenter is built, rather than looking it up again.
     */
    fun getModel() = feedbackModel
    fun submitFeedback(userId: String, content: String) {
        runWithView {
            (it as ReadyCallback).let {
                getModel().run {
                    // The !! throws if the attached view returns a null context, so the request is
                    // never sent in that case.
                    setContext(it.getContext()!!)
                    setRetainable(true)
                    requestFeedback(FeedBackRequest(userId, content))
                }
            }
        }
    }
}
