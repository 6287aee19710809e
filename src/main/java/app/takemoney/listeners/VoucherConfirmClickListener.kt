package app.takemoney.listeners

import android.view.View
import app.ui.adapter2.CouponAdapter
import com.renbeto.takemoney.activity.VoucherCenterActivity

/**
 * The coupon sheet's confirm: the deposit takes the checked coupon, or none when none is checked.
 */
class VoucherConfirmClickListener(
    val activity: VoucherCenterActivity,
    val couponItemAdapter: CouponAdapter,
) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.applyCoupon(couponItemAdapter.getSelectedItem())
    }
}
