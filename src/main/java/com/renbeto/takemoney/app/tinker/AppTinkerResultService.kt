/*
 * Receives Tinker's patch-result callback in its own service and cleans up after the patch job.
 * When there is a result, it first stops the patch service process and deletes the raw patch file.
 * A successful patch leads to an app restart when checkIfNeedKill agrees, and a failed patch opens
 * LuckyNewMainActivity in a new task.
 */
package com.renbeto.takemoney.app.tinker

import android.content.Intent
import android.os.Process
import app.settings.restartApp
import app.screen.ScreenOffWatcher
import com.renbeto.takemoney.activity.LuckyNewMainActivity
import com.tencent.tinker.lib.service.DefaultTinkerResultService
import com.tencent.tinker.lib.service.PatchResult
import com.tencent.tinker.lib.util.TinkerServiceInternals
import java.io.File

// 自定义一个 TinkerResultService 然后接收补丁结果回调
class AppTinkerResultService : DefaultTinkerResultService() {

    /**
     * callback called when TinkerPatchService complete patch job
     *
     * @param result
     */
    override fun onPatchResult(result: PatchResult?) {
        // A null result ends the callback at once, so the patch process is left running and the
        // raw patch file stays on disk.
        if (result == null) {
            return
        }

        // Stops the separate patch process before any cleanup or restart, since its job is
        // finished once this callback runs.
        TinkerServiceInternals.killTinkerPatchServiceProcess(applicationContext)

        if (result.isSuccess) {
            val patchPath = result.rawPatchFilePath
            deleteRawPatchFile(File(patchPath))
            ScreenOffWatcher.force = true
            if (checkIfNeedKill(result)) {
                if (ScreenOffWatcher.force) {
                    restartApp(durationToRestart = true)
                }
                else {
                    ScreenOffWatcher.ScreenOffRegistrar(applicationContext, object : ScreenOffWatcher.ScreenOffRegistrar.ScreenOffCallback {
                        override fun onScreenOff() {
                            killProcess()
                        }
                    })
                }
            }
        }
        else {
            val patchPath = result.rawPatchFilePath
            deleteRawPatchFile(File(patchPath))
            val intent = Intent(this, LuckyNewMainActivity::class.java)
            // A service has no activity task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    fun killProcess() {
        // Ends the current process, which is the one running this service.
        Process.killProcess(Process.myPid())
    }
}
