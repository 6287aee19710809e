package com.renbeto.takemoney.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.lifecycle.lifecycleScope

import app.util.AppDataCache
import app.settings.UtilsKt
import app.takemoney.listeners.HideViewRunnable

import com.renbeto.common.entity.GameABOrderItem
import com.renbeto.common.entity.GameABResponsePlayer
import com.renbeto.common.entity.GameABStatusInfo
import com.renbeto.common.entity.Player

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.delay

class LuckyCardsActivity {

    internal class OperatePanelVisibilityAction(
        private val activity: LuckyCardsActivity,
        private val visible: Boolean
    ) : Function0<Unit> {
        /**
         * INVISIBLE hides the panel but keeps its layout space, so nearby views don't shift.
         */
        fun applyVisibility() {
            activity.actionPanelViews.visibility =
                if (visible) View.VISIBLE else View.INVISIBLE
        }

        override fun invoke() {
            applyVisibility()
        }
    }

    internal class PanelVisibilityRunner(
        alpha: Float,
        DURATION: Float,
        private val action: LuckyCardsActivity.OperatePanelVisibilityAction
    ) : Runnable {
        /**
         * The alpha and DURATION arguments are not used. Running this only applies the stored
         * visibility.
         */
        override fun run() {
            action.applyVisibility()
        }
    }

    private class ShareAction(private val activity: LuckyCardsActivity) : () -> Unit {
        override fun invoke() {
            val text = AppDataCache.shareText();
            UtilsKt.shareText(activity, text)
        }
    }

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

    internal class BuyAmountSelectedAction(
        private val activity: com.renbeto.takemoney.activity.LuckyCardsActivity,
        private val editTextRef: kotlin.jvm.internal.Ref.ObjectRef<*>,
        private val view: android.view.View,
        private val position: com.renbeto.common.entity.Player.Position
    ) : (Int) -> Unit {
        override fun invoke(amount: Int) {
            // The ref is read at call time, so it sees the EditText stored after this action was
            // built. A null or non-EditText element throws here.
            activity.handleChipClick(editTextRef.element as android.widget.EditText)
            activity.flyChipToPosition(view, position, amount.toDouble())
        }
    }

