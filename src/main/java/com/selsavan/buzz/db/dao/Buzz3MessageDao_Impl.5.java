package com.selsavan.buzz.db.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.selsavan.buzz.db.entity.Buzz3Message;

/**
 * Reads message rows through Room and maps each column into a Buzz3Message by hand, with one local
 * per column.
 */
public final class Buzz3MessageDao_Impl implements Buzz3MessageDao {
    /**
     * The database every query in this class runs against.
     */
    private final RoomDatabase __db;

    // Reads the most recent message of a channel and maps that row to a Buzz3Message, or null if none.
    @Override // com.selsavan.buzz.db.dao.Buzz3MessageDao
    public final Buzz3Message getLastMessage(String channelId) {
        // Ties on messageIndex fall back to created, newest first. SQLite sorts NULL below every
        // value, so under DESC a row with a NULL messageIndex is picked only when no row in the
        // channel has one set. The 1 passed to acquire is the number of bind arguments.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM message where channelId = ? ORDER BY messageIndex DESC, created DESC LIMIT 1", 1);
        // A null channelId is bound as SQL NULL. "channelId = NULL" never matches, so a null
        // argument always gives no row and the method returns null.
        if (channelId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, channelId);
        }
        // Throws if called on a thread that is inside a suspending transaction. This query blocks,
        // so it must not run there.
        this.__db.assertNotSuspendingTransaction();
        // The false means the cursor is read in place rather than copied first. The null means no
        // cancellation signal, so the query runs to completion.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Columns are looked up by name, so reordering columns in the table does not matter. A
            // renamed or dropped column makes this throw before any row is read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
            int _cursorIndexOfRootChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "rootChannelTitle");
            int _cursorIndexOfRootChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "rootChannelType");
            int _cursorIndexOfRootChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "rootChannelId");
            int _cursorIndexOfMessageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "messageIndex");
            int _cursorIndexOfFlatIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "flatIndex");
            int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
            int _cursorIndexOfCreatedByType = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByType");
            int _cursorIndexOfCreatedById = CursorUtil.getColumnIndexOrThrow(_cursor, "createdById");
            int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
            int _cursorIndexOfMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "messageText");
            int _cursorIndexOfTagsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "tagsJson");
            int _cursorIndexOfAttachmentsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentsJson");
            int _cursorIndexOfSeenOnDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "seenOnDevice");
            int _cursorIndexOfSendPending = CursorUtil.getColumnIndexOrThrow(_cursor, "sendPending");
            int _cursorIndexOfHuddleId = CursorUtil.getColumnIndexOrThrow(_cursor, "huddleId");
            int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfHuddleCreatedByType = CursorUtil.getColumnIndexOrThrow(_cursor, "huddleCreatedByType");
            int _cursorIndexOfHuddleCreatedById = CursorUtil.getColumnIndexOrThrow(_cursor, "huddleCreatedById");
            int _cursorIndexOfHuddleObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "huddleObjectId");
            int _cursorIndexOfHuddleObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "huddleObjectType");
            int _cursorIndexOfReactionsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "reactionsJson");
            int _cursorIndexOfFavorited = CursorUtil.getColumnIndexOrThrow(_cursor, "favorited");
            int _cursorIndexOfCreatedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "createdLocally");
            int _cursorIndexOfInheritPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "inheritPermissions");
            int _cursorIndexOfQuotedId = CursorUtil.getColumnIndexOrThrow(_cursor, "quotedId");
            int _cursorIndexOfPermissionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionCount");
            int _cursorIndexOfHuddleMentionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "huddleMentionCount");
            int _cursorIndexOfViaType = CursorUtil.getColumnIndexOrThrow(_cursor, "viaType");
            int _cursorIndexOfViaId = CursorUtil.getColumnIndexOrThrow(_cursor, "viaId");
            int _cursorIndexOfDeletePending = CursorUtil.getColumnIndexOrThrow(_cursor, "deletePending");
            int _cursorIndexOfGifCollapsed = CursorUtil.getColumnIndexOrThrow(_cursor, "gifCollapsed");
            int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
            int _cursorIndexOfRichType = CursorUtil.getColumnIndexOrThrow(_cursor, "richType");
            int _cursorIndexOfActionsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "actionsJson");
            int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType");
            int _cursorIndexOfActionCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "actionCompleted");
            int _cursorIndexOfCurrentFollowUp = CursorUtil.getColumnIndexOrThrow(_cursor, "currentFollowUp");
            int _cursorIndexOfCurrentFollowUpCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "currentFollowUpCreatedTime");
            Buzz3Message _result = null;
            // Only the first row is read; LIMIT 1 allows no more. An empty result leaves _result
            // null.
            if (_cursor.moveToFirst()) {
                // Every column is treated as nullable. isNull is checked first because the
                // primitive getters would turn NULL into 0 and make it indistinguishable from a
                // stored zero.
                String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                String _tmpChannelId = _cursor.isNull(_cursorIndexOfChannelId) ? null : _cursor.getString(_cursorIndexOfChannelId);
                String _tmpRootChannelTitle = _cursor.isNull(_cursorIndexOfRootChannelTitle) ? null : _cursor.getString(_cursorIndexOfRootChannelTitle);
                String _tmpRootChannelType = _cursor.isNull(_cursorIndexOfRootChannelType) ? null : _cursor.getString(_cursorIndexOfRootChannelType);
                String _tmpRootChannelId = _cursor.isNull(_cursorIndexOfRootChannelId) ? null : _cursor.getString(_cursorIndexOfRootChannelId);
                Integer _tmpMessageIndex = _cursor.isNull(_cursorIndexOfMessageIndex) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfMessageIndex));
                Integer _tmpFlatIndex = _cursor.isNull(_cursorIndexOfFlatIndex) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfFlatIndex));
                Long _tmpCreated = _cursor.isNull(_cursorIndexOfCreated) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreated));
                Long _tmpModified = _cursor.isNull(_cursorIndexOfModified) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfModified));
                String _tmpCreatedByType = _cursor.isNull(_cursorIndexOfCreatedByType) ? null : _cursor.getString(_cursorIndexOfCreatedByType);
                String _tmpCreatedById = _cursor.isNull(_cursorIndexOfCreatedById) ? null : _cursor.getString(_cursorIndexOfCreatedById);
                String _tmpMessageType = _cursor.isNull(_cursorIndexOfMessageType) ? null : _cursor.getString(_cursorIndexOfMessageType);
                String _tmpMessageText = _cursor.isNull(_cursorIndexOfMessageText) ? null : _cursor.getString(_cursorIndexOfMessageText);
                String _tmpTagsJson = _cursor.isNull(_cursorIndexOfTagsJson) ? null : _cursor.getString(_cursorIndexOfTagsJson);
                String _tmpAttachmentsJson = _cursor.isNull(_cursorIndexOfAttachmentsJson) ? null : _cursor.getString(_cursorIndexOfAttachmentsJson);
                // Booleans are stored as integers. Any non-zero value reads as true, so 2 gives
                // true, while NULL stays null rather than becoming false.
                Integer _tmp = _cursor.isNull(_cursorIndexOfSeenOnDevice) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSeenOnDevice));
                Boolean _tmpSeenOnDevice = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                // sendPending is kept as an Integer, not converted to a Boolean, so values other
                // than 0 and 1 reach the entity unchanged.
                Integer _tmpSendPending = _cursor.isNull(_cursorIndexOfSendPending) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSendPending));
                String _tmpHuddleId = _cursor.isNull(_cursorIndexOfHuddleId) ? null : _cursor.getString(_cursorIndexOfHuddleId);
                Integer _tmpReplyCount = _cursor.isNull(_cursorIndexOfReplyCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfReplyCount));
                String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                String _tmpHuddleCreatedByType = _cursor.isNull(_cursorIndexOfHuddleCreatedByType) ? null : _cursor.getString(_cursorIndexOfHuddleCreatedByType);
                String _tmpHuddleCreatedById = _cursor.isNull(_cursorIndexOfHuddleCreatedById) ? null : _cursor.getString(_cursorIndexOfHuddleCreatedById);
                String _tmpHuddleObjectId = _cursor.isNull(_cursorIndexOfHuddleObjectId) ? null : _cursor.getString(_cursorIndexOfHuddleObjectId);
                String _tmpHuddleObjectType = _cursor.isNull(_cursorIndexOfHuddleObjectType) ? null : _cursor.getString(_cursorIndexOfHuddleObjectType);
                String _tmpReactionsJson = _cursor.isNull(_cursorIndexOfReactionsJson) ? null : _cursor.getString(_cursorIndexOfReactionsJson);
                Integer _tmp_1 = _cursor.isNull(_cursorIndexOfFavorited) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfFavorited));
                Boolean _tmpFavorited = _tmp_1 == null ? null : Boolean.valueOf(_tmp_1.intValue() != 0);
                Integer _tmp_2 = _cursor.isNull(_cursorIndexOfCreatedLocally) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfCreatedLocally));
                Boolean _tmpCreatedLocally = _tmp_2 == null ? null : Boolean.valueOf(_tmp_2.intValue() != 0);
                Integer _tmp_3 = _cursor.isNull(_cursorIndexOfInheritPermissions) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfInheritPermissions));
                Boolean _tmpInheritPermissions = _tmp_3 == null ? null : Boolean.valueOf(_tmp_3.intValue() != 0);
                String _tmpQuotedId = _cursor.isNull(_cursorIndexOfQuotedId) ? null : _cursor.getString(_cursorIndexOfQuotedId);
                Integer _tmpPermissionCount = _cursor.isNull(_cursorIndexOfPermissionCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPermissionCount));
                Integer _tmpHuddleMentionCount = _cursor.isNull(_cursorIndexOfHuddleMentionCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHuddleMentionCount));
                String _tmpViaType = _cursor.isNull(_cursorIndexOfViaType) ? null : _cursor.getString(_cursorIndexOfViaType);
                String _tmpViaId = _cursor.isNull(_cursorIndexOfViaId) ? null : _cursor.getString(_cursorIndexOfViaId);
                Integer _tmp_4 = _cursor.isNull(_cursorIndexOfDeletePending) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDeletePending));
                Boolean _tmpDeletePending = _tmp_4 == null ? null : Boolean.valueOf(_tmp_4.intValue() != 0);
                // gifCollapsed is kept as an Integer, like sendPending, and is not converted to a
                // Boolean.
                Integer _tmpGifCollapsed = _cursor.isNull(_cursorIndexOfGifCollapsed) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfGifCollapsed));
                Long _tmpLastUpdated = _cursor.isNull(_cursorIndexOfLastUpdated) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastUpdated));
                String _tmpRichType = _cursor.isNull(_cursorIndexOfRichType) ? null : _cursor.getString(_cursorIndexOfRichType);
                String _tmpActionsJson = _cursor.isNull(_cursorIndexOfActionsJson) ? null : _cursor.getString(_cursorIndexOfActionsJson);
                // actionType is an Integer code and is passed through without mapping.
                Integer _tmpActionType = _cursor.isNull(_cursorIndexOfActionType) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfActionType));
                Integer _tmp_5 = _cursor.isNull(_cursorIndexOfActionCompleted) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfActionCompleted));
                Boolean _tmpActionCompleted = _tmp_5 == null ? null : Boolean.valueOf(_tmp_5.intValue() != 0);
                Integer _tmp_6 = _cursor.isNull(_cursorIndexOfCurrentFollowUp) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfCurrentFollowUp));
                Boolean _tmpCurrentFollowUp = _tmp_6 == null ? null : Boolean.valueOf(_tmp_6.intValue() != 0);
                Long _tmpCurrentFollowUpCreatedTime = _cursor.isNull(_cursorIndexOfCurrentFollowUpCreatedTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCurrentFollowUpCreatedTime));
                // Arguments are positional and must follow the Buzz3Message constructor order
                // exactly. Swapping two neighbours of the same type, such as createdByType and
                // createdById, would still compile but would put values in the wrong fields.
                _result = new Buzz3Message(_tmpId, _tmpType, _tmpChannelId, _tmpRootChannelTitle, _tmpRootChannelType, _tmpRootChannelId, _tmpMessageIndex, _tmpFlatIndex, _tmpCreated, _tmpModified, _tmpCreatedByType, _tmpCreatedById, _tmpMessageType, _tmpMessageText, _tmpTagsJson, _tmpAttachmentsJson, _tmpSeenOnDevice, _tmpSendPending, _tmpHuddleId, _tmpReplyCount, _tmpTitle, _tmpHuddleCreatedByType, _tmpHuddleCreatedById, _tmpHuddleObjectId, _tmpHuddleObjectType, _tmpReactionsJson, _tmpFavorited, _tmpCreatedLocally, _tmpInheritPermissions, _tmpQuotedId, _tmpPermissionCount, _tmpHuddleMentionCount, _tmpViaType, _tmpViaId, _tmpDeletePending, _tmpGifCollapsed, _tmpLastUpdated, _tmpRichType, _tmpActionsJson, _tmpActionType, _tmpActionCompleted, _tmpCurrentFollowUp, _tmpCurrentFollowUpCreatedTime);
            }
            return _result;
        } finally {
            // Runs on both the normal return and an exception thrown while mapping, so the cursor
            // is never left open.
            _cursor.close();
            // The statement goes back to a shared pool after release, so it must not be used after
            // this line. It is released after the cursor is closed, because the cursor was opened
            // from it.
            _statement.release();
        }
    }
}
