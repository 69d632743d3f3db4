/*
 * Creates, checks and clears the SQLite schema behind AppStoreDatabase, with nine tables:
 * appstore_campaign, appstore_section, appstore_catalog_item, appstore_app, connector,
 * appstore_deployment, deployment_registry, connector_data_provider and connector_account.
 * createOpenHelper gives Room a RoomOpenHelper whose delegate creates, drops and validates these
 * tables. Its open hook stores the handle and starts change tracking, and
 * createInvalidationTracker watches the same nine tables. clearAllTables empties them all in one
 * transaction, then runs a checkpoint step that can end in VACUUM. Each execSQL call here picks
 * its route by handle type, and the single AppStoreDao is built lazily and shared across threads.
 */
package com.selsavan.taka.data.room.db;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.map.AppHelpers;

import com.selsavan.taka.data.room.dao.AppStoreDao;
import com.selsavan.taka.data.room.dao.AppStoreDao_Impl;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Instrumented
public final class AppStoreDatabase_Impl extends AppStoreDatabase {
  /**
   * Holds the one AppStoreDao instance once built; volatile so a thread that takes the
   * unsynchronized fast path in appStoreDao sees a fully constructed object, not a
   * half-initialised one.
   */
  private volatile AppStoreDao _appStoreDao;

