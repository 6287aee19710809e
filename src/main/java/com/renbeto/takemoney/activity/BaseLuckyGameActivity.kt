/*
 * Runs one draw-based game screen: it shows the current and previous batch, counts down to the
 * next draw, tracks the player's selected bets and sends orders through the presenter. Subclasses
 * supply the game layout, the selection adapters, the previous-batch view and how results are
 * drawn; this base class owns the countdown, history panel, balance and order dialog. initView
 * reads the ProductInfo extra, builds the views and calls refreshAll, which asks the presenter for
 * settings, the latest results and the balance. The presenter answers through the ProductCallback
 * methods (onProductSettings, onProductResult, onProductList, onBalance), which update shared
 * flags such as settingsLoaded, isQuerying and resultUpdated. onResume restarts the countdown and
 * onPause stops it, so batch switching only happens while the screen is in front.
 */
package com.renbeto.takemoney.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.media.MediaPlayer
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.settings.TickListener
import app.ui.adapter.BaseActivity
import app.settings.countdown
import app.settings.dpToPx
import app.settings.dpToPxInt
import app.settings.formatDuration
import app.settings.getColor
import app.settings.getDrawable
import app.settings.isSilentMode
import app.settings.openUrl
import app.settings.showToastRes
import app.settings.startIntent
import app.lifecycle.ToolbarController
import app.res.ResourceIds2
import app.util.AppDataCache
import app.util.UserSession
import app.viewmodel.ProductViewModel
import app.viewmodel.UserInfoViewModel
import app.view.ids.ViewIds
import app.ui.adapter2.LuckyProductAdapter
import app.ui.adapter2.ProductOrderAdapter
import app.ui.adapter2.ProductSettingsAdapter
import app.ui.adapter2.SelectableProductSettingsAdapter
import app.takemoney.listeners.ConfirmOrderCallback
import app.takemoney.listeners.DismissListener
import app.takemoney.listeners.LuckyGameFlagObserver
import app.takemoney.listeners.ProductKeyComparator
import app.takemoney.listeners.ProductListObserver
import app.takemoney.listeners.UserInfoObserver
import app.api.ProductCallback
import com.crownvip88.pro.R
import com.renbeto.base.anno.Presenter
import com.renbeto.common.entity.Chips
import com.renbeto.common.entity.NewAttachUserProductInfo
import com.renbeto.common.entity.ProductInfo
import com.renbeto.common.entity.ProductResult
import com.renbeto.common.entity.ProductSettings
import com.renbeto.common.entity.QueryBalance
import com.renbeto.common.entity.UserInfo
import com.renbeto.common.entity.home.QueryGameBalanceResult
import com.renbeto.common.entity.request.ProductOrderRequest
import com.renbeto.common.res.widget.SuperTextView
import com.renbeto.common.res.widget.anim.ViewWidthHeightObjAnimator
import com.renbeto.common.util.DialogUtil
import com.renbeto.takemoney.mvp.presenter.ProductInfoPresenter
import com.renbeto.takemoney.mvp.presenter.QueryBalancePresenter
import com.jakewharton.rxbinding4.widget.textChanges
import util.ext.ImageLoader
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * The presenter built for this screen is a ProductInfoPresenter; refreshBalance additionally
 * treats it as a QueryBalancePresenter, so a subclass must keep both capabilities on one
 * presenter.
 */
