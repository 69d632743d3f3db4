/*
 * WrappedChannel pairs an optional Buzz3Channel entity from BuzzRepository with UI state kept
 * beside it: title, a numeric type code, deep-link message, favorite and header flags. It can be
 * built from a channel id that is looked up in the repository, from a loaded entity, from a
 * Bundle, or from a type, object id and name. Most accessors read the entity when it is present
 * and otherwise fall back to stored fields or to 0 or false. The bundle getter and the Bundle
 * constructor form a round trip: the entity is not written, and it is re-read from the repository
 * only when the saved channel id is non-empty.
 */
package com.selsavan.buzz.model

import android.os.Bundle
import android.text.TextUtils
import com.selsavan.buzz.db.BuzzRepository
import com.selsavan.buzz.db.entity.Buzz3Channel
import com.selsavan.domoutils.DomoUtilsApplication
import java.util.UUID

class WrappedChannel {
    var needsCreation = false
    var channel: Buzz3Channel? = null
    private var channelId: String? = null
    /**
     * When non-empty, getBaseId returns this ahead of any channel id; setDeepLinkMessage fills it.
     */
    private var baseChannelId
            : String? = null
    private var title: String? = null
    var objectId: String? = null
        private set
    var channelType: Int = 0
    var messageId: String? = null
        private set
    var hasHeader: Boolean
    /**
     * Set only by setFavorites, which also flips hasHeader; separate from isFavorited, which
     * updateMetadata derives from the entity.
     */
    private var favoriteChannel: Boolean = false
    private var channelLoaded: Boolean = false
    private var isJoined = false
    private var isFavorited = false
    private var isTopic = false
    private var isCreatingThread = false

    internal var deepLinkType: String? = null

    /**
     * True if either the saved flag or the entity is present, so a Bundle-restored wrapper whose
     * lookup failed can still report loaded.
     */
    val isLoaded: Boolean
        get() = channelLoaded || channel != null

    /**
     * An empty id gets a random UUID and is marked not loaded; otherwise the entity is fetched,
     * and a missing entity leaves channelLoaded false while the id is still kept.
     */
    constructor(channelId: String?) {
        hasHeader = true
        val repository = BuzzRepository(DomoUtilsApplication.get())
        if (!TextUtils.isEmpty(channelId)) {
            channel = repository.getChannel(channelId)
            if (channel != null) {
                objectId = channel?.objectId
                // A channel with no objectId of its own inherits its parent's, for example a child
                // channel whose parent has objectId "X" gets "X".
                if (TextUtils.isEmpty(objectId) && !TextUtils.isEmpty(channel?.parentId)) {
                    val parent = repository.getChannel(channel?.parentId)
                   if (parent != null) {
                       objectId = parent.objectId
                    }
                }
                // Runs after objectId is set because typeForChannel returns 7 only when objectId
                // is non-empty.
                channelType = typeForChannel
                channelLoaded = true
            } else {
                channelLoaded = false
            }

            this.channelId = channelId
        } else {
            channelLoaded = false
            this.channelId = UUID.randomUUID().toString()
        }
    }

    constructor(channel: Buzz3Channel) {
        hasHeader = true
        this.channel = channel
        channelLoaded = true
        objectId = this.channel?.objectId
        channelType = typeForChannel!!
    }

    /**
     * A null bundle leaves every default except hasHeader true; missing keys read back as null,
     * false or 0, so hasHeader becomes false if its key is absent.
     */
    constructor(bundle: Bundle?) {
        hasHeader = true
        if (bundle == null) {
            return
        }

        title = bundle.getString(KEY_TITLE)
        baseChannelId = bundle.getString(KEY_BASE_CHANNEL_ID)
        channelId = bundle.getString(KEY_CHANNEL_ID)
        objectId = bundle.getString(KEY_OBJECT_ID)
        messageId = bundle.getString(KEY_MESSAGE_ID)
        favoriteChannel = bundle.getBoolean(KEY_FAVORITE_CHANNEL)
        channelLoaded = bundle.getBoolean(KEY_CHANNEL_LOADED)
        hasHeader = bundle.getBoolean(KEY_HAS_HEADER)
        channelType =  bundle.getInt(KEY_CHANNEL_TYPE)
        if (!TextUtils.isEmpty(channelId)) {
            channel = BuzzRepository(DomoUtilsApplication.get()).getChannel(channelId)
        }
    }

