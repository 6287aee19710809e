/*
 * Holds a global force flag and a one-shot screen-off listener. Constructing ScreenOffRegistrar
 * registers a ScreenOffReceiver for ACTION_SCREEN_OFF. The receiver forwards that broadcast to the
 * callback and then unregisters itself.
 */
package app.screen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * force is set and read by AppTinkerResultService only; the registrar and the receiver do not use
 * it.
 */
object ScreenOffWatcher {

    @JvmField
    var force = false

    /**
     * @describe 注册熄屏广播接收器，收到一次广播后即注销
     */
    class ScreenOffRegistrar(context: Context, onScreenOffInterface: ScreenOffCallback) {

        interface ScreenOffCallback {
            fun onScreenOff()
        }

        class ScreenOffReceiver(private val onScreenOffInterface: ScreenOffCallback) :
            BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                when (intent?.action) {
                    Intent.ACTION_SCREEN_OFF -> {
                        onScreenOffInterface.onScreenOff()
                    }
                }
                // Unregistering runs after any delivered intent, whatever its action, so each
                // registrar calls its callback at most once.
                context.unregisterReceiver(this)
            }
        }

        init {
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_SCREEN_OFF)
            context.registerReceiver(ScreenOffReceiver(onScreenOffInterface), filter)
        }
    }
}
