/*
 * Builds and manages a Room-backed SQLite database with five tables: channel, online_status,
 * typing, buzz_access and message. createOpenHelper wraps a RoomOpenHelper delegate whose
 * callbacks create or drop those tables, check the on-disk schema against expected column and
 * index descriptions, and, on open, record the database and start invalidation tracking before
 * notifying registered callbacks. Each schema and delete statement here goes through
 * SQLiteInstrumentation when the handle is a platform SQLiteDatabase and through the handle's own
 * execSQL otherwise. clearAllTables empties the five tables in one transaction and may then vacuum
 * the file, while five accessors lazily create and cache one DAO each, all bound to this database
 * instance.
 */
package com.selsavan.buzz.db;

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

import com.selsavan.buzz.db.dao.Buzz3AccessDao;
import com.selsavan.buzz.db.dao.Buzz3AccessDao_Impl;
import com.selsavan.buzz.db.dao.Buzz3ChannelDao;
import com.selsavan.buzz.db.dao.Buzz3ChannelDao_Impl;
import com.selsavan.buzz.db.dao.Buzz3MessageDao;
import com.selsavan.buzz.db.dao.Buzz3MessageDao_Impl;
import com.selsavan.buzz.db.dao.Buzz3OnlineStatusDao;
import com.selsavan.buzz.db.dao.Buzz3OnlineStatusDao_Impl;
import com.selsavan.buzz.db.dao.Buzz3TypingDao;
import com.selsavan.buzz.db.dao.Buzz3TypingDao_Impl;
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

/**
 * Concrete database class: it supplies the open helper, invalidation tracker and DAO instances
 * that the abstract Buzz3Database declares. The table names, column lists and index definitions
 * written in createAllTables must stay identical to the ones rebuilt in onValidateSchema. If
 * either side changes alone, every existing install fails validation on its next open.
 */
@Instrumented
public final class Buzz3Database_Impl extends Buzz3Database {
  /**
   * Cached DAO instances, one per field, each created on first request by its accessor and reused
   * after that. They are volatile so that a thread taking the fast path without the lock sees a
   * fully built DAO once another thread has assigned it.
   */
  private volatile Buzz3OnlineStatusDao _buzz3OnlineStatusDao;

  private volatile Buzz3TypingDao _buzz3TypingDao;

  private volatile Buzz3AccessDao _buzz3AccessDao;

  private volatile Buzz3ChannelDao _buzz3ChannelDao;

  private volatile Buzz3MessageDao _buzz3MessageDao;

