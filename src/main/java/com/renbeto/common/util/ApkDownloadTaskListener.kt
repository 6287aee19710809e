/*
 * Turns download events for an APK into a whole-number percentage for a progress callback, and
 * opens the install screen once the file is complete. infoReady and onProgress both compute offset
 * divided by total length times 100, and they share the total length through fileLength. On
 * completion, taskEnd reports 100 and launches the install intent. On cancel it only logs, and on
 * error it shows a toast. DialogUtil.download creates one listener per download, with a callback
 * that updates the dialog's bar and label.
 */
package com.renbeto.common.util

import app.base.BaseApp
import app.download.DownloadListener
import app.settings.showToast
import com.blankj.utilcode.util.IntentUtils
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend
import timber.log.Timber

class ApkDownloadTaskListener(private val progressCallback: (progress: Int) -> Unit) : DownloadListener() {

    /**
     * Total size in bytes. It stays 0 until infoReady or onProgress has read it.
     */
    private var fileLength: Long = 0L

    override fun infoReady(task: DownloadTask, info: BreakpointInfo, fromBreakpoint: Boolean, model: Listener4SpeedAssistExtend.Listener4SpeedModel) {
        fileLength = info.totalLength
        val currentProgress = info.totalOffset.toFloat() / fileLength * 100
        Timber.d("info ready current progress: $currentProgress,downloadFileLen = $fileLength")
        progressCallback(currentProgress.toInt())
    }


    override fun onProgress(task: DownloadTask, currentOffset: Long) {
        // If progress arrives before infoReady, the length is taken from the task's stored info,
        // so the percentage below has a divisor.
        if (fileLength == 0L) {
            val info = StatusUtil.getCurrentInfo(task)
            if (info != null) {
                fileLength = info.totalLength
            }
        }
        // Example: 3,000,000 of 12,000,000 bytes gives 25.0, which is passed on as 25.
        val currentProgress = currentOffset.toFloat() / fileLength * 100
        progressCallback(currentProgress.toInt())
    }

    override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, taskSpeed: SpeedCalculator) {
        when (cause) {
            EndCause.COMPLETED -> {
                val file = task.file
                Timber.tag("downloadEnd").i("download finished---------!!!")
                progressCallback(100)
                val intent = IntentUtils.getInstallAppIntent(file)
                if (intent != null) {
                    BaseApp.getInstance().startActivity(intent)
                }
            }
            EndCause.CANCELED -> {
                Timber.d("download paused.")
            }
            EndCause.ERROR -> {
                showToast("download error.")
                Timber.tag("downloadEnd").e("error: $realCause")
            }
            else -> {
                Timber.tag("downloadEnd").e("unknown error.")
            }
        }
    }

}
