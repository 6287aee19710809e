/*
 * Runs a landscape card-betting table where the local player sits at CENTER and simulated robot
 * seats fill the other positions, each placing chips on two betting areas, A and B, during timed
 * rounds. The presenter answers through the GameView callbacks with desk limits, chips, balance,
 * round info, bet confirmations and game status. showRoundInfo and showGameStatus start the bet
 * countdown and the dealing, and the countdown's finish asks for the status again, so rounds
 * repeat until a status reports game over. Each seat's bets live in positionOrders: chip fly
 * animations append orders, and placeBet turns a seat's orders into a ProductOrderRequest. After
 * the result animation, DealAnimationListener clears all orders, may drop a robot, and calls
 * startNewGameAB to reseat players and start the cycle again.
 */
package com.renbeto.takemoney.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.SoundPool
import android.net.Uri
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.settings.TickListener
import app.ui.adapter.BaseActivity
import app.settings.countdown
import app.settings.dpToPxInt
import app.settings.formatDuration
import app.settings.getColor
import app.settings.interval
import app.settings.isSilentMode
import app.settings.showToastRes
import app.settings.formatNumber
import app.util.AppDataCache
import app.util.UserSession
import app.ui.adapter2.ChipAdapter
import app.takemoney.listeners.CardsVideoPreparedListener
import app.takemoney.listeners.PlayerPositionComparator
import app.takemoney.listeners.LuckyCardsCallback
import app.api.GameView
import app.res.AvatarResources
import io.reactivex.rxjava3.disposables.Disposable
import com.crownvip88.pro.R
import com.renbeto.base.anno.Presenter
import com.renbeto.common.entity.ChipItem
import com.renbeto.common.entity.Chips
import com.renbeto.common.entity.GameABOrderItem
import com.renbeto.common.entity.GameABResponsePlayer
import com.renbeto.common.entity.GameABStatusInfo
import com.renbeto.common.entity.GameDeskLimitInfo
import com.renbeto.common.entity.Player
import com.renbeto.common.entity.Player.Position
import com.renbeto.common.entity.QueryBalance
import com.renbeto.common.entity.Robot
import com.renbeto.common.entity.RoundGameInfo
import com.renbeto.common.entity.home.QueryGameBalanceResult
import com.renbeto.common.entity.request.ProductOrderRequest
import com.renbeto.common.res.widget.app.PlayerAvatarView
import com.renbeto.common.util.DialogUtil
import com.renbeto.takemoney.mvp.presenter.LuckyCardsPresenter
import timber.log.Timber
import util.ext.ImageLoader
import java.util.ArrayList
import java.util.EnumMap
import java.util.Random
import androidx.lifecycle.lifecycleScope
import app.settings.shareText
import app.takemoney.listeners.HideViewRunnable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

/**
 * Activity that is both the GameView and the host of all table state. Sound effects go through a
 * SoundPool and background music through a looping MediaPlayer, and both obey the on/off flags
 * cached in AppDataCache. Most nested classes are small callbacks that reach back into this
 * activity's fields.
 */
@Presenter(presenterCls = LuckyCardsPresenter::class)
class LuckyCardsActivity : BaseActivity<GameView, LuckyCardsPresenter>(), GameView {
    /**
     * Countdown started by startNewGameAB before a game begins. It is disposed by
     * cancelStartGameTimer and in onDestroy.
     */
    var startGameTimer: Disposable? = null
    /**
     * Per-round betting countdown. startBetCountdown replaces it, and its own onFinish and
     * onDestroy dispose it.
     */
    var betCountdownTimer: Disposable? = null
    /**
     * Interval that fires RandomRobotBuyAction for the robot seats. cancelRandomRobotBuy is always
     * called before a new one is assigned, so at most one runs.
     */
    var randomRobotBuyTimer: Disposable? = null
    /**
     * Latest amount-input dialog. onDestroy dismisses it if it is still showing.
     */
    var chipInputDialog: Dialog? = null
    /**
     * Set by showRoundInfo. While it is null, startBuyAmountAnimate and placeBet return without
     * doing anything. Its deskId is used for bets and for status queries.
     */
    var roundInfo: RoundGameInfo? = null
    /**
     * Set by showDeskLimit. It feeds the rule dialog, and it gives ChipFlyAnimator the min/max
     * range for robot bet amounts, which fall back to 0.0 while this is null.
     */
    var deskLimitInfo: GameDeskLimitInfo? = null

    /**
     * Game balance results are ignored here. The balance label is updated only through onBalance.
     */
    override fun onGameBalance(queryGoldCoinResult: QueryGameBalanceResult) {
    }

    /**
     * Cancelled only while it is running, both when a new game starts and when the activity is
     * destroyed.
     */
    var operationAnimatorSet: AnimatorSet? = null

    /**
     * One avatar view per seat. getAvatarViewByPosition maps each Position to one of these five.
     */
    lateinit var playerMeAnimateAnchorView: PlayerAvatarView
    lateinit var playerLeftTopAnchorView: PlayerAvatarView
    lateinit var playerLeftBottomAnchorView: PlayerAvatarView
    lateinit var playerRightTopAnchorView: PlayerAvatarView
    lateinit var playerRightBottomAnchorView: PlayerAvatarView

    /**
     * Result cards. startNewGameAB clears their selected state, and DealAnimationListener sets it
     * on the winning side and the center card.
     */
    lateinit var positionAPokerView: ImageView
    lateinit var positionBPokerView: ImageView
    lateinit var centerPokerView: ImageView
    lateinit var amountAParent: ViewGroup
    lateinit var amountBParent: ViewGroup
    /**
     * Totals of confirmed bets per area. They are shown or hidden through their parent's alpha,
     * not its visibility.
     */
    lateinit var showAmountAText: TextView
    lateinit var showAmountBText: TextView
    lateinit var buyASingleAmountParent: ViewGroup
    lateinit var buyBSingleAmountParent: ViewGroup
    /**
     * Per-area badges for the local player's unconfirmed bets. updateSingleBetAmounts shows or
     * hides them.
     */
    lateinit var buyAShowAmountTv: TextView
    lateinit var buyBShowAmountTv: TextView
    lateinit var drawerLayout: DrawerLayout
    lateinit var menuBackIb: ImageButton
    lateinit var menuBackgroundSoundTv: TextView
    lateinit var menuGameSoundTv: TextView
    lateinit var clearAmountView: View
    /**
     * In-layout text view used by fakeToast for timed messages.
     */
    lateinit var fakeToastTv: TextView
    lateinit var countdownToBuyTimeTv: TextView
    /**
     * DealPokerRunnable is posted on this view to run the dealing.
     */
    lateinit var beautyPokerDealerView: ImageView
    lateinit var confirmBuyTv: TextView
    /**
     * Tapping area A or area B places a bet. Which view was tapped decides gameType 1 (A) or 2
     * (B).
     */
    lateinit var chipAScopeView: View
    lateinit var chipBScopeView: View
    lateinit var balanceTv: TextView
    lateinit var timeToStartTipTv: TextView
    /**
     * Background of the bottom panel. changeOperatePanelVisibility slides it by its own height.
     */
    lateinit var bottomActionPannelBgView: View
    lateinit var operationPanelViews: View
    lateinit var chooseChipRv: RecyclerView
    lateinit var chipItemAdapter: ChipAdapter
    /**
     * Set by showChips. Robots draw a random chip value from it to pick the image of their flying
     * chip.
     */
    var chipList: List<ChipItem>? = null
    /**
     * Parent of the flying chip views and the dealt card views. startNewGameAB empties it.
     */
    lateinit var animateContainer: ViewGroup

    // ========== 座位与用户 ==========
    var players: Array<Player>? = null
    /**
     * Seat list derived from players. startBetCountdown gives every non-CENTER entry in it to the
     * robot buy timer.
     */
    var playerPositions: Array<Position>? = null
    /**
     * Copied into each new Player. No method in this class changes it.
     */
    var curRoundAmount = 0.0
    /**
     * Parsed from the round count string, or null if that string is not a number. showPosition
     * compares it with 2.
     */
    var roundCount: Int? = null

    /**
     * True from showRoundInfo until a status reports game over. While it is true, Back asks for
     * confirmation before finishing.
     */
    var gameInProgress = false

