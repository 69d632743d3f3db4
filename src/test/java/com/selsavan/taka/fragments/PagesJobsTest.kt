package com.selsavan.taka.fragments

import android.app.Activity
import app.chart2.GraphView
import app.chart2.ListHolder
import app.chart2.PathElement
import app.map.ClipItem
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.selsavan.backend.BackendRule
import com.selsavan.buzz.activities.NewChatActivity
import com.google.gson.JsonObject
import com.selsavan.taka.R
import com.selsavan.taka.activities.AddDashboardActivity
import com.selsavan.taka.activities.DateRangeActivity
import com.selsavan.taka.activities.HomeActivity
import com.selsavan.taka.activities.PagesEditActivity
import com.selsavan.taka.activities.SelectDateGrainActivity
import com.selsavan.taka.activities.SelectDateRangeActivity
import com.selsavan.taka.activities.ZeroNavigationActivity
import com.selsavan.taka.approvals.forgetTheLastTap
import com.selsavan.taka.approvals.popupChoice
import com.selsavan.taka.approvals.rowOf
import com.selsavan.taka.approvals.shows
import com.selsavan.taka.approvals.tap
import com.selsavan.taka.approvals.tapInTheDrawer
import com.selsavan.taka.approvals.texts
import com.selsavan.taka.approvals.withText
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.model.FilterGroup
import com.selsavan.taka.model.LaunchpadData
import com.selsavan.taka.model.NavigationItem
import com.selsavan.taka.model.PageViewState
import com.selsavan.taka.model.contracts.CardStat
import com.selsavan.taka.model.contracts.FilterViewRecord
import com.selsavan.taka.model.contracts.PageFilterGroup
import com.selsavan.taka.model.contracts.PageFilterGroupRecord
import com.selsavan.taka.services.SignedIn
import com.selsavan.taka.util.CardUtils
import com.selsavan.taka.views.analyzer.AnalyzerActionsCallback
import com.selsavan.taka.views.analyzer.pageanalyzer.PageAnalyzerViewController
import com.selsavan.taka.views.csr.ChartView
import com.selsavan.taka.views.guides.SpotlightGuideView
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.Proxy
import render.TextLabel

