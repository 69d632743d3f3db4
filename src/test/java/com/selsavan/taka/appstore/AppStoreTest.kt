package com.selsavan.taka.appstore

import android.view.View
import android.widget.TextView
import com.selsavan.backend.BackendRule
import com.selsavan.taka.R
import com.selsavan.taka.activities.ZeroNavigationActivity
import com.selsavan.taka.approvals.forgetTheLastTap
import com.selsavan.taka.approvals.rowOf
import com.selsavan.taka.approvals.tap
import com.selsavan.taka.approvals.texts
import com.selsavan.taka.approvals.withText
import com.selsavan.taka.data.room.db.AppStoreDatabase
import com.selsavan.taka.data.room.entity.AppStoreApp
import com.selsavan.taka.data.room.repository.AppStoreRepository
import com.selsavan.taka.services.SignedIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app store against the backend stand-in's catalog (its campaign's "Finance and sales" section), signed in as Ada. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class AppStoreTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun freshTaps() = forgetTheLastTap()

    /** The app store's database outlives the test's application otherwise. */
    @After
    fun closeDatabase() = AppStoreDatabase.closeDatabase()

    private fun openTheAppStore(): ZeroNavigationActivity {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        return Robolectric.buildActivity(ZeroNavigationActivity::class.java,
            ZeroNavigationActivity.newIntent(RuntimeEnvironment.getApplication(), R.id.rootAppStore)).setup().visible().get()
    }

    /**
     * The catalog looks each listed app up (for its icon) and keeps it; the details screen reads the kept app and
     * leaves a second lookup within minutes to that one, which leaving the catalog would cancel: tap once it is in.
     */
    private fun openFromTheCatalog(store: ZeroNavigationActivity, title: String, appId: String) {
        val screen = store.window.decorView
        SignedIn.until { texts(screen).containsAll(listOf("Finance and sales", "Budget Planner", "Pipeline Coach")) }
        var kept: AppStoreApp? = null
        AppStoreRepository(RuntimeEnvironment.getApplication()).getApp(appId).observeForever { kept = it }
        SignedIn.until { kept != null }
        tap(rowOf(withText(screen, title)!!))
    }

    @Test
    fun theCatalogListsTheCampaignsAppsAndOpensOnesDetails() {
        val store = openTheAppStore()
        val screen = store.window.decorView
        openFromTheCatalog(store, "Pipeline Coach", "7C3E5A1B2D4F6E8A0B9C1D3E5F7A9B2C")
        SignedIn.until {
            texts(screen).containsAll(listOf("Pipeline Coach", "Northwind Apps", "Deals at risk and what to do next",
                "Scores open deals by age and activity and suggests the next step for each."))
        }
        // an app the code doesn't know as made for phones carries the desktop warning
        assertEquals(View.VISIBLE, store.findViewById<View>(R.id.desktopWarning).visibility)
    }

    @Test
    fun gettingAFreeAppStartsItsDeployment() {
        val store = openTheAppStore()
        openFromTheCatalog(store, "Budget Planner", "5B1F0C2E9A7D4E3B8C6A1F0E2D4C6B8A")
        SignedIn.until { store.findViewById<View>(R.id.getAppButton)?.hasOnClickListeners() == true }

        tap(store.findViewById(R.id.getAppButton))
        SignedIn.until { store.findViewById<TextView>(R.id.runStateText)?.text.toString() == "deploying" }
        assertEquals(View.VISIBLE, store.findViewById<View>(R.id.installedNotice).visibility)
        val deployed = backend.state().getAsJsonArray("storeDeployments").single().asJsonObject
        assertEquals("5B1F0C2E9A7D4E3B8C6A1F0E2D4C6B8A by 1001", "${deployed["appId"].asString} by ${deployed["userId"].asString}")
    }

    @Test
    fun theCatalogOpensAConnectorsDetails() {
        val store = openTheAppStore()
        val screen = store.window.decorView
        SignedIn.until { texts(screen).containsAll(listOf("Connect your data", "Ledgerbook")) }

        tap(rowOf(withText(screen, "Ledgerbook")!!))
        SignedIn.until {
            texts(screen).containsAll(listOf("Ledgerbook", "Ledgerbook Inc.", "Brings in your general ledger, invoices and payments every night."))
        }
    }
}