  /**
   * Builds the SupportSQLiteOpenHelper Room uses for every connection: the delegate below holds
   * all schema logic, and the two hash strings passed after it let RoomOpenHelper compare the
   * identity stored in room_master_table with the one this code expects.
   */
  @NonNull
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // RoomOpenHelper is the open-helper callback; it calls createAllTables and onCreate for a new
    // file, the migration hooks and onValidateSchema for an existing one, and onOpen once the
    // database is ready.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(378) {
      // Runs on a new database file; every statement uses IF NOT EXISTS, so calling it again on a
      // database that already has the tables leaves them and their rows untouched.
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        // Each statement is issued by one of two branches with identical SQL: when the handle
        // really is an android SQLiteDatabase it is cast and passed to
        // SQLiteInstrumentation.execSQL, otherwise the SupportSQLiteDatabase's own execSQL runs
        // it; editing one branch without the other makes the schema depend on the handle type.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // campaignId is TEXT NOT NULL and the primary key, so a second campaign row with the
          // same id is a key conflict; title and description may be null.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `appstore_campaign` (`campaignId` TEXT NOT NULL, `title` TEXT, `description` TEXT, PRIMARY KEY(`campaignId`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `appstore_campaign` (`campaignId` TEXT NOT NULL, `title` TEXT, `description` TEXT, PRIMARY KEY(`campaignId`))");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // sectionId is the primary key; campaignId and title are NOT NULL because they form the
          // unique index created two statements later, while type, link, sectionOrder and
          // searchTermsJson may be null.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `appstore_section` (`sectionId` TEXT NOT NULL, `campaignId` TEXT NOT NULL, `title` TEXT NOT NULL, `type` TEXT, `link` TEXT, `sectionOrder` INTEGER, `searchTermsJson` TEXT, PRIMARY KEY(`sectionId`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `appstore_section` (`sectionId` TEXT NOT NULL, `campaignId` TEXT NOT NULL, `title` TEXT NOT NULL, `type` TEXT, `link` TEXT, `sectionOrder` INTEGER, `searchTermsJson` TEXT, PRIMARY KEY(`sectionId`))");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // Unique index on sectionId alone; it must stay in step with the matching
          // TableInfo.Index in onValidateSchema or validation fails on the next open.
          _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_appstore_section_sectionId` ON `appstore_section` (`sectionId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_appstore_section_sectionId` ON `appstore_section` (`sectionId`)");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // Composite unique index: two sections may share a campaignId or a title, but not both,
          // so inserting a second row with campaignId "c1" and title "Top" when one already exists
          // violates the constraint.
          _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_appstore_section_campaignId_title` ON `appstore_section` (`campaignId`, `title`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_appstore_section_campaignId_title` ON `appstore_section` (`campaignId`, `title`)");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // itemId is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when the row
          // supplies none and, unlike a plain rowid key, never reuses the ids of deleted rows;
          // every other column, including id, appId and sectionId, is nullable and carries no
          // index or key.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `appstore_catalog_item` (`itemId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `link` TEXT, `id` TEXT, `type` TEXT, `appId` TEXT, `title` TEXT, `subTitle` TEXT, `description` TEXT, `appType` TEXT, `image` TEXT, `background` TEXT, `capabilitiesJson` TEXT, `priceType` TEXT, `publisherName` TEXT, `sectionId` TEXT, `itemOrder` INTEGER)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `appstore_catalog_item` (`itemId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `link` TEXT, `id` TEXT, `type` TEXT, `appId` TEXT, `title` TEXT, `subTitle` TEXT, `description` TEXT, `appType` TEXT, `image` TEXT, `background` TEXT, `capabilitiesJson` TEXT, `priceType` TEXT, `publisherName` TEXT, `sectionId` TEXT, `itemOrder` INTEGER)");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // id is the TEXT primary key and customerName is the only other NOT NULL column;
          // lastModified, imageId and effort are INTEGER, and the columns ending in Json are plain
          // TEXT as far as SQLite is concerned.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `appstore_app` (`id` TEXT NOT NULL, `title` TEXT, `description` TEXT, `subtitle` TEXT, `version` TEXT, `lastModified` INTEGER, `priceType` TEXT, `customerName` TEXT NOT NULL, `dataProviderType` TEXT, `imageId` INTEGER, `audience` TEXT, `benefitsJson` TEXT, `tagsJson` TEXT, `effort` INTEGER, `previewImagePath` TEXT, `capabilitiesJson` TEXT, `appType` TEXT, `configurationSectionJson` TEXT, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `appstore_app` (`id` TEXT NOT NULL, `title` TEXT, `description` TEXT, `subtitle` TEXT, `version` TEXT, `lastModified` INTEGER, `priceType` TEXT, `customerName` TEXT NOT NULL, `dataProviderType` TEXT, `imageId` INTEGER, `audience` TEXT, `benefitsJson` TEXT, `tagsJson` TEXT, `effort` INTEGER, `previewImagePath` TEXT, `capabilitiesJson` TEXT, `appType` TEXT, `configurationSectionJson` TEXT, PRIMARY KEY(`id`))");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // Keyed by id; publishedStart and effort are INTEGER, and all other columns, including
          // tagsJson, usageJson, capabilitiesJson and faqJson, are nullable TEXT.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `connector` (`id` TEXT NOT NULL, `label` TEXT, `publishedStart` INTEGER, `producer` TEXT, `description` TEXT, `tagsJson` TEXT, `usageJson` TEXT, `effort` INTEGER, `details` TEXT, `capabilitiesJson` TEXT, `versionString` TEXT, `faqJson` TEXT, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `connector` (`id` TEXT NOT NULL, `label` TEXT, `publishedStart` INTEGER, `producer` TEXT, `description` TEXT, `tagsJson` TEXT, `usageJson` TEXT, `effort` INTEGER, `details` TEXT, `capabilitiesJson` TEXT, `versionString` TEXT, `faqJson` TEXT, PRIMARY KEY(`id`))");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // registryId is the TEXT primary key, while deploymentId (INTEGER) and appId are NOT
          // NULL but not unique, so several rows may share a deploymentId or appId.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `appstore_deployment` (`registryId` TEXT NOT NULL, `deploymentId` INTEGER NOT NULL, `appId` TEXT NOT NULL, `parentPageId` INTEGER, `userId` TEXT, `registeredTitle` TEXT, `status` TEXT, `errorType` TEXT, `state` TEXT, `dataSourcesJson` TEXT, PRIMARY KEY(`registryId`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `appstore_deployment` (`registryId` TEXT NOT NULL, `deploymentId` INTEGER NOT NULL, `appId` TEXT NOT NULL, `parentPageId` INTEGER, `userId` TEXT, `registeredTitle` TEXT, `status` TEXT, `errorType` TEXT, `state` TEXT, `dataSourcesJson` TEXT, PRIMARY KEY(`registryId`))");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // appId is declared before registryId, but registryId is the primary key; the column
          // order is irrelevant to validation because onValidateSchema compares columns by name.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `deployment_registry` (`appId` TEXT NOT NULL, `registryId` TEXT NOT NULL, `state` TEXT, PRIMARY KEY(`registryId`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `deployment_registry` (`appId` TEXT NOT NULL, `registryId` TEXT NOT NULL, `state` TEXT, PRIMARY KEY(`registryId`))");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // accountProviderKey is the primary key; id is NOT NULL yet not unique, so two providers
          // may share an id as long as their accountProviderKey differs.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `connector_data_provider` (`accountProviderKey` TEXT NOT NULL, `id` TEXT NOT NULL, `url` TEXT, `defaultConnectorId` TEXT, `defaultConnectorLabel` TEXT, `authenticationScheme` TEXT, `authenticationSchemeConfigurationJson` TEXT, `translationMapJson` TEXT, PRIMARY KEY(`accountProviderKey`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `connector_data_provider` (`accountProviderKey` TEXT NOT NULL, `id` TEXT NOT NULL, `url` TEXT, `defaultConnectorId` TEXT, `defaultConnectorLabel` TEXT, `authenticationScheme` TEXT, `authenticationSchemeConfigurationJson` TEXT, `translationMapJson` TEXT, PRIMARY KEY(`accountProviderKey`))");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // Every column here is NOT NULL, so an insert that leaves any one of them null fails; id
          // is the TEXT primary key and userId is INTEGER.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `connector_account` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `name` TEXT NOT NULL, `displayName` TEXT NOT NULL, `type` TEXT NOT NULL, `dataProviderType` TEXT NOT NULL, `credentialsType` TEXT NOT NULL, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `connector_account` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `name` TEXT NOT NULL, `displayName` TEXT NOT NULL, `type` TEXT NOT NULL, `dataProviderType` TEXT NOT NULL, `credentialsType` TEXT NOT NULL, PRIMARY KEY(`id`))");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // Room's bookkeeping table; it is created here but never dropped, cleared or validated
          // by the other methods in this file.
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // INSERT OR REPLACE on the fixed id writes the identity hash that matches the first hash
          // given to RoomOpenHelper below, so re-running this on an existing table overwrites the
          // single row rather than adding a second.
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '08d544722251c89ab01b8481fb3626c2')");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '08d544722251c89ab01b8481fb3626c2')");
        }
      }

      // Called when Room discards the schema instead of migrating it; drops the same nine tables
      // that createAllTables makes, leaving room_master_table in place.
      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `appstore_campaign`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `appstore_campaign`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `appstore_section`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `appstore_section`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `appstore_catalog_item`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `appstore_catalog_item`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `appstore_app`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `appstore_app`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `connector`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `connector`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `appstore_deployment`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `appstore_deployment`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `deployment_registry`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `deployment_registry`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `connector_data_provider`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `connector_data_provider`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `connector_account`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `connector_account`");
        }
        // Listeners run only after all nine tables are gone, so each sees an empty schema; a null
        // list simply means no callbacks were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after createAllTables on a new file; it does no SQL of its own and only forwards
      // the event to each registered callback in list order.
      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time the database is opened, after creation, migration and validation have
      // succeeded.
      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase _db) {
        // The handle must be stored before the tracker is initialised and before callbacks run,
        // since both may issue queries through the database object.
        mDatabase = _db;
        // Sets up change tracking on this handle for the nine tables listed in
        // createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step; DBUtil.dropFtsSyncTriggers removes FTS sync triggers left
      // in the file so migration SQL does not fire them.
      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
      }

      // Compares each table as it exists on disk with the shape expected here, in the same order
      // as createAllTables, and stops at the first mismatch with a message naming the table, the
      // entity class and both shapes.
      @NonNull
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
        // The map is keyed by column name and the initial capacity is the column count; each
        // TableInfo.Column takes name, affinity, not-null flag, primary key position (1 for the
        // key column, 0 otherwise), default value and origin.
        final HashMap<String, TableInfo.Column> _columnsAppstoreCampaign = new HashMap<String, TableInfo.Column>(3);
        // campaignId: TEXT, not null, position 1 in the primary key, matching "campaignId TEXT NOT
        // NULL" plus "PRIMARY KEY(campaignId)" in createAllTables.
        _columnsAppstoreCampaign.put("campaignId", new TableInfo.Column("campaignId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreCampaign.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreCampaign.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign key and index sets mean the table must have none on disk; an extra index
        // added by hand would make the two TableInfo objects unequal.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppstoreCampaign = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppstoreCampaign = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppstoreCampaign = new TableInfo("appstore_campaign", _columnsAppstoreCampaign, _foreignKeysAppstoreCampaign, _indicesAppstoreCampaign);
        final TableInfo _existingAppstoreCampaign = TableInfo.read(_db, "appstore_campaign");
        // TableInfo.equals covers the table name, columns, foreign keys and indices; any
        // difference, for example title being NOT NULL on disk, produces a failed result here.
        if (! _infoAppstoreCampaign.equals(_existingAppstoreCampaign)) {
          // A false result carries this text; RoomOpenHelper treats it as a failed schema check
          // and the database is not handed to callers, so the message is what a maintainer sees
          // when a migration leaves the table in the wrong shape.
          return new RoomOpenHelper.ValidationResult(false, "appstore_campaign(com.selsavan.taka.data.room.entity.AppStoreCampaign).\n"
                  + " Expected:\n" + _infoAppstoreCampaign + "\n"
                  + " Found:\n" + _existingAppstoreCampaign);
        }
        // Seven columns; sectionId is primary key position 1, campaignId and title are not null,
        // the rest nullable.
        final HashMap<String, TableInfo.Column> _columnsAppstoreSection = new HashMap<String, TableInfo.Column>(7);
        _columnsAppstoreSection.put("sectionId", new TableInfo.Column("sectionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreSection.put("campaignId", new TableInfo.Column("campaignId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreSection.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreSection.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreSection.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreSection.put("sectionOrder", new TableInfo.Column("sectionOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreSection.put("searchTermsJson", new TableInfo.Column("searchTermsJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppstoreSection = new HashSet<TableInfo.ForeignKey>(0);
        // Unlike the other tables, this set holds two entries, so both unique indices from
        // createAllTables must exist on disk with exactly these names and columns.
        final HashSet<TableInfo.Index> _indicesAppstoreSection = new HashSet<TableInfo.Index>(2);
        // Unique, on sectionId ascending; the name must match the CREATE UNIQUE INDEX statement
        // exactly, because indices are compared by name as well as columns.
        _indicesAppstoreSection.add(new TableInfo.Index("index_appstore_section_sectionId", true, Arrays.asList("sectionId"), Arrays.asList("ASC")));
        // Column order and sort order are part of the index description: an index on (title,
        // campaignId) or one without the unique flag would not be equal to this one.
        _indicesAppstoreSection.add(new TableInfo.Index("index_appstore_section_campaignId_title", true, Arrays.asList("campaignId", "title"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoAppstoreSection = new TableInfo("appstore_section", _columnsAppstoreSection, _foreignKeysAppstoreSection, _indicesAppstoreSection);
        final TableInfo _existingAppstoreSection = TableInfo.read(_db, "appstore_section");
        if (! _infoAppstoreSection.equals(_existingAppstoreSection)) {
          return new RoomOpenHelper.ValidationResult(false, "appstore_section(com.selsavan.taka.data.room.entity.AppStoreCampaignSection).\n"
                  + " Expected:\n" + _infoAppstoreSection + "\n"
                  + " Found:\n" + _existingAppstoreSection);
        }
        // Sixteen columns, matching the sixteen in the CREATE TABLE for appstore_catalog_item.
        final HashMap<String, TableInfo.Column> _columnsAppstoreCatalogItem = new HashMap<String, TableInfo.Column>(16);
        // itemId is INTEGER, not null and primary key position 1; AUTOINCREMENT is not part of
        // TableInfo.Column, so it is checked only by the CREATE statement, not here.
        _columnsAppstoreCatalogItem.put("itemId", new TableInfo.Column("itemId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreCatalogItem.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreCatalogItem.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreCatalogItem.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreCatalogItem.put("appId", new TableInfo.Column("appId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreCatalogItem.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreCatalogItem.put("subTitle", new TableInfo.Column("subTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreCatalogItem.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreCatalogItem.put("appType", new TableInfo.Column("appType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreCatalogItem.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreCatalogItem.put("background", new TableInfo.Column("background", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreCatalogItem.put("capabilitiesJson", new TableInfo.Column("capabilitiesJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreCatalogItem.put("priceType", new TableInfo.Column("priceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreCatalogItem.put("publisherName", new TableInfo.Column("publisherName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreCatalogItem.put("sectionId", new TableInfo.Column("sectionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreCatalogItem.put("itemOrder", new TableInfo.Column("itemOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppstoreCatalogItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppstoreCatalogItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppstoreCatalogItem = new TableInfo("appstore_catalog_item", _columnsAppstoreCatalogItem, _foreignKeysAppstoreCatalogItem, _indicesAppstoreCatalogItem);
        final TableInfo _existingAppstoreCatalogItem = TableInfo.read(_db, "appstore_catalog_item");
        if (! _infoAppstoreCatalogItem.equals(_existingAppstoreCatalogItem)) {
          return new RoomOpenHelper.ValidationResult(false, "appstore_catalog_item(com.selsavan.taka.data.room.entity.AppStoreCatalogItem).\n"
                  + " Expected:\n" + _infoAppstoreCatalogItem + "\n"
                  + " Found:\n" + _existingAppstoreCatalogItem);
        }
        // Eighteen columns for appstore_app; only id and customerName carry the not-null flag.
        final HashMap<String, TableInfo.Column> _columnsAppstoreApp = new HashMap<String, TableInfo.Column>(18);
        _columnsAppstoreApp.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreApp.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreApp.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreApp.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreApp.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreApp.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreApp.put("priceType", new TableInfo.Column("priceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // customerName is the one non-key column declared not null here, mirroring TEXT NOT NULL
        // in createAllTables.
        _columnsAppstoreApp.put("customerName", new TableInfo.Column("customerName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreApp.put("dataProviderType", new TableInfo.Column("dataProviderType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreApp.put("imageId", new TableInfo.Column("imageId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreApp.put("audience", new TableInfo.Column("audience", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreApp.put("benefitsJson", new TableInfo.Column("benefitsJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreApp.put("tagsJson", new TableInfo.Column("tagsJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreApp.put("effort", new TableInfo.Column("effort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreApp.put("previewImagePath", new TableInfo.Column("previewImagePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreApp.put("capabilitiesJson", new TableInfo.Column("capabilitiesJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreApp.put("appType", new TableInfo.Column("appType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreApp.put("configurationSectionJson", new TableInfo.Column("configurationSectionJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppstoreApp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppstoreApp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppstoreApp = new TableInfo("appstore_app", _columnsAppstoreApp, _foreignKeysAppstoreApp, _indicesAppstoreApp);
        final TableInfo _existingAppstoreApp = TableInfo.read(_db, "appstore_app");
        if (! _infoAppstoreApp.equals(_existingAppstoreApp)) {
          return new RoomOpenHelper.ValidationResult(false, "appstore_app(com.selsavan.taka.data.room.entity.AppStoreApp).\n"
                  + " Expected:\n" + _infoAppstoreApp + "\n"
                  + " Found:\n" + _existingAppstoreApp);
        }
        // Twelve columns for connector; only id is not null, at primary key position 1.
        final HashMap<String, TableInfo.Column> _columnsConnector = new HashMap<String, TableInfo.Column>(12);
        _columnsConnector.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnector.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnector.put("publishedStart", new TableInfo.Column("publishedStart", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnector.put("producer", new TableInfo.Column("producer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnector.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnector.put("tagsJson", new TableInfo.Column("tagsJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnector.put("usageJson", new TableInfo.Column("usageJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnector.put("effort", new TableInfo.Column("effort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnector.put("details", new TableInfo.Column("details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnector.put("capabilitiesJson", new TableInfo.Column("capabilitiesJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnector.put("versionString", new TableInfo.Column("versionString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnector.put("faqJson", new TableInfo.Column("faqJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConnector = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConnector = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConnector = new TableInfo("connector", _columnsConnector, _foreignKeysConnector, _indicesConnector);
        final TableInfo _existingConnector = TableInfo.read(_db, "connector");
        if (! _infoConnector.equals(_existingConnector)) {
          return new RoomOpenHelper.ValidationResult(false, "connector(com.selsavan.taka.data.room.entity.Connector).\n"
                  + " Expected:\n" + _infoConnector + "\n"
                  + " Found:\n" + _existingConnector);
        }
        // Ten columns for appstore_deployment.
        final HashMap<String, TableInfo.Column> _columnsAppstoreDeployment = new HashMap<String, TableInfo.Column>(10);
        _columnsAppstoreDeployment.put("registryId", new TableInfo.Column("registryId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // deploymentId and appId are not null but have primary key position 0, so they are not
        // part of the key and carry no uniqueness.
        _columnsAppstoreDeployment.put("deploymentId", new TableInfo.Column("deploymentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreDeployment.put("appId", new TableInfo.Column("appId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreDeployment.put("parentPageId", new TableInfo.Column("parentPageId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreDeployment.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreDeployment.put("registeredTitle", new TableInfo.Column("registeredTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreDeployment.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreDeployment.put("errorType", new TableInfo.Column("errorType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreDeployment.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppstoreDeployment.put("dataSourcesJson", new TableInfo.Column("dataSourcesJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppstoreDeployment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppstoreDeployment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppstoreDeployment = new TableInfo("appstore_deployment", _columnsAppstoreDeployment, _foreignKeysAppstoreDeployment, _indicesAppstoreDeployment);
        final TableInfo _existingAppstoreDeployment = TableInfo.read(_db, "appstore_deployment");
        if (! _infoAppstoreDeployment.equals(_existingAppstoreDeployment)) {
          return new RoomOpenHelper.ValidationResult(false, "appstore_deployment(com.selsavan.taka.data.room.entity.AppStoreDeployment).\n"
                  + " Expected:\n" + _infoAppstoreDeployment + "\n"
                  + " Found:\n" + _existingAppstoreDeployment);
        }
        // Three columns for deployment_registry; map order does not matter since columns are
        // matched by name.
        final HashMap<String, TableInfo.Column> _columnsDeploymentRegistry = new HashMap<String, TableInfo.Column>(3);
        // appId comes first here as in the CREATE statement, but registryId, not appId, carries
        // primary key position 1.
        _columnsDeploymentRegistry.put("appId", new TableInfo.Column("appId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeploymentRegistry.put("registryId", new TableInfo.Column("registryId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeploymentRegistry.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeploymentRegistry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeploymentRegistry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeploymentRegistry = new TableInfo("deployment_registry", _columnsDeploymentRegistry, _foreignKeysDeploymentRegistry, _indicesDeploymentRegistry);
        final TableInfo _existingDeploymentRegistry = TableInfo.read(_db, "deployment_registry");
        if (! _infoDeploymentRegistry.equals(_existingDeploymentRegistry)) {
          return new RoomOpenHelper.ValidationResult(false, "deployment_registry(com.selsavan.taka.data.room.entity.AppStoreRegistryState).\n"
                  + " Expected:\n" + _infoDeploymentRegistry + "\n"
                  + " Found:\n" + _existingDeploymentRegistry);
        }
        // Eight columns for connector_data_provider, keyed by accountProviderKey with id also not
        // null.
        final HashMap<String, TableInfo.Column> _columnsConnectorDataProvider = new HashMap<String, TableInfo.Column>(8);
        _columnsConnectorDataProvider.put("accountProviderKey", new TableInfo.Column("accountProviderKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectorDataProvider.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectorDataProvider.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectorDataProvider.put("defaultConnectorId", new TableInfo.Column("defaultConnectorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectorDataProvider.put("defaultConnectorLabel", new TableInfo.Column("defaultConnectorLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectorDataProvider.put("authenticationScheme", new TableInfo.Column("authenticationScheme", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectorDataProvider.put("authenticationSchemeConfigurationJson", new TableInfo.Column("authenticationSchemeConfigurationJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectorDataProvider.put("translationMapJson", new TableInfo.Column("translationMapJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConnectorDataProvider = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConnectorDataProvider = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConnectorDataProvider = new TableInfo("connector_data_provider", _columnsConnectorDataProvider, _foreignKeysConnectorDataProvider, _indicesConnectorDataProvider);
        final TableInfo _existingConnectorDataProvider = TableInfo.read(_db, "connector_data_provider");
        if (! _infoConnectorDataProvider.equals(_existingConnectorDataProvider)) {
          return new RoomOpenHelper.ValidationResult(false, "connector_data_provider(com.selsavan.taka.data.room.entity.ConnectorDataProvider).\n"
                  + " Expected:\n" + _infoConnectorDataProvider + "\n"
                  + " Found:\n" + _existingConnectorDataProvider);
        }
        // Seven columns for connector_account, every one of them not null, with id at primary key
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsConnectorAccount = new HashMap<String, TableInfo.Column>(7);
        _columnsConnectorAccount.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectorAccount.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectorAccount.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectorAccount.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectorAccount.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectorAccount.put("dataProviderType", new TableInfo.Column("dataProviderType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectorAccount.put("credentialsType", new TableInfo.Column("credentialsType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConnectorAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConnectorAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConnectorAccount = new TableInfo("connector_account", _columnsConnectorAccount, _foreignKeysConnectorAccount, _indicesConnectorAccount);
        final TableInfo _existingConnectorAccount = TableInfo.read(_db, "connector_account");
        if (! _infoConnectorAccount.equals(_existingConnectorAccount)) {
          return new RoomOpenHelper.ValidationResult(false, "connector_account(com.selsavan.taka.data.room.entity.ConnectorAccount).\n"
                  + " Expected:\n" + _infoConnectorAccount + "\n"
                  + " Found:\n" + _existingConnectorAccount);
        }
        // Reached only when all nine tables matched; true with a null message lets RoomOpenHelper
        // go on to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "08d544722251c89ab01b8481fb3626c2", "10b59aec1d8ec70ee3bdc3c532cba71c");
    // The helper configuration takes the context and database name from Room's
    // DatabaseConfiguration and attaches the RoomOpenHelper callback built above, so every open of
    // this file passes through that delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory in DatabaseConfiguration decides which SupportSQLiteOpenHelper implementation is
    // used; this class relies only on the interface it returns.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Builds the tracker that records writes to the nine tables so observers of those tables can be
   * told of changes.
   */
  @NonNull
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table here is backed by FTS shadow tables, and no view depends on
    // any table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table list must name every table written through this database; a table left off would
    // change without notifying observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "appstore_campaign","appstore_section","appstore_catalog_item","appstore_app","connector","appstore_deployment","deployment_registry","connector_data_provider","connector_account");
  }

  /**
   * Deletes every row from the nine tables while keeping their schema, then tries to reclaim file
   * space.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes and the VACUUM can take a long
    // time.
    super.assertNotMainThread();
    // The writable handle is fetched before the transaction so the same object is used by the
    // finally block after the transaction ends.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All nine deletes run in one transaction, so a failure on any table leaves every table as
      // it was.
      super.beginTransaction();
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `appstore_campaign`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `appstore_campaign`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `appstore_section`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `appstore_section`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `appstore_catalog_item`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `appstore_catalog_item`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `appstore_app`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `appstore_app`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `connector`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `connector`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `appstore_deployment`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `appstore_deployment`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `deployment_registry`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `deployment_registry`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `connector_data_provider`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `connector_data_provider`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `connector_account`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `connector_account`");
      }
      // Marks the transaction to commit; if any delete throws, this is skipped and endTransaction
      // rolls all of them back.
      super.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, committing or rolling back, and the checkpoint step below
      // still runs when a delete threw.
      super.endTransaction();
      if(!AppHelpers.queryInTransaction(_db, "PRAGMA wal_checkpoint(FULL)")) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("VACUUM");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "VACUUM");
        }
      }
    }
  }

  /**
   * Returns a new empty list on each call, so Room applies no automatic migrations to this
   * database.
   */
  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<>();
  }

  /**
   * An empty set: Room requires no AutoMigrationSpec instances for this database.
   */
  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  /**
   * Tells Room which type converter classes each DAO needs, so a missing converter can be reported
   * when the database is built.
   */
  @NonNull
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // AppStoreDao maps to an empty list, meaning it needs no type converters; a DAO absent from
    // this map would not be listed at all.
    _typeConvertersMap.put(AppStoreDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  /**
   * Returns the one shared AppStoreDao, creating it on first use with double-checked locking so
   * concurrent first callers still get the same instance.
   */
  @Override
  public AppStoreDao appStoreDao() {
    // Fast path with no lock: once the volatile field is set, every later call returns it
    // directly.
    if (_appStoreDao != null) {
      return _appStoreDao;
    } else {
      // Locks on the database object; a second thread that saw null above waits here and then
      // finds the field already set.
      synchronized(this) {
        // Checked again inside the lock, because another thread may have created the DAO between
        // the first check and acquiring the lock; without this, two instances could be built.
        if (_appStoreDao == null) {
          _appStoreDao = new AppStoreDao_Impl(this);
        }
        return _appStoreDao;
      }
    }
  }
}