/** The dashboards jobs, through the app's own screens against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
// A tall screen lays out a whole page of cards; charts are drawn as on a device (native graphics, a sandbox of its
// own). The JVM lets one class loader only load a native library, and an earlier sandbox's has loaded SQLCipher's:
// here the databases' System.loadLibrary("sqlcipher") is Robolectric's no-op (the SQLCipher stand-in needs none).
@Config(qualifiers = "h1200dp", instrumentedPackages = ["com.selsavan.taka.data", "com.selsavan.domoutils.db", "com.selsavan.buzz.db"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PagesJobsTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun freshTaps() = forgetTheLastTap()

    @After
    fun storesDone() = SignedIn.untilStoresDone()

    /** Opening a page needs the user's authorities (content.interactive), which the app loads after sign-in. */
    private fun signIn(email: String, password: String) {
        SignedIn.asUser(email, password)
        SignedIn.loadFeaturesAndAuthorities()
    }

    private fun dashboards(): Activity = Robolectric.buildActivity(
        ZeroNavigationActivity::class.java, ZeroNavigationActivity.newIntent(RuntimeEnvironment.getApplication(), R.id.pagesFragment)
    ).setup().visible().get()

    private fun charts(view: View): List<ChartView> = when (view) {
        is ChartView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { charts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The chart a card shows, once its render has come back. */
    private fun chartOf(screen: View, cardId: String): ChartView {
        SignedIn.until { charts(screen).any { it.tag == cardId && it.chart?.ready == true } }
        return charts(screen).first { it.tag == cardId }
    }

    /** The dashboards tab lists the pages of the navigation load; Finance is kept to its group. */
    @Test
    fun dashboardsTabListsTheSeedsPagesTheUserMaySee() {
        SignedIn.asUser("ben@acme.example", "Harbor-7")
        val activity = dashboards()

        SignedIn.until { activity.shows("Sales overview") && activity.shows("Support") }
        assertFalse(activity.shows("Finance"))
    }

    /** A page opened from the dashboards tab shows its cards, each drawn from the card's dataset. */
    @Test
    fun aPageShowsItsCardsWithTheirChartsDrawnFromTheDataset() {
        signIn("ada@acme.example", "Ledger-42")
        val activity = dashboards()
        val screen = activity.window.decorView
        SignedIn.until { activity.shows("Sales overview") }

        tap(rowOf(withText(screen, "Sales overview")!!))
        SignedIn.until { activity.shows("Revenue by region") && activity.shows("Revenue by month") && activity.shows("Deals closed") }

        // Revenue by region: one bar a region, as tall as the region's revenue (North 393,500, South 284,000, West 197,500)
        val bars = barHeights(chartOf(screen, "2001"))
        assertEquals("one bar a region: $bars", 3, bars.size)
        assertEquals(284_000.0 / 393_500, bars[1].toDouble() / bars[0], 0.02)
        assertEquals(197_500.0 / 393_500, bars[2].toDouble() / bars[0], 0.02)
        // the card's summary is the sum of its dataset's revenue; Deals closed draws the sum of the deals
        assertTrue(activity.shows("875,000"))
        assertEquals(listOf("99"), chartTexts(chartOf(screen, "2003")))
    }

    /** The texts a chart view lays out when drawn. */
    private fun chartTexts(chart: ChartView): List<String> {
        chart.draw(Canvas(Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888)))
        return chart.chart!!.series.filterIsInstance<GraphView>().flatMap { graph ->
            listOf(graph.backgrounds, graph.extras, graph.children, graph.queuedItems).flatMap { it ?: emptyList<Any>() }
                .flatMap { (it as ClipItem).textItems ?: emptyList<Any>() }.map { (it as TextLabel).text }
        }
    }

    /** A card opened from its page shows its details; a swipe brings the page's next card, drawn from its dataset. */
    @Test
    fun aCardsDetailsSwipeToThePagesNextCard() {
        signIn("ada@acme.example", "Ledger-42")
        val activity = dashboards()
        val screen = activity.window.decorView
        SignedIn.until { activity.shows("Sales overview") }
        tap(rowOf(withText(screen, "Sales overview")!!))
        SignedIn.until { charts(screen).any { it.tag == "2001" && it.chart?.ready == true } }

        tap(rowOf(withText(screen, "Revenue by region")!!))
        SignedIn.until { activity.findViewById<ViewPager2>(R.id.cardPager)?.adapter?.itemCount == 3 }
        val pager = activity.findViewById<ViewPager2>(R.id.cardPager)
        SignedIn.until { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.title) != null }
        assertEquals(0, pager.currentItem)
        assertEquals("Revenue by region", shownCard(pager).findViewById<TextView>(R.id.title).text.toString())

        pager.beginFakeDrag()
        pager.fakeDragBy(-pager.width * 0.6f)
        pager.endFakeDrag()
        SignedIn.until { pager.currentItem == 1 && shownCard(pager).findViewById<TextView>(R.id.title)?.text.toString() == "Revenue by month" }
        val card = shownCard(pager)
        assertEquals("875,000", card.findViewById<TextView>(R.id.summaryNumber).text.toString())
        // the month card is a line chart: no bars stand on its baseline, each month's series is drawn as a line through the three regions
        val chart = card.findViewById<ChartView>(R.id.chartView)
        SignedIn.until { chart.chart?.ready == true }
        assertEquals(emptyList<Int>(), barHeights(chart))
        assertEquals(listOf(3, 3, 3), (chart.chart!!.series[0] as GraphView).overlays.map { ((it as ListHolder).items.single() as? PathElement)?.points?.size })
    }

    /** Back from a card's details, its page lays its cards out again. */
    @Test
    fun backFromACardsDetailsThePageShowsItsCardsAgain() {
        signIn("ada@acme.example", "Ledger-42")
        val activity = dashboards()
        val screen = activity.window.decorView
        SignedIn.until { activity.shows("Sales overview") }
        tap(rowOf(withText(screen, "Sales overview")!!))
        SignedIn.until { activity.shows("Revenue by region") }
        tap(rowOf(withText(screen, "Revenue by region")!!))
        SignedIn.until { activity.findViewById<ViewPager2>(R.id.cardPager)?.adapter?.itemCount == 3 }

        activity.onBackPressed()
        SignedIn.until { activity.findViewById<ViewPager2>(R.id.cardPager) == null && activity.shows("Revenue by month") }
    }

    /** A page's menu adds it to the user's favourites on the server, after which the menu offers to take it off again. */
    @Test
    fun aPageIsAddedToFavourites() {
        signIn("ada@acme.example", "Ledger-42")
        val activity = dashboards()
        val screen = activity.window.decorView
        SignedIn.until { activity.shows("Support") }
        tap(rowOf(withText(screen, "Support")!!))
        SignedIn.until { activity.shows("Average handling time") }
        val menu = shadowOf(activity)
        assertTrue(menu.optionsMenu.findItem(R.id.menu_favorite).isVisible)

        menu.clickMenuItem(R.id.menu_favorite)
        SignedIn.until { backend.state().getAsJsonArray("users")[0].asJsonObject.getAsJsonArray("favoritePages")?.size() == 1 }
        assertEquals("3004", backend.state().getAsJsonArray("users")[0].asJsonObject.getAsJsonArray("favoritePages")[0].asString)
        // the navigation load that follows lists it among the favourites: the menu now offers Unfavorite
        SignedIn.until { activity.invalidateOptionsMenu(); shadowOf(activity).optionsMenu.findItem(R.id.menu_unfavorite).isVisible }
        assertFalse(shadowOf(activity).optionsMenu.findItem(R.id.menu_favorite).isVisible)
    }

    /** Home's drawer's Favorites row lists Ada's favourite card (its section pages fill the pager, as ViewPager2 asks); a pull to refresh ends. */
    @Test
    fun theDrawersFavoritesRowListsTheFavouriteCard() {
        signIn("ada@acme.example", "Ledger-42")
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.newIntent(RuntimeEnvironment.getApplication()))
            .setup().visible().get()
        tapInTheDrawer(home, "Favorites")
        val favorites = home.findViewById<View>(R.id.globalFavoritesFragmentContainer)
        SignedIn.until { withText(favorites, "Revenue by region") != null }
        // a pull: the layout shows its spinner and tells its listener, the screen
        val refresh = favorites.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply { isRefreshing = true }
        FragmentManager.findFragment<GlobalFavoritesFragment>(refresh).onRefresh()
        SignedIn.until { !refresh.isRefreshing }
    }

    /** Home's Sales overview tile opens the page, whose toolbar's New conversation starts a chat about the page. */
    @Test
    fun aPageFromHomeStartsANewConversationFromTheToolbar() {
        val home = salesOverviewFromHomesTile()
        shadowOf(home).clickMenuItem(R.id.menu_new_conversation)
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        val chat = started.firstOrNull { it.component?.className == NewChatActivity::class.java.name }
        assertEquals("3001", chat?.getStringExtra("objectId"))
    }

    /** A page opened from home's tile (Sales overview) names itself on the toolbar. */
    @Test
    fun aPageFromHomeShowsItsTitleOnTheToolbar() {
        val home = salesOverviewFromHomesTile()
        assertEquals("Sales overview", home.findViewById<Toolbar>(R.id.toolbar).title?.toString())
    }

    /** Signed in as Ada, home once its Sales overview tile has opened the page. */
    private fun salesOverviewFromHomesTile(): HomeActivity {
        signIn("ada@acme.example", "Ledger-42")
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.newIntent(RuntimeEnvironment.getApplication()))
            .setup().visible().get()
        SignedIn.until { home.shows("Sales overview") }
        tap(rowOf(withText(home.findViewById(R.id.tileList), "Sales overview")!!))
        SignedIn.until { home.shows("Revenue by month") }
        return home
    }

    /** Signed in as Ada, home's Pages tab once it lists [page]. */
    private fun pagesTabListing(page: String): Pair<HomeActivity, View> {
        signIn("ada@acme.example", "Ledger-42")
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.newIntent(RuntimeEnvironment.getApplication()))
            .setup().visible().get()
        SignedIn.until { home.shows("Q2 launch") }
        tap(rowOf(withText(home.findViewById(R.id.tabBar), "Pages")!!))
        val pages = home.findViewById<View>(R.id.pagesFragmentContainer)
        SignedIn.until { withText(pages, page) != null }
        return home to pages
    }

    /** Opened from home's Pages tab, a page's menu lists each item once, one of each pair: Sales overview is on home, not a favourite. */
    @Test
    fun aPagesMenuOnHomeListsEachItemOnce() {
        val (home, pages) = pagesTabListing("Sales overview")
        tap(rowOf(withText(pages, "Sales overview")!!))
        SignedIn.until { withText(pages, "Revenue by region") != null }

        val menu = shadowOf(home).optionsMenu
        val ids = (0 until menu.size()).map { menu.getItem(it).itemId }
        assertEquals(ids.distinct(), ids)
        val shown = (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.itemId }
        assertEquals(listOf(R.id.menu_favorite, R.id.menu_remove_from_home), shown.filter {
            it in listOf(R.id.menu_favorite, R.id.menu_unfavorite, R.id.menu_add_to_home, R.id.menu_remove_from_home) })
    }

    /**
     * A page whose filter view has a date range (Orders: the first quarter of 2024, by month) shows it under its title;
     * its date range screen takes All time and By quarter, and the page's card is drawn again from the server's sums
     * for them.
     */
    @Test
    fun aPagesDateRangeAndGrainPickedRedrawItsCards() {
        val (home, pages) = pagesTabListing("Orders")
        tap(rowOf(withText(pages, "Orders")!!))
        SignedIn.until { home.shows("Jan 1, 2024 to Mar 31, 2024 by Month") && home.shows("1,200") }
        // January 300, February 450, March 450
        // the chart may first draw the page's months unfiltered, then the filtered ones
        var months = emptyList<Int>()
        SignedIn.until { months = barHeights(chartOf(pages, "2008")); months.size == 3 }
        assertEquals(450.0 / 300, months[1].toDouble() / months[0], 0.02)

        tap(withText(pages, "Jan 1, 2024 to Mar 31, 2024 by Month")!!)
        val request = shadowOf(home).nextStartedActivityForResult
        val dateRange = Robolectric.buildActivity(DateRangeActivity::class.java, request.intent).setup().visible().get()
        tap(dateRange.findViewById(R.id.rangeSelector))
        val rangeRequest = shadowOf(dateRange).nextStartedActivityForResult
        val ranges = Robolectric.buildActivity(SelectDateRangeActivity::class.java, rangeRequest.intent).setup().visible().get()
        SignedIn.until { ranges.shows("All time") }
        tap(rowOf(withText(ranges.window.decorView, "All time")!!))
        shadowOf(dateRange).receiveResult(rangeRequest.intent, shadowOf(ranges).resultCode, shadowOf(ranges).resultIntent)
        tap(dateRange.findViewById(R.id.grainSelector))
        val grainRequest = shadowOf(dateRange).nextStartedActivityForResult
        val grains = Robolectric.buildActivity(SelectDateGrainActivity::class.java, grainRequest.intent).setup().visible().get()
        tap(grains.findViewById(R.id.range_grain_quarter))
        shadowOf(dateRange).receiveResult(grainRequest.intent, shadowOf(grains).resultCode, shadowOf(grains).resultIntent)
        tap(dateRange.findViewById(R.id.dateRangeApply))
        assertTrue(dateRange.isFinishing)
        shadowOf(home).receiveResult(request.intent, shadowOf(dateRange).resultCode, shadowOf(dateRange).resultIntent)

        // all the orders: the first quarter 1,200, the second 1,500
        SignedIn.until { home.shows("All time by Quarter") && home.shows("2,700") }
        var quarters = emptyList<Int>()
        SignedIn.until { quarters = barHeights(chartOf(pages, "2008")); quarters.size == 2 }
        assertEquals(1500.0 / 1200, quarters[1].toDouble() / quarters[0], 0.02)
    }

    /** Home's + tile opens pages edit: Support ticked on, Sales overview off, saved; the server keeps the user's home tiles so. */
    @Test
    fun pagesEditChangesWhichPagesAreOnHome() {
        signIn("ada@acme.example", "Ledger-42")
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.newIntent(RuntimeEnvironment.getApplication()))
            .setup().visible().get()
        SignedIn.until { home.shows("Q2 launch") && home.findViewById<View>(R.id.plus_tile) != null }
        tap(home.findViewById(R.id.plus_tile))
        val started = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == PagesEditActivity::class.java.name }
        val edit = Robolectric.buildActivity(PagesEditActivity::class.java, started).setup().visible().get()
        val list = edit.findViewById<RecyclerView>(R.id.page_list)
        SignedIn.until { withText(list, "Sales overview") != null }
        tap(rowOf(withText(list, "Sales overview")!!))
        // Support is the list's last row
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        SignedIn.until { withText(list, "Support") != null }
        tap(rowOf(withText(list, "Support")!!))
        shadowOf(edit).clickMenuItem(R.id.menu_save)
        val tiles = { backend.state().getAsJsonObject("homeTiles").getAsJsonArray("1001").map { it.asJsonObject["id"].asString } }
        SignedIn.until { "3004" in tiles() }
        assertFalse(tiles().toString(), "3001" in tiles())
        assertTrue(tiles().toString(), "2001" in tiles())
    }

    /** With hidden pages listed (the Pages tab's menu), a long press on a page hides it, and on the hidden page shows it again; the server keeps each. */
    @Test
    fun aPageIsHiddenAndShownAgainFromThePagesTab() {
        val (home, pages) = pagesTabListing("Support")
        shadowOf(home).clickMenuItem(R.id.menu_show_hidden_pages)
        val hidden = { backend.state().getAsJsonArray("pages").map { it.asJsonObject }.first { it["id"].asString == "3004" }["hidden"]?.asBoolean }

        for ((choice, kept) in listOf("Hide page" to true, "Show page" to false)) {
            ShadowLooper.idleMainLooper()
            rowOf(withText(pages, "Support")!!).performLongClick()
            popupChoice(choice)
            SignedIn.until { hidden() == kept }
        }
    }

    /** The start page's department (Pages tab, Start, Marketing) takes another dashboard from its footer: the page is picked and saved, the server keeps it under the department and the department lists it. */
    @Test
    fun aDashboardIsAddedToADepartmentOfTheStartPage() {
        signIn("ada@acme.example", "Ledger-42")
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.newIntent(RuntimeEnvironment.getApplication()))
            .setup().visible().get()
        val screen = home.window.decorView
        SignedIn.until { home.shows("Q2 launch") }
        // home loads the instance's industry, which the start page shows its departments for
        SignedIn.untilStoresDone()
        tap(rowOf(withText(home.findViewById(R.id.tabBar), "Pages")!!))
        SignedIn.until { withText(home.findViewById(R.id.pagesFragmentContainer), "Start") != null }
        tap(rowOf(withText(home.findViewById(R.id.pagesFragmentContainer), "Start")!!))
        SignedIn.until { withText(screen, "Marketing") != null }
        tap(rowOf(withText(screen, "Marketing")!!))
        SignedIn.until { withText(screen, "Campaigns") != null && withText(screen, home.getString(R.string.bib_add_dashboard)) != null }

        tap(rowOf(withText(screen, home.getString(R.string.bib_add_dashboard))!!))
        val add = Robolectric.buildActivity(AddDashboardActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()
        SignedIn.until { withText(add.window.decorView, "Support") != null }
        tap(rowOf(withText(add.window.decorView, "Support")!!))
        shadowOf(add).clickMenuItem(R.id.menu_save)
        SignedIn.until { add.isFinishing }
        assertEquals("3101", backend.state().getAsJsonArray("pages").map { it.asJsonObject }.first { it["id"].asString == "3004" }["parent"].asString)
        SignedIn.until { texts(home.findViewById(R.id.appList)).containsAll(listOf("Campaigns", "Support")) }
    }

    /** A department opened for the first time spotlights its first dashboard; closing the guide gives the screen back the fully transparent status bar it had. */
    @Test
    fun aDepartmentsGuideClosedPutsBackATransparentStatusBar() {
        signIn("ada@acme.example", "Ledger-42")
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.newIntent(RuntimeEnvironment.getApplication()))
            .setup().visible().get()
        val screen = home.window.decorView
        SignedIn.until { home.shows("Q2 launch") }
        SignedIn.untilStoresDone()
        tap(rowOf(withText(home.findViewById(R.id.tabBar), "Pages")!!))
        SignedIn.until { withText(home.findViewById(R.id.pagesFragmentContainer), "Start") != null }
        tap(rowOf(withText(home.findViewById(R.id.pagesFragmentContainer), "Start")!!))
        SignedIn.until { withText(screen, "Marketing") != null }
        // the user has not seen the department guide yet
        Prefs.unviewedGuideIds = "bib.overlay-department-dashboards"
        tap(rowOf(withText(screen, "Marketing")!!))
        SignedIn.until { withText(screen, "Campaigns") != null }
        // the department draws under a fully transparent status bar when its guide comes up
        home.window.statusBarColor = Color.TRANSPARENT

        val content = home.findViewById<ViewGroup>(android.R.id.content)
        SignedIn.until { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); (0 until content.childCount).any { content.getChildAt(it) is SpotlightGuideView } }
        val guide = (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<SpotlightGuideView>().single()
        assertTrue(home.window.statusBarColor != Color.TRANSPARENT)
        tap((0 until guide.childCount).map { guide.getChildAt(it) }.single { it is android.widget.ImageView })
        assertEquals(Color.TRANSPARENT, home.window.statusBarColor)
    }

    /** A card whose chart the server can't render (it has no data source) says so on its details. */
    @Test
    fun aCardWhoseRenderFailsShowsItsErrorState() {
        signIn("ada@acme.example", "Ledger-42")
        val activity = dashboards()
        val screen = activity.window.decorView
        SignedIn.until { activity.shows("Support") }
        tap(rowOf(withText(screen, "Support")!!))
        SignedIn.until { activity.shows("Churn forecast") }

        tap(rowOf(withText(screen, "Churn forecast")!!))
        SignedIn.until { activity.findViewById<ViewPager2>(R.id.cardPager)?.adapter?.itemCount == 3 }
        val pager = activity.findViewById<ViewPager2>(R.id.cardPager)
        SignedIn.until { pager.currentItem == 2 && (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(2) != null }
        val card = shownCard(pager)
        SignedIn.until { card.findViewById<TextView>(R.id.syncingText)?.text.toString() == activity.getString(R.string.failed_to_sync) }
        assertEquals("Churn forecast", card.findViewById<TextView>(R.id.title).text.toString())
        assertFalse(card.findViewById<ChartView>(R.id.chartView).chart?.ready == true)
    }

    /** A table card on a page shows its dataset: the columns as its header, then the rows in order. */
    @Test
    fun aTableCardShowsItsDatasetsRows() {
        signIn("ada@acme.example", "Ledger-42")
        val activity = dashboards()
        val screen = activity.window.decorView
        SignedIn.until { activity.shows("Support") }
        tap(rowOf(withText(screen, "Support")!!))
        SignedIn.until { activity.shows("Ticket log") && activity.shows("Tier 2") }

        var card: View = withText(screen, "Ticket log")!!
        while (card.id != R.id.page_stack_card) card = card.parent as View
        val table = card.findViewById<ViewGroup>(R.id.shared_card_preview_table)
        val shown = texts(table).filter { it.isNotEmpty() }
        assertEquals(listOf("Team", "Hours"), shown.filter { it == "Team" || it == "Hours" })
        assertEquals(listOf("Tier 1", "3.5", "Tier 1", "4.5", "Tier 2", "8.0"), shown.filter { it != "Team" && it != "Hours" }.take(6))
    }

    /** A page's PDP policies changed for one data source reselect that source's policy groups only: another source's group, left off, stays off. */
    @Test
    fun pdpPoliciesChangedForOneDataSourceLeaveAnotherSourcesGroupsOff() {
        signIn("ada@acme.example", "Ledger-42")
        val activity = dashboards()
        val resolver = activity.contentResolver
        val groups = arrayOf(FilterGroup("ds-a", 1, "A", "closed", "closed", false), FilterGroup("ds-b", 2, "B", "closed", "closed", false))
        for (group in groups) {
            group.mRowFiltered = true
            resolver.insert(PageFilterGroup.CONTENT_URI, PageFilterGroupRecord.contentValuesBuilder()
                .pageId("pdp-page").dataSourceId(group.dataSourceId).filterGroupId(group.filterGroupId.toString()).selected(false).build())
        }
        // the page's analyzer hands its actions on; none is watched here
        val callback = Proxy.newProxyInstance(AnalyzerActionsCallback::class.java.classLoader, arrayOf(AnalyzerActionsCallback::class.java)) { _, _, _ -> null } as AnalyzerActionsCallback
        val controller = PageAnalyzerViewController("pdp-page", FrameLayout(activity), false, true, null, callback, null, null, null, false, null)
        controller.bind(PageViewState().apply { filterGroups = groups }, true, false, null)

        controller.onPdpPoliciesChanged("ds-a")
        val selected = resolver.query(PageFilterGroup.CONTENT_URI, null, "pageId=? and selected=?", arrayOf("pdp-page", "1"), null)!!.use {
            generateSequence { if (it.moveToNext()) PageFilterGroupRecord.wrapCursor(it).filterGroupId() else null }.toList()
        }
        assertEquals(listOf("1"), selected)
    }

    /** A page's analyzer state parcelled, as a saved screen keeps it, comes back a scheduled report with its filter views. */
    @Test
    fun aPagesAnalyzerStateParcelledComesBackWithItsReportFlagAndFilterViews() {
        val state = PageViewState().apply {
            isScheduledReport = true
            filterViews = arrayOf(FilterViewRecord.Adapter.builder().name("East only").isApplied(true).build())
        }
        val parcel = Parcel.obtain()
        state.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val back = PageViewState.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertTrue(back.isScheduledReport)
        assertEquals(listOf("East only" to true), back.filterViews!!.map { it.name() to it.isApplied() })
    }

    /** A card opened on its details is counted viewed on the server, and its stat row marks it viewed for the user. */
    @Test
    fun aCardOpenedIsCountedOnTheServerAndMarkedViewedForTheUser() {
        signIn("ada@acme.example", "Ledger-42")
        val activity = dashboards()
        val screen = activity.window.decorView
        SignedIn.until { activity.shows("Sales overview") }
        tap(rowOf(withText(screen, "Sales overview")!!))
        SignedIn.until { activity.shows("Revenue by region") }

        tap(rowOf(withText(screen, "Revenue by region")!!))
        SignedIn.until { backend.state().getAsJsonArray("cards").map { it.asJsonObject }.first { it["id"].asString == "2001" }.has("viewsTotal") }
        SignedIn.until {
            activity.contentResolver.query(CardStat.CONTENT_URI, null, "cardId=? and userId=? and viewed=?", arrayOf("2001", "1001", "1"), null)!!.use { it.count == 1 }
        }
    }

    /** A launchpad's folder structure is a copy: the launchpad's folders keep their other items. */
    @Test
    fun aLaunchpadsFolderStructureLeavesItsFoldersItems() {
        val page = NavigationItem(guid = "page-1", entityType = NavigationItem.ENTITY_PAGE)
        val launchpad = LaunchpadData(items = listOf(NavigationItem(guid = "folder-1", entityType = NavigationItem.ENTITY_FOLDER, items = listOf(page))))

        assertEquals(emptyList<NavigationItem>(), launchpad.getFolderStructure().items!!.single().items)
        assertEquals(listOf(page), launchpad.getItemsForFolder("folder-1"))
    }

    /** A card's access request goes to its owner's direct chat, its mention of the requester naming the user who asks, not the owner. */
    @Test
    fun aCardAccessRequestMentionsTheUserWhoAsks() {
        signIn("ada@acme.example", "Ledger-42")
        val activity = dashboards()
        CardUtils.requestCardAccess(activity.findViewById(android.R.id.content), "card-1", "Revenue by region", "1002", "Ben Ortiz")
        val request: () -> JsonObject? = { backend.state().getAsJsonArray("messages").map { it.asJsonObject }.firstOrNull { it.has("tags") && it.get("content").asString.contains("request access") } }
        SignedIn.until { request() != null }
        val mentions = request()!!.getAsJsonArray("tags").map { it.asJsonObject }.filter { it.get("type").asString == "USER" }
        assertEquals(mapOf("Ben Ortiz" to "1002", "Ada Park" to "1001"), mentions.associate { it.get("displayText").asString to it.get("id").asString })
    }

    /** The card the details pager shows now. */
    private fun shownCard(pager: ViewPager2): View {
        val list = pager.getChildAt(0) as RecyclerView
        return list.findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
    }
}

/** The heights of the bars a chart view draws, left to right: runs of one colour along its bottom row (the grid is grey). */
internal fun barHeights(chart: ChartView): List<Int> {
    val bitmap = Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888)
    chart.draw(Canvas(bitmap))
    fun coloured(p: Int) = Color.alpha(p) == 255 &&
        maxOf(Color.red(p), Color.green(p), Color.blue(p)) - minOf(Color.red(p), Color.green(p), Color.blue(p)) > 30
    val bottom = (0 until bitmap.width).map { bitmap.getPixel(it, bitmap.height - 1) }
    val runs = mutableListOf<IntRange>()
    var start = 0
    for (x in 1..bottom.size) {
        if (x == bottom.size || bottom[x] != bottom[start]) {
            if (coloured(bottom[start]) && x - start >= 3) runs.add(start until x)
            start = x
        }
    }
    return runs.map { run ->
        val middle = (run.first + run.last) / 2
        (0 until bitmap.height).count { bitmap.getPixel(middle, it) == bottom[middle] }
    }
}
