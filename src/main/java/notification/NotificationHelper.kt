/*
 * Wraps the system NotificationManager, fetched once from the given context. Callers post a
 * notification by id, and posting again with the same id replaces the earlier one.
 */
package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi

/** Posts the ad library's notifications (the test-ad-id warning). */
class NotificationHelper(context: Context) {
    val manager: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun notify(notification: Notification, id: Int) {
        manager.notify(id, notification)
    }

    object ChannelCompat {
        /**
         * Notification channels exist only from API 26, so callers must check the SDK level before
         * calling this.
         */
        @RequiresApi(Build.VERSION_CODES.O)
        @JvmStatic
        fun createChannel(manager: NotificationManager, channel: NotificationChannel) {
            manager.createNotificationChannel(channel)
        }
    }
}
