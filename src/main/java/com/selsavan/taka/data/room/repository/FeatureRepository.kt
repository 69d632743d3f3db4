/*
 * Stores features in a database opened in the constructor with a name provider. It keeps one
 * LiveData of all features, fetched once at construction. getFeature reads on the caller's thread,
 * while writes run on Dispatchers.IO. insertAll and insertOrUpdateAll return their Job so callers
 * can wait for the write to finish.
 */
package com.selsavan.taka.data.room.repository

import android.app.Application
import androidx.lifecycle.LiveData
import app.cache.naming.DbNameProvider
import app.chart.ChartJsonParser
import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.data.room.dao.FeatureDao
import com.selsavan.taka.data.room.db.FeatureDatabase
import com.selsavan.taka.data.room.entity.Feature
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class FeatureRepository (application: Application) {
    private val featureDao: FeatureDao
    val allFeatures: LiveData<List<Feature>>

    @Inject
    @Named("cache.feature.db")
    lateinit var providerDynamicName: DbNameProvider

    init {
        providerDynamicName =
            ChartJsonParser.getPalette().text3 as DbNameProvider
        val db =
            FeatureDatabase.getDatabase(application, providerDynamicName)
        featureDao = db.featureDao()
        // Fetched once here, so every observer shares this single LiveData.
        allFeatures = featureDao.getAllFeatures()
    }

    /**
     * Runs on the calling thread, unlike the writes, and returns null when no feature matches.
     */
    fun getFeature(featureName: String): Feature? {
        return featureDao.getFeature(featureName)
    }

    fun insert(feature: Feature) {
        CoroutineScope(Dispatchers.IO).launch {
            featureDao.insert(feature)
        }
    }

    fun insertAll(vararg features: Feature): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            featureDao.insertAll(*features)
        }
    }

    fun insertOrUpdateAll(vararg features: Feature): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            // Insert only those features that did not exist to be updated
            for (value in features) {
                // A return of 0 means no row was changed. For example, with two features of which
                // only one exists, one is updated and the other is inserted.
                if (featureDao.update(value) == 0) {
                    featureDao.insert(value)
                }
            }
        }
    }


    fun search(searchString: String): LiveData<List<Feature>> {
        // The % on each side makes this a substring match, e.g. "pay" matches "prepaid".
        return featureDao.search("%$searchString%")
    }
}
