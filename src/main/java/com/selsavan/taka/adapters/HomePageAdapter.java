/*
 * Turns a cursor of page tiles into a sorted in-memory list and shows it in a RecyclerView: an
 * optional people tile at position 0, then the tiles, then an optional plus tile. Each
 * position-based method recomputes the people offset from showPeopleSectionEnabled, so they agree
 * only while that flag stays the same between calls. Drag moves reorder the list in place and
 * report positions through ItemMovedCallback. swapCursor rebuilds and re-sorts the list. The
 * edit-mode flag is read when holders are created and picks both the tile layout and the view
 * type.
 */
package com.selsavan.taka.adapters;

import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavan.domoutils.adapters.TouchAnimatedAdapter;
import com.selsavan.domoutils.viewholders.DragEnabledViewHolder;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.R;
import com.selsavan.taka.databinding.PeopleYouFollowBinding;
import com.selsavan.taka.model.contracts.HomeTile;
import com.selsavan.taka.model.contracts.PageTileView;
import com.selsavan.taka.model.contracts.PageTileViewRecord;
import com.selsavan.taka.services.FeatureService;
import com.selsavan.taka.viewholders.HomePagePeopleViewHolder;
import com.selsavan.taka.viewholders.HomePageViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import timber.log.Timber;

public final class HomePageAdapter extends RecyclerView.Adapter<DragEnabledViewHolder> implements TouchAnimatedAdapter {
  private final List<PageTileViewRecord.Adapter> mItems = new ArrayList<>();
  private final ItemMovedCallback mItemMovedCallback;
  private final ActivityResultLauncher<Intent> mFollowNewLauncher;
  private final HomePageViewHolder.EditController<PageTileView> mEditController;
  private final HomePageViewHolder.OnClickListener<HomeTile> mClickListener;
  private boolean mInEditMode = false;
  /**
   * Counted only when at least one tile exists, so an empty list shows no plus tile.
   */
  private boolean mHasPlusButton;

  public HomePageAdapter(Cursor cursor, HomePageViewHolder.OnClickListener<HomeTile> clickListener, HomePageViewHolder.EditController<PageTileView> editController, ActivityResultLauncher<Intent> followNewLauncher, ItemMovedCallback itemMovedCallback) {
    this(cursor, clickListener, editController, followNewLauncher, itemMovedCallback, false);
  }

  public HomePageAdapter(Cursor cursor, HomePageViewHolder.OnClickListener<HomeTile> clickListener, HomePageViewHolder.EditController<PageTileView> editController, ActivityResultLauncher<Intent> followNewLauncher, ItemMovedCallback itemMovedCallback, boolean toRefactor) {
    mClickListener = clickListener;
    mEditController = editController;
    mFollowNewLauncher = followNewLauncher;
    mItemMovedCallback = itemMovedCallback;
    // Stable ids come from getItemId, which hashes tile ids, so a tile keeps its identity when the
    // list is rebuilt.
    setHasStableIds(true);
    setupList(cursor);
  }

