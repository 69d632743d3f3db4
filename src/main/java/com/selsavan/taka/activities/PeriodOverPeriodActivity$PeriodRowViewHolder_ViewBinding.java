/*
 * Wires a period row's views into PeriodRowViewHolder: the checkbox, title, subtitle and
 * horizontal sub-period list are looked up by id, each required, and cast to their widget types.
 * Checkbox changes reach checkChanged with the new state. Taps on the row container reach
 * rowTapped, which flips the checkbox and so also ends in checkChanged.
 */
package com.selsavan.taka.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.selsavan.android.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PeriodOverPeriodActivity$PeriodRowViewHolder_ViewBinding implements Unbinder {
  public PeriodOverPeriodActivity$PeriodRowViewHolder_ViewBinding(final PeriodOverPeriodActivity.PeriodRowViewHolder target,
      View source) {
    View view;
    // Unlike the tap listeners, this listener is not debounced, so it fires for every state
    // change, including setChecked calls made from code while the row binds.
    view = Utils.findRequiredView(source, R.id.pop_checkbox, "field 'mCheckBox' and method 'checkChanged'");
    target.mCheckBox = Utils.castView(view, R.id.pop_checkbox, "field 'mCheckBox'", CheckBox.class);
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.checkChanged(checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_title, "field 'mTitle'");
    target.mTitle = Utils.castView(view, R.id.pop_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pop_subtitle, "field 'mSubTitle'");
    target.mSubTitle = Utils.castView(view, R.id.pop_subtitle, "field 'mSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subperiods_list, "field 'mSubperiodList'");
    target.mSubperiodList = Utils.castView(view, R.id.subperiods_list, "field 'mSubperiodList'", RecyclerView.class);
    // The row container is looked up only to attach its click handler; no field keeps it.
    view = Utils.findRequiredView(source, R.id.pop_row, "method 'rowTapped'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.rowTapped();
      }
    });
  }

  // Bindings are not cleared.
  @Override
  public void unbind() {
  }
}
