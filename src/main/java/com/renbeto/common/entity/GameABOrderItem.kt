/*
 * Models one bet in the A/B game: the chip count times the unit price gives the total, and
 * gameType chooses the two request codes. Any gameType other than TYPE_A, including the default 0,
 * is sent as the B side.
 */
package com.renbeto.common.entity

class GameABOrderItem {
    //本次投注筹码数量
    var buyCount: Int = 0

    //当前的投注单价
    var buyPrice: Double = 0.0

    // 投注的游戏类型 1 安达尔 2 巴哈尔
    var gameType: Int = 0

    // 游戏类型：安达尔、巴哈尔
    companion object {
        const val TYPE_A = 1
        const val TYPE_B = 2
    }

    /**
     * 获取本单的总金额
     */
    fun getAmount(): Double {
        return buyCount.times(buyPrice)
    }


    /**
     * 请求的接口的参数code
     */
    fun getRequestBuyCode(): String {
        return if (gameType == TYPE_A) {
            "ANDAR"
        } else {
            "BAHAR"
        }
    }

    /**
     * 游戏的code
     */
    fun getRequestPlayCode(): String {
        return if (gameType == TYPE_A) {
            "0101"
        } else {
            "0102"
        }
    }
}
