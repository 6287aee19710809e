/*
 * Sends a tap on a home product grid cell to the game screen that matches the product's code.
 * Before that, it notifies the adapter's optional item listener. Every destination receives the
 * ProductInfo under the same key. Codes outside the when branches start nothing but still trigger
 * the listener, and rapid repeat taps are dropped before either step.
 */
package com.renbeto.takemoney.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import com.renbeto.common.entity.ProductInfo
import com.renbeto.takemoney.activity.DiceJackpotActivity
import com.renbeto.takemoney.activity.ForecastFunction1Activity
import com.renbeto.takemoney.activity.LuckyCardsActivity
import com.renbeto.takemoney.activity.LuckyDiceActivity
import com.renbeto.takemoney.activity.LuckyDiceScrollAwardActivity
import com.renbeto.takemoney.activity.LuckyGoalActivity
import com.renbeto.takemoney.activity.LuckyLottoActivity
import app.settings.isFastClickAny
import app.settings.startIntent
import app.ui.adapter2.HomeProductGridAdapter
import util.ext.ImageLoader

class HomeProductGridItemClickListener(
    private val listenerHolder: HomeProductGridAdapter,
    private val productInfo: ProductInfo,
    private val context: Context
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Returning here also skips the listener callback, so a dropped tap reports nothing.
        if (isFastClickAny()) {
            return
        }

        listenerHolder.itemClickListener?.invoke(productInfo)

        val intent = Intent()
        intent.putExtra("lucky_dice_product_info", productInfo)
        // Matching uses exact strings. For example, "03" and "09" both open LuckyDiceActivity,
        // while "3" matches no branch.
        when (productInfo.productCode) {
            "07" -> {
                intent.setClass(context, DiceJackpotActivity::class.java)
                startIntent(intent)
            }

            "09", "03" -> {
                intent.setClass(context, LuckyDiceActivity::class.java)
                startIntent(intent)
            }

            "02" -> {
                intent.setClass(context, LuckyDiceScrollAwardActivity::class.java)
                startIntent(intent)
            }

            "04" -> {
                intent.setClass(context, LuckyGoalActivity::class.java)
                startIntent(intent)
            }

            "05" -> {
                intent.setClass(context, LuckyLottoActivity::class.java)
                startIntent(intent)
            }

            "31" -> {
                // Only the "31" and "13" branches run through ImageLoader.runAction, and "31" also
                // adds the product code under a second key.
                ImageLoader.runAction {
                    intent.putExtra("ab_game_product_code", productInfo.productCode)
                    intent.setClass(context, LuckyCardsActivity::class.java)
                    startIntent(intent)
                }
            }

            "13" -> {
                ImageLoader.runAction {
                    intent.setClass(context, ForecastFunction1Activity::class.java)
                    startIntent(intent)
                }
            }
        }
    }
}
