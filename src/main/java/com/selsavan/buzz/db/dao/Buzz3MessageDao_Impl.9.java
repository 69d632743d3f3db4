package com.selsavan.buzz.db.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.selsavan.buzz.db.entity.Buzz3Message;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Buzz3MessageDao_Impl implements Buzz3MessageDao {
  private final RoomDatabase __db;

  // Looks up a single message by its id and reads the columns of the matching row into a
  // Buzz3Message; returns null when no row matches.
  @Override
  public Buzz3Message getMessage(final String messageId) {
    final String _sql = "SELECT * FROM message where id = ?";
    // The 1 is the number of bind slots, matching the single ? in _sql. The object comes from a
    // pool, so it must reach the release in the finally block on every path, including exceptions.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL rather than rejected. Because "id = NULL" is never true in
    // SQL, a null messageId always ends in a null result, even if a row has a null id.
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    // Throws if this blocking read is made from inside a suspending transaction, instead of
    // running the query outside that transaction's connection.
    __db.assertNotSuspendingTransaction();
    // The false leaves the cursor reading the database live instead of copying rows into memory
    // first, and null means the query cannot be cancelled. The cursor must stay open until every
    // column below is read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name, once, before any row is read, so the column order of SELECT *
      // does not matter. A renamed or missing column throws IllegalArgumentException here, and the
      // finally block still closes the cursor and releases the statement.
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
      // Only the first row is read. If more than one row shares the id, the rest are ignored and
      // which one comes first is not fixed by the query.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        // Every column is checked with isNull before it is read. Without this, getInt and getLong
        // would turn NULL into 0 and getString would give no way to tell a stored NULL apart, so
        // each nullable field keeps NULL distinct from a real value.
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
        // Timestamps and other Long columns use getLong, so 64-bit values are kept whole. created,
        // modified, lastUpdated and currentFollowUpCreatedTime all follow this pattern.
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
        final Integer _tmpSeenOnDevice;
        if (_cursor.isNull(_cursorIndexOfSeenOnDevice)) {
          _tmpSeenOnDevice = null;
        } else {
          _tmpSeenOnDevice = _cursor.getInt(_cursorIndexOfSeenOnDevice);
        }
        // Integer flags become Boolean with three states: NULL stays null, 0 becomes false, and
        // any other value becomes true. For example, a stored 2 reads as true. The same rule
        // applies to favorited, createdLocally, inheritPermissions, deletePending, actionCompleted
        // and currentFollowUp.
        final Boolean _tmpSeenOnDevice_1;
        if (_tmpSeenOnDevice == null) {
          _tmpSeenOnDevice_1 = null;
        } else {
          _tmpSeenOnDevice_1 = _tmpSeenOnDevice != 0;
        }
        final Integer _tmpSendPending;
        if (_cursor.isNull(_cursorIndexOfSendPending)) {
          _tmpSendPending = null;
        } else {
          // sendPending is passed on as the raw Integer with no Boolean conversion, so values
          // other than 0 and 1 reach the entity unchanged. gifCollapsed and actionType are handled
          // the same way.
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
        final Integer _tmpFavorited;
        if (_cursor.isNull(_cursorIndexOfFavorited)) {
          _tmpFavorited = null;
        } else {
          _tmpFavorited = _cursor.getInt(_cursorIndexOfFavorited);
        }
        final Boolean _tmpFavorited_1;
        if (_tmpFavorited == null) {
          _tmpFavorited_1 = null;
        } else {
          _tmpFavorited_1 = _tmpFavorited != 0;
        }
        final Integer _tmpCreatedLocally;
        if (_cursor.isNull(_cursorIndexOfCreatedLocally)) {
          _tmpCreatedLocally = null;
        } else {
          _tmpCreatedLocally = _cursor.getInt(_cursorIndexOfCreatedLocally);
        }
        final Boolean _tmpCreatedLocally_1;
        if (_tmpCreatedLocally == null) {
          _tmpCreatedLocally_1 = null;
        } else {
          _tmpCreatedLocally_1 = _tmpCreatedLocally != 0;
        }
        final Integer _tmpInheritPermissions;
        if (_cursor.isNull(_cursorIndexOfInheritPermissions)) {
          _tmpInheritPermissions = null;
        } else {
          _tmpInheritPermissions = _cursor.getInt(_cursorIndexOfInheritPermissions);
        }
        final Boolean _tmpInheritPermissions_1;
        if (_tmpInheritPermissions == null) {
          _tmpInheritPermissions_1 = null;
        } else {
          _tmpInheritPermissions_1 = _tmpInheritPermissions != 0;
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
        final Integer _tmpDeletePending;
        if (_cursor.isNull(_cursorIndexOfDeletePending)) {
          _tmpDeletePending = null;
        } else {
          _tmpDeletePending = _cursor.getInt(_cursorIndexOfDeletePending);
        }
        final Boolean _tmpDeletePending_1;
        if (_tmpDeletePending == null) {
          _tmpDeletePending_1 = null;
        } else {
          _tmpDeletePending_1 = _tmpDeletePending != 0;
        }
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
        final Integer _tmpActionCompleted;
        if (_cursor.isNull(_cursorIndexOfActionCompleted)) {
          _tmpActionCompleted = null;
        } else {
          _tmpActionCompleted = _cursor.getInt(_cursorIndexOfActionCompleted);
        }
        final Boolean _tmpActionCompleted_1;
        if (_tmpActionCompleted == null) {
          _tmpActionCompleted_1 = null;
        } else {
          _tmpActionCompleted_1 = _tmpActionCompleted != 0;
        }
        final Integer _tmpCurrentFollowUp;
        if (_cursor.isNull(_cursorIndexOfCurrentFollowUp)) {
          _tmpCurrentFollowUp = null;
        } else {
          _tmpCurrentFollowUp = _cursor.getInt(_cursorIndexOfCurrentFollowUp);
        }
        final Boolean _tmpCurrentFollowUp_1;
        if (_tmpCurrentFollowUp == null) {
          _tmpCurrentFollowUp_1 = null;
        } else {
          _tmpCurrentFollowUp_1 = _tmpCurrentFollowUp != 0;
        }
        final Long _tmpCurrentFollowUpCreatedTime;
        if (_cursor.isNull(_cursorIndexOfCurrentFollowUpCreatedTime)) {
          _tmpCurrentFollowUpCreatedTime = null;
        } else {
          _tmpCurrentFollowUpCreatedTime = _cursor.getLong(_cursorIndexOfCurrentFollowUpCreatedTime);
        }
        // Arguments are matched to the Buzz3Message constructor by position only. Many neighbours
        // are Strings or Integers, so a reordered constructor parameter or a swapped argument here
        // still compiles but fills the wrong field. This list must keep the constructor's exact
        // order, using the converted _1 Booleans where they exist.
        _result = new Buzz3Message(_tmpId,_tmpType,_tmpChannelId,_tmpRootChannelTitle,_tmpRootChannelType,_tmpRootChannelId,_tmpMessageIndex,_tmpFlatIndex,_tmpCreated,_tmpModified,_tmpCreatedByType,_tmpCreatedById,_tmpMessageType,_tmpMessageText,_tmpTagsJson,_tmpAttachmentsJson,_tmpSeenOnDevice_1,_tmpSendPending,_tmpHuddleId,_tmpReplyCount,_tmpTitle,_tmpHuddleCreatedByType,_tmpHuddleCreatedById,_tmpHuddleObjectId,_tmpHuddleObjectType,_tmpReactionsJson,_tmpFavorited_1,_tmpCreatedLocally_1,_tmpInheritPermissions_1,_tmpQuotedId,_tmpPermissionCount,_tmpHuddleMentionCount,_tmpViaType,_tmpViaId,_tmpDeletePending_1,_tmpGifCollapsed,_tmpLastUpdated,_tmpRichType,_tmpActionsJson,_tmpActionType,_tmpActionCompleted_1,_tmpCurrentFollowUp_1,_tmpCurrentFollowUpCreatedTime);
      } else {
        // No matching row gives null rather than an exception. An empty table and a null messageId
        // both end here.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every exit, including when a column lookup throws, so the cursor and pooled
      // statement are never left open.
      _cursor.close();
      // Runs only after the cursor is closed, and hands the query object back to Room's shared
      // pool. Nothing may read _statement after this line, because a later acquire can reuse and
      // rebind the same object.
      _statement.release();
    }
  }
}
