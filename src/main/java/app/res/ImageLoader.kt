package app.res

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import app.settings.startIntent
import app.util.AppDataCache
import app.util.UserSession
import com.blankj.utilcode.util.Utils
import com.renbeto.common.util.DialogUtil
import com.renbeto.takemoney.activity.LoadWebPageActivity
import com.renbeto.takemoney.activity.LoginActivity

/**
 * The screens' shortcuts: server images by name, the web page, the online service and the login gate.
 */
object ImageLoader {

    fun loadImage(context: Context, name: String, imageView: ImageView) {
        DialogUtil.loadDialogImage(context, name, imageView)
    }

    fun openWebPage(context: Context, url: String?, hideToolbar: Boolean = false, title: String? = null, useCache: Boolean = false) {
        val intent = Intent(context, LoadWebPageActivity::class.java)
        intent.putExtra("intent_url_key", url)
        intent.putExtra("is_hide_activity_toolbar_nav", hideToolbar)
        intent.putExtra("activity_title", title)
        intent.putExtra("is_use_webView_cache", useCache)
        startIntent(intent)
    }

    fun openCustomerService(context: Context) {
        openWebPage(context, AppDataCache.instance.onLineServiceUrl)
    }

    /**
     * Runs the action for a logged-in user (guest accounts too); without one the login screen opens.
     */
    fun runAction(action: () -> Unit) {
        if (UserSession.hasUserId()) {
            action()
        } else {
            startIntent(Intent(Utils.getApp(), LoginActivity::class.java))
        }
    }
}
