/*
 * Lists the visible pages under one parent group as a two-column tile grid, fed by a cursor loader
 * and refreshed by swipe. onCreate binds views, fills its managers from the application component,
 * reads groupId from the intent and starts the loader. onCreateLoader queries page tiles whose
 * parentId is that groupId and whose pageVisible is 1. Each load result becomes a
 * CursorTileSource, then a CompositeTileSource with the default order, and is pushed into the
 * RecyclerView's TileAdapter, which is made on the first result and reused after that. A swipe
 * asks the pages repository to reload.
 */
package com.selsavan.taka.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.client.core.activities.CursorTileSource;
import app.client.core.activities.TileClickListener;
import app.client.core.adapters.TileAdapter;
import app.client.core.services.PagesRepository;
import app.client.core.tiles.CompositeTileSource;
import app.client.core.tiles.TileSource;
import app.client.core.tiles.ordering.DefaultTileOrder;
import app.client.core.views.LoadingOverlay;
import app.client.core.views.SpacingItemDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selsavan.android.R;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.model.contracts.PageTileView;

import java.util.ArrayList;
import java.util.List;
import com.selsavan.buzz.extensions.ViewExtensions;
import com.selsavan.taka.injection.components.ApplicationComponent;

public class PublicationGroupActivity extends BaseActivity implements LoaderManager.LoaderCallbacks, SwipeRefreshLayout.OnRefreshListener {

    public static final int defaultLoaderId = 0;

    @BindView(R.id.tileList) public RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefresh) public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mainContentContainer) public ViewGroup mMainContainer;
    /**
     * Holds the pages repository that onRefresh reloads through.
     */
    public PagesRepository tileAdapter;
    public TileSource tileSource;

    public String groupId;
    public LoadingOverlay loadingOverlay;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setUpToolbar();
        setUpNavigation();

        ButterKnife.bind(this);

        // The spacing decoration is built for 2 columns with 7 dp values converted to pixels, and
        // the grid uses the same span count of 2.
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(2, (int) ViewExtensions.dpToPx(7f), (int) ViewExtensions.dpToPx(7f)));
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // Each manager field is filled from the component's providers before the loader starts.
        ApplicationComponent component = (ApplicationComponent) DomoApplication.getApplicationComponent();
        sessionManager = component.sessionManager();
        userManager = component.userManagerProvider.get();
        settingsManager = component.settingsManagerProvider.get();
        networkMonitor = component.networkMonitorProvider.get();
        database = component.databaseProvider.get();
        imageLoader = component.imageLoaderProvider.get();
        notificationHelper = component.notificationHelperProvider.get();
        featureManager = component.featureManagerProvider.get();
        tileAdapter = component.pagesRepositoryProvider.get();

        // groupId must be read before initLoader, because onCreateLoader puts it into the
        // selection arguments; a missing extra leaves it null.
        groupId = getIntent().getStringExtra("groupId");

        loadingOverlay = new LoadingOverlay(mMainContainer);

        // Loader id 18 is the id onLoadFinished checks before replacing tileSource.
        LoaderManager.getInstance(this).initLoader(18, null, this);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        registerSwipeRefresh(mSwipeRefreshLayout);
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int loaderId, final Bundle args) {
        // "1" and groupId bind in that order to the two placeholders; the null projection and sort
        // order return every column in the provider's default order.
        return new CursorLoader(this,
                PageTileView.CONTENT_URI,
                null,
                "pageVisible=? AND parentId=?",
                new String[]{"1", groupId},
                null);
    }

    @Override
    public void onLoadFinished(final Loader loader, final Object data) {
        Cursor tileCursor = (Cursor)data;

        // Results that arrive while the activity is finishing or destroyed are dropped.
        if (!isFinishing() && !isDestroyed()) {
            // The overlay and the refresh spinner stop only when rows exist; a null or empty
            // cursor leaves both showing.
            if (tileCursor != null && tileCursor.getCount() > 0) {
                loadingOverlay.dismiss();
                mSwipeRefreshLayout.setRefreshing(false);
            }

            if (loader.getId() == 18) {
                // A null cursor clears tileSource, while a result from any other loader id keeps
                // the previous one.
                tileSource = (tileCursor == null) ? null : new CursorTileSource(this, tileCursor);
            }

            // create a backing TileSource for the cursors
            List<TileSource> tileSources = new ArrayList<>(1);

            if (tileSource != null) {
                tileSources.add(tileSource);
            }

            CompositeTileSource compositeSource;

            // With no source, the adapter gets null rather than an empty composite.
            if (tileSources.size() == 0) {
                compositeSource = null;
            } else {
                compositeSource = new CompositeTileSource(
                        new DefaultTileOrder(),
                        tileSources.toArray(new TileSource[tileSources.size()]));
            }

            TileAdapter adapter = (TileAdapter)mRecyclerView.getAdapter();

            // The adapter is created on the first result; later results only swap its tile source.
            if (adapter != null) {
                adapter.setTileSource(compositeSource);
            } else {
                adapter = new TileAdapter(compositeSource,
                        new TileClickListener(this),
                        null,
                        true);

                mRecyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onLoaderReset(final Loader loader) {
        // On reset, the adapter drops its source so it stops reading the cursor the loader is
        // about to release.
        if (!isFinishing() && !isDestroyed()) {
            TileAdapter adapter = (TileAdapter)mRecyclerView.getAdapter();

            if (adapter != null) {
                adapter.setTileSource(null);
            }
        }
    }

    @Override
    public void onRefresh() {
        // While the loading overlay shows, a swipe is cancelled at once instead of starting a
        // second load.
        if (loadingOverlay.isShowing()) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }

        DomoApplication.prepareRefresh();

        // Failures show failed_to_refresh_pages through the base error callback; the spinner is
        // stopped in onLoadFinished once rows arrive.
        tileAdapter.loadPages(false, createErrorCallback(null, R.string.failed_to_refresh_pages, null));
    }

    @Override
    public void onPause() {
        // Swipe is disabled while the activity is paused and enabled again in onResume.
        mSwipeRefreshLayout.setEnabled(false);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public int getTitleResId() {
        return R.string.nav_home;
    }

    @Override
    public void finish() {
        // The overlay can be null if finish runs before onCreate has created it.
        if (loadingOverlay != null) {
            loadingOverlay.dismiss();
        }
        super.finish();
    }
}
