/*
 * Wires a period header row's views into PeriodHeaderViewHolder: the title and both dividers are
 * looked up by id, each required, and taps on the title call rowTapped.
 */
package com.selsavan.taka.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selsavan.android.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PeriodOverPeriodActivity$PeriodHeaderViewHolder_ViewBinding implements Unbinder {
  public PeriodOverPeriodActivity$PeriodHeaderViewHolder_ViewBinding(final PeriodOverPeriodActivity.PeriodHeaderViewHolder target,
      View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.pop_title, "field 'mTitle' and method 'rowTapped'");
    target.mTitle = Utils.castView(view, R.id.pop_title, "field 'mTitle'", TextView.class);
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap toggles a section only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.rowTapped();
      }
    });
    target.mTopDivider = Utils.findRequiredView(source, R.id.pop_divider_top, "field 'mTopDivider'");
    target.mBottomDivider = Utils.findRequiredView(source, R.id.pop_divider_bottom, "field 'mBottomDivider'");
  }

  // Bindings are not cleared.
  @Override
  public void unbind() {
  }
}
