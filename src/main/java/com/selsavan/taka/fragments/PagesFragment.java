/*
 * Shows the user's pages as a list up to three levels deep, loaded from a content provider through
 * a CursorLoader. It runs in one of four modes: plain browsing, edit mode for choosing home tiles,
 * add-dashboard mode, and dialog mode for picking a single page. Each finished page cursor goes to
 * PageAdapter, which rebuilds a PageRow tree linked by parent, first-child and next-sibling
 * references, then maps flat RecyclerView positions onto it while adding header rows for features
 * and trends. In the two selection modes, taps flip mIsSelected on rows, and save() diffs the
 * selected ids against mPreviousSelectedIds before sending the changes on. The mode flags are read
 * in onCreateView to pick the layout, so they must be set before the view is created.
 */
package com.selsavan.taka.fragments;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.map.AppHelpers;

import com.selsavan.domoutils.Action1;
import com.selsavan.domoutils.KeyboardUtils;
import com.selsavan.domoutils.SelectionSelectionBuilder;
import com.selsavan.domoutils.extensions.MenuExtensions;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.R;
import com.selsavan.taka.activities.PublicationGroupFragment;
import com.selsavan.taka.data.sqlitehelpers.PagesSelectionBuilder;
import com.selsavan.taka.extensions.FragmentExtensions;
import com.selsavan.taka.model.NetworkObserver;
import com.selsavan.taka.model.contracts.HomeTile;
import com.selsavan.taka.model.contracts.HomeTileRecord;
import com.selsavan.taka.model.contracts.PageTileView;
import com.selsavan.taka.model.contracts.PageTileViewRecord;
import com.selsavan.taka.services.AuthoritiesService;
import com.selsavan.taka.services.FeatureService;
import com.selsavan.taka.services.PageService;
import com.selsavan.taka.services.TrackingService;
import com.selsavan.taka.util.ConnectionUtils;
import com.selsavan.taka.util.DisplayUtils;
import com.selsavan.taka.util.PageUtils;
import com.selsavan.taka.util.ViewUtils;
import com.selsavan.taka.views.LoadingImageView;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.phrase.Phrase;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Acts as its own page-cursor and home-tile loader callback, swipe-refresh listener and
 * search-query listener, so every data change ends in onLoadFinished rebuilding the adapter's
 * tree.
 */
public class PagesFragment extends  com.selsavan.taka.fragments.BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener {


    /**
     * Edit mode uses the edit layout and menu, shows selection toggles, always shows trends, and
     * starts HOME_TILE_LOADER to learn which tiles are already selected.
     */
    protected boolean editMode;
    /**
     * Add-dashboard mode shares the edit layout and toggles, but turns features and trends off,
     * reserves list position 0 for a header, and on save passes the added ids to
     * AddDashboardFragment.addPages instead of PageService.
     */
    protected boolean addDashboardMode;

    /**
     * Dialog mode uses the dialog layout, leaves the activity theme alone, wires the in-layout
     * SearchView, and reports a tapped page through onPageClicked instead of navigating.
     */
    protected boolean dialogMode;

    /**
     * Flipped by the show-hidden menu item. It is read when the page loader is created, so a
     * change only takes effect after restartLoader. Long-press popups only appear while it is
     * true.
     */
    private boolean mShowHiddenPages;
    /**
     * These two flags go into the page query and also decide whether header rows and feature/trend
     * rows come before the pages in the list. Only init changes them, and only for edit and
     * add-dashboard modes.
     */
    private boolean mShowFeatures = false;
    private boolean mShowTrends = false;

    /**
     * Non-null while the snackbar from a failed home-tile save is showing. save() refuses to run
     * while it is set, and a successful save clears it.
     */
    private Snackbar mShowConnectionError;
    /**
     * Set only on the PageService save path and cleared on error, so repeated Save taps during one
     * request are ignored.
     */
    private boolean mSaveInProgress;

    /**
     * Ids that count as selected before the user edits anything. They are filled from the home
     * tile cursor in edit mode, or while building the tree for AddDashboardFragment. save() diffs
     * the current selection against this list.
     */
    private List<String> mPreviousSelectedIds = new ArrayList<>();

    public static int sTaskId;
    /**
     * Static, so it is shared by every instance. When false, an active search shows a flat list
     * built by buildSearchPageRow with one indent level and no carets.
     */
    public static boolean mShowHierarchy = true;

    /**
     * Counted anew on every tree build and used to place the header rows. Example: 2 features and
     * 3 trends give a feature header at 0, features at 1 and 2, a trend header at 3, trends at 4
     * to 6, and the page header at 7.
     */
    private int mFeatureCount = 0;
    private int mTrendCount = 0;

    /**
     * View types returned by getItemViewType. Header and add-dashboard header rows get no
     * selection toggle.
     */
    private static final int VIEW_TYPE_PAGE_ROW = 0;
    private static final int VIEW_TYPE_TREND_ROW = 1;
    private static final int VIEW_TYPE_HEADER_ROW = 2;
    private static final int VIEW_TYPE_ADD_DASHBOARD_HEADER = 3;

    /**
     * Loader ids. onCreateLoader and onLoadFinished branch on them: LOADER queries page tiles, and
     * HOME_TILE_LOADER queries existing home tiles.
     */
    private static final int LOADER = 1;
    private static final int HOME_TILE_LOADER = 29;

    /**
     * Found in onCreateView. The nullable views are absent from some of the three layouts, so
     * every use is null-checked.
     */
    RecyclerView mPageList;
    @Nullable
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Nullable
    View mSaveOverlay;
    @Nullable
    ViewGroup mMainContainer;

    /**
     * Created only when the layout has a main container, and stopped once the first page cursor
     * arrives.
     */
    private LoadingImageView mLoadingImageView;

    /**
     * One more than the highest existing home tile sort order, passed to updateHomeTiles so new
     * tiles land after existing ones. It stays 0 when there are no home tiles.
     */
    private int mStartSortOrder;

    /**
     * Injected in init(), so it is null until init has run.
     */
    @Inject
    protected PageService mPageService;

    /**
     * Current search text. Null or empty means no search. It feeds the page query, the options
     * menu, row counting, traversal and title highlighting.
     */
    protected String mSearchQuery;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout depends on the mode flags, so they have to be set before this runs.
        View fragmentView = inflater.inflate(getLayoutResId(), container, false);

        mPageList = fragmentView.findViewById(R.id.page_list);
        mSwipeRefreshLayout = fragmentView.findViewById(R.id.swipe_refresh_layout);
        mMainContainer = fragmentView.findViewById(R.id.main_content_container);

        // The overlay swallows clicks, so the list cannot be changed while a save is underway.
        mSaveOverlay = fragmentView.findViewById(R.id.save_overlay);
        if (mSaveOverlay != null)
            mSaveOverlay.setOnClickListener(view -> onSaveOverlayClick(view));

