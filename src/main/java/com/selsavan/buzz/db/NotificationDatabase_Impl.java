/*
 * Implements the Room database that stores notifications in one table, buzz_notification.
 * createOpenHelper builds a RoomOpenHelper at schema version 3, whose delegate creates, drops and
 * validates that table and forwards create, open and destructive-migration events to any
 * registered callbacks. Every execSQL call goes through SQLiteInstrumentation when the database
 * object is an android SQLiteDatabase, and straight to the object otherwise. notificationDao
 * creates one DAO lazily and shares it, and clearAllTables deletes all rows in a transaction, then
 * may run VACUUM depending on a helper call.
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

import com.selsavan.buzz.db.dao.Buzz3NotificationDao;
import com.selsavan.buzz.db.dao.Buzz3NotificationDao_Impl;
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
public final class NotificationDatabase_Impl extends NotificationDatabase {
  /**
   * volatile so that a DAO published by one thread in notificationDao is seen fully built by
   * others that read it without taking the lock.
   */
  private volatile Buzz3NotificationDao _buzz3NotificationDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // The 3 is the schema version; RoomOpenHelper compares it with the version stored in the file
    // to decide between create, migrate and open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        // The cast to Object is needed because SQLiteDatabase is a final class that does not
        // implement SupportSQLiteDatabase, so a direct instanceof test would not compile.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // IF NOT EXISTS makes a repeated call harmless when the table already exists.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `buzz_notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channelId` TEXT, `threadId` TEXT, `channelType` TEXT, `channelTitle` TEXT, `messageId` TEXT, `fromUserName` TEXT, `fromUserId` TEXT, `messageText` TEXT, `timestamp` INTEGER, `domain` TEXT, `userId` TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `buzz_notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channelId` TEXT, `threadId` TEXT, `channelType` TEXT, `channelTitle` TEXT, `messageId` TEXT, `fromUserName` TEXT, `fromUserId` TEXT, `messageText` TEXT, `timestamp` INTEGER, `domain` TEXT, `userId` TEXT)");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // Unique over the four columns, so a second row with the same channelId, messageId,
          // domain and userId violates the constraint; in SQLite, rows with a null in any of the
          // four never collide.
          _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_buzz_notification_channelId_messageId_domain_userId` ON `buzz_notification` (`channelId`, `messageId`, `domain`, `userId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_buzz_notification_channelId_messageId_domain_userId` ON `buzz_notification` (`channelId`, `messageId`, `domain`, `userId`)");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // room_master_table holds the identity hash that Room checks on later opens to confirm
          // the file matches this schema.
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // INSERT OR REPLACE on a fixed id keeps exactly one row, and the hash written here is
          // the same string passed to RoomOpenHelper below.
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2bdac46d0971b54af34bba6268680c5d')");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2bdac46d0971b54af34bba6268680c5d')");
        }
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // Only buzz_notification is dropped; room_master_table survives and is rewritten by
          // createAllTables.
          _db.execSQL("DROP TABLE IF EXISTS `buzz_notification`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `buzz_notification`");
        }
        // Callbacks learn of the destructive migration only after the table is gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialized and before callbacks run, so both see
        // the opened database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
        // Runs before any migration, so Room's FTS sync triggers do not fire while tables are
        // being changed.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
        // The expected columns: id is the only not-null column and primary key position 1, while
        // every other column is nullable with position 0.
        final HashMap<String, TableInfo.Column> _columnsBuzzNotification = new HashMap<String, TableInfo.Column>(12);
        _columnsBuzzNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuzzNotification.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuzzNotification.put("threadId", new TableInfo.Column("threadId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuzzNotification.put("channelType", new TableInfo.Column("channelType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuzzNotification.put("channelTitle", new TableInfo.Column("channelTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuzzNotification.put("messageId", new TableInfo.Column("messageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuzzNotification.put("fromUserName", new TableInfo.Column("fromUserName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuzzNotification.put("fromUserId", new TableInfo.Column("fromUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuzzNotification.put("messageText", new TableInfo.Column("messageText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuzzNotification.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuzzNotification.put("domain", new TableInfo.Column("domain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuzzNotification.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBuzzNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBuzzNotification = new HashSet<TableInfo.Index>(1);
        _indicesBuzzNotification.add(new TableInfo.Index("index_buzz_notification_channelId_messageId_domain_userId", true, Arrays.asList("channelId", "messageId", "domain", "userId"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoBuzzNotification = new TableInfo("buzz_notification", _columnsBuzzNotification, _foreignKeysBuzzNotification, _indicesBuzzNotification);
        // Reads the live schema from the file; any difference in columns, types, nullability or
        // the index makes equals fail.
        final TableInfo _existingBuzzNotification = TableInfo.read(_db, "buzz_notification");
        if (!_infoBuzzNotification.equals(_existingBuzzNotification)) {
          // A false result carries both descriptions, and RoomOpenHelper fails the open with this
          // message instead of using a mismatched table.
          return new RoomOpenHelper.ValidationResult(false, "buzz_notification(com.selsavan.buzz.db.entity.Buzz3Notification).\n"
                  + " Expected:\n" + _infoBuzzNotification + "\n"
                  + " Found:\n" + _existingBuzzNotification);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2bdac46d0971b54af34bba6268680c5d", "89845f38c5b700af427b0c5c2cee907a");
    // Names the file from the configuration and wires in the callback built above, then lets the
    // configured factory create the helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Empty maps: there are no FTS shadow tables or views, so the tracker watches only
    // buzz_notification.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "buzz_notification");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the delete and VACUUM below can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Runs the DELETE inside a transaction so the table is emptied all at once or not at all.
      super.beginTransaction();
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `buzz_notification`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `buzz_notification`");
      }
      super.setTransactionSuccessful();
    } finally {
      // In finally, so the transaction always ends, even if the DELETE throws, before the VACUUM
      // step.
      super.endTransaction();
      // VACUUM runs only when this helper call returns false; it must run after endTransaction
      // because SQLite rejects VACUUM inside a transaction.
      if (!AppHelpers.queryInTransaction(_db, "PRAGMA wal_checkpoint(FULL)")) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("VACUUM");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "VACUUM");
        }
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters, so its list is empty.
    _typeConvertersMap.put(Buzz3NotificationDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so this set and the list below are empty and migrations
    // come only from the configuration.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public Buzz3NotificationDao notificationDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null check inside the lock keeps two threads from each creating one.
    if (_buzz3NotificationDao != null) {
      return _buzz3NotificationDao;
    } else {
      synchronized(this) {
        if(_buzz3NotificationDao == null) {
          _buzz3NotificationDao = new Buzz3NotificationDao_Impl(this);
        }
        return _buzz3NotificationDao;
      }
    }
  }
}
