/*
 * Runs the home screen as the view half of a presenter pairing: presenter callbacks push notices,
 * banners, products, balances, ranking coins and server check results into view models, adapters
 * and dialogs. The app-check flag from AppDataCache decides which content group, logo, marquee
 * text and notice page are shown, and whether small games are loaded. initView builds views and
 * view models and then calls loadHomeData, while afterViews wires click and tab listeners and
 * selects the first tab. Two RxJava timers and a looping Handler keep polling or scrolling;
 * isPaused mutes the timers and onPause and onResume stop and restart the scrolling.
 */
package com.renbeto.takemoney.activity

import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.settings.dpToPx
import app.settings.dpToPxInt
import app.settings.formatTime
import app.settings.getChannelName
import app.settings.getColor
import app.settings.getXmlString
import app.settings.interval
import app.recycler.GridSpacingDecoration
import app.settings.loadImage
import app.settings.openUrl
import app.settings.splicePathUrl
import app.settings.showToastRes
import app.settings.startActivity
import app.settings.startIntent
import app.ui.adapter.BaseActivity
import app.res.ResourceIds2
import com.crownvip88.pro.R.string as StringIds
import app.core.common.cache.ResourceCleaner
import com.crownvip88.pro.R.layout as LayoutIds
import app.ui.ids.ResourceIds
import com.crownvip88.pro.R.style as StyleIds
import app.util.AppDataCache
import app.util.DismissDialogOnClick
import app.util.LoadBackgroundRunnable
import app.util.OpenRuleClick
import app.util.UserSession
import app.viewmodel.BalanceViewModel
import app.viewmodel.ProductViewModel
import app.viewmodel.UserInfoViewModel
import app.view.ids.ViewIds
import app.ui.adapter2.GameTableAdapter
import app.ui.adapter2.HomeProductGridAdapter
import app.ui.adapter2.LanguageSetAdapter
import app.ui.adapter2.RankingBonusAdapter
import app.takemoney.listeners.LoginStateObserver
import app.takemoney.listeners.LuckyBannerAdapter
import app.takemoney.listeners.ProductListObserver2
import app.takemoney.listeners.ProductResultObserver
import app.takemoney.listeners.RankingListResizer
import app.api.HomeCallback
import app.viewmodel.ProductListViewModel
import app.viewmodel.SmallGameListViewModel
import com.blankj.utilcode.util.ScreenUtils
import com.crownvip88.pro.R
import com.renbeto.base.anno.Presenter
import com.renbeto.base.layoutmgr.IndefiniteScrollLayoutManager
import com.renbeto.common.entity.DiscountDescInfo
import com.renbeto.common.entity.ProductInfo
import com.renbeto.common.entity.ProductPriceInfoItem
import com.renbeto.common.entity.ProductResult
import com.renbeto.common.entity.QueryBalance
import com.renbeto.common.entity.TpExtraTipInfo
import com.renbeto.common.entity.UserInfo
import com.renbeto.common.entity.app.ActionCheckResult
import com.renbeto.common.entity.home.BannerItem
import com.renbeto.common.entity.home.BonusCoinItem
import com.renbeto.common.entity.home.NoticeMarqueeMsgItem
import com.renbeto.common.entity.home.QueryGameBalanceResult
import com.renbeto.common.entity.home.SmallGameItem
import com.renbeto.common.res.widget.InterceptScrollRecyclerView
import com.renbeto.common.util.DialogUtil
import com.renbeto.takemoney.mvp.presenter.HomePresenter
import com.google.android.material.tabs.TabLayout
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import io.reactivex.rxjava3.disposables.Disposable
import util.ext.ImageLoader
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.TimeUnit

@Presenter(presenterCls = HomePresenter::class)
class LuckyNewMainActivity : BaseActivity<HomeCallback, HomePresenter>(), HomeCallback {
    /**
     * Taken from the shared AppDataCache store when the activity is constructed and may be null,
     * so every use goes through a safe call; product lists are written into it and its
     * productResult is observed.
     */
    val productViewModel: ProductViewModel? = AppDataCache.instance.getProductStore()
    lateinit var productItemAdapter: HomeProductGridAdapter
    /**
     * Stays -1 until a tab is selected; the tab icon click in onViewClicked matches only 0, 1 or
     * 2, so a click before any selection does nothing.
     */
    private var selectedTabPosition = -1
    lateinit var userModel: UserInfoViewModel
    lateinit var balanceViewModel: BalanceViewModel
    lateinit var productListViewModel: ProductListViewModel
    /**
     * Read by both timer callbacks so that polling keeps ticking in the background but makes no
     * presenter calls between onPause and onResume.
     */
    private var isPaused: Boolean = false

