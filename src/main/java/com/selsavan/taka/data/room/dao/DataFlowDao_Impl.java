/*
 * Stores and reads DataFlow records in the SQLite table dataflow through a RoomDatabase. On the
 * way in, each entity becomes 26 bound statement arguments; on the way out, it is rebuilt column
 * by column from a cursor. Writes go through one insertion adapter and three reusable shared
 * statements, all created once in the constructor against the same database, and every write runs
 * inside its own transaction that commits only if the statement finishes. Reads come in three
 * forms: LiveData that re-runs its query whenever the dataflow table changes, a paged source for
 * caller-built queries, and one blocking lookup by id. Nullable columns map to null fields, and
 * the four boolean flags are stored as 1 or 0.
 */
package com.selsavan.taka.data.room.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selsavan.taka.data.room.entity.DataFlow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements DataFlowDao over a single RoomDatabase. Instances hold no row data, only the database
 * and the prepared-statement helpers, so their state is fixed once the constructor returns.
 */
public final class DataFlowDao_Impl implements DataFlowDao {
  /**
   * Database that every statement, query and transaction in this class runs against. The LiveData
   * queries also register with its invalidation tracker, which is how they learn of writes to
   * dataflow.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement used by both insert and insertAll. The
   * adapter reuses one compiled statement across entities, so bind must set all 26 arguments every
   * time, which it does.
   */
  private final EntityInsertionAdapter<DataFlow> __insertionAdapterOfDataFlow;

