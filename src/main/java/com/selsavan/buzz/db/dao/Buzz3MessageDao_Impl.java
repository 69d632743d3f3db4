package com.selsavan.buzz.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selsavan.buzz.db.entity.Buzz3Message;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the message table. Each delete or update statement is one shared, reusable
 * statement that callers take with acquire and must hand back with release.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Buzz3MessageDao_Impl implements Buzz3MessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Buzz3Message> __insertionAdapterOfBuzz3Message;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLocalMessages;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessage;

  private final SharedSQLiteStatement __preparedStmtOfDeletePendingMessage;

  private final SharedSQLiteStatement __preparedStmtOfUnflagAllMessages;

  // The SQL text is given by createQuery and is only compiled when the statement is first
  // acquired.
  public Buzz3MessageDao_Impl(@NonNull final RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfBuzz3Message = new EntityInsertionAdapter<Buzz3Message>(db) {
      @Override
      @NonNull
      public final String createQuery() {
        // On a primary-key or unique conflict, REPLACE deletes the old row and inserts this one,
        // so every column is overwritten, even with NULL. The column order here sets the bind
        // indexes in bind(): the 17th name, seenOnDevice, is index 17. Adding or moving a column
        // means changing both lists and keeping the count of ? marks, now 43, equal to the column
        // count.
        return "INSERT OR REPLACE INTO `message` (`id`,`type`,`channelId`,`rootChannelTitle`,`rootChannelType`,`rootChannelId`,`messageIndex`,`flatIndex`,`created`,`modified`,`createdByType`,`createdById`,`messageType`,`messageText`,`tagsJson`,`attachmentsJson`,`seenOnDevice`,`sendPending`,`huddleId`,`replyCount`,`title`,`huddleCreatedByType`,`huddleCreatedById`,`huddleObjectId`,`huddleObjectType`,`reactionsJson`,`favorited`,`createdLocally`,`inheritPermissions`,`quotedId`,`permissionCount`,`huddleMentionCount`,`viaType`,`viaId`,`deletePending`,`gifCollapsed`,`lastUpdated`,`richType`,`actionsJson`,`actionType`,`actionCompleted`,`currentFollowUp`,`currentFollowUpCreatedTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Indexes start at 1. A null field is bound as SQL NULL rather than skipped, so every
      // placeholder always gets a value.
      @Override
      public final void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final Buzz3Message value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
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
        if (value.messageIndex == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.messageIndex);
        }
        if (value.flatIndex == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.flatIndex);
        }
        if (value.created == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.created);
        }
        if (value.modified == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.modified);
        }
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
        if (value.messageType == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.messageType);
        }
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
        // A Boolean is stored as INTEGER: true becomes 1, false becomes 0, and null stays NULL.
        // The column therefore has three states, and queries testing "= 0" will not match NULL
        // rows.
        final Integer _tmp;
        if (value.seenOnDevice == null) {
          _tmp = null;
        } else {
          _tmp = value.seenOnDevice ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp);
        }
        // sendPending is bound as a plain number with no 1/0 mapping, so any integer value is
        // stored as given.
        if (value.sendPending == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.sendPending);
        }
        if (value.huddleId == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.huddleId);
        }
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
        if (value.quotedId == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.quotedId);
        }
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
        // gifCollapsed is likewise stored as a number, not through the Boolean mapping.
        if (value.gifCollapsed == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.gifCollapsed);
        }
        if (value.lastUpdated == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, value.lastUpdated);
        }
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
        if (value.actionType == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, value.actionType);
        }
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
        if (value.currentFollowUpCreatedTime == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindLong(43, value.currentFollowUpCreatedTime);
        }
      }
    };
    this.__preparedStmtOfDeleteLocalMessages = new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only rows with createdLocally = 1 go. Rows where it is 0 or NULL stay in the channel.
        final String _query = "DELETE FROM message where channelId = ? AND createdLocally = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessage = new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM message where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePendingMessage = new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      public String createQuery() {
        // This removes every row of the channel, whatever its sendPending or deletePending value.
        final String _query = "DELETE FROM message where channelId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUnflagAllMessages = new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      public String createQuery() {
        // With no WHERE clause this touches every row, so rows whose currentFollowUp was NULL also
        // end up 0.
        final String _query = "UPDATE message  SET currentFollowUp = 0";
        return _query;
      }
    };
  }

  /** Gives access to the database behind the given DAO. */
  public static RoomDatabase getDatabase(Buzz3MessageDao_Impl impl) {
    return impl.__db;
  }

  // No type converters are needed, because every field maps directly to TEXT or INTEGER.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteLocalMessages(final String channelId) {
    // This throws if the caller is inside a coroutine-based transaction, where this blocking call
    // must not run.
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteLocalMessages.acquire();
    int _argIndex = 1;
    // A null channelId is bound as NULL. In SQL "channelId = NULL" is never true, so nothing is
    // deleted.
    if (channelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelId);
    }
    // The outer finally returns the shared statement even when the delete throws. Otherwise the
    // next acquire could not reuse it.
    try {
      this.__db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // This must come before endTransaction for the delete to commit. If executeUpdateDelete
        // throws, it is skipped and endTransaction rolls the change back.
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      this.__preparedStmtOfDeleteLocalMessages.release(_stmt);
    }
  }

  @Override
  public void deleteMessage(final String id) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteMessage.acquire();
    int _argIndex = 1;
    // A null id matches no row, so the call deletes nothing.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    try {
      this.__db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      this.__preparedStmtOfDeleteMessage.release(_stmt);
    }
  }

  @Override
  public void deletePendingMessage(final String channelId) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeletePendingMessage.acquire();
    int _argIndex = 1;
    // A null channelId matches no row here either, so nothing is deleted.
    if (channelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelId);
    }
    try {
      this.__db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      this.__preparedStmtOfDeletePendingMessage.release(_stmt);
    }
  }

}
