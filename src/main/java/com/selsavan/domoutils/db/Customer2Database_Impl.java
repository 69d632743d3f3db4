/*
 * Backs a Room database holding two tables, `customer_state2` and `customer_trial2`, at schema
 * version 1. createOpenHelper wires a RoomOpenHelper delegate into the configured SQLite helper
 * factory. The delegate creates the tables, checks on open that each table's columns match what
 * the entities expect, and forwards create, open and destructive-migration events to the
 * registered RoomDatabase callbacks. The invalidation tracker watches the same two table names.
 * clearAllTables empties both tables in one transaction and then compacts the file. No type
 * converters, auto-migration specs or auto-migrations are declared.
 */
package com.selsavan.domoutils.db;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Customer2Database_Impl extends Customer2Database {
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 passed to the delegate is the schema version this helper opens or migrates to.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // `name` is the key and must be non-null, while `value` may be null, so a state entry can
        // exist with no value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `customer_state2` (`name` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`name`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `customer_trial2` (`id` TEXT NOT NULL, `inTrial` INTEGER, `started` TEXT, `end` TEXT, `role` TEXT, `hasTrialed` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one hash row even if table creation
        // runs again. RoomOpenHelper compares this stored hash with the first hash passed below to
        // tell whether the file matches this schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '795d703a2c528127f2501d5642df0832')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only the two entity tables are dropped. The master table is kept, and callbacks hear
        // about the destructive migration after the drops.
        db.execSQL("DROP TABLE IF EXISTS `customer_state2`");
        db.execSQL("DROP TABLE IF EXISTS `customer_trial2`");
        // The callback list is read once into a local, so a null list skips notification instead
        // of failing.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase and the invalidation tracker are set up before user callbacks run, so an
        // onOpen callback can already query through this database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Runs before any migration step, so sync triggers do not fire while tables are altered.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Column arguments are name, declared type, not-null flag, position in the primary key (1
        // for the single key column, 0 for none) and default value (none).
        final HashMap<String, TableInfo.Column> _columnsCustomerState2 = new HashMap<String, TableInfo.Column>(2);
        _columnsCustomerState2.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerState2.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomerState2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomerState2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomerState2 = new TableInfo("customer_state2", _columnsCustomerState2, _foreignKeysCustomerState2, _indicesCustomerState2);
        final TableInfo _existingCustomerState2 = TableInfo.read(db, "customer_state2");
        // The expected table is compared with what is actually on disk, including columns, foreign
        // keys and indices. Any difference makes validation fail with both descriptions, naming
        // the entity class in the message.
        if (!_infoCustomerState2.equals(_existingCustomerState2)) {
          return new RoomOpenHelper.ValidationResult(false, "customer_state2(com.selsavan.domoutils.db.entities.CustomerState2).\n"
                  + " Expected:\n" + _infoCustomerState2 + "\n"
                  + " Found:\n" + _existingCustomerState2);
        }
        // Six columns, matching the CREATE statement. Every column except `id` is nullable, so a
        // trial row may hold only its id.
        final HashMap<String, TableInfo.Column> _columnsCustomerTrial2 = new HashMap<String, TableInfo.Column>(6);
        _columnsCustomerTrial2.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerTrial2.put("inTrial", new TableInfo.Column("inTrial", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerTrial2.put("started", new TableInfo.Column("started", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerTrial2.put("end", new TableInfo.Column("end", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerTrial2.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerTrial2.put("hasTrialed", new TableInfo.Column("hasTrialed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomerTrial2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomerTrial2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomerTrial2 = new TableInfo("customer_trial2", _columnsCustomerTrial2, _foreignKeysCustomerTrial2, _indicesCustomerTrial2);
        final TableInfo _existingCustomerTrial2 = TableInfo.read(db, "customer_trial2");
        if (!_infoCustomerTrial2.equals(_existingCustomerTrial2)) {
          return new RoomOpenHelper.ValidationResult(false, "customer_trial2(com.selsavan.domoutils.db.entities.CustomerTrial2).\n"
                  + " Expected:\n" + _infoCustomerTrial2 + "\n"
                  + " Found:\n" + _existingCustomerTrial2);
        }
        // Both tables matched, so the open may proceed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "795d703a2c528127f2501d5642df0832", "0eede463244f05943efbb267c78359c9");
    // The file name comes from the Room configuration, and the open callback above drives
    // creation, migration and validation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because this schema has no full-text shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are notified when rows change in either of these two tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "customer_state2","customer_trial2");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so a failure leaves neither table half-cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `customer_state2`");
      _db.execSQL("DELETE FROM `customer_trial2`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction is in finally, so an exception rolls the deletes back instead of leaving a
      // transaction open.
      super.endTransaction();
      // A full WAL checkpoint writes the deletions into the main file before VACUUM rebuilds it.
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still active.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // An empty map, because no DAO here needs a type converter.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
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
}
