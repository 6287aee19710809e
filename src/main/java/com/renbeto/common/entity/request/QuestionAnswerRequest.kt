/*
 * Sends the user id together with a list of committed question answers, serialized under the
 * QAList key.
 */
package com.renbeto.common.entity.request

import com.renbeto.common.entity.QuestionnaireContent
import com.google.gson.annotations.SerializedName

class QuestionAnswerRequest(userId: String,
                            @SerializedName("QAList") private val commitQAList: List<QuestionnaireContent.CommitQAContent>) : PostWithUserId(userId) {
}
