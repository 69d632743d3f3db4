package com.selsavan.taka.approvals

import android.app.Activity
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.selsavan.domoutils.MultipleClickPreventer
import com.selsavan.taka.R
import com.selsavan.taka.services.SignedIn
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** What a screen shows: the texts of its views, depth first. */
internal fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Whether an activity's screen shows a text. */
internal fun Activity.shows(text: String) = texts(window.decorView).contains(text)

internal fun withText(view: View, text: String): View? = when {
    view is TextView && view.text.toString() == text -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
    else -> null
}

/** The row a text is shown in: the nearest view that takes a tap. */
internal fun rowOf(view: View): View = if (view.hasOnClickListeners()) view else rowOf(view.parent as View)

/** A tap as a user makes it: the app ignores a click within half a second of the one before. */
internal fun tap(view: View) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    view.performClick()
}

/** The app's guard against double taps keeps the last tap's time in a static, which outlives a test; each test's clock starts again. */
internal fun forgetTheLastTap() {
    MultipleClickPreventer::class.java.getDeclaredField("sElapsedRealtime").apply { isAccessible = true }.setLong(null, 0L)
}

/** Home's drawer, opened with the toolbar's menu button. */
internal fun openTheDrawer(home: Activity) {
    val toolbar = home.findViewById<Toolbar>(R.id.toolbar)
    tap((0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton })
}

/** Home's drawer, opened by the toolbar's menu button: taps its row with the text, once the drawer lists it. */
internal fun tapInTheDrawer(home: Activity, row: String) {
    openTheDrawer(home)
    SignedIn.until { withText(home.findViewById(R.id.drawerNavigation), row) != null }
    // the drawer rebinds its rows as their counts load, so the row is looked up after the tap's pause, not before
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    rowOf(withText(home.findViewById(R.id.drawerNavigation), row)!!).performClick()
}

/** Picks an item of the popup menu on show (an androidx PopupMenu, which ShadowPopupMenu doesn't see), as a tap on its row. */
internal fun popupChoice(title: String) {
    ShadowLooper.idleMainLooper()
    val global = WindowManagerGlobal.getInstance()
    val list = global.viewRootNames.map { global.getRootView(it) }.mapNotNull { root -> listViewIn(root) }
        .last { texts(it).contains(title) }
    val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title.toString() == title }
    list.performItemClick(list.getChildAt(position), position, list.adapter.getItemId(position))
}

private fun listViewIn(view: View): ListView? = when (view) {
    is ListView -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { listViewIn(view.getChildAt(it)) }
    else -> null
}
