package com.renbeto.takemoney.activity

import androidx.lifecycle.lifecycleScope
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.pm.ActivityInfo
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.media.MediaPlayer
import android.media.SoundPool
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.api.GameTableView
import util.ext.ImageLoader
import app.takemoney.listeners.TeenPattiRoundCallback
import app.takemoney.listeners.MediaPreparedListener
import app.takemoney.listeners.PlayerPositionComparator
import app.takemoney.listeners.ForecastIconPositioner
import app.takemoney.listeners.BetAmountFlyAnimator
import app.res.AvatarResources
import app.ui.adapter.BaseActivity
import app.util.AppDataCache
import app.util.UserSession
import app.settings.countdown
import app.settings.dpToPx
import app.settings.dpToPxInt
import app.settings.getColor
import app.settings.isSilentMode
import io.reactivex.rxjava3.disposables.Disposable
import com.crownvip88.pro.R
import com.renbeto.base.anno.Presenter
import com.renbeto.common.entity.GameDeskLimitInfo
import com.renbeto.common.entity.Player
import com.renbeto.common.entity.QueryBalance
import com.renbeto.common.entity.Robot
import com.renbeto.common.entity.RoundGameInfo
import com.renbeto.common.entity.TpGameActionResponse
import com.renbeto.common.entity.TpGameStatusInfo
import com.renbeto.common.entity.amountAppendCurrency
import com.renbeto.common.entity.home.QueryGameBalanceResult
import com.blankj.utilcode.util.ThreadUtils.getMainHandler
import com.blankj.utilcode.util.BarUtils
import com.renbeto.common.res.widget.app.PlayerAvatarView
import com.renbeto.common.util.DialogUtil
import com.renbeto.takemoney.app.PlayerInvitationHelper
import com.renbeto.takemoney.app.PokerRes
import com.renbeto.takemoney.mvp.presenter.TeenPattiPresenter
import timber.log.Timber
import org.json.JSONObject
import java.math.BigDecimal
import java.util.EnumMap
import java.util.Random
import kotlin.math.abs

@Presenter(presenterCls = TeenPattiPresenter::class)
class ForecastFunction3Activity : BaseActivity<GameTableView, TeenPattiPresenter>(), GameTableView {

    private var backgroundPlayer: MediaPlayer? = null
    private var soundPool: SoundPool? = null
    lateinit var playSoundId: Array<Int>
    private var gameInProgress = false
    private var timeWarningPlayed = false
    private var deskLimitInfo: GameDeskLimitInfo? = null
    lateinit var animateViewCreatorParent: ViewGroup
    private lateinit var playerMeAnimateAnchorView: PlayerAvatarView
    private lateinit var playerLeftTopAnchorView: PlayerAvatarView
    private lateinit var playerLeftBottomAnchorView: PlayerAvatarView
    private lateinit var playerRightTopAnchorView: PlayerAvatarView
    private lateinit var playerRightBottomAnchorView: PlayerAvatarView
    private lateinit var beautyPokerDealerView: ImageView
    lateinit var betAmountLayout: View
    lateinit var betAmountLabelTv: TextView
    private lateinit var exitActionBtn: View
    private lateinit var timeToStartTipTv: TextView
    private lateinit var menuBackIb: ImageButton
    private lateinit var menuBackgroundSoundTv: TextView
    private lateinit var menuGameSoundTv: TextView
    private var backgroundSoundOn = false
    private var gameSoundOn = false
    private lateinit var settingsView: ImageButton
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var showOperateTv: TextView
    private lateinit var minusChipOperateIBtn: ImageButton
    private lateinit var increaseChipOperateIBtn: ImageButton
    private lateinit var actionPanelViews: View
    private lateinit var chaalOrBlindActionTv: TextView
    private lateinit var balanceTv: TextView
    var pokerHeight = 0
    private var pokerWidth = 0
    @JvmField var players: Array<Player>? = null
    private var seatPositions: Array<Player.Position>? = null
    @JvmField var sequenceIndex: Int = 0
    var roundGameInfo: RoundGameInfo? = null
    private var actionAnimator: Animator? = null
    private var animateDisposable: Disposable? = null
    @JvmField var chipDoubled = false
    @JvmField var bootAmount: Double = 0.0
    @JvmField var betAmount: Double = 0.0
    @JvmField var productCode: String = ""
    @JvmField var subCode: String = ""

    val seeActionViewsMap = EnumMap<Player.Position, View>(Player.Position::class.java)
    val playerBetAmountLayoutMap =
        EnumMap<Player.Position, View>(Player.Position::class.java)
    val pokerViews = ArrayList<ImageView>()
    private val random = Random()
    private val allPositions: Array<Player.Position> = Player.Position.values()
    private val nonCenterPositions: List<Player.Position> =
        allPositions.filter { it != Player.Position.CENTER }
    private val soundResIds = arrayOf(
        R.raw.audio_delivery_poker,
        R.raw.audio_tp_win,
        R.raw.audio_bet_amount,
        R.raw.audio_tp_time_running_out
    )
    private val headIconResIds: List<Int> = AvatarResources.avatarResIds()

    override fun getLayoutId(): Int {
        return R.layout.activity_patti
    }

    override fun initView(contentView: View) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        animateViewCreatorParent = findViewById(R.id.act_patti_game_poker_pool_parent)

