package com.selsavan.taka.widgets

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selsavan.backend.BackendRule
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.CardWidgetConfigureActivity
import com.selsavan.taka.activities.ZeroNavigationActivity
import com.selsavan.taka.activities.titles
import com.selsavan.taka.approvals.forgetTheLastTap
import com.selsavan.taka.approvals.rowOf
import com.selsavan.taka.approvals.tap
import com.selsavan.taka.approvals.texts
import com.selsavan.taka.data.room.repository.WidgetOptionsRepository
import com.selsavan.taka.services.SignedIn
import com.selsavan.taka.util.DisplayUtils
import java.time.Duration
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The home-screen widget: configured for a card as the launcher does it, then drawn for that card. */
@RunWith(RobolectricTestRunner::class)
// native graphics as in PagesJobsTest; see there for the instrumented packages
@Config(instrumentedPackages = ["com.selsavan.taka.data", "com.selsavan.domoutils.db", "com.selsavan.buzz.db"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CardWidgetTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun freshTaps() = forgetTheLastTap()

    @After
    fun storesDone() = SignedIn.untilStoresDone()

    /** A widget placed for the chart card Revenue by region shows its title and the chart's picture; a tap opens the card. */
    @Test
    fun aWidgetConfiguredForACardRendersIt() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val app = RuntimeEnvironment.getApplication()
        // the launcher's part: a widget id bound to the provider at its size, then the configure screen for that id
        val widgets = AppWidgetManager.getInstance(app)
        val host = shadowOf(widgets)
        host.setAllowedToBindAppWidgets(true)
        val widgetId = 7
        val size = Bundle().apply {
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 250)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 180)
        }
        assertTrue(widgets.bindAppWidgetIdIfAllowed(widgetId, ComponentName(app, CardWidgetProvider::class.java), size))
        val configure = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(app, CardWidgetConfigureActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        val activity = Robolectric.buildActivity(CardWidgetConfigureActivity::class.java, configure).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the screen sets up its search bar 200 ms after it opens (GlobalSearchFragment); the user types after that

        activity.findViewById<TextView>(R.id.search_text).text = "Revenue"
        SignedIn.until { titles(activity.window.decorView).any { it.text.toString() == "Revenue by region" } }
        tap(rowOf(titles(activity.window.decorView).first { it.text.toString() == "Revenue by region" }))

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(widgetId, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
        // the widget row keeps the card for the signed-in account
        val widgetRows = WidgetOptionsRepository(DomoApplication.get())
        SignedIn.until { SignedIn.offMain { widgetRows.getWidgetOptions(widgetId) } != null }
        val row = SignedIn.offMain { widgetRows.getWidgetOptions(widgetId) }!!
        assertEquals("2001", row.cardId)
        assertEquals(DomoApplication.getApplicationComponent().authManager.account!!.name, row.accountName)

        // the widget shows the card's title and the server's picture of its chart: the widget's width by its height
        // less the title row
        val chartHeight = DisplayUtils.dpToPx(180f).toInt() - DisplayUtils.dpToPx(42f).toInt()
        // Picasso hands over what it loaded in batches 200 ms apart, on the test's clock
        SignedIn.until {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            (host.getViewFor(widgetId)?.findViewById<ImageView>(R.id.cardImage)?.drawable as? BitmapDrawable)?.bitmap?.height == chartHeight
        }
        val view = host.getViewFor(widgetId)
        assertEquals("Revenue by region", view.findViewById<TextView>(R.id.cardTitle).text.toString())
        assertEquals(DisplayUtils.dpToPx(250f).toInt(), (view.findViewById<ImageView>(R.id.cardImage).drawable as BitmapDrawable).bitmap.width)

        // a tap on the widget opens the card's screen
        view.findViewById<View>(R.id.widgetContainer).performClick()
        val card = Robolectric.buildActivity(ZeroNavigationActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
        SignedIn.until { texts(card.window.decorView).containsAll(listOf("Revenue by region", "875,000")) }
    }
}
