/*
 * Stores and reads data-flow execution records in the `dataflowExecution` table through Room,
 * mapping each of the thirteen entity fields to a column by a fixed position. Writes run as
 * blocking calls inside their own transaction, while the two reads return LiveData whose query
 * re-runs whenever Room reports the table changed. Insert, state update and delete-all share one
 * database handle and reuse precompiled statements, so the column order in the insert SQL, the
 * bind indices and the read mapping must stay in step. Nullable boxed values pass through as SQL
 * NULL in both directions, and the Boolean `failed` flag is stored as 1, 0 or NULL.
 */
package com.selsavan.taka.data.room.dao;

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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selsavan.taka.data.room.entity.DataFlowExecution;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every method here is synchronous apart from the LiveData reads; callers must keep the write
 * methods off the main thread, which Room's own checks enforce.
 */
public final class DataFlowExecutionDao_Impl implements DataFlowExecutionDao {
  /**
   * Shared by every method and by the LiveData callables, which capture it to run their queries
   * later.
   */
  private final RoomDatabase __db;

  /**
   * Holds one compiled insert that it binds and executes once per entity, so a batch insert avoids
   * re-parsing the SQL.
   */
  private final EntityInsertionAdapter<DataFlowExecution> __insertionAdapterOfDataFlowExecution;

