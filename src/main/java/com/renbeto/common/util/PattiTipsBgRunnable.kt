/*
 * Posted from the limit tips dialog so that heights are measured first. It sizes the background by
 * its ratio or, without one, to the content parent's height, then loads the cached table image.
 */
package com.renbeto.common.util

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.settings.loadImage
import app.util.AppDataCache

class PattiTipsBgRunnable(private val view: ImageView, private val contentParent: View, private val context: Context) : Runnable {
    override fun run() {
        DialogUtil.adjustHeightByRatio(view, contentParent.height)
        val netImage = AppDataCache.instance.getNetImageByName("ic_tp_table_list_bg")
        context.loadImage(netImage?.getImagePath(), view, modifier = netImage?.md5)
    }


}
