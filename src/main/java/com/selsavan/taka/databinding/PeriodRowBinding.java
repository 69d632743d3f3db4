/*
 * Gives typed access to the views of the period_row layout: a checkbox, a title and a subtitle
 * text view, and a nested RecyclerView. Both inflate overloads end in bind, which resolves every
 * required child and then either builds the holder or throws, naming the first id it could not
 * find. The root FrameLayout appears twice, as getRoot() and as popRow.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class PeriodRowBinding implements ViewBinding {
  /**
   * This is the same object as popRow; keeping it lets getRoot() return the exact FrameLayout type
   * that the ViewBinding contract allows.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox popCheckbox;

  @NonNull
  public final FrameLayout popRow;

  @NonNull
  public final TextView popSubtitle;

  @NonNull
  public final TextView popTitle;

  @NonNull
  public final RecyclerView subperiodsList;

  private PeriodRowBinding(@NonNull FrameLayout rootView, @NonNull CheckBox popCheckbox,
      @NonNull FrameLayout popRow, @NonNull TextView popSubtitle, @NonNull TextView popTitle,
      @NonNull RecyclerView subperiodsList) {
    this.rootView = rootView;
    this.popCheckbox = popCheckbox;
    this.popRow = popRow;
    this.popSubtitle = popSubtitle;
    this.popTitle = popTitle;
    this.subperiodsList = subperiodsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeriodRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params for the root
    // element, so the returned row is detached and carries none.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeriodRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the returned view is the row root, not the parent;
    // attaching is done separately. If attachToParent is true, parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.period_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeriodRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.pop_checkbox;
      CheckBox popCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (popCheckbox == null) {
        break missingId;
      }

      // popRow needs no lookup because it is the root itself; this cast throws ClassCastException
      // if the view passed in is not a FrameLayout.
      FrameLayout popRow = (FrameLayout) rootView;

      id = R.id.pop_subtitle;
      TextView popSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (popSubtitle == null) {
        break missingId;
      }

      id = R.id.pop_title;
      TextView popTitle = ViewBindings.findChildViewById(rootView, id);
      if (popTitle == null) {
        break missingId;
      }

      id = R.id.subperiods_list;
      RecyclerView subperiodsList = ViewBindings.findChildViewById(rootView, id);
      if (subperiodsList == null) {
        break missingId;
      }

      return new PeriodRowBinding((FrameLayout) rootView, popCheckbox, popRow, popSubtitle,
          popTitle, subperiodsList);
    }
    // Reached only through a break. Checks run in the order above, so if both pop_title and
    // subperiods_list are absent, the message names pop_title; getResourceName turns the int into
    // its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
