package com.selsavan.buzz.db.dao;

import android.database.Cursor;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.selsavan.buzz.db.entity.Buzz3Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads rows of the message table into Buzz3Message objects. Integer flag columns are mapped to
 * nullable Booleans, and every other column keeps its nullable stored type.
 */
public final class Buzz3MessageDao_Impl implements Buzz3MessageDao {
  private final RoomDatabase __db;

  // Loads the favorited messages of a channel as live data, mapping each row to a message.
  @Override
  public final LiveData<List<Buzz3Message>> getFavoritedMessagesLive(String channelId) {
    // Rows are sorted by created, then by messageIndex when two messages share the same created
    // value. SQLite sorts NULL lowest, so rows with a null created come first in ascending order.
    final String _sql = "SELECT * FROM message where channelId = ? AND favorited = 1 ORDER BY created ASC, messageIndex asc";
    // The argument count of 1 must match the single placeholder in the SQL. Adding a placeholder
    // means raising this count and binding the new index.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null channelId binds SQL NULL, and "channelId = NULL" is never true in SQLite, so a null
    // argument yields an empty list rather than the rows whose channelId is null.
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    // The observed table list is only "message", so any write to that table reruns call() and
    // pushes a fresh list. A change that touches only other tables does not refresh this result,
    // even if it affects what a message means to the UI.
    return __db.getInvalidationTracker().createLiveData(new String[]{"message"}, false, new Callable<List<Buzz3Message>>() {
      // This body runs on each invalidation of the message table, not on the caller's thread, and
      // returns the full favorited list every time.
      @Override
      @Nullable
      public final List<Buzz3Message> call() throws Exception {
        // The third argument false asks for no copy of the cursor, and the null cancellation
        // signal means a run cannot be cancelled once started.
        final Cursor _cursor = DBUtil.query(Buzz3MessageDao_Impl.getDb(Buzz3MessageDao_Impl.this), _statement, false, null);
        try {
          // Column indices are looked up once per run, not once per row. getColumnIndexOrThrow
          // throws if a name is absent, so renaming a column in the table without updating these
          // names fails the whole query.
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
          // The list capacity comes from the row count, so adding rows does not force the list to
          // grow.
          final List<Buzz3Message> _result = new ArrayList<Buzz3Message>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once. An empty
          // result returns an empty list, never null, despite the @Nullable marker.
          while (_cursor.moveToNext()) {
            final Buzz3Message _item;
            final String _tmpId;
            // Each column is checked with isNull first because Cursor.getString returns null but
            // getInt and getLong return 0 for NULL. Without the check, a missing number would read
            // as 0 instead of null.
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
            // messageIndex and flatIndex are boxed Integers so that a NULL stays distinguishable
            // from index 0.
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
            // created, modified, lastUpdated and currentFollowUpCreatedTime are read as Long. A
            // value beyond int range therefore survives intact.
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
            // Stored integers become Boolean by testing for nonzero, so 1 and also 2 or -1 give
            // true and 0 gives false. A NULL column stays null instead of becoming false.
            final Boolean _tmpSeenOnDevice1;
            if (_tmpSeenOnDevice == null) {
              _tmpSeenOnDevice1 = null;
            } else {
              _tmpSeenOnDevice1 = _tmpSeenOnDevice != 0;
            }
            // sendPending stays an Integer and is passed on as stored. Unlike the flags mapped to
            // Boolean, it is not reduced to nonzero/zero.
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
            final Integer _tmpFavorited;
            if (_cursor.isNull(_cursorIndexOfFavorited)) {
              _tmpFavorited = null;
            } else {
              _tmpFavorited = _cursor.getInt(_cursorIndexOfFavorited);
            }
            // The WHERE clause only admits rows where favorited = 1, so here this is always true.
            // The null and false branches are unreachable for this query.
            final Boolean _tmpFavorited1;
            if (_tmpFavorited == null) {
              _tmpFavorited1 = null;
            } else {
              _tmpFavorited1 = _tmpFavorited != 0;
            }
            final Integer _tmpCreatedLocally;
            if (_cursor.isNull(_cursorIndexOfCreatedLocally)) {
              _tmpCreatedLocally = null;
            } else {
              _tmpCreatedLocally = _cursor.getInt(_cursorIndexOfCreatedLocally);
            }
            final Boolean _tmpCreatedLocally1;
            if (_tmpCreatedLocally == null) {
              _tmpCreatedLocally1 = null;
            } else {
              _tmpCreatedLocally1 = _tmpCreatedLocally != 0;
            }
            final Integer _tmpInheritPermissions;
            if (_cursor.isNull(_cursorIndexOfInheritPermissions)) {
              _tmpInheritPermissions = null;
            } else {
              _tmpInheritPermissions = _cursor.getInt(_cursorIndexOfInheritPermissions);
            }
            final Boolean _tmpInheritPermissions1;
            if (_tmpInheritPermissions == null) {
              _tmpInheritPermissions1 = null;
            } else {
              _tmpInheritPermissions1 = _tmpInheritPermissions != 0;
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
            final Boolean _tmpDeletePending1;
            if (_tmpDeletePending == null) {
              _tmpDeletePending1 = null;
            } else {
              _tmpDeletePending1 = _tmpDeletePending != 0;
            }
            // gifCollapsed is also kept as the raw Integer, with no Boolean mapping.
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
            final Boolean _tmpActionCompleted1;
            if (_tmpActionCompleted == null) {
              _tmpActionCompleted1 = null;
            } else {
              _tmpActionCompleted1 = _tmpActionCompleted != 0;
            }
            final Integer _tmpCurrentFollowUp;
            if (_cursor.isNull(_cursorIndexOfCurrentFollowUp)) {
              _tmpCurrentFollowUp = null;
            } else {
              _tmpCurrentFollowUp = _cursor.getInt(_cursorIndexOfCurrentFollowUp);
            }
            final Boolean _tmpCurrentFollowUp1;
            if (_tmpCurrentFollowUp == null) {
              _tmpCurrentFollowUp1 = null;
            } else {
              _tmpCurrentFollowUp1 = _tmpCurrentFollowUp != 0;
            }
            final Long _tmpCurrentFollowUpCreatedTime;
            if (_cursor.isNull(_cursorIndexOfCurrentFollowUpCreatedTime)) {
              _tmpCurrentFollowUpCreatedTime = null;
            } else {
              _tmpCurrentFollowUpCreatedTime = _cursor.getLong(_cursorIndexOfCurrentFollowUpCreatedTime);
            }
            // Arguments are passed by position and many neighbours share a type, such as a run of
            // Strings. A change to the column list or the Buzz3Message constructor must keep this
            // order in step, or values land in the wrong fields without any compile error.
            _item = new Buzz3Message(_tmpId,_tmpType,_tmpChannelId,_tmpRootChannelTitle,_tmpRootChannelType,_tmpRootChannelId,_tmpMessageIndex,_tmpFlatIndex,_tmpCreated,_tmpModified,_tmpCreatedByType,_tmpCreatedById,_tmpMessageType,_tmpMessageText,_tmpTagsJson,_tmpAttachmentsJson,_tmpSeenOnDevice1,_tmpSendPending,_tmpHuddleId,_tmpReplyCount,_tmpTitle,_tmpHuddleCreatedByType,_tmpHuddleCreatedById,_tmpHuddleObjectId,_tmpHuddleObjectType,_tmpReactionsJson,_tmpFavorited1,_tmpCreatedLocally1,_tmpInheritPermissions1,_tmpQuotedId,_tmpPermissionCount,_tmpHuddleMentionCount,_tmpViaType,_tmpViaId,_tmpDeletePending1,_tmpGifCollapsed,_tmpLastUpdated,_tmpRichType,_tmpActionsJson,_tmpActionType,_tmpActionCompleted1,_tmpCurrentFollowUp1,_tmpCurrentFollowUpCreatedTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so it is released even when a column lookup or a row
          // mapping throws. Every rerun opens a new cursor.
          _cursor.close();
        }
      }

      @Override
      public final void finalize() {
        // The pooled statement is released only when this callable is finalized, not after each
        // run. The same bound statement is reused for every rerun while the live data is alive.
        _statement.release();
      }
    });
  }
}
