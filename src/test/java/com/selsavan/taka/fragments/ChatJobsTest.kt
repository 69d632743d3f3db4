/*
 * Robolectric tests that drive the chat feature through its own activities and fragments against
 * BackendRule, then check both what is on screen and what the backend's JSON state holds. Most
 * tests start from chatTab, which signs in and opens Home on the chat destination. openChannel,
 * optionsOf, shown, messagesOf and channels are shared readers built on top of it. When a screen
 * starts another activity, the test takes the shadow's next started intent and builds that
 * activity by hand. Results are awaited with SignedIn.until because loads and posts complete some
 * time after the tap, and freshStart runs before each test because the chat database is static.
 */
package com.selsavan.taka.fragments

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.backend.BackendRule
import com.selsavan.buzz.Buzz2ChannelFragment
import com.selsavan.buzz.activities.NewChatActivity
import com.selsavan.buzz.activities.NewChatOptionsActivity
import com.selsavan.buzz.activities.PeopleListActivity
import com.selsavan.buzz.activities.SetStatusActivity
import com.selsavan.buzz.contollers.Buzz2GenericCommandLayoutController
import com.selsavan.buzz.db.Buzz3Database
import com.selsavan.buzz.model.Buzz2Attachment
import com.selsavan.buzz.model.Buzz2Tag
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.Buzz2ShareActivity
import com.selsavan.taka.activities.HomeActivity
import com.selsavan.taka.approvals.forgetTheLastTap
import com.selsavan.taka.approvals.rowOf
import com.selsavan.taka.approvals.tap
import com.selsavan.taka.approvals.texts
import com.selsavan.taka.approvals.withText
import com.selsavan.taka.services.SignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The chat jobs through the app's own screens, against the backend stand-in, signed in as Ada. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class ChatJobsTest {
    /**
     * JUnit applies this rule around each test; backend.state() and backend.actAs below read and
     * act on it.
     */
    @get:Rule
    val backend = BackendRule()

    /** Each test starts as if alone: no last tap, and no chat cache (the app keeps its chat database in a static that outlives a test). */
    @Before
    fun freshStart() {
        forgetTheLastTap()
        Buzz3Database.closeDatabase()
    }

    /** Home's chat tab, whose start loads the people the chat screens name. */
    private fun chatTab(): HomeActivity {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        // Starting Home on buzzEasyModeFragment lands straight on the chat tab. visible() attaches
        // the window, without which isShown, and so shown(), would be false for every view.
        return Robolectric.buildActivity(HomeActivity::class.java,
            HomeActivity.newIntent(RuntimeEnvironment.getApplication(), destinationId = R.id.buzzEasyModeFragment)).setup().visible().get()
    }

    /** The texts a user sees: those of views on screen. */
    private fun shown(view: View): List<String> = when {
        // A view that is not shown hides its whole subtree, so the recursion stops here instead of
        // visiting its children.
        !view.isShown -> emptyList()
        // EditTexts are TextViews too, so their text counts, and empty TextViews add "" entries
        // that callers may filter out.
        view is TextView -> listOf(view.text.toString())
        // Children are visited depth first in layout order, so a row reads as its title followed
        // by its unread count.
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Each call reads backend.state() afresh, so it sees the latest posts; messages keep the
     * backend's array order, which the index-based checks below rely on.
     */
    private fun messagesOf(channelId: String) = backend.state().getAsJsonArray("messages").map { it.asJsonObject }
        .filter { it.get("channelId").asString == channelId }

    /** Opens a channel from the chat tab, once its messages show. */
    private fun openChannel(home: android.app.Activity, title: String, firstMessage: String): View {
        // The decor view covers the whole activity window, so the channel list and the opened
        // channel are searched alike.
        val screen = home.window.decorView
        SignedIn.until { withText(screen, title) != null }
        tap(rowOf(withText(screen, title)!!))
        // Waiting on a message's text, not just the title tap, ensures the channel screen has
        // loaded before the caller acts on it.
        SignedIn.until { withText(screen, firstMessage) != null }
        return screen
    }

    @Test
    fun theChatTabListsTheSeedsChannelsWithTheirUnreadCounts() {
        val screen = chatTab().window.decorView
        // The list appears only after the seed channels load, so the test waits for all four
        // titles together.
        SignedIn.until { texts(screen).containsAll(listOf("Sales team", "Ben Ortiz", "Quarter close", "Revenue by region")) }
        assertFalse(texts(screen).contains("No internet connection"))
        // the direct chat and the topic that mentions Ada count her unread messages; Sales team's is unread but not important
        assertEquals(listOf("Ben Ortiz", "1"), shown(rowOf(withText(screen, "Ben Ortiz")!!)))
        assertEquals(listOf("Quarter close", "1"), shown(rowOf(withText(screen, "Quarter close")!!)))
        val salesTeam = withText(screen, "Sales team") as TextView
        // After dropping empty texts, Sales team's row holds only its title; its unread state
        // shows as bold type, checked next, not as a count.
        assertEquals(listOf("Sales team"), shown(rowOf(salesTeam)).filter { it.isNotEmpty() })
        assertEquals(Typeface.BOLD, salesTeam.typeface.style)
        assertEquals(Typeface.NORMAL, (withText(screen, "Revenue by region") as TextView).typeface.style)
    }

    @Test
    fun aChannelShowsItsMessagesAndASentMessageIsListedAndStored() {
        val home = chatTab()
        val screen = openChannel(home, "Sales team", "March numbers are in.")
        // the first message may show before the rest of the channel has: wait for them all
        SignedIn.until { texts(screen).containsAll(listOf("North is up again, nice work.", "The deck for Monday is attached.")) }

        // Compose and submit ids come from the chat library's own R, not the app's.
        home.findViewById<EditText>(com.selsavan.buzz.R.id.composeText).setText("Forecast is ready")
        tap(home.findViewById(com.selsavan.buzz.R.id.submitButton))
        // The message is waited for first in the backend's store, then on screen.
        SignedIn.until { messagesOf("7001").any { it.get("content").asString == "Forecast is ready" } }
        SignedIn.until { withText(screen, "Forecast is ready") != null }
        // The last stored message is the new one, sent as user 1001, the signed-in account (the
        // same id as its realtime channel private-buzz-user-1001).
        assertEquals("1001", messagesOf("7001").last().get("userId").asString)
    }

    @Test
    fun anEmptyMessageIsNotSent() {
        val home = chatTab()
        openChannel(home, "Sales team", "March numbers are in.")
        val compose = home.findViewById<EditText>(com.selsavan.buzz.R.id.composeText)
        // Whitespace alone counts as empty, so the submit button is expected disabled.
        compose.setText("   ")
        val submit = home.findViewById<View>(com.selsavan.buzz.R.id.submitButton)
        assertFalse(submit.isEnabled)
        // The tap is made anyway to show that even a tap sends nothing.
        tap(submit)
        // a message that goes clears the compose area at once
        assertEquals("   ", compose.text.toString())
        // The sleep gives any send time to start, and idling the main looper runs any queued
        // callback; the channel still holds its 3 seed messages.
        Thread.sleep(500)
        ShadowLooper.idleMainLooper()
        assertEquals(3, messagesOf("7001").size)
    }

    @Test
    fun whatBenTypesAndPostsShowsOnTheOpenChannel() {
        val home = chatTab()
        val screen = openChannel(home, "Sales team", "March numbers are in.")
        // the app listens on Ada's own channel of the realtime service
        SignedIn.until { backend.subscribed("private-buzz-user-1001") }
        // actAs makes the backend carry out a request as another user; the typing status reaches
        // this screen through the realtime subscription awaited above.
        backend.actAs("ben@acme.example", "POST", "/api/buzz/v1/channels/7001/typing", """{"status":"ON"}""")
        val typing = home.findViewById<TextView>(com.selsavan.buzz.R.id.nowTyping)
        // The typing line names the typer, matched here by display name.
        SignedIn.until { typing.isShown && typing.text.toString() == "Ben Ortiz" }
        // A message posted by the other user must appear on the open channel without any refresh
        // from this side.
        backend.actAs("ben@acme.example", "POST", "/api/buzz/v1/channels/7001/messages", """{"content":{"text":"April looks even better."}}""")
        SignedIn.until { withText(screen, "April looks even better.") != null }
    }

    /** A command's card with an empty list of fields binds (and shows no field). */
    @Test
    fun aCommandWithNoFieldsBinds() {
        val controller = Buzz2GenericCommandLayoutController()
        val holder = controller.createViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), null)
        // A COMMAND attachment with a zero-length fields array must bind without throwing, leaving
        // the holder's view with 0 children.
        controller.bindViewHolder(Buzz2Attachment.Buzz2AttachmentBuilder().type("COMMAND").fields(arrayOf()).build(), holder, false)
        assertEquals(0, (holder.itemView as ViewGroup).childCount)
    }

    /** The message's options, as a long press on it shows them. */
    private fun optionsOf(screen: View, message: String): View {
        // The matched text view may not itself take long clicks, so the walk goes up to its first
        // long-clickable ancestor; if none exists the cast fails once the walk reaches the window
        // root.
        var view: View = withText(screen, message)!!
        while (!view.isLongClickable) view = view.parent as View
        view.performLongClick()
        // The options open as a dialog in a window of their own, so they are read from the latest
        // dialog's decor view, not from the screen.
        SignedIn.until { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    @Test
    fun aMessageIsReactedToEditedAndFlagged() {
        val home = chatTab()
        val screen = openChannel(home, "Sales team", "March numbers are in.")
        var options = optionsOf(screen, "March numbers are in.")
        // Tapping the 🎉 row reacts to the message.
        tap(rowOf(withText(options, "🎉")!!))
        // Index 0 is the channel's first seed message, the one just reacted to.
        SignedIn.until { messagesOf("7001")[0].has("reactions") }
        val reaction = messagesOf("7001")[0].getAsJsonArray("reactions")[0].asJsonObject
        // The emoji is stored under the key "tada", and the reacting user as "USER:1001".
        assertEquals("tada", reaction.get("reactionKey").asString)
        assertEquals("USER:1001", reaction.getAsJsonArray("propertyKeys")[0].asString)
        SignedIn.until { withText(screen, "🎉") != null }

        options = optionsOf(screen, "The deck for Monday is attached.")
        tap(rowOf(withText(options, home.getString(com.selsavan.buzz.R.string.buzz_easy_follow_up))!!))
        // Follow-up is stored per user under chatState.<userId>.flagged, keyed by message id; 8003
        // is the deck message here.
        SignedIn.until { backend.state().getAsJsonObject("chatState").getAsJsonObject("1001").getAsJsonObject("flagged").has("8003") }

        options = optionsOf(screen, "North is up again, nice work.")
        // Edit puts the message's text into the compose field, and editSave sends the change.
        tap(rowOf(withText(options, home.getString(com.selsavan.buzz.R.string.bottom_sheet_buzz2_edit))!!))
        val compose = home.findViewById<EditText>(com.selsavan.buzz.R.id.composeText)
        assertEquals("North is up again, nice work.", compose.text.toString())
        compose.setText("North is up again, great work.")
        tap(home.findViewById(com.selsavan.buzz.R.id.editSave))
        // Index 1 is the second seed message, the one edited.
        SignedIn.until { messagesOf("7001")[1].get("content").asString == "North is up again, great work." }
        // once the server has the edit, the row shows the new text marked as edited (the text alone shows only until then)
        val edited = "North is up again, great work. " + home.getString(com.selsavan.buzz.R.string.message_edited)
        SignedIn.until { withText(screen, edited) != null }
    }

    @Test
    fun aChannelsDetailsAndAttachmentsOpen() {
        val home = chatTab()
        val screen = openChannel(home, "Sales team", "March numbers are in.")
        // performIdentifierAction returns true only when the details item was handled.
        assertTrue(home.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_conversation_details, 0))
        SignedIn.until { home.findViewById<View>(R.id.attachments) != null }
        assertEquals("Sales team", home.findViewById<TextView>(R.id.channelTitle).text.toString())
        // The member list fills in after the details screen opens, so the test waits for all three
        // names.
        SignedIn.until { texts(home.findViewById(R.id.memberList)).containsAll(listOf("Ada Park", "Ben Ortiz", "Cleo Hart")) }

        // The attachments entry lists the channel's files.
        tap(home.findViewById(R.id.attachments))
        SignedIn.until { withText(screen, "March deck.pdf") != null }
        assertTrue(shown(screen).contains("March deck.pdf"))
        // the empty state sits in the container that the list hides once it has rows
        assertFalse(shown(screen).contains(home.getString(R.string.buzz2_attachments_title)))
    }

    /**
     * Channels keep the backend's array order, so last() below is taken to be the channel made
     * most recently.
     */
    private fun channels() = backend.state().getAsJsonArray("channels").map { it.asJsonObject }

    /** The chat tab's toolbar Search, with a word of a channel's title, lists that channel. */
    @Test
    fun theToolbarsSearchFindsAChannelByItsTitle() {
        val home = chatTab()
        val toolbar = home.findViewById<Toolbar>(R.id.toolbar)
        SignedIn.until { withText(home.window.decorView, "Sales team") != null }
        tap(toolbar.findViewById(R.id.menu_search))
        (toolbar.menu.findItem(R.id.menu_search).actionView as androidx.appcompat.widget.SearchView).setQuery("Sales", true)
        // Submitting moves navigation to the global search destination.
        SignedIn.until { home.getCurrentDestination()?.id == R.id.globalSearchFragment }
        // the search's results list the channel (the chat tab's list, which shows it too, is left behind)
        val results = { listOf(R.id.resultList, R.id.recycler_results).mapNotNull { home.findViewById<View>(it) }.flatMap(::shown) }
        SignedIn.until { results().contains("Sales team") }
    }

    @Test
    fun aNewDirectChatIsStartedWithASeedUser() {
        val home = chatTab()
        SignedIn.until { withText(home.window.decorView, "Sales team") != null }
        // clickMenuItem fires the menu item. Robolectric records the activity this starts instead
        // of launching it, so the test builds it from nextStartedActivity.
        shadowOf(home).clickMenuItem(R.id.menu_new_conversation)
        val newChat = Robolectric.buildActivity(NewChatActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()
        val screen = newChat.window.decorView
        SignedIn.until { withText(screen, "Cleo Hart") != null }
        tap(rowOf(withText(screen, "Cleo Hart")!!))
        // The picked user is id 1003; a DirectChat whose members are exactly the signed-in user
        // and 1003 shows the pick made the chat.
        SignedIn.until { channels().any { it.get("type").asString == "DirectChat" && it.getAsJsonArray("members").map { m -> m.asString }.toSet() == setOf("1001", "1003") } }
        val chat = channels().last()
        // the screen opens the new chat before a message goes to it
        val compose = newChat.supportFragmentManager.findFragmentByTag("newChatChannelFragment") as Buzz2ChannelFragment
        // Sending before the compose fragment holds the new channel could post elsewhere, so the
        // test waits for the ids to match.
        SignedIn.until { compose.channel?.id() == chat.get("id").asString }
        newChat.findViewById<EditText>(com.selsavan.buzz.R.id.composeText).setText("Welcome aboard, Cleo")
        tap(newChat.findViewById(com.selsavan.buzz.R.id.submitButton))
        SignedIn.until { messagesOf(chat.get("id").asString).any { it.get("content").asString == "Welcome aboard, Cleo" } }
        // the new chat opens in its place
        SignedIn.until { newChat.isFinishing }
    }

    /** A recipient the server cannot find answers no chat: the chat shown stays, and a message still goes to it. */
    @Test
    fun aRecipientTheServerCannotFindLeavesTheShownChatOpenToSend() {
        val home = chatTab()
        SignedIn.until { withText(home.window.decorView, "Sales team") != null }
        shadowOf(home).clickMenuItem(R.id.menu_new_conversation)
        val newChat = Robolectric.buildActivity(NewChatActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()
        val screen = newChat.window.decorView
        SignedIn.until { withText(screen, "Cleo Hart") != null }
        tap(rowOf(withText(screen, "Cleo Hart")!!))
        val compose = newChat.supportFragmentManager.findFragmentByTag("newChatChannelFragment") as Buzz2ChannelFragment
        // The wait ends only when the compose fragment's channel is a DirectChat the backend
        // already stores.
        SignedIn.until { compose.channel?.id()?.let { id -> channels().any { it.get("id").asString == id && it.get("type").asString == "DirectChat" } } == true }
        val chat = compose.channel!!.id()
        // Id 1099 is not among the seed users, so the server finds no recipient for the added tag.
        newChat.addTagToComposeHeader(Buzz2Tag.Buzz2TagBuilder().type("USER").id("1099").displayText("Dan Gray").build())
        newChat.findViewById<EditText>(com.selsavan.buzz.R.id.composeText).setText("Welcome aboard, Cleo")
        // The tap sits inside the poll, so it is repeated until the backend stores the message; a
        // tap made while the screen is still settling does not end the test.
        SignedIn.until {
            tap(newChat.findViewById(com.selsavan.buzz.R.id.submitButton))
            messagesOf(chat).any { it.get("content").asString == "Welcome aboard, Cleo" }
        }
    }

    /** The new chat screen's toolbar Options opens the options, whose toolbar Save makes the titled channel and closes both screens. */
    @Test
    fun theNewChatsToolbarOptionsMakeATitledChannel() {
        val home = chatTab()
        SignedIn.until { withText(home.window.decorView, "Sales team") != null }
        shadowOf(home).clickMenuItem(R.id.menu_new_conversation)
        val newChat = Robolectric.buildActivity(NewChatActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()
        // The options screen is started for a result, so its request is kept to hand the result
        // back later.
        tap(newChat.findViewById<Toolbar>(com.selsavan.buzz.R.id.toolbar).findViewById(com.selsavan.buzz.R.id.menu_options))
        val request = shadowOf(newChat).nextStartedActivity
        val options = Robolectric.buildActivity(NewChatOptionsActivity::class.java, request).setup().visible().get()
        options.findViewById<EditText>(com.selsavan.buzz.R.id.chatTitle).setText("Launch plans")
        val toolbar = options.findViewById<Toolbar>(com.selsavan.buzz.R.id.toolbar)
        // Toolbar menu items are inflated later than the activity's setup, so the test waits for
        // Save to show.
        SignedIn.until { toolbar.findViewById<View>(com.selsavan.buzz.R.id.menu_save)?.isShown == true }
        tap(toolbar.findViewById(com.selsavan.buzz.R.id.menu_save))
        SignedIn.until { options.isFinishing }
        // Save with a title makes a Topic channel titled as typed.
        assertTrue(channels().any { it.get("type").asString == "Topic" && it.get("title")?.asString == "Launch plans" })
        // Handing the options screen's result code back to the new-chat screen is what makes it
        // finish too.
        shadowOf(newChat).receiveResult(request, shadowOf(options).resultCode, null)
        assertTrue(newChat.isFinishing)
    }

    @Test
    fun aNewGroupChatWithTwoPeopleHoldsTheFirstMessage() {
        val home = chatTab()
        SignedIn.until { withText(home.window.decorView, "Sales team") != null }
        shadowOf(home).clickMenuItem(R.id.menu_new_conversation)
        val newChat = Robolectric.buildActivity(NewChatActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()
        val screen = newChat.window.decorView
        SignedIn.until { withText(screen, "Ben Ortiz") != null }
        tap(rowOf(withText(screen, "Ben Ortiz")!!))
        SignedIn.until { withText(screen, "Cleo Hart") != null }
        // Two people picked make a group of three with the signed-in user.
        tap(rowOf(withText(screen, "Cleo Hart")!!))
        newChat.findViewById<EditText>(com.selsavan.buzz.R.id.composeText).setText("Kickoff at ten")
        // sent at once, the first message waits for the group of the three, goes to it, and the screen closes
        SignedIn.until {
            tap(newChat.findViewById(com.selsavan.buzz.R.id.submitButton))
            newChat.isFinishing
        }
        val chat = channels().last()
        assertEquals("GroupChat", chat.get("type").asString)
        // Members are compared as a set, so their order in the backend does not matter.
        assertEquals(setOf("1001", "1002", "1003"), chat.getAsJsonArray("members").map { it.asString }.toSet())
        SignedIn.until { messagesOf(chat.get("id").asString).any { it.get("content").asString == "Kickoff at ten" } }
        // The message must not also land in the existing channel 7002.
        assertTrue(messagesOf("7002").none { it.get("content").asString == "Kickoff at ten" })
    }

    @Test
    fun aStatusIsSetHeadsTheChatTabAndIsCleared() {
        val home = chatTab()
        val screen = home.window.decorView
        SignedIn.until { withText(screen, "Sales team") != null }
        // Update status starts SetStatusActivity, which is built from the recorded intent.
        shadowOf(home).clickMenuItem(R.id.menu_update_status)
        var status = Robolectric.buildActivity(SetStatusActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()
        tap(status.findViewById(com.selsavan.buzz.R.id.away))
        status.findViewById<EditText>(com.selsavan.buzz.R.id.statusMessageText).setText("Back after lunch")
        // Save is fired through the shadow's clickMenuItem, not the toolbar view; the next test
        // covers the toolbar path.
        shadowOf(status).clickMenuItem(com.selsavan.buzz.R.id.menu_save)
        SignedIn.until { status.isFinishing }
        // first throws if no status is stored for user 1001, which fails the test.
        val stored = backend.state().getAsJsonArray("chatStatuses").map { it.asJsonObject }.first { it.get("userId").asString == "1001" }
        assertEquals("AWAY", stored.get("status").asString)
        assertEquals("Back after lunch", stored.get("message").asString)
        // the chat tab heads its list with the status, whose row opens it again
        val away = home.getString(com.selsavan.buzz.R.string.away)
        SignedIn.until { shown(screen).contains(away) }
        tap(rowOf(withText(screen, away)!!))
        status = Robolectric.buildActivity(SetStatusActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()
        // Choosing available clears the status: the backend keeps no entry for 1001 at all, not
        // one marked available.
        tap(status.findViewById(com.selsavan.buzz.R.id.available))
        shadowOf(status).clickMenuItem(com.selsavan.buzz.R.id.menu_save)
        SignedIn.until { status.isFinishing }
        assertTrue(backend.state().getAsJsonArray("chatStatuses").none { it.asJsonObject.get("userId").asString == "1001" })
        SignedIn.until { !shown(screen).contains(away) }
    }

    /** The set-status screen's toolbar Save stores the chosen status and closes the screen. */
    @Test
    fun theSetStatusToolbarsSaveStoresTheStatus() {
        val home = chatTab()
        SignedIn.until { withText(home.window.decorView, "Sales team") != null }
        shadowOf(home).clickMenuItem(R.id.menu_update_status)
        val status = Robolectric.buildActivity(SetStatusActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()
        tap(status.findViewById(com.selsavan.buzz.R.id.busy))
        val toolbar = status.findViewById<Toolbar>(com.selsavan.buzz.R.id.toolbar)
        SignedIn.until { toolbar.findViewById<View>(com.selsavan.buzz.R.id.menu_save)?.isShown == true }
        // This time Save is tapped on the toolbar's own view.
        tap(toolbar.findViewById(com.selsavan.buzz.R.id.menu_save))
        SignedIn.until { status.isFinishing }
        val stored = backend.state().getAsJsonArray("chatStatuses").map { it.asJsonObject }.first { it.get("userId").asString == "1001" }
        // The busy choice is stored as "BUSY".
        assertEquals("BUSY", stored.get("status").asString)
    }

    @Test
    fun textSharedFromAnotherAppIsPostedToAChat() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val app = RuntimeEnvironment.getApplication()
        // Restricting the intent to the app's own package leaves only the app's share target;
        // single() throws if none or several match.
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://acme.example/q1-report")
            .setPackage(app.packageName)
        val target = app.packageManager.queryIntentActivities(send, 0).single().activityInfo
        // The intent is pointed at the resolved activity, and setup() runs its creation, which
        // handles the share at once.
        val share = Robolectric.buildActivity(Buzz2ShareActivity::class.java, send.setClassName(target.packageName, target.name)).setup().get()
        // The share screen finishes straight away, having started the new-chat screen with the
        // shared text.
        assertTrue(share.isFinishing)
        val newChat = Robolectric.buildActivity(NewChatActivity::class.java, shadowOf(share).nextStartedActivity).setup().visible().get()
        val screen = newChat.window.decorView
        // The shared text arrives already in the compose field.
        assertEquals("https://acme.example/q1-report", newChat.findViewById<EditText>(com.selsavan.buzz.R.id.composeText).text.toString())
        SignedIn.until { withText(screen, "Cleo Hart") != null }
        tap(rowOf(withText(screen, "Cleo Hart")!!))
        // the screen opens a new direct chat with Cleo before the text goes to it
        SignedIn.until { channels().any { it.get("type").asString == "DirectChat" && it.getAsJsonArray("members").map { m -> m.asString }.toSet() == setOf("1001", "1003") } }
        val chat = channels().last().get("id").asString
        val compose = newChat.supportFragmentManager.findFragmentByTag("newChatChannelFragment") as Buzz2ChannelFragment
        // The send waits until the compose fragment holds the new chat, as in the new direct chat
        // test.
        SignedIn.until { compose.channel?.id() == chat }
        tap(newChat.findViewById(com.selsavan.buzz.R.id.submitButton))
        SignedIn.until { messagesOf(chat).any { it.get("content").asString == "https://acme.example/q1-report" } }
    }

    /** Text shared while signed out is offered to another app that takes it, with the text. */
    @Test
    fun textSharedWhileSignedOutGoesToAnotherAppWithItsText() {
        // signed out, as LoginTest starts (the signed-in account's values outlive a test)
        DomoApplication.resetApplicationComponentForLogout()
        // The auth caches are cleared too, so no stored token keeps the account signed in.
        DomoApplication.getApplicationComponent().authManager.clearCaches()
        val app = RuntimeEnvironment.getApplication()
        // Another app's share activity is registered for plain text, so there is somewhere to send
        // the text.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.notes"; name = "com.example.notes.Share" } })
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://acme.example/q1-report")
            .setPackage(app.packageName)
        // Restricted to the app's package, the query still resolves to the app's own share
        // activity, as it does when signed in.
        val target = app.packageManager.queryIntentActivities(send, 0).single().activityInfo
        val share = Robolectric.buildActivity(Buzz2ShareActivity::class.java, send.setClassName(target.packageName, target.name)).setup().get()
        // Signed out, the share screen starts a chooser rather than the new-chat screen.
        val chooser = shadowOf(share).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser's EXTRA_INTENT is what is offered: aimed at the other app's package and
        // carrying the shared text.
        val offered = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.example.notes", offered.`package`)
        assertEquals("https://acme.example/q1-report", offered.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** An image shared with no file attached still opens the new chat screen, with nothing to send. */
    @Test
    fun anImageSharedWithoutItsFileStillOpensANewChat() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val app = RuntimeEnvironment.getApplication()
        // The image intent carries no file extra.
        val send = Intent(Intent.ACTION_SEND).setType("image/png").setPackage(app.packageName)
        val target = app.packageManager.queryIntentActivities(send, 0).single().activityInfo
        val share = Robolectric.buildActivity(Buzz2ShareActivity::class.java, send.setClassName(target.packageName, target.name)).setup().get()
        val newChat = Robolectric.buildActivity(NewChatActivity::class.java, shadowOf(share).nextStartedActivity).setup().visible().get()
        // With no file, the compose field opens empty.
        assertEquals("", newChat.findViewById<EditText>(com.selsavan.buzz.R.id.composeText).text.toString())
    }

    /** The people list opened without its people shows no one. */
    @Test
    fun thePeopleListOpenedWithoutItsPeopleShowsNoOne() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val app = RuntimeEnvironment.getApplication()
        // Only a title is passed, with no people extra.
        val list = Robolectric.buildActivity(PeopleListActivity::class.java,
            Intent(app, PeopleListActivity::class.java).putExtra(PeopleListActivity.EXTRA_TITLE, "Reactions")).setup().visible().get()
        // The adapter exists but holds 0 rows.
        assertEquals(0, list.findViewById<RecyclerView>(com.selsavan.buzz.R.id.peopleList).adapter!!.itemCount)
    }

    /** With nothing flagged for follow-up, the follow-up list ends its loading and shows its zero state. */
    @Test
    fun theFollowUpListWithNothingFlaggedShowsItsZeroState() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        // Removing the follow-up on message 8001 leaves nothing flagged. actAs's reply starts with
        // the status, so "20" accepts codes from 200 to 209.
        assertTrue(backend.actAs("ada@acme.example", "DELETE", "/api/buzz/v1/messages/8001/follow-up", null).startsWith("20"))
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            HomeActivity.newIntent(RuntimeEnvironment.getApplication(), destinationId = R.id.buzzFlagForFollowUpFragment)).setup().visible().get()
        // The feed being shown marks the screen's first load as done.
        SignedIn.until { home.findViewById<View>(R.id.easyModeFeed)?.isShown == true }
        assertTrue(home.findViewById<View>(R.id.zeroState).isShown)
        // The zero state on show with the shimmer hidden means loading ended rather than the list
        // still waiting.
        assertFalse(home.findViewById<View>(R.id.shimmer).isShown)
    }
}
