/*
 * Base class for push processors. The listener service calls supportsMultipleInstances and then
 * process on each processor with the decrypted payload, and process decides whether to post a
 * notification. Subclasses check isPushEnabled, which needs a logged-in user with a non-empty id
 * and a false isSaasSaasUser. The class also provides a blocking avatar fetch and a static helper
 * that posts a simple notification keyed by type and id.
 */
package com.selsavan.taka.push.fcmproccesors

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import com.selsavan.domoutils.Action1
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.model.PushPayload
import com.selsavan.taka.push.FcmListenerService
import com.selsavan.taka.util.ImageUtils
import com.selsavan.taka.util.NotificationUtils
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import java.io.IOException
import java.util.Random
import jp.wasabeef.picasso.transformations.CropCircleTransformation
import timber.log.Timber

abstract class AbstractFcmProcessor {
    val isTigerTailPushEnabled: Boolean
        // always true
        get() = true
    /**
     * Returning true lets the listener pass this processor pushes for another registered domain
     * and user than the current one, as long as the push names a user.
     */
    abstract fun supportsMultipleInstances(): Boolean

    /**
     *
     * @param fcmListenerService
     * @param pushPayload the payload of the incoming push
     * @return False if push was ignored.
     */
    abstract fun process(fcmListenerService: FcmListenerService, pushPayload: PushPayload): Boolean

    /**
     * Loads the circle-cropped profile thumbnail synchronously through Picasso's get(), so this
     * must run off the main thread. The callback runs on the calling thread, either with the
     * bitmap or with null after an IOException, so the notification is still posted without an
     * avatar.
     */
    fun fetchAvatarAndPost(avatarUserId: String, postNotification: Action1<Bitmap?>) {
        val applicationComponent = DomoApplication.getApplicationComponent()
        val imageUtils: ImageUtils = applicationComponent.imageUtils
        val avatarImage: RequestCreator
        try {
            avatarImage = Picasso.get().load(imageUtils.createUserProfileImageThumbUrl(avatarUserId))
                    .transform(CropCircleTransformation())
            postNotification.run(avatarImage.get())
        } catch (e: IOException) {
            Timber.e(e, "Error fetching bitmap for notification")
            postNotification.run(null)
        }
    }

    private fun userLoggedIn(): Boolean {
        val currentUser = DomoApplication.getCurrentUser()
        return !(currentUser == null || currentUser.id.isNullOrEmpty())
    }

    val isPushEnabled: Boolean
        get() = userLoggedIn() && !DomoApplication.isSaasSaasUser()

    companion object {
        fun postNotification(context: Context, type: String, title: String,
                             message: String, shareIntent: Intent?, id: String) {
            // A null intent means there is nothing to open, so the push is only logged and no
            // notification is shown.
            if (shareIntent != null) {
                Timber.d("Push notification for $type received")
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                shareIntent.action = Intent.ACTION_VIEW
                val notificationManager = context
                        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // A random request code keeps this PendingIntent from matching an earlier one
                // built from an equal intent, which would otherwise be reused with its old extras.
                val pIntent = PendingIntent.getActivity(context,
                        Random().nextInt(),
                        shareIntent,
                        PendingIntent.FLAG_IMMUTABLE)

                // Register the notification channel with the system
                NotificationUtils.createNotificationChannels()
                // Instantiate a Builder object.
                val builder = NotificationCompat.Builder(context, "com.selsavan.android.NOTIFICATIONS")
                        .setDefaults(Notification.DEFAULT_SOUND)
                        .setContentTitle(title)
                        .setColor(context.getColor(R.color.brand))
                        .setContentText(message)
                        .setLights(context.getColor(R.color.brand), 1000, 1000)
                        .setContentIntent(pIntent)
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)

                // Picks the small icon from the push type, and any other type gets the generic
                // logo. The notify tag is the type followed by the id with a fixed id of 1, so
                // type cardShare with id 42 gives the tag cardShare42, and a later push for the
                // same pair replaces that notification.
                when (type) {
                    "pageShare" -> builder.setSmallIcon(R.drawable.ic_pages_white)
                    "cardShare" -> builder.setSmallIcon(R.drawable.ic_card_white)
                    "docCardUpdated" -> builder.setSmallIcon(R.drawable.ic_file_white)
                    else -> builder.setSmallIcon(R.drawable.ic_domo_logo_white_24dp)
                }

                // When you issue multiple notifications about the same type of event,
                // it’s best practice for your app to try to update an existing notification
                // with this new information, rather than immediately creating a new notification.
                notificationManager.notify(type + id, 1, builder.build())
            } else {
                Timber.d("Push notification for $type received but it was ignored!")
            }
        }
    }
}
