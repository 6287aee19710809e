/*
 * Logs Firebase Cloud Messaging events: each refreshed token, a message's data map when it is not
 * empty, and its notification body when present.
 */
package com.renbeto.takemoney.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import timber.log.Timber

class AppFireBaseMsgService : FirebaseMessagingService(){



    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("new token = $token")

    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (remoteMessage.data.isNotEmpty()) {
            Timber.d("receive message = ${remoteMessage.data}")
        }

        remoteMessage.notification?.let {
            Timber.d("message body = ${it.body}")
        }

    }


}
