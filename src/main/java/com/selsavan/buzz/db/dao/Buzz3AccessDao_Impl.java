/*
 * Reads and writes the buzz_access table through a RoomDatabase. insertAll writes a batch in one
 * transaction through a prepared INSERT OR REPLACE. getAccessForUser looks up a row by id and type
 * and maps the first match to a Buzz3Access. The insertion adapter binds the seven entity fields
 * in column order and writes SQL NULL for each null field. The lookup closes its cursor and
 * releases its statement in a finally block, whether the mapping succeeds or throws.
 */
package com.selsavan.buzz.db.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.selsavan.buzz.db.entity.Buzz3Access;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Buzz3AccessDao_Impl implements Buzz3AccessDao {
  // The database behind every statement and transaction here. It is fixed when the object is
  // constructed.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insertAll call.
  private final EntityInsertionAdapter<Buzz3Access> __insertionAdapterOfBuzz3Access;

  public Buzz3AccessDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBuzz3Access = new EntityInsertionAdapter<Buzz3Access>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With REPLACE, a row that collides on a unique key is removed and the incoming one is
        // written in full, so every column takes the new object's value.
        return "INSERT OR REPLACE INTO `buzz_access` (`_id`,`id`,`channelId`,`type`,`permission`,`displayName`,`iconUrl`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Buzz3Access entity) {
        // Bind positions are 1-based and follow the column list: 1 is _id and 7 is iconUrl. A null
        // field binds SQL NULL instead of a default.
        if (entity.get_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.get_id());
        }
        if (entity.id == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.id);
        }
        if (entity.channelId == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.channelId);
        }
        if (entity.type == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.type);
        }
        if (entity.permission == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.permission);
        }
        if (entity.displayName == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.displayName);
        }
        if (entity.iconUrl == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.iconUrl);
        }
      }
    };
  }

  // All rows commit together or none do. If an insert throws, setTransactionSuccessful is skipped
  // and endTransaction rolls the batch back. An empty list commits an empty transaction.
  @Override
  public void insertAll(final List<Buzz3Access> buzz3Typing) {
    // Rejects a blocking call made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBuzz3Access.insert(buzz3Typing);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns null when no row matches.
  @Override
  public Buzz3Access getAccessForUser(final String id, final String type) {
    // limit 1 keeps at most one row. Without ORDER BY, which row that is among several matches is
    // not fixed. A null id or type binds NULL, which = never matches, so the result is then null.
    final String _sql = "SELECT * from buzz_access where id = ? and type = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name, so the mapping does not depend on the column order
      // of SELECT *. A missing column throws instead of reading the wrong value.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final Buzz3Access _result;
      // moveToFirst fails on an empty result, which leads to the null below.
      if (_cursor.moveToFirst()) {
        final Integer _tmp_id;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp_id = null;
        } else {
          // The null check keeps a NULL _id as null, because getInt would read it as 0.
          _tmp_id = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId_1);
        }
        final String _tmpChannelId;
        if (_cursor.isNull(_cursorIndexOfChannelId)) {
          _tmpChannelId = null;
        } else {
          _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpPermission;
        if (_cursor.isNull(_cursorIndexOfPermission)) {
          _tmpPermission = null;
        } else {
          _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        // Constructor arguments follow the table's column order.
        _result = new Buzz3Access(_tmp_id,_tmpId,_tmpChannelId,_tmpType,_tmpPermission,_tmpDisplayName,_tmpIconUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to its pool, and both happen on
      // success and on exception.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
