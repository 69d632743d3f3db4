/*
 * Turns a Buzz chat push into a system notification. `process` parses the push data and reads the
 * channel and message through Gson wrapper types. It stores the message when the push targets the
 * signed-in user on the current server, then records a `Buzz3Notification` through the view model.
 * `sendNotification` reads back every stored notification for that channel, domain and user, and
 * for a single one first tries to load an attachment picture. `BitmapNotificationAction` then
 * calls `postNotification`, which builds the intents, actions and style, may fetch a sender
 * avatar, and ends in `notifyWithLargeIcon` through `ChannelBitmapAction`. Each channel, domain
 * and user triple gets a single notification slot, so a later push replaces the earlier one.
 */
package com.selsavan.taka.push.fcmproccesors

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import androidx.core.graphics.drawable.IconCompat
import com.selsavan.buzz.db.BuzzRepository
import com.selsavan.buzz.db.entity.Buzz3Channel
import com.selsavan.buzz.db.entity.Buzz3Message
import com.selsavan.buzz.db.entity.Buzz3Notification
import com.selsavan.buzz.model.Buzz2Attachment
import com.selsavan.buzz.util.BuzzPrefs
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.buzz.util.EmojiUtils
import com.selsavan.buzz.viewmodels.BuzzNotificationViewModel
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.viewholders.LoaderViewHolder
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.Buzz2ReplyActivity
import com.selsavan.taka.activities.HomeActivity
import com.selsavan.taka.fragments.ApprovalDetailsFragment
import com.selsavan.taka.fragments.BuzzChannelWithHeadersFragment
import com.selsavan.taka.model.PushPayload
import com.selsavan.taka.push.FcmListenerService
import com.selsavan.taka.push.NotificationDeleteService
import com.selsavan.taka.push.NotificationFlagService
import com.selsavan.taka.util.NotificationUtils
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.Random
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

@Instrumented
class BuzzFcmProcessor : AbstractFcmProcessor() {
    
    /**
     * Routing identifiers carried into the tap, reply, flag and delete intents and into the
     * notification tag. `domain` and `userId` come from the push envelope; `objectType` and
     * `objectId` are empty strings when the payload omits them.
     */
    data class ChannelData(
        val id: String,
        val domain: String,
        val userId: String,
        val messageId: String,
        val objectType: String,
        val objectId: String
    )
    
    override fun supportsMultipleInstances(): Boolean = true

    /**
     * Returns false when pushes are disabled, data is missing, the channel or message is invalid,
     * or the domain or user is empty. It returns true in every other case, including unparsable
     * JSON, a null domain or user, and an active channel.
     */
    override fun process(
        fcmListenerService: FcmListenerService,
        pushPayload: PushPayload
    ): Boolean {
        val data = pushPayload.data
        if (!isPushEnabled || data == null) {
            return false
        }

        // Malformed JSON returns true, while null data above returns false. The error is only
        // logged when a Timber tree is planted.
        val payload: JSONObject = try {
            JSONObject(data)
        } catch (e: JSONException) {
            if (Timber.treeCount > 0) {
                Timber.wtf(e, "Error parsing JSON payload data")
            }
            return true
        }

        val channel = getChannel(payload)
        val message = getMessage(payload)

        // validate payload
        if (channel == null || message == null || message.createdById == null || TextUtils.isEmpty(message.messageText)) {
            return false
        }
        // Optional fields default to empty strings; `getString` is only reached after `has`
        // confirms the key exists.
        var fromName = ""
        var objectType = ""
        var objectId = ""
        if (payload.has(FIELD_FROM_NAME)) {
            fromName = payload.getString(FIELD_FROM_NAME)
        }
        if (payload.has(FIELD_OBJECT_TYPE)) {
            objectType = payload.getString(FIELD_OBJECT_TYPE)
        }

        if (payload.has(FIELD_OBJECT_ID)) {
            objectId = payload.getString(FIELD_OBJECT_ID)
        }
        
        // A null domain or user returns true, but an empty one returns false just below.
        val buzzDomain = pushPayload.domain ?: return true
        val buzzUserId = pushPayload.userId ?: return true

        if (TextUtils.isEmpty(buzzDomain) || TextUtils.isEmpty(buzzUserId)) {
            return false
        }

        // Check if this channel is the currently active channel
        val viewModel = BuzzNotificationViewModel(DomoApplication.get())
        // Pushes for the channel the user has open return here, before the message is stored and
        // before any notification is recorded or shown.
        if (TextUtils.equals(BuzzPrefs.activeChannel, channel.id)) {
            return true
        }

        // Only insert if the push is for the current user on the same server
        val serverAddress = DomoApplication.getApplicationComponent().getAuthManager().server
        // The message is only stored locally when both the server and the user id match the
        // signed-in session. The notification below is still recorded and shown when they differ.
        if (serverAddress == buzzDomain && buzzUserId == DomoApplication.getCurrentUser()?.id) {
            BuzzRepository(DomoApplication.get()).insertMessage(message)
        }

        val channelData = ChannelData(
            channel.id,
            buzzDomain,
            buzzUserId,
            message.id,
            objectType,
            objectId
        )
        
        // Create the notification
        val notificationTimestamp = System.currentTimeMillis()
        // The timestamp is the time the push arrived on the device, not a time taken from the
        // message.
        val notification = Buzz3Notification(
            0,
            channel.id,
            null,
            channel.type,
            channel.title,
            message.id,
            fromName,
            message.createdById,
            message.messageText,
            notificationTimestamp,
            buzzDomain,
            buzzUserId
        )

        // This must happen before `sendNotification`, which reads the stored notifications back
        // and shows nothing when that list is empty.
        viewModel.addNotification(notification)

        sendNotification(fcmListenerService, channelData, notification, message)

        return true
    }

