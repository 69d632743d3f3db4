/*
 * Runs a content provider over an encrypted SQLCipher database whose open helper,
 * mSqLiteOpenHelper, a subclass supplies. bulkInsert and applyBatch take a shared lock, mark the
 * provider as applying a batch and run every write in one transaction that commits only if all of
 * them succeed. Helper methods bind ContentValues columns to compiled statements and run raw
 * queries and DROP statements through SQLiteInstrumentation when the database object is a platform
 * SQLiteDatabase. initDb opens the file once with the stored password, and clearPreviousData drops
 * views and then contract tables.
 */
package com.selsavan.taka.data;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsavan.taka.data.sqlitehelpers.DbUtils;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.squareup.phrase.Phrase;
import com.tjeannin.provigen.ProviGenProvider;
import com.tjeannin.provigen.model.Contract;

import java.io.File;
import java.util.ArrayList;

import net.zetetic.database.sqlcipher.SQLiteClosable;
import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteOpenHelper;
import net.zetetic.database.sqlcipher.SQLiteStatement;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * Subclasses are responsible for instantiating their SQLiteHelper instance
 */
@Instrumented
abstract public class BaseContentProvider extends ProviGenProvider {
    private static final long LOG_WORTHY_DEBUG_QUERY_TIME_MS = 50;
    private static final long LONG_QUERY_THROW_TIME_MS = 500;

    public static final int VERSION = 378;

    public static final String HOST = "content://";

    protected static final boolean LOG_DB_QUERY_TIMING = false;
    /**
     * Every database method here dereferences this without a null check, so a subclass must assign
     * it before any of them is called.
     */
    protected SQLiteOpenHelper mSqLiteOpenHelper;

    abstract public String[] getSQLiteViews();

    /**
     * Shared by bulkInsert, applyBatch and initDb, so a batch write and a reopen of the database
     * file never overlap; query and rawQueryBuilder do not take it.
     */
    private final Object LOCK = new Object();

    @Override
    public final byte[] getDBPassword(Context context) {
        // initDb reads the same DbUtils password, so the provider and the file it creates use one
        // key.
        return DbUtils.Companion.getDbPassword(context);
    }

    /**
     * Closes this provider's database (before the user's session ends).
     */
    public final void closeOpenHelper() {
        mSqLiteOpenHelper.close();
    }

    /**
     * Closes the database and opens the one the name provider now names (the signed-in user's).
     */
    public final void resetOpenHelper() {
        // Closing first releases the current database before onCreate opens a helper again.
        closeOpenHelper();
        onCreate();
    }

    @Override
    public final int bulkInsert(Uri uri, @NonNull ContentValues[] values) {
        synchronized (LOCK) {
            // The batch flag is set before any write and cleared in the finally block, even if the
            // inserter throws.
            setApplyingBatch(true);
            try {
                // A subclass inserter gets every row in one transaction; with none, the rows go to
                // ProviGen's own bulkInsert while the batch flag is still set.
                BulkInserter bulkInserter = getBulkInserter(uri);
                if (bulkInserter != null) {
                    SQLiteDatabase db = mSqLiteOpenHelper.getWritableDatabase();
                    db.beginTransaction();
                    try {
                        int result = bulkInserter.bulkInsert(db, values);
                        // Marked successful only after every row is written; if bulkInsert throws,
                        // endTransaction rolls all rows back.
                        db.setTransactionSuccessful();
                        return result;
                    } finally {
                        db.endTransaction();
                    }
                } else {
                    return super.bulkInsert(uri, values);
                }
            } finally {
                setApplyingBatch(false);
            }
        }
    }

    @NonNull
    @Override
    public final ContentProviderResult[] applyBatch(@NonNull ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        synchronized (LOCK) {
            SQLiteDatabase db = mSqLiteOpenHelper.getWritableDatabase();
            setApplyingBatch(true);
            // The transaction opens before super.applyBatch, so each operation joins it; any
            // exception, including OperationApplicationException, skips setTransactionSuccessful
            // and undoes the whole batch.
            db.beginTransaction();
            try {
                ContentProviderResult[] result = super.applyBatch(operations);
                db.setTransactionSuccessful();
                return result;
            } finally {
                db.endTransaction();
                // Cleared after the transaction ends, so no batch write is still open while the
                // flag is down.
                setApplyingBatch(false);
            }
        }
    }

    /**
     * Subclasses override this per URI; returning null selects the row-by-row path in bulkInsert.
     */
    @Nullable
    public BulkInserter getBulkInserter(Uri uri) {
        // Override this method to provide a bulk insert operation; none by default
        return null;
    }

    /**
     * Called with the database already inside a transaction owned by bulkInsert; the returned
     * count is passed back to the caller of bulkInsert.
     */
    public interface BulkInserter {
        int bulkInsert(SQLiteDatabase db, @NonNull ContentValues[] values);
    }

    /**
     * Booleans are stored as the text "1" or "0"; a missing column, or one ContentValues cannot
     * convert, binds NULL.
     */
    public final void bindBoolean(SQLiteStatement bind, int index, ContentValues contentValues, String column) {
        Boolean value = contentValues.getAsBoolean(column);
        if (value != null) {
            bind.bindString(index, value ? "1" : "0");
        } else {
            bind.bindNull(index);
        }
    }

