/*
 * Exercises the app's Room databases directly through their DAOs and through the repositories,
 * view model and services that write to them, with the backend rule answering network calls.
 * Writes go through offMain, because Room refuses them on the main thread. LiveData reads go
 * through await, which idles the main looper until a value passes a test. tearDown closes all
 * eight databases after every test so that none stays open into the next one.
 */
package com.selsavan.taka.data.room

import java.time.Duration
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import app.cache.naming.DbNameProvider
import com.selsavan.backend.BackendRule
import com.selsavan.domoutils.db.Customer2Database
import com.selsavan.domoutils.db.User2Database
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.activities.CardWidgetConfigureActivity
import com.selsavan.taka.activities.GlobalSearchActivity
import com.selsavan.taka.approvals.forgetTheLastTap
import com.selsavan.taka.data.room.db.AppStoreDatabase
import com.selsavan.taka.data.room.db.ApprovalDatabase
import com.selsavan.taka.data.room.db.DataFlowDatabase
import com.selsavan.taka.data.room.db.FeatureDatabase
import com.selsavan.taka.data.room.db.SearchDatabase
import com.selsavan.taka.data.room.db.WidgetOptionsDatabase
import com.selsavan.taka.data.room.entity.AppStoreCampaign
import com.selsavan.taka.data.room.entity.DataFlow
import com.selsavan.taka.data.room.entity.DataFlowExecution
import com.selsavan.taka.data.room.entity.Feature
import com.selsavan.taka.data.room.entity.SavedSearch
import com.selsavan.taka.data.room.entity.approval.TemplateCategory
import com.selsavan.taka.data.room.repository.AppStoreRepository
import com.selsavan.taka.data.room.repository.DataRepository
import com.selsavan.taka.data.room.repository.WidgetOptionsRepository
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.services.SignedIn
import com.selsavan.taka.viewmodels.ApprovalViewModel
import org.junit.After
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread

/** The Room databases keep what their DAOs are given, opened as the app opens them. */
@RunWith(RobolectricTestRunner::class)
class RoomDatabasesTest {
    private val context = RuntimeEnvironment.getApplication()

    @get:Rule
    val backend = BackendRule()

    /**
     * Builds a name provider whose file name is the account name plus the given file, so each test
     * picks its own database file.
     */
    private fun names(file: String) = object : DbNameProvider() {
        override fun buildDbFileName(accountName: String) = "$accountName-$file"
    }

    @After
    fun tearDown() {
        FeatureDatabase.closeDatabase()
        SearchDatabase.closeDatabase()
        DataFlowDatabase.closeDatabase()
        ApprovalDatabase.closeDatabase()
        AppStoreDatabase.closeDatabase()
        Customer2Database.closeDatabase()
        User2Database.closeDatabase()
        WidgetOptionsDatabase.closeDatabase()
    }

    /** Room refuses writes on the main thread; the app's repositories make them on a worker. */
    private fun offMain(block: () -> Unit) = thread { block() }.join()

