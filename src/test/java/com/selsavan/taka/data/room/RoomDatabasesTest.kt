package com.selsavan.taka.data.room

import app.cache.naming.DbNameProvider
import com.selsavan.taka.data.room.db.FeatureDatabase
import com.selsavan.taka.data.room.entity.Feature
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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
}
