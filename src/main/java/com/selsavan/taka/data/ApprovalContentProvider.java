/*
 * Serves approvals, their comments, templates, drafts, categories and activity lists from a
 * password-protected SQLCipher store through a content provider. openHelper sets the name
 * provider, resolves the file and keeps the helper; onCreate makes one table per contract class
 * and then a view joining page lookups to approval details. Insert, update and delete defer to the
 * base class, then notify the view uri only when the changed uri is one of the two tables the view
 * reads. query serves that view uri itself and hands everything else to the base class.
 */
package com.selsavan.taka.data;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.chart.ChartJsonParser;

import com.selsavan.taka.data.sqlitehelpers.DbUtils;
import com.selsavan.taka.data.sqlitehelpers.DomoTableBuilder;
import com.selsavan.taka.model.contracts.ApprovalAllActivity;
import com.selsavan.taka.model.contracts.ApprovalCategory;
import com.selsavan.taka.model.contracts.ApprovalComment;
import com.selsavan.taka.model.contracts.ApprovalCreationDraft;
import com.selsavan.taka.model.contracts.ApprovalDetails;
import com.selsavan.taka.model.contracts.ApprovalHomeData;
import com.selsavan.taka.model.contracts.ApprovalNetworkCallStatus;
import com.selsavan.taka.model.contracts.ApprovalPageLookup;
import com.selsavan.taka.model.contracts.ApprovalPageView;
import com.selsavan.taka.model.contracts.ApprovalRank;
import com.selsavan.taka.model.contracts.ApprovalYourActivity;
import com.selsavan.taka.model.contracts.TemplateDetails;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.tjeannin.provigen.helper.TableBuilder;

import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Named;

import app.cache.naming.DbNameProvider;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteOpenHelper;

@Instrumented
public class ApprovalContentProvider extends BaseContentProvider {

    public static String AUTHORITY = "com.selsavan.android.approval";
    /**
     * One name serves the CREATE VIEW, the view query and getSQLiteViews, so changing it here
     * keeps all three in step.
     */
    private static final String APPROVAL_PAGE_VIEW = "approval_page_view";

    /**
     * Each of these eleven classes gets a table in onCreate; the page view is not listed and is
     * reached only through query.
     */
    public static final Class[] CONTRACTS = {ApprovalComment.class, ApprovalDetails.class, ApprovalPageLookup.class,
            ApprovalRank.class, TemplateDetails.class,
            ApprovalCreationDraft.class, ApprovalCategory.class, ApprovalAllActivity.class,
            ApprovalYourActivity.class, ApprovalNetworkCallStatus.class, ApprovalHomeData.class};

    @Inject
    @Named("cache.approvals.db")
    DbNameProvider mProviderDynamicName;

    @Override
    public final Class[] contractClasses() {
        return CONTRACTS;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        // A count above 0 may notify the view uri, depending on which uri was changed.
        final int count = super.delete(uri, selection, selectionArgs);
        if (count > 0) {
            notifyApprovalPageView(uri);
        }
        return count;
    }

    @Override
    public final String[] getSQLiteViews() {
        // Reports the one view that onCreate makes.
        return new String[]{APPROVAL_PAGE_VIEW};
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        final Uri returnVal = super.insert(uri, values);
        // An id of 0 or more parsed from the returned uri counts as an insert; -1 sends no notice.
        final long _id = ContentUris.parseId(returnVal);
        if (_id >= 0) {
            notifyApprovalPageView(uri);
        }
        return returnVal;
    }

    /**
     * Compares whole uris, so ApprovalDetails.CONTENT_URI matches but the same uri with "/5"
     * appended does not; only these two tables feed the view, so changes to the others send
     * nothing.
     */
    public final void notifyApprovalPageView(Uri uri) {
        if (uri.equals(ApprovalDetails.CONTENT_URI) || uri.equals(ApprovalPageLookup.CONTENT_URI)) {
            notifyChange(ApprovalPageView.CONTENT_URI);
        }
    }

