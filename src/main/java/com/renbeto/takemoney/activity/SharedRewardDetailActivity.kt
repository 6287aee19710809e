/*
 * Shows the signed-in user's referral reward summary: the invite code, a today/yesterday filter,
 * and per-row counts and earnings for sign-ups, first deposits and bets, plus three running
 * totals. beforeViews takes a ShareProfitInfo from the launching intent, initView finds and styles
 * the views and calls loadData, and afterViews wires the listeners, so initView must run before
 * afterViews because afterViews reads lateinit fields set there. The presenter's results come back
 * through onShareProfitInfo and onSharedRewardDetail, which store the data and bind it. Tab
 * changes rebind the stored detail, and row clicks open SharedRewardListActivity with a bundle
 * describing which list to show.
 */
package com.renbeto.takemoney.activity

import util.ext.ImageLoader
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import app.api.ShareProfitCallback
import app.settings.dpToPx
import app.settings.getColor
import app.settings.getXmlStringArray
import app.settings.showToastRes
import app.settings.shareText
import app.ui.adapter.BaseActivity
import app.util.AppDataCache
import app.util.UserSession
import app.view.ids.ViewIds
import com.crownvip88.pro.R
import com.renbeto.base.anno.Presenter
import com.renbeto.common.entity.ShareProfitInfo
import com.renbeto.common.entity.SharedRewardDetail
import com.renbeto.common.res.widget.SuperTextView
import com.renbeto.takemoney.mvp.presenter.SharedRewardPresenter
import com.google.android.material.tabs.TabLayout
import com.blankj.utilcode.util.ClipboardUtils

/**
 * Names SharedRewardPresenter as this screen's presenter; the activity calls it through presenter
 * in loadData and receives its answers through the ShareProfitCallback overrides.
 */
