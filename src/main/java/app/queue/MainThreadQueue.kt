package app.queue

import android.annotation.SuppressLint
import androidx.annotation.AnyThread
import androidx.annotation.MainThread
import java.util.ArrayDeque
import java.util.Queue
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Serial queue of [Runnable] tasks that are run on the main thread.
 * Tasks are posted through the [post] method.
 */
class MainThreadQueue {
    @JvmField
    var ready = true
    @JvmField
    var paused = false
    @JvmField
    var running = false

    @JvmField
    val queue: Queue<Runnable> = ArrayDeque()

    @MainThread
    fun drainQueue() {
        // Re-entrant calls, such as a task that enqueues another, return here; the outer loop
        // picks up the new task.
        if (running) return

        try {
            running = true
            // tasks are only run while the queue is ready and not paused
            while (!queue.isEmpty() && (!paused && ready)) {
                queue.poll()?.run()
            }
        } finally {
            // Reset even when a task throws; the tasks left in the queue wait for the next
            // enqueue.
            running = false
        }
    }

    @AnyThread
    @ExperimentalCoroutinesApi
    @SuppressLint("WrongThread")
    fun post(runnable: Runnable) {
        // On the main thread the task is enqueued at once; otherwise it is dispatched there first.
        Dispatchers.Main.immediate.let {
            if (it.isDispatchNeeded(EmptyCoroutineContext)) {
                it.dispatch(EmptyCoroutineContext, Runnable {
                    enqueue(runnable)
                })
            } else {
                enqueue(runnable)
            }
        }
    }

    @MainThread
    fun enqueue(runnable: Runnable) {
        if (!queue.offer(runnable)) {
            error("cannot enqueue any more runnables")
        }

        drainQueue()
    }
}