    /** Room computes a LiveData on its query executor and posts it to the main thread. */
    private fun <T> LiveData<T>.await(until: (T) -> Boolean = { true }): T {
        // The empty observer keeps the LiveData active so that Room computes and posts its value.
        observeForever { }
        // Runs up to 200 rounds of 10 ms, about two seconds, running posted main-looper work
        // before each check.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.takeIf(until)?.let { return it }
            Thread.sleep(10)
        }
        // Reached only when no value passed the test within those rounds.
        error("no value")
    }

    @Test
    fun theFeatureDaoKeepsOneRowAFeature() {
        val features = FeatureDatabase.getDatabase(context, names("features.db")).featureDao()
        // Inserting buzz again replaces its row instead of failing on the duplicate id, as the
        // getFeature check shows.
        features.insertAll(Feature("buzz", label = "Buzz", enabled = true), Feature("approvals", enabled = true))
        features.insert(Feature("buzz", label = "Buzz", enabled = false))
        assertEquals(Feature("buzz", label = "Buzz", enabled = false), features.getFeature("buzz"))
        // update returns the count of rows changed: 1 for the stored approvals row.
        assertEquals(1, features.update(Feature("approvals", enabled = false, purchased = true)))
        assertEquals(true, features.getFeature("approvals")!!.purchased)
        features.deleteAllFeatures()
        assertNull(features.getFeature("buzz"))
    }

    @Test
    fun savedSearchesAreReadAndClearedByTheEntitiesTheySearch() {
        val searches = SearchDatabase.getDatabase(context, names("search.db")).savedSearchDao()
        offMain {
            // Search 1 is stored and then rewritten under the name "Q4 cards".
            searches.insertAllSavedSearches(SavedSearch("1", name = "Q3 cards", entities = "[\"CARD\"]"),
                SavedSearch("2", name = "Sales people", entities = "[\"PERSON\"]"))
            searches.insertSavedSearch(SavedSearch("1", name = "Q4 cards", entities = "[\"CARD\"]"))
        }
        // The entity filter is a LIKE pattern over the entities JSON, so %CARD% matches ["CARD"].
        // Only the renamed search 1 comes back.
        assertEquals(listOf("Q4 cards"), searches.getAllSavedSearchesWithEntityLike("%CARD%").await().map { it.name })
        // Deleting with the same pattern leaves only search 2.
        offMain { searches.deleteAllSavedSearchesWithEntityLike("%CARD%") }
        assertEquals(listOf("2"), searches.getAllSavedSearches().await().map { it.id })
    }

    /** The pushes of a run, as the app hands them to the repository, move the dataflow that reads the dataset. */
    @Test
    fun aDataflowFollowsItsExecutionsPushedState() {
        val repository = DataRepository(context)
        // Each flow names its input dataset in JSON; ds:9 belongs only to flow:1.
        repository.insertAllDataFlows(DataFlow("flow:1", name = "Nightly", inputDatasetsJson = "[{\"id\":\"ds:9\"}]"),
            DataFlow("flow:2", name = "Hourly", inputDatasetsJson = "[{\"id\":\"ds:3\"}]"))
        // Waits until flow:1 can be read back before its execution is inserted.
        repository.getDataFlow("flow:1").await()
        repository.insertDataFlowExecution(DataFlowExecution("run:5", onboardFlowId = "flow:1", state = "RUNNING"))
        // Looked up by input dataset ds:9, flow:1 takes RUNNING with run:5 as its last execution
        // and no run date yet.
        val running = repository.getSingleDataFlowWithDataSetAsInput("ds:9").await { it.status == "RUNNING" }
        assertEquals("run:5" to null, running.lastExecutionId to running.lastRunDate)

        // After this update, the flow reads SUCCESS with a run date set, and execution run:5 reads
        // SUCCESS too.
        repository.updateDataFlowExecution("flow:1", "SUCCESS", "run:5", true)
        val done = repository.getDataFlow("flow:1").await { it.status == "SUCCESS" && it.lastRunDate != null }
        assertEquals("Nightly", done.name)
        assertEquals("SUCCESS", repository.getDataFlowExecution("run:5").await { it.state == "SUCCESS" }.state)
    }

    /** The approval screens' category filter: the instance's categories replace what was kept, sorted by name. */
    @Test
    fun templateCategoriesLoadedFromTheInstanceReplaceTheKeptOnes() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val approvals = ApprovalViewModel(context)
        // A stale category 99 is stored first, so the wait below only ends once the instance's
        // load has replaced it.
        offMain { approvals.repository.insertTemplateCategories(TemplateCategory("99", "Retired")) }
        approvals.requestTemplateCategories()
        val kept = approvals.getTemplateCategories().await { it.none { c -> c.id == "99" } }
        // The kept categories are sorted by name: Purchasing before Travel.
        assertEquals(listOf("Purchasing", "Travel"), kept.map { it.name })
    }

    /** The app store's campaign as the server sends it: known sections only, each listing its items in order. */
    @Test
    fun anAppStoreCampaignKeepsItsKnownSectionsAndTheirItems() {
        // The Featured section holds an app linked into connectors, a video and a plain app; the
        // banner section is the one expected to be dropped.
        val campaign = DomoApplication.getDefaultGson().fromJson("""{"campaignId": "spring", "campaignTitle": "Spring", "layouts": [
            {"type": "carousel", "title": "Featured", "content": [
                {"id": "a1", "title": "Sales kit", "link": "/appstore/connectors/salesforce", "appType": "app"},
                {"id": "a2", "title": "Intro", "type": "video", "link": "https://example.com/v"},
                {"id": "a3", "title": "Budget app", "appType": "app"}]},
            {"type": "banner", "title": "Ad", "content": [{"id": "a4", "title": "Ad"}]}]}""", AppStoreCampaign::class.java)
        val store = AppStoreRepository(context)
        store.insertCampaign(campaign)

        // A single campaign is kept, and Featured is its only section.
        val kept = store.campaign.await { it.isNotEmpty() }.single()
        assertEquals("Spring" to listOf("Featured"), kept.campaign.title to kept.sections.map { it.title })
        val items = store.getItemsInSection("Featured").await { it.size == 3 }
        // Each item's appType is derived: a1, an app linked into connectors, becomes connector;
        // a2, typed video, becomes link; a3 stays app.
        assertEquals(listOf("a1" to "connector", "a2" to "link", "a3" to "app"), items.map { it.id to it.appType })
    }

    /** The customer and people databases of the shared library open under their names with a table for each entity. */
    @Test
    fun theCustomerAndPeopleDatabasesOpenWithTheirEntitiesTables() {
        // Reads the table names ending in 2 straight from sqlite_master, in name order.
        fun tables(db: androidx.room.RoomDatabase) = db.openHelper.readableDatabase
            .query("SELECT name FROM sqlite_master WHERE type='table' AND name LIKE '%2' ORDER BY name").use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
            }
        // Each database is opened under the account name followed by the library's DB_NAME.
        assertEquals(listOf("customer_state2", "customer_trial2"),
            tables(Customer2Database.getDatabase(context, "ada" + Customer2Database.DB_NAME)))
        assertEquals(listOf("following2", "group2", "group_members2", "group_owners2", "recent_users2", "team2", "user2"),
            tables(User2Database.getDatabase(context, "ada" + User2Database.DB_NAME)))
    }

    /** A card widget is set up on its configuration screen: the card the user picks there is kept for that widget. */
    @Test
    fun aCardWidgetKeepsTheCardPickedOnItsConfigurationScreen() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        // The global search intent is redirected to the widget configuration screen and carries
        // widget id 7.
        val intent = GlobalSearchActivity.newIntent(context, showRecents = false)
            .setClass(context, CardWidgetConfigureActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)
        val screen = Robolectric.buildActivity(CardWidgetConfigureActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the screen sets up its search bar 200 ms after it opens (GlobalSearchFragment); the user types after that
        // Searches depth-first for the first TextView showing the card's title.
        fun titled(view: View): View? = when {
            view is TextView && view.text.toString() == "Revenue by region" -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { titled(view.getChildAt(it)) }
            else -> null
        }
        SignedIn.until { titled(screen.window.decorView) != null }
        forgetTheLastTap()
        // Walks up from the title to the first ancestor with a click listener and clicks it.
        generateSequence(titled(screen.window.decorView)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

        val widgets = WidgetOptionsRepository(context)
        // Polls off the main thread until options for widget 7 are stored.
        SignedIn.until { SignedIn.offMain { widgets.getWidgetOptions(7) } != null }
        val account = DomoApplication.getApplicationComponent().authManager.account!!.name
        // Widget 7 keeps card 2001 and the signed-in account's name.
        assertEquals("2001" to account, SignedIn.offMain { widgets.getWidgetOptions(7)!!.let { it.cardId to it.accountName } })
        // The screen finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    /** The instance's features are kept in the feature database: with the memory cache dropped a flag reads from there, and a local override is kept too. */
    @Test
    fun featuresLoadedFromTheInstanceAreReadBackFromTheDatabase() {
        // Clearing first means no flag carried over from an earlier test is answered from memory.
        FeatureService.clearFeatureCache()
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val service = DomoApplication.getApplicationComponent().featureService
        val loaded = AtomicBoolean()
        // The completion callback sets loaded; both flags are passed as given.
        service.loadFeatures(false, true) { loaded.set(true) }
        SignedIn.until { loaded.get() }

        FeatureService.clearFeatureCache()
        // With the memory cache dropped, both flags still read true, so they come from the
        // database.
        assertEquals(true to true, FeatureService.isApprovalsEnabled() to FeatureService.isBuzzEnabled())
        // The local override of approvalcenter should turn isApprovalsEnabled false. The poll
        // below clears the cache on every read so that each read goes back to the database.
        service.updateFeatureLocallyEnabled("approvalcenter", false)
        FeatureService.clearFeatureCache()
        SignedIn.until { !FeatureService.isApprovalsEnabled().also { FeatureService.clearFeatureCache() } }
    }
}
