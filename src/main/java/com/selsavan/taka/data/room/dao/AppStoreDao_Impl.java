/*
 * Implements AppStoreDao over a Room database for an app store cache: campaigns with their
 * sections and catalog items, apps, deployments with their registry states, connectors, connector
 * accounts and data providers. The constructor builds one reusable insert, delete or update
 * statement per write, and each write method runs its statement in its own transaction. Methods
 * that combine several writes run an AppStoreDao default body inside one outer transaction. Reads
 * that return LiveData bind their query once and hand a Callable to the invalidation tracker,
 * which reruns it when a listed table changes. Campaigns get their sections in two steps: a pass
 * over the campaign rows collects keys, then one batched IN query fills the section lists.
 */
package com.selsavan.taka.data.room.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.selsavan.taka.data.room.entity.AppStoreApp;
import com.selsavan.taka.data.room.entity.AppStoreCampaign;
import com.selsavan.taka.data.room.entity.AppStoreCampaignAndSections;
import com.selsavan.taka.data.room.entity.AppStoreCampaignSection;
import com.selsavan.taka.data.room.entity.AppStoreCatalogItem;
import com.selsavan.taka.data.room.entity.AppStoreDeployment;
import com.selsavan.taka.data.room.entity.AppStoreRegistryState;
import com.selsavan.taka.data.room.entity.Connector;
import com.selsavan.taka.data.room.entity.ConnectorAccount;
import com.selsavan.taka.data.room.entity.ConnectorDataProvider;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import kotlin.Unit;

