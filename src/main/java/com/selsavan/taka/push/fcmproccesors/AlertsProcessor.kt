/*
 * Turns an alert push into a notification that opens that alert's details screen. process returns
 * false when push is disabled, when the payload has no alert, when the data JSON fails to parse or
 * has no alert id, or when no NotificationManager is available. Otherwise it builds an intent for
 * the alert on the push's domain and user and posts a high-priority big-text notification. Both
 * the content tap and its single action open the same details screen.
 */
package com.selsavan.taka.push.fcmproccesors

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.HomeActivity
import com.selsavan.taka.fragments.AlertDetailsFragment
import com.selsavan.taka.model.PushData
import com.selsavan.taka.model.PushPayload
import com.selsavan.taka.push.FcmListenerService
import com.selsavan.taka.util.BrandUtils
import com.selsavan.taka.util.NotificationUtils
import com.google.gson.JsonSyntaxException
import java.util.Random
import timber.log.Timber

class AlertsProcessor : AbstractFcmProcessor() {
    override fun supportsMultipleInstances(): Boolean {
        return true
    }

    override fun process(fcmListenerService: FcmListenerService, pushPayload: PushPayload): Boolean {
        if (!isPushEnabled) return false

        // The alert supplies the visible title and body, while the alert id comes separately from
        // the JSON in data.
        val alert = pushPayload.alert ?: return false
        val gson = DomoApplication.getGsonWithTypeAdapters()
        val pushData: PushData?
        try {
            pushData = gson.fromJson(pushPayload.data, PushData::class.java)
        } catch (e: JsonSyntaxException) {
            Timber.wtf(e, "Error parsing JSON payload data")
            return false
        }

        // Gson returns null for null or empty input, so a push with no data stops here.
        if (pushData == null) return false
        val alertId = pushData.alertId
        if (alertId.isNullOrEmpty()) return false

        val domain = pushPayload.domain
        val userId = pushPayload.userId
        val title = alert.title
        val content = alert.body
        val notificationManager = fcmListenerService
                .getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return false
        val actionLabel = fcmListenerService.getString(R.string.alert_triggered_notification)

        val intent = HomeActivity.newIntent(fcmListenerService, destinationId = R.id.alertDetailsAction,
                destinationArgs = AlertDetailsFragment.getBundle(alertId), targetDomain = domain, targetUserId = userId,
                action = "notification")
        // Assigning flags replaces any flags that newIntent set instead of adding to them.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.action = Intent.ACTION_VIEW
        // A random request code stops this PendingIntent from being matched to one made for an
        // earlier alert with an equal intent.
        val detailsPendingIntent = PendingIntent.getActivity(fcmListenerService,
                Random().nextInt(), intent, PendingIntent.FLAG_IMMUTABLE)

        // Action that opens the alert details
        val action = NotificationCompat.Action.Builder(0, actionLabel, detailsPendingIntent).build()
        val color = fcmListenerService.getColor(R.color.brand)

        // Register the notification channel with the system
        NotificationUtils.createNotificationChannels()
        val builder = NotificationCompat.Builder(fcmListenerService, "com.selsavan.android.NOTIFICATIONS")
                .setDefaults(Notification.DEFAULT_SOUND)
                .setSmallIcon(BrandUtils.notificationsIcon)
                .setLights(color, 1000, 1000)
                .setColor(color)
                .setContentIntent(detailsPendingIntent)
                .setAutoCancel(true)
                .addAction(action)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentTitle(title)
                .setStyle(NotificationCompat.BigTextStyle().bigText(content))
                .setContentText(content)

        // Gives one notification slot per alert and account. Alert a1 for domain d and user u gets
        // the tag a1/d/u, so a repeat of that alert replaces the earlier notification. A null
        // domain or user appears in the tag as the text null.
        val tag = "$alertId/$domain/$userId"
        notificationManager.notify(tag, 3,
                builder.build())

        return true
    }
}