        beautyPokerDealerView = findViewById(R.id.act_patti_game_poker_dealer_iv)
        playerMeAnimateAnchorView = findViewById(R.id.act_patti_game_me_avatar_view)
        playerLeftTopAnchorView = findViewById(R.id.act_patti_game_left_top_avatar_view)
        playerLeftBottomAnchorView = findViewById(R.id.act_patti_game_left_bottom_avatar_view)
        playerRightTopAnchorView = findViewById(R.id.act_patti_game_right_top_avatar_view)
        playerRightBottomAnchorView = findViewById(R.id.act_patti_game_right_bottom_avatar_view)

        exitActionBtn = findViewById(R.id.act_patti_game_exit_btn)
        timeToStartTipTv = findViewById(R.id.act_patti_game_count_down_time_tip_tv)
        menuBackIb = findViewById(R.id.layout_game_menu_back_ib)
        menuBackgroundSoundTv = findViewById(R.id.layout_game_background_sound_tv)
        menuGameSoundTv = findViewById(R.id.layout_game_sound_effect_tv)
        settingsView = findViewById(R.id.act_patti_game_settings_btn)
        drawerLayout = findViewById(R.id.act_patti_game_drawer_layout)

        menuBackgroundSoundTv.isSelected = AppDataCache.isTpGameBackgroundSoundOn()
        menuGameSoundTv.isSelected = AppDataCache.isTpGameSoundOn()

        showOperateTv = findViewById(R.id.act_patti_game_show_op_tv)
        minusChipOperateIBtn = findViewById(R.id.act_patti_game_minus_btn)
        increaseChipOperateIBtn = findViewById(R.id.act_patti_game_add_btn)

        betAmountLayout = findViewById(R.id.act_patti_game_bet_amount_layout)
        chaalOrBlindActionTv = findViewById(R.id.act_patti_game_chaal_or_blind_action_tv)
        actionPanelViews = findViewById(R.id.act_patti_game_operation_panel_views)
        actionPanelViews.visibility = View.GONE
        balanceTv = findViewById(R.id.act_patti_game_balance_tv)

