/*
 * OK button of the limit tips dialog: passes the clicked view to confirmAction, then dismisses.
 */
package com.renbeto.common.util

import android.app.Dialog
import android.view.View

class PattiTipsOkClickListener(private val confirmAction: (View) -> Unit,
                               private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        confirmAction(v!!)
        dialog.dismiss()
    }


}