    /**
     * No repository lookup; channelId stays null, so the first id() call generates a UUID.
     */
    constructor(type: Int, objectId: String?, channelName: String?) {
        hasHeader = true
        this.channelType = type
        this.objectId = objectId
        this.title = channelName
    }

    // Type code derived from the channel's object type, or from its chat kind when it has none
    private val typeForChannel: Int
        get() {
            // Without an entity the code is 0. An empty objectType tries group chat (6), direct
            // chat (5), then any objectId (7); otherwise the type string maps directly, for
            // example "TASK" gives 4 and unknown strings give 0.
            if (channel == null) {
                return 0
            }

            val object_type = channel?.objectType
            if (TextUtils.isEmpty(object_type)) {
                return when {
                    isGroupChat() -> 6
                    isDirectChat() -> 5
                    !TextUtils.isEmpty(objectId) -> 7
                    else -> 0
                }
            }

            return when (object_type) {
                "CARD" -> 1
                "PAGE" -> 2
                "PROJECT" -> 3
                "TASK" -> 4
                "APPROVAL" -> 8
                "CERTIFICATION" -> 9
                "DATA_SOURCE" -> 10
                else -> {
                    0
                }
            }
        }

    fun channelCreated(): Long? {
        return channel?.created
    }

    fun channelCreatedById(): String? {
        return channel?.createdById
    }

    fun description(): String? {
        return channel?.description
    }

    fun favoritePosition(): Int {
        // An absent position yields 0, which updateMetadata counts as favorited.
        return if (channel != null && channel?.favoritePosition != null) channel?.favoritePosition!! else 0
    }

    /**
     * Order matters: an explicit base id wins, then the entity id for deep links, then id(), which
     * may generate a UUID.
     */
    fun getBaseId(): String {
        return when {
            !TextUtils.isEmpty(baseChannelId) -> baseChannelId!!
            isDeepLink() && channel != null && channel?.id != null -> channel!!.id
            else -> id()
        }
    }

