// Stand-in for ProviGen (com.tjeannin:provigen, in the variant patched for SQLCipher), which no registry serves: a
// ContentProvider over SQLite that serves one table per contract interface.
package com.tjeannin.provigen;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.tjeannin.provigen.model.Contract;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteOpenHelper;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Serves the table of each class of {@link #contractClasses()} in the database of {@link #openHelper(Context)}:
 * content://authority/table for all its rows, content://authority/table/_id for one. Every change notifies its URI;
 * while a batch is being applied the notifications wait and go out once, when it ends.
 */
public abstract class ProviGenProvider extends ContentProvider {
    private SQLiteOpenHelper helper;
    private Contract[] contracts;
    private boolean applyingBatch;
    private final Set<Uri> pendingChanges = new LinkedHashSet<>();

    public abstract Class[] contractClasses();

    public abstract SQLiteOpenHelper openHelper(Context context);

    /** The key of the encrypted database. */
    public abstract byte[] getDBPassword(Context context);

    @Override
    public boolean onCreate() {
        Class[] classes = contractClasses();
        contracts = new Contract[classes.length];
        for (int i = 0; i < classes.length; i++) {
            contracts[i] = new Contract(classes[i]);
        }
        helper = openHelper(getContext());
        return true;
    }

    private String table(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() == 1 || segments.size() == 2 && segments.get(1).matches("\\d+")) {
            for (Contract contract : contracts) {
                if (contract.getTable().equals(segments.get(0))) {
                    return contract.getTable();
                }
            }
        }
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    private static String selection(Uri uri, String selection) {
        if (uri.getPathSegments().size() == 1) {
            return selection;
        }
        return selection == null || selection.isEmpty() ? "_id = ?" : "(" + selection + ") AND _id = ?";
    }

    private static String[] selectionArgs(Uri uri, String[] selectionArgs) {
        if (uri.getPathSegments().size() == 1) {
            return selectionArgs;
        }
        int n = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[n + 1];
        if (n > 0) {
            System.arraycopy(selectionArgs, 0, args, 0, n);
        }
        args[n] = uri.getLastPathSegment();
        return args;
    }

    @Override
    public String getType(Uri uri) {
        String kind = uri.getPathSegments().size() == 1 ? ContentResolver.CURSOR_DIR_BASE_TYPE
                : ContentResolver.CURSOR_ITEM_BASE_TYPE;
        return kind + "/vnd." + uri.getAuthority() + "." + table(uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = table(uri);
        Cursor cursor = helper.getReadableDatabase().query(table, projection, selection(uri, selection),
                selectionArgs(uri, selectionArgs), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /** The returned URI ends in the new row's _id, -1 when no row was stored. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(table(uri), null, values);
        if (id != -1) {
            notifyChange(uri);
        }
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        String table = table(uri);
        SQLiteDatabase db = helper.getWritableDatabase();
        int stored = 0;
        db.beginTransaction();
        try {
            for (ContentValues row : values) {
                if (db.insert(table, null, row) != -1) {
                    stored++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        if (stored > 0) {
            notifyChange(uri);
        }
        return stored;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(table(uri), values, selection(uri, selection),
                selectionArgs(uri, selectionArgs));
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(table(uri), selection(uri, selection),
                selectionArgs(uri, selectionArgs));
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    /** While true, changes are collected; setting it back to false sends each changed URI once. */
    public void setApplyingBatch(boolean applyingBatch) {
        Set<Uri> changed;
        synchronized (pendingChanges) {
            this.applyingBatch = applyingBatch;
            if (applyingBatch) {
                return;
            }
            changed = new LinkedHashSet<>(pendingChanges);
            pendingChanges.clear();
        }
        for (Uri uri : changed) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    public void notifyChange(Uri uri) {
        synchronized (pendingChanges) {
            if (applyingBatch) {
                pendingChanges.add(uri);
                return;
            }
        }
        getContext().getContentResolver().notifyChange(uri, null);
    }
}
