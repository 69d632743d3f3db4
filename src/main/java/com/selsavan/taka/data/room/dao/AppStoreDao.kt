/*
 * Keeps the app store's local data in Room: campaigns with their ordered sections and catalog
 * items, plus apps, deployments, registry states, connectors, connector accounts and data
 * providers. A campaign is saved through insertCampaignWithSections, which calls
 * insertSectionWithCatalogItems for each section and then insertCatalogItems, all inside one
 * transaction, and finally removes orphaned catalog items. Deployments use an insert-then-update
 * path rather than REPLACE. Most reads return LiveData that Room refreshes when the queried tables
 * change, while writes and getAllCatalogItems are blocking calls.
 */
package com.selsavan.taka.data.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.selsavan.taka.data.room.entity.AppStoreApp
import com.selsavan.taka.data.room.entity.AppStoreCampaign
import com.selsavan.taka.data.room.entity.AppStoreCampaignAndSections
import com.selsavan.taka.data.room.entity.AppStoreCampaignSection
import com.selsavan.taka.data.room.entity.AppStoreCatalogItem
import com.selsavan.taka.data.room.entity.AppStoreDeployment
import com.selsavan.taka.data.room.entity.AppStoreRegistryState
import com.selsavan.taka.data.room.entity.Connector
import com.selsavan.taka.data.room.entity.ConnectorAccount
import com.selsavan.taka.data.room.entity.ConnectorDataProvider
import java.util.UUID