    /**
     * Does not write deepLinkType, isJoined, isFavorited, isTopic or isCreatingThread, so they
     * return to false or null after a round trip.
     */
    val bundle: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString(KEY_TITLE, title)
            bundle.putString(KEY_BASE_CHANNEL_ID, baseChannelId)
            bundle.putString(KEY_CHANNEL_ID, channelId)
            bundle.putString(KEY_OBJECT_ID, objectId)
            bundle.putString(KEY_MESSAGE_ID, messageId)
            bundle.putBoolean(KEY_FAVORITE_CHANNEL, favoriteChannel)
            bundle.putBoolean(KEY_CHANNEL_LOADED, channelLoaded)
            bundle.putInt(KEY_CHANNEL_TYPE, channelType)
            bundle.putBoolean(KEY_HAS_HEADER, hasHeader)
            return bundle
        }

    /**
     * Prefers the entity id; otherwise reuses channelId, generating a UUID once and storing it so
     * repeated calls return the same value.
     */
    fun id(): String {
        if (channel != null && channel?.id != null) {
            return channel!!.id
        }

        if (TextUtils.isEmpty(channelId)) {
            // A generated id has no stored entity, so the wrapper is marked not loaded.
            channelLoaded = false
            channelId = UUID.randomUUID().toString()
        }

        return channelId!!
    }

    fun inheritPermissions(): Boolean {
        return if (channel != null && channel?.inheritPermissions != null) {
            channel?.inheritPermissions!!
        } else {
            false
        }
    }

    fun isCreatingThread(): Boolean {
        return isCreatingThread
    }

    /**
     * A wrapper counts as a deep link once a link type or a target message id is set.
     */
    fun isDeepLink(): Boolean = !TextUtils.isEmpty(deepLinkType) || !TextUtils.isEmpty(messageId)

    /**
     * True for type code 5, an entity of type "DirectChat", or one whose parent channel type is
     * "DIRECT_CHAT".
     */
    fun isDirectChat(): Boolean = channelType == 5
                || channel != null && "DirectChat" == channel?.type
                || channel != null && TextUtils.equals(channel?.parentChannelType, "DIRECT_CHAT")

    fun isFavorited(): Boolean {
        return isFavorited
    }

    fun isFavorites(): Boolean {
        return favoriteChannel
    }

    fun isGroupChat(): Boolean = channelType == 6 || channel != null && "GroupChat" == channel?.type

    fun isJoined(): Boolean {
        return isJoined
    }

    /**
     * Reads the objectId field, not objectId(), so an entity's objectId alone does not make this
     * true.
     */
    fun isObjectChannel(): Boolean = channelType != 0 && channelType != 5 && !TextUtils.isEmpty(objectId)

    fun isPrivateChannel(): Boolean = null != channel && BUZZ_PRIVATE_CHANNEL_PUBLIC_PERMISSION == channel?.publicPermission

    /**
     * Only an explicit false for inheritPermissions counts; null does not, although a private
     * channel always does.
     */
    fun isPrivateTopic(): Boolean = (null != channel && null != channel?.inheritPermissions && !channel?.inheritPermissions!!) || isPrivateChannel()

    fun isTopic(): Boolean = isTopic || null != channel && "Huddle" == channel?.type

    /**
     * The entity's objectId overrides the stored field, so setChannelObjectId has no visible
     * effect here while the entity carries one.
     */
    fun objectId(): String? {
        return if (channel != null && channel?.objectId != null) {
            channel?.objectId
        } else objectId

    }

    fun objectType(): String? {
        return channel?.objectType
    }

    fun parentId(): String? {
        return channel?.parentId
    }

    fun parentObjectId(): String? {
        return channel?.parentObjectId
    }

    fun parentObjectType(): String? {
        return channel?.parentObjectType
    }

    fun permissionCount(): Int {
        return if (channel != null && channel?.permissionCount != null) {
            channel?.permissionCount!!
        } else {
            0
        }
    }

    fun pin(): Boolean {
        return if (channel != null && channel?.pin != null) {
            channel?.pin!!
        } else {
            false
        }
    }

    fun pinnedCount(): Int {
        return if (channel != null && channel?.pinnedCount != null) {
            channel?.pinnedCount!!
        } else {
            0
        }
    }

    fun replyCount(): Int {
        return if (channel != null && channel?.replyCount != null) {
            channel?.replyCount!!
        } else {
            0
        }
    }

    fun setChannelObjectId(id: String?) {
        this.objectId = id
    }

    fun setCreatingThread(isCreatingThread: Boolean) {
        this.isCreatingThread = isCreatingThread
    }

    /**
     * Empty ids are ignored; otherwise the current id() is pinned as the base id so getBaseId
     * stays fixed even if the entity later changes.
     */
    fun setDeepLinkMessage(messageId: String?) {
        if (TextUtils.isEmpty(messageId)) {
            return
        }
        this.messageId = messageId
        this.baseChannelId = id()
    }

    fun setDeepLinkType(mDeepLinkType: String?) {
        this.deepLinkType = mDeepLinkType
    }

    fun setFavorited(isFavorited: Boolean) {
        this.isFavorited = isFavorited
    }

    fun setFavorites(isFavorites: Boolean) {
        // The favorites list is shown without a header, so the two flags always move in opposite
        // directions.
        hasHeader = !isFavorites
        favoriteChannel = isFavorites
    }

    fun setJoined(isJoined: Boolean) {
        this.isJoined = isJoined
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setTopic(isTopic: Boolean) {
        this.isTopic = isTopic
    }

    fun themId(): String? {
        return channel?.themId
    }

    fun themType(): String? {
        return channel?.themType
    }

    fun title(): String? {
        return channel?.title
    }

    fun type(): String? {
        return channel?.type
    }

    /**
     * Joined mirrors pin, and favorited means a position of zero or more; with no entity this
     * gives joined false and favorited true.
     */
    fun updateMetadata() {
        isJoined = pin()
        isFavorited = favoritePosition() > -1
    }

    companion object {
        /**
         * Compared against the entity's publicPermission in isPrivateChannel.
         */
        const val BUZZ_PRIVATE_CHANNEL_PUBLIC_PERMISSION = "NONE"


        /**
         * These keys must match between the bundle getter and the Bundle constructor, or restored
         * state reads back as defaults.
         */
        private const val KEY_BASE_CHANNEL_ID = "baseChannelId"
        private const val KEY_CHANNEL_ID = "channelId"
        private const val KEY_CHANNEL_TYPE = "channelType"
        private const val KEY_CHANNEL_LOADED = "channelLoaded"
        private const val KEY_FAVORITE_CHANNEL = "favorite_channel"
        private const val KEY_HAS_HEADER = "hasHeader"
        private const val KEY_MESSAGE_ID = "messageId"
        private const val KEY_OBJECT_ID = "objectId"
        private const val KEY_TITLE = "title"
    }
}
