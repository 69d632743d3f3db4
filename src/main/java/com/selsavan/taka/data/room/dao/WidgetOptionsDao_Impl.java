/*
 * Stores and reads per-widget option rows in the widgetOptions table through the RoomDatabase
 * given to the constructor. insert writes one WidgetOptions in its own transaction with an INSERT
 * OR REPLACE statement. getWidgetOptions reads back at most one row by id and turns SQL NULL
 * columns into null strings.
 */
package com.selsavan.taka.data.room.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.selsavan.taka.data.room.entity.WidgetOptions;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WidgetOptionsDao_Impl implements WidgetOptionsDao {
  private final RoomDatabase __db;

  // Holds the insert statement for WidgetOptions. bind below fills its four placeholders in the
  // order id, cardId, accountName, accountType, and must set every one of them on each insert.
  private final EntityInsertionAdapter<WidgetOptions> __insertionAdapterOfWidgetOptions;

  public WidgetOptionsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWidgetOptions = new EntityInsertionAdapter<WidgetOptions>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `widgetOptions` (`id`,`cardId`,`accountName`,`accountType`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WidgetOptions entity) {
        statement.bindLong(1, entity.getId());
        // Each string field is checked first because bindString does not accept null, so a null
        // field is stored as SQL NULL instead.
        if (entity.getCardId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCardId());
        }
        if (entity.getAccountName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAccountName());
        }
        if (entity.getAccountType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAccountType());
        }
      }
    };
  }

  // Wraps the adapter call in a transaction, so the row is committed only when
  // setTransactionSuccessful is reached. If the insert throws, endTransaction in the finally block
  // rolls it back. A new row that clashes with an existing one on a unique key replaces it rather
  // than failing.
  @Override
  public void insert(final WidgetOptions widgetOptions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWidgetOptions.insert(widgetOptions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Looks up one row by id. The cursor is positioned with moveToFirst, so when no row matches, the
  // method returns null instead of throwing. For widgetId 7 the value 7 is bound to the single
  // placeholder and, if a row exists, its four columns become a new WidgetOptions.
  @Override
  public WidgetOptions getWidgetOptions(final int widgetId) {
    final String _sql = "SELECT * from widgetOptions where id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, widgetId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are found by name before any row is read, so the result does not depend on
      // the table's column order. A missing column throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
      final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final WidgetOptions _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpCardId;
        if (_cursor.isNull(_cursorIndexOfCardId)) {
          _tmpCardId = null;
        } else {
          _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
        }
        final String _tmpAccountName;
        if (_cursor.isNull(_cursorIndexOfAccountName)) {
          _tmpAccountName = null;
        } else {
          _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
        }
        final String _tmpAccountType;
        if (_cursor.isNull(_cursorIndexOfAccountType)) {
          _tmpAccountType = null;
        } else {
          _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
        }
        _result = new WidgetOptions(_tmpId,_tmpCardId,_tmpAccountName,_tmpAccountType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, so neither leaks when
      // reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Reports the type converter classes this DAO depends on. It uses none, so the list is empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
