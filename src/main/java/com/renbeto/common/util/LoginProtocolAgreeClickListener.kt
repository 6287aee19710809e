/*
 * Agree button of the login protocol dialog: dismisses it, then runs the optional agree callback.
 */
package com.renbeto.common.util

import android.app.Dialog
import android.view.View

class LoginProtocolAgreeClickListener(private val dialog: Dialog, private val agreeClick: (() -> Unit)? = null) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        agreeClick?.invoke()
    }


}
