/*
 * Keeps a single Pusher client for the signed-in user, subscribes it to private channels, and
 * turns the events that arrive into local database updates, notifications and prompts. connect and
 * requestPusherEvents fetch a per-feature config through Api.Pusher on an IO coroutine, build a
 * client from its host, ports and a bearer-token authorizer, then subscribe the feature's
 * channels, and handleEvent dispatches each event by name. The pusher reference and the
 * isConnecting and isDisconnecting flags are shared by the main thread, IO coroutines and client
 * callbacks, and every write to them holds syncObject. Connection errors, and authentication
 * failures when retry is set, schedule a delayed re-request whose wait grows by a factor of 1.7
 * and resets after a success.
 */
package com.selsavan.taka.viewmodels

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.lifecycle.AndroidViewModel
import com.selsavan.buzz.db.BuzzRepository
import com.selsavan.buzz.db.entity.Buzz3OnlineStatus
import com.selsavan.buzz.db.entity.Buzz3Typing
import com.selsavan.buzz.model.ChannelUpdatedEvent
import com.selsavan.buzz.pusher.UserAtMentionedEvent
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.buzz.viewmodels.TypingBuzzViewModel
import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.HomeActivity
import com.selsavan.taka.data.room.entity.AppStoreRegistryState
import com.selsavan.taka.data.room.repository.AppStoreRepository
import com.selsavan.taka.data.room.repository.DataRepository
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.fragments.PageFragment
import com.selsavan.taka.model.ApiEndpoint
import com.selsavan.taka.model.ErrorDetails
import com.selsavan.taka.model.ExternalAuthenticationErrorBody
import com.selsavan.taka.model.contracts.DataSource
import com.selsavan.taka.model.contracts.DataSourceRecord
import com.selsavan.taka.model.pusher.AppStoreDeployEvent
import com.selsavan.taka.model.pusher.AuthNeededEvent
import com.selsavan.taka.model.pusher.DataFlowStatusChangedEvent
import com.selsavan.taka.model.pusher.DataSourceUpdatedEvent
import com.selsavan.taka.model.pusher.MessageCreatedEvent
import com.selsavan.taka.network.Api
import com.selsavan.taka.util.AuthenticationUtils
import com.selsavan.taka.util.MultipleUserInstanceUtil
import com.selsavan.taka.util.NotificationUtils
import com.selsavan.taka.util.SafeTimerTask
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.PrivateChannelEventListener
import com.pusher.client.channel.PusherEvent
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange
import com.pusher.client.util.HttpAuthorizer
import java.util.HashMap
import java.util.Random
import java.util.Timer
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult
import timber.log.Timber

class PusherViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The live client; null before the first connection and after disconnect or a connection error
     * drops it.
     */
    private var pusher: Pusher? = null
    /**
     * True from the start of a connect until a requestPusherEvents coroutine finishes; connect
     * does nothing while it is set, so a second pair of config requests is not started.
     */
    private var isConnecting = false
    private var isDisconnecting = false
    /**
     * Lock for pusher, isConnecting and isDisconnecting across the main thread, IO coroutines and
     * Pusher callbacks.
     */
    private val syncObject = Any()
    /**
     * Delay before the next scheduled retry, shared by the subscription and connection retry
     * paths: each failure multiplies it by RETRY_BACKOFF_PERCENT, and a successful subscription or
     * a CONNECTED state resets it to RETRY_WAIT_START_MILLIS.
     */
    private var retryWaitTimeMillis = RETRY_WAIT_START_MILLIS
    /**
     * Marks the most recently scheduled retry; it is replaced every time one is scheduled, so a
     * pending timer task whose uniqueId no longer equals it does nothing.
     */
    private var uniqueRequestTag: String? = null

    /**
     * Base URL used to build the address the authorizer calls for private channel authentication.
     */
    @Inject
    @Named("domo")
    lateinit var apiEndpoint: ApiEndpoint

    /**
     * Supplies the per-feature config: host, ports, application key and channel names.
     */
    @Inject
    lateinit var api: Api.Pusher

    init {
        // Injection runs in init so apiEndpoint and api are set before any method can use them.
        DomoApplication.getApplicationComponent().inject(this)
    }

    /**
     * Starts the buzz and authorization-needed subscriptions when no client is up, or tears down
     * and rebuilds a client last connected more than PUSHER_RECONNECT_WAIT ago; users for whom
     * isSaasSaasUser is true are skipped.
     */
    fun connect() {
        if (DomoApplication.isSaasSaasUser()) return

        if (!isConnecting) {
            synchronized(syncObject) {

                // A client in CONNECTING also counts as connected, so a handshake in progress is
                // not restarted.
                if (!isConnected()) {
                    isConnecting = true
                    // Both coroutines capture the same current pusher, so whichever returns first
                    // creates the client and the other only subscribes on it.
                    requestPusherEvents(BUZZ_FEATURE_ID,
                            null,
                            null,
                            true,
                            *getBuzzEvents())
                    requestPusherEvents(PUSHER_USER_AUTHORIZATION_NEEDED,
                            null,
                            null,
                            true,
                            EVENT_PUSHER_AUTH_NEEDED)
                } else if (System.currentTimeMillis() - Prefs.pushLastConnected > PUSHER_RECONNECT_WAIT) {
                    // disconnect nulls pusher first, so the requests below see no client and build
                    // a fresh one with the token held now. Example: last connected 20 minutes ago,
                    // 20 exceeds 15, so the client is rebuilt; at 10 minutes nothing happens.
                    disconnect()
                    isConnecting = true
                    requestPusherEvents(BUZZ_FEATURE_ID,
                            null,
                            null,
                            true,
                            *getBuzzEvents())
                    requestPusherEvents(PUSHER_USER_AUTHORIZATION_NEEDED,
                            null,
                            null,
                            true,
                            EVENT_PUSHER_AUTH_NEEDED)
                }
            }
        }
    }

    @JvmOverloads
    fun disconnect(honorConnectWait: Boolean = false) {
        // With honorConnectWait true, a client connected less than PUSHER_RECONNECT_WAIT ago is
        // left running; the default false disconnects regardless of age.
        if (honorConnectWait && System.currentTimeMillis() - Prefs.pushLastConnected < PUSHER_RECONNECT_WAIT) {
            return
        }
        if (DomoApplication.isSaasSaasUser()) {
            return
        }
        synchronized(syncObject) {
            // isDisconnecting is cleared when the next Pusher is created. While it stays true,
            // the connection listener ignores state changes and errors.
            isDisconnecting = true
            // Only a CONNECTED or CONNECTING client is torn down; otherwise pusher is left as is,
            // but isDisconnecting still becomes true.
            if (isConnected()) {
                Timber.d("disconnecting PusherViewModel")
                pusher?.disconnect()
                pusher = null
            }
        }
    }

    /**
     * True only when a client exists and its connection reports CONNECTED or CONNECTING; any other
     * state or a null connection gives false.
     */
    private fun isConnected(): Boolean {
        pusher?.let {
            val connectionState = it.connection?.state
            return connectionState == ConnectionState.CONNECTED || connectionState == ConnectionState.CONNECTING
        }
        return false
    }

    /**
     * Drops one channel subscription on the current client; with no client nothing happens.
     */
    fun unsubcribe(channelName: String) {
        synchronized(syncObject) {
            Timber.d("unubscribing from channel: $channelName")
            pusher?.unsubscribe(channelName)
        }
    }

    /**
     * Event names bound on the buzz user channel; the app store, data import, stream and dataflow
     * events reach handleEvent only when a caller passes those names to requestPusherEvents.
     */
    private fun getBuzzEvents() = arrayOf(EVENT_CHANNEL_CREATED,
            EVENT_CHANNEL_UPDATED,
            EVENT_MESSAGE_CREATED,
            EVENT_MESSAGE_UPDATED,
            EVENT_MY_CHANNEL_UPDATED,
            EVENT_USER_AT_MENTIONED,
            EVENT_CURRENTLY_TYPING,
            EVENT_HUDDLE_CREATED,
            EVENT_CHANNELS_CLEARED)

    /**
     * Fetches the feature's config, creates a client if none is connected, and subscribes the
     * feature's channels for eventNames. onSuccessfulConnection runs after a channel subscribes,
     * onError after a failed subscription; retry allows one delayed re-request after an
     * authentication failure. Does nothing when the user is not logged in.
     */
    fun requestPusherEvents(featureId: String, onSuccessfulConnection: Runnable?, onError: Runnable?, retry: Boolean, vararg eventNames: String) {
        if (!DomoApplication.isLoggedIn()) {
            return
        }
        // Captured before the network call so the locked block below can tell whether another
        // request replaced the client in the meantime.
        val existingPusher = pusher
        // Runs on an IO coroutine; isConnecting is cleared when it ends, whatever the response.
        GlobalScope.launch(Dispatchers.IO) {
            val pusherResponse = api.requestPusherConfig(featureId).awaitResult()
            when (pusherResponse) {
                is Result.Ok -> {
                    val response = pusherResponse.value
                    // With a client already connected or connecting, only the subscription steps
                    // below run, reusing it.
                    if (!isConnected()) {
                        try {
                            // Create an instance of options
                            val options = PusherOptions()
                            val host = response.host
                            val port = response.port?.toInt()
                            val sslPort = response.sslPort?.toInt()

                            // All three values are needed for the options; if any is missing no
                            // client is made, and isConnecting is cleared here because the early
                            // return skips the reset at the end of the coroutine.
                            if (host == null || port == null || sslPort == null) {
                                Timber.wtf("Failed to connect to pusher! Something was null: host=$host, port=$port, sslPort=$sslPort ")
                                synchronized(syncObject) {
                                    isConnecting = false
                                }
                                return@launch
                            }

                            // Configure the authorizer
                            val authorizer = HttpAuthorizer(
                                    "${apiEndpoint.url}/api/socket/v1/pusher/authenticate")

                            // The header carries the token held now; a null token throws here and
                            // is logged by the catch below.
                            val token = DomoApplication.getApplicationComponent().authManager.token
                            val map = HashMap<String, String>().apply {
                                put("Accept", "*/*")
                                put("Authorization", "Bearer ${token!!}")
                            }
                            authorizer.setHeaders(map)

                            // Set the custom authorizer
                            options.setAuthorizer(authorizer)

                            // Set the custom host that we will be connecting to
                            options.setHost(host)
                            options.setWsPort(port)
                            options.setWssPort(sslPort)

                            synchronized(syncObject) {
                                // A Pusher created by another request since this one started is kept.
                                if (pusher === existingPusher) {
                                    // Clearing isDisconnecting here re-enables the connection
                                    // listener for the new client.
                                    isDisconnecting = false
                                    pusher = Pusher(response.applicationKey, options)
                                    // The listener carries this request's feature, callbacks and
                                    // event names so state changes and errors can repeat the same
                                    // subscription.
                                    pusher?.connect(getConnectionListener(featureId, onSuccessfulConnection, onError, *eventNames),
                                            ConnectionState.DISCONNECTED)
                                }
                            }

                            // Stamped whether or not this request created the client; connect and
                            // disconnect(true) measure PUSHER_RECONNECT_WAIT from it.
                            Prefs.pushLastConnected = System.currentTimeMillis()
                        } catch (e: Exception) {
                            // Setup errors are only logged; the code still goes on to subscribe
                            // using whatever client exists.
                            Timber.wtf(e, "Failed to connect to pusher!")
                        }
                    }
                    // CLEAR COOKIES FOR NEW INSTANCE
                    MultipleUserInstanceUtil.clearCookies()

                    // Buzz also subscribes the shared feature channel, only for user status
                    // events; other features skip this.
                    if (featureId == BUZZ_FEATURE_ID && response.featureChannel != null) {
                        subscribeToChannelEvents(retry,
                                featureId,
                                response.featureChannel!!,
                                onSuccessfulConnection,
                                onError,
                                EVENT_USER_STATUS)
                    }

                    // Buzz and the authorization-needed feature read from the user's own channel,
                    // every other feature from the feature channel. Example: "buzz" subscribes
                    // userFeatureChannel with the nine buzz events, plus featureChannel above for
                    // EVENT_USER_STATUS.
                    val privateChannel = if (featureId == BUZZ_FEATURE_ID || featureId == PUSHER_USER_AUTHORIZATION_NEEDED) {
                        response.userFeatureChannel
                    } else {
                        response.featureChannel
                    }

                    if (privateChannel != null) {
                        subscribeToChannelEvents(retry, featureId, privateChannel, onSuccessfulConnection, onError, *eventNames)
                    }
                }
                is Result.Error -> Timber.e(pusherResponse.exception, "Failed to get Pusher config")
                is Result.Exception -> Timber.e(pusherResponse.exception, "Failed to get Pusher config")
            }
            // Reached after every branch except the early return for a missing host or port.
            synchronized(syncObject) {
                isConnecting = false
            }
        }
    }

    /**
     * Subscribes channelId as a private channel on the current client; returns without subscribing
     * when there is no client or the id is empty.
     */
    private suspend fun subscribeToChannelEvents(retry: Boolean, featureId: String, channelId: String,
                                                 onSuccessfulConnection: Runnable?,
                                                 onError: Runnable?, vararg eventNames: String) {
        if (pusher == null) {
            return
        }
        if (TextUtils.isEmpty(channelId)) {
            Timber.e("Private channel URN is null or empty")
            return
        }

        try {
            synchronized(syncObject) {
                // Subscribing makes the authorizer call the authenticate endpoint; events are
                // routed to handleEvent with the subscribed channel id, not the event's own
                // channel name.
                pusher?.subscribePrivate(channelId, object : PrivateChannelEventListener {
                    override fun onEvent(event: PusherEvent?) {
                        event?.let {
                            Timber.d("Event on channel " + event.channelName + " - Event:" + event.eventName + ", Data:" + event.data)
                            handleEvent(channelId, event.eventName, event.data)
                        }
                    }

                    override fun onSubscriptionSucceeded(channelName: String) {
                        Timber.d("Private channel $channelName subscribed")
                        // A successful subscription resets the shared backoff.
                        retryWaitTimeMillis = RETRY_WAIT_START_MILLIS
                        onSuccessfulConnection?.let { it.run() }
                    }

                    override fun onAuthenticationFailure(message: String, e: Exception) {
                        Timber.e(e, message)

                        // Unsubscribes first so the later re-request can subscribe the same
                        // channel again.
                        pusher?.unsubscribe(channelId)
                        if (retry) {
                            // Example: from 300 ms the waits go 510, 867, 1473 and on; growth
                            // stops only once the wait is at or above 180000, so 174622 becomes
                            // 296857 and then stays.
                            if (retryWaitTimeMillis < RETRY_WAIT_MAX_MILLIS) {
                                retryWaitTimeMillis = (retryWaitTimeMillis * RETRY_BACKOFF_PERCENT).toLong()
                            }
                            // A new tag means any retry still pending from either path finds a
                            // different value and does nothing.
                            uniqueRequestTag = UUID.randomUUID().toString()
                            Timer().schedule(object : SafeTimerTask(uniqueRequestTag) {
                                override fun run() {
                                    // The timer fires on its own thread; the re-request is posted
                                    // to the main Looper.
                                    val handler = Handler(Looper.getMainLooper())
                                    handler.post {
                                        if (TextUtils.equals(uniqueRequestTag, uniqueId)) {
                                            // The re-request passes retry as false, so this chain
                                            // schedules no further authentication retry.
                                            disconnect(false)
                                            requestPusherEvents(featureId, onSuccessfulConnection, onError, false, *eventNames)
                                        }
                                    }
                                }
                            }, retryWaitTimeMillis)
                        }
                        // onError runs at once, before any scheduled retry fires.
                        onError?.let { it.run() }
                    }
                }, *eventNames)
            }
        } catch (e: IllegalArgumentException) {
            // A subscription rejected with IllegalArgumentException is logged and reported to
            // onError, with no retry.
            Timber.e("Error subscribing to private channel with id: $channelId, ${e.message}")
            onError?.let { it.run() }
        }
    }

    /**
     * Builds the listener for a new client; it captures the same arguments so each reaction
     * repeats the original request.
     */
    private fun getConnectionListener(featureId: String, onSuccessfulConnection: Runnable?, onError: Runnable?, vararg eventNames: String): ConnectionEventListener {
        return object : ConnectionEventListener {
            override fun onConnectionStateChange(change: ConnectionStateChange) {
                synchronized(syncObject) {
                    // Ignores changes that follow a deliberate disconnect, until
                    // requestPusherEvents creates the next client.
                    if (isDisconnecting) {
                        return
                    }
                }

                if (change.currentState == ConnectionState.CONNECTED) {
                    retryWaitTimeMillis = RETRY_WAIT_START_MILLIS
                }
                // Each delivered change re-requests the config with retry false; with the client
                // connected or connecting this only subscribes again.
                requestPusherEvents(featureId, onSuccessfulConnection, onError, false, *eventNames)
            }


            /**
             * On an error from a live client, drops that client and schedules a fresh request
             * after the backoff wait; errors after disconnect, or with the client absent,
             * disconnected or disconnecting, are only logged.
             */
            override fun onError(message: String?, code: String?, e: java.lang.Exception?) {
                Timber.e(e, message)

                synchronized(syncObject) {
                    if (isDisconnecting) {
                        return
                    }
                    if (pusher != null && pusher?.connection?.state != ConnectionState.DISCONNECTED && pusher?.connection?.state != ConnectionState.DISCONNECTING) {
                        pusher?.disconnect()
                        // Nulling pusher lets the delayed request build a new client, since the
                        // pusher it captures is then null and still matches.
                        pusher = null
                        if (retryWaitTimeMillis < RETRY_WAIT_MAX_MILLIS) {
                            retryWaitTimeMillis = (retryWaitTimeMillis * RETRY_BACKOFF_PERCENT).toLong()
                        }
                        // Shares uniqueRequestTag with the authentication path, so only the latest
                        // scheduled retry of either kind runs.
                        uniqueRequestTag = UUID.randomUUID().toString()
                        Timer().schedule(object : SafeTimerTask(uniqueRequestTag) {
                            override fun run() {
                                val handler = Handler(Looper.getMainLooper())
                                handler.post {
                                    if (TextUtils.equals(uniqueRequestTag, uniqueId)) {
                                        requestPusherEvents(featureId, onSuccessfulConnection, onError, false, *eventNames)
                                    }
                                }
                            }
                        }, retryWaitTimeMillis)
                    }
                }
            }
        }
    }

    /**
     * Parses data by eventName and applies it to local stores; channelId is the subscribed
     * channel, used to unsubscribe the app connect and data import channels after their event.
     * Each call makes a new BuzzViewModel for the chat branches.
     */
    private fun handleEvent(channelId: String, eventName: String, data: String) {
        Timber.d("handling pusher event channel=$channelId, eventName=$eventName")
        val buzzViewModel = BuzzViewModel(DomoApplication.get())

        when (eventName) {
            EVENT_MESSAGE_CREATED, EVENT_MESSAGE_UPDATED -> {
                // A null parse or a null message leaves the event ignored.
                DomoApplication.getGsonWithTypeAdapters().fromJson(data, MessageCreatedEvent::class.java)?.message?.let { message ->
                    val channelId = message.channelId
                    val huddleId = BuzzUtils.getHuddleId(message)
                    if (!TextUtils.isEmpty(huddleId)) {
                        message.channelId = huddleId
                        buzzViewModel.incrementChannelHuddleUnreadCountAndModifiedTime(channelId, message)
                        buzzViewModel.incrementThreadMessageCount(message)
                    } else if (EVENT_MESSAGE_CREATED == eventName) {
                        buzzViewModel.incrementChannelUnreadCountAndModifiedTime(channelId, message)
                    }
                    buzzViewModel.saveNewMessage(message)
                }
            }
            EVENT_USER_STATUS -> {
                val status = DomoApplication.getGsonWithTypeAdapters().fromJson(data, Buzz3OnlineStatus::class.java)
                BuzzRepository(getApplication()).insertOnlineStatus(status)
            }
            EVENT_MY_CHANNEL_UPDATED, EVENT_CHANNEL_UPDATED -> {
                // Stored pinnedCount and favoritePosition are copied onto the incoming channel
                // before saving so the update keeps them; a stored null pinnedCount becomes 0.
                DomoApplication.getGsonWithTypeAdapters().fromJson(data, ChannelUpdatedEvent::class.java).let {
                    val existingChannel = BuzzUtils.getChannel(it.channel?.id)
                    if (existingChannel != null) {
                        it.channel?.pinnedCount = existingChannel.pinnedCount ?: 0
                        it.channel?.favoritePosition = existingChannel.favoritePosition
                    }
                    BuzzRepository(getApplication()).insertChannel(it.channel)
                }
            }
            EVENT_CURRENTLY_TYPING -> {
                DomoApplication.getGsonWithTypeAdapters().fromJson(data, Buzz3Typing::class.java).let { typing ->
                    val currentUser = DomoApplication.getCurrentUser()
                    // Typing by the current user is dropped, and nothing is shown when no user is
                    // signed in.
                    if (currentUser != null && !TextUtils.equals(typing.userId, currentUser.id)) {
                        TypingBuzzViewModel.getInstance(getApplication()).updateTypingStatus(typing)
                    }
                }
            }
            EVENT_USER_AT_MENTIONED -> {
                DomoApplication.getGsonWithTypeAdapters().fromJson(data, UserAtMentionedEvent::class.java).let { mentionEvent ->

                    buzzViewModel.setChannelMentions(mentionEvent.channelId!!, mentionEvent.parentChannelId!!, mentionEvent.channelMentions, mentionEvent.huddleMentions)

                    buzzViewModel.saveChannelImportantMessagesCounts(mentionEvent)

                    // Only huddle mentions also bump the huddle's unread count.
                    if ("HUDDLE" == mentionEvent.channelType) {
                        buzzViewModel.incrementHuddleUnreadCount(mentionEvent.channelId)
                    }
                }
            }
            EVENT_CHANNELS_CLEARED -> {
                BuzzRepository(getApplication()).markAllChannelsAsRead()
            }
            EVENT_HUDDLE_CREATED -> {
                DomoApplication.getGsonWithTypeAdapters().fromJson(data, ChannelUpdatedEvent::class.java).let {
                    // Topic loading for the parent channel runs on its own IO coroutine, so the
                    // huddle save and mark-all-read below do not wait for it.
                    CoroutineScope(Dispatchers.IO).launch {
                        buzzViewModel.loadTopicsForChannel(false, it.channel?.parentId)
                    }
                    buzzViewModel.saveHuddle(it.channel)
                    BuzzRepository(getApplication()).markAllChannelsAsRead()
                }
            }
            EVENT_APP_DEPLOY_SUCCESS -> {
                DomoApplication.getGsonWithTypeAdapters().fromJson(data, AppStoreDeployEvent::class.java)?.let {
                    // Both ids are required; otherwise the event is ignored.
                    if (it.pageId != null && it.registryId != null) {
                        // Ignore the event if we are not the user that performed the action
                        val currentUser = DomoApplication.getCurrentUser()
                        // return leaves handleEvent entirely. The event is rejected only when both
                        // user ids are known and differ; a missing current user or userId lets it
                        // through.
                        if (currentUser != null && it.userId != null && currentUser.id != it.userId) {
                            return
                        }
                        DomoApplication.get().run {
                            AppStoreRepository(this)
                                .insertRegistryStates(mutableListOf(
                                    AppStoreRegistryState(registryId = it.registryId!!, state = "deployed")))
                        }
                    }
                }
            }
            // Records a "powered" registry state when registryId is present, posts a notification
            // whose action opens the page, then drops the channel. A null pageId or an event from
            // another user ends handling with no notification.
            EVENT_APP_CONNECT_SUCCESS -> {
                DomoApplication.getGsonWithTypeAdapters().fromJson(data, AppStoreDeployEvent::class.java)?.let {
                    if (it.pageId != null) {
                        val currentUser = DomoApplication.getCurrentUser()
                        // Don't send the notification if we are not the user that performed the action
                        if (currentUser != null && it.userId != null && currentUser.id != it.userId) {
                            return
                        }
                        if (it.registryId != null) {
                            DomoApplication.get().run {
                                AppStoreRepository(this)
                                    .insertRegistryStates(mutableListOf(
                                        AppStoreRegistryState(registryId = it.registryId!!, state = "powered")))
                            }
                        }
                    } else {
                        return
                    }

                    val intent = HomeActivity.newIntent(DomoApplication.get(),
                        false,
                        null,
                        R.id.pageAction,
                        PageFragment.getBundle(it.pageId))

                    val nm = DomoApplication.get().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                    // A random request code keeps each PendingIntent distinct, so a later
                    // notification's intent does not replace an earlier one's.
                    val pIntent = PendingIntent.getActivity(DomoApplication.get(), Random().nextInt(), intent, PendingIntent.FLAG_IMMUTABLE)

                    // This creates the view page action.
                    val action = NotificationCompat.Action.Builder(0, DomoApplication.get().getString(R.string.view_page), pIntent).build()

                    // Channels are created first, since the builder targets the NOTIFICATIONS
                    // channel id.
                    NotificationUtils.createNotificationChannels()
                    val builder = NotificationCompat.Builder(DomoApplication.get(), "com.selsavan.android.NOTIFICATIONS")
                        .setDefaults(Notification.DEFAULT_SOUND)
                        .setContentTitle(DomoApplication.get().getString(R.string.page_deployed))
                        .setColor(DomoApplication.get().getColor(R.color.brand))
                        .setContentText(DomoApplication.get().getString(R.string.your_page_is_deployed))
                        .setLights(DomoApplication.get().getColor(R.color.brand), 1000, 1000)
                        .setContentIntent(pIntent)
                        .setAutoCancel(true)
                        .addAction(action)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setSmallIcon(R.drawable.ic_pages_white)

                    val notification = builder.build()
                    // pageId is the tag and the IMPORTANCE_HIGH constant is the numeric id, so a
                    // second notice for the same page replaces the first.
                    nm.notify(it.pageId, NotificationManager.IMPORTANCE_HIGH, notification)
                    synchronized(syncObject) {
                        pusher?.unsubscribe(channelId)
                    }
                }
            }
            EVENT_DATA_IMPORT_COMPLETE -> {
                DomoApplication.getGsonWithTypeAdapters().fromJson(data, DataSourceUpdatedEvent::class.java)?.let {
                    // Clears the manual-updating flag on rows whose dataId matches; a success of
                    // true or null gives COMPLETE, only false gives COMPLETE_WITH_FAILURE.
                    DomoApplication.get().contentResolver.update(DataSource.CONTENT_URI,
                            DataSourceRecord.contentValuesBuilder()
                                .isManuallyUpdating(false)
                                .phase(if (it.success != false) "COMPLETE" else "COMPLETE_WITH_FAILURE")
                                .build(),
                            "dataId=?",
                            arrayOf(it.dataSourceId))
                    NotificationUtils.sendDataSourceUpdatedNotification(it.dataSourceId, it.success)
                    // Unsubscribes after the first completion, then reloads the data source.
                    synchronized(syncObject) {
                        pusher?.unsubscribe(channelId)
                    }
                    DomoApplication.getApplicationComponent().dataSourceService.loadDataSource(it.dataSourceId, false, null)
                }
            }
            EVENT_STREAM_EXECUTION_PHASE_CHANGED -> {
                DomoApplication.getGsonWithTypeAdapters().fromJson(data, DataSourceUpdatedEvent::class.java)?.let {
                    if (it.phase != null) {
                        // While the stream runs, the row is flagged as manually updating and takes
                        // the reported phase; an event without a phase changes nothing.
                        DomoApplication.get().contentResolver.update(DataSource.CONTENT_URI,
                            DataSourceRecord.contentValuesBuilder()
                                .isManuallyUpdating(true)
                                .phase(it.phase)
                                .build(),
                            "dataId=?",
                            arrayOf(it.dataSourceId))
                    }
                }
            }
            EVENT_DATAFLOW_EXECUTION_STATUS_CHANGED -> {
                DomoApplication.getGsonWithTypeAdapters().fromJson(data, DataFlowStatusChangedEvent::class.java)?.let {
                    // onboardFlowId is also required and throws when null.
                    if (it.executionId != null && it.state != null) {
                        DataRepository(DomoApplication.get())
                        .updateDataFlowExecution(it.onboardFlowId!!, it.state!!, it.executionId!!, it.isEndState)
                    }
                }
            }
            EVENT_PUSHER_AUTH_NEEDED -> {
                DomoApplication.getGsonWithTypeAdapters().fromJson(data, AuthNeededEvent::class.java).let {
                    // Maps providerType and originalAccountId into the error body the shared
                    // authentication prompt takes.
                    val authError = ExternalAuthenticationErrorBody().apply {
                        details = ErrorDetails().apply {
                            authorizationType = it.providerType
                            authorizationConfigId = it.originalAccountId
                        }
                    }
                    AuthenticationUtils.showAuthenticationRequiredPrompt(authError)
                }
            }
            else -> Timber.w("Unrecognized event: $eventName")
        }
    }

    companion object {
        /**
         * Event names bound through subscribePrivate and matched in handleEvent.
         */
        const val EVENT_USER_STATUS = "user-status-updated-v1"
        const val EVENT_CHANNEL_CREATED = "channel-created-v1"
        const val EVENT_CHANNEL_UPDATED = "channel-updated-v1"
        const val EVENT_APP_DEPLOY_SUCCESS = "app_deploy_success"
        const val EVENT_APP_CONNECT_SUCCESS = "app_connect_success"
        const val EVENT_PUSHER_AUTH_NEEDED = "PusherUserAuthorizationNeededEvent"
        const val EVENT_DATA_IMPORT_COMPLETE = "data-import-complete"
        const val EVENT_CHANNELS_CLEARED = "channels-cleared-v1"
        const val EVENT_USER_AT_MENTIONED = "user-at-mentioned-v1"
        const val EVENT_MY_CHANNEL_UPDATED = "my-channel-updated-v1"
        const val EVENT_MESSAGE_UPDATED = "message-updated-v1"
        const val EVENT_MESSAGE_CREATED = "message-created-v2"
        const val EVENT_CURRENTLY_TYPING = "currently-typing-v1"
        const val EVENT_HUDDLE_CREATED = "huddle-created-v1"
        const val EVENT_DATAFLOW_EXECUTION_STATUS_CHANGED = "dataflow-execution-status-changed"
        const val EVENT_STREAM_EXECUTION_PHASE_CHANGED = "stream-execution-phase-changed"

        /**
         * Feature ids sent to requestPusherConfig; they also pick which channel of the response is
         * subscribed.
         */
        const val BUZZ_FEATURE_ID = "buzz"
        const val PUSHER_USER_AUTHORIZATION_NEEDED = "PUSHER_USER_AUTHORIZATION_NEEDED"

        const val CHANNEL_DATAFLOW = "dataflow-channel"
        const val CHANNEL_APPSTORE = "appstore"

        /**
         * 15 minutes, as 15 × 60 × 1000 ms.
         */
        private const val PUSHER_RECONNECT_WAIT = 15 * 60 * 1000L
        /**
         * Multiplier applied to retryWaitTimeMillis on each failure.
         */
        const val RETRY_BACKOFF_PERCENT = 1.7
        const val RETRY_WAIT_START_MILLIS: Long = 300
        /**
         * Growth stops once the wait reaches this; the wait itself can end above it.
         */
        const val RETRY_WAIT_MAX_MILLIS = 180000
    }
}
