/*
 * Tests the chat's storage through the app's own callers: the repository, BuzzUtils and three view
 * models, all backed by the chat and notification databases. Each test seeds rows, reads them back
 * through a query or a LiveData, and asserts which rows come back and in what order. LiveData
 * results are read with the await helper, which idles the Robolectric main looper until a value
 * appears. After every test, tearDown closes both databases.
 */
package com.selsavan.buzz.db

import android.os.Looper
import androidx.lifecycle.LiveData
import com.selsavan.backend.BackendRule
import com.selsavan.buzz.db.entity.Buzz3Channel
import com.selsavan.buzz.db.entity.Buzz3Message
import com.selsavan.buzz.db.entity.Buzz3Notification
import com.selsavan.buzz.db.entity.Buzz3Typing
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.buzz.viewmodels.BuzzNotificationViewModel
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.buzz.viewmodels.TypingBuzzViewModel
import com.selsavan.taka.services.SignedIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The chat's own databases: channels, messages, drafts, typing and the pushed notifications, through the app's callers. */
@RunWith(RobolectricTestRunner::class)
class BuzzStoreTest {
    /**
     * The Robolectric application is the context for the repository here and for the view models
     * built in the tests.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val repository = BuzzRepository(app)

    @get:Rule
    val backend = BackendRule()

    /**
     * Runs after every test, so one test's channels, messages and notifications are not read by
     * the next.
     */
    @After
    fun tearDown() {
        Buzz3Database.closeDatabase()
        NotificationDatabase.closeDatabase()
    }

