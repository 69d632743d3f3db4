/*
 * Loads the rows of one dynamic SQLite-backed table through a content provider and a CursorLoader,
 * puts a synthetic header row in front of them, and shows the result in a DomoTableLayout whose
 * columns can be sorted, searched, hidden, expanded and filtered. The public bind records the
 * target table and runs one query on a background thread. It checks the returned columns against
 * the table's schema and then starts a loader, whose results arrive in onLoadFinished and pass
 * through the private bind(Cursor) into CardTableViewAdapter. The adapter rebuilds the shared
 * column list from each cursor, measures widths and heights, and creates header or row holders.
 * Header menu actions change shared state such as mSortOrder, mCurrentColumns or mSearchColumnName
 * and then restart the loader, so the next query reflects them. Schema mismatches and content
 * changes become delayed loader restarts through one shared DelayedExecutor, and encrypted columns
 * stay masked until a password dialog yields a decrypter.
 */
package com.selsavan.taka.model.sumotable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import app.map.AppHelpers;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.selsavan.domoutils.Action1;
import com.selsavan.domoutils.KeyboardUtils;
import com.selsavan.domoutils.MultipleClickPreventer;
import com.selsavan.domoutils.extensions.ActivityExtensions;
import com.selsavan.domoutils.extensions.ContextExtensions;
import com.selsavan.domoutils.extensions.MenuExtensions;
import com.selsavan.domoutils.extensions.StringExtensions;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.R;
import com.selsavan.taka.activities.BaseActivity;
import com.selsavan.taka.adapters.CursorTableAdapter;
import com.selsavan.taka.cursors.AllowEmptyTypedCursor;
import com.selsavan.taka.cursors.SortedMergeCursor;
import com.selsavan.taka.cursors.TypedCursor;
import com.selsavan.taka.cursors.sortingstrategies.LeftThenRightSortStrategy;
import com.selsavan.taka.data.DynamicDataContentProvider;
import com.selsavan.taka.data.sqlitehelpers.TableSearchSelectionBuilder;
import com.selsavan.taka.databinding.ActivityDrillCardTableViewHeaderBinding;
import com.selsavan.taka.extensions.GraphicsExtensions;
import com.selsavan.taka.model.AuthenticatedUser;
import com.selsavan.taka.model.contracts.DynamicTable;
import com.selsavan.taka.model.contracts.TableColumnRecord;
import com.selsavan.taka.model.networkresponse.CellStyles;
import com.selsavan.taka.services.DelayedExecutor;
import com.selsavan.taka.util.ContactUtils;
import com.selsavan.taka.util.ModelUtils;
import com.selsavan.taka.util.ViewUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.reflect.TypeToken;
import com.inqbarna.tablefixheaders.DomoTableLayout;
import com.inqbarna.tablefixheaders.adapters.TableAdapter;
import com.squareup.phrase.Phrase;

import app.render.Counter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.jsoup.Jsoup;

import timber.log.Timber;

/**
 * Holds the state behind a drill card table: loads the table data through a loader, tracks the displayed columns,
 * sorting, searching and formatting, and binds all of it to a {@link DomoTableLayout}.
 */
