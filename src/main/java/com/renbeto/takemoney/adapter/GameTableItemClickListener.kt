/*
 * Handles a tap on a game table entry. A guest account gets only a toast, and any other account
 * opens ForecastFunction3Activity with the product's price, product code and item code as extras.
 * The whole check runs inside ImageLoader.runAction, so the guest test is made each time the block
 * runs.
 */
package com.renbeto.takemoney.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import com.crownvip88.pro.R
import com.renbeto.common.entity.ProductPriceInfoItem
import com.renbeto.takemoney.activity.ForecastFunction3Activity
import app.settings.showToastRes
import app.settings.startIntent
import app.util.UserSession
import util.ext.ImageLoader

class GameTableItemClickListener(
    private val context: Context,
    private val productPriceInfo: ProductPriceInfoItem
) : View.OnClickListener {

    override fun onClick(view: View?) {
        ImageLoader.runAction {
            if (UserSession.isGuestAccount()) {
                showToastRes(R.string.guest_account_fun_tips)
                // Returning from the lambda ends only this block, so no intent is built for
                // guests.
                return@runAction
            }

            val intent = Intent(context, ForecastFunction3Activity::class.java)
            intent.putExtra("game_boot_amount_key", productPriceInfo.price)
            intent.putExtra("tp_game_product_code", productPriceInfo.productCode)
            intent.putExtra("tp_game_sub_code", productPriceInfo.itemCode)
            startIntent(intent)
        }
    }
}
