/*
 * Serves page filters, slicers, segments and card variables from a password-protected SQLCipher
 * store through a content provider. openHelper has to run first: it sets the database-name
 * provider, resolves the file name and keeps the helper in mSqLiteOpenHelper, which query later
 * reads. onCreate builds one table per contract class with its constraints, then a view that joins
 * variables to their values, chart packets and card mappings; onUpgrade clears old data and runs
 * onCreate again. Insert, update and delete go to the base class and, when a row changed, notify
 * observers of the page content uri; queries on the view uri read the view, and all other queries
 * go to the base class.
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
import com.selsavan.taka.model.contracts.AppliedSegment;
import com.selsavan.taka.model.contracts.FilterView;
import com.selsavan.taka.model.contracts.FilterViewJsonCache;
import com.selsavan.taka.model.contracts.Page;
import com.selsavan.taka.model.contracts.PageCardSegmentDefinitions;
import com.selsavan.taka.model.contracts.PageCardVariable;
import com.selsavan.taka.model.contracts.PageCardVariableView;
import com.selsavan.taka.model.contracts.PageFilter;
import com.selsavan.taka.model.contracts.PageFilterDataSource;
import com.selsavan.taka.model.contracts.PageFilterGroup;
import com.selsavan.taka.model.contracts.PageFilterTableColumn;
import com.selsavan.taka.model.contracts.Slicer;
import com.selsavan.taka.model.contracts.VariableCardMapping;
import com.selsavan.taka.model.contracts.VariableChartPacket;
import com.selsavan.taka.model.contracts.VariableValue;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import javax.inject.Inject;
import javax.inject.Named;

import app.cache.naming.DbNameProvider;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteOpenHelper;

@Instrumented
public class AnalyzerContentProvider extends BaseContentProvider {
    public static String AUTHORITY = "com.selsavan.android.pageFilter";

    /**
     * Reported through contractClasses; each of these thirteen classes gets a table in onCreate
     * below, while the variable view is served only by query.
     */
    private static final Class[] sContracts = {PageFilterDataSource.class, PageFilterGroup.class, PageFilter.class, PageFilterTableColumn.class, FilterView.class, Slicer.class
            , PageCardSegmentDefinitions.class, AppliedSegment.class, PageCardVariable.class, VariableValue.class, VariableChartPacket.class, FilterViewJsonCache.class, VariableCardMapping.class};

    /**
     * Gives the database file name; openHelper assigns it just before reading it.
     */
    @Inject
    @Named("cache.pagefilters.db")
    DbNameProvider mProviderDynamicName;

    @Override
    public final Class[] contractClasses() {
        return sContracts;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        // A delete that matches nothing returns 0 and sends no notice; any count above 0 notifies
        // observers of Page.CONTENT_URI, whichever table uri was passed.
        final int count = super.delete(uri, selection, selectionArgs);
        if (count > 0) {
            notifyChange(Page.CONTENT_URI);
        }
        return count;
    }

    @Override
    public final String[] getSQLiteViews() {
        // Reports no view names, as a fresh empty array on each call.
        return new String[0];
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        final Uri returnVal = super.insert(uri, values);
        // parseId reads the last path segment: a returned uri ending in "/42" gives 42 and
        // triggers the notice, while one with no last segment gives -1 and skips it.
        final long _id = ContentUris.parseId(returnVal);
        if (_id >= 0) {
            notifyChange(Page.CONTENT_URI);
        }
        return returnVal;
    }

    @Override
    public final SQLiteOpenHelper openHelper(Context context) {
        // Sets mProviderDynamicName from the text23 field of getPalette(), cast to DbNameProvider;
        // this must come before the next line, which dereferences the field.
        AnalyzerContentProvider_MembersInjector.injectMProviderDynamicName(this, (DbNameProvider) ChartJsonParser.getPalette().text23);
        String dbName = mProviderDynamicName.databaseName(context);
        // Hands the resolved name to the base class before a helper for that name is built.
        initDb(context, dbName);
        // The helper is stored in mSqLiteOpenHelper for query to use; it gets the password from
        // DbUtils, no cursor factory and version 378.
        return mSqLiteOpenHelper = new BaseOpenHelper(context, dbName, DbUtils.Companion.getDbPassword(context), null, 378) {
            @Override
            public final void onCreate(SQLiteDatabase db) {
                // DomoTableBuilder takes the constraint kind, then the SQLite conflict clause,
                // then the columns: a PageFilter row without pageId aborts, and one equal to a
                // stored row on all five listed columns is dropped without error.
                new DomoTableBuilder(PageFilter.class)
                        .addConstraint("NOT NULL", "ABORT", "pageId")
                        .addConstraint("UNIQUE", "IGNORE", "pageId", "column", "dataType", "dataSourceId", "dateJoinColumn")
                        .createTable(db);
                new DomoTableBuilder(PageFilterDataSource.class)
                        .addConstraint("NOT NULL", "ABORT", "pageId")
                        .addConstraint("NOT NULL", "ABORT", "dataId")
                        .createTable(db);
                new DomoTableBuilder(PageFilterTableColumn.class)
                        .addConstraint("NOT NULL", "ABORT", "pageId")
                        .addConstraint("NOT NULL", "ABORT", "parentDataSourceId")
                        .createTable(db);
                new DomoTableBuilder(PageFilterGroup.class)
                        .addConstraint("NOT NULL", "ABORT", "pageId")
                        .createTable(db);
                // A second slicer with a uniqueId already stored is ignored, so the first one kept
                // wins.
                new DomoTableBuilder(Slicer.class)
                        .addConstraint("NOT NULL", "ABORT", "cardId")
                        .addConstraint("UNIQUE", "IGNORE", "uniqueId")
                        .createTable(db);
                new DomoTableBuilder(FilterView.class)
                        .addConstraint("NOT NULL", "ABORT", "pageUrn")
                        .addConstraint("UNIQUE", "IGNORE", "analyzerId")
                        .createTable(db);
                new DomoTableBuilder(PageCardSegmentDefinitions.class)
                        .addConstraint("NOT NULL", "ABORT", "segmentJson")
                        .createTable(db);
                // Two separate REPLACE keys: a new row sharing pageId and segmentId, or cardId and
                // segmentId, with a stored row deletes that row and keeps the new one; since
                // SQLite treats NULLs as distinct here, a row with a null cardId clashes only
                // through the page pair.
                new DomoTableBuilder(AppliedSegment.class)
                        .addConstraint("UNIQUE", "REPLACE", "pageId", "segmentId")
                        .addConstraint("UNIQUE", "REPLACE", "cardId", "segmentId")
                        .createTable(db);
                new DomoTableBuilder(PageCardVariable.class)
                        .addConstraint("UNIQUE", "IGNORE", "identifier")
                        .createTable(db);
                // A value row is ignored when its function id is already stored for the same page,
                // or for the same card.
                new DomoTableBuilder(VariableValue.class)
                        .addConstraint("UNIQUE", "IGNORE", "valuePageId", "valueFunctionId")
                        .addConstraint("UNIQUE", "IGNORE", "valueCardId", "valueFunctionId")
                        .createTable(db);
                new DomoTableBuilder(VariableChartPacket.class)
                        .addConstraint("UNIQUE", "IGNORE", "vcIdentifier", "uniqueId")
                        .createTable(db);
                new DomoTableBuilder(FilterViewJsonCache.class)
                        .addConstraint("UNIQUE", "IGNORE", "analyzerId")
                        .createTable(db);
                // The latest mapping for a given page and identifier replaces any earlier one.
                new DomoTableBuilder(VariableCardMapping.class)
                        .addConstraint("UNIQUE", "REPLACE", "mappingPageId", "mappingIdentifier")
                        .createTable(db);


                // Picks the call path by the runtime type: a platform SQLiteDatabase goes through
                // SQLiteInstrumentation, any other database runs the statement itself; both
                // branches build the same SQL, so a change must be made in both.
                if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                    // LEFT JOINs keep every page_card_variable row even with no match; a value row
                    // joins when functionId matches and any one of card, page or app id matches,
                    // so one variable can yield several rows. IF NOT EXISTS lets onCreate run
                    // again from onUpgrade without failing when the view is still there.
                    final String viewQuery ="CREATE VIEW IF NOT EXISTS page_card_variable_view AS " +
                            "SELECT * from page_card_variable " +
                            "LEFT JOIN variable_value ON (functionId=valueFunctionId AND " +
                            "(cardId=valueCardId OR pageId=valuePageId OR appId=valueAppId)) " +
                            "LEFT JOIN variable_chart_packet ON identifier=vcIdentifier " +
                            "LEFT JOIN variable_card_mapping ON (identifier=mappingIdentifier AND pageId=mappingPageId)";
                    db.execSQL(viewQuery);
                } else {
                    final String viewQuery ="CREATE VIEW IF NOT EXISTS page_card_variable_view AS " +
                            "SELECT * from page_card_variable " +
                            "LEFT JOIN variable_value ON (functionId=valueFunctionId AND " +
                            "(cardId=valueCardId OR pageId=valuePageId OR appId=valueAppId)) " +
                            "LEFT JOIN variable_chart_packet ON identifier=vcIdentifier " +
                            "LEFT JOIN variable_card_mapping ON (identifier=mappingIdentifier AND pageId=mappingPageId)";
                    SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, viewQuery);
                }
            }

            @Override
            public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // clearPreviousData gets both version numbers first, and onCreate then rebuilds on
                // whatever it left.
                AnalyzerContentProvider.this.clearPreviousData(db, oldVersion, newVersion);
                onCreate(db);
            }
        };
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        // Only exact equality with the view uri is served here; any other uri, including the view
        // uri with an id appended, goes to the base class.
        if(uri.equals(PageCardVariableView.PAGE_CARD_VARIABLE_VIEW_CONTENT_URI)) {
            SQLiteDatabase sqLiteDatabase = mSqLiteOpenHelper.getReadableDatabase();
            if (!((Object) sqLiteDatabase instanceof android.database.sqlite.SQLiteDatabase)) {
                cursor = sqLiteDatabase.query("page_card_variable_view", projection, selection, selectionArgs, null, null, sortOrder);
            } else {
                cursor = SQLiteInstrumentation.query((android.database.sqlite.SQLiteDatabase) (Object) sqLiteDatabase, "page_card_variable_view", projection, selection, selectionArgs, null, null, sortOrder);
            }
            // Ties the cursor to the view uri so a notifyChange on that uri tells its observers to
            // reload.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }

        // The cursor is non-null only when the view branch ran.
        if(cursor != null) {
            return cursor;
        }

        return super.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public final int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        // Same rule as delete: only a count above 0 notifies observers of the page uri.
        final int count = super.update(uri, values, where, whereArgs);
        if (count > 0) {
            notifyChange(Page.CONTENT_URI);
        }
        return count;
    }
}