  @NonNull
  @Override
  public DragEnabledViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Chosen at creation time, so holders built before setInEditMode keep their layout and flag.
    // Because TYPE_EDIT is a separate view type from TYPE_NORMAL, normal holders are never reused
    // for edit-mode positions.
    final int layoutId = mInEditMode ? R.layout.page_card_edit : R.layout.page_card;
    if (viewType == TYPE_PLUS) {
      View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.plus_tile, parent, false);
      //noinspection unchecked
      return new HomePageViewHolder(rootView, TYPE_PLUS, mClickListener, mEditController, mInEditMode);
    } else if (viewType == TYPE_PEOPLE) {
      PeopleYouFollowBinding binding = PeopleYouFollowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new HomePagePeopleViewHolder(binding, mFollowNewLauncher);
    } else {
      View rootView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
      //noinspection unchecked
      return new HomePageViewHolder(rootView, TYPE_NORMAL, mClickListener, mEditController, mInEditMode);
    }
  }

  @Override
  public void onBindViewHolder(@NonNull DragEnabledViewHolder holder, int position) {
    int offset = showPeopleSectionEnabled() ? 1 : 0;

    // The plus tile has nothing to bind. Example with the people tile on and 3 tiles: position 0
    // is people, positions 1 to 3 are list items 0 to 2, and position 4 is plus.
    if (position == mItems.size() + offset) {
      //do nothing
    } else if (position == 0 && showPeopleSectionEnabled()) {
      ((HomePagePeopleViewHolder) holder).bind(mInEditMode);
    } else {
      final PageTileView item = mItems.get(position - offset);
      //noinspection unchecked
      ((HomePageViewHolder)holder).bind(item);
    }
  }

  @NonNull
  private Comparator<PageTileView> getComparator() {
    // A null sort order counts as 0, and Collections.sort is stable, so tiles with equal keys keep
    // cursor order. Example: orders null, 2, -1 sort to -1, null, 2.
    return new Comparator<PageTileView>() {
      @Override
      public int compare(PageTileView o1, PageTileView o2) {
        int left = (o1.tileSortOrder() == null) ? 0 : o1.tileSortOrder();
        int right = (o2.tileSortOrder() == null) ? 0 : o2.tileSortOrder();

        if (left < right) {
          return -1;
        } else if (left == right) {
          return 0;
        } else {
          return 1;
        }
      }
    };
  }

  private int getExtraTileCount() {
    return showPeopleSectionEnabled() ? 1 : 0;
  }

  private void setupList(Cursor cursor) {
    // Cleared first, so a null or empty cursor leaves an empty list.
    mItems.clear();

    if (cursor == null) {
      return;
    }

    if (cursor.moveToFirst()) {
      do {
        final PageTileViewRecord.Adapter tile = (PageTileViewRecord.Adapter) PageTileViewRecord.buildFromCursor(cursor);
        // A tile without a tileId borrows id(), which gives getItemId a non-empty key to hash.
        if (TextUtils.isEmpty(tile.tileId())) {
          tile.setTileId(tile.id());
        }
        mItems.add(tile);
      } while (cursor.moveToNext());
    }

    Collections.sort(mItems, getComparator());
  }

  private static final int TYPE_NORMAL = 0;
  private static final int TYPE_PLUS = 1;
  private static final int TYPE_EDIT = 4;
  private static final int TYPE_PEOPLE = 5;


  /**
   * Read again on every call, so counts and offsets follow the current feature and user state.
   */
  public static boolean showPeopleSectionEnabled() {
    return FeatureService.isHomePeopleSectionEnabled() && !DomoApplication.isSaasSaasUser();
  }

  @Override
  public int getItemCount() {
    int count = mItems.size();
    if (mHasPlusButton && count > 0) {
      count++;
    }
    if (showPeopleSectionEnabled()) {
      count++;
    }
    return count;
  }

  @Override
  public long getItemId(int position) {
    int offset = showPeopleSectionEnabled() ? 1 : 0;
    if (position == mItems.size() + offset) {
      // Fixed id of the plus tile
      return -2097668633;
    } else if (showPeopleSectionEnabled() && position == 0) {
      // Fixed id of the people tile
      return -465026901;
    } else {
      // Tile positions use the hash of the tileId, which setupList fills in when it is empty.
      return mItems.get(position - offset).tileId().hashCode();
    }
  }

  @Override
  public int getItemViewType(int position) {
    boolean showPeopleTile = showPeopleSectionEnabled();

    if (position == 0 && showPeopleTile) {
      return TYPE_PEOPLE;
    }
    // The people check runs first, so position 0 is never the plus tile while the people tile is
    // shown.
    if (position == mItems.size() + (showPeopleSectionEnabled() ? 1 : 0)) {
      return TYPE_PLUS;
    } else if (mInEditMode) {
      return TYPE_EDIT;
    } else {
      return TYPE_NORMAL;
    }
  }

  public List<PageTileViewRecord.Adapter> getItems() {
    // A read-only view over the live list, so it reflects later moves and removals.
    return Collections.unmodifiableList(mItems);
  }

  @Override
  public boolean onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
    // Stops tiles from swapping with the people tile or the plus tile.
    if (source.getItemViewType() != target.getItemViewType()) {
      return false;
    }

    int fromPosition = source.getAdapterPosition();
    int toPosition = target.getAdapterPosition();

    int offset = showPeopleSectionEnabled() ? 1 : 0;
    int fromIndex = fromPosition - offset;
    int toIndex = toPosition - offset;

    // Adapter positions are converted to list indices. The people tile's position gives a negative
    // index, and the move is rejected.
    if (fromIndex < 0 || toIndex < 0
            || (fromIndex > mItems.size() || toIndex > mItems.size() - 1)) {
      return false;
    }

    // Removing and then inserting shifts the tiles between the two indices by one place. Nothing
    // is notified here, and the callback receives adapter positions, not list indices.
    final PageTileViewRecord.Adapter item = mItems.remove(fromIndex);
    mItems.add(toIndex, item);

    if (mItemMovedCallback != null) {
      mItemMovedCallback.onItemMoved(fromPosition, toPosition);
    }

    return true;
  }

  @Nullable
  public PageTileViewRecord.Adapter removeItem(int index) {
    // index is an adapter position, so the people tile's slot is subtracted to get the list index.
    if (showPeopleSectionEnabled()) {
      index--;
    }
    if (index < 0 || index >= mItems.size()) {
      Timber.wtf("Problem trying to remove home item at index: " + index + ", with " + mItems.size() +
              " items in the array");
      return null;
    }

    final PageTileViewRecord.Adapter item = mItems.remove(index);
    notifyDataSetChanged();
    return item;
  }

  public void setHasPlusButton(boolean hasPlusButton) {
    mHasPlusButton = hasPlusButton;
    notifyDataSetChanged();
  }

  /**
   * Sends no notification, so only holders created after this call use the new mode.
   */
  public void setInEditMode(boolean inEditMode) {
    mInEditMode = inEditMode;
  }
  public void swapCursor(Cursor cursor) {
    // Rebuilding re-sorts by tileSortOrder, which replaces the current order of the list.
    setupList(cursor);
    notifyDataSetChanged();
  }

  public interface ItemMovedCallback {
    void onItemMoved(int fromPosition, int toPosition);
  }
}
