/*
 * Posted to the bonus dialog's background so it runs after layout. It sizes the view by its ratio,
 * falling back to 340dp, then loads the cached bonus background image.
 */
package com.renbeto.common.util

import android.content.Context
import android.widget.ImageView
import app.settings.dpToPxInt
import app.settings.loadImage
import app.util.AppDataCache

class ObtainBonusBgRunnable(private val view: ImageView, private val context: Context) : Runnable {
    override fun run() {
        DialogUtil.adjustHeightByRatio(view, 340.dpToPxInt())
        val netImage = AppDataCache.instance.getNetImageByName("ic_obtain_bonus_bg")
        context.loadImage(netImage?.getImagePath(), view, modifier = netImage?.md5)
    }


}
