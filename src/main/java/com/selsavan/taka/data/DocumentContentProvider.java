/*
 * Serves an encrypted SQLite store with one table built from the DocumentRevision contract. After
 * a successful write to that contract's URI, it notifies four joined view URIs so their observers
 * can reload. openHelper must run first: it sets the name provider, opens the database under the
 * resulting name with a password from DbUtils, and creates or rebuilds the table. insert, update
 * and delete defer to the base provider and only add the notifications.
 */
package com.selsavan.taka.data;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import app.cache.naming.DbNameProvider;
import app.chart.ChartJsonParser;

import com.selsavan.taka.data.sqlitehelpers.DbUtils;
import com.selsavan.taka.data.sqlitehelpers.DomoTableBuilder;
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView;
import com.selsavan.taka.model.contracts.DocumentRevision;
import com.selsavan.taka.model.contracts.PageCardAndStatsView;
import com.selsavan.taka.model.contracts.SubscriptionsAndDataSourceView;
import com.selsavan.taka.model.contracts.TaskAttachment;

import javax.inject.Inject;
import javax.inject.Named;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteOpenHelper;

public class DocumentContentProvider extends BaseContentProvider {

    public static String AUTHORITY = "com.selsavan.android.documents";

    @Inject
    @Named("cache.documents.db")
    DbNameProvider mProviderDynamicName;

    /**
     * The only contract registered with the base provider; contractClasses returns this same
     * shared array on every call.
     */
    private static Class[] sContracts = new Class[]{
            DocumentRevision.class,
    };

    @Override
    public final Class[] contractClasses() {
        return sContracts;
    }

    @Override
    public final String[] getSQLiteViews() {
        // No SQL views are defined for this database; an empty array is returned rather than null.
        return new String[]{};
    }

    @Override
    public final SQLiteOpenHelper openHelper(final Context context) {
        // Fills mProviderDynamicName through the injector's static setter with the object from
        // ChartJsonParser.getPalette().text2, cast to DbNameProvider; this must happen before the
        // next line reads the database name from it.
        DocumentContentProvider_MembersInjector.injectMProviderDynamicName(this,
                (DbNameProvider) ChartJsonParser.getPalette().text2);
        final String dbName = mProviderDynamicName.databaseName(context);
        initDb(context, dbName);
        // Schema version 378 is handed to the helper, so an existing database with a lower version
        // goes through onUpgrade when opened; the helper is stored in mSqLiteOpenHelper as well as
        // returned.
        mSqLiteOpenHelper = new BaseOpenHelper(context, dbName, DbUtils.Companion.getDbPassword(context), null, 378) {
            @Override
            public void onCreate(SQLiteDatabase database) {
                DomoTableBuilder builder = new DomoTableBuilder(DocumentRevision.class);
                // A row repeating an existing (dataFileId, dataFileRevisionId) pair is skipped
                // under IGNORE instead of raising an error.
                builder.addConstraint("UNIQUE", "IGNORE", "dataFileId", "dataFileRevisionId");
                // Both key columns must be present; a row missing either one aborts the statement.
                builder.addConstraint("NOT NULL", "ABORT", "dataFileId");
                builder.addConstraint("NOT NULL", "ABORT", "dataFileRevisionId");
                builder.createTable(database);
            }

            @Override
            public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
                // clearPreviousData receives both version numbers, then onCreate builds the table
                // again from the current contract.
                DocumentContentProvider.this.clearPreviousData(database, oldVersion, newVersion);
                onCreate(database);
            }
        };
        return mSqLiteOpenHelper;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        // Notifications fire only when at least one row was removed and the URI is exactly
        // DocumentRevision's content URI; a delete of zero rows adds none.
        int deletedCount = super.delete(uri, selection, selectionArgs);
        if (deletedCount > 0 && shouldNotifyJoinedCardViews(uri)) {
            notifyChange(PageCardAndStatsView.PAGE_CONTENT_URI);
            notifyChange(SubscriptionsAndDataSourceView.CONTENT_URI);
            notifyChange(TaskAttachment.CONTENT_URI);
            notifyChange(CardAndFullJoinDataView.CONTENT_URI);
        }
        return deletedCount;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        Uri row = super.insert(uri, values);
        // A parsed id of zero or more from the returned URI counts as a successful insert; the
        // same four view URIs are then notified as in delete and update.
        if (ContentUris.parseId(row) >= 0 && shouldNotifyJoinedCardViews(uri)) {
            notifyChange(PageCardAndStatsView.PAGE_CONTENT_URI);
            notifyChange(SubscriptionsAndDataSourceView.CONTENT_URI);
            notifyChange(TaskAttachment.CONTENT_URI);
            notifyChange(CardAndFullJoinDataView.CONTENT_URI);
        }
        return row;

    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int rowsUpdated = super.update(uri, values, selection, selectionArgs);
        // Same rule as delete: a positive row count and the DocumentRevision URI are both
        // required.
        if (rowsUpdated > 0 && shouldNotifyJoinedCardViews(uri)) {
            notifyChange(PageCardAndStatsView.PAGE_CONTENT_URI);
            notifyChange(SubscriptionsAndDataSourceView.CONTENT_URI);
            notifyChange(TaskAttachment.CONTENT_URI);
            notifyChange(CardAndFullJoinDataView.CONTENT_URI);
        }
        return rowsUpdated;

    }

    /**
     * Uses exact Uri equality, so a URI with an appended row id or query string does not match,
     * and writes addressed to a single row send no view notifications.
     */
    private boolean shouldNotifyJoinedCardViews(Uri uri) {
        if (uri.equals(DocumentRevision.CONTENT_URI)) {
            return true;
        }
        return false;
    }
}
