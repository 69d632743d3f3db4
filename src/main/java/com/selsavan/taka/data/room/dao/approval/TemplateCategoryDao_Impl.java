/*
 * Keeps the template categories in the template_category table and exposes them as observable
 * data. insertAll and deleteAll each run in their own transaction; deleteAll reuses one shared
 * prepared DELETE statement. getAll returns LiveData whose query runs again whenever Room's
 * invalidation tracker reports a change to template_category, so a later insertAll or deleteAll
 * pushes a fresh list to observers. Rows come back ordered by name, ignoring letter case.
 */
package com.selsavan.taka.data.room.dao.approval;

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
import com.selsavan.taka.data.room.entity.approval.TemplateCategory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TemplateCategoryDao_Impl implements TemplateCategoryDao {
  private final RoomDatabase __db;

  // Insert statement for TemplateCategory. ApprovalDatabase makes id the primary key, so inserting
  // a category whose id is already stored replaces that row.
  private final EntityInsertionAdapter<TemplateCategory> __insertionAdapterOfTemplateCategory;

  // Prepared once and shared between calls. Each user must acquire it and give it back with
  // release when finished.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TemplateCategoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTemplateCategory = new EntityInsertionAdapter<TemplateCategory>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `template_category` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TemplateCategory entity) {
        // Null id or name is bound as SQL NULL because bindString does not take null.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM template_category";
        return _query;
      }
    };
  }

  // Inserts all the given categories in one transaction, so either every one is written or, on
  // failure, none is. An empty array writes nothing and commits an empty transaction.
  @Override
  public void insertAll(final TemplateCategory... categories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTemplateCategory.insert(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The shared statement is acquired before the transaction starts and released in the outer
  // finally. That returns it to the shared slot even when the delete or the commit throws.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // The query object is built once here and reused each time the callable runs again after an
  // invalidation. The false argument means those runs happen outside a transaction.
  @Override
  public LiveData<List<TemplateCategory>> getAll() {
    final String _sql = "SELECT * FROM template_category ORDER BY name COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"template_category"}, false, new Callable<List<TemplateCategory>>() {
      @Override
      @Nullable
      public List<TemplateCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // The list is sized from the row count up front, so filling it never has to grow the
          // backing array.
          final List<TemplateCategory> _result = new ArrayList<TemplateCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TemplateCategory _item;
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
            _item = new TemplateCategory(_tmpId,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is shared by every run of the callable, so it is released only when the callable
      // itself is collected, not after each call.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // This DAO needs no type converters, so the list is empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
