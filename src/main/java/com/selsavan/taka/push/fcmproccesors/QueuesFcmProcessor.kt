/*
 * Posts a notification that opens the task center for the push's domain and user. process checks
 * only isPushEnabled, and it logs when the category is missing or lacks the QUEUE_ prefix. The
 * category never stops handling. The handler records a tracking action first, so that action is
 * logged even when a missing domain, user, alert, title or body then makes it return false.
 */
package com.selsavan.taka.push.fcmproccesors

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.selsavan.taka.R
import com.selsavan.taka.activities.HomeActivity
import com.selsavan.taka.fragments.TaskCenterFragment
import com.selsavan.taka.model.PushPayload
import com.selsavan.taka.push.FcmListenerService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.BrandUtils
import com.selsavan.taka.util.NotificationUtils
import java.util.Random
import timber.log.Timber

class QueuesFcmProcessor : AbstractFcmProcessor() {

    override fun supportsMultipleInstances(): Boolean {
        return true
    }

    override fun process(fcmListenerService: FcmListenerService, pushPayload: PushPayload): Boolean {
        if (!isPushEnabled) return false

        val group = pushPayload.category
        if (group == null || !group.startsWith("QUEUE_")) {
            Timber.d("Received push notification for task center!")
        }

        return handleTaskCenterNotification(fcmListenerService, pushPayload)
    }

    private fun handleTaskCenterNotification(context: Context, payload: PushPayload): Boolean {
        // Log the entry action
        TrackingService.trackAction("tc_entry_push")
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val domain = payload.domain ?: return false
        val userId = payload.userId ?: return false
        val alert = payload.alert ?: return false
        val title = alert.title ?: return false
        val content = payload.alert?.body ?: return false

        val intent = HomeActivity.newIntent(context, destinationId = R.id.rootTaskCenter,
                destinationArgs = TaskCenterFragment.getBundle(), targetDomain = domain, targetUserId = userId, action = "notification")
        // These flags are added to the ones newIntent set, and NEW_TASK lets the activity start
        // from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.action = Intent.ACTION_VIEW

        val pendingIntent = PendingIntent.getActivity(context,
                Random().nextInt(), intent, PendingIntent.FLAG_IMMUTABLE)
        // Register the notification channel with the system
        NotificationUtils.createNotificationChannels()
        // Of the two setSmallIcon calls, the later one sets the shown icon to
        // BrandUtils.notificationsIcon.
        val builder = NotificationCompat.Builder(context, "com.selsavan.android.NOTIFICATIONS")
                .setDefaults(Notification.DEFAULT_SOUND)
                .setSmallIcon(R.drawable.ic_domo_logo_blue)
                .setSmallIcon(BrandUtils.notificationsIcon)
                .setLights(context.getColor(R.color.brand), 1000, 1000)
                .setColor(context.getColor(R.color.brand))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentTitle(title)
                .setStyle(NotificationCompat.BigTextStyle().bigText(content))
                .setContentText(content)

        // A null tag with the fixed id 5 gives every task-center push the same slot, so each new
        // push replaces the last one instead of stacking.
        notificationManager.notify(null, 5,
                builder.build())

        return true
    }
}
