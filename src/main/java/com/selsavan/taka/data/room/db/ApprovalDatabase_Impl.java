/*
 * Builds the SQLite database behind ApprovalDatabase, which holds one table, template_category.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops, validates and opens the
 * schema, and the configured open helper calls it when the file is created, opened or migrated.
 * The invalidation tracker watches template_category so LiveData queries from TemplateCategoryDao
 * rerun after writes. One TemplateCategoryDao_Impl is built lazily per database instance and
 * shared by all callers.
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
import com.selsavan.taka.data.room.dao.approval.TemplateCategoryDao;
import com.selsavan.taka.data.room.dao.approval.TemplateCategoryDao_Impl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ApprovalDatabase_Impl extends ApprovalDatabase {
  // Declared volatile so that a DAO published inside the synchronized block is seen fully built by
  // threads that read the field without taking the lock.
  private volatile TemplateCategoryDao _templateCategoryDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The string that createAllTables writes into room_master_table equals the first hash passed
    // after this delegate. RoomOpenHelper compares the stored value against it on open to decide
    // whether the file matches this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(378) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // id is TEXT NOT NULL and the primary key; name may hold NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `template_category` (`id` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '367a5437320e69864bc863c3afa230dd')");
      }

      // Once the table is dropped, each registered callback is told about the destructive
      // migration, in list order.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `template_category`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs the registered onCreate callbacks when a new database file is set up.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // mDatabase is set and the invalidation tracker initialised before any user callback runs,
      // so a callback that queries or observes the database finds it ready.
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

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Builds the expected shape of template_category and compares it with what TableInfo.read
        // finds in the file. In each Column, the boolean is NOT NULL and the number after it is
        // the position in the primary key. id is (true, 1), the only key column; name is (false,
        // 0), nullable and not part of the key. Any difference in columns, foreign keys or indices
        // gives a failed result whose message shows both shapes.
        final HashMap<String, TableInfo.Column> _columnsTemplateCategory = new HashMap<String, TableInfo.Column>(2);
        _columnsTemplateCategory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateCategory.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTemplateCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTemplateCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTemplateCategory = new TableInfo("template_category", _columnsTemplateCategory, _foreignKeysTemplateCategory, _indicesTemplateCategory);
        final TableInfo _existingTemplateCategory = TableInfo.read(db, "template_category");
        if (!_infoTemplateCategory.equals(_existingTemplateCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "template_category(com.selsavan.taka.data.room.entity.approval.TemplateCategory).\n"
                  + " Expected:\n" + _infoTemplateCategory + "\n"
                  + " Found:\n" + _existingTemplateCategory);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "367a5437320e69864bc863c3afa230dd", "8027479453a1db122d06ed6b0360e7c7");
    // The file name and the callback come from the configuration, and the configured factory
    // builds the real open helper from them.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so only writes to template_category itself
    // invalidate observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "template_category");
  }

  // Empties template_category in a transaction, then forces a full WAL checkpoint and runs VACUUM
  // to shrink the file. Calling it from the main thread throws. SQLite cannot VACUUM inside a
  // transaction, so that step is skipped when the caller holds an outer transaction that
  // endTransaction did not close.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `template_category`");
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
    // Maps each DAO interface to the converter classes its implementation reports; for
    // TemplateCategoryDao that list is empty.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TemplateCategoryDao.class, TemplateCategoryDao_Impl.getRequiredConverters());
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

  // Uses double-checked locking. The unlocked read serves the usual case, and the second null
  // check inside the lock stops two threads that both saw null from building two DAOs.
  @Override
  public TemplateCategoryDao templateCategoryDao() {
    if (_templateCategoryDao != null) {
      return _templateCategoryDao;
    } else {
      synchronized(this) {
        if(_templateCategoryDao == null) {
          _templateCategoryDao = new TemplateCategoryDao_Impl(this);
        }
        return _templateCategoryDao;
      }
    }
  }
}