    internal class BuyAmountCancelAction(
        private val activity: LuckyCardsActivity,
        private val editTextRef: Ref.ObjectRef<*>
    ) : () -> Unit {
        override fun invoke() {
            activity.handleChipClick(editTextRef.element as EditText)
        }
    }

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
            // The translation targets are read from the refs when run() executes, not when the
            // animator is built.
            flyingView.animate()
                .withEndAction {
                    // The guard keeps the list free of duplicates if this chip view is added
                    // again.
                    if (!placedViews.contains(placedView)){
                        placedViews.add(placedView)
                    }
                    val orderItem = GameABOrderItem().apply {
                        gameType =
                            if (isTypeOne) 1 else 2 // isTypeOne==true:1号
                        // Each new item carries one more than the buyCount it is constructed with.
                        buyCount = buyCount+ 1
                        buyPrice = if (isRandomPrice) {
                            // 随机金额，实时计算金额
                            activity.deskLimitInfo?.let { configInfo ->
                                val min = configInfo.minBuyAmount_2.toInt()
                                val max = configInfo.maxBuyAmount_2.toInt()
                                // Draws an inclusive amount in [min, max]; for min 10 and max 50,
                                // nextInt(41) gives 0..40, so the price is 10..50. With no desk
                                // limit info the price falls back to 0.0.
                                val randomAmount = activity.random.nextInt(max - min + 1) + min
                                randomAmount.toDouble()
                            } ?: 0.0
                        } else fixedPrice  // 固定金额
                    }

                    activity.getOrdersFor(position).add(orderItem)
                    // In single mode the order is only recorded and the buttons are re-enabled. In
                    // continuous mode the bet is sent when the chip lands, using the running total
                    // for this position.
                    if (!isRandomPrice){ //单次
                        activity.setBetButtonsEnabled(true);  //单次可点击筹码按钮
                        activity.refreshOrders(activity.getPositionOrders(Player.Position.CENTER)) ;
                        //播放音效
                        activity.playSoundEffect(activity.playSoundId[1])
                        // Only single-mode chips are recorded as successful buys.
                        activity.buySuccessChipViews.add(placedView)
                    } else{ //连投，动画结束了筹码着地的时候投注
                        if (activity.players!=null) {
                            // This is -1 when no player sits at the position. That value is passed
                            // on to placeBet as is.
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
                // When showResult is false the listener does nothing at the end.
                if (showResult) {
                    activity.refreshBalance()
                    //清空所有订单
                    activity.positionOrders.clear()
                    activity.positionChipValues.clear()
                    activity.isFirstRoundBuyMap.clear()
                    winners?.let {
                        //播放结算动画
                        val view =
                            if (statusInfo!!.resultType == 2) activity.positionBPokerView else activity.positionAPokerView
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
                            override fun onAnimationStart(animation: Animator?) {
                                // Alpha is zeroed at start so the views don't show fully opaque
                                // before the first frame.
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
                                    activity.playSoundEffect(activity.playSoundId[0])
                                }

                                val chipViewsContainer = activity.chipViewsContainer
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
                                        // Winners are matched to seated players by nickname. A
                                        // winner with no match gets no avatar effect and no chips.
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
                                                    // This guards the index because repeatTime can reach
                                                    // the container size.
                                                    if (j < chipViewsContainer.size) {
                                                        val flyChipView = chipViewsContainer[j]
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
                                    // Only chips still attached to the animation container are
                                    // removed. The list is then emptied for the next round.
                                    if (animateContainer.indexOfChild(child) != -1) {
                                        animateContainer.removeView(child)
                                    }
                                }
                                chipViewsContainer.clear()
                                activity.refreshOrders(activity.getPositionOrders(Player.Position.CENTER));
                                activity.updateBetAmounts(
                                    emptyList(),
                                    showResult
                                )
                                // The coroutine suspends while the activity is below CREATED and
                                // is cancelled with the lifecycle, so the score update and round
                                // reset never run after destroy. The round resets 5 seconds after
                                // the settlement flash ends, 1000 ms plus 4000 ms.
                                activity.lifecycleScope.launchWhenCreated {
                                    delay(1000)

                                    val players = activity.players
                                    if (players != null) {
                                        //更新一下用户的得分信息
                                        for (betResultItem in it) {

                                            val userInfo =
                                                players.firstOrNull { it.nickname == betResultItem.playerName }
                                            // The win status is copied over by nickname. Players
                                            // with no result entry keep their old status.
                                            userInfo?.winStatus = betResultItem.winStatus
                                        }
                                        //如果有多个人，随机退出一个
                                        val leaveList: ArrayList<Player> = arrayListOf()
                                        // Candidates to leave are players who are neither the
                                        // current user nor a winner.
                                        for (betResultItem in players) {
                                            if (!betResultItem.isCurrentUser) {
                                                if (!betResultItem.isWinner) {
                                                    leaveList.add(betResultItem)
                                                }
                                            }
                                        }

                                        // At most one player leaves per round, only with two or
                                        // more candidates and then on a one-in-two draw.
                                        if (leaveList.size > 1 && activity.random.nextInt(2) ==1) {
                                            val exitBetUseItem = leaveList.random()
                                            val exitUserInfo =
                                                players.firstOrNull { it.nickname == exitBetUseItem.nickname }
                                            // Works on a copy. The copy is written back even when
                                            // no match is found, which then leaves the same
                                            // players.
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
                                    activity.resetRoundView()
                                }
                            }
                        })
                        animatorSet.duration = 500
                        animatorSet.start()
                    }
                }
            }
        }
    internal class RandomQuitPlayerAction(private val activity: LuckyCardsActivity) : (Player) -> Unit {
        override fun invoke(item: Player) {
            // The polling user and the current user are never removed. A null players array throws
            // on the next line.
            if (item.isPollingUser || item.isCurrentUser) return
            val players = mutableListOf(*activity.players!!)
            players.remove(item)
            activity.players = players.toTypedArray()
        }
    }

}
