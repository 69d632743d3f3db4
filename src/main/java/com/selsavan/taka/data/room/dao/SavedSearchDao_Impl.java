/*
 * Stores SavedSearch rows in the savedSearch table through Room and reads them back as LiveData.
 * The constructor builds one insert adapter and two shared delete statements on the shared
 * RoomDatabase. Each write runs inside its own transaction, and a shared statement is acquired
 * before use and released afterward in a finally block. All four columns are strings, copied as
 * they are, with SQL NULL for null. Every query returns LiveData that Room runs again when the
 * savedSearch table is invalidated, so observers see later inserts and deletes.
 */
package com.selsavan.taka.data.room.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.selsavan.taka.data.room.entity.SavedSearch;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SavedSearchDao_Impl implements SavedSearchDao {
  private final RoomDatabase __db;

  // Shared by insertSavedSearch and insertAllSavedSearches; it binds id, json, name and entities
  // to indexes 1 to 4 in that order.
  private final EntityInsertionAdapter<SavedSearch> __insertionAdapterOfSavedSearch;

  // Reusable DELETE with no arguments; it is acquired and released around each call to
  // deleteAllSavedSearches.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSavedSearches;

  // Reusable DELETE with one LIKE argument; it is bound anew on each call because the same
  // compiled statement is shared between calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSavedSearchesWithEntityLike;

  public SavedSearchDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSavedSearch = new EntityInsertionAdapter<SavedSearch>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a SavedSearch that conflicts on a unique key overwrites the stored row
        // instead of raising an error.
        return "INSERT OR REPLACE INTO `savedSearch` (`id`,`json`,`name`,`entities`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SavedSearch entity) {
        // Every field is optional at this layer: a null value is bound as NULL, because the
        // Android bindString call rejects null.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getJson() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getJson());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getEntities() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEntities());
        }
      }
    };
    this.__preparedStmtOfDeleteAllSavedSearches = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM savedSearch";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSavedSearchesWithEntityLike = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The caller supplies the wildcards. For example, '%orders%' deletes every row whose
        // entities text contains orders anywhere.
        final String _query = "DELETE FROM savedSearch where entities LIKE ?";
        return _query;
      }
    };
  }

  @Override
  public void insertSavedSearch(final SavedSearch savedSearch) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSavedSearch.insert(savedSearch);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllSavedSearches(final SavedSearch... dataflow) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSavedSearch.insert(dataflow);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllSavedSearches() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired outside the transaction and released in the outer finally, so it
    // goes back for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSavedSearches.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllSavedSearches.release(_stmt);
    }
  }

  @Override
  public void deleteAllSavedSearchesWithEntityLike(final String entityLikeClause) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSavedSearchesWithEntityLike.acquire();
    // The argument is bound before the transaction opens. A null pattern binds NULL, and entities
    // LIKE NULL is never true, so nothing is deleted.
    int _argIndex = 1;
    if (entityLikeClause == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, entityLikeClause);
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
      // Releasing the statement here lets the next call bind its own pattern on the same compiled
      // statement.
      __preparedStmtOfDeleteAllSavedSearchesWithEntityLike.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SavedSearch>> getAllSavedSearches() {
    // There is no ORDER BY, so rows arrive in whatever order SQLite reads them and that order is
    // not guaranteed.
    final String _sql = "SELECT * from savedSearch";
    // The query object is kept for every re-run and released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room runs call() when the LiveData becomes active and again after each change to the
    // savedSearch table, including the deletes and inserts in this class.
    return __db.getInvalidationTracker().createLiveData(new String[] {"savedSearch"}, false, new Callable<List<SavedSearch>>() {
      @Override
      @Nullable
      public List<SavedSearch> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails fast if one of the four columns is missing, instead of
          // building SavedSearch objects with misplaced fields.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEntities = CursorUtil.getColumnIndexOrThrow(_cursor, "entities");
          // The list is sized to the row count, so an empty table gives an empty list rather than
          // null.
          final List<SavedSearch> _result = new ArrayList<SavedSearch>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SavedSearch _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpJson;
            if (_cursor.isNull(_cursorIndexOfJson)) {
              _tmpJson = null;
            } else {
              _tmpJson = _cursor.getString(_cursorIndexOfJson);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpEntities;
            if (_cursor.isNull(_cursorIndexOfEntities)) {
              _tmpEntities = null;
            } else {
              _tmpEntities = _cursor.getString(_cursorIndexOfEntities);
            }
            _item = new SavedSearch(_tmpId,_tmpJson,_tmpName,_tmpEntities);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when mapping throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is handed back only once the callback is collected, because call() may
        // run again until then.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<SavedSearch>> getAllSavedSearchesWithEntityLike(
      final String entityLikeClause) {
    final String _sql = "SELECT * from savedSearch where entities LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The pattern is bound once for the lifetime of this LiveData; a null pattern binds NULL and
    // always yields an empty list.
    if (entityLikeClause == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entityLikeClause);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"savedSearch"}, false, new Callable<List<SavedSearch>>() {
      @Override
      @Nullable
      public List<SavedSearch> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEntities = CursorUtil.getColumnIndexOrThrow(_cursor, "entities");
          final List<SavedSearch> _result = new ArrayList<SavedSearch>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SavedSearch _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpJson;
            if (_cursor.isNull(_cursorIndexOfJson)) {
              _tmpJson = null;
            } else {
              _tmpJson = _cursor.getString(_cursorIndexOfJson);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpEntities;
            if (_cursor.isNull(_cursorIndexOfEntities)) {
              _tmpEntities = null;
            } else {
              _tmpEntities = _cursor.getString(_cursorIndexOfEntities);
            }
            _item = new SavedSearch(_tmpId,_tmpJson,_tmpName,_tmpEntities);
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
  public LiveData<SavedSearch> getSavedSearch(final String executionId) {
    // LIMIT 1 caps the result at one row.
    final String _sql = "SELECT * from savedSearch where id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (executionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, executionId);
    }
    // The LiveData emits null while no row has this id. Because the query runs again on each
    // invalidation, the same LiveData later emits the row once it is inserted, and emits null
    // again if the row is deleted.
    return __db.getInvalidationTracker().createLiveData(new String[] {"savedSearch"}, false, new Callable<SavedSearch>() {
      @Override
      @Nullable
      public SavedSearch call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEntities = CursorUtil.getColumnIndexOrThrow(_cursor, "entities");
          final SavedSearch _result;
          // moveToFirst is false when no row matched, and that gives the null value emitted below.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpJson;
            if (_cursor.isNull(_cursorIndexOfJson)) {
              _tmpJson = null;
            } else {
              _tmpJson = _cursor.getString(_cursorIndexOfJson);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpEntities;
            if (_cursor.isNull(_cursorIndexOfEntities)) {
              _tmpEntities = null;
            } else {
              _tmpEntities = _cursor.getString(_cursorIndexOfEntities);
            }
            _result = new SavedSearch(_tmpId,_tmpJson,_tmpName,_tmpEntities);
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

  // Returns an empty list because all four columns are plain strings and no type converters are
  // needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
