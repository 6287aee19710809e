/*
 * Click listener that starts VoucherCenterActivity from its stored context, whichever view was
 * clicked.
 */
package app.ui.adapter2

import android.content.Context
import android.view.View

import app.settings.startActivity

import com.renbeto.takemoney.activity.VoucherCenterActivity

class OpenVoucherCenterListener(private val context: Context) : View.OnClickListener {
    override fun onClick(v: View) {
        context.startActivity(VoucherCenterActivity::class.java)
    }
}
