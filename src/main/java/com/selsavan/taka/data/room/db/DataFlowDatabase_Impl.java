/*
 * Defines the SQLite schema for two tables, `dataflow` and `dataflowExecution`, and supplies the
 * two DAO objects that read and write them. When the factory's helper opens the file it calls back
 * into the RoomOpenHelper delegate built in createOpenHelper, which creates, drops or validates
 * the tables. onOpen stores the live database in mDatabase and starts the invalidation tracker,
 * which watches the same two tables. clearAllTables empties both tables in one transaction. The
 * DAO getters create each DAO lazily, at most once per database object, and share it across
 * threads.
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

import com.selsavan.taka.data.room.dao.DataFlowDao;
import com.selsavan.taka.data.room.dao.DataFlowDao_Impl;
import com.selsavan.taka.data.room.dao.DataFlowExecutionDao;
import com.selsavan.taka.data.room.dao.DataFlowExecutionDao_Impl;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every SQL statement here goes through the same two-way branch. A SupportSQLiteDatabase that is
 * really a framework SQLiteDatabase is routed through SQLiteInstrumentation.execSQL, and any other
 * implementation gets execSQL directly. Both paths run identical SQL.
 */
@SuppressWarnings({"unchecked", "deprecation"})
@Instrumented
public final class DataFlowDatabase_Impl extends DataFlowDatabase {
  // Cached DAO, built on first use by dataFlowDao. It is volatile so that a thread reading it
  // without the lock sees the DAO that another thread published inside the synchronized block.
  private volatile DataFlowDao _dataFlowDao;

  // Cached execution DAO, filled lazily by dataFlowExecutionDao under the same volatile,
  // double-checked scheme as _dataFlowDao.
  private volatile DataFlowExecutionDao _dataFlowExecutionDao;

