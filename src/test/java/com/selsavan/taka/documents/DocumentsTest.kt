/*
 * Drives the document preview and annotation screens under Robolectric against the files, pages
 * and card versions the backend rule serves. Downloads run through Robolectric's shadow
 * DownloadManager. The tests check the queued request, and finish() then plays the download
 * manager's part: it sets a status, broadcasts completion and reads back the notifications the app
 * posts. Other tests reach a document card through home's Pages tab and its Versions tab and open
 * a version in the preview. They then pass the annotate menu's started intent into
 * AnnotationActivity, where stroke() sends touch events and sheetRow() opens the save menu's
 * bottom sheet to pick a row.
 */
package com.selsavan.taka.documents

import android.app.Activity
import android.app.DownloadManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.backend.BackendRule
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.AnnotationActivity
import com.selsavan.taka.activities.DocumentPreviewActivity
import com.selsavan.taka.activities.HomeActivity
import com.selsavan.taka.approvals.forgetTheLastTap
import com.selsavan.taka.approvals.rowOf
import com.selsavan.taka.approvals.shows
import com.selsavan.taka.approvals.tap
import com.selsavan.taka.approvals.texts
import com.selsavan.taka.approvals.withText
import com.selsavan.taka.fragments.BottomSheet
import com.selsavan.taka.services.SignedIn
import com.selsavan.taka.views.annotations.DrawingView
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
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowLooper
import java.time.Duration
import org.robolectric.shadows.ShadowToast

