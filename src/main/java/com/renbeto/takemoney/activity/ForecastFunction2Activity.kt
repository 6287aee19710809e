/*
 * Runs a questionnaire screen. The presenter loads the questionnaire, and onQuestionnaire fills
 * the description, the skip button and the list adapter. The adapter's answer listener then
 * enables or disables the commit button. Commit sends the adapter's answers together with the
 * session user id through the presenter, and onQuestionnaireDone ends the flow. initView has to
 * run before afterViews, because afterViews reads the lateinit skipTv and commitTv, which only
 * initView assigns.
 */
package com.renbeto.takemoney.activity

import app.settings.quickExecute

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.adapter.BaseActivity
import app.lifecycle.ToolbarController
import app.util.UserSession
import app.view.ids.ViewIds
import app.ui.adapter2.QuestionnaireAdapter
import app.api.QuestionnaireCallback

import com.crownvip88.pro.R
import com.renbeto.base.anno.Presenter
import com.renbeto.common.entity.QuestionnaireContent
import com.renbeto.common.entity.request.QuestionAnswerRequest
import com.renbeto.common.res.widget.SuperTextView
import com.renbeto.common.util.DialogUtil
import com.renbeto.takemoney.mvp.presenter.QuestionAnswerPresenter

@Presenter(presenterCls = QuestionAnswerPresenter::class)
class ForecastFunction2Activity: BaseActivity<QuestionnaireCallback, QuestionAnswerPresenter>(), QuestionnaireCallback {

    lateinit var titleTv: TextView
    lateinit var descTv: TextView
    lateinit var commitTv: TextView
    lateinit var skipTv: TextView

    lateinit var questionAnswerAdapter: QuestionnaireAdapter

    override fun onQuestionnaireDone() {
        val tips = getString(R.string.act_questionnaire_finished_tips)
        // The alert's button is the only place that calls finish here.
        val dialog = DialogUtil.showSingleButtonAlert(this, tips) { finish() }
        // Since the dialog cannot be cancelled, the user can leave it only through its button,
        // which closes the activity.
        dialog.setCancelable(false)
    }

    override fun onViewClicked(clickView: View) {
        when(clickView.id) {
            R.id.activity_qa_commit_tv -> {
                quickExecute {
                    // Answers are read from the adapter at click time, so they match what is on
                    // screen at that moment.
                    val answerList = questionAnswerAdapter.getCommitContents()
                    presenter.submitAnswer(QuestionAnswerRequest(UserSession.getUserId(), answerList))
                }
            }
            R.id.activity_qa_skip_tv -> {
                finish()
            }
        }
    }

    /**
     * Any child view click asks the presenter to load the questionnaire again.
     */
    override fun onChildViewClick(v: View) {
        presenter.reload()
    }

    override fun initView(contentView: View) {
        (getToolbarManager() as ToolbarController?)?.hideNavigationButton()
        titleTv = findViewById<TextView>(ViewIds.activity_qa_title_tv)
        skipTv = findViewById<SuperTextView>(ViewIds.activity_qa_skip_tv)
        // The title TextView stays hidden; the title is shown through setTitle in onQuestionnaire
        // instead.
        titleTv.visibility = View.GONE
        descTv = findViewById<TextView>(ViewIds.activity_qa_desc_tv)
        commitTv = findViewById<SuperTextView>(ViewIds.activity_qa_commit_tv)
        val contentRv = findViewById<RecyclerView>(ViewIds.activity_qa_content_rv)
        questionAnswerAdapter = QuestionnaireAdapter().apply {
            // Once the listener reports hasFreeAnswer as true, skip is hidden, and only a later
            // onQuestionnaire can show it again. answerValid alone decides whether commit is
            // enabled.
            answerListener = { hasFreeAnswer, answerValid ->
                if(hasFreeAnswer) {
                    skipTv.visibility = View.GONE
                }
                commitTv.isEnabled = answerValid
            }
        }
        contentRv.layoutManager = LinearLayoutManager(this)
        contentRv.adapter = questionAnswerAdapter

        // Loading starts here, before afterViews attaches the click listeners.
        presenter.reload()
    }

    override fun afterViews() {
        skipTv.setOnClickListener(this)
        commitTv.setOnClickListener(this)
    }

    override fun onQuestionnaire(qaContent: QuestionnaireContent) {
        setTitle(qaContent.title)
        descTv.text = qaContent.desc
        skipTv.visibility = if(qaContent.canSkip()) View.VISIBLE else View.GONE
        questionAnswerAdapter.appendItems(qaContent.questionContents)
    }

    override fun getLayoutId() = R.layout.activity_question_answer
}
