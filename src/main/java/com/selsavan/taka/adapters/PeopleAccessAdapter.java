/*
 * Shows a cursor of people as list rows, and each holder gets the total count and divider setting
 * when it is created. The view type comes from the cursor, not from the position, so every row
 * shares one type at any moment. The cursor must be an AllowEmptyTypedCursor for the type lookup
 * and a TypedCursor for binding.
 */
package com.selsavan.taka.adapters;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter;
import com.selsavan.taka.activities.BaseActivity;
import com.selsavan.taka.cursors.AllowEmptyTypedCursor;
import com.selsavan.taka.cursors.TypedCursor;
import com.selsavan.taka.databinding.AboutFragmentPeopleListBinding;
import com.selsavan.taka.viewholders.AboutFragmentPeopleListViewHolder;

public final class PeopleAccessAdapter extends CursorRecyclerViewAdapter<AboutFragmentPeopleListViewHolder> {
  private final BaseActivity activity;
  private final boolean mHideBottomDivider;
  private final int mTotalCount;

  public PeopleAccessAdapter(BaseActivity activity, Cursor cursor, boolean hideBottomDivider) {
    // Without an explicit total, the count is taken from the cursor once, here, and does not
    // change later.
    this(activity, cursor, hideBottomDivider, cursor != null ? cursor.getCount() : 0);
  }

  public PeopleAccessAdapter(BaseActivity activity, Cursor cursor, boolean hideBottomDivider, int totalCount) {
    super(cursor);
    this.activity = activity;
    mHideBottomDivider = hideBottomDivider;
    mTotalCount = totalCount;
  }

  @Override
  public void onBindViewHolder(AboutFragmentPeopleListViewHolder holder, Cursor cursor) {
    holder.setCursor((TypedCursor) cursor);
  }

  @Override
  public AboutFragmentPeopleListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    AboutFragmentPeopleListBinding binding = AboutFragmentPeopleListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    // The total count is set only at creation, so a recycled holder keeps the value it was created
    // with.
    final AboutFragmentPeopleListViewHolder holder = new AboutFragmentPeopleListViewHolder(binding, viewType, false, mHideBottomDivider);
    holder.setTotalCount(mTotalCount);
    return holder;
  }

  @Override
  public int getItemViewType(int position) {
    // Position is ignored, and every row gets the cursor's current view type.
    return ((AllowEmptyTypedCursor) getCursor()).getViewType();
  }
}
