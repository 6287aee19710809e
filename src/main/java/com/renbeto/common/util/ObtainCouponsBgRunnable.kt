/*
 * Posted to the coupon dialog's background so it runs after layout. It sizes the view by its
 * ratio, falling back to 340dp. It then loads the discount or coupon image from the cache,
 * depending on isDiscount.
 */
package com.renbeto.common.util

import android.content.Context
import android.widget.ImageView
import app.settings.dpToPxInt
import app.settings.loadImage
import app.util.AppDataCache

class ObtainCouponsBgRunnable(private val view: ImageView, private val isDiscount: Boolean, private val context: Context) : Runnable {
    override fun run() {
        DialogUtil.adjustHeightByRatio(view, 340.dpToPxInt())
        val imageName = if (isDiscount) {
            "ic_obtain_discount_bg"
        } else {
            "ic_obtain_coupons_bg"
        }
        val netImage = AppDataCache.instance.getNetImageByName(imageName)
        context.loadImage(netImage?.getImagePath(), view, modifier = netImage?.md5)
    }


}
