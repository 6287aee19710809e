package app.download

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.UnifiedListenerManager
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.renbeto.common.entity.app.DownloadInfo

/**
 * Downloads files with okdownload: one task per DownloadInfo (its URL, folder and file name),
 * whose listeners can be detached while the download goes on.
 */
object DownloadHelper {

    val manager = DownloadManager()

    class DownloadManager {
        private val listenerManager = UnifiedListenerManager()

        fun getStatus(info: DownloadInfo): StatusUtil.Status =
            StatusUtil.getStatus(info.downloadUrl, info.parentFilePath, info.saveFileName)

        fun getBreakpointInfo(info: DownloadInfo): BreakpointInfo? =
            StatusUtil.getCurrentInfo(info.downloadUrl, info.parentFilePath, info.saveFileName)

        fun enqueue(info: DownloadInfo, listener: DownloadListener) {
            val task = DownloadTask.Builder(info.downloadUrl, info.parentFilePath, info.saveFileName).build()
            listenerManager.enqueueTaskWithUnifiedListener(task, listener)
        }

        fun removeListener(listener: DownloadListener) {
            listenerManager.detachListener(listener)
        }
    }
}
