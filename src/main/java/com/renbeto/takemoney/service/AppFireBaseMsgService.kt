package com.renbeto.takemoney.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import k.a.a_2

class AppFireBaseMsgService : FirebaseMessagingService(){



    override fun onNewToken(token: String) {
        super.onNewToken(token)
        a_2.d.a("new token = $token")

    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A message with both data and a notification is logged twice.
        if (remoteMessage.data.isNotEmpty()) {
            a_2.d.a("receive message = ${remoteMessage.data}")
        }

        remoteMessage.notification?.let {
            a_2.d.a("message body = ${it.body}")
        }

    }


}
