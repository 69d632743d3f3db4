/*
 * Serves the card cache. openHelper first names the encrypted database, then opens it, and on
 * creation builds the contract tables with their uniqueness and not-null rules, plus the joined
 * views. Inserts, updates and deletes go to the base class first. The overrides here then read the
 * returned id or row count, and only when something changed do they notify the view URIs, and for
 * card stats the daily-domo URI as well. query() sends the four view URIs to direct view queries
 * and passes every other URI to the base class. DataSource bulk inserts reuse one compiled
 * statement across rows.
 */
package com.selsavan.taka.data;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.chart.ChartJsonParser;

import com.selsavan.taka.data.sqlitehelpers.DbUtils;
import com.selsavan.taka.data.sqlitehelpers.DomoTableBuilder;
import com.selsavan.taka.model.contracts.Card;
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView;
import com.selsavan.taka.model.contracts.CardAndMetadataView;
import com.selsavan.taka.model.contracts.CardPageLookup;
import com.selsavan.taka.model.contracts.CardStat;
import com.selsavan.taka.model.contracts.CardSyncState;
import com.selsavan.taka.model.contracts.DailyDomo;
import com.selsavan.taka.model.contracts.DataSource;
import com.selsavan.taka.model.contracts.DataSourceStat;
import com.selsavan.taka.model.contracts.LayoutContent;
import com.selsavan.taka.model.contracts.LinkedCard;
import com.selsavan.taka.model.contracts.Metadata;
import com.selsavan.taka.model.contracts.PageCardAndStatsView;
import com.selsavan.taka.model.contracts.PageCardExclusion;
import com.selsavan.taka.model.contracts.PageFilter;
import com.selsavan.taka.model.contracts.PageFilterGroup;
import com.selsavan.taka.model.contracts.Poll;
import com.selsavan.taka.model.contracts.Share;
import com.selsavan.taka.model.contracts.Subscription;
import com.selsavan.taka.model.contracts.SubscriptionsAndDataSourceView;
import com.selsavan.taka.model.contracts.SummaryNumber;
import com.selsavan.taka.model.contracts.TableColumn;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.tjeannin.provigen.helper.TableBuilder;

import javax.inject.Inject;
import javax.inject.Named;

import app.cache.naming.DbNameProvider;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteOpenHelper;
import net.zetetic.database.sqlcipher.SQLiteStatement;

import org.joda.time.DateTime;

import timber.log.Timber;

/**
 * Content provider for the card cache, a SQLCipher database opened with the password from DbUtils.
 * Plain tables go through the base class from CONTRACTS. The four joined views are served by
 * query() here. Any write to a table they read notifies every view URI, so open cursors reload.
 */
@Instrumented
public class CardContentProvider extends BaseContentProvider {
    public static String AUTHORITY = "com.selsavan.android.card";

    /**
     * query() reads the views by these constants, so each name it uses must equal the name in the
     * matching CREATE VIEW statement in onCreate.
     */
    public static final String PAGE_CARD_STATS_VIEW = "page_card_stats_view";
    public static final String SUBSCRIPTIONS_VIEW = "subscriptions_view";
    private static final String CARD_FULL_VIEW = "card_full_view";
    private static final String CARD_METADATA_VIEW = "card_metadata_view";
    private static final String LAYOUT_STRUCTURE_VIEW = "layout_structure_view";
    /**
     * DailyDomo is not listed: its table belongs to DailyDomoContentProvider, which this provider
     * only notifies.
     */
    public static Class[] CONTRACTS = new Class[] { Card.class, CardStat.class, DataSourceStat.class,
        Subscription.class, SummaryNumber.class, DataSource.class, CardPageLookup.class, Share.class,
        Metadata.class, Poll.class, TableColumn.class, LinkedCard.class, CardSyncState.class,
        PageFilterGroup.class, PageFilter.class, LayoutContent.class, PageCardExclusion.class };

