/*
 * Wraps AppStoreDao for the app store cache. The constructor resolves a name provider, opens
 * AppStoreDatabase with it and keeps the DAO. Every method and property after that forwards to
 * this one DAO, and no other state is shared. Reads hand back the DAO's LiveData unchanged. Most
 * writes are passed to launch on a new scope built from Dispatchers.IO, but the two delete-by-key
 * methods call the DAO directly on the caller's thread.
 */
package com.selsavan.taka.data.room.repository

import android.app.Application

import androidx.lifecycle.LiveData

import app.chart.ChartJsonParser

import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.data.room.dao.AppStoreDao
import com.selsavan.taka.data.room.db.AppStoreDatabase
import com.selsavan.taka.data.room.entity.AppStoreApp
import com.selsavan.taka.data.room.entity.AppStoreCampaign
import com.selsavan.taka.data.room.entity.AppStoreCampaignAndSections
import com.selsavan.taka.data.room.entity.AppStoreCatalogItem
import com.selsavan.taka.data.room.entity.AppStoreDeployment
import com.selsavan.taka.data.room.entity.AppStoreRegistryState
import com.selsavan.taka.data.room.entity.Connector
import com.selsavan.taka.data.room.entity.ConnectorAccount
import com.selsavan.taka.data.room.entity.ConnectorDataProvider

import app.cache.naming.DbNameProvider

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class AppStoreRepository(application: Application) {
    /**
     * Marked for injection, but the init block overwrites it from ChartJsonParser.getPalette()
     * during construction, and the database is opened with the value assigned there.
     */
    @Inject
    @Named("cache.appstore.db")
    lateinit var providerDynamicName: DbNameProvider
    private val appStoreDao: AppStoreDao

    init {
        // This has to come before getDatabase, which takes the provider as its name argument;
        // reading a lateinit field before it is assigned would throw
        // UninitializedPropertyAccessException.
        providerDynamicName = ChartJsonParser.getPalette().text15
        val appStoreDatabase = AppStoreDatabase.getDatabase(application, providerDynamicName)
        appStoreDao = appStoreDatabase.appStoreDao()
    }

    fun insertCampaign(appStoreCampaign: AppStoreCampaign) {
        // A fresh scope is created on each call and the DAO write is handed to launch instead of
        // being called directly; observers see the result through the campaign property.
        CoroutineScope(Dispatchers.IO).launch { appStoreDao.insertCampaignWithSections(appStoreCampaign) }
    }

    /**
     * The DAO is queried on every access because nothing is cached in this class.
     */
    val campaign: LiveData<List<AppStoreCampaignAndSections>>
        get() = appStoreDao.getAllAppStoreCampaigns()

    fun getItemsInSection(sectionName: String): LiveData<List<AppStoreCatalogItem>> {
        return appStoreDao.getCatalogItemsForSectionWithTitle(sectionName)
    }

    fun insertApp(appStoreApp: AppStoreApp) {
        CoroutineScope(Dispatchers.IO).launch { appStoreDao.insertApp(appStoreApp) }
    }

    fun getApp(appId: String): LiveData<AppStoreApp?> {
        return appStoreDao.getApp(appId)
    }

    fun getAppDeployments(appId: String): LiveData<List<AppStoreDeployment>> {
        return appStoreDao.getAppDeployments(appId)
    }

    fun getAppDeploymentByPageId(pageId: String): LiveData<AppStoreDeployment?> {
        // The DAO takes a Long key, so the String is converted here. For example, "42" becomes
        // 42L, while text such as "abc" makes toLong() throw NumberFormatException before the DAO
        // is reached.
        return appStoreDao.getAppDeploymentByPageId(pageId.toLong())
    }

    fun getAppDeploymentByDeploymentId(deploymentId: String): LiveData<AppStoreDeployment?> {
        return appStoreDao.getAppDeploymentByDeploymentId(deploymentId)
    }

    fun insertAppDeployment(appStoreDeployment: AppStoreDeployment) {
        CoroutineScope(Dispatchers.IO).launch { appStoreDao.insertOrUpdateAppDeployment(appStoreDeployment) }
    }

    fun insertAppDeployments(appStoreDeployments: Array<AppStoreDeployment>) {
        // Passes the whole array in one DAO call rather than looping over insertAppDeployment.
        CoroutineScope(Dispatchers.IO).launch { appStoreDao.insertOrUpdateDeployments(appStoreDeployments) }
    }

    fun insertConnector(connector: Connector) {
        CoroutineScope(Dispatchers.IO).launch { appStoreDao.insertConnector(connector) }
    }

    fun insertConnectorAccounts(connectorAccounts: Array<ConnectorAccount>) {
        CoroutineScope(Dispatchers.IO).launch { appStoreDao.insertConnectorAccounts(connectorAccounts) }
    }

    fun insertConnectorDataProvider(connectorDataProvider: ConnectorDataProvider) {
        CoroutineScope(Dispatchers.IO).launch { appStoreDao.insertConnectorDataProvider(connectorDataProvider) }
    }

    fun deleteAppDeployment(registryId: String) {
        // This runs on whatever thread calls it, unlike the deployment inserts above, so the
        // caller decides where it executes.
        appStoreDao.deleteAppDeployment(registryId)
    }

    fun getConnectorAccounts(dataProviderKey: String): LiveData<Array<ConnectorAccount>> {
        return appStoreDao.getConnectorAccounts(dataProviderKey)
    }

    fun deleteConnectorAccountsForKey(dataProviderKey: String) {
        // It is called directly like deleteAppDeployment, so it runs on the calling thread and
        // removes every account stored under dataProviderKey in a single DAO call.
        appStoreDao.deleteAllConnectorAccountsForKey(dataProviderKey)
    }

    fun getConnectorDataProviderInfo(dataProviderKey: String): LiveData<ConnectorDataProvider?> {
        return appStoreDao.getConnectorDataProvider(dataProviderKey)
    }

    fun getConnector(connectorId: String): LiveData<Connector?> {
        return appStoreDao.getConnector(connectorId)
    }

    fun getRegistryStates(appId: String): LiveData<List<AppStoreRegistryState>> {
        return appStoreDao.getRegistryStates(appId)
    }

    fun insertRegistryStates(registryStates: MutableList<AppStoreRegistryState>) {
        CoroutineScope(Dispatchers.IO).launch { appStoreDao.insertRegistryStates(registryStates) }
    }

    fun deleteRegistryStates(registryStates: MutableList<AppStoreRegistryState>) {
        // Handed to launch like the inserts, which differs from the two by-key deletes that call
        // the DAO directly.
        CoroutineScope(Dispatchers.IO).launch { appStoreDao.deleteRegistryStates(registryStates) }
    }
}
