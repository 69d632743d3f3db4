package com.selsavan.taka.push

import android.accounts.Account
import app.cache.CacheRegistry
import app.cache.naming.DbNameProvider
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.model.PushPayload
import com.selsavan.taka.network.authentication.AuthManager
import com.selsavan.taka.push.fcmproccesors.AbstractFcmProcessor
import com.selsavan.taka.push.fcmproccesors.AlertsProcessor
import com.selsavan.taka.push.fcmproccesors.ApprovalFcmProcessor
import com.selsavan.taka.push.fcmproccesors.BuzzFcmProcessor
import com.selsavan.taka.push.fcmproccesors.QueuesFcmProcessor
import com.selsavan.taka.push.fcmproccesors.ShareProcessor
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import timber.log.Timber
import kotlin.text.Charsets

/**
 * Service called on Push Notification events.
 */
class FcmListenerService : FirebaseMessagingService() {
    /**
     * Every processor whose filter passes handles the same push, so one push can post several
     * notifications.
     */
    private val fcmProcessors: List<AbstractFcmProcessor> = listOf(BuzzFcmProcessor(),
            ShareProcessor(), ApprovalFcmProcessor(), QueuesFcmProcessor(), AlertsProcessor())

    /**
     * Returns the stored push key for the account matching domain and userId. Returns null, after
     * logging, when either is null, no such account or dbNameProvider exists, or no key was saved.
     */
    private fun getPushKeyForAccount(authManager: AuthManager, domain: String?, userId: String?): ByteArray? {
        if (domain != null && userId != null) {
            val account: Account? = authManager.getAccount(domain, userId)
            if (account != null) {
                val dbNameProvider: DbNameProvider? = CacheRegistry.instance?.valueNames
                if (dbNameProvider != null) {
                    val userSettings = getSharedPreferences(dbNameProvider.buildDbFileName(account.name), 0)
                    val pushKey = userSettings.getString("push_key", null)
                    if (pushKey != null) {
                        // ISO-8859-1 maps each char 0–255 to exactly one byte, so the stored
                        // string turns back into the raw key bytes unchanged.
                        return pushKey.toByteArray(Charsets.ISO_8859_1)
                    }
                }
            }
        }
        Timber.wtf("No decrypt key found for user $userId in domain $domain")
        return null
    }

    /**
     * Saves the new token first, then resets registration so the new token is registered again.
     */
    private fun sendRegistrationToServer(token: String) {
        Prefs.pushToken = token
        DomoApplication.getApplicationComponent().notificationSettingsService.resetPushRegistration()
    }

    /**
     * Compares two strings and returns true if the first is empty or if they match, in which case the
     * check is "trivially" true.
     */
    private fun valueIsEmptyOrMatches(value: String?, compareValue: String?): Boolean {
        // A value is a match if the value is null or empty
        return value.isNullOrEmpty() || value == compareValue
    }

    /**
     * Pushes are dropped silently when nobody is logged in or the current user has no id.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        // Only handle push if a user is logged in.
        val currentUser = DomoApplication.getCurrentUser() ?: return
        val currentUserId = currentUser.id ?: return
        val messageDomain: String? = message.data["domain"]
        val messageUserId: String? = message.data["domain-user-id"]
        val authManager = DomoApplication.getApplicationComponent().authManager!!

        // Without a key the payload cannot be decrypted, so the push is dropped before any
        // processor sees it.
        val encryptKey = getPushKeyForAccount(authManager, messageDomain, messageUserId) ?: return
        val payload = PushPayload(message.data, encryptKey)

        // Skip pushes that could not be decrypted
        if (payload.decryptFailed) return

        val currentDomain = authManager.server
        // The filter runs once per processor, but only the third clause depends on the processor.
        // A push for another registered instance reaches only processors that support multiple
        // instances.
        val matchingProcessors = fcmProcessors.filter { processor ->
            // A push without a domain goes to every processor
            messageDomain.isNullOrEmpty() ||
                    // Either domain and user must BOTH match current domain/user, or...
                    (messageDomain == currentDomain && valueIsEmptyOrMatches(messageUserId, currentUserId)) ||
                    // the user is provided and the push is for another registered instance
                    (processor.supportsMultipleInstances() && messageUserId != null &&
                            authManager.isRegisteredInstance(messageDomain, messageUserId))
        }

        matchingProcessors.forEach { processor -> processor.process(this, payload) };
    }

    override fun onNewToken(token: String) {
        Timber.d("Refreshed token: $token")
        sendRegistrationToServer(token)
    }
}
