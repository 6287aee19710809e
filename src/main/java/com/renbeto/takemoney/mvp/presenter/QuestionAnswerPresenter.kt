/*
 * Submits questionnaire answers and requests the image list through GameDataModel, then reports a
 * QuestionnaireContent under 1048581, or completion under the empty-data code 1048582, to the
 * view. It extends BasePresenter directly, so no balance codes are handled.
 */
package com.renbeto.takemoney.mvp.presenter

import app.mvp.model.GameDataModel
import app.api.QuestionnaireCallback
import com.renbeto.base.mvp.BasePresenter
import com.renbeto.common.entity.QuestionnaireContent
import com.renbeto.common.entity.request.QuestionAnswerRequest

class QuestionAnswerPresenter : BasePresenter<GameDataModel, QuestionnaireCallback>() {
    override fun createModel(): GameDataModel = getModel(GameDataModel::class.java)

    fun submitAnswer(request: QuestionAnswerRequest) {
        runWithView { view ->
            createModel().apply {
                // The view's context must be non-null here; the context and retainable are set on
                // the model before submitQuestionAnswer so the request is sent with them in place.
                setContext(view.context!!)
                retainable = true
                submitQuestionAnswer(request)
            }
        }
    }

    override fun onResponseSuccess(code: Int, responseData: Any) {
        when(code){
            1048581 -> {
                if(responseData is QuestionnaireContent){
                    runWithView { view ->
                        view.onQuestionnaire(responseData)
                    }
                }
            }
        }
    }

    override fun onResponseSuccessEmptyData(code: Int) {
        when(code){
            1048582 -> {
                runWithView { view ->
                    view.onQuestionnaireDone()
                }
            }
        }
    }

    fun reload() {
        createModel().queryImageList()
    }
}