    /**
     * Registers a no-op observer first, so the LiveData is active and dispatches a value. It then
     * polls up to 200 times, idling the main looper and sleeping 10 ms between tries, about 2 s in
     * all. On timeout it returns null, and the callers' !! then throws.
     */
    private fun <T> LiveData<T>.await(): T? {
        observeForever { }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // The return leaves await itself, not just the loop.
            value?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    @Test
    fun aDraftLeftInAChannelComesBackUntilItIsSent() {
        // Drafts are kept per channel id, so "ch:2" has none.
        BuzzUtils.savePendingMessage("ch:1", "See the Q3 numbers", null)
        assertEquals("See the Q3 numbers", BuzzUtils.getPendingMessage("ch:1")?.messageText)
        assertNull(BuzzUtils.getPendingMessage("ch:2"))

        BuzzUtils.deletePendingMessage("ch:1")
        assertNull(BuzzUtils.getPendingMessage("ch:1"))
    }

    @Test
    fun theChannelListsKeepFavoritesPinsAndThreadsApart() {
        // Five channels: three non-favorites (favoritePosition -1 on c1 and c4, plus the thread
        // h1, which has a parentId), two favorites (c3 at 0, c2 at 1), and important counts of 2,
        // 1 and 4.
        repository.insertChannels(listOf(
            Buzz3Channel(id = "c1", type = "GroupChat", title = "Sales", pin = true, favoritePosition = -1, lastUpdated = "2", importantMessagesCount = 2),
            Buzz3Channel(id = "c2", type = "GroupChat", title = "Ops", pin = true, favoritePosition = 1, importantMessagesCount = 1),
            Buzz3Channel(id = "c3", type = "GroupChat", title = "Board", pin = true, favoritePosition = 0),
            Buzz3Channel(id = "c4", type = "GroupChat", title = "Sales", pin = true, favoritePosition = -1, lastUpdated = "1"),
            Buzz3Channel(id = "h1", parentId = "c1", type = "Huddle", title = "Q3", pin = true, favoritePosition = 2, importantMessagesCount = 4)))

        // Favorites come back in favoritePosition order: c3 (0) before c2 (1). h1 has position 2
        // but is left out because it is a thread.
        assertEquals(listOf("c3", "c2"), repository.getFavoriteChannels().map { it.id })
        // Both menu channels are titled Sales. The expected c1-then-c4 order matches c1's later
        // lastUpdated ("2" against "1").
        assertEquals(listOf("c1", "c4"), repository.selectMenuChannels().await()!!.map { it.id })
        assertEquals(listOf("c4"), repository.selectMenuChannelsExcluding(hashSetOf("c1"))!!.map { it.id })
        assertEquals(listOf("h1"), repository.getChannelThreads("c1")!!.map { it.id })
        // 7 = 2 (c1) + 1 (c2) + 4 (h1), so the thread's count is included in the total.
        assertEquals(7, repository.getUnreadCount().await())

        repository.markAllChannelsAsRead()
        repository.removeFavoriteChannels()
        assertEquals(0, repository.getUnreadCount().await())
        assertEquals(emptyList<Buzz3Channel>(), repository.getFavoriteChannels())
    }

    @Test
    fun aChannelsMessagesKeepTheirOrderAndItsLocalOnesAreDropped() {
        repository.insertMessages(arrayOf(
            Buzz3Message("m1", channelId = "c1", messageIndex = 1, created = 10, messageType = "USER", messageText = "Hi"),
            Buzz3Message("m2", channelId = "c1", messageIndex = 2, created = 20, messageType = "SYSTEM", messageText = "Ben joined"),
            Buzz3Message("m3", channelId = "c1", created = 15, messageType = "USER", messageText = "Sent offline", createdLocally = true),
            Buzz3Message("m4", channelId = "c2", messageIndex = 9, created = 5, messageType = "USER", currentFollowUp = true)))

        // Order follows created (10, 15, 20), not messageIndex, because m3 has no index. Passing
        // true keeps the SYSTEM message m2.
        assertEquals(listOf("m1", "m3", "m2"), repository.getMessagesLive("c1", true)!!.await()!!.map { it.id })
        // Passing false drops the SYSTEM message m2.
        assertEquals(listOf("m1", "m3"), repository.getMessagesLive("c1", false)!!.await()!!.map { it.id })
        assertEquals("m2", repository.getLastMessage("c1")!!.id)
        // m3 is newer than m1 and also USER, yet m1 is expected, so the local, unindexed m3 is
        // passed over.
        assertEquals("m1", repository.getLastUserMessage("c1")!!.id)
        // Only m4 has currentFollowUp set, even though it belongs to another channel.
        assertEquals(listOf("m4"), repository.getFlaggedMessages()!!.map { it.id })

        // This removes m3, the message with createdLocally set.
        repository.deleteLocalMessages("c1")
        repository.unflagAllMessages()
        assertEquals(listOf("m1", "m2"), repository.getMessagesLive("c1", true)!!.await()!!.map { it.id })
        assertEquals(emptyList<Buzz3Message>(), repository.getFlaggedMessages())
    }

    /** A channel's most recent posters go by each one's newest message. */
    @Test
    fun theMostRecentPostersGoByTheirNewestMessage() {
        repository.insertMessages(arrayOf(
            Buzz3Message("m1", channelId = "c1", created = 10, createdByType = "USER", createdById = "1002"),
            Buzz3Message("m2", channelId = "c1", created = 20, createdByType = "USER", createdById = "1003"),
            Buzz3Message("m3", channelId = "c1", created = 30, createdByType = "USER", createdById = "1002")))

        // Poster 1002 is listed before 1003 because 1002's newest message (created 30) is later
        // than 1003's (created 20). The limit of 5 is above the two posters present.
        assertEquals(listOf("1002", "1003"), BuzzUtils.getMostRecentPosters("c1", 5)!!.map { it.second })
    }

    @Test
    fun someoneTypingShowsUntilTheyStop() {
        // the typing model talks to the signed-in instance's chat server
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val typing = TypingBuzzViewModel(app)
        typing.updateTypingStatus(Buzz3Typing(0, "c1", "USER", "1002", "ON"))
        assertEquals(listOf("1002"), repository.getTyping("c1", "USER")!!.await()!!.map { it.userId })

        typing.updateTypingStatus(Buzz3Typing(0, "c1", "USER", "1002", "OFF"))
        // Idles the main looper so the OFF update is applied before the DAO is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, repository.getDatabase().typingDao().getTyping("c1", "USER")!!.await()!!.size)
    }

    @Test
    fun markingAChannelReadWithItsThreadsStoresTheThreadsRead() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        // The parent counts one unread thread, and h1 itself is unread.
        repository.insertChannels(listOf(
            Buzz3Channel(id = "c1", type = "GroupChat", title = "Sales", hasUnreadMessages = true, unreadHuddlesCount = 1),
            Buzz3Channel(id = "h1", parentId = "c1", type = "Huddle", title = "Q3", hasUnreadMessages = true, importantMessagesCount = 2)))

        // The trailing true is the flag for marking the channel's threads read as well.
        BuzzViewModel(app).markChannelRead("c1", null, true)
        // The read state is applied asynchronously, so the test waits for the parent's flag before
        // checking the thread's.
        SignedIn.until { repository.getChannel("c1")?.hasUnreadMessages == false }
        assertEquals(false, repository.getChannelThreads("c1")!!.single().hasUnreadMessages)
    }

    /** Pushes are kept per channel and account; opening the channel clears its own, whichever account they came to. */
    @Test
    fun openingAChannelClearsItsStoredNotifications() {
        val notifications = BuzzNotificationViewModel(app)
        // The last two arguments are the account ("acme") and the user id the push came to.
        fun push(channel: String, message: String, user: String) = notifications.addNotification(
            Buzz3Notification(0, channel, null, "GROUP", "Sales", message, "Ben", "1002", "Hi", 1L, "acme", user))
        push("c1", "m1", "1001")
        push("c1", "m2", "1001")
        push("c1", "m2", "1001")
        push("c1", "m3", "1003")
        push("c2", "m4", "1001")
        // m2 was pushed twice for user 1001 but is stored once. m3 went to user 1003, so it is not
        // in 1001's list.
        assertEquals(listOf("m1", "m2"), notifications.getNotifications("c1", "acme", "1001").map { it.messageId })

        notifications.setActiveChannel("c1")
        // Opening c1 also clears the push that came to user 1003.
        assertEquals(0, notifications.getNotifications("c1", "acme", "1003").size)
        // Pushes for other channels (c2) are kept.
        assertEquals(listOf("m4"), notifications.getNotifications("c2", "acme", "1001").map { it.messageId })
    }
}
