/*
 * Binds a dataset row in a grouped column list: a LinearLayout root holding a checkbox, an icon
 * and two text views, a title and a card title. Both inflate overloads end in bind, which takes
 * the container straight from the root and looks up the four children by ID in turn. A binding is
 * built only when all four exist; otherwise bind throws naming the first one missing.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class GroupedColumnAdapterDatasetRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView; bind assigns it without a lookup.
   */
  @NonNull
  public final LinearLayout groupedColumnContainer;

  @NonNull
  public final TextView groupedColumnDatasetCardTitle;

  @NonNull
  public final CheckBox groupedColumnDatasetCheckbox;

  @NonNull
  public final ImageView groupedColumnDatasetIcon;

  @NonNull
  public final TextView groupedColumnDatasetTitle;

  private GroupedColumnAdapterDatasetRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout groupedColumnContainer,
      @NonNull TextView groupedColumnDatasetCardTitle,
      @NonNull CheckBox groupedColumnDatasetCheckbox, @NonNull ImageView groupedColumnDatasetIcon,
      @NonNull TextView groupedColumnDatasetTitle) {
    this.rootView = rootView;
    this.groupedColumnContainer = groupedColumnContainer;
    this.groupedColumnDatasetCardTitle = groupedColumnDatasetCardTitle;
    this.groupedColumnDatasetCheckbox = groupedColumnDatasetCheckbox;
    this.groupedColumnDatasetIcon = groupedColumnDatasetIcon;
    this.groupedColumnDatasetTitle = groupedColumnDatasetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupedColumnAdapterDatasetRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupedColumnAdapterDatasetRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but not attached, so the inflater returns the row
    // itself; when requested, the row is added by hand.
    View root = inflater.inflate(R.layout.grouped_column_adapter_dataset_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupedColumnAdapterDatasetRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes before any id is assigned. It is not a lookup and never breaks, but it
      // throws ClassCastException at once if the root is not a LinearLayout, before any child is
      // checked. Every break below follows an assignment to id, so id is always set when read
      // after the block.
      LinearLayout groupedColumnContainer = (LinearLayout) rootView;

      // The card title is looked up first and the title last, so with both absent the message
      // names grouped_column_dataset_card_title.
      id = R.id.grouped_column_dataset_card_title;
      TextView groupedColumnDatasetCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupedColumnDatasetCardTitle == null) {
        break missingId;
      }

      id = R.id.grouped_column_dataset_checkbox;
      CheckBox groupedColumnDatasetCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (groupedColumnDatasetCheckbox == null) {
        break missingId;
      }

      id = R.id.grouped_column_dataset_icon;
      ImageView groupedColumnDatasetIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupedColumnDatasetIcon == null) {
        break missingId;
      }

      id = R.id.grouped_column_dataset_title;
      TextView groupedColumnDatasetTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupedColumnDatasetTitle == null) {
        break missingId;
      }

      return new GroupedColumnAdapterDatasetRowBinding((LinearLayout) rootView,
          groupedColumnContainer, groupedColumnDatasetCardTitle, groupedColumnDatasetCheckbox,
          groupedColumnDatasetIcon, groupedColumnDatasetTitle);
    }
    // getResourceName resolves the failed ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
