/*
 * Maps application calls onto the DAOs of the current account's Buzz3Database. Every method
 * resolves the database through getDatabase, which builds a file name from the current user's
 * email and the server, so no setup call is needed. A null id returns null or does nothing instead
 * of reaching a DAO. LiveData methods return observable Room queries, while the others run
 * synchronously on the caller's thread, which the database permits through allowMainThreadQueries.
 * The pending-message methods use a key formed by appending "_pending" to the channel id.
 */
package com.selsavan.buzz.db

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged

import com.selsavan.buzz.BuzzApplication
import com.selsavan.buzz.db.entity.Buzz3Access
import com.selsavan.buzz.db.entity.Buzz3Channel
import com.selsavan.buzz.db.entity.Buzz3Message
import com.selsavan.buzz.db.entity.Buzz3OnlineStatus
import com.selsavan.buzz.db.entity.Buzz3Typing
import com.selsavan.domoutils.DomoUtilsApplication

class BuzzRepository(val application: Application) {

    fun deleteAllOnlineStatuses() {
        getDatabase().onlineStatusDao().deleteAll()
    }

    fun deleteLocalMessages(channelId: String?) {
        channelId ?: return
        getDatabase().messageDao().deleteLocalMessages(channelId)
    }

    fun deleteMessage(id: String?) {
        id ?: return
        getDatabase().messageDao().deleteMessage(id)
    }

    fun deletePendingMessage(channelId: String) {
        // Channel "abc" becomes "abc_pending", the same key getPendingMessage looks up.
        getDatabase().messageDao().deletePendingMessage(channelId + "_pending")
    }

    fun deleteTypingEvent(event: Buzz3Typing) {
        getDatabase().typingDao().deleteEvent(event.channelId, event.userId, event.userType)
    }

    fun getAccessInfo(id: String?, type: String?): Buzz3Access? {
        id ?: return null
        type ?: return null

        // Empty strings are treated like null and never reach the query.
        if (id.isEmpty() || type.isEmpty()) {
            return null
        }

        return getDatabase().accessDao().getAccessForUser(id, type)
    }

    fun getChannel(id: String?): Buzz3Channel? {
        id ?: return null

        return getDatabase().channelDao().getChannel(id)
    }

    fun getChannelForObject(objectId: String, objectType: String): Buzz3Channel? {
        return getDatabase().channelDao().getChannelForObject(objectId, objectType)
    }

    fun getChannelLive(channelId: String?): LiveData<Buzz3Channel>? {
        channelId ?: return null

        return getDatabase().channelDao().getChannelLive(channelId)
    }

    fun getChannelThreads(channelId: String?): List<Buzz3Channel>? {
        channelId ?: return null

        return getDatabase().channelDao().getChannelThreads(channelId)
    }

    fun getChannelThreadsLive(channelId: String?): LiveData<List<Buzz3Channel>>? {
        channelId ?: return null

        return getDatabase().channelDao().getChannelThreadsLive(channelId)
    }

    fun getChannelsInList(channelIds: List<String>?): LiveData<List<Buzz3Channel>>? {
        channelIds ?: return null

        // An empty list yields null, not a LiveData holding an empty list.
        if (channelIds.isEmpty()) {
            return null
        }

        return getDatabase().channelDao().getChannelsInList(channelIds)
    }

    fun getDatabase(): Buzz3Database {
        // A missing user or server becomes an empty string, so a name is still formed, for example
        // "-" followed by the suffix.
        val accountName = BuzzApplication.getCurrentUser()?.email ?: ""
        val server = DomoUtilsApplication.getServer() ?: ""

        val databaseName = sanitizeName("$accountName-$server") + Buzz3Database.DB_NAME
        return Buzz3Database.getDatabase(application, databaseName)
    }

    fun getFavoriteChannels(exculdedIds: HashSet<String>? = null): List<Buzz3Channel> {
        // A non-empty set selects the excluding query; null or empty returns every favorite.
        if (!exculdedIds.isNullOrEmpty()) {
            return getDatabase().channelDao().getFavoriteChannelsExcluding(exculdedIds)
        }

        return getDatabase().channelDao().getFavoriteChannels()
    }

    fun getFavoriteChannelsLive(): LiveData<List<Buzz3Channel>> {
        return getDatabase().channelDao().getFavoriteChannelsLive()
    }

    fun getFavoritedMessagesLive(channelId: String?): LiveData<List<Buzz3Message>>? {
        channelId ?: return null

        return getDatabase().messageDao().getFavoritedMessagesLive(channelId)
    }

    fun getFlaggedMessages(): List<Buzz3Message>? {
        return getDatabase().messageDao().getFlaggedMessages()
    }

    fun getFlaggedMessagesLive(): LiveData<List<Buzz3Message>> {
        return getDatabase().messageDao().getFlaggedMessagesLive()
    }

    fun getLastMessage(channelId: String?): Buzz3Message? {
        channelId ?: return null

        return getDatabase().messageDao().getLastMessage(channelId)
    }

