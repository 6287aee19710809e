package app.takemoney.listeners

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.renbeto.takemoney.activity.CouponsActivity

/**
 * Titles each coupon tab from the screen's title array, by the tab's position.
 */
class CouponTabConfigurator(val activity: CouponsActivity) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = activity.tabTitles[position]
    }
}
