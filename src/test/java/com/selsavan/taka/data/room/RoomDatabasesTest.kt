package com.selsavan.taka.data.room

import android.os.Looper
import androidx.lifecycle.LiveData
import app.cache.naming.DbNameProvider
import com.selsavan.taka.data.room.db.FeatureDatabase
import com.selsavan.taka.data.room.db.SearchDatabase
import com.selsavan.taka.data.room.entity.Feature
import com.selsavan.taka.data.room.entity.SavedSearch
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
    }

    /** Room refuses writes on the main thread; the app's repositories make them on a worker. */
    private fun offMain(block: () -> Unit) = thread { block() }.join()

    /** Room computes a LiveData on its query executor and posts it to the main thread. */
    private fun <T> LiveData<T>.await(): T {
        observeForever { }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { return it }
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
}
