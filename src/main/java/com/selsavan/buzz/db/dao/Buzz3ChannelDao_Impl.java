/*
 * Reads and writes the channel table through a RoomDatabase. It offers a batch upsert, three
 * UPDATEs that each reset a flag or a set of counters on every row, and queries that return lists,
 * a single channel or an unread sum, either as a blocking call or as LiveData. Writes run inside a
 * transaction with a prepared statement kept in a field. Reads bind their arguments in placeholder
 * order, then map each row by column name, keeping SQL NULL as Java null and turning stored 0/1
 * values into Booleans. LiveData queries re-run whenever the channel table is invalidated while
 * observed, so the inserts and UPDATEs here refresh them.
 */
package com.selsavan.buzz.db.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.selsavan.buzz.db.entity.Buzz3Channel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Buzz3ChannelDao_Impl implements Buzz3ChannelDao {
  // The database behind every query, transaction and LiveData in this class. It is fixed when the
  // object is constructed.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insertAll call, which binds each channel
  // into the same INSERT statement in turn.
  private final EntityInsertionAdapter<Buzz3Channel> __insertionAdapterOfBuzz3Channel;

  // Holds the counter-reset UPDATE used by markChannelsUnread. acquire hands out the compiled
  // statement and release returns it, so repeated calls do not compile the SQL again.
  private final SharedSQLiteStatement __preparedStmtOfMarkChannelsUnread;

  // Holds the favorite-position reset that deleteFavoriteChannels runs.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFavoriteChannels;

  // Holds the pin reset that deletePinnedChannels runs.
  private final SharedSQLiteStatement __preparedStmtOfDeletePinnedChannels;

  public Buzz3ChannelDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The insertion adapter pairs the SQL text with a bind method. Both must list the 37 columns
    // in the same order, because placeholders are matched by position.
    this.__insertionAdapterOfBuzz3Channel = new EntityInsertionAdapter<Buzz3Channel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With REPLACE, a row that collides on a unique key is removed and this one is written in
        // full, so every column takes the incoming object's value. For example, a channel inserted
        // with favoritePosition null replaces a stored 2 with NULL, and one inserted with pin
        // false drops out of the menu queries.
        return "INSERT OR REPLACE INTO `channel` (`instanceId`,`id`,`parentId`,`type`,`index`,`created`,`createdByType`,`createdById`,`title`,`description`,`lastUpdated`,`lastUpdatedExcludingHuddles`,`replyCount`,`pinnedCount`,`themType`,`themId`,`objectType`,`parentObjectType`,`parentObjectId`,`parentChannelType`,`objectId`,`huddleCount`,`inheritPermissions`,`publicPermission`,`sortOrder`,`permissionCount`,`modifiedById`,`parentChannelTitle`,`lastViewedMessageId`,`lastViewedTimestamp`,`hasUnreadMessages`,`unreadHuddlesCount`,`pin`,`importantMessagesCount`,`importantHuddleMessagesCount`,`favoritePosition`,`loaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Buzz3Channel entity) {
        // Bind positions are 1-based and follow the column list, from 1 for instanceId to 37 for
        // loaded. Each nullable field binds SQL NULL rather than a default, so null survives the
        // round trip.
        if (entity.instanceId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.instanceId);
        }
        if (entity.id == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.id);
        }
        if (entity.parentId == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.parentId);
        }
        if (entity.type == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.type);
        }
        if (entity.index == null) {
          statement.bindNull(5);
        } else {
          // The Integer index is widened to long for binding. The read side narrows it back with
          // getInt.
          statement.bindLong(5, entity.index);
        }
        if (entity.created == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.created);
        }
        if (entity.createdByType == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.createdByType);
        }
        if (entity.createdById == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.createdById);
        }
        if (entity.title == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.title);
        }
        if (entity.description == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.description);
        }
        if (entity.lastUpdated == null) {
          statement.bindNull(11);
        } else {
          // lastUpdated is stored as text, so the ORDER BY lastUpdated clauses below compare it
          // character by character, not numerically.
          statement.bindString(11, entity.lastUpdated);
        }
        if (entity.lastUpdatedExcludingHuddles == null) {
          statement.bindNull(12);
        } else {
          // Unlike lastUpdated, this time-like field is a Long and is stored as an integer.
          statement.bindLong(12, entity.lastUpdatedExcludingHuddles);
        }
        if (entity.replyCount == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.replyCount);
        }
        if (entity.pinnedCount == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.pinnedCount);
        }
        if (entity.themType == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.themType);
        }
        if (entity.themId == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.themId);
        }
        if (entity.objectType == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.objectType);
        }
        if (entity.parentObjectType == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.parentObjectType);
        }
        if (entity.parentObjectId == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.parentObjectId);
        }
        if (entity.parentChannelType == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.parentChannelType);
        }
        if (entity.objectId == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.objectId);
        }
        if (entity.huddleCount == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.huddleCount);
        }
        // A nullable Boolean has three stored values: true becomes 1, false becomes 0 and null
        // becomes NULL. On reading, any nonzero value turns back into true.
        final Integer _tmp = entity.inheritPermissions == null ? null : (entity.inheritPermissions ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, _tmp);
        }
        if (entity.publicPermission == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.publicPermission);
        }
        // sortOrder is a nullable Boolean in the entity and is stored in the same three-valued
        // way.
        final Integer _tmp_1 = entity.sortOrder == null ? null : (entity.sortOrder ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, _tmp_1);
        }
        if (entity.permissionCount == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, entity.permissionCount);
        }
        if (entity.modifiedById == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.modifiedById);
        }
        if (entity.parentChannelTitle == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.parentChannelTitle);
        }
        if (entity.lastViewedMessageId == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.lastViewedMessageId);
        }
        if (entity.lastViewedTimestamp == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, entity.lastViewedTimestamp);
        }
        // hasUnreadMessages is one of the four columns that markChannelsUnread sets to 0 on every
        // row.
        final Integer _tmp_2 = entity.hasUnreadMessages == null ? null : (entity.hasUnreadMessages ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, _tmp_2);
        }
        if (entity.unreadHuddlesCount == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, entity.unreadHuddlesCount);
        }
        // The queries below test pin = 1, so only a true pin puts a channel in the menu lists.
        // False (0) and null (NULL) both leave it out.
        final Integer _tmp_3 = entity.pin == null ? null : (entity.pin ? 1 : 0);
        if (_tmp_3 == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, _tmp_3);
        }
        if (entity.importantMessagesCount == null) {
          statement.bindNull(34);
        } else {
          statement.bindLong(34, entity.importantMessagesCount);
        }
        if (entity.importantHuddleMessagesCount == null) {
          statement.bindNull(35);
        } else {
          statement.bindLong(35, entity.importantHuddleMessagesCount);
        }
        if (entity.favoritePosition == null) {
          statement.bindNull(36);
        } else {
          // Favorite queries test favoritePosition > -1 and menu queries test favoritePosition <
          // 0. A NULL position satisfies neither, so such a channel appears in no favorite list
          // and no menu list.
          statement.bindLong(36, entity.favoritePosition);
        }
        // loaded comes from a getter that returns a primitive, so it is always bound as 0 or 1 and
        // never as NULL. The read side relies on that and reads it without a null check.
        final int _tmp_4 = entity.getLoaded() ? 1 : 0;
        statement.bindLong(37, _tmp_4);
      }
    };
    this.__preparedStmtOfMarkChannelsUnread = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There is no WHERE clause, so the unread flag and the three counters go to 0 on every
        // stored row. Afterwards getUnreadCount yields 0, or null if the table is empty.
        final String _query = "UPDATE channel SET hasUnreadMessages = 0, importantMessagesCount = 0,  unreadHuddlesCount = 0, importantHuddleMessagesCount = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFavoriteChannels = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets every row to -1, which the favorite queries reject and the menu queries accept.
        // Former favorites that are pinned, titled and not Huddles therefore move into the menu
        // lists.
        final String _query = "UPDATE channel SET favoritePosition = -1";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePinnedChannels = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Unpins every row. The menu queries then return nothing until channels are written again
        // with pin true.
        final String _query = "UPDATE channel SET pin = 0";
        return _query;
      }
    };
  }

  // All channels are written in one transaction. If an insert throws, setTransactionSuccessful is
  // skipped and endTransaction rolls the whole batch back. A call with no channels commits an
  // empty transaction.
  @Override
  public void insertAll(final Buzz3Channel... channels) {
    // Rejects a blocking call made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows are written in array order. If two channels in one call collide on a unique key, only
      // the later one stays stored.
      __insertionAdapterOfBuzz3Channel.insert(channels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The statement is acquired before the transaction and released in the outer finally, so it
  // returns to its holder even if beginTransaction or the update throws.
  @Override
  public void markChannelsUnread() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkChannelsUnread.acquire();
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows changed, which is not used here. An empty
        // table is not an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkChannelsUnread.release(_stmt);
    }
  }

  // Rows are kept and only favoritePosition changes. The method follows the same acquire,
  // transaction and release order as markChannelsUnread.
  @Override
  public void deleteFavoriteChannels() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavoriteChannels.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteFavoriteChannels.release(_stmt);
    }
  }

  // Every row is kept and only pin is cleared. The channels stay reachable through getChannel,
  // getFavoriteChannels and the thread queries, none of which test pin.
  @Override
  public void deletePinnedChannels() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePinnedChannels.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeletePinnedChannels.release(_stmt);
    }
  }

  // Returns LiveData that runs the menu query again after each change to the channel table while
  // it is observed. Nothing runs until the LiveData becomes active.
  @Override
  public LiveData<List<Buzz3Channel>> getMenuChannels() {
    // A row qualifies only if it is pinned, not a favorite, not a Huddle and has a title. A NULL
    // type makes type != 'Huddle' unknown, so rows without a type are dropped too. Rows are
    // ordered by lastUpdated text, largest first, with NULL lastUpdated last.
    final String _sql = "SELECT * FROM channel where pin = 1 AND favoritePosition < 0 AND type != 'Huddle' AND title IS NOT NULL ORDER BY lastUpdated DESC";
    // There are no arguments to bind. The callable below keeps the statement and releases it only
    // when the callable is finalized, because every rerun needs it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only the table read here. inTransaction false means each run is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"channel"}, false, new Callable<List<Buzz3Channel>>() {
      @Override
      @Nullable
      public List<Buzz3Channel> call() throws Exception {
        // Each rerun opens a new cursor over the same compiled query and builds a new list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved by name once per run, so the mapping does not depend on the
          // column order of SELECT *. A missing column throws instead of reading the wrong one.
          final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instanceId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfCreatedByType = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByType");
          final int _cursorIndexOfCreatedById = CursorUtil.getColumnIndexOrThrow(_cursor, "createdById");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfLastUpdatedExcludingHuddles = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedExcludingHuddles");
          final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
          final int _cursorIndexOfPinnedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pinnedCount");
          final int _cursorIndexOfThemType = CursorUtil.getColumnIndexOrThrow(_cursor, "themType");
          final int _cursorIndexOfThemId = CursorUtil.getColumnIndexOrThrow(_cursor, "themId");
          final int _cursorIndexOfObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "objectType");
          final int _cursorIndexOfParentObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentObjectType");
          final int _cursorIndexOfParentObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentObjectId");
          final int _cursorIndexOfParentChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentChannelType");
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
          final int _cursorIndexOfHuddleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "huddleCount");
          final int _cursorIndexOfInheritPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "inheritPermissions");
          final int _cursorIndexOfPublicPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "publicPermission");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfPermissionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionCount");
          final int _cursorIndexOfModifiedById = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedById");
          final int _cursorIndexOfParentChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "parentChannelTitle");
          final int _cursorIndexOfLastViewedMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedMessageId");
          final int _cursorIndexOfLastViewedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedTimestamp");
          final int _cursorIndexOfHasUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "hasUnreadMessages");
          final int _cursorIndexOfUnreadHuddlesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadHuddlesCount");
          final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
          final int _cursorIndexOfImportantMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "importantMessagesCount");
          final int _cursorIndexOfImportantHuddleMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "importantHuddleMessagesCount");
          final int _cursorIndexOfFavoritePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "favoritePosition");
          final int _cursorIndexOfLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "loaded");
          // Sized from the cursor's row count so the list does not grow while it is filled.
          final List<Buzz3Channel> _result = new ArrayList<Buzz3Channel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Buzz3Channel _item;
            final String _tmpInstanceId;
            // Each nullable column is tested with isNull before it is read. Without the test,
            // getInt and getLong would read a NULL cell as 0, and zero could not be told apart
            // from no value.
            if (_cursor.isNull(_cursorIndexOfInstanceId)) {
              _tmpInstanceId = null;
            } else {
              _tmpInstanceId = _cursor.getString(_cursorIndexOfInstanceId);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Integer _tmpIndex;
            if (_cursor.isNull(_cursorIndexOfIndex)) {
              _tmpIndex = null;
            } else {
              // index is read back with getInt, matching the Integer the entity holds.
              _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            }
            final Long _tmpCreated;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmpCreated = null;
            } else {
              _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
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
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpLastUpdated;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmpLastUpdated = null;
            } else {
              _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
            }
            final Long _tmpLastUpdatedExcludingHuddles;
            if (_cursor.isNull(_cursorIndexOfLastUpdatedExcludingHuddles)) {
              _tmpLastUpdatedExcludingHuddles = null;
            } else {
              _tmpLastUpdatedExcludingHuddles = _cursor.getLong(_cursorIndexOfLastUpdatedExcludingHuddles);
            }
            final Integer _tmpReplyCount;
            if (_cursor.isNull(_cursorIndexOfReplyCount)) {
              _tmpReplyCount = null;
            } else {
              _tmpReplyCount = _cursor.getInt(_cursorIndexOfReplyCount);
            }
            final Integer _tmpPinnedCount;
            if (_cursor.isNull(_cursorIndexOfPinnedCount)) {
              _tmpPinnedCount = null;
            } else {
              _tmpPinnedCount = _cursor.getInt(_cursorIndexOfPinnedCount);
            }
            final String _tmpThemType;
            if (_cursor.isNull(_cursorIndexOfThemType)) {
              _tmpThemType = null;
            } else {
              _tmpThemType = _cursor.getString(_cursorIndexOfThemType);
            }
            final String _tmpThemId;
            if (_cursor.isNull(_cursorIndexOfThemId)) {
              _tmpThemId = null;
            } else {
              _tmpThemId = _cursor.getString(_cursorIndexOfThemId);
            }
            final String _tmpObjectType;
            if (_cursor.isNull(_cursorIndexOfObjectType)) {
              _tmpObjectType = null;
            } else {
              _tmpObjectType = _cursor.getString(_cursorIndexOfObjectType);
            }
            final String _tmpParentObjectType;
            if (_cursor.isNull(_cursorIndexOfParentObjectType)) {
              _tmpParentObjectType = null;
            } else {
              _tmpParentObjectType = _cursor.getString(_cursorIndexOfParentObjectType);
            }
            final String _tmpParentObjectId;
            if (_cursor.isNull(_cursorIndexOfParentObjectId)) {
              _tmpParentObjectId = null;
            } else {
              _tmpParentObjectId = _cursor.getString(_cursorIndexOfParentObjectId);
            }
            final String _tmpParentChannelType;
            if (_cursor.isNull(_cursorIndexOfParentChannelType)) {
              _tmpParentChannelType = null;
            } else {
              _tmpParentChannelType = _cursor.getString(_cursorIndexOfParentChannelType);
            }
            final String _tmpObjectId;
            if (_cursor.isNull(_cursorIndexOfObjectId)) {
              _tmpObjectId = null;
            } else {
              _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
            }
            final Integer _tmpHuddleCount;
            if (_cursor.isNull(_cursorIndexOfHuddleCount)) {
              _tmpHuddleCount = null;
            } else {
              _tmpHuddleCount = _cursor.getInt(_cursorIndexOfHuddleCount);
            }
            final Boolean _tmpInheritPermissions;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfInheritPermissions)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfInheritPermissions);
            }
            // Any nonzero stored value reads as true: 1 or 2 give true, 0 gives false and NULL
            // gives null.
            _tmpInheritPermissions = _tmp == null ? null : _tmp != 0;
            final String _tmpPublicPermission;
            if (_cursor.isNull(_cursorIndexOfPublicPermission)) {
              _tmpPublicPermission = null;
            } else {
              _tmpPublicPermission = _cursor.getString(_cursorIndexOfPublicPermission);
            }
            final Boolean _tmpSortOrder;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSortOrder)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfSortOrder);
            }
            _tmpSortOrder = _tmp_1 == null ? null : _tmp_1 != 0;
            final Integer _tmpPermissionCount;
            if (_cursor.isNull(_cursorIndexOfPermissionCount)) {
              _tmpPermissionCount = null;
            } else {
              _tmpPermissionCount = _cursor.getInt(_cursorIndexOfPermissionCount);
            }
            final String _tmpModifiedById;
            if (_cursor.isNull(_cursorIndexOfModifiedById)) {
              _tmpModifiedById = null;
            } else {
              _tmpModifiedById = _cursor.getString(_cursorIndexOfModifiedById);
            }
            final String _tmpParentChannelTitle;
            if (_cursor.isNull(_cursorIndexOfParentChannelTitle)) {
              _tmpParentChannelTitle = null;
            } else {
              _tmpParentChannelTitle = _cursor.getString(_cursorIndexOfParentChannelTitle);
            }
            final String _tmpLastViewedMessageId;
            if (_cursor.isNull(_cursorIndexOfLastViewedMessageId)) {
              _tmpLastViewedMessageId = null;
            } else {
              _tmpLastViewedMessageId = _cursor.getString(_cursorIndexOfLastViewedMessageId);
            }
            final Long _tmpLastViewedTimestamp;
            if (_cursor.isNull(_cursorIndexOfLastViewedTimestamp)) {
              _tmpLastViewedTimestamp = null;
            } else {
              _tmpLastViewedTimestamp = _cursor.getLong(_cursorIndexOfLastViewedTimestamp);
            }
            final Boolean _tmpHasUnreadMessages;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHasUnreadMessages)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasUnreadMessages);
            }
            _tmpHasUnreadMessages = _tmp_2 == null ? null : _tmp_2 != 0;
            final Integer _tmpUnreadHuddlesCount;
            if (_cursor.isNull(_cursorIndexOfUnreadHuddlesCount)) {
              _tmpUnreadHuddlesCount = null;
            } else {
              _tmpUnreadHuddlesCount = _cursor.getInt(_cursorIndexOfUnreadHuddlesCount);
            }
            final Boolean _tmpPin;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPin)) {
              _tmp_3 = null;
            } else {
              // The WHERE clause requires pin = 1, so every row here yields _tmpPin true.
              _tmp_3 = _cursor.getInt(_cursorIndexOfPin);
            }
            _tmpPin = _tmp_3 == null ? null : _tmp_3 != 0;
            final Integer _tmpImportantMessagesCount;
            if (_cursor.isNull(_cursorIndexOfImportantMessagesCount)) {
              _tmpImportantMessagesCount = null;
            } else {
              _tmpImportantMessagesCount = _cursor.getInt(_cursorIndexOfImportantMessagesCount);
            }
            final Integer _tmpImportantHuddleMessagesCount;
            if (_cursor.isNull(_cursorIndexOfImportantHuddleMessagesCount)) {
              _tmpImportantHuddleMessagesCount = null;
            } else {
              _tmpImportantHuddleMessagesCount = _cursor.getInt(_cursorIndexOfImportantHuddleMessagesCount);
            }
            final Integer _tmpFavoritePosition;
            if (_cursor.isNull(_cursorIndexOfFavoritePosition)) {
              _tmpFavoritePosition = null;
            } else {
              // Rows here always have a negative favoritePosition, because NULL and values of 0 or
              // more are filtered out.
              _tmpFavoritePosition = _cursor.getInt(_cursorIndexOfFavoritePosition);
            }
            // The constructor takes 36 values in table order and leaves loaded out. loaded is set
            // right after, from the last column.
            _item = new Buzz3Channel(_tmpInstanceId,_tmpId,_tmpParentId,_tmpType,_tmpIndex,_tmpCreated,_tmpCreatedByType,_tmpCreatedById,_tmpTitle,_tmpDescription,_tmpLastUpdated,_tmpLastUpdatedExcludingHuddles,_tmpReplyCount,_tmpPinnedCount,_tmpThemType,_tmpThemId,_tmpObjectType,_tmpParentObjectType,_tmpParentObjectId,_tmpParentChannelType,_tmpObjectId,_tmpHuddleCount,_tmpInheritPermissions,_tmpPublicPermission,_tmpSortOrder,_tmpPermissionCount,_tmpModifiedById,_tmpParentChannelTitle,_tmpLastViewedMessageId,_tmpLastViewedTimestamp,_tmpHasUnreadMessages,_tmpUnreadHuddlesCount,_tmpPin,_tmpImportantMessagesCount,_tmpImportantHuddleMessagesCount,_tmpFavoritePosition);
            final boolean _tmpLoaded;
            final int _tmp_4;
            // There is no isNull check because loaded is always written as 0 or 1. A NULL cell
            // would read as 0 and give false.
            _tmp_4 = _cursor.getInt(_cursorIndexOfLoaded);
            _tmpLoaded = _tmp_4 != 0;
            _item.setLoaded(_tmpLoaded);
            _result.add(_item);
          }
          // Never null: when no rows match, the result is an empty list.
          return _result;
        } finally {
          // Only the cursor is closed on each run, because the statement must outlive it for the
          // next rerun.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the statement to its pool when the callable is garbage collected, which ties the
        // statement's lifetime to the LiveData that holds the callable.
        _statement.release();
      }
    });
  }

  // A blocking, one-time version of the menu query that leaves out the given ids. The SQL is built
  // on each call because the number of placeholders follows the size of the set.
  @Override
  public List<Buzz3Channel> getMenuChannelsExcluding(final HashSet<String> excludedIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Uses the same four filters as getMenuChannels, followed by an id exclusion whose
    // placeholders are appended next.
    _stringBuilder.append("SELECT * FROM channel where pin = 1 AND favoritePosition < 0 AND type != 'Huddle' AND title IS NOT NULL AND id NOT IN (");
    final int _inputSize = excludedIds.size();
    // Writes one ? per id, separated by commas, so 3 ids give ?,?,?. An empty set writes nothing
    // and leaves NOT IN (), which SQLite treats as always true, so nothing is excluded.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY lastUpdated DESC");
    final String _sql = _stringBuilder.toString();
    // The number of bindings equals the size of the set, since the filters themselves take no
    // arguments.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // HashSet order is arbitrary. The placeholder an id lands on does not affect NOT IN, which
    // only tests membership.
    for (String _item : excludedIds) {
      // A null element binds NULL. Under SQL rules, id NOT IN (..., NULL) is never true, so a set
      // that contains null makes the query return no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Runs on the caller's thread. The LiveData queries, by contrast, are computed when the
    // tracker reruns them.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instanceId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfCreatedByType = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByType");
      final int _cursorIndexOfCreatedById = CursorUtil.getColumnIndexOrThrow(_cursor, "createdById");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfLastUpdatedExcludingHuddles = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedExcludingHuddles");
      final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
      final int _cursorIndexOfPinnedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pinnedCount");
      final int _cursorIndexOfThemType = CursorUtil.getColumnIndexOrThrow(_cursor, "themType");
      final int _cursorIndexOfThemId = CursorUtil.getColumnIndexOrThrow(_cursor, "themId");
      final int _cursorIndexOfObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "objectType");
      final int _cursorIndexOfParentObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentObjectType");
      final int _cursorIndexOfParentObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentObjectId");
      final int _cursorIndexOfParentChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentChannelType");
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
      final int _cursorIndexOfHuddleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "huddleCount");
      final int _cursorIndexOfInheritPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "inheritPermissions");
      final int _cursorIndexOfPublicPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "publicPermission");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfPermissionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionCount");
      final int _cursorIndexOfModifiedById = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedById");
      final int _cursorIndexOfParentChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "parentChannelTitle");
      final int _cursorIndexOfLastViewedMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedMessageId");
      final int _cursorIndexOfLastViewedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedTimestamp");
      final int _cursorIndexOfHasUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "hasUnreadMessages");
      final int _cursorIndexOfUnreadHuddlesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadHuddlesCount");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfImportantMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "importantMessagesCount");
      final int _cursorIndexOfImportantHuddleMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "importantHuddleMessagesCount");
      final int _cursorIndexOfFavoritePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "favoritePosition");
      final int _cursorIndexOfLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "loaded");
      final List<Buzz3Channel> _result = new ArrayList<Buzz3Channel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Buzz3Channel _item_1;
        final String _tmpInstanceId;
        if (_cursor.isNull(_cursorIndexOfInstanceId)) {
          _tmpInstanceId = null;
        } else {
          _tmpInstanceId = _cursor.getString(_cursorIndexOfInstanceId);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          // The id read here is never one of excludedIds.
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final Integer _tmpIndex;
        if (_cursor.isNull(_cursorIndexOfIndex)) {
          _tmpIndex = null;
        } else {
          _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        }
        final Long _tmpCreated;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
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
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpLastUpdated;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmpLastUpdated = null;
        } else {
          _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        }
        final Long _tmpLastUpdatedExcludingHuddles;
        if (_cursor.isNull(_cursorIndexOfLastUpdatedExcludingHuddles)) {
          _tmpLastUpdatedExcludingHuddles = null;
        } else {
          _tmpLastUpdatedExcludingHuddles = _cursor.getLong(_cursorIndexOfLastUpdatedExcludingHuddles);
        }
        final Integer _tmpReplyCount;
        if (_cursor.isNull(_cursorIndexOfReplyCount)) {
          _tmpReplyCount = null;
        } else {
          _tmpReplyCount = _cursor.getInt(_cursorIndexOfReplyCount);
        }
        final Integer _tmpPinnedCount;
        if (_cursor.isNull(_cursorIndexOfPinnedCount)) {
          _tmpPinnedCount = null;
        } else {
          _tmpPinnedCount = _cursor.getInt(_cursorIndexOfPinnedCount);
        }
        final String _tmpThemType;
        if (_cursor.isNull(_cursorIndexOfThemType)) {
          _tmpThemType = null;
        } else {
          _tmpThemType = _cursor.getString(_cursorIndexOfThemType);
        }
        final String _tmpThemId;
        if (_cursor.isNull(_cursorIndexOfThemId)) {
          _tmpThemId = null;
        } else {
          _tmpThemId = _cursor.getString(_cursorIndexOfThemId);
        }
        final String _tmpObjectType;
        if (_cursor.isNull(_cursorIndexOfObjectType)) {
          _tmpObjectType = null;
        } else {
          _tmpObjectType = _cursor.getString(_cursorIndexOfObjectType);
        }
        final String _tmpParentObjectType;
        if (_cursor.isNull(_cursorIndexOfParentObjectType)) {
          _tmpParentObjectType = null;
        } else {
          _tmpParentObjectType = _cursor.getString(_cursorIndexOfParentObjectType);
        }
        final String _tmpParentObjectId;
        if (_cursor.isNull(_cursorIndexOfParentObjectId)) {
          _tmpParentObjectId = null;
        } else {
          _tmpParentObjectId = _cursor.getString(_cursorIndexOfParentObjectId);
        }
        final String _tmpParentChannelType;
        if (_cursor.isNull(_cursorIndexOfParentChannelType)) {
          _tmpParentChannelType = null;
        } else {
          _tmpParentChannelType = _cursor.getString(_cursorIndexOfParentChannelType);
        }
        final String _tmpObjectId;
        if (_cursor.isNull(_cursorIndexOfObjectId)) {
          _tmpObjectId = null;
        } else {
          _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
        }
        final Integer _tmpHuddleCount;
        if (_cursor.isNull(_cursorIndexOfHuddleCount)) {
          _tmpHuddleCount = null;
        } else {
          _tmpHuddleCount = _cursor.getInt(_cursorIndexOfHuddleCount);
        }
        final Boolean _tmpInheritPermissions;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfInheritPermissions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfInheritPermissions);
        }
        _tmpInheritPermissions = _tmp == null ? null : _tmp != 0;
        final String _tmpPublicPermission;
        if (_cursor.isNull(_cursorIndexOfPublicPermission)) {
          _tmpPublicPermission = null;
        } else {
          _tmpPublicPermission = _cursor.getString(_cursorIndexOfPublicPermission);
        }
        final Boolean _tmpSortOrder;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfSortOrder);
        }
        _tmpSortOrder = _tmp_1 == null ? null : _tmp_1 != 0;
        final Integer _tmpPermissionCount;
        if (_cursor.isNull(_cursorIndexOfPermissionCount)) {
          _tmpPermissionCount = null;
        } else {
          _tmpPermissionCount = _cursor.getInt(_cursorIndexOfPermissionCount);
        }
        final String _tmpModifiedById;
        if (_cursor.isNull(_cursorIndexOfModifiedById)) {
          _tmpModifiedById = null;
        } else {
          _tmpModifiedById = _cursor.getString(_cursorIndexOfModifiedById);
        }
        final String _tmpParentChannelTitle;
        if (_cursor.isNull(_cursorIndexOfParentChannelTitle)) {
          _tmpParentChannelTitle = null;
        } else {
          _tmpParentChannelTitle = _cursor.getString(_cursorIndexOfParentChannelTitle);
        }
        final String _tmpLastViewedMessageId;
        if (_cursor.isNull(_cursorIndexOfLastViewedMessageId)) {
          _tmpLastViewedMessageId = null;
        } else {
          _tmpLastViewedMessageId = _cursor.getString(_cursorIndexOfLastViewedMessageId);
        }
        final Long _tmpLastViewedTimestamp;
        if (_cursor.isNull(_cursorIndexOfLastViewedTimestamp)) {
          _tmpLastViewedTimestamp = null;
        } else {
          _tmpLastViewedTimestamp = _cursor.getLong(_cursorIndexOfLastViewedTimestamp);
        }
        final Boolean _tmpHasUnreadMessages;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHasUnreadMessages)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfHasUnreadMessages);
        }
        _tmpHasUnreadMessages = _tmp_2 == null ? null : _tmp_2 != 0;
        final Integer _tmpUnreadHuddlesCount;
        if (_cursor.isNull(_cursorIndexOfUnreadHuddlesCount)) {
          _tmpUnreadHuddlesCount = null;
        } else {
          _tmpUnreadHuddlesCount = _cursor.getInt(_cursorIndexOfUnreadHuddlesCount);
        }
        final Boolean _tmpPin;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPin)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfPin);
        }
        _tmpPin = _tmp_3 == null ? null : _tmp_3 != 0;
        final Integer _tmpImportantMessagesCount;
        if (_cursor.isNull(_cursorIndexOfImportantMessagesCount)) {
          _tmpImportantMessagesCount = null;
        } else {
          _tmpImportantMessagesCount = _cursor.getInt(_cursorIndexOfImportantMessagesCount);
        }
        final Integer _tmpImportantHuddleMessagesCount;
        if (_cursor.isNull(_cursorIndexOfImportantHuddleMessagesCount)) {
          _tmpImportantHuddleMessagesCount = null;
        } else {
          _tmpImportantHuddleMessagesCount = _cursor.getInt(_cursorIndexOfImportantHuddleMessagesCount);
        }
        final Integer _tmpFavoritePosition;
        if (_cursor.isNull(_cursorIndexOfFavoritePosition)) {
          _tmpFavoritePosition = null;
        } else {
          _tmpFavoritePosition = _cursor.getInt(_cursorIndexOfFavoritePosition);
        }
        _item_1 = new Buzz3Channel(_tmpInstanceId,_tmpId,_tmpParentId,_tmpType,_tmpIndex,_tmpCreated,_tmpCreatedByType,_tmpCreatedById,_tmpTitle,_tmpDescription,_tmpLastUpdated,_tmpLastUpdatedExcludingHuddles,_tmpReplyCount,_tmpPinnedCount,_tmpThemType,_tmpThemId,_tmpObjectType,_tmpParentObjectType,_tmpParentObjectId,_tmpParentChannelType,_tmpObjectId,_tmpHuddleCount,_tmpInheritPermissions,_tmpPublicPermission,_tmpSortOrder,_tmpPermissionCount,_tmpModifiedById,_tmpParentChannelTitle,_tmpLastViewedMessageId,_tmpLastViewedTimestamp,_tmpHasUnreadMessages,_tmpUnreadHuddlesCount,_tmpPin,_tmpImportantMessagesCount,_tmpImportantHuddleMessagesCount,_tmpFavoritePosition);
        final boolean _tmpLoaded;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfLoaded);
        _tmpLoaded = _tmp_4 != 0;
        _item_1.setLoaded(_tmpLoaded);
        _result.add(_item_1);
      }
      // The list is ordered by lastUpdated, largest first, as in getMenuChannels.
      return _result;
    } finally {
      _cursor.close();
      // Released right after this single read, unlike the LiveData queries, which keep their
      // statement.
      _statement.release();
    }
  }

  // A blocking read of the favorites list. pin is not tested, so unpinned favorites are included.
  @Override
  public List<Buzz3Channel> getFavoriteChannels() {
    // favoritePosition > -1 admits 0 and up, sorted ascending by position, so stored positions 2,
    // 0 and 5 come back as 0, 2, 5. Rows with equal positions come back in no fixed order. NULL
    // positions, untitled rows and Huddles are left out.
    final String _sql = "SELECT * FROM channel where favoritePosition > -1 AND  title IS NOT NULL AND type != 'Huddle' ORDER BY favoritePosition";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instanceId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfCreatedByType = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByType");
      final int _cursorIndexOfCreatedById = CursorUtil.getColumnIndexOrThrow(_cursor, "createdById");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfLastUpdatedExcludingHuddles = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedExcludingHuddles");
      final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
      final int _cursorIndexOfPinnedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pinnedCount");
      final int _cursorIndexOfThemType = CursorUtil.getColumnIndexOrThrow(_cursor, "themType");
      final int _cursorIndexOfThemId = CursorUtil.getColumnIndexOrThrow(_cursor, "themId");
      final int _cursorIndexOfObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "objectType");
      final int _cursorIndexOfParentObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentObjectType");
      final int _cursorIndexOfParentObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentObjectId");
      final int _cursorIndexOfParentChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentChannelType");
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
      final int _cursorIndexOfHuddleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "huddleCount");
      final int _cursorIndexOfInheritPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "inheritPermissions");
      final int _cursorIndexOfPublicPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "publicPermission");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfPermissionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionCount");
      final int _cursorIndexOfModifiedById = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedById");
      final int _cursorIndexOfParentChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "parentChannelTitle");
      final int _cursorIndexOfLastViewedMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedMessageId");
      final int _cursorIndexOfLastViewedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedTimestamp");
      final int _cursorIndexOfHasUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "hasUnreadMessages");
      final int _cursorIndexOfUnreadHuddlesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadHuddlesCount");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfImportantMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "importantMessagesCount");
      final int _cursorIndexOfImportantHuddleMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "importantHuddleMessagesCount");
      final int _cursorIndexOfFavoritePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "favoritePosition");
      final int _cursorIndexOfLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "loaded");
      final List<Buzz3Channel> _result = new ArrayList<Buzz3Channel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Buzz3Channel _item;
        final String _tmpInstanceId;
        if (_cursor.isNull(_cursorIndexOfInstanceId)) {
          _tmpInstanceId = null;
        } else {
          _tmpInstanceId = _cursor.getString(_cursorIndexOfInstanceId);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final Integer _tmpIndex;
        if (_cursor.isNull(_cursorIndexOfIndex)) {
          _tmpIndex = null;
        } else {
          _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        }
        final Long _tmpCreated;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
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
        final String _tmpTitle;
        // The WHERE clause guarantees a title here, so this null check never fires for this query.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpLastUpdated;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmpLastUpdated = null;
        } else {
          _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        }
        final Long _tmpLastUpdatedExcludingHuddles;
        if (_cursor.isNull(_cursorIndexOfLastUpdatedExcludingHuddles)) {
          _tmpLastUpdatedExcludingHuddles = null;
        } else {
          _tmpLastUpdatedExcludingHuddles = _cursor.getLong(_cursorIndexOfLastUpdatedExcludingHuddles);
        }
        final Integer _tmpReplyCount;
        if (_cursor.isNull(_cursorIndexOfReplyCount)) {
          _tmpReplyCount = null;
        } else {
          _tmpReplyCount = _cursor.getInt(_cursorIndexOfReplyCount);
        }
        final Integer _tmpPinnedCount;
        if (_cursor.isNull(_cursorIndexOfPinnedCount)) {
          _tmpPinnedCount = null;
        } else {
          _tmpPinnedCount = _cursor.getInt(_cursorIndexOfPinnedCount);
        }
        final String _tmpThemType;
        if (_cursor.isNull(_cursorIndexOfThemType)) {
          _tmpThemType = null;
        } else {
          _tmpThemType = _cursor.getString(_cursorIndexOfThemType);
        }
        final String _tmpThemId;
        if (_cursor.isNull(_cursorIndexOfThemId)) {
          _tmpThemId = null;
        } else {
          _tmpThemId = _cursor.getString(_cursorIndexOfThemId);
        }
        final String _tmpObjectType;
        if (_cursor.isNull(_cursorIndexOfObjectType)) {
          _tmpObjectType = null;
        } else {
          _tmpObjectType = _cursor.getString(_cursorIndexOfObjectType);
        }
        final String _tmpParentObjectType;
        if (_cursor.isNull(_cursorIndexOfParentObjectType)) {
          _tmpParentObjectType = null;
        } else {
          _tmpParentObjectType = _cursor.getString(_cursorIndexOfParentObjectType);
        }
        final String _tmpParentObjectId;
        if (_cursor.isNull(_cursorIndexOfParentObjectId)) {
          _tmpParentObjectId = null;
        } else {
          _tmpParentObjectId = _cursor.getString(_cursorIndexOfParentObjectId);
        }
        final String _tmpParentChannelType;
        if (_cursor.isNull(_cursorIndexOfParentChannelType)) {
          _tmpParentChannelType = null;
        } else {
          _tmpParentChannelType = _cursor.getString(_cursorIndexOfParentChannelType);
        }
        final String _tmpObjectId;
        if (_cursor.isNull(_cursorIndexOfObjectId)) {
          _tmpObjectId = null;
        } else {
          _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
        }
        final Integer _tmpHuddleCount;
        if (_cursor.isNull(_cursorIndexOfHuddleCount)) {
          _tmpHuddleCount = null;
        } else {
          _tmpHuddleCount = _cursor.getInt(_cursorIndexOfHuddleCount);
        }
        final Boolean _tmpInheritPermissions;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfInheritPermissions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfInheritPermissions);
        }
        _tmpInheritPermissions = _tmp == null ? null : _tmp != 0;
        final String _tmpPublicPermission;
        if (_cursor.isNull(_cursorIndexOfPublicPermission)) {
          _tmpPublicPermission = null;
        } else {
          _tmpPublicPermission = _cursor.getString(_cursorIndexOfPublicPermission);
        }
        final Boolean _tmpSortOrder;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfSortOrder);
        }
        _tmpSortOrder = _tmp_1 == null ? null : _tmp_1 != 0;
        final Integer _tmpPermissionCount;
        if (_cursor.isNull(_cursorIndexOfPermissionCount)) {
          _tmpPermissionCount = null;
        } else {
          _tmpPermissionCount = _cursor.getInt(_cursorIndexOfPermissionCount);
        }
        final String _tmpModifiedById;
        if (_cursor.isNull(_cursorIndexOfModifiedById)) {
          _tmpModifiedById = null;
        } else {
          _tmpModifiedById = _cursor.getString(_cursorIndexOfModifiedById);
        }
        final String _tmpParentChannelTitle;
        if (_cursor.isNull(_cursorIndexOfParentChannelTitle)) {
          _tmpParentChannelTitle = null;
        } else {
          _tmpParentChannelTitle = _cursor.getString(_cursorIndexOfParentChannelTitle);
        }
        final String _tmpLastViewedMessageId;
        if (_cursor.isNull(_cursorIndexOfLastViewedMessageId)) {
          _tmpLastViewedMessageId = null;
        } else {
          _tmpLastViewedMessageId = _cursor.getString(_cursorIndexOfLastViewedMessageId);
        }
        final Long _tmpLastViewedTimestamp;
        if (_cursor.isNull(_cursorIndexOfLastViewedTimestamp)) {
          _tmpLastViewedTimestamp = null;
        } else {
          _tmpLastViewedTimestamp = _cursor.getLong(_cursorIndexOfLastViewedTimestamp);
        }
        final Boolean _tmpHasUnreadMessages;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHasUnreadMessages)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfHasUnreadMessages);
        }
        _tmpHasUnreadMessages = _tmp_2 == null ? null : _tmp_2 != 0;
        final Integer _tmpUnreadHuddlesCount;
        if (_cursor.isNull(_cursorIndexOfUnreadHuddlesCount)) {
          _tmpUnreadHuddlesCount = null;
        } else {
          _tmpUnreadHuddlesCount = _cursor.getInt(_cursorIndexOfUnreadHuddlesCount);
        }
        final Boolean _tmpPin;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPin)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfPin);
        }
        _tmpPin = _tmp_3 == null ? null : _tmp_3 != 0;
        final Integer _tmpImportantMessagesCount;
        if (_cursor.isNull(_cursorIndexOfImportantMessagesCount)) {
          _tmpImportantMessagesCount = null;
        } else {
          _tmpImportantMessagesCount = _cursor.getInt(_cursorIndexOfImportantMessagesCount);
        }
        final Integer _tmpImportantHuddleMessagesCount;
        if (_cursor.isNull(_cursorIndexOfImportantHuddleMessagesCount)) {
          _tmpImportantHuddleMessagesCount = null;
        } else {
          _tmpImportantHuddleMessagesCount = _cursor.getInt(_cursorIndexOfImportantHuddleMessagesCount);
        }
        final Integer _tmpFavoritePosition;
        if (_cursor.isNull(_cursorIndexOfFavoritePosition)) {
          _tmpFavoritePosition = null;
        } else {
          // Every row here has a position of 0 or more.
          _tmpFavoritePosition = _cursor.getInt(_cursorIndexOfFavoritePosition);
        }
        _item = new Buzz3Channel(_tmpInstanceId,_tmpId,_tmpParentId,_tmpType,_tmpIndex,_tmpCreated,_tmpCreatedByType,_tmpCreatedById,_tmpTitle,_tmpDescription,_tmpLastUpdated,_tmpLastUpdatedExcludingHuddles,_tmpReplyCount,_tmpPinnedCount,_tmpThemType,_tmpThemId,_tmpObjectType,_tmpParentObjectType,_tmpParentObjectId,_tmpParentChannelType,_tmpObjectId,_tmpHuddleCount,_tmpInheritPermissions,_tmpPublicPermission,_tmpSortOrder,_tmpPermissionCount,_tmpModifiedById,_tmpParentChannelTitle,_tmpLastViewedMessageId,_tmpLastViewedTimestamp,_tmpHasUnreadMessages,_tmpUnreadHuddlesCount,_tmpPin,_tmpImportantMessagesCount,_tmpImportantHuddleMessagesCount,_tmpFavoritePosition);
        final boolean _tmpLoaded;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfLoaded);
        _tmpLoaded = _tmp_4 != 0;
        _item.setLoaded(_tmpLoaded);
        _result.add(_item);
      }
      // The list is empty if deleteFavoriteChannels has run since favorites were last stored.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The favorites query with an id exclusion list. It is built on each call like
  // getMenuChannelsExcluding, with the same results for an empty set or a null element.
  @Override
  public List<Buzz3Channel> getFavoriteChannelsExcluding(final HashSet<String> excludedIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Uses the same filters as getFavoriteChannels before the NOT IN list.
    _stringBuilder.append("SELECT * FROM channel where favoritePosition > -1 AND  title IS NOT NULL AND type != 'Huddle' AND id NOT IN (");
    final int _inputSize = excludedIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The sort is appended after the closing parenthesis, so results keep the ascending position
    // order.
    _stringBuilder.append(") ORDER BY favoritePosition");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding starts at 1 because no other placeholders come before the list.
    for (String _item : excludedIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instanceId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfCreatedByType = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByType");
      final int _cursorIndexOfCreatedById = CursorUtil.getColumnIndexOrThrow(_cursor, "createdById");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfLastUpdatedExcludingHuddles = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedExcludingHuddles");
      final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
      final int _cursorIndexOfPinnedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pinnedCount");
      final int _cursorIndexOfThemType = CursorUtil.getColumnIndexOrThrow(_cursor, "themType");
      final int _cursorIndexOfThemId = CursorUtil.getColumnIndexOrThrow(_cursor, "themId");
      final int _cursorIndexOfObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "objectType");
      final int _cursorIndexOfParentObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentObjectType");
      final int _cursorIndexOfParentObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentObjectId");
      final int _cursorIndexOfParentChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentChannelType");
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
      final int _cursorIndexOfHuddleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "huddleCount");
      final int _cursorIndexOfInheritPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "inheritPermissions");
      final int _cursorIndexOfPublicPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "publicPermission");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfPermissionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionCount");
      final int _cursorIndexOfModifiedById = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedById");
      final int _cursorIndexOfParentChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "parentChannelTitle");
      final int _cursorIndexOfLastViewedMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedMessageId");
      final int _cursorIndexOfLastViewedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedTimestamp");
      final int _cursorIndexOfHasUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "hasUnreadMessages");
      final int _cursorIndexOfUnreadHuddlesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadHuddlesCount");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfImportantMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "importantMessagesCount");
      final int _cursorIndexOfImportantHuddleMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "importantHuddleMessagesCount");
      final int _cursorIndexOfFavoritePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "favoritePosition");
      final int _cursorIndexOfLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "loaded");
      final List<Buzz3Channel> _result = new ArrayList<Buzz3Channel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Buzz3Channel _item_1;
        final String _tmpInstanceId;
        if (_cursor.isNull(_cursorIndexOfInstanceId)) {
          _tmpInstanceId = null;
        } else {
          _tmpInstanceId = _cursor.getString(_cursorIndexOfInstanceId);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final Integer _tmpIndex;
        if (_cursor.isNull(_cursorIndexOfIndex)) {
          _tmpIndex = null;
        } else {
          _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        }
        final Long _tmpCreated;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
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
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpLastUpdated;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmpLastUpdated = null;
        } else {
          _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        }
        final Long _tmpLastUpdatedExcludingHuddles;
        if (_cursor.isNull(_cursorIndexOfLastUpdatedExcludingHuddles)) {
          _tmpLastUpdatedExcludingHuddles = null;
        } else {
          _tmpLastUpdatedExcludingHuddles = _cursor.getLong(_cursorIndexOfLastUpdatedExcludingHuddles);
        }
        final Integer _tmpReplyCount;
        if (_cursor.isNull(_cursorIndexOfReplyCount)) {
          _tmpReplyCount = null;
        } else {
          _tmpReplyCount = _cursor.getInt(_cursorIndexOfReplyCount);
        }
        final Integer _tmpPinnedCount;
        if (_cursor.isNull(_cursorIndexOfPinnedCount)) {
          _tmpPinnedCount = null;
        } else {
          _tmpPinnedCount = _cursor.getInt(_cursorIndexOfPinnedCount);
        }
        final String _tmpThemType;
        if (_cursor.isNull(_cursorIndexOfThemType)) {
          _tmpThemType = null;
        } else {
          _tmpThemType = _cursor.getString(_cursorIndexOfThemType);
        }
        final String _tmpThemId;
        if (_cursor.isNull(_cursorIndexOfThemId)) {
          _tmpThemId = null;
        } else {
          _tmpThemId = _cursor.getString(_cursorIndexOfThemId);
        }
        final String _tmpObjectType;
        if (_cursor.isNull(_cursorIndexOfObjectType)) {
          _tmpObjectType = null;
        } else {
          _tmpObjectType = _cursor.getString(_cursorIndexOfObjectType);
        }
        final String _tmpParentObjectType;
        if (_cursor.isNull(_cursorIndexOfParentObjectType)) {
          _tmpParentObjectType = null;
        } else {
          _tmpParentObjectType = _cursor.getString(_cursorIndexOfParentObjectType);
        }
        final String _tmpParentObjectId;
        if (_cursor.isNull(_cursorIndexOfParentObjectId)) {
          _tmpParentObjectId = null;
        } else {
          _tmpParentObjectId = _cursor.getString(_cursorIndexOfParentObjectId);
        }
        final String _tmpParentChannelType;
        if (_cursor.isNull(_cursorIndexOfParentChannelType)) {
          _tmpParentChannelType = null;
        } else {
          _tmpParentChannelType = _cursor.getString(_cursorIndexOfParentChannelType);
        }
        final String _tmpObjectId;
        if (_cursor.isNull(_cursorIndexOfObjectId)) {
          _tmpObjectId = null;
        } else {
          _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
        }
        final Integer _tmpHuddleCount;
        if (_cursor.isNull(_cursorIndexOfHuddleCount)) {
          _tmpHuddleCount = null;
        } else {
          _tmpHuddleCount = _cursor.getInt(_cursorIndexOfHuddleCount);
        }
        final Boolean _tmpInheritPermissions;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfInheritPermissions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfInheritPermissions);
        }
        _tmpInheritPermissions = _tmp == null ? null : _tmp != 0;
        final String _tmpPublicPermission;
        if (_cursor.isNull(_cursorIndexOfPublicPermission)) {
          _tmpPublicPermission = null;
        } else {
          _tmpPublicPermission = _cursor.getString(_cursorIndexOfPublicPermission);
        }
        final Boolean _tmpSortOrder;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfSortOrder);
        }
        _tmpSortOrder = _tmp_1 == null ? null : _tmp_1 != 0;
        final Integer _tmpPermissionCount;
        if (_cursor.isNull(_cursorIndexOfPermissionCount)) {
          _tmpPermissionCount = null;
        } else {
          _tmpPermissionCount = _cursor.getInt(_cursorIndexOfPermissionCount);
        }
        final String _tmpModifiedById;
        if (_cursor.isNull(_cursorIndexOfModifiedById)) {
          _tmpModifiedById = null;
        } else {
          _tmpModifiedById = _cursor.getString(_cursorIndexOfModifiedById);
        }
        final String _tmpParentChannelTitle;
        if (_cursor.isNull(_cursorIndexOfParentChannelTitle)) {
          _tmpParentChannelTitle = null;
        } else {
          _tmpParentChannelTitle = _cursor.getString(_cursorIndexOfParentChannelTitle);
        }
        final String _tmpLastViewedMessageId;
        if (_cursor.isNull(_cursorIndexOfLastViewedMessageId)) {
          _tmpLastViewedMessageId = null;
        } else {
          _tmpLastViewedMessageId = _cursor.getString(_cursorIndexOfLastViewedMessageId);
        }
        final Long _tmpLastViewedTimestamp;
        if (_cursor.isNull(_cursorIndexOfLastViewedTimestamp)) {
          _tmpLastViewedTimestamp = null;
        } else {
          _tmpLastViewedTimestamp = _cursor.getLong(_cursorIndexOfLastViewedTimestamp);
        }
        final Boolean _tmpHasUnreadMessages;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHasUnreadMessages)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfHasUnreadMessages);
        }
        _tmpHasUnreadMessages = _tmp_2 == null ? null : _tmp_2 != 0;
        final Integer _tmpUnreadHuddlesCount;
        if (_cursor.isNull(_cursorIndexOfUnreadHuddlesCount)) {
          _tmpUnreadHuddlesCount = null;
        } else {
          _tmpUnreadHuddlesCount = _cursor.getInt(_cursorIndexOfUnreadHuddlesCount);
        }
        final Boolean _tmpPin;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPin)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfPin);
        }
        _tmpPin = _tmp_3 == null ? null : _tmp_3 != 0;
        final Integer _tmpImportantMessagesCount;
        if (_cursor.isNull(_cursorIndexOfImportantMessagesCount)) {
          _tmpImportantMessagesCount = null;
        } else {
          _tmpImportantMessagesCount = _cursor.getInt(_cursorIndexOfImportantMessagesCount);
        }
        final Integer _tmpImportantHuddleMessagesCount;
        if (_cursor.isNull(_cursorIndexOfImportantHuddleMessagesCount)) {
          _tmpImportantHuddleMessagesCount = null;
        } else {
          _tmpImportantHuddleMessagesCount = _cursor.getInt(_cursorIndexOfImportantHuddleMessagesCount);
        }
        final Integer _tmpFavoritePosition;
        if (_cursor.isNull(_cursorIndexOfFavoritePosition)) {
          _tmpFavoritePosition = null;
        } else {
          _tmpFavoritePosition = _cursor.getInt(_cursorIndexOfFavoritePosition);
        }
        _item_1 = new Buzz3Channel(_tmpInstanceId,_tmpId,_tmpParentId,_tmpType,_tmpIndex,_tmpCreated,_tmpCreatedByType,_tmpCreatedById,_tmpTitle,_tmpDescription,_tmpLastUpdated,_tmpLastUpdatedExcludingHuddles,_tmpReplyCount,_tmpPinnedCount,_tmpThemType,_tmpThemId,_tmpObjectType,_tmpParentObjectType,_tmpParentObjectId,_tmpParentChannelType,_tmpObjectId,_tmpHuddleCount,_tmpInheritPermissions,_tmpPublicPermission,_tmpSortOrder,_tmpPermissionCount,_tmpModifiedById,_tmpParentChannelTitle,_tmpLastViewedMessageId,_tmpLastViewedTimestamp,_tmpHasUnreadMessages,_tmpUnreadHuddlesCount,_tmpPin,_tmpImportantMessagesCount,_tmpImportantHuddleMessagesCount,_tmpFavoritePosition);
        final boolean _tmpLoaded;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfLoaded);
        _tmpLoaded = _tmp_4 != 0;
        _item_1.setLoaded(_tmpLoaded);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The LiveData form of getFavoriteChannels. It recomputes after any write to the channel table,
  // so after deleteFavoriteChannels it emits an empty list.
  @Override
  public LiveData<List<Buzz3Channel>> getFavoriteChannelsLive() {
    // The text is the same as in getFavoriteChannels, so the two agree on which rows are favorites
    // and in what order.
    final String _sql = "SELECT * FROM channel where favoritePosition > -1 AND  title IS NOT NULL AND type != 'Huddle' ORDER BY favoritePosition";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each emission is a new list, even when no favorite row changed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"channel"}, false, new Callable<List<Buzz3Channel>>() {
      @Override
      @Nullable
      public List<Buzz3Channel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instanceId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfCreatedByType = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByType");
          final int _cursorIndexOfCreatedById = CursorUtil.getColumnIndexOrThrow(_cursor, "createdById");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfLastUpdatedExcludingHuddles = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedExcludingHuddles");
          final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
          final int _cursorIndexOfPinnedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pinnedCount");
          final int _cursorIndexOfThemType = CursorUtil.getColumnIndexOrThrow(_cursor, "themType");
          final int _cursorIndexOfThemId = CursorUtil.getColumnIndexOrThrow(_cursor, "themId");
          final int _cursorIndexOfObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "objectType");
          final int _cursorIndexOfParentObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentObjectType");
          final int _cursorIndexOfParentObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentObjectId");
          final int _cursorIndexOfParentChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentChannelType");
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
          final int _cursorIndexOfHuddleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "huddleCount");
          final int _cursorIndexOfInheritPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "inheritPermissions");
          final int _cursorIndexOfPublicPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "publicPermission");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfPermissionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionCount");
          final int _cursorIndexOfModifiedById = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedById");
          final int _cursorIndexOfParentChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "parentChannelTitle");
          final int _cursorIndexOfLastViewedMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedMessageId");
          final int _cursorIndexOfLastViewedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedTimestamp");
          final int _cursorIndexOfHasUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "hasUnreadMessages");
          final int _cursorIndexOfUnreadHuddlesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadHuddlesCount");
          final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
          final int _cursorIndexOfImportantMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "importantMessagesCount");
          final int _cursorIndexOfImportantHuddleMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "importantHuddleMessagesCount");
          final int _cursorIndexOfFavoritePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "favoritePosition");
          final int _cursorIndexOfLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "loaded");
          final List<Buzz3Channel> _result = new ArrayList<Buzz3Channel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Buzz3Channel _item;
            final String _tmpInstanceId;
            if (_cursor.isNull(_cursorIndexOfInstanceId)) {
              _tmpInstanceId = null;
            } else {
              _tmpInstanceId = _cursor.getString(_cursorIndexOfInstanceId);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Integer _tmpIndex;
            if (_cursor.isNull(_cursorIndexOfIndex)) {
              _tmpIndex = null;
            } else {
              _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            }
            final Long _tmpCreated;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmpCreated = null;
            } else {
              _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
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
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpLastUpdated;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmpLastUpdated = null;
            } else {
              _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
            }
            final Long _tmpLastUpdatedExcludingHuddles;
            if (_cursor.isNull(_cursorIndexOfLastUpdatedExcludingHuddles)) {
              _tmpLastUpdatedExcludingHuddles = null;
            } else {
              _tmpLastUpdatedExcludingHuddles = _cursor.getLong(_cursorIndexOfLastUpdatedExcludingHuddles);
            }
            final Integer _tmpReplyCount;
            if (_cursor.isNull(_cursorIndexOfReplyCount)) {
              _tmpReplyCount = null;
            } else {
              _tmpReplyCount = _cursor.getInt(_cursorIndexOfReplyCount);
            }
            final Integer _tmpPinnedCount;
            if (_cursor.isNull(_cursorIndexOfPinnedCount)) {
              _tmpPinnedCount = null;
            } else {
              _tmpPinnedCount = _cursor.getInt(_cursorIndexOfPinnedCount);
            }
            final String _tmpThemType;
            if (_cursor.isNull(_cursorIndexOfThemType)) {
              _tmpThemType = null;
            } else {
              _tmpThemType = _cursor.getString(_cursorIndexOfThemType);
            }
            final String _tmpThemId;
            if (_cursor.isNull(_cursorIndexOfThemId)) {
              _tmpThemId = null;
            } else {
              _tmpThemId = _cursor.getString(_cursorIndexOfThemId);
            }
            final String _tmpObjectType;
            if (_cursor.isNull(_cursorIndexOfObjectType)) {
              _tmpObjectType = null;
            } else {
              _tmpObjectType = _cursor.getString(_cursorIndexOfObjectType);
            }
            final String _tmpParentObjectType;
            if (_cursor.isNull(_cursorIndexOfParentObjectType)) {
              _tmpParentObjectType = null;
            } else {
              _tmpParentObjectType = _cursor.getString(_cursorIndexOfParentObjectType);
            }
            final String _tmpParentObjectId;
            if (_cursor.isNull(_cursorIndexOfParentObjectId)) {
              _tmpParentObjectId = null;
            } else {
              _tmpParentObjectId = _cursor.getString(_cursorIndexOfParentObjectId);
            }
            final String _tmpParentChannelType;
            if (_cursor.isNull(_cursorIndexOfParentChannelType)) {
              _tmpParentChannelType = null;
            } else {
              _tmpParentChannelType = _cursor.getString(_cursorIndexOfParentChannelType);
            }
            final String _tmpObjectId;
            if (_cursor.isNull(_cursorIndexOfObjectId)) {
              _tmpObjectId = null;
            } else {
              _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
            }
            final Integer _tmpHuddleCount;
            if (_cursor.isNull(_cursorIndexOfHuddleCount)) {
              _tmpHuddleCount = null;
            } else {
              _tmpHuddleCount = _cursor.getInt(_cursorIndexOfHuddleCount);
            }
            final Boolean _tmpInheritPermissions;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfInheritPermissions)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfInheritPermissions);
            }
            _tmpInheritPermissions = _tmp == null ? null : _tmp != 0;
            final String _tmpPublicPermission;
            if (_cursor.isNull(_cursorIndexOfPublicPermission)) {
              _tmpPublicPermission = null;
            } else {
              _tmpPublicPermission = _cursor.getString(_cursorIndexOfPublicPermission);
            }
            final Boolean _tmpSortOrder;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSortOrder)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfSortOrder);
            }
            _tmpSortOrder = _tmp_1 == null ? null : _tmp_1 != 0;
            final Integer _tmpPermissionCount;
            if (_cursor.isNull(_cursorIndexOfPermissionCount)) {
              _tmpPermissionCount = null;
            } else {
              _tmpPermissionCount = _cursor.getInt(_cursorIndexOfPermissionCount);
            }
            final String _tmpModifiedById;
            if (_cursor.isNull(_cursorIndexOfModifiedById)) {
              _tmpModifiedById = null;
            } else {
              _tmpModifiedById = _cursor.getString(_cursorIndexOfModifiedById);
            }
            final String _tmpParentChannelTitle;
            if (_cursor.isNull(_cursorIndexOfParentChannelTitle)) {
              _tmpParentChannelTitle = null;
            } else {
              _tmpParentChannelTitle = _cursor.getString(_cursorIndexOfParentChannelTitle);
            }
            final String _tmpLastViewedMessageId;
            if (_cursor.isNull(_cursorIndexOfLastViewedMessageId)) {
              _tmpLastViewedMessageId = null;
            } else {
              _tmpLastViewedMessageId = _cursor.getString(_cursorIndexOfLastViewedMessageId);
            }
            final Long _tmpLastViewedTimestamp;
            if (_cursor.isNull(_cursorIndexOfLastViewedTimestamp)) {
              _tmpLastViewedTimestamp = null;
            } else {
              _tmpLastViewedTimestamp = _cursor.getLong(_cursorIndexOfLastViewedTimestamp);
            }
            final Boolean _tmpHasUnreadMessages;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHasUnreadMessages)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasUnreadMessages);
            }
            _tmpHasUnreadMessages = _tmp_2 == null ? null : _tmp_2 != 0;
            final Integer _tmpUnreadHuddlesCount;
            if (_cursor.isNull(_cursorIndexOfUnreadHuddlesCount)) {
              _tmpUnreadHuddlesCount = null;
            } else {
              _tmpUnreadHuddlesCount = _cursor.getInt(_cursorIndexOfUnreadHuddlesCount);
            }
            final Boolean _tmpPin;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPin)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfPin);
            }
            _tmpPin = _tmp_3 == null ? null : _tmp_3 != 0;
            final Integer _tmpImportantMessagesCount;
            if (_cursor.isNull(_cursorIndexOfImportantMessagesCount)) {
              _tmpImportantMessagesCount = null;
            } else {
              _tmpImportantMessagesCount = _cursor.getInt(_cursorIndexOfImportantMessagesCount);
            }
            final Integer _tmpImportantHuddleMessagesCount;
            if (_cursor.isNull(_cursorIndexOfImportantHuddleMessagesCount)) {
              _tmpImportantHuddleMessagesCount = null;
            } else {
              _tmpImportantHuddleMessagesCount = _cursor.getInt(_cursorIndexOfImportantHuddleMessagesCount);
            }
            final Integer _tmpFavoritePosition;
            if (_cursor.isNull(_cursorIndexOfFavoritePosition)) {
              _tmpFavoritePosition = null;
            } else {
              _tmpFavoritePosition = _cursor.getInt(_cursorIndexOfFavoritePosition);
            }
            _item = new Buzz3Channel(_tmpInstanceId,_tmpId,_tmpParentId,_tmpType,_tmpIndex,_tmpCreated,_tmpCreatedByType,_tmpCreatedById,_tmpTitle,_tmpDescription,_tmpLastUpdated,_tmpLastUpdatedExcludingHuddles,_tmpReplyCount,_tmpPinnedCount,_tmpThemType,_tmpThemId,_tmpObjectType,_tmpParentObjectType,_tmpParentObjectId,_tmpParentChannelType,_tmpObjectId,_tmpHuddleCount,_tmpInheritPermissions,_tmpPublicPermission,_tmpSortOrder,_tmpPermissionCount,_tmpModifiedById,_tmpParentChannelTitle,_tmpLastViewedMessageId,_tmpLastViewedTimestamp,_tmpHasUnreadMessages,_tmpUnreadHuddlesCount,_tmpPin,_tmpImportantMessagesCount,_tmpImportantHuddleMessagesCount,_tmpFavoritePosition);
            final boolean _tmpLoaded;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfLoaded);
            _tmpLoaded = _tmp_4 != 0;
            _item.setLoaded(_tmpLoaded);
            _result.add(_item);
          }
          // Becomes the LiveData's new value. A table with no favorites gives an empty list, not
          // null.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // A blocking read of the Huddle rows whose parentId is the given channel, ordered by
  // lastUpdated, largest first.
  @Override
  public List<Buzz3Channel> getChannelThreads(final String channelId) {
    // A null channelId binds NULL, and parentId = NULL is never true, so the result is an empty
    // list. Rows are ordered by lastUpdated text descending, with NULLs last.
    final String _sql = "SELECT * FROM channel where parentId = ? AND type = 'Huddle' ORDER BY lastUpdated DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instanceId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfCreatedByType = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByType");
      final int _cursorIndexOfCreatedById = CursorUtil.getColumnIndexOrThrow(_cursor, "createdById");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfLastUpdatedExcludingHuddles = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedExcludingHuddles");
      final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
      final int _cursorIndexOfPinnedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pinnedCount");
      final int _cursorIndexOfThemType = CursorUtil.getColumnIndexOrThrow(_cursor, "themType");
      final int _cursorIndexOfThemId = CursorUtil.getColumnIndexOrThrow(_cursor, "themId");
      final int _cursorIndexOfObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "objectType");
      final int _cursorIndexOfParentObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentObjectType");
      final int _cursorIndexOfParentObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentObjectId");
      final int _cursorIndexOfParentChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentChannelType");
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
      final int _cursorIndexOfHuddleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "huddleCount");
      final int _cursorIndexOfInheritPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "inheritPermissions");
      final int _cursorIndexOfPublicPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "publicPermission");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfPermissionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionCount");
      final int _cursorIndexOfModifiedById = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedById");
      final int _cursorIndexOfParentChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "parentChannelTitle");
      final int _cursorIndexOfLastViewedMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedMessageId");
      final int _cursorIndexOfLastViewedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedTimestamp");
      final int _cursorIndexOfHasUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "hasUnreadMessages");
      final int _cursorIndexOfUnreadHuddlesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadHuddlesCount");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfImportantMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "importantMessagesCount");
      final int _cursorIndexOfImportantHuddleMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "importantHuddleMessagesCount");
      final int _cursorIndexOfFavoritePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "favoritePosition");
      final int _cursorIndexOfLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "loaded");
      final List<Buzz3Channel> _result = new ArrayList<Buzz3Channel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Buzz3Channel _item;
        final String _tmpInstanceId;
        if (_cursor.isNull(_cursorIndexOfInstanceId)) {
          _tmpInstanceId = null;
        } else {
          _tmpInstanceId = _cursor.getString(_cursorIndexOfInstanceId);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          // On every returned row, parentId equals channelId.
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          // type is always 'Huddle' here.
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final Integer _tmpIndex;
        if (_cursor.isNull(_cursorIndexOfIndex)) {
          _tmpIndex = null;
        } else {
          _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        }
        final Long _tmpCreated;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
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
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpLastUpdated;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmpLastUpdated = null;
        } else {
          _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        }
        final Long _tmpLastUpdatedExcludingHuddles;
        if (_cursor.isNull(_cursorIndexOfLastUpdatedExcludingHuddles)) {
          _tmpLastUpdatedExcludingHuddles = null;
        } else {
          _tmpLastUpdatedExcludingHuddles = _cursor.getLong(_cursorIndexOfLastUpdatedExcludingHuddles);
        }
        final Integer _tmpReplyCount;
        if (_cursor.isNull(_cursorIndexOfReplyCount)) {
          _tmpReplyCount = null;
        } else {
          _tmpReplyCount = _cursor.getInt(_cursorIndexOfReplyCount);
        }
        final Integer _tmpPinnedCount;
        if (_cursor.isNull(_cursorIndexOfPinnedCount)) {
          _tmpPinnedCount = null;
        } else {
          _tmpPinnedCount = _cursor.getInt(_cursorIndexOfPinnedCount);
        }
        final String _tmpThemType;
        if (_cursor.isNull(_cursorIndexOfThemType)) {
          _tmpThemType = null;
        } else {
          _tmpThemType = _cursor.getString(_cursorIndexOfThemType);
        }
        final String _tmpThemId;
        if (_cursor.isNull(_cursorIndexOfThemId)) {
          _tmpThemId = null;
        } else {
          _tmpThemId = _cursor.getString(_cursorIndexOfThemId);
        }
        final String _tmpObjectType;
        if (_cursor.isNull(_cursorIndexOfObjectType)) {
          _tmpObjectType = null;
        } else {
          _tmpObjectType = _cursor.getString(_cursorIndexOfObjectType);
        }
        final String _tmpParentObjectType;
        if (_cursor.isNull(_cursorIndexOfParentObjectType)) {
          _tmpParentObjectType = null;
        } else {
          _tmpParentObjectType = _cursor.getString(_cursorIndexOfParentObjectType);
        }
        final String _tmpParentObjectId;
        if (_cursor.isNull(_cursorIndexOfParentObjectId)) {
          _tmpParentObjectId = null;
        } else {
          _tmpParentObjectId = _cursor.getString(_cursorIndexOfParentObjectId);
        }
        final String _tmpParentChannelType;
        if (_cursor.isNull(_cursorIndexOfParentChannelType)) {
          _tmpParentChannelType = null;
        } else {
          _tmpParentChannelType = _cursor.getString(_cursorIndexOfParentChannelType);
        }
        final String _tmpObjectId;
        if (_cursor.isNull(_cursorIndexOfObjectId)) {
          _tmpObjectId = null;
        } else {
          _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
        }
        final Integer _tmpHuddleCount;
        if (_cursor.isNull(_cursorIndexOfHuddleCount)) {
          _tmpHuddleCount = null;
        } else {
          _tmpHuddleCount = _cursor.getInt(_cursorIndexOfHuddleCount);
        }
        final Boolean _tmpInheritPermissions;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfInheritPermissions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfInheritPermissions);
        }
        _tmpInheritPermissions = _tmp == null ? null : _tmp != 0;
        final String _tmpPublicPermission;
        if (_cursor.isNull(_cursorIndexOfPublicPermission)) {
          _tmpPublicPermission = null;
        } else {
          _tmpPublicPermission = _cursor.getString(_cursorIndexOfPublicPermission);
        }
        final Boolean _tmpSortOrder;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfSortOrder);
        }
        _tmpSortOrder = _tmp_1 == null ? null : _tmp_1 != 0;
        final Integer _tmpPermissionCount;
        if (_cursor.isNull(_cursorIndexOfPermissionCount)) {
          _tmpPermissionCount = null;
        } else {
          _tmpPermissionCount = _cursor.getInt(_cursorIndexOfPermissionCount);
        }
        final String _tmpModifiedById;
        if (_cursor.isNull(_cursorIndexOfModifiedById)) {
          _tmpModifiedById = null;
        } else {
          _tmpModifiedById = _cursor.getString(_cursorIndexOfModifiedById);
        }
        final String _tmpParentChannelTitle;
        if (_cursor.isNull(_cursorIndexOfParentChannelTitle)) {
          _tmpParentChannelTitle = null;
        } else {
          _tmpParentChannelTitle = _cursor.getString(_cursorIndexOfParentChannelTitle);
        }
        final String _tmpLastViewedMessageId;
        if (_cursor.isNull(_cursorIndexOfLastViewedMessageId)) {
          _tmpLastViewedMessageId = null;
        } else {
          _tmpLastViewedMessageId = _cursor.getString(_cursorIndexOfLastViewedMessageId);
        }
        final Long _tmpLastViewedTimestamp;
        if (_cursor.isNull(_cursorIndexOfLastViewedTimestamp)) {
          _tmpLastViewedTimestamp = null;
        } else {
          _tmpLastViewedTimestamp = _cursor.getLong(_cursorIndexOfLastViewedTimestamp);
        }
        final Boolean _tmpHasUnreadMessages;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHasUnreadMessages)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfHasUnreadMessages);
        }
        _tmpHasUnreadMessages = _tmp_2 == null ? null : _tmp_2 != 0;
        final Integer _tmpUnreadHuddlesCount;
        if (_cursor.isNull(_cursorIndexOfUnreadHuddlesCount)) {
          _tmpUnreadHuddlesCount = null;
        } else {
          _tmpUnreadHuddlesCount = _cursor.getInt(_cursorIndexOfUnreadHuddlesCount);
        }
        final Boolean _tmpPin;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPin)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfPin);
        }
        _tmpPin = _tmp_3 == null ? null : _tmp_3 != 0;
        final Integer _tmpImportantMessagesCount;
        if (_cursor.isNull(_cursorIndexOfImportantMessagesCount)) {
          _tmpImportantMessagesCount = null;
        } else {
          _tmpImportantMessagesCount = _cursor.getInt(_cursorIndexOfImportantMessagesCount);
        }
        final Integer _tmpImportantHuddleMessagesCount;
        if (_cursor.isNull(_cursorIndexOfImportantHuddleMessagesCount)) {
          _tmpImportantHuddleMessagesCount = null;
        } else {
          _tmpImportantHuddleMessagesCount = _cursor.getInt(_cursorIndexOfImportantHuddleMessagesCount);
        }
        final Integer _tmpFavoritePosition;
        if (_cursor.isNull(_cursorIndexOfFavoritePosition)) {
          _tmpFavoritePosition = null;
        } else {
          _tmpFavoritePosition = _cursor.getInt(_cursorIndexOfFavoritePosition);
        }
        _item = new Buzz3Channel(_tmpInstanceId,_tmpId,_tmpParentId,_tmpType,_tmpIndex,_tmpCreated,_tmpCreatedByType,_tmpCreatedById,_tmpTitle,_tmpDescription,_tmpLastUpdated,_tmpLastUpdatedExcludingHuddles,_tmpReplyCount,_tmpPinnedCount,_tmpThemType,_tmpThemId,_tmpObjectType,_tmpParentObjectType,_tmpParentObjectId,_tmpParentChannelType,_tmpObjectId,_tmpHuddleCount,_tmpInheritPermissions,_tmpPublicPermission,_tmpSortOrder,_tmpPermissionCount,_tmpModifiedById,_tmpParentChannelTitle,_tmpLastViewedMessageId,_tmpLastViewedTimestamp,_tmpHasUnreadMessages,_tmpUnreadHuddlesCount,_tmpPin,_tmpImportantMessagesCount,_tmpImportantHuddleMessagesCount,_tmpFavoritePosition);
        final boolean _tmpLoaded;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfLoaded);
        _tmpLoaded = _tmp_4 != 0;
        _item.setLoaded(_tmpLoaded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observes the same threads as getChannelThreads for one parent channel.
  @Override
  public LiveData<List<Buzz3Channel>> getChannelThreadsLive(final String channelId) {
    final String _sql = "SELECT * FROM channel where parentId = ? AND type = 'Huddle' ORDER BY lastUpdated DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound once, before the LiveData exists, so every recompute uses the
    // channelId given at creation. A different parent needs another call.
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    // Any write to the channel table, even to unrelated rows, triggers a recompute and a new list.
    return __db.getInvalidationTracker().createLiveData(new String[] {"channel"}, false, new Callable<List<Buzz3Channel>>() {
      @Override
      @Nullable
      public List<Buzz3Channel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instanceId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfCreatedByType = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByType");
          final int _cursorIndexOfCreatedById = CursorUtil.getColumnIndexOrThrow(_cursor, "createdById");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfLastUpdatedExcludingHuddles = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedExcludingHuddles");
          final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
          final int _cursorIndexOfPinnedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pinnedCount");
          final int _cursorIndexOfThemType = CursorUtil.getColumnIndexOrThrow(_cursor, "themType");
          final int _cursorIndexOfThemId = CursorUtil.getColumnIndexOrThrow(_cursor, "themId");
          final int _cursorIndexOfObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "objectType");
          final int _cursorIndexOfParentObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentObjectType");
          final int _cursorIndexOfParentObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentObjectId");
          final int _cursorIndexOfParentChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentChannelType");
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
          final int _cursorIndexOfHuddleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "huddleCount");
          final int _cursorIndexOfInheritPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "inheritPermissions");
          final int _cursorIndexOfPublicPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "publicPermission");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfPermissionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionCount");
          final int _cursorIndexOfModifiedById = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedById");
          final int _cursorIndexOfParentChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "parentChannelTitle");
          final int _cursorIndexOfLastViewedMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedMessageId");
          final int _cursorIndexOfLastViewedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedTimestamp");
          final int _cursorIndexOfHasUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "hasUnreadMessages");
          final int _cursorIndexOfUnreadHuddlesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadHuddlesCount");
          final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
          final int _cursorIndexOfImportantMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "importantMessagesCount");
          final int _cursorIndexOfImportantHuddleMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "importantHuddleMessagesCount");
          final int _cursorIndexOfFavoritePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "favoritePosition");
          final int _cursorIndexOfLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "loaded");
          final List<Buzz3Channel> _result = new ArrayList<Buzz3Channel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Buzz3Channel _item;
            final String _tmpInstanceId;
            if (_cursor.isNull(_cursorIndexOfInstanceId)) {
              _tmpInstanceId = null;
            } else {
              _tmpInstanceId = _cursor.getString(_cursorIndexOfInstanceId);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Integer _tmpIndex;
            if (_cursor.isNull(_cursorIndexOfIndex)) {
              _tmpIndex = null;
            } else {
              _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            }
            final Long _tmpCreated;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmpCreated = null;
            } else {
              _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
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
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpLastUpdated;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmpLastUpdated = null;
            } else {
              _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
            }
            final Long _tmpLastUpdatedExcludingHuddles;
            if (_cursor.isNull(_cursorIndexOfLastUpdatedExcludingHuddles)) {
              _tmpLastUpdatedExcludingHuddles = null;
            } else {
              _tmpLastUpdatedExcludingHuddles = _cursor.getLong(_cursorIndexOfLastUpdatedExcludingHuddles);
            }
            final Integer _tmpReplyCount;
            if (_cursor.isNull(_cursorIndexOfReplyCount)) {
              _tmpReplyCount = null;
            } else {
              _tmpReplyCount = _cursor.getInt(_cursorIndexOfReplyCount);
            }
            final Integer _tmpPinnedCount;
            if (_cursor.isNull(_cursorIndexOfPinnedCount)) {
              _tmpPinnedCount = null;
            } else {
              _tmpPinnedCount = _cursor.getInt(_cursorIndexOfPinnedCount);
            }
            final String _tmpThemType;
            if (_cursor.isNull(_cursorIndexOfThemType)) {
              _tmpThemType = null;
            } else {
              _tmpThemType = _cursor.getString(_cursorIndexOfThemType);
            }
            final String _tmpThemId;
            if (_cursor.isNull(_cursorIndexOfThemId)) {
              _tmpThemId = null;
            } else {
              _tmpThemId = _cursor.getString(_cursorIndexOfThemId);
            }
            final String _tmpObjectType;
            if (_cursor.isNull(_cursorIndexOfObjectType)) {
              _tmpObjectType = null;
            } else {
              _tmpObjectType = _cursor.getString(_cursorIndexOfObjectType);
            }
            final String _tmpParentObjectType;
            if (_cursor.isNull(_cursorIndexOfParentObjectType)) {
              _tmpParentObjectType = null;
            } else {
              _tmpParentObjectType = _cursor.getString(_cursorIndexOfParentObjectType);
            }
            final String _tmpParentObjectId;
            if (_cursor.isNull(_cursorIndexOfParentObjectId)) {
              _tmpParentObjectId = null;
            } else {
              _tmpParentObjectId = _cursor.getString(_cursorIndexOfParentObjectId);
            }
            final String _tmpParentChannelType;
            if (_cursor.isNull(_cursorIndexOfParentChannelType)) {
              _tmpParentChannelType = null;
            } else {
              _tmpParentChannelType = _cursor.getString(_cursorIndexOfParentChannelType);
            }
            final String _tmpObjectId;
            if (_cursor.isNull(_cursorIndexOfObjectId)) {
              _tmpObjectId = null;
            } else {
              _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
            }
            final Integer _tmpHuddleCount;
            if (_cursor.isNull(_cursorIndexOfHuddleCount)) {
              _tmpHuddleCount = null;
            } else {
              _tmpHuddleCount = _cursor.getInt(_cursorIndexOfHuddleCount);
            }
            final Boolean _tmpInheritPermissions;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfInheritPermissions)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfInheritPermissions);
            }
            _tmpInheritPermissions = _tmp == null ? null : _tmp != 0;
            final String _tmpPublicPermission;
            if (_cursor.isNull(_cursorIndexOfPublicPermission)) {
              _tmpPublicPermission = null;
            } else {
              _tmpPublicPermission = _cursor.getString(_cursorIndexOfPublicPermission);
            }
            final Boolean _tmpSortOrder;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSortOrder)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfSortOrder);
            }
            _tmpSortOrder = _tmp_1 == null ? null : _tmp_1 != 0;
            final Integer _tmpPermissionCount;
            if (_cursor.isNull(_cursorIndexOfPermissionCount)) {
              _tmpPermissionCount = null;
            } else {
              _tmpPermissionCount = _cursor.getInt(_cursorIndexOfPermissionCount);
            }
            final String _tmpModifiedById;
            if (_cursor.isNull(_cursorIndexOfModifiedById)) {
              _tmpModifiedById = null;
            } else {
              _tmpModifiedById = _cursor.getString(_cursorIndexOfModifiedById);
            }
            final String _tmpParentChannelTitle;
            if (_cursor.isNull(_cursorIndexOfParentChannelTitle)) {
              _tmpParentChannelTitle = null;
            } else {
              _tmpParentChannelTitle = _cursor.getString(_cursorIndexOfParentChannelTitle);
            }
            final String _tmpLastViewedMessageId;
            if (_cursor.isNull(_cursorIndexOfLastViewedMessageId)) {
              _tmpLastViewedMessageId = null;
            } else {
              _tmpLastViewedMessageId = _cursor.getString(_cursorIndexOfLastViewedMessageId);
            }
            final Long _tmpLastViewedTimestamp;
            if (_cursor.isNull(_cursorIndexOfLastViewedTimestamp)) {
              _tmpLastViewedTimestamp = null;
            } else {
              _tmpLastViewedTimestamp = _cursor.getLong(_cursorIndexOfLastViewedTimestamp);
            }
            final Boolean _tmpHasUnreadMessages;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHasUnreadMessages)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasUnreadMessages);
            }
            _tmpHasUnreadMessages = _tmp_2 == null ? null : _tmp_2 != 0;
            final Integer _tmpUnreadHuddlesCount;
            if (_cursor.isNull(_cursorIndexOfUnreadHuddlesCount)) {
              _tmpUnreadHuddlesCount = null;
            } else {
              _tmpUnreadHuddlesCount = _cursor.getInt(_cursorIndexOfUnreadHuddlesCount);
            }
            final Boolean _tmpPin;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPin)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfPin);
            }
            _tmpPin = _tmp_3 == null ? null : _tmp_3 != 0;
            final Integer _tmpImportantMessagesCount;
            if (_cursor.isNull(_cursorIndexOfImportantMessagesCount)) {
              _tmpImportantMessagesCount = null;
            } else {
              _tmpImportantMessagesCount = _cursor.getInt(_cursorIndexOfImportantMessagesCount);
            }
            final Integer _tmpImportantHuddleMessagesCount;
            if (_cursor.isNull(_cursorIndexOfImportantHuddleMessagesCount)) {
              _tmpImportantHuddleMessagesCount = null;
            } else {
              _tmpImportantHuddleMessagesCount = _cursor.getInt(_cursorIndexOfImportantHuddleMessagesCount);
            }
            final Integer _tmpFavoritePosition;
            if (_cursor.isNull(_cursorIndexOfFavoritePosition)) {
              _tmpFavoritePosition = null;
            } else {
              _tmpFavoritePosition = _cursor.getInt(_cursorIndexOfFavoritePosition);
            }
            _item = new Buzz3Channel(_tmpInstanceId,_tmpId,_tmpParentId,_tmpType,_tmpIndex,_tmpCreated,_tmpCreatedByType,_tmpCreatedById,_tmpTitle,_tmpDescription,_tmpLastUpdated,_tmpLastUpdatedExcludingHuddles,_tmpReplyCount,_tmpPinnedCount,_tmpThemType,_tmpThemId,_tmpObjectType,_tmpParentObjectType,_tmpParentObjectId,_tmpParentChannelType,_tmpObjectId,_tmpHuddleCount,_tmpInheritPermissions,_tmpPublicPermission,_tmpSortOrder,_tmpPermissionCount,_tmpModifiedById,_tmpParentChannelTitle,_tmpLastViewedMessageId,_tmpLastViewedTimestamp,_tmpHasUnreadMessages,_tmpUnreadHuddlesCount,_tmpPin,_tmpImportantMessagesCount,_tmpImportantHuddleMessagesCount,_tmpFavoritePosition);
            final boolean _tmpLoaded;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfLoaded);
            _tmpLoaded = _tmp_4 != 0;
            _item.setLoaded(_tmpLoaded);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // LiveData of the channels whose ids appear in channelIds. It does not filter on type, title or
  // pin.
  @Override
  public LiveData<List<Buzz3Channel>> getChannelsInList(final List<String> channelIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // No ORDER BY follows, so rows come back in SQLite's order, not in the order of channelIds. An
    // id listed twice still yields one row.
    _stringBuilder.append("SELECT * FROM channel where id in (");
    final int _inputSize = channelIds.size();
    // An empty list writes no placeholders and leaves id in (), which matches nothing, so the
    // LiveData emits empty lists.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One binding per element, so 4 ids need 4 arguments.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null element binds NULL, which = never matches. The other ids still match.
    for (String _item : channelIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The id list is fixed when the LiveData is created. Later changes to the caller's list do not
    // change the bound query.
    return __db.getInvalidationTracker().createLiveData(new String[] {"channel"}, false, new Callable<List<Buzz3Channel>>() {
      @Override
      @Nullable
      public List<Buzz3Channel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instanceId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfCreatedByType = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByType");
          final int _cursorIndexOfCreatedById = CursorUtil.getColumnIndexOrThrow(_cursor, "createdById");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfLastUpdatedExcludingHuddles = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedExcludingHuddles");
          final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
          final int _cursorIndexOfPinnedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pinnedCount");
          final int _cursorIndexOfThemType = CursorUtil.getColumnIndexOrThrow(_cursor, "themType");
          final int _cursorIndexOfThemId = CursorUtil.getColumnIndexOrThrow(_cursor, "themId");
          final int _cursorIndexOfObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "objectType");
          final int _cursorIndexOfParentObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentObjectType");
          final int _cursorIndexOfParentObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentObjectId");
          final int _cursorIndexOfParentChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentChannelType");
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
          final int _cursorIndexOfHuddleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "huddleCount");
          final int _cursorIndexOfInheritPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "inheritPermissions");
          final int _cursorIndexOfPublicPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "publicPermission");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfPermissionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionCount");
          final int _cursorIndexOfModifiedById = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedById");
          final int _cursorIndexOfParentChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "parentChannelTitle");
          final int _cursorIndexOfLastViewedMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedMessageId");
          final int _cursorIndexOfLastViewedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedTimestamp");
          final int _cursorIndexOfHasUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "hasUnreadMessages");
          final int _cursorIndexOfUnreadHuddlesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadHuddlesCount");
          final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
          final int _cursorIndexOfImportantMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "importantMessagesCount");
          final int _cursorIndexOfImportantHuddleMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "importantHuddleMessagesCount");
          final int _cursorIndexOfFavoritePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "favoritePosition");
          final int _cursorIndexOfLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "loaded");
          final List<Buzz3Channel> _result = new ArrayList<Buzz3Channel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Buzz3Channel _item_1;
            final String _tmpInstanceId;
            if (_cursor.isNull(_cursorIndexOfInstanceId)) {
              _tmpInstanceId = null;
            } else {
              _tmpInstanceId = _cursor.getString(_cursorIndexOfInstanceId);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              // Each id read here is one of channelIds.
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Integer _tmpIndex;
            if (_cursor.isNull(_cursorIndexOfIndex)) {
              _tmpIndex = null;
            } else {
              _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            }
            final Long _tmpCreated;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmpCreated = null;
            } else {
              _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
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
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpLastUpdated;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmpLastUpdated = null;
            } else {
              _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
            }
            final Long _tmpLastUpdatedExcludingHuddles;
            if (_cursor.isNull(_cursorIndexOfLastUpdatedExcludingHuddles)) {
              _tmpLastUpdatedExcludingHuddles = null;
            } else {
              _tmpLastUpdatedExcludingHuddles = _cursor.getLong(_cursorIndexOfLastUpdatedExcludingHuddles);
            }
            final Integer _tmpReplyCount;
            if (_cursor.isNull(_cursorIndexOfReplyCount)) {
              _tmpReplyCount = null;
            } else {
              _tmpReplyCount = _cursor.getInt(_cursorIndexOfReplyCount);
            }
            final Integer _tmpPinnedCount;
            if (_cursor.isNull(_cursorIndexOfPinnedCount)) {
              _tmpPinnedCount = null;
            } else {
              _tmpPinnedCount = _cursor.getInt(_cursorIndexOfPinnedCount);
            }
            final String _tmpThemType;
            if (_cursor.isNull(_cursorIndexOfThemType)) {
              _tmpThemType = null;
            } else {
              _tmpThemType = _cursor.getString(_cursorIndexOfThemType);
            }
            final String _tmpThemId;
            if (_cursor.isNull(_cursorIndexOfThemId)) {
              _tmpThemId = null;
            } else {
              _tmpThemId = _cursor.getString(_cursorIndexOfThemId);
            }
            final String _tmpObjectType;
            if (_cursor.isNull(_cursorIndexOfObjectType)) {
              _tmpObjectType = null;
            } else {
              _tmpObjectType = _cursor.getString(_cursorIndexOfObjectType);
            }
            final String _tmpParentObjectType;
            if (_cursor.isNull(_cursorIndexOfParentObjectType)) {
              _tmpParentObjectType = null;
            } else {
              _tmpParentObjectType = _cursor.getString(_cursorIndexOfParentObjectType);
            }
            final String _tmpParentObjectId;
            if (_cursor.isNull(_cursorIndexOfParentObjectId)) {
              _tmpParentObjectId = null;
            } else {
              _tmpParentObjectId = _cursor.getString(_cursorIndexOfParentObjectId);
            }
            final String _tmpParentChannelType;
            if (_cursor.isNull(_cursorIndexOfParentChannelType)) {
              _tmpParentChannelType = null;
            } else {
              _tmpParentChannelType = _cursor.getString(_cursorIndexOfParentChannelType);
            }
            final String _tmpObjectId;
            if (_cursor.isNull(_cursorIndexOfObjectId)) {
              _tmpObjectId = null;
            } else {
              _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
            }
            final Integer _tmpHuddleCount;
            if (_cursor.isNull(_cursorIndexOfHuddleCount)) {
              _tmpHuddleCount = null;
            } else {
              _tmpHuddleCount = _cursor.getInt(_cursorIndexOfHuddleCount);
            }
            final Boolean _tmpInheritPermissions;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfInheritPermissions)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfInheritPermissions);
            }
            _tmpInheritPermissions = _tmp == null ? null : _tmp != 0;
            final String _tmpPublicPermission;
            if (_cursor.isNull(_cursorIndexOfPublicPermission)) {
              _tmpPublicPermission = null;
            } else {
              _tmpPublicPermission = _cursor.getString(_cursorIndexOfPublicPermission);
            }
            final Boolean _tmpSortOrder;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSortOrder)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfSortOrder);
            }
            _tmpSortOrder = _tmp_1 == null ? null : _tmp_1 != 0;
            final Integer _tmpPermissionCount;
            if (_cursor.isNull(_cursorIndexOfPermissionCount)) {
              _tmpPermissionCount = null;
            } else {
              _tmpPermissionCount = _cursor.getInt(_cursorIndexOfPermissionCount);
            }
            final String _tmpModifiedById;
            if (_cursor.isNull(_cursorIndexOfModifiedById)) {
              _tmpModifiedById = null;
            } else {
              _tmpModifiedById = _cursor.getString(_cursorIndexOfModifiedById);
            }
            final String _tmpParentChannelTitle;
            if (_cursor.isNull(_cursorIndexOfParentChannelTitle)) {
              _tmpParentChannelTitle = null;
            } else {
              _tmpParentChannelTitle = _cursor.getString(_cursorIndexOfParentChannelTitle);
            }
            final String _tmpLastViewedMessageId;
            if (_cursor.isNull(_cursorIndexOfLastViewedMessageId)) {
              _tmpLastViewedMessageId = null;
            } else {
              _tmpLastViewedMessageId = _cursor.getString(_cursorIndexOfLastViewedMessageId);
            }
            final Long _tmpLastViewedTimestamp;
            if (_cursor.isNull(_cursorIndexOfLastViewedTimestamp)) {
              _tmpLastViewedTimestamp = null;
            } else {
              _tmpLastViewedTimestamp = _cursor.getLong(_cursorIndexOfLastViewedTimestamp);
            }
            final Boolean _tmpHasUnreadMessages;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHasUnreadMessages)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasUnreadMessages);
            }
            _tmpHasUnreadMessages = _tmp_2 == null ? null : _tmp_2 != 0;
            final Integer _tmpUnreadHuddlesCount;
            if (_cursor.isNull(_cursorIndexOfUnreadHuddlesCount)) {
              _tmpUnreadHuddlesCount = null;
            } else {
              _tmpUnreadHuddlesCount = _cursor.getInt(_cursorIndexOfUnreadHuddlesCount);
            }
            final Boolean _tmpPin;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPin)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfPin);
            }
            _tmpPin = _tmp_3 == null ? null : _tmp_3 != 0;
            final Integer _tmpImportantMessagesCount;
            if (_cursor.isNull(_cursorIndexOfImportantMessagesCount)) {
              _tmpImportantMessagesCount = null;
            } else {
              _tmpImportantMessagesCount = _cursor.getInt(_cursorIndexOfImportantMessagesCount);
            }
            final Integer _tmpImportantHuddleMessagesCount;
            if (_cursor.isNull(_cursorIndexOfImportantHuddleMessagesCount)) {
              _tmpImportantHuddleMessagesCount = null;
            } else {
              _tmpImportantHuddleMessagesCount = _cursor.getInt(_cursorIndexOfImportantHuddleMessagesCount);
            }
            final Integer _tmpFavoritePosition;
            if (_cursor.isNull(_cursorIndexOfFavoritePosition)) {
              _tmpFavoritePosition = null;
            } else {
              _tmpFavoritePosition = _cursor.getInt(_cursorIndexOfFavoritePosition);
            }
            _item_1 = new Buzz3Channel(_tmpInstanceId,_tmpId,_tmpParentId,_tmpType,_tmpIndex,_tmpCreated,_tmpCreatedByType,_tmpCreatedById,_tmpTitle,_tmpDescription,_tmpLastUpdated,_tmpLastUpdatedExcludingHuddles,_tmpReplyCount,_tmpPinnedCount,_tmpThemType,_tmpThemId,_tmpObjectType,_tmpParentObjectType,_tmpParentObjectId,_tmpParentChannelType,_tmpObjectId,_tmpHuddleCount,_tmpInheritPermissions,_tmpPublicPermission,_tmpSortOrder,_tmpPermissionCount,_tmpModifiedById,_tmpParentChannelTitle,_tmpLastViewedMessageId,_tmpLastViewedTimestamp,_tmpHasUnreadMessages,_tmpUnreadHuddlesCount,_tmpPin,_tmpImportantMessagesCount,_tmpImportantHuddleMessagesCount,_tmpFavoritePosition);
            final boolean _tmpLoaded;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfLoaded);
            _tmpLoaded = _tmp_4 != 0;
            _item_1.setLoaded(_tmpLoaded);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // LiveData of the sum of importantMessagesCount over every channel, Huddles included.
  // unreadHuddlesCount and importantHuddleMessagesCount are not part of the sum.
  @Override
  public LiveData<Integer> getUnreadCount() {
    // SUM skips NULL cells, so counts of 2, NULL and 3 give 5. With no rows, or only NULL counts,
    // SUM gives NULL, and observers receive null instead of 0.
    final String _sql = "SELECT SUM(importantMessagesCount) FROM channel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"channel"}, false, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An aggregate without GROUP BY returns exactly one row, so this branch is the one
          // taken. The else branch still maps a missing row to null.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // Column 0 is the only column, holding the sum. Without this check, getInt would turn
            // a NULL sum into 0.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // A blocking lookup of the non-Huddle channel tied to an object id and type. It returns null
  // when there is none.
  @Override
  public Buzz3Channel getChannelForObject(final String objectId, final String objectType) {
    // There is no LIMIT or ORDER BY, so if several rows match, the first one the cursor returns is
    // used and the rest are ignored. A null objectId or objectType binds NULL, which = never
    // matches, so the result is then null.
    final String _sql = "SELECT * FROM channel where objectId = ? and objectType = ? and type != 'Huddle'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (objectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, objectId);
    }
    _argIndex = 2;
    if (objectType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, objectType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instanceId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfCreatedByType = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByType");
      final int _cursorIndexOfCreatedById = CursorUtil.getColumnIndexOrThrow(_cursor, "createdById");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfLastUpdatedExcludingHuddles = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedExcludingHuddles");
      final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
      final int _cursorIndexOfPinnedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pinnedCount");
      final int _cursorIndexOfThemType = CursorUtil.getColumnIndexOrThrow(_cursor, "themType");
      final int _cursorIndexOfThemId = CursorUtil.getColumnIndexOrThrow(_cursor, "themId");
      final int _cursorIndexOfObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "objectType");
      final int _cursorIndexOfParentObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentObjectType");
      final int _cursorIndexOfParentObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentObjectId");
      final int _cursorIndexOfParentChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentChannelType");
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
      final int _cursorIndexOfHuddleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "huddleCount");
      final int _cursorIndexOfInheritPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "inheritPermissions");
      final int _cursorIndexOfPublicPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "publicPermission");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfPermissionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionCount");
      final int _cursorIndexOfModifiedById = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedById");
      final int _cursorIndexOfParentChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "parentChannelTitle");
      final int _cursorIndexOfLastViewedMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedMessageId");
      final int _cursorIndexOfLastViewedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedTimestamp");
      final int _cursorIndexOfHasUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "hasUnreadMessages");
      final int _cursorIndexOfUnreadHuddlesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadHuddlesCount");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfImportantMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "importantMessagesCount");
      final int _cursorIndexOfImportantHuddleMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "importantHuddleMessagesCount");
      final int _cursorIndexOfFavoritePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "favoritePosition");
      final int _cursorIndexOfLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "loaded");
      final Buzz3Channel _result;
      // Only the first row is mapped, and moveToFirst fails when the result is empty.
      if (_cursor.moveToFirst()) {
        final String _tmpInstanceId;
        if (_cursor.isNull(_cursorIndexOfInstanceId)) {
          _tmpInstanceId = null;
        } else {
          _tmpInstanceId = _cursor.getString(_cursorIndexOfInstanceId);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          // type is never 'Huddle' here, and never NULL either, since NULL fails the != test.
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final Integer _tmpIndex;
        if (_cursor.isNull(_cursorIndexOfIndex)) {
          _tmpIndex = null;
        } else {
          _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        }
        final Long _tmpCreated;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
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
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpLastUpdated;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmpLastUpdated = null;
        } else {
          _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        }
        final Long _tmpLastUpdatedExcludingHuddles;
        if (_cursor.isNull(_cursorIndexOfLastUpdatedExcludingHuddles)) {
          _tmpLastUpdatedExcludingHuddles = null;
        } else {
          _tmpLastUpdatedExcludingHuddles = _cursor.getLong(_cursorIndexOfLastUpdatedExcludingHuddles);
        }
        final Integer _tmpReplyCount;
        if (_cursor.isNull(_cursorIndexOfReplyCount)) {
          _tmpReplyCount = null;
        } else {
          _tmpReplyCount = _cursor.getInt(_cursorIndexOfReplyCount);
        }
        final Integer _tmpPinnedCount;
        if (_cursor.isNull(_cursorIndexOfPinnedCount)) {
          _tmpPinnedCount = null;
        } else {
          _tmpPinnedCount = _cursor.getInt(_cursorIndexOfPinnedCount);
        }
        final String _tmpThemType;
        if (_cursor.isNull(_cursorIndexOfThemType)) {
          _tmpThemType = null;
        } else {
          _tmpThemType = _cursor.getString(_cursorIndexOfThemType);
        }
        final String _tmpThemId;
        if (_cursor.isNull(_cursorIndexOfThemId)) {
          _tmpThemId = null;
        } else {
          _tmpThemId = _cursor.getString(_cursorIndexOfThemId);
        }
        final String _tmpObjectType;
        if (_cursor.isNull(_cursorIndexOfObjectType)) {
          _tmpObjectType = null;
        } else {
          // The objectType and objectId read back equal the arguments.
          _tmpObjectType = _cursor.getString(_cursorIndexOfObjectType);
        }
        final String _tmpParentObjectType;
        if (_cursor.isNull(_cursorIndexOfParentObjectType)) {
          _tmpParentObjectType = null;
        } else {
          _tmpParentObjectType = _cursor.getString(_cursorIndexOfParentObjectType);
        }
        final String _tmpParentObjectId;
        if (_cursor.isNull(_cursorIndexOfParentObjectId)) {
          _tmpParentObjectId = null;
        } else {
          _tmpParentObjectId = _cursor.getString(_cursorIndexOfParentObjectId);
        }
        final String _tmpParentChannelType;
        if (_cursor.isNull(_cursorIndexOfParentChannelType)) {
          _tmpParentChannelType = null;
        } else {
          _tmpParentChannelType = _cursor.getString(_cursorIndexOfParentChannelType);
        }
        final String _tmpObjectId;
        if (_cursor.isNull(_cursorIndexOfObjectId)) {
          _tmpObjectId = null;
        } else {
          _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
        }
        final Integer _tmpHuddleCount;
        if (_cursor.isNull(_cursorIndexOfHuddleCount)) {
          _tmpHuddleCount = null;
        } else {
          _tmpHuddleCount = _cursor.getInt(_cursorIndexOfHuddleCount);
        }
        final Boolean _tmpInheritPermissions;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfInheritPermissions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfInheritPermissions);
        }
        _tmpInheritPermissions = _tmp == null ? null : _tmp != 0;
        final String _tmpPublicPermission;
        if (_cursor.isNull(_cursorIndexOfPublicPermission)) {
          _tmpPublicPermission = null;
        } else {
          _tmpPublicPermission = _cursor.getString(_cursorIndexOfPublicPermission);
        }
        final Boolean _tmpSortOrder;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfSortOrder);
        }
        _tmpSortOrder = _tmp_1 == null ? null : _tmp_1 != 0;
        final Integer _tmpPermissionCount;
        if (_cursor.isNull(_cursorIndexOfPermissionCount)) {
          _tmpPermissionCount = null;
        } else {
          _tmpPermissionCount = _cursor.getInt(_cursorIndexOfPermissionCount);
        }
        final String _tmpModifiedById;
        if (_cursor.isNull(_cursorIndexOfModifiedById)) {
          _tmpModifiedById = null;
        } else {
          _tmpModifiedById = _cursor.getString(_cursorIndexOfModifiedById);
        }
        final String _tmpParentChannelTitle;
        if (_cursor.isNull(_cursorIndexOfParentChannelTitle)) {
          _tmpParentChannelTitle = null;
        } else {
          _tmpParentChannelTitle = _cursor.getString(_cursorIndexOfParentChannelTitle);
        }
        final String _tmpLastViewedMessageId;
        if (_cursor.isNull(_cursorIndexOfLastViewedMessageId)) {
          _tmpLastViewedMessageId = null;
        } else {
          _tmpLastViewedMessageId = _cursor.getString(_cursorIndexOfLastViewedMessageId);
        }
        final Long _tmpLastViewedTimestamp;
        if (_cursor.isNull(_cursorIndexOfLastViewedTimestamp)) {
          _tmpLastViewedTimestamp = null;
        } else {
          _tmpLastViewedTimestamp = _cursor.getLong(_cursorIndexOfLastViewedTimestamp);
        }
        final Boolean _tmpHasUnreadMessages;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHasUnreadMessages)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfHasUnreadMessages);
        }
        _tmpHasUnreadMessages = _tmp_2 == null ? null : _tmp_2 != 0;
        final Integer _tmpUnreadHuddlesCount;
        if (_cursor.isNull(_cursorIndexOfUnreadHuddlesCount)) {
          _tmpUnreadHuddlesCount = null;
        } else {
          _tmpUnreadHuddlesCount = _cursor.getInt(_cursorIndexOfUnreadHuddlesCount);
        }
        final Boolean _tmpPin;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPin)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfPin);
        }
        _tmpPin = _tmp_3 == null ? null : _tmp_3 != 0;
        final Integer _tmpImportantMessagesCount;
        if (_cursor.isNull(_cursorIndexOfImportantMessagesCount)) {
          _tmpImportantMessagesCount = null;
        } else {
          _tmpImportantMessagesCount = _cursor.getInt(_cursorIndexOfImportantMessagesCount);
        }
        final Integer _tmpImportantHuddleMessagesCount;
        if (_cursor.isNull(_cursorIndexOfImportantHuddleMessagesCount)) {
          _tmpImportantHuddleMessagesCount = null;
        } else {
          _tmpImportantHuddleMessagesCount = _cursor.getInt(_cursorIndexOfImportantHuddleMessagesCount);
        }
        final Integer _tmpFavoritePosition;
        if (_cursor.isNull(_cursorIndexOfFavoritePosition)) {
          _tmpFavoritePosition = null;
        } else {
          _tmpFavoritePosition = _cursor.getInt(_cursorIndexOfFavoritePosition);
        }
        _result = new Buzz3Channel(_tmpInstanceId,_tmpId,_tmpParentId,_tmpType,_tmpIndex,_tmpCreated,_tmpCreatedByType,_tmpCreatedById,_tmpTitle,_tmpDescription,_tmpLastUpdated,_tmpLastUpdatedExcludingHuddles,_tmpReplyCount,_tmpPinnedCount,_tmpThemType,_tmpThemId,_tmpObjectType,_tmpParentObjectType,_tmpParentObjectId,_tmpParentChannelType,_tmpObjectId,_tmpHuddleCount,_tmpInheritPermissions,_tmpPublicPermission,_tmpSortOrder,_tmpPermissionCount,_tmpModifiedById,_tmpParentChannelTitle,_tmpLastViewedMessageId,_tmpLastViewedTimestamp,_tmpHasUnreadMessages,_tmpUnreadHuddlesCount,_tmpPin,_tmpImportantMessagesCount,_tmpImportantHuddleMessagesCount,_tmpFavoritePosition);
        final boolean _tmpLoaded;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfLoaded);
        _tmpLoaded = _tmp_4 != 0;
        _result.setLoaded(_tmpLoaded);
      } else {
        // No match gives null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // A blocking lookup by id that returns a channel of any type, Huddles included.
  @Override
  public Buzz3Channel getChannel(final String channelId) {
    // There is no LIMIT, so if more than one row shares an id, the first one returned is used. A
    // null id matches nothing and returns null.
    final String _sql = "SELECT * FROM channel where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instanceId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfCreatedByType = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByType");
      final int _cursorIndexOfCreatedById = CursorUtil.getColumnIndexOrThrow(_cursor, "createdById");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfLastUpdatedExcludingHuddles = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedExcludingHuddles");
      final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
      final int _cursorIndexOfPinnedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pinnedCount");
      final int _cursorIndexOfThemType = CursorUtil.getColumnIndexOrThrow(_cursor, "themType");
      final int _cursorIndexOfThemId = CursorUtil.getColumnIndexOrThrow(_cursor, "themId");
      final int _cursorIndexOfObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "objectType");
      final int _cursorIndexOfParentObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentObjectType");
      final int _cursorIndexOfParentObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentObjectId");
      final int _cursorIndexOfParentChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentChannelType");
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
      final int _cursorIndexOfHuddleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "huddleCount");
      final int _cursorIndexOfInheritPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "inheritPermissions");
      final int _cursorIndexOfPublicPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "publicPermission");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfPermissionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionCount");
      final int _cursorIndexOfModifiedById = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedById");
      final int _cursorIndexOfParentChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "parentChannelTitle");
      final int _cursorIndexOfLastViewedMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedMessageId");
      final int _cursorIndexOfLastViewedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedTimestamp");
      final int _cursorIndexOfHasUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "hasUnreadMessages");
      final int _cursorIndexOfUnreadHuddlesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadHuddlesCount");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfImportantMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "importantMessagesCount");
      final int _cursorIndexOfImportantHuddleMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "importantHuddleMessagesCount");
      final int _cursorIndexOfFavoritePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "favoritePosition");
      final int _cursorIndexOfLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "loaded");
      final Buzz3Channel _result;
      if (_cursor.moveToFirst()) {
        final String _tmpInstanceId;
        if (_cursor.isNull(_cursorIndexOfInstanceId)) {
          _tmpInstanceId = null;
        } else {
          _tmpInstanceId = _cursor.getString(_cursorIndexOfInstanceId);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final Integer _tmpIndex;
        if (_cursor.isNull(_cursorIndexOfIndex)) {
          _tmpIndex = null;
        } else {
          _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        }
        final Long _tmpCreated;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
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
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpLastUpdated;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmpLastUpdated = null;
        } else {
          _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        }
        final Long _tmpLastUpdatedExcludingHuddles;
        if (_cursor.isNull(_cursorIndexOfLastUpdatedExcludingHuddles)) {
          _tmpLastUpdatedExcludingHuddles = null;
        } else {
          _tmpLastUpdatedExcludingHuddles = _cursor.getLong(_cursorIndexOfLastUpdatedExcludingHuddles);
        }
        final Integer _tmpReplyCount;
        if (_cursor.isNull(_cursorIndexOfReplyCount)) {
          _tmpReplyCount = null;
        } else {
          _tmpReplyCount = _cursor.getInt(_cursorIndexOfReplyCount);
        }
        final Integer _tmpPinnedCount;
        if (_cursor.isNull(_cursorIndexOfPinnedCount)) {
          _tmpPinnedCount = null;
        } else {
          _tmpPinnedCount = _cursor.getInt(_cursorIndexOfPinnedCount);
        }
        final String _tmpThemType;
        if (_cursor.isNull(_cursorIndexOfThemType)) {
          _tmpThemType = null;
        } else {
          _tmpThemType = _cursor.getString(_cursorIndexOfThemType);
        }
        final String _tmpThemId;
        if (_cursor.isNull(_cursorIndexOfThemId)) {
          _tmpThemId = null;
        } else {
          _tmpThemId = _cursor.getString(_cursorIndexOfThemId);
        }
        final String _tmpObjectType;
        if (_cursor.isNull(_cursorIndexOfObjectType)) {
          _tmpObjectType = null;
        } else {
          _tmpObjectType = _cursor.getString(_cursorIndexOfObjectType);
        }
        final String _tmpParentObjectType;
        if (_cursor.isNull(_cursorIndexOfParentObjectType)) {
          _tmpParentObjectType = null;
        } else {
          _tmpParentObjectType = _cursor.getString(_cursorIndexOfParentObjectType);
        }
        final String _tmpParentObjectId;
        if (_cursor.isNull(_cursorIndexOfParentObjectId)) {
          _tmpParentObjectId = null;
        } else {
          _tmpParentObjectId = _cursor.getString(_cursorIndexOfParentObjectId);
        }
        final String _tmpParentChannelType;
        if (_cursor.isNull(_cursorIndexOfParentChannelType)) {
          _tmpParentChannelType = null;
        } else {
          _tmpParentChannelType = _cursor.getString(_cursorIndexOfParentChannelType);
        }
        final String _tmpObjectId;
        if (_cursor.isNull(_cursorIndexOfObjectId)) {
          _tmpObjectId = null;
        } else {
          _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
        }
        final Integer _tmpHuddleCount;
        if (_cursor.isNull(_cursorIndexOfHuddleCount)) {
          _tmpHuddleCount = null;
        } else {
          _tmpHuddleCount = _cursor.getInt(_cursorIndexOfHuddleCount);
        }
        final Boolean _tmpInheritPermissions;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfInheritPermissions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfInheritPermissions);
        }
        _tmpInheritPermissions = _tmp == null ? null : _tmp != 0;
        final String _tmpPublicPermission;
        if (_cursor.isNull(_cursorIndexOfPublicPermission)) {
          _tmpPublicPermission = null;
        } else {
          _tmpPublicPermission = _cursor.getString(_cursorIndexOfPublicPermission);
        }
        final Boolean _tmpSortOrder;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfSortOrder);
        }
        _tmpSortOrder = _tmp_1 == null ? null : _tmp_1 != 0;
        final Integer _tmpPermissionCount;
        if (_cursor.isNull(_cursorIndexOfPermissionCount)) {
          _tmpPermissionCount = null;
        } else {
          _tmpPermissionCount = _cursor.getInt(_cursorIndexOfPermissionCount);
        }
        final String _tmpModifiedById;
        if (_cursor.isNull(_cursorIndexOfModifiedById)) {
          _tmpModifiedById = null;
        } else {
          _tmpModifiedById = _cursor.getString(_cursorIndexOfModifiedById);
        }
        final String _tmpParentChannelTitle;
        if (_cursor.isNull(_cursorIndexOfParentChannelTitle)) {
          _tmpParentChannelTitle = null;
        } else {
          _tmpParentChannelTitle = _cursor.getString(_cursorIndexOfParentChannelTitle);
        }
        final String _tmpLastViewedMessageId;
        if (_cursor.isNull(_cursorIndexOfLastViewedMessageId)) {
          _tmpLastViewedMessageId = null;
        } else {
          _tmpLastViewedMessageId = _cursor.getString(_cursorIndexOfLastViewedMessageId);
        }
        final Long _tmpLastViewedTimestamp;
        if (_cursor.isNull(_cursorIndexOfLastViewedTimestamp)) {
          _tmpLastViewedTimestamp = null;
        } else {
          _tmpLastViewedTimestamp = _cursor.getLong(_cursorIndexOfLastViewedTimestamp);
        }
        final Boolean _tmpHasUnreadMessages;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHasUnreadMessages)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfHasUnreadMessages);
        }
        _tmpHasUnreadMessages = _tmp_2 == null ? null : _tmp_2 != 0;
        final Integer _tmpUnreadHuddlesCount;
        if (_cursor.isNull(_cursorIndexOfUnreadHuddlesCount)) {
          _tmpUnreadHuddlesCount = null;
        } else {
          _tmpUnreadHuddlesCount = _cursor.getInt(_cursorIndexOfUnreadHuddlesCount);
        }
        final Boolean _tmpPin;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPin)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfPin);
        }
        _tmpPin = _tmp_3 == null ? null : _tmp_3 != 0;
        final Integer _tmpImportantMessagesCount;
        if (_cursor.isNull(_cursorIndexOfImportantMessagesCount)) {
          _tmpImportantMessagesCount = null;
        } else {
          _tmpImportantMessagesCount = _cursor.getInt(_cursorIndexOfImportantMessagesCount);
        }
        final Integer _tmpImportantHuddleMessagesCount;
        if (_cursor.isNull(_cursorIndexOfImportantHuddleMessagesCount)) {
          _tmpImportantHuddleMessagesCount = null;
        } else {
          _tmpImportantHuddleMessagesCount = _cursor.getInt(_cursorIndexOfImportantHuddleMessagesCount);
        }
        final Integer _tmpFavoritePosition;
        if (_cursor.isNull(_cursorIndexOfFavoritePosition)) {
          _tmpFavoritePosition = null;
        } else {
          _tmpFavoritePosition = _cursor.getInt(_cursorIndexOfFavoritePosition);
        }
        _result = new Buzz3Channel(_tmpInstanceId,_tmpId,_tmpParentId,_tmpType,_tmpIndex,_tmpCreated,_tmpCreatedByType,_tmpCreatedById,_tmpTitle,_tmpDescription,_tmpLastUpdated,_tmpLastUpdatedExcludingHuddles,_tmpReplyCount,_tmpPinnedCount,_tmpThemType,_tmpThemId,_tmpObjectType,_tmpParentObjectType,_tmpParentObjectId,_tmpParentChannelType,_tmpObjectId,_tmpHuddleCount,_tmpInheritPermissions,_tmpPublicPermission,_tmpSortOrder,_tmpPermissionCount,_tmpModifiedById,_tmpParentChannelTitle,_tmpLastViewedMessageId,_tmpLastViewedTimestamp,_tmpHasUnreadMessages,_tmpUnreadHuddlesCount,_tmpPin,_tmpImportantMessagesCount,_tmpImportantHuddleMessagesCount,_tmpFavoritePosition);
        final boolean _tmpLoaded;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfLoaded);
        _tmpLoaded = _tmp_4 != 0;
        _result.setLoaded(_tmpLoaded);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // A blocking read of every row whose type is exactly 'ObjectChat'.
  @Override
  public List<Buzz3Channel> getObjectChannels() {
    // Unlike the menu and favorite queries, this one does not test title, pin or favoritePosition
    // and has no ORDER BY, so rows come back in SQLite's order.
    final String _sql = "SELECT * FROM channel where type = 'ObjectChat'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instanceId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfCreatedByType = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByType");
      final int _cursorIndexOfCreatedById = CursorUtil.getColumnIndexOrThrow(_cursor, "createdById");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfLastUpdatedExcludingHuddles = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedExcludingHuddles");
      final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
      final int _cursorIndexOfPinnedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pinnedCount");
      final int _cursorIndexOfThemType = CursorUtil.getColumnIndexOrThrow(_cursor, "themType");
      final int _cursorIndexOfThemId = CursorUtil.getColumnIndexOrThrow(_cursor, "themId");
      final int _cursorIndexOfObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "objectType");
      final int _cursorIndexOfParentObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentObjectType");
      final int _cursorIndexOfParentObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentObjectId");
      final int _cursorIndexOfParentChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentChannelType");
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
      final int _cursorIndexOfHuddleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "huddleCount");
      final int _cursorIndexOfInheritPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "inheritPermissions");
      final int _cursorIndexOfPublicPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "publicPermission");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfPermissionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionCount");
      final int _cursorIndexOfModifiedById = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedById");
      final int _cursorIndexOfParentChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "parentChannelTitle");
      final int _cursorIndexOfLastViewedMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedMessageId");
      final int _cursorIndexOfLastViewedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedTimestamp");
      final int _cursorIndexOfHasUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "hasUnreadMessages");
      final int _cursorIndexOfUnreadHuddlesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadHuddlesCount");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfImportantMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "importantMessagesCount");
      final int _cursorIndexOfImportantHuddleMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "importantHuddleMessagesCount");
      final int _cursorIndexOfFavoritePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "favoritePosition");
      final int _cursorIndexOfLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "loaded");
      final List<Buzz3Channel> _result = new ArrayList<Buzz3Channel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Buzz3Channel _item;
        final String _tmpInstanceId;
        if (_cursor.isNull(_cursorIndexOfInstanceId)) {
          _tmpInstanceId = null;
        } else {
          _tmpInstanceId = _cursor.getString(_cursorIndexOfInstanceId);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          // type always equals 'ObjectChat' here.
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final Integer _tmpIndex;
        if (_cursor.isNull(_cursorIndexOfIndex)) {
          _tmpIndex = null;
        } else {
          _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        }
        final Long _tmpCreated;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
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
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpLastUpdated;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmpLastUpdated = null;
        } else {
          _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        }
        final Long _tmpLastUpdatedExcludingHuddles;
        if (_cursor.isNull(_cursorIndexOfLastUpdatedExcludingHuddles)) {
          _tmpLastUpdatedExcludingHuddles = null;
        } else {
          _tmpLastUpdatedExcludingHuddles = _cursor.getLong(_cursorIndexOfLastUpdatedExcludingHuddles);
        }
        final Integer _tmpReplyCount;
        if (_cursor.isNull(_cursorIndexOfReplyCount)) {
          _tmpReplyCount = null;
        } else {
          _tmpReplyCount = _cursor.getInt(_cursorIndexOfReplyCount);
        }
        final Integer _tmpPinnedCount;
        if (_cursor.isNull(_cursorIndexOfPinnedCount)) {
          _tmpPinnedCount = null;
        } else {
          _tmpPinnedCount = _cursor.getInt(_cursorIndexOfPinnedCount);
        }
        final String _tmpThemType;
        if (_cursor.isNull(_cursorIndexOfThemType)) {
          _tmpThemType = null;
        } else {
          _tmpThemType = _cursor.getString(_cursorIndexOfThemType);
        }
        final String _tmpThemId;
        if (_cursor.isNull(_cursorIndexOfThemId)) {
          _tmpThemId = null;
        } else {
          _tmpThemId = _cursor.getString(_cursorIndexOfThemId);
        }
        final String _tmpObjectType;
        if (_cursor.isNull(_cursorIndexOfObjectType)) {
          _tmpObjectType = null;
        } else {
          _tmpObjectType = _cursor.getString(_cursorIndexOfObjectType);
        }
        final String _tmpParentObjectType;
        if (_cursor.isNull(_cursorIndexOfParentObjectType)) {
          _tmpParentObjectType = null;
        } else {
          _tmpParentObjectType = _cursor.getString(_cursorIndexOfParentObjectType);
        }
        final String _tmpParentObjectId;
        if (_cursor.isNull(_cursorIndexOfParentObjectId)) {
          _tmpParentObjectId = null;
        } else {
          _tmpParentObjectId = _cursor.getString(_cursorIndexOfParentObjectId);
        }
        final String _tmpParentChannelType;
        if (_cursor.isNull(_cursorIndexOfParentChannelType)) {
          _tmpParentChannelType = null;
        } else {
          _tmpParentChannelType = _cursor.getString(_cursorIndexOfParentChannelType);
        }
        final String _tmpObjectId;
        if (_cursor.isNull(_cursorIndexOfObjectId)) {
          _tmpObjectId = null;
        } else {
          _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
        }
        final Integer _tmpHuddleCount;
        if (_cursor.isNull(_cursorIndexOfHuddleCount)) {
          _tmpHuddleCount = null;
        } else {
          _tmpHuddleCount = _cursor.getInt(_cursorIndexOfHuddleCount);
        }
        final Boolean _tmpInheritPermissions;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfInheritPermissions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfInheritPermissions);
        }
        _tmpInheritPermissions = _tmp == null ? null : _tmp != 0;
        final String _tmpPublicPermission;
        if (_cursor.isNull(_cursorIndexOfPublicPermission)) {
          _tmpPublicPermission = null;
        } else {
          _tmpPublicPermission = _cursor.getString(_cursorIndexOfPublicPermission);
        }
        final Boolean _tmpSortOrder;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfSortOrder);
        }
        _tmpSortOrder = _tmp_1 == null ? null : _tmp_1 != 0;
        final Integer _tmpPermissionCount;
        if (_cursor.isNull(_cursorIndexOfPermissionCount)) {
          _tmpPermissionCount = null;
        } else {
          _tmpPermissionCount = _cursor.getInt(_cursorIndexOfPermissionCount);
        }
        final String _tmpModifiedById;
        if (_cursor.isNull(_cursorIndexOfModifiedById)) {
          _tmpModifiedById = null;
        } else {
          _tmpModifiedById = _cursor.getString(_cursorIndexOfModifiedById);
        }
        final String _tmpParentChannelTitle;
        if (_cursor.isNull(_cursorIndexOfParentChannelTitle)) {
          _tmpParentChannelTitle = null;
        } else {
          _tmpParentChannelTitle = _cursor.getString(_cursorIndexOfParentChannelTitle);
        }
        final String _tmpLastViewedMessageId;
        if (_cursor.isNull(_cursorIndexOfLastViewedMessageId)) {
          _tmpLastViewedMessageId = null;
        } else {
          _tmpLastViewedMessageId = _cursor.getString(_cursorIndexOfLastViewedMessageId);
        }
        final Long _tmpLastViewedTimestamp;
        if (_cursor.isNull(_cursorIndexOfLastViewedTimestamp)) {
          _tmpLastViewedTimestamp = null;
        } else {
          _tmpLastViewedTimestamp = _cursor.getLong(_cursorIndexOfLastViewedTimestamp);
        }
        final Boolean _tmpHasUnreadMessages;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHasUnreadMessages)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfHasUnreadMessages);
        }
        _tmpHasUnreadMessages = _tmp_2 == null ? null : _tmp_2 != 0;
        final Integer _tmpUnreadHuddlesCount;
        if (_cursor.isNull(_cursorIndexOfUnreadHuddlesCount)) {
          _tmpUnreadHuddlesCount = null;
        } else {
          _tmpUnreadHuddlesCount = _cursor.getInt(_cursorIndexOfUnreadHuddlesCount);
        }
        final Boolean _tmpPin;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPin)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfPin);
        }
        _tmpPin = _tmp_3 == null ? null : _tmp_3 != 0;
        final Integer _tmpImportantMessagesCount;
        if (_cursor.isNull(_cursorIndexOfImportantMessagesCount)) {
          _tmpImportantMessagesCount = null;
        } else {
          _tmpImportantMessagesCount = _cursor.getInt(_cursorIndexOfImportantMessagesCount);
        }
        final Integer _tmpImportantHuddleMessagesCount;
        if (_cursor.isNull(_cursorIndexOfImportantHuddleMessagesCount)) {
          _tmpImportantHuddleMessagesCount = null;
        } else {
          _tmpImportantHuddleMessagesCount = _cursor.getInt(_cursorIndexOfImportantHuddleMessagesCount);
        }
        final Integer _tmpFavoritePosition;
        if (_cursor.isNull(_cursorIndexOfFavoritePosition)) {
          _tmpFavoritePosition = null;
        } else {
          _tmpFavoritePosition = _cursor.getInt(_cursorIndexOfFavoritePosition);
        }
        _item = new Buzz3Channel(_tmpInstanceId,_tmpId,_tmpParentId,_tmpType,_tmpIndex,_tmpCreated,_tmpCreatedByType,_tmpCreatedById,_tmpTitle,_tmpDescription,_tmpLastUpdated,_tmpLastUpdatedExcludingHuddles,_tmpReplyCount,_tmpPinnedCount,_tmpThemType,_tmpThemId,_tmpObjectType,_tmpParentObjectType,_tmpParentObjectId,_tmpParentChannelType,_tmpObjectId,_tmpHuddleCount,_tmpInheritPermissions,_tmpPublicPermission,_tmpSortOrder,_tmpPermissionCount,_tmpModifiedById,_tmpParentChannelTitle,_tmpLastViewedMessageId,_tmpLastViewedTimestamp,_tmpHasUnreadMessages,_tmpUnreadHuddlesCount,_tmpPin,_tmpImportantMessagesCount,_tmpImportantHuddleMessagesCount,_tmpFavoritePosition);
        final boolean _tmpLoaded;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfLoaded);
        _tmpLoaded = _tmp_4 != 0;
        _item.setLoaded(_tmpLoaded);
        _result.add(_item);
      }
      // The list is empty when there are no such rows.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The LiveData form of getChannel for one id.
  @Override
  public LiveData<Buzz3Channel> getChannelLive(final String channelId) {
    final String _sql = "SELECT * FROM channel where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bound once at creation, like getChannelThreadsLive, so the LiveData always follows the same
    // id.
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    // Emits after every write to the channel table, even when this row has not changed. While no
    // row has the id, for example before the channel is first inserted, it emits null.
    return __db.getInvalidationTracker().createLiveData(new String[] {"channel"}, false, new Callable<Buzz3Channel>() {
      @Override
      @Nullable
      public Buzz3Channel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instanceId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfCreatedByType = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByType");
          final int _cursorIndexOfCreatedById = CursorUtil.getColumnIndexOrThrow(_cursor, "createdById");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfLastUpdatedExcludingHuddles = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedExcludingHuddles");
          final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
          final int _cursorIndexOfPinnedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pinnedCount");
          final int _cursorIndexOfThemType = CursorUtil.getColumnIndexOrThrow(_cursor, "themType");
          final int _cursorIndexOfThemId = CursorUtil.getColumnIndexOrThrow(_cursor, "themId");
          final int _cursorIndexOfObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "objectType");
          final int _cursorIndexOfParentObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentObjectType");
          final int _cursorIndexOfParentObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentObjectId");
          final int _cursorIndexOfParentChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentChannelType");
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
          final int _cursorIndexOfHuddleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "huddleCount");
          final int _cursorIndexOfInheritPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "inheritPermissions");
          final int _cursorIndexOfPublicPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "publicPermission");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfPermissionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionCount");
          final int _cursorIndexOfModifiedById = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedById");
          final int _cursorIndexOfParentChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "parentChannelTitle");
          final int _cursorIndexOfLastViewedMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedMessageId");
          final int _cursorIndexOfLastViewedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedTimestamp");
          final int _cursorIndexOfHasUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "hasUnreadMessages");
          final int _cursorIndexOfUnreadHuddlesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadHuddlesCount");
          final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
          final int _cursorIndexOfImportantMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "importantMessagesCount");
          final int _cursorIndexOfImportantHuddleMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "importantHuddleMessagesCount");
          final int _cursorIndexOfFavoritePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "favoritePosition");
          final int _cursorIndexOfLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "loaded");
          final Buzz3Channel _result;
          if (_cursor.moveToFirst()) {
            final String _tmpInstanceId;
            if (_cursor.isNull(_cursorIndexOfInstanceId)) {
              _tmpInstanceId = null;
            } else {
              _tmpInstanceId = _cursor.getString(_cursorIndexOfInstanceId);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Integer _tmpIndex;
            if (_cursor.isNull(_cursorIndexOfIndex)) {
              _tmpIndex = null;
            } else {
              _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            }
            final Long _tmpCreated;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmpCreated = null;
            } else {
              _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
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
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpLastUpdated;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmpLastUpdated = null;
            } else {
              _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
            }
            final Long _tmpLastUpdatedExcludingHuddles;
            if (_cursor.isNull(_cursorIndexOfLastUpdatedExcludingHuddles)) {
              _tmpLastUpdatedExcludingHuddles = null;
            } else {
              _tmpLastUpdatedExcludingHuddles = _cursor.getLong(_cursorIndexOfLastUpdatedExcludingHuddles);
            }
            final Integer _tmpReplyCount;
            if (_cursor.isNull(_cursorIndexOfReplyCount)) {
              _tmpReplyCount = null;
            } else {
              _tmpReplyCount = _cursor.getInt(_cursorIndexOfReplyCount);
            }
            final Integer _tmpPinnedCount;
            if (_cursor.isNull(_cursorIndexOfPinnedCount)) {
              _tmpPinnedCount = null;
            } else {
              _tmpPinnedCount = _cursor.getInt(_cursorIndexOfPinnedCount);
            }
            final String _tmpThemType;
            if (_cursor.isNull(_cursorIndexOfThemType)) {
              _tmpThemType = null;
            } else {
              _tmpThemType = _cursor.getString(_cursorIndexOfThemType);
            }
            final String _tmpThemId;
            if (_cursor.isNull(_cursorIndexOfThemId)) {
              _tmpThemId = null;
            } else {
              _tmpThemId = _cursor.getString(_cursorIndexOfThemId);
            }
            final String _tmpObjectType;
            if (_cursor.isNull(_cursorIndexOfObjectType)) {
              _tmpObjectType = null;
            } else {
              _tmpObjectType = _cursor.getString(_cursorIndexOfObjectType);
            }
            final String _tmpParentObjectType;
            if (_cursor.isNull(_cursorIndexOfParentObjectType)) {
              _tmpParentObjectType = null;
            } else {
              _tmpParentObjectType = _cursor.getString(_cursorIndexOfParentObjectType);
            }
            final String _tmpParentObjectId;
            if (_cursor.isNull(_cursorIndexOfParentObjectId)) {
              _tmpParentObjectId = null;
            } else {
              _tmpParentObjectId = _cursor.getString(_cursorIndexOfParentObjectId);
            }
            final String _tmpParentChannelType;
            if (_cursor.isNull(_cursorIndexOfParentChannelType)) {
              _tmpParentChannelType = null;
            } else {
              _tmpParentChannelType = _cursor.getString(_cursorIndexOfParentChannelType);
            }
            final String _tmpObjectId;
            if (_cursor.isNull(_cursorIndexOfObjectId)) {
              _tmpObjectId = null;
            } else {
              _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
            }
            final Integer _tmpHuddleCount;
            if (_cursor.isNull(_cursorIndexOfHuddleCount)) {
              _tmpHuddleCount = null;
            } else {
              _tmpHuddleCount = _cursor.getInt(_cursorIndexOfHuddleCount);
            }
            final Boolean _tmpInheritPermissions;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfInheritPermissions)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfInheritPermissions);
            }
            _tmpInheritPermissions = _tmp == null ? null : _tmp != 0;
            final String _tmpPublicPermission;
            if (_cursor.isNull(_cursorIndexOfPublicPermission)) {
              _tmpPublicPermission = null;
            } else {
              _tmpPublicPermission = _cursor.getString(_cursorIndexOfPublicPermission);
            }
            final Boolean _tmpSortOrder;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSortOrder)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfSortOrder);
            }
            _tmpSortOrder = _tmp_1 == null ? null : _tmp_1 != 0;
            final Integer _tmpPermissionCount;
            if (_cursor.isNull(_cursorIndexOfPermissionCount)) {
              _tmpPermissionCount = null;
            } else {
              _tmpPermissionCount = _cursor.getInt(_cursorIndexOfPermissionCount);
            }
            final String _tmpModifiedById;
            if (_cursor.isNull(_cursorIndexOfModifiedById)) {
              _tmpModifiedById = null;
            } else {
              _tmpModifiedById = _cursor.getString(_cursorIndexOfModifiedById);
            }
            final String _tmpParentChannelTitle;
            if (_cursor.isNull(_cursorIndexOfParentChannelTitle)) {
              _tmpParentChannelTitle = null;
            } else {
              _tmpParentChannelTitle = _cursor.getString(_cursorIndexOfParentChannelTitle);
            }
            final String _tmpLastViewedMessageId;
            if (_cursor.isNull(_cursorIndexOfLastViewedMessageId)) {
              _tmpLastViewedMessageId = null;
            } else {
              _tmpLastViewedMessageId = _cursor.getString(_cursorIndexOfLastViewedMessageId);
            }
            final Long _tmpLastViewedTimestamp;
            if (_cursor.isNull(_cursorIndexOfLastViewedTimestamp)) {
              _tmpLastViewedTimestamp = null;
            } else {
              _tmpLastViewedTimestamp = _cursor.getLong(_cursorIndexOfLastViewedTimestamp);
            }
            final Boolean _tmpHasUnreadMessages;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHasUnreadMessages)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasUnreadMessages);
            }
            _tmpHasUnreadMessages = _tmp_2 == null ? null : _tmp_2 != 0;
            final Integer _tmpUnreadHuddlesCount;
            if (_cursor.isNull(_cursorIndexOfUnreadHuddlesCount)) {
              _tmpUnreadHuddlesCount = null;
            } else {
              _tmpUnreadHuddlesCount = _cursor.getInt(_cursorIndexOfUnreadHuddlesCount);
            }
            final Boolean _tmpPin;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPin)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfPin);
            }
            _tmpPin = _tmp_3 == null ? null : _tmp_3 != 0;
            final Integer _tmpImportantMessagesCount;
            if (_cursor.isNull(_cursorIndexOfImportantMessagesCount)) {
              _tmpImportantMessagesCount = null;
            } else {
              _tmpImportantMessagesCount = _cursor.getInt(_cursorIndexOfImportantMessagesCount);
            }
            final Integer _tmpImportantHuddleMessagesCount;
            if (_cursor.isNull(_cursorIndexOfImportantHuddleMessagesCount)) {
              _tmpImportantHuddleMessagesCount = null;
            } else {
              _tmpImportantHuddleMessagesCount = _cursor.getInt(_cursorIndexOfImportantHuddleMessagesCount);
            }
            final Integer _tmpFavoritePosition;
            if (_cursor.isNull(_cursorIndexOfFavoritePosition)) {
              _tmpFavoritePosition = null;
            } else {
              _tmpFavoritePosition = _cursor.getInt(_cursorIndexOfFavoritePosition);
            }
            _result = new Buzz3Channel(_tmpInstanceId,_tmpId,_tmpParentId,_tmpType,_tmpIndex,_tmpCreated,_tmpCreatedByType,_tmpCreatedById,_tmpTitle,_tmpDescription,_tmpLastUpdated,_tmpLastUpdatedExcludingHuddles,_tmpReplyCount,_tmpPinnedCount,_tmpThemType,_tmpThemId,_tmpObjectType,_tmpParentObjectType,_tmpParentObjectId,_tmpParentChannelType,_tmpObjectId,_tmpHuddleCount,_tmpInheritPermissions,_tmpPublicPermission,_tmpSortOrder,_tmpPermissionCount,_tmpModifiedById,_tmpParentChannelTitle,_tmpLastViewedMessageId,_tmpLastViewedTimestamp,_tmpHasUnreadMessages,_tmpUnreadHuddlesCount,_tmpPin,_tmpImportantMessagesCount,_tmpImportantHuddleMessagesCount,_tmpFavoritePosition);
            final boolean _tmpLoaded;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfLoaded);
            _tmpLoaded = _tmp_4 != 0;
            _result.setLoaded(_tmpLoaded);
          } else {
            // The null is emitted as a value, not skipped.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No type converters are needed, because every column maps directly to a string, a number or a
  // boolean.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
