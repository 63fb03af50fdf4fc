package mam.reader.ilibrary.fcm

import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {
    private val tag = "MyFirebaseMsgService"

    /**
     * Called when message is received.
     *
     * @param data Object representing the message received from FCM.
     */
    override fun onMessageReceived(data: RemoteMessage) {
        super.onMessageReceived(data)

        val notificationManager = MyNotificationManager()
        // Only the data payload is read. Title, message and target all come from its keys.
        notificationManager.handleNotification(data.data)
    }

    /**
     * Stores the refreshed FCM token.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        log(tag, "Refreshed token: $token")
        // FCM calls this whenever the token changes, so the stored value is always replaced by the
        // latest one.
        PreferenceManager.getInstance().putString("notification_token", token)
    }
}
