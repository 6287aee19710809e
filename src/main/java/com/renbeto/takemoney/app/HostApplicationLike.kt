/*
 * Wires the host application into Tinker hot patching and then sets up app-wide state. The
 * base-context hook runs first and installs MultiDex, then Tinker with its crash handler, retry
 * policy and reporters. onCreate later sets up the utility library, locale, activity tracking, the
 * session's default request parameters, the product view model and the cached player name list.
 * AppHolder holds the shared state: the current instance, the crash handler and a flag that keeps
 * Tinker from being installed twice. onTerminate removes the lifecycle registration and drops the
 * tracker and product store.
 */
package com.renbeto.takemoney.app

import android.app.Application
import android.content.Context
import android.content.Intent
import app.settings.AppSession
import app.lifecycle.ActivityLifecycleTracker
import app.lifecycle.ActivityTracker
import app.settings.matchLocal
import app.util.AppDataCache
import app.util.UserSession
import app.viewmodel.ProductViewModel
import app.crash.TinkerCrashHandler
import app.screen.AppHolder
import app.patch.PatchPackageChecker
import app.patch.TinkerResultReceiver
import androidx.multidex.MultiDex
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.Utils
import com.renbeto.takemoney.app.tinker.AppTinkerResultService
import com.tencent.tinker.entry.DefaultApplicationLike
import com.tencent.tinker.lib.patch.UpgradePatch
import com.tencent.tinker.lib.reporter.DefaultLoadReporter
import com.tencent.tinker.lib.tinker.TinkerInstaller
import com.tencent.tinker.lib.util.UpgradePatchRetry
import java.io.IOException

class HostApplicationLike(application: Application, tinkerFlags: Int, tinkerLoadVerifyFlag: Boolean, applicationStartElapsedTime: Long, applicationStartMillisTime: Long, tinkerResultIntent: Intent?) : DefaultApplicationLike(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent) {

    /**
     * Kept so the same callback registered in onCreate can be unregistered in onTerminate; it
     * stays null until onCreate runs.
     */
    var activityLifecycle: Application.ActivityLifecycleCallbacks? = null

    /**
     * Seeds AppSession through putDefault with build, company and logged-in user values; the
     * password falls back to an empty string when loadUserInfo returns nothing.
     */
    private fun addRequestParams() {
        val result = AppSession.instance
        result.putDefault("version_name", "v2.3")
        result.putDefault("version_code", "56")
        result.putDefault("company_name", "acmeplay")

        result.putDefault("login_user_id", UserSession.getUserId())
        result.putDefault("login_user_password", UserSession.loadUserInfo()?.loginPassword ?: "")
    }

    private fun registerActivityLifecycleCallback(callback: Application.ActivityLifecycleCallbacks) {
        application.registerActivityLifecycleCallbacks(callback)
    }

    private fun unRegisterActivityLifecycleCallback(callback: Application.ActivityLifecycleCallbacks) {
        application.unregisterActivityLifecycleCallbacks(callback)
    }

    override fun onBaseContextAttached(base: Context) {
        super.onBaseContextAttached(base)
        // MultiDex is installed before initTinker runs, so any class that initTinker touches and
        // that lives in a secondary dex file can be loaded.
        MultiDex.install(base)
        initTinker()
    }

    override fun onCreate() {
        super.onCreate()

        // Utils must be set up first, because savePlayerNameListFromFile reads assets through
        // Utils.getApp().
        Utils.init(application)
        application.matchLocal(AppDataCache.instance.getLanguage())
        AppSession.instance.isTestMode()

        ActivityTracker.instance.attachApplication(application)

        activityLifecycle = ActivityLifecycleTracker()
        registerActivityLifecycleCallback(activityLifecycle!!)
        addRequestParams()
        AppDataCache.instance.setProductStore(ProductViewModel(application))

        savePlayerNameListFromFile()
    }

    private fun savePlayerNameListFromFile() {
        // The asset is read only when the cache holds no names, so an existing list is never
        // overwritten.
        if (AppDataCache.instance.getPlayerNameList().isEmpty()) {

            val resultList: List<String> = try {
                ConvertUtils.inputStream2Lines(Utils.getApp().resources.assets.open("player_name_list.txt"), "")
            } catch (e: IOException) {
                e.printStackTrace()
                listOf()
            }

            AppDataCache.instance.setPlayerNameList(resultList.toMutableList())
        }
    }

    override fun onTerminate() {
        super.onTerminate()

        activityLifecycle?.let {
            unRegisterActivityLifecycleCallback(it)
        }
        // Clears the tracked activities and releases the ProductViewModel set in onCreate.
        ActivityTracker.instance.clearAll()
        AppDataCache.instance.setProductStore(null)
    }

    private fun initTinker() {
        AppHolder.applicationLike = this
        // The handler is created only while AppHolder has none, so repeated calls keep the first
        // handler.
        if (AppHolder.defaultHandler == null) {
            AppHolder.defaultHandler = TinkerCrashHandler()
            Thread.setDefaultUncaughtExceptionHandler(AppHolder.defaultHandler)
        }

        // Failed patch upgrades are retried, with the retry count capped at Int.MAX_VALUE, so in
        // practice no limit applies.
        UpgradePatchRetry.getInstance(AppHolder.applicationLike!!.application).setRetryEnable(true)
        UpgradePatchRetry.getInstance(AppHolder.applicationLike!!.application).setMaxRetryCount(Int.MAX_VALUE)

        // The initialized flag stops TinkerInstaller.install from running a second time; the
        // reporters, listener and processor are built only on that first pass.
        if (!AppHolder.initialized) {
            val loadReporter = DefaultLoadReporter(application)
            val patchReporter = TinkerResultReceiver(application)
            val patchListener = PatchPackageChecker(application)
            val patchProcessor = UpgradePatch()

            TinkerInstaller.install(this, loadReporter, patchReporter, patchListener, AppTinkerResultService::class.java, patchProcessor)

            AppHolder.initialized = true
        }
    }
}
