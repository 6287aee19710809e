package app.takemoney.listeners

import android.view.View
import app.ui.adapter2.CouponAdapter
import com.google.android.material.tabs.TabLayout
import com.renbeto.common.entity.CouponItem
import com.renbeto.takemoney.activity.VoucherCenterActivity

/**
 * The deposit's coupon sheet tabs: the first lists the coupons usable on this deposit, to pick
 * one; the other lists the rest, to look at only.
 */
class CouponTabSelectedListener(
    val activity: VoucherCenterActivity,
    val uCoupons: List<CouponItem>,
    val rCoupons: List<CouponItem>,
    val couponItemAdapter: CouponAdapter,
    val emptyViewGroup: View,
    val couponSubmitTv: View,
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        val usable = tab.position == 0
        val coupons = if (usable) uCoupons else rCoupons
        couponItemAdapter.checkboxEnabled = usable
        couponItemAdapter.setItems(coupons)
        emptyViewGroup.visibility = if (coupons.isEmpty()) View.VISIBLE else View.GONE
        couponSubmitTv.visibility = if (usable && coupons.isNotEmpty()) View.VISIBLE else View.GONE
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
