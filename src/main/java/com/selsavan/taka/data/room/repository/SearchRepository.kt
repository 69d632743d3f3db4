/*
 * Serves saved searches from a SearchDatabase opened under a name provider taken from
 * ChartJsonParser's palette. Reads return the DAO's LiveData directly. Each write runs in a new
 * coroutine scope on Dispatchers.IO and returns before the database work finishes. Entity-type
 * methods match by substring rather than equality.
 */
package com.selsavan.taka.data.room.repository

import android.app.Application

import androidx.lifecycle.LiveData

import app.cache.naming.DbNameProvider
import app.chart.ChartJsonParser

import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.data.room.dao.SavedSearchDao
import com.selsavan.taka.data.room.db.SearchDatabase
import com.selsavan.taka.data.room.entity.SavedSearch

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class SearchRepository(application: Application) {
    @Inject
    @Named("cache.search.db")
    lateinit var providerDynamicName: DbNameProvider
    private val savedSearchDao: SavedSearchDao

    init {
        // This replaces any injected value. The cast throws ClassCastException if text14 is not a
        // DbNameProvider, and it must run before the DAO line below uses the provider.
        providerDynamicName = ChartJsonParser.getPalette().text14 as DbNameProvider
        savedSearchDao = SearchDatabase.getDatabase(application, providerDynamicName).savedSearchDao()
    }

    fun getSavedSearch(searchId: String): LiveData<SavedSearch> {
        return savedSearchDao.getSavedSearch(searchId)
    }

    fun getAllSavedSearches(): LiveData<List<SavedSearch>> {
        return savedSearchDao.getAllSavedSearches()
    }

    fun getAllSavedSearchesWithEntityType(entityType: String): LiveData<List<SavedSearch>> {
        // For "user" the pattern is "%user%", so types such as "superuser" also match.
        val dotStarEntityType = "%$entityType%"
        return savedSearchDao.getAllSavedSearchesWithEntityLike(dotStarEntityType)
    }

    fun insertAllSavedSearches(vararg savedSearches: SavedSearch) {
        // No Job is kept, so callers cannot tell when the insert is done, and separate write calls
        // may finish in any order.
        CoroutineScope(Dispatchers.IO).launch {
            savedSearchDao.insertAllSavedSearches(*savedSearches)
        }
    }

    fun insertSavedSearch(savedSearch: SavedSearch) {
        CoroutineScope(Dispatchers.IO).launch {
            savedSearchDao.insertSavedSearch(savedSearch)
        }
    }

    fun deleteAllSavedSearches() {
        CoroutineScope(Dispatchers.IO).launch {
            savedSearchDao.deleteAllSavedSearches()
        }
    }

    fun deleteAllSavedSearchesWithEntityType(entityType: String) {
        val dotStarEntityType = "%$entityType%"
        CoroutineScope(Dispatchers.IO).launch {
            savedSearchDao.deleteAllSavedSearchesWithEntityLike(dotStarEntityType)
        }
    }

    fun deleteAndInsertSavedSearches(entityTypes: Array<String>, vararg savedSearches: SavedSearch) {
        // The deletes finish before the insert in this one coroutine, so they cannot remove the
        // new rows even when their types match. An empty entityTypes array only inserts.
        CoroutineScope(Dispatchers.IO).launch {
            for (entityType in entityTypes) {
                val dotStarEntityType = "%$entityType%"
                savedSearchDao.deleteAllSavedSearchesWithEntityLike(dotStarEntityType)
            }
            savedSearchDao.insertAllSavedSearches(*savedSearches)
        }
    }
}
