package util.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import app.settings.getAppMetaData
import app.settings.loadRawImage
import app.mvp.model.GameDataModel
import app.settings.startIntent
import app.ui.misc.ShareProfitSubscriber
import app.util.AppDataCache
import app.util.UserSession
import com.blankj.utilcode.util.Utils
import com.renbeto.base.mvp.BasePresenter
import com.renbeto.common.entity.request.ShareProfitInfoRequest
import com.renbeto.common.util.DialogUtil
import com.renbeto.takemoney.activity.LoginActivity

/**
 * The app's page helpers: server images by name, the in-app web page, customer service, sharing
 * the invite text and actions that need a logged-in user.
 */
object ImageLoader {

    fun loadImage(context: Context, name: String, view: ImageView) {
        DialogUtil.loadDialogImage(context, name, view)
    }

    fun loadBitmap(context: Context, name: String, view: ImageView) {
        val netImage = AppDataCache.getNetImageByName(name)
        context.loadRawImage(netImage?.getImagePath(), view, netImage?.md5)
    }

    /**
     * Opens url in the in-app web page (the activity of the WEB_PAGER_ACTIVITY_ACTION meta-data).
     */
    fun openWebPage(context: Context, url: String, hideNavigation: Boolean = false, title: String = "", useCache: Boolean = false) {
        val intent = Intent(context.getAppMetaData("WEB_PAGER_ACTIVITY_ACTION"))
        intent.putExtra("intent_url_key", url)
        intent.putExtra("activity_title", title)
        intent.putExtra("is_hide_activity_toolbar_nav", hideNavigation)
        intent.putExtra("is_use_webView_cache", useCache)
        context.startActivity(intent)
    }

    fun openService(context: Context) {
        openWebPage(context, AppDataCache.getOnLineServiceUrl())
    }

    /**
     * Asks for the user's referral rewards (with a loading dialog if showLoading): with rewards the
     * referral detail opens, without them the invite text goes to the system share sheet.
     */
    fun showShareDialog(context: Context, presenter: BasePresenter<*, *>, showLoading: Boolean) {
        val activity = context as Activity
        val model = GameDataModel(presenter)
        model.retainable = showLoading
        model.queryShareProfit(ShareProfitInfoRequest(UserSession.getUserId()), ShareProfitSubscriber(activity, model, activity, model))
    }

    /**
     * Runs the action for a logged-in user; anyone else is sent to the login page first.
     */
    fun runAction(action: () -> Unit) {
        if (UserSession.hasUserId()) {
            action()
        } else {
            startIntent(Intent(Utils.getApp(), LoginActivity::class.java))
        }
    }
}