    private fun sendNotification(
        fcmListenerService: FcmListenerService,
        channelInfo: ChannelData,
        notification: Buzz3Notification,
        message: Buzz3Message
    ) {
        val viewModel = BuzzNotificationViewModel(DomoApplication.get())
        // The list is keyed by channel, domain and user and includes the notification just added.
        val notifications = viewModel.getNotifications(channelInfo.id, channelInfo.domain, channelInfo.userId)
        if (notifications.isEmpty()) {
            return
        }

        val title = getNotificationTitle(notification)

        // Message texts are only truncated when more than one notification is combined. For
        // example, with two stored notifications each line of the big text is cut to 140
        // characters. The collapsed `contentText` is never truncated.
        val summary = notifications.size > 1
        val bigText = getBigText(notifications, summary)
        val contentText = getContentText(notification, false)

        val callback = BitmapNotificationAction(
            notification,
            this,
            notifications,
            fcmListenerService,
            channelInfo,
            title,
            contentText,
            bigText
        )
        
        // With several notifications no picture is loaded. With one, every listener outcome calls
        // `run`, so the notification is posted on success, cancel or error. A drawable that is not
        // a `BitmapDrawable` counts as no picture.
        if (notifications.size > 1) {
            callback.run(null)
        } else {
            getBigPicture(message, object : LoaderViewHolder.BitmapLoadedListener {
                override fun onSuccess(drawable: Drawable?) {
                    val result: Bitmap? = if (drawable is BitmapDrawable) {
                        drawable.bitmap
                    } else {
                        null
                    }
                    callback.run(result)
                }

                override fun onCancel() {
                    callback.run(null)
                }

                override fun onError() {
                    callback.run(null)
                }
            })
        }
    }

    /**
     * Adds custom wearable actions to the Buzz Notification
     */
    private fun addActions(
        builder: NotificationCompat.Builder,
        fcmListenerService: FcmListenerService,
        channelInfo: ChannelData,
        contentIntent: PendingIntent
    ) {
        // Reply and flag are also added as regular phone actions inside their builders.
        // Open-on-device is only added as a wearable action.
        addWearableActions(
            builder,
            arrayOf(
                buildReplyAction(builder, fcmListenerService, channelInfo),
                buildFlagAction(builder, fcmListenerService, channelInfo),
                buildOpenOnDeviceAction(fcmListenerService, contentIntent)
            )
        )
    }

