// Stand-in for Firebase Cloud Messaging (firebase-messaging, Google's push service; not rebuilt).
// The served library needs Google Play services for a token and reaches Firebase's servers for
// every token call, and this host has neither: no token can be had, as on a device without Play
// services, so asking for one fails and there is none to delete. A message that is delivered
// reaches the app's FirebaseMessagingService as a RemoteMessage of its data.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.IOException

class FirebaseMessaging private constructor() {

    var isAutoInitEnabled = true

    val token: Task<String>
        get() = Tasks.forException(IOException("SERVICE_NOT_AVAILABLE"))

    fun deleteToken(): Task<Void?> = Tasks.forResult(null)

    companion object {
        private val messaging by lazy { FirebaseMessaging() }

        @JvmStatic
        fun getInstance(): FirebaseMessaging = messaging
    }
}

/** The service that receives messages and new tokens. */
abstract class FirebaseMessagingService : Service() {

    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null
}

/** A received message: its data payload, key to value. */
class RemoteMessage(private val bundle: Bundle) {

    val data: MutableMap<String, String>
        get() = bundle.keySet().mapNotNull { key -> bundle.getString(key)?.let { key to it } }.toMap(HashMap())
}
