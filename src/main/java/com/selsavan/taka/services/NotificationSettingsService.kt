/*
 * Keeps the device's notification settings and its push registration in step with the servers.
 * Subscription schedules and preferences are fetched per frequency through the injected api,
 * turned into delete-then-insert ContentProviderOperation batches, and submitted in the background
 * to NotificationSettingsContentProvider, after which observers of the full view URI are notified.
 * Push registration first gets an FCM token, cached in Prefs. Then, for each companion app that is
 * installed and not excluded by the AuthManager's exclusion bits, it sends a fresh RSA public key
 * to that server and stores the server's decrypted key in per-account shared preferences. The
 * companion flags pushRegistered and pushRegistrationInProgress are shared by all instances and
 * stop repeated or overlapping registration rounds. Deregistration gathers server and token pairs
 * for one account or all accounts and calls each server's deregister endpoint.
 */
package com.selsavan.taka.services

import android.accounts.AccountManager
import android.content.ContentProviderOperation
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Base64
import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.BuildConfig
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.data.NotificationSettingsContentProvider
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.model.contracts.NotificationSettingsPreference
import com.selsavan.taka.model.contracts.NotificationSettingsSubscription
import com.selsavan.taka.model.contracts.NotificationSettingsSubscriptionFullView
import com.selsavan.taka.model.contracts.NotificationSettingsSubscriptionRecord
import com.selsavan.taka.model.networkrequest.DeregisterForPushRequest
import com.selsavan.taka.model.networkrequest.RegisterForPushRequest
import com.selsavan.taka.model.networkrequest.UpdateNotificationPreferenceRequest
import com.selsavan.taka.model.networkrequest.UpdateNotificationSubscriptionRequest
import com.selsavan.taka.model.networkresponse.NotificationPreferenceResponse
import com.selsavan.taka.model.networkresponse.RegisterForPushResponse
import com.selsavan.taka.network.Api
import com.selsavan.taka.network.authentication.AuthManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import java.security.KeyPair
import java.security.KeyPairGenerator
import javax.crypto.Cipher
import javax.inject.Inject
import kotlin.text.Charsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult
import timber.log.Timber

/**
 * Relies on BaseService for the response cache check, background execution and batch submission
 * helpers used below.
 */
class NotificationSettingsService : BaseService() {

    /**
     * Used for the authenticated subscription and preference calls and must be injected before any
     * of them run, or reading it throws UninitializedPropertyAccessException; push register and
     * deregister instead build a no-auth interface for each server.
     */
    @Inject
    lateinit var api: Api.NotificationSettings

    /**
     * Adds a delete operation for the subscriptions of the given frequency
     */
    private fun addDeleteOperationsByFrequency(contentProviderOperations: ArrayList<ContentProviderOperation>, frequency: String) {
        val selectionArguments = arrayOf(frequency)

        // Because this delete is added to the batch before the new subscription insert, a reload
        // for a frequency such as "DAILY" replaces every old row of that frequency rather than
        // adding beside it.
        contentProviderOperations.add(ContentProviderOperation
                .newDelete(NotificationSettingsSubscription.CONTENT_URI)
                .withSelection("frequency =?", selectionArguments)
                .build())
    }

    /**
     * Preference rows carry their frequency in the preferenceFrequency column, filled in by
     * readPreferenceData, so this removes every preference belonging to one frequency.
     */
    private fun addPreferenceDeleteOperationsByFrequency(contentProviderOperations: ArrayList<ContentProviderOperation>, frequency: String) {
        val selectionArguments = arrayOf(frequency)

        contentProviderOperations.add(ContentProviderOperation
                .newDelete(NotificationSettingsPreference.CONTENT_URI)
                .withSelection("preferenceFrequency =?", selectionArguments)
                .build())
    }