        betAmountLabelTv = betAmountLayout.findViewById(R.id.layout_toast_msg_tv)
        betAmountLabelTv.textSize = 16F
        betAmountLabelTv.setTypeface(null, Typeface.BOLD)
        soundPool =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                SoundPool.Builder().setMaxStreams(soundResIds.size).build()
            } else {
                SoundPool(soundResIds.size, 3, 0)
            }
        playSoundId = Array(soundResIds.size) { soundPool!!.load(this, soundResIds[it], 1) }
        backgroundPlayer = MediaPlayer().apply {
            reset()
            setDataSource(
                this@ForecastFunction3Activity,
                Uri.parse("android.resource://$packageName/${R.raw.audio_tp_background}")
            )
            prepare()
            isLooping = true
            setOnPreparedListener(MediaPreparedListener(this@ForecastFunction3Activity))
        }

        val pokerBitmap =
            BitmapFactory.decodeResource(
                resources,
                R.drawable.ic_poker_down
            )
        pokerHeight = pokerBitmap.height
        pokerWidth = pokerBitmap.width
        val tableBgIv = findViewById<ImageView>(R.id.act_patti_game_table_iv)
        val bottomOperateBgIv = findViewById<ImageView>(R.id.act_patti_game_operation_panel_bg_iv)
        ImageLoader.loadImage(this, "ic_tp_table", tableBgIv)
        ImageLoader.loadImage(this, "ic_tp_girl", beautyPokerDealerView)
        ImageLoader.loadImage(this, "ic_tp_bottompanel", bottomOperateBgIv)
        hideSystemUi()
        val invitationRequestAction: (PlayerAvatarView) -> Unit = {
            val function: () -> Unit = {
                PlayerInvitationHelper.openInvitationDialog(
                    this,
                    productCode,
                    gameSourceInput = "1"
                )
            }
            PlayerInvitationHelper.doActionWithInvitationTip(this, productCode, function)
        }
        playerMeAnimateAnchorView.showInviteState { invitationRequestAction(playerMeAnimateAnchorView) }
        playerLeftTopAnchorView.showInviteState {
            invitationRequestAction(playerLeftTopAnchorView)
        }
        playerLeftBottomAnchorView.showInviteState {
            invitationRequestAction(playerLeftBottomAnchorView)
        }
        playerRightTopAnchorView.showInviteState {
            invitationRequestAction(playerRightTopAnchorView)
        }
        playerRightBottomAnchorView.showInviteState {
            invitationRequestAction(playerRightBottomAnchorView)
        }
        queryBalance()
        presenter.requestDeskInfo(productCode, subCode)
    }

    override fun afterViews() {
        showOperateTv.setOnClickListener(this)
        minusChipOperateIBtn.setOnClickListener(this)
        increaseChipOperateIBtn.setOnClickListener(this)
        findViewById<TextView>(R.id.act_patti_game_pack_op_tv).setOnClickListener(this)
        findViewById<View>(R.id.act_patti_game_rule_btn).setOnClickListener(this)
        chaalOrBlindActionTv.setOnClickListener(this)
        exitActionBtn.setOnClickListener(this)
        menuBackIb.setOnClickListener(this)
        menuBackgroundSoundTv.setOnClickListener(this)
        menuGameSoundTv.setOnClickListener(this)
        settingsView.setOnClickListener(this)
    }

    override fun beforeViews() {
        bootAmount = intent.getDoubleExtra("game_boot_amount_key", bootAmount)
        productCode = intent.getStringExtra("tp_game_product_code") ?: productCode
        subCode = intent.getStringExtra("tp_game_sub_code") ?: subCode
    }

    override fun onViewClicked(clickView: View) {
        val currentPlayer = getCurrentUserPlayer()
        currentPlayer?.let { player ->
            val action = when (clickView.id) {
                R.id.layout_see_button_tv -> Player.Action.SEE
                R.id.act_patti_game_pack_op_tv -> Player.Action.PACKED
                R.id.act_patti_game_chaal_or_blind_action_tv -> {
                    calculateRoundAmount(player)
                    Player.Action.CHAAL
                }
                R.id.act_patti_game_show_op_tv -> {
                    calculateRoundAmount(player)
                    Player.Action.SHOW
                }
                else -> null
            }

            action?.let { playerAction ->
                player.action = playerAction
                sendPlayerAction(player)
                if (playerAction != Player.Action.SEE) {
                    getAvatarViewOf(player).cancelAnimations()
                }
            }
        }

        when (clickView.id) {
            R.id.act_patti_game_exit_btn -> onBackPressed()
            R.id.act_patti_game_rule_btn -> deskLimitInfo?.let { deskLimit ->
                // 显示规则弹窗
                DialogUtil.showPattiLimitTipsDialog(
                    this,
                    productCode,
                    deskLimit,
                    true,
                    {}
                )
            }

            R.id.act_patti_game_minus_btn -> setChipOperateMode(false)
            R.id.act_patti_game_add_btn -> setChipOperateMode(true)
            R.id.act_patti_game_settings_btn -> drawerLayout.openDrawer(GravityCompat.END)
            R.id.layout_game_menu_back_ib -> drawerLayout.closeDrawer(GravityCompat.END)
            R.id.layout_game_background_sound_tv -> {
                backgroundSoundOn = !menuBackgroundSoundTv.isSelected
                AppDataCache.setTpGameBackgroundSoundOn(backgroundSoundOn)
                menuBackgroundSoundTv.isSelected = backgroundSoundOn
                if (backgroundSoundOn) {
                    playBackground()
                } else {
                    backgroundPlayer?.takeIf { it.isPlaying }?.pause()
                }
            }

            R.id.layout_game_sound_effect_tv -> {
                gameSoundOn = !menuGameSoundTv.isSelected
                AppDataCache.setTpGameSoundOn(gameSoundOn)
                menuGameSoundTv.isSelected = gameSoundOn
            }
        }
    }

    override fun onBackPressed() {
        if (gameInProgress) {
            // 显示退出确认弹窗
            DialogUtil.showTwoButtonAlert(
                this,
                getString(R.string.act_teen_patti_dialog_exit_tip),
                confirmClick = { super.onBackPressed() },
                cancelClick = { /* 用户选择留在游戏，不执行任何操作 */ }
            )
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        playBackground()
        super.onResume()
    }

    override fun onPause() {
        backgroundPlayer?.takeIf { it.isPlaying }?.let {
            it.pause()
        }
        super.onPause()
    }

    override fun isPullRefreshEnabled(): Boolean {
        return false
    }

    override fun onDestroy() {
        actionAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        soundPool?.release()
        soundPool = null
        backgroundPlayer?.release()
        backgroundPlayer = null
        animateDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        cancelAllPlayerAnimations()
        super.onDestroy()
    }

    override fun showDeskLimit(gameDeskLimitInfo: GameDeskLimitInfo) {
        this.deskLimitInfo = gameDeskLimitInfo
        // 显示限红信息，关闭后开始新一局的倒计时
        deskLimitInfo?.let { deskLimit ->
            DialogUtil.showPattiLimitTipsDialog(
                this,
                productCode,
                deskLimit,
                false,
                { _ -> initPlayersInfoBeforeNewGame() }
            )
        }
    }

    private fun cancelAllPlayerAnimations() {
        players?.forEach {
            getAvatarViewOf(it).cancelAnimations()
        }
    }

    override fun showRoundInfo(roundGame: RoundGameInfo) {
        gameInProgress = true
        // 获取本局余额
        queryBalance()
        sequenceIndex = roundGame.startSequenceIndex
        this.roundGameInfo = roundGame
        val currentActionPlayers = players
        val playerPositions = seatPositions
        if (currentActionPlayers != null && playerPositions != null) {
            beautyPokerDealerView.post(
                StartNewGameRunnable(
                    this,
                    playerPositions,
                    beautyPokerDealerView,
                    currentActionPlayers
                )
            )
        }
    }

    override fun onGameBalance(queryGoldCoinResult: QueryGameBalanceResult) {
        setBalanceText(queryGoldCoinResult.balance)
    }

    override fun onBalance(responseData: QueryBalance) {
        setBalanceText(responseData.showBalanceText())
    }

    override fun showGameStatus(
        gameStatusInfo: TpGameStatusInfo,
        playersStatus: List<Player>,
        curActionPlayer: Player
    ) {
        // 只在有提示信息时显示通知提示
        val tips = gameStatusInfo.limitAmountTips
        if (!tips.isNullOrEmpty()) {
            fakeToast(tips, 3000) // 固定显示3秒
        }
        players?.let { currentPlayers ->
            // 根据昵称匹配本地玩家
            for (player in playersStatus) {
                currentPlayers.find { it.nickname == player.nickname }?.let { local ->
                    player.position = local.position
                    player.syncStatusLocalPlayers(local)
                }
            }
        }
        if (gameStatusInfo.isGameOver) {
            val shouldShowAllPoker =
                curActionPlayer.action == Player.Action.SHOW ||
                        gameStatusInfo.isBeyondPotLimit
            if (shouldShowAllPoker) {
                for (player in playersStatus) {
                    val seeActionView = seeActionViewsMap[player.position] ?: continue
                    Timber.tag(className)
                        .e(
                            "showPlayersPoker = [%s pokers = %s  name= %s]",
                            player.position,
                            player.pokers,
                            player.nickname
                        )
                    showPlayerPokers(player)
                    if (player.isCurrentUser()) {
                        seeActionView.visibility = View.GONE
                    } else {
                        val otherSeenTextView =
                            seeActionView.findViewById<View>(R.id.layout_other_seen_state_tv)
                        otherSeenTextView.visibility = View.VISIBLE
                    }
                }
            }
            animateOperationPanel(false)
            // 截止停止所有头像动画
            cancelAllPlayerAnimations()
            playersStatus.find { it.isWinner() }?.let { winner ->
                val currentPlayers = players ?: return@let
                currentPlayers.find { it.nickname == winner.nickname }?.let {
                    getAvatarViewOf(it).let { avatarView ->
                        avatarView.showWinner()
                        avatarView.post(BetAmountFlyAnimator(avatarView, this))
                    }
                }
                if (winner.isCurrentUser()) {
                    seeActionViewsMap[winner.position]?.visibility = View.GONE
                    showPlayerPokers(winner)
                    play(playSoundId[1])
                    // 如果是当前用户赢了，更新余额
                    queryBalance()
                }
                // 本局结束后准备下一局
                lifecycleScope.launchWhenCreated {
                    initPlayersInfoBeforeNewGame()
                }
            }
            gameInProgress = false
        }
        if (curActionPlayer.isCurrentUser() && curActionPlayer.action != Player.Action.SEE) {
            queryBalance()
        }
    }

    override fun showGameAction(
        actionResponse: TpGameActionResponse,
        curActionPlayer: Player
    ) {
        val action = curActionPlayer.action ?: return
        sequenceIndex = actionResponse.nextSequenceIndex
        when (action) {
            Player.Action.PACKED -> {
                getAvatarViewOf(curActionPlayer).showQuitIcon()
                val pokers = getPokerViews(curActionPlayer.position, 3)
                val operationPanel = seeActionViewsMap[curActionPlayer.position]
                pokers.forEach {
                    animateViewCreatorParent.removeView(it)
                }
                animateViewCreatorParent.removeView(operationPanel)
                startCountdownUnlessDone(actionResponse.isGameOver)
            }

            Player.Action.CHAAL -> {
                animateBetChip(
                    curActionPlayer,
                    intArrayOf(
                        betAmountLayout.x.toInt(),
                        betAmountLayout.y.toInt()
                    ), curActionPlayer.curRoundAmount
                )
                startCountdownUnlessDone(actionResponse.isGameOver)
            }

            Player.Action.SEE -> {
                curActionPlayer.pokerStatus = Player.PokerStatus.SEEN
                curActionPlayer.pokers = actionResponse.pokers ?: ""
                updatePlayerBetLabel(curActionPlayer)
                val position = curActionPlayer.position
                val isCurrentPlayer = curActionPlayer.isCurrentUser()
                val operationPanel = seeActionViewsMap[position] ?: return
                if (isCurrentPlayer) {
                    operationPanel.visibility = View.GONE
                    showPlayerPokers(curActionPlayer)
                } else {
                    val otherSeenTextView =
                        operationPanel.findViewById<View>(R.id.layout_other_seen_state_tv)
                    otherSeenTextView.visibility = View.VISIBLE
                }

                // 更新showOperateTv的可用状态
                showOperateTv.isEnabled = canShowdown()
            }

            else -> {}
        }
        roundGameInfo?.let { roundGameInfo ->
            roundGameInfo.deskId?.let { deskId ->
                presenter.requestGameStatus(
                    deskId,
                    UserSession.getUserId(),
                    curActionPlayer
                )
            }
        }
    }

    /**
     * 检查是否可以出现Show选项
     * 未弃牌玩家为2人，或所有未弃牌玩家都已看牌时可以Show
     */
    private fun canShowdown(): Boolean {
        val playerList = players ?: return false

        // 如果总玩家数少于2人，不能showdown
        if (playerList.size < 2) return false
        // 获取未弃牌的玩家
        val notPackedPlayers = playerList.filter { it.action != Player.Action.PACKED }
        // 如果未弃牌玩家是2人，无论是否看牌都可以show
        return when {
            notPackedPlayers.size == 2 -> true

            notPackedPlayers.isEmpty() -> true

            else -> {
                // 如果超过2人未弃牌，所有未弃牌的玩家都必须已看牌
                notPackedPlayers.all { it.hadSeenPoker() }
            }
        }
    }

    override fun isActive() = false

    private fun countdownTimeToOperate() {
        val currentPlayers = players
        if (currentPlayers.isNullOrEmpty()) {
            return
        }
        if (!gameInProgress) {
            return
        }
        val playerCount = currentPlayers.size
        val interval = playerCount
        val curSeq = sequenceIndex
        val prePlayer = getPlayerAt((curSeq - 1) % interval)
        if (prePlayer != null) {
            if (prePlayer.action == Player.Action.PACKED) {
                Timber.tag(className).e("skip packed player!!!  ")
                startCountdownUnlessDone(false)
            } else {
                val seeCountRange = 1..5
                var seeCount = random.nextInt(15) + 1
                if (Math.random() <= 0.7) {
                    seeCount = seeCountRange.random()
                }
                if (prePlayer !is Robot) {
                    seeCount = 0
                }
                val playerAvatarView = getAvatarViewOf(prePlayer)
                playerAvatarView.startCountDown(
                    15,
                    seeCount,
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            val isCurrentUser = prePlayer.isCurrentUser()
                            animateOperationPanel(isCurrentUser)
                            updatePlayerBetLabel(prePlayer)
                            if (prePlayer.isForceSee(roundGameInfo?.getCompareMaxBlindCount() ?: 0)) {
                                prePlayer.action = Player.Action.SEE
                                sendPlayerAction(prePlayer)
                            } else {
                                val others = players?.filter { player ->
                                    !player.isCurrentUser() && !player.hadSeenPoker() && !player.isPacked()
                                }
                                others?.randomOrNull()?.let { other ->
                                    if (random.nextInt(2) == 1) {
                                        other.action = Player.Action.SEE
                                        sendPlayerAction(other)
                                    }
                                }
                            }
                            if (isCurrentUser) {
                                showOperateTv.isEnabled = canShowdown()
                                timeWarningPlayed = false
                            }
                        }
                    },
                    { isAnimationDone: Boolean, _: PlayerAvatarView ->
                        val compareMaxRoundCount = roundGameInfo?.getCompareMaxRoundCount() ?: 0
                        if (isAnimationDone) {
                            val info = roundGameInfo
                            if (info != null && info.isKeepWinIndex(curSeq)) {
                                //模拟机器人出牌
                                if (prePlayer is Robot) {
                                    val canShow =
                                        canShowdown() && prePlayer.isForceShow(compareMaxRoundCount)
                                    prePlayer.action = if (canShow) Player.Action.SHOW else Player.Action.CHAAL
                                    sendPlayerAction(prePlayer)
                                    Timber.tag(className)
                                        .e("robot timeout action: " + prePlayer.action)
                                }
                            } else {
                                prePlayer.action = Player.Action.PACKED
                                prePlayer.setPackedLocal()
                                sendPlayerAction(prePlayer)
                            }
                        } else {
                            val canShow = canShowdown()
                            if (prePlayer is Robot) {
                                if (roundGameInfo?.isKeepWinIndex(curSeq) == true) {
                                    prePlayer.action = (
                                        if (canShow && prePlayer.isForceShow(compareMaxRoundCount)) Player.Action.SHOW
                                        else Player.Action.CHAAL
                                    )
                                } else if (roundGameInfo?.isPackedIndex(curSeq) == true) {
                                    prePlayer.action = Player.Action.PACKED
                                    prePlayer.setPackedLocal()
                                } else {
                                    val action: Player.Action?
                                    if (canShow && prePlayer.isForceShow(compareMaxRoundCount)) {
                                        action = Player.Action.SHOW
                                        prePlayer.action = action
                                    } else {
                                        action = prePlayer.randomGenerateAction(canShow)
                                    }
                                    if (action == Player.Action.CHAAL || action == Player.Action.SHOW) {
                                        if (!chipDoubled) {
                                            chipDoubled = random.nextInt(2) == 1
                                        }
                                        updatePlayerBetLabel(prePlayer)
                                    }
                                }
                                val packed = prePlayer.action == Player.Action.PACKED
                                if (packed) {
                                    val seeActionView = seeActionViewsMap[prePlayer.position]
                                    if (seeActionView != null) {
                                        prePlayer.pokerStatus = Player.PokerStatus.SEEN
                                        updatePlayerBetLabel(prePlayer)
                                        seeActionView.findViewById<View>(R.id.layout_other_seen_state_tv).visibility =
                                            View.VISIBLE
                                    }
                                    prePlayer.setPackedLocal()
                                }
                                // 弃牌时延迟发送，让亮牌状态先显示出来
                                val delayTimeMs = if (packed) 500L else 0L
                                Timber.tag(className).e(
                                    "robot random action: " + prePlayer.action +
                                            ",delayTimeMs = " + delayTimeMs
                                )
                                getMainHandler().postDelayed({ sendPlayerAction(prePlayer) }, delayTimeMs)
                            }
                        }
                    },
                    { progress: Float ->
                        // 在15秒进度达到80%时播放提示音效（只播放一次）
                        if (prePlayer.isCurrentUser() && progress >= 0.8f && !timeWarningPlayed) {
                            play(playSoundId[3])
                            timeWarningPlayed = true
                        }
                    }
                )
            }
        }
    }

    fun getPlayerAt(position: Int): Player? {
        return this.players?.let {
            if (position < 0 || position > it.size - 1) {
                null
            } else {
                it[position]
            }
        }
    }

    private fun calculateRoundAmount(prePlayer: Player) {
        var bootAmount = bootAmount
        if (chipDoubled) {
            bootAmount *= 2
        }
        if (prePlayer.hadSeenPoker()) {
            bootAmount *= 2
        }
        prePlayer.curRoundAmount = bootAmount
    }

    fun updateBetAmount(amount: Double) {
        val decimal = BigDecimal(betAmount.toString()).add(BigDecimal(amount.toString()))
        betAmount = decimal.toDouble()
        betAmountLabelTv.text =
            if (betAmount == 0.0) "" else formatAmount(betAmount).amountAppendCurrency(this)
    }

    private fun setChipOperateMode(isDouble: Boolean) {
        val currentPlayer = getCurrentUserPlayer() ?: return
        this.chipDoubled = isDouble
        // 更新加减按钮的可用状态
        minusChipOperateIBtn.isEnabled = chipDoubled
        increaseChipOperateIBtn.isEnabled = !chipDoubled
        updatePlayerBetLabel(currentPlayer)
    }

    private fun setBalanceText(state: String) {
        balanceTv.text = getString(R.string.balance_with_rupee_placeholder, state)
    }

    private fun getCurrentUserPlayer(): Player? {
        val currentPlayers = players ?: return null
        return currentPlayers.find { it.isCurrentUser() }
    }

    private fun startCountdownUnlessDone(gameOver: Boolean) {
        if (gameOver) {
            return
        }
        countdownTimeToOperate()
    }

    fun getAvatarViewByPosition(position: Player.Position): PlayerAvatarView {
        return when (position) {
            Player.Position.LEFT_TOP -> playerLeftTopAnchorView
            Player.Position.LEFT_BOTTOM -> playerLeftBottomAnchorView
            Player.Position.CENTER -> playerMeAnimateAnchorView
            Player.Position.RIGHT_BOTTOM -> playerRightBottomAnchorView
            Player.Position.RIGHT_TOP -> playerRightTopAnchorView
        }
    }

    fun getAvatarViewOf(player: Player) = getAvatarViewByPosition(player.position)

    private fun showPlayerPokers(player: Player) {
        val pokerViews = getPokerViews(player.position, 3)
        player.getPokerList().forEachIndexed { index, poker ->
            val drawable = PokerRes.getCardResId(poker)
            pokerViews.getOrNull(index)?.run {
                setImageResource(drawable)
            }
        }
    }

    private fun getPokerViews(position: Player.Position, count: Int): List<ImageView> {
        val positions = seatPositions ?: return emptyList()
        if (positions.size > 1) {
            positions.sortWith(PositionSequenceComparator2())
        }
        val index = positions.indexOf(position)
        val views = mutableListOf<ImageView>()
        for (i in 0 until count) {
            val realIndex = index + i * positions.size
            if (realIndex < 0 || realIndex >= pokerViews.size) {
                Timber.tag(className)
                    .e("get Poker view error,[position:%s,index:%d]", position, realIndex)
            } else {
                views.add(pokerViews[realIndex])
            }
        }
        return views
    }

    private fun updatePlayerBetLabel(player: Player) {
        val resId =
            if (player.hadSeenPoker()) R.string.act_teen_patti_chaal_amount_ph else R.string.act_teen_patti_blind_amount_ph

        calculateRoundAmount(player)
        val formatAmount = formatAmount(player.curRoundAmount)
        if (player.isCurrentUser()) {
            val beforeActionTv = chaalOrBlindActionTv
            beforeActionTv.text = getString(resId, formatAmount)
        } else {
            val operationPanel = seeActionViewsMap[player.position]
            operationPanel?.run {
                val otherBlindOrBetAmountTv =
                    findViewById<TextView>(R.id.layout_other_see_or_blind_amount_tv)
                otherBlindOrBetAmountTv.text = getString(resId, formatAmount)
            }
        }
    }

    private fun initPlayersInfoBeforeNewGame(seconds: Long = 5) {
        val tipTv = timeToStartTipTv
        tipTv.visibility = View.VISIBLE
        if (animateViewCreatorParent.childCount > 0) {
            animateViewCreatorParent.removeAllViews()
        }
        betAmountLabelTv.setTextColor(getColor(this, R.color.white))
        betAmountLabelTv.text = ""
        betAmountLayout.findViewById<View>(R.id.layout_toast_icon_left).visibility = View.VISIBLE
        betAmountLayout.visibility = View.GONE

        val currentPlayers = players
        val newPlayers: Array<Player>
        if (currentPlayers != null) {
            val usedPositions = currentPlayers.map { it.position }
            var emptyPositions = allPositions.filter { !usedPositions.contains(it) }.toMutableList()
            if (emptyPositions.isEmpty()) {
                emptyPositions = nonCenterPositions.toMutableList()
            }
            val usedNicknames = currentPlayers.map { it.nickname }
            val usedHeadIcons = currentPlayers.map { it.headIconRes }
            val nicknames = AppDataCache.getPlayerNameList()
                .filterNot { usedNicknames.contains(it) }.toMutableList()
            val headIcons = headIconResIds.filterNot { usedHeadIcons.contains(it) }.toMutableList()
            val position = emptyPositions.removeAt(random.nextInt(emptyPositions.size))
            val playerList = currentPlayers.toMutableList()
            // 2~4人时随机加入一个机器人
            if (currentPlayers.size in 2..4 && random.nextInt(2) == 1) {
                val robot = Robot(position)
                robot.nickname = nicknames.removeAt(random.nextInt(nicknames.size))
                robot.curRoundAmount = bootAmount
                robot.headIconRes = headIcons.removeAt(random.nextInt(headIcons.size))
                playerList.add(robot)
            }
            playerList.forEach { it.resetFieldsExceptNameAndIcon() }
            newPlayers = playerList.toTypedArray()
        } else {
            val nicknames = AppDataCache.getPlayerNameList().toMutableList()
            val headIcons = headIconResIds.toMutableList()
            val positions = nonCenterPositions.toMutableList()
            val playerCount = random.nextInt(4) + 2
            var myHeadIconRes = AppDataCache.getUserChipAmount()
            if (myHeadIconRes == -1) {
                myHeadIconRes = R.drawable.ic_head_def
            }
            newPlayers = Array(playerCount) { index ->
                // 最后一位是当前用户，其余为机器人
                if (index == playerCount - 1) {
                    Player(Player.Position.CENTER).apply {
                        nickname = "[iuserid]"
                        curRoundAmount = bootAmount
                        headIconRes = myHeadIconRes
                    }
                } else {
                    val position = positions.removeAt(random.nextInt(positions.size))
                    Robot(position).apply {
                        nickname = nicknames.removeAt(random.nextInt(nicknames.size))
                        curRoundAmount = bootAmount
                        headIconRes = headIcons.removeAt(random.nextInt(headIcons.size))
                    }
                }
            }
        }
        newPlayers.sortWith(PlayerPositionComparator())
        for (player in newPlayers) {
            Timber.tag(className).e("startNewGame: player = $player")
            getAvatarViewByPosition(player.position)
                .showPlayerState(player.getShowNickname(), player.headIconRes)
        }
        players = newPlayers
        seatPositions = newPlayers.map { it.position }.toTypedArray()
        allPositions.filter { !seatPositions!!.contains(it) }.forEach {
            getAvatarViewByPosition(it).showInviteState {
                PlayerInvitationHelper.openInvitationDialog(this, productCode, gameSourceInput = "1")
            }
        }
        animateDisposable = countdown(seconds, TeenPattiRoundCallback(this, tipTv))
    }

    fun fakeToast(
        content: CharSequence,
        duration: Long = 500,
        color: Int = getColor(this, R.color.yellow_f0b016)
    ) {
        val tipTv = timeToStartTipTv
        val originalColor = tipTv.currentTextColor
        tipTv.visibility = View.VISIBLE
        tipTv.text = content
        tipTv.setTextColor(color)
        tipTv.handler.postDelayed({
            tipTv.setTextColor(originalColor)
        }, duration)
    }

    private fun animateOperationPanel(isShow: Boolean) {
        val anchorAnimateView = findViewById<ImageView>(R.id.act_patti_game_operation_panel_bg_iv)
        val showY: Float = anchorAnimateView.bottom.toFloat() - anchorAnimateView.height
        val hideY: Float = anchorAnimateView.bottom.toFloat()
        val endY = if (isShow) showY else hideY
        val startY = if (isShow) hideY else showY
        anchorAnimateView.y = startY
        val animate = anchorAnimateView.animate()
        animate.y(endY)
        animate.withEndAction {
            actionPanelViews.visibility = if (isShow) View.VISIBLE else View.GONE
            // 根据chipDoubled状态更新加减按钮的可用状态
            if (!chipDoubled) {
                minusChipOperateIBtn.isEnabled = false
                increaseChipOperateIBtn.isEnabled = true
            } else {
                minusChipOperateIBtn.isEnabled = false
                increaseChipOperateIBtn.isEnabled = false
            }
        }
        animate.duration = 100
        animate.start()
    }

    private fun sendPlayerAction(player: Player) {
        val action = player.action ?: return
        val curRoundGameInfo = roundGameInfo ?: return
        val players = players ?: return
        val sequence = players.indexOf(player) + 1
        val deskId = curRoundGameInfo.deskId
        when (action) {
            Player.Action.PACKED -> {
                presenter.sendAction(deskId, sequence, player)
            }

            Player.Action.SHOW -> {
                presenter.performBet(deskId, sequence, player.curRoundAmount, player, 1)
            }

            Player.Action.CHAAL -> {
                presenter.performBet(
                    deskId,
                    sequence,
                    player.curRoundAmount,
                    player,
                    null
                )
            }

            Player.Action.SEE -> {
                presenter.performAction(deskId, sequence, player)
            }

            else -> {}
        }
    }

    fun animateDealCards(positions: Array<Player.Position>, pokerCount: Int) {
        val animatorSet = mutableListOf<Animator>()
        val angleStep = abs(-10f)
        if (positions.size > 1) {
            positions.sortWith(PositionSequenceComparator())
        }
        var initialRotation = -10f
        var pokerIndex = 0
        for (i in 0 until pokerCount) {
            val rotationPropertyValuesHolder = PropertyValuesHolder.ofFloat(
                "rotation",
                0f,
                360 * 3.toFloat() + initialRotation
            )
            initialRotation += angleStep
            positions.forEach { position ->
                val avatarIconView = getAvatarViewByPosition(position).avatarIconView
                val animatePokerView = pokerViews[pokerIndex++]
                val pokerWidth = pokerWidth
                val pokerHeight = pokerHeight
                val avatarIconLocation = IntArray(2)
                avatarIconView.getLocationOnScreen(avatarIconLocation)
                val avatarX = avatarIconLocation[0]
                var translationY = avatarIconLocation[1]
                val targetX = TargetViewXYFunction(position, avatarIconView, avatarX, pokerWidth)
                val initLayoutParams = animatePokerView.layoutParams as ViewGroup.MarginLayoutParams
                val xPropertyValuesHolder = PropertyValuesHolder.ofFloat(
                    "x", initLayoutParams.leftMargin.toFloat(),
                    targetX(i)
                )
                val endMargin = if (i == 1) (-5F).dpToPx() else 0F
                if (position == Player.Position.CENTER) {
                    translationY = translationY - pokerHeight - avatarIconView.height / 2
                }
                val yPropertyValuesHolder = PropertyValuesHolder.ofFloat(
                    "y", initLayoutParams.topMargin.toFloat(),
                    translationY + endMargin
                )
                val objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    animatePokerView,
                    xPropertyValuesHolder,
                    yPropertyValuesHolder,
                    rotationPropertyValuesHolder
                )
                objectAnimator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        //播放发牌音效
                        play(playSoundId[0])
                        animatePokerView.post(
                            ResizeImageRunnable(
                                animatePokerView,
                                position != Player.Position.CENTER
                            )
                        )
                    }
                })
                objectAnimator.duration = 200L
                objectAnimator.interpolator = LinearInterpolator()
                animatorSet.add(objectAnimator)
            }
        }

        val playAnimator = AnimatorSet()
        playAnimator.playSequentially(animatorSet)
        playAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                val parent = animateViewCreatorParent
                for (position in positions) {
                    val seeActionView = seeActionViewsMap[position] ?: continue
                    if (parent.indexOfChild(seeActionView) != -1) {
                        parent.removeView(seeActionView)
                    }
                    val pokerViews = getPokerViews(position, pokerCount)
                    if (position == Player.Position.CENTER) {
                        val pokerView = pokerViews.last()
                        val button = seeActionView.findViewById<TextView>(R.id.layout_see_button_tv)
                        button.setOnClickListener(this@ForecastFunction3Activity)
                        val params = ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        params.leftMargin =
                            8.dpToPxInt() + pokerView.x.toInt()
                        params.topMargin =
                            pokerView.y.toInt() + (pokerHeight / 3F).toInt()
                        parent.addView(seeActionView, params)
                    } else {
                        val pokerView = pokerViews.last()
                        val params = ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        parent.addView(seeActionView, params)
                        val otherSeenStateTv =
                            seeActionView.findViewById<TextView>(R.id.layout_other_seen_state_tv)
                        otherSeenStateTv.apply {
                            post(
                                ForecastIconPositioner(
                                    this@ForecastFunction3Activity,
                                    seeActionView,
                                    pokerView
                                )
                            )
                            visibility = View.INVISIBLE
                        }
                    }
                }
                countdownTimeToOperate()
            }
        })
        playAnimator.start()
        actionAnimator = playAnimator
    }

    fun disposeStartCountdown() {
        animateDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    fun playBackground() {
        if (!isSilentMode() && AppDataCache.isTpGameBackgroundSoundOn()) {
            lifecycleScope.launchWhenCreated {
                backgroundPlayer?.start()
            }
        }
    }

    private fun hideSystemUi() {
        BarUtils.setStatusBarVisibility(this, false)
        BarUtils.setNavBarVisibility(this, false)
    }

    private fun isActivityActive() = !isSilentMode()

    fun play(
        soundId: Int,
        loop: Boolean = false
    ): Int {
        var streamId = 0
        if (isActivityActive() && AppDataCache.isTpGameSoundOn()) {
            lifecycleScope.launchWhenCreated {
                streamId = soundPool?.play(soundId, 1F, 1F, 1, if (loop) -1 else 0, 1F) ?: 0
            }
        }
        return streamId
    }

    private fun queryBalance() {
        presenter.refreshBalance()
    }

    fun animateBetChip(player: Player, endLocation: IntArray, betAmount: Double) {
        val playerViewMapKey = player.position
        val pokerBetAmountLayout = playerBetAmountLayoutMap[playerViewMapKey] ?: return
        pokerBetAmountLayout.visibility = View.VISIBLE
        val betAmountToastTv = pokerBetAmountLayout.findViewById<TextView>(R.id.layout_toast_msg_tv)
        betAmountToastTv.text = formatAmount(betAmount)
        val originalPokerBetAmountLayoutX = pokerBetAmountLayout.x
        val originalPokerBetAmountLayoutY = pokerBetAmountLayout.y
        pokerBetAmountLayout.animate().setDuration(700).x(endLocation[0].toFloat())
            .y(endLocation[1].toFloat())
            .withEndAction(
                HideViewRunnable(
                    pokerBetAmountLayout,
                    originalPokerBetAmountLayoutX,
                    originalPokerBetAmountLayoutY,
                    this, endLocation, betAmount
                )
            )
            .withStartAction(
                PlaySoundRunnable(
                    pokerBetAmountLayout,
                    originalPokerBetAmountLayoutX,
                    originalPokerBetAmountLayoutY,
                    this, endLocation, betAmount
                )
            )
            .start()
    }

    fun formatAmount(amount: Double): String {
        return JSONObject.numberToString(amount)
    }
}
