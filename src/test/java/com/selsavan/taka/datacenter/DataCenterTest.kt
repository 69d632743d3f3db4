/*
 * Drives the data center's screens under Robolectric against the datasets, dataflows and
 * permissions that the backend rule serves. Each test signs in and opens either
 * ZeroNavigationActivity straight at the data center lists or HomeActivity and its drawer's Data
 * row. It then taps rows and buttons through the shared tap helpers and waits with SignedIn.until
 * for the text the next step needs. Waiting before each tap matters, because rows and click
 * listeners appear only once the asynchronous loads finish. The share test also reads the backend
 * rule's state to check what the app sent.
 */
package com.selsavan.taka.datacenter

import android.content.ContentValues
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.backend.BackendRule
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.HomeActivity
import com.selsavan.taka.activities.ShareSearchActivity
import com.selsavan.taka.activities.ZeroNavigationActivity
import com.selsavan.taka.approvals.forgetTheLastTap
import com.selsavan.taka.approvals.rowOf
import com.selsavan.taka.approvals.tap
import com.selsavan.taka.approvals.tapInTheDrawer
import com.selsavan.taka.approvals.texts
import com.selsavan.taka.approvals.withText
import com.selsavan.taka.data.room.db.DataFlowDatabase
import com.selsavan.taka.data.room.db.SearchDatabase
import com.selsavan.taka.fragments.DataSourceColumnsListFragment
import com.selsavan.taka.model.contracts.TableColumn
import com.selsavan.taka.services.SignedIn
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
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

