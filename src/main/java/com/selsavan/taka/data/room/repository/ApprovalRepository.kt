/*
 * Opens ApprovalDatabase under a name provider taken from ChartJsonParser.getPalette() and keeps
 * its TemplateCategoryDao. That DAO is used to insert, observe and clear template categories.
 * Unlike AppStoreRepository, the writes here call the DAO directly on the caller's thread.
 */
package com.selsavan.taka.data.room.repository

import android.app.Application

import androidx.lifecycle.LiveData

import app.chart.ChartJsonParser

import com.selsavan.taka.data.room.dao.approval.TemplateCategoryDao
import com.selsavan.taka.data.room.db.ApprovalDatabase
import com.selsavan.taka.data.room.entity.approval.TemplateCategory

import app.cache.naming.DbNameProvider

import javax.inject.Inject
import javax.inject.Named

class ApprovalRepository(application: Application) {
    @Inject
    @Named("cache.approvals.room.db")
    lateinit var providerDynamicName: DbNameProvider
    private var templateCategoryDao: TemplateCategoryDao

    init {
        // This is set before getDatabase because it is passed in as the name argument.
        providerDynamicName = ChartJsonParser.getPalette().text1
        val db = ApprovalDatabase.getDatabase(application, providerDynamicName)
        templateCategoryDao = db.templateCategoryDao()
    }

    fun insertTemplateCategories(vararg categories: TemplateCategory) {
        // The spread operator passes each category to the DAO as a separate vararg element; with
        // no arguments, an empty array is passed.
        templateCategoryDao.insertAll(*categories)
    }

    val templateCategories: LiveData<List<TemplateCategory>>
        get() = templateCategoryDao.getAll()

    fun deleteTemplateCategories() {
        templateCategoryDao.deleteAll()
    }
}