/** Documents against the backend stand-in (its data file 301, "March deck.pdf"), signed in as Ada, who may export content. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class DocumentsTest {
    /**
     * Serves the files, pages and card versions the tests open.
     */
    @get:Rule
    val backend = BackendRule()

    @Before
    fun freshTaps() = forgetTheLastTap()

    /** Opens what a document card opens (its data file, with the user's access checked) and asks for the download. */
    private fun previewAndDownload(): DocumentPreviewActivity {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        SignedIn.loadFeaturesAndAuthorities()
        val preview = Robolectric.buildActivity(DocumentPreviewActivity::class.java,
            DocumentPreviewActivity.newIntent(RuntimeEnvironment.getApplication(), "301", true)).setup().visible().get()
        // Waits for the title from the file's details before asking for the download.
        SignedIn.until { preview.supportActionBar?.title == "March deck.pdf" }
        // Clicks the download item, which queues the request the callers check.
        shadowOf(preview).clickMenuItem(R.id.menu_download)
        return preview
    }

    /** The host's part: the download manager ends the download with this status and says so. (The screen's snackbar
     *  then comes once any snackbar still on show has left, in its own time: the tests wait for it with the clock running.) */
    private fun finish(preview: DocumentPreviewActivity, request: ShadowDownloadManager.ShadowRequest, status: Int): List<String> {
        // The status goes on the shadow request, so a query for this download returns it.
        request.status = status
        // Broadcasts completion for this request's id, as the download manager would.
        preview.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, request.id))
        // Runs the receiver, and whatever it posts, before the notifications are read.
        ShadowLooper.idleMainLooper()
        val shown = shadowOf(preview.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        // Returns each notification's title in the order the shadow keeps them.
        return shown.map { shadowOf(it).contentTitle.toString() }
    }

    private fun downloads(preview: DocumentPreviewActivity) =
        shadowOf(preview.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)

    @Test
    fun aDocumentCardsPreviewOpensAndItsDownloadIsHandedToTheDownloadManager() {
        val preview = previewAndDownload()
        val downloads = downloads(preview)
        // The single click queued exactly one request.
        assertEquals(1, downloads.requestCount)
        val request = shadowOf(downloads.getRequest(0))
        // Only the part before the last slash is compared, so the URL's final segment is not
        // pinned here.
        assertEquals("https://acme.selsavan.com/api/data/v1/data-files/301/revisions",
            request.uri.toString().substringBeforeLast('/'))
        assertEquals("March deck.pdf", request.title)
        // The download carries the app's current token in a Bearer Authorization header.
        assertEquals("Bearer " + DomoApplication.getApplicationComponent().authManager.token,
            request.requestHeaders.first { it.first == "Authorization" }.second)

        // Success posts one notification, titled with the file name.
        assertEquals(listOf("March deck.pdf downloaded"), finish(preview, request, DownloadManager.STATUS_SUCCESSFUL))
        // The snackbar waits its turn, so each poll runs the clock 200 ms ahead until its text
        // shows.
        SignedIn.until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); texts(preview.window.decorView).contains(preview.getString(R.string.document_saved)) }
    }

    @Test
    fun aFailedDownloadIsReportedAsFailed() {
        val preview = previewAndDownload()
        val request = shadowOf(downloads(preview).getRequest(0))
        // Failure posts a single notification that says so, and the snackbar then shows the save
        // error.
        assertEquals(listOf("March deck.pdf could not be downloaded"), finish(preview, request, DownloadManager.STATUS_FAILED))
        SignedIn.until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); texts(preview.window.decorView).contains(preview.getString(R.string.document_save_error)) }
    }

    @Test
    fun aManyPageDocumentListsItsPagesAndOneOpensOnItsOwn() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        // Opens file 302 without loading features and authorities first.
        val preview = Robolectric.buildActivity(DocumentPreviewActivity::class.java,
            DocumentPreviewActivity.newIntent(RuntimeEnvironment.getApplication(), "302", true)).setup().visible().get()
        val pages = preview.findViewById<RecyclerView>(R.id.documentList)
        // Three pages in the adapter mark the document as loaded.
        SignedIn.until { pages.adapter?.itemCount == 3 }
        // A document with several pages shows the page list.
        assertEquals(View.VISIBLE, pages.visibility)

        // Tapping the second page's image starts a preview of that page alone.
        tap(pages.getChildAt(1).findViewById(R.id.documentRowImage))
        val second = Robolectric.buildActivity(DocumentPreviewActivity::class.java, shadowOf(preview).nextStartedActivity).setup().visible().get()
        SignedIn.until { second.supportActionBar?.title == "Board pack.pdf" }
        // That preview shows one image and hides the page list.
        assertEquals(View.VISIBLE, second.findViewById<View>(R.id.documentImage).visibility)
        assertEquals(View.GONE, second.findViewById<View>(R.id.documentList).visibility)
    }

    /** From home's Pages tab, signed in: the page Decks, its card March deck, and the card's Versions tab listing both revisions. */
    private fun theDeckCardsVersions(): HomeActivity {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        SignedIn.loadFeaturesAndAuthorities()
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            HomeActivity.newIntent(RuntimeEnvironment.getApplication(), destinationId = R.id.pagesFragment)).setup().visible().get()
        val screen = home.window.decorView
        // Each step waits until home shows the next text before tapping it.
        SignedIn.until { home.shows("Decks") }
        tap(rowOf(withText(screen, "Decks")!!))
        SignedIn.until { home.shows("March deck") }

        tap(rowOf(withText(screen, "March deck")!!))
        SignedIn.until { withText(screen, home.getString(R.string.tab_versions)) != null }
        // The tab label's parent takes the click.
        tap(withText(screen, home.getString(R.string.tab_versions))!!.parent as View)
        SignedIn.until { home.shows("Version 2") && home.shows("Version 1") }
        return home
    }

    /** From home's Pages tab: a page's document card opens, and its Versions tab lists the revisions, the last as the current one. */
    @Test
    fun aDocumentCardOnAPageShowsItsPreviewAndItsVersions() {
        val home = theDeckCardsVersions()
        val versions = home.findViewById<RecyclerView>(R.id.fragment_document_versions_list)
        // Keeps only children that hold a version number view, so other children of the recycler
        // are ignored.
        val rows = (0 until versions.childCount).map { versions.getChildAt(it) }.filter { it.findViewById<View>(R.id.document_version_number) != null }
        // The newest revision comes first.
        assertEquals(listOf("Version 2", "Version 1"), rows.map { it.findViewById<TextView>(R.id.document_version_number).text.toString() })
        // Only the first row, the current revision, shows the green marker.
        assertEquals(listOf(View.VISIBLE, View.GONE), rows.map { it.findViewById<View>(R.id.document_most_recent_green_marker).visibility })
        // Both revisions have the same editor.
        assertEquals(listOf("Cleo Hart", "Cleo Hart"), rows.map { it.findViewById<TextView>(R.id.document_editor_name).text.toString() })
    }

    /** A document card's version opens in the preview, whose Annotate (card markup on) takes its snapshot: a stroke and a note drawn over it, shared and saved to the gallery. */
    @Test
    fun aDocumentCardsPreviewIsAnnotatedSharedAndSaved() {
        val home = theDeckCardsVersions()
        // Tapping a version row starts the preview, which is built below from the started intent.
        tap(rowOf(withText(home.findViewById(R.id.fragment_document_versions_list), "Version 2")!!))
        val preview = Robolectric.buildActivity(DocumentPreviewActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()
        SignedIn.until { preview.supportActionBar?.title == "March deck.pdf" }
        // Annotate is shown for this card.
        assertTrue(preview.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_annotate).isVisible)
        shadowOf(preview).clickMenuItem(R.id.menu_annotate)
        val started = shadowOf(preview).nextStartedActivity
        // The annotate item starts AnnotationActivity.
        assertEquals(AnnotationActivity::class.java.name, started?.component?.className)
        val annotation = Robolectric.buildActivity(AnnotationActivity::class.java, started).setup().visible().get()
        // The snapshot arrives as the background image's drawable.
        assertTrue(annotation.findViewById<ImageView>(R.id.background_image).drawable != null)

        // a stroke across the preview's snapshot with the pen, as a finger draws it
        tap(annotation.findViewById(R.id.annotation_toolbar_pen))
        // The pen's layer is the drawing container's last child, so its DrawingView is taken from
        // there.
        val strokes = annotation.findViewById<ViewGroup>(R.id.free_form_drawing_base_container)
        val drawing = strokes.getChildAt(strokes.childCount - 1).findViewById<DrawingView>(R.id.annotation_view_drawing)
        stroke(annotation, drawing)
        // The dispatched stroke reached the view.
        assertTrue(drawing.hasBeenDrawnOn())

        // a note typed over it
        tap(annotation.findViewById(R.id.annotation_toolbar_text))
        annotation.findViewById<EditText>(R.id.animation_view_edit_text).setText("Check slide 3")

        // Share snapshot, taken from the save menu's sheet, starts a chooser.
        tap(sheetRow(annotation, annotation.getString(R.string.share_snapshot)))
        val chooser = shadowOf(annotation).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual share intent under EXTRA_INTENT.
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/jpeg", sent.type)
        assertTrue(sent.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM) != null)
        // The share carries the card's id under bCardId.
        assertEquals("2007", sent.getStringExtra("bCardId"))
        // The typed note sits on the canvas.
        assertTrue(texts(annotation.findViewById(R.id.annotation_view_canvas)).contains("Check slide 3"))

        // Saving to the gallery goes through the same sheet, which sheetRow opens again.
        tap(sheetRow(annotation, annotation.getString(R.string.menu_save_image_gallery)))
        // Runs the save's posted work before the toast is read.
        ShadowLooper.idleMainLooper()
        assertEquals(annotation.getString(R.string.save_annotation_successful), ShadowToast.getTextOfLatestToast())
        // Exactly one insert went to external images.
        val saved = shadowOf(annotation.contentResolver).insertStatements.single { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }.contentValues
        // The gallery copy is PNG, while the shared copy is JPEG.
        assertEquals("image/png", saved.getAsString(MediaStore.Images.Media.MIME_TYPE))
    }

    /** With a note selected, the pen takes up the empty canvas again, and a stroke draws on it. */
    @Test
    fun thePenAfterANoteDrawsOnTheEmptyCanvas() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        // Opens the annotation screen on its own, not fullscreen, with no document passed in.
        val annotation = Robolectric.buildActivity(AnnotationActivity::class.java,
            AnnotationActivity.newIntent(RuntimeEnvironment.getApplication(), fullscreen = false)).setup().visible().get()
        tap(annotation.findViewById(R.id.annotation_toolbar_text))
        tap(annotation.findViewById(R.id.annotation_toolbar_pen))
        val strokes = annotation.findViewById<ViewGroup>(R.id.free_form_drawing_base_container)
        val drawing = strokes.getChildAt(strokes.childCount - 1).findViewById<DrawingView>(R.id.annotation_view_drawing)
        stroke(annotation, drawing)
        assertTrue(drawing.hasBeenDrawnOn())
    }

    /** Down, across and up over a view, through the screen as a finger touches it. */
    private fun stroke(activity: Activity, view: View) {
        // Takes the view's position in the window, so events dispatched from the decor view land
        // on the view.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // The stroke starts a quarter of the way across and halfway down. For a view 400 wide at
        // left 0, it runs from x 100 through 200 to 300 and lifts there.
        val x = at[0] + view.width / 4f
        val y = at[1] + view.height / 2f
        // All four events share one down time, which makes them a single gesture.
        val down = SystemClock.uptimeMillis()
        // Dispatched through the decor view, so the window's normal touch routing picks the
        // target.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to view.width / 4f, MotionEvent.ACTION_MOVE to view.width / 2f,
            MotionEvent.ACTION_UP to view.width / 2f).forEach { (action, dx) ->
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + dx, y, 0))
        }
    }

    /** The save menu's sheet row with this text. */
    private fun sheetRow(annotation: AnnotationActivity, text: String): View {
        // Opens the save menu on every call, so each call works on a freshly opened sheet.
        shadowOf(annotation).clickMenuItem(R.id.menu_save)
        // Lets the sheet show before it is looked up.
        ShadowLooper.idleMainLooper()
        // The latest BottomSheet in the fragment list is the one just opened.
        val sheet = annotation.supportFragmentManager.fragments.filterIsInstance<BottomSheet>().last()
        // The sheet lives in its dialog's own window, so its rows are searched there and not in
        // the activity's window.
        return rowOf(withText(sheet.dialog!!.window!!.decorView, text)!!)
    }
}
