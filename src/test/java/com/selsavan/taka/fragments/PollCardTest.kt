package com.selsavan.taka.fragments

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import com.selsavan.backend.BackendRule
import com.selsavan.taka.R
import com.selsavan.taka.activities.ZeroNavigationActivity
import com.selsavan.taka.approvals.forgetTheLastTap
import com.selsavan.taka.approvals.tap
import com.selsavan.taka.approvals.texts
import com.selsavan.taka.services.SignedIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A poll card: the user votes on the card's screen and the server counts the vote. */
@RunWith(RobolectricTestRunner::class)
// see PagesJobsTest for the instrumented packages
@Config(qualifiers = "h1200dp", instrumentedPackages = ["com.selsavan.taka.data", "com.selsavan.domoutils.db", "com.selsavan.buzz.db"])
class PollCardTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun freshTaps() = forgetTheLastTap()

    @After
    fun storesDone() = SignedIn.untilStoresDone()

    private fun radios(view: View): List<RadioButton> = when (view) {
        is RadioButton -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { radios(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun votes() = backend.state().getAsJsonArray("cards").map { it.asJsonObject }
        .first { it.get("id").asString == "2099" }.getAsJsonObject("poll").getAsJsonObject("votes")

    /** Ada picks West on the card "Next offsite" (Ben has voted North): the server holds her vote and the card shows the count. */
    @Test
    fun aVoteOnAPollCardIsCounted() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val activity = Robolectric.buildActivity(
            ZeroNavigationActivity::class.java,
            ZeroNavigationActivity.newIntent(RuntimeEnvironment.getApplication(), R.id.cardAction, NewCardDetailsFragment.newBundle("2099"))
        ).setup().visible().get()
        val screen = activity.window.decorView
        SignedIn.until { radios(screen).map { it.text.toString() } == listOf("North", "South", "West") }

        // each load of the poll (the cache's, then the server's) draws its answers again unpicked: as a user does,
        // pick West again when it shows unpicked, and vote once it stays picked, until the vote is taken
        SignedIn.until {
            votes().has("1001") || false.also {
                val west = radios(screen)[2]
                tap(if (west.isChecked) screen.findViewById<View>(R.id.poll_vote_button) else west)
            }
        }
        assertEquals("[2]", votes().get("1001").toString())
        assertEquals("[0]", votes().get("1002").toString())
        // the card reloads the poll: two votes in all, one of them West
        val total = activity.getString(R.string.poll_total_votes).replace("{count}", "2")
        SignedIn.until { screen.findViewById<TextView>(R.id.poll_total_votes)?.text.toString() == total }
        assertTrue(texts(screen).toString(), texts(screen).any { it.contains("West 50%") })
    }
}