  /**
   * Returns the SQLite open helper the Room base class uses for all database access. The helper's
   * callback is a RoomOpenHelper, so creating, migrating and validating the schema all happen
   * here, the first time the helper opens the database.
   */
  @Override
  @NonNull
  public final SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 3 passed to the delegate is the schema version. RoomOpenHelper compares it with the
    // version stored in the file to decide between onCreate, a migration, and a plain open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      // Runs only when the database file is new, or after dropAllTables during a destructive
      // migration. The IF NOT EXISTS clauses keep a repeated call from failing on tables that
      // already exist.
      @Override
      public final void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The cast to Object is needed for this test to compile: SQLiteDatabase is a final class
        // that does not implement SupportSQLiteDatabase, so Java rejects a direct instanceof
        // between the two types. When the handle is a platform SQLiteDatabase, the statement goes
        // through SQLiteInstrumentation. Otherwise it runs on the handle itself, and both branches
        // carry the same SQL text.
        if ((Object) db instanceof SQLiteDatabase) {
          // channel is keyed by the text id. Of its 37 columns, only id and loaded are NOT NULL,
          // which is why exactly those two are built with notNull set to true in onValidateSchema.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `channel` (`instanceId` TEXT, `id` TEXT NOT NULL, `parentId` TEXT, `type` TEXT, `index` INTEGER, `created` INTEGER, `createdByType` TEXT, `createdById` TEXT, `title` TEXT, `description` TEXT, `lastUpdated` TEXT, `lastUpdatedExcludingHuddles` INTEGER, `replyCount` INTEGER, `pinnedCount` INTEGER, `themType` TEXT, `themId` TEXT, `objectType` TEXT, `parentObjectType` TEXT, `parentObjectId` TEXT, `parentChannelType` TEXT, `objectId` TEXT, `huddleCount` INTEGER, `inheritPermissions` INTEGER, `publicPermission` TEXT, `sortOrder` INTEGER, `permissionCount` INTEGER, `modifiedById` TEXT, `parentChannelTitle` TEXT, `lastViewedMessageId` TEXT, `lastViewedTimestamp` INTEGER, `hasUnreadMessages` INTEGER, `unreadHuddlesCount` INTEGER, `pin` INTEGER, `importantMessagesCount` INTEGER, `importantHuddleMessagesCount` INTEGER, `favoritePosition` INTEGER, `loaded` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          db.execSQL("CREATE TABLE IF NOT EXISTS `channel` (`instanceId` TEXT, `id` TEXT NOT NULL, `parentId` TEXT, `type` TEXT, `index` INTEGER, `created` INTEGER, `createdByType` TEXT, `createdById` TEXT, `title` TEXT, `description` TEXT, `lastUpdated` TEXT, `lastUpdatedExcludingHuddles` INTEGER, `replyCount` INTEGER, `pinnedCount` INTEGER, `themType` TEXT, `themId` TEXT, `objectType` TEXT, `parentObjectType` TEXT, `parentObjectId` TEXT, `parentChannelType` TEXT, `objectId` TEXT, `huddleCount` INTEGER, `inheritPermissions` INTEGER, `publicPermission` TEXT, `sortOrder` INTEGER, `permissionCount` INTEGER, `modifiedById` TEXT, `parentChannelTitle` TEXT, `lastViewedMessageId` TEXT, `lastViewedTimestamp` INTEGER, `hasUnreadMessages` INTEGER, `unreadHuddlesCount` INTEGER, `pin` INTEGER, `importantMessagesCount` INTEGER, `importantHuddleMessagesCount` INTEGER, `favoritePosition` INTEGER, `loaded` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        if ((Object) db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `online_status` (`userId` TEXT NOT NULL, `status` TEXT, `delegate` INTEGER, `endDate` INTEGER, `statusMessage` TEXT, `updated` INTEGER, PRIMARY KEY(`userId`))");
        } else {
          db.execSQL("CREATE TABLE IF NOT EXISTS `online_status` (`userId` TEXT NOT NULL, `status` TEXT, `delegate` INTEGER, `endDate` INTEGER, `statusMessage` TEXT, `updated` INTEGER, PRIMARY KEY(`userId`))");
        }
        if ((Object) db instanceof SQLiteDatabase) {
          // typing uses an autoincrementing integer key. The unique index created next lets at
          // most one row exist per channelId, userType and userId triple, where SQLite treats rows
          // containing NULL in userType or userId as distinct.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `typing` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channelId` TEXT NOT NULL, `userType` TEXT, `userId` TEXT, `status` TEXT)");
        } else {
          db.execSQL("CREATE TABLE IF NOT EXISTS `typing` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channelId` TEXT NOT NULL, `userType` TEXT, `userId` TEXT, `status` TEXT)");
        }
        if ((Object) db instanceof SQLiteDatabase) {
          // The index name and column order here must match the TableInfo.Index built for typing
          // in onValidateSchema, including its three ASC sort orders.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_typing_channelId_userType_userId` ON `typing` (`channelId`, `userType`, `userId`)");
        } else {
          db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_typing_channelId_userType_userId` ON `typing` (`channelId`, `userType`, `userId`)");
        }
        if ((Object) db instanceof SQLiteDatabase) {
          // _id is declared INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL. For that reason,
          // validation expects _id with notNull false but primary-key position 1.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `buzz_access` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT, `channelId` TEXT, `type` TEXT, `permission` TEXT, `displayName` TEXT, `iconUrl` TEXT)");
        } else {
          db.execSQL("CREATE TABLE IF NOT EXISTS `buzz_access` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT, `channelId` TEXT, `type` TEXT, `permission` TEXT, `displayName` TEXT, `iconUrl` TEXT)");
        }
        if ((Object) db instanceof SQLiteDatabase) {
          // Unique on the pair (channelId, id), so one access row per id per channel. The
          // composite index name must match index_buzz_access_channelId_id in onValidateSchema.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_buzz_access_channelId_id` ON `buzz_access` (`channelId`, `id`)");
        } else {
          db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_buzz_access_channelId_id` ON `buzz_access` (`channelId`, `id`)");
        }
        if ((Object) db instanceof SQLiteDatabase) {
          // message is keyed by the text id and has 43 columns. id is the only one declared NOT
          // NULL, matching the single notNull true entry in its validation map.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `message` (`id` TEXT NOT NULL, `type` TEXT, `channelId` TEXT, `rootChannelTitle` TEXT, `rootChannelType` TEXT, `rootChannelId` TEXT, `messageIndex` INTEGER, `flatIndex` INTEGER, `created` INTEGER, `modified` INTEGER, `createdByType` TEXT, `createdById` TEXT, `messageType` TEXT, `messageText` TEXT, `tagsJson` TEXT, `attachmentsJson` TEXT, `seenOnDevice` INTEGER, `sendPending` INTEGER, `huddleId` TEXT, `replyCount` INTEGER, `title` TEXT, `huddleCreatedByType` TEXT, `huddleCreatedById` TEXT, `huddleObjectId` TEXT, `huddleObjectType` TEXT, `reactionsJson` TEXT, `favorited` INTEGER, `createdLocally` INTEGER, `inheritPermissions` INTEGER, `quotedId` TEXT, `permissionCount` INTEGER, `huddleMentionCount` INTEGER, `viaType` TEXT, `viaId` TEXT, `deletePending` INTEGER, `gifCollapsed` INTEGER, `lastUpdated` INTEGER, `richType` TEXT, `actionsJson` TEXT, `actionType` INTEGER, `actionCompleted` INTEGER, `currentFollowUp` INTEGER, `currentFollowUpCreatedTime` INTEGER, PRIMARY KEY(`id`))");
        } else {
          db.execSQL("CREATE TABLE IF NOT EXISTS `message` (`id` TEXT NOT NULL, `type` TEXT, `channelId` TEXT, `rootChannelTitle` TEXT, `rootChannelType` TEXT, `rootChannelId` TEXT, `messageIndex` INTEGER, `flatIndex` INTEGER, `created` INTEGER, `modified` INTEGER, `createdByType` TEXT, `createdById` TEXT, `messageType` TEXT, `messageText` TEXT, `tagsJson` TEXT, `attachmentsJson` TEXT, `seenOnDevice` INTEGER, `sendPending` INTEGER, `huddleId` TEXT, `replyCount` INTEGER, `title` TEXT, `huddleCreatedByType` TEXT, `huddleCreatedById` TEXT, `huddleObjectId` TEXT, `huddleObjectType` TEXT, `reactionsJson` TEXT, `favorited` INTEGER, `createdLocally` INTEGER, `inheritPermissions` INTEGER, `quotedId` TEXT, `permissionCount` INTEGER, `huddleMentionCount` INTEGER, `viaType` TEXT, `viaId` TEXT, `deletePending` INTEGER, `gifCollapsed` INTEGER, `lastUpdated` INTEGER, `richType` TEXT, `actionsJson` TEXT, `actionType` INTEGER, `actionCompleted` INTEGER, `currentFollowUp` INTEGER, `currentFollowUpCreatedTime` INTEGER, PRIMARY KEY(`id`))");
        }
        if ((Object) db instanceof SQLiteDatabase) {
          // Creates the bookkeeping table where RoomOpenHelper stores the schema identity hash it
          // checks on later opens.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if ((Object) db instanceof SQLiteDatabase) {
          // INSERT OR REPLACE keeps a single row for this key, overwriting any earlier hash. The
          // hash literal must equal the first hash string passed to RoomOpenHelper below, or the
          // next open reports an identity mismatch.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '87f8556ca87a04dbc9499ac121a70620')");
        } else {
          db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '87f8556ca87a04dbc9499ac121a70620')");
        }
      }

      // Called by RoomOpenHelper when a destructive migration is allowed and no migration path
      // exists. It drops only the five entity tables, and createAllTables is expected to rebuild
      // them afterward.
      @Override
      public final void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        if ((Object) db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `channel`");
        } else {
          db.execSQL("DROP TABLE IF EXISTS `channel`");
        }
        if ((Object) db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `online_status`");
        } else {
          db.execSQL("DROP TABLE IF EXISTS `online_status`");
        }
        if ((Object) db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `typing`");
        } else {
          db.execSQL("DROP TABLE IF EXISTS `typing`");
        }
        if ((Object) db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `buzz_access`");
        } else {
          db.execSQL("DROP TABLE IF EXISTS `buzz_access`");
        }
        if ((Object) db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `message`");
        } else {
          db.execSQL("DROP TABLE IF EXISTS `message`");
        }
        // Notifies each registered callback after the drops, so that code listening for
        // destructive migration runs against the emptied schema. The null check covers the case
        // where no callbacks were configured.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a new database and only forwards the event to registered
      // callbacks in registration order. The tables already exist when the callbacks run.
      @Override
      public final void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs each time the database is opened, after creation or migration and validation.
      @Override
      public final void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The base class reads mDatabase for its queries, so it is assigned before tracker setup
        // and before callbacks that might query.
        mDatabase = db;
        // Sets up invalidation tracking on this handle before user callbacks run, so that writes
        // those callbacks make are observed by the tracker.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before migration steps are applied. It clears any full-text-search sync triggers so
      // that migrations can alter tables without those triggers firing.
      @Override
      public final void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Intentionally empty: nothing needs to happen after migrations here, and validation follows
      // in onValidateSchema.
      @Override
      public final void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Checks the opened database against the expected layout of each of the five tables, in
      // order. For each table it builds an expected TableInfo, reads the actual one with
      // TableInfo.read and compares them with equals. The first mismatch returns a failed result
      // whose message holds both descriptions, and later tables are not checked. A result of true
      // is returned only if all five match.
      @Override
      @NonNull
      public final RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The initial capacity of 37 equals the number of channel columns put into the map below.
        final HashMap<String, TableInfo.Column> _columnsChannel = new HashMap<String, TableInfo.Column>(37);
        // Column arguments are name, declared SQL type, notNull, primary-key position (0 when the
        // column is not part of the key), default value (none here) and origin. For example,
        // instanceId is TEXT, nullable and outside the key.
        _columnsChannel.put("instanceId", new TableInfo.Column("instanceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is the sole primary-key column, so its position is 1. It is NOT NULL, matching
        // PRIMARY KEY(`id`) and the NOT NULL in the CREATE statement.
        _columnsChannel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("index", new TableInfo.Column("index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("created", new TableInfo.Column("created", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("createdByType", new TableInfo.Column("createdByType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("createdById", new TableInfo.Column("createdById", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The type must match the CREATE statement exactly. channel declares lastUpdated as TEXT,
        // while message declares its lastUpdated as INTEGER, and each table is checked against its
        // own declaration.
        _columnsChannel.put("lastUpdated", new TableInfo.Column("lastUpdated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("lastUpdatedExcludingHuddles", new TableInfo.Column("lastUpdatedExcludingHuddles", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("replyCount", new TableInfo.Column("replyCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("pinnedCount", new TableInfo.Column("pinnedCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("themType", new TableInfo.Column("themType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("themId", new TableInfo.Column("themId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("objectType", new TableInfo.Column("objectType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("parentObjectType", new TableInfo.Column("parentObjectType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("parentObjectId", new TableInfo.Column("parentObjectId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("parentChannelType", new TableInfo.Column("parentChannelType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("objectId", new TableInfo.Column("objectId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("huddleCount", new TableInfo.Column("huddleCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("inheritPermissions", new TableInfo.Column("inheritPermissions", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("publicPermission", new TableInfo.Column("publicPermission", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("permissionCount", new TableInfo.Column("permissionCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("modifiedById", new TableInfo.Column("modifiedById", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("parentChannelTitle", new TableInfo.Column("parentChannelTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("lastViewedMessageId", new TableInfo.Column("lastViewedMessageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("lastViewedTimestamp", new TableInfo.Column("lastViewedTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("hasUnreadMessages", new TableInfo.Column("hasUnreadMessages", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("unreadHuddlesCount", new TableInfo.Column("unreadHuddlesCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("pin", new TableInfo.Column("pin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("importantMessagesCount", new TableInfo.Column("importantMessagesCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("importantHuddleMessagesCount", new TableInfo.Column("importantHuddleMessagesCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("favoritePosition", new TableInfo.Column("favoritePosition", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // loaded is the only channel column besides id that is NOT NULL, so it is built with
        // notNull true but position 0.
        _columnsChannel.put("loaded", new TableInfo.Column("loaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // channel has no foreign keys and no indices, so both expected sets are empty. An index
        // added to the table on disk would therefore make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannel = new TableInfo("channel", _columnsChannel, _foreignKeysChannel, _indicesChannel);
        // Reads the live column, foreign-key and index layout of channel from the open database.
        // If the table is missing, the result does not equal the expected info and validation
        // fails.
        final TableInfo _existingChannel = TableInfo.read(db, "channel");
        if (!_infoChannel.equals(_existingChannel)) {
          // The failure message names the table and entity class and shows expected versus found.
          // RoomOpenHelper surfaces this text when it rejects the schema.
          return new RoomOpenHelper.ValidationResult(false, "channel(com.selsavan.buzz.db.entity.Buzz3Channel).\n"
                  + " Expected:\n" + _infoChannel + "\n"
                  + " Found:\n" + _existingChannel);
        }
        // online_status has six columns, with userId as its NOT NULL single-column key at position
        // 1, and no indices.
        final HashMap<String, TableInfo.Column> _columnsOnlineStatus = new HashMap<String, TableInfo.Column>(6);
        _columnsOnlineStatus.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStatus.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStatus.put("delegate", new TableInfo.Column("delegate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStatus.put("endDate", new TableInfo.Column("endDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStatus.put("statusMessage", new TableInfo.Column("statusMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineStatus.put("updated", new TableInfo.Column("updated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOnlineStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOnlineStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOnlineStatus = new TableInfo("online_status", _columnsOnlineStatus, _foreignKeysOnlineStatus, _indicesOnlineStatus);
        final TableInfo _existingOnlineStatus = TableInfo.read(db, "online_status");
        if (!_infoOnlineStatus.equals(_existingOnlineStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "online_status(com.selsavan.buzz.db.entity.Buzz3OnlineStatus).\n"
                  + " Expected:\n" + _infoOnlineStatus + "\n"
                  + " Found:\n" + _existingOnlineStatus);
        }
        // typing has five columns. id (INTEGER, position 1) and channelId are the two built with
        // notNull true, matching the NOT NULL markers in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsTyping = new HashMap<String, TableInfo.Column>(5);
        _columnsTyping.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTyping.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTyping.put("userType", new TableInfo.Column("userType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTyping.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTyping.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTyping = new HashSet<TableInfo.ForeignKey>(0);
        // Holds the one unique index expected on typing. Its name, unique flag, column list and
        // per-column ASC orders must all equal what TableInfo.read reports from the CREATE UNIQUE
        // INDEX statement.
        final HashSet<TableInfo.Index> _indicesTyping = new HashSet<TableInfo.Index>(1);
        _indicesTyping.add(new TableInfo.Index("index_typing_channelId_userType_userId", true, Arrays.asList("channelId", "userType", "userId"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoTyping = new TableInfo("typing", _columnsTyping, _foreignKeysTyping, _indicesTyping);
        final TableInfo _existingTyping = TableInfo.read(db, "typing");
        if (!_infoTyping.equals(_existingTyping)) {
          return new RoomOpenHelper.ValidationResult(false, "typing(com.selsavan.buzz.db.entity.Buzz3Typing).\n"
                  + " Expected:\n" + _infoTyping + "\n"
                  + " Found:\n" + _existingTyping);
        }
        // buzz_access has seven columns. Only _id is in the primary key, and none is marked NOT
        // NULL, so _id is built with notNull false.
        final HashMap<String, TableInfo.Column> _columnsBuzzAccess = new HashMap<String, TableInfo.Column>(7);
        _columnsBuzzAccess.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuzzAccess.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuzzAccess.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuzzAccess.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuzzAccess.put("permission", new TableInfo.Column("permission", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuzzAccess.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuzzAccess.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBuzzAccess = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBuzzAccess = new HashSet<TableInfo.Index>(1);
        // Expects the unique index over (channelId, id) in that order, both ascending. Swapping
        // the column order would fail validation even though the index covers the same columns.
        _indicesBuzzAccess.add(new TableInfo.Index("index_buzz_access_channelId_id", true, Arrays.asList("channelId", "id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoBuzzAccess = new TableInfo("buzz_access", _columnsBuzzAccess, _foreignKeysBuzzAccess, _indicesBuzzAccess);
        final TableInfo _existingBuzzAccess = TableInfo.read(db, "buzz_access");
        if (!_infoBuzzAccess.equals(_existingBuzzAccess)) {
          return new RoomOpenHelper.ValidationResult(false, "buzz_access(com.selsavan.buzz.db.entity.Buzz3Access).\n"
                  + " Expected:\n" + _infoBuzzAccess + "\n"
                  + " Found:\n" + _existingBuzzAccess);
        }
        // message has 43 columns and no indices or foreign keys. id is the only key column and the
        // only NOT NULL column.
        final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(43);
        _columnsMessage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("rootChannelTitle", new TableInfo.Column("rootChannelTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("rootChannelType", new TableInfo.Column("rootChannelType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("rootChannelId", new TableInfo.Column("rootChannelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("messageIndex", new TableInfo.Column("messageIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("flatIndex", new TableInfo.Column("flatIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("created", new TableInfo.Column("created", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("modified", new TableInfo.Column("modified", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("createdByType", new TableInfo.Column("createdByType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("createdById", new TableInfo.Column("createdById", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("messageType", new TableInfo.Column("messageType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("messageText", new TableInfo.Column("messageText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("tagsJson", new TableInfo.Column("tagsJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("attachmentsJson", new TableInfo.Column("attachmentsJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("seenOnDevice", new TableInfo.Column("seenOnDevice", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("sendPending", new TableInfo.Column("sendPending", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("huddleId", new TableInfo.Column("huddleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("replyCount", new TableInfo.Column("replyCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("huddleCreatedByType", new TableInfo.Column("huddleCreatedByType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("huddleCreatedById", new TableInfo.Column("huddleCreatedById", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("huddleObjectId", new TableInfo.Column("huddleObjectId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("huddleObjectType", new TableInfo.Column("huddleObjectType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("reactionsJson", new TableInfo.Column("reactionsJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("favorited", new TableInfo.Column("favorited", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("createdLocally", new TableInfo.Column("createdLocally", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("inheritPermissions", new TableInfo.Column("inheritPermissions", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("quotedId", new TableInfo.Column("quotedId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("permissionCount", new TableInfo.Column("permissionCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("huddleMentionCount", new TableInfo.Column("huddleMentionCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("viaType", new TableInfo.Column("viaType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("viaId", new TableInfo.Column("viaId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("deletePending", new TableInfo.Column("deletePending", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("gifCollapsed", new TableInfo.Column("gifCollapsed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Typed INTEGER here, following the message CREATE statement, unlike the TEXT lastUpdated
        // column in channel.
        _columnsMessage.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("richType", new TableInfo.Column("richType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("actionsJson", new TableInfo.Column("actionsJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("actionType", new TableInfo.Column("actionType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("actionCompleted", new TableInfo.Column("actionCompleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("currentFollowUp", new TableInfo.Column("currentFollowUp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("currentFollowUpCreatedTime", new TableInfo.Column("currentFollowUpCreatedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessage = new TableInfo("message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        final TableInfo _existingMessage = TableInfo.read(db, "message");
        if (!_infoMessage.equals(_existingMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "message(com.selsavan.buzz.db.entity.Buzz3Message).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        // Reached only if all five tables compared equal. A null message signals success to
        // RoomOpenHelper.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "87f8556ca87a04dbc9499ac121a70620", "387400cc35b0ebb7bca17b0d52d0c497");
    // Uses the context and file name from the Room configuration, with the RoomOpenHelper above as
    // the callback that drives create, migrate and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The configured factory builds the helper, so the actual SQLite implementation comes from the
    // DatabaseConfiguration rather than from this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Builds the tracker that reports changes to the five entity tables. There are no shadow tables
   * and no views, so both maps are empty. A new entity table must be added to this list, or
   * observers will not be told when it changes.
   */
  @Override
  @NonNull
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "channel","online_status","typing","buzz_access","message");
  }

  /**
   * Deletes every row from the five tables, without dropping them, as one transaction, then runs a
   * compaction step.
   */
  @Override
  public final void clearAllTables() {
    // Throws if called on the main thread, since the deletes and the possible VACUUM block on disk
    // I/O.
    super.assertNotMainThread();
    // Gets the writable handle up front, because it is also used after the transaction has ended,
    // in the finally block.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Opening the transaction inside try ensures endTransaction in finally runs whether the
      // deletes succeed or throw.
      super.beginTransaction();
      // Deletes run one table at a time in a fixed order. If any of them throws,
      // setTransactionSuccessful is never reached, so ending the transaction rolls all five back.
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `channel`");
      } else {
        _db.execSQL("DELETE FROM `channel`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `online_status`");
      } else {
        _db.execSQL("DELETE FROM `online_status`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `typing`");
      } else {
        _db.execSQL("DELETE FROM `typing`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `buzz_access`");
      } else {
        _db.execSQL("DELETE FROM `buzz_access`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `message`");
      } else {
        _db.execSQL("DELETE FROM `message`");
      }
      // Marks the transaction to commit. Without this call, endTransaction in finally would roll
      // back every delete above.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction first, so the statements below run outside it. This matters because
      // SQLite refuses VACUUM inside an open transaction.
      super.endTransaction();
      if (!AppHelpers.queryInTransaction(_db, "PRAGMA wal_checkpoint(FULL)")) {
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "VACUUM");
        } else {
          _db.execSQL("VACUUM");
        }
      }
    }
  }

  /**
   * Maps each DAO interface to the type converter classes it needs. All five map to an empty list,
   * so Room has no converter instances to supply to them.
   */
  @Override
  @NonNull
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(Buzz3OnlineStatusDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(Buzz3TypingDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(Buzz3AccessDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(Buzz3ChannelDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(Buzz3MessageDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  /**
   * No auto-migration specs are declared, so this returns an empty set.
   */
  @Override
  @NonNull
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * No auto-migrations are defined, so the supplied spec map is ignored and an empty list is
   * returned.
   */
  @Override
  @NonNull
  public final List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  /**
   * Double-checked lazy creation: the volatile read returns an existing DAO without locking.
   * Otherwise, under the lock on this database, the field is checked again so that two racing
   * threads create only one instance, and both get the same object back. The other four accessors
   * follow the same pattern.
   */
  @Override
  public final Buzz3OnlineStatusDao onlineStatusDao() {
    if (_buzz3OnlineStatusDao != null) {
      return _buzz3OnlineStatusDao;
    } else {
      synchronized(this) {
        // Second check inside the lock: another thread may have created the DAO between the
        // unlocked read and acquiring the lock.
        if(_buzz3OnlineStatusDao == null) {
          _buzz3OnlineStatusDao = new Buzz3OnlineStatusDao_Impl(this);
        }
        return _buzz3OnlineStatusDao;
      }
    }
  }

  /**
   * Returns the single cached typing DAO for this database, creating it under the lock on first
   * use.
   */
  @Override
  public final Buzz3TypingDao typingDao() {
    if (_buzz3TypingDao != null) {
      return _buzz3TypingDao;
    } else {
      synchronized(this) {
        if(_buzz3TypingDao == null) {
          _buzz3TypingDao = new Buzz3TypingDao_Impl(this);
        }
        return _buzz3TypingDao;
      }
    }
  }

  /**
   * Returns the single cached access DAO for this database, creating it under the lock on first
   * use.
   */
  @Override
  public final Buzz3AccessDao accessDao() {
    if (_buzz3AccessDao != null) {
      return _buzz3AccessDao;
    } else {
      synchronized(this) {
        if(_buzz3AccessDao == null) {
          _buzz3AccessDao = new Buzz3AccessDao_Impl(this);
        }
        return _buzz3AccessDao;
      }
    }
  }

  /**
   * Returns the single cached channel DAO for this database, creating it under the lock on first
   * use.
   */
  @Override
  public final Buzz3ChannelDao channelDao() {
    if (_buzz3ChannelDao != null) {
      return _buzz3ChannelDao;
    } else {
      synchronized(this) {
        if(_buzz3ChannelDao == null) {
          _buzz3ChannelDao = new Buzz3ChannelDao_Impl(this);
        }
        return _buzz3ChannelDao;
      }
    }
  }

  /**
   * Returns the single cached message DAO for this database, creating it under the lock on first
   * use.
   */
  @Override
  public final Buzz3MessageDao messageDao() {
    if (_buzz3MessageDao != null) {
      return _buzz3MessageDao;
    } else {
      synchronized(this) {
        if(_buzz3MessageDao == null) {
          _buzz3MessageDao = new Buzz3MessageDao_Impl(this);
        }
        return _buzz3MessageDao;
      }
    }
  }
}
