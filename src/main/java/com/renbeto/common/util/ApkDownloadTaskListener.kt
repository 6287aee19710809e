package com.renbeto.common.util

import app.base.BaseApp
import app.download.DownloadListener
import app.log.LogHolder
import app.nav.ActivityNav
import app.settings.showToast
import app.task.getBreakpointInfo
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend

class ApkDownloadTaskListener(private val progressCallback: (progress: Int) -> Unit) : DownloadListener() {

    private var fileLength: Long = 0L

    override fun infoReady(task: DownloadTask, info: BreakpointInfo, fromBreakpoint: Boolean, model: Listener4SpeedAssistExtend.Listener4SpeedModel) {
        fileLength = info.totalLength
        val currentProgress = info.totalOffset.toFloat() / fileLength * 100
        LogHolder.debug.print("info ready current progress: $currentProgress,downloadFileLen = $fileLength")
        progressCallback(currentProgress.toInt())
    }


    override fun progress(task: DownloadTask, currentOffset: Long) {
        if (fileLength == 0L) {
            val info = task.getBreakpointInfo()
            if (info != null) {
                fileLength = info.totalLength
            }
        }
        val currentProgress = currentOffset.toFloat() / fileLength * 100
        progressCallback(currentProgress.toInt())
    }

    override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, taskSpeed: SpeedCalculator) {
        when (cause) {
            EndCause.COMPLETED -> {
                val file = task.file
                LogHolder.tag("downloadEnd").info("download finished---------!!!")
                progressCallback(100)
                val intent = ActivityNav.getInstallIntent(file)
                if (intent != null) {
                    BaseApp.getInstance().startActivity(intent)
                }
            }
            EndCause.CANCELED -> {
                LogHolder.debug.print("download paused.")
            }
            EndCause.ERROR -> {
                showToast("download error.")
                LogHolder.tag("downloadEnd").error("error: $realCause")
            }
            else -> {
                LogHolder.tag("downloadEnd").error("unknown error.")
            }
        }
    }

}
