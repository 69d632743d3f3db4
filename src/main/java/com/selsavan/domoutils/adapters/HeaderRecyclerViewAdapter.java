/*
 * Puts a list of header views and a list of footer views around another RecyclerView adapter,
 * laying out positions as headers, then wrapped rows, then footers. Header and footer positions
 * get view types built from two fixed negative bases plus their index, and onCreateViewHolder maps
 * those back to the stored views while passing any other type to the wrapped adapter. An observer
 * registered in the constructor replays the wrapped adapter's change events at positions shifted
 * by the current header count. Headers and footers are never bound; only wrapped rows reach the
 * wrapped adapter's onBindViewHolder.
 */
package com.selsavan.domoutils.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and shows header views above its rows and footer views below them. The wrapped
 * adapter's own notifications reach the RecyclerView, shifted past the headers.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class HeaderRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // View types of headers and footers sit far below any type a wrapped adapter uses.
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    // Half of MIN_VALUE, so header types count up from MIN_VALUE and footer types from here
    // without overlapping unless there are about a billion headers.
    private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;

    private final RecyclerView.Adapter mWrappedAdapter;
    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();

    public HeaderRecyclerViewAdapter(RecyclerView.Adapter wrappedAdapter) {
        mWrappedAdapter = wrappedAdapter;
        // Registered for the lifetime of this wrapper, so every later notification from the
        // wrapped adapter is forwarded.
        mWrappedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Positions are shifted by the header count at the time of the event; e.g. with 2
                // headers a change at wrapped row 0 is reported at position 2.
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // RecyclerView only reports moves of one item.
                notifyItemMoved(fromPosition + getHeaderCount(), toPosition + getHeaderCount());
            }
        });
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return mWrappedAdapter;
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        // The new header is last among headers, so it lands just before the first wrapped row and
        // pushes every later row down by one.
        notifyItemInserted(mHeaderViews.size() - 1);
    }

    public void addFooterView(View view) {
        mFooterViews.add(view);
        // The new footer is the last position overall, since it is already counted in
        // getItemCount.
        notifyItemInserted(getItemCount() - 1);
    }

    public int getHeaderCount() {
        return mHeaderViews.size();
    }

    public int getWrappedItemCount() {
        return mWrappedAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + mWrappedAdapter.getItemCount() + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaderViews.size()) {
            return TYPE_HEADER + position;
        }
        int wrappedPosition = position - mHeaderViews.size();
        if (wrappedPosition < mWrappedAdapter.getItemCount()) {
            return mWrappedAdapter.getItemViewType(wrappedPosition);
        }
        // E.g. 2 headers, 5 wrapped rows: position 7 gives wrappedPosition 5 and type TYPE_FOOTER
        // + 0, the first footer.
        return TYPE_FOOTER + wrappedPosition - mWrappedAdapter.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        int wrappedPosition = position - mHeaderViews.size();
        if (position < mHeaderViews.size()) {
            // Headers and footers take negative ids, apart from the wrapped adapter's, each its own
            // whatever the wrapped adapter holds (a footer's view is never handed to a second holder).
            return -1 - position;
        }
        if (wrappedPosition >= mWrappedAdapter.getItemCount()) {
            // Footer ids continue below the header ids; with 2 headers (-1, -2) the first footer
            // gets -3.
            return -1 - mHeaderViews.size() - (wrappedPosition - mWrappedAdapter.getItemCount());
        }
        return mWrappedAdapter.getItemId(wrappedPosition);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A type in the header range indexes mHeaderViews directly, so the holder wraps the stored
        // view instead of inflating one.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + mHeaderViews.size()) {
            return new FixedViewHolder(mHeaderViews.get(viewType - TYPE_HEADER));
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + mFooterViews.size()) {
            return new FixedViewHolder(mFooterViews.get(viewType - TYPE_FOOTER));
        }
        return mWrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Fixed holders already carry their view and need no binding.
        if (!(holder instanceof FixedViewHolder)) {
            mWrappedAdapter.onBindViewHolder(holder, position - mHeaderViews.size());
        }
    }

    private static final class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View view) {
            super(view);
        }
    }
}