    /**
     * Helper to add actions to a notification as wearable actions
     */
    private fun addWearableActions(
        builder: NotificationCompat.Builder,
        actions: Array<NotificationCompat.Action>
    ) {
        // All actions go into a single extender, which is applied once.
        val wearableExtender = NotificationCompat.WearableExtender()
        for (action in actions) {
            wearableExtender.addAction(action)
        }
        builder.extend(wearableExtender)
    }

    private fun allNotificationsFromSameUser(
        notifications: Array<Buzz3Notification>,
        fromUserId: String?
    ): Boolean {
        // Returns true for an empty array. `TextUtils.equals` treats two nulls as equal, so
        // notifications with null sender ids match a null `fromUserId`.
        for (note in notifications) {
            if (!TextUtils.equals(note.fromUserId, fromUserId)) {
                return false
            }
        }
        return true
    }

    /**
     * Build the flag action
     */
    private fun buildFlagAction(
        builder: NotificationCompat.Builder,
        fcmListenerService: FcmListenerService,
        channelInfo: ChannelData
    ): NotificationCompat.Action {
        // The flag service receives only the id of the message that triggered this notification.
        val action = fcmListenerService.getString(R.string.buzz_easy_follow_up)
        val serviceIntent = Intent(fcmListenerService, NotificationFlagService::class.java)
        serviceIntent.putExtra("message_id", channelInfo.messageId)
        // A random request code makes it unlikely that this `PendingIntent` matches, and through
        // `FLAG_UPDATE_CURRENT` overwrites, the one from another notification.
        val pendingIntent = PendingIntent.getService(
            fcmListenerService, Random().nextInt(),
            serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )

        val flagAction = NotificationCompat.Action.Builder(
            R.drawable.ic_phosphor_flag_fill, action, pendingIntent
        ).build()
        builder.addAction(flagAction)
        return flagAction
    }

    /**
     * Build the open on device action
     */
    private fun buildOpenOnDeviceAction(
        fcmListenerService: FcmListenerService,
        contentIntent: PendingIntent
    ): NotificationCompat.Action {
        // Reuses the tap intent, so opening from a wearable leads to the same screen as tapping
        // the notification.
        val action = fcmListenerService.getString(R.string.open_on_device)
        val openOnDeviceAction = NotificationCompat.Action.Builder(
            R.drawable.ic_open_on_device, action, contentIntent
        ).build()
        return openOnDeviceAction
    }

