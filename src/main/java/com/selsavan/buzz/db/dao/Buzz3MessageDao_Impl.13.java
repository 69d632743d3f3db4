package com.selsavan.buzz.db.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.selsavan.buzz.db.entity.Buzz3Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-backed implementation of Buzz3MessageDao. Every query runs against the single database held
 * in __db, and each row of the message table maps to one Buzz3Message.
 */
@SuppressWarnings("unchecked")
public final class Buzz3MessageDao_Impl implements Buzz3MessageDao {

    /**
     * Shared by all queries in this class. Reads also go through its transaction checks.
     */
    private final RoomDatabase __db;

    /**
     * Returns at most one row per distinct createdById in the given channel, with the groups
     * ordered by their created value, newest first. The limit caps how many posters come back. A
     * limit of 0 yields an empty list, and a negative limit is treated by SQLite as no limit. The
     * query never returns null, and no matching rows give an empty list.
     */
    @Override
    public final List<Buzz3Message> getMostRecentPosters(String channelId, int limit) {
        // The two ? placeholders are bound by position below. Adding, removing or reordering a
        // placeholder means changing both the acquire count and the bind indices.
        final String _sql = "SELECT * FROM message where channelId = ? GROUP BY createdById ORDER BY created DESC LIMIT ?";
        // The argument count must equal the number of placeholders in _sql. The statement is
        // pooled, so it must not be used after release() in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // SQLite bind indices start at 1, not 0.
        int _argIndex = 1;
        // A null channelId is bound as SQL NULL. Because "channelId = NULL" is never true in SQL,
        // a null argument matches no rows and returns an empty list rather than throwing.
        if (channelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelId);
        }
        _argIndex = 2;
        // The int limit widens to a long for binding, so every int value is accepted unchanged.
        _statement.bindLong(_argIndex, limit);
        // Throws if a suspending transaction is active, so this blocking read is not mixed into
        // it.
        __db.assertNotSuspendingTransaction();
        // No cancellation signal is passed, so once started, the query runs to completion or
        // fails.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        // Everything from here on must run inside the try block so the cursor and statement are
        // released even if a column lookup or row mapping throws.
        try {
            // Column positions are resolved once, before the loop, rather than once per row. Each
            // lookup throws IllegalArgumentException if the column is missing, so renaming a
            // column in the table without updating these names fails here at run time.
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
            // The capacity is presized to the row count, so adding rows in the loop never grows
            // the list.
            final List<Buzz3Message> _result = new ArrayList<Buzz3Message>(_cursor.getCount());
            // moveToNext starts before the first row and returns false once past the last, so an
            // empty result skips the loop.
            while (_cursor.moveToNext()) {
                final Buzz3Message _item;
                final String _tmpId;
                // Each nullable column is checked with isNull first, because getInt, getLong and
                // getString do not reliably keep NULL distinct from 0 or an empty value. This
                // pattern preserves "absent" as null in the entity.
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
                // Boolean columns are stored as integers and read in two steps. A NULL column
                // stays null. Any other value means true unless it is exactly 0. For example,
                // stored 1 or 2 both give true, stored 0 gives false.
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfSeenOnDevice)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfSeenOnDevice);
                }
                final Boolean _tmpSeenOnDevice;
                if (_tmp == null) {
                    _tmpSeenOnDevice = null;
                } else {
                    _tmpSeenOnDevice = _tmp != 0;
                }
                // sendPending stays an Integer and is not mapped to a Boolean, so whatever number
                // is stored is passed through as is.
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
                if (_tmp_1 == null) {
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
                if (_tmp_2 == null) {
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
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfDeletePending)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfDeletePending);
                }
                final Boolean _tmpDeletePending;
                if (_tmp_4 == null) {
                    _tmpDeletePending = null;
                } else {
                    _tmpDeletePending = _tmp_4 != 0;
                }
                // gifCollapsed is likewise kept as a raw Integer rather than a Boolean.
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
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfActionCompleted)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getInt(_cursorIndexOfActionCompleted);
                }
                final Boolean _tmpActionCompleted;
                if (_tmp_5 == null) {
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
                // Arguments are positional and must follow the parameter order of the Buzz3Message
                // constructor. Many neighbouring parameters are Strings, Integers or Booleans, so
                // swapping two of the same type still compiles but silently stores values in the
                // wrong fields.
                _item = new Buzz3Message(_tmpId,_tmpType,_tmpChannelId,_tmpRootChannelTitle,_tmpRootChannelType,_tmpRootChannelId,_tmpMessageIndex,_tmpFlatIndex,_tmpCreated,_tmpModified,_tmpCreatedByType,_tmpCreatedById,_tmpMessageType,_tmpMessageText,_tmpTagsJson,_tmpAttachmentsJson,_tmpSeenOnDevice,_tmpSendPending,_tmpHuddleId,_tmpReplyCount,_tmpTitle,_tmpHuddleCreatedByType,_tmpHuddleCreatedById,_tmpHuddleObjectId,_tmpHuddleObjectType,_tmpReactionsJson,_tmpFavorited,_tmpCreatedLocally,_tmpInheritPermissions,_tmpQuotedId,_tmpPermissionCount,_tmpHuddleMentionCount,_tmpViaType,_tmpViaId,_tmpDeletePending,_tmpGifCollapsed,_tmpLastUpdated,_tmpRichType,_tmpActionsJson,_tmpActionType,_tmpActionCompleted,_tmpCurrentFollowUp,_tmpCurrentFollowUpCreatedTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor frees its window. Releasing the statement then returns it to the
            // shared pool for reuse by later queries.
            _cursor.close();
            _statement.release();
        }
    }
}