final public class SumoTable implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * View type values produced by getItemViewType and switched on in onCreateViewHolder; even and
     * odd data rows get separate layouts so rows alternate in appearance.
     */
    private static final int HEADER_TYPE = 1;
    private static final int ROW_TYPE_EVEN = 2;
    private static final int ROW_TYPE_ODD = 3;
    /**
     * Sentinel stored in mSearchColumnName meaning every current column is searched;
     * getSearchColumns turns it into getCurrentColumns(), and getSearchColumnNameDecoded shows a
     * fixed string for it instead of decoding it as a column name.
     */
    private static final String SEARCH_ALL_COLUMN_NAME = "==ALL==";
    /**
     * Height of default row height for drill card tables
     */
    private static final int DEFAULT_CELL_HEIGHT = DomoApplication.get().getResources()
        .getDimensionPixelSize(R.dimen.table_row_height);
    /**
     * Used by getHeight in place of DEFAULT_CELL_HEIGHT when mCompactDisplay is set; like the
     * other dimension constants it is read from resources once, when the class is first
     * initialised.
     */
    private static final int COMPACT_CELL_HEIGHT = DomoApplication.get().getResources()
        .getDimensionPixelSize(R.dimen.table_compact_row_height);
    /**
     * Padding for left and right padding on the cell padding. Can be easily edited in resources
     */
    private static final int CELL_PADDING =
        DomoApplication.get().getResources().getDimensionPixelSize(R.dimen.table_cell_padding);
    /**
     * If requested max number of lines show allowed for a given text field in a table cell
     */
    private static final int MAX_TEXT_LINES = 20;
    /**
     * Line count for header and data cells whose column style does not set whitespace to "normal";
     * compact headers use one less than this, which is a single line.
     */
    private static final int DEFAULT_TEXT_LINES = 2;
    /**
     * Reference view used to measure cell text
     */
    private TextView mReferenceTextSize;
    /**
     * Cell styles per encoded column name, keyed by row
     */
    private final Map<String, Map<String, CellStyles>> mCellStyles = new HashMap<>();
    /**
     * Weak, so this object does not keep the context reachable; getActivity turns a collected or
     * non-BaseActivity context into null, which makes the loader calls no-ops.
     */
    private final WeakReference<Context> mContextRef;
    /**
     * One instance serves both forceLoaderRefreshOnColumnMismatch ("forced_refresh" key) and every
     * DynamicTableCursorLoader this table creates ("cursor_changed" key); it is built with 1000L.
     */
    private final DelayedExecutor mDelayedExecutor = new DelayedExecutor(1000L);
    private final boolean mReadOnly;
    private final boolean mHideRowNumbers;
    /**
     * Value of Counter.count when this instance was built; the post-increment in the constructor
     * gives each instance created in turn a different value, which getLoaderId adds to its base
     * id.
     */
    private final int myLoaderIdOffset;
    private final SearchableCallbacks mSearchableCallbacks;
    private final TableSizeCallbacks mTableSizeCallbacks;
    private final FilterActionCallback mFilterActionCallback;
    /**
     * Never null after construction: an explicit limit, one computed from the table height, or 20.
     * getSortOrder appends it to every query as the SQL limit.
     */
    private final Integer mRowLimit;
    /**
     * Null means no column restriction; restricted mode, shadows, header menu hiding and cell
     * filtering all depend on whether this is null, and enforceColumnRestrictions clips to it.
     */
    private final Integer mColumnLimit;
    private final boolean mCompactDisplay;
    private final boolean mForceDrillable;
    private final boolean mIsPageLayout;
    private final boolean mForceDarkMode;
    /**
     * Encoded names of columns the user expanded; getWidth widens these up to expanded_width and
     * menuClicked shows contract instead of expand for them. Saved and restored with the instance
     * state.
     */
    private ArrayList<String> mExpandedColumns = new ArrayList<>();
    /**
     * Filled by getWidth when a column's widest content exceeds twice the page width and cleared
     * on each swapCursor; only columns listed here offer the expand menu item.
     */
    private ArrayList<String> mExpandableColumns = new ArrayList<>();
    /**
     * Columns that are displaying
     */
    private ArrayList<String> mCurrentColumns = new ArrayList<>();
    /**
     * Columns that are existing
     */
    private ArrayList<String> mAllColumns = new ArrayList<>();
    private CardTableViewAdapter mAdapter;
    /**
     * Also decides whether the public bind is a rebind: the same name returns early without
     * querying again.
     */
    private String mEncodedTableName;
    private String mDataSourceId;
    private WeakReference<DomoTableLayout> mDrillTableRef;
    private boolean mApplyFormatting;
    /**
     * Null means the default "_id" ordering; otherwise "<encoded column> asc" or "<encoded column>
     * desc", set by the header's sort actions and matched by the header to pick its arrow icon.
     */
    private String mSortOrder;
    /**
     * State variable to know if we should restart the loader
     */
    private boolean mNeedsLoaderRestart;
    /**
     * Largest number of columns seen, used to know if any columns are hidden
     */
    private int mOriginalColumnCount;
    /**
     * Both lookups are keyed by encoded column name and replaced with fresh maps by
     * clearCachedValues; mCellFormattingLookup can hold null values, so containsKey rather than
     * get decides a cache hit.
     */
    private Map<String, TableColumnRecord.Adapter> mColumnDefinitionLookup;
    private Map<String, Decorations> mCellFormattingLookup;
    /**
     * Volatile so a value written on one thread is seen by others; null keeps encrypted cells
     * masked, while a non-null decrypter makes row holders show decrypted text and headers show an
     * open lock.
     */
    private volatile SumoTableDecrypter mSumoTableDecrypter;
    /**
     * Null or empty means no search, SEARCH_ALL_COLUMN_NAME means all current columns, and
     * anything else is one encoded column name; header menu actions set it and clearSearch empties
     * it.
     */
    private String mSearchColumnName;
    private boolean mDrillable;
    /**
     * Read from ModelUtils for the table in the public bind; when non-empty, sorting is removed
     * from the menu and toggleSort does nothing, and when formatting is off it is handed to
     * TableSearchSelectionBuilder.
     */
    private String mTotalRows = null;
    /**
     * Count of times that we've forced reloaded on a missing column
     */
    private int mForcedRefreshCount = 0;

    /**
     * Creates a SumoTable tied to the given context, which is only held weakly.
     *
     * @param context                  context the table is bound to.
     * @param rowLimit                 maximum number of rows to return for restricted views.
     * @param columnLimit              maximum number of columns to limit for restricted views.
     * @param searchableCallbacks      callbacks for being able to search the table
     * @param sizeCallbacks            callbacks for getting the size of the table
     * @param filterActionCallback     callback to handle filtering
     * @param applyFormatting          true if we should apply formatting and styling to the table
     * @param readOnly                 If the table should not respond to any click events
     * @param forceDrillable           force the table to be drillable
     * @param hideRowNumbers           to hide or show row numbers
     * @param compactDisplay           true to use compact rows and a smaller font size
     * @param autoColumnLimit          automatically determine column limit
     * @param autoRowLimit             automatically determine row limit
     * @param isPageLayout             enable surround and page layout spacing
     * @param enableForceWhiteDarkMode enable with white text for dark mode
     */
    public SumoTable(Context context, Integer rowLimit, Integer columnLimit,
                     @Nullable SearchableCallbacks searchableCallbacks, @Nullable TableSizeCallbacks sizeCallbacks,
                     @Nullable FilterActionCallback filterActionCallback, boolean applyFormatting, boolean readOnly,
                     boolean forceDrillable, boolean hideRowNumbers, boolean compactDisplay, boolean autoColumnLimit,
                     boolean autoRowLimit, boolean isPageLayout, boolean enableForceWhiteDarkMode) {
        mSearchableCallbacks = searchableCallbacks;
        mTableSizeCallbacks = sizeCallbacks;
        mFilterActionCallback = filterActionCallback;

        mContextRef = new WeakReference<>(context);
        myLoaderIdOffset = Counter.count++;
        mApplyFormatting = applyFormatting;
        mReadOnly = readOnly;
        mForceDrillable = forceDrillable;
        mHideRowNumbers = hideRowNumbers;

        // Row limit fallback: an explicit rowLimit wins; otherwise, with autoRowLimit and size
        // callbacks, the table height divided by a measured row height; otherwise 20. Example: a
        // 600 px table with 40 px rows gives 15 rows.
        int defaultRowLimit = 20;
        int rowLimitToUse = rowLimit != null ? rowLimit : defaultRowLimit;
        if (autoRowLimit && rowLimit == null && sizeCallbacks != null) {
            //determine restricted row limit
            int tableHeight = sizeCallbacks.tableHeight();
            int rowHeight = 0;

            if (tableHeight > 0) {
                //calculate the row height based on a render of the row

                View dummyView = LayoutInflater.from(context.getApplicationContext())
                    .inflate(R.layout.activity_drill_card_table_view_row_even, null, false);
                // Measures the even-row layout at an exact width of 100 and unconstrained height,
                // so getMeasuredHeight afterwards reports the row's natural height; that value is
                // only valid after this measure call.
                this.measureHeaderForLayout(dummyView, 100, tableHeight);
                rowHeight = dummyView.getMeasuredHeight();
            }
            // Both must be positive: a zero row height would make the division fail, and a
            // non-positive table height leaves the default of 20 in place.
            if (tableHeight > 0 && rowHeight > 0) {
                rowLimitToUse = tableHeight / rowHeight;
            }
        }
        mRowLimit = rowLimitToUse;

        Integer columnLimitToUse = columnLimit;
        if (autoColumnLimit && columnLimit == null && sizeCallbacks != null) {
            //determine restricted column limit from the table width, at least 3 columns
            int tableWidth = sizeCallbacks.tableWidth();
            // Integer division, then at least 3: a 1180 px wide table gives 4 columns, while a 600
            // px table gives 2, which is raised to 3.
            columnLimitToUse = Math.max((int) (tableWidth / 295), 3);
        }
        // This also applies to an explicit columnLimit, so a caller passing 4 with row numbers
        // hidden ends up with a limit of 5.
        if (mHideRowNumbers && columnLimitToUse != null) {
            //Add one to the column limit as we are removing the row number, and when checking
            // the columns, we automatically remove the first column to display.
            columnLimitToUse++;
        }

        // From here on isRestrictedViewMode is true exactly when this is non-null, which happens
        // with an explicit limit or an automatic one computed from size callbacks.
        mColumnLimit = columnLimitToUse;
        mCompactDisplay = compactDisplay;

        mIsPageLayout = isPageLayout;
        mForceDarkMode = enableForceWhiteDarkMode;
    }

    /**
     * Attaches this table to a view and, for a new table name, starts loading. A call with the
     * same encoded name only reapplies view settings and reattaches a ready adapter; a different
     * name drops the decrypter and column state, reads the stored total row count, queries on a
     * background thread, hands the result to the private bind or to a forced refresh on the UI
     * thread, and then starts the loader. It touches the view directly, so it runs on the UI
     * thread.
     */
    public final void bind(String encodedTableName, String dataSourceId, DomoTableLayout drillCardTableView,
                     boolean drillable) {

        mDrillable = drillable;
        mDrillTableRef = new WeakReference<>(drillCardTableView);
        // The per-column cell style cache is cleared on every call, including rebinds, so row
        // holders read styles from ModelUtils again the next time cells are bound.
        mCellStyles.clear();
        drillCardTableView.setIsReadOnly(mReadOnly);
        drillCardTableView.setHideRowNumbers(mHideRowNumbers);
        drillCardTableView.setIsCompactDisplay(mCompactDisplay);
        // The tag records which SumoTable owns the view; when a view arrives owned by another
        // instance its adapter is dropped first, so that instance's rows are not shown under this
        // table's state.
        if (drillCardTableView.getTag(R.id.sumo_table_instance) != this) {
            //if the tag doesn't match always clear the adapter
            drillCardTableView.setAdapter(null);
            drillCardTableView.setTag(R.id.sumo_table_instance, this);
        }

        TableAdapter existingAdapter = drillCardTableView.getAdapter();
        // Only an adapter whose data is ready is attached; after enforceColumnRestrictions clips
        // columns the flag is false, so the view keeps what it has until a later swapCursor
        // arrives unclipped.
        if (existingAdapter == null || existingAdapter != mAdapter) {
            if (mAdapter != null && mAdapter.isDataReady()) {
                drillCardTableView.setAdapter(mAdapter);
            }
        }
        //no shadows for a restricted view
        drillCardTableView.setShadowsEnabled(!isRestrictedViewMode());

        // The private bind(Cursor) calls this method again with the current name, and that call
        // ends here, so it only refreshes view settings and the adapter attachment.
        if (mEncodedTableName != null && mEncodedTableName.equals(encodedTableName)) {
            //this is a rebind operation just set the state as we already have data
            return;
        }

        mSumoTableDecrypter = null;
        // Passing true also empties mCurrentColumns and mAllColumns, so the first query uses a
        // null projection and needsColumnReload refills mAllColumns from its result.
        clearCachedValues(true);

        mEncodedTableName = encodedTableName;
        mDataSourceId = dataSourceId;

        //reload on new table name
        ExecutorService bindExecutor = Executors.newSingleThreadExecutor();
        // A new single-thread executor per call; shutdown right after execute still lets the
        // submitted task run to completion and then lets the thread end.
        bindExecutor.execute(() -> {
            //get the activity
            final Activity activity = getActivity();
            if (ActivityExtensions.isGone(activity)) {
                return;
            }

            // Read before the selection is built, because getTableSearchSelectionBuilder passes
            // this total on when formatting is off.
            mTotalRows = ModelUtils.getStringValue("table_total_rows_" + mEncodedTableName, null);

            //empty state.... we were reset
            if (TextUtils.isEmpty(mEncodedTableName)) {
                // With no table name there is nothing to query, so the loader is just started on
                // the UI thread.
                activity.runOnUiThread(() -> initLoaderOn(activity));
                return;
            }
            //build the cursor
            TableSearchSelectionBuilder tableSearchSelectionBuilder = getTableSearchSelectionBuilder();

            ContentResolver contentResolver = DomoApplication.get().getContentResolver();
            // Built from the same URI, projection, selection and sort string that onCreateLoader
            // uses, so this first result has the shape the loader will later deliver.
            Cursor cursor =
                contentResolver.query(Uri.withAppendedPath(DynamicTable.CONTENT_URI, mEncodedTableName),
                    getCurrentColumns(), tableSearchSelectionBuilder.getSelection(),
                    tableSearchSelectionBuilder.getSelectionArgs(), getSortOrder());

            activity.runOnUiThread(() -> {
                if (ActivityExtensions.isGone(activity)) {
                    return;
                }

                // A cursor whose columns disagree with the table schema is closed and replaced by
                // a delayed forced refresh instead of being bound.
                if (needsColumnReload(cursor)) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    forceLoaderRefreshOnColumnMismatch();
                } else {
                    this.bind(cursor);
                }
                ((BaseActivity) activity).initOrRestartLoader(getLoaderId(), null, this);
            });
        });
        bindExecutor.shutdown();
    }

    /**
     * Binds the loaded cursor when it belongs to this table's loader.
     */
    @Override
    public final void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        //check if this is our loader id to prevent mis-bind
        if (loader.getId() != this.getLoaderId()) {
            // Several SumoTable instances can share one activity's LoaderManager; results for
            // another instance's id are ignored here.
            return;
        }

        this.bind(cursor);
        //update visibility of search menu item
        if (mSearchableCallbacks != null) {
            // Search visibility is refreshed after every delivered result, since the search column
            // and column list may have changed with it.
            mSearchableCallbacks.updateSearchVisibility();
        }
    }

    /**
     * Replaces the adapter's cursor with the header-plus-data merge, or creates the adapter on the
     * first load, then reruns the public bind so a ready adapter gets attached. Cursors handed
     * back by swapCursor are closed here. The view scrolls back to the origin only when there was
     * no previous cursor, or the previous one held at most one row (the header alone) and the new
     * data has rows: a merged count of 1 followed by 25 data rows resets the scroll.
     */
    private void bind(Cursor cursor) {

        if (needsColumnReload(cursor)) {
            forceLoaderRefreshOnColumnMismatch();
            return;
        }

        Cursor mergedCursor = getCombinedCursorAndSetLayoutManager(cursor);
        boolean shouldResetOrigin = false;
        if (mAdapter != null) {
            Cursor oldCursor = mAdapter.swapCursor(mergedCursor);
            shouldResetOrigin = oldCursor == null || (oldCursor.getCount() <= 1 && cursor != null && cursor.getCount() > 0);
            if (oldCursor != null) {
                oldCursor.close();
            }
        } else {
            mAdapter = new CardTableViewAdapter(mergedCursor);
        }

        DomoTableLayout drillCardTableView = mDrillTableRef.get();
        // Only a view still tagged as owned by this instance is refreshed; a view that another
        // SumoTable has since claimed is left alone.
        if (drillCardTableView != null && drillCardTableView.getTag(R.id.sumo_table_instance) == this) {
            this.bind(mEncodedTableName, mDataSourceId, drillCardTableView, mDrillable);
            if (shouldResetOrigin) {
                drillCardTableView.scrollTo(0, 0);
            }
        }

        // Set by enforceColumnRestrictions or by a search term without search columns;
        // restartLoader clears it first, so at most one restart follows each bind.
        if (mNeedsLoaderRestart) {
            restartLoader();
        }
    }

    /**
     * Check if that the results do not match what's expected, in the case that we have mismatched results. We
     * should return true. This could be because the schema has changed since last load.
     *
     * @param cursor Cursor of results to based on encodedtablename
     * @return true if we need to force a reload on the columns.
     */
    private boolean needsColumnReload(Cursor cursor) {
        //synchronous call to column data
        ContentResolver contentResolver = DomoApplication.get().getContentResolver();
        ContentProviderClient wrappedProvider =
            contentResolver.acquireContentProviderClient(DynamicDataContentProvider.AUTHORITY);
        // The finally below releases the acquired client on every path through the try, including
        // the early returns from inside it.
        if (wrappedProvider != null) {
            try {
                DynamicDataContentProvider localContentProvider =
                    (DynamicDataContentProvider) wrappedProvider.getLocalContentProvider();
                if (localContentProvider != null) {
                    String query = "pragma table_info(" + mEncodedTableName + ");";
                    try (Cursor tempCursor = localContentProvider.rawQueryBuilder(query, null)) {
                        if (tempCursor == null && cursor == null) {
                            return false;
                        } else if (tempCursor == null || cursor != null) {
                            if (tempCursor == null) {
                                return true;
                            }
                        } else {
                            return true;
                        }
                        int explicitCount = cursor.getColumnNames() == null ? 0 : cursor.getColumnNames().length;
                        if (tempCursor.getCount() == 0 && explicitCount == 0) {
                            return false;
                        }
                        //fill the known columns from the cursor on first load
                        if (mAllColumns.size() == 0 && cursor.getColumnNames() != null) {
                            // Same "_id" rule as CardTableViewAdapter.addColumnNames, so
                            // mAllColumns and mCurrentColumns are built from a cursor in the same
                            // way.
                            int startIndex = 0;
                            if (!mHideRowNumbers) {
                                mAllColumns.add("_id");
                                ++startIndex;
                            }

                            mAllColumns.addAll(
                                Arrays.asList(cursor.getColumnNames()).subList(startIndex, cursor.getColumnNames().length));
                        }

                        if (mAllColumns.size() != tempCursor.getCount()) {
                            return true;
                        }

                        ArrayList<String> cachedColumns = new ArrayList<>(tempCursor.getCount());

                        if (tempCursor.moveToFirst()) {
                            do {
                                // "name" is the column of SQLite's table_info result that holds
                                // each column's name.
                                cachedColumns.add(tempCursor.getString(tempCursor.getColumnIndex("name")));
                            } while (tempCursor.moveToNext());
                        }

                        // isEqualCollection matches elements and their counts regardless of order.
                        return !CollectionUtils.isEqualCollection(cachedColumns, mAllColumns);
                    }

                }
            } catch (Throwable e) {
                Timber.wtf(e, "Failed to load the column info on the table!");
            } finally {
                wrappedProvider.release();
            }
        }
        return true;
    }

    /**
     * Fresh maps replace the definition and decoration caches, dropping everything cached for the
     * previous table or schema; true also empties both column lists, which makes the next query
     * use a null projection.
     */
    private void clearCachedValues(boolean clearCurrentColumns) {
        mCellFormattingLookup = new HashMap<>();
        mColumnDefinitionLookup = new HashMap<>();

        if (clearCurrentColumns) {
            //reset current columns.
            mCurrentColumns.clear();
            mAllColumns.clear();
        }
    }

    /**
     * Queues a reload of the cursor data after a column mismatch, at most 10 times until a column lookup succeeds.
     */
    private void forceLoaderRefreshOnColumnMismatch() {
        // Runs only while an activity is available. Restarts stop after 10 attempts;
        // getColumnDecorations resets the counter to 0 whenever a column's formatting lookup
        // succeeds, which allows more refreshes later.
        mDelayedExecutor.queue("forced_refresh", s -> {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }

            if (mForcedRefreshCount < 10) {
                ++mForcedRefreshCount;
                clearCachedValues(true);
                ((BaseActivity) activity).initOrRestartLoader(getLoaderId(), null, this);
            }
        });
    }

    /**
     * Caches only non-null results, so a column that ModelUtils does not know is looked up again
     * on every call; the cache key is the encoded name while ModelUtils gets the decoded one.
     */
    private TableColumnRecord.Adapter getColumn(String encodedColumnName) {
        if (mColumnDefinitionLookup == null) {
            mColumnDefinitionLookup = new HashMap<>();
        }
        if (mColumnDefinitionLookup.containsKey(encodedColumnName)) {
            return mColumnDefinitionLookup.get(encodedColumnName);
        }
        TableColumnRecord.Adapter column = ModelUtils.getTableColumn(mEncodedTableName,
            DynamicTable.decodeColumnName(encodedColumnName));
        if (column != null) {
            mColumnDefinitionLookup.put(encodedColumnName, column);
        }
        return column;
    }

    /**
     * Parses the stored JSON into a map whose keys are row numbers as strings; the row holder
     * looks them up with the cell's _id minus 1. Returns null when nothing is stored; nothing is
     * cached here, the row holder keeps results in mCellStyles.
     */
    private Map<String, CellStyles> getColumnCellStyles(String encodedColumnName) {
        String cellStylesJson = ModelUtils.getColumnCellStyles(mEncodedTableName, encodedColumnName);
        if (!TextUtils.isEmpty(cellStylesJson)) {
            Type stylesType = new TypeToken<HashMap<String, CellStyles>>() {}.getType();
            return DomoApplication.getDefaultGson().fromJson(cellStylesJson, stylesType);
        }
        return null;
    }

    /**
     * Reads the column's stored formatting JSON and returns its type, falling back to
     * defaultDataType when nothing is stored, the type is empty, or parsing throws. Not cached, so
     * each call reads and parses again.
     */
    private String getColumnDataType(String encodedColumnName, String defaultDataType) {
        try {
            String columnFormatting = ModelUtils.getColumnFormatting(mEncodedTableName, encodedColumnName);
            if (!TextUtils.isEmpty(columnFormatting)) {
                TableColumnRecord.Adapter column =
                    DomoApplication.getDefaultGson().fromJson(columnFormatting, TableColumnRecord.Adapter.class);
                if (column != null && !TextUtils.isEmpty(column.type())) {
                    return column.type();
                }
            }
        } catch (Throwable e) {
            Timber.wtf(e, "Failed to load column displayname...");
        }
        return defaultDataType;
    }

    /**
     * Caches per encoded name, including null when the column has neither formatting nor style, so
     * each column is parsed at most once until clearCachedValues. An SQLiteException caches null
     * and is handled like a column mismatch by queueing a forced refresh; any other error just
     * caches null.
     */
    private Decorations getColumnDecorations(String encodedColumnName) {
        if (mCellFormattingLookup == null) {
            mCellFormattingLookup = new HashMap<>();
        }
        if (mCellFormattingLookup.containsKey(encodedColumnName)) {
            return mCellFormattingLookup.get(encodedColumnName);
        }
        try {
            String columnFormatting = ModelUtils.getColumnFormatting(mEncodedTableName, encodedColumnName);
            Decorations decorations = null;
            if (!TextUtils.isEmpty(columnFormatting)) {
                TableColumnRecord.Adapter column =
                    DomoApplication.getDefaultGson().fromJson(columnFormatting, TableColumnRecord.Adapter.class);
                if (column != null && (column.formatting() != null || column.style() != null)) {
                    decorations = new Decorations(column.formatting(), column.style());
                }
            }
            mCellFormattingLookup.put(encodedColumnName, decorations);
            //the column was found, allow forced refreshes again
            mForcedRefreshCount = 0;
        } catch (SQLiteException e) {
            Timber.wtf(e, "Failed to find lookup column");
            mCellFormattingLookup.put(encodedColumnName, null);
            forceLoaderRefreshOnColumnMismatch();
        } catch (Throwable e) {
            Timber.wtf(e, "unknown exception");
            mCellFormattingLookup.put(encodedColumnName, null);
        }
        return mCellFormattingLookup.get(encodedColumnName);
    }

    /**
     * Same lookup as getColumnDataType but for the display name; an empty or missing display name,
     * or a parse failure, gives defaultDisplayName.
     */
    private String getColumnDisplayName(String encodedColumnName, String defaultDisplayName) {
        try {
            String columnFormatting = ModelUtils.getColumnFormatting(mEncodedTableName, encodedColumnName);
            if (!TextUtils.isEmpty(columnFormatting)) {
                TableColumnRecord.Adapter column =
                    DomoApplication.getDefaultGson().fromJson(columnFormatting, TableColumnRecord.Adapter.class);
                if (column != null && !TextUtils.isEmpty(column.displayName())) {
                    return column.displayName();
                }
            }
        } catch (Throwable e) {
            Timber.wtf(e, "Failed to load column displayname...");
        }
        return defaultDisplayName;
    }

    /**
     * Puts a header row holding the column names in front of the data rows.
     */
    private Cursor getCombinedCursorAndSetLayoutManager(Cursor cursor) {
        if (cursor != null) {
            String[] columnNames = cursor.getColumnNames();
            if (!ArrayUtils.isEmpty(columnNames)) {
                MatrixCursor headerCursor = new MatrixCursor(columnNames);
                headerCursor.addRow(columnNames);
                //view type 13 marks the header row
                AllowEmptyTypedCursor typedHeaderCursor = new AllowEmptyTypedCursor(headerCursor, 13) {
                    @Override
                    public final long getLong(int columnIndex) {
                        return 1L;
                    }
                };
                //view type 14 marks the data rows
                TypedCursor typedDataCursor = new TypedCursor(cursor) {
                    @Override
                    public final int getViewType() {
                        return 14;
                    }
                };
                return new SortedMergeCursor(new LeftThenRightSortStrategy(0), typedHeaderCursor, typedDataCursor);
            }
        }
        return null;
    }

    @NonNull
    private String getDataSourceId() {
        return mDataSourceId;
    }

    @NonNull
    private String getString(@StringRes int stringRes) {
        return DomoApplication.get().getString(stringRes);
    }

    /**
     * A column limit exists either because one was passed in or because one was computed from the
     * table width.
     */
    private boolean isRestrictedViewMode() {
        return mColumnLimit != null;
    }

    /**
     * Exact width, unconstrained height, so the view reports the height its content needs at that
     * width.
     */
    private void measureHeaderForLayout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.UNSPECIFIED));
    }

    /**
     * Cell filtering through the header menu and clicks needs an unrestricted view and a filter
     * callback; drillable tables can still make cells filterable without it (see the row holder's
     * bind).
     */
    private boolean supportFiltering() {
        return !isRestrictedViewMode() && mFilterActionCallback != null;
    }

    /**
     * The loader is destroyed first so this instance receives no more results; the adapter's
     * cursor is not closed here, which is why destroy calls reset before this.
     */
    public final void clearAdapter() {
        destroyLoader();
        mAdapter = null;
    }

    public final void clearSearch() {
        mSearchColumnName = null;
        // The restart rebuilds the selection with no search column, so the search term is dropped
        // from the query.
        restartLoader();
    }

    /**
     * Returns a label for the active search, null when none; a single column is shown by its
     * decoded name inside the searching_column_name text.
     */
    public final String getSearchColumnNameDecoded() {
        if (TextUtils.isEmpty(mSearchColumnName)) {
            return null;
        }
        if (SEARCH_ALL_COLUMN_NAME.equals(mSearchColumnName)) {
            return getString(R.string.searching_all_columns);
        }
        String decodedName = DynamicTable.decodeColumnName(mSearchColumnName);
        return Phrase.from(getString(R.string.searching_column_name)).put("name", decodedName).format().toString();
    }

    @Override
    @NonNull
    public final Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        //construct our loader.
        TableSearchSelectionBuilder searchSelectionBuilder = this.getTableSearchSelectionBuilder();

        Activity activity = this.getActivity();
        Context context = activity == null ? DomoApplication.get() : activity;
        return new DynamicTableCursorLoader(context,
            Uri.withAppendedPath(DynamicTable.CONTENT_URI, mEncodedTableName), this.getCurrentColumns(),
            searchSelectionBuilder.getSelection(), searchSelectionBuilder.getSelectionArgs(), this.getSortOrder(),
            mDelayedExecutor, this);
    }

    @Override
    public final void onLoaderReset(@NonNull Loader<Cursor> cursorLoader) {
        // do nothing
    }

    public final void onSaveInstanceState(Bundle outState) {
        // Keys must match restoreInstanceStateVars exactly; every field written here is read back
        // there.
        outState.putString("bDrillSortOrder", mSortOrder);
        outState.putStringArrayList("bExpandedColumns", mExpandedColumns);
        outState.putStringArrayList("bExpandableColumns", mExpandableColumns);
        outState.putStringArrayList("bCurrentColumns", mCurrentColumns);
        outState.putStringArrayList("bAllColumns", mAllColumns);
        outState.putString("bSearchColumn", mSearchColumnName);
        outState.putInt("bOriginalColumnCount", mOriginalColumnCount);
    }

    /**
     * Releases the cursor held by the adapter
     */
    private void reset() {
        if (mAdapter != null) {
            Cursor previous = mAdapter.swapCursor(null);
            if (previous != null) {
                previous.close();
            }
        }
    }

    /**
     * Destroy the loader tied to here and reset state
     */
    public final void destroy() {
        // reset must run before clearAdapter, because clearAdapter sets mAdapter to null and the
        // old cursor would no longer be reachable for closing.
        reset();
        clearAdapter();
    }

    public final void restartLoader() {
        // The pending-restart flag is cleared even when no activity is available and no restart
        // happens.
        mNeedsLoaderRestart = false;
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        ((BaseActivity) activity).initOrRestartLoader(getLoaderId(), null, this);
    }

    /**
     * Values replace the fields directly; a bundle lacking one of the list keys yields null for
     * that list.
     */
    public final void restoreInstanceStateVars(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mSortOrder = savedInstanceState.getString("bDrillSortOrder");
            mExpandedColumns = savedInstanceState.getStringArrayList("bExpandedColumns");
            mExpandableColumns = savedInstanceState.getStringArrayList("bExpandableColumns");
            mCurrentColumns = savedInstanceState.getStringArrayList("bCurrentColumns");
            mAllColumns = savedInstanceState.getStringArrayList("bAllColumns");
            mSearchColumnName = savedInstanceState.getString("bSearchColumn");
            mOriginalColumnCount = savedInstanceState.getInt("bOriginalColumnCount");
        }
    }

    /**
     * Toggle between formatting and no formatting
     *
     * @param applyFormatting whether formatting to apply
     */
    public final void setApplyFormatting(boolean applyFormatting) {
        // Without a stored total row count, formatting only changes how cells are drawn, so a
        // redraw is enough; with a total, the selection depends on mApplyFormatting because the
        // total is passed only when formatting is off, so the loader must query again.
        this.mApplyFormatting = applyFormatting;
        if (TextUtils.isEmpty(mTotalRows)) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            this.restartLoader();
        }
    }

    /**
     * Used from the public bind's background task through runOnUiThread, so the loader is started
     * on the UI thread; the activity is checked again because it may have gone away meanwhile.
     */
    void initLoaderOn(Activity activity) {
        if (ActivityExtensions.isGone(activity)) {
            return;
        }

        ((BaseActivity) activity).initOrRestartLoader(getLoaderId(), null, this);
    }

    /**
     * Get the main activity to which to bind loaders too scoped in the ref
     *
     * @return activity if still a weak reference
     */
    public final Activity getActivity() {
        // Only a BaseActivity counts, because loader calls cast the result to BaseActivity; any
        // other context, a collected one, or a finished activity gives null.
        Context reference = mContextRef.get();

        if (!(reference instanceof BaseActivity)) {
            return null;
        }
        Activity activity = (Activity) reference;
        if (ActivityExtensions.isGone(activity)) {
            return null;
        }

        return activity;
    }

    public final void destroyLoader() {
        final Activity activity = this.getActivity();
        if (activity == null) {
            return;
        }

        AppCompatActivity baseActivity = (AppCompatActivity) activity;
        // Destroying is skipped when no loader with this id exists.
        if (LoaderManager.getInstance(baseActivity).getLoader(getLoaderId()) != null) {
            LoaderManager.getInstance(baseActivity).destroyLoader(getLoaderId());
        }
    }

    /**
     * Gets bound adapter of the underlying table.
     *
     * @return tableAdapter which contains our cursor data.
     */
    public final CardTableViewAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Appropriate cursor loader!
     */
    private int getLoaderId() {
        // Example: the third SumoTable created since the counter started at 0 has offset 2 and
        // uses loader id 46.
        int loaderIdOffset = 44; //base id for this table's loaders
        return loaderIdOffset + myLoaderIdOffset;
    }

    /**
     * Example: with no sort and a limit of 20 the clause is "_id limit 20"; sorting column X
     * ascending gives "X asc limit 20". The limit is always appended because mRowLimit is never
     * null.
     */
    private String getSortOrder() {
        String sortClause;
        if (mSortOrder == null) {
            sortClause = "_id" + " limit ";
        } else {
            sortClause = mSortOrder + " limit ";
        }

        return sortClause + mRowLimit;
    }

    /**
     * If the requested columns to return to render.
     *
     * @return List of string column names to
     */
    private String[] getCurrentColumns() {
        // A null projection asks for all columns. With row numbers shown the list is treated as
        // empty while it holds only "_id": ["_id"] gives null, while ["_id", "a"] is passed as is.
        int offset = mHideRowNumbers ? 0 : 1;
        return mCurrentColumns.size() <= offset ? null : mCurrentColumns.toArray(new String[0]);
    }

    /**
     * Side effect: a search term without search columns sets mNeedsLoaderRestart and the term is
     * dropped from this selection; the next bind then restarts the loader.
     */
    private TableSearchSelectionBuilder getTableSearchSelectionBuilder() {
        String[] searchColumns = getSearchColumns();
        String currentTerm = getCurrentSearchTerm();

        if (searchColumns == null || searchColumns.length == 0) {
            //need restart if term was present but there are no columns to search
            if (!TextUtils.isEmpty(currentTerm)) {
                mNeedsLoaderRestart = true;
            }
            currentTerm = null;
        }

        TableSearchSelectionBuilder searchSelectionBuilder =
            new TableSearchSelectionBuilder(currentTerm, searchColumns, mApplyFormatting ? null : mTotalRows);
        return searchSelectionBuilder.invoke();
    }

    /**
     * Gets the current search term from the search callbacks, if any.
     *
     * @return The search term.
     */
    private @Nullable
    String getCurrentSearchTerm() {
        return mSearchableCallbacks == null ? null : mSearchableCallbacks.getSearchTerm();
    }

    /**
     * we search all columns or one column get the columns here.
     *
     * @return The search columns.
     */
    private String[] getSearchColumns() {
        // With SEARCH_ALL_COLUMN_NAME and no real current columns, getCurrentColumns returns null,
        // so no columns are searched and the term is dropped by the selection builder.
        if (TextUtils.isEmpty(mSearchColumnName)) {
            return null;
        }

        return SEARCH_ALL_COLUMN_NAME.equals(mSearchColumnName) ? getCurrentColumns()
            : new String[]{mSearchColumnName};
    }

    /**
     * Built once and reused by getWidth and getHeight, so all measurements share one paint at the
     * table_cell_font_size dimension.
     */
    private void setupTextSizeRef() {
        if (mReferenceTextSize == null) {
            Context context = mContextRef.get();
            mReferenceTextSize = new TextView(context);
            mReferenceTextSize.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DomoApplication.get().getResources().getDimension(R.dimen.table_cell_font_size));
        }
    }

    /**
     * Get cursor value for table type.
     */
    @SuppressLint("SwitchIntDef")
    private String getStringValueOfCursorPosition(Cursor cursor, int columnIndex) {
        switch (cursor.getType(columnIndex)) {
            case Cursor.FIELD_TYPE_NULL:
                //use empty string when appropriate.
                return "";
            case Cursor.FIELD_TYPE_INTEGER:
                return String.valueOf(cursor.getLong(columnIndex));
            case Cursor.FIELD_TYPE_FLOAT:
                return String.valueOf(cursor.getDouble(columnIndex));
            case Cursor.FIELD_TYPE_STRING:
                return cursor.getString(columnIndex);
            default:
                throw new IllegalArgumentException(
                    "invalid cursor type found! : " + cursor.getType(columnIndex));
        }
    }

    /**
     * Get cursor value for table type, with html turned into plain text for measuring.
     */
    @SuppressLint("SwitchIntDef")
    private String getStringValueOfCursorPositionForMeasure(Cursor cursor, int columnIndex) {
        switch (cursor.getType(columnIndex)) {
            case Cursor.FIELD_TYPE_NULL:
                //use empty string when appropriate.
                return "";
            case Cursor.FIELD_TYPE_INTEGER:
                return String.valueOf(cursor.getLong(columnIndex));
            case Cursor.FIELD_TYPE_FLOAT:
                return String.valueOf(cursor.getDouble(columnIndex));
            case Cursor.FIELD_TYPE_STRING:
                String value = cursor.getString(columnIndex);
                if (value.indexOf('<') != -1) {
                    value = Html.fromHtml(value).toString();
                    Jsoup.parse(value).text();
                }

                return value;
            default:
                throw new IllegalArgumentException(
                    "invalid cursor type found! : " + cursor.getType(columnIndex));
        }
    }

    /**
     * getSearchTerm is read each time a selection is built, and updateSearchVisibility is called
     * after each loader result for this table.
     */
    public interface SearchableCallbacks {
        /**
         * An optional search function being used to filter the drill table.
         */
        String getSearchTerm();

        void updateSearchVisibility();
    }

    /**
     * Used by the constructor for automatic row and column limits and by getWidth for the
     * available width; non-positive values fall back to defaults in both places.
     */
    public interface TableSizeCallbacks {
        int tableHeight();

        int tableWidth();
    }

    /**
     * Called from the header menu with a null default value and from a filterable cell click with
     * the cell's text as the default.
     */
    public interface FilterActionCallback {
        void filterColumn(String encodedColName, String displayName, String dataType, String dataSourceId,
                          @Nullable String defaultFilterValue);
    }

    /**
     * Has no members and source retention, so it only labels the int view types in source and has
     * no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SUMO_CELL_TYPE {
    }

    /**
     * Pairs a column's parsed formatting and style; either may be null, but getColumnDecorations
     * never builds one with both null and stores null instead.
     */
    public static final class Decorations {

        TableFormat mTableFormat;
        TableStyle mTableStyle;

        public Decorations(TableFormat tableFormat, TableStyle tableStyle) {
            mTableFormat = tableFormat;
            mTableStyle = tableStyle;
        }
    }

    /**
     * bind receives the merged cursor, the row position (-1 for the header) and the column index;
     * subclasses keep the context weakly as well.
     */
    public abstract static class CardTableViewHolderBase extends RecyclerView.ViewHolder {

        protected WeakReference<Context> mContextReference;

        public CardTableViewHolderBase(Context context, View itemView) {
            super(itemView);
            mContextReference = new WeakReference<>(context);
        }

        public abstract void bind(Cursor cursor, int rowPosition, int columnIndex);
    }

    /**
     * Adapter over the merged header-and-data cursor. It writes the outer mCurrentColumns and
     * mOriginalColumnCount, so creating it or swapping a cursor changes the projection of the next
     * query. Widths are measured lazily and cached per column until the next non-null swapCursor.
     */
    public final class CardTableViewAdapter extends CursorTableAdapter<CardTableViewHolderBase> {

        /**
         * Width returned for every column while there is no open cursor to measure.
         */
        private static final int DEFAULT_WIDTH = 100;
        /**
         * Keyed by cursor column index, which is the table column plus one; cleared on every
         * non-null swapCursor.
         */
        private final HashMap<Integer, Integer> mColumnWidthLookup = new HashMap<>();
        /**
         * False after enforceColumnRestrictions clips columns, which keeps the public bind from
         * attaching this adapter; set back to true at the start of each swapCursor.
         */
        private boolean mIsDataReady = true;

        public CardTableViewAdapter(Cursor cursor) {
            super(cursor);

            addColumnNames(cursor);
            // The constructor's count is the baseline for showing the unhide-all item; swapCursor
            // can only raise it.
            mOriginalColumnCount = mCurrentColumns.size();
            enforceColumnRestrictions();
        }

        /**
         * With row numbers shown the cursor's first column is replaced by the literal "_id"; with
         * them hidden every cursor column is copied, including the first.
         */
        private void addColumnNames(Cursor cursor) {
            mCurrentColumns.clear();
            if (cursor != null) {
                String[] columnNames = cursor.getColumnNames();
                if (columnNames != null && columnNames.length > 0) {
                    int startIndex = 0;
                    if (!mHideRowNumbers) {
                        mCurrentColumns.add("_id");
                        ++startIndex;
                    }
                    mCurrentColumns.addAll(Arrays.asList(columnNames).subList(startIndex, columnNames.length));
                }
            }
        }

        /**
         * If we enabled restrictions clip off any additional columns.
         */
        private void enforceColumnRestrictions() {
            // Example: a limit of 5 with 8 columns keeps the first 5 and asks for a restart; that
            // restart queries those 5 columns, so the next cursor has 5 columns and passes
            // unclipped.
            if (mColumnLimit != null && mColumnLimit < mCurrentColumns.size()) {
                mCurrentColumns = new ArrayList<>(mCurrentColumns.subList(0, mColumnLimit));
                //the data is clipped. Don't allow rebinds until we return with a matching number of columns by removing
                // the limiter on data source
                this.mIsDataReady = false;
                mNeedsLoaderRestart = true;
            }
        }

        /**
         * Get total number of digits for integer
         *
         * @param number number of
         * @return number of digits
         */
        private int getTotalNumberOfDigits(final int number) {
            // Counts decimal digits by dividing away 8, 4, 2 and then 1 digits, and never returns
            // less than 2. Example: 12345 passes the 10000 step (n becomes 5, num becomes 1) and
            // no later step, giving 5; 7 gives 1, raised to 2.
            int n = 1;
            int num = number;
            if (num >= 100000000) {
                num /= 100000000;
                n += 8;
            }
            if (num >= 10000) {
                num /= 10000;
                n += 4;
            }
            if (num >= 100) {
                num /= 100;
                n += 2;
            }
            if (num >= 10) {
                n += 1;
            }
            return Math.max(n, 2);
        }

        /**
         * Get the cell type
         *
         * @param rowPosition row, -1 is the header
         * @param columnIndex column
         * @return viewType to inflate.
         */
        @SUMO_CELL_TYPE
        @Override
        public final int getItemViewType(int rowPosition, int columnIndex) { //row part
            // Merged cursor position 0 is the header, so the data row at rowPosition sits at
            // rowPosition + 1. Data rows alternate starting with even: rowPosition 0 gives
            // ROW_TYPE_EVEN and 1 gives ROW_TYPE_ODD; any cursor type other than 13 or 14 throws.
            int realRow = rowPosition + 1;
            //13 marks the header cursor, 14 the data cursor
            if (rowPosition != -1 && ((SortedMergeCursor) getCursor()).getViewType(realRow) != 13) {
                if (((SortedMergeCursor) getCursor()).getViewType(realRow) != 14) {
                    throw new IllegalArgumentException("New cursor type added?");
                }
                return (rowPosition + 2) % 2 == 0 ? ROW_TYPE_EVEN : ROW_TYPE_ODD;
            }
            return HEADER_TYPE;
        }

        @Override
        public final int getViewTypeCount() {
            return 4;
        }

        /**
         * Gets the width of a column, measured from its content and cached per column.
         *
         * @return The width of the column.
         */
        @Override
        public final int getWidth(int col) {
            // Column -1 is the row number column and maps to cursor column 0; table column n maps
            // to cursor column n + 1, which is also the cache key.
            int row = col + 1;
            //display the cached measurements if avaliable
            if (this.mColumnWidthLookup.containsKey(row)) {
                return this.mColumnWidthLookup.get(row);
            }
            Cursor cursor = getCursor();
            if (cursor == null || cursor.isClosed()) {
                return DEFAULT_WIDTH;
            }

            //default
            int rowCellWidth =
                (int) DomoApplication.get().getResources().getDimension(R.dimen.number_column_width)
                    * getTotalNumberOfDigits(cursor.getCount());

            //clear row column size
            if (mHideRowNumbers) {
                rowCellWidth = 0;
            }

            if (col == -1) {
                //offset for row number column width
                this.mColumnWidthLookup.put(row, rowCellWidth);
                return rowCellWidth;
            }

            int colCount = getColumnCount();

            //split up the remaining width between the columns
            int totalSize = 0;
            //determine size by getting the size of the table size call backs if we have them
            if (mTableSizeCallbacks != null) {
                //this is the max tablewidth, if it's not positive number use half the screen width
                totalSize = mTableSizeCallbacks.tableWidth();
                if (totalSize <= 0) {
                    totalSize = DomoApplication.get().getResources().getDisplayMetrics().widthPixels / 2;
                }
            } else {
                totalSize = DomoApplication.get().getResources().getDisplayMetrics().widthPixels;
            }

            int baseSize;
            // Example: with 1080 px available and a 90 px row number column, 2 columns get 495 px
            // each, 3 columns 330 px, and any other count 198 px.
            if (colCount == 2) {
                baseSize = (totalSize - rowCellWidth) / 2;
            } else if (colCount == 3) {
                baseSize = (totalSize - rowCellWidth) / 3;
            } else {
                baseSize = (totalSize - rowCellWidth) / 5;
            }
            int pageWidth = baseSize;

            //measure the text from the perspective of the paint object.
            setupTextSizeRef();
            Paint paint = mReferenceTextSize != null ? mReferenceTextSize.getPaint() : new TextPaint();
            int max = 0;
            //get max size by measuring the text
            int count = cursor.getCount();
            // Starts at 1 to skip the header row; each cell is trimmed and run through
            // TableCellFormatter.applyFormatting with the column's decorations before measuring.
            for (int i = 1; i < count; i++) { //rows iterated
                if (cursor.moveToPosition(i)) {
                    String cellText = getStringValueOfCursorPositionForMeasure(cursor, row);

                    String columnName = cursor.getColumnName(row);

                    Decorations previousFormatting = getColumnDecorations(columnName);

                    cellText = cellText.trim();

                    cellText = TableCellFormatter.applyFormatting(cellText, previousFormatting, null, null);

                    int width = (int) paint.measureText(cellText);
                    if (width > max) {
                        max = width;
                    }
                }
            }

            //get the measure for the column name on top
            cursor.moveToFirst();
            String columnName = cursor.getColumnName(row);
            String decodedName = DynamicTable.decodeColumnName(columnName);

            int length = (int) paint.measureText(decodedName);

            if (length > max) {
                max = length;
            }

            // Expanded columns get at least the page width and at most expanded_width, and never
            // reach the clamp below.
            if (mExpandedColumns.contains(columnName)) {
                max = Math.max(pageWidth, max);
                //max scroll
                int maximumWidthToScrollHorizontally =
                    (int) DomoApplication.get().getResources().getDimension(R.dimen.expanded_width);
                if (max >= maximumWidthToScrollHorizontally) {
                    max = maximumWidthToScrollHorizontally;
                }
                this.mColumnWidthLookup.put(row, max);
                return max;
            }

            // A column becomes expandable when its widest content needs more than two page widths;
            // for example 500 px of text against a 198 px page width.
            if (pageWidth * 2 < max) {
                mExpandableColumns.add(columnName);
            }

            //check if we have hit the max size already and calculate the now return it.
            max = Math.min(Math.max(pageWidth, max), pageWidth * 2);
            int maximumWidthToScrollHorizontally =
                (int) DomoApplication.get().getResources().getDimension(R.dimen.contracted_width);
            if (max >= maximumWidthToScrollHorizontally) {
                max = maximumWidthToScrollHorizontally;
            }
            this.mColumnWidthLookup.put(row, max);
            return max;
        }

        /**
         * Get the desired height of a row
         *
         * @param row The row index.
         * @return The desired row height
         */
        @Override
        public final int getHeight(int row) {
            // Starts from the default or compact height; only columns whose style sets whitespace
            // to "normal" can make a row taller. Such a cell is laid out at its column width less
            // CELL_PADDING, and the row takes the tallest result. Row -1 is the header at cursor
            // position 0.
            Cursor cursor = getCursor();
            int height =
                mCompactDisplay ? COMPACT_CELL_HEIGHT : DEFAULT_CELL_HEIGHT;

            if (cursor != null) {
                //use row + 1 as -1 is the header
                if (cursor.moveToPosition(row + 1)) { //base this on the highest size
                    setupTextSizeRef();
                    int count = cursor.getColumnCount();

                    //column 0 is the row id
                    for (int i = 1; i < count; i++) {
                        String columnName = cursor.getColumnName(i);
                        Decorations decorations = getColumnDecorations(columnName);

                        if (decorations != null && decorations.mTableStyle != null && "normal".equals(
                            decorations.mTableStyle.mWhitespace)
                            && mReferenceTextSize != null) {
                            //measure the text from the perspective of the paint object.
                            String cellText = getStringValueOfCursorPositionForMeasure(cursor, i);
                            //Here we use the cell column width as a reference point and measure against that.
                            int allowedWidth = this.getWidth(i - 1);
                            //adjust for padding of a cell we are trying to display
                            allowedWidth -= CELL_PADDING;
                            StaticLayout staticLayout =
                                new StaticLayout(cellText, mReferenceTextSize.getPaint(), allowedWidth,
                                    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

                            int rowHeight;
                            if (staticLayout.getLineCount() > MAX_TEXT_LINES) {
                                rowHeight = staticLayout.getLineBottom(MAX_TEXT_LINES - 1) + CELL_PADDING;
                            } else {
                                rowHeight = staticLayout.getHeight() + CELL_PADDING;
                            }

                            if (rowHeight > height) {
                                height = rowHeight;
                            }

                        }
                    }
                }

            }
            return height;
        }

        /**
         * Replace the current cursor and rebuild the column state from it.
         *
         * @param cursor new cursor
         * @return the previous cursor
         */
        @Override
        public final Cursor swapCursor(Cursor cursor) {
            // The ready flag is set before enforceColumnRestrictions, so only a clip during this
            // swap leaves it false. A null cursor keeps column state and cached widths.
            mIsDataReady = true;
            if (cursor != null) {
                //clear cached width mappings
                this.mColumnWidthLookup.clear();
                mExpandableColumns.clear();
                mCurrentColumns.clear();

                addColumnNames(cursor);
                enforceColumnRestrictions();

                // The count only grows, so after hiding columns mCurrentColumns is smaller and the
                // unhide-all item stays visible.
                if (mCurrentColumns.size() > mOriginalColumnCount) {
                    mOriginalColumnCount = mCurrentColumns.size();
                }
            }

            return super.swapCursor(cursor);
        }

        public final boolean isDataReady() {
            return mIsDataReady;
        }

        @NonNull
        @Override
        public final CardTableViewHolderBase onCreateViewHolder(ViewGroup parent, @SUMO_CELL_TYPE int viewType) {
            Context context = mContextRef.get();

            CardTableViewHolderBase viewHolder;
            if (viewType == HEADER_TYPE) {
                ActivityDrillCardTableViewHeaderBinding headerBinding =
                    ActivityDrillCardTableViewHeaderBinding.inflate(LayoutInflater.from(context), parent, false);
                viewHolder = new CardTableViewHolderHeader(context, headerBinding, mReadOnly);
                return viewHolder;
            } else if (viewType == ROW_TYPE_EVEN) {
                View rowView = LayoutInflater.from(context)
                    .inflate(R.layout.activity_drill_card_table_view_row_even, parent, false);
                viewHolder = new CardTableViewHolderRow(context, rowView, mReadOnly);
                return viewHolder;
            } else if (viewType != ROW_TYPE_ODD) {
                // Unknown view types are logged and then fall through to the odd row layout.
                Timber.wtf("Sumotable: Invalid view type:%s", viewType);
            }

            View rowView = LayoutInflater.from(context)
                .inflate(R.layout.activity_drill_card_table_view_row_odd, parent, false);

            viewHolder = new CardTableViewHolderRow(context, rowView, mReadOnly);

            return viewHolder;
        }

        @Override
        public final void onBindViewHolder(@NonNull CardTableViewHolderBase holder, Cursor cursor, int rowPosition,
                                     int columnIndex) {
            // Each cell view is tagged with "row:column", for example "3:2".
            holder.bind(cursor, rowPosition, columnIndex);

            String rowCol = rowPosition + ":" + columnIndex;
            holder.itemView.setTag(R.id.sumo_table_cell_location, rowCol);
        }
    }

    /**
     * Cursor loader for the table that stops loading and queues a delayed reload when the data changes.
     */
    public static final class DynamicTableCursorLoader extends CursorLoader {
        private final DelayedExecutor mDelayedExecutor;
        /**
         * Once false, forceLoad and loadInBackground do nothing; it never returns to true in this
         * loader, because queueCursorChangedReload destroys it and creates a fresh one.
         */
        private final AtomicBoolean mAllowLoad = new AtomicBoolean(true);
        private final WeakReference<SumoTable> mParentRef;

        public DynamicTableCursorLoader(@NonNull Context context, @NonNull Uri uri,
                                        @Nullable String[] projection,
                                        @Nullable String selection, @Nullable String[] selectionArgs,
                                        @Nullable String sortOrder, DelayedExecutor delayedExecutor, SumoTable parent) {
            super(context, uri, projection, selection, selectionArgs, sortOrder);

            mDelayedExecutor = delayedExecutor;
            mParentRef = new WeakReference<>(parent);
        }

        @Override
        public final void forceLoad() {
            if (mAllowLoad.get()) {
                super.forceLoad();
            }
        }

        @Override
        public final Cursor loadInBackground() {
            if (!mAllowLoad.get()) {
                // A blocked load delivers a null cursor.
                return null;
            }

            //otherwise do the load with caught exception to handle
            Cursor cursor = null;
            try {
                // Any failure in the query is logged and handled like a content change; the null
                // cursor is still returned.
                cursor = super.loadInBackground();
            } catch (Throwable e) {
                Timber.wtf(e, "Data changed and failed to cancel load");
                forceDataReload();
            }
            return cursor;
        }

        @Override
        public final void onContentChanged() {
            // Replaces the default reload on content change with a delayed destroy and recreate of
            // the loader.
            forceDataReload();
        }

        /**
         * Stops further loads and queues a reload of the parent table.
         */
        private void forceDataReload() {
            // compareAndSet lets only the first change or failure on this loader queue a reload;
            // later ones return once loads are blocked.
            final SumoTable dsTable = mParentRef.get();
            if (dsTable == null) {
                return;
            }

            Activity activity = dsTable.getActivity();
            if (activity == null) {
                return;
            }

            //stop load any incoming from entering the pipeline
            if (mAllowLoad.compareAndSet(true, false)) {
                queueReload(activity);
            }
        }

        private void queueReload(Activity activity) {
            //queue the delayed reload from the UI thread
            activity.runOnUiThread(() -> queueCursorChangedReload(activity));
        }

        /**
         * Column caches and lists are cleared before destroying and reinitialising the loader, so
         * onCreateLoader builds a fresh loader with loads allowed and a null projection from the
         * current state.
         */
        void queueCursorChangedReload(Activity activity) {
            //the reload runs after the delayed executor's defer time so repeated changes collapse into one reload
            mDelayedExecutor.queue("cursor_changed", s -> {
                final SumoTable dsTable = mParentRef.get();
                if (dsTable != null) {
                    dsTable.clearCachedValues(true);
                    AppCompatActivity baseActivity = (AppCompatActivity) activity;
                    LoaderManager.getInstance(baseActivity).destroyLoader(dsTable.getLoaderId());
                    ((BaseActivity) activity).initOrRestartLoader(dsTable.getLoaderId(), null, dsTable);
                }
            });
        }
    }

    /**
     * Keeps the encoded name and encryption flag of the column it last bound; click and menu
     * actions act on that column.
     */
    public final class CardTableViewHolderHeader extends CardTableViewHolderBase {
        private final ActivityDrillCardTableViewHeaderBinding binding;
        private final boolean mReadOnly;
        private String mEncodedName;
        private boolean mEncrypted;

        public CardTableViewHolderHeader(Context context,
                                         ActivityDrillCardTableViewHeaderBinding binding,
                                         boolean readOnly) {
            super(context, binding.getRoot());
            this.binding = binding;
            mReadOnly = readOnly;
        }

        /**
         * bind internal data to the header.
         *
         * @param rowPosition
         * @param columnIndex
         */
        @Override
        public final void bind(Cursor subCursor, int rowPosition, int columnIndex) {
            Context context = mContextRef.get();
            if (context == null) {
                return;
            }

            String columnName = subCursor.getString(columnIndex);

            if ("_id".equals(columnName)) {
                binding.headerCell.setText(null);
                binding.tableHeaderOptionMenu.setVisibility(View.GONE);
                mEncodedName = "_id";

                ViewGroup.LayoutParams layoutParams = binding.headerCell.getLayoutParams();
                if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                    ((ConstraintLayout.LayoutParams) layoutParams).setMarginEnd(0);
                }

                binding.headerCell.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                binding.headerContainer.getBackground()
                    .setTintList(context.getColorStateList(R.color.background2));
                return;
            }

            //max lines is 2 unless the column preserves whitespace
            String decodedName = DynamicTable.decodeColumnName(columnName);
            // Compact headers get a single line; others get 2 lines unless the column style sets
            // whitespace to "normal", in which case they get 20.
            if (mCompactDisplay) {
                binding.headerCell.setMaxLines(DEFAULT_TEXT_LINES - 1);
                binding.headerCell.setLines(DEFAULT_TEXT_LINES - 1);
            } else {
                int maxLines = DEFAULT_TEXT_LINES;
                Decorations decorations = getColumnDecorations(columnName);
                if (decorations != null && decorations.mTableStyle != null && "normal".equals(
                    decorations.mTableStyle.mWhitespace)) {
                    maxLines = MAX_TEXT_LINES;
                }
                binding.headerCell.setMaxLines(maxLines);
            }
            binding.tableHeaderOptionMenu.setVisibility(View.VISIBLE);
            mEncodedName = columnName;

            //get meta data for column inline
            binding.headerCell.setText(getColumnDisplayName(columnName, decodedName));
            // Restricted views hide the option menu again after it was made visible above.
            if (isRestrictedViewMode()) {
                binding.tableHeaderOptionMenu.setVisibility(View.GONE);
            }

            String sortAsc = mEncodedName + " asc";
            String sortDesc = mEncodedName + " desc";

            Drawable lockOverlay = null;
            Drawable sortIterator = null;

            TableColumnRecord.Adapter column = getColumn(mEncodedName);
            if (column != null) {
                // A null isEncrypted counts as not encrypted; encrypted columns show an open lock
                // once a decrypter exists, and a closed lock before.
                if (column.isEncrypted() != null && column.isEncrypted()) {
                    mEncrypted = true;
                    lockOverlay = mSumoTableDecrypter != null
                        ? ContextCompat.getDrawable(context, R.drawable.lock_open)
                        : ContextCompat.getDrawable(context, R.drawable.lock);
                } else {
                    mEncrypted = false;
                }
            }

            // The arrow appears only when mSortOrder matches this column's "asc" or "desc" string
            // exactly.
            if (!TextUtils.isEmpty(mSortOrder)) {
                if (mSortOrder.equals(sortAsc)) {
                    sortIterator = ContextCompat.getDrawable(context,
                        R.drawable.ic_menu_up_white);
                } else if (mSortOrder.equals(sortDesc)) {
                    sortIterator = ContextCompat.getDrawable(context,
                        R.drawable.ic_menu_down_white);
                }

                if (sortIterator != null) {
                    sortIterator.setTintList(context.getColorStateList(R.color.icon));
                }
            }

            //no compound drawables on compact
            if (mCompactDisplay) {
                binding.headerCell.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                ViewGroup.LayoutParams layoutParams = binding.headerCell.getLayoutParams();
                if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                    ((ConstraintLayout.LayoutParams) layoutParams).setMarginEnd(0);
                    binding.headerCell.setLayoutParams(layoutParams);
                } else {
                    Timber.w("Compact display layout assumption has been broken. This needs to be fixed.");
                }

            } else {
                binding.headerCell.setCompoundDrawablesWithIntrinsicBounds(lockOverlay, null, sortIterator,
                    null);
            }
            //surround and white format checks
            if (mIsPageLayout) {
                //check if we should force dark mode
                if (mForceDarkMode) {
                    setHeaderFontColorWithDefault(R.color.white, column);
                    binding.headerContainer.setBackgroundResource(R.drawable.table_white_lines_odd);
                    tintHeaderContainerWithDefault(column, R.color.black);
                } else {
                    setHeaderFontColorWithDefault(R.color.black, column);
                    binding.headerContainer.setBackgroundResource(R.drawable.table_black_lines_odd);
                    tintHeaderContainerWithDefault(column, R.color.white);
                }
            } else {
                setHeaderFontColorWithDefault(R.color.text, column);
                tintHeaderContainerWithDefault(column, R.color.content);
            }

            // Read-only headers get no click listener for sorting or decrypting, but the option
            // menu still responds.
            if (!mReadOnly) {
                binding.headerContainer.setOnClickListener(this::headerClicked);
            }
            binding.tableHeaderOptionMenu.setOnClickListener(this::menuClicked);
        }

        /**
         * A header fill override replaces the default tint when it parses; otherwise the default
         * colour resource is used.
         */
        private void tintHeaderContainerWithDefault(TableColumnRecord.Adapter column, int defaultColor) {
            int parsedDefault = DomoApplication.get().getColor(defaultColor);
            if (column != null && column.headerRowFillColorOverride() != null) {
                parsedDefault = GraphicsExtensions
                    .parseColorWithDefault(column.headerRowFillColorOverride(), parsedDefault);
            }
            binding.headerContainer.setBackgroundTintList(ColorStateList.valueOf(parsedDefault));
        }

        /**
         * When a header fill override exists the default font colour becomes white instead of the
         * resource colour; a header font override then wins whenever it parses. The same colour
         * tints the menu icon.
         */
        private void setHeaderFontColorWithDefault(int defaultColor, TableColumnRecord.Adapter column) {
            int parsedDefault =
                column != null && column.headerRowFillColorOverride() != null ? Color.WHITE : DomoApplication.get().getColor(defaultColor);
            if (column != null && column.headerRowFontColorOverride() != null) {
                parsedDefault =
                    GraphicsExtensions.parseColorWithDefault(column.headerRowFontColorOverride(), parsedDefault);
            }

            binding.tableHeaderOptionMenu.setImageTintList(ColorStateList.valueOf(parsedDefault));
            binding.headerCell.setTextColor(parsedDefault);
        }

        /**
         * Unencrypted columns toggle sorting; encrypted ones start the decrypt flow only while no
         * decrypter exists, so after unlocking a header click does nothing.
         */
        public final void headerClicked(View view) {
            if (!mEncrypted) {
                toggleSort();
                return;
            }

            if (mSumoTableDecrypter == null) {
                launchTableDecryptFlow();
            }
        }

        /**
         * Shows a cancelable progress dialog and asks the data source service whether the current
         * user may decrypt this data source. Allowed opens the password dialog; denied shows an
         * access message. Nothing happens without a signed-in user or a data source id.
         */
        private void launchTableDecryptFlow() {
            //check if we have permissions on the backend by checking with the server
            AuthenticatedUser currentUser = DomoApplication.getCurrentUser();
            if (currentUser == null) {
                return;
            }

            Context context = mContextRef.get();
            String dataSourceId = mDataSourceId;
            if (TextUtils.isEmpty(dataSourceId)) {
                return;
            }

            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(context.getString(R.string.checking_access));
            progressDialog.setCancelable(true);

            progressDialog.show();

            DomoApplication.getApplicationComponent()
                .getDataSourceService()
                .checkUserAccessToDecryptCard(currentUser.id, dataSourceId, new Action1<Boolean>() {
                    @Override
                    public final void run(Boolean param) {
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (param) {
                            getDecryptionPassword(activity, false);
                        } else {
                            MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR())
                                .title(R.string.access_denied, null)
                                .message(R.string.request_decryption_access, null, null);

                            AppHelpers.showPositiveDialog(android.R.string.ok, dialog, null, null);
                        }
                    }
                });
        }

        private void sortAsc() {
            mSortOrder = mEncodedName + " asc";
            // Each header action changes shared state and then restarts the loader, so the next
            // query reflects the change.
            restartLoader();
        }

        private void sortDesc() {
            mSortOrder = mEncodedName + " desc";
            restartLoader();
        }

        private void collapse() {
            mExpandedColumns.remove(mEncodedName);
            restartLoader();
        }

        private void expand() {
            mExpandedColumns.add(mEncodedName);
            restartLoader();
        }

        private void search() {
            mSearchColumnName = mEncodedName;
            restartLoader();
        }

        private void searchAll() {
            mSearchColumnName = SEARCH_ALL_COLUMN_NAME;
            restartLoader();
        }

        private void hideColumn() {
            // The next query's projection omits this column; the adapter then rebuilds
            // mCurrentColumns from the new cursor.
            mCurrentColumns.remove(mEncodedName);
            restartLoader();
        }

        private void hideOthers() {
            // Keeps only "_id" and this column in the projection.
            mCurrentColumns = new ArrayList<>();
            mCurrentColumns.add("_id");
            mCurrentColumns.add(mEncodedName);
            restartLoader();
        }

        private void unHideAll() {
            // An empty list makes getCurrentColumns return null, so the next query returns every
            // column.
            mCurrentColumns.clear();
            restartLoader();
        }

        /**
         * Passes no default value, unlike a cell click, which passes the cell text.
         */
        private void filterColumn() {
            String encodedColName = mEncodedName;
            String dataSourceId = mDataSourceId;
            String decodedName = DynamicTable.decodeColumnName(encodedColName);
            String displayName = getColumnDisplayName(encodedColName, decodedName);
            String dataType = getColumnDataType(encodedColName, decodedName);
            if (mFilterActionCallback != null) {
                mFilterActionCallback.filterColumn(decodedName, displayName, dataType,
                    dataSourceId, null);
            }
        }

        public final void menuClicked(View view) {
            PopupMenu popup =
                new PopupMenu(view.getContext(), view, Gravity.BOTTOM | Gravity.END);
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.super_table_menu, popup.getMenu());
            Menu menu = popup.getMenu();

            //set icon colours
            MenuExtensions.tintIcons(menu,
                view.getContext().getColorStateList(R.color.icon), null);
            // Exactly one of expand and contract stays visible, and expand is further hidden
            // unless the column is in mExpandableColumns.
            if (mExpandedColumns.contains(mEncodedName)) {
                menu.findItem(R.id.menu_super_table_expand_column).setVisible(false);
            } else {
                menu.findItem(R.id.menu_super_table_contract_column).setVisible(false);
            }

            if (!mExpandableColumns.contains(mEncodedName)) {
                menu.findItem(R.id.menu_super_table_expand_column).setVisible(false);
            }

            // With as many columns shown as the largest count seen, nothing is hidden, so
            // unhide-all is removed.
            if (mOriginalColumnCount == mCurrentColumns.size()) {
                menu.findItem(R.id.menu_super_table_unhide_all).setVisible(false);
            }

            //no search without search callbacks
            if (mSearchableCallbacks == null) {
                menu.findItem(R.id.menu_super_table_search_all).setVisible(false);
            }

            if (mFilterActionCallback == null) {
                menu.findItem(R.id.menu_super_table_filter).setVisible(false);
            }

            //just disable the hide menu item if we only have two columns
            if (mCurrentColumns.size() <= 2) {
                menu.findItem(R.id.menu_super_table_hide_column).setVisible(false);
                menu.findItem(R.id.menu_super_table_hide_others).setVisible(false);
            } else {
                menu.findItem(R.id.menu_super_table_hide_column).setVisible(true);
                menu.findItem(R.id.menu_super_table_hide_others).setVisible(true);
            }

            //if we have total rows we are unable to sort
            if (!TextUtils.isEmpty(mTotalRows)) {
                menu.findItem(R.id.menu_super_table_sort_asc).setVisible(false);
                menu.findItem(R.id.menu_super_table_sort_desc).setVisible(false);
            }


            // Returning true marks every click as handled.
            popup.setOnMenuItemClickListener(menuItem -> {
                int itemId = menuItem.getItemId();
                if (itemId == R.id.menu_super_table_sort_asc) {
                    // Handle sort asc
                    sortAsc();

                } else if (itemId == R.id.menu_super_table_sort_desc) {
                    // Handle sort desc
                    sortDesc();

                } else if (itemId == R.id.menu_super_table_expand_column) {
                    // handle expand
                    expand();

                } else if (itemId == R.id.menu_super_table_contract_column) {
                    // handle contract
                    collapse();

                } else if (itemId == R.id.menu_super_table_hide_column) {
                    // handle hide
                    hideColumn();

                } else if (itemId == R.id.menu_super_table_filter) {
                    // handle filter
                    filterColumn();

                } else if (itemId == R.id.menu_super_table_unhide_all) {
                    // handle unhide all
                    unHideAll();

                } else if (itemId == R.id.menu_super_table_search_all) {
                    // handle search all
                    searchAll();

                } else if (itemId == R.id.menu_super_table_hide_others) {
                    // handle hide others
                    hideOthers();

                }
                return true;
            });

            // The popup is built but not shown when the activity has gone away.
            Activity attachedActivity = SumoTable.this.getActivity();
            if (attachedActivity == null) {
                //user left the activity
                return;
            }

            ViewUtils.ShowIconsOnPopupMenu(popup);
            popup.show();
        }

        /**
         * Example: the first click on column X gives "X asc", the second "X desc", the third "X
         * asc" again; clicking another column always starts that column ascending.
         */
        private void toggleSort() {
            if (!TextUtils.isEmpty(mTotalRows)) {
                //noop
                return;
            }

            String sortAsc = mEncodedName + " asc";
            //if we are an in sort state, toggle the sort direction
            if (!TextUtils.isEmpty(mSortOrder)
                && mSortOrder.equals(sortAsc)) {
                sortAsc = mEncodedName + " desc";
            }

            mSortOrder = sortAsc;
            restartLoader();
        }

        /**
         * Shows a dialog to prompt for a sumo table decrypter
         *
         * @param badPassword
         */
        private void getDecryptionPassword(Activity activity, boolean badPassword) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View dialogView = inflater.inflate(R.layout.decrypt_columns_dialog, null);

            TextInputLayout input = dialogView.findViewById(R.id.unlock_input_layout);
            EditText password = dialogView.findViewById(R.id.unlock_input_password);
            TextView textView = dialogView.findViewById(R.id.title);

            //set bad password on prompt if bad
            if (badPassword) {
                dialogView.findViewById(R.id.unlock_bad_password).setVisibility(View.VISIBLE);
            }

            input.setHint(activity.getResources().getString(R.string.unlock_password));
            password.setSingleLine(true);

            textView.setText(R.string.unlock_private_data);

            MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR())
                .positiveButton(R.string.unlock, null, currentDialog -> {
                    Editable text = password.getText();
                    if (TextUtils.isEmpty(text)) {
                        return Unit.INSTANCE;
                    }

                    DomoApplication.getApplicationComponent()
                        .getDataSourceService()
                        .decryptDataSource(mDataSourceId, text.toString(), decrypter -> {
                            Activity currentActivity = getActivity();
                            if (currentActivity == null) {
                                return;
                            }

                            if (decrypter == null) {
                                getDecryptionPassword(activity, true);
                            } else {
                                mSumoTableDecrypter = decrypter;
                                String encodedTableName = mEncodedTableName;
                                ContentResolver contentResolver = currentActivity.getContentResolver();
                                contentResolver.notifyChange(
                                    Uri.withAppendedPath(DynamicTable.CONTENT_URI, encodedTableName), null);
                            }
                        });

                    return Unit.INSTANCE;
                })
                .negativeButton(android.R.string.cancel, null, null);

            DialogCustomViewExtKt.customView(dialog, null, dialogView, false, false, false, false);
            dialog.show();
            KeyboardUtils.showSoftKeyboard(password, ContextExtensions.activityOrNull(activity));
        }
    }

    /**
     * View holder for a data cell of the table.
     */
    public final class CardTableViewHolderRow extends CardTableViewHolderBase {
        /**
         * Cell text
         */
        private final TextView mRowCell;
        private final boolean mReadOnly;
        /**
         * Decides whether a click filters, either through the callback or the copy dialog; set
         * during bind from the column and formatting state.
         */
        private boolean mCanFilter;
        /**
         * The cell's raw text, or the encrypted-data label for masked cells; used as the filter
         * default and the copy dialog text.
         */
        private String mText;
        private String mEncodedColumnName;

        public CardTableViewHolderRow(Context context, View itemView, boolean readOnly) {
            super(context, itemView);

            mRowCell = itemView.findViewById(R.id.row_cell);
            mReadOnly = readOnly;
        }

        @Override
        public final void bind(Cursor subCursor, int rowPosition, int columnIndex) {
            // Column 0 shows the row position as text with default colours and clears mText, so
            // clicks on it find nothing to filter or copy.
            if (columnIndex == 0) {
                //column 0 is the row number column
                String rowCellText = String.valueOf(rowPosition);

                mRowCell.setText(rowCellText);
                Context context = mContextRef.get();
                if (context != null) {
                    //reset to default
                    mRowCell.setTextColor(context.getColor(R.color.text));
                }
                this.bindBackgroundColor(null, rowPosition);
                mText = null;
                return;
            } else if (mCompactDisplay) {
                //compact cells use the smallest text size
                mRowCell.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    DomoApplication.get().getResources().getDimension(R.dimen.text_size_smallest));
            }

            mText = getStringValueOfCursorPosition(subCursor, columnIndex);

            mEncodedColumnName = subCursor.getColumnName(columnIndex);
            if (!mReadOnly) {
                mRowCell.setOnClickListener(this::rowClicked);
                mRowCell.setOnLongClickListener(this::rowLongClicked);
            }

            TableColumnRecord.Adapter column = getColumn(mEncodedColumnName);
            boolean canFilter = mForceDrillable;
            boolean hasTextView = true;
            if (column != null) {
                if (column.isEncrypted() != null && column.isEncrypted()) {
                    // Decrypted text is set directly and returns before formatting, styles and
                    // colours are applied.
                    if (mSumoTableDecrypter != null) {
                        char[] buffer = mSumoTableDecrypter.decrypt(mText);
                        mRowCell.setText(buffer, 0, buffer.length);
                        return;
                    }
                    // Masked cells count as filterable but skip text formatting and styles,
                    // because hasTextView is false.
                    mText = getString(R.string.encrypted_data);
                    canFilter = true;
                    hasTextView = false;
                } else {
                    canFilter = true;
                }
            }

            TableCellFormatter.Alignment textAlignment = TableCellFormatter.Alignment.left;
            CharSequence textToDisplay = mText;
            Decorations decorations = getColumnDecorations(mEncodedColumnName);

            // Compact cells are one ellipsized line; otherwise whitespace "normal" allows 20
            // lines, and anything else 2.
            if (mCompactDisplay) {
                //single ellipsized line on compact
                mRowCell.setEllipsize(TextUtils.TruncateAt.END);
                mRowCell.setMinLines(1);
                mRowCell.setMaxLines(1);
                mRowCell.setLines(1);
            } else if (decorations != null && decorations.mTableStyle != null && "normal".equals(
                decorations.mTableStyle.mWhitespace)) {
                //enable full text display
                mRowCell.setMaxLines(MAX_TEXT_LINES);
            } else {
                //if no maxlines or image set this to max 2 lines ellipsized
                mRowCell.setMaxLines(DEFAULT_TEXT_LINES);
            }

            boolean isLink = false;
            boolean hasUri = false;
            if (hasTextView && mApplyFormatting) {
                String columnTypeFormat = column != null ? column.type() : null;
                String formattedText = TableCellFormatter.applyFormatting(mText.trim(), decorations, mRowCell, columnTypeFormat);

                TableCellFormatter.HtmlParser parser = new TableCellFormatter.HtmlParser(itemView.getContext(), mRowCell);
                DomoTableLayout drillCardTableView = mDrillTableRef.get();
                if (drillCardTableView != null) {
                    // Image size for the parser comes from the view's current row height less
                    // table_img_height and column width less table_cell_padding.
                    int cellHeight = drillCardTableView.heights[rowPosition];
                    int imageDefaultHeight =
                        (int) DomoApplication.get().getResources().getDimension(R.dimen.table_img_height);
                    parser.setHeight(cellHeight - imageDefaultHeight);

                    int cellWidth = drillCardTableView.widths[columnIndex];
                    int cellPadding =
                        (int) DomoApplication.get().getResources().getDimension(R.dimen.table_cell_padding);
                    parser.setWidth(cellWidth - cellPadding);
                }
                parser.parse(formattedText);

                //display text to set down based on rows set down
                textToDisplay = parser.getParsedText();
                textAlignment = parser.getAlignment();

                //allow links in text display
                isLink = parser.hasLink();
                if (isLink) {
                    mRowCell.setMovementMethod(LinkMovementMethod.getInstance());
                }
                hasUri = parser.hasImage();
            }

            //cells with images keep their own alignment
            boolean applyFormatting = mApplyFormatting;
            // Cells with images keep their existing gravity; plain and linked text follow the
            // parsed alignment.
            if (applyFormatting && !hasUri && textAlignment != null) {
                switch (textAlignment) {
                    case right:
                        mRowCell.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                        break;
                    case center:
                        mRowCell.setGravity(Gravity.CENTER);
                        break;
                    case left:
                        mRowCell.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        break;
                    default:
                        break;
                }
            }

            //set default filterable icon
            mCanFilter = false;
            boolean supportFiltering = supportFiltering();
            // Precedence reads as (supportFiltering and more than 2 cursor rows) or drillable, and
            // both also need a known column or forced drillability, plain text, formatting on, no
            // link and no image.
            if (canFilter && (supportFiltering && subCursor.getCount() > 2
                || mDrillable) && hasTextView && applyFormatting && !isLink && !hasUri) {
                //setting up default filter view
                mCanFilter = true;
            }


            if (hasTextView && mApplyFormatting) {
                //pull from cache if we have a map entry
                Map<String, CellStyles> styles;
                // Null results are cached too, so a column without styles is not fetched again
                // until the next public bind clears the cache.
                if (mCellStyles.containsKey(mEncodedColumnName)) {
                    styles = mCellStyles.get(mEncodedColumnName);
                } else {
                    styles = getColumnCellStyles(mEncodedColumnName);
                    mCellStyles.put(mEncodedColumnName, styles);
                }

                if (styles != null) {
                    int id = 0;
                    // Styles are keyed by the value in cursor column 0 minus 1; for example _id 5
                    // looks up key "4".
                    int row = subCursor.getInt(id) - 1;

                    if (styles.containsKey(String.valueOf(row))) {
                        CellStyles cellStyles = styles.get(String.valueOf(row));
                        this.bindBackgroundColor(cellStyles, rowPosition);
                        this.bindTextColor(cellStyles, mCanFilter, column);
                        this.bindFontStyle(cellStyles);
                    } else {
                        this.bindBackgroundColor(null, rowPosition);
                        this.bindTextColor(null, mCanFilter, column);
                        this.bindFontStyle(null);
                    }
                } else {
                    this.bindBackgroundColor(null, rowPosition);
                    this.bindTextColor(null, mCanFilter, column);
                }

                // A background span in the parsed text tints the whole cell with the first span's
                // colour, overriding the row style.
                if (textToDisplay instanceof Spannable) {
                    BackgroundColorSpan[] spans = ((Spannable) textToDisplay).getSpans(0,
                        textToDisplay.length(), BackgroundColorSpan.class);
                    if (spans != null && spans.length > 0) {
                        //styles can be applied on a per cell basis too if it doesn't match style of row cell change it
                        BackgroundColorSpan span = spans[0];
                        mRowCell.setBackgroundTintMode(PorterDuff.Mode.DST_ATOP);
                        mRowCell.setBackgroundTintList(ColorStateList.valueOf(span.getBackgroundColor()));
                    }
                }
                mRowCell.setText(textToDisplay);
            } else {
                // Formatting off or masked cells get the default striping and colours with
                // unformatted text.
                this.setDefaultCellBackground(rowPosition);
                this.setDefaultCellTextColor(mCanFilter, column);

                mRowCell.setText(textToDisplay);

            }
        }

        public final void rowClicked(View v) {
            // prevent multiple clicks
            if (!MultipleClickPreventer.allowClick()) {
                return;
            }

            // Non-filterable cells ignore a plain click; a long click still opens the copy dialog.
            if (!mCanFilter) {
                return;
            }

            //if we have a filter action callback trigger it
            if (mFilterActionCallback != null) {
                String dataSourceId = mDataSourceId;
                String decodedName = DynamicTable.decodeColumnName(mEncodedColumnName);
                String displayName = getColumnDisplayName(mEncodedColumnName, decodedName);
                String dataType = getColumnDataType(mEncodedColumnName, decodedName);
                mFilterActionCallback.filterColumn(decodedName, displayName, dataType, dataSourceId,
                    mText);
                return;
            }

            this.showCopyDialog(v);
        }

        public final boolean rowLongClicked(View view) {
            this.showCopyDialog(view);
            return true;
        }

        /**
         * Bind background color on cell style
         *
         * @param styles
         */
        private void bindBackgroundColor(CellStyles styles, int row) {
            if (styles != null) {
                int backgroundColor = styles.getBackgroundColor();
                // A colour value of 0 is treated as unset and falls back to the default striping.
                if (backgroundColor != 0) {
                    mRowCell.setBackgroundTintMode(PorterDuff.Mode.DST_ATOP);
                    mRowCell.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
                } else {
                    setDefaultCellBackground(row);
                }
            } else {
                setDefaultCellBackground(row);
            }
        }

        private void setDefaultCellBackground(int rowPos) {
            Context context = mContextRef.get();
            if (context == null) {
                return;
            }

            // Even and odd positions alternate; page layouts swap in line drawables (white lines
            // in forced dark mode), while other layouts only change the tint.
            if (rowPos % 2 == 0) {
                mRowCell.setBackgroundTintMode(PorterDuff.Mode.DST_ATOP);

                if (mIsPageLayout) {
                    if (mForceDarkMode) {
                        mRowCell.setBackgroundResource(R.drawable.table_white_lines_even_row);
                    } else {
                        mRowCell.setBackgroundResource(R.drawable.table_black_lines_even_row);
                    }
                } else {
                    mRowCell.setBackgroundTintList(context.getColorStateList(R.color.background2));
                }

            } else {
                mRowCell.setBackgroundTintMode(PorterDuff.Mode.DST_ATOP);

                if (mIsPageLayout) {
                    if (mForceDarkMode) {
                        mRowCell.setBackgroundResource(R.drawable.table_white_lines_odd);
                    } else {
                        mRowCell.setBackgroundResource(R.drawable.table_black_lines_odd);
                    }
                } else {
                    mRowCell.setBackgroundTintList(context.getColorStateList(R.color.content4));
                }
            }
        }

        /**
         * Bind text color on
         *
         * @param styles
         */
        private void bindTextColor(CellStyles styles, boolean filter, @Nullable TableColumnRecord.Adapter column) {
            if (styles != null) {
                int textColor = styles.getTextColor();
                // A text colour of 0 is treated as unset and falls back to the default colour
                // logic.
                if (textColor != 0) {
                    mRowCell.setTextColor(textColor);
                } else {
                    setDefaultCellTextColor(filter, column);
                }
            } else {
                setDefaultCellTextColor(filter, column);
            }
        }

        private void setDefaultCellTextColor(boolean filter, @Nullable TableColumnRecord.Adapter column) {
            Context context = mContextRef.get();
            if (context == null) {
                return;
            }

            // In forced dark mode text is always white, even for filterable cells; otherwise
            // filterable cells use the link colour and others text3, and a column font override
            // wins in every case.
            if (mIsPageLayout) {
                if (mForceDarkMode) {
                    setRowCellTextColorWithDefault(mRowCell, R.color.white, column);
                } else if (filter) {
                    setRowCellTextColorWithDefault(mRowCell, R.color.link, column);
                } else {
                    setRowCellTextColorWithDefault(mRowCell, R.color.text3, column);
                }
            } else {
                if (filter) {
                    setRowCellTextColorWithDefault(mRowCell, R.color.link, column);
                } else {
                    setRowCellTextColorWithDefault(mRowCell, R.color.text3, column);
                }
            }

        }

        private void setRowCellTextColorWithDefault(TextView textView, int defaultColorRes, @Nullable TableColumnRecord.Adapter column) {
            // The default is resolved through the given view's resources; a fontColorOverride that
            // parses replaces it.
            int parsedDefault = textView.getResources().getColor(defaultColorRes, null);
            if (column != null && column.fontColorOverride() != null) {
                parsedDefault = GraphicsExtensions.parseColorWithDefault(column.fontColorOverride(), parsedDefault);
            }

            mRowCell.setTextColor(parsedDefault);
        }

        /**
         * Bind font styles in cell
         *
         * @param styles
         */
        private void bindFontStyle(CellStyles styles) {
            if (styles != null) {
                // Both bold weight and italic style give bold italic; the current typeface's
                // family is kept and only its style changes.
                if ("bold".equals(styles.getFontWeight()) && "italic".equals(styles.getFontStyle())) {
                    mRowCell.setTypeface(mRowCell.getTypeface(), Typeface.BOLD_ITALIC);
                } else if ("bold".equals(styles.getFontWeight())) {
                    mRowCell.setTypeface(mRowCell.getTypeface(), Typeface.BOLD);
                } else if ("italic".equals(styles.getFontStyle())) {
                    mRowCell.setTypeface(mRowCell.getTypeface(), Typeface.ITALIC);
                } else {
                    mRowCell.setTypeface(mRowCell.getTypeface(), Typeface.NORMAL);
                }
            } else {
                mRowCell.setTypeface(mRowCell.getTypeface(), Typeface.NORMAL);
            }
        }

        private void showCopyDialog(View v) {
            // Nothing to copy for empty text; otherwise the dialog shows the value with a copy
            // button, plus a call button when the text looks like a phone number.
            if (TextUtils.isEmpty(mText)) {
                return;
            }
            Context context = v.getContext();

            MaterialDialog materialDialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR())
                .message(null, mText, null)
                .positiveButton(R.string.copy_to_clipboard, null, currentDialog -> {
                    ClipData clip = ClipData.newPlainText("Table Cell Value", mText);
                    ClipboardManager clipboard =
                        (ClipboardManager) DomoApplication.get().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(clip);
                    return Unit.INSTANCE;
                });

            if (StringExtensions.isPhoneNumber(mText)) {
                materialDialog.neutralButton(R.string.call, null, currentDialog -> {
                    ContactUtils.callPhoneNumber(context, mText);
                    return Unit.INSTANCE;
                });
            }

            materialDialog.show();
        }
    }

}
