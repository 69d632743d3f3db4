/*
 * Robolectric UI tests of people, profile and group screens, run with a 1200dp-tall screen
 * configuration. Each test signs in, opens HomeActivity at a destination or ZeroNavigationActivity
 * through open(), and polls with SignedIn.until until the views or the backend's JSON state match.
 * Taps go through the shared helpers from the approvals package; forgetTheLastTap runs before each
 * test. Private helpers walk the view tree depth-first for shown text, toolbars and edit texts,
 * and read stored users through the content resolver. One test sets the JVM's https proxy
 * properties and clears them in finally; another sets a static field of the cropper.
 */
package com.selsavan.taka.people

import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.canhub.cropper.CropImageView
import com.selsavan.backend.BackendRule
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.DomoCropImageActivity
import com.selsavan.taka.activities.EditProfileActivity
import com.selsavan.taka.activities.HomeActivity
import com.selsavan.taka.activities.InviteActivity
import com.selsavan.taka.activities.ZeroNavigationActivity
import com.selsavan.taka.approvals.forgetTheLastTap
import com.selsavan.taka.approvals.rowOf
import com.selsavan.taka.approvals.tap
import com.selsavan.taka.approvals.texts
import com.selsavan.taka.approvals.withText
import com.selsavan.taka.fragments.GroupFragment
import com.selsavan.taka.fragments.GroupResourcesFragment
import com.selsavan.taka.fragments.ProfileNavFragment
import com.selsavan.taka.model.Owner
import com.selsavan.taka.model.contracts.Following
import com.selsavan.taka.model.contracts.User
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
import org.robolectric.util.ReflectionHelpers
import java.awt.image.BufferedImage
import java.io.File
import java.net.ServerSocket
import java.time.Duration
import javax.imageio.ImageIO

