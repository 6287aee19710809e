/*
 * Changes the login password. The save button is enabled only when the old, new and confirm fields
 * are all non-empty and the new and confirm entries match. A click sends the user id with the old
 * and new values to the presenter. initView combines the three text streams, afterViews sets the
 * click listener, onDestroy disposes the subscription, and dismissLoading shows the success toast
 * and closes the screen.
 */
package com.renbeto.takemoney.activity

import android.view.View
import app.api.LoadingView
import app.ui.adapter.BaseActivity
import app.settings.getLocalizedString
import app.settings.showToast
import app.util.UserSession
import app.view.ids.ViewIds
import com.crownvip88.pro.R
import com.renbeto.base.anno.Presenter
import com.renbeto.common.res.widget.SuperTextView
import com.renbeto.takemoney.mvp.presenter.ChangePasswordPresenter
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function3

@Presenter(presenterCls = ChangePasswordPresenter::class)
class ChangePasswordActivity : BaseActivity<LoadingView,ChangePasswordPresenter>() , LoadingView {

   /**
    * Holds the combined text subscription so onDestroy can dispose it.
    */
   private var combinedSubscription: Disposable? = null
   override fun initView(contentView: View) {
      setTitle(intent.getStringExtra("activity_title"))
      val oldPwdEt = findViewById<TextInputEditText>(ViewIds.activity_change_password_input_old_pwd_et)
      // skipInitialValue drops the value emitted on subscribe, so combineLatest emits nothing
      // until each of the three fields has been edited at least once; until then the save button
      // keeps the state it has in the layout.
      val submitObservable1 = oldPwdEt.textChanges().skipInitialValue()

      val newPwdEt = findViewById<TextInputEditText>(ViewIds.activity_change_password_input_new_pwd_et)
      val submitObservable2 = newPwdEt.textChanges().skipInitialValue()

      val confirmPwdEt = findViewById<TextInputEditText>(ViewIds.activity_change_password_input_confirm_pwd_et)
      val confirmPwdInputLayout = findViewById<TextInputLayout>(ViewIds.activity_change_password_input_confirm_layout)
      val confirmPwdObservable = confirmPwdEt.textChanges().skipInitialValue()
      // Example: old "a", new "abc" and confirm "abd" set the mismatch error on the confirm field
      // and disable save; changing confirm to "abc" clears the error and enables save. An empty
      // field disables save and leaves any existing error unchanged.
      combinedSubscription = Observable.combineLatest(
         submitObservable1, submitObservable2, confirmPwdObservable,
         Function3 { charSequence1: CharSequence, charSequence2: CharSequence, charSequence3: CharSequence ->
            if (!charSequence1.isNullOrEmpty() && !charSequence2.isNullOrEmpty() && !charSequence3.isNullOrEmpty()) {
               if (charSequence2.toString() != charSequence3.toString()) {
                  confirmPwdInputLayout.error = getString(R.string.act_change_password_check_input_again)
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
         val saveTv = findViewById<SuperTextView>(ViewIds.activity_change_password_save_tv)
         saveTv.isEnabled = it
      }
   }

   override fun isShowEmptyView(): Boolean {
      return false
   }
   override fun getLayoutId(): Int {
      return R.layout.activity_change_password
   }

   override fun onViewClicked(clickView: View) {
      if (clickView.id == R.id.activity_change_password_save_tv){
         // The fields are read again at click time; the button's enabled state is the only check
         // made before sending.
         val oldPwd = findViewById<TextInputEditText>(ViewIds.activity_change_password_input_old_pwd_et).text.toString()
         val newPwd = findViewById<TextInputEditText>(ViewIds.activity_change_password_input_new_pwd_et).text.toString()
         presenter.changePassword(UserSession.getUserId(),oldPwd,newPwd)
      }

   }

   override fun dismissLoading() {
      showToast(getLocalizedString(R.string.change_pwd_success))
      // finish is posted on the content view to run 300 ms after the toast.
      contentView.postDelayed({ finish() }, 300)
   }
   override fun onDestroy() {
      // Disposing detaches the text listeners so no more emissions try to update views after
      // destruction.
      if (combinedSubscription != null && combinedSubscription?.isDisposed() == false) {
         combinedSubscription?.dispose()
      }
      super.onDestroy()
   }

   override fun afterViews() {
      findViewById<SuperTextView>(ViewIds.activity_change_password_save_tv).setOnClickListener(this)
   }



}
