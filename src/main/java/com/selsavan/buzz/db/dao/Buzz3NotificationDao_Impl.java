/*
 * Stores, deletes and reads notification rows in the buzz_notification table through Room,
 * implementing Buzz3NotificationDao. The constructor prepares one insertion adapter and three
 * reusable delete statements against a single RoomDatabase, and every method works through that
 * one database handle. Writes run inside a begin, setTransactionSuccessful, endTransaction block,
 * so each call commits on its own. Reads bind their filters into a pooled RoomSQLiteQuery, copy
 * the cursor into a Buzz3Notification array ordered by timestamp, then close the cursor and return
 * the query to its pool. Every method blocks the calling thread and runs Room's
 * suspending-transaction check before it touches the database.
 */
package com.selsavan.buzz.db.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.selsavan.buzz.db.entity.Buzz3Notification;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Buzz3NotificationDao_Impl implements Buzz3NotificationDao {
  // Database handle behind every statement below; it supplies the transactions, and the pooled
  // statements compile against it.
  private final RoomDatabase __db;

  // Holds the INSERT statement and binds a Buzz3Notification's twelve columns into it; only insert
  // uses it.
  private final EntityInsertionAdapter<Buzz3Notification> __insertionAdapterOfBuzz3Notification;

  // Reusable compiled delete filtered by channel, domain and user together. acquire hands out the
  // cached statement when it is free and a new one otherwise, so every acquire must be followed by
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteNotification;

  // Reusable delete that clears every row for one channelId, whatever the domain and user.
  private final SharedSQLiteStatement __preparedStmtOfDeleteNotificationForChannel;

  // Reusable delete that clears every row for one domain and userId pair, whatever the channel.
  private final SharedSQLiteStatement __preparedStmtOfDeleteNotificationForInstance;

  // Only creates the adapter and statement holders; no SQL is compiled until a method first
  // inserts or acquires a statement.
  public Buzz3NotificationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBuzz3Notification = new EntityInsertionAdapter<Buzz3Notification>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE removes any existing row that clashes on a unique key and writes the new one,
        // so inserting again with an existing id overwrites that row instead of failing. nullif(?,
        // 0) turns a bound id of 0 into NULL, so 0 is never written as the id value; any other id
        // is stored as given.
        return "INSERT OR REPLACE INTO `buzz_notification` (`id`,`channelId`,`threadId`,`channelType`,`channelTitle`,`messageId`,`fromUserName`,`fromUserId`,`messageText`,`timestamp`,`domain`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Buzz3Notification entity) {
        // Parameter positions 1 to 12 must match the column list in createQuery. The id is bound
        // with bindLong and no null check, so it is always a concrete number.
        statement.bindLong(1, entity.getId());
        // Each nullable field is bound as SQL NULL when absent, because bindString does not accept
        // a null value.
        if (entity.channelId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.channelId);
        }
        if (entity.threadId == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.threadId);
        }
        if (entity.channelType == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.channelType);
        }
        if (entity.channelTitle == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.channelTitle);
        }
        if (entity.messageId == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.messageId);
        }
        if (entity.fromUserName == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.fromUserName);
        }
        if (entity.fromUserId == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.fromUserId);
        }
        if (entity.messageText == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.messageText);
        }
        if (entity.timestamp == null) {
          statement.bindNull(10);
        } else {
          // timestamp is a boxed Long, so it needs the same null test as the strings before it is
          // unboxed into bindLong.
          statement.bindLong(10, entity.timestamp);
        }
        if (entity.domain == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.domain);
        }
        if (entity.userId == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.userId);
        }
      }
    };
    this.__preparedStmtOfDeleteNotification = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The three placeholders are bound in this order: channelId at 1, domain at 2, userId at
        // 3.
        final String _query = "DELETE FROM buzz_notification where channelId = ? and domain = ? and userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNotificationForChannel = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM buzz_notification where channelId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNotificationForInstance = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders are bound as domain at 1 and userId at 2, the same order
        // deleteNotificationForInstance uses.
        final String _query = "DELETE FROM buzz_notification where domain = ? and userId = ?";
        return _query;
      }
    };
  }

  // Writes one notification in its own transaction. If the adapter throws, endTransaction runs
  // without the success mark and the insert is rolled back.
  @Override
  public void insert(final Buzz3Notification notification) {
    // Room's check that this blocking call is not being made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBuzz3Notification.insert(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the notifications for one channel of one domain and user. Arguments are bound to the
  // acquired statement before the transaction opens. The outer finally returns the statement to
  // its holder even if the delete or the commit throws, so later calls can reuse it.
  @Override
  public void deleteNotification(final String channelId, final String domain, final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotification.acquire();
    int _argIndex = 1;
    // Example: deleteNotification(null, "a", "b") binds NULL at position 1. In SQL, channelId =
    // NULL is never true, so nothing is deleted.
    if (channelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelId);
    }
    _argIndex = 2;
    if (domain == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, domain);
    }
    _argIndex = 3;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of deleted rows, but the count is dropped here,
        // so callers cannot tell whether anything matched.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteNotification.release(_stmt);
    }
  }

  // Removes every row whose channelId equals the argument, across all domains and users. A null
  // channelId binds NULL and deletes nothing.
  @Override
  public void deleteNotificationForChannel(final String channelId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotificationForChannel.acquire();
    int _argIndex = 1;
    if (channelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelId);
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
      __preparedStmtOfDeleteNotificationForChannel.release(_stmt);
    }
  }

  // Removes all rows for one domain and userId pair. Both values must match, so
  // deleteNotificationForInstance("d", null) deletes nothing.
  @Override
  public void deleteNotificationForInstance(final String domain, final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotificationForInstance.acquire();
    int _argIndex = 1;
    if (domain == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, domain);
    }
    _argIndex = 2;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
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
      __preparedStmtOfDeleteNotificationForInstance.release(_stmt);
    }
  }

  // Returns the rows for one domain and userId pair, oldest timestamp first. SQLite sorts NULL
  // timestamps before any number in ascending order. When no row matches, the result is a
  // zero-length array, never null.
  @Override
  public Buzz3Notification[] getNotifications(final String domain, final String userId) {
    final String _sql = "SELECT * FROM buzz_notification where domain = ? and userId = ? ORDER BY timestamp";
    // The 2 is the number of ? placeholders. The query object comes from a shared pool and must be
    // released after use, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (domain == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domain);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory, and null passes no cancellation
    // signal, so the cursor stays open on the database until it is closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws here
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
      final int _cursorIndexOfChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "channelType");
      final int _cursorIndexOfChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "channelTitle");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfFromUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserName");
      final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
      final int _cursorIndexOfMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "messageText");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      // getCount sizes the array up front, so _index runs from 0 to count minus 1 and every slot
      // is filled. For example, three matching rows give an array of length 3, filled at 0, 1 and
      // 2.
      final Buzz3Notification[] _tmpResult = new Buzz3Notification[_cursor.getCount()];
      int _index = 0;
      // moveToNext starts before the first row and returns false after the last, so the loop
      // visits each row once.
      while (_cursor.moveToNext()) {
        final Buzz3Notification _item;
        final int _tmpId;
        // id is the only column read without a null check; it is read as an int.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpChannelId;
        if (_cursor.isNull(_cursorIndexOfChannelId)) {
          _tmpChannelId = null;
        } else {
          _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        }
        final String _tmpThreadId;
        if (_cursor.isNull(_cursorIndexOfThreadId)) {
          _tmpThreadId = null;
        } else {
          _tmpThreadId = _cursor.getString(_cursorIndexOfThreadId);
        }
        final String _tmpChannelType;
        if (_cursor.isNull(_cursorIndexOfChannelType)) {
          _tmpChannelType = null;
        } else {
          _tmpChannelType = _cursor.getString(_cursorIndexOfChannelType);
        }
        final String _tmpChannelTitle;
        if (_cursor.isNull(_cursorIndexOfChannelTitle)) {
          _tmpChannelTitle = null;
        } else {
          _tmpChannelTitle = _cursor.getString(_cursorIndexOfChannelTitle);
        }
        final String _tmpMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _tmpMessageId = null;
        } else {
          _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        final String _tmpFromUserName;
        if (_cursor.isNull(_cursorIndexOfFromUserName)) {
          _tmpFromUserName = null;
        } else {
          _tmpFromUserName = _cursor.getString(_cursorIndexOfFromUserName);
        }
        final String _tmpFromUserId;
        if (_cursor.isNull(_cursorIndexOfFromUserId)) {
          _tmpFromUserId = null;
        } else {
          _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
        }
        final String _tmpMessageText;
        if (_cursor.isNull(_cursorIndexOfMessageText)) {
          _tmpMessageText = null;
        } else {
          _tmpMessageText = _cursor.getString(_cursorIndexOfMessageText);
        }
        // timestamp is kept as a boxed Long, so a NULL column stays null instead of becoming 0.
        final Long _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        final String _tmpDomain;
        if (_cursor.isNull(_cursorIndexOfDomain)) {
          _tmpDomain = null;
        } else {
          _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        // The constructor arguments follow the table's column order. A change to the entity's
        // constructor must be repeated in all three read methods.
        _item = new Buzz3Notification(_tmpId,_tmpChannelId,_tmpThreadId,_tmpChannelType,_tmpChannelTitle,_tmpMessageId,_tmpFromUserName,_tmpFromUserId,_tmpMessageText,_tmpTimestamp,_tmpDomain,_tmpUserId);
        _tmpResult[_index] = _item;
        _index++;
      }
      final Buzz3Notification[] _result = _tmpResult;
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when a column lookup or the
      // constructor throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row for one channel across all domains and users, ordered by timestamp; rows are
  // mapped the same way as in the domain and user overload.
  @Override
  public Buzz3Notification[] getNotifications(final String channelId) {
    final String _sql = "SELECT * FROM buzz_notification where channelId = ? ORDER BY timestamp";
    // There is one placeholder, so the pooled query is acquired with a count of 1. A null
    // channelId returns an empty array.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    __db.assertNotSuspendingTransaction();
    // Same direct, uncopied cursor as the other reads; it must be closed in the finally below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
      final int _cursorIndexOfChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "channelType");
      final int _cursorIndexOfChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "channelTitle");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfFromUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserName");
      final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
      final int _cursorIndexOfMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "messageText");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final Buzz3Notification[] _tmpResult = new Buzz3Notification[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final Buzz3Notification _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpChannelId;
        if (_cursor.isNull(_cursorIndexOfChannelId)) {
          _tmpChannelId = null;
        } else {
          _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        }
        final String _tmpThreadId;
        if (_cursor.isNull(_cursorIndexOfThreadId)) {
          _tmpThreadId = null;
        } else {
          _tmpThreadId = _cursor.getString(_cursorIndexOfThreadId);
        }
        final String _tmpChannelType;
        if (_cursor.isNull(_cursorIndexOfChannelType)) {
          _tmpChannelType = null;
        } else {
          _tmpChannelType = _cursor.getString(_cursorIndexOfChannelType);
        }
        final String _tmpChannelTitle;
        if (_cursor.isNull(_cursorIndexOfChannelTitle)) {
          _tmpChannelTitle = null;
        } else {
          _tmpChannelTitle = _cursor.getString(_cursorIndexOfChannelTitle);
        }
        final String _tmpMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _tmpMessageId = null;
        } else {
          _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        final String _tmpFromUserName;
        if (_cursor.isNull(_cursorIndexOfFromUserName)) {
          _tmpFromUserName = null;
        } else {
          _tmpFromUserName = _cursor.getString(_cursorIndexOfFromUserName);
        }
        final String _tmpFromUserId;
        if (_cursor.isNull(_cursorIndexOfFromUserId)) {
          _tmpFromUserId = null;
        } else {
          _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
        }
        final String _tmpMessageText;
        if (_cursor.isNull(_cursorIndexOfMessageText)) {
          _tmpMessageText = null;
        } else {
          _tmpMessageText = _cursor.getString(_cursorIndexOfMessageText);
        }
        final Long _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        final String _tmpDomain;
        if (_cursor.isNull(_cursorIndexOfDomain)) {
          _tmpDomain = null;
        } else {
          _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item = new Buzz3Notification(_tmpId,_tmpChannelId,_tmpThreadId,_tmpChannelType,_tmpChannelTitle,_tmpMessageId,_tmpFromUserName,_tmpFromUserId,_tmpMessageText,_tmpTimestamp,_tmpDomain,_tmpUserId);
        _tmpResult[_index] = _item;
        _index++;
      }
      final Buzz3Notification[] _result = _tmpResult;
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows that match channel, domain and user together, ordered by timestamp. A null in any
  // argument binds NULL and yields an empty array.
  @Override
  public Buzz3Notification[] getNotifications(final String channelId, final String domain,
      final String userId) {
    final String _sql = "SELECT * FROM buzz_notification where channelId = ? and domain = ? and userId = ? ORDER BY timestamp";
    // The 3 matches the three placeholders, bound in the order channelId, domain, userId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    _argIndex = 2;
    if (domain == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domain);
    }
    _argIndex = 3;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
      final int _cursorIndexOfChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "channelType");
      final int _cursorIndexOfChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "channelTitle");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfFromUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserName");
      final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
      final int _cursorIndexOfMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "messageText");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final Buzz3Notification[] _tmpResult = new Buzz3Notification[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final Buzz3Notification _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpChannelId;
        if (_cursor.isNull(_cursorIndexOfChannelId)) {
          _tmpChannelId = null;
        } else {
          _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        }
        final String _tmpThreadId;
        if (_cursor.isNull(_cursorIndexOfThreadId)) {
          _tmpThreadId = null;
        } else {
          _tmpThreadId = _cursor.getString(_cursorIndexOfThreadId);
        }
        final String _tmpChannelType;
        if (_cursor.isNull(_cursorIndexOfChannelType)) {
          _tmpChannelType = null;
        } else {
          _tmpChannelType = _cursor.getString(_cursorIndexOfChannelType);
        }
        final String _tmpChannelTitle;
        if (_cursor.isNull(_cursorIndexOfChannelTitle)) {
          _tmpChannelTitle = null;
        } else {
          _tmpChannelTitle = _cursor.getString(_cursorIndexOfChannelTitle);
        }
        final String _tmpMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _tmpMessageId = null;
        } else {
          _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        final String _tmpFromUserName;
        if (_cursor.isNull(_cursorIndexOfFromUserName)) {
          _tmpFromUserName = null;
        } else {
          _tmpFromUserName = _cursor.getString(_cursorIndexOfFromUserName);
        }
        final String _tmpFromUserId;
        if (_cursor.isNull(_cursorIndexOfFromUserId)) {
          _tmpFromUserId = null;
        } else {
          _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
        }
        final String _tmpMessageText;
        if (_cursor.isNull(_cursorIndexOfMessageText)) {
          _tmpMessageText = null;
        } else {
          _tmpMessageText = _cursor.getString(_cursorIndexOfMessageText);
        }
        final Long _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        final String _tmpDomain;
        if (_cursor.isNull(_cursorIndexOfDomain)) {
          _tmpDomain = null;
        } else {
          _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item = new Buzz3Notification(_tmpId,_tmpChannelId,_tmpThreadId,_tmpChannelType,_tmpChannelTitle,_tmpMessageId,_tmpFromUserName,_tmpFromUserId,_tmpMessageText,_tmpTimestamp,_tmpDomain,_tmpUserId);
        _tmpResult[_index] = _item;
        _index++;
      }
      final Buzz3Notification[] _result = _tmpResult;
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the type converters this DAO needs. The list is empty because every column maps straight
  // to String, Long or int.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
