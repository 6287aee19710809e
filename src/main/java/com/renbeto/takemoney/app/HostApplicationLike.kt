package com.renbeto.takemoney.app

import a.p.a_2
import android.app.Application
import android.content.Context
import android.content.Intent
import app.settings.AppSession
import app.lifecycle.ActivityLifecycleTracker
import app.lifecycle.ActivityTracker
import app.core.common.setAppLanguage
import app.util.AppDataCache
import app.util.UserSession
import app.viewmodel.ProductViewModel
import app.crash.TinkerCrashHandler
import app.screen.AppHolder
import app.core.hotfix.tinker.manager.reporter.AppLoadReporter
import app.core.hotfix.tinker.manager.reporter.AppPatchListener
import app.core.hotfix.tinker.manager.reporter.AppPatchReporter
import com.renbeto.takemoney.app.tinker.AppTinkerResultService
import com.tencent.tinker.entry.DefaultApplicationLike
import com.tencent.tinker.lib.service.TinkerPatchService
import com.tencent.tinker.loader.TinkerRuntimeException
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals
import java.io.File
import java.io.IOException

class HostApplicationLike(application: Application, tinkerFlags: Int, tinkerLoadVerifyFlag: Boolean, applicationStartElapsedTime: Long, applicationStartMillisTime: Long, tinkerResultIntent: Intent?) : DefaultApplicationLike(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent) {

    var activityLifecycle: Application.ActivityLifecycleCallbacks? = null

    private fun addRequestParams() {
        val result = AppSession.instance
        result.putDefault("version_name", "v2.3")
        result.putDefault("version_code", "56")
        result.putDefault("company_name", "acmeplay")

        result.putDefault("login_user_id", UserSession.userId)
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
        a_2.b(base)
        initTinker()
    }

    override fun onCreate() {
        super.onCreate()

        a_2.a_3.a(application)
        setAppLanguage(application, AppDataCache.instance.language)
        AppSession.instance.isTestMode()

        ActivityTracker.instance.attachApplication(application)

        activityLifecycle = ActivityLifecycleTracker()
        registerActivityLifecycleCallback(activityLifecycle!!)
        addRequestParams()
        AppDataCache.instance.productStore = ProductViewModel(application)

        savePlayerNameListFromFile()
    }

    private fun savePlayerNameListFromFile() {
        if (AppDataCache.instance.playerNameList.isEmpty()) {

            val resultList: List<String> = try {
                b.d.a.c.c_2.a(a_2.a_3.a().resources.assets.open("player_name_list.txt"), "")
            } catch (e: IOException) {
                e.printStackTrace()
                listOf()
            }

            AppDataCache.instance.playerNameList = resultList
        }
    }

    override fun onTerminate() {
        super.onTerminate()

        activityLifecycle?.let {
            unRegisterActivityLifecycleCallback(it)
        }
        ActivityTracker.instance.clearAll()
        AppDataCache.instance.productStore = null
    }

    private fun initTinker() {
        AppHolder.applicationLike = this
        if (AppHolder.defaultHandler == null) {
            AppHolder.defaultHandler = TinkerCrashHandler()
            Thread.setDefaultUncaughtExceptionHandler(AppHolder.defaultHandler)
        }

        b.l.a.c.g.c_2.a(AppHolder.applicationLike!!.application).a_5 = true
        b.l.a.c.g.c_2.a(AppHolder.applicationLike!!.application).a(Int.MAX_VALUE)

        if (!AppHolder.initialized) {
            val loadReporter = AppLoadReporter(application)
            val patchReporter = AppPatchReporter(application)
            val patchListener = AppPatchListener(application)
            val patchProcessor = b.l.a.c.c.g_2()

            val context: Application = application ?: throw TinkerRuntimeException("Context must not be null.")
            val isInMainProcess = ShareTinkerInternals.d(context)
            val isPatchProcess = b.l.a.c.g.b_2.j(context)
            val patchDirectory: File? = SharePatchFileUtil.a(context)
            val patchInfoFile: File?
            val patchInfoLockFile: File?
            if (patchDirectory == null) {
                b.l.a.c.g.a_2.a("Tinker.Tinker", "patchDirectory is null!")
                patchInfoFile = null
                patchInfoLockFile = null
            } else {
                patchInfoFile = SharePatchFileUtil.c(patchDirectory.absolutePath)
                patchInfoLockFile = SharePatchFileUtil.d(patchDirectory.absolutePath)
                b.l.a.c.g.a_2.c("Tinker.Tinker", "tinker patch directory: %s", patchDirectory)
            }

            val flags = tinkerFlags
            val loadVerifyFlag: Boolean = tinkerLoadVerifyFlag
                    ?: throw TinkerRuntimeException("tinkerLoadVerifyFlag must not be null.")
            // a flag value of -1 falls back to 15
            val tinker = b.l.a.c.f.a_2(context, if (flags == -1) 15 else flags, loadReporter, patchReporter, patchListener,
                    patchDirectory, patchInfoFile, patchInfoLockFile, isInMainProcess, isPatchProcess, loadVerifyFlag, null)
            if (b.l.a.c.f.a_2.l != null) {
                throw TinkerRuntimeException("Tinker instance is already set.")
            }
            b.l.a.c.f.a_2.l = tinker

            val resultIntent = tinkerResultIntent
            b.l.a.c.f.a_2.m = true
            TinkerPatchService.m = patchProcessor
            TinkerPatchService.n = AppTinkerResultService::class.java
            try {
                Class.forName(AppTinkerResultService::class.java.name)
            } catch (e: ClassNotFoundException) {
                b.l.a.c.g.a_2.a("Tinker.TinkerPatchService", e, "patch processor class not found.")
            }

            b.l.a.c.g.a_2.b("Tinker.Tinker", "try to install tinker, isEnable: %b, version: %s", tinker.b(), "1.9.14.5")
            if (!tinker.b()) {
                b.l.a.c.g.a_2.a("Tinker.Tinker", "tinker is disabled")
            } else {
                if (resultIntent == null) {
                    throw TinkerRuntimeException("intentResult must not be null.")
                }
                tinker.j = b.l.a.c.f.b_2()
                tinker.j.a(tinker.a, resultIntent)
                tinker.d.a(tinker.b_4, tinker.j.m, tinker.j.n)
                if (!tinker.k) {
                    b.l.a.c.g.a_2.c("Tinker.Tinker", "tinker load fail!")
                }
            }

            AppHolder.initialized = true
        }
    }
}
