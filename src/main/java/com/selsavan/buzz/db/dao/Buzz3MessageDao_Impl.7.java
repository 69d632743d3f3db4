package com.selsavan.buzz.db.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.selsavan.buzz.db.entity.Buzz3Message;

/**
 * Room-backed implementation of the message DAO. Each query acquires a pooled statement, binds its
 * arguments, maps cursor columns to the entity by name and releases everything before returning.
 */
public final class Buzz3MessageDao_Impl implements Buzz3MessageDao {
  /**
   * All queries in this class run against this database. It must be open when a method is called.
   */
  private final RoomDatabase __db;

  /**
   * Loads the latest user message of a channel and maps its row to an entity,
   * or returns null when the channel has none.
   */
  @Override
  public Buzz3Message getLastUserMessage(final String targetChannelId) {
    // Rows are filtered to messageType 'USER' and ordered by messageIndex, with created breaking
    // ties between equal indexes. SQLite sorts NULL below every value, so under DESC a row with a
    // null messageIndex is picked only when no row in the channel has an index.
    final String _sql = "SELECT * FROM message where channelId = ? and messageType = 'USER' ORDER BY messageIndex DESC, created DESC LIMIT 1";
    // The argument count of 1 must match the number of "?" placeholders in the query; adding a
    // filter means raising it and binding the new argument too.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null channel id is bound as SQL NULL, but "channelId = NULL" is never true in SQL, so a
    // null argument always yields no row and the method returns null.
    if (targetChannelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, targetChannelId);
    }
    // This is a blocking read. Room rejects the call when it is made inside a suspending
    // transaction, so coroutine callers must use a suspending query instead.
    __db.assertNotSuspendingTransaction();
    // The false flag asks Room not to copy the cursor into memory, and null passes no cancellation
    // signal, so the query runs to completion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once, before any row is read, so the column order
      // of "SELECT *" does not matter. If a column is renamed or dropped in the table, this throws
      // IllegalArgumentException at runtime rather than returning a partial entity.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfRootChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "rootChannelTitle");
      final int _cursorIndexOfRootChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "rootChannelType");
      final int _cursorIndexOfRootChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "rootChannelId");
      final int _cursorIndexOfMessageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "messageIndex");
      final int _cursorIndexOfFlatIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "flatIndex");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final int _cursorIndexOfCreatedByType = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByType");
      final int _cursorIndexOfCreatedById = CursorUtil.getColumnIndexOrThrow(_cursor, "createdById");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "messageText");
      final int _cursorIndexOfTagsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "tagsJson");
      final int _cursorIndexOfAttachmentsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentsJson");
      final int _cursorIndexOfSeenOnDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "seenOnDevice");
      final int _cursorIndexOfSendPending = CursorUtil.getColumnIndexOrThrow(_cursor, "sendPending");
      final int _cursorIndexOfHuddleId = CursorUtil.getColumnIndexOrThrow(_cursor, "huddleId");
      final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfHuddleCreatedByType = CursorUtil.getColumnIndexOrThrow(_cursor, "huddleCreatedByType");
      final int _cursorIndexOfHuddleCreatedById = CursorUtil.getColumnIndexOrThrow(_cursor, "huddleCreatedById");
      final int _cursorIndexOfHuddleObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "huddleObjectId");
      final int _cursorIndexOfHuddleObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "huddleObjectType");
      final int _cursorIndexOfReactionsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "reactionsJson");
      final int _cursorIndexOfFavorited = CursorUtil.getColumnIndexOrThrow(_cursor, "favorited");
      final int _cursorIndexOfCreatedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "createdLocally");
      final int _cursorIndexOfInheritPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "inheritPermissions");
      final int _cursorIndexOfQuotedId = CursorUtil.getColumnIndexOrThrow(_cursor, "quotedId");
      final int _cursorIndexOfPermissionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionCount");
      final int _cursorIndexOfHuddleMentionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "huddleMentionCount");
      final int _cursorIndexOfViaType = CursorUtil.getColumnIndexOrThrow(_cursor, "viaType");
      final int _cursorIndexOfViaId = CursorUtil.getColumnIndexOrThrow(_cursor, "viaId");
      final int _cursorIndexOfDeletePending = CursorUtil.getColumnIndexOrThrow(_cursor, "deletePending");
      final int _cursorIndexOfGifCollapsed = CursorUtil.getColumnIndexOrThrow(_cursor, "gifCollapsed");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfRichType = CursorUtil.getColumnIndexOrThrow(_cursor, "richType");
      final int _cursorIndexOfActionsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "actionsJson");
      final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType");
      final int _cursorIndexOfActionCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "actionCompleted");
      final int _cursorIndexOfCurrentFollowUp = CursorUtil.getColumnIndexOrThrow(_cursor, "currentFollowUp");
      final int _cursorIndexOfCurrentFollowUpCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "currentFollowUpCreatedTime");
      final Buzz3Message _result;
      // LIMIT 1 gives at most one row. An empty result makes moveToFirst false, which leads to the
      // null return below.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        // Every column is checked with isNull before it is read because Cursor.getInt and getLong
        // return 0 for SQL NULL. Without the check, a missing value would be indistinguishable
        // from a stored zero in the nullable entity fields.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpChannelId;
        if (_cursor.isNull(_cursorIndexOfChannelId)) {
          _tmpChannelId = null;
        } else {
          _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        }
        final String _tmpRootChannelTitle;
        if (_cursor.isNull(_cursorIndexOfRootChannelTitle)) {
          _tmpRootChannelTitle = null;
        } else {
          _tmpRootChannelTitle = _cursor.getString(_cursorIndexOfRootChannelTitle);
        }
        final String _tmpRootChannelType;
        if (_cursor.isNull(_cursorIndexOfRootChannelType)) {
          _tmpRootChannelType = null;
        } else {
          _tmpRootChannelType = _cursor.getString(_cursorIndexOfRootChannelType);
        }
        final String _tmpRootChannelId;
        if (_cursor.isNull(_cursorIndexOfRootChannelId)) {
          _tmpRootChannelId = null;
        } else {
          _tmpRootChannelId = _cursor.getString(_cursorIndexOfRootChannelId);
        }
        // Integer columns are boxed so a null survives. getInt truncates to 32 bits, so a stored
        // value outside the int range would wrap.
        final Integer _tmpMessageIndex;
        if (_cursor.isNull(_cursorIndexOfMessageIndex)) {
          _tmpMessageIndex = null;
        } else {
          _tmpMessageIndex = _cursor.getInt(_cursorIndexOfMessageIndex);
        }
        final Integer _tmpFlatIndex;
        if (_cursor.isNull(_cursorIndexOfFlatIndex)) {
          _tmpFlatIndex = null;
        } else {
          _tmpFlatIndex = _cursor.getInt(_cursorIndexOfFlatIndex);
        }
        // created, modified and the other Long fields use getLong, which keeps the full 64-bit
        // stored value.
        final Long _tmpCreated;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
        }
        final Long _tmpModified;
        if (_cursor.isNull(_cursorIndexOfModified)) {
          _tmpModified = null;
        } else {
          _tmpModified = _cursor.getLong(_cursorIndexOfModified);
        }
        final String _tmpCreatedByType;
        if (_cursor.isNull(_cursorIndexOfCreatedByType)) {
          _tmpCreatedByType = null;
        } else {
          _tmpCreatedByType = _cursor.getString(_cursorIndexOfCreatedByType);
        }
        final String _tmpCreatedById;
        if (_cursor.isNull(_cursorIndexOfCreatedById)) {
          _tmpCreatedById = null;
        } else {
          _tmpCreatedById = _cursor.getString(_cursorIndexOfCreatedById);
        }
        final String _tmpMessageType;
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _tmpMessageType = null;
        } else {
          _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
        }
        final String _tmpMessageText;
        if (_cursor.isNull(_cursorIndexOfMessageText)) {
          _tmpMessageText = null;
        } else {
          _tmpMessageText = _cursor.getString(_cursorIndexOfMessageText);
        }
        final String _tmpTagsJson;
        if (_cursor.isNull(_cursorIndexOfTagsJson)) {
          _tmpTagsJson = null;
        } else {
          _tmpTagsJson = _cursor.getString(_cursorIndexOfTagsJson);
        }
        final String _tmpAttachmentsJson;
        if (_cursor.isNull(_cursorIndexOfAttachmentsJson)) {
          _tmpAttachmentsJson = null;
        } else {
          _tmpAttachmentsJson = _cursor.getString(_cursorIndexOfAttachmentsJson);
        }
        // Boolean columns are stored as integers. Any nonzero value maps to true (for example 2
        // becomes true and 0 becomes false), and NULL stays null instead of defaulting to false.
        final Boolean _tmpSeenOnDevice;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfSeenOnDevice)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfSeenOnDevice);
        }
        if (_tmp == null) {
          _tmpSeenOnDevice = null;
        } else {
          _tmpSeenOnDevice = _tmp != 0;
        }
        // sendPending is kept as a raw Integer, unlike deletePending, so values other than 0 and 1
        // reach the entity unchanged.
        final Integer _tmpSendPending;
        if (_cursor.isNull(_cursorIndexOfSendPending)) {
          _tmpSendPending = null;
        } else {
          _tmpSendPending = _cursor.getInt(_cursorIndexOfSendPending);
        }
        final String _tmpHuddleId;
        if (_cursor.isNull(_cursorIndexOfHuddleId)) {
          _tmpHuddleId = null;
        } else {
          _tmpHuddleId = _cursor.getString(_cursorIndexOfHuddleId);
        }
        final Integer _tmpReplyCount;
        if (_cursor.isNull(_cursorIndexOfReplyCount)) {
          _tmpReplyCount = null;
        } else {
          _tmpReplyCount = _cursor.getInt(_cursorIndexOfReplyCount);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpHuddleCreatedByType;
        if (_cursor.isNull(_cursorIndexOfHuddleCreatedByType)) {
          _tmpHuddleCreatedByType = null;
        } else {
          _tmpHuddleCreatedByType = _cursor.getString(_cursorIndexOfHuddleCreatedByType);
        }
        final String _tmpHuddleCreatedById;
        if (_cursor.isNull(_cursorIndexOfHuddleCreatedById)) {
          _tmpHuddleCreatedById = null;
        } else {
          _tmpHuddleCreatedById = _cursor.getString(_cursorIndexOfHuddleCreatedById);
        }
        final String _tmpHuddleObjectId;
        if (_cursor.isNull(_cursorIndexOfHuddleObjectId)) {
          _tmpHuddleObjectId = null;
        } else {
          _tmpHuddleObjectId = _cursor.getString(_cursorIndexOfHuddleObjectId);
        }
        final String _tmpHuddleObjectType;
        if (_cursor.isNull(_cursorIndexOfHuddleObjectType)) {
          _tmpHuddleObjectType = null;
        } else {
          _tmpHuddleObjectType = _cursor.getString(_cursorIndexOfHuddleObjectType);
        }
        final String _tmpReactionsJson;
        if (_cursor.isNull(_cursorIndexOfReactionsJson)) {
          _tmpReactionsJson = null;
        } else {
          _tmpReactionsJson = _cursor.getString(_cursorIndexOfReactionsJson);
        }
        final Boolean _tmpFavorited;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFavorited)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfFavorited);
        }
        if (_tmp_1 == null) {
          _tmpFavorited = null;
        } else {
          _tmpFavorited = _tmp_1 != 0;
        }
        final Boolean _tmpCreatedLocally;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreatedLocally)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfCreatedLocally);
        }
        if (_tmp_2 == null) {
          _tmpCreatedLocally = null;
        } else {
          _tmpCreatedLocally = _tmp_2 != 0;
        }
        final Boolean _tmpInheritPermissions;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfInheritPermissions)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfInheritPermissions);
        }
        if (_tmp_3 == null) {
          _tmpInheritPermissions = null;
        } else {
          _tmpInheritPermissions = _tmp_3 != 0;
        }
        final String _tmpQuotedId;
        if (_cursor.isNull(_cursorIndexOfQuotedId)) {
          _tmpQuotedId = null;
        } else {
          _tmpQuotedId = _cursor.getString(_cursorIndexOfQuotedId);
        }
        final Integer _tmpPermissionCount;
        if (_cursor.isNull(_cursorIndexOfPermissionCount)) {
          _tmpPermissionCount = null;
        } else {
          _tmpPermissionCount = _cursor.getInt(_cursorIndexOfPermissionCount);
        }
        final Integer _tmpHuddleMentionCount;
        if (_cursor.isNull(_cursorIndexOfHuddleMentionCount)) {
          _tmpHuddleMentionCount = null;
        } else {
          _tmpHuddleMentionCount = _cursor.getInt(_cursorIndexOfHuddleMentionCount);
        }
        final String _tmpViaType;
        if (_cursor.isNull(_cursorIndexOfViaType)) {
          _tmpViaType = null;
        } else {
          _tmpViaType = _cursor.getString(_cursorIndexOfViaType);
        }
        final String _tmpViaId;
        if (_cursor.isNull(_cursorIndexOfViaId)) {
          _tmpViaId = null;
        } else {
          _tmpViaId = _cursor.getString(_cursorIndexOfViaId);
        }
        final Boolean _tmpDeletePending;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDeletePending)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfDeletePending);
        }
        if (_tmp_4 == null) {
          _tmpDeletePending = null;
        } else {
          _tmpDeletePending = _tmp_4 != 0;
        }
        // gifCollapsed is likewise passed through as an Integer rather than converted to a
        // Boolean.
        final Integer _tmpGifCollapsed;
        if (_cursor.isNull(_cursorIndexOfGifCollapsed)) {
          _tmpGifCollapsed = null;
        } else {
          _tmpGifCollapsed = _cursor.getInt(_cursorIndexOfGifCollapsed);
        }
        final Long _tmpLastUpdated;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmpLastUpdated = null;
        } else {
          _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        final String _tmpRichType;
        if (_cursor.isNull(_cursorIndexOfRichType)) {
          _tmpRichType = null;
        } else {
          _tmpRichType = _cursor.getString(_cursorIndexOfRichType);
        }
        final String _tmpActionsJson;
        if (_cursor.isNull(_cursorIndexOfActionsJson)) {
          _tmpActionsJson = null;
        } else {
          _tmpActionsJson = _cursor.getString(_cursorIndexOfActionsJson);
        }
        final Integer _tmpActionType;
        if (_cursor.isNull(_cursorIndexOfActionType)) {
          _tmpActionType = null;
        } else {
          _tmpActionType = _cursor.getInt(_cursorIndexOfActionType);
        }
        final Boolean _tmpActionCompleted;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfActionCompleted)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfActionCompleted);
        }
        if (_tmp_5 == null) {
          _tmpActionCompleted = null;
        } else {
          _tmpActionCompleted = _tmp_5 != 0;
        }
        final Boolean _tmpCurrentFollowUp;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfCurrentFollowUp)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfCurrentFollowUp);
        }
        if (_tmp_6 == null) {
          _tmpCurrentFollowUp = null;
        } else {
          _tmpCurrentFollowUp = _tmp_6 != 0;
        }
        final Long _tmpCurrentFollowUpCreatedTime;
        if (_cursor.isNull(_cursorIndexOfCurrentFollowUpCreatedTime)) {
          _tmpCurrentFollowUpCreatedTime = null;
        } else {
          _tmpCurrentFollowUpCreatedTime = _cursor.getLong(_cursorIndexOfCurrentFollowUpCreatedTime);
        }
        // The constructor arguments are positional and must follow the entity's parameter order
        // exactly. Many neighbours share a type, such as String or Integer, so swapping two of
        // them still compiles but silently stores values in the wrong fields.
        _result = new Buzz3Message(_tmpId,_tmpType,_tmpChannelId,_tmpRootChannelTitle,_tmpRootChannelType,_tmpRootChannelId,_tmpMessageIndex,_tmpFlatIndex,_tmpCreated,_tmpModified,_tmpCreatedByType,_tmpCreatedById,_tmpMessageType,_tmpMessageText,_tmpTagsJson,_tmpAttachmentsJson,_tmpSeenOnDevice,_tmpSendPending,_tmpHuddleId,_tmpReplyCount,_tmpTitle,_tmpHuddleCreatedByType,_tmpHuddleCreatedById,_tmpHuddleObjectId,_tmpHuddleObjectType,_tmpReactionsJson,_tmpFavorited,_tmpCreatedLocally,_tmpInheritPermissions,_tmpQuotedId,_tmpPermissionCount,_tmpHuddleMentionCount,_tmpViaType,_tmpViaId,_tmpDeletePending,_tmpGifCollapsed,_tmpLastUpdated,_tmpRichType,_tmpActionsJson,_tmpActionType,_tmpActionCompleted,_tmpCurrentFollowUp,_tmpCurrentFollowUpCreatedTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
