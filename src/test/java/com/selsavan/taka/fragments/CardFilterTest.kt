package com.selsavan.taka.fragments

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.selsavan.backend.BackendRule
import com.selsavan.taka.R
import com.selsavan.taka.activities.ZeroNavigationActivity
import com.selsavan.taka.approvals.forgetTheLastTap
import com.selsavan.taka.approvals.rowOf
import com.selsavan.taka.approvals.shows
import com.selsavan.taka.approvals.tap
import com.selsavan.taka.approvals.texts
import com.selsavan.taka.approvals.withText
import com.selsavan.taka.services.SignedIn
import com.selsavan.taka.views.csr.ChartView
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
import org.robolectric.annotation.GraphicsMode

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
        val screen = activity.window.decorView
        SignedIn.until { activity.shows("Sales overview") }
        tap(rowOf(withText(screen, "Sales overview")!!))
        SignedIn.until { activity.shows("Revenue by region") }
        tap(rowOf(withText(screen, "Revenue by region")!!))
        SignedIn.until { activity.findViewById<ViewPager2>(R.id.cardPager)?.adapter?.itemCount == 3 }
        val pager = activity.findViewById<ViewPager2>(R.id.cardPager)
        SignedIn.until { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)?.itemView?.findViewById<ChartView>(R.id.chartView)?.chart?.ready == true }
        val card = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        val chart = card.findViewById<ChartView>(R.id.chartView)
        assertEquals(3, barHeights(chart).size)

        // the pills under the card name its Region slicer before it has a value; the filter icon opens the card's analyzer,
        // which lists the slicer; the slicer lists the regions
        val pills = card.findViewById<RecyclerView>(R.id.filterPills)
        SignedIn.until { pills.visibility == View.VISIBLE && pills.findViewHolderForAdapterPosition(0) != null }
        SignedIn.until { texts(pills).contains("Region") }
        tap(pills.findViewHolderForAdapterPosition(0)!!.itemView)
        SignedIn.until { activity.findViewById<View>(R.id.analyzer_flipper)?.let { sheet -> texts(sheet).any { it.startsWith("Region") } } == true }
        val sheet = activity.findViewById<View>(R.id.analyzer_flipper)
        tap(rowOf(withText(sheet, texts(sheet).first { it.startsWith("Region") })!!))
        SignedIn.until { activity.shows("North") && activity.shows("South") && activity.shows("West") }

        val before = chart.chart
        tap(rowOf(withText(screen, "North")!!))
        SignedIn.until { chart.chart !== before && chart.chart?.ready == true }
        assertEquals("North's bar only: ${barHeights(chart)}", 1, barHeights(chart).size)
        SignedIn.until { card.findViewById<TextView>(R.id.summaryNumber)?.text.toString() == "393,500" }
    }
}
