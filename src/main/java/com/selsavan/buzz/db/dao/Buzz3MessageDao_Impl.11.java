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
 * Reads Buzz3Message rows from the "message" table and turns each row into one entity, keeping
 * NULL columns as null fields.
 */
public final class Buzz3MessageDao_Impl implements Buzz3MessageDao {
  private final RoomDatabase __db;

  @Override
  public LiveData<List<Buzz3Message>> getMessagesLive(final String channelId) {
    // Rows sort by the first non-null of lastUpdated, created and messageIndex, so one ORDER BY
    // mixes timestamp values with index values. A row with lastUpdated NULL, created 900 and
    // messageIndex 4 sorts by 900. A row with only messageIndex 4 sorts by 4, ahead of every row
    // keyed by a larger timestamp. SQLite puts rows whose three columns are all NULL first in
    // ascending order. Rows with equal keys have no defined order between them.
    final String _sql = "SELECT * FROM message where channelId = ? ORDER BY COALESCE(lastUpdated,created,messageIndex)";
    // The statement has exactly one parameter slot, matching the single "?" in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null channelId the parameter binds SQL NULL, and "channelId = NULL" matches no row,
    // so the LiveData then always emits an empty list.
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    // The query re-runs whenever the "message" table is invalidated while the LiveData is
    // observed, so a write to any channel's messages refreshes this channel's list too. The false
    // flag means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"message"}, false, new Callable<List<Buzz3Message>>() {
      @Override
      @Nullable
      public List<Buzz3Message> call() throws Exception {
        // Runs on the thread that LiveData uses for its refresh, not on the caller's thread. No
        // cancellation signal is passed, so a started query always runs to the end.
        final Cursor _cursor = DBUtil.query(Buzz3MessageDao_Impl.getDatabase(Buzz3MessageDao_Impl.this), _statement, false, null);
        // The finally block closes the cursor even when a column lookup or a row conversion
        // throws.
        try {
          // Column positions are looked up once per run, not once per row. A column missing from
          // the message table throws here, before any row is read.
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
          // The list is sized to the row count up front. With no matching rows it stays empty, and
          // the method returns an empty list, not null.
          final List<Buzz3Message> _result = new ArrayList<Buzz3Message>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Buzz3Message _item;
            final String _tmpId;
            // Every nullable column is checked with isNull before reading, because getInt, getLong
            // and getString do not keep a NULL apart from a real value. The entity therefore sees
            // null and never a made-up 0.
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
            final Boolean _tmpSeenOnDevice;
            // Booleans are stored as integers. NULL stays null, 0 maps to false, and any other
            // value maps to true, so a stored 2 also reads as true.
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfSeenOnDevice)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfSeenOnDevice);
            }
            _tmpSeenOnDevice = _tmp == null ? null : _tmp != 0;
            // sendPending is read as a plain Integer and not turned into a Boolean, so any stored
            // value, not only 0 or 1, reaches the entity unchanged.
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
            _tmpFavorited = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpCreatedLocally;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedLocally)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfCreatedLocally);
            }
            _tmpCreatedLocally = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpInheritPermissions;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfInheritPermissions)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfInheritPermissions);
            }
            _tmpInheritPermissions = _tmp_3 == null ? null : _tmp_3 != 0;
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
            _tmpDeletePending = _tmp_4 == null ? null : _tmp_4 != 0;
            // gifCollapsed is likewise kept as an Integer with its raw stored value.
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
            _tmpActionCompleted = _tmp_5 == null ? null : _tmp_5 != 0;
            final Boolean _tmpCurrentFollowUp;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCurrentFollowUp)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfCurrentFollowUp);
            }
            _tmpCurrentFollowUp = _tmp_6 == null ? null : _tmp_6 != 0;
            final Long _tmpCurrentFollowUpCreatedTime;
            if (_cursor.isNull(_cursorIndexOfCurrentFollowUpCreatedTime)) {
              _tmpCurrentFollowUpCreatedTime = null;
            } else {
              _tmpCurrentFollowUpCreatedTime = _cursor.getLong(_cursorIndexOfCurrentFollowUpCreatedTime);
            }
            // Every argument is positional and must follow the Buzz3Message constructor's
            // parameter order exactly. Swapping two neighbours of the same type, such as the two
            // Boolean flags or two of the String ids, still compiles but stores values in the
            // wrong fields.
            _item = new Buzz3Message(_tmpId,_tmpType,_tmpChannelId,_tmpRootChannelTitle,_tmpRootChannelType,_tmpRootChannelId,_tmpMessageIndex,_tmpFlatIndex,_tmpCreated,_tmpModified,_tmpCreatedByType,_tmpCreatedById,_tmpMessageType,_tmpMessageText,_tmpTagsJson,_tmpAttachmentsJson,_tmpSeenOnDevice,_tmpSendPending,_tmpHuddleId,_tmpReplyCount,_tmpTitle,_tmpHuddleCreatedByType,_tmpHuddleCreatedById,_tmpHuddleObjectId,_tmpHuddleObjectType,_tmpReactionsJson,_tmpFavorited,_tmpCreatedLocally,_tmpInheritPermissions,_tmpQuotedId,_tmpPermissionCount,_tmpHuddleMentionCount,_tmpViaType,_tmpViaId,_tmpDeletePending,_tmpGifCollapsed,_tmpLastUpdated,_tmpRichType,_tmpActionsJson,_tmpActionType,_tmpActionCompleted,_tmpCurrentFollowUp,_tmpCurrentFollowUpCreatedTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement is shared by every re-run of call(), so it goes back to the pool only
      // when this callable is finalized. Releasing it inside call() would break the next refresh
      // of the LiveData.
      @Override
      public final void finalize() {
        _statement.release();
      }
    });
  }
}
