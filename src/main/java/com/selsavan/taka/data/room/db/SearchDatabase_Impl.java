/*
 * Builds the SQLite database behind SearchDatabase, holding one table, savedSearch, keyed by a
 * text id. createOpenHelper supplies a RoomOpenHelper delegate that creates, drops and validates
 * the table and runs registered callbacks when the file is created, opened or migrated. Writes to
 * savedSearch are reported to observers through the invalidation tracker. savedSearchDao returns
 * one SavedSearchDao_Impl per database instance, built on first use.
 */
package com.selsavan.taka.data.room.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.selsavan.taka.data.room.dao.SavedSearchDao;
import com.selsavan.taka.data.room.dao.SavedSearchDao_Impl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchDatabase_Impl extends SearchDatabase {
  // volatile, so a DAO assigned inside the synchronized block is seen complete by threads that
  // read the field without the lock.
  private volatile SavedSearchDao _savedSearchDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // createAllTables stores in room_master_table the same hash that is passed first after this
    // delegate. RoomOpenHelper compares the two on open to tell whether the file was built for
    // this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(378) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // id is TEXT NOT NULL and the primary key; json, name and entities may hold NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `savedSearch` (`id` TEXT NOT NULL, `json` TEXT, `name` TEXT, `entities` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0e572e7cc1432414f27de8410c678b05')");
      }

      // After savedSearch is dropped, every registered callback is told of the destructive
      // migration, in list order.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `savedSearch`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Passes the creation of a new database file on to each registered callback.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // The database handle is recorded and the invalidation tracker set up before user callbacks
      // run, so a callback querying savedSearch finds the database ready.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Drops full-text-search sync triggers before the migration steps run.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // This schema needs no work after a migration.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Compares the expected savedSearch layout with the table read from the file. In each Column
      // the boolean is NOT NULL and the following number is the primary-key position. id is (true,
      // 1), the only key column; json, name and entities are (false, 0). Any difference, including
      // an unexpected index or foreign key, returns a failed result that prints both layouts.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsSavedSearch = new HashMap<String, TableInfo.Column>(4);
        _columnsSavedSearch.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSearch.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSearch.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSearch.put("entities", new TableInfo.Column("entities", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedSearch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSavedSearch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSavedSearch = new TableInfo("savedSearch", _columnsSavedSearch, _foreignKeysSavedSearch, _indicesSavedSearch);
        final TableInfo _existingSavedSearch = TableInfo.read(db, "savedSearch");
        if (!_infoSavedSearch.equals(_existingSavedSearch)) {
          return new RoomOpenHelper.ValidationResult(false, "savedSearch(com.selsavan.taka.data.room.entity.SavedSearch).\n"
                  + " Expected:\n" + _infoSavedSearch + "\n"
                  + " Found:\n" + _existingSavedSearch);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0e572e7cc1432414f27de8410c678b05", "e0cbba9e10d525ddc7907c2302e6f8a4");
    // The file name and callback come from the configuration, whose factory creates the open
    // helper used for all access.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // With no shadow tables and no views, the tracker reacts only to changes in savedSearch.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "savedSearch");
  }

  // Deletes all saved searches in a transaction, then runs a full WAL checkpoint and VACUUM to
  // shrink the file. It throws on the main thread. When the caller is inside an outer transaction
  // that endTransaction leaves open, VACUUM is skipped because SQLite cannot run it in a
  // transaction.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `savedSearch`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps SavedSearchDao to the converter classes SavedSearchDao_Impl reports needing.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SavedSearchDao.class, SavedSearchDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are declared, so the set is empty.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No auto migrations exist, so the list is empty.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked locking. The first read avoids the lock once the DAO exists, and the recheck
  // inside the lock stops two threads that both saw null from creating separate DAOs.
  @Override
  public SavedSearchDao savedSearchDao() {
    if (_savedSearchDao != null) {
      return _savedSearchDao;
    } else {
      synchronized(this) {
        if(_savedSearchDao == null) {
          _savedSearchDao = new SavedSearchDao_Impl(this);
        }
        return _savedSearchDao;
      }
    }
  }
}