    lateinit var notifyMarqueeTv: TextView
    lateinit var menuLoginTv: TextView
    lateinit var logoIv: ImageView
    lateinit var bottomBarParent: ViewGroup
    lateinit var tabLayout: TabLayout
    lateinit var recTabImgIv: ImageView

    /**
     * Handle for the one-second product polling started by checkRefreshProductList; released
     * before each restart and in onDestroy.
     */
    private var refreshProductListTimer: Disposable? = null
    lateinit var smallGameListModel: SmallGameListViewModel

    lateinit var homeBanner: Banner<BannerItem, BannerImageAdapter<BannerItem>>
    lateinit var rankBonusListAdapter: RankingBonusAdapter

    private lateinit var loopAutoScrollByVerticalHandler: LoopScrollHandler
    private var bonusDialog: Dialog? = null
    private var couponsDialog: Dialog? = null
    private var joinDiscountDialog: Dialog? = null
    private var discountDescDialog: Dialog? = null
    private var discountAmountTipsDialog: Dialog? = null
    /**
     * Handle for the polling timer whose period comes from the latest ActionCheckResult; each
     * onActionCheck call replaces it.
     */
    private var repeatRequestTimer: Disposable? = null
    private var tpTableDialog: Dialog? = null


    /**
     * Selecting tab 0 after the tab listener is registered makes onTabSelected fire, which loads
     * the tab icon and applies the bold style.
     */
    fun selectFirstTab() {
        val tab = tabLayout.getTabAt(0)
        tabLayout.selectTab(tab)
    }

    /**
     * If a scroll loop is already running, its pending message is removed first; otherwise a
     * second message chain would double the speed to 20 px every 100 ms.
     */
    private fun scheduleAutoScroll() {
        if (loopAutoScrollByVerticalHandler.isScrolling) {
            loopAutoScrollByVerticalHandler.removeMessages(100)
        }
        loopAutoScrollByVerticalHandler.sendEmptyMessage(100)
    }

    private fun openPromotionPage() {
        // The millisecond clock is divided down to whole minutes, so the query string changes once
        // a minute; for example 180000 ms becomes 3.
        val nowSeconds = System.currentTimeMillis() / 1000 / 60
        val dataUrl = "${AppDataCache.instance.getSpecialResourceUrl()}Promotion/index.html?time=$nowSeconds"
        ImageLoader.openWebPage(this, dataUrl, title = "Activity")
    }

    /**
     * An empty list hides the marquee. Otherwise the items are joined with three spaces, so "A"
     * and "B" become "A   B". When the app check has passed, the welcome string is shown in place
     * of the joined text.
     */
    override fun onNoticeMarquee(marqueeList: List<NoticeMarqueeMsgItem>) {
        if (marqueeList.isNotEmpty()) {
            notifyMarqueeTv.visibility = View.VISIBLE
            var tips = ""
            for (item in marqueeList) {
                tips += "${if (tips.isEmpty()) "" else "   "}${item.showContent}"
            }
            notifyMarqueeTv.text =
                if (AppDataCache.instance.isAppCheckPassed()) getString(R.string.welcome) else tips
            // A TextView only scrolls its marquee ellipsis while it is selected or focused, so
            // selecting it starts the scrolling.
            notifyMarqueeTv.isSelected = true
        } else {
            notifyMarqueeTv.visibility = View.GONE
        }
    }

    override fun onBanners(bannerList: List<BannerItem>) {
        homeBanner.setDatas(bannerList)
    }

    /**
     * The same list goes to the activity-scoped list model, whose observer reacts, and to the
     * shared product store when that store exists.
     */
    override fun onProductInfos(productInfoList: List<ProductInfo>) {
        productListViewModel.productList = productInfoList
        productViewModel?.setProductList(productInfoList)
    }

    override fun onProductDetail(productResult: ProductResult, resultCode: Int) {
    }

