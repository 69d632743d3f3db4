package com.selsavan.taka.fragments

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.selsavan.backend.BackendRule
import com.selsavan.taka.LayoutsInflateTest
import com.selsavan.taka.R
import com.selsavan.taka.activities.HomeActivity
import com.selsavan.taka.activities.ZeroNavigationActivity
import com.selsavan.taka.adapters.ColumnNameAdapter
import com.selsavan.taka.approvals.forgetTheLastTap
import com.selsavan.taka.approvals.rowOf
import com.selsavan.taka.approvals.shows
import com.selsavan.taka.approvals.tap
import com.selsavan.taka.approvals.texts
import com.selsavan.taka.approvals.withText
import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.FilterGroup
import com.selsavan.taka.model.PageViewState
import com.selsavan.taka.model.contracts.ColumnDataFilterRecord
import com.selsavan.taka.model.contracts.PageFilterTableColumn
import com.selsavan.taka.model.contracts.PageFilterTableColumnRecord
import com.selsavan.taka.model.contracts.SlicerRecord
import com.selsavan.taka.model.contracts.SubscriptionsAndDataSourceViewRecord
import com.selsavan.taka.model.contracts.TableColumn
import com.selsavan.taka.model.contracts.TableColumnRecord
import com.selsavan.taka.services.SignedIn
import com.selsavan.taka.util.JavaAnalyzerUtils
import com.selsavan.taka.views.analyzer.AnalyzerActionsCallback
import com.selsavan.taka.views.analyzer.cardanalyzer.CardAnalyzerViewController
import com.selsavan.taka.views.analyzer.sheets.AnalyzerNewEditFilterSheet
import com.selsavan.taka.views.analyzer.sheets.AnalyzerStringsSlicerSheet
import com.selsavan.taka.views.csr.ChartView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.lang.reflect.Proxy

