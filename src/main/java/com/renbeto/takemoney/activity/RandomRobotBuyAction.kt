/*
 * Called with a Long that it ignores. While the game is in progress it may place a bet for one
 * random position; otherwise it cancels the robot betting.
 */
package com.renbeto.takemoney.activity

import com.renbeto.common.entity.Player

internal class RandomRobotBuyAction(
    private val activity: LuckyCardsActivity,
    private val positions: List<Player.Position>) : (Long) -> Unit {

    override fun invoke(it: Long) {
        // 只有 游戏仍在继续时 机器人 才会 下注
        if (activity.gameInProgress) {
            val actionPosition = positions.random()
            val isFirstRoundBuy = activity.isFirstRoundBuyMap[actionPosition] ?: true
            // There is a 50% chance, and only when isFirstRoundBuyMap holds no false for the
            // position; a missing entry counts as true.
            if (activity.random.nextInt(2) == 0 && isFirstRoundBuy) {
                // The first pick is chip 1 or 2 with equal odds; after that, each position reuses
                // its stored chip type.
                var chipType = if (activity.random.nextInt(2) == 1) 1 else 2
                // 每个位置 一直使用第一次选中的筹码
                val savedChipType = activity.positionIntMap[actionPosition]
                if (savedChipType != null)
                    chipType = savedChipType
                else
                    activity.positionIntMap[actionPosition] = chipType
                // Chip type 1 animates from chipAScopeView, and any other type from
                // chipBScopeView.
                activity.startBuyAmountAnimate(
                    (if (chipType == 1) activity.chipAScopeView else activity.chipBScopeView),
                    actionPosition
                )
            }
        } else
            activity.cancelRandomRobotBuy()
    }

}
