/*
 * Stores Feature rows in the features table through Room and reads them back. The constructor
 * builds three reusable pieces on the shared RoomDatabase: an insert adapter, an update adapter
 * and a shared delete statement. Each write method wraps one of them in its own transaction. Reads
 * turn each cursor row into a new Feature column by column, and the three Boolean flags are stored
 * as the integers 1 and 0, with NULL for null. The two list queries return LiveData that Room runs
 * again whenever the features table is invalidated, while getFeature runs once on the calling
 * thread and returns a plain value.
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
import androidx.sqlite.db.SupportSQLiteStatement;
import com.selsavan.taka.data.room.entity.Feature;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FeatureDao_Impl implements FeatureDao {
  // The database every adapter and query here runs against; it supplies the transactions, the
  // invalidation tracker behind the LiveData queries, and the connection that compiles each
  // statement.
  private final RoomDatabase __db;

  // Built once per DAO and shared by insert and insertAll; it binds a Feature to the nine
  // placeholders of the INSERT OR REPLACE statement below.
  private final EntityInsertionAdapter<Feature> __insertionAdapterOfFeature;

  // Used only by update; it binds the same nine columns and then binds the name again as the WHERE
  // key.
  private final EntityDeletionOrUpdateAdapter<Feature> __updateAdapterOfFeature;

  // Holds one compiled DELETE so that repeated calls reuse it; each use must acquire it and then
  // release it, which deleteAllFeatures does in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFeatures;

  public FeatureDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeature = new EntityInsertionAdapter<Feature>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means that a row conflicting on a unique key is deleted and replaced by the
        // new one, so inserting a Feature that already exists overwrites every column instead of
        // throwing. The placeholder order here fixes the bind indexes 1 to 9 used in bind.
        return "INSERT OR REPLACE INTO `features` (`name`,`label`,`description`,`enabled`,`localEnabled`,`purchased`,`type`,`environment`,`owner`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Feature entity) {
        // Each nullable String is bound as SQL NULL when it is null, because the Android
        // bindString call rejects a null value.
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        if (entity.getLabel() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLabel());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        // A Boolean is stored as an INTEGER: true binds 1, false binds 0, and null binds NULL, so
        // all three states survive a round trip. For example, getEnabled() returning false binds 0
        // at index 4.
        final Integer _tmp = entity.getEnabled() == null ? null : (entity.getEnabled() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        final Integer _tmp_1 = entity.getLocalEnabled() == null ? null : (entity.getLocalEnabled() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
        final Integer _tmp_2 = entity.getPurchased() == null ? null : (entity.getPurchased() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_2);
        }
        if (entity.getType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getType());
        }
        if (entity.getEnvironment() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getEnvironment());
        }
        if (entity.getOwner() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getOwner());
        }
      }
    };
    this.__updateAdapterOfFeature = new EntityDeletionOrUpdateAdapter<Feature>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation end this statement with an exception. That
        // exception skips setTransactionSuccessful in update, so the change is rolled back.
        return "UPDATE OR ABORT `features` SET `name` = ?,`label` = ?,`description` = ?,`enabled` = ?,`localEnabled` = ?,`purchased` = ?,`type` = ?,`environment` = ?,`owner` = ? WHERE `name` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Feature entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        if (entity.getLabel() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLabel());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        final Integer _tmp = entity.getEnabled() == null ? null : (entity.getEnabled() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        final Integer _tmp_1 = entity.getLocalEnabled() == null ? null : (entity.getLocalEnabled() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
        final Integer _tmp_2 = entity.getPurchased() == null ? null : (entity.getPurchased() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_2);
        }
        if (entity.getType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getType());
        }
        if (entity.getEnvironment() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getEnvironment());
        }
        if (entity.getOwner() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getOwner());
        }
        // Index 10 repeats the entity's own name as the WHERE key, so the row that gets updated is
        // the one whose name equals this name. A Feature with a null name binds NULL here, and
        // name = NULL is never true, so no row changes.
        if (entity.getName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getName());
        }
      }
    };
    this.__preparedStmtOfDeleteAllFeatures = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no placeholders and removes every row of the table.
        final String _query = "DELETE FROM features";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Feature feature) {
    // This is Room's check that stops this blocking write from being called inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The insert runs in a transaction: setTransactionSuccessful is reached only if the insert
    // does not throw, and endTransaction in finally then either commits or, after an exception,
    // rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeature.insert(feature);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final Feature... feature) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in within one transaction, so either every Feature in the array is written or,
      // if one insert throws, none are kept. An empty array commits an empty transaction.
      __insertionAdapterOfFeature.insert(feature);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Feature feature) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows the UPDATE changed, which is 0 when no row has a
      // matching name. The return inside try still runs endTransaction before the count reaches
      // the caller.
      _total += __updateAdapterOfFeature.handle(feature);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllFeatures() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and released in the outer
    // finally, so it goes back for reuse even when the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFeatures.acquire();
    try {
      __db.beginTransaction();
      try {
        // After the transaction ends, Room's invalidation tracker marks the features table as
        // changed, and active LiveData from getAllFeatures and search query again and receive an
        // empty list.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllFeatures.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Feature>> getAllFeatures() {
    // Ordering by name gives observers an alphabetical list whose order stays the same between
    // runs.
    final String _sql = "SELECT * from features ORDER BY name ASC";
    // No arguments are bound. The query object lives as long as the LiveData and is released only
    // in finalize below, because call() can run many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room runs call() when the LiveData becomes active and again each time the features table is
    // invalidated. The false argument means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"features"}, false, new Callable<List<Feature>>() {
      @Override
      @Nullable
      public List<Feature> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
          // throws if a column is missing, so a table without any of these nine columns fails here
          // instead of yielding half-filled Features.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfLocalEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "localEnabled");
          final int _cursorIndexOfPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfEnvironment = CursorUtil.getColumnIndexOrThrow(_cursor, "environment");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
          // The list is sized to the row count, so an empty table gives an empty list, never null.
          final List<Feature> _result = new ArrayList<Feature>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Feature _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Boolean _tmpEnabled;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfEnabled)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            }
            // Any nonzero integer reads back as true: 1 becomes true, 0 becomes false and NULL
            // becomes null. This mirrors the mapping in the insert adapter.
            _tmpEnabled = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpLocalEnabled;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLocalEnabled)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLocalEnabled);
            }
            _tmpLocalEnabled = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpPurchased;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPurchased)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfPurchased);
            }
            _tmpPurchased = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpEnvironment;
            if (_cursor.isNull(_cursorIndexOfEnvironment)) {
              _tmpEnvironment = null;
            } else {
              _tmpEnvironment = _cursor.getString(_cursorIndexOfEnvironment);
            }
            final String _tmpOwner;
            if (_cursor.isNull(_cursorIndexOfOwner)) {
              _tmpOwner = null;
            } else {
              _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
            }
            // The arguments follow the Feature constructor's parameter order. The cursor indexes
            // above are found by column name, so the table's column order does not matter.
            _item = new Feature(_tmpName,_tmpLabel,_tmpDescription,_tmpEnabled,_tmpLocalEnabled,_tmpPurchased,_tmpType,_tmpEnvironment,_tmpOwner);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when mapping a row throws, so it is not
          // leaked on the next re-run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query object is handed back only when the callback is garbage collected.
        // Releasing it after the first run would leave later re-runs with no statement to execute.
        _statement.release();
      }
    });
  }

  @Override
  public Feature getFeature(final String featureName) {
    // LIMIT 1 caps the cursor at one row, so at most one Feature is built.
    final String _sql = "SELECT * from features where name = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and name = NULL matches nothing in SQL, so getFeature(null) returns
    // null.
    if (featureName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, featureName);
    }
    // Unlike the LiveData queries, this read runs right away on the calling thread and blocks
    // until the row is mapped.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfLocalEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "localEnabled");
      final int _cursorIndexOfPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfEnvironment = CursorUtil.getColumnIndexOrThrow(_cursor, "environment");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final Feature _result;
      // moveToFirst is false on an empty cursor, and that is how an unknown name leads to the null
      // result below.
      if (_cursor.moveToFirst()) {
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Boolean _tmpEnabled;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfEnabled)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        }
        _tmpEnabled = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpLocalEnabled;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLocalEnabled)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfLocalEnabled);
        }
        _tmpLocalEnabled = _tmp_1 == null ? null : _tmp_1 != 0;
        final Boolean _tmpPurchased;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPurchased)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfPurchased);
        }
        _tmpPurchased = _tmp_2 == null ? null : _tmp_2 != 0;
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpEnvironment;
        if (_cursor.isNull(_cursorIndexOfEnvironment)) {
          _tmpEnvironment = null;
        } else {
          _tmpEnvironment = _cursor.getString(_cursorIndexOfEnvironment);
        }
        final String _tmpOwner;
        if (_cursor.isNull(_cursorIndexOfOwner)) {
          _tmpOwner = null;
        } else {
          _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
        }
        _result = new Feature(_tmpName,_tmpLabel,_tmpDescription,_tmpEnabled,_tmpLocalEnabled,_tmpPurchased,_tmpType,_tmpEnvironment,_tmpOwner);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are released here, because this query is not run
      // again after the method returns.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Feature>> search(final String searchString) {
    // The pattern is bound as given, so callers must add their own wildcards. For example, 'dark%'
    // matches names that start with dark, while a string with no % or _ matches only that exact
    // name. SQLite's LIKE ignores ASCII case by default.
    final String _sql = "SELECT * from features WHERE name LIKE ? ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null search string binds NULL, and name LIKE NULL is never true, so the LiveData emits an
    // empty list.
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    // This re-queries in the same way as getAllFeatures. The search string is bound once above and
    // reused on every re-run, so a new search needs a new call and a new LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[] {"features"}, false, new Callable<List<Feature>>() {
      @Override
      @Nullable
      public List<Feature> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfLocalEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "localEnabled");
          final int _cursorIndexOfPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfEnvironment = CursorUtil.getColumnIndexOrThrow(_cursor, "environment");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
          final List<Feature> _result = new ArrayList<Feature>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Feature _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Boolean _tmpEnabled;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfEnabled)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            }
            _tmpEnabled = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpLocalEnabled;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLocalEnabled)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLocalEnabled);
            }
            _tmpLocalEnabled = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpPurchased;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPurchased)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfPurchased);
            }
            _tmpPurchased = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpEnvironment;
            if (_cursor.isNull(_cursorIndexOfEnvironment)) {
              _tmpEnvironment = null;
            } else {
              _tmpEnvironment = _cursor.getString(_cursorIndexOfEnvironment);
            }
            final String _tmpOwner;
            if (_cursor.isNull(_cursorIndexOfOwner)) {
              _tmpOwner = null;
            } else {
              _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
            }
            _item = new Feature(_tmpName,_tmpLabel,_tmpDescription,_tmpEnabled,_tmpLocalEnabled,_tmpPurchased,_tmpType,_tmpEnvironment,_tmpOwner);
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

  // Returns an empty list because no type converters are needed: every column is either a String
  // or a Boolean stored as an integer.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
