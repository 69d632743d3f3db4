package com.selsavan.taka.activities

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.selsavan.backend.BackendRule
import com.selsavan.taka.R
import com.selsavan.taka.services.SignedIn
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The global search screen: an empty search asks for everything. */
@RunWith(RobolectricTestRunner::class)
class GlobalSearchActivityTest {
    @get:Rule
    val backend = BackendRule()

    private fun titles(view: View): List<TextView> = when {
        view is TextView && view.id == R.id.search_title -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { titles(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun open(showRecents: Boolean?): GlobalSearchActivity {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val intent = GlobalSearchActivity.newIntent(RuntimeEnvironment.getApplication(), showRecents = showRecents)
        return Robolectric.buildActivity(GlobalSearchActivity::class.java, intent).setup().get()
    }

    @Test
    fun anEmptySearchAsksForEverything() {
        // Without recents the screen searches at once; the empty text goes out as the wildcard.
        val activity = open(false)
        SignedIn.until { titles(activity.window.decorView).isNotEmpty() }
        val shown = titles(activity.window.decorView).map { it.text.toString() }
        assertTrue(shown.toString(), shown.containsAll(listOf("Revenue by region", "Revenue by month")))
    }
}
