/*
 * Stores and loads rows of the SQLite `message` table through Room and turns each row into a
 * Buzz3Message built from 43 positional constructor arguments. The constructor prepares one insert
 * adapter and four reusable write statements. Each write method binds its argument, runs inside a
 * transaction and then gives the statement back. Blocking reads bind their parameters, query
 * through DBUtil, copy every column by name into nullable locals and release the query in a
 * finally block. LiveData reads bind once. Room's invalidation tracker then re-runs that same
 * query after each change to `message`, and the query is released only when its callable is
 * finalized.
 */
package com.selsavan.buzz.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selsavan.buzz.db.entity.Buzz3Message;
import java.util.Collections;
import java.util.List;
import android.database.Cursor;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Every method works through the single database passed to the constructor. The five writers are
 * created up front but compile their SQL only when first acquired. Booleans are stored as INTEGER
 * 0 or 1 and read back with any non-zero value meaning true. No type converter classes take part.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Buzz3MessageDao_Impl implements Buzz3MessageDao {
  // Used by every read, write and LiveData query in this class, and exposed through getDatabase.
  // It is final and set once, so every prepared statement below belongs to this one database
  // instance.
  private final RoomDatabase __db;

  // Writes whole Buzz3Message rows. Its SQL text and per-field binding are defined in the
  // constructor, and insertAll is its only caller here.
  private final EntityInsertionAdapter<Buzz3Message> __insertionAdapterOfBuzz3Message;

  // Backs deleteLocalMessages. Each acquire is paired with a release in a finally block, so the
  // cached compiled statement is handed back even when the delete throws.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLocalMessages;

  // Backs deleteMessage, which removes rows by id. It uses the same acquire, bind, execute and
  // release cycle as the other shared statements.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessage;

  // Backs deletePendingMessage. Its SQL tests channelId and nothing else, so the rows it removes
  // are chosen by channel alone.
  private final SharedSQLiteStatement __preparedStmtOfDeletePendingMessage;

  // Backs unflagAllMessages. Its SQL has no placeholders, so nothing is bound between acquire and
  // execute.
  private final SharedSQLiteStatement __preparedStmtOfUnflagAllMessages;

  // Only stores the database and wraps it in adapter and statement objects; no SQL runs here. The
  // anonymous subclasses supply the SQL text, and the insert adapter also supplies the binding, so
  // that Room can compile each statement once and reuse it.
  public Buzz3MessageDao_Impl(@NonNull final RoomDatabase db) {
    this.__db = db;
    // Room calls createQuery on this adapter once to compile the INSERT. It then calls bind once
    // for each entity handed to insert and executes the statement after each bind.
    this.__insertionAdapterOfBuzz3Message = new EntityInsertionAdapter<Buzz3Message>(db) {
      @Override
      @NonNull
      public final String createQuery() {
        // INSERT OR REPLACE: if a new row breaks a uniqueness constraint of the table, the old
        // conflicting row is deleted and this one is written, so re-inserting a known message
        // overwrites it instead of failing. The 43 placeholders are positional. The Nth column
        // name pairs with the Nth ?, which bind fills at index N, so adding or reordering a column
        // means changing the list, the placeholders and every bind index together.
        return "INSERT OR REPLACE INTO `message` (`id`,`type`,`channelId`,`rootChannelTitle`,`rootChannelType`,`rootChannelId`,`messageIndex`,`flatIndex`,`created`,`modified`,`createdByType`,`createdById`,`messageType`,`messageText`,`tagsJson`,`attachmentsJson`,`seenOnDevice`,`sendPending`,`huddleId`,`replyCount`,`title`,`huddleCreatedByType`,`huddleCreatedById`,`huddleObjectId`,`huddleObjectType`,`reactionsJson`,`favorited`,`createdLocally`,`inheritPermissions`,`quotedId`,`permissionCount`,`huddleMentionCount`,`viaType`,`viaId`,`deletePending`,`gifCollapsed`,`lastUpdated`,`richType`,`actionsJson`,`actionType`,`actionCompleted`,`currentFollowUp`,`currentFollowUpCreatedTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies every field of value into its 1-based position, in the order of the column list
      // above. A null field is bound as SQL NULL rather than skipped. Because every position is
      // bound for every entity, no placeholder keeps a value bound for the previous entity in the
      // same batch.
      @Override
      public final void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final Buzz3Message value) {
        // Position 1 is the id column. bindString rejects null, which is why each text field gets
        // an explicit null branch that binds NULL instead.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        // Positions 2 to 6 hold plain strings. Each one follows the same rule: null becomes SQL
        // NULL, and any other value, including an empty string, is stored as text.
        if (value.type == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.type);
        }
        if (value.channelId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.channelId);
        }
        if (value.rootChannelTitle == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.rootChannelTitle);
        }
        if (value.rootChannelType == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.rootChannelType);
        }
        if (value.rootChannelId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.rootChannelId);
        }
        // messageIndex is a boxed Integer. It is unboxed and widened by bindLong only after the
        // null check, so a missing index becomes NULL rather than throwing a NullPointerException.
        if (value.messageIndex == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.messageIndex);
        }
        // flatIndex is handled exactly like messageIndex: a nullable Integer stored as INTEGER or
        // NULL.
        if (value.flatIndex == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.flatIndex);
        }
        // created is a Long stored as INTEGER. A null timestamp stays NULL, which matters because
        // several queries below sort on created, and SQLite places NULL before numbers in
        // ascending order and after them in descending order.
        if (value.created == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.created);
        }
        // modified is another nullable Long. No query here filters or sorts on it; it is only
        // written here and read back by the mappers.
        if (value.modified == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.modified);
        }
        // createdByType and createdById follow. createdById is the key that getMostRecentPosters
        // groups on, and a NULL here keeps a row out of that query's results.
        if (value.createdByType == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.createdByType);
        }
        if (value.createdById == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.createdById);
        }
        // messageType is the column the user-only queries compare with the literal 'USER'. A null
        // type is stored as NULL and never matches that comparison.
        if (value.messageType == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.messageType);
        }
        // The message text and the JSON-named columns are stored as opaque strings. No parsing or
        // validation happens here.
        if (value.messageText == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.messageText);
        }
        if (value.tagsJson == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.tagsJson);
        }
        if (value.attachmentsJson == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.attachmentsJson);
        }
        // Booleans have no native SQLite type, so the Boolean first becomes a nullable Integer
        // (true → 1, false → 0, null → null) and is then bound. For example, seenOnDevice = TRUE
        // is written as 1, and on reading any non-zero value turns back into TRUE.
        final Integer _tmp;
        if (value.seenOnDevice == null) {
          _tmp = null;
        } else {
          _tmp = value.seenOnDevice ? 1 : 0;
        }
        // The null check is repeated on the converted Integer because bindLong takes a primitive:
        // unboxing a null _tmp here would throw.
        if (_tmp == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp);
        }
        // sendPending is an Integer, not a Boolean, so it is bound as it is with no 0/1
        // conversion. A stored 2 stays 2 and is read back unchanged with getInt.
        if (value.sendPending == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.sendPending);
        }
        // huddleId and the other huddle fields that follow are nullable strings bound as text or
        // NULL, in the same positional order as the column list.
        if (value.huddleId == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.huddleId);
        }
        // replyCount is a nullable Integer count. It is not derived from other rows here; the
        // caller supplies the value.
        if (value.replyCount == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.replyCount);
        }
        if (value.title == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.title);
        }
        if (value.huddleCreatedByType == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.huddleCreatedByType);
        }
        if (value.huddleCreatedById == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.huddleCreatedById);
        }
        if (value.huddleObjectId == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.huddleObjectId);
        }
        if (value.huddleObjectType == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.huddleObjectType);
        }
        if (value.reactionsJson == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.reactionsJson);
        }
        // favorited gets the same Boolean-to-0/1 step. getFavoritedMessagesLive matches favorited
        // = 1, so only rows written with TRUE are found there; FALSE (0) and null (NULL) both stay
        // out.
        final Integer _tmp_1;
        if (value.favorited == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.favorited ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, _tmp_1);
        }
        // createdLocally TRUE is written as 1. deleteLocalMessages removes only rows holding
        // exactly 1, so a message saved with createdLocally null or FALSE survives that delete.
        final Integer _tmp_2;
        if (value.createdLocally == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.createdLocally ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_2);
        }
        // inheritPermissions is converted the same way: TRUE → 1, FALSE → 0, null → NULL, then
        // bound at position 29.
        final Integer _tmp_3;
        if (value.inheritPermissions == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.inheritPermissions ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_3);
        }
        // quotedId is stored as text or NULL. No query in this class looks rows up by it.
        if (value.quotedId == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.quotedId);
        }
        // permissionCount and huddleMentionCount are nullable Integer counts, bound with bindLong
        // after unboxing.
        if (value.permissionCount == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.permissionCount);
        }
        if (value.huddleMentionCount == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.huddleMentionCount);
        }
        // viaType and viaId are nullable strings at positions 33 and 34.
        if (value.viaType == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.viaType);
        }
        if (value.viaId == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.viaId);
        }
        // deletePending goes through the Boolean-to-Integer conversion like the other flags before
        // it is bound at position 35.
        final Integer _tmp_4;
        if (value.deletePending == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.deletePending ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, _tmp_4);
        }
        // gifCollapsed is declared as an Integer, not a Boolean. It is bound directly, so values
        // other than 0 and 1 are kept as they are.
        if (value.gifCollapsed == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.gifCollapsed);
        }
        // lastUpdated is the first key of the COALESCE ordering in getMessagesLive and
        // getMessagesUserLive. Leaving it null lets created decide the row's place in those lists.
        if (value.lastUpdated == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, value.lastUpdated);
        }
        // richType and actionsJson are stored as plain text or NULL.
        if (value.richType == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.richType);
        }
        if (value.actionsJson == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.actionsJson);
        }
        // actionType is an Integer code bound directly. Its values are not interpreted here.
        if (value.actionType == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, value.actionType);
        }
        // actionCompleted goes through the Boolean-to-0/1 step before it is bound at position 41.
        final Integer _tmp_5;
        if (value.actionCompleted == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.actionCompleted ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, _tmp_5);
        }
        // currentFollowUp TRUE → 1 is what getFlaggedMessages and getFlaggedMessagesLive select
        // on. unflagAllMessages later sets it to 0 in every row.
        final Integer _tmp_6;
        if (value.currentFollowUp == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.currentFollowUp ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindLong(42, _tmp_6);
        }
        // Position 43 is the last column and the last placeholder. currentFollowUpCreatedTime
        // orders the flagged lists newest first, and a null sorts to the end of those lists.
        if (value.currentFollowUpCreatedTime == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindLong(43, value.currentFollowUpCreatedTime);
        }
      }
    };
    // Prepared writer for deleteLocalMessages. It gets one channelId bound at position 1 on each
    // call.
    this.__preparedStmtOfDeleteLocalMessages = new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes only the channel's rows whose createdLocally equals 1; rows storing 0 or NULL do
        // not match. A null channelId binds NULL, and channelId = NULL is never true, so in that
        // case nothing is deleted.
        final String _query = "DELETE FROM message where channelId = ? AND createdLocally = 1";
        return _query;
      }
    };
    // Prepared writer for deleteMessage, with a single id placeholder.
    this.__preparedStmtOfDeleteMessage = new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes the rows whose id equals the bound value. Binding NULL matches no row, since
        // NULL = NULL is not true in SQL.
        final String _query = "DELETE FROM message where id = ?";
        return _query;
      }
    };
    // Prepared writer for deletePendingMessage. Despite the method name, it is given only a
    // channel id.
    this.__preparedStmtOfDeletePendingMessage = new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on channelId with no other condition, so every row of that channel is removed,
        // whatever its sendPending, deletePending or createdLocally values.
        final String _query = "DELETE FROM message where channelId = ?";
        return _query;
      }
    };
    // Prepared writer for unflagAllMessages. It takes no arguments.
    this.__preparedStmtOfUnflagAllMessages = new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no WHERE clause. Every row in the table, flagged or not, gets currentFollowUp = 0,
        // including rows where it was NULL. currentFollowUpCreatedTime is left as it was.
        final String _query = "UPDATE message  SET currentFollowUp = 0";
        return _query;
      }
    };
  }

  /** Gives access to the database behind the given DAO. */
  public static RoomDatabase getDatabase(Buzz3MessageDao_Impl impl) {
    // The callable in getMessagesLive reaches the database through this static accessor, while the
    // other callables read __db directly. Both give the same instance.
    return impl.__db;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // An empty list: no converter classes are needed, because every conversion in this class, such
    // as Boolean to 0/1, is done inline.
    return Collections.emptyList();
  }

  @Override
  public void deleteLocalMessages(final String channelId) {
    // Room's check that this blocking method is not called from inside a suspending transaction.
    // It throws instead of running the write there.
    this.__db.assertNotSuspendingTransaction();
    // Takes the shared compiled DELETE. From this point the statement must reach release in the
    // outer finally, which is why every later step sits inside that try.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteLocalMessages.acquire();
    int _argIndex = 1;
    // The single placeholder is position 1. bindString rejects null, so a null channelId is bound
    // as SQL NULL, which matches no row.
    if (channelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelId);
    }
    // The outer try exists only to guarantee the release; the inner try manages the transaction.
    try {
      // Running the one statement inside a Room transaction lets endTransaction notify the
      // invalidation tracker, and that notification is what makes the LiveData queries on
      // `message` re-run after the delete.
      this.__db.beginTransaction();
      try {
        // Returns the number of deleted rows, which is discarded; the caller cannot tell whether
        // anything was removed.
        _stmt.executeUpdateDelete();
        // Marks success only after the delete returns. If it throws, this line is skipped and
        // endTransaction rolls the change back.
        this.__db.setTransactionSuccessful();
      } finally {
        // Always ends the transaction: it commits when marked successful and rolls back otherwise,
        // so the database is never left with an open transaction.
        this.__db.endTransaction();
      }
    } finally {
      // Gives the statement back to its shared holder even when the delete or the transaction
      // failed, so the next call can reuse it.
      this.__preparedStmtOfDeleteLocalMessages.release(_stmt);
    }
  }

  @Override
  public void deleteMessage(final String id) {
    // Same blocking-call guard as the other writers. It runs before anything is acquired, so a
    // failure here leaves no statement to release.
    this.__db.assertNotSuspendingTransaction();
    // Acquires the cached DELETE by id. Any binding from an earlier call is overwritten at
    // position 1 just below.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteMessage.acquire();
    int _argIndex = 1;
    // A null id is bound as NULL and deletes nothing, since SQL equality with NULL is never true.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    try {
      // The transaction turns the single delete into a commit point that Room's invalidation
      // tracker observes, refreshing LiveData queries over `message`.
      this.__db.beginTransaction();
      try {
        // Because id is compared with =, this removes every row sharing that id; under a unique id
        // that is at most one row. The count is not returned.
        _stmt.executeUpdateDelete();
        // Skipped if the delete throws, in which case the rollback in endTransaction discards any
        // partial change.
        this.__db.setTransactionSuccessful();
      } finally {
        // Closes the transaction on both the success and the failure path.
        this.__db.endTransaction();
      }
    } finally {
      // The release sits outside the transaction block so that it happens even if beginTransaction
      // itself throws.
      this.__preparedStmtOfDeleteMessage.release(_stmt);
    }
  }

  @Override
  public void deletePendingMessage(final String channelId) {
    // Blocking-call guard, as in the other writers.
    this.__db.assertNotSuspendingTransaction();
    // Acquires the DELETE that matches channelId alone.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeletePendingMessage.acquire();
    int _argIndex = 1;
    // A null channelId binds NULL and leaves the table unchanged.
    if (channelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelId);
    }
    try {
      // Inside the transaction, every row of the channel disappears in one commit, so observers
      // never see a half-emptied channel.
      this.__db.beginTransaction();
      try {
        // Removes all of the channel's rows, including ones with createdLocally = 0 or NULL that
        // deleteLocalMessages would keep.
        _stmt.executeUpdateDelete();
        // Committed only if the delete completed without throwing.
        this.__db.setTransactionSuccessful();
      } finally {
        // Ending the transaction either commits the delete or rolls it back.
        this.__db.endTransaction();
      }
    } finally {
      // Hands the statement back whatever happened above.
      this.__preparedStmtOfDeletePendingMessage.release(_stmt);
    }
  }

  // Loads the favorited messages of a channel as live data, mapping each row to a message.
  @Override
  public final LiveData<List<Buzz3Message>> getFavoritedMessagesLive(String channelId) {
    // Only rows with favorited exactly 1 match. They come oldest first by created, and
    // messageIndex breaks ties: rows (created 10, index 3), (created 10, index 1) and (created 5,
    // index 9) arrive as (5,9), (10,1), (10,3). SQLite sorts NULL before numbers in ascending
    // order, so rows with no created time come first.
    final String _sql = "SELECT * FROM message where channelId = ? AND favorited = 1 ORDER BY created ASC, messageIndex asc";
    // Acquired once and bound right here, so the channelId is fixed for the life of the returned
    // LiveData. Every re-query reuses this same bound statement, and it is released only in
    // finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null channelId is bound as NULL. The query then matches nothing and the LiveData emits an
    // empty list.
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    // Watches the `message` table. Room runs the callable on a background executor when the
    // LiveData becomes active and again after each committed write to that table. false means each
    // run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"message"}, false, new Callable<List<Buzz3Message>>() {
      @Override
      @Nullable
      public final List<Buzz3Message> call() throws Exception {
        // Runs the prepared statement with no cancellation signal. The cursor is closed in the
        // finally block even if a column lookup below throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, not once per row.
          // getColumnIndexOrThrow fails at once if the table lacks a column, instead of reading
          // the wrong one.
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
          // getCount sizes the list up front. An empty result gives an empty list, not null, even
          // though call is annotated @Nullable.
          final List<Buzz3Message> _result = new ArrayList<Buzz3Message>(_cursor.getCount());
          // Builds one Buzz3Message per row, in the order the SQL sorted them.
          while (_cursor.moveToNext()) {
            final Buzz3Message _item;
            final String _tmpId;
            // Each column is tested with isNull first. For text that keeps NULL as null. For the
            // numeric columns below it matters more, because getInt and getLong read NULL as 0,
            // which would look the same as a real zero.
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
            // Numeric columns come back as boxed values, so a stored 12 becomes Integer 12 and a
            // NULL stays null instead of turning into 0.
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
            // Timestamps are read with getLong. Reading them with getInt would cut off values too
            // large for 32 bits.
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
            // Decoding takes two steps: first the INTEGER is read as a nullable Integer, then it
            // is mapped.
            final Integer _tmpSeenOnDevice;
            if (_cursor.isNull(_cursorIndexOfSeenOnDevice)) {
              _tmpSeenOnDevice = null;
            } else {
              _tmpSeenOnDevice = _cursor.getInt(_cursorIndexOfSeenOnDevice);
            }
            // null → null, 0 → false, anything else → true. A stored 1 gives TRUE, and a stored 5
            // would also give TRUE.
            final Boolean _tmpSeenOnDevice1;
            if (_tmpSeenOnDevice == null) {
              _tmpSeenOnDevice1 = null;
            } else {
              _tmpSeenOnDevice1 = _tmpSeenOnDevice != 0;
            }
            // sendPending is kept as a plain Integer, with no Boolean mapping, matching the way it
            // is bound on insert.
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
            // Because the WHERE clause requires favorited = 1, every row in this result decodes to
            // favorited TRUE.
            final Integer _tmpFavorited;
            if (_cursor.isNull(_cursorIndexOfFavorited)) {
              _tmpFavorited = null;
            } else {
              _tmpFavorited = _cursor.getInt(_cursorIndexOfFavorited);
            }
            final Boolean _tmpFavorited1;
            if (_tmpFavorited == null) {
              _tmpFavorited1 = null;
            } else {
              _tmpFavorited1 = _tmpFavorited != 0;
            }
            // createdLocally is decoded like the other flags. Rows written by deleteLocalMessages'
            // counterpart inserts would read back TRUE here.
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
            // deletePending is decoded to a nullable Boolean. Nothing in this query filters on it,
            // so rows marked for deletion are still listed.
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
            // gifCollapsed stays an Integer, mirroring its direct bind on insert.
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
            // currentFollowUp is decoded to a nullable Boolean. This favorites query does not
            // filter on it.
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
            // Arguments are positional and must follow the constructor's parameter order, which
            // mirrors the column order of the INSERT. Swapping two values of the same type here,
            // such as two id strings, would still compile but would fill the wrong fields.
            _item = new Buzz3Message(_tmpId,_tmpType,_tmpChannelId,_tmpRootChannelTitle,_tmpRootChannelType,_tmpRootChannelId,_tmpMessageIndex,_tmpFlatIndex,_tmpCreated,_tmpModified,_tmpCreatedByType,_tmpCreatedById,_tmpMessageType,_tmpMessageText,_tmpTagsJson,_tmpAttachmentsJson,_tmpSeenOnDevice1,_tmpSendPending,_tmpHuddleId,_tmpReplyCount,_tmpTitle,_tmpHuddleCreatedByType,_tmpHuddleCreatedById,_tmpHuddleObjectId,_tmpHuddleObjectType,_tmpReactionsJson,_tmpFavorited1,_tmpCreatedLocally1,_tmpInheritPermissions1,_tmpQuotedId,_tmpPermissionCount,_tmpHuddleMentionCount,_tmpViaType,_tmpViaId,_tmpDeletePending1,_tmpGifCollapsed,_tmpLastUpdated,_tmpRichType,_tmpActionsJson,_tmpActionType,_tmpActionCompleted1,_tmpCurrentFollowUp1,_tmpCurrentFollowUpCreatedTime);
            _result.add(_item);
          }
          // Returned to Room, which posts the list to the LiveData's observers.
          return _result;
        } finally {
          // The cursor is closed on every run. The statement is not released here, because later
          // runs reuse it.
          _cursor.close();
        }
      }

      @Override
      public final void finalize() {
        // Once the callable is garbage collected, finalize gives the RoomSQLiteQuery back to
        // Room's shared pool. Releasing it earlier would let another query take and rebind it
        // while this LiveData can still re-run.
        _statement.release();
      }
    });
  }

  @Override
  public final List<Buzz3Message> getFlaggedMessages() {
      // Selects rows with currentFollowUp exactly 1, newest flag time first: times 300, 100 and
      // 200 come back as 300, 200, 100. In descending order SQLite puts NULL last, so flagged rows
      // without a time trail the list.
      final String _sql = "SELECT * FROM message where currentFollowUp = 1 ORDER BY currentFollowUpCreatedTime DESC";
      // Zero argument slots, because the SQL has no placeholders and nothing is bound.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      // Blocking-read guard. It throws if called from inside a suspending transaction.
      __db.assertNotSuspendingTransaction();
      // Runs the query at once, on the calling thread, with no cancellation signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      // Declared outside the try so it can be returned after the finally block has closed the
      // cursor and released the statement.
      ArrayList<Buzz3Message> result;
      try {
          // Each name lookup throws if the column is missing, which stops the mapping before any
          // row is read.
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
          // Sized from the row count. No flagged rows gives an empty list rather than null.
          result = new ArrayList<>(_cursor.getCount());
          // Walks every flagged row in the SQL's order and appends one entity per row.
          while (_cursor.moveToNext()) {
              String _tmpId;
              // Text columns stay null when the cell is NULL.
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
              Integer _tmpMessageIndex;
              if (_cursor.isNull(_cursorIndexOfMessageIndex)) {
                  _tmpMessageIndex = null;
              } else {
                  // Integer.valueOf boxes explicitly, which has the same effect as the autoboxing
                  // the other methods use. The isNull branch keeps NULL from turning into 0.
                  _tmpMessageIndex = Integer.valueOf(_cursor.getInt(_cursorIndexOfMessageIndex));
              }
              Integer _tmpFlatIndex;
              if (_cursor.isNull(_cursorIndexOfFlatIndex)) {
                  _tmpFlatIndex = null;
              } else {
                  _tmpFlatIndex = Integer.valueOf(_cursor.getInt(_cursorIndexOfFlatIndex));
              }
              Long _tmpCreated;
              if (_cursor.isNull(_cursorIndexOfCreated)) {
                  _tmpCreated = null;
              } else {
                  // created and modified are read as Long, so millisecond-scale values fit.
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
              // The flag columns are read into numbered temporaries first, then mapped to Boolean.
              Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfSeenOnDevice)) {
                  _tmp = null;
              } else {
                  _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfSeenOnDevice));
              }
              // Same mapping as elsewhere: null stays null, 0 becomes FALSE, any other integer
              // becomes TRUE.
              Boolean _tmpSeenOnDevice;
              if (_tmp == null) {
                  _tmpSeenOnDevice = null;
              } else {
                  _tmpSeenOnDevice = Boolean.valueOf(_tmp.intValue() != 0);
              }
              // sendPending is not a flag here; it stays an Integer.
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
              // favorited decodes independently of the flag filter, so flagged rows can be
              // favorited or not.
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
              // deletePending decodes to null, FALSE or TRUE like the other flags.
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
              // currentFollowUp is read like the other flags.
              Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfCurrentFollowUp)) {
                  _tmp_6 = null;
              } else {
                  _tmp_6 = Integer.valueOf(_cursor.getInt(_cursorIndexOfCurrentFollowUp));
              }
              // Every row here decodes to TRUE, because the WHERE clause admitted only
              // currentFollowUp = 1.
              Boolean _tmpCurrentFollowUp;
              if (_tmp_6 == null) {
                  _tmpCurrentFollowUp = null;
              } else {
                  _tmpCurrentFollowUp = Boolean.valueOf(_tmp_6.intValue() != 0);
              }
              // The time used for the DESC ordering. It may still be null for a flagged row.
              Long _tmpCurrentFollowUpCreatedTime;
              if (_cursor.isNull(_cursorIndexOfCurrentFollowUpCreatedTime)) {
                  _tmpCurrentFollowUpCreatedTime = null;
              } else {
                  _tmpCurrentFollowUpCreatedTime = Long.valueOf(_cursor.getLong(_cursorIndexOfCurrentFollowUpCreatedTime));
              }
              // Builds the entity straight into the result list. The argument order must match the
              // constructor exactly.
              result.add(new Buzz3Message(_tmpId, _tmpType, _tmpChannelId, _tmpRootChannelTitle, _tmpRootChannelType, _tmpRootChannelId, _tmpMessageIndex, _tmpFlatIndex, _tmpCreated, _tmpModified, _tmpCreatedByType, _tmpCreatedById, _tmpMessageType, _tmpMessageText, _tmpTagsJson, _tmpAttachmentsJson, _tmpSeenOnDevice, _tmpSendPending, _tmpHuddleId, _tmpReplyCount, _tmpTitle, _tmpHuddleCreatedByType, _tmpHuddleCreatedById, _tmpHuddleObjectId, _tmpHuddleObjectType, _tmpReactionsJson, _tmpFavorited, _tmpCreatedLocally, _tmpInheritPermissions, _tmpQuotedId, _tmpPermissionCount, _tmpHuddleMentionCount, _tmpViaType, _tmpViaId, _tmpDeletePending, _tmpGifCollapsed, _tmpLastUpdated, _tmpRichType, _tmpActionsJson, _tmpActionType, _tmpActionCompleted, _tmpCurrentFollowUp, _tmpCurrentFollowUpCreatedTime));
          }
      } finally {
          // The cursor is closed before the result is returned.
          _cursor.close();
          // This one-shot query has no later re-run, so unlike the LiveData variants it gives the
          // statement back right away.
          _statement.release();
      }
      // Reached only when mapping finished without throwing; an exception would propagate after
      // the finally block.
      return result;
  }

  @Override
  public LiveData<List<Buzz3Message>> getFlaggedMessagesLive() {
    // Same SQL as getFlaggedMessages, but observed: the list refreshes after unflagAllMessages or
    // any insert that changes a flag.
    final String sql = "SELECT * FROM message where currentFollowUp = 1 ORDER BY currentFollowUpCreatedTime DESC";
    // No placeholders, so nothing is bound. The statement is kept for the LiveData's whole life.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
    // Room re-runs the callable after any committed change to `message`, not only after changes to
    // flagged rows.
    return __db.getInvalidationTracker().createLiveData(new String[]{"message"}, false, new Callable<List<Buzz3Message>>() {
      @Override
      @Nullable
      public List<Buzz3Message> call() throws Exception {
        // Each run opens a new cursor over the shared statement.
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
          // Column indexes are looked up again on every run, so they follow the cursor actually
          // returned.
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
          // An empty list is emitted when nothing is flagged, for example right after
          // unflagAllMessages.
          final List<Buzz3Message> _result = new ArrayList<Buzz3Message>(_cursor.getCount());
          // One entity per flagged row, in descending flag-time order.
          while(_cursor.moveToNext()) {
            final Buzz3Message _item;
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
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfSeenOnDevice)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfSeenOnDevice);
            }
            // The same null/0/non-zero mapping, written as a ternary: _tmp null gives null, 0
            // gives false, any other value gives true.
            _tmpSeenOnDevice = _tmp == null ? null : _tmp != 0;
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
            // Favorites are decoded but not filtered. A flagged row can carry favorited TRUE,
            // FALSE or null.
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
            // A row marked deletePending still appears here as long as it is flagged.
            _tmpDeletePending = _tmp_4 == null ? null : _tmp_4 != 0;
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
            // Always TRUE in this result, since only rows with currentFollowUp = 1 were selected.
            _tmpCurrentFollowUp = _tmp_6 == null ? null : _tmp_6 != 0;
            final Long _tmpCurrentFollowUpCreatedTime;
            if (_cursor.isNull(_cursorIndexOfCurrentFollowUpCreatedTime)) {
              _tmpCurrentFollowUpCreatedTime = null;
            } else {
              _tmpCurrentFollowUpCreatedTime = _cursor.getLong(_cursorIndexOfCurrentFollowUpCreatedTime);
            }
            // The entity's field order mirrors the INSERT columns; positions matter, names do not.
            _item = new Buzz3Message(_tmpId,_tmpType,_tmpChannelId,_tmpRootChannelTitle,_tmpRootChannelType,_tmpRootChannelId,_tmpMessageIndex,_tmpFlatIndex,_tmpCreated,_tmpModified,_tmpCreatedByType,_tmpCreatedById,_tmpMessageType,_tmpMessageText,_tmpTagsJson,_tmpAttachmentsJson,_tmpSeenOnDevice,_tmpSendPending,_tmpHuddleId,_tmpReplyCount,_tmpTitle,_tmpHuddleCreatedByType,_tmpHuddleCreatedById,_tmpHuddleObjectId,_tmpHuddleObjectType,_tmpReactionsJson,_tmpFavorited,_tmpCreatedLocally,_tmpInheritPermissions,_tmpQuotedId,_tmpPermissionCount,_tmpHuddleMentionCount,_tmpViaType,_tmpViaId,_tmpDeletePending,_tmpGifCollapsed,_tmpLastUpdated,_tmpRichType,_tmpActionsJson,_tmpActionType,_tmpActionCompleted,_tmpCurrentFollowUp,_tmpCurrentFollowUpCreatedTime);
            _result.add(_item);
          }
          // Handed to Room, which delivers it to the LiveData.
          return _result;
        } finally {
          // The cursor is closed each run; the statement stays open for the next run.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the pooled query only once the callable itself is being collected.
        statement.release();
      }
    });
  }

  // Reads the most recent message of a channel and maps that row to a Buzz3Message, or null if none.
  @Override // com.selsavan.buzz.db.dao.Buzz3MessageDao
  public final Buzz3Message getLastMessage(String channelId) {
      // One argument slot. Example ordering: rows (index 7, created 40), (index 7, created 90) and
      // (index 6, created 99) give (7, 90), because a higher messageIndex wins first and created
      // only breaks ties. In DESC order, NULL indexes sort after every number.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM message where channelId = ? ORDER BY messageIndex DESC, created DESC LIMIT 1", 1);
      // A null channelId binds NULL, so no row matches and the method returns null.
      if (channelId == null) {
          _statement.bindNull(1);
      } else {
          _statement.bindString(1, channelId);
      }
      // The guard runs after the statement is acquired and bound, just before the query executes.
      this.__db.assertNotSuspendingTransaction();
      // Executes at once on the caller's thread.
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
      try {
          // Name-based lookups keep the mapping correct even if SELECT * returns the columns in
          // another order.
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
          // Starts as null and stays null when the channel has no rows, because moveToFirst then
          // returns false.
          Buzz3Message _result = null;
          // LIMIT 1 leaves at most one row. moveToFirst both checks that it exists and positions
          // the cursor on it.
          if (_cursor.moveToFirst()) {
              // A compact ternary form of the same null-aware read the other methods spell out
              // with if/else.
              String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
              String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
              String _tmpChannelId = _cursor.isNull(_cursorIndexOfChannelId) ? null : _cursor.getString(_cursorIndexOfChannelId);
              String _tmpRootChannelTitle = _cursor.isNull(_cursorIndexOfRootChannelTitle) ? null : _cursor.getString(_cursorIndexOfRootChannelTitle);
              String _tmpRootChannelType = _cursor.isNull(_cursorIndexOfRootChannelType) ? null : _cursor.getString(_cursorIndexOfRootChannelType);
              String _tmpRootChannelId = _cursor.isNull(_cursorIndexOfRootChannelId) ? null : _cursor.getString(_cursorIndexOfRootChannelId);
              // Boxed explicitly. A NULL messageIndex, possible when no indexed row exists, comes
              // back as null.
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
              // The INTEGER flag is read into a nullable Integer first.
              Integer _tmp = _cursor.isNull(_cursorIndexOfSeenOnDevice) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSeenOnDevice));
              // Then it is mapped: null stays null, 0 gives FALSE, and any other stored number
              // gives TRUE.
              Boolean _tmpSeenOnDevice = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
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
              Integer _tmpGifCollapsed = _cursor.isNull(_cursorIndexOfGifCollapsed) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfGifCollapsed));
              Long _tmpLastUpdated = _cursor.isNull(_cursorIndexOfLastUpdated) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastUpdated));
              String _tmpRichType = _cursor.isNull(_cursorIndexOfRichType) ? null : _cursor.getString(_cursorIndexOfRichType);
              String _tmpActionsJson = _cursor.isNull(_cursorIndexOfActionsJson) ? null : _cursor.getString(_cursorIndexOfActionsJson);
              Integer _tmpActionType = _cursor.isNull(_cursorIndexOfActionType) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfActionType));
              Integer _tmp_5 = _cursor.isNull(_cursorIndexOfActionCompleted) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfActionCompleted));
              Boolean _tmpActionCompleted = _tmp_5 == null ? null : Boolean.valueOf(_tmp_5.intValue() != 0);
              Integer _tmp_6 = _cursor.isNull(_cursorIndexOfCurrentFollowUp) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfCurrentFollowUp));
              Boolean _tmpCurrentFollowUp = _tmp_6 == null ? null : Boolean.valueOf(_tmp_6.intValue() != 0);
              Long _tmpCurrentFollowUpCreatedTime = _cursor.isNull(_cursorIndexOfCurrentFollowUpCreatedTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCurrentFollowUpCreatedTime));
              // Only one entity is built, because the query returns at most one row.
              _result = new Buzz3Message(_tmpId, _tmpType, _tmpChannelId, _tmpRootChannelTitle, _tmpRootChannelType, _tmpRootChannelId, _tmpMessageIndex, _tmpFlatIndex, _tmpCreated, _tmpModified, _tmpCreatedByType, _tmpCreatedById, _tmpMessageType, _tmpMessageText, _tmpTagsJson, _tmpAttachmentsJson, _tmpSeenOnDevice, _tmpSendPending, _tmpHuddleId, _tmpReplyCount, _tmpTitle, _tmpHuddleCreatedByType, _tmpHuddleCreatedById, _tmpHuddleObjectId, _tmpHuddleObjectType, _tmpReactionsJson, _tmpFavorited, _tmpCreatedLocally, _tmpInheritPermissions, _tmpQuotedId, _tmpPermissionCount, _tmpHuddleMentionCount, _tmpViaType, _tmpViaId, _tmpDeletePending, _tmpGifCollapsed, _tmpLastUpdated, _tmpRichType, _tmpActionsJson, _tmpActionType, _tmpActionCompleted, _tmpCurrentFollowUp, _tmpCurrentFollowUpCreatedTime);
          }
          // Returning inside try still runs the finally block before the caller gets the value.
          return _result;
      } finally {
          // Closes the cursor whether mapping succeeded or threw.
          _cursor.close();
          // The statement goes back to the pool right away, because this is a one-shot read.
          _statement.release();
      }
  }

  // Observes the most recent message of a channel and maps its row onto a Buzz3Message.
  @Override
  public LiveData<Buzz3Message> getLastMessageLive(String channelId) {
    // Same selection as getLastMessage: the highest messageIndex, then the latest created, within
    // one channel.
    final String _sql = "SELECT * FROM message where channelId = ? ORDER BY messageIndex DESC, created DESC LIMIT 1";
    // Bound once below. Every later run of the LiveData reads the same channel.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null channelId makes every run emit null.
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    // The callable yields a single Buzz3Message. When the channel empties, the next run returns
    // null and the LiveData emits null.
    return __db.getInvalidationTracker().createLiveData(new String[]{"message"}, false, new Callable<Buzz3Message>() {
      @Override
      @Nullable
      public Buzz3Message call() throws Exception {
        // Re-executes the bound statement each time the `message` table changes.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved per run before the single-row read.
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
          // Assigned on both branches below, which lets it be final.
          final Buzz3Message _result;
          // false when no row matches; the else branch then sets null.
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
            // The flag's raw INTEGER is read first, keeping NULL distinct from 0.
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfSeenOnDevice)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfSeenOnDevice);
            }
            // Mapped to Boolean: null → null, 0 → FALSE, non-zero → TRUE.
            final Boolean _tmpSeenOnDevice;
            if(_tmp == null) {
              _tmpSeenOnDevice = null;
            } else {
              _tmpSeenOnDevice = _tmp != 0;
            }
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
            // favorited follows the same two-step decode.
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
            // deletePending follows the same two-step decode.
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
            // The same 43-argument order as every other mapper in this class.
            _result = new Buzz3Message(_tmpId,_tmpType,_tmpChannelId,_tmpRootChannelTitle,_tmpRootChannelType,_tmpRootChannelId,_tmpMessageIndex,_tmpFlatIndex,_tmpCreated,_tmpModified,_tmpCreatedByType,_tmpCreatedById,_tmpMessageType,_tmpMessageText,_tmpTagsJson,_tmpAttachmentsJson,_tmpSeenOnDevice,_tmpSendPending,_tmpHuddleId,_tmpReplyCount,_tmpTitle,_tmpHuddleCreatedByType,_tmpHuddleCreatedById,_tmpHuddleObjectId,_tmpHuddleObjectType,_tmpReactionsJson,_tmpFavorited,_tmpCreatedLocally,_tmpInheritPermissions,_tmpQuotedId,_tmpPermissionCount,_tmpHuddleMentionCount,_tmpViaType,_tmpViaId,_tmpDeletePending,_tmpGifCollapsed,_tmpLastUpdated,_tmpRichType,_tmpActionsJson,_tmpActionType,_tmpActionCompleted,_tmpCurrentFollowUp,_tmpCurrentFollowUpCreatedTime);
          } else {
            // A channel with no rows leads to a null emission rather than an exception.
            _result = null;
          }
          // Delivered to the LiveData, which passes it on to its active observers.
          return _result;
        } finally {
          // The cursor is closed every run; the statement is kept.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is released when the callable is finalized, not after each run.
        _statement.release();
      }
    });
  }

  /**
   * Loads the latest user message of a channel and maps its row to an entity,
   * or returns null when the channel has none.
   */
  @Override
  public Buzz3Message getLastUserMessage(final String targetChannelId) {
    // Only rows whose messageType equals the literal 'USER' count; rows with NULL messageType
    // never match. Ordering matches getLastMessage: the highest messageIndex first, then the
    // latest created.
    final String _sql = "SELECT * FROM message where channelId = ? and messageType = 'USER' ORDER BY messageIndex DESC, created DESC LIMIT 1";
    // One argument slot, for the channel id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL for a null targetChannelId makes the result null.
    if (targetChannelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, targetChannelId);
    }
    // Blocking-read guard, checked just before the query runs.
    __db.assertNotSuspendingTransaction();
    // Runs synchronously. The caller's thread waits for the result.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Resolved by name so that the positional constructor call gets the right values.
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
      // Assigned in exactly one of the two branches below.
      final Buzz3Message _result;
      // Moves to the single row left by LIMIT 1, if any.
      if (_cursor.moveToFirst()) {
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
        // Always 'USER' in this result, because the WHERE clause selected only those rows.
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
        // The flag is declared first, then filled from a nullable Integer read just below.
        final Boolean _tmpSeenOnDevice;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfSeenOnDevice)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfSeenOnDevice);
        }
        // null stays null, 0 gives FALSE, and any other value gives TRUE.
        if (_tmp == null) {
          _tmpSeenOnDevice = null;
        } else {
          _tmpSeenOnDevice = _tmp != 0;
        }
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
        // favorited is decoded the same way; the 'USER' filter says nothing about it.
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
        // deletePending decodes independently of the message type.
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
        // currentFollowUp may be TRUE, FALSE or null here.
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
        // The argument order must follow the constructor, which mirrors the column list of the
        // INSERT.
        _result = new Buzz3Message(_tmpId,_tmpType,_tmpChannelId,_tmpRootChannelTitle,_tmpRootChannelType,_tmpRootChannelId,_tmpMessageIndex,_tmpFlatIndex,_tmpCreated,_tmpModified,_tmpCreatedByType,_tmpCreatedById,_tmpMessageType,_tmpMessageText,_tmpTagsJson,_tmpAttachmentsJson,_tmpSeenOnDevice,_tmpSendPending,_tmpHuddleId,_tmpReplyCount,_tmpTitle,_tmpHuddleCreatedByType,_tmpHuddleCreatedById,_tmpHuddleObjectId,_tmpHuddleObjectType,_tmpReactionsJson,_tmpFavorited,_tmpCreatedLocally,_tmpInheritPermissions,_tmpQuotedId,_tmpPermissionCount,_tmpHuddleMentionCount,_tmpViaType,_tmpViaId,_tmpDeletePending,_tmpGifCollapsed,_tmpLastUpdated,_tmpRichType,_tmpActionsJson,_tmpActionType,_tmpActionCompleted,_tmpCurrentFollowUp,_tmpCurrentFollowUpCreatedTime);
      } else {
        // No 'USER' row exists for this channel.
        _result = null;
      }
      // Returned after the finally block has run.
      return _result;
    } finally {
      // Closed whether the read succeeded or threw.
      _cursor.close();
      // The query is released immediately, since nothing reuses it after this call.
      _statement.release();
    }
  }

  @Override
  public LiveData<Buzz3Message> getLastUserMessageLive(String channelId) {
    // The same SQL as getLastUserMessage, but observed, so a new 'USER' row with a higher index
    // replaces the emitted value.
    final String _sql = "SELECT * FROM message where channelId = ? and messageType = 'USER' ORDER BY messageIndex DESC, created DESC LIMIT 1";
    // Bound once for the life of the LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null channelId binds NULL, so every emission is null.
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    // Re-queried after any committed write to `message`, including writes that do not touch this
    // channel.
    return __db.getInvalidationTracker().createLiveData(new String[]{"message"}, false, new Callable<Buzz3Message>() {
      @Override
      @Nullable
      public Buzz3Message call() throws Exception {
        // Runs the shared bound statement again for each refresh.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // At most one row, because of LIMIT 1.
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
            // Always 'USER' in rows returned by this query.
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
            // Reads the raw INTEGER before mapping it to a Boolean.
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfSeenOnDevice)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfSeenOnDevice);
            }
            // null → null, 0 → FALSE, other → TRUE.
            final Boolean _tmpSeenOnDevice;
            if (_tmp == null) {
              _tmpSeenOnDevice = null;
            } else {
              _tmpSeenOnDevice = _tmp != 0;
            }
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
            // Same constructor order as every mapper in this class.
            _result = new Buzz3Message(_tmpId,_tmpType,_tmpChannelId,_tmpRootChannelTitle,_tmpRootChannelType,_tmpRootChannelId,_tmpMessageIndex,_tmpFlatIndex,_tmpCreated,_tmpModified,_tmpCreatedByType,_tmpCreatedById,_tmpMessageType,_tmpMessageText,_tmpTagsJson,_tmpAttachmentsJson,_tmpSeenOnDevice,_tmpSendPending,_tmpHuddleId,_tmpReplyCount,_tmpTitle,_tmpHuddleCreatedByType,_tmpHuddleCreatedById,_tmpHuddleObjectId,_tmpHuddleObjectType,_tmpReactionsJson,_tmpFavorited,_tmpCreatedLocally,_tmpInheritPermissions,_tmpQuotedId,_tmpPermissionCount,_tmpHuddleMentionCount,_tmpViaType,_tmpViaId,_tmpDeletePending,_tmpGifCollapsed,_tmpLastUpdated,_tmpRichType,_tmpActionsJson,_tmpActionType,_tmpActionCompleted,_tmpCurrentFollowUp,_tmpCurrentFollowUpCreatedTime);
          } else {
            // No matching row: the LiveData emits null.
            _result = null;
          }
          // Passed back to Room for delivery to the LiveData.
          return _result;
        } finally {
          // The cursor is closed after each run.
          _cursor.close();
        }
      }

      @Override
      public final void finalize() {
        // Releases the pooled query once the callable is collected.
        _statement.release();
      }
    });
  }

  // Looks up a single message by its id and reads the columns of the matching row into a
  // Buzz3Message; returns null when no row matches.
  @Override
  public Buzz3Message getMessage(final String messageId) {
    // No LIMIT clause. If several rows shared an id, only the first one the cursor yields would be
    // mapped, because only moveToFirst is used.
    final String _sql = "SELECT * FROM message where id = ?";
    // One argument slot, for the id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null messageId binds NULL and returns null, since = never matches NULL.
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    // Blocking-read guard.
    __db.assertNotSuspendingTransaction();
    // Runs synchronously and returns a cursor over every matching row.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is missing.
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
      // Reads only the first row, if there is one.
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
        // This method keeps the raw Integer in _tmpSeenOnDevice and puts the Boolean in the _1
        // variable, a naming that differs from the other mappers.
        final Integer _tmpSeenOnDevice;
        if (_cursor.isNull(_cursorIndexOfSeenOnDevice)) {
          _tmpSeenOnDevice = null;
        } else {
          _tmpSeenOnDevice = _cursor.getInt(_cursorIndexOfSeenOnDevice);
        }
        // The _1 Boolean is the one passed to the constructor: null, FALSE for 0, TRUE for any
        // other value.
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
        // Again the raw Integer lives under the plain name.
        final Integer _tmpFavorited;
        if (_cursor.isNull(_cursorIndexOfFavorited)) {
          _tmpFavorited = null;
        } else {
          _tmpFavorited = _cursor.getInt(_cursorIndexOfFavorited);
        }
        // The mapped Boolean that is actually used.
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
        // Every _1 variable is the mapped Boolean, and each one must be placed in its flag's slot
        // in the constructor call below.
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
        // The _1 Booleans go into the flag slots; passing a raw Integer there would not compile.
        _result = new Buzz3Message(_tmpId,_tmpType,_tmpChannelId,_tmpRootChannelTitle,_tmpRootChannelType,_tmpRootChannelId,_tmpMessageIndex,_tmpFlatIndex,_tmpCreated,_tmpModified,_tmpCreatedByType,_tmpCreatedById,_tmpMessageType,_tmpMessageText,_tmpTagsJson,_tmpAttachmentsJson,_tmpSeenOnDevice_1,_tmpSendPending,_tmpHuddleId,_tmpReplyCount,_tmpTitle,_tmpHuddleCreatedByType,_tmpHuddleCreatedById,_tmpHuddleObjectId,_tmpHuddleObjectType,_tmpReactionsJson,_tmpFavorited_1,_tmpCreatedLocally_1,_tmpInheritPermissions_1,_tmpQuotedId,_tmpPermissionCount,_tmpHuddleMentionCount,_tmpViaType,_tmpViaId,_tmpDeletePending_1,_tmpGifCollapsed,_tmpLastUpdated,_tmpRichType,_tmpActionsJson,_tmpActionType,_tmpActionCompleted_1,_tmpCurrentFollowUp_1,_tmpCurrentFollowUpCreatedTime);
      } else {
        // No row with that id.
        _result = null;
      }
      // The value is returned after the finally block closes and releases.
      return _result;
    } finally {
      // Closes the cursor on every path.
      _cursor.close();
      // Gives the query back to the pool at once.
      _statement.release();
    }
  }

  @Override
  public final Buzz3Message getMessageAtIndex(int messageIndex, String channelId) {
      // Two placeholders, channel then index, in that order in the SQL. The Java parameters come
      // the other way round (messageIndex first), so the bind indices, not the parameter order,
      // decide where each value goes.
      final String _sql = "SELECT * FROM message where channelId = ? and messageIndex = ? limit 1";
      // Two slots, matching the two placeholders.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      // Slot 1 is the channel. null binds NULL and makes the result null.
      if (channelId == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, channelId);
      }
      _argIndex = 2;
      // messageIndex is a primitive int, so it is never NULL and is widened to long. A row with a
      // NULL messageIndex can therefore never be found this way.
      _statement.bindLong(_argIndex, messageIndex);
      // Blocking-read guard, run after both slots are bound.
      __db.assertNotSuspendingTransaction();
      // Executes the lookup synchronously.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
          // Name-based lookups, as in every mapper.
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
          // limit 1 with no ORDER BY: if two rows share this channel and index, SQLite decides
          // which one is returned.
          if (_cursor.moveToFirst()) {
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
              // For a match, this equals the requested messageIndex.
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
              // The flag is read into a temporary Integer before it is converted.
              final Boolean _tmpSeenOnDevice;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfSeenOnDevice)) {
                  _tmp = null;
              } else {
                  _tmp = _cursor.getInt(_cursorIndexOfSeenOnDevice);
              }
              // null → null, 0 → FALSE, non-zero → TRUE.
              if (_tmp == null) {
                  _tmpSeenOnDevice = null;
              } else {
                  _tmpSeenOnDevice = _tmp != 0;
              }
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
              // Positional construction, in the same order as everywhere else.
              _result = new Buzz3Message(_tmpId,_tmpType,_tmpChannelId,_tmpRootChannelTitle,_tmpRootChannelType,_tmpRootChannelId,_tmpMessageIndex,_tmpFlatIndex,_tmpCreated,_tmpModified,_tmpCreatedByType,_tmpCreatedById,_tmpMessageType,_tmpMessageText,_tmpTagsJson,_tmpAttachmentsJson,_tmpSeenOnDevice,_tmpSendPending,_tmpHuddleId,_tmpReplyCount,_tmpTitle,_tmpHuddleCreatedByType,_tmpHuddleCreatedById,_tmpHuddleObjectId,_tmpHuddleObjectType,_tmpReactionsJson,_tmpFavorited,_tmpCreatedLocally,_tmpInheritPermissions,_tmpQuotedId,_tmpPermissionCount,_tmpHuddleMentionCount,_tmpViaType,_tmpViaId,_tmpDeletePending,_tmpGifCollapsed,_tmpLastUpdated,_tmpRichType,_tmpActionsJson,_tmpActionType,_tmpActionCompleted,_tmpCurrentFollowUp,_tmpCurrentFollowUpCreatedTime);
          } else {
              // No row at that index in that channel.
              _result = null;
          }
          // Returned after the finally block closes and releases.
          return _result;
      } finally {
          // The cursor is closed on both the success and the failure path.
          _cursor.close();
          // The query goes back to the pool at once.
          _statement.release();
      }
  }

  @Override
  public LiveData<List<Buzz3Message>> getMessagesLive(final String channelId) {
    // Sorts each row by its first non-null value among lastUpdated, created and messageIndex. For
    // example, A (lastUpdated null, created 100) has key 100 and B (lastUpdated 50) has key 50, so
    // B comes first. A row with all three null has key NULL and sorts first, ahead of every
    // number.
    final String _sql = "SELECT * FROM message where channelId = ? ORDER BY COALESCE(lastUpdated,created,messageIndex)";
    // One argument slot. The binding made here lasts for the life of the LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null channelId yields an empty list on every emission.
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    // Refreshes after any committed change to `message`. The whole channel list is re-read and
    // re-mapped each time.
    return __db.getInvalidationTracker().createLiveData(new String[]{"message"}, false, new Callable<List<Buzz3Message>>() {
      @Override
      @Nullable
      public List<Buzz3Message> call() throws Exception {
        // Reaches the database through the static accessor; it is the same instance as __db.
        final Cursor _cursor = DBUtil.query(Buzz3MessageDao_Impl.getDatabase(Buzz3MessageDao_Impl.this), _statement, false, null);
        try {
          // The indexes are resolved again on every refresh.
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
          // Capacity set from the row count. An empty channel gives an empty list.
          final List<Buzz3Message> _result = new ArrayList<Buzz3Message>(_cursor.getCount());
          // Appends rows in COALESCE order.
          while (_cursor.moveToNext()) {
            final Buzz3Message _item;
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
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfSeenOnDevice)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfSeenOnDevice);
            }
            // The ternary maps null → null, 0 → false, other → true.
            _tmpSeenOnDevice = _tmp == null ? null : _tmp != 0;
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
            // favorited decodes the same way; it plays no part in this query's filter or order.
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
            final Integer _tmpGifCollapsed;
            if (_cursor.isNull(_cursorIndexOfGifCollapsed)) {
              _tmpGifCollapsed = null;
            } else {
              _tmpGifCollapsed = _cursor.getInt(_cursorIndexOfGifCollapsed);
            }
            // lastUpdated is the first sort key. When it is present it outranks created for this
            // row's position.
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
            // Builds each entity with the shared 43-argument order.
            _item = new Buzz3Message(_tmpId,_tmpType,_tmpChannelId,_tmpRootChannelTitle,_tmpRootChannelType,_tmpRootChannelId,_tmpMessageIndex,_tmpFlatIndex,_tmpCreated,_tmpModified,_tmpCreatedByType,_tmpCreatedById,_tmpMessageType,_tmpMessageText,_tmpTagsJson,_tmpAttachmentsJson,_tmpSeenOnDevice,_tmpSendPending,_tmpHuddleId,_tmpReplyCount,_tmpTitle,_tmpHuddleCreatedByType,_tmpHuddleCreatedById,_tmpHuddleObjectId,_tmpHuddleObjectType,_tmpReactionsJson,_tmpFavorited,_tmpCreatedLocally,_tmpInheritPermissions,_tmpQuotedId,_tmpPermissionCount,_tmpHuddleMentionCount,_tmpViaType,_tmpViaId,_tmpDeletePending,_tmpGifCollapsed,_tmpLastUpdated,_tmpRichType,_tmpActionsJson,_tmpActionType,_tmpActionCompleted,_tmpCurrentFollowUp,_tmpCurrentFollowUpCreatedTime);
            _result.add(_item);
          }
          // Delivered to observers through the LiveData.
          return _result;
        } finally {
          // The cursor is closed on each refresh.
          _cursor.close();
        }
      }

      @Override
      public final void finalize() {
        // Released once, when the callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Buzz3Message>> getMessagesUserLive(String channelId) {
    // Like getMessagesLive, but keeps only rows whose messageType equals 'USER'. It uses the same
    // COALESCE ordering, so a NULL type is excluded and a row with all three keys null sorts
    // first.
    final String _sql = "SELECT * FROM message where channelId = ? and messageType = 'USER' ORDER BY COALESCE(lastUpdated,created,messageIndex)";
    // One slot, bound once for the life of this LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // NULL binding: the list stays empty.
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    // Re-runs after each committed change to `message`.
    return __db.getInvalidationTracker().createLiveData(new String[]{"message"}, false, new Callable<List<Buzz3Message>>() {
      @Override
      @Nullable
      public List<Buzz3Message> call() throws Exception {
        // Executes the bound statement again for each refresh.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Resolved per run, by column name.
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
          // Empty when the channel has no 'USER' rows.
          final List<Buzz3Message> _result = new ArrayList<Buzz3Message>(_cursor.getCount());
          // One entity per row, in COALESCE order.
          while(_cursor.moveToNext()) {
            final Buzz3Message _item;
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
            // Always 'USER', because of the WHERE clause.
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
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfSeenOnDevice)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfSeenOnDevice);
            }
            // null → null, 0 → false, non-zero → true.
            _tmpSeenOnDevice = _tmp == null ? null : _tmp != 0;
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
            // Same constructor order as the other mappers.
            _item = new Buzz3Message(_tmpId,_tmpType,_tmpChannelId,_tmpRootChannelTitle,_tmpRootChannelType,_tmpRootChannelId,_tmpMessageIndex,_tmpFlatIndex,_tmpCreated,_tmpModified,_tmpCreatedByType,_tmpCreatedById,_tmpMessageType,_tmpMessageText,_tmpTagsJson,_tmpAttachmentsJson,_tmpSeenOnDevice,_tmpSendPending,_tmpHuddleId,_tmpReplyCount,_tmpTitle,_tmpHuddleCreatedByType,_tmpHuddleCreatedById,_tmpHuddleObjectId,_tmpHuddleObjectType,_tmpReactionsJson,_tmpFavorited,_tmpCreatedLocally,_tmpInheritPermissions,_tmpQuotedId,_tmpPermissionCount,_tmpHuddleMentionCount,_tmpViaType,_tmpViaId,_tmpDeletePending,_tmpGifCollapsed,_tmpLastUpdated,_tmpRichType,_tmpActionsJson,_tmpActionType,_tmpActionCompleted,_tmpCurrentFollowUp,_tmpCurrentFollowUpCreatedTime);
            _result.add(_item);
          }
          // Passed back to Room for the LiveData.
          return _result;
        } finally {
          // The cursor is closed each run.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the pooled query once the callable is collected.
        _statement.release();
      }
    });
  }

  // For each author in the channel, keeps only the row whose created equals that author's latest
  // created time (the correlated subquery). GROUP BY then collapses each author to one row, the
  // authors are sorted by that time, newest first, and the list is cut at limit.
  @Override
  public final List<Buzz3Message> getMostRecentPosters(String channelId, int limit) {
      // The three ? placeholders are bound by position below. Adding, removing or reordering a
      // placeholder means changing both the acquire count and the bind indices.
      final String _sql = "SELECT * FROM message m where m.channelId = ? AND m.created = (SELECT MAX(p.created) FROM message p where p.channelId = ? AND p.createdById = m.createdById) GROUP BY m.createdById ORDER BY m.created DESC LIMIT ?";
      // Example: a has rows created 10 and 30, b has 20, c has 5. Only (a,30), (b,20) and (c,5)
      // pass, and with limit 2 the result is a then b. A NULL createdById never equals itself, so
      // the subquery gives NULL and the row drops out. If an author has two rows at the same
      // latest time, GROUP BY keeps one, chosen by SQLite.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
      int _argIndex = 1;
      // Slot 1 is the outer m.channelId. null binds NULL and matches nothing.
      if (channelId == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, channelId);
      }
      _argIndex = 2;
      // Slot 2 gets the same channelId for the subquery's p.channelId, so the maximum is taken
      // within the same channel.
      if (channelId == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, channelId);
      }
      _argIndex = 3;
      // Slot 3 is the LIMIT, widened from int to long.
      _statement.bindLong(_argIndex, limit);
      // Blocking-read guard, checked after all three slots are bound.
      __db.assertNotSuspendingTransaction();
      // Runs synchronously. The correlated subquery is evaluated for each candidate row.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
          // Name lookups still work, because the query selects m.* under the original column
          // names.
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
          // Capacity set from the row count, which is at most limit.
          final List<Buzz3Message> _result = new ArrayList<Buzz3Message>(_cursor.getCount());
          // One entity per author, newest first.
          while (_cursor.moveToNext()) {
              final Buzz3Message _item;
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
              // Within this result, created is each author's latest time in the channel.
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
              // Never null here, and unique across the list, because of the subquery and the GROUP
              // BY.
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
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfSeenOnDevice)) {
                  _tmp = null;
              } else {
                  _tmp = _cursor.getInt(_cursorIndexOfSeenOnDevice);
              }
              // Same Boolean mapping: null, FALSE for 0, TRUE otherwise.
              final Boolean _tmpSeenOnDevice;
              if (_tmp == null) {
                  _tmpSeenOnDevice = null;
              } else {
                  _tmpSeenOnDevice = _tmp != 0;
              }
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
              // Each entity is that author's latest message, built in the shared argument order.
              _item = new Buzz3Message(_tmpId,_tmpType,_tmpChannelId,_tmpRootChannelTitle,_tmpRootChannelType,_tmpRootChannelId,_tmpMessageIndex,_tmpFlatIndex,_tmpCreated,_tmpModified,_tmpCreatedByType,_tmpCreatedById,_tmpMessageType,_tmpMessageText,_tmpTagsJson,_tmpAttachmentsJson,_tmpSeenOnDevice,_tmpSendPending,_tmpHuddleId,_tmpReplyCount,_tmpTitle,_tmpHuddleCreatedByType,_tmpHuddleCreatedById,_tmpHuddleObjectId,_tmpHuddleObjectType,_tmpReactionsJson,_tmpFavorited,_tmpCreatedLocally,_tmpInheritPermissions,_tmpQuotedId,_tmpPermissionCount,_tmpHuddleMentionCount,_tmpViaType,_tmpViaId,_tmpDeletePending,_tmpGifCollapsed,_tmpLastUpdated,_tmpRichType,_tmpActionsJson,_tmpActionType,_tmpActionCompleted,_tmpCurrentFollowUp,_tmpCurrentFollowUpCreatedTime);
              _result.add(_item);
          }
          // Returned after the finally block has run.
          return _result;
      } finally {
          // Closes the cursor on every path.
          _cursor.close();
          // The pooled query is released immediately.
          _statement.release();
      }
  }

  // Returns one row of the channel, or null when the channel has none.
  @Override
  public final Buzz3Message getPendingMessage(final String channelId) {
    // Filters on channelId alone, with no test of sendPending or any other flag and no ORDER BY.
    // The row returned is whichever one the scan reaches first among the channel's rows.
    final String _sql = "SELECT * FROM message where channelId = ? limit 1";
    // One argument slot, for the channel.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null channelId binds NULL and gives null.
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    // Blocking-read guard.
    __db.assertNotSuspendingTransaction();
    // Runs synchronously.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Name-based column lookups, as elsewhere.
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
      // A single row at most, because of limit 1.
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
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfSeenOnDevice)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfSeenOnDevice);
        }
        // null → null, 0 → FALSE, non-zero → TRUE.
        if (_tmp == null) {
          _tmpSeenOnDevice = null;
        } else {
          _tmpSeenOnDevice = _tmp != 0;
        }
        // sendPending is read as a plain Integer. Whatever it holds, the row was selected without
        // looking at it.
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
        // The same 43-argument order.
        _result = new Buzz3Message(_tmpId,_tmpType,_tmpChannelId,_tmpRootChannelTitle,_tmpRootChannelType,_tmpRootChannelId,_tmpMessageIndex,_tmpFlatIndex,_tmpCreated,_tmpModified,_tmpCreatedByType,_tmpCreatedById,_tmpMessageType,_tmpMessageText,_tmpTagsJson,_tmpAttachmentsJson,_tmpSeenOnDevice,_tmpSendPending,_tmpHuddleId,_tmpReplyCount,_tmpTitle,_tmpHuddleCreatedByType,_tmpHuddleCreatedById,_tmpHuddleObjectId,_tmpHuddleObjectType,_tmpReactionsJson,_tmpFavorited,_tmpCreatedLocally,_tmpInheritPermissions,_tmpQuotedId,_tmpPermissionCount,_tmpHuddleMentionCount,_tmpViaType,_tmpViaId,_tmpDeletePending,_tmpGifCollapsed,_tmpLastUpdated,_tmpRichType,_tmpActionsJson,_tmpActionType,_tmpActionCompleted,_tmpCurrentFollowUp,_tmpCurrentFollowUpCreatedTime);
      } else {
        // The channel has no rows at all.
        _result = null;
      }
      // Returned after the cleanup in the finally block.
      return _result;
    } finally {
      // Closes the cursor.
      _cursor.close();
      // Gives the query back to the pool.
      _statement.release();
    }
  }

  // Writes all given messages as one unit: either every row is stored or, if any insert throws,
  // none are.
  @Override
  public final void insertAll(final Buzz3Message... messages) {
    // Blocking-write guard, run before the transaction opens.
    __db.assertNotSuspendingTransaction();
    // One transaction for the whole batch, so observers see a single change and the tracker
    // refreshes LiveData only once.
    __db.beginTransaction();
    try {
      // The adapter binds and executes the INSERT OR REPLACE once per array element, in order. An
      // empty array executes nothing, but the empty transaction still opens and commits.
      __insertionAdapterOfBuzz3Message.insert(messages);
      // Reached only if every row was written.
      __db.setTransactionSuccessful();
    } finally {
      // Commits the batch, or rolls it all back when success was not marked.
      __db.endTransaction();
    }
  }

  @Override
  public final void unflagAllMessages() {
    // Blocking-write guard.
    __db.assertNotSuspendingTransaction();
    // Acquires the cached UPDATE. It has no placeholders, so nothing is bound.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUnflagAllMessages.acquire();
    // The outer try makes the release below certain.
    try {
      // The transaction gives Room a commit point at which it refreshes the flagged LiveData,
      // which then empties.
      __db.beginTransaction();
      try {
        // Sets currentFollowUp to 0 in every row of the table. The count of changed rows is
        // discarded.
        _stmt.executeUpdateDelete();
        // Marked successful only after the update returns.
        __db.setTransactionSuccessful();
      } finally {
        // Commits, or rolls back if the update threw.
        __db.endTransaction();
      }
    } finally {
      // Returns the statement to its holder for the next call.
      __preparedStmtOfUnflagAllMessages.release(_stmt);
    }
  }

}
