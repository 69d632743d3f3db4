/*
 * Shows the pages of one publication group as a two-column grid of tiles. onViewCreated reads the
 * group id and title from arguments built by getBundle, injects PageService and starts cursor
 * loader 18. onCreateLoader then queries PageTileView rows that are visible and whose parentId is
 * that group. Each finished load wraps the cursor as a TypedCursor, merges it through
 * getCombinedCursors and swaps the result into a HomePageAdapter, creating the adapter the first
 * time. A pull-to-refresh asks PageService to reload, and tapping a tile navigates to that page.
 */
package com.selsavan.taka.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selsavan.domoutils.Action1;
import com.selsavan.taka.R;
import com.selsavan.taka.adapters.HomePageAdapter;
import com.selsavan.taka.cursors.SortedMergeCursor;
import com.selsavan.taka.cursors.TypedCursor;
import com.selsavan.taka.cursors.sortingstrategies.LeftThenRightSortStrategy;
import com.selsavan.taka.databinding.FragmentHomeTilesBinding;
import com.selsavan.taka.extensions.FragmentExtensions;
import com.selsavan.taka.fragments.BaseFragment;
import com.selsavan.taka.fragments.PageFragment;
import com.selsavan.taka.model.contracts.HomeTile;
import com.selsavan.taka.model.contracts.PageTileView;
import com.selsavan.taka.services.PageService;
import com.selsavan.taka.util.DisplayUtils;
import com.selsavan.taka.viewholders.HomePageViewHolder;
import com.selsavan.taka.views.LoadingImageView;
import com.selsavan.taka.views.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PublicationGroupFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener {

    public static final String EXTRA_PUB_GROUP_ID = "groupId";
    public static final String EXTRA_PUB_GROUP_TITLE = "groupTitle";

    /**
     * Holds the latest cursor from loader 18, or null when that load delivered none;
     * getCombinedCursors reads it.
     */
    private TypedCursor mPageCursor;
    private LoadingImageView mLoadingImageView;
    /**
     * Set in onCreateView and cleared in onDestroyView, so any callback that runs outside that
     * window finds it null.
     */
    FragmentHomeTilesBinding binding = null;

    /**
     * Group id taken from the arguments. It fills the parentId selection argument in
     * onCreateLoader, so it must be assigned before loader 18 is created.
     */
    String publicationGroupId;

    @Inject
    PageService mPageService;

    /**
     * Builds the Bundle that onViewCreated reads. A null or empty title leaves the fragment title
     * as it was.
     */
    public static Bundle getBundle(String publicationGroupId, String pubGroupTile) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_PUB_GROUP_ID, publicationGroupId);
        bundle.putString(EXTRA_PUB_GROUP_TITLE, pubGroupTile);
        return bundle;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeTilesBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(binding != null) {
            binding.tileList.addItemDecoration(new SpacesItemDecoration(2, (int) DisplayUtils.dpToPx(7), (int) DisplayUtils.dpToPx(7)));
            binding.tileList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            // Injection happens here, before the refresh listener is attached below, because
            // onRefresh uses mPageService.
            getApplicationComponent().inject(this);
            publicationGroupId = getArguments().getString(EXTRA_PUB_GROUP_ID);
            String title = getArguments().getString(EXTRA_PUB_GROUP_TITLE);
            if(!TextUtils.isEmpty(title)) {
                setTitle(title); //updates the title of the fragment
            }
            mLoadingImageView = new LoadingImageView(binding.mainContentContainer);
            // onLoadFinished handles only loader id 18. initLoader reuses an existing loader with
            // that id, so a recreated view is given the last cursor again instead of running a new
            // query.
            LoaderManager.getInstance(PublicationGroupFragment.this).initLoader(18, null, this);
            binding.swipeRefresh.setOnRefreshListener(PublicationGroupFragment.this);
            setupSwipeRefreshLayout(binding.swipeRefresh);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Swipe refresh is enabled only while the fragment is resumed; onPause turns it off again.
        if(binding != null)
            binding.swipeRefresh.setEnabled(true);
    }

    @Override
    public void onPause() {
        if(binding != null)
            binding.swipeRefresh.setEnabled(false);
        super.onPause();
    }

    @Override
    public void onRefresh() {
        // While the loading animation is still running, a pull is cancelled at once instead of
        // starting a second load.
        if(binding != null && mLoadingImageView.isRunning()) {
            binding.swipeRefresh.setRefreshing(false);
            return;
        }

        // Passes failed_to_refresh_pages as the message resource of the network observer built by
        // BaseFragment.
        mPageService.load(false, getConnectionNetworkObserver(null,
                R.string.failed_to_refresh_pages, null, getRetryAction(), null));
    }

    private Action1<Void> getRetryAction() {
        return null;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Both selection arguments are bound as strings. For group "42" the query becomes
        // pageVisible=1 AND parentId=42.
        return new CursorLoader(requireContext(), PageTileView.CONTENT_URI, null, "pageVisible=? AND parentId=?", new String[] {"1", publicationGroupId}, null);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        // Drops results that arrive after the fragment or its view is gone, because the adapter is
        // reached through binding.
        if(FragmentExtensions.isFragmentGone(this) || isDestroyed() || binding == null)
            return;

        // Only a non-empty result stops the loading image and the refresh spinner; a null or empty
        // cursor leaves both running.
        if(cursor != null && cursor.getCount() > 0) {
            mLoadingImageView.stop();
            binding.swipeRefresh.setRefreshing(false);
        }

        switch(loader.getId()) {
            case 18:
                // Every page row gets view type 0. A null cursor clears mPageCursor, which makes
                // getCombinedCursors return null.
                mPageCursor = (cursor == null) ? null : new TypedCursor(cursor) {
                    @Override
                    public int getViewType() {
                        return 0;
                    }
                };
            default:
                break;
        }

        SortedMergeCursor mergedCursors = getCombinedCursors();

        // The first load creates the adapter, and later loads only swap its cursor.
        HomePageAdapter homePageAdapter = (HomePageAdapter) binding.tileList.getAdapter();
        if (homePageAdapter != null) {
            homePageAdapter.swapCursor(mergedCursors);
        } else {
            binding.tileList.setAdapter(getAdapter(mergedCursors));
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        if(FragmentExtensions.isFragmentGone(this) || isDestroyed())
            return;

        // Detaches the cursor the loader is releasing so the adapter stops reading from it.
        HomePageAdapter homePageAdapter = (HomePageAdapter) binding.tileList.getAdapter();
        if (homePageAdapter != null) {
            homePageAdapter.swapCursor(null);
        }
    }

    @NonNull
    private RecyclerView.Adapter getAdapter(SortedMergeCursor mergedCursors) {
        return new HomePageAdapter(mergedCursors, getPageClickListener(), null, null, null, true);
    }

    private HomePageViewHolder.OnClickListener<HomeTile> getPageClickListener() {
        return new HomePageViewHolder.OnClickListener<HomeTile>() {
            @Override
            public void onClick(HomePageViewHolder vh, HomeTile item) {
                // A tap on a tile with no item does nothing.
                if(item == null)
                    return;
                NavController navController = Navigation.findNavController(vh.itemView);
                final String pageId = item.tileId();
                final String pageTitle = item.tileTitle();
                // Only the page id and title change from tile to tile; the remaining getBundle
                // arguments are fixed.
                Bundle bundle = PageFragment.Companion.getBundle(pageId, pageTitle, null, true, false, null, null);
                navController.navigate(R.id.pageAction, bundle);
            }

            @Override
            public boolean onLongClick(HomePageViewHolder holder, HomeTile item) {
                // Returns true and takes no other action on a long press.
                return true;
            }
        };
    }

    private SortedMergeCursor getCombinedCursors() {
        // Holds at most the one page cursor. When mPageCursor is null the method returns null, and
        // swapCursor or the HomePageAdapter constructor receives that null.
        List<TypedCursor> typedCursors = new ArrayList<>(1);
        if (mPageCursor != null) {
            typedCursors.add(mPageCursor);
        }
        if (typedCursors.size() == 0) {
            return null;
        }
        // Wraps the single cursor in a SortedMergeCursor using LeftThenRightSortStrategy(0), the
        // cursor type that HomePageAdapter takes.
        return new SortedMergeCursor(new LeftThenRightSortStrategy(0), typedCursors.toArray(new TypedCursor[typedCursors.size()]));
    }
}
