/*
 * Opens the online service URL from AppDataCache. It holds no state, so one shared object serves
 * as the listener.
 */
package com.renbeto.common.util

import android.view.View
import app.settings.openUrl
import app.util.AppDataCache

object ServiceClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        openUrl(AppDataCache.instance.getOnLineServiceUrl())
    }


}