    /**
     * Per-seat flag that showPosition sets. When a starting round's countdown ends, seats without
     * an entry get false. The CENTER value then decides whether the betting areas and the bottom
     * panel stay enabled. It is cleared when results are shown.
     */
    val isFirstRoundBuyMap = EnumMap<Position, Boolean>(Position::class.java)
    /**
     * Card views tracked for removal when a new game starts.
     */
    val dealtPokerViews: MutableList<ImageView> = ArrayList()
    /**
     * Sentinel meaning no chip is selected. afterViews opens the amount dialog only when the value
     * is exactly 0.0, so -1.0 goes straight to startBuyAmountAnimate, which then shows a toast
     * because selectedChipIndex is -1.
     */
    val NO_CHIP_SELECTED: Double = -1.0
    var selectedChipValue = NO_CHIP_SELECTED
    /**
     * Adapter position of the raised chip, or -1. Bets from the CENTER seat are refused while it
     * is -1.
     */
    var selectedChipIndex = -1
    /**
     * Bets per seat, each list created by getPositionOrders or by startNewGameAB. The whole map is
     * cleared when results are shown.
     */
    val positionOrders = EnumMap<Position, MutableList<GameABOrderItem>>(Position::class.java)
    /**
     * Chip views that have landed in a betting area. When results are shown they are split among
     * the winners and then detached.
     */
    val flyChipViews = ArrayList<ImageView>()
    val random = Random()
    val allPositions: Array<Position> = Position.values()
    /**
     * Every Position except CENTER. Since getAvatarViewByPosition maps exactly five positions,
     * this gives four robot seats.
     */
    val robotPositions: List<Position> = allPositions.filter { it != Position.CENTER }
    val headIconResArray: Array<Int> = AvatarResources.avatarResIds().toTypedArray()
    /**
     * Filled from the intent in beforeViews. It is sent with the desk-limit request and with every
     * bet.
     */
    var productCode = ""
    /**
     * Cleared along with the orders when results are shown.
     */
    val positionIntMap = EnumMap<Position, Int>(Position::class.java)

    fun queryBalance() {
        // The result arrives asynchronously in onBalance.
        presenter.refreshBalance()
    }

    fun cancelStartGameTimer() {
        startGameTimer?.takeUnless { it.isDisposed }?.dispose()
    }

    /**
     * 清除中间位置上下注
     */
    fun clearCenterBets() {
        val animateParent = animateContainer
        val views = buySuccessChipViews
        val removedViews = ArrayList<View>()
        views.forEach { view ->
            val hasChip = animateParent.indexOfChild(view) != -1 && view.tag != "buy_success_chip"
            if (hasChip) {
                animateParent.removeView(view)
                removedViews.add(view)
            }
        }
        removedViews.forEach { view ->
            if (views.contains(view)) {
                views.remove(view)
            }
        }
        // Emptying the CENTER order list makes both sums zero, so updateSingleBetAmounts hides
        // both single-amount badges.
        val chipOrderList = getPositionOrders(Position.CENTER)
        chipOrderList.clear()
        updateSingleBetAmounts(chipOrderList)
    }

    override fun initView(contentView: View) {
        // Forces landscape before any view lookups.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)

        // 用户列表座位指示器
        playerMeAnimateAnchorView = findViewById(R.id.act_game_ab_me_avatar_view)
        playerLeftTopAnchorView = findViewById(R.id.act_game_ab_left_top_avatar_view)
        playerLeftBottomAnchorView = findViewById(R.id.act_game_ab_left_bottom_avatar_view)
        playerRightTopAnchorView = findViewById(R.id.act_game_ab_right_top_avatar_view)
        playerRightBottomAnchorView = findViewById(R.id.act_game_ab_right_bottom_avatar_view)

        positionAPokerView = findViewById(R.id.act_game_ab_position_A_iv)
        positionBPokerView = findViewById(R.id.act_game_ab_position_B_iv)
        centerPokerView = findViewById(R.id.act_game_ab_poker_center_iv)
        countdownToBuyTimeTv = findViewById(R.id.act_game_ab_countdown_time_tv)
        beautyPokerDealerView = findViewById(R.id.act_game_ab_poker_dealer_iv)

        confirmBuyTv = findViewById(R.id.act_game_ab_buy_tv)
        chipAScopeView = findViewById(R.id.act_game_ab_poker_A_bet_area_iv)
        chipBScopeView = findViewById(R.id.act_game_ab_poker_B_bet_area_iv)
        balanceTv = findViewById(R.id.act_game_ab_balance_tv)
        timeToStartTipTv = findViewById(R.id.act_game_ab_count_down_time_tip_tv)

        amountAParent = findViewById(R.id.act_game_ab_bet_amount_total_a_parent)
        amountBParent = findViewById(R.id.act_game_ab_bet_amount_total_b_parent)
        showAmountAText = findViewById(R.id.act_game_ab_bet_amount_a_tv)
        showAmountBText = findViewById(R.id.act_game_ab_bet_amount_b_tv)
        // Total panels start fully transparent. updateBetAmountsOf raises the alpha once a total
        // is above zero.
        amountAParent.alpha = 0f
        amountBParent.alpha = 0f
        countdownToBuyTimeTv.visibility = View.GONE
        fakeToastTv = findViewById(R.id.act_game_ab_fake_toast_tip_tv)
        fakeToastTv.visibility = View.GONE
        buyASingleAmountParent = findViewById(R.id.act_game_ab_bet_amount_single_total_a_parent)
        buyAShowAmountTv = findViewById(R.id.act_game_ab_bet_single_amount_a_tv)

        buyBSingleAmountParent = findViewById(R.id.act_game_ab_bet_amount_single_total_b_parent)
        buyBShowAmountTv = findViewById(R.id.act_game_ab_bet_amount_single_b_tv)

        buyASingleAmountParent.visibility = View.GONE
        buyBSingleAmountParent.visibility = View.GONE

        clearAmountView = findViewById(R.id.act_game_ab_clear_amount_tv)
        drawerLayout = findViewById(R.id.act_lucky_cards_drawer_layout)
        operationPanelViews = findViewById(R.id.act_game_ab_operation_panel_views)
        bottomActionPannelBgView = findViewById(R.id.act_game_ab_operation_panel_bg_iv)

        menuBackIb = findViewById(R.id.layout_game_menu_back_ib)
        menuBackgroundSoundTv = findViewById(R.id.layout_game_background_sound_tv)
        menuGameSoundTv = findViewById(R.id.layout_game_sound_effect_tv)

        menuBackgroundSoundTv.isSelected = AppDataCache.isGameBackgroundSoundOn()
        menuGameSoundTv.isSelected = AppDataCache.isGameSoundOn()

        chooseChipRv = findViewById(R.id.act_game_ab_bet_amount_list_rv)
        animateContainer = findViewById(R.id.act_game_ab_animate_parent)
        val adapter = ChipAdapter(true)
        adapter.clearSelection()
        chipItemAdapter = adapter

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        chooseChipRv.setLayoutManager(layoutManager)
        chooseChipRv.setAdapter(chipItemAdapter)
        chooseChipRv.addItemDecoration(GridSpacingDecoration(chooseChipRv))

        // onScrolled sets hasScrolled only after real movement, so the very first drag never
        // clears the selection. From then on, each new drag lowers the selected chip and clears
        // the selection, provided its view is currently laid out.
        chooseChipRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var hasScrolled: Boolean = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {  // 检测滑动是否开始
                super.onScrollStateChanged(recyclerView, newState)

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && hasScrolled) {
                    // findViewByPosition returns null when the item is not laid out. In that case
                    // nothing is lowered or cleared here.
                    layoutManager.findViewByPosition(selectedChipIndex)?.let { selectedView ->
                        selectedView.isSelected = false
                        animateChipSelection(selectedView, false)
                        clearChipSelectState()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) { // 检测滑动是否实际发生
                super.onScrolled(recyclerView, dx, dy)

                if (dx != 0 || dy != 0) {
                    hasScrolled = true
                }
            }
        })

        //底部筹码部分点击事件监听
        chipItemAdapter.itemClickListener = { position, itemView ->
            //清除筹码选择状态
            layoutManager.findViewByPosition(selectedChipIndex)?.let { selectedView ->
                selectedView.isSelected = false
                animateChipSelection(selectedView, false)
                clearChipSelectState()
            }
            if (isChipOutOfView(chooseChipRv, itemView)) {
                // Scrolling by the item's left offset moves it toward the start edge of the strip.
                chooseChipRv.smoothScrollBy(itemView.getLeft(), 0)
            }

            itemView.isSelected = true
            animateChipSelection(itemView, true)
            selectedChipIndex = position
            selectedChipValue = chipItemAdapter.getChipAmount(position).toDouble()
        }