@Presenter(
    presenterCls = SharedRewardPresenter::class
)
class SharedRewardDetailActivity :
    BaseActivity<ShareProfitCallback, SharedRewardPresenter>(),
    ShareProfitCallback {
    /**
     * Every lateinit view below is assigned in initView, so reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shareCodeTv: TextView
    lateinit var copyCodeTv: TextView
    lateinit var filterTabLayout: TabLayout
    lateinit var filterProfitTabRootView: View
    lateinit var filterTabTitles: Array<String>
    /**
     * These six row views are also click targets: onViewClicked matches the clicked view against
     * them to pick the list type and filter.
     */
    lateinit var registerProfitItemView: View
    lateinit var depositProfitItemView: View
    lateinit var betProfitItemView: View
    lateinit var totalDepositProfitItemView: View
    lateinit var totalBetProfitItemView: View
    lateinit var totalUsersProfitItemView: View

    /**
     * Filled either from the launching intent in beforeViews or by onShareProfitInfo; while it is
     * null, loadData also requests it and bindDetail skips the deposit and bet rows.
     */
    var shareInfo: ShareProfitInfo? = null
    /**
     * Set only in onSharedRewardDetail; tab switches rebind from it and row clicks pass it to the
     * list screen, so before the first response a tab switch only changes filterType.
     */
    var detailInfo: SharedRewardDetail? = null
    /**
     * Created lazily by findViewCached and keyed by view id.
     */
    var viewCache: HashMap<Int, View>? = null
    /**
     * A value of 1 selects today's figures and any other value yesterday's; it is the selected tab
     * position plus one, so the first tab gives 1.
     */
    var filterType: Int = 1

    override fun onViewClicked(clickView: View) {
        val id = clickView.id
        when (id) {
            R.id.activity_shared_reward_detail_invite_tv -> {
                // Sharing is silently skipped until shareInfo has been loaded.
                shareInfo?.let {
                    val shareText = AppDataCache.instance.getShareText(
                        it.shareInviteUrl
                    )
                    shareText(
                        this,
                        shareText
                    )
                }
            }
            R.id.activity_shared_reward_detail_copy_code_tv -> {
                var shareCode: String? = shareInfo?.shareInviteCode
                // A null or empty code copies nothing and shows no toast.
                if (!shareCode.isNullOrEmpty()) {
                    ClipboardUtils.copyText(shareCode)
                    showToastRes(R.string.copy_success)
                }
            }
            R.id.activity_shared_reward_detail_register_item_layout,
            R.id.activity_shared_reward_detail_reward_deposit_item_layout,
            R.id.activity_shared_reward_detail_reward_bet_item_layout,
            R.id.activity_shared_reward_detail_total_deposit_item_layout,
            R.id.activity_shared_reward_detail_total_betting_item_layout,
            R.id.activity_shared_reward_detail_total_members_item_layout -> {
                // List types used below: 1 for members, 2 for deposit rewards, 3 for bet rewards;
                // 0 means no row matched.
                var requestListType = 0
                val currentDetailInfo = detailInfo
                var listFilterType: Int? = filterType // 汇总项不传筛选类型
                // Views compare by instance here, so each branch relies on the fields holding the
                // same objects that initView obtained from findViewCached.
                when (clickView) {
                    registerProfitItemView -> {
                        requestListType = 1
                    }

                    depositProfitItemView -> {
                        requestListType = 2
                    }

                    totalDepositProfitItemView -> {
                        requestListType = 2
                        listFilterType = null
                    }

                    betProfitItemView -> {
                        requestListType = 3
                    }

                    totalBetProfitItemView -> {
                        requestListType = 3
                        listFilterType = null
                    }

                    totalUsersProfitItemView -> {
                        requestListType = 1
                        listFilterType = null
                    }
                }
                // Returns only when no row matched and no detail has arrived yet; in every other
                // case the list screen opens, with currentDetailInfo passed as is, even when it is
                // null.
                if (requestListType == 0 && null == currentDetailInfo) return
                val intent = Intent(this, SharedRewardListActivity::class.java)
                val bundle = Bundle()
                // The extras use plain string keys, so the receiving screen must read exactly
                // these spellings.
                bundle.putInt(
                    "shared_detail_request_list_type",
                    requestListType
                )
                // For total rows the filter key is left out rather than stored as null. For
                // example, the total deposit row sends type 2 with no filter, while the deposit
                // row on the second tab sends type 2 with filter 2.
                listFilterType?.let {
                    bundle.putInt(
                        "shared_detail_list_filter_type",
                        it
                    )
                }
                bundle.putSerializable(
                    "shared_detail_local_data",
                    currentDetailInfo
                )
                intent.putExtra(
                    "shared_detail_intent_extra_bundle",
                    bundle
                )
                startActivity(intent)

            }
            else -> {
            }
        }
    }

    /**
     * Shows the invite code and shows or hides the reward rows and the filter tabs together.
     * bindDetail may later hide the deposit or bet rows again according to which reward kinds are
     * enabled, so the final visibility depends on which of the two methods ran last.
     */
    fun bindShareInfo(info: ShareProfitInfo) {
        shareCodeTv.text = info.shareInviteCode
        val incomesGroupView =
            registerProfitItemView.findViewById<Group>(ViewIds.layout_share_reward_detail_item_users_income_group)
        // Only the register row hides its income group; the deposit and bet rows keep theirs for
        // the earnings text.
        incomesGroupView.visibility = View.GONE
        if (!info.hasSharedProfit()) {
            // 不支持分成
            depositProfitItemView.visibility = View.GONE
            betProfitItemView.visibility = View.GONE
            filterProfitTabRootView.visibility = View.GONE
            totalDepositProfitItemView.visibility = View.GONE
            totalBetProfitItemView.visibility = View.GONE
            totalUsersProfitItemView.visibility = View.GONE
        } else {
            depositProfitItemView.visibility = View.VISIBLE
            betProfitItemView.visibility = View.VISIBLE
            filterProfitTabRootView.visibility = View.VISIBLE
            totalDepositProfitItemView.visibility = View.VISIBLE
            totalBetProfitItemView.visibility = View.VISIBLE
            totalUsersProfitItemView.visibility = View.VISIBLE
        }
    }

    /**
     * Any child-view click reported by the base class reloads both requests through loadData.
     */
    override fun onChildViewClick(v: View) {
        loadData()
    }

    /**
     * Inserts the raw amount string into the currency placeholder resource; the string is not
     * parsed or rounded.
     */
    fun formatBalance(amountNumber: String): String {
        return getString(
            R.string.balance_with_rupee_placeholder,
            amountNumber
        )
    }

    /**
     * Looks up and decorates the views, fills the lateinit fields, and then starts loading. It
     * must finish before afterViews attaches listeners to those fields.
     */
    override fun initView(contentView: View) {
        setTitle(R.string.label_shared_reward_detail)
        val shareRewardDetailTopBgIv =
            findViewCached(ViewIds.activity_shared_reward_detail_top_bg_iv) as ImageView
        val shareInviteGuideIv =
            findViewCached(ViewIds.activity_shared_reward_detail_invite_guide_iv) as ImageView
        ImageLoader.loadImage(this, "ic_share_top", shareRewardDetailTopBgIv)
        ImageLoader.loadImage(this, "ic_share_instruction", shareInviteGuideIv)

        // 分享框背景
        val shareInviteLayout =
            findViewCached(ViewIds.activity_shared_reward_detail_invite_layout) as ConstraintLayout
        // Gives the invite card a white background with 15dp rounded corners and a 4dp shadow,
        // both converted to pixels with dpToPx.
        val inviteBgDrawable = GradientDrawable()
        inviteBgDrawable.cornerRadius = 15f.dpToPx()
        inviteBgDrawable.setColor(getColor(this, R.color.white))
        ViewCompat.setBackground(shareInviteLayout, inviteBgDrawable)
        ViewCompat.setElevation(shareInviteLayout, 4f.dpToPx())

        filterProfitTabRootView =
            findViewCached(ViewIds.activity_shared_reward_detail_tab_root) as ConstraintLayout
        filterTabLayout =
            findViewCached(ViewIds.activity_shared_reward_detail_filter_tab_layout) as TabLayout
        filterTabTitles = this.getXmlStringArray(R.array.activity_shared_reward_filter_tab_titles)
        // index++ inserts the tabs at 0, 1, 2… in array order, so tab position p maps to
        // filterType p + 1 in the listener.
        var index = 0
        for (filterTitle: String in filterTabTitles) {
            filterTabLayout.addTab(
                filterTabLayout.newTab().setText(filterTitle),
                index++
            )
        }

        shareCodeTv =
            findViewCached(ViewIds.activity_shared_reward_detail_share_code_tv) as TextView
        copyCodeTv =
            findViewCached(ViewIds.activity_shared_reward_detail_copy_code_tv) as SuperTextView
        registerProfitItemView =
            findViewCached(ViewIds.activity_shared_reward_detail_register_item_layout)
        depositProfitItemView =
            findViewCached(ViewIds.activity_shared_reward_detail_reward_deposit_item_layout)
        betProfitItemView =
            findViewCached(ViewIds.activity_shared_reward_detail_reward_bet_item_layout)
        totalDepositProfitItemView =
            findViewCached(ViewIds.activity_shared_reward_detail_total_deposit_item_layout)
        totalBetProfitItemView =
            findViewCached(ViewIds.activity_shared_reward_detail_total_betting_item_layout)
        totalUsersProfitItemView =
            findViewCached(ViewIds.activity_shared_reward_detail_total_members_item_layout)

        // The three rows share one item layout, so the same id is looked up inside each row view
        // to reach that row's own icon.
        val iconIvId = ViewIds.layout_share_reward_detail_item_icon_iv
        val registerProfitIconIv = registerProfitItemView.findViewById<ImageView>(iconIvId)
        val depositProfitIconIv = depositProfitItemView.findViewById<ImageView>(iconIvId)
        val betProfitIconIv = betProfitItemView.findViewById<ImageView>(iconIvId)
        ImageLoader.loadImage(this, "ic_share_icon_signup", registerProfitIconIv)
        ImageLoader.loadImage(this, "ic_share_icon_deposit", depositProfitIconIv)
        ImageLoader.loadImage(this, "ic_share_icon_report", betProfitIconIv)

        // The total rows use a different item layout with its own icon id.
        val iconID = ViewIds.layout_share_reward_total_amount_icon_iv
        val totalDepositProfitIconIv =
            totalDepositProfitItemView.findViewById<ImageView>(iconID)
        val totalBetProfitIconIv =
            totalBetProfitItemView.findViewById<ImageView>(iconID)
        val totalUsersIconIv =
            totalUsersProfitItemView.findViewById<ImageView>(iconID)
        ImageLoader.loadImage(
            this,
            "ic_Total_reward_desposit",
            totalDepositProfitIconIv
        )
        ImageLoader.loadImage(
            this,
            "ic_Total_reward_betting",
            totalBetProfitIconIv
        )
        ImageLoader.loadImage(this, "ic_Total_members", totalUsersIconIv)

        val registerLabelIv =
            registerProfitItemView.findViewById<TextView>(ViewIds.layout_share_reward_detail_item_label_tv)
        val depositLabelIv =
            depositProfitItemView.findViewById<TextView>(ViewIds.layout_share_reward_detail_item_label_tv)
        val betLabelIv = betProfitItemView.findViewById<TextView>(ViewIds.layout_share_reward_detail_item_label_tv)
        registerLabelIv.setText(R.string.activity_shared_reward_my_member_label)
        depositLabelIv.setText(R.string.activity_shared_reward_deposit_label)
        betLabelIv.setText(R.string.activity_shared_reward_bet_label)

        // All three ids hold the same value; each lookup is scoped to its own row view, which is
        // what separates them.
        val totalDepositTitleIconId = ViewIds.layout_share_reward_total_amount_title_iv
        val totalBetTitleIconId = ViewIds.layout_share_reward_total_amount_title_iv
        val totalUsersTitleIconId = ViewIds.layout_share_reward_total_amount_title_iv
        val totalDepositTitleTv =
            totalDepositProfitItemView.findViewById<TextView>(totalDepositTitleIconId)
        val totalBetTitleTv =
            totalBetProfitItemView.findViewById<TextView>(totalBetTitleIconId)
        val totalUsersTitleTv =
            totalUsersProfitItemView.findViewById<TextView>(totalUsersTitleIconId)
        totalDepositTitleTv.setText(R.string.activity_shared_reward_detail_total_amount_title)
        totalBetTitleTv.setText(R.string.activity_shared_reward_detail_total_betting_title)
        totalUsersTitleTv.setText(R.string.activity_shared_reward_detail_total_users_title)

        // A ShareProfitInfo from the intent is bound at once; otherwise binding waits for
        // onShareProfitInfo.
        shareInfo?.let {
            bindShareInfo(it)
        }
        loadData()
    }

    /**
     * Attaches listeners only after initView has assigned the tab layout and row fields; the
     * invite button is looked up here through the same cache.
     */
    override fun afterViews() {
        val shareInviteTv =
            findViewCached(ViewIds.activity_shared_reward_detail_invite_tv) as SuperTextView
        shareInviteTv.setOnClickListener(this)
        filterTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Converts the zero-based tab position into the filterType used throughout, e.g.
                // the second tab gives 2, which means yesterday.
                this@SharedRewardDetailActivity.filterType = tab.position + 1
                // Without a loaded detail, only filterType changes; nothing is rebound until data
                // arrives.
                detailInfo?.let {
                    // 切换类型
                    this@SharedRewardDetailActivity.bindDetail(
                        it,
                        this@SharedRewardDetailActivity.filterType
                    )
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })

        // All six rows and the copy button route to onViewClicked, which tells them apart by id
        // and instance.
        registerProfitItemView.setOnClickListener(this)
        depositProfitItemView.setOnClickListener(this)
        betProfitItemView.setOnClickListener(this)
        totalDepositProfitItemView.setOnClickListener(this)
        totalBetProfitItemView.setOnClickListener(this)
        totalUsersProfitItemView.setOnClickListener(this)
        copyCodeTv.setOnClickListener(this)
    }

    /**
     * Accepts the extra only if it is a ShareProfitInfo; anything else leaves shareInfo null, so
     * loadData fetches it from the presenter instead.
     */
    override fun beforeViews() {
        val data = intent.getSerializableExtra(
            "share_detail_info_key"
        )
        if (data is ShareProfitInfo) {
            shareInfo = data
        }
    }

    /**
     * Returns the cached view for an id if present; otherwise it calls findViewById once and
     * stores the result, so repeat lookups of the same id skip the view-tree search.
     */
    fun findViewCached(viewId: Int): View {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var findView = viewCache!![viewId]
        if (findView == null) {
            findView = findViewById(viewId)
            viewCache!![viewId] = findView
        }
        return findView
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_shared_reward_detail
    }

    /**
     * The detail is always requested, but share info only when it is missing. Nothing here orders
     * the two responses: if the detail arrives while shareInfo is still null, bindDetail fills
     * only the totals and the member row.
     */
    fun loadData() {
        presenter.getShareProfit(UserSession.getUserId())
        if (null == shareInfo) {
            presenter.loadShareProfitInfo(UserSession.getUserId())
        }
    }

    /**
     * Stores the info first so a later bindDetail can read its reward flags, then updates the code
     * and row visibility.
     */
    override fun onShareProfitInfo(shareInfo: ShareProfitInfo) {
        this.shareInfo = shareInfo
        bindShareInfo(shareInfo)
    }

    override fun onSharedRewardDetail(detailInfo: SharedRewardDetail) {
        // Binds with filter 1 whatever tab is selected, then stores the detail so later tab
        // switches can rebind it with their own filter.
        bindDetail(detailInfo, 1)
        this.detailInfo = detailInfo
    }

    /**
     * Fills the totals and the member row from detailInfo, then uses shareInfo's flags to show or
     * hide the deposit and bet rows and fill them. filterType picks today's fields when it is 1
     * and yesterday's otherwise.
     */
    fun bindDetail(detailInfo: SharedRewardDetail, filterType: Int) {
        val totalDepositProfitAmountTv =
            totalDepositProfitItemView.findViewById<TextView>(ViewIds.layout_share_reward_total_amount_number_tv)
        val totalBetProfitAmountTv =
            totalBetProfitItemView.findViewById<TextView>(ViewIds.layout_share_reward_total_amount_number_tv)

        val totalUserNumberTv =
            totalUsersProfitItemView.findViewById<TextView>(ViewIds.layout_share_reward_total_amount_number_tv)

        totalDepositProfitAmountTv.text =
            formatBalance(detailInfo.totalDepositProfitAmount)
        totalBetProfitAmountTv.text =
            formatBalance(detailInfo.totalPurchaseProfitAmount)

        // The member total is shown as the raw string, without currency formatting.
        totalUserNumberTv.text =
            detailInfo.registerNumberCount

        val myMemberCountTv =
            registerProfitItemView.findViewById<TextView>(ViewIds.layout_share_reward_detail_item_describe_tv)
        // Example: on the second tab filterType is 2, so yesterdayRegisterUsers is shown.
        val myMemberCount =
            if (filterType == 1) detailInfo.todayRegisterUsers else detailInfo.yesterdayRegisterUsers
        myMemberCountTv.text =
            this.getString(R.string.activity_shared_detail_register_users_ph, myMemberCount)

        // 首冲和代购
        shareInfo?.let {
            // The first-deposit reward flag governs both the deposit row and the total deposit
            // row.
            if (it.isFirstShareProfit()) {
                depositProfitItemView.visibility = View.VISIBLE
                totalDepositProfitItemView.visibility = View.VISIBLE
                val depositDescribeTv =
                    depositProfitItemView.findViewById<TextView>(ViewIds.layout_share_reward_detail_item_describe_tv)
                // Writes the share amount into detailInfo, changing the same object that row
                // clicks later pass to the list screen.
                detailInfo.firstDepositProfitAmount = it.firstDepositShareAmount
                val percentIv = detailInfo.firstDepositProfitAmount
                // A positive fixed amount (e.g. 50) is shown as the amount text; zero or less
                // falls back to the proportion string, which is also copied into detailInfo.
                val depositDesc = if (percentIv > 0) {
                    this.getString(
                        R.string.activity_shared_detail_first_deposit_reward_tips_ph,
                        percentIv.toString()
                    )// 分成金额
                } else {
                    // 分成比例
                    detailInfo.showFirstDepositText = it.firstDepositProfitProportionStr
                    this.getString(
                        R.string.activity_shared_detail_first_deposit_reward_percent_ph,
                        detailInfo.showFirstDepositText
                    )
                }
                depositDescribeTv.text = depositDesc
                val validUsers =
                    depositProfitItemView.findViewById<TextView>(ViewIds.layout_share_reward_detail_item_valid_users_tv)
                val depositUsers =
                    if (filterType == 1) detailInfo.todayDepositUsers else detailInfo.yesterdayDepositUsers
                validUsers.text =
                    this.getString(R.string.activity_shared_detail_valid_users_ph, depositUsers)
                val depositIncomeAmount =
                    depositProfitItemView.findViewById<TextView>(ViewIds.layout_share_reward_detail_item_income_amount_tv)
                val depositProfitAmount =
                    if (filterType == 1) {
                        detailInfo.todayDepositProfitAmount
                    } else {
                        detailInfo.yesterdayDepositProfitAmount
                    }
                depositIncomeAmount.text =
                    this.getString(
                        R.string.activity_shared_detail_income_amount_ph,
                        formatBalance(
                            depositProfitAmount
                        )
                    )
            } else {
                // Hides both the daily deposit row and its total row when first-deposit rewards
                // are off.
                depositProfitItemView.visibility = View.GONE
                totalDepositProfitItemView.visibility = View.GONE
            }

            if (it.isSharePurchaseProfit()) {
                betProfitItemView.visibility = View.VISIBLE
                totalBetProfitItemView.visibility = View.VISIBLE
                val betDescribeTv =
                    betProfitItemView.findViewById<TextView>(ViewIds.layout_share_reward_detail_item_describe_tv)
                // Bet rewards are always described as a proportion; the string is copied into
                // detailInfo before it is formatted.
                detailInfo.showPurchaseText = it.purchaseProfitProportionStr
                betDescribeTv.text =
                    this.getString(
                        R.string.activity_shared_detail_purchase_reward_percent_ph,
                        detailInfo.showPurchaseText
                    )
                val validUsers =
                    betProfitItemView.findViewById<TextView>(ViewIds.layout_share_reward_detail_item_valid_users_tv)
                // As with deposits, filterType 1 gives today's bet users and any other value gives
                // yesterday's.
                val betUsers =
                    if (filterType == 1) detailInfo.todayPurchaseUsers else detailInfo.yesterdayPurchaseUsers
                validUsers.text =
                    this.getString(R.string.activity_shared_detail_valid_users_ph, betUsers)
                val betIncomeAmount =
                    betProfitItemView.findViewById<TextView>(ViewIds.layout_share_reward_detail_item_income_amount_tv)
                val betProfitAmount =
                    if (filterType == 1) {
                        detailInfo.todayPurchaseProfitAmount
                    } else {
                        detailInfo.yesterdayPurchaseProfitAmount
                    }
                betIncomeAmount.text =
                    this.getString(
                        R.string.activity_shared_detail_income_amount_ph,
                        formatBalance(
                            betProfitAmount
                        )
                    )
            } else {
                // Hides both the daily bet row and its total row when purchase rewards are off.
                betProfitItemView.visibility = View.GONE
                totalBetProfitItemView.visibility = View.GONE
            }
        }
    }
}