@Dao
interface AppStoreDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(campaign: AppStoreCampaign)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(appStoreSection: AppStoreCampaignSection): Unit

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCatalogItems(catalogItems: List<AppStoreCatalogItem>)

    /**
     * IGNORE leaves a conflicting row untouched, and the call returns -1 instead of a row id.
     * insertOrUpdateAppDeployment relies on that value.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAppDeployment(appDeployment: AppStoreDeployment): Long

    @Update
    fun updateAppDeployment(appDeployment: AppStoreDeployment)

    /**
     * Upserts one deployment. It tries the insert first and updates by primary key only when the
     * insert returned -1. Unlike REPLACE, this keeps the existing row instead of deleting and
     * reinserting it. Both steps share one transaction.
     */
    @Transaction
    fun insertOrUpdateAppDeployment(appDeployment: AppStoreDeployment) {
        val id = insertAppDeployment(appDeployment)
        if (id == -1L) {
            updateAppDeployment(appDeployment)
        }
    }

    /**
     * Upserts each deployment in array order inside one transaction, so an exception rolls back
     * the whole batch. An empty array writes nothing.
     */
    @Transaction
    fun insertOrUpdateDeployments(appDeployments: Array<AppStoreDeployment>) {
        for (appDeployment in appDeployments) {
            insertOrUpdateAppDeployment(appDeployment)
        }
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertConnectorAccounts(connectorAccounts: Array<ConnectorAccount>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRegistryStates(registryStates: List<AppStoreRegistryState>)

    /**
     * Only sections of a known type are stored. Each one gets the campaign id and its index in the
     * full list, so skipped types leave gaps: [carousel, banner, swimlane] is stored with orders 0
     * and 2. When sections is null, only the campaign row is written and no cleanup runs.
     */
    @Transaction
    fun insertCampaignWithSections(campaignAndSections: AppStoreCampaign) {
        insert(campaignAndSections)
        campaignAndSections.sections?.let { sections ->
            sections.forEachIndexed { index, appStoreSection ->
                // only known section types are stored
                when (appStoreSection.type) {
                    "carousel", "swimlane", "endcap" -> {
                        appStoreSection.campaignId = campaignAndSections.campaignId
                        appStoreSection.sectionOrder = index
                        insertSectionWithCatalogItems(appStoreSection)
                    }
                }
            }
            // Runs after all sections are written. It deletes catalog items whose sectionId
            // matches no stored section.
            cleanupObsoleteAppStoreSectionItems()
        }
    }

    @Query(
        "SELECT * FROM appstore_app where id = :appId")
    fun getApp(appId: String): LiveData<AppStoreApp?>

    @Transaction
    @Query(
        "SELECT * from appstore_campaign"
    )
    fun getAllAppStoreCampaigns(): LiveData<List<AppStoreCampaignAndSections>>

    @Query(
        """
            SELECT * from appstore_catalog_item WHERE sectionId IN
            (SELECT sectionId from appstore_section where title = :sectionTitle LIMIT 1)
            ORDER BY appstore_catalog_item.itemOrder ASC
            """
    )
    /**
     * The subquery picks one section with this title. If several sections share the title, the
     * items come from only one of them. An unknown title yields an empty list.
     */
    fun getCatalogItemsForSectionWithTitle(sectionTitle: String): LiveData<List<AppStoreCatalogItem>>

    @Query("SELECT * from connector_account where dataProviderType=:dataProviderKey")
    @Transaction
    fun getConnectorAccounts(dataProviderKey: String):  LiveData<Array<ConnectorAccount>>

    /**
     * insertConnectorAccounts replaces rows only by key, so old accounts missing from a new set
     * remain unless they are deleted here.
     */
    @Query("DELETE FROM connector_account where dataProviderType=:dataProviderKey")
    fun deleteAllConnectorAccountsForKey(dataProviderKey: String)

    @Query("SELECT * from appstore_deployment where appId=:appId")
    @Transaction
    fun getAppDeployments(appId: String): LiveData<List<AppStoreDeployment>>

    @Query("SELECT * from appstore_deployment where parentPageId=:pageId limit 1")
    fun getAppDeploymentByPageId(pageId: Long): LiveData<AppStoreDeployment?>

    @Query("SELECT * from appstore_deployment where deploymentId=:deploymentId limit 1")
    fun getAppDeploymentByDeploymentId(deploymentId: String): LiveData<AppStoreDeployment?>

    @Query("DELETE FROM appstore_deployment where registryId=:registryId")
    fun deleteAppDeployment(registryId: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertApp(app: AppStoreApp)

    @Query("SELECT * FROM connector where id = :connectorId")
    fun getConnector(connectorId: String): LiveData<Connector?>

    @Query("SELECT * FROM connector_data_provider where accountProviderKey=:dataProviderKey")
    fun getConnectorDataProvider(dataProviderKey: String): LiveData<ConnectorDataProvider?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertConnector(connector: Connector)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertConnectorDataProvider(connectorDataProvider: ConnectorDataProvider)

    /**
     * An empty id is replaced by a random UUID before the insert, so the items can point at the
     * section. Each item gets its list index as itemOrder. A link starting with
     * /appstore/connectors always sets appType to connector, overriding any existing value.
     * Otherwise, an item with no appType, a null or video type and a non-null link gets link.
     */
    @Transaction
    fun insertSectionWithCatalogItems(section: AppStoreCampaignSection) {
        if (section.id.isEmpty()) {
            val uuid = UUID.randomUUID().toString()
            section.id = uuid
        }
        insert(section)
        section.items?.let { items ->
            items.forEachIndexed { index, appStoreCatalogItem ->
                appStoreCatalogItem.itemOrder = index
                appStoreCatalogItem.sectionId = section.id
                if (appStoreCatalogItem.link?.startsWith("/appstore/connectors") == true) {
                    appStoreCatalogItem.appType = "connector"
                } else if ((appStoreCatalogItem.appType == null) && (appStoreCatalogItem.type == null
                            || appStoreCatalogItem.type == "video") && appStoreCatalogItem.link != null) {
                    appStoreCatalogItem.appType = "link"
                }
            }
            // Replaces items by primary key. Items stored earlier but absent now are not removed
            // here.
            insertCatalogItems(items)
        }
    }

    @Query("SELECT * FROM deployment_registry where appId=:appId")
    fun getRegistryStates(appId: String): LiveData<List<AppStoreRegistryState>>
    @Delete
    fun deleteRegistryStates(registryStates: List<AppStoreRegistryState>)

    @Query("DELETE FROM appstore_campaign")
    fun deleteAllCampaigns()

    @Query("DELETE FROM appstore_section")
    fun deleteAllAppStoreSections()

    @Query("DELETE FROM appstore_catalog_item")
    fun deleteAllCatalogItems()

    @Query("""
            DELETE from appstore_catalog_item where sectionId NOT IN
            (SELECT sectionId from appstore_section)
            """)
    fun cleanupObsoleteAppStoreSectionItems()

    @Query("SELECT * from appstore_catalog_item")
    fun getAllCatalogItems(): List<AppStoreCatalogItem>

    /**
     * An unknown registryId changes nothing. A null state stores NULL.
     */
    @Query("UPDATE deployment_registry set state=:state where registryId=:registryId")
    fun updateRegistryState(registryId: String, state: String?)
}
