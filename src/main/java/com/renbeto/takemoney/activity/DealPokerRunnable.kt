/*
 * Animates dealing cards from fromView into the activity's card slots once the activity is
 * resumed. Each card id gets a new card-back ImageView, placed at the bottom centre of fromView
 * inside the animation container and added to dealtPokerViews, plus a 500 ms move, spin and scale
 * animator with a CardFlipAnimatorListener. The animators run one after another in an AnimatorSet
 * that starts after 50 ms, reports to a DealAnimationListener and is kept as operationAnimatorSet.
 */
package com.renbeto.takemoney.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.lifecycleScope

import app.settings.dpToPx
import app.settings.dpToPxInt
import app.takemoney.listeners.CardFlipAnimatorListener

import util.ext.ImageLoader

import com.renbeto.common.entity.GameABResponsePlayer
import com.renbeto.common.entity.GameABStatusInfo

class DealPokerRunnable(
    private val activity: LuckyCardsActivity,
    private val fromView: ImageView,
    private val statusInfo: GameABStatusInfo?,
    private val winners: List<GameABResponsePlayer>?,
    private val cardIds: IntArray) : Runnable {

    // 从 卡槽view出牌
    override fun run() {
        // The block waits until the activity is resumed before it reads view positions and adds
        // views.
        activity.lifecycleScope.launchWhenResumed {
            // 发牌起点，图片底部的中心
            val start = IntArray(2)
            // The start point is fromView's bottom centre in its x/y coordinates; for example
            // x=100, width=60, y=200, height=80 gives (130, 280).
            start[0] = fromView.width / 2 + fromView.x.toInt()
            start[1] = fromView.height + fromView.y.toInt()
            // 动画容器 与参与动画view cache
            val animateContainer = activity.animateContainer
            val animateViewCache = activity.dealtPokerViews
            // dp size -> px size
            val cardWidth = 20.dpToPxInt()
            val cardHeight = 27.dpToPxInt()
            // A null statusInfo is treated as not over.
            val gameOver = statusInfo?.isGameOver() ?: false
            // copy需要发的poker
            val dealCards = cardIds.toMutableList()
            // 移除上一轮留下的 last_poker 背面牌
            animateViewCache.forEach {
                // Only the tagged trailing back card from an earlier deal is taken out of the
                // container; it remains in the cache list.
                if (it.getTag(-1) == "last_poker")
                    animateContainer.removeView(it)
            }
            // 还没有结束时, 添加一张 背面的牌
            if (!gameOver)
                // -1 marks a face-down card that stays at the start point until the next deal.
                dealCards.add(-1)
            // 逐卡Animator add to this
            val runningAnimators = ArrayList<Animator>()
            // cardID is the index and cardId is the card value; the index picks the target slot.
            for ((cardID, cardId) in dealCards.withIndex()) {
                // 动画容器添加 背面卡牌
                val view = ImageView(activity)
                ImageLoader.loadImage(activity, "ic_card_backpicture", view)
                // 卡牌layout 添加到起点
                val viewLayoutParams = ViewGroup.MarginLayoutParams(cardWidth, cardHeight)
                viewLayoutParams.leftMargin = start[0] - cardWidth / 2
                viewLayoutParams.topMargin = start[1]
                view.layoutParams = viewLayoutParams
                // Index 0 puts each new card beneath the container's existing children.
                animateContainer.addView(view, 0)
                animateViewCache.add(view)
                // 没有状态信息时 发到中间
                // 否则 偶数张发到 b, 奇数张发到 a
                val toView = when {
                    statusInfo == null -> activity.centerPokerView
                    // Targets alternate by index: 0 goes to B, 1 to A, 2 to B.
                    cardID % 2 == 0 -> activity.positionBPokerView
                    else -> activity.positionAPokerView
                }
                if (cardId == -1) {
                    // 末尾的背面牌 只打标记 不做动画
                    view.setTag(-1, "last_poker")
                } else {
                    val fromX = viewLayoutParams.leftMargin.toFloat()
                    val fromY = viewLayoutParams.topMargin.toFloat()
                    val padding = 2.5f.dpToPx().toInt()
                    // 牌动画
                    val keyframe1 = PropertyValuesHolder.ofFloat("x", fromX, toView.x + padding)
                    val keyframe2 = PropertyValuesHolder.ofFloat("y", fromY, toView.y + padding)
                    val keyframe3 = PropertyValuesHolder.ofFloat("rotation", 0f, 360f)
                    // The scale ends at the target slot's size, so a slot twice the card's width
                    // ends at scaleX 2.
                    val keyframe5 = PropertyValuesHolder.ofFloat("scaleX", toView.width.toFloat() / viewLayoutParams.width)
                    val keyframe6 = PropertyValuesHolder.ofFloat("scaleY", toView.height.toFloat() / viewLayoutParams.height)
                    // 牌动画 获取
                    val animator = ObjectAnimator.ofPropertyValuesHolder(view, keyframe1, keyframe2, keyframe3, keyframe5, keyframe6)
                    animator.addListener(CardFlipAnimatorListener(cardId, view, toView, padding))
                    // Played in sequence, n cards take about n × 500 ms after the 50 ms delay; for
                    // example 4 cards take about 2050 ms.
                    animator.duration = 500
                    // animator add to Animators
                    runningAnimators.add(animator)
                }
            }
            val dealCardsAnimatorSet = AnimatorSet()
            dealCardsAnimatorSet.playSequentially(runningAnimators)
            dealCardsAnimatorSet.addListener(
                LuckyCardsActivity.DealAnimationListener(
                    activity, activity.flyChipViews, gameOver, winners, statusInfo))
            dealCardsAnimatorSet.startDelay = 50
            dealCardsAnimatorSet.start()
            activity.operationAnimatorSet = dealCardsAnimatorSet
        }
    }

}
