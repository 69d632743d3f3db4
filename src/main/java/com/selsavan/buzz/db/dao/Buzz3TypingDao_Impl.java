/*
 * Records and reads typing-indicator rows in the `typing` table through Room. insert writes an
 * entity with insert-or-replace, sending an id of 0 as NULL so that the database assigns one.
 * deleteEvent removes the rows matching a channel, user and user type. getTyping exposes a
 * LiveData array of the rows for one channel and user type, and re-queries whenever the `typing`
 * table changes. Writes run in their own transaction on the caller's thread.
 */
package com.selsavan.buzz.db.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.selsavan.buzz.db.entity.Buzz3Typing;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Buzz3TypingDao_Impl implements Buzz3TypingDao {
  private final RoomDatabase __db;

  // Built once per DAO instance and reused for every insert.
  private final EntityInsertionAdapter<Buzz3Typing> __insertionAdapterOfBuzz3Typing;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEvent;

  public Buzz3TypingDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBuzz3Typing = new EntityInsertionAdapter<Buzz3Typing>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL. For example, id 0 lets the database assign a
        // fresh id, while id 7 stays 7 and REPLACE overwrites any conflicting row.
        return "INSERT OR REPLACE INTO `typing` (`id`,`channelId`,`userType`,`userId`,`status`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Buzz3Typing entity) {
        // The id comes from a primitive getter, so it is bound without a null check. Position 1
        // must stay the id for nullif to apply.
        statement.bindLong(1, entity.getId());
        if (entity.channelId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.channelId);
        }
        if (entity.userType == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.userType);
        }
        if (entity.userId == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.userId);
        }
        if (entity.status == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.status);
        }
      }
    };
    this.__preparedStmtOfDeleteEvent = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // `= ?` with a NULL argument never matches, so passing any null argument deletes nothing.
        final String _query = "DELETE FROM typing where channelId = ? and userId = ? and userType = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Buzz3Typing buzz3Typing) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBuzz3Typing.insert(buzz3Typing);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEvent(final String channelId, final String userId, final String userType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEvent.acquire();
    int _argIndex = 1;
    if (channelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelId);
    }
    // Bind indexes follow the placeholder order in the query (channelId, userId, userType). This
    // order differs from the parameter order of the insert statement.
    _argIndex = 2;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    if (userType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userType);
    }
    // The arguments are bound before the try. The outer finally releases the shared statement even
    // if the transaction fails.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteEvent.release(_stmt);
    }
  }

  @Override
  public LiveData<Buzz3Typing[]> getTyping(final String channelId, final String userType) {
    final String _sql = "SELECT * FROM typing where channelId = ? and userType = ?";
    // Both arguments are bound once and fixed for the life of the returned LiveData. A null
    // channelId or userType matches nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    _argIndex = 2;
    if (userType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userType);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"typing"}, false, new Callable<Buzz3Typing[]>() {
      @Override
      @NonNull
      public Buzz3Typing[] call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          // The array is sized from the row count before iterating, and _index fills the slots in
          // cursor order. No match gives a zero-length array, never null.
          final Buzz3Typing[] _tmpResult = new Buzz3Typing[_cursor.getCount()];
          int _index = 0;
          while (_cursor.moveToNext()) {
            final Buzz3Typing _item;
            final int _tmpId;
            // The id is read without an isNull check because the entity takes a primitive int.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpChannelId;
            if (_cursor.isNull(_cursorIndexOfChannelId)) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            }
            final String _tmpUserType;
            if (_cursor.isNull(_cursorIndexOfUserType)) {
              _tmpUserType = null;
            } else {
              _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
            }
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
            _item = new Buzz3Typing(_tmpId,_tmpChannelId,_tmpUserType,_tmpUserId,_tmpStatus);
            _tmpResult[_index] = _item;
            _index++;
          }
          final Buzz3Typing[] _result = _tmpResult;
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is returned only when this Callable is garbage-collected, not after
        // each re-query.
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
