/*
 * Stores and reads per-user online status rows in the `online_status` table through Room. Writes
 * go through an insert-or-replace adapter and a shared delete statement, and each runs in its own
 * transaction on the calling thread. Reads come in three forms: a one-shot lookup by user id, a
 * LiveData of that same lookup, and a LiveData of every row whose userId is in a given list. The
 * LiveData forms re-run their query whenever Room's invalidation tracker reports a change to
 * `online_status`. Every read path maps the six columns to the entity the same way, turning SQL
 * NULL into Java null.
 */
package com.selsavan.buzz.db.dao;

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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.selsavan.buzz.db.entity.Buzz3OnlineStatus;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Buzz3OnlineStatusDao_Impl implements Buzz3OnlineStatusDao {
  // Database that supplies the connection, the transactions and the invalidation tracker used by
  // every method here.
  private final RoomDatabase __db;

  // Built once per DAO instance. REPLACE means a row that conflicts on a key with an existing row
  // overwrites it instead of failing the insert.
  private final EntityInsertionAdapter<Buzz3OnlineStatus> __insertionAdapterOfBuzz3OnlineStatus;

  // Shared so that repeated deleteAll calls reuse one compiled statement. Each acquire must be
  // paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public Buzz3OnlineStatusDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBuzz3OnlineStatus = new EntityInsertionAdapter<Buzz3OnlineStatus>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes bind indexes 1 to 6 in bind below. Reordering one without
        // the other would write values into the wrong columns.
        return "INSERT OR REPLACE INTO `online_status` (`userId`,`status`,`delegate`,`endDate`,`statusMessage`,`updated`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Buzz3OnlineStatus entity) {
        // Every field is a String or a boxed Long, so each one is null-checked and bound as SQL
        // NULL when absent.
        if (entity.userId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.userId);
        }
        if (entity.status == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.status);
        }
        if (entity.delegate == null) {
          statement.bindNull(3);
        } else {
          // The null check above matters here: bindLong takes a primitive long, so unboxing a null
          // delegate would throw NullPointerException.
          statement.bindLong(3, entity.delegate);
        }
        if (entity.endDate == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.endDate);
        }
        if (entity.statusMessage == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.statusMessage);
        }
        if (entity.updated == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.updated);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Takes no parameters and removes every row in the table.
        final String _query = "DELETE FROM online_status";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Buzz3OnlineStatus buzz3OnlineStatus) {
    // Fails fast when this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
      // the write back.
      __insertionAdapterOfBuzz3OnlineStatus.insert(buzz3OnlineStatus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired outside the transaction and released in the outer finally, so it
    // returns to the shared slot even when the delete or the transaction fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Buzz3OnlineStatus getUserStatus(final String userId) {
    // `limit 1` caps the result at one row. If several rows ever share a userId, only the first
    // one SQLite yields is returned.
    final String _sql = "SELECT * from online_status where userId = ? limit 1";
    // Pooled query object sized for one argument. It is released in the finally block after the
    // cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL, and `userId = NULL` is never true in SQL. So a null argument
    // matches no row and the method returns null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs synchronously on the caller's thread, with no cursor copy and no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, so the mapping does not depend on the column
      // order of SELECT *. A missing column throws IllegalArgumentException.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDelegate = CursorUtil.getColumnIndexOrThrow(_cursor, "delegate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfStatusMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "statusMessage");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final Buzz3OnlineStatus _result;
      // An empty result, such as an unknown userId, yields null rather than an entity, so callers
      // must handle null.
      if (_cursor.moveToFirst()) {
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final Long _tmpDelegate;
        if (_cursor.isNull(_cursorIndexOfDelegate)) {
          _tmpDelegate = null;
        } else {
          // getLong returns a primitive that is autoboxed. Only the isNull check keeps a stored
          // NULL distinct from 0.
          _tmpDelegate = _cursor.getLong(_cursorIndexOfDelegate);
        }
        final Long _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
        }
        final String _tmpStatusMessage;
        if (_cursor.isNull(_cursorIndexOfStatusMessage)) {
          _tmpStatusMessage = null;
        } else {
          _tmpStatusMessage = _cursor.getString(_cursorIndexOfStatusMessage);
        }
        final Long _tmpUpdated;
        if (_cursor.isNull(_cursorIndexOfUpdated)) {
          _tmpUpdated = null;
        } else {
          _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
        }
        _result = new Buzz3OnlineStatus(_tmpUserId,_tmpStatus,_tmpDelegate,_tmpEndDate,_tmpStatusMessage,_tmpUpdated);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and this happens even if
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Buzz3OnlineStatus> getUserStatusLive(final String userId) {
    // The argument is bound once here and reused by every re-run of the query below, so the userId
    // is fixed for the life of the returned LiveData.
    final String _sql = "SELECT * from online_status where userId = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The Callable re-runs after each invalidation of `online_status`. Its result becomes the
    // LiveData value, including null when no row matches.
    return __db.getInvalidationTracker().createLiveData(new String[] {"online_status"}, false, new Callable<Buzz3OnlineStatus>() {
      @Override
      @Nullable
      public Buzz3OnlineStatus call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDelegate = CursorUtil.getColumnIndexOrThrow(_cursor, "delegate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfStatusMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "statusMessage");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final Buzz3OnlineStatus _result;
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final Long _tmpDelegate;
            if (_cursor.isNull(_cursorIndexOfDelegate)) {
              _tmpDelegate = null;
            } else {
              _tmpDelegate = _cursor.getLong(_cursorIndexOfDelegate);
            }
            final Long _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
            }
            final String _tmpStatusMessage;
            if (_cursor.isNull(_cursorIndexOfStatusMessage)) {
              _tmpStatusMessage = null;
            } else {
              _tmpStatusMessage = _cursor.getString(_cursorIndexOfStatusMessage);
            }
            final Long _tmpUpdated;
            if (_cursor.isNull(_cursorIndexOfUpdated)) {
              _tmpUpdated = null;
            } else {
              _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
            }
            _result = new Buzz3OnlineStatus(_tmpUserId,_tmpStatus,_tmpDelegate,_tmpEndDate,_tmpStatusMessage,_tmpUpdated);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays bound so that the next re-query
          // can reuse it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is returned only when this Callable is garbage-collected, not after
        // each query.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Buzz3OnlineStatus>> getUserStatuses(final List<String> userIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from online_status where userId in (");
    // A null list throws NullPointerException here. An empty list appends no placeholders and
    // binds no arguments.
    final int _inputSize = userIds.size();
    // Appends one placeholder per id. For three ids the SQL becomes `... where userId in (?,?,?)`.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size. For example, three ids are bound at indexes 1, 2
    // and 3 by the loop below.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : userIds) {
      // A null id binds NULL, which IN never matches, so that id contributes no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"online_status"}, false, new Callable<List<Buzz3OnlineStatus>>() {
      @Override
      @Nullable
      public List<Buzz3OnlineStatus> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDelegate = CursorUtil.getColumnIndexOrThrow(_cursor, "delegate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfStatusMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "statusMessage");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          // Capacity is preset to the row count. With no ORDER BY, rows come in SQLite's order,
          // not the order of userIds. A repeated id in the input does not duplicate rows, because
          // IN tests membership.
          final List<Buzz3OnlineStatus> _result = new ArrayList<Buzz3OnlineStatus>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Buzz3OnlineStatus _item_1;
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final Long _tmpDelegate;
            if (_cursor.isNull(_cursorIndexOfDelegate)) {
              _tmpDelegate = null;
            } else {
              _tmpDelegate = _cursor.getLong(_cursorIndexOfDelegate);
            }
            final Long _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
            }
            final String _tmpStatusMessage;
            if (_cursor.isNull(_cursorIndexOfStatusMessage)) {
              _tmpStatusMessage = null;
            } else {
              _tmpStatusMessage = _cursor.getString(_cursorIndexOfStatusMessage);
            }
            final Long _tmpUpdated;
            if (_cursor.isNull(_cursorIndexOfUpdated)) {
              _tmpUpdated = null;
            } else {
              _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
            }
            _item_1 = new Buzz3OnlineStatus(_tmpUserId,_tmpStatus,_tmpDelegate,_tmpEndDate,_tmpStatusMessage,_tmpUpdated);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in getUserStatusLive, the statement is returned to the pool only when the Callable is
        // collected.
        _statement.release();
      }
    });
  }

  // Returns an empty list, meaning no column in this DAO needs a type converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