        return fragmentView;
    }

    /**
     * The empty body is deliberate: taking the click keeps it from reaching the views beneath the
     * overlay.
     */
    private static void onSaveOverlayClick(View view) {

        // Do nothing and prevent click from getting through
    }


    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // When this fragment is not the current navigation destination it adds no items, leaving
        // only what the super call added.
        if (!isCurrentDestination())
            return;

        if (editMode || addDashboardMode) {
            inflater.inflate(R.menu.activity_pages_edit_menu, menu);
        } else {
            inflater.inflate(R.menu.activity_pages_menu, menu);

            // The title and icon show the action a tap would take, the opposite of the current
            // mShowHiddenPages state.
            MenuItem menuItem = menu.findItem(R.id.menu_show_hidden_pages);
            if (mShowHiddenPages) {
                menuItem.setTitle(R.string.menu_hide_hidden_pages);
                menuItem.setIcon(R.drawable.ic_phosphor_eyeslash);
            } else {
                menuItem.setTitle(R.string.menu_show_hidden_pages);
                menuItem.setIcon(R.drawable.ic_phosphor_eye);

            }
        }

        // This fragment is passed along as the query listener, together with the current query.
        setupOptionsMenu(menu, this, mSearchQuery);
    }

    /**
     * Edit and add-dashboard modes take precedence over dialog mode, and browsing is the fallback.
     */
    private int getLayoutResId() {
        if (editMode || addDashboardMode) {
            return R.layout.fragment_pages_edit;
        } else if (dialogMode) {
            return R.layout.fragment_pages_dialog;
        } else
            return R.layout.fragment_pages;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Dialog mode leaves the host activity's theme untouched; every other mode applies the
        // root activity theme.
        if (!dialogMode)
            getActivity().setTheme(R.style.AppTheme_RootActivity);

        // Only browsing and edit mode report a tracking state; add-dashboard and dialog modes
        // report none.
        if (isRootLevelActivity()){
            TrackingService.trackState("pages_view");
        } else if (editMode) {
            TrackingService.trackState("home_add");
        }

        init();

        setHasOptionsMenu(true);
    }

    /**
     * Order matters here: injection comes before the service load, and the feature and trend flags
     * are set before the page loader is created, because onCreateLoader reads them.
     */
    public void init() {

        mPageList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // No item animator on the first load. Toggles, expansion and visibility changes turn on
        // DefaultItemAnimator later, and typing a search turns it off again.
        mPageList.setItemAnimator(null);

        getApplicationComponent().inject(this);

        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setupSwipeRefreshLayout(mSwipeRefreshLayout);
        }


        if (mMainContainer != null) {
            mLoadingImageView = new LoadingImageView(mMainContainer);
        }

        // Starts a service load with true, while onRefresh passes false. A failure reports
        // failed_to_refresh_pages and offers getRetryAction, which calls onRefresh.
        mPageService.load(true, getConnectionNetworkObserver(null, R.string.failed_to_refresh_pages, null, getRetryAction(), null));

        // Features follow FeatureService.isBuzzEnabled in edit mode. Add-dashboard mode forces
        // both sections off, and other modes keep the field defaults.
        if (editMode) {

            // Only show features if Buzz is enabled
            mShowFeatures = FeatureService.Companion.isBuzzEnabled();

            // Always show trends in edit mode.
            mShowTrends = true;

            // Only edit mode needs the existing home tiles, to fill mPreviousSelectedIds and
            // mStartSortOrder.
            LoaderManager.getInstance(this).initLoader(HOME_TILE_LOADER, null, this);
        } else if (addDashboardMode) {
            mShowFeatures = false;
            mShowTrends = false;
        }

        // Only the dialog layout holds page_dialog_search_view, so the query listener is attached
        // just in this mode.
        if (dialogMode) {

            View view = this.getView();

            if (view != null) {
                SearchView searchView = view.findViewById(R.id.page_dialog_search_view);

                searchView.setOnQueryTextListener(this);
            }

         }

        // The page loader starts last so its query sees the final flag values.
        LoaderManager.getInstance(this).initLoader(LOADER, null, this);
    }

    /**
     * True only in plain browsing mode, when none of the three mode flags is set.
     */
    private boolean isRootLevelActivity() {
        return editMode == false && addDashboardMode == false && dialogMode == false;
    }

    /**
     * Sort column for the page query. Subclasses can override it to change the row order, and the
     * order decides the tree shape in buildPageRowTree.
     */
    public String getNavigationSortOrder() {
        return "originalSortOrder";
    }

    /**
     * LOADER builds its selection from the current query and flags, and restartLoader calls this
     * again to pick up changes. Any other id gets the home tile query.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        if (id == LOADER) {

            // The trailing four booleans are passed as false to PagesSelectionBuilder, and the
            // other values come from the current fragment state.
            SelectionSelectionBuilder selectionBuilder = new PagesSelectionBuilder(mSearchQuery, mShowHiddenPages, mShowFeatures, mShowTrends, false, false, false, false).invoke();
            return new CursorLoader(getContext(), PageTileView.CONTENT_URI, null, selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), getNavigationSortOrder());
        } else {
            // Home tiles are sorted by tileSortOrder ascending, so the last cursor row holds the
            // highest sort order, which onLoadFinished relies on.
            return new CursorLoader(getContext(), HomeTile.CONTENT_URI, null, null, null, "tileSortOrder");
        }

    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        // Page cursor path: stop the loading indicators, then either rebuild the existing
        // adapter's tree or create the first adapter.
        if (loader.getId() == LOADER) {

            if (mLoadingImageView != null)
                mLoadingImageView.stop();
            if (mSwipeRefreshLayout != null)
                mSwipeRefreshLayout.setRefreshing(false);

            // Reusing the adapter on later loads keeps the RecyclerView and its stable ids. Only
            // the first load creates and attaches one.
            PageAdapter pageAdapter = (PageAdapter) mPageList.getAdapter();
            if (pageAdapter != null) {
                pageAdapter.setCursor(data);
            } else {
                pageAdapter = new PageAdapter(data);
                pageAdapter.setHasStableIds(true);

                mPageList.setAdapter(pageAdapter);
            }
        } else if (loader.getId() == HOME_TILE_LOADER) {

            // The previous selection is rebuilt from scratch on every home tile load, so stale ids
            // never linger.
            mPreviousSelectedIds.clear();

            if (data != null && data.moveToFirst()) {

                do {
                    HomeTile thisRecord = HomeTileRecord.wrapCursor(data);

                    // Only removable tiles go into the previous selection, so tiles rejected by
                    // titleCanBeRemovedFromHome can never end up in deletedIds.
                    if (titleCanBeRemovedFromHome(thisRecord ))
                        mPreviousSelectedIds.add(thisRecord.tileId());

                } while (data.moveToNext());

                // Relies on the ascending tileSortOrder order. Example: tiles sorted 0 to 7 give
                // mStartSortOrder 8.
                data.moveToLast();

                HomeTile homeTileRecord = HomeTileRecord.wrapCursor(data);
                mStartSortOrder = homeTileRecord.tileSortOrder().intValue() + 1;
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Return true if the tile type is not in('card', 'project') and, unless trends are shown,
     * not 'dailydomo'.
     */
    public boolean titleCanBeRemovedFromHome(HomeTile thisRecord) {

        // A null type matches none of the strings, so it returns true. Example: "card" returns
        // false; "dailydomo" returns false unless mShowTrends is true; anything else returns true.
        String groupType = thisRecord.tileType();

        if ("card".equals(groupType) || "project".equals(groupType))
            return false;

        // Only allow trends to be removed if trend tile visibility is on.
        return mShowTrends || !"dailydomo".equals(groupType);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        if (menuItem.getItemId() == R.id.menu_show_hidden_pages) {

            // The loader's selection was built when it was created, so a restart is needed to
            // apply the new flag.
            mShowHiddenPages = !mShowHiddenPages;

            // Turns the animator on so rows that appear or disappear after the reload animate.
            mPageList.setItemAnimator(new DefaultItemAnimator());

            // Rebuild our page list cursor
            LoaderManager.getInstance(this).restartLoader(LOADER, null, this);

            // Invalidate the options menu (so the menu item title and icon update)
            getActivity().invalidateOptionsMenu();
            return true;

        } else if (menuItem.getItemId() == R.id.menu_save) {

            // Save consumes the item. Any other id goes to the super implementation.
            save();

            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }



    /**
     * Forwards a long press to the holder's showHideMenu, whose result tells the platform whether
     * the press was consumed.
     */
    public class RowLongClickListener implements View.OnLongClickListener {

        PageViewHolder mViewHolder;

        public RowLongClickListener(PageViewHolder viewHolder) {

            mViewHolder = viewHolder;
        }

        @Override
        public boolean onLongClick(View view) {
            return mViewHolder.showHideMenu(view);
        }
    }

    /**
     * One listener class serves two views. The view id given at construction, not the clicked
     * view, decides whether the row or its subpage toggle handler runs.
     */
    public class PageClickListener implements View.OnClickListener {

        PageViewHolder mViewHolder;
        int mViewId;

        public PageClickListener(PageViewHolder viewHolder, int viewId) {

            mViewHolder = viewHolder;
            mViewId = viewId;
        }

        @Override
        public void onClick(View view) {

            if (mViewId == R.id.view_subpages)
                mViewHolder.expandClicked(view);
            else if (mViewId == R.id.page_row)
                mViewHolder.rowClicked(view);
        }
    }

    /**
     * Exits early while a save is running or a connection error snackbar is up. With no adapter
     * yet, or no changes, it just finishes the activity.
     */
    private void save() {

        if (mSaveInProgress)
            return;

        // Don't attempt to save if a connection error exists.
        if (mShowConnectionError != null)
            return;

        if (mPageList.getAdapter() != null) {

            // The same page can appear in several rows of the tree, so ids are deduplicated while
            // keeping their first-seen order.
            List<String> selected = new ArrayList<>(new LinkedHashSet<>(((PageAdapter) mPageList.getAdapter()).getSelectedIds()));

            // Calculate the page ids that are now in the list but were not previously.
            List<String> addedIds = new ArrayList<>(CollectionUtils.subtract(selected, mPreviousSelectedIds));

            // CollectionUtils.subtract removes one occurrence per matching element, so the
            // previous list is deduplicated first. Example: previous [a, b, b] and selected [b, c]
            // give added [c] and deleted [a].
            List<String> deletedIds = new ArrayList<>(CollectionUtils.subtract(new LinkedHashSet<>(mPreviousSelectedIds), selected));

            // Don't try to delete the power up
            deletedIds.remove("power_up");
            // Both fixed ids are dropped from deletions, so they are never sent for removal even
            // when unselected.
            deletedIds.remove("free_domo_shared_cards");

            // With nothing to add or remove, no request is sent and the activity simply closes.
            if (addedIds.size() == 0 && deletedIds.size() == 0) {

                // No changes to be made. Nothing really to save and we can consider this a success.
                // Just exit.
                getActivity().finish();

                return;
            }

            save(addedIds, deletedIds);
        } else {
            // No data. Nothing to save so exit.
            getActivity().finish();
        }

    }

    /**
     * Performs the actual save. It is also the snackbar retry target, so a retry resends the same
     * lists without diffing again.
     */
    private void save(List<String> addedIds, List<String> deletedIds) {

        // The overlay is shown before either path runs, so the list is locked while the request is
        // pending.
        if (mSaveOverlay != null)
            mSaveOverlay.setVisibility(View.VISIBLE);

        // Add-dashboard mode assumes this instance is an AddDashboardFragment; the cast throws
        // otherwise.
        if (addDashboardMode) {
            ((AddDashboardFragment) this).addPages(addedIds);
        } else {
            mSaveInProgress = true;

            // New tiles are numbered from mStartSortOrder. The observer's callbacks may run after
            // the user has left the screen.
            mPageService.updateHomeTiles(addedIds, deletedIds, mStartSortOrder, new NetworkObserver(getActivity(), mMainContainer) {
                @Override
                public void error() {
                    super.error();

                    // Callbacks can arrive after the fragment is gone, and touching
                    // requireActivity then would throw, so they return early.
                    if (FragmentExtensions.isFragmentGone(PagesFragment.this) || PagesFragment.this.isDestroyed())
                        return;

                    mSaveInProgress = false;
                    // The retry action calls the two-argument save directly with the same lists,
                    // skipping the mShowConnectionError check in save().
                    mShowConnectionError = ConnectionUtils.showConnectionError(PagesFragment.this.requireActivity(), R.string.failed_to_save_home_tiles, R.string.retry, v -> save(addedIds, deletedIds));


                }

                @Override
                public void finish() {
                    super.finish();

                    if (FragmentExtensions.isFragmentGone(PagesFragment.this) || PagesFragment.this.isDestroyed())
                        return;

                    // On success the host activity closes and the error marker is cleared.
                    PagesFragment.this.getActivity().finish();
                    mShowConnectionError = null;
                }
            });
        }
    }

    /**
     * Overridable function to execute if/when an actual page is clicked.
     *
     * @param pageId ID of the page tapped
     */
    public void onPageClicked(String pageId) {
    }

    /**
     * Retry for failed page loads. It does nothing if the fragment is gone or destroyed, and
     * otherwise starts a refresh.
     */
    private Action1<Void> getRetryAction() {

        return new Action1<Void>() {
            @Override
            public void run(Void obj) {

                if (FragmentExtensions.isFragmentGone(PagesFragment.this) || isDestroyed())
                    return;

                onRefresh();
            }
        };
    }

    /**
     * One holder class serves every view type, so each optional view is nullable and looked up by
     * id in whatever layout was inflated.
     */
    public class PageViewHolder extends RecyclerView.ViewHolder {

        TextView mPageName;
        @Nullable
        ImageView mSelectToggle;
        @Nullable
        ImageView mSubpagesOpenedToggle;
        @Nullable
        TextView mTrendDescription;
        @Nullable
        TextView mVisitAppStoreMessage;
        @Nullable
        View mSubpagesToggle;

        /**
         * Set during binding for page and trend rows. The click, expand and popup handlers read
         * the row from here.
         */
        private PageRow mPageRow;

        public PageRow getPageRow() {
            return mPageRow;
        }

        public void setPageRow(PageRow pageRow) {
            mPageRow = pageRow;
        }

        /**
         * Gives the anonymous popup listener access to the outer fragment's page service.
         */
        public PagesFragment getOuterFragment() {
            return PagesFragment.this;
        }

        public PageViewHolder(View itemView) {
            super(itemView);

            mPageName = itemView.findViewById(R.id.page_name);
            mSelectToggle = itemView.findViewById(R.id.page_select_toggle);
            mTrendDescription = itemView.findViewById(R.id.trend_description);
            mSubpagesToggle = itemView.findViewById(R.id.view_subpages);
            mSubpagesOpenedToggle = itemView.findViewById(R.id.subpage_toggle);
            mVisitAppStoreMessage = itemView.findViewById(R.id.visitAppStoreMessage);


            // Header layouts have no page_row, so click and long-click listeners are attached only
            // when it exists.
            View pageRow = itemView.findViewById(R.id.page_row);

            if (pageRow != null) {
                pageRow.setOnClickListener(new PageClickListener(this, R.id.page_row));
                pageRow.setOnLongClickListener(this::showHideMenu);
            }

            if (mSubpagesToggle != null) {
                mSubpagesToggle.setOnClickListener(new PageClickListener(this, R.id.view_subpages));
            }
        }

        /**
         * A page row was tapped/clicked.
         */
        public void rowClicked(View view) {

            // Browsing requires AuthoritiesService.canViewPage. Dialog and edit modes skip that
            // check, but add-dashboard mode does not.
            if (!dialogMode && !AuthoritiesService.canViewPage() && !editMode)
                return;

            // In the selection modes a tap toggles selection instead of navigating. The -100006
            // row can never be toggled.
            if (editMode || addDashboardMode) {
                String pageId = PageRow.getPageTileView(mPageRow).id();

                // No need to proceed if this is the Business in a Box row.
                if ("-100006".equals(pageId))
                    return;

                PageAdapter pageAdapter = (PageAdapter) mPageList.getAdapter();
                if (pageAdapter != null) {
                    // Toggle the selection of every row showing this page
                    pageAdapter.iteratePageRows(row -> {
                        if (TextUtils.equals(pageId, PageRow.getPageTileView(row).id()))
                            row.mIsSelected = !row.mIsSelected;
                    });
                    // A full rebind refreshes the toggle icon on every affected row.
                    pageAdapter.notifyDataSetChanged();
                }

            } else {

                KeyboardUtils.hideSoftKeyboard(getActivity());

                // Checked in order: dialog callback, publication group, the -100006 row,
                // descendants of -100006, and finally a normal page. isPublicationGroup is a
                // Boolean that may be null, and null counts as false.
                if (dialogMode) {
                    onPageClicked(PageRow.getPageTileView(mPageRow).id());
                } else if (PageRow.getPageTileView(mPageRow).isPublicationGroup() != null && PageRow.getPageTileView(mPageRow).isPublicationGroup()) {
                    NavController navController = Navigation.findNavController(view);
                    navController.navigate(R.id.publicationGroupFragment, PublicationGroupFragment.getBundle(PageRow.getPageTileView(mPageRow).id(), PageRow.getPageTileView(mPageRow).title()));
                } else if ("-100006".equals(PageRow.getPageTileView(mPageRow).id())) {
                    NavController navController = Navigation.findNavController(view);
                    navController.navigate(R.id.businessInABoxAction);
                } else if (PageUtils.isChildOf("-100006", PageRow.getPageTileView(mPageRow).id())) {
                    NavController navController = Navigation.findNavController(view);
                    navController.navigate(R.id.businessInABoxAction, BusinessInABoxFragment.Companion.getBundle(PageRow.getPageTileView(mPageRow).id()));
                } else {
                    // Only the direct parent is checked. A grandchild of a publication group is
                    // not flagged.
                    final boolean withinPublicationGroup;
                    if (mPageRow.mParentRow != null && PageRow.getPageTileView(mPageRow.mParentRow).isPublicationGroup() != null && PageRow.getPageTileView(mPageRow.mParentRow).isPublicationGroup()) {
                        withinPublicationGroup = true;
                    } else {
                        withinPublicationGroup = false;
                    }

                    NavController navController = Navigation.findNavController(view);
                    navController.navigate(R.id.pageAction, PageFragment.Companion.getBundle(PageRow.getPageTileView(mPageRow).id(), PageRow.getPageTileView(mPageRow).title(), null, withinPublicationGroup));
                }
            }

        }

        /**
         * A show/hide subpages toggle was clicked.
         */
        public void expandClicked(View view) {

            // Expanding needs canViewPage except in dialog mode. Edit mode is not exempt here,
            // unlike in rowClicked.
            if (!dialogMode && !AuthoritiesService.canViewPage())
                return;

            // Collapsing also collapses each direct child, so reopening the row shows only its
            // first level. Expanding touches only this row.
            if (PageRow.isExpanded(mPageRow)) {

                PageRow.setExpanded(mPageRow, false);

                PageRow currentChildRow = PageRow.getFirstChildRow(mPageRow);

                while (currentChildRow != null) {
                    PageRow.setExpanded(currentChildRow, false);
                    currentChildRow = PageRow.getNextPageRow(currentChildRow);
                }

            } else {

                PageRow.setExpanded(mPageRow, true);
            }

            // Row counts and positions all shift after expanding or collapsing, so the whole list
            // is rebound, with animation.
            mPageList.setItemAnimator(new DefaultItemAnimator());
            mPageList.getAdapter().notifyDataSetChanged();
        }

        /**
         * Long tap on a page row. Display pop-up menu if context allows allow page to be shown
         * or hidden.
         */
        public boolean showHideMenu(View view) {

            // Returning false when hidden pages are not shown leaves the long press unconsumed, so
            // no menu appears.
            if (!mShowHiddenPages)
                return false;

            PopupMenu popup = new PopupMenu(itemView.getContext(), itemView);
            // A visible page gets the menu that offers hiding, and a hidden page gets the menu
            // that offers showing.
            popup.inflate((PageRow.getPageTileView(mPageRow)).pageVisible() ? R.menu.page_row_visible : R.menu.page_row_hidden);

            MenuExtensions.tintIcons(popup.getMenu(), itemView.getContext().getColorStateList(R.color.icon), null);

            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    if (item.getItemId() == R.id.menu_page_hide) {

                        mPageList.setItemAnimator(new DefaultItemAnimator());

                        // Hiding turns the animator on first so later list changes animate. Any
                        // other item in the menu makes the page visible.
                        getOuterFragment().mPageService.updatePageVisibility(PageRow.getPageTileView(getPageRow()).id(), false);

                    } else {

                        getOuterFragment().mPageService.updatePageVisibility(PageRow.getPageTileView(getPageRow()).id(), true);
                    }

                    return true;
                }
            });

            ViewUtils.ShowIconsOnPopupMenu(popup);
            popup.show();

            return true;
        }
    }

    /**
     * Callback that iteratePageRows runs once for each node it visits.
     */
    public interface PageRowOperation {
        public void runOnRow(PageRow currentPageRow);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView. Searching already happens as
        // the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // The whole list changes with every keystroke, so animation is turned off before the
        // reload.
        mPageList.setItemAnimator(null);

        mSearchQuery = newText;
        // The restart rebuilds the selection with the new query, and the resulting cursor rebuilds
        // the tree.
        LoaderManager.getInstance(this).restartLoader(LOADER, null, PagesFragment.this);

        return true;
    }

    /**
     * Tree node for one cursor row. Siblings are linked through mNextPageRow, and each parent
     * keeps only its first child plus a count of direct children. The static accessors throw on a
     * null row.
     */
    public static class PageRow {

        private PageTileView mPageTileView;

        PageRow mParentRow;

        private PageRow mFirstChildRow;
        private PageRow mNextPageRow;

        private boolean mIsCollapsed = true;
        /**
         * Package-private so the holder and adapter can flip it directly. The constructor and
         * buildPageRowTree set its starting value.
         */
        boolean mIsSelected = false;
        /**
         * Controls whether getItemCount and getItemForPosition include this row's children when no
         * search is active.
         */
        private boolean mIsExpanded = false;

        /**
         * Number of direct children only, incremented by buildPageRowTree as each child is
         * attached. Search rows built by buildSearchPageRow keep 0.
         */
        private int mChildRowCount;

        public PageRow() {

        }

        /**
         * A row starts selected when its view carries a non-empty tileId. AddDashboardFragment
         * later overrides this value in buildPageRowTree.
         */
        public PageRow(PageTileView pageTileView){

            mPageTileView = pageTileView;
            mIsSelected = !TextUtils.isEmpty(pageTileView.tileId());
        }

        public static int getChildRowCount(PageRow row) {
            return row.mChildRowCount;
        }

        public static PageRow getFirstChildRow(PageRow row) {
            return row.mFirstChildRow;
        }

        public static boolean isExpanded(PageRow row) {
            return row.mIsExpanded;
        }

        public static PageRow getNextPageRow(PageRow row) {
            return row.mNextPageRow;
        }

        public static PageTileView getPageTileView(PageRow row) {
            return row.mPageTileView;
        }

        public static void setChildRowCount(PageRow row, int childRowCount) {
            row.mChildRowCount = childRowCount;
        }

        public static void setFirstChildRow(PageRow row, PageRow firstChildRow) {
            row.mFirstChildRow = firstChildRow;
        }

        public static void setExpanded(PageRow row, boolean expanded) {
            row.mIsExpanded = expanded;
        }

        public static void setNextPageRow(PageRow row, PageRow nextPageRow) {
            row.mNextPageRow = nextPageRow;
        }

        /**
         * The parent id is hashed in, so the same page under two parents gets two different stable
         * ids.
         */
        public long getId() {
            return Objects.hash(mPageTileView.id(), mPageTileView.parentId());
        }
    }

    /**
     * Maps flat list positions to header rows and tree nodes. Positions depend on mShowFeatures,
     * mShowTrends, the counts, addDashboardMode, expansion state and the search query.
     */
    public final class PageAdapter extends RecyclerView.Adapter<PageViewHolder> {

        /**
         * First top-level row; later top-level rows hang off it through next links. Null when the
         * cursor is empty.
         */
        private PageRow mPageRowTree;

        public PageAdapter(Cursor cursor) {
            setHasStableIds(true);
            mPageRowTree = buildPageRowTree(cursor);
        }

        /**
         * Pre-order walk: a child first, then the next sibling, then the parent's next sibling,
         * then the grandparent's next sibling. It ends when the reached row is null.
         */
        private void iteratePageRows(PageRowOperation operation) {

            PageRow currentRow = mPageRowTree;

            //Prevent a crash if the pageRow no longer exists after updating in buildPageRowTree
            if (currentRow == null)
                return;

            do {
                if (operation != null) {
                    operation.runOnRow(currentRow);
                }

                if (PageRow.getFirstChildRow(currentRow) != null) {
                    currentRow = PageRow.getFirstChildRow(currentRow);
                } else if (PageRow.getNextPageRow(currentRow) != null) {
                    currentRow = PageRow.getNextPageRow(currentRow);
                } else if (currentRow.mParentRow != null) {

                    if (PageRow.getNextPageRow(currentRow.mParentRow) != null) { // Parent's next sib
                        currentRow = PageRow.getNextPageRow(currentRow.mParentRow);
                    } else if (currentRow.mParentRow.mParentRow != null) { // Grandparent's next sib
                        currentRow = PageRow.getNextPageRow(currentRow.mParentRow.mParentRow);
                    } else {
                        currentRow = PageRow.getNextPageRow(currentRow.mParentRow);
                    }
                } else {
                    currentRow = PageRow.getNextPageRow(currentRow);
                }
            } while (currentRow != null);
        }

        /**
         * Ids come out in walk order and may repeat when a page appears under several parents;
         * save() removes the repeats.
         */
        public List<String> getSelectedIds() {

            final List<String> selectedIds = new ArrayList<>();

            iteratePageRows(new PageRowOperation() {
                @Override
                public void runOnRow(PageRow currentPageRow) {

                    if (currentPageRow.mIsSelected)
                        selectedIds.add(PageRow.getPageTileView(currentPageRow).id());
                }
            });

            return selectedIds;
        }

        /**
         * Position layout with both sections on: feature header, features, trend header, trends,
         * page header, pages. Non-header positions before the page header all use the trend
         * layout, features included.
         */
        @Override
        public int getItemViewType(int position) {

            int featureHeaderPos = -1;
            int trendHeaderPos = -1;
            int pageHeaderPos = 0;

            if (mShowFeatures || mShowTrends) {
                if (mShowFeatures) {
                    featureHeaderPos = 0;
                    pageHeaderPos = mFeatureCount + 1;
                }

                if (mShowTrends) {
                    trendHeaderPos = pageHeaderPos;
                    pageHeaderPos = mTrendCount + trendHeaderPos + 1;
                }

                if (position == featureHeaderPos || position == trendHeaderPos || position == pageHeaderPos) {
                    return VIEW_TYPE_HEADER_ROW;
                } else if (position < pageHeaderPos) {
                    return VIEW_TYPE_TREND_ROW;
                }
            }

            // Add-dashboard mode turns both sections off, so its header sits at position 0 ahead
            // of the pages.
            if (addDashboardMode && position == 0) {
                return VIEW_TYPE_ADD_DASHBOARD_HEADER;
            }

            return VIEW_TYPE_PAGE_ROW;
        }

        /**
         * Rebuilding also resets mFeatureCount and mTrendCount, which the position maths reads
         * right after.
         */
        private void setCursor(Cursor cursor) {
            mPageRowTree = buildPageRowTree(cursor);
            notifyDataSetChanged();
        }

        @Override
        public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view;
            if (viewType == VIEW_TYPE_HEADER_ROW) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.page_row_heading, parent, false);
                // Heading rows get 12dp padding on the top, bottom and start, and none at the end.
                view.setPadding((int) DisplayUtils.dpToPx(12), (int) DisplayUtils.dpToPx(12), 0, (int) DisplayUtils.dpToPx(12));
            } else {
                if (viewType == VIEW_TYPE_TREND_ROW) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.page_row_trend2, parent, false);
                } else if (viewType == VIEW_TYPE_ADD_DASHBOARD_HEADER) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_dashboard_header, parent, false);
                } else {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.page_row2, parent, false);
                }
            }
            PageViewHolder pageViewHolder = new PageViewHolder(view);
            // In the selection modes every non-header row shows its select toggle. The trend and
            // page layouts must contain page_select_toggle for this to work.
            if (editMode || addDashboardMode) {
                if (viewType != VIEW_TYPE_HEADER_ROW && viewType != VIEW_TYPE_ADD_DASHBOARD_HEADER) {
                    pageViewHolder.mSelectToggle.setVisibility(View.VISIBLE);
                }
            }

            return pageViewHolder;

        }



        @Override
        public void onBindViewHolder(PageViewHolder holder, int position) {
            int featureHeaderPos = -1;
            int trendHeaderPos = -1;
            int pageHeaderPos = 0;

            if (mShowFeatures || mShowTrends) {

                if (mShowFeatures) {
                    featureHeaderPos = 0;
                    pageHeaderPos = mFeatureCount + 1;
                }

                if (mShowTrends) {
                    trendHeaderPos = pageHeaderPos;
                    pageHeaderPos = mTrendCount + trendHeaderPos + 1;
                }

                // Header positions only get their title text. Positions before the page header
                // that are not headers bind as trends.
                if (position == featureHeaderPos) {
                    holder.mPageName.setText(R.string.features);
                    return;
                } else if (position == trendHeaderPos) {
                    holder.mPageName.setText(R.string.trends);
                    return;
                } else if (position == pageHeaderPos) {
                    holder.mPageName.setText(R.string.pages_and_subpages);
                    return;
                } else if (position < pageHeaderPos) {
                    bindTrendViewHolder(holder, position);
                    return;
                }
            }

            // The store message has its server placeholder filled with the server from the auth
            // manager.
            if (addDashboardMode && position == 0) {
                String message = getString(R.string.visit_app_store_message);
                holder.mVisitAppStoreMessage.setText(Phrase.from(message)
                        .put("server", DomoApplication.getApplicationComponent().getAuthManager().getServer())
                        .format()
                        .toString());
                return;
            }

            // A null row means the position did not resolve to a tree node, so the holder is left
            // as it was.
            PageRow currentRow = getItemForPosition(position);

            if (currentRow == null ) {
                return;
            }

            holder.setPageRow(currentRow);

            PageTileView pageTileView = PageRow.getPageTileView(currentRow);

            setupPageTitle(holder, pageTileView);

            // While searching, the subpage toggle is hidden and each bound row is marked expanded.
            if (!TextUtils.isEmpty(mSearchQuery)) {

                // Flat mode: one indent, plain title, plain background, and a return before the
                // depth styling below.
                if (!mShowHierarchy) {
                    holder.mSubpagesToggle.setVisibility(View.GONE);
                    holder.itemView.setBackgroundColor(holder.itemView.getContext().getColor(R.color.content));
                    holder.mPageName.setPadding((int) getResources().getDimension(R.dimen.first_level_indent), 0, 0, 0);
                    holder.mPageName.setText(PageRow.getPageTileView(currentRow).title());
                    PageRow.setExpanded(currentRow, true);
                    return;
                }

                String pageTitle = null;
                if (pageTileView != null) {
                    pageTitle = pageTileView.title();
                }

                int start;
                // The match ignores case and only the first occurrence is highlighted. Example:
                // "Sales" with query "le" bolds and tints characters 2 to 4.
                if (pageTileView != null && -1 != (start = pageTitle.toLowerCase().indexOf(mSearchQuery.toLowerCase()))) {
                    Spannable highlightedPageTitle = Spannable.Factory.getInstance().newSpannable(pageTileView.title());
                    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                    highlightedPageTitle.setSpan(styleSpan, start, start + mSearchQuery.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(holder.itemView.getContext().getColor(R.color.brand));
                    highlightedPageTitle.setSpan(foregroundColorSpan, start, start + mSearchQuery.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.mPageName.setText(highlightedPageTitle);
                }

                // Hide the expanding toggle since we would like all children and grandchildren to be
                // displayed in this case.
                holder.mSubpagesToggle.setVisibility(View.GONE);
                // Marking the row expanded keeps its children in the list even after the search is
                // cleared.
                PageRow.setExpanded(currentRow, true);
            }

            // Without a search, rows that have children show a caret pointing down when expanded
            // and right when collapsed.
            if (TextUtils.isEmpty(mSearchQuery) ) {
                if (PageRow.getFirstChildRow(currentRow) != null) {
                    holder.mSubpagesToggle.setVisibility(View.VISIBLE);
                    if (PageRow.isExpanded(currentRow)) {
                        AppHelpers.setDrawableFromResource(holder.itemView, R.drawable.ic_phosphor_caretdown, holder.mSubpagesOpenedToggle);
                    } else {
                        AppHelpers.setDrawableFromResource(holder.itemView, R.drawable.ic_phosphor_caretright, holder.mSubpagesOpenedToggle);
                    }
                    holder.mSubpagesOpenedToggle.setImageTintList(holder.itemView.getContext().getColorStateList(R.color.icon));
                } else {
                    holder.mSubpagesToggle.setVisibility(View.GONE);
                }
            }

            // Depth sets the indent and background: grandchildren get the third indent and
            // content3, children the second indent and content2, top rows content.
            if (currentRow.mParentRow != null) {

                if (currentRow.mParentRow.mParentRow != null) {
                    holder.mPageName.setPadding((int) getResources().getDimension(R.dimen.third_level_indent), 0, 0, 0);
                    holder.itemView.setBackgroundColor(holder.itemView.getContext().getColor(R.color.content3));
                } else {
                    holder.mPageName.setPadding((int) getResources().getDimension(R.dimen.second_level_indent), 0, 0, 0);
                    holder.itemView.setBackgroundColor(holder.itemView.getContext().getColor(R.color.content2));
                }

            } else {
                holder.itemView.setBackgroundColor(holder.itemView.getContext().getColor(R.color.content));

                // Top-level rows get no indent in the selection modes and the first indent
                // otherwise.
                if (editMode || addDashboardMode) {
                    holder.mPageName.setPadding(0, 0, 0, 0);
                } else {
                    holder.mPageName.setPadding((int) getResources().getDimension(R.dimen.first_level_indent), 0, 0, 0);
                }
            }

            PageTileView pageRowPageTileView = PageRow.getPageTileView(currentRow);
            // Visible pages and pages whose isBibPage is TRUE get no icon; every other page shows
            // a tinted eye-slash icon at the start.
            if (pageRowPageTileView.pageVisible() || Boolean.TRUE.equals(pageRowPageTileView.isBibPage())) {
                holder.mPageName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else if (pageRowPageTileView.isBibPage() == null || !pageRowPageTileView.isBibPage()) {
                TextViewCompat.setCompoundDrawableTintList(holder.mPageName, holder.itemView.getContext().getColorStateList(R.color.important));
                holder.mPageName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_phosphor_eyeslash, 0, 0, 0);
            }

            // Unselected rows show a plus icon. Selected rows and the -100006 row always show the
            // filled check.
            if (!currentRow.mIsSelected && !"-100006".equals(PageRow.getPageTileView(currentRow).id())) {
                Context pagesFragmentContext = getContext();
                if (pagesFragmentContext != null) {
                    holder.mSelectToggle.setImageDrawable(ContextCompat.getDrawable(pagesFragmentContext, R.drawable.ic_phosphor_pluscircle));
                    holder.mSelectToggle.setImageTintList(getContext().getColorStateList(R.color.icon));
                }
            } else {
                Context pagesFragmentContext = getContext();
                if (pagesFragmentContext != null) {
                    holder.mSelectToggle.setImageDrawable(ContextCompat.getDrawable(pagesFragmentContext, R.drawable.ic_phosphor_checkcircle_fill));
                    holder.mSelectToggle.setImageTintList(getContext().getColorStateList(R.color.warning));
                }

            }


        }

        /**
         * Three fixed ids get localized titles, and other pages show their own title. The switch
         * needs a non-null id.
         */
        private void setupPageTitle(PageViewHolder holder, PageTileView pageTileView) {
            if (pageTileView != null) {
                switch (pageTileView.id()) {
                    case "-100000":
                        holder.mPageName.setText(getString(R.string.page_overview));
                        break;
                    case "-100001":
                        holder.mPageName.setText(getString(R.string.nav_alerts));
                        break;
                    case "-100003":
                        holder.mPageName.setText(getString(R.string.page_favorites));
                        break;
                    default:
                        holder.mPageName.setText(pageTileView.title());
                }
            }
        }

        /**
         * Trend and feature rows get a title and description chosen by id. Unknown ids fall
         * through to the "shares" texts.
         */
        private void bindTrendViewHolder(PageViewHolder holder, int position) {
            PageRow currentRow = getItemForPosition(position);

            if (currentRow == null) {
                return;
            }

            holder.setPageRow(currentRow);

            PageTileView dailyDomoPageTileView = PageRow.getPageTileView(currentRow);

            switch (dailyDomoPageTileView.id()) {
                case "newusers":
                    holder.mPageName.setText(R.string.daily_domo_people);
                    holder.mTrendDescription.setText(R.string.trend_description_new_people);
                    break;
                case "most_favorited_cards":
                    holder.mPageName.setText(R.string.daily_domo_most_favorited_cards);
                    holder.mTrendDescription.setText(R.string.trend_description_most_favorited_cards);
                    break;
                case "most_viewed_cards":
                    holder.mPageName.setText(R.string.daily_domo_most_viewed_cards);
                    holder.mTrendDescription.setText(R.string.trend_description_most_viewed_cards);
                    break;
                case "most_followed_users":
                    holder.mPageName.setText(R.string.daily_domo_most_followed_people);
                    holder.mTrendDescription.setText(R.string.trend_description_most_followed_employees);
                    break;
                case "new_cards":
                    holder.mPageName.setText(R.string.daily_domo_new_cards);
                    holder.mTrendDescription.setText(R.string.trend_description_new_cards);
                    break;
                case "recently_commented_cards":
                    holder.mPageName.setText(R.string.daily_domo_recently_discussed_cards);
                    holder.mTrendDescription.setText(R.string.trend_description_recently_discussed_cards);
                    break;
                case "buzz":
                    holder.mPageName.setText(R.string.nav_buzz);
                    holder.mTrendDescription.setText(R.string.feature_description_buzz);
                    break;
                case "shares":
                default:
                    holder.mPageName.setText(R.string.daily_domo_recently_shared);
                    holder.mTrendDescription.setText(R.string.trend_description_shared);
                    break;
            }

            // Same toggle icons as page rows, without the -100006 exception.
            if (currentRow.mIsSelected) {
                Context activityContext = getContext();
                if (activityContext != null) {
                    holder.mSelectToggle.setImageDrawable(ContextCompat.getDrawable(activityContext, R.drawable.ic_phosphor_checkcircle_fill));
                    holder.mSelectToggle.setImageTintList(getContext().getColorStateList(R.color.warning));
                }
            } else {
                Context activityContext = getContext();
                if (activityContext != null) {
                    holder.mSelectToggle.setImageDrawable(ContextCompat.getDrawable(activityContext, R.drawable.ic_phosphor_pluscircle));
                    holder.mSelectToggle.setImageTintList(getContext().getColorStateList(R.color.icon));
                }
            }

        }

        /**
         * With a search, every row down to grandchildren is counted whatever its expansion, and
         * the method returns early with page rows only. Example: one top row with 2 children, the
         * first having 3 children, gives 1 + 2 + 3 = 6.
         */
        @Override
        public int getItemCount() {

            int rowCount = 0;

            if (!TextUtils.isEmpty(mSearchQuery)) {

                PageRow pageRow = mPageRowTree;
                if (pageRow != null) {
                    do {
                        ++rowCount;
                        rowCount += PageRow.getChildRowCount(pageRow);

                        PageRow firstChildRow = PageRow.getFirstChildRow(pageRow);
                        for (int idx = 0; idx < PageRow.getChildRowCount(pageRow); idx++) {
                            rowCount += PageRow.getChildRowCount(firstChildRow);
                            firstChildRow = PageRow.getNextPageRow(firstChildRow);
                        }

                        pageRow = PageRow.getNextPageRow(pageRow);
                    } while (pageRow != null);
                }

                return rowCount;

            }

            if (mPageRowTree != null) {

                PageRow pageRow = mPageRowTree;

                do {
                    ++rowCount;

                    // Without a search, children count only under an expanded top row, and
                    // grandchildren only under an expanded child. The search term in this
                    // condition is always false here, since searching returned above.
                    if (PageRow.isExpanded(pageRow) || (mShowHierarchy && !TextUtils.isEmpty(mSearchQuery))) {

                        rowCount += PageRow.getChildRowCount(pageRow);

                        PageRow firstChildRow = PageRow.getFirstChildRow(pageRow);

                        for (int idx = 0; idx < PageRow.getChildRowCount(pageRow); idx++) {
                            if (PageRow.isExpanded(firstChildRow)) {
                                rowCount += PageRow.getChildRowCount(firstChildRow);
                            }
                            firstChildRow = PageRow.getNextPageRow(firstChildRow);
                        }
                    }

                    pageRow = PageRow.getNextPageRow(pageRow);
                } while (pageRow != null);
            }

            // Features and trends are already tree rows, so only headers are added: one page
            // header plus one per shown section. Example: 2 features, 3 trends and 10 pages give
            // 15 + 3 = 18.
            if (mShowFeatures || mShowTrends) {

                ++rowCount;

                if (mShowFeatures) {
                    rowCount += 1;
                }

                if (mShowTrends) {
                    rowCount += 1;
                }
            }

            if (addDashboardMode) {
                rowCount += 1;
            }

            return rowCount;
        }

        /**
         * Strips the header positions, then walks the tree the same number of steps. Returns null
         * for headers and for positions past the end.
         */
        public PageRow getItemForPosition(int position) {

            int featureHeaderPos = -1;
            int trendHeaderPos = -1;
            int pageHeaderPos = 0;

            if (mShowFeatures || mShowTrends) {

                if (mShowFeatures) {
                    featureHeaderPos = 0;
                    pageHeaderPos = mFeatureCount + 1;
                }

                if (mShowTrends) {
                    trendHeaderPos = pageHeaderPos;
                    pageHeaderPos = mTrendCount + trendHeaderPos + 1;
                }
                // Feature items shift by 1, trend items by headerCount - 1, and page items by
                // headerCount. Example with 2 features and 3 trends: position 5 becomes tree index
                // 3, the second trend; position 8 becomes 5, the first page.
                int headerCount = (mShowFeatures ? 1 : 0) + (mShowTrends ? 1 : 0) + 1;
                if (position == featureHeaderPos || position == trendHeaderPos || position == pageHeaderPos) {
                    return null;
                } else if (position < trendHeaderPos) {
                    position--;
                } else if (position < pageHeaderPos) {
                    position = position - (headerCount - 1);
                } else {
                    position = position - headerCount;
                }
            }

            // Removes the add-dashboard header at position 0 from the count.
            if (addDashboardMode) {
                position--;
            }

            int idx = 0;
            PageRow pageRow = mPageRowTree;

            // Each step moves into a child when the row is expanded or a search is active.
            // Otherwise it moves to the next sibling, then climbs to the parent's or grandparent's
            // next sibling.
            while (idx < position) {

                if (pageRow == null) {
                    return null;
                }

                if (pageRow.mParentRow == null) {

                    if (PageRow.getFirstChildRow(pageRow) != null && (PageRow.isExpanded(pageRow) || !TextUtils.isEmpty(mSearchQuery))) {
                        pageRow = PageRow.getFirstChildRow(pageRow);
                    } else {
                        pageRow = PageRow.getNextPageRow(pageRow);
                    }
                } else {
                    if (PageRow.getFirstChildRow(pageRow) != null && (PageRow.isExpanded(pageRow) || !TextUtils.isEmpty(mSearchQuery))) {
                        pageRow = PageRow.getFirstChildRow(pageRow);
                    } else {
                        if (PageRow.getNextPageRow(pageRow) != null) {
                            pageRow = PageRow.getNextPageRow(pageRow);
                        } else if (PageRow.getNextPageRow(pageRow.mParentRow) != null) {
                            pageRow = PageRow.getNextPageRow(pageRow.mParentRow);
                        } else if (pageRow.mParentRow.mParentRow != null){
                            pageRow = PageRow.getNextPageRow(pageRow.mParentRow.mParentRow);
                        } else {
                            return null;
                        }
                    }
                }

                ++idx;
            }

            // Zero steps return the root row, which is null when the tree is empty.
            return pageRow;
        }

        /**
         * Headers return fixed constants so they keep stable ids apart from the hashed page rows.
         * Unresolved positions return RecyclerView.NO_ID.
         */
        @Override
        public long getItemId(int position) {

            int featureHeaderPos = -1;
            int trendHeaderPos = -1;
            int pageHeaderPos = 0;
            long convertedValue;

            if (mShowFeatures || mShowTrends) {

                if (mShowFeatures) {
                    featureHeaderPos = 0;
                    pageHeaderPos = mFeatureCount + 1;
                }

                if (mShowTrends) {
                    trendHeaderPos = pageHeaderPos;
                    pageHeaderPos = mTrendCount + trendHeaderPos + 1;
                }

                if (position == featureHeaderPos) {
                    convertedValue = 207265290;
                    return convertedValue;
                } else if (position == trendHeaderPos) {
                    convertedValue = -634740687;
                    return convertedValue;
                } else if (position == pageHeaderPos) {
                    convertedValue = -1514748063;
                    return convertedValue;
                }
            }

            if (addDashboardMode && position == 0) {
                convertedValue = -1203160314;
                return convertedValue;
            }

            PageRow pageRow = getItemForPosition(position);
            return pageRow != null ? pageRow.getId() : RecyclerView.NO_ID;

        }

        /**
         * Counts all rows to depth three regardless of expansion, the same way the search branch
         * of getItemCount does.
         */
        public int searchItemCount() {

            int rowCount = 0;

            PageRow pageRow = mPageRowTree;
            if (pageRow != null) {
                do {
                    ++rowCount;
                    rowCount += PageRow.getChildRowCount(pageRow);

                    PageRow firstChildRow = PageRow.getFirstChildRow(pageRow);
                    for (int idx = 0; idx < PageRow.getChildRowCount(pageRow); idx++) {
                        rowCount += PageRow.getChildRowCount(firstChildRow);
                        firstChildRow = PageRow.getNextPageRow(firstChildRow);
                    }

                    pageRow = PageRow.getNextPageRow(pageRow);
                } while (pageRow != null);
            }

            return rowCount;
        }

    }

    /**
     * Links every cursor row as a top-level sibling with no parents or children. The feature and
     * trend counts stay at the 0 set by the caller.
     */
    private PageRow buildSearchPageRow(Cursor cursor) {

        PageRow rootRow = null;
        PageRow lastTopRow;
        PageRow newRow;

        if (cursor != null && cursor.moveToFirst()) {
            lastTopRow = null;

            do {

                PageTileViewRecord.Adapter pageTileView = (PageTileViewRecord.Adapter) PageTileViewRecord.buildFromCursor(cursor);
                newRow = new PageRow(pageTileView);

                if (rootRow == null) {
                    rootRow = newRow;
                } else {
                    PageRow.setNextPageRow(lastTopRow, newRow);
                }

                lastTopRow = newRow;
            } while (cursor.moveToNext());
        }

        return rootRow;
    }

    /**
     * Assumes cursor order puts each child directly after its parent, and supports only two
     * sublevels. Each new row attaches under the most recent top row or the most recent level-1
     * row.
     */
    private PageRow buildPageRowTree(Cursor cursor) {

        PageRow rootRow = null;
        PageRow lastTopRow;
        PageRow lastFirstChildRow;
        PageRow lastSecondChildRow;
        PageRow newRow;

        // Reset before either branch so the header positions match the tree being built.
        mFeatureCount = 0;
        mTrendCount = 0;

        if (!TextUtils.isEmpty(mSearchQuery) && !mShowHierarchy) {
            return buildSearchPageRow(cursor);
        } else {

            // Add-dashboard mode rebuilds the previous selection from the parent subtree during
            // this pass.
            if (addDashboardMode)
                mPreviousSelectedIds.clear();

            if (cursor != null && cursor.moveToFirst()) {
                lastTopRow = null;
                lastFirstChildRow = null;
                lastSecondChildRow = null;

                do {

                    PageTileViewRecord.Adapter pageTileView = (PageTileViewRecord.Adapter) PageTileViewRecord.buildFromCursor(cursor);
                    newRow = new PageRow(pageTileView);

                    // Rows are counted before the orphan check, so a skipped orphan still moves
                    // the header positions.
                    if (pageTileView.isFeature()) {
                        mFeatureCount++;
                    } else if (pageTileView.isTrend()) {
                        mTrendCount++;
                    }

                    // An empty parentId or "-1" marks a top-level row; anything else is treated as
                    // a subpage.
                    if (!TextUtils.isEmpty(pageTileView.parentId()) && !pageTileView.parentId().equals("-1")){  // This row is a subpage of some sort

                        // In this do-while, continue jumps to the moveToNext condition, so the
                        // orphan row is dropped.
                        if (lastTopRow == null) {   // Subpage without a top-level row before it, ignore it
                            continue;
                        }

                        // A parentId equal to the latest level-1 row's id makes a level-2 row; any
                        // other parent becomes a level-1 row under the latest top row. Example: A,
                        // then B with parent A, then C with parent B, gives C as B's child.
                        if (lastFirstChildRow == null || !pageTileView.parentId().equals(PageRow.getPageTileView(lastFirstChildRow).id())) { // this is level 1 subpage

                            newRow.mParentRow = lastTopRow;

                            if (lastFirstChildRow == null) {
                                PageRow.setFirstChildRow(lastTopRow, newRow);
                            } else {
                                PageRow.setNextPageRow(lastFirstChildRow, newRow);
                            }

                            PageRow.setChildRowCount(lastTopRow, PageRow.getChildRowCount(lastTopRow) + 1);

                            // A new level-1 row starts a fresh grandchild list.
                            lastSecondChildRow = null;
                            lastFirstChildRow = newRow;

                        } else { // this is level 2 subpage

                            newRow.mParentRow = lastFirstChildRow;

                            if (lastSecondChildRow == null) {
                                PageRow.setFirstChildRow(lastFirstChildRow, newRow);
                            } else {
                                PageRow.setNextPageRow(lastSecondChildRow, newRow);
                            }

                            PageRow.setChildRowCount(lastFirstChildRow, PageRow.getChildRowCount(lastFirstChildRow) + 1);

                            lastSecondChildRow = newRow;
                        }

                    } else {  // This row is a top-level page, not a child of any other page.

                        if (rootRow == null) {
                            rootRow = newRow;
                        } else {
                            PageRow.setNextPageRow(lastTopRow, newRow);
                        }

                        // A new top row starts a fresh level-1 list.
                        lastFirstChildRow = null;
                        lastTopRow = newRow;
                    }

                    // For AddDashboardFragment, selection replaces the tileId default: rows in the
                    // parent's subtree start selected and are recorded as previously selected.
                    if(this instanceof AddDashboardFragment) {
                        // if page is part of the parent's sub tree, mark selected
                        if (com.selsavan.taka.util.PageUtils.isChildOf(((AddDashboardFragment) this).getParentId(), pageTileView.id())) {
                            mPreviousSelectedIds.add(PageRow.getPageTileView(newRow).id());
                            newRow.mIsSelected = true;
                        } else {
                            newRow.mIsSelected = false;
                        }
                    }


                } while (cursor.moveToNext());
            }

            return rootRow;
        }
    }

    /**
     * Used by swipe-to-refresh and by the retry action. It reloads with false, and failures report
     * through the same observer setup as init.
     */
    @Override
    public void onRefresh() {

        mPageService.load(false, getConnectionNetworkObserver(null, R.string.failed_to_refresh_pages, null, getRetryAction(), null));
    }

}
