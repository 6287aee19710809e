/*
 * Shows the account security options and sends each tap to a password screen. A tap on the
 * login-password entry opens ChangePasswordActivity, with the tapped label as its title. A tap on
 * the withdrawal-PIN entry checks the stored user info and opens either the change screen or the
 * first-time set screen. initView hides the PIN entry when the app check has passed, and makes
 * every direct child of the content layout a click target for onViewClicked.
 */
package com.renbeto.takemoney.activity

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.settings.startActivity
import app.settings.startIntent
import app.ui.adapter.DefaultAdapter
import app.util.AppDataCache
import app.util.UserSession
import app.view.ids.ViewIds
import com.crownvip88.pro.R

class AccountSecurityActivity :DefaultAdapter() {

    override fun getLayoutId(): Int=R.layout.activity_account_security

    override fun onViewClicked(clickView: View) {
        when(clickView.id){
            R.id.activity_account_security_change_login_pwd_tv ->{
                val intent: Intent = Intent(this, ChangePasswordActivity::class.java)
                // The tapped view is cast to TextView, so this id must belong to a TextView. Its
                // label becomes the next screen's title.
                intent.putExtra("activity_title", (clickView as TextView).text.toString())
                startIntent(intent)
            }

            R.id.activity_account_security_change_withdraw_pin_tv->{
                val userInfo = UserSession.loadUserInfo()
                // Null user info counts as having no withdrawal password, so that case goes to the
                // set-password screen.
                val isSetWithdrawPwd: Boolean = userInfo != null && userInfo.isSetWithdrawPassword()
                if (isSetWithdrawPwd) {
                    val intent = Intent(this, ChangeWithdrawalPwdActivity::class.java)
                    intent.putExtra("activity_title", (clickView as TextView).text.toString())
                    startIntent(intent)
                } else
                    startActivity(this, SetWithdrawPasswordActivity::class.java)
            }
        }
    }
    override fun initView(contentView: View) {
        val changePinTv = findViewById<TextView>(ViewIds.activity_account_security_change_withdraw_pin_tv)
        if (AppDataCache.instance.isAppCheckPassed()) {
            changePinTv.visibility = View.GONE
        }
        val contentLayout: RelativeLayout = findViewById(ViewIds.activity_account_security_content_layout)
        val count: Int = contentLayout.getChildCount()
        // Only direct children of the content layout get this listener. Views nested deeper are
        // not registered here.
        for (i in 0 until count) {
            val childView: View = contentLayout.getChildAt(i)
            childView.setOnClickListener(this)
        }

    }

}
