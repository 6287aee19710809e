/*
 * Shows one category of shared-reward records under a summary card and a row of filter tabs. The
 * code's own comments mark list type 1 as registered members, 2 as deposit and 3 as bet.
 * beforeViews reads the list type, an optional filter and the summary data from an intent bundle,
 * then passes the type to the presenter and the filter to the request. initView fills the summary
 * card for that type and builds the tabs, and afterViews attaches the listener that re-filters and
 * reloads. onStateViewAttached styles the empty view and keeps it so it can be placed below the
 * card.
 */
package com.renbeto.takemoney.activity

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.api.SharedRewardView
import app.game.presenter.SharedRewardPresenter2
import app.page.EmptyView
import app.recycler.HeaderFooterAdapter
import app.settings.dpToPxInt
import app.settings.getColor
import app.settings.getXmlStringArray
import app.settings.loadRawImage
import app.ui.adapter.BaseRefreshActivity
import app.ui.adapter2.SharedRewardAdapter
import app.util.AppDataCache
import app.view.ids.ViewIds
import com.crownvip88.pro.R
import com.renbeto.base.anno.Adapter
import com.renbeto.base.anno.Presenter
import com.renbeto.common.entity.SharedRewardDetail
import com.renbeto.common.entity.request.SharedRewardListBody
import com.google.android.material.tabs.TabLayout
import util.ext.ImageLoader