        val pokerBitmap: Bitmap =
            BitmapFactory.decodeResource(resources, R.drawable.ic_poker_down)
        pokerBitmap.height
        pokerBitmap.width
        // Betting controls stay disabled until a round starts.
        setBetButtonsEnabled(false)
        setScopeViewsEnabled(false)
        // Uses SoundPool.Builder on API 21 and above and the legacy constructor below. Either way
        // it allows one stream per sound resource, three in total.
        soundPool = if (Build.VERSION.SDK_INT >= 21) {
            SoundPool.Builder()
                .setMaxStreams(soundResIds.size)
                .build()
        } else {
            SoundPool(soundResIds.size, AudioManager.STREAM_MUSIC, 0)
        }
        // Load ids in the same order as soundResIds. Index 0 plays on the local player's win, 1
        // when a bet chip lands, and 2 when the countdown reaches 3 seconds.
        playSoundId = Array(soundResIds.size) { index ->
            soundPool!!.load(this, soundResIds[index], 1)
        }

        // Prepared synchronously from the raw resource URI and set to loop. Playback itself starts
        // only through playBackground.
        val player = MediaPlayer()
        player.reset()
        player.setDataSource(
            this, Uri.parse("android.resource://" + packageName + "/" + R.raw.audio_tp_background)
        )
        player.prepare()
        player.isLooping = true
        player.setOnPreparedListener(CardsVideoPreparedListener(this))
        backgroundPlayer = player
        hideLoading()
        // One ShareAction is shared by all five avatars. Every seat starts in the invite state
        // until startNewGameAB assigns players.
        val action = ShareAction(this)
        playerMeAnimateAnchorView.showInviteState(InviteStatusAction1(action))
        playerLeftTopAnchorView.showInviteState(InviteStatusAction2(action))
        playerLeftBottomAnchorView.showInviteState(InviteStatusAction3(action))
        playerRightTopAnchorView.showInviteState(InviteStatusAction4(action))
        playerRightBottomAnchorView.showInviteState(InviteStatusAction5(action))
        // The desk-limit reply opens a dialog in showDeskLimit, and its continue button calls
        // startNewGameAB. This is how the first game starts.
        queryBalance()
        presenter.refresh()
        presenter.requestDeskLimit(productCode)
    }

    override fun afterViews() {
        // Shared by both betting areas. Every tap bets for the CENTER seat, either with the
        // selected chip amount or with an amount typed into a dialog.
        val chipViewClickAction: (View) -> Unit = { clickView ->
            val position = Position.CENTER
            val isScopeA = clickView == chipAScopeView
            val amount = selectedChipValue
            if (amount == 0.0) {
                // 未选筹码金额时弹出输入框
                val title = if (isScopeA) "ANDAR" else "BAHAR"
                val builder = SpannableStringBuilder()
                builder.append("ANDAR/BAHAR")
                builder.append('\n')
                val start = builder.length
                builder.append(title)
                // The area name on the second line is drawn at 22dp.
                builder.setSpan(AbsoluteSizeSpan(22, true), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Captured by the dialog callbacks before it is assigned. The assignment below
                // happens right after the dialog is created.
                var editText: EditText? = null
                val dialog = DialogUtil.showChipInputAmountDialog(this, builder, 0, {
                    // Empty, non-numeric, zero or negative input places no bet. For example, "abc"
                    // becomes 0.0 and nothing happens.
                    val inputAmount = editText?.text?.toString()?.toDoubleOrNull() ?: 0.0
                    if (inputAmount > 0) {
                        startBuyAmountAnimate(clickView, position, inputAmount)
                    }
                }, {
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(editText?.windowToken, 0)
                })
                editText = dialog.findViewById(R.id.dialog_chip_input_amount_et)
                // Focus and the soft keyboard are requested 200 ms later.
                editText!!.postDelayed({
                    editText?.requestFocus()
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                }, 200L)
                chipInputDialog = dialog
            } else {
                startBuyAmountAnimate(clickView, position, amount)
            }
        }
        chipAScopeView.setOnClickListener(chipViewClickAction)
        chipBScopeView.setOnClickListener(chipViewClickAction)
        // The activity itself is the click listener for these views, and onViewClicked switches on
        // their ids.
        confirmBuyTv.setOnClickListener(this)
        clearAmountView.setOnClickListener(this)
        findViewById<View>(R.id.act_game_ab_exit_btn).setOnClickListener(this)
        findViewById<View>(R.id.act_game_ab_rule_btn).setOnClickListener(this)
        findViewById<View>(R.id.act_game_ab_settings_btn).setOnClickListener(this)
        findViewById<View>(R.id.act_game_ab_play_rule_btn).setOnClickListener(this)
        menuBackIb.setOnClickListener(this)
        menuBackgroundSoundTv.setOnClickListener(this)
        menuGameSoundTv.setOnClickListener(this)
    }

    override fun beforeViews() {
        // Keeps the current value, an empty string, when the extra is absent.
        productCode = intent.getStringExtra("ab_game_product_code") ?: productCode
    }

    override fun getLayoutId() = R.layout.acitivity_lucky_cards

    /**
     * 控制中间位置上注筹码背景显示
     * @param chipOrderList
     */
    fun updateSingleBetAmounts(chipOrderList: List<GameABOrderItem>) {
        val amountA = sumAmountByGameType(chipOrderList, 1)
        val amountB = sumAmountByGameType(chipOrderList, 2)
        if (amountA > 0) {
            buyASingleAmountParent.visibility = View.VISIBLE
            buyAShowAmountTv.text = amountA.formatNumber()
        } else {
            buyASingleAmountParent.visibility = View.GONE
        }
        if (amountB > 0) {
            buyBSingleAmountParent.visibility = View.VISIBLE
            buyBShowAmountTv.text = amountB.formatNumber()
        } else {
            buyBSingleAmountParent.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        // During a game, Back only finishes after confirmation. Otherwise it finishes at once.
        if (gameInProgress) {
            DialogUtil.showTwoButtonAlert(
                this,
                getString(R.string.act_lucky_cards_dialog_exit_game_ab),
                confirmClick = { finish() },
                cancelClick = {}
            )
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        // Stops all timers and animations and releases both audio players, setting them to null,
        // all before super.onDestroy.
        startGameTimer?.takeUnless { it.isDisposed }?.dispose()
        betCountdownTimer?.takeUnless { it.isDisposed }?.dispose()
        cancelRandomRobotBuy()
        // takeUnless { !isRunning } keeps the set only while it is running, so only a running
        // animation is cancelled.
        operationAnimatorSet?.takeUnless { !it.isRunning }?.cancel()
        soundPool?.release()
        soundPool = null
        backgroundPlayer?.release()
        backgroundPlayer = null
        chipInputDialog?.takeIf { it.isShowing }?.dismiss()
        super.onDestroy()
    }

    override fun onPause() {
        // The selected chip amount is saved per user id only when a chip is actually selected.
        if (selectedChipValue != NO_CHIP_SELECTED) {
            AppDataCache.setLastSelectedChipAmountGameAb(
                selectedChipValue,
                UserSession.getUserId()
            )
        }
        backgroundPlayer?.let {
            if (it.isPlaying) {
                it.pause()
            }
        }
        super.onPause()
    }

    override fun onResume() {
        // Called before super.onResume. Its launchWhenResumed block still starts the music once
        // the lifecycle reaches RESUMED.
        playBackground()
        super.onResume()
    }

    fun cancelOperationAnimation() {
        if (operationAnimatorSet?.isRunning == true) {
            operationAnimatorSet!!.cancel()
        }
    }

    /**
     * 取消机器人随机下注的计时器
     */
    fun cancelRandomRobotBuy() {
        randomRobotBuyTimer?.takeIf { !it.isDisposed }?.dispose()
    }

    val isAppInForeground: Boolean
        get() = !isSilentMode()

    /**
     * 播放背景音
     */
    fun playBackground() {
        if (!isSilentMode() && AppDataCache.isGameBackgroundSoundOn()) {
            // The start is deferred until the lifecycle is resumed. Nothing is launched when
            // silent mode is on or background sound is switched off.
            lifecycleScope.launchWhenResumed {
                backgroundPlayer?.start()
            }
        }
    }

    /**
     * 播放音效，返回播放的流 id
     */
    fun play(soundId: Int, loop: Boolean = false): Int {
        var streamId = 0
        if (isAppInForeground && AppDataCache.isGameSoundOn()) {
            lifecycleScope.launchWhenResumed {
                // A loop value of -1 repeats the sound indefinitely, and 0 plays it once. Volume,
                // priority and rate are all 1.
                streamId = soundPool?.play(soundId, 1f, 1f, 1, if (loop) -1 else 0, 1f) ?: 0
            }
        }
        return streamId
    }

    /**
     * 获取指定位置的所有注单
     */
    fun getPositionOrders(position: Position): MutableList<GameABOrderItem> {
        // Creates, stores and returns an empty mutable list the first time a seat is asked for.
        // Callers add to and clear this same list.
        return positionOrders.getOrPut(position) {
            ArrayList<GameABOrderItem>()
        }
    }

    /**
     * 将本地注单列表转换为协议所需的注单列表（ProductOrderItem）
     */
    fun toProductOrderItems(position: Position): List<ProductOrderRequest.ProductOrderItem> {
        // Converts each order with ProductOrderItem.createInstance, keeping their order.
        return getPositionOrders(position).map { order ->
            ProductOrderRequest.ProductOrderItem.createInstance(order)
        }
    }

    /**
     * 计算指定位置的总投注金额
     */
    fun getTotalBetAmount(position: Position): Double {
        // Sums over both areas. For example, A 100 plus B 50 gives 150.0.
        return getPositionOrders(position).sumOf { it.getAmount() }
    }

    /**
     * 根据位置映射头像View
     */
    fun getAvatarViewByPosition(position: Position): PlayerAvatarView {
        // Exhaustive over Position. Each seat maps to a fixed avatar view, and CENTER is the local
        // player's avatar.
        return when (position) {
            Position.LEFT_TOP -> playerLeftTopAnchorView
            Position.LEFT_BOTTOM -> playerLeftBottomAnchorView
            Position.CENTER -> playerMeAnimateAnchorView
            Position.RIGHT_BOTTOM -> playerRightBottomAnchorView
            Position.RIGHT_TOP -> playerRightTopAnchorView
        }
    }

    //========================= 点击事件处理 =========================//

    override fun onViewClicked(clickView: View) {
        // Every button here acts for the local player's CENTER seat.
        val position = Position.CENTER
        when (clickView.id) {
            R.id.act_game_ab_buy_tv -> {
                // Nothing is sent while players is null. playerIndex is -1 if no player sits at
                // CENTER. The total is truncated by toInt, so 120.5 is sent as 120.
                players?.let { currentPlayers ->
                    val playerIndex = currentPlayers.indexOfFirst { it.position == position }
                    placeBet(
                        productCode,
                        getTotalBetAmount(position).toInt(),
                        playerIndex,
                        position,
                        toProductOrderItems(position)
                    )
                }
            }

            R.id.act_game_ab_clear_amount_tv -> {
                // Disables the confirm and clear buttons before the unconfirmed chips and orders
                // are removed.
                setBetButtonsEnabled(false)
                clearCenterBets()
            }

            R.id.act_game_ab_exit_btn -> onBackPressed()

            R.id.act_game_ab_play_rule_btn -> {
                // The rule page URL is built on the cached data base URL.
                val url = AppDataCache.getDataUrl() + "/APP/Rule_31.html"
                DialogUtil.showWebDialog(this, url)
            }

            R.id.act_game_ab_rule_btn -> {
                val closeAction: (View) -> Unit = {}
                // The limits dialog opens only after showDeskLimit has stored the limits. Its
                // close action does nothing.
                deskLimitInfo?.let {
                    DialogUtil.showPattiLimitTipsDialog(this, productCode, it, true, closeAction)
                }
            }

            R.id.act_game_ab_settings_btn -> drawerLayout.openDrawer(GravityCompat.END)

            R.id.layout_game_background_sound_tv -> {
                // The new state is the inverse of the menu item's current selection. It is cached,
                // mirrored on the item, and then music is either started or paused.
                backgroundSoundOn = !menuBackgroundSoundTv.isSelected
                val soundOn = backgroundSoundOn
                AppDataCache.setGameBackgroundSoundOn(soundOn)
                menuBackgroundSoundTv.isSelected = soundOn
                if (soundOn) {
                    playBackground()
                } else {
                    backgroundPlayer?.let { mp ->
                        if (mp.isPlaying) mp.pause()
                    }
                }
            }

            R.id.layout_game_menu_back_ib -> drawerLayout.closeDrawer(GravityCompat.END)

            R.id.layout_game_sound_effect_tv -> {
                // Only the cached flag changes here. play reads that flag on every call.
                gameSoundOn = !menuGameSoundTv.isSelected
                val soundOn = gameSoundOn
                AppDataCache.setGameSoundOn(soundOn)
                menuGameSoundTv.isSelected = soundOn
            }
        }
    }

    /**
     * Slides the bottom panel background between its laid-out top and a position one panel height
     * lower. For example, with bottom 1080 and height 200, it is shown at y 880 and hidden at y
     * 1080. Without animation, the visibility of the controls changes at once. With animation, the
     * slide takes 100 ms and the visibility changes when it ends.
     */
    fun changeOperatePanelVisibility(visible: Boolean, showAnimator: Boolean) {
        val handler = OperatePanelVisibilityAction(this, visible)
        val beginY: Float = (bottomActionPannelBgView.bottom - bottomActionPannelBgView.height).toFloat()
        val endY = bottomActionPannelBgView.bottom.toFloat()
        val runY = if (visible) beginY else endY
        if (!showAnimator) {
            handler()
            bottomActionPannelBgView.y = runY
            return
        }
        // The animation starts from the opposite end: hidden when showing, shown when hiding.
        val startY = if (visible) endY else beginY
        bottomActionPannelBgView.y = startY
        val animator = bottomActionPannelBgView.animate()
        animator.y(runY)
        animator.withEndAction(PanelVisibilityRunner(startY, runY, handler))
        animator.setDuration(100)
        animator.start()
    }

    fun setScopeViewsEnabled(enabled: Boolean) {
        // Disabling both areas blocks new bets through chipViewClickAction.
        chipAScopeView.isEnabled = enabled
        chipBScopeView.isEnabled = enabled
    }

    override fun showDeskLimit(gameDeskLimitInfo: GameDeskLimitInfo) {
        // Stored before the dialog opens so the rule button and robot bet amounts can use it. The
        // dialog's continue button starts a new game with the default 5-second delay.
        deskLimitInfo = gameDeskLimitInfo
        val continueHandler: (View) -> Unit = { startNewGameAB() }
        deskLimitInfo?.let {
            DialogUtil.showPattiLimitTipsDialog(this, productCode, it, false, continueHandler)
        }
    }

    override fun showRoundInfo(gameInfo: RoundGameInfo) {
        // A new round marks the game in progress and refreshes the balance before the countdown
        // starts.
        gameInProgress = true
        queryBalance()
        this.roundInfo = gameInfo

        // Treated as a starting round: the panel is shown, both areas are enabled, and robots are
        // given the 2000 interval.
        startBetCountdown(gameInfo.countdownTimeSeconds, gameInfo.roundCount, true, false)

        //需要开始发牌
        gameInfo.pokerValue?.let {
            // Dealing starts at once only when the round already carries a card value. There is no
            // status or player list in that case.
            startDealPoker(null, null, it)
        }
    }

    fun placeBet(
        productCode: String,
        totalAmount: Int,
        playerIndex: Int,
        position: Position,
        list: List<ProductOrderRequest.ProductOrderItem>
    ) {
        // Without round info there is no deskId, so no request is built.
        val info = roundInfo ?: return
        val request = ProductOrderRequest(UserSession.getUserId())
        request.deskId = info.deskId
        request.playerIndex = playerIndex
        request.productCode = productCode
        request.totalAmount = totalAmount
        request.buyContentList = list
        presenter.submitBet(request, position)
    }

    fun isChipOutOfView(recyclerView: RecyclerView, itemView: View): Boolean {
        val layoutManager = recyclerView.layoutManager
        // isViewPartiallyVisible with completelyVisible true returns true only when the item is
        // fully shown. So this is true for a clipped chip, and false when the RecyclerView has no
        // layout manager.
        return layoutManager != null && !layoutManager.isViewPartiallyVisible(itemView, true, true)
    }

    /**
     * 开始新一局：重置牌面并重新分配座位上的玩家
     */
    fun startNewGameAB(startGameDelaySeconds: Long = 5L) {
        val tipTv = timeToStartTipTv
        tipTv.visibility = View.VISIBLE
        val container = animateContainer
        // Removes every animated chip and card from the container, then resets the card tracking
        // list and the selected states of the cards.
        if (container.childCount > 0) {
            container.removeAllViews()
        }
        dealtPokerViews.forEach { view ->
            if (container.indexOfChild(view) != -1) {
                container.removeView(view)
            }
        }
        dealtPokerViews.clear()
        cancelOperationAnimation()
        centerPokerView.isSelected = false
        positionAPokerView.isSelected = false
        positionBPokerView.isSelected = false

        val currentPlayers = players
        val newPlayers: Array<Player>
        if (currentPlayers != null) {
            // When every Position is taken, the robot seat is picked among the non-CENTER seats
            // instead. For example, with players at CENTER, LEFT_TOP and RIGHT_TOP, the free seats
            // are LEFT_BOTTOM and RIGHT_BOTTOM.
            val takenPositions = currentPlayers.map { it.position }
            var freePositions = allPositions.filter { !takenPositions.contains(it) }.toMutableList()
            if (freePositions.isEmpty()) {
                freePositions = robotPositions.toMutableList()
            }
            val takenNicknames = currentPlayers.map { it.nickname }
            val takenHeadIcons = currentPlayers.map { it.headIconRes }
            // 跳过已被占用的昵称和头像
            val freeNicknames = AppDataCache.getPlayerNameList().filterNot { takenNicknames.contains(it) }.toMutableList()
            val freeHeadIcons = headIconResArray.filterNot { takenHeadIcons.contains(it) }.toMutableList()
            val robotPosition = freePositions[random.nextInt(freePositions.size)]
            val playerList = currentPlayers.toMutableList()
            // A robot joins only when there are 2 to 4 players and a coin flip lands on 1. A table
            // of 5 never grows.
            if (currentPlayers.size in 2..4 && random.nextInt(2) == 1) {
                val robot: Player = Robot(robotPosition)
                robot.nickname = freeNicknames[random.nextInt(freeNicknames.size)]
                robot.curRoundAmount = curRoundAmount
                robot.headIconRes = freeHeadIcons[random.nextInt(freeHeadIcons.size)]
                playerList.add(robot)
                // The new robot's seat gets a fresh empty order list.
                positionOrders[robotPosition] = ArrayList()
            }
            // Every kept or added player goes through resetFieldsExceptNameAndIcon before the new
            // game.
            playerList.forEach { it.resetFieldsExceptNameAndIcon() }
            newPlayers = playerList.toTypedArray()
        } else {
            val nicknames = AppDataCache.getPlayerNameList().toMutableList()
            val headIcons = headIconResArray.toMutableList()
            val positions = robotPositions.toMutableList()
            // nextInt(4) + 2 gives 2 to 5 players. The last index is always the local player at
            // CENTER. With 3, for example, two robots get distinct random seats and names.
            val playerCount = random.nextInt(4) + 2
            // A value of -1 falls back to the default head drawable.
            var myHeadIconRes = AppDataCache.getUserChipAmount()
            if (myHeadIconRes == -1) {
                myHeadIconRes = R.drawable.ic_head_def
            }
            newPlayers = Array(playerCount) { index ->
                val player: Player
                if (index == playerCount - 1) {
                    val position = Position.CENTER
                    positionOrders[position] = ArrayList()
                    player = Player(position)
                    // DealAnimationListener compares winner names against this same literal to
                    // detect a win by the local player.
                    player.nickname = "[iuserid]"
                    player.curRoundAmount = curRoundAmount
                    player.headIconRes = myHeadIconRes
                } else {
                    // removeAt keeps robot seats and nicknames unique. Head icons are not removed,
                    // so robots may share one.
                    val position = positions.removeAt(random.nextInt(positions.size))
                    positionOrders[position] = ArrayList()
                    player = Robot(position)
                    player.nickname = nicknames.removeAt(random.nextInt(nicknames.size))
                    player.curRoundAmount = curRoundAmount
                    player.headIconRes = headIcons[random.nextInt(headIcons.size)]
                }
                player
            }
        }
        if (newPlayers.size > 1) {
            // Sorted with PlayerPositionComparator before the avatars are drawn and the array is
            // stored.
            newPlayers.sortWith(PlayerPositionComparator())
        }
        for (player in newPlayers) {
            Timber.tag(className).e("startNewGameAB: player = $player")
            getAvatarViewByPosition(player.position).showPlayerState(player.getShowNickname(), player.headIconRes)
        }
        players = newPlayers
        playerPositions = newPlayers.map { it.position }.toTypedArray()
        // Any Position without a player shows the invite state with a fresh ShareAction.
        val emptyPositions = allPositions.filter { !playerPositions!!.contains(it) }
        emptyPositions.forEach { position ->
            getAvatarViewByPosition(position).showInviteState(ShareAction(this))
        }
        // LuckyCardsCallback receives the tip text view for the pre-game countdown.
        startGameTimer = countdown(startGameDelaySeconds, LuckyCardsCallback(this, tipTv))
    }

    /**
     * Unconfirmed CENTER bets are cleared before dealing. DealPokerRunnable is then posted on the
     * dealer view, so it runs later on the UI thread's queue.
     */
    fun startDealPoker(info: GameABStatusInfo?, list: List<GameABResponsePlayer>?, vararg pokers: Int) {
        clearCenterBets()
        val dealerView = beautyPokerDealerView
        dealerView.post(DealPokerRunnable(this, dealerView, info, list, pokers))
    }

    fun clearChipSelectState() {
        // Resets both the index and the amount to their "none" values and clears the adapter's
        // highlight.
        selectedChipIndex = -1
        selectedChipValue = NO_CHIP_SELECTED
        chipItemAdapter.clearSelection()
    }

    /**
     * When selected, the view moves to y = top - topMargin. When deselected, it moves to y =
     * topMargin. For example, with topMargin 10 and top 10, a selected chip rises to y 0 and a
     * deselected one returns to y 10. Each move takes 150 ms.
     */
    fun animateChipSelection(view: View, selected: Boolean) {
        val top = if (selected) view.top else 0
        val offset = (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin - top
        val targetY = if (selected) -offset else offset
        val animator = view.animate()
        animator.y(targetY.toFloat())
        animator.setDuration(150L)
        animator.start()
    }

    /**
     * Adds the list's A and B sums to the running confirmed totals. reset zeroes both totals after
     * that addition. For example, an A total of 100 plus a new A order of 50 shows 150, while
     * reset = true hides both panels.
     */
    fun updateBetAmountsOf(list: List<GameABOrderItem>, reset: Boolean = false) {
        val amountA = sumAmountByGameType(list, 1)
        val amountB = sumAmountByGameType(list, 2)
        myTotalAmountA += amountA
        myTotalAmountB += amountB
        if (reset) {
            myTotalAmountA = 0.0
            myTotalAmountB = 0.0
        }
        if (myTotalAmountA > 0) {
            amountAParent.alpha = 1f
            showAmountAText.text = myTotalAmountA.formatNumber()
        } else {
            amountAParent.alpha = 0f
        }
        if (myTotalAmountB > 0) {
            amountBParent.alpha = 1f
            showAmountBText.text = myTotalAmountB.formatNumber()
        } else {
            amountBParent.alpha = 0f
        }
    }

    /**
     * 筹码从头像飞向下注区域
     */
    fun startBuyAmountAnimate(view: View, position: Position, amount: Double = selectedChipValue) {
        if (roundInfo == null) {
            return
        }
        val isRobot = position != Position.CENTER
        // Robots skip the chip-selection check. Only the local player gets the toast.
        if (selectedChipIndex == -1 && !isRobot) {
            showToastRes(R.string.new_product_no_result_tips)
            return
        }
        val isScopeA = view == chipAScopeView
        val container = animateContainer
        val avatarView: ViewGroup = getAvatarViewByPosition(position)
        val avatarLocation = IntArray(2)
        avatarView.getLocationOnScreen(avatarLocation)
        val chipSize = 20.dpToPxInt()
        val chipView = ImageView(this)
        chipView.layoutParams = ViewGroup.MarginLayoutParams(chipSize, chipSize)
        chipView.tag = if (isScopeA) "animate_fly_chip_item_a" else "animate_fly_chip_item_b"
        // A robot shows a random chip value from chipList, or "chips0" if no chips are loaded. The
        // player's image uses the selected amount truncated to Int.
        val chipImageName = if (isRobot) {
            "chips" + (chipList?.randomOrNull()?.chipValue ?: "0")
        } else {
            "chips" + selectedChipValue.toInt()
        }
        ImageLoader.loadImage(this, chipImageName, chipView)
        if (container.indexOfChild(chipView) != -1) {
            container.removeView(chipView)
        }
        val startX = avatarView.width / 2 + avatarLocation[0]
        val startY = avatarView.height / 2 + avatarLocation[1]
        chipView.x = startX.toFloat()
        chipView.y = startY.toFloat()
        container.addView(chipView)
        val targetLocation = IntArray(2)
        view.getLocationOnScreen(targetLocation)
        val targetLeft = targetLocation[0]
        val targetTop = targetLocation[1]
        // A new view has not been measured yet, so its size is 0 and chipSize is used.
        val chipWidth = chipView.width.takeIf { it > 0 } ?: chipSize
        val chipHeight = chipView.height.takeIf { it > 0 } ?: chipSize
        // The target area must be at least as wide and as tall as the chip, or random() on an
        // empty range throws.
        val xRange = IntRange(targetLeft, view.width + targetLeft - chipWidth)
        val yRange = IntRange(targetTop, view.height + targetTop - chipHeight)
        var endX = xRange.random()
        var endY = yRange.random()
        // 避开下注区域角落的金额显示
        val avoidWidth = 35.dpToPxInt()
        val avoidHeight = 20.dpToPxInt()
        val avoidX = xRange.first + avoidWidth
        val avoidY = yRange.last - avoidHeight
        val retryXRange = IntRange(targetLeft, avoidX)
        val retryYRange = IntRange(targetTop, avoidY)
        if (isScopeA) {
            if (endX <= avoidX && endY >= avoidY) {
                endX = retryXRange.random()
                endY = retryYRange.random()
            }
        } else if (endX >= avoidX && endY >= avoidY) {
            endX = retryXRange.random()
            endY = retryYRange.random()
        }
        // The final point is passed in IntRefs, and posting lets the chip be added to the
        // container before the animation starts.
        chipView.post(
            ChipFlyAnimator(chipView, this, flyChipViews, chipView, isScopeA, isRobot, amount, position, Ref.IntRef().apply { element = endX }, Ref.IntRef().apply { element = endY })
        )
    }

    fun setBetButtonsEnabled(enabled: Boolean) {
        // Confirm and clear are enabled together, only while there are unconfirmed CENTER orders.
        confirmBuyTv.isEnabled = enabled
        clearAmountView.isEnabled = enabled
    }

    fun startBetCountdown(countdownTime: Long, roundCount: String, startRound: Boolean, isGameOver: Boolean) {
        // When the game is over, no robot timer or countdown starts.
        if (isGameOver) return
        // Robots bet on a timer given 2000 for a starting round and 5000 otherwise. The previous
        // robot timer is cancelled first.
        playerPositions?.let { positions ->
            val robotBuyPositions = positions.filter { it != Position.CENTER }
            cancelRandomRobotBuy()
            randomRobotBuyTimer = interval(
                if (startRound) 2000 else 5000,
                intervalAction = RandomRobotBuyAction(this, robotBuyPositions)
            )
        }

        val timerView = countdownToBuyTimeTv
        timerView.visibility = View.VISIBLE
        this.roundCount = roundCount.toIntOrNull()

        // Only a starting round shows the bottom panel immediately and enables both areas.
        if (startRound) {
            changeOperatePanelVisibility(true, false)
            setScopeViewsEnabled(true)
        }

        betCountdownTimer = countdown(countdownTime, object : TickListener {
            override fun onTick(seconds: Long) {
                // Shows the remaining seconds as two digits. The warning sound plays once, when 3
                // seconds remain.
                val formattedDuration = seconds.formatDuration("%1\$02d", false, false, false)
                timerView.text = formattedDuration

                if (seconds == 3L) {
                    play(playSoundId[2])
                }
            }

            // Closes betting. On a starting round, seats that never confirmed a bet get false. The
            // CENTER flag then decides whether the areas and panel stay available. Robots stop,
            // and the next status is requested with the original round count string.
            override fun onFinish() {
                timerView.visibility = View.GONE
                setBetButtonsEnabled(false)
                if (startRound) {
                    allPositions.forEach { position ->
                        if (isFirstRoundBuyMap[position] == null) {
                            isFirstRoundBuyMap[position] = false
                        }
                    }
                }
                val isFirstRoundBuy = isFirstRoundBuyMap[Position.CENTER] ?: false
                setScopeViewsEnabled(isFirstRoundBuy)
                changeOperatePanelVisibility(isFirstRoundBuy, true)
                cancelRandomRobotBuy()
                betCountdownTimer?.takeUnless { it.isDisposed }?.dispose()
                if (!isGameOver) {
                    roundInfo?.let { info ->
                        presenter.queryGameStatus(info.deskId, roundCount, UserSession.getUserId())
                    }
                }
            }
        })
    }

    override fun onBalance(responseData: QueryBalance) {
        // The balance text is placed into a rupee-format string resource.
        val showBalance = responseData.showBalanceText()
        balanceTv.text = getString(R.string.balance_with_rupee_placeholder, showBalance)
    }

    override fun showChips(chips: Chips) {
        val chipItems = chips.chipList
        // The same list feeds the adapter and the robot chip images.
        chipItemAdapter.setItems(chipItems)
        this.chipList = chipItems
    }

    /**
     * Moves the view from its current x/y to the target's on-screen location. On end, the view
     * snaps back to its start, so the badge is in place for the next confirmation.
     */
    fun createChipFlyAnimator(view: View, target: View): Animator {
        val startX = view.x
        val startY = view.y
        val location = IntArray(2)
        target.getLocationOnScreen(location)
        return ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat("x", startX, location[0].toFloat()),
            PropertyValuesHolder.ofFloat("y", startY, location[1].toFloat())
        ).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    view.x = startX
                    view.y = startY
                }
            })
        }
    }

    /**
     * Shows the text in the in-layout view with the given color. After the delay, it hides the
     * view and restores the color the view had before this call.
     */
    fun fakeToast(
        text: CharSequence,
        duration: Long = 1000L,
        textColor: Int = getColor(this, R.color.white)
    ) {
        val toastTv = fakeToastTv
        val currentTextColor = toastTv.currentTextColor
        toastTv.visibility = View.VISIBLE
        toastTv.text = text
        toastTv.setTextColor(textColor)
        val restore = {
            toastTv.visibility = View.GONE
            toastTv.setTextColor(currentTextColor)
        }
        toastTv.handler.postDelayed(restore, duration)
    }

    override fun showPosition(buyPosition: Position) {
        // True when the parsed round count is 2 or more. A null count becomes -1, so for example
        // round 1 or a missing count gives false.
        val isFirstRound = (roundCount ?: -1) >= 2
        isFirstRoundBuyMap[buyPosition] = isFirstRound
        if (buyPosition == Position.CENTER) {
            // Tagging these chips makes clearCenterBets leave them on screen as confirmed bets.
            buySuccessChipViews.forEach { it.tag = "buy_success_chip" }
            val positionOrders = getPositionOrders(buyPosition)
            val amountA = sumAmountByGameType(positionOrders, 1)
            val amountB = sumAmountByGameType(positionOrders, 2)

            // When the badge flight ends, the orders are added to the confirmed totals, then the
            // CENTER orders are cleared and the confirm and clear buttons are disabled.
            val animatorListenerForClear = object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    updateBetAmountsOf(positionOrders)
                    positionOrders.clear()
                    setBetButtonsEnabled(false)
                }
            }
            when {
                // Both areas have bets: one message, and both badges fly together for 500 ms. When
                // neither sum is positive, no branch runs and the orders stay.
                amountA > 0 && amountB > 0 -> {
                    val betMessage = getString(
                        R.string.act_lucky_cards_buy_ab_success_2ph,
                        amountA.formatNumber(),
                        amountB.formatNumber()
                    )
                    fakeToast(betMessage)
                    val animatorA = createChipFlyAnimator(buyASingleAmountParent, amountAParent)
                    val animatorB = createChipFlyAnimator(buyBSingleAmountParent, amountBParent)
                    val animatorSet = AnimatorSet()
                    animatorSet.playTogether(animatorA, animatorB)
                    animatorSet.addListener(animatorListenerForClear)
                    animatorSet.duration = 500
                    animatorSet.start()
                }
                amountA > 0 -> {
                    val betMessage = getString(R.string.act_lucky_cards_buy_a_success_ph, amountA.formatNumber())
                    fakeToast(betMessage)
                    val animator = createChipFlyAnimator(buyASingleAmountParent, amountAParent)
                    animator.duration = 500
                    animator.addListener(animatorListenerForClear)
                    animator.start()
                }
                amountB > 0 -> {
                    val betMessage = getString(R.string.act_lucky_cards_buy_b_success_ph, amountB.formatNumber())
                    fakeToast(betMessage)
                    val animator = createChipFlyAnimator(buyBSingleAmountParent, amountBParent)
                    animator.duration = 500
                    animator.addListener(animatorListenerForClear)
                    animator.start()
                }
            }
            // The balance is refreshed after every CENTER confirmation.
            queryBalance()
        }
    }

    override fun showGameStatus(statusInfo: GameABStatusInfo, responsePlayerStatus: List<GameABResponsePlayer>) {
        // The round countdown restarts from the status, and the status's cards are dealt. When the
        // game is over, betting is disabled. Otherwise confirm and clear follow whether the CENTER
        // seat still has pending orders.
        val isGameOver = statusInfo.isGameOver()
        gameInProgress = !isGameOver
        startBetCountdown(statusInfo.countdownTimeSeconds, statusInfo.roundCount, false, isGameOver)
        val resultArray = statusInfo.getPokerList().toIntArray()
        startDealPoker(
            statusInfo,
            responsePlayerStatus,
            *resultArray
        )

        if (isGameOver) {
            setBetButtonsEnabled(false)
            setScopeViewsEnabled(false)
        } else {
            val positionCenterOrders = getPositionOrders(Position.CENTER)
            // Enabled only when there are CENTER orders not yet confirmed.
            setBetButtonsEnabled(positionCenterOrders.isNotEmpty())
        }
    }

    /**
     * Mirrors of the cached sound flags, written when the menu items are toggled.
     */
    var backgroundSoundOn = false // 背景音开关
    var gameSoundOn = false  // 游戏音效开关

    /**
     * The order matters: playSoundId is indexed in this order.
     */
    val soundResIds = arrayOf(
        R.raw.audio_tp_win,
        R.raw.audio_game_ab_bet_click,
        R.raw.audio_tp_time_running_out
    )
    lateinit var playSoundId: Array<Int>
    var backgroundPlayer: MediaPlayer? = null

    // 定义变量来记录 A 位置和 B 位置的下注总金额
    var myTotalAmountA: Double = 0.0
    var myTotalAmountB: Double = 0.0

    /**
     * Sums the amounts of orders with the given gameType. 1 is area A and 2 is area B, matching
     * ChipFlyAnimator.
     */
    fun sumAmountByGameType(orders: List<GameABOrderItem>, gameType: Int): Double =
        orders.sumOf { if (it.gameType == gameType) it.getAmount() else 0.0 }

    var soundPool: SoundPool? = null
    /**
     * CENTER chip views that have landed. showPosition tags them confirmed, and clearCenterBets
     * removes the untagged ones.
     */
    val buySuccessChipViews = ArrayList<View>()

    override fun isPullRefreshEnabled(): Boolean = false

    override fun isLoadMoreEnabled(): Boolean = false

    /**
     * Sets the operation controls to VISIBLE or INVISIBLE. INVISIBLE keeps their layout space, so
     * the panel geometry stays stable.
     */
    internal class OperatePanelVisibilityAction(
        private val activity: LuckyCardsActivity,
        private val visible: Boolean
    ) : Function0<Unit> {
        fun applyVisibility() {
            activity.operationPanelViews.visibility =
                if (visible) View.VISIBLE else View.INVISIBLE
        }

        override fun invoke() {
            applyVisibility()
        }
    }

    /**
     * Runs as the end action of the panel slide and applies the wrapped visibility change.
     */
    internal class PanelVisibilityRunner(
        alpha: Float,
        DURATION: Float,
        private val action: LuckyCardsActivity.OperatePanelVisibilityAction
    ) : Runnable {
        override fun run() {
            action.applyVisibility()
        }
    }

    /**
     * Shares the cached share text through shareText. Empty seats use it as their invite action.
     */
    private class ShareAction(private val activity: LuckyCardsActivity) : () -> Unit {
        override fun invoke() {
            val text = AppDataCache.getShareText();
            shareText(activity, text)
        }
    }

    /**
     * This class and the four below it each forward to the wrapped share action, one per avatar in
     * initView.
     */
    private class InviteStatusAction1(private val action: () -> Unit) :
        () -> Unit {
        override fun invoke() {
            action()
        }
    }

    private class InviteStatusAction2(private val action: () -> Unit) : () -> Unit {
        override fun invoke() {
            action()
        }
    }

    private class InviteStatusAction3(private val action: () -> Unit) :
        () -> Unit {
        override fun invoke() {
            action()
        }
    }

    private class InviteStatusAction4(private val action: () -> Unit) :
        () -> Unit {
        override fun invoke() {
            action();
        }
    }

    private class InviteStatusAction5(private val action: () -> Unit) :
        () -> Unit {
        override fun invoke() {
            action();
        }
    }

    /**
     * Hides the keyboard for the referenced input and bets the entered Int amount for the given
     * seat. editTextRef.element must be a non-null EditText, or the cast throws.
     */
    internal class BuyAmountSelectedAction(
        private val activity: com.renbeto.takemoney.activity.LuckyCardsActivity,
        private val editTextRef: kotlin.jvm.internal.Ref.ObjectRef<*>,
        private val view: android.view.View,
        private val position: com.renbeto.common.entity.Player.Position
    ) : (Int) -> Unit {
        override fun invoke(amount: Int) {
            activity.hideKeyboard(editTextRef.element as android.widget.EditText)
            activity.startBuyAmountAnimate(view, position, amount.toDouble())
        }
    }

    /**
     * Only hides the keyboard for the referenced input. The same cast rule applies.
     */
    internal class BuyAmountCancelAction(
        private val activity: LuckyCardsActivity,
        private val editTextRef: Ref.ObjectRef<*>
    ) : () -> Unit {
        override fun invoke() {
            activity.hideKeyboard(editTextRef.element as EditText)
        }
    }

    /**
     * Moves the chip to the landing point in 100 ms, then records it once in placedViews and
     * appends an order for the seat. Player bets update the badges, play the click sound and wait
     * for confirmation. Robot bets are submitted as soon as they land.
     */
    internal class ChipFlyAnimator(
        private val flyingView:ImageView,//飞起来的view
        private val activity:LuckyCardsActivity,
        private val placedViews: ArrayList<ImageView>, // 已添加到动画容器的筹码 View 列表
        private val placedView:ImageView, // 添加的新筹码
        private val isTypeOne:Boolean,
        private val isRandomPrice:Boolean,
        private val fixedPrice:Double,
        private val position: com.renbeto.common.entity.Player.Position,
        private val translateX:Ref.IntRef,
        private val translateY:Ref.IntRef):Runnable{
        override fun run() {
            flyingView.animate()
                .withEndAction {
                    if (!placedViews.contains(placedView)){
                        placedViews.add(placedView)
                    }
                    val orderItem = GameABOrderItem().apply {
                        gameType =
                            if (isTypeOne) 1 else 2 // isTypeOne==true:1号
                        buyCount = buyCount+ 1
                        // Robots get a random amount in [min, max] from the desk limits, or 0.0
                        // without limits. For example, min 10 and max 50 give nextInt(41) + 10,
                        // which is 10 to 50. max must not be below min, or nextInt throws.
                        buyPrice = if (isRandomPrice) {
                            // 随机金额，实时计算金额
                            activity.deskLimitInfo?.let { configInfo ->
                                val min = configInfo.getMinBuyAmountValue().toInt()
                                val max = configInfo.getMaxBuyAmountValue().toInt()
                                val randomAmount = activity.random.nextInt(max - min + 1) + min
                                randomAmount.toDouble()
                            } ?: 0.0
                        } else fixedPrice  // 固定金额
                    }

                    activity.getPositionOrders(position).add(orderItem)
                    // Player bets stay local until the confirm button sends them.
                    if (!isRandomPrice){ //单次
                        activity.setBetButtonsEnabled(true);  //单次可点击筹码按钮
                        activity.updateSingleBetAmounts(activity.getPositionOrders(Player.Position.CENTER)) ;
                        //播放音效
                        activity.play(activity.playSoundId[1])
                        activity.buySuccessChipViews.add(placedView)
                    } else{ //连投，动画结束了筹码着地的时候投注
                        // A robot's orders accumulate until results clear them, so each landing
                        // resubmits that seat's full list and total. playerIndex is -1 when the
                        // seat has no player.
                        if (activity.players!=null) {
                            val playerIndex =  activity.players?.indexOfFirst { it.position == position } ?: -1
                            val productCode = activity.productCode;
                            val amount = activity.getTotalBetAmount(position).toInt()
                            activity.placeBet(
                                productCode,
                                amount,
                                playerIndex,
                                position,
                                activity.toProductOrderItems(position)
                            )
                        }
                    }

                }
                .setDuration(100)
                .translationX(translateX.element.toFloat())
                .translationY(translateY.element.toFloat())
                .start()
        }

    }

    /*
   * 移动筹码
   */
    internal class DealAnimationListener(private val activity: LuckyCardsActivity, flyChipViews: ArrayList<ImageView>, private val showResult: Boolean, private val winners: List<GameABResponsePlayer>?, private val statusInfo: GameABStatusInfo?) :
        AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                if (showResult) {
                    activity.queryBalance()
                    //清空所有订单
                    activity.positionOrders.clear()
                    activity.positionIntMap.clear()
                    activity.isFirstRoundBuyMap.clear()
                    winners?.let {
                        //播放结算动画
                        val view =
                            if (statusInfo!!.getResultType() == 2) activity.positionBPokerView else activity.positionAPokerView
                        val positionAlhpaAnimator =
                            ObjectAnimator.ofFloat(view, "alpha", 0f, .5f, 1.0f,  0.5f, 1.0f)
                        val centerAlhpaAnimator = ObjectAnimator.ofFloat(
                            activity.centerPokerView,
                            "alpha",
                            0f,
                            .5f,
                            1.0f,
                            0.5f,
                            1.0f
                        )
                        val animatorSet = AnimatorSet()
                        animatorSet.playTogether(centerAlhpaAnimator, positionAlhpaAnimator)
                        animatorSet.addListener(object : AnimatorListenerAdapter() {
                            // The views start transparent and selected, so the flash reveals their
                            // selected appearance.
                            override fun onAnimationStart(animation: Animator?) {
                                view.alpha = 0f
                                view.isSelected = true
                                activity.centerPokerView.apply {
                                    this.alpha = 0f
                                    this.isSelected = true
                                }
                            }

                            override fun onAnimationEnd(animation: Animator?) {
                                //筹码飞向头像
                                val winnerList: ArrayList<GameABResponsePlayer> =
                                    it.filter { it.isWinner } as ArrayList<GameABResponsePlayer>
                                //如果自己中奖了播放中奖音效
                                val myWinnerItem =
                                    winnerList.firstOrNull { it.playerName == "[iuserid]" }
                                if (myWinnerItem != null) {
                                    activity.play(activity.playSoundId[0])
                                }

                                val chipViewsContainer = activity.flyChipViews
                                val animateContainer = activity.animateContainer
                                val winnerArray = activity.players
                                val totalCount = winnerList.size
                                if (winnerArray != null && totalCount > 0) {
                                    // 超过一个人瓜分筹码时，筹码飞动的次数
                                    val averageSpit: Int =
                                        chipViewsContainer.size / totalCount
                                    val repeatTime = if (averageSpit > 0) averageSpit else null
                                    // 筹码下标在所有中奖者之间共用
                                    var j = 0;
                                    for (winItem in winnerList) {
                                        val winnerBetPlayer =
                                            winnerArray.firstOrNull { it.nickname == winItem.playerName }
                                        if (winnerBetPlayer != null) {
                                            val position = winnerBetPlayer.position
                                            val animeView = activity.getAvatarViewByPosition(position)
                                            animeView.showWinner()
                                            val location = IntArray(2)
                                            animeView.getLocationOnScreen(location)
                                            val translateX = location[0]
                                            val translateY = location[1]
                                            repeatTime?.let { repeatTime ->
                                                while (j < repeatTime) {
                                                    if (j < chipViewsContainer.size) {
                                                        val flyChipView = chipViewsContainer[j]
                                                        // Each chip flies to the winner's avatar in 200 ms,
                                                        // and HideViewRunnable then gets the chip and those
                                                        // coordinates.
                                                        flyChipView.animate()
                                                            .withEndAction(
                                                                HideViewRunnable(
                                                                    flyChipView,
                                                                    translateX,
                                                                    translateY
                                                                )
                                                            )
                                                            .translationX(translateX.toFloat())
                                                            .translationY(translateY.toFloat())
                                                            .setDuration(200)
                                                            .start()
                                                    }
                                                    j++;
                                                }
                                            }
                                        }
                                    }
                                }
                                //清空视图中的子view
                                for (child in chipViewsContainer) {
                                    if (animateContainer.indexOfChild(child) != -1) {
                                        animateContainer.removeView(child)
                                    }
                                }
                                chipViewsContainer.clear()
                                // The orders were cleared above, so this receives a fresh empty
                                // CENTER list and hides both single-amount badges.
                                activity.updateSingleBetAmounts(activity.getPositionOrders(Player.Position.CENTER));
                                // Passing reset = true zeroes both confirmed totals and hides
                                // their panels.
                                activity.updateBetAmountsOf(
                                    emptyList(),
                                    showResult
                                )
                                // After 1 s, copies each result's winStatus onto the player with
                                // the same name. Then, half the time and only when more than one
                                // non-local loser exists, one of them leaves and their seat
                                // returns to the invite state. After 4 s more, the next game
                                // starts.
                                activity.lifecycleScope.launchWhenCreated {
                                    delay(1000)

                                    val players = activity.players
                                    if (players != null) {
                                        //更新一下用户的得分信息
                                        for (betResultItem in it) {

                                            val userInfo =
                                                players.firstOrNull { it.nickname == betResultItem.playerName }
                                            userInfo?.winStatus = betResultItem.winStatus
                                        }
                                        //如果有多个人，随机退出一个
                                        val leaveList: ArrayList<Player> = arrayListOf()
                                        for (betResultItem in players) {
                                            // Leave candidates are players that are neither the
                                            // current user nor winners.
                                            if (!betResultItem.isCurrentUser()) {
                                                if (!betResultItem.isWinner()) {
                                                    leaveList.add(betResultItem)
                                                }
                                            }
                                        }

                                        if (leaveList.size > 1 && activity.random.nextInt(2) ==1) {
                                            val exitBetUseItem = leaveList.random()
                                            val exitUserInfo =
                                                players.firstOrNull { it.nickname == exitBetUseItem.nickname }
                                            val playerList = players.toMutableList();
                                            if (exitUserInfo != null) {
                                                //给这些用户显示邀请动画
                                                val uiLayer =
                                                    activity.getAvatarViewByPosition(exitUserInfo.position)
                                                uiLayer.showInviteState(
                                                    RandomQuitPlayerAction(
                                                        activity
                                                    )
                                                )
                                                playerList.remove(exitUserInfo)
                                            }
                                            //刷新本地用户数据
                                            activity.players = playerList.toTypedArray()
                                        }
                                    }
                                    delay(4000)
                                    // startNewGameAB reuses these players and may add a robot. Its
                                    // default 5-second start countdown follows these delays.
                                    activity.startNewGameAB()
                                }
                            }
                        })
                        animatorSet.duration = 500
                        animatorSet.start()
                    }
                }
            }
        }

}
