/*
 * Reads and writes widget options through the DAO of a WidgetOptionsDatabase named by the
 * palette's text4 provider. Unlike the search repository, both calls run on the caller's thread.
 */
package com.selsavan.taka.data.room.repository

import android.app.Application

import app.cache.naming.DbNameProvider
import app.chart.ChartJsonParser

import com.selsavan.taka.data.room.dao.WidgetOptionsDao
import com.selsavan.taka.data.room.db.WidgetOptionsDatabase
import com.selsavan.taka.data.room.entity.WidgetOptions

import javax.inject.Inject
import javax.inject.Named

class WidgetOptionsRepository(application: Application) {
    @Inject
    @Named("cache.widgetoptions.db")
    lateinit var providerDynamicName: DbNameProvider
    private val widgetOptionsDao: WidgetOptionsDao

    init {
        // This replaces any injected value. The cast throws if text4 is not a DbNameProvider.
        providerDynamicName = ChartJsonParser.getPalette().text4 as DbNameProvider
        widgetOptionsDao = WidgetOptionsDatabase.getDatabase(application, providerDynamicName).widgetOptionsDao()
    }

    fun getWidgetOptions(widgetId: Int): WidgetOptions? {
        return widgetOptionsDao.getWidgetOptions(widgetId)
    }

    /**
     * Calls insert directly with no coroutine, so the write runs synchronously on the calling
     * thread.
     */
    fun setWidgetOptions(widgetOptions: WidgetOptions) {
        widgetOptionsDao.insert(widgetOptions)
    }
}
