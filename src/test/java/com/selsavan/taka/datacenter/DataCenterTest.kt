package com.selsavan.taka.datacenter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.selsavan.backend.BackendRule
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.ZeroNavigationActivity
import com.selsavan.taka.approvals.forgetTheLastTap
import com.selsavan.taka.approvals.rowOf
import com.selsavan.taka.approvals.tap
import com.selsavan.taka.approvals.texts
import com.selsavan.taka.approvals.withText
import com.selsavan.taka.data.room.db.DataFlowDatabase
import com.selsavan.taka.data.room.db.SearchDatabase
import com.selsavan.taka.services.SignedIn
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The data center against the backend stand-in's datasets, signed in as Ada. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class DataCenterTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun freshTaps() = forgetTheLastTap()

    /** The saved searches' and dataflows' databases outlive the test's application otherwise. */
    @After
    fun closeDatabases() {
        SearchDatabase.closeDatabase()
        DataFlowDatabase.closeDatabase()
    }

    private fun openTheDataCenter(): ZeroNavigationActivity {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        // what the app loads after sign-in: a dataset row opens only while the data center feature is on
        val loaded = AtomicInteger()
        DomoApplication.getApplicationComponent().featureService.loadFeatures(false, true) { loaded.incrementAndGet() }
        SignedIn.until { loaded.get() == 1 }
        return Robolectric.buildActivity(ZeroNavigationActivity::class.java,
            ZeroNavigationActivity.newIntent(RuntimeEnvironment.getApplication(), R.id.dataCenterListsContainerFragment)).setup().visible().get()
    }

    @Test
    fun theDataCenterListsTheDatasetsAndOpensOnesDetailsAndColumns() {
        val center = openTheDataCenter()
        val screen = center.window.decorView
        SignedIn.until { texts(screen).containsAll(listOf("Sales by month", "Support tickets")) }

        tap(rowOf(withText(screen, "Sales by month")!!))
        SignedIn.until { center.findViewById<View>(R.id.viewDatasetButton) != null && texts(screen).containsAll(listOf("Sales by month", "9 rows")) }

        tap(center.findViewById(R.id.viewDatasetButton))
        SignedIn.until { texts(screen).containsAll(listOf("Schema", "Month", "Region", "Revenue", "Deals")) }
    }

    @Test
    fun aDatasetsDetailsListTheCardsDrawnFromIt() {
        val center = openTheDataCenter()
        val screen = center.window.decorView
        SignedIn.until { texts(screen).contains("Sales by month") }
        tap(rowOf(withText(screen, "Sales by month")!!))
        SignedIn.until { center.findViewById<TextView>(R.id.cardCount)?.text.toString() == "3" }

        tap(center.findViewById(R.id.cardCountGroup))
        SignedIn.until { texts(screen).containsAll(listOf("Revenue by region", "Revenue by month", "Deals closed")) }
        assertFalse(texts(screen).contains("Average handling time"))
    }

    @Test
    fun theSearchNarrowsTheDatasetsAndAnEmptyOneListsThemAll() {
        val center = openTheDataCenter()
        val screen = center.window.decorView
        SignedIn.until { texts(screen).containsAll(listOf("Sales by month", "Support tickets")) }
        val search = center.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_search).actionView as SearchView

        search.setQuery("support", false)
        SignedIn.until { texts(screen).contains("Support tickets") && !texts(screen).contains("Sales by month") }
        search.setQuery("", false)
        SignedIn.until { texts(screen).containsAll(listOf("Sales by month", "Support tickets")) }
    }
}
