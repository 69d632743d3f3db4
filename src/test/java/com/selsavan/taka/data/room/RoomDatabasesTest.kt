package com.selsavan.taka.data.room

import android.os.Looper
import androidx.lifecycle.LiveData
import app.cache.naming.DbNameProvider
import com.selsavan.taka.data.room.db.DataFlowDatabase
import com.selsavan.taka.data.room.db.FeatureDatabase
import com.selsavan.taka.data.room.db.SearchDatabase
import com.selsavan.taka.data.room.entity.DataFlow
import com.selsavan.taka.data.room.entity.DataFlowExecution
import com.selsavan.taka.data.room.entity.Feature
import com.selsavan.taka.data.room.entity.SavedSearch
import com.selsavan.taka.data.room.repository.DataRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

/** The Room databases keep what their DAOs are given, opened as the app opens them. */
@RunWith(RobolectricTestRunner::class)
class RoomDatabasesTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun names(file: String) = object : DbNameProvider() {
        override fun buildDbFileName(accountName: String) = "$accountName-$file"
    }

    @After
    fun tearDown() {
        FeatureDatabase.closeDatabase()
        SearchDatabase.closeDatabase()
        DataFlowDatabase.closeDatabase()
    }

    /** Room refuses writes on the main thread; the app's repositories make them on a worker. */
    private fun offMain(block: () -> Unit) = thread { block() }.join()

    /** Room computes a LiveData on its query executor and posts it to the main thread. */
    private fun <T> LiveData<T>.await(until: (T) -> Boolean = { true }): T {
        observeForever { }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.takeIf(until)?.let { return it }
            Thread.sleep(10)
        }
        error("no value")
    }

    @Test
    fun theFeatureDaoKeepsOneRowAFeature() {
        val features = FeatureDatabase.getDatabase(context, names("features.db")).featureDao()
        features.insertAll(Feature("buzz", label = "Buzz", enabled = true), Feature("approvals", enabled = true))
        features.insert(Feature("buzz", label = "Buzz", enabled = false))
        assertEquals(Feature("buzz", label = "Buzz", enabled = false), features.getFeature("buzz"))
        assertEquals(1, features.update(Feature("approvals", enabled = false, purchased = true)))
        assertEquals(true, features.getFeature("approvals")!!.purchased)
        features.deleteAllFeatures()
        assertNull(features.getFeature("buzz"))
    }

    @Test
    fun savedSearchesAreReadAndClearedByTheEntitiesTheySearch() {
        val searches = SearchDatabase.getDatabase(context, names("search.db")).savedSearchDao()
        offMain {
            searches.insertAllSavedSearches(SavedSearch("1", name = "Q3 cards", entities = "[\"CARD\"]"),
                SavedSearch("2", name = "Sales people", entities = "[\"PERSON\"]"))
            searches.insertSavedSearch(SavedSearch("1", name = "Q4 cards", entities = "[\"CARD\"]"))
        }
        assertEquals(listOf("Q4 cards"), searches.getAllSavedSearchesWithEntityLike("%CARD%").await().map { it.name })
        offMain { searches.deleteAllSavedSearchesWithEntityLike("%CARD%") }
        assertEquals(listOf("2"), searches.getAllSavedSearches().await().map { it.id })
    }

    /** The pushes of a run, as the app hands them to the repository, move the dataflow that reads the dataset. */
    @Test
    fun aDataflowFollowsItsExecutionsPushedState() {
        val repository = DataRepository(context)
        repository.insertAllDataFlows(DataFlow("flow:1", name = "Nightly", inputDatasetsJson = "[{\"id\":\"ds:9\"}]"),
            DataFlow("flow:2", name = "Hourly", inputDatasetsJson = "[{\"id\":\"ds:3\"}]"))
        repository.getDataFlow("flow:1").await()
        repository.insertDataFlowExecution(DataFlowExecution("run:5", onboardFlowId = "flow:1", state = "RUNNING"))
        val running = repository.getSingleDataFlowWithDataSetAsInput("ds:9").await { it.status == "RUNNING" }
        assertEquals("run:5" to null, running.lastExecutionId to running.lastRunDate)

        repository.updateDataFlowExecution("flow:1", "SUCCESS", "run:5", true)
        val done = repository.getDataFlow("flow:1").await { it.status == "SUCCESS" && it.lastRunDate != null }
        assertEquals("Nightly", done.name)
        assertEquals("SUCCESS", repository.getDataFlowExecution("run:5").await { it.state == "SUCCESS" }.state)
    }
}
