package com.selsavan.taka.sharing

import android.widget.EditText
import com.selsavan.backend.BackendRule
import com.selsavan.taka.R
import com.selsavan.taka.activities.ShareCardActivity
import com.selsavan.taka.approvals.forgetTheLastTap
import com.selsavan.taka.approvals.rowOf
import com.selsavan.taka.approvals.tap
import com.selsavan.taka.approvals.withText
import com.selsavan.taka.services.SignedIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Sharing against the backend stand-in, signed in as Ada. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class ShareTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun freshTaps() = forgetTheLastTap()

    @Test
    fun aCardSharedWithAColleagueIsRecordedByTheServer() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val share = Robolectric.buildActivity(ShareCardActivity::class.java,
            ShareCardActivity.newIntent(RuntimeEnvironment.getApplication(), "2001")).setup().visible().get()
        val suggestions = share.findViewById<android.view.View>(R.id.share_type_ahead_search)
        share.findViewById<EditText>(R.id.universal_compose_add_recipients).setText("Ben")
        SignedIn.until { withText(suggestions, "Ben Ortiz") != null }
        tap(rowOf(withText(suggestions, "Ben Ortiz")!!))
        shadowOf(share).clickMenuItem(R.id.menu_save)
        SignedIn.until { share.isFinishing }

        val shares = backend.state().getAsJsonArray("shares").map { it.asJsonObject }
        assertEquals(listOf("badge 2001 with user 1002 by 1001"), shares.map {
            "${it["resourceType"].asString} ${it["resourceId"].asString} with ${it["recipientType"].asString} ${it["recipientId"].asString} by ${it["sharedBy"].asString}"
        })
        assertEquals(share.getString(R.string.share_card_thought_interesting), shares[0]["message"].asString)
    }
}