@Presenter(presenterCls = ProductInfoPresenter::class)
abstract class BaseLuckyGameActivity :
    BaseActivity<ProductCallback, ProductInfoPresenter>(),
    ProductCallback {
    /**
     * Set from the intent extra in initView; every method that reads it must run after initView.
     */
    lateinit var productInfo: ProductInfo
    /**
     * True while the history list is open; it flips only when the open/close animation ends, so a
     * tap during the animation still sees the old state.
     */
    private var historyExpanded: Boolean = false
    /**
     * Set true when a single result arrives and false when the full list is loaded; opening the
     * history reloads the list only when it is true.
     */
    private var resultUpdated: Boolean = false
    var dialog: Dialog? = null
    private var rotateAnimation: Animation? = null
    /**
     * True from the start to the end of the 500 ms balance-icon spin, so repeated taps do not
     * start a second spin or a second balance request.
     */
    private var isRefreshing: Boolean = false
    /**
     * The running countdown subscription; it is replaced on every startCountdown and cleared on
     * pause.
     */
    private var countDownDisposable: Disposable? = null
    /**
     * Updated on every countdown tick while buying is allowed: true once the remaining seconds
     * reach the product's close time.
     */
    var isWagerClosed: Boolean = false
    /**
     * Copied from productInfo.isTimeToBuy on each tick; the buy button checks it before the
     * wager-close check.
     */
    private var canBuy: Boolean = false
    /**
     * True once settings exist, either from the shared cache at start or from a non-empty settings
     * reply; refreshAll requests settings only while it is false.
     */
    private var settingsLoaded: Boolean = false
    /**
     * Set by onStop after release; onResume creates a new MediaPlayer and clears it, so subclasses
     * should check isPlayerReleased before playing.
     */
    private var playerReleased: Boolean = false
    /**
     * Lets the countdown's onFinish skip the batch switch while the screen is paused.
     */
    private var isPaused: Boolean = false
    /**
     * Together with lastQueryBatch it keeps a second result query for the same batch from starting
     * while one is still pending; onProductResult and onDone clear it.
     */
    private var isQuerying: Boolean = false
    private var previewMode: Boolean = false

    /**
     * Passed to every presenter request; in preview mode onResume does not start the countdown and
     * a successful order shows no toast.
     */
    open val isPreview: Boolean get() = previewMode
    /**
     * Subclasses return false to place their content in the plain frame instead of the scroll
     * view.
     */
    protected open val hasScrollLayout: Boolean get() = true

    lateinit var curBatchTv: TextView
    lateinit var previousBatchTv: TextView
    lateinit var closeTipsTv: TextView
    lateinit var showBalanceTv: TextView
    lateinit var refreshBalanceIconIv: ImageView
    lateinit var showMoreHistoryIv: ImageView
    lateinit var showMoreHistoryLayout: View
    lateinit var productHistoryRv: RecyclerView
    lateinit var shopBuyTv: SuperTextView
    lateinit var shopCarTv: TextView
    lateinit var productHistoryAdapter: LuckyProductAdapter
    lateinit var userModel: UserInfoViewModel
    /**
     * The batch of the last result query; compared in queryResult to drop repeated queries.
     */
    var lastQueryBatch: String = ""
    /**
     * Snapshot of the stored user, compared in onResume to spot a login or account change made
     * while the screen was hidden.
     */
    private var lastUserInfo: UserInfo? = UserSession.loadUserInfo()
    abstract val contentLayoutId: Int
    abstract val bottomView: View?
    abstract val selectableAdapter: SelectableProductSettingsAdapter?
    abstract val singleChooseAdapter: ProductSettingsAdapter?
    val selectedSettings: MutableList<ProductSettings> = ArrayList()
    /**
     * Released in onStop and replaced in onResume, so callers should not keep their own reference
     * across a stop.
     */
    var mediaPlayer: MediaPlayer = MediaPlayer()
        private set
    val settingsMap: MutableMap<ProductSettings, MutableMap<String, MutableList<ProductSettings>>> = HashMap()
    /**
     * Shared store for cached settings per product code and the refresh-balance flag; it may be
     * null, and every use goes through a safe call.
     */
    private val appViewModel: ProductViewModel? = AppDataCache.getProductStore()

    override fun getLayoutId(): Int {
        return R.layout.activity_base_lucky_game
    }

    fun isPlayerReleased(): Boolean = playerReleased

    /**
     * Sound is allowed only when the device is not silent and the app's ringtone setting is on.
     */
    fun canPlaySound(): Boolean = !isSilentMode() && AppDataCache.isRingtoneOn()

    fun refreshBalance() {
        // With no logged-in user the balance text stays at its placeholder.
        if (UserSession.hasUserId()) {
            val queryBalancePresenter = presenter as QueryBalancePresenter<*, *>
            queryBalancePresenter.refreshBalance()
        }
    }

    fun queryLatestResult() {
        val productCode = productInfo.productCode
        presenter.queryLatestResultList(productCode, isPreview)
    }

    /**
     * Entry point for a full reload: settings only when none are loaded yet, then the latest
     * results and the balance.
     */
    fun refreshAll() {
        if (!settingsLoaded) {
            presenter.setProduct(productInfo.productCode)
        }
        queryLatestResult()
        refreshBalance()
    }

    /**
     * The buy button is enabled only when at least one bet is selected, and the cart shows the
     * count, for example "3" for three picks.
     */
    protected fun updateShopBar() {
        shopBuyTv.isEnabled = !selectedSettings.isEmpty()
        shopCarTv.text = selectedSettings.size.toString()
    }

    /**
     * Deselects the item in whichever adapter is present, then lets the subclass react; removing
     * it from selectedSettings is left to the caller.
     */
    private fun removeSetting(settings: ProductSettings) {
        singleChooseAdapter?.changedItemSelected(false, settings)
        selectableAdapter?.changedItemSelected(false, settings)
        onSettingRemoved(settings)
    }

    abstract fun createPreBatchView(parent: ViewGroup): View

    @CallSuper
    override fun initView(contentView: View) {
        // The two background images are loaded by name through ImageLoader rather than from layout
        // resources.
        val countDownTimeBgIv = findViewById<ImageView>(ViewIds.activity_base_lucky_count_down_time_bg_iv)
        val shopCarIconIv = findViewById<ImageView>(ViewIds.product_shop_car_icon_iv)
        ImageLoader.loadImage(this, "ic_count_down_time_bg", countDownTimeBgIv)
        ImageLoader.loadImage(this, "ic_buycart", shopCarIconIv)
        refreshBalanceIconIv = findViewById(ViewIds.activity_base_lucky_refresh_balance_icon_iv)
        ImageLoader.loadImage(this, "ic_balnace_refresh", refreshBalanceIconIv)
        // Replaces the right toolbar menu icon with the buy-records icon; the click is handled in
        // onToolbarItemSelected.
        getToolbarManager()?.let {
            val rightIcon = getDrawable(this, R.drawable.ic_product_buy_records)!!
            val toolbarController = it as ToolbarController
            toolbarController.inflateMenu()
            val m: Menu? = toolbarController.toolbar.menu
            val mi: MenuItem? = m?.findItem(ViewIds.bar_menu_right)
            mi?.setIcon(rightIcon)
        }
        // setTooltipText only exists from API 26, hence the version check; an empty text removes
        // the tooltip.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getToolbarManager()?.let {
                val view = (it as ToolbarController).getRightMenuView()
                view?.setTooltipText("")
            }
        }
        getToolbarManager()?.let { (it as ToolbarController).setLeftMenuVisible(false) }
        getToolbarManager()?.let { (it as ToolbarController).setMiddleMenuVisible(false) }
        // The screen expects a ProductInfo under this key; every later step reads productInfo.
        productInfo = intent.getSerializableExtra("lucky_dice_product_info") as ProductInfo
        title = productInfo.productName
        curBatchTv = findViewById(ViewIds.activity_base_lucky_cur_batch_tv)
        previousBatchTv = findViewById(ViewIds.activity_base_lucky_pre_batch_tv)
        closeTipsTv = findViewById(ViewIds.activity_base_lucky_toggle_close_tips_tv)
        showMoreHistoryIv = findViewById(ViewIds.activity_base_lucky_show_more_history_iv)
        showMoreHistoryLayout = findViewById<LinearLayout>(ViewIds.activity_base_lucky_show_more_history_layout)
        ViewCompat.setBackground(
            showMoreHistoryIv,
            GradientDrawable().apply {
                setShape(GradientDrawable.RECTANGLE)
                setColor(getColor(this@BaseLuckyGameActivity, R.color.dark_background))
                this.cornerRadius = 3f.dpToPx()
            },
        )
        val shopLayout: View = findViewById(ViewIds.activity_include_shop_layout)
        shopCarTv = findViewById(ViewIds.product_shop_car_tv)
        shopBuyTv = findViewById(ViewIds.product_shop_buy_tv)
        showBalanceTv = findViewById<SuperTextView>(ViewIds.activity_base_lucky_refresh_balance_tv)
        // Shows "--" inside the balance pattern until the first balance reply.
        showBalanceTv.text = formatBalance("--")
        productHistoryRv = findViewById(ViewIds.activity_base_lucky_history_rv)
        productHistoryRv.layoutManager = LinearLayoutManager(this)
        productHistoryAdapter = LuckyProductAdapter(productInfo.productCode)
        val headerView = LayoutInflater.from(this)
            .inflate(
                R.layout.layout_lucky_product_history_header,
                windowContentView,
                false,
            )
        // The history header is added before the adapter is set on the list.
        productHistoryAdapter.addHeaderView(headerView, -1, LinearLayout.VERTICAL)
        productHistoryRv.adapter = productHistoryAdapter
        // The history list starts at zero height and is only opened by the animation in
        // onViewClicked.
        productHistoryRv.layoutParams.height = 0

        // the previous-batch view is supplied by the subclass
        val preBatchResultContainParent: LinearLayout = findViewById(ViewIds.activity_base_lucky_previous_batch_result_layout)
        // Each game draws the previous batch's result its own way, so the view comes from the
        // subclass and sits to the right of the batch label with an 8 dp margin.
        val preBatchResultView = createPreBatchView(preBatchResultContainParent)
        preBatchResultContainParent.addView(
            preBatchResultView,
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply {
                marginStart = 8.dpToPxInt()
            },
        )
        val mainFrameLayout: FrameLayout = findViewById(ViewIds.activity_base_lucky_game_main_frame_layout)
        val mainScrollView: NestedScrollView = findViewById(ViewIds.activity_base_lucky_game_main_scroll_view)

        // Exactly one of the two containers is shown; the game layout is inflated into the visible
        // one.
        val parent: ViewGroup = if (hasScrollLayout) {
            mainFrameLayout.visibility = View.GONE
            mainScrollView.visibility = View.VISIBLE
            findViewById<LinearLayout>(ViewIds.activity_base_lucky_main_container_layout)
        } else {
            mainFrameLayout.visibility = View.VISIBLE
            mainScrollView.visibility = View.GONE

            mainFrameLayout
        }
        // inflate the game content into the chosen container
        LayoutInflater.from(this).inflate(contentLayoutId, parent, true)
        // Sets the shop bar and bottom view for the initial empty selection.
        updateBottomBar()
        // Settings already cached for this product mean no settings request is needed; their local
        // changes are reset so a new screen starts with no leftover selection.
        val cachedSettings = appViewModel?.productSettingsMap?.value?.get(productInfo.productCode)
        settingsLoaded = cachedSettings != null
        cachedSettings?.forEach { ps -> ps.resetLocalChanged() }
        // The observers get the activity itself, so later changes to the shared settings map and
        // balance flag reach this screen.
        appViewModel?.productSettingsMap?.observe(this, ProductListObserver(this))
        appViewModel?.refreshBalanceLiveData?.observe(this, LuckyGameFlagObserver(this))
        userModel = ViewModelProvider(this).get(UserInfoViewModel::class.java)
        userModel.userInfo.observe(this, UserInfoObserver(this))
        // Pushes the stored user once so the user observer runs at least once on start.
        userModel.setUserInfo(lastUserInfo)
        // Runs last because it needs productInfo and the presenter; its replies update the views
        // set up above.
        refreshAll()
    }

    @CallSuper
    override fun afterViews() {
        // All clicks go to onViewClicked, which branches on the view id.
        refreshBalanceIconIv.setOnClickListener(this)
        showMoreHistoryIv.setOnClickListener(this)
        shopBuyTv.setOnClickListener(this)
        showBalanceTv.setOnClickListener(this)
        findViewById<SuperTextView>(ViewIds.activity_base_lucky_rule_tv).setOnClickListener(this)
        findViewById<SuperTextView>(ViewIds.activity_base_lucky_trend_tv).setOnClickListener(this)
        bottomView?.setOnClickListener(this)
        // With the single-choose adapter, each change also drops selections whose item is no
        // longer selected there, then refreshes only the shop bar.
        singleChooseAdapter?.let { adapter ->
            adapter.setOnItemSelectChangedListener { _, selected, itemData, _ ->
                updateSingleChooseSelection(selected, itemData, adapter)
                updateShopBar()
            }
        }
        // With the multi-select adapter, the bottom view is also shown or hidden, since it appears
        // only for two or more picks.
        selectableAdapter?.setOnItemSelectChangedListener { _, selected, itemData, _ ->
            updateSelectedSettings(selected, itemData)
            updateBottomBar()
        }
    }

    override fun onDestroy() {
        // Dismissing the order dialog here keeps it from outliving its window when the screen is
        // destroyed.
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        // A spin still running is cancelled and the reference dropped, so its listener no longer
        // runs after destroy.
        rotateAnimation?.let {
            if (!it.hasEnded()) {
                it.cancel()
            }
            rotateAnimation = null
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
        // The countdown stops while the screen is hidden; onResume starts a fresh one from the
        // product's current remaining time.
        countDownDisposable?.dispose()
        countDownDisposable = null
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        // Restores the batch labels and the countdown; the previous label uses getBatchCode(2) and
        // the current label getBatchCode().
        if (!isPreview) {
            updatePreviousBatchView(productInfo.getBatchCode(2))
            curBatchTv.text = productInfo.getBatchCode()
            startCountdown(productInfo.countDownTimeSeconds)
            // Asks for the previous batch's result only if settings are already there; otherwise
            // onProductSettings asks once they arrive.
            if (productInfo.isShouldRequestedLatestResult && settingsLoaded) {
                queryResult(productInfo.getBatchCode(2))
            }
        }
        // Replaces the player released in onStop.
        if (playerReleased) {
            mediaPlayer = MediaPlayer()
            playerReleased = false
        }
        // Pushes the new user into the view model only when the stored user changed, and keeps the
        // new snapshot for the next check.
        if (lastUserInfo != UserSession.loadUserInfo()) {
            userModel.setUserInfo(UserSession.loadUserInfo())
            lastUserInfo = UserSession.loadUserInfo()
        }
    }

    /**
     * The player is released every time the screen stops; onResume rebuilds it.
     */
    override fun onStop() {
        mediaPlayer.release()
        playerReleased = true
        super.onStop()
    }

    @CallSuper
    override fun onProcessing() {
        if (!isPreview) {
            showToastRes(R.string.lucky_product_buy_success)
        }
        clearOrders()
        appViewModel?.setRefreshBalance(true)
    }

    @CallSuper
    protected open fun clearOrders() {
        // Each setting drops its own selected state before the list is emptied, so the adapters
        // redraw every item as unselected.
        for (setting in selectedSettings) {
            setting.clearSelectedState()
        }
        selectedSettings.clear()
        singleChooseAdapter?.notifyDataSetChanged()
        selectableAdapter?.notifyDataSetChanged()
        bottomView?.visibility = View.GONE
        updateShopBar()
    }

    /**
     * Ends a pending query even on failure, so queryResult can ask for the same batch again.
     */
    override fun onDone() {
        isQuerying = false
    }

    protected fun updateBottomBar() {
        updateShopBar()
        // The bottom view is only for several picks: with 0 or 1 selected items it is hidden, with
        // 2 or more it is shown.
        bottomView?.visibility =
            if (selectableAdapter?.getSelectedItems()?.size ?: 0 <= 1) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    /**
     * With hasReplaced false the batch is wrapped in the draw pattern; with true the text is shown
     * as is.
     */
    protected fun updatePreviousBatchView(previousBatch: String, hasReplaced: Boolean = false) {
        val text = if (!hasReplaced) {
            getString(R.string.draw_ph, previousBatch)
        } else {
            previousBatch
        }
        previousBatchTv.text = text
    }

    /**
     * After adding or removing itemData, walks selectedSettings and removes any entry that equals
     * (for this product) an adapter item now not selected, so the cart matches what the adapter
     * shows.
     */
    fun updateSingleChooseSelection(selected: Boolean, itemData: ProductSettings, singleChooseAdapter: ProductSettingsAdapter) {
        updateSelectedSettings(selected, itemData)
        val allData = singleChooseAdapter.itemList
        val selectedSettingsIterator = selectedSettings.iterator()
        while (selectedSettingsIterator.hasNext()) {
            val next = selectedSettingsIterator.next()
            for (data in allData) {
                if (!data.isSelected) {
                    if (data.equalsSameItem(next, productInfo.productCode)) {
                        selectedSettingsIterator.remove()
                    }
                }
            }
        }
    }

    /**
     * Adds on select and removes on deselect; a second select of the same item adds it twice.
     */
    fun updateSelectedSettings(selected: Boolean, itemData: ProductSettings) {
        if (selected) {
            selectedSettings.add(itemData)
        } else {
            selectedSettings.remove(itemData)
        }
    }

    /**
     * Builds the order for the logged-in user; the presenter answers with onProcessing on success.
     */
    fun placeOrder(buyProductCode: String, buyBatch: String, totalAmount: Int, paramsContent: List<ProductOrderRequest.ProductOrderItem>) {
        val request = ProductOrderRequest(UserSession.getUserId())
        request.productCode = buyProductCode
        request.productBatch = buyBatch
        request.totalAmount = totalAmount
        request.buyContentList = paramsContent
        presenter.queryProductOrder(request, isPreview)
    }

    /**
     * A fresh query clears the history first unless keepHistory is set.
     */
    protected fun queryResult(queryBatch: String, keepHistory: Boolean = false) {
        if (!keepHistory) {
            resetHistory()
        }
        // Skips the request only when the same batch is asked for while a query is still pending;
        // for example asking again for batch 1002 during its pending query does nothing, while
        // asking for 1003 goes out at once.
        if (lastQueryBatch != queryBatch || !isQuerying) {
            isQuerying = true
            lastQueryBatch = queryBatch
            val productCode = productInfo.productCode
            presenter.queryProductResult(productCode, queryBatch, keepHistory, true, isPreview)
        }
    }

    private fun disposeCountDown() {
        countDownDisposable?.dispose()
        countDownDisposable = null
    }

    /**
     * Each call first disposes any running countdown, so only one ticker updates the labels.
     */
    fun startCountdown(countDownSeconds: Long) {
        // stop the running countdown before starting a new one
        Observable.just(true).subscribe(DisposeConsumer())
        val countDownTimeTv = findViewById<TextView>(ViewIds.activity_base_lucky_count_down_time_tv)
        // Zero or negative time shows "--:--" and starts no countdown.
        if (countDownSeconds <= 0L) {
            countDownTimeTv.text = "--:--"
            return
        }
        countDownDisposable = countdown(countDownSeconds, object : TickListener {
            var useNextBatch: Boolean = false

            // Advances the labels when the shown current batch is older than the product's batch
            // code: the old number becomes the previous batch and its result is queried.
            override fun onTick(remainSeconds: Long) {
                val s = curBatchTv.text.toString()
                val batchCode = productInfo.getBatchCode(if (useNextBatch) 1 else 0)
                // Both batch codes are compared as numbers, for example shown 1002 against 1003
                // moves the label to 1003 and queries 1002.
                if (s.toLong() < batchCode.toLong()) {
                    curBatchTv.text = batchCode
                    updatePreviousBatchView(s)
                    queryResult(s)
                }
                useNextBatch = false
                // Shows the remaining time as minutes and seconds, for example 75 seconds as
                // 01:15.
                countDownTimeTv.text = remainSeconds.formatDuration(
                    "%1\$02d:%2\$02d",
                    millSecond = false,
                    hasHours = false,
                )
                // Before buying opens the tip says betting has not started and isWagerClosed keeps
                // its last value.
                canBuy = productInfo.isTimeToBuy
                if (!canBuy) {
                    closeTipsTv.setTextColor(getColor(this@BaseLuckyGameActivity, R.color.orange_ff9314))
                    closeTipsTv.text = getString(R.string.base_lucky_activity_time_to_start)
                } else {
                    // Betting closes once the remaining time is at or below the close time: with a
                    // close time of 10, 12 seconds left is still open and 8 seconds is closed with
                    // the red text.
                    isWagerClosed = remainSeconds <= productInfo.closeTimeInSeconds
                    closeTipsTv.setTextColor(
                        getColor(
                            this@BaseLuckyGameActivity,
                            if (isWagerClosed) R.color.red_ee5555 else R.color.orange_ff9314,
                        ),
                    )
                    closeTipsTv.text = getString(if (isWagerClosed) R.string.wager_close else R.string.betting)
                }
                // Lets the subclass enable or lock its controls on every tick.
                onTimeUpdate(remainSeconds, isWagerClosed, canBuy)
            }

            override fun onFinish() {
                // A paused screen does not roll over; onResume restarts from the product's current
                // time.
                if (isPaused) {
                    return
                }
                // When the current epoch second equals the first batch timestamp, only the
                // countdown is restarted and the batch labels stay.
                if (System.currentTimeMillis() / 1000 == productInfo.firstBatchTimestamp) {
                    // Observable.just emits on the subscribing thread, so the old countdown is
                    // disposed before the new one starts.
                    Observable.just(true).subscribe(DisposeConsumer())
                    startCountdown(productInfo.countDownTimeSeconds)
                } else {
                    // Normal rollover: the subclass reacts first, then the batch that just closed
                    // is queried while the history is kept, becomes the previous label, and
                    // getBatchCode(1) is shown as current.
                    onBatchChanged()
                    val s = productInfo.getBatchCode()
                    useNextBatch = true
                    queryResult(s, true)
                    Observable.just(true).subscribe(DisposeConsumer())
                    updatePreviousBatchView(s)
                    val nextBatch = productInfo.getBatchCode(1)
                    curBatchTv.text = nextBatch
                    startCountdown(productInfo.countDownTimeSeconds)
                }
            }
        })
    }

    override fun onToolbarItemSelected(item: MenuItem): Boolean {
        // The right menu item opens the order records screen with the list refresh flag set.
        if (item.itemId == R.id.bar_menu_right) {
            ImageLoader.runAction {
                val intent = Intent()
                intent.setClass(this, OrderRecordsActivity::class.java)
                intent.putExtra("is_refresh_list", true)
                startIntent(intent)
            }
        }
        super.onToolbarItemSelected(item)
        // Always returns false after the base handling.
        return false
    }

    override fun onProductList(resultList: List<ProductResult>) {
        // A full list is now loaded, so the next time the history opens no reload is needed until
        // another single result arrives.
        resultUpdated = false
        productHistoryAdapter.setItems(resultList)
    }

    @CallSuper
    override fun onProductSettings(settings: List<ProductSettings>) {
        // Previous-result query deferred by onResume until settings were loaded.
        if (productInfo.isShouldRequestedLatestResult && !isPreview) {
            queryResult(productInfo.getBatchCode(2))
        }
        // An empty reply is not cached and leaves settingsLoaded false, so the next refreshAll
        // asks again.
        if (settings.isNotEmpty()) {
            appViewModel?.putProductSettings(productInfo.productCode, settings)
            settingsLoaded = true
        }
    }

    override fun onProductResult(productResult: ProductResult) {
        // Clears the pending flag so later queries for this batch can go out.
        isQuerying = false
        resultUpdated = true
        productInfo.latestResult = productResult
        updateLatestResult(productResult)
        // When the shared flag is already true, it is set true again and then false, so its
        // observers see a new true and the flag ends cleared.
        val refreshBalanceFlag = appViewModel?.refreshBalanceLiveData?.value ?: false
        if (refreshBalanceFlag) {
            appViewModel?.setRefreshBalance(true)
            appViewModel?.setRefreshBalance(false)
        }
    }

    /**
     * Open hook; the base class does not call it.
     */
    open fun onSettingsChanged(settings: List<ProductSettings>) {}

    @CallSuper
    override fun onViewClicked(clickView: View) {
        val id = clickView.id
        // Duration in milliseconds for the history open and close animation.
        val duration: Long = 500
        var bottomHeight = 0f
        var startH = 0f
        var endH = 0f

        if (id == R.id.activity_base_lucky_show_more_history_iv) {
            // When a single result arrived after the last full list, the list is reloaded before
            // opening.
            if (resultUpdated && !historyExpanded) {
                queryLatestResult()
            }
            // The open height spans from the top of the toggle row to the bottom of the amount
            // area: with the row at 400, the area at 1200 and 150 tall, the list grows from 0 to
            // 950 pixels.
            bottomHeight = showMoreHistoryLayout.y
            val bottomParent: FrameLayout = findViewById(ViewIds.activity_base_lucky_bottom_amount_parent_view)
            val hiddenHeight = bottomParent.height
            if (historyExpanded) {
                startH = (bottomParent.y - bottomHeight) + hiddenHeight
                endH = 0f
            } else {
                startH = 0f
                endH = (bottomParent.y - bottomHeight) + hiddenHeight
            }
            val animator = ObjectAnimator.ofInt(
                ViewWidthHeightObjAnimator(productHistoryRv),
                "height",
                *intArrayOf(startH.toInt(), endH.toInt()),
            )
            // mutate gives this view its own drawable state, so animating its level does not
            // change other views sharing the drawable.
            val mutate: Drawable = showMoreHistoryIv.getDrawable().mutate()
            // Runs the drawable level across the full Drawable range, 0 to 10000, one way on open
            // and back on close.
            val extraAnimator = ObjectAnimator.ofInt(
                mutate,
                "level",
                *intArrayOf(
                    if (historyExpanded) 10000 else 0,
                    if (historyExpanded) 0 else 10000,
                ),
            )
            AnimatorSet().let { set ->
                set.setDuration(duration)
                set.playTogether(animator, extraAnimator)
                set.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animator: Animator?) {
                        // The state flips only when the animation ends.
                        historyExpanded = !historyExpanded
                    }
                })
                set.start()
            }
        } else if (id == R.id.product_shop_buy_tv) {
            // Buying is blocked first when the batch is not open yet, then when betting has
            // closed.
            if (!canBuy) {
                showToastRes(R.string.base_lucky_activity_not_start_to_buy)
                return
            }
            if (isWagerClosed) {
                showToastRes(R.string.wager_close)
                return
            }
            ImageLoader.runAction {
                // Lotto products use the subclass's own purchase flow instead of the confirm
                // dialog.
                if (productInfo.isLottoProduct) {
                    onLottoBuy()
                } else {
                    val productCode = productInfo.productCode
                    // The batch is captured when the dialog opens; confirming later compares it
                    // with the label to spot a rollover.
                    val batchCode = productInfo.getBatchCode()
                    val productName = productInfo.productName
                    val productOrderConfirmView = LayoutInflater.from(this).inflate(R.layout.dialog_order_confirm_product, null)
                    val productOrderConfirmDialog = Dialog(this, R.style.AppDialogTheme_BottomToTopAnimate)
                    productOrderConfirmDialog.setContentView(productOrderConfirmView)
                    productOrderConfirmDialog.findViewById<TextView>(ResourceIds2.dialog_product_order_title_tv).text = productName
                    productOrderConfirmDialog.findViewById<TextView>(ResourceIds2.dialog_product_order_batch_tv).text = getString(R.string.draw_ph, batchCode)
                    productOrderConfirmDialog.findViewById<View>(ResourceIds2.dialog_product_order_close_tv).setOnClickListener {
                        productOrderConfirmDialog.dismiss()
                    }
                    val window = productOrderConfirmDialog.window
                    // The dialog sits at the bottom of the screen.
                    window!!.setGravity(Gravity.BOTTOM)
                    val productSelectedRv = productOrderConfirmDialog.findViewById<RecyclerView>(R.id.dialog_product_selected_rv)
                    val betEt = productOrderConfirmDialog.findViewById<EditText>(R.id.dialog_product_input_bet_et)
                    val totalTv = productOrderConfirmDialog.findViewById<TextView>(R.id.dialog_product_total_amount_tv)
                    val confirmTv = productOrderConfirmDialog.findViewById<View>(R.id.dialog_product_order_confirm_tv)

                    val setTotalAmountText: (amount: Int) -> Unit = {
                        totalTv.text =
                            getString(R.string.dialog_product_total_amount_rupee_ph, it.toString())
                    }
                    productSelectedRv.layoutManager = LinearLayoutManager(this)
                    val productOrderAdapter = ProductOrderAdapter()
                    productSelectedRv.adapter = productOrderAdapter
                    val productKeyComparator = ProductKeyComparator<ProductSettings>()
                    // The cart is shown sorted with the product key comparator, and the total
                    // comes from the order adapter.
                    productOrderAdapter.setItems(selectedSettings.sortedWith(productKeyComparator))
                    setTotalAmountText(productOrderAdapter.getTotalAmount())
                    // Confirm is allowed only when the total is above 0 and every item has an
                    // amount entered.
                    val setConfirmButtonEnableByTotalAmount = {
                        val totalAmount = productOrderAdapter.getTotalAmount()
                        val isAllPriceEntered = productOrderAdapter.isAllPriceEntered()
                        confirmTv.isEnabled = totalAmount > 0 && isAllPriceEntered
                    }
                    setConfirmButtonEnableByTotalAmount()

                    // interact each item when removing
                    productOrderAdapter.removeListener = { _, totalAmount, itemData ->
                        setTotalAmountText(totalAmount)
                        removeSetting(itemData)
                        selectedSettings.remove(itemData)
                        setConfirmButtonEnableByTotalAmount()
                        updateBottomBar()
                    }

                    productOrderAdapter.totalChangedListener = { _, totalAmount ->
                        setTotalAmountText(totalAmount)
                        setConfirmButtonEnableByTotalAmount()
                    }
                    // Typing in the bet field is handled by ConfirmOrderCallback with the adapter
                    // and the two update lambdas; skipInitialValue ignores the starting text.
                    val disposable = betEt.textChanges()
                        .skipInitialValue()
                        .subscribe(
                            ConfirmOrderCallback(productOrderAdapter, setTotalAmountText, setConfirmButtonEnableByTotalAmount),
                        )
                    // The text subscription is handed to the dismiss listener along with the
                    // dialog.
                    productOrderConfirmDialog.setOnDismissListener(DismissListener(disposable))
                    confirmTv.setOnClickListener {
                        // Betting may close while the dialog is open, so it is checked again on
                        // confirm.
                        if (isWagerClosed) {
                            DialogUtil.showSingleButtonAlert(this, getString(R.string.dialog_to_bet_closed_tips)) { }
                        } else {
                            val latestBatch = curBatchTv.text.toString()
                            // When the countdown moved to a new batch while the dialog was open,
                            // the player must agree to bet on the newer batch shown in the label.
                            if (batchCode != latestBatch) {
                                DialogUtil.showTwoButtonAlert(
                                    this,
                                    getString(R.string.dialog_bet_product_to_next_batch_ph, latestBatch),
                                    confirmBtnText = getString(R.string.dialog_product_order_confirm),
                                    confirmClick = {
                                        productOrderConfirmDialog.dismiss()
                                        placeOrder(productCode, latestBatch, productOrderAdapter.getTotalAmount(), productOrderAdapter.getOrderItems())
                                    },
                                )
                            } else {
                                productOrderConfirmDialog.dismiss()
                                placeOrder(productCode, batchCode, productOrderAdapter.getTotalAmount(), productOrderAdapter.getOrderItems())
                            }
                        }
                    }
                    productOrderConfirmDialog.show()
                    // Kept so onDestroy can dismiss it.
                    dialog = productOrderConfirmDialog
                }
            }
        } else if (id == R.id.activity_base_lucky_refresh_balance_tv || id == R.id.activity_base_lucky_refresh_balance_icon_iv) {
            ImageLoader.runAction {
                // The spin animation is built once and reused; its start triggers the balance
                // request.
                if (rotateAnimation == null) {
                    rotateAnimation = RotateAnimation(
                        0f,
                        360f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                    ).apply {
                        setDuration(500)
                    }
                    rotateAnimation!!.setAnimationListener(
                        object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) {
                                isRefreshing = true
                                refreshBalance()
                            }

                            override fun onAnimationRepeat(animation: Animation?) {}

                            override fun onAnimationEnd(animation: Animation?) {
                                isRefreshing = false
                            }
                        },
                    )
                }
                // A tap during a spin is ignored.
                if (!isRefreshing) {
                    refreshBalanceIconIv.startAnimation(rotateAnimation)
                }
            }
        } else if (id == R.id.activity_base_lucky_rule_tv) {
            // The rule page is loaded from the data host for this product code.
            val url = "${AppDataCache.getDataUrl()}/APP/Rule_${productInfo.productCode}.html"
            DialogUtil.showWebDialog(this, url)
        } else if (id == R.id.activity_base_lucky_trend_tv) {
            openUrl(
                "${AppDataCache.getHelpCenterUrl()}/History/detail?productCode=${productInfo.productCode}&limit=20#0,1,0",
            )
        } else if (bottomView != null && id == bottomView?.id) {
            // Removes from the cart every entry whose product key matches an item the multi-select
            // adapter reports as selected, then redraws and rechecks the bottom bar.
            selectableAdapter?.let {
                val selectedSettingsResult = it.getSelectedItems()
                if (selectedSettingsResult != null) {
                    val settingsIterator = selectedSettings.iterator()
                    while (settingsIterator.hasNext()) {
                        val next = settingsIterator.next()
                        selectedSettingsResult.forEach { innerItem ->
                            if (innerItem.productKey == next.productKey) {
                                settingsIterator.remove()
                            }
                        }
                    }
                    selectableAdapter?.notifyDataSetChanged()
                    updateBottomBar()
                }
            }
        }
    }

    /**
     * Errors are not shown on this screen.
     */
    override fun showError(errorMsg: String) {}

    /**
     * Any child view click triggers a full reload.
     */
    override fun onChildViewClick(v: View) {
        refreshAll()
    }

    override fun onBalance(responseData: QueryBalance) {
        // Both balance replies write into the same label through the balance pattern.
        showBalanceTv.text = formatBalance(responseData.balance.toString())
    }

    override fun onGameBalance(queryGoldCoinResult: QueryGameBalanceResult) {
        showBalanceTv.text = formatBalance(queryGoldCoinResult.balance)
    }

    override fun onChips(chipsInfo: Chips) {}

    override fun onAttachProductInfo(productInfo: NewAttachUserProductInfo) {}

    /**
     * Wraps the amount text, or "--" before data, in the balance string.
     */
    private fun formatBalance(text: String): String = getString(R.string.activity_lucky_game_balance_ph, text)

    /**
     * Called with each new single result so the subclass can draw it.
     */
    protected abstract fun updateLatestResult(productResult: ProductResult)

    /**
     * Called by queryResult before a query that does not keep the history.
     */
    protected abstract fun resetHistory()

    /**
     * Open for subclasses; the base class does not call it.
     */
    abstract fun filterSettings(settings: List<ProductSettings>): List<ProductSettings>?

    protected abstract fun onBatchChanged()

    /**
     * Called after a setting is deselected from the order dialog.
     */
    open fun onSettingRemoved(deleteItem: ProductSettings) {}

    /**
     * Called on every tick with the remaining seconds, whether betting is closed, and whether
     * buying is allowed.
     */
    open fun onTimeUpdate(currentTime: Long, closeBet: Boolean, canBetCtrl: Boolean) {}

    /**
     * Used instead of the confirm dialog when the product is a lotto product.
     */
    open fun onLottoBuy() {}

    /** Disposes the running countdown when it receives true. */
    inner class DisposeConsumer : Consumer<Boolean> {
        override fun accept(t: Boolean) {
            if (t == true) {
                disposeCountDown()
            }
        }
    }
}
