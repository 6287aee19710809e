package app.receiver

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Registered for "com.renbeto.base_action_destroy_self_activity": closes its activity when another
 * screen (sign-up, a finished deposit) has done that screen's work.
 */
class DestroySelfReceiver(private val activity: Activity) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        activity.finish()
    }
}
