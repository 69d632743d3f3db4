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
 * Room-backed implementation of Buzz3MessageDao that turns rows of the message table into
 * Buzz3Message objects, column by column.
 */
public final class Buzz3MessageDao_Impl implements Buzz3MessageDao {
    /**
     * Database every query in this class runs against; the cursor and statement are borrowed from
     * it per call and handed back before each method returns.
     */
    private final RoomDatabase __db;

    /**
     * Returns every message whose currentFollowUp is stored as 1, newest
     * currentFollowUpCreatedTime first. With no matching rows it returns an empty list, never
     * null. Any SQL NULL column becomes a null field on the message.
     */
    @Override
    public final List<Buzz3Message> getFlaggedMessages() {
        // The filter matches only the stored value 1. A row holding another non-zero value, such
        // as 2, is left out here even though the mapping below would read it as true. In SQLite,
        // NULL sorts lowest, so with DESC any flagged row with a NULL currentFollowUpCreatedTime
        // comes last.
        final String _sql = "SELECT * FROM message where currentFollowUp = 1 ORDER BY currentFollowUpCreatedTime DESC";
        // The count of 0 matches the query having no ? placeholders, so nothing is bound. The
        // statement comes from Room's pool and must be released exactly once, which the finally
        // block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Fails fast if this blocking call is made inside a suspending transaction, rather than
        // running the query there.
        __db.assertNotSuspendingTransaction();
        // The null argument means the query runs with no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        // Declared outside the try so it can be returned after the finally block has closed the
        // cursor.
        ArrayList<Buzz3Message> result;
        // The finally block closes the cursor and releases the statement even when a column lookup
        // or a row read throws. The exception then propagates, so a partly filled list is never
        // returned.
        try {
            // Indexes are looked up once by name, not once per row. With SELECT * this keeps the
            // mapping independent of the table's column order. A renamed or dropped column makes
            // getColumnIndexOrThrow throw here, instead of a wrong column being read silently.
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
            // Pre-sized to the row count so adding rows does not regrow the list.
            result = new ArrayList<>(_cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row one. On
            // an empty result the loop body never runs.
            while (_cursor.moveToNext()) {
                String _tmpId;
                // Every column is tested with isNull before it is read. A getter on a NULL cell
                // does not signal the NULL, and getInt/getLong would yield 0. The check keeps
                // "absent" distinct from 0 in the boxed fields.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                String _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                String _tmpRootChannelTitle;
                if (_cursor.isNull(_cursorIndexOfRootChannelTitle)) {
                    _tmpRootChannelTitle = null;
                } else {
                    _tmpRootChannelTitle = _cursor.getString(_cursorIndexOfRootChannelTitle);
                }
                String _tmpRootChannelType;
                if (_cursor.isNull(_cursorIndexOfRootChannelType)) {
                    _tmpRootChannelType = null;
                } else {
                    _tmpRootChannelType = _cursor.getString(_cursorIndexOfRootChannelType);
                }
                String _tmpRootChannelId;
                if (_cursor.isNull(_cursorIndexOfRootChannelId)) {
                    _tmpRootChannelId = null;
                } else {
                    _tmpRootChannelId = _cursor.getString(_cursorIndexOfRootChannelId);
                }
                // Integer columns stay boxed so a NULL survives as null instead of collapsing to
                // 0.
                Integer _tmpMessageIndex;
                if (_cursor.isNull(_cursorIndexOfMessageIndex)) {
                    _tmpMessageIndex = null;
                } else {
                    _tmpMessageIndex = Integer.valueOf(_cursor.getInt(_cursorIndexOfMessageIndex));
                }
                Integer _tmpFlatIndex;
                if (_cursor.isNull(_cursorIndexOfFlatIndex)) {
                    _tmpFlatIndex = null;
                } else {
                    _tmpFlatIndex = Integer.valueOf(_cursor.getInt(_cursorIndexOfFlatIndex));
                }
                // Read with getLong, so values wider than 32 bits are kept intact. For example,
                // 1700000000000 would overflow getInt.
                Long _tmpCreated;
                if (_cursor.isNull(_cursorIndexOfCreated)) {
                    _tmpCreated = null;
                } else {
                    _tmpCreated = Long.valueOf(_cursor.getLong(_cursorIndexOfCreated));
                }
                Long _tmpModified;
                if (_cursor.isNull(_cursorIndexOfModified)) {
                    _tmpModified = null;
                } else {
                    _tmpModified = Long.valueOf(_cursor.getLong(_cursorIndexOfModified));
                }
                String _tmpCreatedByType;
                if (_cursor.isNull(_cursorIndexOfCreatedByType)) {
                    _tmpCreatedByType = null;
                } else {
                    _tmpCreatedByType = _cursor.getString(_cursorIndexOfCreatedByType);
                }
                String _tmpCreatedById;
                if (_cursor.isNull(_cursorIndexOfCreatedById)) {
                    _tmpCreatedById = null;
                } else {
                    _tmpCreatedById = _cursor.getString(_cursorIndexOfCreatedById);
                }
                String _tmpMessageType;
                if (_cursor.isNull(_cursorIndexOfMessageType)) {
                    _tmpMessageType = null;
                } else {
                    _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
                }
                String _tmpMessageText;
                if (_cursor.isNull(_cursorIndexOfMessageText)) {
                    _tmpMessageText = null;
                } else {
                    _tmpMessageText = _cursor.getString(_cursorIndexOfMessageText);
                }
                String _tmpTagsJson;
                if (_cursor.isNull(_cursorIndexOfTagsJson)) {
                    _tmpTagsJson = null;
                } else {
                    _tmpTagsJson = _cursor.getString(_cursorIndexOfTagsJson);
                }
                String _tmpAttachmentsJson;
                if (_cursor.isNull(_cursorIndexOfAttachmentsJson)) {
                    _tmpAttachmentsJson = null;
                } else {
                    _tmpAttachmentsJson = _cursor.getString(_cursorIndexOfAttachmentsJson);
                }
                // Boolean columns are stored as integers and decoded in two steps. NULL stays
                // null, 0 becomes false, and any other value becomes true, so 1 and 2 both read as
                // true.
                Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfSeenOnDevice)) {
                    _tmp = null;
                } else {
                    _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfSeenOnDevice));
                }
                Boolean _tmpSeenOnDevice;
                if (_tmp == null) {
                    _tmpSeenOnDevice = null;
                } else {
                    _tmpSeenOnDevice = Boolean.valueOf(_tmp.intValue() != 0);
                }
                // Kept as a raw Integer rather than decoded to a Boolean, so values other than 0
                // and 1 reach the message unchanged. The same holds for gifCollapsed and
                // actionType below.
                Integer _tmpSendPending;
                if (_cursor.isNull(_cursorIndexOfSendPending)) {
                    _tmpSendPending = null;
                } else {
                    _tmpSendPending = Integer.valueOf(_cursor.getInt(_cursorIndexOfSendPending));
                }
                String _tmpHuddleId;
                if (_cursor.isNull(_cursorIndexOfHuddleId)) {
                    _tmpHuddleId = null;
                } else {
                    _tmpHuddleId = _cursor.getString(_cursorIndexOfHuddleId);
                }
                Integer _tmpReplyCount;
                if (_cursor.isNull(_cursorIndexOfReplyCount)) {
                    _tmpReplyCount = null;
                } else {
                    _tmpReplyCount = Integer.valueOf(_cursor.getInt(_cursorIndexOfReplyCount));
                }
                String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                String _tmpHuddleCreatedByType;
                if (_cursor.isNull(_cursorIndexOfHuddleCreatedByType)) {
                    _tmpHuddleCreatedByType = null;
                } else {
                    _tmpHuddleCreatedByType = _cursor.getString(_cursorIndexOfHuddleCreatedByType);
                }
                String _tmpHuddleCreatedById;
                if (_cursor.isNull(_cursorIndexOfHuddleCreatedById)) {
                    _tmpHuddleCreatedById = null;
                } else {
                    _tmpHuddleCreatedById = _cursor.getString(_cursorIndexOfHuddleCreatedById);
                }
                String _tmpHuddleObjectId;
                if (_cursor.isNull(_cursorIndexOfHuddleObjectId)) {
                    _tmpHuddleObjectId = null;
                } else {
                    _tmpHuddleObjectId = _cursor.getString(_cursorIndexOfHuddleObjectId);
                }
                String _tmpHuddleObjectType;
                if (_cursor.isNull(_cursorIndexOfHuddleObjectType)) {
                    _tmpHuddleObjectType = null;
                } else {
                    _tmpHuddleObjectType = _cursor.getString(_cursorIndexOfHuddleObjectType);
                }
                String _tmpReactionsJson;
                if (_cursor.isNull(_cursorIndexOfReactionsJson)) {
                    _tmpReactionsJson = null;
                } else {
                    _tmpReactionsJson = _cursor.getString(_cursorIndexOfReactionsJson);
                }
                Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfFavorited)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = Integer.valueOf(_cursor.getInt(_cursorIndexOfFavorited));
                }
                Boolean _tmpFavorited;
                if (_tmp_1 == null) {
                    _tmpFavorited = null;
                } else {
                    _tmpFavorited = Boolean.valueOf(_tmp_1.intValue() != 0);
                }
                Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCreatedLocally)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = Integer.valueOf(_cursor.getInt(_cursorIndexOfCreatedLocally));
                }
                Boolean _tmpCreatedLocally;
                if (_tmp_2 == null) {
                    _tmpCreatedLocally = null;
                } else {
                    _tmpCreatedLocally = Boolean.valueOf(_tmp_2.intValue() != 0);
                }
                Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfInheritPermissions)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = Integer.valueOf(_cursor.getInt(_cursorIndexOfInheritPermissions));
                }
                Boolean _tmpInheritPermissions;
                if (_tmp_3 == null) {
                    _tmpInheritPermissions = null;
                } else {
                    _tmpInheritPermissions = Boolean.valueOf(_tmp_3.intValue() != 0);
                }
                String _tmpQuotedId;
                if (_cursor.isNull(_cursorIndexOfQuotedId)) {
                    _tmpQuotedId = null;
                } else {
                    _tmpQuotedId = _cursor.getString(_cursorIndexOfQuotedId);
                }
                Integer _tmpPermissionCount;
                if (_cursor.isNull(_cursorIndexOfPermissionCount)) {
                    _tmpPermissionCount = null;
                } else {
                    _tmpPermissionCount = Integer.valueOf(_cursor.getInt(_cursorIndexOfPermissionCount));
                }
                Integer _tmpHuddleMentionCount;
                if (_cursor.isNull(_cursorIndexOfHuddleMentionCount)) {
                    _tmpHuddleMentionCount = null;
                } else {
                    _tmpHuddleMentionCount = Integer.valueOf(_cursor.getInt(_cursorIndexOfHuddleMentionCount));
                }
                String _tmpViaType;
                if (_cursor.isNull(_cursorIndexOfViaType)) {
                    _tmpViaType = null;
                } else {
                    _tmpViaType = _cursor.getString(_cursorIndexOfViaType);
                }
                String _tmpViaId;
                if (_cursor.isNull(_cursorIndexOfViaId)) {
                    _tmpViaId = null;
                } else {
                    _tmpViaId = _cursor.getString(_cursorIndexOfViaId);
                }
                Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfDeletePending)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = Integer.valueOf(_cursor.getInt(_cursorIndexOfDeletePending));
                }
                Boolean _tmpDeletePending;
                if (_tmp_4 == null) {
                    _tmpDeletePending = null;
                } else {
                    _tmpDeletePending = Boolean.valueOf(_tmp_4.intValue() != 0);
                }
                Integer _tmpGifCollapsed;
                if (_cursor.isNull(_cursorIndexOfGifCollapsed)) {
                    _tmpGifCollapsed = null;
                } else {
                    _tmpGifCollapsed = Integer.valueOf(_cursor.getInt(_cursorIndexOfGifCollapsed));
                }
                Long _tmpLastUpdated;
                if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
                    _tmpLastUpdated = null;
                } else {
                    _tmpLastUpdated = Long.valueOf(_cursor.getLong(_cursorIndexOfLastUpdated));
                }
                String _tmpRichType;
                if (_cursor.isNull(_cursorIndexOfRichType)) {
                    _tmpRichType = null;
                } else {
                    _tmpRichType = _cursor.getString(_cursorIndexOfRichType);
                }
                String _tmpActionsJson;
                if (_cursor.isNull(_cursorIndexOfActionsJson)) {
                    _tmpActionsJson = null;
                } else {
                    _tmpActionsJson = _cursor.getString(_cursorIndexOfActionsJson);
                }
                Integer _tmpActionType;
                if (_cursor.isNull(_cursorIndexOfActionType)) {
                    _tmpActionType = null;
                } else {
                    _tmpActionType = Integer.valueOf(_cursor.getInt(_cursorIndexOfActionType));
                }
                Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfActionCompleted)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = Integer.valueOf(_cursor.getInt(_cursorIndexOfActionCompleted));
                }
                Boolean _tmpActionCompleted;
                if (_tmp_5 == null) {
                    _tmpActionCompleted = null;
                } else {
                    _tmpActionCompleted = Boolean.valueOf(_tmp_5.intValue() != 0);
                }
                // The WHERE clause admits only rows holding 1, so this always decodes to TRUE for
                // rows returned by this query.
                Integer _tmp_6;
                if (_cursor.isNull(_cursorIndexOfCurrentFollowUp)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = Integer.valueOf(_cursor.getInt(_cursorIndexOfCurrentFollowUp));
                }
                Boolean _tmpCurrentFollowUp;
                if (_tmp_6 == null) {
                    _tmpCurrentFollowUp = null;
                } else {
                    _tmpCurrentFollowUp = Boolean.valueOf(_tmp_6.intValue() != 0);
                }
                // Can still be null on a flagged row; such rows are the ones sorted to the end of
                // the list.
                Long _tmpCurrentFollowUpCreatedTime;
                if (_cursor.isNull(_cursorIndexOfCurrentFollowUpCreatedTime)) {
                    _tmpCurrentFollowUpCreatedTime = null;
                } else {
                    _tmpCurrentFollowUpCreatedTime = Long.valueOf(_cursor.getLong(_cursorIndexOfCurrentFollowUpCreatedTime));
                }
                // Arguments are positional and must follow the Buzz3Message constructor's
                // parameter order. Many neighbouring parameters share a type, String, Integer,
                // Boolean or Long, so swapping two of them still compiles but stores values in the
                // wrong fields.
                result.add(new Buzz3Message(_tmpId, _tmpType, _tmpChannelId, _tmpRootChannelTitle, _tmpRootChannelType, _tmpRootChannelId, _tmpMessageIndex, _tmpFlatIndex, _tmpCreated, _tmpModified, _tmpCreatedByType, _tmpCreatedById, _tmpMessageType, _tmpMessageText, _tmpTagsJson, _tmpAttachmentsJson, _tmpSeenOnDevice, _tmpSendPending, _tmpHuddleId, _tmpReplyCount, _tmpTitle, _tmpHuddleCreatedByType, _tmpHuddleCreatedById, _tmpHuddleObjectId, _tmpHuddleObjectType, _tmpReactionsJson, _tmpFavorited, _tmpCreatedLocally, _tmpInheritPermissions, _tmpQuotedId, _tmpPermissionCount, _tmpHuddleMentionCount, _tmpViaType, _tmpViaId, _tmpDeletePending, _tmpGifCollapsed, _tmpLastUpdated, _tmpRichType, _tmpActionsJson, _tmpActionType, _tmpActionCompleted, _tmpCurrentFollowUp, _tmpCurrentFollowUpCreatedTime));
            }
        } finally {
            // The cursor is closed before the statement goes back to the pool. Neither may be
            // touched after this point.
            _cursor.close();
            _statement.release();
        }
        // Only reached when every row was read without an exception.
        return result;
    }
}
