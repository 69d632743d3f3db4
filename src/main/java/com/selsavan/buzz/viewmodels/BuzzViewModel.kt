/*
 * Connects the chat screens to the server and to local storage. Each call to BuzzApi returns a
 * Retrofit Call that is run in one of three ways. load suspends and yields the body or null,
 * loadNow blocks a worker thread, and succeeds reports only whether the call worked. Answers that
 * hold channels, messages or accesses go into buzzRepository through the two store helpers, and
 * screens watch the repository rather than these return values. Methods that return nothing start
 * their own work through background, often after first changing the stored row so the screen
 * updates at once (favorites, reactions, deletes, follow-up flags). Outgoing messages live locally
 * as pending copies from prepareMessage until updateLocalMessage or updateLocalFail settles them.
 */
package com.selsavan.buzz.viewmodels

import android.app.Application
import android.content.Intent
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.selsavan.buzz.BuzzApi
import com.selsavan.buzz.BuzzApplication
import com.selsavan.buzz.BuzzTypeAdapters
import com.selsavan.buzz.db.BuzzRepository
import com.selsavan.buzz.db.entity.Buzz3Access
import com.selsavan.buzz.db.entity.Buzz3Channel
import com.selsavan.buzz.db.entity.Buzz3Message
import com.selsavan.buzz.db.entity.Buzz3OnlineStatus
import com.selsavan.buzz.model.Buzz2Attachment
import com.selsavan.buzz.model.Buzz2GrantPreview
import com.selsavan.buzz.model.Buzz2NotificationSettings
import com.selsavan.buzz.model.Buzz2Reaction
import com.selsavan.buzz.model.Buzz2Settings
import com.selsavan.buzz.model.Buzz2Tag
import com.selsavan.buzz.model.GiphyPreview
import com.selsavan.buzz.model.WrappedChannel
import com.selsavan.buzz.model.request.AddBuzz2MessageRequest
import com.selsavan.buzz.model.request.AddBuzz2TopicRequest
import com.selsavan.buzz.model.request.CreateChannelRequest
import com.selsavan.buzz.model.request.EditChannelRequest
import com.selsavan.buzz.model.request.EditMembershipRequest
import com.selsavan.buzz.model.request.UpdateProfileRequest
import com.selsavan.buzz.model.request.UpdateSettingsRequest
import com.selsavan.buzz.model.response.Buzz2MessageResponse
import com.selsavan.buzz.model.response.Buzz2Response
import com.selsavan.buzz.model.response.BuzzCardResponse
import com.selsavan.buzz.model.response.BuzzDocumentRevisionResponse
import com.selsavan.buzz.model.response.BuzzMyChannelMetadataResponse
import com.selsavan.buzz.model.response.ChartSummaryResponse
import com.selsavan.buzz.model.response.CommandTypeaheadResponse
import com.selsavan.buzz.model.response.PinnedUserResponse
import com.selsavan.buzz.model.response.Result as SearchResultItem
import com.selsavan.buzz.model.response.TagResponse
import com.selsavan.buzz.model.response.TypeaheadResponse
import com.selsavan.buzz.model.response.UserPermissionsResponse
import com.selsavan.buzz.model.response.UserResponse
import com.selsavan.buzz.pusher.UserAtMentionedEvent
import com.selsavan.buzz.util.BuzzFileUtils
import com.selsavan.buzz.util.BuzzPrefs
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.buzz.util.UploadHost
import com.selsavan.buzz.viewmodels.collapseGif as saveGifCollapsed
import com.selsavan.buzz.viewmodels.flagMessageForFollowUp as flagForFollowUp
import com.selsavan.buzz.viewmodels.inviteUsers as sendInvitations
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.model.BatchRequest
import com.selsavan.domoutils.model.SearchRequest
import java.io.InputStream
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import retrofit2.Call
import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult
import timber.log.Timber

/**
 * The chat's data: loads channels, messages, people and settings through [BuzzApi] and keeps what
 * the screens show in the [BuzzRepository]; screens observe the repository and call here to load
 * or change. The suspend members answer when the server has; the others start their own work.
 */
class BuzzViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Every request in this class goes through this one client, which is taken from the
     * application instance rather than passed in.
     */
    val buzzApi: BuzzApi = BuzzApplication.instance.buzzApi
    /**
     * A new repository over the application, built with this view model. Every stored change below
     * goes through it.
     */
    val buzzRepository = BuzzRepository(application)

    companion object {
        // create on the factory builds a new instance directly, without a ViewModelStore, so each
        // call returns a separate view model rather than a shared one.
        @JvmStatic
        fun getInstance(application: Application): BuzzViewModel =
            ViewModelProvider.AndroidViewModelFactory(application).create(BuzzViewModel::class.java)

        // loadMessages asks for at most this many messages per page.
        private const val MESSAGE_PAGE_SIZE = 50
    }

    /**
     * Runs fire-and-forget work on a fresh scope over the IO dispatcher. The scope is not
     * viewModelScope, so the work is not tied to this view model's lifetime, and callers get no
     * result back.
     */
    private fun background(block: suspend CoroutineScope.() -> Unit) {
        CoroutineScope(Dispatchers.IO).launch(block = block)
    }

    /** The body of a successful answer, else null. */
    private suspend fun <T> Call<T>.load(): T? {
        // Suspends until the call completes. Any outcome other than Result.Ok, whether an error
        // status or a thrown exception, is logged and turned into null, so callers cannot tell
        // failure apart from a missing answer.
        val result = awaitResult()
        if (result is Result.Ok) return result.value
        Timber.w("buzz request failed: %s", result)
        return null
    }

    /** As [load], on the calling (worker) thread. */
    private fun <T> Call<T>.loadNow(): T? = try {
        // execute blocks the current thread, so loadNow must not run on the main thread. A non-2xx
        // status gives null, and an I/O or other exception is caught below and also gives null.
        execute().let { if (it.isSuccessful) it.body() else null }
    } catch (e: Exception) {
        Timber.w(e, "buzz request failed")
        null
    }

    /**
     * Only Result.Ok counts as success. The body is thrown away, which suits calls whose answer
     * isn't needed.
     */
    private suspend fun <T> Call<T>.succeeds() = awaitResult() is Result.Ok

    /** Stores the channels, threads and accesses of an answer. */
    private fun store(response: Buzz2Response?) {
        // A failed load hands in null, and then nothing is stored.
        response ?: return
        // Channels and huddles go into the same channel table, one insert each.
        buzzRepository.insertChannels(response.channels?.toList())
        buzzRepository.insertChannels(response.huddles?.toList())
        response.accesses?.let { buzzRepository.insertAccesses(it) }
    }

    private fun store(channel: Buzz3Channel?): Buzz3Channel? {
        // Passing null through lets callers write store(call.load()?.channel) and get null on any
        // failure.
        channel ?: return null
        buzzRepository.insertChannel(channel)
        buzzRepository.insertMessages(channel.messages)
        // The same channel is returned, so callers see exactly what was stored.
        channel.accesses?.let { buzzRepository.insertAccesses(it.toList()) }
        return channel
    }

    // ---- channels ----

    suspend fun loadChannels(useCache: Boolean, limit: Int): Boolean = loadEasyModeChannels(useCache, limit)

    /**
     * The favorites and the pinned conversations. With useCache, channels already stored are kept
     * and nothing is asked; otherwise the server's list replaces the stored favorites and pins.
     */
    suspend fun loadEasyModeChannels(useCache: Boolean, limit: Int): Boolean {
        // With the cache allowed, either stored favorites or any stored menu channel (the empty
        // set excludes none) is enough to skip the network and report success.
        if (useCache && buzzRepository.getFavoriteChannels().isNotEmpty()) return true
        if (useCache && !buzzRepository.selectMenuChannelsExcluding(HashSet()).isNullOrEmpty()) return true
        // The old favorites and pins are cleared only after the server has answered. A failed
        // request leaves them in place and returns false.
        val response = buzzApi.loadEasyModeChannels(limit).load() ?: return false
        // Clearing runs before store, so channels no longer pinned or favorite on the server don't
        // keep that state here.
        buzzRepository.removePinnedChannels()
        buzzRepository.removeFavoriteChannels()
        store(response)
        return true
    }

    /**
     * Asks for up to 200 channels; the true or false result is dropped.
     */
    fun refreshChannels(useCache: Boolean) = background { loadEasyModeChannels(useCache, 200) }

    /** Loads the channels and the presence of their people. */
    fun connect(useCache: Boolean) {
        // The two loads start separately and may finish in either order.
        refreshChannels(useCache)
        loadOnlineStatus(useCache)
    }

    suspend fun loadChannel(useCache: Boolean, channelId: String?): Buzz3Channel? {
        channelId ?: return null
        // A stored channel returns without a request. Only a cache miss, or useCache false, asks
        // the server.
        if (useCache) buzzRepository.getChannel(channelId)?.let { return it }
        return store(buzzApi.loadChannel(channelId).load()?.channel)
    }

    /** The channel with its latest messages. */
    suspend fun loadChannelData(channelId: String?): Buzz3Channel? {
        channelId ?: return null
        // Always asks the server, with no cache check.
        return store(buzzApi.loadChannelData(channelId).load()?.channel)
    }

    suspend fun loadDirectChat(userId: String?): Buzz3Channel? {
        userId ?: return null
        return store(buzzApi.loadDirectChat(userId).load()?.channel)
    }

    /** The chat of an object (a card, page, approval, ...: type as [BuzzUtils.getChatTypeString]). */
    suspend fun getChannelForObject(objectId: String?, type: Int): Buzz3Channel? {
        objectId ?: return null
        // A chat type that getChatTypeString doesn't map gives null, and no request is made.
        val objectType = BuzzUtils.getChatTypeString(type) ?: return null
        return store(buzzApi.loadChannelForObject(objectType, objectId).load()?.channel)
    }

    @androidx.annotation.WorkerThread
    fun getChannelIdForTagExecute(tag: Buzz2Tag?): String? {
        val type = tag?.type ?: return null
        val id = tag.id ?: return null
        // The channel is stored before its id is returned. Either part missing, or a failed call,
        // gives null.
        return store(buzzApi.loadChannelForObject(type, id).loadNow()?.channel)?.id
    }

    suspend fun loadRelatedChannels(channelId: String?, days: Int, limit: Int): Array<Buzz3Channel>? {
        channelId ?: return null
        val response = buzzApi.loadRelatedChannels(channelId, days, limit).load()
        // Stored even when the caller ignores the result. Only channels are returned, though store
        // also keeps huddles and accesses.
        store(response)
        return response?.channels
    }

    /** A channel's threads, a page at a time after lastThreadId. */
    suspend fun loadTopicsForChannel(useCache: Boolean, channelId: String?, limit: Int? = null, lastThreadId: String? = null) {
        channelId ?: return
        // The cache counts only for the first page (no lastThreadId) when threads are already
        // stored. Any later page always goes to the server.
        if (useCache && lastThreadId == null && !buzzRepository.getChannelThreads(channelId).isNullOrEmpty()) return
        // An absent lastThreadId is sent as an empty string, which asks for the first page.
        store(buzzApi.loadTopicsForChannel(channelId, limit, lastThreadId ?: "").load())
    }

    suspend fun getMostImportantHuddle(channelId: String?): Buzz2Response? {
        channelId ?: return null
        // An answer with no channels becomes null, the same as a failed call. Nothing is stored.
        return buzzApi.loadMostImportantHuddle(channelId).load()?.takeIf { !it.channels.isNullOrEmpty() }
    }

    /**
     * Returned as is; nothing is stored.
     */
    suspend fun loadConversationsWithPhrase(phrase: String): Buzz2Response? = buzzApi.loadTrendingTopicsPhrase(phrase).load()

    /**
     * Asks for topics and group chats together in one request; the answer is not stored.
     */
    suspend fun loadDiscoveryInformation(): Buzz2Response? =
        buzzApi.loadDiscoveryChannels(arrayOf(Buzz3Channel.REQUEST_TYPE_TOPIC, Buzz3Channel.REQUEST_TYPE_GROUP_CHAT)).load()

    /** The raw trending topics chart. */
    suspend fun getTrendingTopics(): String? = buzzApi.getTrendingTopics().load()?.use { it.string() }

    /**
     * Returned as is; nothing is stored.
     */
    suspend fun getMostReactedMessages(): Buzz2MessageResponse? = buzzApi.getMostReactedMessages().load()

    /**
     * The new channel is stored before it is returned, so lists watching the repository show it at
     * once.
     */
    suspend fun createChannel(title: String?, description: String?, isPrivate: Boolean, users: Array<String>?, groups: Array<String>?): Buzz3Channel? =
        store(buzzApi.createChannel(CreateChannelRequest(title, description, isPrivate, users, groups)).load()?.channel)

    /**
     * Group chats are always created with isPrivate false. The pin flag is set on the request,
     * since the constructor doesn't take it.
     */
    suspend fun createGroupChat(users: Array<String>?, groups: Array<String>?, title: String?, pin: Boolean, description: String? = null): Buzz3Channel? {
        val request = CreateChannelRequest(title, description, false, users, groups)
        request.setPin(pin)
        return store(buzzApi.createGroupChat(request).load()?.channel)
    }

    suspend fun createTopic(channelId: String?, request: AddBuzz2TopicRequest): Buzz3Channel? {
        channelId ?: return null
        return store(buzzApi.createTopic(channelId, request).load()?.channel)
    }

    /**
     * Stores the given channel directly, with no request.
     */
    fun saveHuddle(channel: Buzz3Channel?) = buzzRepository.insertChannel(channel)

    /** Renames a channel, group chat or thread and keeps what the server answers. */
    suspend fun editChannel(channel: WrappedChannel, title: String?, description: String?) {
        val request = EditChannelRequest(title, description)
        val id = channel.id()
        // The topic check comes first, so a channel that is both a topic and a group chat is
        // edited as a topic.
        val call = when {
            channel.isTopic() -> buzzApi.editTopic(id, request)
            channel.isGroupChat() -> buzzApi.editGroupChat(id, request)
            else -> buzzApi.editChannel(id, request)
        }
        val edited = call.load()?.channel ?: return
        // Only title and description are copied onto the stored row, which keeps its counts and
        // personal state. A channel not yet stored is saved whole as the server returned it.
        buzzRepository.getChannel(id)?.let {
            it.title = edited.title
            it.description = edited.description
            buzzRepository.insertChannel(it)
        } ?: buzzRepository.insertChannel(edited)
    }

    internal fun setChannelMetadata(channel: Buzz3Channel, metadata: BuzzMyChannelMetadataResponse) {
        // Hands the mapping of metadata fields onto the channel to BuzzTypeAdapters.
        BuzzTypeAdapters.setChannelMetadata(channel, metadata)
    }

    /** The favorite and unread state of every channel of the user. */
    fun loadChannelMetadataForMentionCounts() = background {
        // Only the first 200 entries (offset 0) are read, and a failure changes nothing.
        val me = buzzApi.loadAllChannelsMetadata(200, 0).load()?.me ?: return@background
        for ((key, metadata) in me) {
            // The key carries a prefix before the channel id: "x:abc" gives "abc", and a key with
            // no colon is used whole. Channels not already stored are skipped, not created.
            val channel = buzzRepository.getChannel(key.substringAfter(':')) ?: continue
            setChannelMetadata(channel, metadata)
            buzzRepository.insertChannel(channel)
        }
    }

    /** Marks a channel read (and its threads, when asked) here and on the server. */
    fun markChannelRead(channelId: String?, parentChannelId: String?, updateThreads: Boolean) {
        channelId ?: return
        // Calls the three-argument markChannelRead, which takes updateThreads before
        // parentChannelId.
        background { markChannelRead(channelId, updateThreads, parentChannelId) }
    }

    suspend fun markAllChannelsAsRead(): Boolean {
        // The server goes first. Local read state changes only after it agrees, and a failure
        // returns false with nothing changed.
        if (!buzzApi.markAllChannelsAsRead().succeeds()) return false
        buzzRepository.markAllChannelsAsRead()
        return true
    }

    /**
     * The same operation under a second name.
     */
    suspend fun markAllAsRead(): Boolean = markAllChannelsAsRead()

    private suspend fun updateMyMetadata(channelId: String, change: (Buzz3Channel) -> Unit): Boolean {
        // A channel not stored yet is stood in for by one with only the id, so the change still
        // reaches the server.
        val channel = buzzRepository.getChannel(channelId) ?: Buzz3Channel(id = channelId)
        change(channel)
        // Only the favorite position and pin are sent. Other metadata fields stay null in the
        // request.
        val metadata = BuzzMyChannelMetadataResponse(favoritePosition = channel.favoritePosition, pin = channel.pin)
        // The changed channel is stored only after the server accepts the change. On failure the
        // stored row is left as it was.
        if (!buzzApi.updateMyChannelMetadata(channelId, metadata).succeeds()) return false
        buzzRepository.insertChannel(channel)
        return true
    }

    fun joinChannel(channelId: String?) {
        channelId ?: return
        // Joining here means pinning the channel for the user.
        background { updateMyMetadata(channelId) { it.pin = true } }
    }

    /** Leaving also unpins and unfavorites. */
    fun leaveChannel(channelId: String?) {
        channelId ?: return
        background {
            updateMyMetadata(channelId) {
                it.pin = false
                // -1 stands for no favorite position, here and in removeChannelFromFavorites.
                it.favoritePosition = -1
            }
        }
    }

    fun addChannelToFavorites(channelId: String?) {
        channelId ?: return
        // Removing the id and then adding it moves the channel to the end of the favorites. For
        // [a, b, c], adding b gives [a, c, b], and adding d gives [a, b, c, d].
        val favorites = BuzzUtils.getFavoriteChannelIds() - channelId + channelId
        background { saveFavorites(favorites) }
    }

    fun removeChannelFromFavorites(channelId: String?) {
        channelId ?: return
        // The stored row loses its favorite position at once. saveFavorites then renumbers the
        // remaining channels from 0.
        buzzRepository.getChannel(channelId)?.let {
            it.favoritePosition = -1
            buzzRepository.insertChannel(it)
        }
        val favorites = BuzzUtils.getFavoriteChannelIds() - channelId
        background { saveFavorites(favorites) }
    }

    fun reorderFavorites(favorites: List<String>) {
        // Copied before handing off, so later changes to the caller's list don't reach the
        // background save.
        val order = ArrayList(favorites)
        background { saveFavorites(order) }
    }

    /** The favorites in this order, here and on the server. */
    private suspend fun saveFavorites(favorites: List<String>): Boolean {
        // Each stored channel gets its index in the list as its position, 0 for the first. Ids not
        // stored are skipped locally but still sent.
        favorites.forEachIndexed { position, id ->
            buzzRepository.getChannel(id)?.let {
                it.favoritePosition = position
                buzzRepository.insertChannel(it)
            }
        }
        // The local positions are already written and stay even when this request fails.
        return buzzApi.updateFavorites(favorites.toTypedArray()).succeeds()
    }

    // ---- realtime events ----

    private fun updateChannel(channelId: String?, change: (Buzz3Channel) -> Unit) {
        // Events for channels not stored are dropped, with nothing fetched.
        val channel = buzzRepository.getChannel(channelId) ?: return
        change(channel)
        buzzRepository.insertChannel(channel)
    }

    /**
     * Compares the creator's id with the current user's id. With no current user, only a message
     * with no creator counts as the user's own.
     */
    private fun isFromMe(message: Buzz3Message) = message.createdById == BuzzApplication.getCurrentUser()?.id

    /**
     * Stores the message only; the channel is not touched.
     */
    fun saveNewMessage(message: Buzz3Message) = buzzRepository.insertMessage(message)

    fun incrementChannelUnreadCountAndModifiedTime(channelId: String?, message: Buzz3Message) = updateChannel(channelId) {
        // The user's own messages don't mark the channel unread. lastUpdated becomes the creation
        // time as a string, or null when the message has none.
        if (!isFromMe(message)) it.hasUnreadMessages = true
        it.lastUpdated = message.created?.toString()
    }

    fun incrementChannelHuddleUnreadCountAndModifiedTime(channelId: String?, message: Buzz3Message) = updateChannel(channelId) {
        // A null count starts from 0, so the first huddle message from someone else sets it to 1.
        if (!isFromMe(message)) it.unreadHuddlesCount = (it.unreadHuddlesCount ?: 0) + 1
        it.lastUpdated = message.created?.toString()
    }

    fun incrementThreadMessageCount(message: Buzz3Message) = updateChannel(message.channelId) {
        // The message's own channel, the thread, gets the higher reply count. A null count becomes
        // 1.
        it.replyCount = (it.replyCount ?: 0) + 1
    }

    fun incrementHuddleUnreadCount(channelId: String?) = updateChannel(channelId) { it.hasUnreadMessages = true }

    fun setChannelMentions(channelId: String, parentChannelId: String, channelMentions: com.selsavan.buzz.model.Buzz2TypedMentions?, huddleMentions: com.selsavan.buzz.model.Buzz2TypedMentions?) {
        // Null mentions set the count to null rather than leaving it.
        updateChannel(channelId) { it.importantMessagesCount = channelMentions?.importantCounts?.total }
        // The parent is updated only when it differs from the channel, so a top-level channel
        // whose parent is itself doesn't get its huddle count overwritten.
        if (parentChannelId != channelId) updateChannel(parentChannelId) { it.importantHuddleMessagesCount = huddleMentions?.importantCounts?.total }
    }

    fun saveChannelImportantMessagesCounts(event: UserAtMentionedEvent) = updateChannel(event.channelId) {
        // Both counts go on the one channel named by the event, unlike setChannelMentions, which
        // splits them between channel and parent.
        it.importantMessagesCount = event.channelMentions?.importantCounts?.total
        it.importantHuddleMessagesCount = event.huddleMentions?.importantCounts?.total
    }

    // ---- messages ----

    /**
     * A page of a channel's messages, older than lastMessageId when given; the newest page replaces
     * the messages made here that the server now has.
     */
    suspend fun loadMessages(channelId: String, lastMessageId: String?): Buzz2MessageResponse? {
        // A failed call returns null before anything is deleted, so the shown messages stay.
        val response = buzzApi.loadChannelMessages(channelId, lastMessageId, MESSAGE_PAGE_SIZE, "INDEX", null).load()
            ?: return null
        // Only the newest page (no lastMessageId) clears this channel's locally made messages, and
        // it does so before the server's messages are inserted. Older pages leave them alone.
        if (lastMessageId == null) buzzRepository.deleteLocalMessages(channelId)
        buzzRepository.insertMessages(response.messages)
        response.accesses?.let { buzzRepository.insertAccesses(it) }
        // Each metadata entry updates only channels already stored. Three fields are copied,
        // including nulls.
        response.channelMetadata?.forEach { meta ->
            updateChannel(meta.id) {
                it.lastViewedMessageId = meta.lastViewedMessageId
                it.favoritePosition = meta.favoritePosition
                it.pin = meta.pin
            }
        }
        return response
    }

    /** The messages around messageId, for a link to a message. */
    suspend fun loadChannelForMessage(channelId: String, messageId: String): Boolean {
        // Inserted next to what is already stored. Nothing is deleted.
        val response = buzzApi.loadChannelForMessage(channelId, messageId).load() ?: return false
        buzzRepository.insertMessages(response.messages)
        return true
    }

    /**
     * These three read only from the repository and make no request.
     */
    fun getMostRecentMessage(channelId: String?): Buzz3Message? = buzzRepository.getLastMessage(channelId)

    fun getMostRecentUserMessageLive(channelId: String?): LiveData<Buzz3Message>? = buzzRepository.getLastUserMessageLive(channelId)

    fun getMessagesLive(channelId: String?): LiveData<List<Buzz3Message>>? = buzzRepository.getMessagesLive(channelId, true)

    /** Posts at the given index from a caller that doesn't wait. */
    fun postNewMessage(newMessage: AddBuzz2MessageRequest, index: Int) = background { postNewMessage(null, newMessage, index) }

    /**
     * The message as it shows until the server has it: a new id, the text, tags and attachments,
     * pending. Saved here unless save is false (a message of another account).
     */
    internal fun prepareMessage(
        newMessage: AddBuzz2MessageRequest,
        type: String,
        index: Int,
        userId: String? = BuzzApplication.getCurrentUser()?.id,
        save: Boolean = true
    ): Buzz3Message {
        // A random UUID is the message's id until the server's copy takes its place in
        // updateLocalMessage.
        val message = BuzzUtils.createNewMessage(UUID.randomUUID().toString())
        val gson = BuzzApplication.instance.gsonTypeAdapter
        message.type = type
        message.channelId = newMessage.channelId
        message.messageIndex = index
        message.created = System.currentTimeMillis()
        message.createdById = userId
        message.createdByType = Buzz3Message.TYPE_USER
        message.messageType = Buzz3Message.TYPE_USER
        // Tags are kept both as objects and as JSON. requestFor rebuilds a retry from tagsJson and
        // attachmentsJson only, so both must be written here for a failed send to resend them.
        message.messageText = newMessage.content?.text
        message.tags = newMessage.content?.tags
        newMessage.content?.tags?.let { message.tagsJson = gson.toJson(it) }
        newMessage.attachments?.let { message.attachmentsJson = gson.toJson(it) }
        message.quotedId = newMessage.mQuotedMessageId
        // Pending state and createdLocally mark the row as this device's own unsent copy.
        message.sendPending = Buzz3Message.STATE_PENDING
        message.createdLocally = true
        // With save false the message is only returned, and the caller decides where it goes.
        if (save) buzzRepository.insertMessage(message)
        return message
    }

    /** The server's copy takes the place of the one shown; replace drops the local one first. */
    internal fun updateLocalMessage(message: Buzz3Message?, localMessage: Buzz3Message, replace: Boolean) {
        // No server copy means the send failed. It is marked as a failed post, never as a failed
        // edit.
        if (message == null) {
            updateLocalFail(localMessage, false)
            return
        }
        // The server's copy has its own id, so the temporary UUID row is deleted first when
        // replace is set.
        if (replace) buzzRepository.deleteMessage(localMessage.id)
        buzzRepository.insertMessage(message)
    }

    /** Shows the message as not sent (or its edit as not saved), to be tried again. */
    internal fun updateLocalFail(message: Buzz3Message, edit: Boolean) {
        // The edit flag picks which error state shows, and retrySend branches on it.
        message.sendPending = if (edit) Buzz3Message.STATE_EDIT_ERROR else Buzz3Message.STATE_ERROR
        buzzRepository.insertMessage(message)
    }

    private fun requestFor(message: Buzz3Message): AddBuzz2MessageRequest {
        val gson = BuzzApplication.instance.gsonTypeAdapter
        // Tags and attachments come back only from the JSON written by prepareMessage. Null JSON
        // gives null arrays in the request.
        val tags = message.tagsJson?.let { gson.fromJson(it, Array<Buzz2Tag>::class.java) }
        val attachments = message.attachmentsJson?.let { gson.fromJson(it, Array<Buzz2Attachment>::class.java) }
        // The third content argument is always null here.
        val request = AddBuzz2MessageRequest(message.channelId, com.selsavan.buzz.model.Buzz2MessageContent(message.messageText, tags, null), attachments)
        request.setQuotedMessageId(message.quotedId)
        return request
    }

    /** Sends a message that failed again: a failed edit as an edit, else as a new post. */
    fun retrySend(message: Buzz3Message) {
        // The request is built on the caller's thread, before the background work starts.
        val request = requestFor(message)
        background {
            if (message.sendPending == Buzz3Message.STATE_EDIT_ERROR) {
                // A failed edit keeps its id, so the edit is sent for the same message. Its
                // pending state is cleared and stored before the call.
                request.mMessageId = message.id
                message.sendPending = null
                buzzRepository.insertMessage(message)
                editMessage(request)
            } else {
                // A failed post is deleted and posted again at its old index (0 if it has none) as
                // a new message.
                buzzRepository.deleteMessage(message.id)
                postNewMessage(null, request, message.messageIndex ?: 0)
            }
        }
    }

    /** Hidden at once, gone when the server agrees, back if it doesn't. */
    fun deleteMessage(message: Buzz3Message?) {
        message ?: return
        // Marked before the request so it hides at once. Only the server's answer decides whether
        // the row is deleted or shown again.
        message.deletePending = true
        buzzRepository.insertMessage(message)
        background {
            if (buzzApi.deleteMessage(message.id).succeeds()) {
                buzzRepository.deleteMessage(message.id)
            } else {
                message.deletePending = false
                buzzRepository.insertMessage(message)
            }
        }
    }

    /** Shows or hides a message's GIF from now on. */
    fun collapseGif(collapsed: Boolean, message: Buzz3Message?) {
        message ?: return
        // The package-level collapseGif is imported as saveGifCollapsed, so this call reaches it
        // rather than this member.
        background { saveGifCollapsed(collapsed, message) }
    }

    fun deleteMessageFromDatabase(messageId: String) = buzzRepository.deleteMessage(messageId)

    /**
     * A null id does nothing, locally or on the server.
     */
    private fun setFavorited(messageId: String?, favorited: Boolean) {
        messageId ?: return
        // The local flag changes first and stays even if the request fails; the answer is ignored.
        buzzRepository.getMessage(messageId)?.let {
            it.favorited = favorited
            buzzRepository.insertMessage(it)
        }
        background {
            if (favorited) buzzApi.favoritePost(messageId).load() else buzzApi.unfavoritePost(messageId).load()
        }
    }

    fun favoritePost(messageId: String?) = setFavorited(messageId, true)

    fun unfavoritePost(messageId: String?) = setFavorited(messageId, false)

    /** Adds (or takes away) the current user's reaction shown on the message, and tells the server. */
    private fun react(message: Buzz3Message?, reactionKey: String?, add: Boolean) {
        // Both message and key are needed, or nothing changes.
        message ?: return
        reactionKey ?: return
        // Finds the reaction with this key, or adds a new one. Removing the user from a reaction
        // only they had empties it, and it is then dropped. For example, the user's lone "like"
        // removed leaves that reaction out of the stored JSON entirely.
        val reactions = BuzzUtils.getReactions(message).toMutableList()
        val reaction = reactions.firstOrNull { it.reactionKey == reactionKey }
            ?: Buzz2Reaction().also {
                it.reactionKey = reactionKey
                reactions.add(it)
            }
        if (add) reaction.addCurrentUser() else reaction.removeCurrentUser()
        if (reaction.propertykeys.isNullOrEmpty()) reactions.remove(reaction)
        // The changed list is written back as JSON and stored before the server is told. The
        // request's outcome is ignored, and the local change is not rolled back.
        message.reactionsJson = BuzzApplication.instance.gsonTypeAdapter.toJson(reactions.toTypedArray())
        buzzRepository.insertMessage(message)
        background {
            if (add) buzzApi.postReaction(message.id, reactionKey).load() else buzzApi.deleteReaction(message.id, reactionKey).load()
        }
    }

    fun postReaction(message: Buzz3Message?, reactionKey: String?) = react(message, reactionKey, true)

    fun removeReaction(message: Buzz3Message?, reactionKey: String?) = react(message, reactionKey, false)

    /** The messages flagged for follow-up take the place of those flagged before. */
    suspend fun loadFlaggedMessages(): Boolean {
        // Old flags are cleared only after a successful load. Then the server's flagged messages
        // are inserted.
        val response = buzzApi.loadFollowUpChannels().load() ?: return false
        buzzRepository.unflagAllMessages()
        response.channels?.forEach { channel ->
            if (buzzRepository.getChannel(channel.id) == null) buzzRepository.insertChannel(channel)
            buzzRepository.insertMessages(channel.messages)
        }
        return true
    }

    /**
     * flagForFollowUp is the package-level function imported under another name, so this member
     * does not call itself.
     */
    fun flagMessageForFollowUp(messageId: String) = background { flagForFollowUp(messageId) }

    fun unflagMessageForFollowUp(messageId: String?) {
        messageId ?: return
        // The flag is cleared locally first, whatever the server later answers.
        buzzRepository.getMessage(messageId)?.let {
            it.currentFollowUp = false
            buzzRepository.insertMessage(it)
        }
        background { buzzApi.unflagMessageForFollowUp(messageId).load() }
    }

    suspend fun loadAttachments(channelId: String?): Array<Buzz2Attachment>? {
        channelId ?: return null
        // Returned only; nothing is stored.
        return buzzApi.loadAttachmentsForChannel(channelId).load()?.attachments
    }

    suspend fun requestDocument(documentId: String): BuzzDocumentRevisionResponse? = buzzApi.requestDocument(documentId).load()

    /** The content of a document's current revision. */
    suspend fun downloadDocument(documentId: String?): InputStream? {
        documentId ?: return null
        // Two requests in order. The document's current revision supplies the data file id for the
        // download. Any failure or missing revision gives null.
        val revision = requestDocument(documentId)?.currentRevision ?: return null
        // The stream comes from the response body, and the caller owns it and should close it.
        return buzzApi.requestDocumentDownload(documentId, revision.dataFileRevisionId).load()?.byteStream()
    }

    /** Uploads what a keyboard committed (a GIF, an image) as an attachment. */
    suspend fun processGoogleKeyboardInput(info: InputContentInfoCompat, onComplete: Runnable, uploadHost: UploadHost): Buzz2Attachment? {
        // Read access to the content URI is held only while BuzzFileUtils processes it, then
        // released.
        info.requestPermission()
        val attachment = BuzzFileUtils.processActivityResult(uploadHost, UUID.randomUUID().toString(), Intent().setData(info.contentUri), null)
        info.releasePermission()
        // onComplete runs once the upload step has returned, even when it gave no attachment.
        onComplete.run()
        return attachment
    }

    /**
     * The first card of the answer. An empty array or a failure gives null.
     */
    suspend fun getCardForBuzz(cardId: String?): BuzzCardResponse? = buzzApi.requestCard(cardId).load()?.firstOrNull()

    /**
     * The device locale goes as a language tag, such as "en-US".
     */
    suspend fun getCardSummary(cardUrn: String?): ChartSummaryResponse? =
        buzzApi.requestChartSummaryNumber(cardUrn, Locale.getDefault().toLanguageTag(), "summary").load()

    // ---- people and access ----

    suspend fun loadAccesses(channelId: String?): Array<Buzz3Access>? {
        // A null channel id gives null, with no request.
        channelId ?: return null
        return buzzApi.loadGroupAccesses(channelId).load()
    }

    suspend fun loadUserPermissions(channelId: String?, limit: Int?, offset: Int?, filter: String?): UserPermissionsResponse? {
        channelId ?: return null
        return buzzApi.loadUserPermissions(channelId, limit, offset, filter).load()
    }

    suspend fun loadPinnedUsers(channelId: String?, limit: Int?, offset: Int?): PinnedUserResponse? {
        channelId ?: return null
        return buzzApi.loadPinnedUsers(channelId, limit, offset).load()
    }

    /**
     * Only a true or false comes back, and nothing stored changes.
     */
    private suspend fun editMembership(channel: WrappedChannel?, request: EditMembershipRequest): Boolean {
        channel ?: return false
        val id = channel.id()
        // The checks are tried in order: topic, then group or direct chat, then private channel,
        // and otherwise a public channel.
        val call = when {
            channel.isTopic() -> buzzApi.editTopicMembership(id, request)
            channel.isGroupChat() || channel.isDirectChat() -> buzzApi.editGroupChatMembership(id, request)
            channel.isPrivateChannel() -> buzzApi.editPrivateChannelMembership(id, request)
            else -> buzzApi.editChannelMembership(id, request)
        }
        return call.succeeds()
    }

    suspend fun addAccesses(channel: WrappedChannel?, users: List<String>?, groups: List<String>?) =
        editMembership(channel, EditMembershipRequest(users, groups, null, null))

    /** Invites people to the instance by their email addresses. */
    fun inviteUsers(emailAddresses: List<String>) = background { sendInvitations(emailAddresses) }

    /** Invites people to a public channel (they may join it). */
    suspend fun inviteUsers(channelId: String?, users: List<String>?): Boolean {
        // Always uses the public channel membership call, whatever kind of channel the id names.
        channelId ?: return false
        return buzzApi.editChannelMembership(channelId, EditMembershipRequest(users, null, null, null)).succeeds()
    }

    /**
     * A null userId becomes an empty removal list, and the request is still sent.
     */
    suspend fun removeUserAccess(channelId: String?, userId: String?) =
        editMembership(channelId?.let { WrappedChannel(it) }, EditMembershipRequest(null, null, listOfNotNull(userId), null))

    /**
     * The channel is rebuilt from its id alone before editMembership picks an endpoint.
     */
    suspend fun removeGroupAccess(channelId: String?, groupId: String?) =
        editMembership(channelId?.let { WrappedChannel(it) }, EditMembershipRequest(null, null, null, listOfNotNull(groupId)))

    @androidx.annotation.WorkerThread
    fun loadAccessPreviews(channelId: String, entities: String?): Array<Buzz2GrantPreview>? {
        // Null entities make no request.
        entities ?: return null
        return buzzApi.loadAccessPreviews(channelId, entities).loadNow()?.previews
    }

    /** What the people and groups would be let see in each object's channel. */
    @androidx.annotation.WorkerThread
    fun loadBatchedGrantPreviews(channelIds: List<String>, usersAndGroups: String): Array<Buzz2GrantPreview>? {
        val builder = BatchRequest.BatchRequestBuilder()
        // One GET per channel, all sent as a single batch request. The entities string goes into
        // each path as given.
        channelIds.forEach { builder.add("/api/buzz/v1/channels/$it/grant-preview?entities=$usersAndGroups", BatchRequest.GET) }
        val responses = buzzApi.requestBatchedGrantPreview(builder.build()).loadNow() ?: return null
        // All sub-answers' previews are joined in order. Two channels with 1 and 2 previews give
        // 3; a sub-answer with none adds nothing.
        return responses.flatMap { it.response?.previews?.toList() ?: emptyList() }.toTypedArray()
    }

    suspend fun loadUsersAndGroups(filter: String?): Array<SearchResultItem>? {
        // A null or empty filter becomes "*". At most 20 results are asked for, of users and
        // groups.
        val request = SearchRequest(20, true, null, 0, if (filter.isNullOrEmpty()) "*" else filter, null, 0, null, 0,
            arrayOf("user", "group"), null, null)
        // Only the users list of the search result map is returned.
        return buzzApi.requestSearchElastic(request).load()?.searchResultMap?.users
    }

    suspend fun requestUser(userId: String?): UserResponse? {
        userId ?: return null
        return buzzApi.requestUser(userId).load()
    }

    suspend fun updateDisplayName(displayName: String): Boolean {
        // With no current user, false comes back and no request is sent.
        val userId = BuzzApplication.getCurrentUser()?.id ?: return false
        val request = UpdateProfileRequest()
        request.displayName = displayName
        return buzzApi.updateUserProfile(userId, request).succeeds()
    }

    fun resendInvitation(emailAddress: String?) {
        emailAddress ?: return
        // Result ignored.
        background { buzzApi.resendInvitation(emailAddress).load() }
    }

    fun skipInvite() = background { buzzApi.skipInvite().load() }

    /**
     * A null answer or a failure counts as not enabled.
     */
    suspend fun isEasyLinkEnabled(): Boolean = buzzApi.isEasyLinkEnabled().load() == true

    suspend fun loadEasyLinkUrl(): String? = buzzApi.getEasyLinkAddress(com.selsavan.buzz.model.request.EasyLinkRequest()).load()?.url

    fun postEasyLinkCopied() = background { buzzApi.easyLinkCopied().load() }

    suspend fun loadBuzzEmailAddress(channelId: String?): String? {
        // A null or empty channel id asks for the user's general address instead of a channel's.
        val call = if (channelId.isNullOrEmpty()) buzzApi.loadBuzzEmailAddress() else buzzApi.loadBuzzEmailAddressForChannel(channelId)
        return call.load()?.address
    }

    // ---- presence ----

    /** Everyone's presence, in place of what was stored. */
    fun loadOnlineStatus(useCache: Boolean) = background {
        // Stored statuses are cleared only after a successful answer, then replaced one by one.
        val statuses = buzzApi.requestOnlineStatusV2().load() ?: return@background
        buzzRepository.deleteAllOnlineStatuses()
        statuses.forEach { buzzRepository.insertOnlineStatus(it) }
    }

    /**
     * Reads storage only.
     */
    fun getOnlineStatusForUser(userId: String?): Buzz3OnlineStatus? = buzzRepository.getOnlineStatusForUser(userId)

    /** Sets the user's status; back to available clears it on the server. */
    suspend fun updateStatus(status: Buzz3OnlineStatus): Boolean {
        // Setting available deletes the status on the server, then stores the given status
        // locally.
        val cleared = status.status == Buzz3OnlineStatus.STATUS_AVAILABLE
        if (cleared) {
            if (!buzzApi.deleteUserStatus().succeeds()) return false
            buzzRepository.insertOnlineStatus(status)
            return true
        }
        // Other statuses store the server's returned status, not the one passed in.
        val saved = buzzApi.updateUserStatus(status).load() ?: return false
        buzzRepository.insertOnlineStatus(saved)
        return true
    }

    // ---- settings ----

    suspend fun loadSettings(): Buzz2Settings? = buzzApi.loadSettings().load()

    /**
     * Only success or failure comes back; nothing is stored.
     */
    suspend fun changeNotificationPreferences(settings: Buzz2Settings): Boolean = buzzApi.updateSettings(settings).succeeds()

    suspend fun loadChannelSettings(channelId: String?): Buzz2NotificationSettings? {
        // Null gives null, with no request.
        channelId ?: return null
        return buzzApi.loadChannelSettings(channelId).load()
    }

    suspend fun changeNotificationPreferences(channelId: String?, settings: Buzz2NotificationSettings?): Boolean {
        // Either argument null returns false without a request.
        channelId ?: return false
        settings ?: return false
        return buzzApi.updateChannelSettings(channelId, settings).succeeds()
    }

    /** The user's chat state: how many days make a conversation inactive. */
    fun loadBuzzStateKeys(useCache: Boolean) = background {
        // With no current user nothing is asked.
        val userId = BuzzApplication.getCurrentUser()?.id ?: return@background
        buzzApi.loadBuzzStateKeys(userId).load()?.forEach {
            // Only this key is read. A value that isn't an integer is skipped, while "30" sets 30
            // days.
            if (it.key == "INACTIVE_CHANNEL_DAYS") it.value?.toIntOrNull()?.let { days -> BuzzPrefs.inactiveChannelDays = days }
        }
    }

    /**
     * Result ignored.
     */
    fun updateBuzzState(request: UpdateSettingsRequest) = background { buzzApi.updateBuzzSettings(request).load() }

    // ---- typeahead (on the caller's worker thread) ----

    @androidx.annotation.WorkerThread
    fun loadTypeahead(channelId: String, query: String, enableDatasets: Boolean): TypeaheadResponse? =
        buzzApi.requestTypeAhead(channelId, query, if (enableDatasets) "dataset" else null).loadNow()

    /**
     * Runs the call on the caller's thread, like every typeahead here.
     */
    @androidx.annotation.WorkerThread
    fun loadTypeaheadUniversalCompose(query: String, type: String?): TypeaheadResponse? =
        buzzApi.requestTypeAheadUniversalCompose(query, type).loadNow()

    /**
     * Blocks like the others. A failure gives null.
     */
    @androidx.annotation.WorkerThread
    fun loadHashTags(query: String): Array<TagResponse>? = buzzApi.requestHashtags(query).loadNow()

    @androidx.annotation.WorkerThread
    fun loadCommands(channelId: String?, query: String): CommandTypeaheadResponse? {
        // A null channel gives null without a request.
        channelId ?: return null
        return buzzApi.requestCommandTypeAhead(channelId, query).loadNow()
    }

    @androidx.annotation.WorkerThread
    fun loadGiphyPreview(term: String?): Array<GiphyPreview?>? {
        term ?: return null
        // A null term gives null. The answer's array is copied into a new one of the same length
        // before it is returned.
        return buzzApi.loadGiphyPreviews(term).loadNow()?.data?.let { it.copyOf(it.size) }
    }
}
