package com.selsavan.taka.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selsavan.android.R;

import r1.b.b_2;
import r1.b.c;

public class PeriodOverPeriodActivity$PeriodHeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * A tap on the title runs rowTapped, which toggles a section; other headers finish the screen
   * without periods.
   */
  public PeriodOverPeriodActivity$PeriodHeaderViewHolder_ViewBinding(final PeriodOverPeriodActivity.PeriodHeaderViewHolder target,
      View source) {
    View view;
    view = c.c(source, R.id.pop_title, "field 'mTitle' and method 'rowTapped'");
    target.mTitle = c.b(view, R.id.pop_title, "field 'mTitle'", TextView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View clicked) {
        target.rowTapped();
      }
    });
    target.mTopDivider = c.c(source, R.id.pop_divider_top, "field 'mTopDivider'");
    target.mBottomDivider = c.c(source, R.id.pop_divider_bottom, "field 'mBottomDivider'");
  }
}
