/*
 * Close icon of the deposit success sheet: dismisses it, then runs the required callback.
 */
package com.renbeto.common.util

import android.app.Dialog
import android.view.View

class DepositSuccessCloseClickListener(private val dialog: Dialog, private val closeClick: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        closeClick()
    }


}
