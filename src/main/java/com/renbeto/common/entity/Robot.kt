/*
 * A Player whose next action is picked at random; the pick is stored in the inherited action field
 * and then returned.
 */
package com.renbeto.common.entity

import kotlin.random.Random

class Robot : Player {
    constructor(position: Position) : super(position) {

    }

    fun randomGenerateAction(canShowAction: Boolean): Action {
        // 随机生成新动作,候选动作里不包含SEE
        val actions: List<Action> = if (canShowAction) {
            Action.values().filter { it != Action.SEE }
        } else {
            Action.values().filter { it != Action.SEE && it != Action.SHOW }
        }

        // When curUserIsPacked() is true and the blind and chaal counts add up to less than 2, the
        // pick is SHOW or CHAAL, even when canShowAction is false.
        action = if (curUserIsPacked() && (getBlindCountInt() + getChaalCountInt()) < 2) {
            listOf(Action.SHOW, Action.CHAAL).random(Random)
        } else {
            when (val current = action) {
                null -> actions.random(Random)
                // 已弃牌的保持不变
                Action.PACKED -> current
                // Because this when is used as an expression, its branches cover every Action
                // value and null. Every branch sets a non-null value, which is why the !! below
                // holds.
                Action.CHAAL, Action.SHOW, Action.SEE -> actions.random(Random)
            }
        }

        return action!!
    }
}
