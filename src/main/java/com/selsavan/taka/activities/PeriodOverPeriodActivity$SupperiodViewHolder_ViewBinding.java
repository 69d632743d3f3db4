package com.selsavan.taka.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selsavan.android.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PeriodOverPeriodActivity$SupperiodViewHolder_ViewBinding implements Unbinder {
  public PeriodOverPeriodActivity$SupperiodViewHolder_ViewBinding(final PeriodOverPeriodActivity.SupperiodViewHolder target,
      View source) {
    View view;
    // A tap flips one date range. The item is found through weak references and the position
    // stored at bind time.
    view = Utils.findRequiredView(source, R.id.title, "field 'mTitle' and method 'selectRow'");
    target.mTitle = Utils.castView(view, R.id.title, "field 'mTitle'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        PeriodOverPeriodActivity.SupperiodAdapter adapter = target.adapterRef.get();
        // If the sub-adapter is gone the tap does nothing. If only the period adapter is gone, the
        // selection still flips but the group row is not refreshed.
        if (adapter != null) {
          PeriodOverPeriodActivity.DateRangeItem item = adapter.items.get(target.position);
          PeriodOverPeriodActivity.PeriodAdapter periodAdapter = adapter.adapterRef.get();
          // Deselecting the last date range leaves zero selected, so the next bind of the parent
          // row collapses it and unchecks its box.
          item.selected = !item.selected;
          if (periodAdapter != null) {
            periodAdapter.notifyItemChanged(adapter.groupPosition);
          }
          adapter.notifyDataSetChanged();
        }
      }
    });
  }

  // Bindings are not cleared.
  @Override
  public void unbind() {
  }
}
