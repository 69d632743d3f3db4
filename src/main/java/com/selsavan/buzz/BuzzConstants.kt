/*
 * Holds the module's shared keys and codes: bundle and state keys, loader ids, permission request
 * codes, HTTP authorization strings, preference names, notification channel values and numeric
 * limits, all as companion constants.
 */
package com.selsavan.buzz

class BuzzConstants {
    companion object {
        const val  BUNDLE_ORIGINAL_ACTION = "bAction"
        const val BUNDLE_ORIGINAL_TYPE = "bType"
        const val BUNDLE_CARD_ID = "bCardId"
        const val STATE_KEY_INACTIVE_CHANNEL_DAYS = "INACTIVE_CHANNEL_DAYS"
        /**
         * The loader ids 1, 2 and 3 are distinct from each other; the permission codes are a
         * separate set, so CONTACTS_LOADER and PERMISSION_REQUEST_CAMERA can both be 3.
         */
        const val BUZZ_ACCESS_PREVIEW_LOADER = 1
        const val GIPHY_PREVIEW_LOADER = 2
        const val CONTACTS_LOADER = 3
        const val BUNDLE_CHANNEL_ID = "channelId"
        const val PERMISSION_UPLOAD_BITMAP = 4
        /**
         * These follow the standard HTTP form, a header named Authorization whose value is the
         * Bearer scheme followed by a token.
         */
        const val OAUTH_AUTHORIZATION = "Authorization"
        const val OAUTH_BEARER = "Bearer"
        const val CSR_PAYLOAD = "csrpayload"
        const val PERMISSION_REQUEST_CAMERA = 3
        const val PERMISSION_REQUEST_READ_CONTACTS = 5
        const val PERMISSION_REQUEST_DOCUMENT_UTIL_TAKE_PHOTO = 2
        /**
         * Across the five permission request constants, the values 1 through 5 each appear exactly
         * once.
         */
        const val PERMISSION_REQUEST_DOCUMENT_UTIL_UPLOAD = 1
        val ANDROID_USER_AGENT = "Acme/Android/1/1.0.243"
        const val DEEP_LINK_TYPE_NOTIFICATION = "notification"
        const val PREFERENCE_AUTHORIZED_DOMAINS = "authorized_domains"
        /**
         * Evaluates to 2048; it is declared val, not const, unlike most of its neighbours.
         */
        val DB_CIPHER_PAGE_SIZE: Int = 1024 * 2
        const val PREF_ENCRYPT_DB = "encryptDB"
        const val FREEMIUM_DATA_CHANNELS_WITH_SHARE = 3
        const val BUZZ_MESSAGE_LIMIT = 100

        // Shared preference constants
        const val NAMED_PREFERENCES_GLOBAL = "global.prefs"
        /**
         * This names a preference file; the keys after it are stored inside such files.
         */
        const val NAMED_PREFERENCES_INSTANCE = "instance.prefs"
        const val PREF_KEY_ACCOUNT_NAME = "accountName"
        /**
         * An upper bound for an unread-thread count; this class does not show how values above it
         * are handled.
         */
        const val MAX_UNREAD_THREADS_COUNTER = 99
        const val APK_MIME_TYPE = "application/vnd.android.package-archive"
        const val NOTIFICATION_CHANNEL_ID = "com.selsavan.buzz.BUZZNOTIFICATIONS"
        const val NOTIFICATION_CHANNEL_NAME = "Buzz"
        const val NOTIFICATION_ID_BUZZ = 1
        const val BUNDLE_SELECTED_GROUP_IDS = "selected_group_ids"
        const val BUNDLE_SELECTED_USER_IDS = "selected_user_ids"
        const val BUNDLE_REMOVED_GROUP_IDS = "removed_group_ids"
        const val BUNDLE_REMOVED_USER_IDS = "removed_user_ids"
        const val BUNDLE_CARD_TEXT = "bCardText"
    }
}
