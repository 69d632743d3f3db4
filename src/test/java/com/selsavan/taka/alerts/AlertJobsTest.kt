package com.selsavan.taka.alerts

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonPrimitive
import com.selsavan.backend.BackendRule
import com.selsavan.taka.R
import com.selsavan.taka.activities.HomeActivity
import com.selsavan.taka.activities.ZeroNavigationActivity
import com.selsavan.taka.approvals.forgetTheLastTap
import com.selsavan.taka.approvals.rowOf
import com.selsavan.taka.approvals.tap
import com.selsavan.taka.approvals.tapInTheDrawer
import com.selsavan.taka.approvals.texts
import com.selsavan.taka.approvals.withText
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.model.contracts.AlertSubscription
import com.selsavan.taka.model.contracts.AlertSubscriptionRecord
import com.selsavan.taka.services.SignedIn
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

    /** From home's drawer, the alerts centre's toolbar holds one item, its Search, on the bar; a tap opens the search of alerts. */
    @Test
    fun theDrawersAlertsRowOpensTheAlertsCentreWhoseSearchIsOnTheToolbar() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.newIntent(RuntimeEnvironment.getApplication())).setup().visible().get()
        tapInTheDrawer(home, "Alerts")
        SignedIn.until { withText(home.window.decorView, "Revenue below 90,000") != null }
        val toolbar = home.findViewById<Toolbar>(R.id.toolbar)
        assertEquals(listOf(R.id.global_menu_search), (0 until toolbar.menu.size()).map { toolbar.menu.getItem(it) }.filter { it.isVisible }.map { it.itemId })
        tap(toolbar.findViewById(R.id.global_menu_search))
        SignedIn.until { home.getCurrentDestination()?.id == R.id.globalSearchFragment }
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

    /**
     * Home's Notifications tab, from the company's navigation (kept on the first start, laid out when the app opens
     * again), counts Ada's unread alert and opens the inbox; its Alerts tab marks her alerts read on the server.
     */
    @Test
    fun homesNotificationsTabCountsTheUnreadAndOpensTheInbox() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        SignedIn.loadFeaturesAndAuthorities()
        Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.newIntent(RuntimeEnvironment.getApplication())).setup().visible()
        SignedIn.until { Prefs.appConfigs.isNotEmpty() }
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.newIntent(RuntimeEnvironment.getApplication())).setup().visible().get()
        val screen = home.window.decorView
        SignedIn.until { withText(home.findViewById(R.id.tabBar), "Notifications") != null }
        val tab = rowOf(withText(home.findViewById(R.id.tabBar), "Notifications")!!)
        // the seed's one triggered alert that Ada follows, not yet seen
        SignedIn.until { tab.findViewById<TextView>(R.id.notificationText).let { it.isShown && it.text.toString() == "1" } }

        tap(tab)
        SignedIn.until { home.getCurrentDestination()?.id == R.id.notificationTabsFragment && withText(screen, "Revenue below 90,000") != null }
        val alertsTab = generateSequence(withText(home.findViewById(R.id.notificationsTabs), "Alerts") as View?) { it.parent as? View }.first { it is TabLayout.TabView }
        tap(alertsTab)
        SignedIn.until { backend.state().getAsJsonObject("inboxViewed")?.getAsJsonArray("1001")?.contains(JsonPrimitive("alert-9001")) == true }
    }

    /** Ada is told of the alert by email: she adds push, drops email, then push too (which unsubscribes her), and subscribes again. */
    @Test
    fun theWaysYouAreToldAreKeptAndYouUnsubscribeAndSubscribeAgain() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            HomeActivity.newIntent(RuntimeEnvironment.getApplication(), destinationId = R.id.alertCenterFragment)).setup().visible().get()
        val screen = home.window.decorView
        SignedIn.until { withText(screen, "Revenue below 90,000") != null }
        tap(rowOf(withText(screen, "Revenue below 90,000")!!))
        SignedIn.until { texts(screen).contains("Once a day") && home.findViewById<View>(R.id.subscribedContainer)?.isShown == true }

        tap(home.findViewById(R.id.push))
        SignedIn.until { texts(screen).contains("Push notifications turned on") && adasWays()?.get("push")?.asBoolean == true }
        tap(home.findViewById(R.id.email))
        SignedIn.until { texts(screen).contains("Email notifications turned off") && adasWays()?.get("email")?.asBoolean == false }
        assertEquals(true, adasWays()!!.get("push").asBoolean)

        // with no way left she is no longer subscribed, and the screen offers to subscribe
        tap(home.findViewById(R.id.push))
        SignedIn.until { !alert().getAsJsonArray("subscribers").contains(JsonPrimitive("1001")) && home.findViewById<View>(R.id.subscribeButton).isShown }
        tap(home.findViewById(R.id.subscribeButton))
        SignedIn.until { alert().getAsJsonArray("subscribers").contains(JsonPrimitive("1001")) && home.findViewById<View>(R.id.subscribedContainer).isShown }
    }

    /** Push turned on for the alert changes its own subscription only: another alert's that Ada follows, stored beside it, keeps its ways. */
    @Test
    fun aWayTurnedOnChangesThisAlertsSubscriptionOnly() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            HomeActivity.newIntent(RuntimeEnvironment.getApplication(), destinationId = R.id.alertCenterFragment)).setup().visible().get()
        val screen = home.window.decorView
        SignedIn.until { withText(screen, "Revenue below 90,000") != null }
        tap(rowOf(withText(screen, "Revenue below 90,000")!!))
        SignedIn.until { texts(screen).contains("Once a day") && home.findViewById<View>(R.id.subscribedContainer)?.isShown == true }
        val resolver = home.contentResolver
        resolver.insert(AlertSubscription.CONTENT_URI, AlertSubscriptionRecord.contentValuesBuilder()
            .alertId("9002").subscriptionType("USER").subscriberId("1001").sms(true).push(false).build())

        tap(home.findViewById(R.id.push))
        SignedIn.until { texts(screen).contains("Push notifications turned on") }
        val other = resolver.query(AlertSubscription.CONTENT_URI, null, "alertId=?", arrayOf("9002"), null)!!.use { c ->
            generateSequence { if (c.moveToNext()) AlertSubscriptionRecord.buildFromCursor(c) else null }.map { listOf(it.sms(), it.push()) }.toList()
        }
        assertEquals(listOf(listOf(true, false)), other)
    }

    /**
     * Scrolled to the end of the alert's history while the next page is still on the network, the history waits for
     * that page: scrolling there again loads nothing more meanwhile, and loads again once the page has come.
     */
    @Test
    fun theHistoryWaitsForThePageOnTheNetworkBeforeLoadingAgain() {
        // the stand-in's state, in its own class loader (with its own Gson): the alert gets 40 triggered evaluations
        val loader = ClassLoader.getSystemClassLoader()
        val store = Class.forName("com.selsavan.backend.Backend", true, loader).getMethod("instance", String::class.java).invoke(null, BackendRule.HOST)
        val evaluations = (1..40).joinToString(",", "[", "]") { """{"id": "ev-$it", "alertId": "9001", "triggered": true, "evaluatedAt": "2024-02-${"%02d".format(it % 28 + 1)} 09:00:00", "triggerText": "Evaluation $it"}""" }
        store.javaClass.getMethod("get", String::class.java, String::class.java).invoke(store, "alerts", "9001").let {
            it.javaClass.getMethod("add", String::class.java, Class.forName("com.google.gson.JsonElement", true, loader))
                .invoke(it, "evaluations", Class.forName("com.google.gson.JsonParser", true, loader).getMethod("parseString", String::class.java).invoke(null, evaluations))
        }
        val home = open(R.id.alertCenterFragment)
        val screen = home.window.decorView
        SignedIn.until { withText(screen, "Revenue below 90,000") != null }
        tap(rowOf(withText(screen, "Revenue below 90,000")!!))
        SignedIn.until { withText(screen, "History") != null }
        tap(generateSequence(withText(screen, "History")) { it.parent as? View }.first { it is TabLayout.TabView })
        val history = home.findViewById<RecyclerView>(R.id.historyList)
        SignedIn.until { history.isShown && history.adapter?.itemCount == 40 }
        var reloads = 0
        history.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { reloads++ }
        })
        fun scrollBackAndForthAndWait() {
            history.scrollBy(0, -300)
            history.scrollBy(0, 300)
            val until = System.nanoTime() + 500_000_000
            SignedIn.until { System.nanoTime() > until }
        }

        // the stand-in answers no request while its state is held
        val held = synchronized(store) {
            // scrolled to the end once the first page's request has ended, the screen reads its stored rows again
            // while the next page is on the network
            SignedIn.until { history.scrollBy(0, -300); history.scrollBy(0, 100000); reloads > 0 }
            scrollBackAndForthAndWait()
            val before = reloads
            repeat(2) { scrollBackAndForthAndWait() }
            assertEquals(before, reloads)
            before
        }
        // once the page has come and is stored, scrolling there loads again
        SignedIn.until { reloads > held }
        scrollBackAndForthAndWait()
        val stored = reloads
        scrollBackAndForthAndWait()
        assertTrue(reloads > stored)
    }

    private fun alert() = backend.state().getAsJsonArray("alerts")[0].asJsonObject

    private fun adasWays() = alert().getAsJsonObject("subscriberMethods")?.getAsJsonObject("1001")
}