    /**
     * openHelper assigns this through the generated injector's static method before reading it.
     */
    @Inject
    @Named("cache.card.db")
    DbNameProvider mProviderDynamicName;

    @Override
    public final Class[] contractClasses() {
        return CONTRACTS;
    }

    @Override
    public final String[] getSQLiteViews() {
        return new String[] { PAGE_CARD_STATS_VIEW, CARD_FULL_VIEW, CARD_METADATA_VIEW, SUBSCRIPTIONS_VIEW, LAYOUT_STRUCTURE_VIEW };
    }

    @Override
    public final SQLiteOpenHelper openHelper(Context context) {
        // Must run before databaseName() below, which dereferences this field to choose the file
        // name.
        CardContentProvider_MembersInjector.injectMProviderDynamicName(this,
            (DbNameProvider) ChartJsonParser.getPalette().text20);

        String dbFileName = mProviderDynamicName.databaseName(context);
        initDb(context, dbFileName);

        // Schema version 378. A stored database with a lower version goes through onUpgrade, so
        // any schema change here needs this number raised.
        mSqLiteOpenHelper = new BaseOpenHelper(context, dbFileName, DbUtils.Companion.getDbPassword(context), null,
            378) {
            @Override
            public final void onCreate(SQLiteDatabase db) {
                // TableBuilder takes column, constraint, then conflict clause. DomoTableBuilder
                // below takes constraint and conflict clause first, then one or more columns,
                // which allows composite keys. With UNIQUE IGNORE, inserting a Card whose id
                // already exists is skipped and the stored row is kept.
                new TableBuilder(Card.class).addConstraint("id", "UNIQUE", "IGNORE").createTable(db);
                // A subscription is unique per (subscriptionCardId, dataSourceId). A NULL in
                // either column aborts the insert.
                new DomoTableBuilder(Subscription.class)
                    .addConstraint("UNIQUE", "IGNORE", "subscriptionCardId", "dataSourceId")
                    .addConstraint("NOT NULL", "ABORT", "subscriptionCardId")
                    .addConstraint("NOT NULL", "ABORT", "dataSourceId")
                    .createTable(db);
                // REPLACE, unlike IGNORE: a second summary for the same summaryCardId deletes the
                // old row and stores the new one.
                new TableBuilder(SummaryNumber.class).addConstraint("summaryCardId", "UNIQUE", "REPLACE")
                    .createTable(db);
                // A card can hold many share rows, one per recipient. In the views, a card
                // therefore fans out into one row per matching share.
                new DomoTableBuilder(Share.class)
                    .addConstraint("UNIQUE", "IGNORE", "shareCardId", "recipientId")
                    .addConstraint("NOT NULL", "ABORT", "shareCardId")
                    .addConstraint("NOT NULL", "ABORT", "recipientId")
                    .addConstraint("NOT NULL", "ABORT", "sharerId")
                    .createTable(db);
                new DomoTableBuilder(CardStat.class)
                    .addConstraint("UNIQUE", "IGNORE", "cardId", "userId")
                    .addConstraint("NOT NULL", "ABORT", "cardId")
                    .addConstraint("NOT NULL", "ABORT", "userId")
                    .createTable(db);
                new DomoTableBuilder(DataSourceStat.class)
                    .addConstraint("UNIQUE", "IGNORE", "dataSourceId", "entityId", "entityType")
                    .addConstraint("NOT NULL", "ABORT", "dataSourceId")
                    .addConstraint("NOT NULL", "ABORT", "entityId")
                    .addConstraint("NOT NULL", "ABORT", "entityType")
                    .createTable(db);
                // Because of REPLACE on dataId, the plain INSERT in dataSourcesBulkInsert
                // overwrites a data source that is sent again.
                new TableBuilder(DataSource.class).addConstraint("dataId", "UNIQUE", "REPLACE").createTable(db);
                new TableBuilder(PageFilterGroup.class).addConstraint("filterGroupId", "UNIQUE", "IGNORE").createTable(db);
                new TableBuilder(Metadata.class)
                    .addConstraint("metadataCardId", "UNIQUE", "IGNORE").createTable(db);
                new TableBuilder(Poll.class)
                    .addConstraint("pollCardId", "UNIQUE", "IGNORE").createTable(db);
                new DomoTableBuilder(LinkedCard.class)
                    .addConstraint("UNIQUE", "IGNORE", "sourceCardId", "targetCardId")
                    .addConstraint("NOT NULL", "ABORT", "sourceCardId")
                    .addConstraint("NOT NULL", "ABORT", "targetCardId")
                    .createTable(db);
                new DomoTableBuilder(TableColumn.class).createTable(db);
                new DomoTableBuilder(CardPageLookup.class)
                    .addConstraint("UNIQUE", "IGNORE", "pageId", "pageCardId")
                    .addConstraint("NOT NULL", "ABORT", "pageId")
                    .addConstraint("NOT NULL", "ABORT", "pageCardId")
                    .createTable(db);
                new TableBuilder(CardSyncState.class)
                    .addConstraint("id", "UNIQUE", "IGNORE").createTable(db);

                new TableBuilder(LayoutContent.class)
                    .addConstraint("layoutContentId", "UNIQUE", "IGNORE").createTable(db);
                // An exclusion is keyed on the (card, page) pair, matching the two-column join
                // condition in page_card_stats_view.
                new DomoTableBuilder(PageCardExclusion.class)
                    .addConstraint("UNIQUE", "REPLACE", "exclusionCardId", "exclusionPageId")
                    .createTable(db);

                // Starts from card_page_lookup, so each page-card link gives at least one row even
                // when the card or a joined table has no match; missing parts come back as NULL
                // columns. summary_number joins on the card id while the other tables join on urn,
                // and an exclusion must match both urn and pageId. Example: a card on a page with
                // two shares and no poll gives two rows, each with NULL poll columns.
                String viewStmt =
                    "CREATE VIEW IF NOT EXISTS page_card_stats_view AS SELECT * from card_page_lookup LEFT JOIN card ON pageCardId=id LEFT JOIN user_card_stats ON urn=cardId LEFT JOIN Share ON urn=shareCardId LEFT JOIN metadata ON urn=metadataCardId LEFT JOIN summary_number ON id=summaryCardId LEFT JOIN poll ON urn=pollCardId LEFT JOIN page_card_exclusion ON (urn=exclusionCardId AND pageId=exclusionPageId)";
                // A platform SQLiteDatabase goes through New Relic's SQLiteInstrumentation
                // wrapper; any other handle calls execSQL directly. The same branch repeats for
                // every view and for every view query below.
                if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                    db.execSQL(viewStmt);
                } else {
                    SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, viewStmt);
                }

                // Same joins as the page view, but without card_page_lookup and
                // page_card_exclusion. Rows are therefore per card rather than per page link,
                // still repeated once per matching share or stats row.
                viewStmt =
                    "CREATE VIEW IF NOT EXISTS card_full_view AS SELECT * from card LEFT JOIN user_card_stats ON urn=cardId LEFT JOIN Share ON urn=shareCardId LEFT JOIN metadata ON urn=metadataCardId LEFT JOIN summary_number ON id=summaryCardId LEFT JOIN poll ON urn=pollCardId";
                if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                    db.execSQL(viewStmt);
                } else {
                    SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, viewStmt);
                }

                // Each card with at most one metadata row, since metadataCardId is UNIQUE.
                viewStmt =
                    "CREATE VIEW IF NOT EXISTS card_metadata_view AS SELECT * from card LEFT JOIN metadata ON urn=metadataCardId";
                if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                    db.execSQL(viewStmt);
                } else {
                    SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, viewStmt);
                }

                // Each subscription with its data source columns, which are NULL when no
                // data_source row has that dataId.
                viewStmt =
                    "CREATE VIEW IF NOT EXISTS subscriptions_view AS SELECT * from subscription LEFT JOIN data_source ON dataSourceId=dataId";
                if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                    db.execSQL(viewStmt);
                } else {
                    SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, viewStmt);
                }
            }

            // No stepwise migration: clearPreviousData receives both versions, then onCreate
            // builds the tables and views again from the current definitions.
            @Override public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                CardContentProvider.this.clearPreviousData(db, oldVersion, newVersion);
                onCreate(db);
            }
        };

        return mSqLiteOpenHelper;
    }

    /**
     * Binds each ContentValues into one compiled statement, runs it once per element, and returns
     * the array length as the count. A repeated dataId replaces the earlier row, so the count can
     * exceed the rows left in the table. An empty array returns 0 before any statement is
     * compiled.
     */
    private int dataSourcesBulkInsert(SQLiteDatabase db, ContentValues[] values) {
        if (values.length == 0) { return 0; }

        // Each of the 33 listed columns needs a placeholder and a bind at the same index below.
        // Adding a column means adding its name, a ?, and a bind call with the next index.
        final String sql =
            "insert into data_source(dataId,name,description,type,dataProviderType,dataProviderName,created,lastTouched,lastUpdated,updateFrequency,cardCount,rowCount,columnCount,ownerId,ownerDisplayName,status,validConfiguration,validAccount,alertCount,streamId,permissions,transportType,isManuallyUpdating,phase,collaboratorCount,dataFlowCount,certifiedState,certificationRequestId,certificationLastUpdated,certificationUserId,certificationProcessName,certificationProcessType,certificationAdminCertified) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

        // Compiled once and reused for every element of values.
        final SQLiteStatement insert = db.compileStatement(sql);
        for (ContentValues value: values) {

            bindString(insert, 1, value, "dataId");
            bindString(insert, 2, value, "name");
            bindString(insert, 3, value, "description");
            bindString(insert, 4, value, "type");
            bindString(insert, 5, value, "dataProviderType");
            bindString(insert, 6, value, "dataProviderName");
            bindLong(insert, 7, value, "created");
            bindLong(insert, 8, value, "lastTouched");
            bindLong(insert, 9, value, "lastUpdated");
            bindLong(insert, 10, value, "updateFrequency");
            bindLong(insert, 11, value, "cardCount");
            bindLong(insert, 12, value, "rowCount");
            bindLong(insert, 13, value, "columnCount");
            bindString(insert, 14, value, "ownerId");
            bindString(insert, 15, value, "ownerDisplayName");
            bindString(insert, 16, value, "status");
            bindString(insert, 17, value, "validConfiguration");
            bindString(insert, 18, value, "validAccount");
            bindLong(insert, 19, value, "alertCount");
            bindLong(insert, 20, value, "streamId");
            bindString(insert, 21, value, "permissions");
            bindString(insert, 22, value, "transportType");
            bindBoolean(insert, 23, value, "isManuallyUpdating");
            bindString(insert, 24, value, "phase");
            bindLong(insert, 25, value, "collaboratorCount");
            bindLong(insert, 26, value, "dataFlowCount");
            bindString(insert, 27, value, "certifiedState");
            bindString(insert, 28, value, "certificationRequestId");
            bindLong(insert, 29, value, "certificationLastUpdated");
            bindString(insert, 30, value, "certificationUserId");
            bindString(insert, 31, value, "certificationProcessName");
            bindString(insert, 32, value, "certificationProcessType");
            bindBoolean(insert, 33, value, "certificationAdminCertified");

            insert.execute();
        }
        insert.close();

        return values.length;
    }

    /**
     * Matches the URI exactly against the four view URIs. A match queries that view with the
     * caller's projection, selection and sort, without grouping, and registers the URI for change
     * notification. Any other URI, including a view URI with an appended id, falls through to the
     * base class.
     */
    @Override
    public final Cursor query(Uri url, String[] projection,
        String selection, String[] selectionArgs, String sortOrder) {
        Cursor result = null;
        if (url.equals(PageCardAndStatsView.PAGE_CONTENT_URI)) {
            SQLiteDatabase writableDatabase = mSqLiteOpenHelper.getReadableDatabase();
            if (!((Object) writableDatabase instanceof android.database.sqlite.SQLiteDatabase)) {
                result = writableDatabase.query(PAGE_CARD_STATS_VIEW, projection,
                    selection, selectionArgs, null, null, sortOrder);
            } else {
                result = SQLiteInstrumentation.query((android.database.sqlite.SQLiteDatabase) (Object) writableDatabase, PAGE_CARD_STATS_VIEW, projection,
                    selection, selectionArgs, null, null, sortOrder);
            }

            // Without this, notifyChange on the view URI would not reach this cursor.
            result.setNotificationUri(getContext().getContentResolver(), url);
        } else if (url.equals(CardAndFullJoinDataView.CONTENT_URI)) {
            // Only this view's branch catches failures. Any exception is logged with Timber.wtf
            // and null goes straight back to the caller, with no fallback to the base class; the
            // other branches let exceptions propagate.
            try {
                SQLiteDatabase writableDatabase = mSqLiteOpenHelper.getReadableDatabase();
                if (!((Object) writableDatabase instanceof android.database.sqlite.SQLiteDatabase)) {
                    result = writableDatabase.query(CARD_FULL_VIEW, projection,
                        selection, selectionArgs, null, null, sortOrder);
                } else {
                    result = SQLiteInstrumentation.query((android.database.sqlite.SQLiteDatabase) (Object) writableDatabase, CARD_FULL_VIEW, projection,
                        selection, selectionArgs, null, null, sortOrder);
                }

                result.setNotificationUri(getContext().getContentResolver(), url);
            } catch (Exception e) {
                Timber.wtf(e, "Preventing crash until we find cause");
                return null;
            }
        } else if (url.equals(CardAndMetadataView.CONTENT_URI)) {
            SQLiteDatabase writableDatabase = mSqLiteOpenHelper.getReadableDatabase();
            if (!((Object) writableDatabase instanceof android.database.sqlite.SQLiteDatabase)) {
                result = writableDatabase.query(CARD_METADATA_VIEW, projection,
                    selection, selectionArgs, null, null, sortOrder);
            } else {
                result = SQLiteInstrumentation.query((android.database.sqlite.SQLiteDatabase) (Object) writableDatabase, CARD_METADATA_VIEW, projection,
                    selection, selectionArgs, null, null, sortOrder);
            }

            result.setNotificationUri(getContext().getContentResolver(), url);
        } else if (url.equals(SubscriptionsAndDataSourceView.CONTENT_URI)) {
            SQLiteDatabase writableDatabase = mSqLiteOpenHelper.getReadableDatabase();
            if (!((Object) writableDatabase instanceof android.database.sqlite.SQLiteDatabase)) {
                result = writableDatabase.query(SUBSCRIPTIONS_VIEW, projection,
                    selection, selectionArgs, null, null, sortOrder);
            } else {
                result = SQLiteInstrumentation.query((android.database.sqlite.SQLiteDatabase) (Object) writableDatabase, SUBSCRIPTIONS_VIEW, projection,
                    selection, selectionArgs, null, null, sortOrder);
            }

            result.setNotificationUri(getContext().getContentResolver(), url);
        }

        // A null here means no view URI matched.
        if (result != null) {
            return result;
        } else {
            return super.query(url, projection, selection, selectionArgs, sortOrder);
        }
    }

    /**
     * Stamps Card rows, lets the base class insert, then notifies only if the returned id is
     * non-negative. A CardStat insert sends both the view notifications and a DailyDomo one, since
     * that table is also in the joined-table list.
     */
    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        // Runs before super.insert so the timestamp is stored with the row; it modifies the
        // caller's ContentValues.
        updateCardViewedDate(uri, values);
        Uri insertUri = super.insert(uri, values);
        long insertId = ContentUris.parseId(insertUri);

        if (insertId >= 0 && shouldNotifyJoinedCardViews(uri)) {
            notifyViewsOfChange();
        }
        // DailyDomo is the contract DailyDomoContentProvider serves, so its observers learn of
        // card stat inserts from here.
        if (insertId >= 0 && uri.equals(CardStat.CONTENT_URI)) {
            notifyChange(DailyDomo.CONTENT_URI);
        }

        return insertUri;
    }

    /**
     * Notifies only when at least one row changed. A zero count, such as a selection that matched
     * nothing, sends nothing.
     */
    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int update = super.update(uri, values, selection, selectionArgs);

        if (update > 0 && shouldNotifyJoinedCardViews(uri)) {
            notifyViewsOfChange();
        }
        if (update > 0 && uri.equals(CardStat.CONTENT_URI)) {
            notifyChange(DailyDomo.CONTENT_URI);
        }

        return update;

    }

    /**
     * Same rule as update: deleting rows from a joined table notifies all four views, and deleted
     * CardStat rows also notify DailyDomo.
     */
    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        int delete = super.delete(uri, selection, selectionArgs);

        if (delete > 0 && shouldNotifyJoinedCardViews(uri)) {
            notifyViewsOfChange();
        }
        if (delete > 0 && uri.equals(CardStat.CONTENT_URI)) {
            notifyChange(DailyDomo.CONTENT_URI);
        }

        return delete;
    }

    /**
     * Notifies every view URI whichever table changed, so a Poll write also reloads
     * subscriptions_view cursors.
     */
    private void notifyViewsOfChange() {
        notifyChange(PageCardAndStatsView.PAGE_CONTENT_URI);
        notifyChange(CardAndFullJoinDataView.CONTENT_URI);
        notifyChange(CardAndMetadataView.CONTENT_URI);
        notifyChange(SubscriptionsAndDataSourceView.CONTENT_URI);
    }

    /**
     * Exact match against base table URIs, so a URI with an appended row id never matches. Writes
     * to DataSourceStat, TableColumn, LinkedCard, PageFilterGroup, PageFilter and LayoutContent
     * never notify the views. A table newly joined into a view must be added here, or cursors on
     * that view miss its changes.
     */
    private boolean shouldNotifyJoinedCardViews(Uri uri) {
        // any change to a table used in the joined card views
        return uri.equals(CardPageLookup.CONTENT_URI)
                || uri.equals(Card.CONTENT_URI)
                || uri.equals(CardStat.CONTENT_URI)
                || uri.equals(Subscription.CONTENT_URI)
                || uri.equals(DataSource.CONTENT_URI)
                || uri.equals(Share.CONTENT_URI)
                || uri.equals(Metadata.CONTENT_URI)
                || uri.equals(Poll.CONTENT_URI)
                || uri.equals(CardSyncState.CONTENT_URI)
                || uri.equals(PageCardExclusion.CONTENT_URI)
                || uri.equals(SummaryNumber.CONTENT_URI);
    }

    /**
     * Only insert calls this, so rows changed through update() get no fresh lastUpdatedLocally.
     * The value is epoch milliseconds from Joda's DateTime.now().
     */
    private void updateCardViewedDate(Uri uri, ContentValues value) {
        // Adds a timestamp for when the card was updated locally
        if (Card.CONTENT_URI.equals(uri)) {
            value.put("lastUpdatedLocally", DateTime.now().getMillis());
        }
    }

    /**
     * Only DataSource gets a custom inserter, backed by dataSourcesBulkInsert on the database the
     * caller passes; every other URI gets null.
     */
    @Override
    public final BulkInserter getBulkInserter(Uri uri) {
        if (DataSource.CONTENT_URI.equals(uri)) {
            return new BulkInserter() {
                @Override public final int bulkInsert(SQLiteDatabase sqLiteDatabase, @NonNull ContentValues[] values) {
                    return CardContentProvider.this.dataSourcesBulkInsert(sqLiteDatabase, values);
                }
            };
        }

        return null;
    }
}
