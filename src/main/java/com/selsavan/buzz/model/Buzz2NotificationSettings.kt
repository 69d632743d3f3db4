/*
 * Stores a notification level for each of five channels (email, SMS, push, desktop and important
 * messages) as the strings NONE, USER_MENTIONS, GROUP_MENTIONS or ALL, and holds a separate
 * Boolean for muting at-all mentions. Callers pass an Int type code, and getValueForType turns it
 * into the stored string that getLabel and getNotificationLevel then read. setValueForLevel goes
 * the other way: it turns an Int level into a string through getValueForLevel. The object is
 * mutable and Parcelable, and isValid reports whether every field has been filled in.
 */
package com.selsavan.buzz.model

import android.content.Context
import android.os.Parcelable
import android.text.TextUtils
import com.selsavan.buzz.R
import com.selsavan.domoutils.DomoUtilsApplication
import com.google.gson.annotations.SerializedName
import com.squareup.phrase.Phrase
import kotlinx.parcelize.Parcelize
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Parcelize
data class Buzz2NotificationSettings(
    @SerializedName("email") var emailNotifications: String? = null,
    @SerializedName("sms") var smsNotifications: String? = null,
    @SerializedName("mobile") var mobileNotifications: String? = null,
    @SerializedName("desktop") var desktopNotifications: String? = null,
    @SerializedName("important") var mentionNotifications: String? = null,
    @SerializedName("optOutOfAtAll") var muteAtAllMentions: Boolean? = null,
): Parcelable {
    /**
     * Marker for Int type parameters; it has SOURCE retention, so it has no effect at run time and
     * any Int is accepted.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class NotificationType

    @Retention(AnnotationRetention.SOURCE)
    annotation class NotificationLevel

    companion object {
        /**
         * Type codes select a field in getValueForType and setValueForLevel, and a string in
         * getTitle.
         */
        const val TYPE_EMAIL = 0
        const val TYPE_SMS = 1
        const val TYPE_PUSH = 2
        const val TYPE_DESKTOP = 3

        // This is used to special case 'all messages vs important messages' as its own group
        const val TYPE_MENTIONS = 4
        /**
         * No branch reads or writes this code, so getValueForType returns null for it, getTitle
         * returns an empty string and setValueForLevel ignores it; muteAtAllMentions is read and
         * written directly.
         */
        const val TYPE_MUTE_AT_ALL_MENTIONS = 5
        const val LEVEL_NONE = 0

        // User mentions and group mentions are grouped together as mentions
        const val LEVEL_USER_MENTION = 1
        const val LEVEL_GROUP_MENTION = 2
        const val LEVEL_ALL = 3
        /**
         * Returned when the stored string is empty or unknown; getValueForLevel maps it back to
         * null.
         */
        const val LEVEL_NOT_SET = 4
        /**
         * Stored and serialized values; they are compared exactly, so a differently cased string
         * counts as unknown.
         */
        private const val NONE = "NONE"
        private const val USER_MENTIONS = "USER_MENTIONS"
        private const val GROUP_MENTIONS = "GROUP_MENTIONS"
        private const val ALL = "ALL"
    }

    /**
     * Chooses between the channel wording and the direct-chat wording for the type's stored value.
     * For example, a stored USER_MENTIONS gives buzz2_notify_mention for a channel but
     * buzz2_notify_all for a direct chat.
     */
    fun getLabel(
        context: Context?,
        @NotificationType type: Int,
        forDirectChat: Boolean = false,
    ): String? {
        return when {
            forDirectChat -> getDirectChatLabel(
                context,
                getValueForType(type),
            )
            else -> getLabel(context, getValueForType(type))
        }
    }

    private fun getLabel(context: Context?, notificationLevel: String?): String? {
        // A missing context, or an unset value, gives null rather than a label.
        if (context == null || TextUtils.isEmpty(notificationLevel)) {
            return null
        }
        // NONE and any unrecognized non-empty string both fall through to the "none" label.
        val id: Int = when (notificationLevel) {
            ALL -> R.string.buzz2_notify_all
            USER_MENTIONS, GROUP_MENTIONS -> R.string.buzz2_notify_mention
            else -> R.string.buzz2_notify_none
        }
        return context.resources.getString(id)
    }

    private fun getDirectChatLabel(context: Context?, notificationLevel: String?): String? {
        if (context == null || TextUtils.isEmpty(notificationLevel)) {
            return null
        }
        val id: Int = when (notificationLevel) {
            // Direct chats have no mention level, so both mention strings read as "all".
            ALL, USER_MENTIONS, GROUP_MENTIONS -> R.string.buzz2_notify_all
            else -> R.string.buzz2_notify_none
        }
        return context.resources.getString(id)
    }

    /**
     * Both mention strings become LEVEL_GROUP_MENTION, so LEVEL_USER_MENTION is never returned.
     * For example, setting LEVEL_USER_MENTION stores GROUP_MENTIONS, and reading it back gives
     * LEVEL_GROUP_MENTION (2).
     */
    @NotificationLevel
    fun getNotificationLevel(@NotificationType type: Int): Int {
        val value = getValueForType(type)
        if (TextUtils.isEmpty(value)) {
            return LEVEL_NOT_SET
        }
        return when (value) {
            NONE -> LEVEL_NONE
            USER_MENTIONS, GROUP_MENTIONS -> LEVEL_GROUP_MENTION
            ALL -> LEVEL_ALL
            else -> LEVEL_NOT_SET
        }
    }

    /**
     * The mentions type has a fixed title. The other known types insert their channel name into
     * the type_title template, and any other code yields an empty string.
     */
    fun getTitle(context: Context, @NotificationType type: Int): CharSequence {
        val id: Int
        if (type == TYPE_MENTIONS) {
            return context.getString(R.string.buzz_important_messages)
        }
        id = when (type) {
            TYPE_EMAIL -> R.string.buzz2_notify_email
            TYPE_SMS -> R.string.buzz2_notify_sms
            TYPE_PUSH -> R.string.buzz2_notify_push_title
            TYPE_DESKTOP -> R.string.buzz2_notify_desktop
            else -> 0
        }
        if (id == 0) {
            return ""
        }
        return Phrase.from(context, R.string.buzz2_notification_type_title)
            .put("type", context.getString(id))
            .format()
    }

    /**
     * LEVEL_NOT_SET and any unknown level give null, so passing them through setValueForLevel
     * clears the field.
     */
    fun getValueForLevel(@NotificationLevel level: Int): String? {
        if (level == LEVEL_NONE) {
            return NONE
        }
        if (level == LEVEL_USER_MENTION || level == LEVEL_GROUP_MENTION) {
            return GROUP_MENTIONS
        }
        return if (level == LEVEL_ALL) {
            ALL
        } else null
    }

    fun getValueForType(@NotificationType type: Int): String? {
        return when (type) {
            TYPE_EMAIL -> emailNotifications
            TYPE_SMS -> smsNotifications
            TYPE_PUSH -> mobileNotifications
            TYPE_DESKTOP -> desktopNotifications
            TYPE_MENTIONS -> mentionNotifications
            else -> null
        }
    }

    /**
     * All five level strings must be non-empty. muteAtAllMentions may be null only while the
     * buzz-atall-settings switch is off, and the switch is checked on every read.
     */
    val isValid: Boolean
        get() = !TextUtils.isEmpty(emailNotifications) && !TextUtils.isEmpty(mobileNotifications) &&
            !TextUtils.isEmpty(smsNotifications) && !TextUtils.isEmpty(desktopNotifications) &&
            !TextUtils.isEmpty(mentionNotifications) &&
            (
                muteAtAllMentions != null ||
                    !DomoUtilsApplication.isFeatureSwitchEnabled("buzz-atall-settings")
                )

    /**
     * An unknown type changes nothing. An unknown level writes null, which then makes isValid
     * false.
     */
    fun setValueForLevel(@NotificationType type: Int, @NotificationLevel level: Int) {
        val notifyValue = getValueForLevel(level)
        when (type) {
            TYPE_EMAIL -> emailNotifications = notifyValue
            TYPE_SMS -> smsNotifications = notifyValue
            TYPE_PUSH -> mobileNotifications = notifyValue
            TYPE_DESKTOP -> desktopNotifications = notifyValue
            TYPE_MENTIONS -> mentionNotifications = notifyValue
        }
    }
}
