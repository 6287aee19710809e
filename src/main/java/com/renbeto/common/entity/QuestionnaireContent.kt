/*
 * Models a questionnaire parsed by Gson: a title, text, a skip flag and the questions with their
 * options. QuestionAnswer extends CommitQAContent, so questionType, questionCode and answer are
 * shared with the data that is sent back. isChoose and isAnswered are transient and set locally;
 * transToCommitAnswer turns either the typed text or the chosen options into the answer string.
 */
package com.renbeto.common.entity

import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

class QuestionnaireContent {
    @SerializedName("sTile")
    val title: String = ""

    @SerializedName("sText")
    val desc: String = ""

    @SerializedName("iSkip")
    var skipStatus = 0 // 是否可以跳过;1: 可以; 0: 不可以
        /**
         * Only Gson, by reflection, or this class can change it; canSkip reads it.
         */
        private set

    @SerializedName("QAContent")
    val questionContents: List<QuestionAnswer> = ArrayList()

    class QuestionAnswer : CommitQAContent() {
        @SerializedName("iSort")
        val sortKey: String = ""

        @SerializedName("sQuestionText")
        val title: String = ""
        // Has no SerializedName, so the JSON key must be exactly "options".
        val options: List<QuestionOption> = ArrayList()

        class QuestionOption {
            @SerializedName("ID")
            val id: String = ""

            @SerializedName("TEXT")
            val text: String = ""

            @Transient
            var isChoose = false
        }

        fun transToCommitAnswer(): String {
            var result: String
            // Any type other than FILL_TYPE, including an unset 0, takes the option path.
            if (questionType == FILL_TYPE) {
                result = answer
            } else {
                // Joins the ids of chosen options in list order. For options A, B, C with A and C
                // chosen the result is "A,C"; with none chosen it is "". Single choice uses this
                // same path, so it yields one id only if just one option has isChoose set.
                val answerSB = StringBuilder()
                for (option in options) {
                    val choiceId: String = option.id
                    if (option.isChoose) {
                        if (answerSB.isNotEmpty()) {
                            answerSB.append(",")
                        }
                        answerSB.append(choiceId)
                    }
                }
                result = answerSB.toString()
            }
            return result
        }

        companion object {
            const val SINGLE_CHOICE_TYPE = 1
            const val MULTI_CHOICE_TYPE = 2
            const val FILL_TYPE = 3
        }
    }

    open class CommitQAContent {
        @Transient
        //是否已经回答
        var isAnswered = false

        // 问题类型;1:单选;2:多选;3:填空
        @SerializedName("iType")
        var questionType = 0

        @SerializedName("sQuestionCode")
        var questionCode: String = ""

        @SerializedName("sAnswer")
        var answer: String = ""
    }

    // 是否可以跳过
    fun canSkip(): Boolean = skipStatus == 1
}
