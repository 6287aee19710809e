/*
 * Shows coupons in tabs backed by a ViewPager2. Titles come from a string array, one
 * CouponsFragment is created per tab with its index, and TabLayoutMediator links the tabs to the
 * pager.
 */
package com.renbeto.takemoney.activity

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.ui.adapter.DefaultAdapter
import app.recycler.FragmentPageAdapter
import app.settings.getXmlStringArray
import app.spin.CouponsFragment
import app.takemoney.listeners.CouponTabConfigurator
import app.view.ids.ViewIds
import com.crownvip88.pro.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class CouponsActivity : DefaultAdapter() {

    private lateinit var tabLayout : TabLayout

    private  lateinit var contentPager: ViewPager2

    lateinit var tabTitles : Array<String>

    override fun initView(contentView: View) {
        setTitle(R.string.label_coupon_list)
        tabLayout = findViewById<TabLayout>(ViewIds.activity_coupons_tab_layout)
        contentPager = findViewById<ViewPager2>(ViewIds.activity_coupons_content_viewpager2)
        // Each title in the array adds one tab, so the tab count below equals the number of
        // titles.
        tabTitles = getXmlStringArray(this@CouponsActivity,R.array.activity_coupons_tab_titles)
        tabTitles.forEach {
            val newTab = tabLayout.newTab()
            newTab.text = it
            tabLayout.addTab(newTab)
        }
        val fragmentList = ArrayList<CouponsFragment>()
        // Each fragment gets its tab index; three titles give fragments 0, 1 and 2.
        for (i in 0 until tabLayout.tabCount){
            fragmentList.add(CouponsFragment.newInstance(i))
        }
        // Setting the limit to the page count keeps every fragment alive while switching tabs.
        contentPager.offscreenPageLimit = fragmentList.size
        contentPager.adapter = FragmentPageAdapter(this@CouponsActivity, fragmentList)
        val mediator = TabLayoutMediator(
            tabLayout, contentPager,
            CouponTabConfigurator(this@CouponsActivity))
        // attach() rebuilds the tabs from the adapter's page count and lets CouponTabConfigurator
        // set up each tab.
        mediator.attach()
    }

    override fun onViewClicked(clickView: View) {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_coupons
    }
}