/**
 * Every single-entity write here follows one pattern: assertNotSuspendingTransaction, then
 * beginTransaction, then one statement, then setTransactionSuccessful, and endTransaction in
 * finally. If the statement throws, that write is rolled back.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppStoreDao_Impl implements AppStoreDao {
  // The one database that every adapter, shared statement and LiveData query is built on. Its
  // transactions nest, so a default method wrapped in a transaction can call the single writes
  // below, and all of them then commit or roll back as one.
  private final RoomDatabase __db;

  // Reused for every campaign insert. Its statement is compiled when first acquired and is bound
  // afresh for each entity.
  private final EntityInsertionAdapter<AppStoreCampaign> __insertionAdapterOfAppStoreCampaign;

  private final EntityInsertionAdapter<AppStoreCampaignSection> __insertionAdapterOfAppStoreCampaignSection;

  private final EntityInsertionAdapter<AppStoreCatalogItem> __insertionAdapterOfAppStoreCatalogItem;

  // The only insert adapter that uses OR IGNORE. Inserting a deployment that clashes with a stored
  // key keeps the stored row instead of replacing it.
  private final EntityInsertionAdapter<AppStoreDeployment> __insertionAdapterOfAppStoreDeployment;

  private final EntityInsertionAdapter<ConnectorAccount> __insertionAdapterOfConnectorAccount;

  private final EntityInsertionAdapter<AppStoreRegistryState> __insertionAdapterOfAppStoreRegistryState;

  private final EntityInsertionAdapter<AppStoreApp> __insertionAdapterOfAppStoreApp;

  private final EntityInsertionAdapter<Connector> __insertionAdapterOfConnector;

  private final EntityInsertionAdapter<ConnectorDataProvider> __insertionAdapterOfConnectorDataProvider;

  // Deletes registry rows one entity at a time, matching on registryId alone.
  private final EntityDeletionOrUpdateAdapter<AppStoreRegistryState> __deletionAdapterOfAppStoreRegistryState;

  // Rewrites a deployment row in place. Its WHERE clause is keyed on registryId.
  private final EntityDeletionOrUpdateAdapter<AppStoreDeployment> __updateAdapterOfAppStoreDeployment;

  // Shared statements for the hand-written queries. Each is compiled once, taken with acquire()
  // and handed back with release(), which every method below does in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllConnectorAccountsForKey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAppDeployment;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCampaigns;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAppStoreSections;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCatalogItems;

  // Removes catalog items whose section row no longer exists; see
  // cleanupObsoleteAppStoreSectionItems.
  private final SharedSQLiteStatement __preparedStmtOfCleanupObsoleteAppStoreSectionItems;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRegistryState;

  // Only builds the adapters and shared statements. No SQL is compiled or run until a method first
  // acquires a statement, so constructing the DAO does not touch the database.
  public AppStoreDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppStoreCampaign = new EntityInsertionAdapter<AppStoreCampaign>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, a row that clashes with a stored key causes the stored row to be
        // deleted and this one inserted. Saving the same campaign again therefore overwrites it
        // instead of failing.
        return "INSERT OR REPLACE INTO `appstore_campaign` (`campaignId`,`title`,`description`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AppStoreCampaign entity) {
        // Placeholders are 1-based and follow the column list above: campaignId is 1, title is 2,
        // description is 3. A null field binds SQL NULL, because passing a null String to
        // bindString would throw.
        if (entity.getCampaignId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCampaignId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
      }
    };
    this.__insertionAdapterOfAppStoreCampaignSection = new EntityInsertionAdapter<AppStoreCampaignSection>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Sections are replaced on a key clash, as campaigns are. searchTermsJson is stored as a
        // raw string and is not parsed here.
        return "INSERT OR REPLACE INTO `appstore_section` (`sectionId`,`campaignId`,`title`,`type`,`link`,`sectionOrder`,`searchTermsJson`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AppStoreCampaignSection entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getCampaignId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCampaignId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getType());
        }
        if (entity.getLink() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLink());
        }
        // Boxed numbers such as sectionOrder get a null check and are then bound with bindLong. An
        // Integer of 3 binds as the 64-bit value 3.
        if (entity.getSectionOrder() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getSectionOrder());
        }
        if (entity.getSearchTermsJson() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSearchTermsJson());
        }
      }
    };
    this.__insertionAdapterOfAppStoreCatalogItem = new EntityInsertionAdapter<AppStoreCatalogItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an itemId of 0 into NULL, so items built with 0 do not all store 0.
        // If itemId is the INTEGER PRIMARY KEY, SQLite then assigns the next rowid, and OR REPLACE
        // lets a nonzero itemId such as 42 overwrite the stored row 42.
        return "INSERT OR REPLACE INTO `appstore_catalog_item` (`itemId`,`link`,`id`,`type`,`appId`,`title`,`subTitle`,`description`,`appType`,`image`,`background`,`capabilitiesJson`,`priceType`,`publisherName`,`sectionId`,`itemOrder`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AppStoreCatalogItem entity) {
        // itemId is a primitive int, so it is bound without a null check. A value of 0 is what
        // nullif turns into NULL.
        statement.bindLong(1, entity.getItemId());
        if (entity.getLink() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLink());
        }
        if (entity.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getId());
        }
        if (entity.getType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getType());
        }
        if (entity.getAppId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAppId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTitle());
        }
        if (entity.getSubTitle() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSubTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDescription());
        }
        if (entity.getAppType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAppType());
        }
        if (entity.getImage() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getImage());
        }
        if (entity.getBackground() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getBackground());
        }
        if (entity.getCapabilitiesJson() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCapabilitiesJson());
        }
        if (entity.getPriceType() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getPriceType());
        }
        if (entity.getPublisherName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getPublisherName());
        }
        if (entity.getSectionId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getSectionId());
        }
        if (entity.getItemOrder() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getItemOrder());
        }
      }
    };
    this.__insertionAdapterOfAppStoreDeployment = new EntityInsertionAdapter<AppStoreDeployment>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE: if a deployment with a clashing key is already stored, this statement changes
        // nothing, and insertAndReturnId reports -1.
        return "INSERT OR IGNORE INTO `appstore_deployment` (`registryId`,`deploymentId`,`appId`,`parentPageId`,`userId`,`registeredTitle`,`status`,`errorType`,`state`,`dataSourcesJson`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AppStoreDeployment entity) {
        if (entity.getRegistryId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getRegistryId());
        }
        // deploymentId is a primitive long and is always bound. parentPageId, bound next, is a
        // Long and may be NULL.
        statement.bindLong(2, entity.getDeploymentId());
        if (entity.getAppId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAppId());
        }
        if (entity.getParentPageId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getParentPageId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUserId());
        }
        if (entity.getRegisteredTitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRegisteredTitle());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getStatus());
        }
        if (entity.getErrorType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getErrorType());
        }
        if (entity.getState() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getState());
        }
        if (entity.getDataSourcesJson() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDataSourcesJson());
        }
      }
    };
    this.__insertionAdapterOfConnectorAccount = new EntityInsertionAdapter<ConnectorAccount>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Accounts are replaced on a key clash. deleteAllConnectorAccountsForKey later removes
        // them by dataProviderType, which is the sixth column bound here.
        return "INSERT OR REPLACE INTO `connector_account` (`id`,`userId`,`name`,`displayName`,`type`,`dataProviderType`,`credentialsType`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ConnectorAccount entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // userId is a primitive long here, unlike the String userId of a deployment, so it never
        // binds NULL.
        statement.bindLong(2, entity.getUserId());
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDisplayName());
        }
        if (entity.getType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getType());
        }
        if (entity.getDataProviderType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDataProviderType());
        }
        if (entity.getCredentialsType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCredentialsType());
        }
      }
    };
    this.__insertionAdapterOfAppStoreRegistryState = new EntityInsertionAdapter<AppStoreRegistryState>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Registry states replace stored rows on a key clash. The delete adapter and the state
        // update statement below find these rows by registryId.
        return "INSERT OR REPLACE INTO `deployment_registry` (`appId`,`registryId`,`state`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AppStoreRegistryState entity) {
        if (entity.getAppId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getAppId());
        }
        if (entity.getRegistryId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getRegistryId());
        }
        if (entity.getState() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getState());
        }
      }
    };
    this.__insertionAdapterOfAppStoreApp = new EntityInsertionAdapter<AppStoreApp>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The app row has eighteen columns. The bind positions below must stay in step with this
        // list, and the reads in getApp must match it by name.
        return "INSERT OR REPLACE INTO `appstore_app` (`id`,`title`,`description`,`subtitle`,`version`,`lastModified`,`priceType`,`customerName`,`dataProviderType`,`imageId`,`audience`,`benefitsJson`,`tagsJson`,`effort`,`previewImagePath`,`capabilitiesJson`,`appType`,`configurationSectionJson`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AppStoreApp entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        if (entity.getSubtitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSubtitle());
        }
        if (entity.getVersion() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getVersion());
        }
        // lastModified, imageId and effort are the nullable numbers of an app and are bound with
        // bindLong. Every other column of the row binds as text.
        if (entity.getLastModified() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getLastModified());
        }
        if (entity.getPriceType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPriceType());
        }
        if (entity.getCustomerName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCustomerName());
        }
        if (entity.getDataProviderType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDataProviderType());
        }
        if (entity.getImageId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getImageId());
        }
        if (entity.getAudience() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAudience());
        }
        if (entity.getBenefitsJson() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getBenefitsJson());
        }
        if (entity.getTagsJson() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getTagsJson());
        }
        if (entity.getEffort() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getEffort());
        }
        if (entity.getPreviewImagePath() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getPreviewImagePath());
        }
        if (entity.getCapabilitiesJson() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getCapabilitiesJson());
        }
        if (entity.getAppType() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getAppType());
        }
        if (entity.getConfigurationSectionJson() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getConfigurationSectionJson());
        }
      }
    };
    this.__insertionAdapterOfConnector = new EntityInsertionAdapter<Connector>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Twelve connector columns, replaced on a key clash. getConnector reads them back by name.
        return "INSERT OR REPLACE INTO `connector` (`id`,`label`,`publishedStart`,`producer`,`description`,`tagsJson`,`usageJson`,`effort`,`details`,`capabilitiesJson`,`versionString`,`faqJson`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Connector entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getLabel() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLabel());
        }
        if (entity.getPublishedStart() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getPublishedStart());
        }
        if (entity.getProducer() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getProducer());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescription());
        }
        if (entity.getTagsJson() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTagsJson());
        }
        if (entity.getUsageJson() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUsageJson());
        }
        if (entity.getEffort() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getEffort());
        }
        if (entity.getDetails() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDetails());
        }
        if (entity.getCapabilitiesJson() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCapabilitiesJson());
        }
        if (entity.getVersionString() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getVersionString());
        }
        if (entity.getFaqJson() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getFaqJson());
        }
      }
    };
    this.__insertionAdapterOfConnectorDataProvider = new EntityInsertionAdapter<ConnectorDataProvider>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // accountProviderKey is bound first. It is the column that getConnectorDataProvider
        // searches on.
        return "INSERT OR REPLACE INTO `connector_data_provider` (`accountProviderKey`,`id`,`url`,`defaultConnectorId`,`defaultConnectorLabel`,`authenticationScheme`,`authenticationSchemeConfigurationJson`,`translationMapJson`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ConnectorDataProvider entity) {
        if (entity.getAccountProviderKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getAccountProviderKey());
        }
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getId());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUrl());
        }
        if (entity.getDefaultConnectorId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDefaultConnectorId());
        }
        if (entity.getDefaultConnectorLabel() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDefaultConnectorLabel());
        }
        if (entity.getAuthenticationScheme() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAuthenticationScheme());
        }
        if (entity.getAuthenticationSchemeConfigurationJson() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAuthenticationSchemeConfigurationJson());
        }
        if (entity.getTranslationMapJson() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTranslationMapJson());
        }
      }
    };
    this.__deletionAdapterOfAppStoreRegistryState = new EntityDeletionOrUpdateAdapter<AppStoreRegistryState>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only registryId takes part in the delete; the entity's appId and state are ignored. Any
        // state object with the right registryId removes the row.
        return "DELETE FROM `deployment_registry` WHERE `registryId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AppStoreRegistryState entity) {
        if (entity.getRegistryId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getRegistryId());
        }
      }
    };
    this.__updateAdapterOfAppStoreDeployment = new EntityDeletionOrUpdateAdapter<AppStoreDeployment>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // On a constraint clash, OR ABORT makes the statement throw. updateAppDeployment then
        // never marks its transaction successful, and the write rolls back.
        return "UPDATE OR ABORT `appstore_deployment` SET `registryId` = ?,`deploymentId` = ?,`appId` = ?,`parentPageId` = ?,`userId` = ?,`registeredTitle` = ?,`status` = ?,`errorType` = ?,`state` = ?,`dataSourcesJson` = ? WHERE `registryId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AppStoreDeployment entity) {
        if (entity.getRegistryId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getRegistryId());
        }
        statement.bindLong(2, entity.getDeploymentId());
        if (entity.getAppId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAppId());
        }
        if (entity.getParentPageId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getParentPageId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUserId());
        }
        if (entity.getRegisteredTitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRegisteredTitle());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getStatus());
        }
        if (entity.getErrorType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getErrorType());
        }
        if (entity.getState() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getState());
        }
        if (entity.getDataSourcesJson() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDataSourcesJson());
        }
        // Placeholder 11 is the WHERE key and takes registryId again, so the row updated is the
        // one whose registryId equals the entity's. This update cannot move a row to a new
        // registryId. With no matching row, nothing changes.
        if (entity.getRegistryId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getRegistryId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllConnectorAccountsForKey = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on dataProviderType; deleteAllConnectorAccountsForKey binds its key to the
        // single placeholder.
        final String _query = "DELETE FROM connector_account where dataProviderType=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAppDeployment = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes the deployment row carrying the given registryId from appstore_deployment.
        final String _query = "DELETE FROM appstore_deployment where registryId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCampaigns = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Clears every campaign. This statement touches appstore_campaign only; sections and
        // catalog items have their own delete statements.
        final String _query = "DELETE FROM appstore_campaign";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllAppStoreSections = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Clears appstore_section only. Catalog items that pointed at these sections stay until
        // they are cleaned up or deleted.
        final String _query = "DELETE FROM appstore_section";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCatalogItems = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM appstore_catalog_item";
        return _query;
      }
    };
    this.__preparedStmtOfCleanupObsoleteAppStoreSectionItems = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Keeps only catalog items whose sectionId appears in appstore_section. Run after sections
        // are deleted or replaced, it drops the items those sections held.
        final String _query = "\n"
                + "            DELETE from appstore_catalog_item where sectionId NOT IN\n"
                + "            (SELECT sectionId from appstore_section)\n"
                + "            ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRegistryState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // state is placeholder 1 and registryId is placeholder 2, which is the reverse of the
        // method's parameter order.
        final String _query = "UPDATE deployment_registry set state=? where registryId=?";
        return _query;
      }
    };
  }

  // The insert runs in its own transaction. setTransactionSuccessful is reached only if the insert
  // returns, and endTransaction in finally commits, or rolls back after an exception.
  @Override
  public void insert(final AppStoreCampaign campaign) {
    // Room throws here if the calling thread is inside a suspending transaction, since this
    // blocking transaction cannot join it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppStoreCampaign.insert(campaign);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final AppStoreCampaignSection appStoreSection) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Writes the section row only. Its catalog items go through insertCatalogItems or
      // insertSectionWithCatalogItems.
      __insertionAdapterOfAppStoreCampaignSection.insert(appStoreSection);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCatalogItems(final List<AppStoreCatalogItem> catalogItems) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items are inserted inside one transaction, so a failure part-way leaves none of the
      // list written. An empty list commits an empty transaction.
      __insertionAdapterOfAppStoreCatalogItem.insert(catalogItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertAppDeployment(final AppStoreDeployment appDeployment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the new row, or -1 when OR IGNORE dropped the row because a clashing
      // deployment was already stored.
      final long _result = __insertionAdapterOfAppStoreDeployment.insertAndReturnId(appDeployment);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertConnectorAccounts(final ConnectorAccount[] connectorAccounts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every account in the array is written in one transaction, and clashing keys replace the
      // stored accounts.
      __insertionAdapterOfConnectorAccount.insert(connectorAccounts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertRegistryStates(final List<AppStoreRegistryState> registryStates) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A list of registry states commits together; a state already stored under the same key is
      // replaced.
      __insertionAdapterOfAppStoreRegistryState.insert(registryStates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertApp(final AppStoreApp app) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A stored app with a clashing key is replaced whole, so each of its eighteen columns takes
      // this entity's value, nulls included.
      __insertionAdapterOfAppStoreApp.insert(app);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertConnector(final Connector connector) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConnector.insert(connector);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertConnectorDataProvider(final ConnectorDataProvider connectorDataProvider) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConnectorDataProvider.insert(connectorDataProvider);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRegistryStates(final List<AppStoreRegistryState> registryStates) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each listed state by registryId within one transaction. A state that matches no
      // row adds zero to the change count and raises no error.
      __deletionAdapterOfAppStoreRegistryState.handleMultiple(registryStates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAppDeployment(final AppStoreDeployment appDeployment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates the row keyed by the deployment's registryId. If no such row exists, the update
      // affects zero rows and nothing is inserted.
      __updateAdapterOfAppStoreDeployment.handle(appDeployment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdateAppDeployment(final AppStoreDeployment appDeployment) {
    // Wraps the AppStoreDao default body in one transaction, so the DAO calls it makes commit or
    // roll back together. Those inner calls open nested transactions on the same database.
    __db.beginTransaction();
    try {
      // DefaultImpls holds the interface's default method body. Passing this DAO lets that body
      // call back into the single writes above.
      AppStoreDao.DefaultImpls.insertOrUpdateAppDeployment(AppStoreDao_Impl.this, appDeployment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdateDeployments(final AppStoreDeployment[] appDeployments) {
    __db.beginTransaction();
    try {
      // The same wrapping for a whole array of deployments: one failure rolls back every
      // deployment written in the call.
      AppStoreDao.DefaultImpls.insertOrUpdateDeployments(AppStoreDao_Impl.this, appDeployments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCampaignWithSections(final AppStoreCampaign campaignAndSections) {
    __db.beginTransaction();
    try {
      // The campaign and whatever section writes the default body makes are committed as one unit,
      // or not at all.
      AppStoreDao.DefaultImpls.insertCampaignWithSections(AppStoreDao_Impl.this, campaignAndSections);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSectionWithCatalogItems(final AppStoreCampaignSection section) {
    __db.beginTransaction();
    try {
      // One transaction spans the section and the catalog item writes that the default body makes.
      AppStoreDao.DefaultImpls.insertSectionWithCatalogItems(AppStoreDao_Impl.this, section);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllConnectorAccountsForKey(final String dataProviderKey) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled delete. If another thread holds it, acquire hands out a new
    // statement instead of waiting.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllConnectorAccountsForKey.acquire();
    int _argIndex = 1;
    // A null key binds NULL. Because dataProviderType = NULL is never true in SQL, a null key
    // deletes no accounts.
    if (dataProviderKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dataProviderKey);
    }
    try {
      __db.beginTransaction();
      try {
        // The returned count of deleted rows is discarded, so deleting for a key with no accounts
        // is not an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // release() in the outer finally returns the statement for reuse even when the delete
      // throws.
      __preparedStmtOfDeleteAllConnectorAccountsForKey.release(_stmt);
    }
  }

  @Override
  public void deleteAppDeployment(final String registryId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAppDeployment.acquire();
    int _argIndex = 1;
    // As with accounts, a null registryId binds NULL and matches no deployment.
    if (registryId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, registryId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAppDeployment.release(_stmt);
    }
  }

  @Override
  public void deleteAllCampaigns() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCampaigns.acquire();
    try {
      __db.beginTransaction();
      try {
        // Deletes every campaign row in one transaction. Sections and items are left for their own
        // calls.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllCampaigns.release(_stmt);
    }
  }

  @Override
  public void deleteAllAppStoreSections() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAppStoreSections.acquire();
    try {
      __db.beginTransaction();
      try {
        // Empties appstore_section. Catalog items keep their old sectionIds until
        // cleanupObsoleteAppStoreSectionItems or deleteAllCatalogItems runs.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllAppStoreSections.release(_stmt);
    }
  }

  @Override
  public void deleteAllCatalogItems() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCatalogItems.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every catalog item whatever its section, within one transaction.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllCatalogItems.release(_stmt);
    }
  }

  @Override
  public void cleanupObsoleteAppStoreSectionItems() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCleanupObsoleteAppStoreSectionItems.acquire();
    try {
      __db.beginTransaction();
      try {
        // Runs the NOT IN delete. If appstore_section is empty, the subquery yields no ids, and
        // every catalog item is removed.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfCleanupObsoleteAppStoreSectionItems.release(_stmt);
    }
  }

  @Override
  public void updateRegistryState(final String registryId, final String state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRegistryState.acquire();
    // state is bound to placeholder 1 because it comes first in the SQL, even though it is the
    // method's second parameter.
    int _argIndex = 1;
    if (state == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, state);
    }
    _argIndex = 2;
    if (registryId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, registryId);
    }
    try {
      __db.beginTransaction();
      try {
        // Changes only the row with this registryId. An unknown registryId updates nothing and
        // inserts no row.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateRegistryState.release(_stmt);
    }
  }

  @Override
  public LiveData<AppStoreApp> getApp(final String appId) {
    // Looks up one app by id. The LiveData holds null until a row with this id is stored.
    final String _sql = "SELECT * FROM appstore_app where id = ?";
    // The query object is acquired once with its argument bound, and every rerun of the Callable
    // below reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    // The tracker reruns call() on a background thread after writes to appstore_app, including
    // writes to other apps, and posts the new result. false means the tracker uses its plain query
    // executor, since this Callable opens no transaction itself.
    return __db.getInvalidationTracker().createLiveData(new String[] {"appstore_app"}, false, new Callable<AppStoreApp>() {
      @Override
      @Nullable
      public AppStoreApp call() throws Exception {
        // The false argument tells DBUtil not to copy the cursor. The cursor is read and closed
        // within this call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so a result without any of them throws
          // IllegalArgumentException rather than reading the wrong column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfPriceType = CursorUtil.getColumnIndexOrThrow(_cursor, "priceType");
          final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerName");
          final int _cursorIndexOfDataProviderType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataProviderType");
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
          final int _cursorIndexOfAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "audience");
          final int _cursorIndexOfBenefitsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "benefitsJson");
          final int _cursorIndexOfTagsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "tagsJson");
          final int _cursorIndexOfEffort = CursorUtil.getColumnIndexOrThrow(_cursor, "effort");
          final int _cursorIndexOfPreviewImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "previewImagePath");
          final int _cursorIndexOfCapabilitiesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilitiesJson");
          final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "appType");
          final int _cursorIndexOfConfigurationSectionJson = CursorUtil.getColumnIndexOrThrow(_cursor, "configurationSectionJson");
          final AppStoreApp _result;
          // Only the first row is read. With no row, the result is null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            // lastModified is read into a nullable Long, so a NULL column stays null instead of
            // becoming 0.
            final Long _tmpLastModified;
            if (_cursor.isNull(_cursorIndexOfLastModified)) {
              _tmpLastModified = null;
            } else {
              _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            }
            final String _tmpPriceType;
            if (_cursor.isNull(_cursorIndexOfPriceType)) {
              _tmpPriceType = null;
            } else {
              _tmpPriceType = _cursor.getString(_cursorIndexOfPriceType);
            }
            final String _tmpCustomerName;
            if (_cursor.isNull(_cursorIndexOfCustomerName)) {
              _tmpCustomerName = null;
            } else {
              _tmpCustomerName = _cursor.getString(_cursorIndexOfCustomerName);
            }
            final String _tmpDataProviderType;
            if (_cursor.isNull(_cursorIndexOfDataProviderType)) {
              _tmpDataProviderType = null;
            } else {
              _tmpDataProviderType = _cursor.getString(_cursorIndexOfDataProviderType);
            }
            // imageId and effort are read with getInt into an Integer, and each stays null when
            // its column is NULL.
            final Integer _tmpImageId;
            if (_cursor.isNull(_cursorIndexOfImageId)) {
              _tmpImageId = null;
            } else {
              _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
            }
            final String _tmpAudience;
            if (_cursor.isNull(_cursorIndexOfAudience)) {
              _tmpAudience = null;
            } else {
              _tmpAudience = _cursor.getString(_cursorIndexOfAudience);
            }
            final String _tmpBenefitsJson;
            if (_cursor.isNull(_cursorIndexOfBenefitsJson)) {
              _tmpBenefitsJson = null;
            } else {
              _tmpBenefitsJson = _cursor.getString(_cursorIndexOfBenefitsJson);
            }
            final String _tmpTagsJson;
            if (_cursor.isNull(_cursorIndexOfTagsJson)) {
              _tmpTagsJson = null;
            } else {
              _tmpTagsJson = _cursor.getString(_cursorIndexOfTagsJson);
            }
            final Integer _tmpEffort;
            if (_cursor.isNull(_cursorIndexOfEffort)) {
              _tmpEffort = null;
            } else {
              _tmpEffort = _cursor.getInt(_cursorIndexOfEffort);
            }
            final String _tmpPreviewImagePath;
            if (_cursor.isNull(_cursorIndexOfPreviewImagePath)) {
              _tmpPreviewImagePath = null;
            } else {
              _tmpPreviewImagePath = _cursor.getString(_cursorIndexOfPreviewImagePath);
            }
            final String _tmpCapabilitiesJson;
            if (_cursor.isNull(_cursorIndexOfCapabilitiesJson)) {
              _tmpCapabilitiesJson = null;
            } else {
              _tmpCapabilitiesJson = _cursor.getString(_cursorIndexOfCapabilitiesJson);
            }
            final String _tmpAppType;
            if (_cursor.isNull(_cursorIndexOfAppType)) {
              _tmpAppType = null;
            } else {
              _tmpAppType = _cursor.getString(_cursorIndexOfAppType);
            }
            final String _tmpConfigurationSectionJson;
            if (_cursor.isNull(_cursorIndexOfConfigurationSectionJson)) {
              _tmpConfigurationSectionJson = null;
            } else {
              _tmpConfigurationSectionJson = _cursor.getString(_cursorIndexOfConfigurationSectionJson);
            }
            // The arguments follow the AppStoreApp constructor's order, which matches the column
            // order of the insert adapter.
            _result = new AppStoreApp(_tmpId,_tmpTitle,_tmpDescription,_tmpSubtitle,_tmpVersion,_tmpLastModified,_tmpPriceType,_tmpCustomerName,_tmpDataProviderType,_tmpImageId,_tmpAudience,_tmpBenefitsJson,_tmpTagsJson,_tmpEffort,_tmpPreviewImagePath,_tmpCapabilitiesJson,_tmpAppType,_tmpConfigurationSectionJson);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every run, but the query object stays bound for the next
          // rerun.
          _cursor.close();
        }
      }

      // The query goes back to Room's pool only when this Callable is garbage-collected, because
      // the LiveData may rerun it at any time before that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<AppStoreCampaignAndSections>> getAllAppStoreCampaigns() {
    // Reads every campaign. Sections are attached by the relation fetch below, not by a join.
    final String _sql = "SELECT * from appstore_campaign";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both appstore_section and appstore_campaign are observed, so a change to either table
    // reloads the whole list. true has the tracker run the Callable on Room's transaction
    // executor, as the Callable opens a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"appstore_section",
        "appstore_campaign"}, true, new Callable<List<AppStoreCampaignAndSections>>() {
      @Override
      @Nullable
      public List<AppStoreCampaignAndSections> call() throws Exception {
        // The campaign query and the section query run in one transaction, so the sections
        // attached match the campaign rows read just before.
        __db.beginTransaction();
        try {
          // true lets DBUtil copy the rows into memory when they do not fit the cursor's window,
          // before the cursor is walked twice.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            // Maps each campaignId to the list that its sections will be added to. The map is
            // filled in two passes over the cursor.
            final HashMap<String, ArrayList<AppStoreCampaignSection>> _collectionSections = new HashMap<String, ArrayList<AppStoreCampaignSection>>();
            // First pass: create one empty list per distinct non-null campaignId. A campaignId
            // seen twice keeps the list made for its first row.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfCampaignId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfCampaignId);
              }
              if (_tmpKey != null) {
                if (!_collectionSections.containsKey(_tmpKey)) {
                  _collectionSections.put(_tmpKey, new ArrayList<AppStoreCampaignSection>());
                }
              }
            }
            // Rewinds to before the first row, so the second moveToNext loop starts again at row
            // 0.
            _cursor.moveToPosition(-1);
            // Fills the lists in place from appstore_section. A campaign with no sections keeps
            // its empty list.
            __fetchRelationshipappstoreSectionAscomSelsavanTakaDataRoomEntityAppStoreCampaignSection(_collectionSections);
            // Second pass: builds one AppStoreCampaignAndSections per campaign row, with the list
            // sized to the row count.
            final List<AppStoreCampaignAndSections> _result = new ArrayList<AppStoreCampaignAndSections>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final AppStoreCampaignAndSections _item;
              final AppStoreCampaign _tmpCampaign;
              // The campaign is built with the no-argument constructor and then setters, unlike
              // apps and deployments, which use full constructors.
              _tmpCampaign = new AppStoreCampaign();
              final String _tmpCampaignId;
              if (_cursor.isNull(_cursorIndexOfCampaignId)) {
                _tmpCampaignId = null;
              } else {
                _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
              }
              _tmpCampaign.setCampaignId(_tmpCampaignId);
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              _tmpCampaign.setTitle(_tmpTitle);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              _tmpCampaign.setDescription(_tmpDescription);
              final ArrayList<AppStoreCampaignSection> _tmpSectionsCollection;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfCampaignId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfCampaignId);
              }
              // Rows that share a campaignId get the same list instance from the map.
              if (_tmpKey_1 != null) {
                _tmpSectionsCollection = _collectionSections.get(_tmpKey_1);
              } else {
                // A campaign with a null campaignId cannot match any section, so it gets a new
                // empty list.
                _tmpSectionsCollection = new ArrayList<AppStoreCampaignSection>();
              }
              _item = new AppStoreCampaignAndSections(_tmpCampaign,_tmpSectionsCollection);
              _result.add(_item);
            }
            // The transaction is marked successful only after every row is built. A failure while
            // reading ends the transaction without a commit.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<AppStoreCatalogItem>> getCatalogItemsForSectionWithTitle(
      final String sectionTitle) {
    // Returns the items of one section chosen by title. LIMIT 1 keeps a single sectionId, so when
    // several sections share a title only one section's items come back, and with no ORDER BY in
    // the subquery SQLite picks which one. Items are sorted by itemOrder ascending, and SQLite
    // puts a NULL itemOrder first.
    final String _sql = "\n"
            + "            SELECT * from appstore_catalog_item WHERE sectionId IN\n"
            + "            (SELECT sectionId from appstore_section where title = ? LIMIT 1)\n"
            + "            ORDER BY appstore_catalog_item.itemOrder ASC\n"
            + "            ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sectionTitle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sectionTitle);
    }
    // Both tables are observed, since retitling a section or replacing its items can change the
    // result.
    return __db.getInvalidationTracker().createLiveData(new String[] {"appstore_catalog_item",
        "appstore_section"}, false, new Callable<List<AppStoreCatalogItem>>() {
      @Override
      @Nullable
      public List<AppStoreCatalogItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "appType");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
          final int _cursorIndexOfCapabilitiesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilitiesJson");
          final int _cursorIndexOfPriceType = CursorUtil.getColumnIndexOrThrow(_cursor, "priceType");
          final int _cursorIndexOfPublisherName = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherName");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
          final int _cursorIndexOfItemOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "itemOrder");
          final List<AppStoreCatalogItem> _result = new ArrayList<AppStoreCatalogItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AppStoreCatalogItem _item;
            final int _tmpItemId;
            // itemId is read as a primitive int with no null check.
            _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpAppId;
            if (_cursor.isNull(_cursorIndexOfAppId)) {
              _tmpAppId = null;
            } else {
              _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubTitle;
            if (_cursor.isNull(_cursorIndexOfSubTitle)) {
              _tmpSubTitle = null;
            } else {
              _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpAppType;
            if (_cursor.isNull(_cursorIndexOfAppType)) {
              _tmpAppType = null;
            } else {
              _tmpAppType = _cursor.getString(_cursorIndexOfAppType);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpBackground;
            if (_cursor.isNull(_cursorIndexOfBackground)) {
              _tmpBackground = null;
            } else {
              _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
            }
            final String _tmpCapabilitiesJson;
            if (_cursor.isNull(_cursorIndexOfCapabilitiesJson)) {
              _tmpCapabilitiesJson = null;
            } else {
              _tmpCapabilitiesJson = _cursor.getString(_cursorIndexOfCapabilitiesJson);
            }
            final String _tmpPriceType;
            if (_cursor.isNull(_cursorIndexOfPriceType)) {
              _tmpPriceType = null;
            } else {
              _tmpPriceType = _cursor.getString(_cursorIndexOfPriceType);
            }
            final String _tmpPublisherName;
            if (_cursor.isNull(_cursorIndexOfPublisherName)) {
              _tmpPublisherName = null;
            } else {
              _tmpPublisherName = _cursor.getString(_cursorIndexOfPublisherName);
            }
            final String _tmpSectionId;
            if (_cursor.isNull(_cursorIndexOfSectionId)) {
              _tmpSectionId = null;
            } else {
              _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
            }
            // itemOrder is nullable, so a NULL column stays null rather than reading as 0.
            final Integer _tmpItemOrder;
            if (_cursor.isNull(_cursorIndexOfItemOrder)) {
              _tmpItemOrder = null;
            } else {
              _tmpItemOrder = _cursor.getInt(_cursorIndexOfItemOrder);
            }
            _item = new AppStoreCatalogItem(_tmpItemId,_tmpLink,_tmpId,_tmpType,_tmpAppId,_tmpTitle,_tmpSubTitle,_tmpDescription,_tmpAppType,_tmpImage,_tmpBackground,_tmpCapabilitiesJson,_tmpPriceType,_tmpPublisherName,_tmpSectionId,_tmpItemOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<ConnectorAccount[]> getConnectorAccounts(final String dataProviderKey) {
    // Lists every account of one data provider type. deleteAllConnectorAccountsForKey uses the
    // same key.
    final String _sql = "SELECT * from connector_account where dataProviderType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dataProviderKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dataProviderKey);
    }
    // true has the tracker run this Callable on Room's transaction executor, because the Callable
    // opens its own transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"connector_account"}, true, new Callable<ConnectorAccount[]>() {
      @Override
      @NonNull
      public ConnectorAccount[] call() throws Exception {
        // The read runs inside a transaction and is committed only after the array is filled.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfDataProviderType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataProviderType");
            final int _cursorIndexOfCredentialsType = CursorUtil.getColumnIndexOrThrow(_cursor, "credentialsType");
            // The array is sized from the row count and filled in cursor order. With no matching
            // rows, the LiveData gets an empty array, never null.
            final ConnectorAccount[] _tmpResult = new ConnectorAccount[_cursor.getCount()];
            int _index = 0;
            while (_cursor.moveToNext()) {
              final ConnectorAccount _item;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final long _tmpUserId;
              // userId is read as a primitive long, so a NULL column would read as 0.
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpDisplayName;
              if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                _tmpDisplayName = null;
              } else {
                _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
              }
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final String _tmpDataProviderType;
              if (_cursor.isNull(_cursorIndexOfDataProviderType)) {
                _tmpDataProviderType = null;
              } else {
                _tmpDataProviderType = _cursor.getString(_cursorIndexOfDataProviderType);
              }
              final String _tmpCredentialsType;
              if (_cursor.isNull(_cursorIndexOfCredentialsType)) {
                _tmpCredentialsType = null;
              } else {
                _tmpCredentialsType = _cursor.getString(_cursorIndexOfCredentialsType);
              }
              _item = new ConnectorAccount(_tmpId,_tmpUserId,_tmpName,_tmpDisplayName,_tmpType,_tmpDataProviderType,_tmpCredentialsType);
              _tmpResult[_index] = _item;
              _index++;
            }
            final ConnectorAccount[] _result = _tmpResult;
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<AppStoreDeployment>> getAppDeployments(final String appId) {
    // Lists every deployment of an app. A null appId binds NULL and yields an empty list.
    final String _sql = "SELECT * from appstore_deployment where appId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"appstore_deployment"}, true, new Callable<List<AppStoreDeployment>>() {
      @Override
      @Nullable
      public List<AppStoreDeployment> call() throws Exception {
        // Uses the same transactional read as getConnectorAccounts, and an empty result is an
        // empty list.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfRegistryId = CursorUtil.getColumnIndexOrThrow(_cursor, "registryId");
            final int _cursorIndexOfDeploymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "deploymentId");
            final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
            final int _cursorIndexOfParentPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPageId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfRegisteredTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "registeredTitle");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfErrorType = CursorUtil.getColumnIndexOrThrow(_cursor, "errorType");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfDataSourcesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "dataSourcesJson");
            final List<AppStoreDeployment> _result = new ArrayList<AppStoreDeployment>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final AppStoreDeployment _item;
              final String _tmpRegistryId;
              if (_cursor.isNull(_cursorIndexOfRegistryId)) {
                _tmpRegistryId = null;
              } else {
                _tmpRegistryId = _cursor.getString(_cursorIndexOfRegistryId);
              }
              final long _tmpDeploymentId;
              // deploymentId is read as a primitive long, while parentPageId, read next, is
              // nullable.
              _tmpDeploymentId = _cursor.getLong(_cursorIndexOfDeploymentId);
              final String _tmpAppId;
              if (_cursor.isNull(_cursorIndexOfAppId)) {
                _tmpAppId = null;
              } else {
                _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
              }
              final Long _tmpParentPageId;
              if (_cursor.isNull(_cursorIndexOfParentPageId)) {
                _tmpParentPageId = null;
              } else {
                _tmpParentPageId = _cursor.getLong(_cursorIndexOfParentPageId);
              }
              final String _tmpUserId;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
              }
              final String _tmpRegisteredTitle;
              if (_cursor.isNull(_cursorIndexOfRegisteredTitle)) {
                _tmpRegisteredTitle = null;
              } else {
                _tmpRegisteredTitle = _cursor.getString(_cursorIndexOfRegisteredTitle);
              }
              final String _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
              }
              final String _tmpErrorType;
              if (_cursor.isNull(_cursorIndexOfErrorType)) {
                _tmpErrorType = null;
              } else {
                _tmpErrorType = _cursor.getString(_cursorIndexOfErrorType);
              }
              final String _tmpState;
              if (_cursor.isNull(_cursorIndexOfState)) {
                _tmpState = null;
              } else {
                _tmpState = _cursor.getString(_cursorIndexOfState);
              }
              final String _tmpDataSourcesJson;
              if (_cursor.isNull(_cursorIndexOfDataSourcesJson)) {
                _tmpDataSourcesJson = null;
              } else {
                _tmpDataSourcesJson = _cursor.getString(_cursorIndexOfDataSourcesJson);
              }
              _item = new AppStoreDeployment(_tmpRegistryId,_tmpDeploymentId,_tmpAppId,_tmpParentPageId,_tmpUserId,_tmpRegisteredTitle,_tmpStatus,_tmpErrorType,_tmpState,_tmpDataSourcesJson);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<AppStoreDeployment> getAppDeploymentByPageId(final long pageId) {
    // limit 1 means that when several deployments share a parentPageId only one is returned. The
    // LiveData holds null when none does.
    final String _sql = "SELECT * from appstore_deployment where parentPageId=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // pageId is a primitive long, so there is no null branch.
    _statement.bindLong(_argIndex, pageId);
    return __db.getInvalidationTracker().createLiveData(new String[] {"appstore_deployment"}, false, new Callable<AppStoreDeployment>() {
      @Override
      @Nullable
      public AppStoreDeployment call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRegistryId = CursorUtil.getColumnIndexOrThrow(_cursor, "registryId");
          final int _cursorIndexOfDeploymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "deploymentId");
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
          final int _cursorIndexOfParentPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPageId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfRegisteredTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "registeredTitle");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfErrorType = CursorUtil.getColumnIndexOrThrow(_cursor, "errorType");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfDataSourcesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "dataSourcesJson");
          final AppStoreDeployment _result;
          if (_cursor.moveToFirst()) {
            final String _tmpRegistryId;
            if (_cursor.isNull(_cursorIndexOfRegistryId)) {
              _tmpRegistryId = null;
            } else {
              _tmpRegistryId = _cursor.getString(_cursorIndexOfRegistryId);
            }
            final long _tmpDeploymentId;
            _tmpDeploymentId = _cursor.getLong(_cursorIndexOfDeploymentId);
            final String _tmpAppId;
            if (_cursor.isNull(_cursorIndexOfAppId)) {
              _tmpAppId = null;
            } else {
              _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
            }
            final Long _tmpParentPageId;
            if (_cursor.isNull(_cursorIndexOfParentPageId)) {
              _tmpParentPageId = null;
            } else {
              _tmpParentPageId = _cursor.getLong(_cursorIndexOfParentPageId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpRegisteredTitle;
            if (_cursor.isNull(_cursorIndexOfRegisteredTitle)) {
              _tmpRegisteredTitle = null;
            } else {
              _tmpRegisteredTitle = _cursor.getString(_cursorIndexOfRegisteredTitle);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpErrorType;
            if (_cursor.isNull(_cursorIndexOfErrorType)) {
              _tmpErrorType = null;
            } else {
              _tmpErrorType = _cursor.getString(_cursorIndexOfErrorType);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final String _tmpDataSourcesJson;
            if (_cursor.isNull(_cursorIndexOfDataSourcesJson)) {
              _tmpDataSourcesJson = null;
            } else {
              _tmpDataSourcesJson = _cursor.getString(_cursorIndexOfDataSourcesJson);
            }
            _result = new AppStoreDeployment(_tmpRegistryId,_tmpDeploymentId,_tmpAppId,_tmpParentPageId,_tmpUserId,_tmpRegisteredTitle,_tmpStatus,_tmpErrorType,_tmpState,_tmpDataSourcesJson);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<AppStoreDeployment> getAppDeploymentByDeploymentId(final String deploymentId) {
    // Looks up one deployment by deploymentId. limit 1 keeps only the first match, and the result
    // is null when there is none.
    final String _sql = "SELECT * from appstore_deployment where deploymentId=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deploymentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deploymentId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"appstore_deployment"}, false, new Callable<AppStoreDeployment>() {
      @Override
      @Nullable
      public AppStoreDeployment call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRegistryId = CursorUtil.getColumnIndexOrThrow(_cursor, "registryId");
          final int _cursorIndexOfDeploymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "deploymentId");
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
          final int _cursorIndexOfParentPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPageId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfRegisteredTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "registeredTitle");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfErrorType = CursorUtil.getColumnIndexOrThrow(_cursor, "errorType");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfDataSourcesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "dataSourcesJson");
          final AppStoreDeployment _result;
          if (_cursor.moveToFirst()) {
            final String _tmpRegistryId;
            if (_cursor.isNull(_cursorIndexOfRegistryId)) {
              _tmpRegistryId = null;
            } else {
              _tmpRegistryId = _cursor.getString(_cursorIndexOfRegistryId);
            }
            final long _tmpDeploymentId;
            _tmpDeploymentId = _cursor.getLong(_cursorIndexOfDeploymentId);
            final String _tmpAppId;
            if (_cursor.isNull(_cursorIndexOfAppId)) {
              _tmpAppId = null;
            } else {
              _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
            }
            final Long _tmpParentPageId;
            if (_cursor.isNull(_cursorIndexOfParentPageId)) {
              _tmpParentPageId = null;
            } else {
              _tmpParentPageId = _cursor.getLong(_cursorIndexOfParentPageId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpRegisteredTitle;
            if (_cursor.isNull(_cursorIndexOfRegisteredTitle)) {
              _tmpRegisteredTitle = null;
            } else {
              _tmpRegisteredTitle = _cursor.getString(_cursorIndexOfRegisteredTitle);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpErrorType;
            if (_cursor.isNull(_cursorIndexOfErrorType)) {
              _tmpErrorType = null;
            } else {
              _tmpErrorType = _cursor.getString(_cursorIndexOfErrorType);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final String _tmpDataSourcesJson;
            if (_cursor.isNull(_cursorIndexOfDataSourcesJson)) {
              _tmpDataSourcesJson = null;
            } else {
              _tmpDataSourcesJson = _cursor.getString(_cursorIndexOfDataSourcesJson);
            }
            _result = new AppStoreDeployment(_tmpRegistryId,_tmpDeploymentId,_tmpAppId,_tmpParentPageId,_tmpUserId,_tmpRegisteredTitle,_tmpStatus,_tmpErrorType,_tmpState,_tmpDataSourcesJson);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Connector> getConnector(final String connectorId) {
    // Looks up one connector by id; the LiveData holds null until one is stored.
    final String _sql = "SELECT * FROM connector where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (connectorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, connectorId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"connector"}, false, new Callable<Connector>() {
      @Override
      @Nullable
      public Connector call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfPublishedStart = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedStart");
          final int _cursorIndexOfProducer = CursorUtil.getColumnIndexOrThrow(_cursor, "producer");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfTagsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "tagsJson");
          final int _cursorIndexOfUsageJson = CursorUtil.getColumnIndexOrThrow(_cursor, "usageJson");
          final int _cursorIndexOfEffort = CursorUtil.getColumnIndexOrThrow(_cursor, "effort");
          final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
          final int _cursorIndexOfCapabilitiesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilitiesJson");
          final int _cursorIndexOfVersionString = CursorUtil.getColumnIndexOrThrow(_cursor, "versionString");
          final int _cursorIndexOfFaqJson = CursorUtil.getColumnIndexOrThrow(_cursor, "faqJson");
          final Connector _result;
          if (_cursor.moveToFirst()) {
            // The Connector is built empty and filled through setters, so an object exists only
            // when a row was found. With no row, the result stays null.
            _result = new Connector();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            _result.setLabel(_tmpLabel);
            final Long _tmpPublishedStart;
            if (_cursor.isNull(_cursorIndexOfPublishedStart)) {
              _tmpPublishedStart = null;
            } else {
              _tmpPublishedStart = _cursor.getLong(_cursorIndexOfPublishedStart);
            }
            _result.setPublishedStart(_tmpPublishedStart);
            final String _tmpProducer;
            if (_cursor.isNull(_cursorIndexOfProducer)) {
              _tmpProducer = null;
            } else {
              _tmpProducer = _cursor.getString(_cursorIndexOfProducer);
            }
            _result.setProducer(_tmpProducer);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _result.setDescription(_tmpDescription);
            final String _tmpTagsJson;
            if (_cursor.isNull(_cursorIndexOfTagsJson)) {
              _tmpTagsJson = null;
            } else {
              _tmpTagsJson = _cursor.getString(_cursorIndexOfTagsJson);
            }
            _result.setTagsJson(_tmpTagsJson);
            final String _tmpUsageJson;
            if (_cursor.isNull(_cursorIndexOfUsageJson)) {
              _tmpUsageJson = null;
            } else {
              _tmpUsageJson = _cursor.getString(_cursorIndexOfUsageJson);
            }
            _result.setUsageJson(_tmpUsageJson);
            final Integer _tmpEffort;
            if (_cursor.isNull(_cursorIndexOfEffort)) {
              _tmpEffort = null;
            } else {
              _tmpEffort = _cursor.getInt(_cursorIndexOfEffort);
            }
            _result.setEffort(_tmpEffort);
            final String _tmpDetails;
            if (_cursor.isNull(_cursorIndexOfDetails)) {
              _tmpDetails = null;
            } else {
              _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
            }
            _result.setDetails(_tmpDetails);
            final String _tmpCapabilitiesJson;
            if (_cursor.isNull(_cursorIndexOfCapabilitiesJson)) {
              _tmpCapabilitiesJson = null;
            } else {
              _tmpCapabilitiesJson = _cursor.getString(_cursorIndexOfCapabilitiesJson);
            }
            _result.setCapabilitiesJson(_tmpCapabilitiesJson);
            final String _tmpVersionString;
            if (_cursor.isNull(_cursorIndexOfVersionString)) {
              _tmpVersionString = null;
            } else {
              _tmpVersionString = _cursor.getString(_cursorIndexOfVersionString);
            }
            _result.setVersionString(_tmpVersionString);
            final String _tmpFaqJson;
            if (_cursor.isNull(_cursorIndexOfFaqJson)) {
              _tmpFaqJson = null;
            } else {
              _tmpFaqJson = _cursor.getString(_cursorIndexOfFaqJson);
            }
            _result.setFaqJson(_tmpFaqJson);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<ConnectorDataProvider> getConnectorDataProvider(final String dataProviderKey) {
    // Finds the provider for an account key. Only the first matching row is read, and the result
    // is null when there is none.
    final String _sql = "SELECT * FROM connector_data_provider where accountProviderKey=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dataProviderKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dataProviderKey);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"connector_data_provider"}, false, new Callable<ConnectorDataProvider>() {
      @Override
      @Nullable
      public ConnectorDataProvider call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAccountProviderKey = CursorUtil.getColumnIndexOrThrow(_cursor, "accountProviderKey");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfDefaultConnectorId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultConnectorId");
          final int _cursorIndexOfDefaultConnectorLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultConnectorLabel");
          final int _cursorIndexOfAuthenticationScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticationScheme");
          final int _cursorIndexOfAuthenticationSchemeConfigurationJson = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticationSchemeConfigurationJson");
          final int _cursorIndexOfTranslationMapJson = CursorUtil.getColumnIndexOrThrow(_cursor, "translationMapJson");
          final ConnectorDataProvider _result;
          if (_cursor.moveToFirst()) {
            final String _tmpAccountProviderKey;
            if (_cursor.isNull(_cursorIndexOfAccountProviderKey)) {
              _tmpAccountProviderKey = null;
            } else {
              _tmpAccountProviderKey = _cursor.getString(_cursorIndexOfAccountProviderKey);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpDefaultConnectorId;
            if (_cursor.isNull(_cursorIndexOfDefaultConnectorId)) {
              _tmpDefaultConnectorId = null;
            } else {
              _tmpDefaultConnectorId = _cursor.getString(_cursorIndexOfDefaultConnectorId);
            }
            final String _tmpDefaultConnectorLabel;
            if (_cursor.isNull(_cursorIndexOfDefaultConnectorLabel)) {
              _tmpDefaultConnectorLabel = null;
            } else {
              _tmpDefaultConnectorLabel = _cursor.getString(_cursorIndexOfDefaultConnectorLabel);
            }
            final String _tmpAuthenticationScheme;
            if (_cursor.isNull(_cursorIndexOfAuthenticationScheme)) {
              _tmpAuthenticationScheme = null;
            } else {
              _tmpAuthenticationScheme = _cursor.getString(_cursorIndexOfAuthenticationScheme);
            }
            final String _tmpAuthenticationSchemeConfigurationJson;
            if (_cursor.isNull(_cursorIndexOfAuthenticationSchemeConfigurationJson)) {
              _tmpAuthenticationSchemeConfigurationJson = null;
            } else {
              _tmpAuthenticationSchemeConfigurationJson = _cursor.getString(_cursorIndexOfAuthenticationSchemeConfigurationJson);
            }
            final String _tmpTranslationMapJson;
            if (_cursor.isNull(_cursorIndexOfTranslationMapJson)) {
              _tmpTranslationMapJson = null;
            } else {
              _tmpTranslationMapJson = _cursor.getString(_cursorIndexOfTranslationMapJson);
            }
            _result = new ConnectorDataProvider(_tmpAccountProviderKey,_tmpId,_tmpUrl,_tmpDefaultConnectorId,_tmpDefaultConnectorLabel,_tmpAuthenticationScheme,_tmpAuthenticationSchemeConfigurationJson,_tmpTranslationMapJson);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<AppStoreRegistryState>> getRegistryStates(final String appId) {
    // Lists the registry states of one app in the order SQLite returns them, since the query has
    // no ORDER BY.
    final String _sql = "SELECT * FROM deployment_registry where appId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    // Reruns on any change to deployment_registry, including the deletes and state updates above.
    return __db.getInvalidationTracker().createLiveData(new String[] {"deployment_registry"}, false, new Callable<List<AppStoreRegistryState>>() {
      @Override
      @Nullable
      public List<AppStoreRegistryState> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
          final int _cursorIndexOfRegistryId = CursorUtil.getColumnIndexOrThrow(_cursor, "registryId");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final List<AppStoreRegistryState> _result = new ArrayList<AppStoreRegistryState>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AppStoreRegistryState _item;
            final String _tmpAppId;
            if (_cursor.isNull(_cursorIndexOfAppId)) {
              _tmpAppId = null;
            } else {
              _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
            }
            final String _tmpRegistryId;
            if (_cursor.isNull(_cursorIndexOfRegistryId)) {
              _tmpRegistryId = null;
            } else {
              _tmpRegistryId = _cursor.getString(_cursorIndexOfRegistryId);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            _item = new AppStoreRegistryState(_tmpAppId,_tmpRegistryId,_tmpState);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<AppStoreCatalogItem> getAllCatalogItems() {
    // A blocking read, unlike the LiveData queries: it runs on the caller's thread and returns the
    // current items once.
    final String _sql = "SELECT * from appstore_catalog_item";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws if this blocking read is called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "appType");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
      final int _cursorIndexOfCapabilitiesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilitiesJson");
      final int _cursorIndexOfPriceType = CursorUtil.getColumnIndexOrThrow(_cursor, "priceType");
      final int _cursorIndexOfPublisherName = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherName");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
      final int _cursorIndexOfItemOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "itemOrder");
      final List<AppStoreCatalogItem> _result = new ArrayList<AppStoreCatalogItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppStoreCatalogItem _item;
        final int _tmpItemId;
        _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpAppId;
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _tmpAppId = null;
        } else {
          _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSubTitle;
        if (_cursor.isNull(_cursorIndexOfSubTitle)) {
          _tmpSubTitle = null;
        } else {
          _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpAppType;
        if (_cursor.isNull(_cursorIndexOfAppType)) {
          _tmpAppType = null;
        } else {
          _tmpAppType = _cursor.getString(_cursorIndexOfAppType);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final String _tmpBackground;
        if (_cursor.isNull(_cursorIndexOfBackground)) {
          _tmpBackground = null;
        } else {
          _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
        }
        final String _tmpCapabilitiesJson;
        if (_cursor.isNull(_cursorIndexOfCapabilitiesJson)) {
          _tmpCapabilitiesJson = null;
        } else {
          _tmpCapabilitiesJson = _cursor.getString(_cursorIndexOfCapabilitiesJson);
        }
        final String _tmpPriceType;
        if (_cursor.isNull(_cursorIndexOfPriceType)) {
          _tmpPriceType = null;
        } else {
          _tmpPriceType = _cursor.getString(_cursorIndexOfPriceType);
        }
        final String _tmpPublisherName;
        if (_cursor.isNull(_cursorIndexOfPublisherName)) {
          _tmpPublisherName = null;
        } else {
          _tmpPublisherName = _cursor.getString(_cursorIndexOfPublisherName);
        }
        final String _tmpSectionId;
        if (_cursor.isNull(_cursorIndexOfSectionId)) {
          _tmpSectionId = null;
        } else {
          _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
        }
        final Integer _tmpItemOrder;
        if (_cursor.isNull(_cursorIndexOfItemOrder)) {
          _tmpItemOrder = null;
        } else {
          _tmpItemOrder = _cursor.getInt(_cursorIndexOfItemOrder);
        }
        _item = new AppStoreCatalogItem(_tmpItemId,_tmpLink,_tmpId,_tmpType,_tmpAppId,_tmpTitle,_tmpSubTitle,_tmpDescription,_tmpAppType,_tmpImage,_tmpBackground,_tmpCapabilitiesJson,_tmpPriceType,_tmpPublisherName,_tmpSectionId,_tmpItemOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released right away because nothing reruns it. This differs from the LiveData
      // reads, which release theirs in finalize.
      _statement.release();
    }
  }

  // No type converters are needed: every column maps directly to a String, an int, a long or their
  // boxed forms.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Adds to each list in the map the sections whose campaignId is that list's key. The lists are
  // changed in place and nothing is returned.
  private void __fetchRelationshipappstoreSectionAscomSelsavanTakaDataRoomEntityAppStoreCampaignSection(
      @NonNull final HashMap<String, ArrayList<AppStoreCampaignSection>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up, so the IN query is never built.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // More keys than Room's bind-parameter cap cannot go into one IN list. RelationUtil splits the
    // map into chunks of at most the cap and calls this method for each chunk: with the cap of
    // 999, 2,500 keys run as chunks of 999, 999 and 502. With the true flag, the chunks hold the
    // original lists, so the sections still land in them.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchHashMap(_map, true, (map) -> {
        __fetchRelationshipappstoreSectionAscomSelsavanTakaDataRoomEntityAppStoreCampaignSection(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the seven section columns explicitly, in the order the fixed indexes below assume.
    _stringBuilder.append("SELECT `sectionId`,`campaignId`,`title`,`type`,`link`,`sectionOrder`,`searchTermsJson` FROM `appstore_section` WHERE `campaignId` IN (");
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    // One placeholder per key, so three campaign keys make the SQL end in IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (__mapKeySet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // Keys are bound in the key set's iteration order, one placeholder each. The caller never
      // puts null keys in the map.
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is looked up by name. If it is absent, every list is left untouched.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "campaignId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions 0 to 6 are fixed by the explicit column list in the SELECT, so these columns
      // need no lookup by name.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCampaignId = 1;
      final int _cursorIndexOfTitle = 2;
      final int _cursorIndexOfType = 3;
      final int _cursorIndexOfLink = 4;
      final int _cursorIndexOfSectionOrder = 5;
      final int _cursorIndexOfSearchTermsJson = 6;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // A section is kept only when its campaignId is a key of the map passed in. In a chunked
        // fetch, that map holds only the chunk's keys.
        if (_tmpKey != null) {
          final ArrayList<AppStoreCampaignSection> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final AppStoreCampaignSection _item_1;
            // Each row becomes a new section object filled through setters. Since a row has one
            // campaignId, it joins exactly one list.
            _item_1 = new AppStoreCampaignSection();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item_1.setId(_tmpId);
            final String _tmpCampaignId;
            if (_cursor.isNull(_cursorIndexOfCampaignId)) {
              _tmpCampaignId = null;
            } else {
              _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
            }
            _item_1.setCampaignId(_tmpCampaignId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item_1.setTitle(_tmpTitle);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item_1.setType(_tmpType);
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            _item_1.setLink(_tmpLink);
            final Integer _tmpSectionOrder;
            if (_cursor.isNull(_cursorIndexOfSectionOrder)) {
              _tmpSectionOrder = null;
            } else {
              _tmpSectionOrder = _cursor.getInt(_cursorIndexOfSectionOrder);
            }
            _item_1.setSectionOrder(_tmpSectionOrder);
            final String _tmpSearchTermsJson;
            if (_cursor.isNull(_cursorIndexOfSearchTermsJson)) {
              _tmpSearchTermsJson = null;
            } else {
              _tmpSearchTermsJson = _cursor.getString(_cursorIndexOfSearchTermsJson);
            }
            _item_1.setSearchTermsJson(_tmpSearchTermsJson);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // The cursor is closed even if building a section throws.
      _cursor.close();
    }
  }
}
