/*
 * Close icon of the coupon dialog: dismisses it, then runs the optional callback.
 */
package com.renbeto.common.util

import android.app.Dialog
import android.view.View

class ObtainCouponsCloseClickListener(private val dialog: Dialog, private val closeClick: (() -> Unit)? = null) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        closeClick?.invoke()
    }


}