@Adapter(adapterKCls = SharedRewardAdapter::class)
@Presenter(presenterCls = SharedRewardPresenter2::class)
class SharedRewardListActivity :
    BaseRefreshActivity<SharedRewardView, SharedRewardListBody, SharedRewardPresenter2>(),
    SharedRewardView {
    /**
     * Record category shown. It drives the summary card, the presenter page and the adapter
     * display mode. It stays 0 when the bundle is absent, and 0 matches no card branch.
     */
    private var requestListType: Int = 0
    /**
     * Filter passed to the summary getters and to the request; null means no filter.
     */
    private var filterType: Int? = null
    private var detail: SharedRewardDetail? = null
    private lateinit var topItemView: View
    private lateinit var emptyOp: EmptyView
    private lateinit var filterTabLayout: TabLayout
    private lateinit var filterTabTitles: Array<String>

    override fun getLayoutId(): Int {
        return R.layout.activity_shared_reward_list
    }

    override fun isEnableHeader(): Boolean {
        return false
    }

    override fun initView(contentView: View) {
        super.initView(contentView)
        setTitle(R.string.label_shared_reward_list)
        topItemView = findViewById<ConstraintLayout>(ViewIds.layout_share_reward_detail_item_root_view)
        val topItemLayoutParams = topItemView.layoutParams as ViewGroup.MarginLayoutParams
        // Leaves a 1dp gap under the summary card.
        topItemLayoutParams.bottomMargin = 1.dpToPxInt()
        topItemView.layoutParams = topItemLayoutParams
        // push the empty view below the summary item once it is laid out
        topItemView.post(object : Runnable {
            override fun run() {
                val emptyLayout = emptyOp.emptyLayout
                val layoutParams = emptyLayout.layoutParams as ViewGroup.MarginLayoutParams
                // For example, if the card's bottom is at 240px, the empty layout's top margin
                // becomes 240px, which places it just below the card.
                layoutParams.topMargin = topItemView.bottom
                emptyLayout.layoutParams = layoutParams
            }
        })
        topItemView.also {
            it.findViewById<ImageView>(ViewIds.layout_share_reward_detail_item_arrow_iv)
                .visibility = View.GONE
            val widgetsGroup =
                it.findViewById<Group>(ViewIds.layout_share_reward_detail_item_users_income_group)
            // The users and income widgets start hidden. Only the deposit and bet branches show
            // them again, so the member card shows just the icon, label and description.
            widgetsGroup.visibility = View.GONE
            detail?.let { detail ->
                val iconView =
                    it.findViewById<ImageView>(ViewIds.layout_share_reward_detail_item_icon_iv)
                val labelView =
                    it.findViewById<TextView>(ViewIds.layout_share_reward_detail_item_label_tv)
                val describeView =
                    it.findViewById<TextView>(ViewIds.layout_share_reward_detail_item_describe_tv)
                val validUsersView =
                    it.findViewById<TextView>(ViewIds.layout_share_reward_detail_item_valid_users_tv)
                val incomeAmountView =
                    it.findViewById<TextView>(ViewIds.layout_share_reward_detail_item_income_amount_tv)
                // A local copy hands every getter one stable value of the mutable field.
                val filterType = this.filterType
                when(requestListType){
                    1 ->{//registered members
                        ImageLoader.loadImage(this, "ic_share_icon_signup", iconView)
                        labelView.setText(R.string.activity_shared_reward_my_member_label)
                        describeView.text = getString(R.string.activity_shared_detail_register_users_ph, detail.getUsersByFilterType(filterType))
                    }
                    2 ->{//deposit
                        ImageLoader.loadImage(this, "ic_share_icon_deposit", iconView)
                        labelView.setText(R.string.activity_shared_reward_deposit_label)
                        widgetsGroup.visibility = View.VISIBLE
                        val sharedAmount = detail.firstDepositProfitAmount
                        // A positive fixed first-deposit amount is shown as an amount; otherwise
                        // the percentage text is shown. For example, 50 gives the amount tip with
                        // "50", and 0 gives the percent text.
                        describeView.text = if(sharedAmount > 0){
                            getString(R.string.activity_shared_detail_first_deposit_reward_tips_ph, sharedAmount.toString())
                        }else getString(R.string.activity_shared_detail_first_deposit_reward_percent_ph, detail.showFirstDepositText)
                        val depositUsers = detail.getDepositUsersByFilterType(filterType)
                        // An empty count is set as is, leaving the view blank. A non-empty one
                        // such as "3" is wrapped in the valid-users format.
                        validUsersView.text = if(TextUtils.isEmpty(depositUsers)){
                            depositUsers
                        }else getString(R.string.activity_shared_detail_valid_users_ph, depositUsers)
                        val depositProfitAmount = detail.getDepositProfitAmountByFilterType(filterType)
                        incomeAmountView.text = getString(R.string.activity_shared_detail_income_amount_ph, depositProfitAmount)
                    }
                    3 ->{//bet
                        ImageLoader.loadImage(this, "ic_share_icon_report", iconView)
                        labelView.setText(R.string.activity_shared_reward_bet_label)
                        widgetsGroup.visibility = View.VISIBLE
                        describeView.text = getString(R.string.activity_shared_detail_purchase_reward_percent_ph, detail.showPurchaseText)
                        val purchaseUsers = detail.getPurchaseUsersByFilterType(filterType)
                        validUsersView.text = if(TextUtils.isEmpty(purchaseUsers)){
                            purchaseUsers
                        }else getString(R.string.activity_shared_detail_valid_users_ph, purchaseUsers)
                        val purchaseProfitAmount = detail.getPurchaseProfitAmountByFilterType(filterType)
                        incomeAmountView.text = getString(R.string.activity_shared_detail_income_amount_ph, purchaseProfitAmount)
                    }
                }
            }
        }
        filterTabLayout = findViewById<TabLayout>(ViewIds.activity_shared_reward_list_tab_layout)
        filterTabTitles = getXmlStringArray(this, R.array.activity_shared_reward_filter_tab_titles)
        // Tabs are inserted at increasing positions, so their order follows the string array.
        var index = 0
        filterTabTitles.forEach { title ->
            filterTabLayout.newTab().also { tab ->
                tab.text = title
                filterTabLayout.addTab(tab, index++)
            }
        }
    }

    override fun afterViews() {
        // The listener is attached after initView has added the tabs, so adding them does not fire
        // onTabSelected.
        filterTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab positions start at 0 but filter types start at 1, so the first tab sends 1
                // and the second sends 2.
                getRequest().filterType = tab.position + 1
                onLoadMore()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }

    override fun beforeViews() {
        intent.getBundleExtra("shared_detail_intent_extra_bundle")?.let {
            requestListType = it.getInt("shared_detail_request_list_type", requestListType)
            // -1 marks an absent filter: getInt returns it when the key is missing, and it is
            // turned into null so that no filter is set.
            filterType = it.getInt("shared_detail_list_filter_type", -1)
            if(filterType == -1){
                filterType = null
            }
            // Copies the summary data that initView uses to fill the top card.
            detail = it.getSerializable("shared_detail_local_data") as SharedRewardDetail
            // Passes the list type to the presenter and the filter to the request, both taken from
            // the same bundle.
            presenter.setPage(requestListType)
            getRequest().filterType = filterType
        }
    }

    override fun onAdapterReady(adapter: HeaderFooterAdapter<*, *>) {
        (adapter as SharedRewardAdapter).setDisplayMode(requestListType)
    }

    override fun onViewClicked(clickView: View) {

    }

    /**
     * Styles the empty view with the cached empty-list image, text and colors, and hides retry.
     * The helper is then kept in emptyOp for the positioning runnable posted in initView.
     */
    override fun onStateViewAttached(helper: EmptyView) {
        super.onStateViewAttached(helper)
        helper.setEmptyBackground(getColor(this, R.color.window_background))
        val item = AppDataCache.instance.getNetImageByName("ic_empty_order_list")
        // Both the image path and md5 are read with ?., so a missing cache entry passes nulls to
        // loadRawImage.
        loadRawImage(item?.getImagePath(), helper.logoView, item?.md5)
        helper.setEmptyTextRes(R.string.history_record_empty)
        helper.setEmptyTextColor(getColor(this, R.color.white_60))
        helper.setRetryTextColor(getColor(this, R.color.app_button_normal_color))
        helper.setRetryVisible(false)
        emptyOp = helper
    }
}