    public final void bindLong(SQLiteStatement bind, int index, ContentValues contentValues, String column) {
        // getAsLong converts a stored String such as "42" to 42; a missing or unconvertible value
        // binds NULL.
        Long value = contentValues.getAsLong(column);
        if (value != null) {
            bind.bindLong(index, value);
        } else {
            bind.bindNull(index);
        }
    }

    public final void bindString(SQLiteStatement bind, int index, ContentValues contentValues, String column) {
        // Any stored value is turned into a String; only an absent or null value binds NULL.
        String value = contentValues.getAsString(column);
        if (value != null) {
            bind.bindString(index, value);
        } else {
            bind.bindNull(index);
        }
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        try {
            return super.query(uri, projection, selection, selectionArgs, sortOrder);
        } catch (IllegalArgumentException e) {
            Timber.e(e, "Error querying uri: %s, projection: %s, selection: %s, selectionArgs: %s, sortOrder: %s"
                    , uri, StringUtils.join(projection, ","),
                    selection, StringUtils.join(selectionArgs, ","), sortOrder);
            throw e;
        }
    }

    public final void logCursorTiming(Cursor result, long duration, Uri uri, String[] projection, String selection, String[] selectionArgs, String order) {
    }

    public final Cursor rawQueryBuilder(String query, String[] selectionArgs) {
        SQLiteDatabase db = mSqLiteOpenHelper.getReadableDatabase();
        // The cast through Object lets the compiler accept the instanceof check between the
        // SQLCipher and platform types; when it holds, the query runs through
        // SQLiteInstrumentation.rawQuery.
        if ((Object) db instanceof android.database.sqlite.SQLiteDatabase) {
            android.database.sqlite.SQLiteDatabase database = (android.database.sqlite.SQLiteDatabase) (Object) db;
            return SQLiteInstrumentation.rawQuery(database, query, selectionArgs);
        }
        return db.rawQuery(query, selectionArgs);
    }


    public final void initDb(Context context, String name) {
        // The native SQLCipher library must be loaded before any SQLCipher call below.
        System.loadLibrary("sqlcipher");
        File dbFile = context.getDatabasePath(name);

        SQLiteClosable databaseHelper;
        synchronized (LOCK) {
            databaseHelper = null;

            try {
                // Opens or creates the encrypted file only to make sure it exists and can be
                // opened with the current key.
                databaseHelper = SQLiteDatabase.openOrCreateDatabase(
                        dbFile.getAbsolutePath(),
                        DbUtils.Companion.getDbPassword(context),
                        null,
                        null,
                        DbUtils.getDbHook()
                );
            } catch (SQLiteException e) {
                // An existing file that cannot be read with this key is deleted and recreated
                // empty; other SQLiteExceptions leave databaseHelper null, and a failure of the
                // second open propagates.
                if (e.getMessage() != null && e.getMessage().contains("file is not a database")) {
                    // delete file and try opening again
                    //noinspection ResultOfMethodCallIgnored
                    dbFile.delete();
                    databaseHelper = SQLiteDatabase.openOrCreateDatabase(
                            dbFile.getAbsolutePath(),
                            DbUtils.Companion.getDbPassword(context),
                            null,
                            null,
                            DbUtils.getDbHook()
                    );
                }
            }
            // The handle is closed at once; later access to the database goes through
            // mSqLiteOpenHelper.
            if (databaseHelper != null) {
                databaseHelper.close();
            }
        }
    }

    /**
     * Drops all views and then the tables of all contract classes.
     */
    final public void clearPreviousData(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Views are dropped before tables, so no view is left pointing at a table that is already
        // gone.
        dropViews(db, oldVersion, newVersion);
        Class[] contractClasses = contractClasses();

        // With no contract classes, only the views are dropped.
        if (contractClasses == null) {
            return;
        }

        for (Class contractClass : contractClasses) {
            Contract c = new Contract(contractClass);
            // The table name comes from each contract, and IF EXISTS makes repeated calls
            // harmless.
            String dropTableSql = Phrase.from("DROP TABLE IF EXISTS {table_name}")
                    .put("table_name", c.getTable())
                    .format().toString();
            if ((Object) db instanceof android.database.sqlite.SQLiteDatabase) {
                android.database.sqlite.SQLiteDatabase database = (android.database.sqlite.SQLiteDatabase) (Object) db;
                SQLiteInstrumentation.execSQL(database, dropTableSql);
            } else {
                db.execSQL(dropTableSql);
            }
        }
    }

    public final void dropViews(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A null list from the subclass means there are no views to drop.
        String[] sqLiteViews = getSQLiteViews();
        if (sqLiteViews == null) {
            return;
        }

        for (String view : sqLiteViews) {
            String dropViewSql = Phrase.from("DROP VIEW IF EXISTS {view_name}")
                    .put("view_name", view)
                    .format().toString();

            if ((Object) db instanceof android.database.sqlite.SQLiteDatabase) {
                android.database.sqlite.SQLiteDatabase database = (android.database.sqlite.SQLiteDatabase) (Object) db;
                SQLiteInstrumentation.execSQL(database, dropViewSql);
            } else {
                db.execSQL(dropViewSql);
            }
        }
    }
}
