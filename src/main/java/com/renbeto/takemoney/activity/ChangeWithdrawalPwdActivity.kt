/*
 * Changes the withdrawal password using the same flow as the login password screen. Three text
 * streams gate the save button: all fields must be non-empty and the new and confirm entries must
 * match. A click passes the old and new values with the user id to the presenter.
 * onRefreshComplete shows the success toast and finishes the screen, and onDestroy disposes the
 * subscription.
 */
package com.renbeto.takemoney.activity

import android.os.Handler
import android.view.View
import app.api.RefreshView
import app.ui.adapter.BaseActivity
import app.settings.getLocalizedString
import app.settings.showToast
import app.util.UserSession
import app.view.ids.ViewIds
import com.crownvip88.pro.R
import com.renbeto.base.anno.Presenter
import com.renbeto.common.res.widget.SuperTextView
import com.renbeto.takemoney.mvp.presenter.ChangeWithdrawPwdPresenter
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function3

@Presenter(presenterCls = ChangeWithdrawPwdPresenter::class)
class ChangeWithdrawalPwdActivity : BaseActivity<RefreshView,ChangeWithdrawPwdPresenter>() , RefreshView{

    /**
     * Holds the combined text subscription from initView until onDestroy.
     */
    private var combinedSubscription: Disposable? = null

    override fun isShowEmptyView(): Boolean {
        return false
    }

    /**
     * A Handler created on the main thread posts finish 300 ms after the toast.
     */
    override fun onRefreshComplete() {
        showToast(getLocalizedString(R.string.change_withdraw_pwd_success))
        Handler().postDelayed({ finish() }, 300)
    }

    override fun onViewClicked(clickView: View) {
        if (clickView.id == R.id.activity_change_withdraw_pwd_save_tv){
            // The fields are read again at click time; the enabled state set in initView is the
            // only check made before sending.
            val oldPwd = findViewById<TextInputEditText>(ViewIds.activity_change_withdraw_pwd_input_old_et).text.toString()
            val newPwd = findViewById<TextInputEditText>(ViewIds.activity_change_withdraw_pwd_input_new_et).text.toString()
            presenter.changeWithdrawPwd(oldPwd,newPwd,UserSession.getUserId())
        }

    }

    override fun initView(contentView: View) {
        setTitle(intent.getStringExtra("activity_title"))
        val oldPwdEt = findViewById<TextInputEditText>(ViewIds.activity_change_withdraw_pwd_input_old_et)
        // skipInitialValue drops the value emitted on subscribe, so the combined check first runs
        // after each of the three fields has been edited once; until then the button keeps its
        // layout state.
        val submitObservable1 = oldPwdEt.textChanges().skipInitialValue()

        val newPwdEt = findViewById<TextInputEditText>(ViewIds.activity_change_withdraw_pwd_input_new_et)
        val submitObservable2 = newPwdEt.textChanges().skipInitialValue()

        val confirmPwdEt = findViewById<TextInputEditText>(ViewIds.activity_change_withdraw_pwd_input_confirm_et)
        val confirmPwdInputLayout = findViewById<TextInputLayout>(ViewIds.activity_change_withdraw_pwd_input_confirm_layout)
        val confirmPwdObservable = confirmPwdEt.textChanges().skipInitialValue()
        // Example: new "12ab" and confirm "12ac" set the mismatch error on the confirm field and
        // disable save; once they match, the error is cleared and save is enabled. Any empty field
        // disables save without changing the error.
        combinedSubscription = Observable.combineLatest(
            submitObservable1, submitObservable2, confirmPwdObservable,
            Function3 { charSequence1: CharSequence, charSequence2: CharSequence, charSequence3: CharSequence ->
                if (!charSequence1.isNullOrEmpty() && !charSequence2.isNullOrEmpty() && !charSequence3.isNullOrEmpty()) {
                    if (charSequence2.toString() != charSequence3.toString()) {
                        confirmPwdInputLayout.error = getString(R.string.confirm_pwd_and_input_pwd)
                        false
                    } else {
                        confirmPwdInputLayout.error = null
                        true
                    }
                } else {
                    false
                }
            }
        ).subscribe { it ->
            val saveTv = findViewById<SuperTextView>(ViewIds.activity_change_withdraw_pwd_save_tv)
            saveTv.isEnabled = it
        }
    }

    override fun getLayoutId(): Int {
       return R.layout.activity_change_withdrawl
    }

    override fun afterViews() {
        findViewById<SuperTextView>(ViewIds.activity_change_withdraw_pwd_save_tv).setOnClickListener(this)
    }





    override fun onDestroy() {
        // Disposing removes the text-change listeners so the closed screen's views get no further
        // updates.
        if (combinedSubscription != null && combinedSubscription?.isDisposed() == false) {
            combinedSubscription?.dispose()
        }
        super.onDestroy()
    }

}
