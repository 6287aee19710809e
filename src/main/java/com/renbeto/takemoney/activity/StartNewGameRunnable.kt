/*
 * Sets up a new card round on ForecastFunction3Activity once that activity's lifecycle is at least
 * CREATED. It marks the first-hand player and builds see or blind labels per position. It places
 * hidden bet-amount views at each seat and either animates boot collection or sets the total
 * directly, then shows two toasts. Last, it replaces any leftover card views with a fresh
 * face-down stack at the bottom center of the given view and starts the deal animation. All state
 * lives in the activity's maps and lists, which are cleared before refilling so a rerun does not
 * duplicate views.
 */
package com.renbeto.takemoney.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import app.settings.dpToPxInt
import app.takemoney.listeners.SeatAnimationRunnable
import util.ext.ImageLoader

import com.crownvip88.pro.R
import com.renbeto.common.entity.Player

class StartNewGameRunnable(private val activity:ForecastFunction3Activity,
                           private val positions:Array<Player.Position>,
                           private val view: ImageView,
                           private val players:Array<Player>):Runnable{
    override fun run() {
        activity.lifecycleScope.launchWhenCreated {
            activity.run {

                players?.let { playerArray ->
                    roundGameInfo?.let {
                        // showDIndex is treated as one-based and wraps by player count, e.g.
                        // showDIndex 3 with 4 players gives seat index 2, and 5 with 4 gives 0.
                        val p = getPlayerAt((it.showDIndex-1)% playerArray.size)
                        p?.let {
                            getAvatarViewOf(it).showFirstHandFlag()
                        }
                    }

                }


                val rootViewGroup = animateViewCreatorParent
                seeActionViewsMap.clear()
                // 能否看牌标签生成
                positions.forEach {pos ->
                    if(pos == Player.Position.CENTER){
                        // The CENTER position gets the see button, and every other position gets a
                        // label with the formatted boot amount; these views are stored but not
                        // added to the parent here.
                        val  child = LayoutInflater.from(activity).inflate(R.layout.layout_teen_patti_see_button,rootViewGroup,false)
                        seeActionViewsMap[pos] = child
                    }else{
                        val child = LayoutInflater.from(activity).inflate(R.layout.layout_teen_patti_other_seen_state,rootViewGroup,false)
                        child.findViewById<TextView>(R.id.layout_other_see_or_blind_amount_tv).text =
                                getString(R.string.act_teen_patti_blind_amount_ph,formatAmount(bootAmount))
                        seeActionViewsMap[pos] = child
                    }
                }

                // 桌面点在筹码显示生成
                val animateViewParent = animateViewCreatorParent
                playerBetAmountLayoutMap.clear()
                positions.forEach { pos ->
                    val loc = IntArray(2)
                    // Each bet view starts at its avatar's on-screen coordinates and stays hidden
                    // until the round shows it.
                    getAvatarViewByPosition(pos).getLocationOnScreen(loc)
                    val child = LayoutInflater.from(this)
                            .inflate(R.layout.layout_custom_toast_view,animateViewParent,false)
                    child.x = loc[0].toFloat()
                    child.y = loc[1].toFloat()
                    child.visibility = View.GONE
                    playerBetAmountLayoutMap[pos] = child
                    animateViewParent.addView(child,ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT))
                }

                players?.let {players ->
                    betAmountLayout.visibility = View.VISIBLE

                    // The map is filled whenever positions is non-empty. The direct update sets
                    // boot times player count, e.g. boot 10 with 4 players gives 40.
                    if (playerBetAmountLayoutMap.isNotEmpty()) { // 动画效果
                        betAmountLayout.post(SeatAnimationRunnable(activity,betAmountLayout, players))
                    } else {
                        updateBetAmount(bootAmount * players.size)
                    }

                    // Toast Collect boot amount
                    val toastText = getString(R.string.act_teen_patti_game_collect_boot_amount_toast_1ph,formatAmount(bootAmount * players.size))
                    fakeToast(toastText)
                }

                // Toast deal tip
                val dealTip = getString(R.string.act_teen_patti_game_deal_tip)
                fakeToast(dealTip)

                // 点击开始后发牌动作
                val loc = IntArray(2).apply {
                    val w = this@StartNewGameRunnable.view.width
                    val h = this@StartNewGameRunnable.view.height
                    val x  = this@StartNewGameRunnable.view.x.toInt()
                    val y = this@StartNewGameRunnable.view.y.toInt()
                    set(0,(w/2)+x)
                    set(1,(h+y))
                }
                // Three cards per player, e.g. 5 players give 15 card views.
                val maxPoker = this@StartNewGameRunnable.players.size * 3
                val allPoker = animateViewCreatorParent
                // 移除发到一半取消的卡牌
                pokerViews.forEach {
                    val indexOf = allPoker.indexOfChild(it)
                    if(indexOf != -1){
                        allPoker.removeView(it)
                    }
                }
                pokerViews.clear()
                repeat(maxPoker){
                    val pv  = ImageView(activity).apply {
                        ImageLoader.loadImage(activity, "ic_card_backpicture", this)
                    }
                    // Every card is 35×48 dp with margins at the same origin, so all cards start
                    // stacked on one spot.
                    val margin0 = ViewGroup.MarginLayoutParams(35.dpToPxInt(),48.dpToPxInt())
                    margin0.leftMargin = loc[0]
                    margin0.topMargin = loc[1]
                    pv.layoutParams = margin0

                    allPoker.addView(pv)
                    pokerViews.add(pv)
                }
                // 开始发牌动画
                animateDealCards(positions, 3)
            }
        }
    }
}
