/*
 * Posted to the bonus rule background so it runs after layout, when the view's width is known. It
 * sizes the view by its ratio, falling back to 360dp, then loads the VIP or plain rule image from
 * the cache.
 */
package com.renbeto.common.util

import android.content.Context
import android.widget.ImageView
import app.settings.dpToPxInt
import app.settings.loadImage
import app.util.AppDataCache

class BonusRuleBgRunnable(private val view: ImageView, private val context: Context, private val vipRule : Boolean) : Runnable {
    override fun run() {
        DialogUtil.adjustHeightByRatio(view, 360.dpToPxInt())
        val name = if (vipRule) {
            "ic_dialog_vip_rule_bg"
        } else {
            "ic_dialog_bonus_rule_bg"
        }
        val netImage = AppDataCache.instance.getNetImageByName(name)
        context.loadImage(netImage?.getImagePath(), view, modifier = netImage?.md5)
    }


}