/** The data center against the backend stand-in's datasets, signed in as Ada. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class DataCenterTest {
    /**
     * Serves the backend for each test; the share test reads its state() back.
     */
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

    /**
     * Used by tests that start inside the data center. Unlike the home route, it loads only
     * features, not authorities.
     */
    private fun openTheDataCenter(): ZeroNavigationActivity {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        // what the app loads after sign-in: a dataset row opens only while the data center feature is on
        val loaded = AtomicInteger()
        // The counter is an AtomicInteger, so an increment made on another thread is seen by the
        // wait below.
        DomoApplication.getApplicationComponent().featureService.loadFeatures(false, true) { loaded.incrementAndGet() }
        // The activity is built only after the callback has counted once.
        SignedIn.until { loaded.get() == 1 }
        // setup() takes the activity through to resumed, and visible() attaches its window, so the
        // views are laid out and taps reach them.
        return Robolectric.buildActivity(ZeroNavigationActivity::class.java,
            ZeroNavigationActivity.newIntent(RuntimeEnvironment.getApplication(), R.id.dataCenterListsContainerFragment)).setup().visible().get()
    }

    /** Home after sign-in, then its drawer (the toolbar's menu button) and the drawer's Data row. */
    private fun openTheDataCenterFromHome(): HomeActivity {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        SignedIn.loadFeaturesAndAuthorities()
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.newIntent(RuntimeEnvironment.getApplication())).setup().visible().get()
        tapInTheDrawer(home, "Data")
        return home
    }

    @Test
    fun aDatasetsTableTabShowsItsRows() {
        val home = openTheDataCenterFromHome()
        val screen = home.window.decorView
        // The dataset list loads asynchronously, so the test waits for the row before tapping it.
        SignedIn.until { withText(screen, "Support tickets") != null }
        tap(rowOf(withText(screen, "Support tickets")!!))
        // Both conditions are needed. The row count shows that the details have loaded, and the
        // listener check keeps the tap below from landing on a button that does nothing yet.
        SignedIn.until { texts(screen).contains("5 rows") && home.findViewById<View>(R.id.viewDatasetButton)?.hasOnClickListeners() == true }

        tap(home.findViewById(R.id.viewDatasetButton))
        // the table reads its rows again after a short delay once they are stored
        SignedIn.until {
            // Each poll runs the main looper 200 ms of clock time ahead, so the delayed read gets
            // to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            // Expects the tab, the column names and both rows' values together.
            texts(screen).containsAll(listOf("Table", "Team", "Hours", "Tier 1", "3.5", "Tier 2", "12.0"))
        }
    }

    @Test
    fun aDataflowsDetailsOpenFromTheDataflowsTab() {
        val home = openTheDataCenterFromHome()
        val screen = home.window.decorView
        SignedIn.until { withText(screen, "Dataflows") != null }
        // The tab label's parent is the view that takes the click.
        tap(withText(screen, "Dataflows")!!.parent as View)
        SignedIn.until { withText(screen, "Monthly sales rollup") != null }
        tap(rowOf(withText(screen, "Monthly sales rollup")!!))
        SignedIn.until { texts(screen).containsAll(listOf("Sums each region's revenue and deals by month", "Ada Park")) }
        // Checked once the details have loaded: the dataflow's type and its summary of inputs,
        // outputs, runs and success rate.
        assertTrue(texts(screen).containsAll(listOf("Magic ETL", "1 input, 0 outputs, 2 runs, 50% success")))
    }

    @Test
    fun theDataCenterListsTheDatasetsAndOpensOnesDetailsAndColumns() {
        val center = openTheDataCenter()
        val screen = center.window.decorView
        SignedIn.until { texts(screen).containsAll(listOf("Sales by month", "Support tickets")) }

        tap(rowOf(withText(screen, "Sales by month")!!))
        // Waits for both the view button and the "9 rows" count, so the tap below opens a loaded
        // dataset.
        SignedIn.until { center.findViewById<View>(R.id.viewDatasetButton) != null && texts(screen).containsAll(listOf("Sales by month", "9 rows")) }

        tap(center.findViewById(R.id.viewDatasetButton))
        // The schema lists the dataset's four columns.
        SignedIn.until { texts(screen).containsAll(listOf("Schema", "Month", "Region", "Revenue", "Deals")) }
    }

    /** A pull to refresh on a dataset's schema reads its columns again: one kept from before, which the dataset has dropped, goes. */
    @Test
    fun aSchemaPulledToRefreshDropsAColumnTheDatasetNoLongerHas() {
        val center = openTheDataCenter()
        val screen = center.window.decorView
        SignedIn.until { texts(screen).contains("Sales by month") }
        tap(rowOf(withText(screen, "Sales by month")!!))
        SignedIn.until { center.findViewById<View>(R.id.viewDatasetButton) != null && texts(screen).contains("9 rows") }
        tap(center.findViewById(R.id.viewDatasetButton))
        // Waits on the columns recycler itself and then keeps it, so the checks below read only
        // the schema list.
        SignedIn.until { center.findViewById<RecyclerView>(R.id.columnsRecycler)?.let { texts(it).contains("Deals") } == true }
        val columns = center.findViewById<RecyclerView>(R.id.columnsRecycler)
        // Adds a fifth column for table ds-sales through the content provider. The backend does
        // not report this column, so it stands in for one kept from an earlier read.
        RuntimeEnvironment.getApplication().contentResolver.insert(TableColumn.CONTENT_URI, ContentValues().apply {
            put(TableColumn.TABLE_ID, "ds-sales"); put(TableColumn.NAME, "Discount"); put(TableColumn.DISPLAY_NAME, "Discount")
            put(TableColumn.TYPE, "numeric"); put(TableColumn.SORT_ORDER, 4)
        })
        // The list picks up the inserted row first, so its later disappearance comes from the
        // refresh, not from a list that never showed it.
        SignedIn.until { texts(columns).contains("Discount") }

        val fragment = FragmentManager.findFragment<DataSourceColumnsListFragment>(columns)
        // Sets the spinner as a pull would, then calls onRefresh directly instead of playing a
        // swipe gesture.
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
        fragment.onRefresh()
        // After the refresh the backend's columns remain and the inserted one is gone.
        SignedIn.until { texts(columns).containsAll(listOf("Month", "Deals")) && !texts(columns).contains("Discount") }
    }

    @Test
    fun aDatasetsDetailsListTheCardsDrawnFromIt() {
        val center = openTheDataCenter()
        val screen = center.window.decorView
        SignedIn.until { texts(screen).contains("Sales by month") }
        tap(rowOf(withText(screen, "Sales by month")!!))
        // The card count reading "3" marks the details as loaded.
        SignedIn.until { center.findViewById<TextView>(R.id.cardCount)?.text.toString() == "3" }

        // Opens the list of cards drawn from this dataset.
        tap(center.findViewById(R.id.cardCountGroup))
        SignedIn.until { texts(screen).containsAll(listOf("Revenue by region", "Revenue by month", "Deals closed")) }
        // The list must not include a card outside those three.
        assertFalse(texts(screen).contains("Average handling time"))
    }

    @Test
    fun aDatasetSharedFromItsAccessListWithAColleagueLetsThemShareIt() {
        val center = openTheDataCenter()
        val screen = center.window.decorView
        SignedIn.until { texts(screen).contains("Sales by month") }
        tap(rowOf(withText(screen, "Sales by month")!!))
        // The access section takes taps only once it has a listener.
        SignedIn.until { center.findViewById<View>(R.id.accessSection)?.hasOnClickListeners() == true }
        tap(center.findViewById(R.id.accessSection))
        // Waits until the share item is visible before clicking it.
        SignedIn.until { center.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_share_dataset)?.isVisible == true }

        shadowOf(center).clickMenuItem(R.id.menu_share_dataset)
        // The picker was started for a result; its intent is kept to build the search screen and
        // to route the result back.
        val pick = shadowOf(center).nextStartedActivityForResult
        // Robolectric does not launch started activities by itself, so the search screen is built
        // here from the started intent.
        val search = Robolectric.buildActivity(ShareSearchActivity::class.java, pick.intent).setup().visible().get()
        // Typing into the recipients field runs the colleague search.
        search.findViewById<EditText>(R.id.universal_compose_add_recipients).setText("Ben")
        SignedIn.until { withText(search.window.decorView, "Ben Ortiz") != null }
        tap(rowOf(withText(search.window.decorView, "Ben Ortiz")!!))
        shadowOf(search).clickMenuItem(R.id.menu_save)
        // Saving with a pick made finishes the search screen.
        assertTrue(search.isFinishing)
        // Hands the search screen's result code and intent back to the data center, as the system
        // does on return.
        shadowOf(center).receiveResult(pick.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)

        // Reads the first dataset's permissions from the backend's state as "type id accessLevel"
        // strings. It returns null while the dataset has no permissions array.
        fun shared() = backend.state().getAsJsonArray("datasets")[0].asJsonObject.getAsJsonArray("permissions")
            ?.map { "${it.asJsonObject["type"].asString} ${it.asJsonObject["id"].asString} ${it.asJsonObject["accessLevel"].asString}" }
        // The change reaches the backend asynchronously, so the test waits for the array before
        // comparing.
        SignedIn.until { shared() != null }
        // Exactly one grant is expected: the chosen user, with share rights.
        assertEquals(listOf("USER 1002 CAN_SHARE"), shared())
    }

    @Test
    fun theSearchNarrowsTheDatasetsAndAnEmptyOneListsThemAll() {
        val center = openTheDataCenter()
        val screen = center.window.decorView
        SignedIn.until { texts(screen).containsAll(listOf("Sales by month", "Support tickets")) }
        // The search box is the search menu item's action view.
        val search = center.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_search).actionView as SearchView

        // false sets the text without submitting it, so the list narrows on the query change
        // alone.
        search.setQuery("support", false)
        SignedIn.until { texts(screen).contains("Support tickets") && !texts(screen).contains("Sales by month") }
        // Clearing the query must bring every dataset back, not keep the last results.
        search.setQuery("", false)
        SignedIn.until { texts(screen).containsAll(listOf("Sales by month", "Support tickets")) }
    }
}