    /**
     * Narrower delete used after a single preference update: only the row matching both values,
     * e.g. WEEKLY plus ALERT_TRIGGERED, is replaced, and the other event types of that frequency
     * stay.
     */
    private fun addPreferenceDeleteOperationsByFrequencyAndEventType(contentProviderOperations: ArrayList<ContentProviderOperation>, frequency: String, eventType: String) {
        val selectionArguments = arrayOf(frequency, eventType)

        contentProviderOperations.add(ContentProviderOperation
                .newDelete(NotificationSettingsPreference.CONTENT_URI)
                .withSelection("preferenceFrequency =? AND eventType =?", selectionArguments)
                .build())
    }

    /**
     * Errors come back as Result values rather than being thrown and are only logged, so one
     * server failing does not stop the loop in deregisterForPush.
     */
    private suspend fun deregisterServerPushes(pushToken: String, serverName: String, oauthToken: String) {
        val request = DeregisterForPushRequest("FCM", pushToken)
        val application = DomoApplication.get()
        // The full URL and Bearer header are passed with each call, so one interface instance can
        // serve any server name.
        val deregisterCall = application.getNoAuthRetroFit(serverName).create(Api.NotificationSettings::class.java)
                .deregisterForPush(request, "https://" + serverName + "/api/messaging/v1/mobile-push/deregister", "Bearer $oauthToken")
        when (val result = deregisterCall.awaitResult()) {
            is Result.Ok -> {
            }
            is Result.Error -> {
                Timber.d("Error deregistering for push notifications " + result.response.code() + " ")
            }
            is Result.Exception -> {
                Timber.d(result.exception, "Exception deregistering for push notifications ")
            }
        }
    }

