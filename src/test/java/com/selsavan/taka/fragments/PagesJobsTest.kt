package com.selsavan.taka.fragments

import android.app.Activity
import app.chart2.GraphView
import app.map.ClipItem
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selsavan.backend.BackendRule
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.ZeroNavigationActivity
import com.selsavan.taka.approvals.forgetTheLastTap
import com.selsavan.taka.approvals.rowOf
import com.selsavan.taka.approvals.tap
import com.selsavan.taka.approvals.withText
import com.selsavan.taka.services.BaseService
import com.selsavan.taka.services.SignedIn
import com.selsavan.taka.views.csr.ChartView
import java.util.concurrent.ThreadPoolExecutor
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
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

    /** The page and card loads store on the service pool: let them end before the next test's sandbox. */
    @After
    fun storesDone() {
        val pool = BaseService.SERVICE_POOL_EXECUTOR as ThreadPoolExecutor
        SignedIn.until { pool.activeCount == 0 && pool.queue.isEmpty() }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun Activity.shows(text: String) = texts(window.decorView).contains(text)

    /** What the app loads after sign-in: the features and the user's authorities (opening a page needs content.interactive). */
    private fun signIn(email: String, password: String) {
        SignedIn.asUser(email, password)
        val graph = DomoApplication.getApplicationComponent()
        val loaded = AtomicInteger()
        graph.featureService.loadFeatures(false, true) { loaded.incrementAndGet() }
        graph.authoritiesService.loadAuthorities(false, false) { loaded.incrementAndGet() }
        SignedIn.until { loaded.get() == 2 }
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

    /** The heights of the bars a chart view draws, left to right: its runs of columns with coloured pixels (the grid is grey). */
    private fun barHeights(chart: ChartView): List<Int> {
        val bitmap = Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888)
        chart.draw(Canvas(bitmap))
        fun coloured(p: Int) = Color.alpha(p) == 255 &&
            maxOf(Color.red(p), Color.green(p), Color.blue(p)) - minOf(Color.red(p), Color.green(p), Color.blue(p)) > 30
        val columns = (0 until bitmap.width).map { x -> (0 until bitmap.height).count { y -> coloured(bitmap.getPixel(x, y)) } }
        val bars = mutableListOf<MutableList<Int>>()
        columns.forEachIndexed { x, height ->
            if (height > 0) {
                if (x == 0 || columns[x - 1] == 0) bars.add(mutableListOf())
                bars.last().add(height)
            }
        }
        return bars.map { it.max() }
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
}
