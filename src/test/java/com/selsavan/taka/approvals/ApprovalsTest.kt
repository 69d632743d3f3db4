package com.selsavan.taka.approvals

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.selsavan.backend.BackendRule
import com.selsavan.taka.R
import com.selsavan.taka.activities.ApprovalActionActivity
import com.selsavan.taka.activities.CertificationTemplateActivity
import com.selsavan.taka.activities.CreateApprovalRequestActivity
import com.selsavan.taka.activities.HomeActivity
import com.selsavan.taka.activities.TemplateSelectionActivity
import com.selsavan.taka.model.contracts.ApprovalNetworkCallStatus
import com.selsavan.taka.model.contracts.ApprovalNetworkCallStatusRecord
import com.selsavan.taka.services.ApprovalService
import com.selsavan.taka.views.ApprovalNetworkStatusBar
import com.selsavan.taka.services.SignedIn
import org.robolectric.shadows.ShadowDialog
import androidx.recyclerview.widget.RecyclerView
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
import java.time.Duration

/** Approvals against the backend stand-in, signed in as Ada (the seed's requests 9501 and 9502 wait on her). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp") // a tall screen shows a whole list or form without scrolling
class ApprovalsTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * A getter, so the current application is looked up on every use.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun freshTaps() = forgetTheLastTap()

    /** The approvals home, as the drawer's Approvals opens it, once its tiles show. */
    private fun approvalsHome(): HomeActivity {
        // setup() runs the lifecycle to resumed and visible() attaches the window, so views are
        // laid out and isShown can be true.
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            HomeActivity.newIntent(app, destinationId = R.id.root_approval_navigation)).setup().visible().get()
        // The Your stats tile text is used as the sign that the approvals home has drawn its
        // tiles.
        SignedIn.until { withText(home.window.decorView, home.getString(R.string.your_stats)) != null }
        return home
    }

    /** Taps a tile of the approvals home and waits for its screen to show [shown]. */
    private fun openTile(home: HomeActivity, tile: String, vararg shown: String) {
        val screen = home.window.decorView
        SignedIn.until { withText(screen, tile) != null }
        // The row holding the tile's text is tapped, not the text view itself.
        tap(rowOf(withText(screen, tile)!!))
        // With no texts given, all() over an empty array is true, so the call returns right after
        // the tap.
        SignedIn.until { shown.all { withText(screen, it) != null } }
    }

    /** A list's row (the recycler's child) that shows [text]. */
    private fun listRow(view: View): View = if (view.parent is RecyclerView) view else listRow(view.parent as View)

    private fun approval(id: String) = backend.state().getAsJsonArray("approvals").map { it.asJsonObject }.first { it.get("id").asString == id }

    /** The input of the template field whose label starts with [name]. */
    private fun input(list: ViewGroup, name: String): EditText = (0 until list.childCount).map { list.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.fieldName)?.text?.startsWith(name) == true }.findViewById(R.id.inputText)

    @Test
    fun fromHomeTheRequestsWaitingOnYouListAndOneIsApprovedFromItsRow() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val home = approvalsHome()
        val screen = home.window.decorView
        // 9502's first field is its amount, which is its title
        openTile(home, home.getString(R.string.approvals_waiting_on_you), "Travel budget Q2", "$1,200.00")
        // 9503 is Ada's own request, so it must not be among those waiting on her.
        assertTrue(withText(screen, "Team offsite") == null)

        // Taps the Approve button inside the amount's row. The row itself is not tapped.
        tap(withText(listRow(withText(screen, "$1,200.00")!!), home.getString(R.string.approve_individual_approval))!!)
        // Only the first link of 9502's approver chain is Ada's. The next check shows the link
        // after her is still waiting.
        SignedIn.until { approval("9502").getAsJsonArray("chain")[0].asJsonObject.get("status").asString == "APPROVED" }
        SignedIn.until { withText(screen, "$1,200.00") == null }
        assertEquals("PENDING", approval("9502").getAsJsonArray("chain")[1].asJsonObject.get("status").asString)
    }

    @Test
    fun aRequestSentWithNoFieldsIsListedWithTheOthersWaitingOnYou() {
        // Ben sends Ada a travel request with no fields
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        // In a raw string, ${'$'} puts a literal dollar sign into the GraphQL variables, because $
        // would otherwise start a Kotlin template.
        val sent = backend.actAs("ben@acme.example", "POST", "/api/synapse/approval/graphql",
            """{"query":"mutation submit(${'$'}values: ApprovalInput!){submitRequest(values: ${'$'}values){id}}",
               "variables":{"values":{"templateId":"402","title":"Lisbon offsite","fields":[],
               "approvers":[{"type":"PERSON","approverId":"1001"}]}}}""")
        // The reply starts with its status code. The whole reply is the failure message.
        assertTrue(sent, sent.startsWith("200 "))
        val home = approvalsHome()
        // The new request must show beside 9502, whose amount is $1,200.00.
        openTile(home, home.getString(R.string.approvals_waiting_on_you), "Lisbon offsite", "$1,200.00")
    }

    @Test
    fun theActivityTileShowsWhatWasDoneOnTheRequests() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val home = approvalsHome()
        openTile(home, home.getString(R.string.activity), "Conference tickets", "Office chairs")
    }

    @Test
    fun yourRequestsTileListsWhatYouSubmitted() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val home = approvalsHome()
        // 9503, Team offsite: its amount is its title
        openTile(home, home.getString(R.string.approval_tile_submitted), "$3,000.00")
        // Travel budget Q2 is not Ada's submission, so her own requests leave it out.
        assertTrue(withText(home.window.decorView, "Travel budget Q2") == null)
    }

    @Test
    fun yourStatsCountWhatEachApproverDid() {
        // Ben approves Ada's team offsite meanwhile
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val approved = backend.actAs("ben@acme.example", "POST", "/api/synapse/approval/graphql",
            """{"query":"mutation a(${'$'}approvalId: ID!){approveApproval(approvalId: ${'$'}approvalId){id}}","variables":{"approvalId":"9503"}}""")
        assertTrue(approved, approved.startsWith("200"))
        val home = approvalsHome()
        // the stats tile goes last once the server's pages are in: tapped before, its place is another tile's
        SignedIn.until { withText(home.window.decorView, home.getString(R.string.approval_tile_completed_submitter)) != null }
        // The stats screen counts as open once its total-requests-approved label shows.
        openTile(home, home.getString(R.string.your_stats), home.getString(R.string.total_requests_approved))
        // Ben, who approved 9503 above, must appear among the approvers counted.
        SignedIn.until { texts(home.window.decorView).contains("Ben Ortiz") }
    }

    @Test
    fun fromHomeARequestIsDelegatedFromItsRowToThePersonPicked() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val home = approvalsHome()
        val screen = home.window.decorView
        openTile(home, home.getString(R.string.approvals_waiting_on_you), "Travel budget Q2")
        tap(withText(listRow(withText(screen, "Travel budget Q2")!!), home.getString(R.string.menu_delegate))!!)
        // The delegation form opens inside home's navigation, so its submit button is looked up on
        // home.
        SignedIn.until { home.findViewById<View>(R.id.approvalActionSubmitButton)?.isShown == true }
        val submit = home.findViewById<View>(R.id.approvalActionSubmitButton)
        tap(submit)
        // No person has been picked yet, so the first link of 9501 must still be PENDING.
        assertEquals("PENDING", approval("9501").getAsJsonArray("chain")[0].asJsonObject.get("status").asString)

        // the person search answers with the one picked: Cleo
        tap(home.findViewById(R.id.personPicker))
        // The picker's search is only recorded by Robolectric. The test answers it as if person
        // 1003 had been chosen.
        val search = shadowOf(home).nextStartedActivityForResult
        shadowOf(home).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("selected_user_id", "1003"))
        tap(submit)
        // Delegating adds a link, so the test waits until 9501's chain holds two.
        SignedIn.until { approval("9501").getAsJsonArray("chain").size() == 2 }
        val chain = approval("9501").getAsJsonArray("chain").map { it.asJsonObject }
        assertEquals("DELEGATED", chain[0].get("status").asString)
        assertEquals("1003", chain[1].get("approverId").asString)
        assertEquals("PENDING", chain[1].get("status").asString)
    }

    @Test
    fun fromHomeARequestIsSentBackFromItsRowToItsSubmitter() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val home = approvalsHome()
        val screen = home.window.decorView
        openTile(home, home.getString(R.string.approvals_waiting_on_you), "Travel budget Q2")
        tap(withText(listRow(withText(screen, "Travel budget Q2")!!), home.getString(R.string.send_back_request))!!)
        // the confirmation opens in home's navigation, or as its own screen
        val action = generateSequence { shadowOf(home).nextStartedActivityForResult?.intent }
            .firstOrNull { it.component?.className == ApprovalActionActivity::class.java.name }
            ?.let { Robolectric.buildActivity(ApprovalActionActivity::class.java, it).setup().visible().get() } ?: home
        SignedIn.until { action.findViewById<View>(R.id.approvalActionSubmitButton)?.isShown == true }
        action.findViewById<EditText>(R.id.approvalActionExplanationNote).setText("Add the hotel")
        tap(action.findViewById(R.id.approvalActionSubmitButton))
        // Sending back changes the request's own status, not a chain link's.
        SignedIn.until { approval("9501").get("status").asString == "SENTBACK" }
        // The note is kept on the last history entry.
        assertEquals("Add the hotel", approval("9501").getAsJsonArray("history").last().asJsonObject.get("comment").asString)
    }

    @Test
    fun fromHomesPlusButtonANewRequestFromATemplateIsRefusedWithoutItsRequiredFieldAndSentWithIt() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val home = approvalsHome()
        tap(home.findViewById(R.id.plusApprovalsButton))
        // The plus button starts template selection, which is built here from the recorded intent.
        val selection = Robolectric.buildActivity(TemplateSelectionActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()
        SignedIn.until { withText(selection.window.decorView, "Travel request") != null }
        tap(rowOf(withText(selection.window.decorView, "Travel request")!!))

        val form = Robolectric.buildActivity(CreateApprovalRequestActivity::class.java, shadowOf(selection).nextStartedActivityForResult.intent).setup().visible().get()
        val list = form.findViewById<ViewGroup>(R.id.approvalTemplateSectionsList)
        SignedIn.until { texts(list).any { it.startsWith("Destination") } }
        input(list, "Amount").setText("800")
        shadowOf(form).clickMenuItem(R.id.menu_save)
        // With only Amount filled, saving marks the empty Destination field as required.
        SignedIn.until { texts(list).contains(form.getString(R.string.required_field)) }
        assertEquals(4, backend.state().getAsJsonArray("approvals").size())

        input(list, "Destination").setText("Lisbon")
        shadowOf(form).clickMenuItem(R.id.menu_save)
        // The form finishes once the request has gone through.
        SignedIn.until { form.isFinishing }
        // The new request is appended, so it is the last one.
        val sent = backend.state().getAsJsonArray("approvals").last().asJsonObject
        assertEquals("Travel request", sent.get("title").asString)
        assertEquals("1001", sent.get("submitterId").asString)
        assertEquals("Lisbon", sent.getAsJsonArray("fields")[0].asJsonObject.get("data").asString)
    }

    @Test
    fun fromTheCertificationCentreACardAskedForIsCertifiedThroughItsForm() {
        // Ben asks for Ada's card to be certified
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        SignedIn.loadFeaturesAndAuthorities()
        // Ben asks for card 2001 to be certified, which puts it on Ada's waiting list.
        val asked = backend.actAs("ben@acme.example", "POST", "/api/synapse/approval/graphql",
            """{"query":"mutation c(${'$'}entityType: CertifyType!, ${'$'}entityId: ID!){submitCertificationRequest(type: ${'$'}entityType, id: ${'$'}entityId)}","variables":{"entityType":"CARD","entityId":"2001"}}""")
        assertTrue(asked, asked.startsWith("200"))
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            HomeActivity.newIntent(app, destinationId = R.id.certificationCenterFragment)).setup().visible().get()
        val screen = home.window.decorView
        // Waits only for the container to exist before tapping it.
        SignedIn.until { home.findViewById<View>(R.id.waitingOnYouContainer) != null }
        tap(home.findViewById(R.id.waitingOnYouContainer))
        SignedIn.until { withText(screen, "Revenue by region") != null }
        // Start is tapped inside the card's row.
        tap(withText(listRow(withText(screen, "Revenue by region")!!), home.getString(R.string.start))!!)

        val forms = Robolectric.buildActivity(CertificationTemplateActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup().visible().get()
        val templates = forms.findViewById<ViewGroup>(R.id.approvalHistoryList)
        SignedIn.until { withText(templates, "Card certification") != null }
        tap(rowOf(withText(templates, "Card certification")!!))
        // Pulls recorded result-launches until one targets the request form. The sequence ends at
        // null, and first() throws if none matches.
        val started = generateSequence { shadowOf(forms).nextStartedActivityForResult?.intent }
            .first { it.component?.className == CreateApprovalRequestActivity::class.java.name }
        val form = Robolectric.buildActivity(CreateApprovalRequestActivity::class.java, started).setup().visible().get()
        val list = form.findViewById<ViewGroup>(R.id.approvalTemplateSectionsList)
        SignedIn.until { withText(list, form.getString(R.string.certify)) != null }
        // Tapping Certify on the form sends it.
        tap(withText(list, form.getString(R.string.certify))!!)
        SignedIn.until { form.isFinishing }
        val card = backend.state().getAsJsonArray("cards").map { it.asJsonObject }.first { it.get("id").asString == "2001" }
        assertEquals("CERTIFIED", card.get("certifiedState").asString)
    }

    /** A request's details, once loaded, are no longer covered by the loading placeholder. */
    @Test
    fun fromHomeARequestsDetailsShowOnceLoaded() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val home = approvalsHome()
        val screen = home.window.decorView
        openTile(home, home.getString(R.string.approvals_waiting_on_you), "Travel budget Q2")
        tap(rowOf(withText(screen, "Travel budget Q2")!!))
        SignedIn.until { texts(screen).contains("Chicago") }
        var details: View = withText(screen, "Chicago")!!
        // Climbs from the Chicago text to the bottom sheet that holds the details.
        while (details.id != R.id.bottom_sheet) details = details.parent as View
        // The sheet's loading container must be hidden once the details have loaded.
        SignedIn.until { !details.findViewById<View>(R.id.detailsLoadingContainer).isShown }
    }

    @Test
    fun fromHomeADenialFromARequestsDetailsNeedsACommentWhichTheServerKeeps() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val home = approvalsHome()
        val screen = home.window.decorView
        openTile(home, home.getString(R.string.approvals_waiting_on_you), "Travel budget Q2")
        tap(rowOf(withText(screen, "Travel budget Q2")!!))
        // its details: the fields, who submitted it
        SignedIn.until { texts(screen).containsAll(listOf("Chicago", "Submitted by Ben Ortiz")) }
        // the details' more button offers Deny
        tap(home.findViewById<View>(R.id.approvalToolbar).findViewById(R.id.menu))
        // Polls the latest dialog until it shows Deny.
        SignedIn.until { ShadowDialog.getLatestDialog()?.let { withText(it.window!!.decorView, home.getString(R.string.deny)) } != null }
        tap(rowOf(withText(ShadowDialog.getLatestDialog().window!!.decorView, home.getString(R.string.deny))!!))

        // the comment screen opens once the details' action has run (home has no navigation host of that id, so it is its own screen)
        SignedIn.until { shadowOf(home).peekNextStartedActivityForResult()?.intent?.component?.className == ApprovalActionActivity::class.java.name }
        val action = Robolectric.buildActivity(ApprovalActionActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup().visible().get()
        val submit = action.findViewById<View>(R.id.approvalActionSubmitButton)
        // The first submit has an empty note.
        tap(submit)
        // The empty note shows an error instead of sending, and 9501 stays PENDING.
        assertEquals(View.VISIBLE, action.findViewById<View>(R.id.errorReason).visibility)
        assertEquals("PENDING", approval("9501").get("status").asString)

        action.findViewById<EditText>(R.id.approvalActionExplanationNote).setText("Over the travel budget")
        tap(submit)
        SignedIn.until { action.isFinishing }
        // Once the denial is sent, the screen finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(action).resultCode)
        val denied = approval("9501")
        assertEquals("DENIED", denied.get("status").asString)
        // The comment is kept as the last history entry.
        assertEquals("Over the travel budget", denied.getAsJsonArray("history").last().asJsonObject.get("comment").asString)
    }

    /** The home's status bar says Updating while the home's call runs; taken off the screen and put back, it tracks the
     *  call again and says so again, raised as before. */
    @Test
    fun theStatusBarPutBackOnTheScreenRaisesItsMessageAgain() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val home = approvalsHome()
        SignedIn.untilStoresDone()
        val bar = home.findViewById<ApprovalNetworkStatusBar>(R.id.networkStatusBar)
        val message = bar.findViewById<TextView>(R.id.message)
        // The height the bar must have while it shows its message.
        val raised = home.resources.getDimensionPixelSize(R.dimen.approval_network_status_bar_height)
        fun saysUpdating(): Boolean {
            // Advances the main looper by 100 ms so the bar's pending animations can run before it
            // is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Updating counts only as text, full alpha and the raised height together.
            return message.text.toString() == home.getString(R.string.updating) && message.alpha == 1f && bar.layoutParams.height == raised
        }
        // once the home's own call has ended, it starts again, as a refresh does
        val call = ApprovalService.getRequestIdApprovalHome()
        // Waits until exactly one stored row for that call id is no longer in progress.
        SignedIn.until { app.contentResolver.query(ApprovalNetworkCallStatus.CONTENT_URI, null, "id=? AND inProgress=0", arrayOf(call), null)!!.use { it.count == 1 } }
        // Marking the row in progress stands for the call starting again. The bar must then say
        // Updating.
        app.contentResolver.update(ApprovalNetworkCallStatus.CONTENT_URI,
            ApprovalNetworkCallStatusRecord.contentValuesBuilder().inProgress(true).build(), "id=?", arrayOf(call))
        SignedIn.until { saysUpdating() }

        val parent = bar.parent as ViewGroup
        val at = parent.indexOfChild(bar)
        // Removing the bar and adding it back at the same index detaches and reattaches it without
        // moving it.
        parent.removeView(bar)
        parent.addView(bar, at)
        // The call is tracked again after reattaching, and the bar must raise its message again.
        bar.trackNetworkCall(call)
        SignedIn.until { saysUpdating() }
    }
}