  /**
   * Reusable DELETE with no arguments. Each acquire must be paired with a release, as
   * deleteAllDataFlows does in its outer finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDataFlows;

  /**
   * Reusable three-argument UPDATE. Its placeholder order (status, lastExecutionId, id) differs
   * from the parameter order of setExecutionState.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetExecutionState;

  /**
   * Reusable two-argument UPDATE of lastRunDate, keyed by id.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetLastRunDate;

  /**
   * Creates the four statement helpers without touching the database. The SQL is only compiled
   * when a statement is first acquired, so a mistake in a query string surfaces on first use, not
   * here.
   */
  public DataFlowDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDataFlow = new EntityInsertionAdapter<DataFlow>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column order here fixes the argument index used in bind: id is 1, lastIndexed is 26,
        // and each column in between follows this list. With OR REPLACE, a row that conflicts with
        // an existing one on a uniqueness constraint replaces the old row instead of failing. If
        // id is the table's key, re-inserting a DataFlow with an existing id overwrites every
        // column, including ones the new object leaves null.
        return "INSERT OR REPLACE INTO `dataflow` (`id`,`name`,`description`,`createDate`,`lastModified`,`ownedById`,`inputCount`,`outputCount`,`runCount`,`type`,`deleted`,`passwordProtected`,`abandoned`,`successCount`,`status`,`draft`,`ownedByName`,`statusOrderPriority`,`inputDatasetsJson`,`outputDatasetsJson`,`successRate`,`lastExecutionJson`,`lastExecutionId`,`lastExecutionState`,`lastRunDate`,`lastIndexed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final DataFlow value) {
        // Strings go in with bindString. A null id is bound as SQL NULL, and the table's
        // constraints, not this method, decide whether that is accepted.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        // Timestamps and counts are unboxed from their wrapper types and bound as 64-bit integers;
        // a null wrapper is bound as NULL before any unboxing is attempted.
        if (value.getCreateDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCreateDate());
        }
        if (value.getLastModified() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getLastModified());
        }
        if (value.getOwnedById() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOwnedById());
        }
        if (value.getInputCount() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getInputCount());
        }
        if (value.getOutputCount() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getOutputCount());
        }
        if (value.getRunCount() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getRunCount());
        }
        if (value.getType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getType());
        }
        // Booleans have no SQL type, so each flag is first mapped to an Integer: true becomes 1,
        // false becomes 0, and null stays null. The reading methods reverse this, treating any
        // non-zero value as true. For example, deleted = false binds 0 at index 11, while a stored
        // 2 would read back as true.
        final Integer _tmp;
        if (value.getDeleted() == null) {
          _tmp = null;
        } else {
          _tmp = value.getDeleted() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        final Integer _tmp_1;
        if (value.getPasswordProtected() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getPasswordProtected() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getAbandoned() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getAbandoned() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_2);
        }
        // successCount is bound as a long here but read back with getInt, so the entity field it
        // fills is an Integer.
        if (value.getSuccessCount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getSuccessCount());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStatus());
        }
        final Integer _tmp_3;
        if (value.getDraft() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getDraft() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_3);
        }
        if (value.getOwnedByName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getOwnedByName());
        }
        if (value.getStatusOrderPriority() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getStatusOrderPriority());
        }
        // The dataset lists are stored as opaque JSON strings that nothing here parses. Their
        // contents can only be searched by text matching, such as the LIKE query in
        // getSingleDataFlowWithInputDataSetLike.
        if (value.getInputDatasetsJson() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getInputDatasetsJson());
        }
        if (value.getOutputDatasetsJson() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getOutputDatasetsJson());
        }
        // successRate is widened from float to double for binding. Reading uses getFloat, which
        // narrows it back; widening is exact, so any float value, for example 0.75f, round-trips
        // unchanged.
        if (value.getSuccessRate() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.getSuccessRate());
        }
        if (value.getLastExecutionJson() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getLastExecutionJson());
        }
        if (value.getLastExecutionId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLastExecutionId());
        }
        if (value.getLastExecutionState() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getLastExecutionState());
        }
        if (value.getLastRunDate() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getLastRunDate());
        }
        if (value.getLastIndexed() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getLastIndexed());
        }
      }
    };
    // Deletes every row, with no WHERE clause. The statement takes no arguments, so it can be
    // executed straight after acquire.
    this.__preparedStmtOfDeleteAllDataFlows = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM dataflow";
        return _query;
      }
    };
    // Sets status and lastExecutionId on the row whose id matches. The lastExecutionState column
    // is not written by this statement.
    this.__preparedStmtOfSetExecutionState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE dataflow  SET status = ?, lastExecutionId = ? where id = ?";
        return _query;
      }
    };
    // Writes only lastRunDate for one id and leaves every other column untouched, unlike insert,
    // which rewrites the whole row.
    this.__preparedStmtOfSetLastRunDate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE dataflow  SET lastRunDate = ? where id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final DataFlow... dataFlows) {
    // Fails fast if called while the current thread holds a suspending transaction, where this
    // blocking call is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes each entity in array order on the same compiled statement.
      __insertionAdapterOfDataFlow.insert(dataFlows);
      // Marks the transaction for commit. This line is reached only if insert returned normally;
      // without it, endTransaction would roll back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs even on failure, so the transaction is always ended and is not left open on this
      // thread for later statements.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllDataFlows() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a fresh one if another thread is already
    // using it, so it must be released exactly once.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDataFlows.acquire();
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of deleted rows, which this method discards.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The release sits in the outer finally so the statement is returned even if
      // beginTransaction or the delete throws.
      __preparedStmtOfDeleteAllDataFlows.release(_stmt);
    }
  }

  @Override
  public void insert(final DataFlow dataFlow) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDataFlow.insert(dataFlow);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DataSource.Factory<Integer, DataFlow> searchPaged(final SupportSQLiteQuery searchQuery) {
    return new DataSource.Factory<Integer, DataFlow>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<DataFlow> create() {
        // false means the pages are not read inside an explicit transaction, true registers the
        // table observer at once, and dataflow is the only table whose writes invalidate this
        // source. Changes to any other table that searchQuery reads do not invalidate it.
        return new LimitOffsetDataSource<DataFlow>(__db, searchQuery, false, true, "dataflow") {
          @Override
          @NonNull
          protected List<DataFlow> convertRows(@NonNull final Cursor cursor) {
            final List<DataFlow> _result = new ArrayList<DataFlow>(cursor.getCount());
            // Each moveToNext step advances to the next row of the page, so every row in the page
            // is read once, in the order the query returned them.
            while(cursor.moveToNext()) {
              final DataFlow _item = __entityCursorConverter_comDomoTakaDataRoomEntityDataFlow(cursor);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public LiveData<List<DataFlow>> getAllDataFlows() {
    final String _sql = "SELECT * from dataflow ORDER BY name ASC";
    // The statement is acquired once here and reused for every re-run of the callable. It is
    // released only in finalize below, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the callable is not wrapped in a transaction. The table-name array lists what to
    // watch, so writes to any other table never trigger a re-run.
    return __db.getInvalidationTracker().createLiveData(new String[] {"dataflow"}, false, new Callable<List<DataFlow>>() {
      @Override
      @Nullable
      public List<DataFlow> call() throws Exception {
        // false skips copying the cursor into memory, and null passes no cancellation signal, so a
        // started query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // These lookups are strict: if the result ever lacks one of these columns,
          // getColumnIndexOrThrow throws and this run of the query fails. This differs from the
          // lenient converter used for paging.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfOwnedById = CursorUtil.getColumnIndexOrThrow(_cursor, "ownedById");
          final int _cursorIndexOfInputCount = CursorUtil.getColumnIndexOrThrow(_cursor, "inputCount");
          final int _cursorIndexOfOutputCount = CursorUtil.getColumnIndexOrThrow(_cursor, "outputCount");
          final int _cursorIndexOfRunCount = CursorUtil.getColumnIndexOrThrow(_cursor, "runCount");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfPasswordProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "passwordProtected");
          final int _cursorIndexOfAbandoned = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned");
          final int _cursorIndexOfSuccessCount = CursorUtil.getColumnIndexOrThrow(_cursor, "successCount");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
          final int _cursorIndexOfOwnedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownedByName");
          final int _cursorIndexOfStatusOrderPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "statusOrderPriority");
          final int _cursorIndexOfInputDatasetsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "inputDatasetsJson");
          final int _cursorIndexOfOutputDatasetsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "outputDatasetsJson");
          final int _cursorIndexOfSuccessRate = CursorUtil.getColumnIndexOrThrow(_cursor, "successRate");
          final int _cursorIndexOfLastExecutionJson = CursorUtil.getColumnIndexOrThrow(_cursor, "lastExecutionJson");
          final int _cursorIndexOfLastExecutionId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastExecutionId");
          final int _cursorIndexOfLastExecutionState = CursorUtil.getColumnIndexOrThrow(_cursor, "lastExecutionState");
          final int _cursorIndexOfLastRunDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRunDate");
          final int _cursorIndexOfLastIndexed = CursorUtil.getColumnIndexOrThrow(_cursor, "lastIndexed");
          // The list is sized from the row count, so an empty table yields an empty list, never
          // null.
          final List<DataFlow> _result = new ArrayList<DataFlow>(_cursor.getCount());
          // Each pass reads the current row into a DataFlow, in constructor parameter order. That
          // order must stay in step with the DataFlow constructor.
          while(_cursor.moveToNext()) {
            final DataFlow _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Long _tmpCreateDate;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmpCreateDate = null;
            } else {
              _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
            }
            final Long _tmpLastModified;
            if (_cursor.isNull(_cursorIndexOfLastModified)) {
              _tmpLastModified = null;
            } else {
              _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            }
            final String _tmpOwnedById;
            if (_cursor.isNull(_cursorIndexOfOwnedById)) {
              _tmpOwnedById = null;
            } else {
              _tmpOwnedById = _cursor.getString(_cursorIndexOfOwnedById);
            }
            final Long _tmpInputCount;
            if (_cursor.isNull(_cursorIndexOfInputCount)) {
              _tmpInputCount = null;
            } else {
              _tmpInputCount = _cursor.getLong(_cursorIndexOfInputCount);
            }
            final Long _tmpOutputCount;
            if (_cursor.isNull(_cursorIndexOfOutputCount)) {
              _tmpOutputCount = null;
            } else {
              _tmpOutputCount = _cursor.getLong(_cursorIndexOfOutputCount);
            }
            final Long _tmpRunCount;
            if (_cursor.isNull(_cursorIndexOfRunCount)) {
              _tmpRunCount = null;
            } else {
              _tmpRunCount = _cursor.getLong(_cursorIndexOfRunCount);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Boolean _tmpDeleted;
            // Flag columns are read as an Integer first, so a NULL stays null instead of becoming
            // false.
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfDeleted)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfDeleted);
            }
            _tmpDeleted = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpPasswordProtected;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPasswordProtected)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfPasswordProtected);
            }
            _tmpPasswordProtected = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpAbandoned;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAbandoned)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfAbandoned);
            }
            _tmpAbandoned = _tmp_2 == null ? null : _tmp_2 != 0;
            // Among the counts, only successCount is read with getInt into an Integer; the others
            // use getLong.
            final Integer _tmpSuccessCount;
            if (_cursor.isNull(_cursorIndexOfSuccessCount)) {
              _tmpSuccessCount = null;
            } else {
              _tmpSuccessCount = _cursor.getInt(_cursorIndexOfSuccessCount);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final Boolean _tmpDraft;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDraft)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfDraft);
            }
            _tmpDraft = _tmp_3 == null ? null : _tmp_3 != 0;
            final String _tmpOwnedByName;
            if (_cursor.isNull(_cursorIndexOfOwnedByName)) {
              _tmpOwnedByName = null;
            } else {
              _tmpOwnedByName = _cursor.getString(_cursorIndexOfOwnedByName);
            }
            final String _tmpStatusOrderPriority;
            if (_cursor.isNull(_cursorIndexOfStatusOrderPriority)) {
              _tmpStatusOrderPriority = null;
            } else {
              _tmpStatusOrderPriority = _cursor.getString(_cursorIndexOfStatusOrderPriority);
            }
            final String _tmpInputDatasetsJson;
            if (_cursor.isNull(_cursorIndexOfInputDatasetsJson)) {
              _tmpInputDatasetsJson = null;
            } else {
              _tmpInputDatasetsJson = _cursor.getString(_cursorIndexOfInputDatasetsJson);
            }
            final String _tmpOutputDatasetsJson;
            if (_cursor.isNull(_cursorIndexOfOutputDatasetsJson)) {
              _tmpOutputDatasetsJson = null;
            } else {
              _tmpOutputDatasetsJson = _cursor.getString(_cursorIndexOfOutputDatasetsJson);
            }
            // Stored as a double and read back with getFloat into a Float.
            final Float _tmpSuccessRate;
            if (_cursor.isNull(_cursorIndexOfSuccessRate)) {
              _tmpSuccessRate = null;
            } else {
              _tmpSuccessRate = _cursor.getFloat(_cursorIndexOfSuccessRate);
            }
            final String _tmpLastExecutionJson;
            if (_cursor.isNull(_cursorIndexOfLastExecutionJson)) {
              _tmpLastExecutionJson = null;
            } else {
              _tmpLastExecutionJson = _cursor.getString(_cursorIndexOfLastExecutionJson);
            }
            final String _tmpLastExecutionId;
            if (_cursor.isNull(_cursorIndexOfLastExecutionId)) {
              _tmpLastExecutionId = null;
            } else {
              _tmpLastExecutionId = _cursor.getString(_cursorIndexOfLastExecutionId);
            }
            final String _tmpLastExecutionState;
            if (_cursor.isNull(_cursorIndexOfLastExecutionState)) {
              _tmpLastExecutionState = null;
            } else {
              _tmpLastExecutionState = _cursor.getString(_cursorIndexOfLastExecutionState);
            }
            final Long _tmpLastRunDate;
            if (_cursor.isNull(_cursorIndexOfLastRunDate)) {
              _tmpLastRunDate = null;
            } else {
              _tmpLastRunDate = _cursor.getLong(_cursorIndexOfLastRunDate);
            }
            final Long _tmpLastIndexed;
            if (_cursor.isNull(_cursorIndexOfLastIndexed)) {
              _tmpLastIndexed = null;
            } else {
              _tmpLastIndexed = _cursor.getLong(_cursorIndexOfLastIndexed);
            }
            // The arguments follow the same 26-column order as the INSERT statement.
            _item = new DataFlow(_tmpId,_tmpName,_tmpDescription,_tmpCreateDate,_tmpLastModified,_tmpOwnedById,_tmpInputCount,_tmpOutputCount,_tmpRunCount,_tmpType,_tmpDeleted,_tmpPasswordProtected,_tmpAbandoned,_tmpSuccessCount,_tmpStatus,_tmpDraft,_tmpOwnedByName,_tmpStatusOrderPriority,_tmpInputDatasetsJson,_tmpOutputDatasetsJson,_tmpSuccessRate,_tmpLastExecutionJson,_tmpLastExecutionId,_tmpLastExecutionState,_tmpLastRunDate,_tmpLastIndexed);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor's resources are freed even when a column read throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int setExecutionState(final String executionId, final String id, final String status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetExecutionState.acquire();
    int _argIndex = 1;
    // A null status is written as SQL NULL, which clears the column rather than leaving it
    // unchanged.
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    if (executionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, executionId);
    }
    _argIndex = 3;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows the UPDATE changed. After the return
        // expression is evaluated, the finally blocks still run, ending the transaction and
        // releasing the statement.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returned to the shared slot even if binding succeeded but the update or the transaction
      // threw.
      __preparedStmtOfSetExecutionState.release(_stmt);
    }
  }

  @Override
  public int setLastRunDate(final String id, final String lastRunDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetLastRunDate.acquire();
    int _argIndex = 1;
    // A null lastRunDate clears the column.
    if (lastRunDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastRunDate);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetLastRunDate.release(_stmt);
    }
  }

  @Override
  public LiveData<DataFlow> getDataFlow(final String id) {
    final String _sql = "SELECT * from dataflow where id = ? limit 1";
    // Takes a statement from Room's pool; 1 is the number of arguments this query binds.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here, before the LiveData exists, so every re-run queries the same id.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Same invalidation setup as getAllDataFlows: only dataflow is watched, and the callable runs
    // outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"dataflow"}, false, new Callable<DataFlow>() {
      @Override
      @Nullable
      public DataFlow call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfOwnedById = CursorUtil.getColumnIndexOrThrow(_cursor, "ownedById");
          final int _cursorIndexOfInputCount = CursorUtil.getColumnIndexOrThrow(_cursor, "inputCount");
          final int _cursorIndexOfOutputCount = CursorUtil.getColumnIndexOrThrow(_cursor, "outputCount");
          final int _cursorIndexOfRunCount = CursorUtil.getColumnIndexOrThrow(_cursor, "runCount");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfPasswordProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "passwordProtected");
          final int _cursorIndexOfAbandoned = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned");
          final int _cursorIndexOfSuccessCount = CursorUtil.getColumnIndexOrThrow(_cursor, "successCount");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
          final int _cursorIndexOfOwnedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownedByName");
          final int _cursorIndexOfStatusOrderPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "statusOrderPriority");
          final int _cursorIndexOfInputDatasetsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "inputDatasetsJson");
          final int _cursorIndexOfOutputDatasetsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "outputDatasetsJson");
          final int _cursorIndexOfSuccessRate = CursorUtil.getColumnIndexOrThrow(_cursor, "successRate");
          final int _cursorIndexOfLastExecutionJson = CursorUtil.getColumnIndexOrThrow(_cursor, "lastExecutionJson");
          final int _cursorIndexOfLastExecutionId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastExecutionId");
          final int _cursorIndexOfLastExecutionState = CursorUtil.getColumnIndexOrThrow(_cursor, "lastExecutionState");
          final int _cursorIndexOfLastRunDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRunDate");
          final int _cursorIndexOfLastIndexed = CursorUtil.getColumnIndexOrThrow(_cursor, "lastIndexed");
          final DataFlow _result;
          // LIMIT 1 leaves at most one row. moveToFirst is false on an empty result, which takes
          // the null branch.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Long _tmpCreateDate;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmpCreateDate = null;
            } else {
              _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
            }
            final Long _tmpLastModified;
            if (_cursor.isNull(_cursorIndexOfLastModified)) {
              _tmpLastModified = null;
            } else {
              _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            }
            final String _tmpOwnedById;
            if (_cursor.isNull(_cursorIndexOfOwnedById)) {
              _tmpOwnedById = null;
            } else {
              _tmpOwnedById = _cursor.getString(_cursorIndexOfOwnedById);
            }
            final Long _tmpInputCount;
            if (_cursor.isNull(_cursorIndexOfInputCount)) {
              _tmpInputCount = null;
            } else {
              _tmpInputCount = _cursor.getLong(_cursorIndexOfInputCount);
            }
            final Long _tmpOutputCount;
            if (_cursor.isNull(_cursorIndexOfOutputCount)) {
              _tmpOutputCount = null;
            } else {
              _tmpOutputCount = _cursor.getLong(_cursorIndexOfOutputCount);
            }
            final Long _tmpRunCount;
            if (_cursor.isNull(_cursorIndexOfRunCount)) {
              _tmpRunCount = null;
            } else {
              _tmpRunCount = _cursor.getLong(_cursorIndexOfRunCount);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Boolean _tmpDeleted;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfDeleted)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfDeleted);
            }
            _tmpDeleted = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpPasswordProtected;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPasswordProtected)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfPasswordProtected);
            }
            _tmpPasswordProtected = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpAbandoned;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAbandoned)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfAbandoned);
            }
            _tmpAbandoned = _tmp_2 == null ? null : _tmp_2 != 0;
            final Integer _tmpSuccessCount;
            if (_cursor.isNull(_cursorIndexOfSuccessCount)) {
              _tmpSuccessCount = null;
            } else {
              _tmpSuccessCount = _cursor.getInt(_cursorIndexOfSuccessCount);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final Boolean _tmpDraft;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDraft)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfDraft);
            }
            _tmpDraft = _tmp_3 == null ? null : _tmp_3 != 0;
            final String _tmpOwnedByName;
            if (_cursor.isNull(_cursorIndexOfOwnedByName)) {
              _tmpOwnedByName = null;
            } else {
              _tmpOwnedByName = _cursor.getString(_cursorIndexOfOwnedByName);
            }
            final String _tmpStatusOrderPriority;
            if (_cursor.isNull(_cursorIndexOfStatusOrderPriority)) {
              _tmpStatusOrderPriority = null;
            } else {
              _tmpStatusOrderPriority = _cursor.getString(_cursorIndexOfStatusOrderPriority);
            }
            final String _tmpInputDatasetsJson;
            if (_cursor.isNull(_cursorIndexOfInputDatasetsJson)) {
              _tmpInputDatasetsJson = null;
            } else {
              _tmpInputDatasetsJson = _cursor.getString(_cursorIndexOfInputDatasetsJson);
            }
            final String _tmpOutputDatasetsJson;
            if (_cursor.isNull(_cursorIndexOfOutputDatasetsJson)) {
              _tmpOutputDatasetsJson = null;
            } else {
              _tmpOutputDatasetsJson = _cursor.getString(_cursorIndexOfOutputDatasetsJson);
            }
            final Float _tmpSuccessRate;
            if (_cursor.isNull(_cursorIndexOfSuccessRate)) {
              _tmpSuccessRate = null;
            } else {
              _tmpSuccessRate = _cursor.getFloat(_cursorIndexOfSuccessRate);
            }
            final String _tmpLastExecutionJson;
            if (_cursor.isNull(_cursorIndexOfLastExecutionJson)) {
              _tmpLastExecutionJson = null;
            } else {
              _tmpLastExecutionJson = _cursor.getString(_cursorIndexOfLastExecutionJson);
            }
            final String _tmpLastExecutionId;
            if (_cursor.isNull(_cursorIndexOfLastExecutionId)) {
              _tmpLastExecutionId = null;
            } else {
              _tmpLastExecutionId = _cursor.getString(_cursorIndexOfLastExecutionId);
            }
            final String _tmpLastExecutionState;
            if (_cursor.isNull(_cursorIndexOfLastExecutionState)) {
              _tmpLastExecutionState = null;
            } else {
              _tmpLastExecutionState = _cursor.getString(_cursorIndexOfLastExecutionState);
            }
            final Long _tmpLastRunDate;
            if (_cursor.isNull(_cursorIndexOfLastRunDate)) {
              _tmpLastRunDate = null;
            } else {
              _tmpLastRunDate = _cursor.getLong(_cursorIndexOfLastRunDate);
            }
            final Long _tmpLastIndexed;
            if (_cursor.isNull(_cursorIndexOfLastIndexed)) {
              _tmpLastIndexed = null;
            } else {
              _tmpLastIndexed = _cursor.getLong(_cursorIndexOfLastIndexed);
            }
            _result = new DataFlow(_tmpId,_tmpName,_tmpDescription,_tmpCreateDate,_tmpLastModified,_tmpOwnedById,_tmpInputCount,_tmpOutputCount,_tmpRunCount,_tmpType,_tmpDeleted,_tmpPasswordProtected,_tmpAbandoned,_tmpSuccessCount,_tmpStatus,_tmpDraft,_tmpOwnedByName,_tmpStatusOrderPriority,_tmpInputDatasetsJson,_tmpOutputDatasetsJson,_tmpSuccessRate,_tmpLastExecutionJson,_tmpLastExecutionId,_tmpLastExecutionState,_tmpLastRunDate,_tmpLastIndexed);
          } else {
            // A missing row emits null, so observers must handle a null value as well as a
            // DataFlow.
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

  @Override
  public DataFlow getDataFlowById(final String idDataFlow) {
    final String _sql = "SELECT * from dataflow where id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idDataFlow == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idDataFlow);
    }
    // The check comes after binding but before any database access, so misuse fails before the
    // query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
      final int _cursorIndexOfOwnedById = CursorUtil.getColumnIndexOrThrow(_cursor, "ownedById");
      final int _cursorIndexOfInputCount = CursorUtil.getColumnIndexOrThrow(_cursor, "inputCount");
      final int _cursorIndexOfOutputCount = CursorUtil.getColumnIndexOrThrow(_cursor, "outputCount");
      final int _cursorIndexOfRunCount = CursorUtil.getColumnIndexOrThrow(_cursor, "runCount");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfPasswordProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "passwordProtected");
      final int _cursorIndexOfAbandoned = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned");
      final int _cursorIndexOfSuccessCount = CursorUtil.getColumnIndexOrThrow(_cursor, "successCount");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
      final int _cursorIndexOfOwnedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownedByName");
      final int _cursorIndexOfStatusOrderPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "statusOrderPriority");
      final int _cursorIndexOfInputDatasetsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "inputDatasetsJson");
      final int _cursorIndexOfOutputDatasetsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "outputDatasetsJson");
      final int _cursorIndexOfSuccessRate = CursorUtil.getColumnIndexOrThrow(_cursor, "successRate");
      final int _cursorIndexOfLastExecutionJson = CursorUtil.getColumnIndexOrThrow(_cursor, "lastExecutionJson");
      final int _cursorIndexOfLastExecutionId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastExecutionId");
      final int _cursorIndexOfLastExecutionState = CursorUtil.getColumnIndexOrThrow(_cursor, "lastExecutionState");
      final int _cursorIndexOfLastRunDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRunDate");
      final int _cursorIndexOfLastIndexed = CursorUtil.getColumnIndexOrThrow(_cursor, "lastIndexed");
      final DataFlow _result;
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Long _tmpCreateDate;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreateDate = null;
        } else {
          _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        }
        final Long _tmpLastModified;
        if (_cursor.isNull(_cursorIndexOfLastModified)) {
          _tmpLastModified = null;
        } else {
          _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        }
        final String _tmpOwnedById;
        if (_cursor.isNull(_cursorIndexOfOwnedById)) {
          _tmpOwnedById = null;
        } else {
          _tmpOwnedById = _cursor.getString(_cursorIndexOfOwnedById);
        }
        final Long _tmpInputCount;
        if (_cursor.isNull(_cursorIndexOfInputCount)) {
          _tmpInputCount = null;
        } else {
          _tmpInputCount = _cursor.getLong(_cursorIndexOfInputCount);
        }
        final Long _tmpOutputCount;
        if (_cursor.isNull(_cursorIndexOfOutputCount)) {
          _tmpOutputCount = null;
        } else {
          _tmpOutputCount = _cursor.getLong(_cursorIndexOfOutputCount);
        }
        final Long _tmpRunCount;
        if (_cursor.isNull(_cursorIndexOfRunCount)) {
          _tmpRunCount = null;
        } else {
          _tmpRunCount = _cursor.getLong(_cursorIndexOfRunCount);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final Boolean _tmpDeleted;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfDeleted);
        }
        _tmpDeleted = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpPasswordProtected;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPasswordProtected)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfPasswordProtected);
        }
        _tmpPasswordProtected = _tmp_1 == null ? null : _tmp_1 != 0;
        final Boolean _tmpAbandoned;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAbandoned)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfAbandoned);
        }
        _tmpAbandoned = _tmp_2 == null ? null : _tmp_2 != 0;
        final Integer _tmpSuccessCount;
        if (_cursor.isNull(_cursorIndexOfSuccessCount)) {
          _tmpSuccessCount = null;
        } else {
          _tmpSuccessCount = _cursor.getInt(_cursorIndexOfSuccessCount);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final Boolean _tmpDraft;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDraft)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfDraft);
        }
        _tmpDraft = _tmp_3 == null ? null : _tmp_3 != 0;
        final String _tmpOwnedByName;
        if (_cursor.isNull(_cursorIndexOfOwnedByName)) {
          _tmpOwnedByName = null;
        } else {
          _tmpOwnedByName = _cursor.getString(_cursorIndexOfOwnedByName);
        }
        final String _tmpStatusOrderPriority;
        if (_cursor.isNull(_cursorIndexOfStatusOrderPriority)) {
          _tmpStatusOrderPriority = null;
        } else {
          _tmpStatusOrderPriority = _cursor.getString(_cursorIndexOfStatusOrderPriority);
        }
        final String _tmpInputDatasetsJson;
        if (_cursor.isNull(_cursorIndexOfInputDatasetsJson)) {
          _tmpInputDatasetsJson = null;
        } else {
          _tmpInputDatasetsJson = _cursor.getString(_cursorIndexOfInputDatasetsJson);
        }
        final String _tmpOutputDatasetsJson;
        if (_cursor.isNull(_cursorIndexOfOutputDatasetsJson)) {
          _tmpOutputDatasetsJson = null;
        } else {
          _tmpOutputDatasetsJson = _cursor.getString(_cursorIndexOfOutputDatasetsJson);
        }
        final Float _tmpSuccessRate;
        if (_cursor.isNull(_cursorIndexOfSuccessRate)) {
          _tmpSuccessRate = null;
        } else {
          _tmpSuccessRate = _cursor.getFloat(_cursorIndexOfSuccessRate);
        }
        final String _tmpLastExecutionJson;
        if (_cursor.isNull(_cursorIndexOfLastExecutionJson)) {
          _tmpLastExecutionJson = null;
        } else {
          _tmpLastExecutionJson = _cursor.getString(_cursorIndexOfLastExecutionJson);
        }
        final String _tmpLastExecutionId;
        if (_cursor.isNull(_cursorIndexOfLastExecutionId)) {
          _tmpLastExecutionId = null;
        } else {
          _tmpLastExecutionId = _cursor.getString(_cursorIndexOfLastExecutionId);
        }
        final String _tmpLastExecutionState;
        if (_cursor.isNull(_cursorIndexOfLastExecutionState)) {
          _tmpLastExecutionState = null;
        } else {
          _tmpLastExecutionState = _cursor.getString(_cursorIndexOfLastExecutionState);
        }
        final Long _tmpLastRunDate;
        if (_cursor.isNull(_cursorIndexOfLastRunDate)) {
          _tmpLastRunDate = null;
        } else {
          _tmpLastRunDate = _cursor.getLong(_cursorIndexOfLastRunDate);
        }
        final Long _tmpLastIndexed;
        if (_cursor.isNull(_cursorIndexOfLastIndexed)) {
          _tmpLastIndexed = null;
        } else {
          _tmpLastIndexed = _cursor.getLong(_cursorIndexOfLastIndexed);
        }
        _result = new DataFlow(_tmpId,_tmpName,_tmpDescription,_tmpCreateDate,_tmpLastModified,_tmpOwnedById,_tmpInputCount,_tmpOutputCount,_tmpRunCount,_tmpType,_tmpDeleted,_tmpPasswordProtected,_tmpAbandoned,_tmpSuccessCount,_tmpStatus,_tmpDraft,_tmpOwnedByName,_tmpStatusOrderPriority,_tmpInputDatasetsJson,_tmpOutputDatasetsJson,_tmpSuccessRate,_tmpLastExecutionJson,_tmpLastExecutionId,_tmpLastExecutionState,_tmpLastRunDate,_tmpLastIndexed);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled statement are returned in finally, so the statement goes
      // back to the pool even if a column read throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<DataFlow> getSingleDataFlowWithInputDataSetLike(final String dataset_like) {
    // The query spells the column inputDataSetsJson while the cursor reads inputDatasetsJson.
    // SQLite column names are case-insensitive, so both refer to the same column.
    final String _sql = "SELECT * from dataflow WHERE inputDataSetsJson LIKE ? ORDER BY name ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pattern makes LIKE evaluate to NULL, so no row passes the WHERE clause and the
    // LiveData emits null.
    if (dataset_like == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dataset_like);
    }
    // Re-runs on every write to dataflow. A newly inserted matching row whose name sorts earlier
    // therefore replaces the emitted value.
    return __db.getInvalidationTracker().createLiveData(new String[] {"dataflow"}, false, new Callable<DataFlow>() {
      @Override
      @Nullable
      public DataFlow call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfOwnedById = CursorUtil.getColumnIndexOrThrow(_cursor, "ownedById");
          final int _cursorIndexOfInputCount = CursorUtil.getColumnIndexOrThrow(_cursor, "inputCount");
          final int _cursorIndexOfOutputCount = CursorUtil.getColumnIndexOrThrow(_cursor, "outputCount");
          final int _cursorIndexOfRunCount = CursorUtil.getColumnIndexOrThrow(_cursor, "runCount");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfPasswordProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "passwordProtected");
          final int _cursorIndexOfAbandoned = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned");
          final int _cursorIndexOfSuccessCount = CursorUtil.getColumnIndexOrThrow(_cursor, "successCount");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
          final int _cursorIndexOfOwnedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownedByName");
          final int _cursorIndexOfStatusOrderPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "statusOrderPriority");
          final int _cursorIndexOfInputDatasetsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "inputDatasetsJson");
          final int _cursorIndexOfOutputDatasetsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "outputDatasetsJson");
          final int _cursorIndexOfSuccessRate = CursorUtil.getColumnIndexOrThrow(_cursor, "successRate");
          final int _cursorIndexOfLastExecutionJson = CursorUtil.getColumnIndexOrThrow(_cursor, "lastExecutionJson");
          final int _cursorIndexOfLastExecutionId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastExecutionId");
          final int _cursorIndexOfLastExecutionState = CursorUtil.getColumnIndexOrThrow(_cursor, "lastExecutionState");
          final int _cursorIndexOfLastRunDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRunDate");
          final int _cursorIndexOfLastIndexed = CursorUtil.getColumnIndexOrThrow(_cursor, "lastIndexed");
          final DataFlow _result;
          // ORDER BY name ASC makes the choice depend only on name. In SQLite's ascending order,
          // rows with a NULL name sort first, so such a row would be picked ahead of any named
          // one.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Long _tmpCreateDate;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmpCreateDate = null;
            } else {
              _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
            }
            final Long _tmpLastModified;
            if (_cursor.isNull(_cursorIndexOfLastModified)) {
              _tmpLastModified = null;
            } else {
              _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            }
            final String _tmpOwnedById;
            if (_cursor.isNull(_cursorIndexOfOwnedById)) {
              _tmpOwnedById = null;
            } else {
              _tmpOwnedById = _cursor.getString(_cursorIndexOfOwnedById);
            }
            final Long _tmpInputCount;
            if (_cursor.isNull(_cursorIndexOfInputCount)) {
              _tmpInputCount = null;
            } else {
              _tmpInputCount = _cursor.getLong(_cursorIndexOfInputCount);
            }
            final Long _tmpOutputCount;
            if (_cursor.isNull(_cursorIndexOfOutputCount)) {
              _tmpOutputCount = null;
            } else {
              _tmpOutputCount = _cursor.getLong(_cursorIndexOfOutputCount);
            }
            final Long _tmpRunCount;
            if (_cursor.isNull(_cursorIndexOfRunCount)) {
              _tmpRunCount = null;
            } else {
              _tmpRunCount = _cursor.getLong(_cursorIndexOfRunCount);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Boolean _tmpDeleted;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfDeleted)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfDeleted);
            }
            _tmpDeleted = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpPasswordProtected;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPasswordProtected)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfPasswordProtected);
            }
            _tmpPasswordProtected = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpAbandoned;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAbandoned)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfAbandoned);
            }
            _tmpAbandoned = _tmp_2 == null ? null : _tmp_2 != 0;
            final Integer _tmpSuccessCount;
            if (_cursor.isNull(_cursorIndexOfSuccessCount)) {
              _tmpSuccessCount = null;
            } else {
              _tmpSuccessCount = _cursor.getInt(_cursorIndexOfSuccessCount);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final Boolean _tmpDraft;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDraft)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfDraft);
            }
            _tmpDraft = _tmp_3 == null ? null : _tmp_3 != 0;
            final String _tmpOwnedByName;
            if (_cursor.isNull(_cursorIndexOfOwnedByName)) {
              _tmpOwnedByName = null;
            } else {
              _tmpOwnedByName = _cursor.getString(_cursorIndexOfOwnedByName);
            }
            final String _tmpStatusOrderPriority;
            if (_cursor.isNull(_cursorIndexOfStatusOrderPriority)) {
              _tmpStatusOrderPriority = null;
            } else {
              _tmpStatusOrderPriority = _cursor.getString(_cursorIndexOfStatusOrderPriority);
            }
            final String _tmpInputDatasetsJson;
            if (_cursor.isNull(_cursorIndexOfInputDatasetsJson)) {
              _tmpInputDatasetsJson = null;
            } else {
              _tmpInputDatasetsJson = _cursor.getString(_cursorIndexOfInputDatasetsJson);
            }
            final String _tmpOutputDatasetsJson;
            if (_cursor.isNull(_cursorIndexOfOutputDatasetsJson)) {
              _tmpOutputDatasetsJson = null;
            } else {
              _tmpOutputDatasetsJson = _cursor.getString(_cursorIndexOfOutputDatasetsJson);
            }
            final Float _tmpSuccessRate;
            if (_cursor.isNull(_cursorIndexOfSuccessRate)) {
              _tmpSuccessRate = null;
            } else {
              _tmpSuccessRate = _cursor.getFloat(_cursorIndexOfSuccessRate);
            }
            final String _tmpLastExecutionJson;
            if (_cursor.isNull(_cursorIndexOfLastExecutionJson)) {
              _tmpLastExecutionJson = null;
            } else {
              _tmpLastExecutionJson = _cursor.getString(_cursorIndexOfLastExecutionJson);
            }
            final String _tmpLastExecutionId;
            if (_cursor.isNull(_cursorIndexOfLastExecutionId)) {
              _tmpLastExecutionId = null;
            } else {
              _tmpLastExecutionId = _cursor.getString(_cursorIndexOfLastExecutionId);
            }
            final String _tmpLastExecutionState;
            if (_cursor.isNull(_cursorIndexOfLastExecutionState)) {
              _tmpLastExecutionState = null;
            } else {
              _tmpLastExecutionState = _cursor.getString(_cursorIndexOfLastExecutionState);
            }
            final Long _tmpLastRunDate;
            if (_cursor.isNull(_cursorIndexOfLastRunDate)) {
              _tmpLastRunDate = null;
            } else {
              _tmpLastRunDate = _cursor.getLong(_cursorIndexOfLastRunDate);
            }
            final Long _tmpLastIndexed;
            if (_cursor.isNull(_cursorIndexOfLastIndexed)) {
              _tmpLastIndexed = null;
            } else {
              _tmpLastIndexed = _cursor.getLong(_cursorIndexOfLastIndexed);
            }
            _result = new DataFlow(_tmpId,_tmpName,_tmpDescription,_tmpCreateDate,_tmpLastModified,_tmpOwnedById,_tmpInputCount,_tmpOutputCount,_tmpRunCount,_tmpType,_tmpDeleted,_tmpPasswordProtected,_tmpAbandoned,_tmpSuccessCount,_tmpStatus,_tmpDraft,_tmpOwnedByName,_tmpStatusOrderPriority,_tmpInputDatasetsJson,_tmpOutputDatasetsJson,_tmpSuccessRate,_tmpLastExecutionJson,_tmpLastExecutionId,_tmpLastExecutionState,_tmpLastRunDate,_tmpLastIndexed);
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

  /**
   * Lenient row reader for the paged search. It uses getColumnIndex, which returns -1 for a
   * missing column, and maps every absent column to a null field. For example, a query that
   * selects only id and name yields DataFlows with those two fields set and the other 24 null. It
   * reads the row the cursor currently points at and never moves the cursor.
   */
  private DataFlow __entityCursorConverter_comDomoTakaDataRoomEntityDataFlow(@NonNull final Cursor cursor) {
    // The column indexes are looked up again on every call, which means once per row, because this
    // method receives only the cursor and keeps no state between rows.
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(cursor, "description");
    final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(cursor, "createDate");
    final int _cursorIndexOfLastModified = CursorUtil.getColumnIndex(cursor, "lastModified");
    final int _cursorIndexOfOwnedById = CursorUtil.getColumnIndex(cursor, "ownedById");
    final int _cursorIndexOfInputCount = CursorUtil.getColumnIndex(cursor, "inputCount");
    final int _cursorIndexOfOutputCount = CursorUtil.getColumnIndex(cursor, "outputCount");
    final int _cursorIndexOfRunCount = CursorUtil.getColumnIndex(cursor, "runCount");
    final int _cursorIndexOfType = CursorUtil.getColumnIndex(cursor, "type");
    final int _cursorIndexOfDeleted = CursorUtil.getColumnIndex(cursor, "deleted");
    final int _cursorIndexOfPasswordProtected = CursorUtil.getColumnIndex(cursor, "passwordProtected");
    final int _cursorIndexOfAbandoned = CursorUtil.getColumnIndex(cursor, "abandoned");
    final int _cursorIndexOfSuccessCount = CursorUtil.getColumnIndex(cursor, "successCount");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(cursor, "status");
    final int _cursorIndexOfDraft = CursorUtil.getColumnIndex(cursor, "draft");
    final int _cursorIndexOfOwnedByName = CursorUtil.getColumnIndex(cursor, "ownedByName");
    final int _cursorIndexOfStatusOrderPriority = CursorUtil.getColumnIndex(cursor, "statusOrderPriority");
    final int _cursorIndexOfInputDatasetsJson = CursorUtil.getColumnIndex(cursor, "inputDatasetsJson");
    final int _cursorIndexOfOutputDatasetsJson = CursorUtil.getColumnIndex(cursor, "outputDatasetsJson");
    final int _cursorIndexOfSuccessRate = CursorUtil.getColumnIndex(cursor, "successRate");
    final int _cursorIndexOfLastExecutionJson = CursorUtil.getColumnIndex(cursor, "lastExecutionJson");
    final int _cursorIndexOfLastExecutionId = CursorUtil.getColumnIndex(cursor, "lastExecutionId");
    final int _cursorIndexOfLastExecutionState = CursorUtil.getColumnIndex(cursor, "lastExecutionState");
    final int _cursorIndexOfLastRunDate = CursorUtil.getColumnIndex(cursor, "lastRunDate");
    final int _cursorIndexOfLastIndexed = CursorUtil.getColumnIndex(cursor, "lastIndexed");
    final String _tmpId;
    // The -1 test comes first, so cursor.isNull is never called with an invalid index.
    if (_cursorIndexOfId == -1 || cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getString(_cursorIndexOfId);
    }
    final String _tmpName;
    if (_cursorIndexOfName == -1 || cursor.isNull(_cursorIndexOfName)) {
      _tmpName = null;
    } else {
      _tmpName = cursor.getString(_cursorIndexOfName);
    }
    final String _tmpDescription;
    if (_cursorIndexOfDescription == -1 || cursor.isNull(_cursorIndexOfDescription)) {
      _tmpDescription = null;
    } else {
      _tmpDescription = cursor.getString(_cursorIndexOfDescription);
    }
    final Long _tmpCreateDate;
    if (_cursorIndexOfCreateDate == -1 || cursor.isNull(_cursorIndexOfCreateDate)) {
      _tmpCreateDate = null;
    } else {
      _tmpCreateDate = cursor.getLong(_cursorIndexOfCreateDate);
    }
    final Long _tmpLastModified;
    if (_cursorIndexOfLastModified == -1 || cursor.isNull(_cursorIndexOfLastModified)) {
      _tmpLastModified = null;
    } else {
      _tmpLastModified = cursor.getLong(_cursorIndexOfLastModified);
    }
    final String _tmpOwnedById;
    if (_cursorIndexOfOwnedById == -1 || cursor.isNull(_cursorIndexOfOwnedById)) {
      _tmpOwnedById = null;
    } else {
      _tmpOwnedById = cursor.getString(_cursorIndexOfOwnedById);
    }
    final Long _tmpInputCount;
    if (_cursorIndexOfInputCount == -1 || cursor.isNull(_cursorIndexOfInputCount)) {
      _tmpInputCount = null;
    } else {
      _tmpInputCount = cursor.getLong(_cursorIndexOfInputCount);
    }
    final Long _tmpOutputCount;
    if (_cursorIndexOfOutputCount == -1 || cursor.isNull(_cursorIndexOfOutputCount)) {
      _tmpOutputCount = null;
    } else {
      _tmpOutputCount = cursor.getLong(_cursorIndexOfOutputCount);
    }
    final Long _tmpRunCount;
    if (_cursorIndexOfRunCount == -1 || cursor.isNull(_cursorIndexOfRunCount)) {
      _tmpRunCount = null;
    } else {
      _tmpRunCount = cursor.getLong(_cursorIndexOfRunCount);
    }
    final String _tmpType;
    if (_cursorIndexOfType == -1 || cursor.isNull(_cursorIndexOfType)) {
      _tmpType = null;
    } else {
      _tmpType = cursor.getString(_cursorIndexOfType);
    }
    final Boolean _tmpDeleted;
    // Flags need a nested check: -1 skips the read entirely, and only a column that is present
    // goes through the Integer-to-Boolean step.
    if (_cursorIndexOfDeleted == -1) {
      _tmpDeleted = null;
    } else {
      final Integer _tmp;
      if (cursor.isNull(_cursorIndexOfDeleted)) {
        _tmp = null;
      } else {
        _tmp = cursor.getInt(_cursorIndexOfDeleted);
      }
      _tmpDeleted = _tmp == null ? null : _tmp != 0;
    }
    final Boolean _tmpPasswordProtected;
    if (_cursorIndexOfPasswordProtected == -1) {
      _tmpPasswordProtected = null;
    } else {
      final Integer _tmp_1;
      if (cursor.isNull(_cursorIndexOfPasswordProtected)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getInt(_cursorIndexOfPasswordProtected);
      }
      _tmpPasswordProtected = _tmp_1 == null ? null : _tmp_1 != 0;
    }
    final Boolean _tmpAbandoned;
    if (_cursorIndexOfAbandoned == -1) {
      _tmpAbandoned = null;
    } else {
      final Integer _tmp_2;
      if (cursor.isNull(_cursorIndexOfAbandoned)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getInt(_cursorIndexOfAbandoned);
      }
      _tmpAbandoned = _tmp_2 == null ? null : _tmp_2 != 0;
    }
    final Integer _tmpSuccessCount;
    if (_cursorIndexOfSuccessCount == -1 || cursor.isNull(_cursorIndexOfSuccessCount)) {
      _tmpSuccessCount = null;
    } else {
      _tmpSuccessCount = cursor.getInt(_cursorIndexOfSuccessCount);
    }
    final String _tmpStatus;
    if (_cursorIndexOfStatus == -1 || cursor.isNull(_cursorIndexOfStatus)) {
      _tmpStatus = null;
    } else {
      _tmpStatus = cursor.getString(_cursorIndexOfStatus);
    }
    final Boolean _tmpDraft;
    if (_cursorIndexOfDraft == -1) {
      _tmpDraft = null;
    } else {
      final Integer _tmp_3;
      if (cursor.isNull(_cursorIndexOfDraft)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getInt(_cursorIndexOfDraft);
      }
      _tmpDraft = _tmp_3 == null ? null : _tmp_3 != 0;
    }
    final String _tmpOwnedByName;
    if (_cursorIndexOfOwnedByName == -1 || cursor.isNull(_cursorIndexOfOwnedByName)) {
      _tmpOwnedByName = null;
    } else {
      _tmpOwnedByName = cursor.getString(_cursorIndexOfOwnedByName);
    }
    final String _tmpStatusOrderPriority;
    if (_cursorIndexOfStatusOrderPriority == -1 || cursor.isNull(_cursorIndexOfStatusOrderPriority)) {
      _tmpStatusOrderPriority = null;
    } else {
      _tmpStatusOrderPriority = cursor.getString(_cursorIndexOfStatusOrderPriority);
    }
    final String _tmpInputDatasetsJson;
    if (_cursorIndexOfInputDatasetsJson == -1 || cursor.isNull(_cursorIndexOfInputDatasetsJson)) {
      _tmpInputDatasetsJson = null;
    } else {
      _tmpInputDatasetsJson = cursor.getString(_cursorIndexOfInputDatasetsJson);
    }
    final String _tmpOutputDatasetsJson;
    if (_cursorIndexOfOutputDatasetsJson == -1 || cursor.isNull(_cursorIndexOfOutputDatasetsJson)) {
      _tmpOutputDatasetsJson = null;
    } else {
      _tmpOutputDatasetsJson = cursor.getString(_cursorIndexOfOutputDatasetsJson);
    }
    final Float _tmpSuccessRate;
    if (_cursorIndexOfSuccessRate == -1 || cursor.isNull(_cursorIndexOfSuccessRate)) {
      _tmpSuccessRate = null;
    } else {
      _tmpSuccessRate = cursor.getFloat(_cursorIndexOfSuccessRate);
    }
    final String _tmpLastExecutionJson;
    if (_cursorIndexOfLastExecutionJson == -1 || cursor.isNull(_cursorIndexOfLastExecutionJson)) {
      _tmpLastExecutionJson = null;
    } else {
      _tmpLastExecutionJson = cursor.getString(_cursorIndexOfLastExecutionJson);
    }
    final String _tmpLastExecutionId;
    if (_cursorIndexOfLastExecutionId == -1 || cursor.isNull(_cursorIndexOfLastExecutionId)) {
      _tmpLastExecutionId = null;
    } else {
      _tmpLastExecutionId = cursor.getString(_cursorIndexOfLastExecutionId);
    }
    final String _tmpLastExecutionState;
    if (_cursorIndexOfLastExecutionState == -1 || cursor.isNull(_cursorIndexOfLastExecutionState)) {
      _tmpLastExecutionState = null;
    } else {
      _tmpLastExecutionState = cursor.getString(_cursorIndexOfLastExecutionState);
    }
    final Long _tmpLastRunDate;
    if (_cursorIndexOfLastRunDate == -1 || cursor.isNull(_cursorIndexOfLastRunDate)) {
      _tmpLastRunDate = null;
    } else {
      _tmpLastRunDate = cursor.getLong(_cursorIndexOfLastRunDate);
    }
    final Long _tmpLastIndexed;
    if (_cursorIndexOfLastIndexed == -1 || cursor.isNull(_cursorIndexOfLastIndexed)) {
      _tmpLastIndexed = null;
    } else {
      _tmpLastIndexed = cursor.getLong(_cursorIndexOfLastIndexed);
    }
    // Uses the same 26-argument order as the strict readers, so a change to the DataFlow
    // constructor has to be matched here too.
    final DataFlow _item = new DataFlow(_tmpId,_tmpName,_tmpDescription,_tmpCreateDate,_tmpLastModified,_tmpOwnedById,_tmpInputCount,_tmpOutputCount,_tmpRunCount,_tmpType,_tmpDeleted,_tmpPasswordProtected,_tmpAbandoned,_tmpSuccessCount,_tmpStatus,_tmpDraft,_tmpOwnedByName,_tmpStatusOrderPriority,_tmpInputDatasetsJson,_tmpOutputDatasetsJson,_tmpSuccessRate,_tmpLastExecutionJson,_tmpLastExecutionId,_tmpLastExecutionState,_tmpLastRunDate,_tmpLastIndexed);
    return _item;
  }

  /**
   * Reports the type converters this DAO depends on. The list is empty because every field maps to
   * a built-in SQLite type, with booleans handled inline as 1 or 0.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