/** People, profiles and groups against the backend stand-in, signed in as Ada (Finance and Sales; Ben is in Sales). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class PeopleJobsTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun freshTaps() = forgetTheLastTap()

    /**
     * Builds ZeroNavigationActivity for the destination and its arguments and takes it through
     * create, start and resume and then visible, so its views are attached and laid out before the
     * test looks at them.
     */
    private fun open(destination: Int, args: android.os.Bundle? = null) =
        Robolectric.buildActivity(ZeroNavigationActivity::class.java,
            ZeroNavigationActivity.newIntent(RuntimeEnvironment.getApplication(), destination, args)).setup().visible().get()

    @Test
    fun thePeopleListOpensAPersonsProfile() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            HomeActivity.newIntent(RuntimeEnvironment.getApplication(), destinationId = R.id.peopleHome)).setup().visible().get()
        val screen = home.window.decorView
        // Polls until the people list shows the row for this person, as loading is asynchronous.
        SignedIn.until { withText(screen, "Ben Ortiz") != null }

        tap(rowOf(withText(screen, "Ben Ortiz")!!))
        // The profile is shown once both the title and the email appear on screen.
        SignedIn.until { texts(screen).containsAll(listOf("Sales Lead", "ben@acme.example")) }
    }

    @Test
    fun yourOwnProfileIsEditedAndTheServerKeepsIt() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        // Opens the profile of user "1001", the user just signed in.
        val home = open(R.id.profileNavFragment, ProfileNavFragment.getBundle("1001"))
        val screen = home.window.decorView
        SignedIn.until { texts(screen).contains("Head of Finance") }
        // the menu is built again once the profile page is in place
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The edit item must be visible on one of the screen's toolbars before it is clicked.
        assertTrue(menuOffers(home, R.id.menu_edit))
        shadowOf(home).clickMenuItem(R.id.menu_edit)
        // Robolectric only records the started intent, so the edit screen is built from it by
        // hand.
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()
        // The name field is found by its hint, the same string resource the edit screen uses.
        val name = edit.getString(R.string.invite_hint_full_name)
        SignedIn.until { field(edit, name) != null }
        field(edit, name)!!.setText("Ada Park-Lee")
        shadowOf(edit).clickMenuItem(R.id.menu_save)

        // The save is checked on the backend's stored user; the title is checked next to show that
        // saving kept the other fields.
        SignedIn.until { user("1001").get("displayName").asString == "Ada Park-Lee" }
        assertEquals("Head of Finance", user("1001").get("title").asString)
        // The open profile screen then shows the new name.
        SignedIn.until { texts(screen).contains("Ada Park-Lee") }
    }

    /** Someone else's profile is edited only by a holder of user.edit: Ben (a participant) is not offered it on Ada's. */
    @Test
    fun anotherPersonsProfileIsNotOfferedForEditWithoutTheRight() {
        SignedIn.asUser("ben@acme.example", "Harbor-7")
        // Same profile as above, but signed in as another user.
        val home = open(R.id.profileNavFragment, ProfileNavFragment.getBundle("1001"))
        SignedIn.until { texts(home.window.decorView).contains("Head of Finance") }
        // Lets the menu be built again, as in the edit test, before checking it.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(menuOffers(home, R.id.menu_edit))
    }

    @Test
    fun aGroupListsItsMembers() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        // the app's home loads the instance's people as it starts
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.newIntent(RuntimeEnvironment.getApplication(),
            destinationId = R.id.groupFragment, destinationArgs = GroupFragment.getBundle("502"))).setup().visible().get()
        val screen = home.window.decorView
        SignedIn.until { texts(screen).contains("The sales team") }

        // Waits for the overlay's click listener, since a tap before it is set would do nothing.
        SignedIn.until { home.findViewById<android.view.View>(R.id.groupMembersOverlay).hasOnClickListeners() }
        tap(home.findViewById(R.id.groupMembersOverlay))
        SignedIn.until { withText(screen, "Ben Ortiz") != null && withText(screen, "Ada Park") != null }
    }

    /** A group's shared pages pulled to refresh while the device is offline: the refresh ends, as it does on a refusal. */
    @Test
    fun aGroupsSharedPagesRefreshedOfflineEndTheRefresh() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val screen = open(R.id.groupResourcesFragment, GroupResourcesFragment.newBundle("502", GroupResourcesFragment.RESOURCE_PAGES, GroupResourcesFragment.SHARED_WITH))
        // Waits for the first load to finish, so the refresh below is the only request in flight.
        SignedIn.until { screen.findViewById<android.view.View>(R.id.loadingImageView).visibility != android.view.View.VISIBLE }

        // offline: each connection the app opens is refused (a proxy no one listens at), and the open ones are closed
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", port.toString())
        try {
            // Pooled connections are closed, as an already open one would be reused without going
            // through the proxy.
            DomoApplication.getApplicationComponent().client.connectionPool.evictAll()
            // Set by hand as a pull would; the fragment's refresh must turn it off.
            val refresh = screen.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply { isRefreshing = true }
            FragmentManager.findFragment<GroupResourcesFragment>(refresh).onRefresh()
            SignedIn.until { !refresh.isRefreshing }
        } finally {
            // Cleared in finally so later tests connect directly even if the wait above fails.
            System.clearProperty("https.proxyHost")
            System.clearProperty("https.proxyPort")
        }
    }

    /** A group's shared pages pulled down from the add button start a refresh, also after a gesture that the list kept to itself and that was cancelled. */
    @Test
    fun aGroupsSharedPagesPulledAfterACancelledGestureRefresh() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        SignedIn.loadFeaturesAndAuthorities()
        val screen = open(R.id.groupResourcesFragment, GroupResourcesFragment.newBundle("502", GroupResourcesFragment.RESOURCE_PAGES, GroupResourcesFragment.SHARED_WITH))
        val refresh = screen.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        val add = screen.findViewById<android.view.View>(R.id.floatingActionButton)
        // Waits until the add button is shown and laid out, so its size and position below are
        // real.
        SignedIn.until { !refresh.isRefreshing && add.isShown && add.width > 0 }
        // The centre of the add button from its left, top and size; e.g. left 100 and width 56
        // give x 128.
        val (x, y) = add.left + add.width / 2f to add.top + add.height / 2f
        // Every event of one gesture shares the same down time; dy moves the point down from the
        // button's centre.
        fun touch(down: Long, action: Int, dy: Float) =
            refresh.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y + dy, 0))

        val first = SystemClock.uptimeMillis()
        touch(first, MotionEvent.ACTION_DOWN, 0f)
        // the list keeps the gesture to itself, as it does once it scrolls, and the gesture is cancelled
        screen.findViewById<android.view.View>(R.id.resourceList).parent.requestDisallowInterceptTouchEvent(true)
        // The first gesture ends in a cancel after the list kept it, and nothing was pulled.
        touch(first, MotionEvent.ACTION_CANCEL, 0f)

        val pull = SystemClock.uptimeMillis()
        // A second gesture pulls down 50 and then 600 pixels and lets go there.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 50f, MotionEvent.ACTION_MOVE to 600f, MotionEvent.ACTION_UP to 600f)
            .forEach { (action, dy) -> touch(pull, action, dy) }
        // The refresh has started even though the gesture before it was cancelled.
        assertTrue(refresh.isRefreshing)
    }

    /** No one has a desk phone: a person's "Request info" opens the chat with them, the request written out, and it goes. */
    @Test
    fun aDeskPhoneIsRequestedInAChat() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            HomeActivity.newIntent(RuntimeEnvironment.getApplication(), destinationId = R.id.peopleHome)).setup().visible().get()
        val screen = home.window.decorView
        SignedIn.until { withText(screen, "Ben Ortiz") != null }

        // Taps the phone icon on the person's row rather than the row itself.
        tap(rowOf(withText(screen, "Ben Ortiz")!!).findViewById(R.id.people_card_phone))
        val request = "Hi Ben Ortiz, could you add your Desk phone number to your profile?"
        // The compose field in the chat must hold the request text, with the person's name, before
        // it is sent.
        SignedIn.until { home.findViewById<EditText>(com.selsavan.buzz.R.id.composeText)?.text?.toString() == request }
        tap(home.findViewById(com.selsavan.buzz.R.id.submitButton))
        // The backend must hold a message with this content in channel "7002" from user "1001",
        // the signed-in user.
        SignedIn.until { backend.state().getAsJsonArray("messages").map { it.asJsonObject }
            .any { it.get("channelId").asString == "7002" && it.get("content").asString == request && it.get("userId").asString == "1001" } }
    }

    /** Someone the People tab's search doesn't find is invited from its empty list: the server keeps them, pending, and the tab lists them. */
    @Test
    fun someoneNotFoundIsInvitedAndThenListed() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        SignedIn.loadFeaturesAndAuthorities()
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            HomeActivity.newIntent(RuntimeEnvironment.getApplication(), destinationId = R.id.peopleHome)).setup().visible().get()
        val screen = home.window.decorView
        SignedIn.until { withText(screen, "Ben Ortiz") != null }
        // The search view is the action view of the toolbar's search item.
        val search = home.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_search).actionView as SearchView
        search.setQuery("Dana", false)
        // Polls until the list shows the invite row with the menu_invite text.
        SignedIn.until { shown(screen, home.getString(R.string.menu_invite)) != null }

        tap(rowOf(shown(screen, home.getString(R.string.menu_invite))!!))
        // The intent started for a result, kept so the result can be delivered back to it below.
        val sent = shadowOf(home).nextStartedActivityForResult.intent
        val invite = Robolectric.buildActivity(InviteActivity::class.java, sent).setup().visible().get()
        invite.findViewById<EditText>(R.id.inviteName).setText("Dana Reyes")
        invite.findViewById<EditText>(R.id.inviteEmail).setText("dana@acme.example")
        shadowOf(invite).clickMenuItem(R.id.menu_save)
        SignedIn.until { invite.isFinishing }
        // first throws if no stored user has this email.
        val dana = backend.state().getAsJsonArray("users").map { it.asJsonObject }.first { it.get("email").asString == "dana@acme.example" }
        assertEquals("Dana Reyes", dana.get("displayName").asString)
        assertTrue(dana.get("pending").asBoolean)

        // Robolectric does not pass results between activities, so the invite screen's result code
        // and intent are handed to the home screen by hand.
        shadowOf(home).receiveResult(sent, shadowOf(invite).resultCode, shadowOf(invite).resultIntent)
        SignedIn.until { texts(screen).contains(home.getString(R.string.invite_sent)) }
        // Clearing the search shows the full list, which must now include the invited person.
        search.setQuery("", false)
        SignedIn.until { shown(screen, "Dana Reyes") != null }
    }

    /** Owners stored with a page or card: one sent without a name doesn't take the name of the one before it. */
    @Test
    fun anOwnerWithoutANameIsNotStoredWithThePreviousOnesName() {
        // Two owners in one call, the second with no name.
        DomoApplication.getApplicationComponent().userService.addOrUpdateOwners(
            listOf(Owner("1001", Owner.TYPE_USER, "Ada Park"), Owner("1002", Owner.TYPE_USER, null)))
        SignedIn.until { storedNames("1002").isNotEmpty() }
        // The stored name of the second owner stays null rather than taking the first owner's
        // name.
        assertEquals(listOf(null), storedNames("1002"))
    }

    /** A follow the server refuses is taken back alone: Ben's other stored followers stay. */
    @Test
    fun aRefusedFollowTakesBackOnlyTheUsersOwnFollow() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        // the stored followers are read joined to the stored person
        resolver.insert(User.CONTENT_URI, android.content.ContentValues().apply { put("id", "1002"); put("displayName", "Ben Ortiz") })
        // One follower, user "1003", is already stored for user "1002".
        resolver.insert(Following.CONTENT_URI, android.content.ContentValues().apply { put("followerUserId", "1003"); put("followingId", "1002") })
        // the stand-in has no follow endpoint: it answers 404
        DomoApplication.getApplicationComponent().userService.follow("1002")
        fun followers() = resolver.query(Following.CONTENT_URI, arrayOf("followerUserId"), "followingId=?", arrayOf("1002"), null)!!
            .use { c -> List(c.count) { c.moveToPosition(it); c.getString(0) } }
        SignedIn.until { "1001" !in followers() }
        // Only the signed-in user's follow is removed; the follower stored beforehand stays.
        assertEquals(listOf("1003"), followers())
    }

    /**
     * Every stored displayName for the id, one per row, with nulls kept.
     */
    private fun storedNames(id: String): List<String?> = RuntimeEnvironment.getApplication().contentResolver
        .query(User.CONTENT_URI, arrayOf("displayName"), "id=?", arrayOf(id), null)!!
        .use { c -> List(c.count) { c.moveToPosition(it); c.getString(0) } }

    /** The view on screen that shows the text. */
    private fun shown(view: android.view.View, text: String): android.view.View? = when {
        // isShown also requires every ancestor to be visible, so hidden copies of the same text
        // are skipped.
        view is android.widget.TextView && view.text.toString() == text && view.isShown -> view
        // Depth-first search; the first matching child in layout order wins.
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shown(view.getChildAt(it), text) }
        else -> null
    }

    /** Whether the screen's toolbar shows the item. */
    private fun menuOffers(activity: android.app.Activity, item: Int): Boolean =
        toolbars(activity.window.decorView).any { it.menu.findItem(item)?.isVisible == true }

    /**
     * Every Toolbar in the tree, including those of fragments and not only the activity's action
     * bar.
     */
    private fun toolbars(view: android.view.View): List<androidx.appcompat.widget.Toolbar> = when (view) {
        is androidx.appcompat.widget.Toolbar -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { toolbars(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theGroupsTabOpensAGroupsMembers() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            HomeActivity.newIntent(RuntimeEnvironment.getApplication(), destinationId = R.id.peopleHome)).setup().visible().get()
        val screen = home.window.decorView
        // The fourth tab of the people tabs.
        tap(home.findViewById<com.google.android.material.tabs.TabLayout>(R.id.activity_people_tabs).getTabAt(3)!!.view)
        // Waits until the group screen's tabs have loaded both of their tabs.
        SignedIn.until { home.findViewById<com.google.android.material.tabs.TabLayout>(R.id.fragment_group_tabs)?.tabCount == 2 }
        tap(home.findViewById<com.google.android.material.tabs.TabLayout>(R.id.fragment_group_tabs).getTabAt(1)!!.view)
        SignedIn.until { shown(screen, "Sales") != null }

        tap(rowOf(shown(screen, "Sales")!!))
        SignedIn.until { shown(screen, "Ben Ortiz") != null && shown(screen, "Ada Park") != null }
    }

    /** A camera photo (12 megapixels) cropped whole for the profile and saved comes back small enough to cross back to
     *  the profile screen: a result's binder transaction holds about 1 MB. */
    @Test
    fun aCroppedCameraPhotoComesBackSmallEnoughToReturn() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val app = RuntimeEnvironment.getApplication()
        // Written to the app's cache directory so it can be handed over as a file URI.
        val photo = File(app.cacheDir, "photo.png")
        // 4000 by 3000 is 12,000,000 pixels; at 4 bytes a pixel that is 48,000,000 bytes, far
        // above the 1 MB the result may hold.
        ImageIO.write(BufferedImage(4000, 3000, BufferedImage.TYPE_INT_RGB), "png", photo)
        // the cropper asks the GPU for its largest texture, which Robolectric has none of: a device's common answer
        ReflectionHelpers.setStaticField(Class.forName("com.canhub.cropper.BitmapUtils"), "mMaxTextureSize", 4096)
        val crop = Robolectric.buildActivity(DomoCropImageActivity::class.java,
            DomoCropImageActivity.newIntent(app, Uri.fromFile(photo))).setup().visible().get()
        // The crop view's whole image rectangle is set only once the photo has loaded.
        SignedIn.until { crop.findViewById<CropImageView>(R.id.cropImageView).wholeImageRect != null }

        shadowOf(crop).clickMenuItem(R.id.menu_save)
        // The cropped bitmap comes back as a parcelable extra of the result intent.
        val cropped = shadowOf(crop).resultIntent.getParcelableExtra<Bitmap>(DomoCropImageActivity.EXTRA_RETURN_BITMAP)!!
        // byteCount must stay under 1,048,576 bytes; the message gives the width and height that
        // were returned.
        assertTrue("${cropped.width}x${cropped.height}", cropped.byteCount < 1024 * 1024)
    }

    /**
     * The first edit text in the tree whose hint equals the given text, or null.
     */
    private fun field(activity: EditProfileActivity, hint: String): EditText? =
        allEditTexts(activity.window.decorView).firstOrNull { it.hint?.toString() == hint }

    private fun allEditTexts(view: android.view.View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { allEditTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The backend's stored user with this id; first throws if there is none.
     */
    private fun user(id: String) =
        backend.state().getAsJsonArray("users").map { it.asJsonObject }.first { it.get("id").asString == id }
}
