package app.screen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.renbeto.takemoney.app.tinker.AppTinkerResultService

/**
 * registered is only declared in this object; it is neither set nor read by the registrar or the
 * receiver.
 */
object ScreenOffWatcher {

    @JvmField
    var registered = false

    /**
     * @describe 注册熄屏广播接收器，收到一次广播后即注销
     */
    class ScreenOffRegistrar(context: Context, onScreenOffInterface: ScreenOffCallback) {

        interface ScreenOffCallback

        class ScreenOffReceiver(private val onScreenOffInterface: ScreenOffCallback) :
            BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                when (intent?.action) {
                    Intent.ACTION_SCREEN_OFF -> {
                        // The callback must also be an AppTinkerResultService.Callback, or this
                        // cast throws ClassCastException.
                        AppTinkerResultService.killService((onScreenOffInterface as AppTinkerResultService.Callback).outer)
                    }
                }
                // The receiver unregisters itself after any broadcast it gets, so each
                // registration fires at most once.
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