    /**
     * Build the reply action
     */
    private fun buildReplyAction(
        builder: NotificationCompat.Builder,
        fcmListenerService: FcmListenerService,
        channelInfo: ChannelData
    ): NotificationCompat.Action {
        val replyLabel = fcmListenerService.getString(R.string.buzz2_reply)
        // The typed reply is returned under the key `text_reply`, so whatever reads the result
        // must use this same key.
        val remoteInput = RemoteInput.Builder("text_reply")
            .setLabel(replyLabel)
            .build()

        val replyIntent =
            Buzz2ReplyActivity.newIntent(fcmListenerService, channelInfo.id, channelInfo.domain, channelInfo.userId)
        // The reply activity starts in a new task and clears any existing one.
        replyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val replyPendingIntent = PendingIntent.getActivity(
            fcmListenerService, Random().nextInt(),
            replyIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        // The reply icon is tinted with the brand color; the flag icon is left untinted.
        val replyAction = NotificationCompat.Action.Builder(
            IconCompat.createWithResource(fcmListenerService, R.drawable.ic_phosphor_paperplaneright_fill)
                .setTint(fcmListenerService.getColor(R.color.brand)), replyLabel, replyPendingIntent
        ).addRemoteInput(remoteInput).build()
        builder.addAction(replyAction)
        return replyAction
    }

    /**
     * Show the notification
     */
    private class ChannelBitmapAction(
        val builder: NotificationCompat.Builder, val notificationManager: NotificationManager,
        val channelInfo: ChannelData
    ) : Action1<Bitmap?> {
        /**
         * This is the final step: it receives the avatar bitmap, or null when there is none or no
         * avatar was requested.
         */
        override fun run(iconBitmap: Bitmap?) {
            notifyWithLargeIcon(builder, notificationManager, channelInfo, iconBitmap)
        }

    }

    /**
     * Holds everything `postNotification` needs, so posting can wait until the attachment picture
     * has loaded or failed.
     */
    private class BitmapNotificationAction(
        val msg: Buzz3Notification,
        val processor:
        BuzzFcmProcessor,
        val notifications: Array<Buzz3Notification>,
        val fcmListenerService: FcmListenerService,
        val channelInfo: ChannelData,
        val title: String?,
        val contentText: CharSequence,
        val bigText: CharSequence
    ) : Action1<Bitmap?> {

        override fun run(bitmap: Bitmap?) {
            BuzzFcmProcessor.postNotification(
                msg, processor, notifications, fcmListenerService,
                channelInfo,
                title, contentText, bigText, bitmap
            )
        }

    }

    /**
     * Concatenates the messages from the notifications and separates each with a newline.
     *
     * @param notifications notifications array to construct bigText from
     * @param truncate boolean, set to true to truncate the message text
     * @return a CharSequence consisting of all the messages in notifications
     */
    private fun getBigText(notifications: Array<Buzz3Notification>, truncate: Boolean): CharSequence {
        // Joins at most the first 12 notifications in the order `getNotifications` returned them.
        // For example, 15 stored notifications give 12 lines separated by 11 newlines.
        var bigText: CharSequence = ""
        val MAX_MESSAGES = 12 // The max number messages shown in big text.
        for (i in 0 until Math.min(notifications.size, MAX_MESSAGES)) {
            if (i > 0) {
                bigText = TextUtils.concat(bigText, "\n")
            }
            bigText = TextUtils.concat(bigText, getContentText(notifications[i], truncate))
        }
        return bigText
    }

    private fun getBigPicture(message: Buzz3Message, target: LoaderViewHolder.BitmapLoadedListener) {
        // Only the first visual attachment is rendered, bounded to 400 by 200. When there are
        // none, `onError` fires at once and the notification is posted without a picture.
        val attachments: List<Buzz2Attachment>? = BuzzUtils.getAttachmentsWithVisualRendering(message)
        if (attachments == null || attachments.size == 0) {
            target.onError()
        } else {
            val MAX_WIDTH = 400
            val MAX_HEIGHT = 200
            val attachment: Buzz2Attachment = attachments[0]
            BuzzUtils.renderAttachment(attachment, target, MAX_WIDTH, MAX_HEIGHT)
        }
    }

    private fun getMessage(payload: JSONObject): Buzz3Message? {
        // A missing `buzz-message` key is swallowed and yields null. Text that Gson cannot parse
        // is logged and also yields null. The text must be an object whose `message` field holds
        // the message.
        try {
            val json = payload.getString(FIELD_MESSAGE)
            return try {
                val wrapper = DomoApplication.getGsonWithTypeAdapters().fromJson<MessageWrapper>(
                    json,
                    MessageWrapper::class.java
                )
                wrapper.message
            } catch (error: JsonSyntaxException) {
                Timber.wtf(error, "Error parsing push message")
                null
            }
        } catch (ignored: JSONException) {
        }
        return null
    }

    private fun getChannel(payload: JSONObject): Buzz3Channel? {
        try {
            // Same pattern as `getMessage`, but reads the `channel` field from the `buzz-channel`
            // text.
            val json = payload.getString(FIELD_CHANNEL)
            try {
                val wrapper = DomoApplication.getGsonWithTypeAdapters().fromJson<ChannelWrapper>(
                    json,
                    ChannelWrapper::class.java
                )
                return wrapper.channel
            } catch (error: JsonSyntaxException) {
                Timber.wtf(error, "Error parsing push message")
                return null
            }
        } catch (ignored: JSONException) {
        }
        return null
    }

    private fun getNotificationTitle(notification: Buzz3Notification): String? {
        // A direct chat is titled with the sender's name. A group chat uses the channel title,
        // with an empty title mapped to null. Any other type uses the channel title unchanged.
        if ("DirectChat" == notification.channelType) {
            return notification.fromUserName
        } else if ("GroupChat" == notification.channelType) {
            val channelTitle = notification.channelTitle

            return if (TextUtils.isEmpty(channelTitle)) null else channelTitle
        } else {
            return notification.channelTitle
        }
    }

    private fun getContentText(notification: Buzz3Notification, truncate: Boolean): CharSequence {
        val isDirectChat = "DirectChat" == notification.channelType
        val messageText = processMessageText(notification.messageText, truncate)


        // Direct chats show only the text. Other chats prefix the sender's first name in bold, so
        // sender "X Y" and text "hi" give "X: hi". A null sender name gives ": hi".
        if (isDirectChat) {
            return TextUtils.concat(messageText)
        }

        return TextUtils.concat(
            getMessageAuthor(notification),
            ": ",
            messageText
        )
    }

    private fun processMessageText(messageText: String?, truncate: Boolean): CharSequence {
        var messageText: CharSequence? = messageText
        // Emoji names are decoded before the length check, so the limit counts the decoded
        // characters.
        messageText = EmojiUtils.decodeEmojiNames(messageText)

        // Truncation keeps the first 139 characters and appends an ellipsis, 140 characters in
        // total. For example, 200 characters become 139 plus "…", and exactly 140 characters are
        // left unchanged.
        if (messageText!!.length > MAX_MESSAGE_LENGTH && truncate) {
            messageText =
                TextUtils.concat(messageText.subSequence(0, MAX_MESSAGE_LENGTH - 1), "…")
        }
        return messageText
    }

    private fun getMessageAuthor(notification: Buzz3Notification): CharSequence {
        val fromUserName = notification.fromUserName ?: return ""
        var parts: List<String> = emptyList()
        // Splits on single spaces, so consecutive spaces produce empty tokens. The backward scan
        // then drops trailing empty tokens.
        val tokens = " ".toRegex().split(
            fromUserName, 0.toInt()
        )
        if (!tokens.isEmpty()) {
            val listIterator = tokens.listIterator(tokens.size)
            while (listIterator.hasPrevious()) {
                // `nextIndex()` after `previous()` is the index of the last non-empty token, so
                // the sublist ends with that token. For example, "X  Y " gives ["X","","Y"].
                if (listIterator.previous().length != 0) {
                    parts = tokens.subList(0, listIterator.nextIndex() + 1)
                    break
                }
            }
        }
        // An all-space name leaves no parts and yields "". A name with a leading space makes the
        // first token empty, which yields an empty bold span.
        if (parts.isEmpty()) {
            return ""
        } else {
            val sb = SpannableString(parts.get(0))
            sb.setSpan(StyleSpan(Typeface.BOLD), 0, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return sb
        }
    }

    /**
     * Gson target for the channel envelope; only its `channel` field is read.
     */
    inner class ChannelWrapper {
        @SerializedName("channel")
        var channel: Buzz3Channel? = null
    }

    inner class MessageWrapper {
        @SerializedName("message")
        var message: Buzz3Message? = null
    }

    companion object {
        /**
         * Keys read from the push data JSON.
         */
        private val FIELD_CHANNEL = "buzz-channel"

        private val FIELD_MESSAGE = "buzz-message"

        /**
         * The truncated length, ellipsis included.
         */
        private val MAX_MESSAGE_LENGTH = 140

        private val FIELD_FROM_NAME = "buzz-message-from"

        private val FIELD_OBJECT_TYPE = "buzz-channel-object-type"

        private val FIELD_OBJECT_ID = "buzz-channel-object-id"

        private fun postNotification(
            msg: Buzz3Notification, processor:
            BuzzFcmProcessor,
            notifications: Array<Buzz3Notification>,
            fcmListenerService: FcmListenerService,
            channelInfo: ChannelData,
            title: String?,
            contentText: CharSequence,
            bigText: CharSequence,
            bitmapIcon: Bitmap?
        ) {
            // If we have a DM or all notifications are from the same user,
            // show the notification with a large icon.
            val isDirectMessage = TextUtils
                .equals("DirectChat", msg.channelType) ||
                    processor.allNotificationsFromSameUser(notifications, msg.fromUserId)
            val fromUserId = if (isDirectMessage) msg.fromUserId else null

            val notificationManager = fcmListenerService
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            Timber.d(
                "Buzz push for channel "
                        + channelInfo.id + " on domain " + channelInfo.domain + " for user "
                        + channelInfo.userId
            )

            // An `APPROVAL` object type opens the approval details for `objectId`. Any other type,
            // including an empty one, opens the channel using the channel id and message id.
            val contentIntent: Intent = if (channelInfo.objectType == "APPROVAL") {
                // If this push includes an approval, go to approvals
                var fragmentArgs = ApprovalDetailsFragment.getBundle(
                    0, channelInfo.objectId
                )
                HomeActivity.newIntent(
                    fcmListenerService, false, null,
                    R.id.approvalDetailsAction, fragmentArgs,
                    channelInfo.domain, channelInfo.userId, "notification"
                )
            } else {
                var fragmentArgs = BuzzChannelWithHeadersFragment.getBundle(
                    channelInfo.id,
                    false,
                    channelInfo.messageId,
                )
                HomeActivity.newIntent(
                    fcmListenerService, false, null,
                    R.id.buzzChannelAction, fragmentArgs, channelInfo.domain,
                    channelInfo.userId, "notification"
                )
            }

            // `CLEAR_TASK` resets the task that `HomeActivity` opens into when the notification is
            // tapped.
            contentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            contentIntent.setAction(Intent.ACTION_VIEW)
            // The random request code keeps this tap intent from likely matching another
            // notification's.
            val pendingIntent = PendingIntent.getActivity(
                fcmListenerService,
                Random().nextInt(),
                contentIntent,
                PendingIntent.FLAG_MUTABLE
            )

            // Runs when the user dismisses the notification. It carries the same channel, domain
            // and user triple that forms the notification tag.
            val deleteIntent = Intent(fcmListenerService, NotificationDeleteService::class.java)
            deleteIntent.putExtra("channelId", channelInfo.id)
            deleteIntent.putExtra("targetDomain", channelInfo.domain)
            deleteIntent.putExtra("targetUserId", channelInfo.userId)
            val deletePendingIntent: PendingIntent =
                PendingIntent.getService(
                    fcmListenerService, Random().nextInt(),
                    deleteIntent, PendingIntent.FLAG_MUTABLE
                )


            // Create channels for notifications if necessary
            NotificationUtils.createNotificationChannels()

            // High priority and the message category; the lights blink 1000 ms on and 1000 ms off
            // in the brand color.
            val builder = NotificationCompat.Builder(fcmListenerService, "com.selsavan.android.NOTIFICATIONS")
                .setDefaults(Notification.DEFAULT_SOUND)
                .setSmallIcon(R.drawable.ic_domo_logo_blue)
                .setContentTitle(title)
                .setColor(fcmListenerService.getColor(R.color.brand))
                .setContentText(contentText)
                .setLights(fcmListenerService.getColor(R.color.brand), 1000, 1000)
                .setContentIntent(pendingIntent)
                .setDeleteIntent(deletePendingIntent)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setPriority(NotificationCompat.PRIORITY_HIGH)

            processor.addActions(builder, fcmListenerService, channelInfo, pendingIntent)
            // The attachment picture takes precedence. Big text is only used when there is no
            // picture and the text is non-empty.
            if (bitmapIcon != null) {
                builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmapIcon))
            } else if (!TextUtils.isEmpty(bigText)) {
                builder.setStyle(NotificationCompat.BigTextStyle().bigText(bigText))
            }

            val callback = ChannelBitmapAction(builder, notificationManager, channelInfo)
            // A direct chat whose message has no creator id posts here without an avatar.
            // Otherwise the avatar is fetched and handed to the callback.
            if (fromUserId == null) {
                callback.run(null)
            } else {
                processor
                    .fetchAvatarAndPost(fromUserId, callback)
            }
        }

        /**
         * Shows the notification, with the given large icon if there is one
         */
        private fun notifyWithLargeIcon(
            builder: NotificationCompat.Builder, notificationManager: NotificationManager,
            channelInfo: ChannelData, icon: Bitmap?
        ) {
            if (icon != null) {
                builder.setLargeIcon(icon)
            }
            val notification = builder.build()
            // The tag joins channel, domain and user with a fixed id of 1, so each new push
            // replaces that channel's notification. The same channel id under another domain or
            // user gets its own notification.
            val tag = channelInfo.id + "/" + channelInfo.domain + "/" + channelInfo.userId
            notificationManager.notify(tag, 1, notification)
        }
    }
}