    fun getLastMessageLive(channelId: String?): LiveData<Buzz3Message>? {
        channelId ?: return null

        return getDatabase().messageDao().getLastMessageLive(channelId)
    }

    fun getLastUserMessage(channelId: String?): Buzz3Message? {
        channelId ?: return null

        return getDatabase().messageDao().getLastUserMessage(channelId)
    }

    fun getLastUserMessageLive(channelId: String?): LiveData<Buzz3Message>? {
        channelId ?: return null

        return getDatabase().messageDao().getLastUserMessageLive(channelId)
    }

    fun getMessage(id: String?): Buzz3Message? {
        id ?: return null

        return getDatabase().messageDao().getMessage(id)
    }

    fun getMessageAtIndex(index: Int?, channelId: String?): Buzz3Message? {
        index ?: return null
        channelId ?: return null

        return getDatabase().messageDao().getMessageAtIndex(index, channelId)
    }

    fun getMessagesLive(channelId: String?, includeSystemMessages: Boolean): LiveData<List<Buzz3Message>>? {
        channelId ?: return null

        // The flag picks between the query over all messages and the user-only query.
        return if (includeSystemMessages) {
            getDatabase().messageDao().getMessagesLive(channelId)
        } else {
            getDatabase().messageDao().getMessagesUserLive(channelId)
        }
    }

    fun getMostRecentPosters(channelId: String, limit: Int): List<Buzz3Message>? {
        return getDatabase().messageDao().getMostRecentPosters(channelId, limit)
    }

    fun getObjectChannels(): List<Buzz3Channel> {
        return getDatabase().channelDao().getObjectChannels()
    }

    fun getOnlineStatusForUser(userId: String?): Buzz3OnlineStatus? {
        userId ?: return null

        return getDatabase().onlineStatusDao().getUserStatus(userId)
    }

    fun getPendingMessage(channelId: String): Buzz3Message? {
        return getDatabase().messageDao().getPendingMessage(channelId + "_pending")
    }

    fun getTyping(channelId: String?, userType: String): LiveData<Array<Buzz3Typing>>? {
        channelId ?: return null

        return getDatabase().typingDao().getTyping(channelId, userType)
    }

    fun getUnreadCount(): LiveData<Int> {
        // Repeated equal counts, such as after table writes that leave the total unchanged, are
        // not re-emitted to observers.
        return getDatabase().channelDao().getUnreadCount().distinctUntilChanged()
    }

    fun getUserStatusLive(userId: String?): LiveData<Buzz3OnlineStatus>? {
        userId ?: return null

        return getDatabase().onlineStatusDao().getUserStatusLive(userId)
    }

    fun getUserStatusesLive(userIds: List<String>): LiveData<List<Buzz3OnlineStatus>>? {
        return getDatabase().onlineStatusDao().getUserStatuses(userIds)
    }

    fun insertAccesses(accesses: List<Buzz3Access>) {
        getDatabase().accessDao().insertAll(accesses)
    }

    fun insertChannel(channel: Buzz3Channel?) {
        channel ?: return

        getDatabase().channelDao().insertAll(channel)
    }

    fun insertChannels(channels: List<Buzz3Channel>?) {
        channels ?: return

        // The list is spread into the DAO's vararg insert as an array.
        getDatabase().channelDao().insertAll(*channels.toTypedArray())
    }

    fun insertMessage(message: Buzz3Message?) {
        message ?: return

        getDatabase().messageDao().insertAll(message)
    }

    fun insertMessages(messages: Array<Buzz3Message>?) {
        messages ?: return

        getDatabase().messageDao().insertAll(*messages)
    }

    fun insertOnlineStatus(buzz3OnlineStatus: Buzz3OnlineStatus) {
        getDatabase().onlineStatusDao().insert(buzz3OnlineStatus)
    }

    fun insertTypingEvent(event: Buzz3Typing) {
        getDatabase().typingDao().insert(event)
    }

    fun markAllChannelsAsRead() {
        getDatabase().channelDao().markChannelsUnread()
    }

    fun removeFavoriteChannels() {
        getDatabase().channelDao().deleteFavoriteChannels()
    }

    fun removePinnedChannels() {
        getDatabase().channelDao().deletePinnedChannels()
    }

    fun sanitizeName(accountName: String): String {
        // Only '/' is replaced, because getDatabasePath rejects a relative name containing a path
        // separator; "x/y" becomes "x_y".
        return accountName.replace("[/]".toRegex(), "_")
    }

    fun selectMenuChannels(exculdedIds: HashSet<String>? = null): LiveData<List<Buzz3Channel>> {
        return getDatabase().channelDao().getMenuChannels()
    }

    fun selectMenuChannelsExcluding(exculdedIds: HashSet<String>?): List<Buzz3Channel>? {
        // Unlike getFavoriteChannels, a null set returns null instead of the full list.
        exculdedIds ?: return null

        return getDatabase().channelDao().getMenuChannelsExcluding(exculdedIds)
    }

    fun unflagAllMessages() {
        getDatabase().messageDao().unflagAllMessages()
    }

}