  // Only builds the helper; no database is opened here. The callback below runs later, when the
  // helper first opens the file and finds it missing, at another version, or already present.
  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // The int passed to the Delegate is its schema version. The two strings after the delegate are
    // RoomOpenHelper's identity hash and legacy hash, and the identity hash is the same literal
    // that createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(378) {
      // Runs on a fresh file or after a destructive reset. IF NOT EXISTS makes each CREATE a no-op
      // for a table already present.
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        // The `(Object)` cast lets the instanceof check and cast compile against the
        // SupportSQLiteDatabase interface.
        if ((Object) _db instanceof SQLiteDatabase) {
          // The column list must match the one in onValidateSchema exactly. Only `id` is NOT NULL,
          // and it alone forms the primary key.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `dataflow` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `createDate` INTEGER, `lastModified` INTEGER, `ownedById` TEXT, `inputCount` INTEGER, `outputCount` INTEGER, `runCount` INTEGER, `type` TEXT, `deleted` INTEGER, `passwordProtected` INTEGER, `abandoned` INTEGER, `successCount` INTEGER, `status` TEXT, `draft` INTEGER, `ownedByName` TEXT, `statusOrderPriority` TEXT, `inputDatasetsJson` TEXT, `outputDatasetsJson` TEXT, `successRate` REAL, `lastExecutionJson` TEXT, `lastExecutionId` TEXT, `lastExecutionState` TEXT, `lastRunDate` INTEGER, `lastIndexed` INTEGER, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `dataflow` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `createDate` INTEGER, `lastModified` INTEGER, `ownedById` TEXT, `inputCount` INTEGER, `outputCount` INTEGER, `runCount` INTEGER, `type` TEXT, `deleted` INTEGER, `passwordProtected` INTEGER, `abandoned` INTEGER, `successCount` INTEGER, `status` TEXT, `draft` INTEGER, `ownedByName` TEXT, `statusOrderPriority` TEXT, `inputDatasetsJson` TEXT, `outputDatasetsJson` TEXT, `successRate` REAL, `lastExecutionJson` TEXT, `lastExecutionId` TEXT, `lastExecutionState` TEXT, `lastRunDate` INTEGER, `lastIndexed` INTEGER, PRIMARY KEY(`id`))");
        }
        // Like `dataflow`, this table declares no foreign key to it, so the database does not
        // enforce links between executions and flows.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `dataflowExecution` (`id` TEXT NOT NULL, `onboardFlowId` TEXT, `dapDataFlowExecutionId` TEXT, `previewRows` INTEGER, `beginTime` INTEGER, `endTime` INTEGER, `lastUpdated` INTEGER, `state` TEXT, `activationType` TEXT, `dataProcessor` TEXT, `dataFlowVersion` INTEGER, `failed` INTEGER, `errorsJson` TEXT, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `dataflowExecution` (`id` TEXT NOT NULL, `onboardFlowId` TEXT, `dapDataFlowExecutionId` TEXT, `previewRows` INTEGER, `beginTime` INTEGER, `endTime` INTEGER, `lastUpdated` INTEGER, `state` TEXT, `activationType` TEXT, `dataProcessor` TEXT, `dataFlowVersion` INTEGER, `failed` INTEGER, `errorsJson` TEXT, PRIMARY KEY(`id`))");
        }
        // room_master_table holds the schema identity hash. It is created alongside the data
        // tables so the hash can be written immediately after.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        // INSERT OR REPLACE on the fixed id keeps a single row, so repeated creation overwrites
        // the hash instead of adding a second row.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '071aca0e692d73603f1e1ed38c8eff23')");
        } else {
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '071aca0e692d73603f1e1ed38c8eff23')");
        }
      }

      // Drops only the two data tables; room_master_table is left in place. Listeners hear about
      // the reset only after both drops succeed.
      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `dataflow`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `dataflow`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `dataflowExecution`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `dataflowExecution`");
        }
        // mCallbacks is copied into a local before the null check, so one consistent list is
        // checked and iterated.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      // Notifies listeners after the tables exist. It does no schema work itself.
      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase _db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      // mDatabase is assigned before the tracker is initialised and before any listener runs, so
      // the tracker and every onOpen callback see the live database.
      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      // Runs before migrations are applied and removes FTS sync triggers through DBUtil.
      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs doing once migrations finish.
      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
      }

      // Rebuilds the expected shape of each table and compares it with what TableInfo.read finds
      // in the file. It returns at the first mismatch, so if `dataflow` differs,
      // `dataflowExecution` is never read. The failure message carries the expected and found
      // descriptions for that table.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
        // The capacity 26 equals the number of columns put below.
        final HashMap<String, TableInfo.Column> _columnsDataflow = new HashMap<String, TableInfo.Column>(26);
        // The Column arguments are name, declared type, not-null flag, primary-key position (1 for
        // the sole key column, 0 otherwise), default value (none here) and origin. Any change to a
        // column in the CREATE statement must be mirrored here, or validation fails on every open.
        _columnsDataflow.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataflow.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataflow.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataflow.put("createDate", new TableInfo.Column("createDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataflow.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataflow.put("ownedById", new TableInfo.Column("ownedById", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataflow.put("inputCount", new TableInfo.Column("inputCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataflow.put("outputCount", new TableInfo.Column("outputCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataflow.put("runCount", new TableInfo.Column("runCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataflow.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataflow.put("deleted", new TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataflow.put("passwordProtected", new TableInfo.Column("passwordProtected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataflow.put("abandoned", new TableInfo.Column("abandoned", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataflow.put("successCount", new TableInfo.Column("successCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataflow.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataflow.put("draft", new TableInfo.Column("draft", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataflow.put("ownedByName", new TableInfo.Column("ownedByName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataflow.put("statusOrderPriority", new TableInfo.Column("statusOrderPriority", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataflow.put("inputDatasetsJson", new TableInfo.Column("inputDatasetsJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataflow.put("outputDatasetsJson", new TableInfo.Column("outputDatasetsJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataflow.put("successRate", new TableInfo.Column("successRate", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataflow.put("lastExecutionJson", new TableInfo.Column("lastExecutionJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataflow.put("lastExecutionId", new TableInfo.Column("lastExecutionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataflow.put("lastExecutionState", new TableInfo.Column("lastExecutionState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataflow.put("lastRunDate", new TableInfo.Column("lastRunDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataflow.put("lastIndexed", new TableInfo.Column("lastIndexed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because the CREATE statement declares no foreign keys or indices. An
        // index added to the table without being added here would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDataflow = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDataflow = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDataflow = new TableInfo("dataflow", _columnsDataflow, _foreignKeysDataflow, _indicesDataflow);
        final TableInfo _existingDataflow = TableInfo.read(_db, "dataflow");
        // TableInfo.equals compares the table name, columns, foreign keys and indices. A column
        // renamed or retyped in the file, such as `successRate` stored as INTEGER instead of REAL,
        // lands in this branch.
        if (!_infoDataflow.equals(_existingDataflow)) {
          return new RoomOpenHelper.ValidationResult(false, "dataflow(com.selsavan.taka.data.room.entity.DataFlow).\n"
                  + " Expected:\n" + _infoDataflow + "\n"
                  + " Found:\n" + _existingDataflow);
        }
        // Capacity 13 matches the thirteen columns that follow.
        final HashMap<String, TableInfo.Column> _columnsDataflowExecution = new HashMap<String, TableInfo.Column>(13);
        _columnsDataflowExecution.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataflowExecution.put("onboardFlowId", new TableInfo.Column("onboardFlowId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataflowExecution.put("dapDataFlowExecutionId", new TableInfo.Column("dapDataFlowExecutionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataflowExecution.put("previewRows", new TableInfo.Column("previewRows", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataflowExecution.put("beginTime", new TableInfo.Column("beginTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataflowExecution.put("endTime", new TableInfo.Column("endTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataflowExecution.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataflowExecution.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataflowExecution.put("activationType", new TableInfo.Column("activationType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataflowExecution.put("dataProcessor", new TableInfo.Column("dataProcessor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataflowExecution.put("dataFlowVersion", new TableInfo.Column("dataFlowVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataflowExecution.put("failed", new TableInfo.Column("failed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataflowExecution.put("errorsJson", new TableInfo.Column("errorsJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDataflowExecution = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDataflowExecution = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDataflowExecution = new TableInfo("dataflowExecution", _columnsDataflowExecution, _foreignKeysDataflowExecution, _indicesDataflowExecution);
        final TableInfo _existingDataflowExecution = TableInfo.read(_db, "dataflowExecution");
        // Reached only when `dataflow` matched. A mismatch here is reported with the same
        // expected-versus-found message format.
        if (!_infoDataflowExecution.equals(_existingDataflowExecution)) {
          return new RoomOpenHelper.ValidationResult(false, "dataflowExecution(com.selsavan.taka.data.room.entity.DataFlowExecution).\n"
                  + " Expected:\n" + _infoDataflowExecution + "\n"
                  + " Found:\n" + _existingDataflowExecution);
        }
        // Both tables matched, so the open proceeds with no error message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "071aca0e692d73603f1e1ed38c8eff23", "08f57efa0a0888c1aa22a9f4a26553cd");
    // The file name and the chosen helper factory both come from the caller's
    // DatabaseConfiguration, so this class does not fix where the file lives or which SQLite
    // wrapper opens it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Observes exactly the two data tables. The shadow-table and view maps are empty because neither
  // FTS tables nor views are declared here.
  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "dataflow","dataflowExecution");
  }

  // Deletes every row from both tables but keeps the tables and their schema.
  @Override
  public void clearAllTables() {
    // The check runs before any database access, so a call on the main thread stops before
    // anything is deleted.
    super.assertNotMainThread();
    // The writable database is obtained outside the try block, so a failure here skips the finally
    // block entirely.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so either both tables are emptied or, on an exception,
      // neither is.
      super.beginTransaction();
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `dataflow`");
      } else {
        _db.execSQL("DELETE FROM `dataflow`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `dataflowExecution`");
      } else {
        _db.execSQL("DELETE FROM `dataflowExecution`");
      }
      // Without this mark, endTransaction in the finally block rolls back both deletes.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits or rolls back, and in either case the lock is released before any
      // VACUUM is attempted.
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

  // No automatic migrations are declared, so the returned list is always empty.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<>();
  }

  // An empty set means no AutoMigrationSpec instance has to be supplied when the database is
  // built.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  // Lists both DAO classes with empty converter lists, meaning neither DAO needs a type converter
  // from the builder.
  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DataFlowDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DataFlowExecutionDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public DataFlowDao dataFlowDao() {
    // Fast path: once the DAO exists, callers get it without taking the lock.
    if (_dataFlowDao != null) {
      return _dataFlowDao;
    } else {
      // Locking on this serialises first-time creation with dataFlowExecutionDao, since both
      // getters use the same monitor.
      synchronized(this) {
        // The second null check covers a race: two threads can both see null above, but only the
        // first to enter the lock constructs the DAO. The second then returns that same instance.
        if(_dataFlowDao == null) {
          _dataFlowDao = new DataFlowDao_Impl(this);
        }
        return _dataFlowDao;
      }
    }
  }

  // Same double-checked lazy creation as dataFlowDao, but for the execution DAO, and it shares the
  // same monitor.
  @Override
  public DataFlowExecutionDao dataFlowExecutionDao() {
    if (_dataFlowExecutionDao != null) {
      return _dataFlowExecutionDao;
    } else {
      synchronized(this) {
        // The re-check under the lock keeps a single DataFlowExecutionDao_Impl per database object
        // even when threads race past the unlocked check.
        if(_dataFlowExecutionDao == null) {
          _dataFlowExecutionDao = new DataFlowExecutionDao_Impl(this);
        }
        return _dataFlowExecutionDao;
      }
    }
  }
}
