/*
 * Holds the event names and property keys used for analytics, and sends each action to New Relic
 * as a custom event of type "Action". trackAction builds a map with the default locale, its
 * display language and, when known, the device id. It then merges the caller's map over it and
 * records the result. A throwable raised while building or recording goes to Crashlytics instead
 * of propagating to the caller.
 */
package com.selsavan.buzz.util

import com.selsavan.domoutils.DomoUtilsApplication
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.newrelic.agent.android.NewRelic
import java.util.HashMap
import java.util.Locale

class BuzzTrackingService {

    /**
     * Everything lives in the companion, so callers use BuzzTrackingService.trackAction(...)
     * without creating an instance.
     */
    companion object {

        // Defines tracking event names and properties
        val PROP_LOCALE = "prop.locale"
        val PROP_DISPLAY_LANGUAGE = "prop.display_language"
        /**
         * Unlike the other two keys this one has no prop. prefix, and it is only set when a device
         * id is available.
         */
        val PROP_DEVICE_ID = "device.id"

        // List of Tracking Events
        const val BUZZ_NEW_TOPIC = "buzz_new_topic"
        const val BUZZ_NEW_CHAT_CREATION = "buzz_new_chat_creation"
        const val INVITE_SUBMIT_BUZZ_TYPEAHEAD = "invite_submit_buzz_typahead"
        const val BUZZ_NEW_CHANNEL_CREATION = "buzz_new_channel_creation"
        const val BUZZ_JOIN_CONVERSATION = "buzz_join_conversation"
        const val BUZZ_HIDE_CHANNEL = "buzz_hide_channel"
        const val BUZZ_CARD_CONVERSATION_VIEWED = "buzz_card_conversation_viewed"
        const val BUZZ_PAGE_CONVERSATION_VIEWED = "buzz_page_conversation_viewed"
        /**
         * The four conversation-viewed names differ only by the kind of conversation, as do the
         * four message-created names further down.
         */
        const val BUZZ_GROUP_CONVERSATION_VIEWED = "buzz_conversation_viewed_group"
        const val BUZZ_DIRECT_CONVERSATON_VIEWED = "buzz_conversation_viewed_direct"
        const val BUZZ_PUBLIC_CONVERSATION_VIEWED = "buzz_conversation_viewed_public_channel"
        const val BUZZ_OBJECT_CONVERSATION_VIEWED = "buzz_conversation_viewed_object_channel"
        const val BUZZ_NEW_MESSAGE = "buzz_new_message"
        const val BUZZ_MESSAGE_REPLY = "buzz_message_reply"
        const val BUZZ_SLASH_COMMAND = "buzz_slash_command"
        const val BUZZ_GIF_SHOW = "buzz_gif_show"
        const val BUZZ_GIF_HIDE = "buzz_gif_hide"
        const val BUZZ_EDIT_MESSAGE_SELECTED = "buzz_edit_message_button"
        const val BUZZ_MESSSAGE_EDITED = "buzz_edit_message_saved"
        const val BUZZ_AT_MENTION = "buzz_at_mention"
        const val BUZZ_GROUP_MESSAGE_CREATED = "buzz_message_created_group"
        const val BUZZ_DIRECT_MESSAGE_CREATED = "buzz_message_created_direct"
        const val BUZZ_PUBLIC_MESSAGE_CREATED = "buzz_message_created_public_channel"
        const val BUZZ_OBJECT_MESSAGE_CREATED = "buzz_message_created_object_channel"
        const val BUZZ_MESSAGE_DELETED = "buzz_message_deleted"
        const val BUZZ_MESSAGE_CONVERTED_TO_THREAD = "buzz_message_converted_to_thread"
        const val BUZZ_UNIVERSAL_COMPOSE_MESSAGE_SEND = "buzz_universal_compose_message_send"

        // Context menu events
        const val BUZZ_MESSAGE_CONTEXT_ADD_REACTION = "buzz_hover_add_reaction"
        /**
         * This value equals BUZZ_FAVORITE_MESSAGE, and BUZZ_MESSAGE_CONTEXT_QUOTE_REPLY below
         * equals BUZZ_MESSAGE_REPLY, so each pair is recorded under one event name and cannot be
         * told apart.
         */
        const val BUZZ_MESSAGE_CONTEXT_FAVORITE = "buzz_favorite_message"
        const val BUZZ_MESSAGE_CONTEXT_QUOTE_REPLY = "buzz_message_reply"
        const val BUZZ_MESSAGE_CONTEXT_CREATE_THREAD = "buzz_create_topic_from_message"
        const val BUZZ_MESSAGE_CONTEXT_COPY_TEXT = "buzz_copy_message_text"

        const val BUZZ_FAVORITE_MESSAGE = "buzz_favorite_message"
        const val BUZZ_UNFAVORITE_MESSAGE = "buzz_unfavorite_message"

        // Avatar events
        const val PROFILE_EDIT_AVATAR = "profile_edit_avatar"
        const val CALL_PERSON = "call_person"

        // Reaction events
        const val BUZZ_REACTIONS_USED_BY_TYPE = "buzz_reactions_used_by_type"

        private fun buildStandardContextData(): MutableMap<String, Any> {
            // A capacity of 3 matches the at most three standard entries; the map grows if the
            // caller adds more.
            val contextData = HashMap<String, Any>(3)

            // Build 3 context variables that applies to all the events.
            contextData[PROP_LOCALE] = Locale.getDefault().toString()
            // For a default locale of en_US this yields prop.locale = en_US and
            // prop.display_language = English.
            contextData[PROP_DISPLAY_LANGUAGE] = Locale.getDefault().displayLanguage
            getDeviceId()?.let { deviceId -> contextData[PROP_DEVICE_ID] = deviceId }

            return contextData
        }

        private fun getDeviceId(): String? {
            // May be null, in which case the device id key is left out of the context.
            return DomoUtilsApplication.trackingDeviceId
        }

        /**
         * Tracks an action event, which is an event that represents a user action on the mobile device
         * @param action The name of the action, which can be considered the event name
         * @param contextData In some cases extra context data is needed to make sense of an action.
         */
        fun trackAction(action: String?, contextData: MutableMap<String, Any>? = null) {
            // A null action is dropped silently, with nothing sent or logged.
            if (action == null) {
                return
            }
            try {
                // Build 3 context variables that applies to all the events.
                val context = buildStandardContextData()
                // Caller entries are added last, so a caller key such as prop.locale replaces the
                // standard value.
                contextData?.let { context.putAll(it) }

                // Record the action
                NewRelic.recordCustomEvent("Action", action, context)
            } catch (e: Throwable) {
                // Throwable also covers Errors; the failure is recorded as a non-fatal report and
                // the event is lost.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }
}