    @Override
    public final SQLiteOpenHelper openHelper(Context context) {
        // Sets the name provider from the text0 field of getPalette() before the next line
        // dereferences it.
        ApprovalContentProvider_MembersInjector.injectMProviderDynamicName(this, (DbNameProvider) ChartJsonParser.getPalette().text0);
        String dbName = mProviderDynamicName.databaseName(context);
        initDb(context, dbName);
        // Kept in mSqLiteOpenHelper because query reads the view through it; version 378, password
        // from DbUtils.
        return mSqLiteOpenHelper = new BaseOpenHelper(context, dbName, DbUtils.Companion.getDbPassword(context), null, 378) {
            @Override
            public final void onCreate(SQLiteDatabase db) {
                // TableBuilder takes the column first, then the constraint kind and conflict
                // clause, the reverse of DomoTableBuilder just below; a repeated commentId is
                // ignored.
                new TableBuilder(ApprovalComment.class)
                        .addConstraint("commentId", "UNIQUE", "IGNORE")
                        .createTable(db);

                new DomoTableBuilder(ApprovalDetails.class)
                        .addConstraint("UNIQUE", "IGNORE", "id")
                        .createTable(db);

                // Composite primary key: inserting the same approvalId and approvalPageId pair
                // twice keeps the first row.
                new TableBuilder(ApprovalPageLookup.class)
                        .addPrimaryKey(Arrays.asList("approvalId", "approvalPageId"), "IGNORE")
                        .createTable(db);

                new TableBuilder(ApprovalRank.class)
                        .addPrimaryKey(Arrays.asList("days", "rankType"), "IGNORE")
                        .createTable(db);

                new TableBuilder(TemplateDetails.class)
                        .addConstraint("templateId", "UNIQUE", "IGNORE")
                        .createTable(db);

                new TableBuilder(ApprovalCreationDraft.class)
                        .addConstraint("templateId", "UNIQUE", "IGNORE")
                        .createTable(db);

                // REPLACE here means the newest row for a categoryId and viewType pair overwrites
                // the stored one.
                new TableBuilder(ApprovalCategory.class)
                        .addPrimaryKey(Arrays.asList("categoryId", "viewType"), "REPLACE")
                        .createTable(db);

                // A row matching a stored one on rollup, approvalId, action and time is dropped;
                // differing in time alone is enough to keep it.
                new TableBuilder(ApprovalAllActivity.class)
                        .addPrimaryKey(Arrays.asList("rollup", "approvalId", "action", "time"), "IGNORE")
                        .createTable(db);

                new TableBuilder(ApprovalYourActivity.class)
                        .addPrimaryKey(Arrays.asList("rollup", "approvalId", "action", "time"), "IGNORE")
                        .createTable(db);

                new TableBuilder(ApprovalNetworkCallStatus.class)
                        .addConstraint("id", "UNIQUE", "IGNORE")
                        .createTable(db);

                new TableBuilder(ApprovalHomeData.class)
                        .addConstraint("id", "UNIQUE", "IGNORE")
                        .createTable(db);


                // Platform SQLiteDatabase instances go through SQLiteInstrumentation, others run
                // the statement directly; both branches build the same SQL.
                if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                    // The INNER JOIN leaves out lookup rows with no approval_details row whose id
                    // equals their approvalId, and IF NOT EXISTS lets onCreate rerun after an
                    // upgrade.
                    final String viewQuery="CREATE VIEW IF NOT EXISTS " + APPROVAL_PAGE_VIEW + " AS " +
                            "SELECT * from approval_page_lookup " +
                            "INNER JOIN approval_details ON id=approvalId";
                    db.execSQL(viewQuery);
                } else {
                    final String viewQuery="CREATE VIEW IF NOT EXISTS " + APPROVAL_PAGE_VIEW + " AS " +
                            "SELECT * from approval_page_lookup " +
                            "INNER JOIN approval_details ON id=approvalId";
                    SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, viewQuery);
                }
            }

            @Override
            public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Runs clearPreviousData with both versions, then onCreate on what remains.
                ApprovalContentProvider.this.clearPreviousData(db, oldVersion, newVersion);
                onCreate(db);
            }
        };
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        // Only the exact view uri is read here; any other uri falls through to the base class.
        if(uri.equals(ApprovalPageView.CONTENT_URI)) {
            SQLiteDatabase sqLiteDatabase = mSqLiteOpenHelper.getReadableDatabase();
            if (!((Object) sqLiteDatabase instanceof android.database.sqlite.SQLiteDatabase)) {
                cursor = sqLiteDatabase.query(APPROVAL_PAGE_VIEW, projection, selection, selectionArgs, null, null, sortOrder);
            } else {
                cursor = SQLiteInstrumentation.query((android.database.sqlite.SQLiteDatabase) (Object) sqLiteDatabase, APPROVAL_PAGE_VIEW, projection, selection, selectionArgs, null, null, sortOrder);
            }
            // Lets the notice sent by notifyApprovalPageView reach observers of this cursor.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }

        if(cursor != null) {
            return cursor;
        }

        return super.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public final int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        final int count = super.update(uri, values, where, whereArgs);
        if (count > 0) {
            // Update follows the same notice rule as insert and delete.
            notifyApprovalPageView(uri);
        }
        return count;
    }
}
