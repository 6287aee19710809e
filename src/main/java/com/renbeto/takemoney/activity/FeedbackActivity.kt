/*
 * Collects a feedback text from the user and submits it through the presenter, closing with
 * RESULT_OK when the presenter calls onReady. initView subscribes to text changes to keep a 0–500
 * character counter, cut input at 500 characters and enable the submit view only above 10
 * characters. That subscription is disposed in onDestroy. A click on the submit view reads the
 * text, swaps apostrophes, and passes it with the current user id to submitFeedback.
 */
package com.renbeto.takemoney.activity

import android.app.Activity
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.settings.showToast
import app.settings.showToastRes
import app.ui.adapter.BaseActivity
import app.util.UserSession
import app.view.ids.ViewIds
import app.api.ReadyCallback
import com.crownvip88.pro.R
import com.renbeto.base.anno.Presenter
import com.renbeto.common.res.widget.SuperTextView
import com.renbeto.common.res.widget.roundimgview.RoundedImageView
import com.renbeto.takemoney.mvp.contract.SubmitFeedbackPresenter
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import util.ext.ImageLoader

@Presenter(presenterCls = SubmitFeedbackPresenter::class)
class FeedbackActivity : BaseActivity<ReadyCallback, SubmitFeedbackPresenter>(), ReadyCallback {
    private var inputSubscription: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun isShowEmptyView(): Boolean {
        return false
    }

    /**
     * Called once the submission succeeds. The result is set before finish so a caller that
     * started this screen for a result receives RESULT_OK.
     */
    override fun onReady() {
        showToastRes(R.string.feedback_success)
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * initView registers the submit view with this listener; the id check ignores any other view.
     */
    override fun onViewClicked(clickView: View) {
        if (clickView.id == R.id.adapter_feedback_header_submit_tv) {
            var content = inputContentEt.text.toString()
            // Every apostrophe becomes ^ before sending, so it's is sent as it^s.
            if (content.contains("'")) {
                content = content.replace("'", "^")
            }
            presenter.submitFeedback(UserSession.getUserId(), content)
        }
    }

    /**
     * Assigned in initView and read in onViewClicked, so a click before initView would throw.
     */
    lateinit var inputContentEt: EditText
    override fun initView(contentView: View) {
        inputContentEt = findViewById<TextInputEditText>(ViewIds.adapter_feedback_header_input_et)
        val inputCountTv = findViewById<TextView>(ViewIds.adapter_feedback_header_input_count_tv)
        val submitTv = findViewById<SuperTextView>(ViewIds.adapter_feedback_header_submit_tv)
        // The counter starts at 0 of 500 because the first emission, which carries the current
        // text, is skipped below.
        inputCountTv.text = getString(R.string.feedback_input_count_tip, 0, 500)
        inputContentEt.movementMethod = ScrollingMovementMethod.getInstance()
        ImageLoader.loadImage(this, "ic_feedback_user", findViewById<RoundedImageView>(ViewIds.adapter_feedback_header_icon_iv))

        inputSubscription = inputContentEt.textChanges().skipInitialValue()
            .subscribe(Consumer { value ->
                var count = value.length
                // Text longer than 500 characters is cut back to its first 500. The setText call
                // emits again with exactly 500 characters, which passes this check and updates the
                // counter without a second toast.
                if (value.length > 500) {
                    showToast("Up to 500 characters can be entered.")
                    count = 500
                    inputContentEt.setText(value.subSequence(0, count))
                }
                // The submit view is enabled only from 11 characters on: 10 characters keep it
                // disabled and 11 enable it.
                submitTv.isEnabled = count > 10
                inputCountTv.text = getString(R.string.feedback_input_count_tip, count, 500)
            })
        submitTv.setOnClickListener(this)
    }

    override fun onDestroy() {
        // The subscription is disposed before super.onDestroy so no further text events update the
        // views.
        if (inputSubscription != null && !inputSubscription!!.isDisposed) {
            inputSubscription!!.dispose()
        }
        super.onDestroy()
    }
}
