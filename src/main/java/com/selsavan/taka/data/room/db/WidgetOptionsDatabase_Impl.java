/*
 * Room database backed by a single `widgetOptions` table, which has an integer primary key and
 * three nullable text columns. `createOpenHelper` wires a `RoomOpenHelper` delegate that creates,
 * drops, validates and opens this schema. Its open callback stores the live database and starts
 * invalidation tracking before any user callbacks run. `clearAllTables` empties the table inside a
 * transaction and may vacuum afterwards. `widgetOptionsDao` lazily builds one DAO that every
 * caller shares. Each SQL statement goes through the instrumentation wrapper when the handle is a
 * plain `SQLiteDatabase`, and through `execSQL` otherwise.
 */
package com.selsavan.taka.data.room.db;

import android.database.sqlite.SQLiteDatabase;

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

import app.map.AppHelpers;

import com.selsavan.taka.data.room.dao.WidgetOptionsDao;
import com.selsavan.taka.data.room.dao.WidgetOptionsDao_Impl;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Instrumented
public final class WidgetOptionsDatabase_Impl extends WidgetOptionsDatabase {
  /**
   * Created on the first `widgetOptionsDao` call. It is volatile so that a thread reading it
   * outside the lock sees a fully constructed DAO.
   */
  private volatile WidgetOptionsDao _widgetOptionsDao;

  @Override
  public final void clearAllTables() {
    // Room's guard throws when this runs on the main thread, because the delete and the vacuum
    // block on disk I/O.
    super.assertNotMainThread();
    // Obtained before the transaction begins, so the same handle serves both the delete and the
    // maintenance steps in the finally block.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Plain SQLiteDatabase instances are routed through New Relic's instrumentation
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `widgetOptions`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `widgetOptions`");
      }
      // Without this mark, `endTransaction` rolls the delete back.
      super.setTransactionSuccessful();
    } finally {
      // The transaction must end first, because SQLite rejects VACUUM inside an open transaction;
      // the maintenance below runs after either commit or rollback.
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

  @Override
  @NonNull
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views, so the tracker
    // watches only the single table named in the last argument.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "widgetOptions");
  }

  @Override
  @NonNull
  public final SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // 378 is the schema version. `RoomOpenHelper` compares it with the version stored in the file
    // to choose between creating, migrating or simply opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(378) {

      @Override
      public final void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // IF NOT EXISTS lets this statement run without error on a file where the table already
          // exists.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `widgetOptions` (`id` INTEGER NOT NULL, `cardId` TEXT, `accountName` TEXT, `accountType` TEXT, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `widgetOptions` (`id` INTEGER NOT NULL, `cardId` TEXT, `accountName` TEXT, `accountType` TEXT, PRIMARY KEY(`id`))");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // This table holds one row whose `identity_hash` `RoomOpenHelper` compares on open with
          // the first hash string passed below. A mismatch means the schema on disk differs from
          // this code.
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // INSERT OR REPLACE keeps exactly one row under the fixed id and overwrites any earlier
          // hash.
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9ed4a34f5aa70bc18de418093fef5b4d')");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9ed4a34f5aa70bc18de418093fef5b4d')");
        }
      }

      @Override
      public final void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `widgetOptions`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `widgetOptions`");
        }
        // Reads the callbacks registered on the enclosing database. The list may be null when none
        // were registered, hence the null check.
        final List<? extends RoomDatabase.Callback> _callbacks = WidgetOptionsDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Tells each registered callback that the table and all its rows were dropped.
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public final void onCreate(@NonNull final SupportSQLiteDatabase _db) {
        final List<? extends RoomDatabase.Callback> _callbacks = WidgetOptionsDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public final void onOpen(@NonNull final SupportSQLiteDatabase _db) {
        // The handle must be stored before the tracker is initialised on it. That way callbacks
        // notified below already see a ready database.
        WidgetOptionsDatabase_Impl.this.mDatabase = _db;
        WidgetOptionsDatabase_Impl.this.internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = WidgetOptionsDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      public final void onPreMigrate(@NonNull final SupportSQLiteDatabase _db) {
        // Runs before any migration step, so that FTS sync triggers are removed before tables are
        // rewritten.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public final void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
      }

      @Override
      @NonNull
      public final RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsWidgetOptions = new HashMap<String, TableInfo.Column>(4);
        // The arguments are name, type, notNull, primary key position, default value and origin.
        // `id` is the only NOT NULL column and holds key position 1; position 0 marks the other
        // columns as outside the key.
        _columnsWidgetOptions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetOptions.put("cardId", new TableInfo.Column("cardId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetOptions.put("accountName", new TableInfo.Column("accountName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Adds the last column and returns the (empty) foreign key set
        final HashSet<TableInfo.ForeignKey> _foreignKeysWidgetOptions = AppHelpers.putColumnAndCreateSet(_columnsWidgetOptions, "accountType", new TableInfo.Column("accountType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesWidgetOptions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWidgetOptions = new TableInfo("widgetOptions", _columnsWidgetOptions, _foreignKeysWidgetOptions, _indicesWidgetOptions);
        // Reads the live columns, foreign keys and indices from the open database, so they can be
        // compared as a whole with the expected `TableInfo`.
        final TableInfo _existingWidgetOptions = TableInfo.read(_db, "widgetOptions");
        if (! _infoWidgetOptions.equals(_existingWidgetOptions)) {
          // On a mismatch, the result carries an expected-versus-found message built from both
          // `TableInfo` objects. The false flag marks validation as failed.
          return new RoomOpenHelper.ValidationResult(false, AppHelpers.concatTableInfos("widgetOptions(com.selsavan.taka.data.room.entity.WidgetOptions).\n"
                  + " Expected:\n", _infoWidgetOptions, "\n Found:\n", _existingWidgetOptions));
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9ed4a34f5aa70bc18de418093fef5b4d", "1d41ddcd6cd8bd9069452d619b8a48b5");
    // The file name and context come from the caller's `DatabaseConfiguration`. With a null name,
    // the framework helper opens an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The configuration's factory chooses the concrete SQLite implementation. The callback's
    // create, migrate and open hooks run when the database is first opened through this helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public final List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns a new empty list because this schema declares no auto-migrations, so the spec map is
    // never consulted.
    return new ArrayList<Migration>();
  }

  @Override
  @NonNull
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because no auto-migration needs a spec class.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO is registered with an empty list, meaning it needs no type converter instances.
    _typeConvertersMap.put(WidgetOptionsDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final WidgetOptionsDao widgetOptionsDao() {
    // Fast path with no locking once the DAO exists.
    if (_widgetOptionsDao != null) {
      return _widgetOptionsDao;
    } else {
      synchronized(this) {
        // Checked again inside the lock, so two threads that both pass the first check still
        // create only one DAO.
        if(_widgetOptionsDao == null) {
          _widgetOptionsDao = new WidgetOptionsDao_Impl(this);
        }
        return _widgetOptionsDao;
      }
    }
  }
}
