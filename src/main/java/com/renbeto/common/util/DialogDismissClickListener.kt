/*
 * Only dismisses its dialog. It is used for the protocol dialog's disagree button.
 */
package com.renbeto.common.util

import android.app.Dialog
import android.view.View

class DialogDismissClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }


}
