package com.selsavan.taka.sharing

import android.view.View
import android.widget.EditText
import com.selsavan.backend.BackendRule
import com.selsavan.taka.R
import com.selsavan.taka.activities.BaseShareActivity
import com.selsavan.taka.activities.ShareAlertActivity
import com.selsavan.taka.activities.ShareCardActivity
import com.selsavan.taka.activities.SharePageActivity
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
import org.robolectric.shadows.ShadowLooper

/** Sharing against the backend stand-in, signed in as Ada. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class ShareTest {
    /**
     * JUnit makes a new test instance, and with it a new BackendRule, for each test; the checks
     * that no "shares" key exists rely on each test's state starting without one.
     */
    @get:Rule
    val backend = BackendRule()

    @Before
    fun freshTaps() = forgetTheLastTap()

    /**
     * Sign-in has to come before the activity is built, so the screen starts under the signed-in
     * account; setup().visible() takes it to resumed and visible.
     */
    private fun openSharing(cardId: String): ShareCardActivity {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        return Robolectric.buildActivity(ShareCardActivity::class.java,
            ShareCardActivity.newIntent(RuntimeEnvironment.getApplication(), cardId)).setup().visible().get()
    }

    /** Types part of a name in the recipients field and picks the person or group the lookup offers. */
    private fun pickRecipient(share: BaseShareActivity, typed: String, name: String) {
        // Looked up once; withText searches under it again on each poll, so rows that arrive later
        // are still found.
        val suggestions = share.findViewById<View>(R.id.share_type_ahead_search)
        share.findViewById<EditText>(R.id.universal_compose_add_recipients).setText(typed)
        // Setting the text only starts the lookup, so this waits until the offered name appears
        // among the suggestions.
        SignedIn.until { withText(suggestions, name) != null }
        tap(rowOf(withText(suggestions, name)!!))
    }

    @Test
    fun aCardSharedWithAColleagueIsRecordedByTheServer() {
        // Card 2001 is the one these tests share successfully, unlike 2999 below.
        val share = openSharing("2001")
        pickRecipient(share, "Ben", "Ben Ortiz")
        shadowOf(share).clickMenuItem(R.id.menu_save)
        SignedIn.until { share.isFinishing }

        val shares = backend.state().getAsJsonArray("shares").map { it.asJsonObject }
        // Each share becomes one string, for example "badge 2001 with user 1002 by 1001", so one
        // comparison checks that exactly one share was recorded and checks all of its fields.
        assertEquals(listOf("badge 2001 with user 1002 by 1001"), shares.map {
            "${it["resourceType"].asString} ${it["resourceId"].asString} with ${it["recipientType"].asString} ${it["recipientId"].asString} by ${it["sharedBy"].asString}"
        })
        // Nothing was typed as a message, so the share carries the app's default
        // share_card_thought_interesting text.
        assertEquals(share.getString(R.string.share_card_thought_interesting), shares[0]["message"].asString)
    }

    @Test
    fun withNoRecipientSavingSendsNothing() {
        val share = openSharing("2001")
        shadowOf(share).clickMenuItem(R.id.menu_save)
        // One idle pass rather than until: nothing is expected to happen, so there is no condition
        // to wait for.
        ShadowLooper.idleMainLooper()
        assertFalse(share.isFinishing)
        assertFalse(backend.state().has("shares"))
    }

    @Test
    fun aShareTheServerRefusesLeavesTheScreenOpenWithItsError() {
        // The test's name has the server refusing this card.
        val share = openSharing("2999")
        pickRecipient(share, "Ben", "Ben Ortiz")
        shadowOf(share).clickMenuItem(R.id.menu_save)
        // The failure text may appear anywhere in the window, so the whole decor view is searched.
        SignedIn.until { texts(share.window.decorView).contains(share.getString(R.string.share_card_fail)) }
        assertFalse(share.isFinishing)
        assertFalse(backend.state().has("shares"))
    }

    @Test
    fun aPageSharedWithAGroupIsRecordedByTheServer() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val share = Robolectric.buildActivity(SharePageActivity::class.java,
            SharePageActivity.newIntent(RuntimeEnvironment.getApplication(), "3001")).setup().visible().get()
        pickRecipient(share, "Sal", "Sales")
        shadowOf(share).clickMenuItem(R.id.menu_save)
        SignedIn.until { share.isFinishing }

        // single() fails if no share or more than one share was recorded.
        val kept = backend.state().getAsJsonArray("shares").single().asJsonObject
        // Unlike the card test, who shared it is not compared here.
        assertEquals("page 3001 with group 502", "${kept["resourceType"].asString} ${kept["resourceId"].asString} with ${kept["recipientType"].asString} ${kept["recipientId"].asString}")
    }

    /**
     * Both alert tests open the same alert share and differ only in the account; the screen
     * finishes either way, so the result intent carries the outcome.
     */
    private fun shareAlert(email: String, password: String): ShareAlertActivity {
        SignedIn.asUser(email, password)
        val share = Robolectric.buildActivity(ShareAlertActivity::class.java, ShareAlertActivity.newIntent(
            RuntimeEnvironment.getApplication(), "9001", "Revenue below 90,000", "2001", "CARD")).setup().visible().get()
        pickRecipient(share, "Cleo", "Cleo Hart")
        shadowOf(share).clickMenuItem(R.id.menu_save)
        SignedIn.until { share.isFinishing }
        return share
    }

    private fun subscribers() = backend.state().getAsJsonArray("alerts")[0].asJsonObject.getAsJsonArray("subscribers").map { it.asString }

    @Test
    fun anAlertSharedWithAColleagueSubscribesThem() {
        val share = shareAlert("ada@acme.example", "Ledger-42")
        assertTrue(shadowOf(share).resultIntent.getBooleanExtra("bAlertShareSuccess", false))
        // 1001 was already subscribed; the share appends 1003.
        assertEquals(listOf("1001", "1003"), subscribers())
    }

    @Test
    fun someoneWhoDoesntFollowAnAlertCantShareIt() {
        val share = shareAlert("ben@acme.example", "Harbor-7")
        // The default is true, so this passes only if the extra is present and false.
        assertFalse(shadowOf(share).resultIntent.getBooleanExtra("bAlertShareSuccess", true))
        // The default is false, so the extra must be present and true.
        assertTrue(shadowOf(share).resultIntent.getBooleanExtra("bAlertShareForbidden", false))
        // A refused share leaves the subscribers as they were.
        assertEquals(listOf("1001"), subscribers())
    }
}