  /**
   * Reused across calls to updateState; acquire and release must be paired around each use so the
   * next caller gets a free statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateState;

  /**
   * Same acquire and release pairing as the update statement, for a statement that takes no
   * arguments.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDataFlowExecutions;

  /**
   * Only builds the adapters; no SQL runs until a method is called, and each statement is compiled
   * lazily on first acquire.
   */
  public DataFlowExecutionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDataFlowExecution = new EntityInsertionAdapter<DataFlowExecution>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // INSERT OR REPLACE means a row whose key clashes with an existing row overwrites it
        // instead of failing, so insert doubles as an upsert. The column list fixes placeholder
        // positions 1 to 13 that bind below relies on.
        return "INSERT OR REPLACE INTO `dataflowExecution` (`id`,`onboardFlowId`,`dapDataFlowExecutionId`,`previewRows`,`beginTime`,`endTime`,`lastUpdated`,`state`,`activationType`,`dataProcessor`,`dataFlowVersion`,`failed`,`errorsJson`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final DataFlowExecution value) {
        // Each field is bound to the placeholder matching its column position, with null getters
        // written as SQL NULL rather than skipped, so a replaced row also clears columns that were
        // set before.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getOnboardFlowId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOnboardFlowId());
        }
        if (value.getDapDataFlowExecutionId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDapDataFlowExecutionId());
        }
        // Numeric fields are boxed Longs, so the null check must come first; unboxing a null
        // straight into bindLong would throw.
        if (value.getPreviewRows() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getPreviewRows());
        }
        if (value.getBeginTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getBeginTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getEndTime());
        }
        if (value.getLastUpdated() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getLastUpdated());
        }
        if (value.getState() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getState());
        }
        if (value.getActivationType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getActivationType());
        }
        if (value.getDataProcessor() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDataProcessor());
        }
        if (value.getDataFlowVersion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getDataFlowVersion());
        }
        // SQLite has no boolean type, so the three-state flag becomes an integer: true to 1, false
        // to 0, null to NULL.
        final Integer _tmp;
        if (value.getFailed() == null) {
          _tmp = null;
        } else {
          _tmp = value.getFailed() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp);
        }
        if (value.getErrorsJson() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getErrorsJson());
        }
      }
    };
    // Placeholders are filled in SQL order: new state first, then the id match, then the
    // onboardFlowId match.
    this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE dataflowExecution SET state = ? where id = ? AND onboardFlowId = ?";
        return _query;
      }
    };
    // Removes every row without a WHERE clause; LiveData readers of the table are notified after
    // commit.
    this.__preparedStmtOfDeleteAllDataFlowExecutions = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM dataflowExecution";
        return _query;
      }
    };
  }

  /**
   * Wrapping a single insert in a transaction means the write is committed only when
   * setTransactionSuccessful is reached; an exception skips it and endTransaction rolls back.
   */
  @Override
  public void insert(final DataFlowExecution mItem) {
    // Throws if a blocking DAO call is made while a coroutine-based transaction is being
    // suspended, which could otherwise deadlock the connection.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDataFlowExecution.insert(mItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All entities go in under one transaction, so if any row fails none of them are kept; an empty
   * argument list commits an empty transaction.
   */
  @Override
  public void insertAll(final DataFlowExecution... flows) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDataFlowExecution.insert(flows);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The first argument is matched against the id column and the second against onboardFlowId, and
   * only rows matching both get the new state.
   */
  @Override
  public void updateState(final String flowId, final String flowVersion, final String newState) {
    __db.assertNotSuspendingTransaction();
    // Statement is bound before the transaction opens; release in the outer finally returns it
    // even if beginTransaction itself throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState.acquire();
    if (newState == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, newState);
    }
    if (flowId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, flowId);
    }
    if (flowVersion == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, flowVersion);
    }
    // The inner try ends the transaction before the outer one releases the statement, so the
    // statement is never handed back while still in use.
    try {
      __db.beginTransaction();
      try {
        // The count of changed rows is discarded, so an id and onboardFlowId pair that matches
        // nothing finishes silently with no error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateState.release(_stmt);
    }
  }

  /**
   * Follows the same acquire, transact, release order as updateState, with nothing to bind.
   */
  @Override
  public void deleteAllDataFlowExecutions() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDataFlowExecutions.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllDataFlowExecutions.release(_stmt);
    }
  }

  /**
   * The SQL is not run here; the callable below runs on Room's executor when the LiveData is
   * active and again after each invalidation of the table.
   */
  @Override
  public LiveData<List<DataFlowExecution>> getAllDataFlowExecutions() {
    final String _sql = "SELECT * from dataflowExecution";
    // Zero arguments, so the pooled query needs no binding before it is captured by the callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observing only this table name means writes made through the methods above trigger a fresh
    // query; false runs the query outside an explicit transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"dataflowExecution"}, false, new Callable<List<DataFlowExecution>>() {
      @Override
      @Nullable
      public List<DataFlowExecution> call() throws Exception {
        // No cancellation signal and no cursor copy; the cursor is read directly and closed in the
        // finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per query run rather than per row, and a missing
          // column throws instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOnboardFlowId = CursorUtil.getColumnIndexOrThrow(_cursor, "onboardFlowId");
          final int _cursorIndexOfDapDataFlowExecutionId = CursorUtil.getColumnIndexOrThrow(_cursor, "dapDataFlowExecutionId");
          final int _cursorIndexOfPreviewRows = CursorUtil.getColumnIndexOrThrow(_cursor, "previewRows");
          final int _cursorIndexOfBeginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfActivationType = CursorUtil.getColumnIndexOrThrow(_cursor, "activationType");
          final int _cursorIndexOfDataProcessor = CursorUtil.getColumnIndexOrThrow(_cursor, "dataProcessor");
          final int _cursorIndexOfDataFlowVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "dataFlowVersion");
          final int _cursorIndexOfFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "failed");
          final int _cursorIndexOfErrorsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "errorsJson");
          // Sized from the row count to avoid regrowth; an empty table yields an empty list, never
          // null.
          final List<DataFlowExecution> _result = new ArrayList<DataFlowExecution>(_cursor.getCount());
          // Each row is read field by field, checking isNull first so absent values stay null
          // instead of defaulting to 0 or an empty string.
          while (_cursor.moveToNext()) {
            final DataFlowExecution _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpOnboardFlowId;
            if (_cursor.isNull(_cursorIndexOfOnboardFlowId)) {
              _tmpOnboardFlowId = null;
            } else {
              _tmpOnboardFlowId = _cursor.getString(_cursorIndexOfOnboardFlowId);
            }
            final String _tmpDapDataFlowExecutionId;
            if (_cursor.isNull(_cursorIndexOfDapDataFlowExecutionId)) {
              _tmpDapDataFlowExecutionId = null;
            } else {
              _tmpDapDataFlowExecutionId = _cursor.getString(_cursorIndexOfDapDataFlowExecutionId);
            }
            final Long _tmpPreviewRows;
            if (_cursor.isNull(_cursorIndexOfPreviewRows)) {
              _tmpPreviewRows = null;
            } else {
              _tmpPreviewRows = _cursor.getLong(_cursorIndexOfPreviewRows);
            }
            final Long _tmpBeginTime;
            if (_cursor.isNull(_cursorIndexOfBeginTime)) {
              _tmpBeginTime = null;
            } else {
              _tmpBeginTime = _cursor.getLong(_cursorIndexOfBeginTime);
            }
            final Long _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            }
            final Long _tmpLastUpdated;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmpLastUpdated = null;
            } else {
              _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final String _tmpActivationType;
            if (_cursor.isNull(_cursorIndexOfActivationType)) {
              _tmpActivationType = null;
            } else {
              _tmpActivationType = _cursor.getString(_cursorIndexOfActivationType);
            }
            final String _tmpDataProcessor;
            if (_cursor.isNull(_cursorIndexOfDataProcessor)) {
              _tmpDataProcessor = null;
            } else {
              _tmpDataProcessor = _cursor.getString(_cursorIndexOfDataProcessor);
            }
            final Long _tmpDataFlowVersion;
            if (_cursor.isNull(_cursorIndexOfDataFlowVersion)) {
              _tmpDataFlowVersion = null;
            } else {
              _tmpDataFlowVersion = _cursor.getLong(_cursorIndexOfDataFlowVersion);
            }
            // Reverses the insert mapping: any nonzero integer is true, so a stored 2 reads back
            // as true, 0 as false and NULL as null.
            final Boolean _tmpFailed;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfFailed)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfFailed);
            }
            if (_tmp == null) {
              _tmpFailed = null;
            } else {
              _tmpFailed = _tmp != 0;
            }
            final String _tmpErrorsJson;
            if (_cursor.isNull(_cursorIndexOfErrorsJson)) {
              _tmpErrorsJson = null;
            } else {
              _tmpErrorsJson = _cursor.getString(_cursorIndexOfErrorsJson);
            }
            // Argument order must match the constructor's parameter order; swapping two same-typed
            // fields would compile but store values in the wrong place.
            _item = new DataFlowExecution(_tmpId,_tmpOnboardFlowId,_tmpDapDataFlowExecutionId,_tmpPreviewRows,_tmpBeginTime,_tmpEndTime,_tmpLastUpdated,_tmpState,_tmpActivationType,_tmpDataProcessor,_tmpDataFlowVersion,_tmpFailed,_tmpErrorsJson);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed on every path, including a throw from getColumnIndexOrThrow, so the cursor does
          // not hold the connection.
          _cursor.close();
        }
      }

      // Returns the pooled query to Room only when the callable is garbage-collected, because the
      // LiveData may run the same bound query many times.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a LiveData that emits the matching record, or null while no row has that id.
   */
  @Override
  public LiveData<DataFlowExecution> getDataFlowExecution(final String id) {
    // The limit stops after the first match; if several rows shared an id, which one is returned
    // is left to SQLite.
    final String _sql = "SELECT * from dataflowExecution where id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once at creation, so the LiveData keeps following this id for its whole life. A null
    // id binds NULL, and since `id = NULL` is never true in SQL, the LiveData always emits null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"dataflowExecution"}, false, new Callable<DataFlowExecution>() {
      @Override
      @Nullable
      public DataFlowExecution call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOnboardFlowId = CursorUtil.getColumnIndexOrThrow(_cursor, "onboardFlowId");
          final int _cursorIndexOfDapDataFlowExecutionId = CursorUtil.getColumnIndexOrThrow(_cursor, "dapDataFlowExecutionId");
          final int _cursorIndexOfPreviewRows = CursorUtil.getColumnIndexOrThrow(_cursor, "previewRows");
          final int _cursorIndexOfBeginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfActivationType = CursorUtil.getColumnIndexOrThrow(_cursor, "activationType");
          final int _cursorIndexOfDataProcessor = CursorUtil.getColumnIndexOrThrow(_cursor, "dataProcessor");
          final int _cursorIndexOfDataFlowVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "dataFlowVersion");
          final int _cursorIndexOfFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "failed");
          final int _cursorIndexOfErrorsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "errorsJson");
          final DataFlowExecution _result;
          // moveToFirst returns false for an empty result, which is the only way the result
          // becomes null; the mapping after it matches the list query.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpOnboardFlowId;
            if (_cursor.isNull(_cursorIndexOfOnboardFlowId)) {
              _tmpOnboardFlowId = null;
            } else {
              _tmpOnboardFlowId = _cursor.getString(_cursorIndexOfOnboardFlowId);
            }
            final String _tmpDapDataFlowExecutionId;
            if (_cursor.isNull(_cursorIndexOfDapDataFlowExecutionId)) {
              _tmpDapDataFlowExecutionId = null;
            } else {
              _tmpDapDataFlowExecutionId = _cursor.getString(_cursorIndexOfDapDataFlowExecutionId);
            }
            final Long _tmpPreviewRows;
            if (_cursor.isNull(_cursorIndexOfPreviewRows)) {
              _tmpPreviewRows = null;
            } else {
              _tmpPreviewRows = _cursor.getLong(_cursorIndexOfPreviewRows);
            }
            final Long _tmpBeginTime;
            if (_cursor.isNull(_cursorIndexOfBeginTime)) {
              _tmpBeginTime = null;
            } else {
              _tmpBeginTime = _cursor.getLong(_cursorIndexOfBeginTime);
            }
            final Long _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            }
            final Long _tmpLastUpdated;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmpLastUpdated = null;
            } else {
              _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final String _tmpActivationType;
            if (_cursor.isNull(_cursorIndexOfActivationType)) {
              _tmpActivationType = null;
            } else {
              _tmpActivationType = _cursor.getString(_cursorIndexOfActivationType);
            }
            final String _tmpDataProcessor;
            if (_cursor.isNull(_cursorIndexOfDataProcessor)) {
              _tmpDataProcessor = null;
            } else {
              _tmpDataProcessor = _cursor.getString(_cursorIndexOfDataProcessor);
            }
            final Long _tmpDataFlowVersion;
            if (_cursor.isNull(_cursorIndexOfDataFlowVersion)) {
              _tmpDataFlowVersion = null;
            } else {
              _tmpDataFlowVersion = _cursor.getLong(_cursorIndexOfDataFlowVersion);
            }
            final Boolean _tmpFailed;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfFailed)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfFailed);
            }
            if (_tmp == null) {
              _tmpFailed = null;
            } else {
              _tmpFailed = _tmp != 0;
            }
            final String _tmpErrorsJson;
            if (_cursor.isNull(_cursorIndexOfErrorsJson)) {
              _tmpErrorsJson = null;
            } else {
              _tmpErrorsJson = _cursor.getString(_cursorIndexOfErrorsJson);
            }
            _result = new DataFlowExecution(_tmpId,_tmpOnboardFlowId,_tmpDapDataFlowExecutionId,_tmpPreviewRows,_tmpBeginTime,_tmpEndTime,_tmpLastUpdated,_tmpState,_tmpActivationType,_tmpDataProcessor,_tmpDataFlowVersion,_tmpFailed,_tmpErrorsJson);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed even when no row was found or a column lookup threw.
          _cursor.close();
        }
      }

      // Same deferred release as the list query, tied to the callable's lifetime rather than to
      // one run.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * The entity has no fields that need custom type converters, so the list is empty.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