    /**
     * Starts one repeating one-second timer over the list as given, cancelling any earlier timer
     * first. Each tick finds the first product flagged isChangedProductInfoTime and, unless the
     * activity is paused, reloads notice data. The flag is re-read on every tick, so a product
     * whose flag clears stops triggering loads.
     */
    fun checkRefreshProductList(productInfoList: List<ProductInfo>) {
        releaseRefreshTimer()
        refreshProductListTimer = interval(1, TimeUnit.SECONDS) {
            val product = productInfoList.firstOrNull { it.isChangedProductInfoTime }
            product?.run {
                if (isChangedProductInfoTime && !isPaused) {
                    presenter.loadNoticeData()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_lucky_new_main
    }

    override fun initView(contentView: View) {
        // A stored language of -1 opens a language dialog that cannot be cancelled, before the
        // rest of the screen is built.
        if (AppDataCache.instance.getLanguage() == -1) {
            val adapter = LanguageSetAdapter()
            DialogUtil.showLanguageDialog(this, presenter, adapter).setCancelable(false)
        }
        userModel = ViewModelProvider(this).get(UserInfoViewModel::class.java)
        userModel.userInfo.observe(this, LoginStateObserver(this))
        // userInfo is filled by its own initializer when the activity is constructed, so it
        // already holds the session's user when this runs.
        userModel.setUserInfo(userInfo)
        balanceViewModel = ViewModelProvider(this).get(BalanceViewModel::class.java)
        productListViewModel = ViewModelProvider(this).get(ProductListViewModel::class.java)
        productListViewModel.productListLiveData.observe(this, ProductListObserver2(this))
        smallGameListModel = ViewModelProvider(this).get(SmallGameListViewModel::class.java)
        productViewModel?.productResult?.observe(this, ProductResultObserver(this))

        tabLayout = findViewById(ViewIds.activity_new_main_tab_layout)
        // The first tab is added unselected, and the later addTab calls select only when the tab
        // list is empty, so no tab is selected until selectFirstTab runs in afterViews.
        var newTab = tabLayout.newTab()
        newTab.setText(R.string.activity_main_home_tab_share)
        tabLayout.addTab(newTab, 0, false)
        newTab = tabLayout.newTab()
        newTab.setText(R.string.activity_main_home_tab_vip)
        tabLayout.addTab(newTab, 1)

        newTab = tabLayout.newTab()
        newTab.setText(R.string.activity_main_home_tab_free_trial)
        tabLayout.addTab(newTab, 2)

        homeBanner = findViewById(ViewIds.home_banner)
        val homeBannerLayoutParams = homeBanner.layoutParams
        // The banner height is about 5/18 of the screen width; a 1080 px wide screen gives 1080 ×
        // 0.2777778 = 300 px.
        homeBannerLayoutParams.height =
            (ScreenUtils.getScreenWidth() * 0.2777778f).toInt()
        homeBanner.setLayoutParams(homeBannerLayoutParams)

        homeBanner.setAdapter(LuckyBannerAdapter(this, null))
        homeBanner.addBannerLifecycleObserver(this)
        homeBanner.setIndicator(CircleIndicator(this))
        // Normal and selected indicator widths are both 6 dp, so dots differ only by colour (50%
        // white versus white).
        val normalWidth = 6.dpToPxInt()
        homeBanner.setIndicatorNormalColor(getColor(this, R.color.white_50))
            .setIndicatorSelectedColor(getColor(this, R.color.white))
            .setIndicatorNormalWidth(normalWidth)
            .setIndicatorSelectedWidth(normalWidth)
            .setIndicatorMargins(IndicatorConfig.Margins(0, 0, 0, 8.dpToPxInt()))

        val rankRv = findViewById<InterceptScrollRecyclerView>(ViewIds.activity_new_main_ranking_rv)
        val backgroundDrawable = GradientDrawable()
        backgroundDrawable.shape = GradientDrawable.RECTANGLE
        backgroundDrawable.setColor(android.graphics.Color.WHITE)
        backgroundDrawable.cornerRadius = 8f.dpToPx()
        val rankingLayout =
            findViewById<LinearLayout>(ViewIds.activity_new_main_ranking_parent_layout)
        ViewCompat.setBackground(rankingLayout, backgroundDrawable)
        ViewCompat.setElevation(rankingLayout, 3f.dpToPx())

        val rankBackIv = findViewById<ImageView>(ViewIds.activity_lucky_new_main_rank_bg_iv)
        ImageLoader.loadImage(this, "ic_home_rank_bg", rankBackIv)
        // post queues the resizer on the UI thread, so it runs after the current pass, normally
        // once the ranking views have been measured.
        rankBackIv.post(RankingListResizer(rankingLayout, rankBackIv, rankRv))

        val verticalScrollLayoutManager = IndefiniteScrollLayoutManager(this)
        rankRv.layoutManager = verticalScrollLayoutManager
        rankBonusListAdapter = RankingBonusAdapter()
        rankRv.adapter = rankBonusListAdapter
        // The handler drives the ranking list built just above; scheduleAutoScroll, onPause and
        // onResume depend on it, so it must exist before those run.
        loopAutoScrollByVerticalHandler = LoopScrollHandler(rankRv)

        val funFrameLayout = findViewById<FragmentContainerView>(ViewIds.fragment_container_view)
        // With the app check passed, the checked content group is hidden and the navigation host
        // shows the spin_game graph. Otherwise the group is shown and the fragment container is
        // gone.
        if (AppDataCache.instance.isAppCheckPassed()) {
            val checkedLayoutContentGroup =
                findViewById<Group>(ViewIds.checkedLayoutContentGroup)
            checkedLayoutContentGroup.visibility = View.GONE
            funFrameLayout.visibility = View.VISIBLE
            val fragment =
                supportFragmentManager.findFragmentById(R.id.fragment_container_view) as NavHostFragment
            val navController = fragment.navController
            navController.setGraph(R.xml.spin_game)
        } else {
            val checkedLayoutContentGroup =
                findViewById<Group>(ViewIds.checkedLayoutContentGroup)
            checkedLayoutContentGroup.visibility = View.VISIBLE
            funFrameLayout.visibility = View.GONE
        }

        notifyMarqueeTv = findViewById(ViewIds.activity_main_broad_marquee_tv)
        menuLoginTv = findViewById(ViewIds.activity_lucky_new_main_login_tv)
        logoIv = findViewById(ViewIds.activity_lucky_new_main_logo_iv)
        recTabImgIv = findViewById(ViewIds.activity_new_main_tab_item_icon_iv)

        val contentBackIv = findViewById<ImageView>(ViewIds.activity_new_main_content_bg_iv)
        ImageLoader.loadImage(this, "ic_home_content_bg", contentBackIv)

        val safeFlagIv = findViewById<ImageView>(ViewIds.activity_new_main_safe_flag_iv)
        ImageLoader.loadImage(this, "ic_home_safe_green_right", safeFlagIv)

        val tabBackIv = findViewById<ImageView>(ViewIds.activity_new_main_tab_area_bg_iv)
        ImageLoader.loadImage(this, "ic_top_yellow_gradient_rect", tabBackIv)

        // The logo path depends on the check flag, and the start-up logoMd5 goes to loadImage as
        // its modifier; when no start-up info exists an empty string is passed.
        val headerLogoUrl =
            (if (AppDataCache.instance.isAppCheckPassed()) "/Logos.png" else "/Logo.png").splicePathUrl()
        val logoMd5 = AppDataCache.instance.getAppStartInitInfo()?.logoMd5 ?: ""
        loadImage(
            headerLogoUrl,
            logoIv,
            modifier = logoMd5
        )

        bottomBarParent = findViewById(ViewIds.activity_new_main_bottom_bar_layout)
        ViewCompat.setElevation(bottomBarParent, 4f.dpToPx())
        val copyRightTv = findViewById<TextView>(ViewIds.activity_lucky_new_main_copyright_tv)
        copyRightTv.text = getString(
            R.string.activity_main_bottom_copyright_ph,
            Date().time.formatTime("yyyy")
        )

        val bottomHomeTv = findViewById<TextView>(ViewIds.activity_new_main_bottom_bar_item_home_tv)
        TextViewCompat.setCompoundDrawableTintList(
            bottomHomeTv,
            ColorStateList.valueOf(getColor(this, R.color.black_161616))
        )

        val productGridRv =
            findViewById<RecyclerView>(ViewIds.activity_new_main_product_rv)
        // Three-column product grid; the same span count of 3 is passed to the spacing decoration
        // so spacing matches the columns.
        productGridRv.layoutManager = GridLayoutManager(this, 3)
        productGridRv.addItemDecoration(
            GridSpacingDecoration(3, 12.dpToPxInt(), true)
        )
        productItemAdapter = HomeProductGridAdapter()
        productGridRv.adapter = productItemAdapter
        val itemAnimator = productGridRv.itemAnimator
        // Turning off change animations stops the default crossfade when a product item is updated
        // in place.
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        // Runs last so the view models and adapters that presenter callbacks write into are
        // already set up.
        loadHomeData()
    }

    /**
     * Without a passed check, notice data is requested. With it, cached small games are published
     * directly and bonus data is requested only when that cache is empty. Game data, balance and
     * home data are requested in every case.
     */
    private fun loadHomeData() {
        if (!AppDataCache.instance.isAppCheckPassed()) {
            presenter.loadNoticeData()
        } else {
            val gameList = AppDataCache.instance.getSmallGameList()
            if (gameList.isEmpty()) {
                presenter.loadBonusData()
            } else {
                smallGameListModel.setSmallGameList(gameList)
            }
        }
        presenter.loadGameData()
        presenter.loadBalance()
        presenter.loadHomeData()
    }

    // 自动向下滚动所绑定的视图，每100ms滚动一次
    class LoopScrollHandler(attachView: View) : Handler(Looper.getMainLooper()) {
        val scrollViewRef = WeakReference(attachView)
        var isScrolling = false
        override fun handleMessage(msg: Message) {
            val current = scrollViewRef.get()
            current?.run {
                isScrolling = true
                // A RecyclerView gets smoothScrollBy, so each 10 px step is animated; any other
                // view jumps with scrollBy.
                if (this is RecyclerView) {
                    smoothScrollBy(0, 10)

                } else {
                    scrollBy(0, 10)
                }
                sendEmptyMessageDelayed(100, 100)
            }
        }
    }

    /**
     * The activity is the click listener for every child of the function row and the bottom bar,
     * plus login, marquee and tab icon; onViewClicked tells them apart by view id.
     */
    override fun afterViews() {
        val funParentView = findViewById<LinearLayout>(ViewIds.activity_lucky_new_main_fun_parent)
        for (i in 0 until funParentView.childCount) {
            funParentView.getChildAt(i).setOnClickListener(this)
        }
        for (i in 0 until bottomBarParent.childCount) {
            bottomBarParent.getChildAt(i).setOnClickListener(this)
        }
        menuLoginTv.setOnClickListener(this)
        notifyMarqueeTv.setOnClickListener(this)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectedTabPosition = tab.position
                // Positions outside 0 to 2 load the empty image name.
                val imageName = when (selectedTabPosition) {
                    0 -> "ic_home_share_tab"
                    1 -> "ic_home_vip_tab"
                    2 -> "ic_home_freetrial_tab"
                    else -> ""
                }
                ImageLoader.loadImage(this@LuckyNewMainActivity, imageName, recTabImgIv)
                updateTabStyle(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            // Walks the tab view's children and keeps the last TextView found. Selected tabs get
            // 16 sp bold and unselected 14 sp normal; with no TextView nothing changes.
            private fun updateTabStyle(tab: TabLayout.Tab, isSelected: Boolean) {
                // 获取Tab的视图
                val tabView = tab.view
                var textView: TextView? = null
                for (j in 0 until tabView.childCount) {
                    val childAt = tabView.getChildAt(j)
                    if (childAt is TextView) {
                        textView = childAt
                    }
                }
                if (isSelected) {
                    // 设置选中状态的样式
                    textView?.run {
                        setTextSize(16f)
                        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    }
                } else {
                    // 设置未选中状态的样式
                    textView?.run {
                        setTextSize(14f)
                        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                    }
                }
            }
        })
        selectFirstTab()
        recTabImgIv.setOnClickListener(this)

        // Only product code "30" does anything on click: it asks the presenter for TP game info,
        // and the answer arrives in onTpExtraTips.
        productItemAdapter.itemClickListener = {
            if (it.productCode == "30") {
                presenter.getTpGameItemInfo("30")
            }
        }
    }

    /**
     * Both timers are disposed and the tracked dialogs dismissed before super.onDestroy, so no
     * timer calls the presenter later and those dialogs are not left attached to a destroyed
     * window.
     */
    override fun onDestroy() {
        releaseRefreshTimer()
        ResourceCleaner.clear()
        releaseRepeatRequestTimer()
        bonusDialog?.dismiss()
        couponsDialog?.dismiss()
        joinDiscountDialog?.dismiss()
        discountDescDialog?.dismiss()
        if (tpTableDialog?.isShowing == true) {
            tpTableDialog?.dismiss()
        }
        super.onDestroy()
    }

    override fun onViewClicked(clickView: View) {
        when (clickView.id) {
            R.id.activity_lucky_new_main_login_tv -> {
                startIntent(Intent(this, LoginActivity::class.java))
            }
            R.id.activity_main_broad_marquee_tv -> {
                // The notice page is built from the data URL and switches to s_index.html when the
                // check has passed.
                val noticeListPageUrl = "${AppDataCache.instance.getDataUrl()}/SysMsg/${
                    if (AppDataCache.instance.isAppCheckPassed()) "s_index.html" else "index.html"
                }"
                ImageLoader.openWebPage(
                    this,
                    noticeListPageUrl,
                    title = "Notification"
                )
            }

            R.id.activity_new_main_bottom_bar_item_activity_tv -> {
                openPromotionPage()
            }

            R.id.activity_new_main_bottom_bar_item_enjoy_tv -> {
                ImageLoader.runAction {
                    // Guest accounts get a toast, and other users open the bonus list; the same
                    // guest check guards deposit, withdraw and the VIP tab.
                    if (UserSession.isGuestAccount()) {
                        showToastRes(R.string.guest_account_fun_tips)
                    } else {
                        startActivity(Intent(this, BonusListActivity::class.java))
                    }
                }
            }

            R.id.activity_new_main_bottom_bar_item_profile_tv -> {
                ImageLoader.runAction {
                    startActivity(this, ProfileActivity::class.java)
                }
            }

            R.id.activity_new_main_bottom_bar_item_trend_tv -> {
                // Fixed query: product code 03, current draw shown, 20 records.
                openUrl(
                    "${AppDataCache.instance.getHelpCenterUrl()}/History/detail?" +
                            "productCode=03&" +
                            "isShowCurrentDraw=1&" +
                            "limit=20"
                )
            }

            R.id.activity_new_main_deposit_layout -> {
                ImageLoader.runAction {
                    if (UserSession.isGuestAccount()) {
                        showToastRes(R.string.guest_account_fun_tips)
                    } else {
                        startActivity(this, VoucherCenterActivity::class.java)
                    }
                }
            }

            R.id.activity_new_main_service_layout -> {
                ImageLoader.openService(this)
            }

            R.id.activity_new_main_tab_item_icon_iv -> {
                // The action follows the selected tab: 0 opens the share dialog, 1 the VIP list, 2
                // the free-trial agreement dialog, whose confirm callback applies for a guest
                // account using the channel name.
                when (selectedTabPosition) {
                    0 -> {
                        ImageLoader.showShareDialog(this, presenter, true)
                    }

                    1 -> {
                        ImageLoader.runAction {
                            if (UserSession.isGuestAccount()) {
                                showToastRes(R.string.guest_account_fun_tips)
                            } else {
                                startActivity(this, VipLevelListActivity::class.java)
                            }
                        }
                    }

                    2 -> {
                        val protocolPageUrl =
                            "${AppDataCache.instance.getDataUrl()}/app/FreeTrial_Agreement.html"
                        DialogUtil.showLoginProtocolDialog(
                            this, protocolPageUrl
                        ) {
                            presenter.applyGuestAccount(getChannelName())
                        }
                    }
                }
            }

            R.id.activity_new_main_withdraw_layout -> {
                ImageLoader.runAction {
                    if (UserSession.isGuestAccount()) {
                        showToastRes(R.string.guest_account_fun_tips)
                    } else {
                        startActivity(this, WithdrawCenterActivity::class.java)
                    }
                }
            }
        }
    }

    /**
     * Any child view click reloads all home data through loadHomeData.
     */
    override fun onChildViewClick(clickView: View) {
        loadHomeData()
    }

    override fun onSmallGames(gameList: List<SmallGameItem>) {
        smallGameListModel.setSmallGameList(gameList)
    }

    /**
     * The list reaches the adapter even when empty so old rows are cleared. An empty list returns
     * before scheduling, but a loop already running is not stopped.
     */
    override fun onBonusCoins(list: List<BonusCoinItem>) {
        rankBonusListAdapter.setItems(list)
        if (list.isEmpty()) {
            return
        }
        scheduleAutoScroll()
    }

    override fun onUserInfo(userInfo: UserInfo) {
        userModel.setUserInfo(userInfo)
    }

    /**
     * The numeric balance is turned into a string here, while the game balance result is passed on
     * as it is.
     */
    override fun onBalance(responseData: QueryBalance) {
        balanceViewModel.setBalance(responseData.balance.toString())
    }

    override fun onGameBalance(queryGoldCoinResult: QueryGameBalanceResult) {
        balanceViewModel.setBalance(queryGoldCoinResult.balance)
    }

    /**
     * A server check result drives several actions in order: it may reload game data, then shows
     * either the coupons dialog or the bonus dialog (coupons win when both are set), then
     * questionnaire, join-discount and discount-amount handling, and finally resets the polling
     * timer.
     */
    override fun onActionCheck(checkResult: ActionCheckResult) {
        if (checkResult.isUpdateMessage()) {
            presenter.loadGameData()
        }
        if (checkResult.hasCoupons()) {
            val couponsTips = checkResult.couponsDialogTips
            // A dialog is created only when none is tracked or the tracked one is not showing, so
            // repeated checks do not stack copies.
            if (couponsDialog == null || couponsDialog?.isShowing != true) {
                couponsDialog = DialogUtil.showObtainCouponsDialog(
                    this,
                    couponsTips,
                    {
                        startActivity(this, CouponsActivity::class.java)
                        couponsDialog?.dismiss()
                    }
                )
                couponsDialog!!.show()
            }
        } else if (checkResult.hasBonus()) {
            if (bonusDialog == null || bonusDialog?.isShowing != true) {
                // The bonus dialog is built with the fixed amount text "0".
                bonusDialog = DialogUtil.showObtainBonusDialog(this, "0", {
                    startActivity(Intent(this, BonusListActivity::class.java))
                    bonusDialog?.dismiss()
                })
                bonusDialog!!.show()
            }
        }
        checkResult.run {
            if (shouldFillQuestionnaire()) {
                startActivity(this@LuckyNewMainActivity, ForecastFunction2Activity::class.java)
            }

            if (isShowJoinDiscountDialog()) {
                if (joinDiscountDialog == null || joinDiscountDialog?.isShowing != true) {
                    val dataUrl = AppDataCache.instance.getDataUrl()
                    val protocolUrl = "$dataUrl/app/ApplyForDiscount_Agreement.html"
                    joinDiscountDialog = DialogUtil.showLoginProtocolDialog(
                        this@LuckyNewMainActivity, protocolUrl,
                        true
                    ) {
                        presenter.applyDiscount(UserSession.getUserId())
                        presenter.syncUser()
                    }
                }
            }

            if (isShowDiscountAmountDialog()) {
                // Inside run, this local name reads the check result's own discountTips; the local
                // val at the end does the same for intervalRequestTime.
                val discountTips = discountTips
                if (discountAmountTipsDialog == null || discountAmountTipsDialog?.isShowing != true) {
                    discountAmountTipsDialog =
                        DialogUtil.showObtainCouponsDialog(
                            this@LuckyNewMainActivity, discountTips,
                            {
                                presenter.syncUser()
                                discountAmountTipsDialog?.dismiss()
                            },
                            isDiscount = true
                        )
                    discountAmountTipsDialog?.show()
                }
            }

            val intervalRequestTime = intervalRequestTime
            // The old timer is released before a new one starts, so only one polling timer exists
            // and each result sets the period; for example a value of 30 calls timerCheck every 30
            // seconds while not paused.
            releaseRepeatRequestTimer()
            repeatRequestTimer = interval(intervalRequestTime, TimeUnit.SECONDS) {
                if (!isPaused) {
                    presenter.timerCheck()
                }
            }
        }
    }

    override fun onDiscountDesc(discountDescInfo: DiscountDescInfo) {
        // Shows the discount description only when no earlier description dialog is showing.
        if (discountDescDialog == null || discountDescDialog?.isShowing != true) {
            discountDescDialog = DialogUtil.showDiscountDescDialog(
                this, discountDescInfo.content
            )
        }
    }

    /**
     * Builds and shows the TP table dialog at most once while it is showing, with price rows in a
     * vertical list and a close button that dismisses it.
     */
    override fun onTpExtraTips(
        tipInfo: TpExtraTipInfo,
        priceInfoList: List<ProductPriceInfoItem>
    ) {
        if (tpTableDialog == null || tpTableDialog?.isShowing != true) {
            val adapter = GameTableAdapter()
            adapter.setItems(priceInfoList)
            val tableView = LayoutInflater.from(this).inflate(LayoutIds.dialog_patti_table_list, null)
            val dlg = Dialog(this, StyleIds.AppDialogTheme)
            dlg.setContentView(tableView)
            val backgroundIv = dlg.findViewById<ImageView>(ResourceIds2.dialog_table_bg_iv)
            val contentView = dlg.findViewById<View>(ResourceIds2.dialog_table_content_parent)
            // Posted so the runnable runs after the dialog content has been laid out.
            contentView.post(LoadBackgroundRunnable(backgroundIv, contentView, this))
            val tpRuleTv = dlg.findViewById<View>(ResourceIds2.dialog_table_tp_rule_tv)
            tpRuleTv.setOnClickListener(OpenRuleClick(this))
            val selectTipsTv = dlg.findViewById<TextView>(ResourceIds2.dialog_table_select_tips_tv)
            val sBuilder = SpannableStringBuilder()
            var tipContent = getXmlString(this, StringIds.dialog_select_table_tip_max_blind_label)
            // textSize is in pixels and the first AbsoluteSizeSpan takes pixels, so the label
            // keeps the view's own size. The value part " maxBlinds" then gets 18 dip and bold:
            // label L with 500 shows "L 500" with " 500" larger and bold.
            val defaultTextSize = selectTipsTv.textSize.toInt()
            var startPos = sBuilder.length
            sBuilder.append(tipContent)
            sBuilder.setSpan(
                AbsoluteSizeSpan(defaultTextSize),
                startPos,
                sBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            startPos = sBuilder.length
            tipContent = " ${tipInfo.maxBlinds}"
            sBuilder.append(tipContent)
            sBuilder.setSpan(
                AbsoluteSizeSpan(18, true),
                startPos,
                sBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            sBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                startPos,
                sBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            selectTipsTv.text = sBuilder

            val tableListRv = dlg.findViewById<RecyclerView>(ResourceIds.dialog_table_list_desc_rv)
            tableListRv.layoutManager = LinearLayoutManager(this)
            tableListRv.adapter = adapter

            val closeBtn = dlg.findViewById<ImageButton>(ResourceIds.dialog_table_list_close_btn)
            closeBtn.setOnClickListener(DismissDialogOnClick(dlg))
            dlg.show()

            tpTableDialog = dlg
        }
    }

    /**
     * Always reports false.
     */
    override fun isActive(): Boolean = false

    /**
     * Disposes only a live timer and nulls the field; a null or already disposed handle is left as
     * it is. releaseRefreshTimer follows the same rule.
     */
    private fun releaseRepeatRequestTimer() {
        if (!(repeatRequestTimer == null || repeatRequestTimer?.isDisposed == true)) {
            repeatRequestTimer?.dispose()
            repeatRequestTimer = null
        }
    }

    private fun releaseRefreshTimer() {
        if (!(refreshProductListTimer == null || refreshProductListTimer?.isDisposed == true)) {
            refreshProductListTimer?.dispose()
            refreshProductListTimer = null
        }
    }

    /**
     * Stopping the scroll messages halts the ranking loop; the timers keep running but check
     * isPaused.
     */
    override fun onPause() {
        super.onPause()
        isPaused = true
        loopAutoScrollByVerticalHandler.removeMessages(100)
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        // The session user is reloaded and compared with the cached copy; only on a difference is
        // the view model updated and the cache replaced.
        if (userInfo != UserSession.loadUserInfo()) {
            userModel.setUserInfo(UserSession.loadUserInfo())
            userInfo = UserSession.loadUserInfo()
        }
        productItemAdapter.resetBatchEndTimes()
        // Restarts the ranking loop on every resume, even when the ranking list is empty.
        scheduleAutoScroll()
    }

    /**
     * Initialized from UserSession when the activity is constructed; onResume refreshes it and
     * initView pushes it into the user view model.
     */
    var userInfo = UserSession.loadUserInfo()
}
