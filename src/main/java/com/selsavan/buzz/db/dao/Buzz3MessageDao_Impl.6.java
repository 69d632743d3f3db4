package com.selsavan.buzz.db.dao;

import android.database.Cursor;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.selsavan.buzz.db.entity.Buzz3Message;
import java.util.concurrent.Callable;

/**
 * Room implementation of Buzz3MessageDao. Each query maps rows by column name, so the column names
 * used here must match the entity's columns.
 */
public final class Buzz3MessageDao_Impl implements Buzz3MessageDao {
  private final RoomDatabase __db;

  // Observes the most recent message of a channel and maps its row onto a Buzz3Message.
  @Override
  public LiveData<Buzz3Message> getLastMessageLive(String channelId) {
    // Sorting by messageIndex first and created second picks the newest message when two rows
    // share an index. SQLite sorts NULLs below all values, so with DESC a row with a null
    // messageIndex is chosen only if no row in the channel has one.
    final String _sql = "SELECT * FROM message where channelId = ? ORDER BY messageIndex DESC, created DESC LIMIT 1";
    // Takes a statement from Room's shared pool sized for one bind argument. The argument count
    // must match the single ? in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null channelId is bound as SQL NULL. Because "channelId = NULL" is never true in SQL, this
    // matches no row, and the LiveData then emits null.
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    // Room re-runs the Callable on its query executor whenever the "message" table is invalidated.
    // Every write to that table triggers a new read, even for other channels. The false flag means
    // the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"message"}, false, new Callable<Buzz3Message>() {
      @Override
      @Nullable
      public Buzz3Message call() throws Exception {
        // The query runs without a cancellation signal. A slow read therefore runs to completion
        // even if no observer remains.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws IllegalArgumentException if the column is absent. Renaming or
          // dropping a column in the table without updating this mapping fails on first emission,
          // not at build time.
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
          // With no matching row the result is null. Observers must handle a null value both for
          // an empty channel and for a null channelId.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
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
            // Numeric columns are checked with isNull first because Cursor.getInt returns 0 for a
            // NULL cell. This check keeps "no value" distinct from a stored 0.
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
            // Read with getLong so values beyond the int range are not truncated.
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
            // Boolean fields are stored as INTEGER and read in two steps. A NULL cell stays null.
            // Any non-zero value becomes true, so a stored 2 reads as true and only 0 reads as
            // false.
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfSeenOnDevice)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfSeenOnDevice);
            }
            final Boolean _tmpSeenOnDevice;
            if(_tmp == null) {
              _tmpSeenOnDevice = null;
            } else {
              _tmpSeenOnDevice = _tmp != 0;
            }
            // This column is kept as a raw Integer rather than mapped to Boolean, so the caller
            // sees the stored number unchanged.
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
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFavorited)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfFavorited);
            }
            final Boolean _tmpFavorited;
            if(_tmp_1 == null) {
              _tmpFavorited = null;
            } else {
              _tmpFavorited = _tmp_1 != 0;
            }
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedLocally)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfCreatedLocally);
            }
            final Boolean _tmpCreatedLocally;
            if(_tmp_2 == null) {
              _tmpCreatedLocally = null;
            } else {
              _tmpCreatedLocally = _tmp_2 != 0;
            }
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfInheritPermissions)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfInheritPermissions);
            }
            final Boolean _tmpInheritPermissions;
            if(_tmp_3 == null) {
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
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDeletePending)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfDeletePending);
            }
            final Boolean _tmpDeletePending;
            if(_tmp_4 == null) {
              _tmpDeletePending = null;
            } else {
              _tmpDeletePending = _tmp_4 != 0;
            }
            // Also kept as a raw Integer, unlike the other flag-like columns that are converted to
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
            // Stored integer passed through as is, with null preserved for a NULL cell.
            final Integer _tmpActionType;
            if (_cursor.isNull(_cursorIndexOfActionType)) {
              _tmpActionType = null;
            } else {
              _tmpActionType = _cursor.getInt(_cursorIndexOfActionType);
            }
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfActionCompleted)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfActionCompleted);
            }
            final Boolean _tmpActionCompleted;
            if(_tmp_5 == null) {
              _tmpActionCompleted = null;
            } else {
              _tmpActionCompleted = _tmp_5 != 0;
            }
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCurrentFollowUp)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfCurrentFollowUp);
            }
            final Boolean _tmpCurrentFollowUp;
            if(_tmp_6 == null) {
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
            // Arguments are positional and must follow the Buzz3Message constructor's parameter
            // order exactly. Neighbouring values of the same type, such as the many String ids,
            // would swap silently if the order drifted, with no compile error.
            _result = new Buzz3Message(_tmpId,_tmpType,_tmpChannelId,_tmpRootChannelTitle,_tmpRootChannelType,_tmpRootChannelId,_tmpMessageIndex,_tmpFlatIndex,_tmpCreated,_tmpModified,_tmpCreatedByType,_tmpCreatedById,_tmpMessageType,_tmpMessageText,_tmpTagsJson,_tmpAttachmentsJson,_tmpSeenOnDevice,_tmpSendPending,_tmpHuddleId,_tmpReplyCount,_tmpTitle,_tmpHuddleCreatedByType,_tmpHuddleCreatedById,_tmpHuddleObjectId,_tmpHuddleObjectType,_tmpReactionsJson,_tmpFavorited,_tmpCreatedLocally,_tmpInheritPermissions,_tmpQuotedId,_tmpPermissionCount,_tmpHuddleMentionCount,_tmpViaType,_tmpViaId,_tmpDeletePending,_tmpGifCollapsed,_tmpLastUpdated,_tmpRichType,_tmpActionsJson,_tmpActionType,_tmpActionCompleted,_tmpCurrentFollowUp,_tmpCurrentFollowUpCreatedTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or read throws. Without
          // it, each failing re-run would leak a cursor.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled statement is given back only when this Callable is finalized, not after each
        // call. The same bound statement must stay usable for every re-run while the LiveData is
        // alive. Releasing it inside call() would let the pool hand it to another query.
        _statement.release();
      }
    });
  }

}
