package com.selsavan.taka.alerts

import android.view.View
import com.selsavan.backend.BackendRule
import com.selsavan.taka.R
import com.selsavan.taka.activities.ZeroNavigationActivity
import com.selsavan.taka.approvals.forgetTheLastTap
import com.selsavan.taka.approvals.rowOf
import com.selsavan.taka.approvals.tap
import com.selsavan.taka.approvals.texts
import com.selsavan.taka.approvals.withText
import com.selsavan.taka.services.SignedIn
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Alerts and notifications against the backend stand-in: Ada owns and follows the seed's triggered alert on Revenue by region. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class AlertJobsTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun freshTaps() = forgetTheLastTap()

    private fun open(destination: Int): ZeroNavigationActivity {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        return Robolectric.buildActivity(ZeroNavigationActivity::class.java,
            ZeroNavigationActivity.newIntent(RuntimeEnvironment.getApplication(), destination)).setup().visible().get()
    }

    @Test
    fun theAlertsCentreListsYourAlertsAndOpensOne() {
        val home = open(R.id.alertCenterFragment)
        val screen = home.window.decorView
        SignedIn.until { withText(screen, "Revenue below 90,000") != null }

        tap(rowOf(withText(screen, "Revenue below 90,000")!!))
        SignedIn.until { texts(screen).containsAll(listOf("Revenue of a region is below 90,000", "Once a day")) }
    }

    @Test
    fun theNotificationsListShowsYourInbox() {
        val home = open(R.id.notificationTabsFragment)
        val screen = home.window.decorView
        SignedIn.until { texts(screen).containsAll(listOf("Revenue below 90,000", "Revenue by region")) }
        // the alerts tab's empty state is hidden with the container that its list hides once it has rows
        val alertsTab = generateSequence(withText(screen, "Revenue below 90,000") as View?) { it.parent as? View }.first { it.id == R.id.contentContainer }
        assertFalse(withText(alertsTab, home.getString(R.string.buzz2_inbox_empty_title))!!.isShown)
    }
}
