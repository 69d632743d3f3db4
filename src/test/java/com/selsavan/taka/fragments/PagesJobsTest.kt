package com.selsavan.taka.fragments

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selsavan.backend.BackendRule
import com.selsavan.taka.R
import com.selsavan.taka.activities.ZeroNavigationActivity
import com.selsavan.taka.services.BaseService
import com.selsavan.taka.services.SignedIn
import java.util.concurrent.ThreadPoolExecutor
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The dashboards jobs, through the app's own screens against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PagesJobsTest {
    @get:Rule
    val backend = BackendRule()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun Activity.shows(text: String) = texts(window.decorView).contains(text)

    /** The dashboards tab lists the pages of the navigation load; Finance is kept to its group. */
    @Test
    fun dashboardsTabListsTheSeedsPagesTheUserMaySee() {
        SignedIn.asUser("ben@acme.example", "Harbor-7")
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(
            ZeroNavigationActivity::class.java, ZeroNavigationActivity.newIntent(app, R.id.pagesFragment)
        ).setup().get()

        SignedIn.until { activity.shows("Sales overview") && activity.shows("Support") }
        assertFalse(activity.shows("Finance"))
        // the load's stores run on the service pool: let them end before the next test's sandbox
        val pool = BaseService.SERVICE_POOL_EXECUTOR as ThreadPoolExecutor
        SignedIn.until { pool.activeCount == 0 && pool.queue.isEmpty() }
    }
}
