/*
 * Turns okdownload's speed-aware listener into a simpler base class. The task-level progress
 * callback is passed on to onProgress without its speed data. Start, connect and per-block
 * callbacks get empty bodies, so subclasses only implement the remaining callbacks and override
 * onProgress when they need it.
 */
package app.download

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed

/**
 * An okdownload listener for a whole file: info ready, progress in bytes and the end; the per-block
 * and connection callbacks are not used.
 */
abstract class DownloadListener : DownloadListener4WithSpeed() {

    /**
     * currentOffset counts bytes for the whole task, not for one block. The default does nothing.
     */
    open fun onProgress(task: DownloadTask, currentOffset: Long) {
    }

    override fun progress(task: DownloadTask, currentOffset: Long, taskSpeed: SpeedCalculator) {
        onProgress(task, currentOffset)
    }

    override fun taskStart(task: DownloadTask) {
    }

    override fun connectStart(task: DownloadTask, blockIndex: Int, requestHeaderFields: MutableMap<String, MutableList<String>>) {
    }

    override fun connectEnd(task: DownloadTask, blockIndex: Int, responseCode: Int, responseHeaderFields: MutableMap<String, MutableList<String>>) {
    }

    /**
     * Per-block progress is ignored because whole-task progress arrives through progress.
     */
    override fun progressBlock(task: DownloadTask, blockIndex: Int, currentBlockOffset: Long, blockSpeed: SpeedCalculator) {
    }

    override fun blockEnd(task: DownloadTask, blockIndex: Int, info: BlockInfo?, blockSpeed: SpeedCalculator) {
    }
}
