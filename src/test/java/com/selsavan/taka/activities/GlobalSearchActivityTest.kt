package com.selsavan.taka.activities

import java.time.Duration
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.selsavan.backend.BackendRule
import com.selsavan.taka.R
import com.selsavan.taka.services.SignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.selsavan.taka.approvals.forgetTheLastTap
import com.selsavan.taka.approvals.rowOf
import com.selsavan.taka.approvals.tapInTheDrawer
import com.selsavan.taka.approvals.tap
import com.selsavan.taka.approvals.texts
import com.selsavan.taka.approvals.withText

/** The global search screen: an empty search asks for everything; a result found opens. */
@RunWith(RobolectricTestRunner::class)
class GlobalSearchActivityTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun freshTaps() = forgetTheLastTap()

    private fun open(showRecents: Boolean?): GlobalSearchActivity {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val intent = GlobalSearchActivity.newIntent(RuntimeEnvironment.getApplication(), showRecents = showRecents)
        return Robolectric.buildActivity(GlobalSearchActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) } // the screen sets up its search bar 200 ms after it opens (GlobalSearchFragment); the user types after that
    }

    @Test
    fun anEmptySearchAsksForEverything() {
        // Without recents the screen searches at once; the empty text goes out as the wildcard.
        val activity = open(false)
        SignedIn.until { titles(activity.window.decorView).isNotEmpty() }
        val shown = titles(activity.window.decorView).map { it.text.toString() }
        assertTrue(shown.toString(), shown.containsAll(listOf("Revenue by region", "Revenue by month")))
    }

    @Test
    fun aPersonFoundOpensTheirProfile() {
        val activity = open(false)
        activity.findViewById<TextView>(R.id.search_text).text = "Ben"
        SignedIn.until { titles(activity.window.decorView).any { it.text.toString() == "Ben Ortiz" } }

        tap(rowOf(titles(activity.window.decorView).first { it.text.toString() == "Ben Ortiz" }))
        val profile = Robolectric.buildActivity(ZeroNavigationActivity::class.java, shadowOf(activity).nextStartedActivity).setup().visible().get()
        SignedIn.until { texts(profile.window.decorView).containsAll(listOf("Sales Lead", "ben@acme.example")) }
    }

    @Test
    fun aCardFoundOpensThatCard() {
        val activity = open(false)
        activity.findViewById<TextView>(R.id.search_text).text = "Revenue by region"
        SignedIn.until { titles(activity.window.decorView).any { it.text.toString() == "Revenue by region" } }

        tap(rowOf(titles(activity.window.decorView).first { it.text.toString() == "Revenue by region" }))
        val card = Robolectric.buildActivity(ZeroNavigationActivity::class.java, shadowOf(activity).nextStartedActivity).setup().visible().get()
        // the card's screen shows its title and its summary, the sum of its dataset's revenue
        SignedIn.until { texts(card.window.decorView).containsAll(listOf("Revenue by region", "875,000")) }
    }

    /** A suggestion tapped is searched for: the field shows it and only what matches it is listed. */
    @Test
    fun aSuggestionTappedIsSearchedFor() {
        val activity = open(true)
        val suggestions = activity.findViewById<ViewGroup>(R.id.suggestionsContainer)
        SignedIn.until { withText(suggestions, "Revenue by month") != null }
        tap(rowOf(withText(suggestions, "Revenue by month")!!))

        assertEquals("Revenue by month", activity.findViewById<TextView>(R.id.search_text).text.toString())
        SignedIn.until { titles(activity.window.decorView).map { it.text.toString() }.distinct() == listOf("Revenue by month") }
    }

    /** From home's drawer: a search previews every type it found, and the filter sheet narrows it to groups and datasets. */
    @Test
    fun aSearchPreviewsEachTypeAndTheFilterNarrowsItToGroupsAndDatasets() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.newIntent(RuntimeEnvironment.getApplication())).setup().visible().get()
        tapInTheDrawer(home, "Search")
        SignedIn.until { home.findViewById<TextView>(R.id.search_text) != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the search bar is set up 200 ms after the screen opens
        home.findViewById<TextView>(R.id.search_text).text = "sales"
        SignedIn.until { shownTitles(home).containsAll(listOf("Sales overview", "Regional sales", "Sales", "Sales by month")) }

        tap(home.findViewById(R.id.filterToggle))
        SignedIn.until { withText(home.findViewById(R.id.entityOptions), "Groups") != null }
        tap(rowOf(withText(home.findViewById(R.id.entityOptions), "Groups")!!))
        tap(rowOf(withText(home.findViewById(R.id.entityOptions), "Datasets")!!))
        tap(home.findViewById(R.id.close_filters))
        SignedIn.until { shownTitles(home).sorted() == listOf("Sales", "Sales by month") }
    }

    private fun shownTitles(activity: android.app.Activity) = titles(activity.window.decorView).filter { it.isShown }.map { it.text.toString() }
}

/** The titles of the search results a screen lists. */
internal fun titles(view: View): List<TextView> = when {
    view is TextView && view.id == R.id.search_title -> listOf(view)
    view is ViewGroup -> (0 until view.childCount).flatMap { titles(view.getChildAt(it)) }
    else -> emptyList()
}
