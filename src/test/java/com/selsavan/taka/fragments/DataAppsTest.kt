package com.selsavan.taka.fragments

import com.google.android.material.tabs.TabLayout
import com.selsavan.backend.BackendRule
import com.selsavan.taka.R
import com.selsavan.taka.activities.DataAppActivity
import com.selsavan.taka.activities.ZeroNavigationActivity
import com.selsavan.taka.approvals.forgetTheLastTap
import com.selsavan.taka.approvals.rowOf
import com.selsavan.taka.approvals.shows
import com.selsavan.taka.approvals.tap
import com.selsavan.taka.approvals.texts
import com.selsavan.taka.approvals.withText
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The data apps job, through the app's own screens against the backend stand-in (setup as in PagesJobsTest). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp", instrumentedPackages = ["com.selsavan.taka.data", "com.selsavan.domoutils.db", "com.selsavan.buzz.db"])
class DataAppsTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun freshTaps() = forgetTheLastTap()

    @After
    fun storesDone() = SignedIn.untilStoresDone()

    /** The apps tab lists the seed's data apps (built by the user, shared with them); one opens on its landing view's cards. */
    @Test
    fun aDataAppOpensFromTheAppsTabOnItsLandingView() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        SignedIn.loadFeaturesAndAuthorities()
        val apps = Robolectric.buildActivity(
            ZeroNavigationActivity::class.java,
            ZeroNavigationActivity.newIntent(RuntimeEnvironment.getApplication(), R.id.dataAppsLandingFragment)
        ).setup().visible().get()

        SignedIn.until { apps.shows("Sales desk") && apps.shows("Help desk") }
        assertEquals(listOf("0 apps favorited by you", "1 app built by you", "Sales desk", "1 app shared with you", "Help desk"),
            texts(apps.window.decorView).filter { it.contains(" you") || it.endsWith(" desk") })

        tap(rowOf(withText(apps.window.decorView, "Sales desk")!!))
        val opened = shadowOf(apps).nextStartedActivity
        assertEquals(DataAppActivity::class.java.name, opened.component!!.className)
        val app = Robolectric.buildActivity(DataAppActivity::class.java, opened).setup().visible().get()

        // the landing view is the Sales overview page with its cards; the app's views are its tabs
        SignedIn.until { app.shows("Revenue by region") && app.shows("Revenue by month") && app.shows("Deals closed") }
        val tabs = app.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("Sales overview", "Support"), (0 until tabs.tabCount).map { texts(tabs.getTabAt(it)!!.customView!!).first() })
        assertEquals(0, tabs.selectedTabPosition)
    }

    /** Back on a data app's landing view leaves the app. */
    @Test
    fun backOnADataAppsLandingViewLeavesIt() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        SignedIn.loadFeaturesAndAuthorities()
        val app = Robolectric.buildActivity(DataAppActivity::class.java,
            DataAppActivity.newIntent(RuntimeEnvironment.getApplication(), "4001")).setup().visible().get()
        SignedIn.until { app.shows("Revenue by region") }

        app.onBackPressed()
        SignedIn.until { app.isFinishing }
    }
}