    private fun isAppInstalledOnDevice(packageName: String): Boolean {
        // The package manager throws NameNotFoundException for a package it does not know, which
        // is the not-installed case and yields false.
        try {
            val application = DomoApplication.get()
            application.packageManager.getPackageInfo(packageName, 0)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return false
    }

    /**
     * Registers the device for push notifications; the server answers with a key encrypted with our public key
     */
    fun registerForPush() {
        // A cached token skips the asynchronous Firebase lookup.
        val pushToken = Prefs.pushToken
        if (pushToken == null) {
            val firebaseMessaging = FirebaseMessaging.getInstance()
            // The listener runs later; the token is stored before continuing so the next call
            // takes the cached path, while on failure nothing is stored, no registration starts,
            // and the warning is written only when a Timber tree is planted.
            firebaseMessaging.token.addOnCompleteListener(OnCompleteListener { task ->
                if (task.isSuccessful) {
                    Prefs.pushToken = task.result
                    continuePushRegistration(task.result)
                } else if (Timber.treeCount > 0) {
                    Timber.w("Could not get firebase token: " + task.exception)
                }
            })
        } else {
            continuePushRegistration(pushToken)
        }
    }

    /**
     * Clearing pushRegistered lets continuePushRegistration run again, though a round already in
     * progress still blocks it.
     */
    fun resetPushRegistration() {
        pushRegistered = false
        registerForPush()
    }

    /**
     * Only a changed value is stored. With register false the new bits are saved and read by the
     * next registration round; e.g. going from 0 to EXCLUDE_BUZZ (2) with register true
     * re-registers and skips the buzz server.
     */
    fun setPushExclusions(exclusions: Int, register: Boolean) {
        val authManager = DomoApplication.getApplicationComponent().getAuthManager()
        if (authManager.getPushNotificationExclusions() != exclusions) {
            authManager.setPushNotificationExclusions(exclusions)
            if (register) {
                resetPushRegistration()
            }
        }
    }

    /**
     * Add queries for all settings so they get reloaded
     */
    fun loadSubscriptionSchedules() {
        // When returnIfCacheEnforced reports true for this key, no request is sent; otherwise one
        // request goes out for each of DAILY, IMMEDIATE and WEEKLY.
        if (returnIfCacheEnforced(true, CACHE_KEY_LOAD_SUBSCRIPTION_SCHEDULES, 1800000)) return
        for (frequency in NOTIFICATION_SUBSCRIPTION_TYPES) {
            loadSubscriptionSchedulesByFrequency(frequency)
        }
    }

    /**
     * Each successful response replaces all cached rows for its frequency: both deletes come first
     * in the batch, then the new subscription and its preferences.
     */
    private fun loadSubscriptionSchedulesByFrequency(frequency: String) {
        api.loadSubscriptionSchedulesByFrequency(frequency)
                .enqueue(object : Callback<NotificationSettingsSubscriptionRecord.Adapter?> {
                    override fun onResponse(call: Call<NotificationSettingsSubscriptionRecord.Adapter?>,
                                            response: Response<NotificationSettingsSubscriptionRecord.Adapter?>?) {
                        // A null response, an unsuccessful one, or one with an empty body leaves
                        // the cache unchanged and sends no change notification.
                        if (response != null) {
                            if (response.isSuccessful) {
                                val adapter = response.body()
                                val contentProviderOperations = ArrayList<ContentProviderOperation>()
                                if (adapter != null) {
                                    addDeleteOperationsByFrequency(contentProviderOperations, frequency)
                                    addPreferenceDeleteOperationsByFrequency(contentProviderOperations, frequency)
                                    contentProviderOperations.add(ContentProviderOperation
                                            .newInsert(NotificationSettingsSubscription.CONTENT_URI)
                                            .withValues(adapter.contentValues)
                                            .build())

                                    readPreferenceData(contentProviderOperations, adapter);

                                    // notifyChange is passed as the batch callback so observers
                                    // requery after the new rows are submitted.
                                    saveMessageSubscriptionOperations(contentProviderOperations, Runnable { notifyChange() })
                                }
                            }
                        }
                    }

                    override fun onFailure(call: Call<NotificationSettingsSubscriptionRecord.Adapter?>, t: Throwable) {
                        // Failure is only logged and the cached rows are kept.
                        Timber.wtf(t, "Failed loadSubscriptionSchedulesByFrequency")
                    }
                })
    }

    private fun notifyChange() {
        // Only the full view URI is notified, so observers registered on that URI are the ones
        // told to requery.
        DomoApplication.get().contentResolver.notifyChange(NotificationSettingsSubscriptionFullView.CONTENT_URI, null)
    }

    /**
     * Each preference is stamped with the parent adapter's frequency before its values are read,
     * which is what lets the preferenceFrequency deletes find it on the next reload; a null
     * preferences list adds no inserts.
     */
    private fun readPreferenceData(contentProviderOperations: ArrayList<ContentProviderOperation>, adapter: NotificationSettingsSubscriptionRecord.Adapter) {
        val preferences = adapter.preferences()
        preferences?.let {
            for (adapterPreference in it) {
                adapterPreference?.setPreferenceFrequency(adapter.frequency())
                contentProviderOperations.add(ContentProviderOperation
                        .newInsert(NotificationSettingsPreference.CONTENT_URI)
                        .withValues(adapterPreference!!.contentValues)
                        .build())
            }
        }
    }

    private fun saveMessageSubscriptionOperations(contentProviderOperations: ArrayList<ContentProviderOperation>,
                                                  callback: Runnable) {
        // An empty batch submits nothing, and the callback then never runs.
        if (!contentProviderOperations.isEmpty()) {
            executeInBackground(Runnable {
                submitContentProviderOperations(NotificationSettingsContentProvider.AUTHORITY, contentProviderOperations, callback, null)
            })
        }
    }

    /**
     * A new RSA key pair is made on every call, so each server receives its own public key, and
     * the private key lives only through this call and its result handling.
     */
    private suspend fun doRegisterForPush(pushToken: String?, url: String, authManager: AuthManager, oauthToken: String?) {
        val noAuthApi = DomoApplication.get().getNoAuthRetroFit(url).create(Api.NotificationSettings::class.java)
        val keyPair = generatePushKeyPair()
        // The request carries the push groups this account takes: a bit set in the exclusions
        // leaves that group out.
        val exclusions = authManager.getPushNotificationExclusions()
        // For example, exclusions of 2 (EXCLUDE_BUZZ) send receiveBuzzPushes false and the other
        // four flags true.
        val request = RegisterForPushRequest(
                type = "FCM",
                appId = "com.selsavan.taka",
                token = pushToken!!,
                encryptionKey = Base64.encodeToString(keyPair.public.encoded, Base64.DEFAULT),
                receiveApprovalPushes = (exclusions and EXCLUDE_APPROVALS) == 0,
                receiveAlertPushes = (exclusions and EXCLUDE_ALERTS) == 0,
                receiveBuzzPushes = (exclusions and EXCLUDE_BUZZ) == 0,
                receiveCertificationPushes = (exclusions and EXCLUDE_CERTIFICATIONS) == 0,
                receiveQueuesPushes = (exclusions and EXCLUDE_QUEUES) == 0)

        // The v2 endpoint is tried first, and handleRegisterResult falls back to v1 on a 404.
        val registerUrl = "https://$url/api/messaging/v2/mobile-push/register"
        val pushUpdateCall: Call<RegisterForPushResponse> = noAuthApi.registerForPush(request, registerUrl, "Bearer $oauthToken")
        val result = pushUpdateCall.awaitResult()
        handleRegisterResult(result, keyPair, authManager, pushToken, registerUrl, noAuthApi, request, oauthToken, true)
    }

    /**
     * tryOldRegistrationEndpoint allows at most one fallback: the retry passes false, so a second
     * 404 is logged instead of being retried.
     */
    private suspend fun handleRegisterResult(result: Result<RegisterForPushResponse>, keyPair: KeyPair, authManager: AuthManager, pushToken: String?, url: String, noAuthApi: Api.NotificationSettings, request: RegisterForPushRequest, oauthToken: String?, tryOldRegistrationEndpoint: Boolean) {
        when (result) {
            is Result.Ok -> {
                try {
                    // The key arrives Base64-encoded and RSA-encrypted with the public key sent in
                    // the request, so this call's private key decrypts it.
                    val base64Key = result.value.key
                    val encryptedData = Base64.decode(base64Key, Base64.DEFAULT)
                    val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                    cipher.init(Cipher.DECRYPT_MODE, keyPair.private)
                    val application = DomoApplication.get()
                    // The key is stored as push_key in a preferences file named from the account
                    // name, so each account keeps its own key; ISO-8859-1 maps each byte to
                    // exactly one char, so the decrypted bytes survive the String conversion
                    // unchanged.
                    application.getSharedPreferences(authManager.account?.name + "-domo.caches.values.db", Context.MODE_PRIVATE).edit().putString("push_key", String(cipher.doFinal(encryptedData), Charsets.ISO_8859_1)).apply()
                    // Set only after the key is saved; any exception while decoding or decrypting
                    // leaves it false, so a later call can run registration again.
                    pushRegistered = true
                    Timber.d("Push registration successful")
                } catch (e: Exception) {
                    Timber.wtf(e, "Error decrypting symmetric key")
                }
            }
            is Result.Error -> {
                if (result.response.code() == 404 && tryOldRegistrationEndpoint) {
                    // Only the version segment changes, e.g.
                    // /api/messaging/v2/mobile-push/register becomes
                    // /api/messaging/v1/mobile-push/register, while the v2 url is passed on
                    // unchanged.
                    val majorDomoPath = url.replace("/v2/", "/v1/")
                    val pushUpdateCall: Call<RegisterForPushResponse> = noAuthApi.registerForPush(request, majorDomoPath, "Bearer $oauthToken")
                    val newResult = pushUpdateCall.awaitResult()
                    handleRegisterResult(newResult, keyPair, authManager, pushToken, url, noAuthApi, request, oauthToken, false)
                } else {
                    Timber.e("Error registering for push notifications ${result.response.code()}")
                }
            }
            is Result.Exception -> {
                Timber.e(result.exception, "Exception registering for push notifications")
            }
        }
    }

    private fun continuePushRegistration(pushToken: String?) {
        if (pushToken == null) return
        // The flags are checked only here, before the coroutine starts. If the first server
        // succeeds during a round, the remaining servers in that round still register.
        if (pushRegistered || pushRegistrationInProgress) {
            return
        }
        // Set before launching, so a second call made while the coroutine runs returns instead of
        // starting a parallel round.
        pushRegistrationInProgress = true

        // Servers are tried one after another, each doRegisterForPush suspending until its server
        // answers; a server is used only when its exclusion bit is clear and its companion app is
        // installed, and the OAuth token is read from AuthManager again for each one.
        val continuePushRegistrationTask: suspend CoroutineScope.() -> Unit = {
            val authManager = DomoApplication.getApplicationComponent().getAuthManager()
            val exclusions = authManager.getPushNotificationExclusions()
            if ((exclusions and NotificationSettingsService.EXCLUDE_BUZZ) == 0 && isAppInstalledOnDevice("com.selsavan.buzz")) {
                doRegisterForPush(pushToken, "buzz.example", authManager, authManager.getToken(authManager.account))
            }
            if ((exclusions and NotificationSettingsService.EXCLUDE_APPROVALS) == 0 && isAppInstalledOnDevice("com.selsavan.approvals")) {
                doRegisterForPush(pushToken, "approvals.example", authManager, authManager.getToken(authManager.account))
            }
            if ((exclusions and NotificationSettingsService.EXCLUDE_ALERTS) == 0 && isAppInstalledOnDevice("com.selsavan.alerts")) {
                doRegisterForPush(pushToken, "alerts.example", authManager, authManager.getToken(authManager.account))
            }
            pushRegistrationInProgress = false
        }
        // Runs on the main dispatcher, and the returned Deferred is not kept, so nothing waits for
        // the round to finish.
        GlobalScope.async(Dispatchers.Main, block = continuePushRegistrationTask)
    }

    /**
     * Deregister push notifications in the background.
     */
    fun deregisterForPush(removeAllAccounts: Boolean) {
        // Without a cached FCM token there is nothing to deregister, so it returns at once.
        val fcmToken = Prefs.pushToken ?: return

        // Keyed by server, so when two accounts share a server only the last token seen for it is
        // used.
        val accountsAndServers = HashMap<String, String>()
        val authManager = DomoApplication.getApplicationComponent().getAuthManager()
        if (removeAllAccounts) {
            // Gathers every account of this login type; accounts without a server or a token are
            // skipped.
            val manager = DomoApplication.get().getSystemService(Context.ACCOUNT_SERVICE) as? AccountManager
            manager?.getAccountsByType("com.selsavan.auth.login")?.forEach { account ->
                val server = authManager.getServer(account)
                server?.let { serverRecord ->
                    val token = authManager.getToken(account)
                    token?.let {
                        accountsAndServers[serverRecord] = it
                    }
                }
            }
        } else {
            // Only the current account's server and token are used.
            val account = authManager.account
            val server = authManager.server
            server?.let { serverRecord ->
                val token = authManager.getToken(account)
                token?.let {
                    accountsAndServers[serverRecord] = it
                }
            }
        }

        // Deregistrations run in sequence inside one coroutine.
        val deregisterForPush: suspend CoroutineScope.() -> Unit = {
            accountsAndServers.forEach { (server, token) ->
                deregisterServerPushes(fcmToken, server, token)
            }
        }

        // The caller does not wait for deregistration to finish.
        GlobalScope.launch(block = deregisterForPush)
    }

    /**
     * The public half of the 2048-bit RSA pair is sent Base64-encoded in the register request, and
     * the private half decrypts the server's reply.
     */
    private fun generatePushKeyPair(): KeyPair {
        val keyPairGenerator = KeyPairGenerator.getInstance("RSA")
        keyPairGenerator.initialize(2048)
        return keyPairGenerator.generateKeyPair()
    }

    /**
     * Unlike updateSubscription, this writes the response itself to the cache: the old row for
     * this frequency and event type is deleted and a new one is inserted from the returned fields,
     * so no reload request is needed.
     */
    fun updatePreference(frequency: String, request: UpdateNotificationPreferenceRequest) {
        api.updatePreference(frequency, request.eventType, request)
                .enqueue(object : Callback<NotificationPreferenceResponse?> {
                    override fun onResponse(call: Call<NotificationPreferenceResponse?>?, response: Response<NotificationPreferenceResponse?>?) {
                        if (response != null) {
                            if (response.isSuccessful) {
                                val contentProviderOperations = ArrayList<ContentProviderOperation>()
                                val preference = response.body()
                                // The delete uses the event type from the response, not the one in
                                // the request.
                                addPreferenceDeleteOperationsByFrequencyAndEventType(contentProviderOperations, frequency, preference!!.eventType!!)
                                contentProviderOperations.add(ContentProviderOperation
                                        .newInsert(NotificationSettingsPreference.CONTENT_URI)
                                        .withValue("preferenceFrequency", frequency)
                                        .withValue("preferenceEnabled", preference.enabled)
                                        .withValue("eventType", preference.eventType)
                                        .withValue("resourceType", preference.resourceType)
                                        .withValue("sendEmail", preference.sendEmail)
                                        .withValue("sendMobile", preference.sendMobile)
                                        .withValue("sendSms", preference.sendSms)
                                        .withValue("sendSlack", preference.sendSlack)
                                        .build())

                                // Observers are notified only after this single-row replacement is
                                // submitted.
                                saveMessageSubscriptionOperations(contentProviderOperations, Runnable { notifyChange() })
                            }
                        }
                    }

                    override fun onFailure(call: Call<NotificationPreferenceResponse?>?, t: Throwable?) {
                        Timber.wtf(t, "Failed updatePreference")
                    }
                })
    }

    /**
     * A successful update triggers a reload of that one frequency, which replaces its subscription
     * and preference rows as in loadSubscriptionSchedulesByFrequency; the response body is
     * ignored.
     */
    fun updateSubscription(frequency: String, request: UpdateNotificationSubscriptionRequest) {
        api.updateSubscription(frequency, request)
                .enqueue(object : Callback<ResponseBody?> {
                    override fun onResponse(call: Call<ResponseBody?>?, response: Response<ResponseBody?>?) {
                        if (response != null) {
                            if (response.isSuccessful) {
                                loadSubscriptionSchedulesByFrequency(frequency)
                            }
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody?>?, t: Throwable?) {
                        Timber.wtf(t, "Failed updateSubscription")
                    }
                })
    }

    companion object {
        /**
         * The flags are single bits combined with or; e.g. EXCLUDE_APPROVALS or EXCLUDE_ALERTS is
         * 5, which clears receiveApprovalPushes and receiveAlertPushes and skips those two
         * servers.
         */
        const val EXCLUDE_APPROVALS = 1 shl 0
        const val EXCLUDE_BUZZ = 1 shl 1
        const val EXCLUDE_ALERTS = 1 shl 2
        const val NO_EXCLUSIONS = 0

        /*
         * Types that may be available for push notifications and exclusion flags corresponding to them
         */
        const val EXCLUDE_CERTIFICATIONS = 1 shl 3
        const val EXCLUDE_QUEUES = 1 shl 4
        const val CACHE_KEY_LOAD_SUBSCRIPTION_SCHEDULES = "NotificationSettingsService_loadSubscriptionSchedules"
        /**
         * Held in the companion, so every instance shares it. It becomes true once any server
         * accepts a registration, and within this class only resetPushRegistration clears it.
         */
        var pushRegistered = false
        /**
         * True for the length of one registration coroutine.
         */
        private var pushRegistrationInProgress = false

        @JvmField
        val NOTIFICATION_DAILY = "DAILY"

        @JvmField
        val NOTIFICATION_IMMEDIATE = "IMMEDIATE"

        @JvmField
        val NOTIFICATION_WEEKLY = "WEEKLY"

        @JvmField
        val PREFERENCE_CARD_FAVORITES = "CARD_FAVORITES"

        @JvmField
        val PREFERENCE_ALERT_TRIGGERED = "ALERT_TRIGGERED"

        /**
         * This order sets the order requests are sent in loadSubscriptionSchedules, not the order
         * their responses are handled.
         */
        private val NOTIFICATION_SUBSCRIPTION_TYPES = arrayOf(NOTIFICATION_DAILY, NOTIFICATION_IMMEDIATE, NOTIFICATION_WEEKLY)
    }
}