/** A card's filters, set on its details screen, against the backend stand-in (set up as PagesJobsTest's). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp", instrumentedPackages = ["com.selsavan.taka.data", "com.selsavan.domoutils.db", "com.selsavan.buzz.db"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CardFilterTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun freshTaps() = forgetTheLastTap()

    @After
    fun storesDone() = SignedIn.untilStoresDone()

    /** On a card's details, a Region pill shows and its analyzer's Region slicer lists the regions; picking North redraws the chart with North's bar only, the server's sum of North's rows as its number. */
    @Test
    fun aSlicerValuePickedRedrawsTheCardsChartWithTheFilteredData() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        SignedIn.loadFeaturesAndAuthorities()
        val activity = Robolectric.buildActivity(
            ZeroNavigationActivity::class.java, ZeroNavigationActivity.newIntent(RuntimeEnvironment.getApplication(), R.id.pagesFragment)
        ).setup().visible().get()
        pickNorthOnRevenueByRegion(activity, activity.window.decorView)
    }

    /** The same from home's Pages tab, home's own tab opened first: the analyzer's sheet is the one over the screen on show. */
    @Test
    fun aSlicerValuePickedOnHomesPagesTabRedrawsTheCard() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        SignedIn.loadFeaturesAndAuthorities()
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.newIntent(RuntimeEnvironment.getApplication()))
            .setup().visible().get()
        SignedIn.until { home.shows("Q2 launch") }
        tap(rowOf(withText(home.findViewById(R.id.tabBar), "Pages")!!))
        pickNorthOnRevenueByRegion(home, home.findViewById(R.id.pagesFragmentContainer))
    }

    /** In a card analyzer's filter sheet, a number typed into a numeric filter's value field becomes the filter's value. */
    @Test
    fun aNumberTypedAsAFilterValueBecomesTheFiltersValue() {
        val host = Robolectric.buildActivity(LayoutsInflateTest.Host::class.java).setup().get()
        val controller = CardAnalyzerViewController("card-1", FrameLayout(host), noActions)
        val view = LayoutInflater.from(host).inflate(R.layout.analyzer_container, FrameLayout(host), false)
        val sheet = AnalyzerNewEditFilterSheet(controller, view.findViewById(R.id.page_analyzer_sheet_add_edit_filter), false)
        sheet.bindFilter(ColumnDataFilterRecord.Adapter.Builder().column("Revenue").dataType("numeric").operator("GREATER_THAN").build(), "numeric")
        view.findViewById<EditText>(R.id.page_analyzer_filter_value_input).setText("250")
        assertTrue(sheet.hasActiveValue())
    }

    /** A card's PDP chooser counts every group of its data source, though another source's open group is in the list: both selected shows "Clear all". */
    @Test
    fun thePdpChooserCountsItsOwnGroupsBesideAnotherSourcesOpenGroup() {
        val host = Robolectric.buildActivity(LayoutsInflateTest.Host::class.java).setup().get()
        val controller = CardAnalyzerViewController("card-1", FrameLayout(host), noActions)
        val groups = arrayOf(
            FilterGroup("ds-b", 1, "East", "closed", null, true),
            FilterGroup("ds-b", 2, "West", "closed", null, true),
            FilterGroup("ds-a", 3, "All rows", "open", null, false)
        )
        val sheet = controller.getPdpSheet(groups, false).createView(FrameLayout(host))
        assertEquals("Clear all", sheet.itemView.findViewById<TextView>(R.id.card_analyzer_pdp_selected_all_clear_toggle).text.toString())
    }

    /** Adding a filter in a card's analyzer (no page) opens the column picker on the card's own columns. */
    @Test
    fun aNewFilterInACardsAnalyzerListsTheCardsColumns() {
        RuntimeEnvironment.getApplication().contentResolver.bulkInsert(TableColumn.CONTENT_URI, listOf("Region" to "string", "Revenue" to "numeric").mapIndexed { i, (name, type) ->
            TableColumnRecord.Adapter.Builder().tableName("card-1-table").name(name).type(type).sortOrder(i).build().contentValues }.toTypedArray())
        val host = Robolectric.buildActivity(LayoutsInflateTest.Host::class.java).setup().get()
        val controller = CardAnalyzerViewController("card-1", FrameLayout(host), noActions).apply { setUniqueCardId("card-1-table") }
        // what the analyzer's add-filter row does once the card's data source is known
        CardAnalyzerViewController.forwardCreateNewFilter(controller, "ds-1")
        // the picker's rows by type, numbers first, read from its list (the sheet's stand-in layout leaves the list no height to draw them in)
        val columns = controller.view.findViewById<RecyclerView>(R.id.type_recycler).adapter as ColumnNameAdapter?
        assertEquals(listOf("Revenue", "Region"), columns?.let { a -> (0 until a.itemCount).mapNotNull { a.getItem(it)?.let { c -> TableColumnRecord.buildFromCursor(c).name() } } })
    }

    /** A single-select slicer's sheet offers its column's values (North, South and West) as its choices. */
    @Test
    fun aSingleSelectSlicersSheetListsItsColumnsValues() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val host = Robolectric.buildActivity(LayoutsInflateTest.Host::class.java).setup().get()
        val controller = CardAnalyzerViewController("2001", FrameLayout(host), noActions)
        val view = LayoutInflater.from(host).inflate(R.layout.card_analyzer_sheet_slicer_string, FrameLayout(host), false)
        AnalyzerStringsSlicerSheet(controller, SlicerRecord.Adapter.Builder().column("Region").operator("IN").build(), "2001", view, true, PageViewState())
        // the count of the values shows once they have come
        SignedIn.until { view.findViewById<TextView>(R.id.previewResultCount).text.isNotEmpty() }
        assertEquals(3, view.findViewById<RecyclerView>(R.id.card_analyzer_sheet_slicer_recycler).adapter?.itemCount)
    }

    /** A column picked for a new filter makes a filter stamped with the time of the pick, in seconds as the app's other filters are. */
    @Test
    fun aColumnPickedForANewFilterIsStampedWithTheTimeOfThePick() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        resolver.bulkInsert(TableColumn.CONTENT_URI, arrayOf(TableColumnRecord.Adapter.Builder().tableName("card-1-table").name("Region").type("string").sortOrder(0).build().contentValues))
        val host = Robolectric.buildActivity(LayoutsInflateTest.Host::class.java).setup().get()
        val columns = ColumnNameAdapter(resolver.query(TableColumn.CONTENT_URI, null, null, null, null), "ds-1")
        var picked: ColumnFilter? = null
        columns.setOnDrillFilterSelectedCallback(object : ColumnNameAdapter.OnDrillFilterSelectedCallback {
            override fun selected(filter: ColumnFilter?, type: String?) { picked = filter }
        })
        // the list's rows: its "Text" heading, then Region
        val row = columns.onCreateViewHolder(RecyclerView(host).apply { layoutManager = LinearLayoutManager(host) }, columns.getItemViewType(1)).also { columns.onBindViewHolder(it, 1) }
        val before = System.currentTimeMillis() / 1000
        tap(row.itemView)
        assertTrue("${picked?.lastModified()}", picked!!.lastModified()!!.toLong() in before..System.currentTimeMillis() / 1000)
    }

    /** A page's global filters reach its cards though one of them, first in the list, names no column: only that one is dropped. */
    @Test
    fun aGlobalFilterWithNoColumnDropsOnlyItself() {
        RuntimeEnvironment.getApplication().contentResolver.insert(PageFilterTableColumn.CONTENT_URI, PageFilterTableColumnRecord.contentValuesBuilder()
            .pageId("page-1").id("col-1").parentDataSourceId("ds-1").name("Region").isCalculation(false).build())
        val subscription = SubscriptionsAndDataSourceViewRecord.Adapter().apply {
            addFromContentValues(SubscriptionsAndDataSourceViewRecord.contentValuesBuilder().dataSourceId("ds-1").build()) }
        val noColumn = ColumnFilter(ColumnDataFilterRecord.Adapter.Builder().operator("IN").build())
        val region = ColumnFilter(ColumnDataFilterRecord.Adapter.Builder().column("Region").operator("IN").build())

        val applicable = JavaAnalyzerUtils.getGlobalFiltersThatMatchCurrentSubscriptions(
            arrayListOf(subscription), arrayOf(noColumn, region), RuntimeEnvironment.getApplication().contentResolver, "page-1")
        assertEquals(listOf("Region" to "ds-1"), applicable.map { it.column() to it.dataSourceId() })
    }

    /** An analyzer's host that takes every call and does nothing. */
    private val noActions = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyzerActionsCallback::class.java)) { _, _, _ -> null } as AnalyzerActionsCallback

    /** Sales overview, Revenue by region, its Region pill, then North in the analyzer's Region slicer (the tab's screen is [tab]). */
    private fun pickNorthOnRevenueByRegion(activity: Activity, tab: View) {
        SignedIn.until { withText(tab, "Sales overview") != null }
        tap(rowOf(withText(tab, "Sales overview")!!))
        SignedIn.until { withText(tab, "Revenue by region") != null }
        tap(rowOf(withText(tab, "Revenue by region")!!))
        SignedIn.until { tab.findViewById<ViewPager2>(R.id.cardPager)?.adapter?.itemCount == 3 }
        val pager = tab.findViewById<ViewPager2>(R.id.cardPager)
        SignedIn.until { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)?.itemView?.findViewById<ChartView>(R.id.chartView)?.chart?.ready == true }
        val card = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        val chart = card.findViewById<ChartView>(R.id.chartView)
        assertEquals(3, barHeights(chart).size)

        // the pills under the card name its Region slicer before it has a value; the filter icon opens the card's analyzer
        // in a sheet on screen, which lists the slicer; the slicer lists the regions
        val pills = card.findViewById<RecyclerView>(R.id.filterPills)
        SignedIn.until { pills.visibility == View.VISIBLE && pills.findViewHolderForAdapterPosition(0) != null }
        SignedIn.until { texts(pills).contains("Region") }
        tap(pills.findViewHolderForAdapterPosition(0)!!.itemView)
        SignedIn.until { activity.findViewById<View>(R.id.analyzer_flipper)?.let { sheet -> texts(sheet).any { it.startsWith("Region") } } == true }
        val sheet = activity.findViewById<View>(R.id.analyzer_flipper)
        SignedIn.until { sheet.isShown && sheet.height > 0 }
        tap(rowOf(withText(sheet, texts(sheet).first { it.startsWith("Region") })!!))
        SignedIn.until { listOf("North", "South", "West").all { withText(sheet, it)?.isShown == true } }

        val before = chart.chart
        tap(rowOf(withText(sheet, "North")!!))
        // North's bar only (on a busy machine the card may redraw once more before the filtered data comes)
        SignedIn.until { chart.chart !== before && chart.chart?.ready == true && barHeights(chart).size == 1 }
        SignedIn.until { card.findViewById<TextView>(R.id.summaryNumber)?.text.toString() == "393,500" }
    }
}
