package com.selsavan.taka.sharing

import android.view.View
import android.widget.EditText
import com.selsavan.backend.BackendRule
import com.selsavan.taka.R
import com.selsavan.taka.activities.ShareCardActivity
import com.selsavan.taka.approvals.forgetTheLastTap
import com.selsavan.taka.approvals.rowOf
import com.selsavan.taka.approvals.tap
import com.selsavan.taka.approvals.texts
import com.selsavan.taka.approvals.withText
import com.selsavan.taka.services.SignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
    @get:Rule
    val backend = BackendRule()

    @Before
    fun freshTaps() = forgetTheLastTap()

    private fun openSharing(cardId: String): ShareCardActivity {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        return Robolectric.buildActivity(ShareCardActivity::class.java,
            ShareCardActivity.newIntent(RuntimeEnvironment.getApplication(), cardId)).setup().visible().get()
    }

    /** Types part of a name in the recipients field and picks the person the lookup offers. */
    private fun pickRecipient(share: ShareCardActivity, typed: String, name: String) {
        val suggestions = share.findViewById<View>(R.id.share_type_ahead_search)
        share.findViewById<EditText>(R.id.universal_compose_add_recipients).setText(typed)
        SignedIn.until { withText(suggestions, name) != null }
        tap(rowOf(withText(suggestions, name)!!))
    }

    @Test
    fun aCardSharedWithAColleagueIsRecordedByTheServer() {
        val share = openSharing("2001")
        pickRecipient(share, "Ben", "Ben Ortiz")
        shadowOf(share).clickMenuItem(R.id.menu_save)
        SignedIn.until { share.isFinishing }

        val shares = backend.state().getAsJsonArray("shares").map { it.asJsonObject }
        assertEquals(listOf("badge 2001 with user 1002 by 1001"), shares.map {
            "${it["resourceType"].asString} ${it["resourceId"].asString} with ${it["recipientType"].asString} ${it["recipientId"].asString} by ${it["sharedBy"].asString}"
        })
        assertEquals(share.getString(R.string.share_card_thought_interesting), shares[0]["message"].asString)
    }

    @Test
    fun withNoRecipientSavingSendsNothing() {
        val share = openSharing("2001")
        shadowOf(share).clickMenuItem(R.id.menu_save)
        ShadowLooper.idleMainLooper()
        assertFalse(share.isFinishing)
        assertFalse(backend.state().has("shares"))
    }

    @Test
    fun aShareTheServerRefusesLeavesTheScreenOpenWithItsError() {
        val share = openSharing("2999")
        pickRecipient(share, "Ben", "Ben Ortiz")
        shadowOf(share).clickMenuItem(R.id.menu_save)
        SignedIn.until { texts(share.window.decorView).contains(share.getString(R.string.share_card_fail)) }
        assertFalse(share.isFinishing)
        assertFalse(backend.state().has("shares"))
    }
}
