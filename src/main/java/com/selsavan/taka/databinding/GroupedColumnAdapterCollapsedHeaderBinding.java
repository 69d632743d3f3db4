/*
 * Binds the collapsed header row of a grouped column list: a checkbox, title and count text views,
 * chevron and row images, and an included spacer, all under a FrameLayout root. inflate builds the
 * view from its layout and defers to bind. bind finds each child by ID, wraps the spacer view in
 * its own LightRowSpacerBinding and hands everything to the private constructor. On the first ID
 * not found, bind throws a NullPointerException naming it.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class GroupedColumnAdapterCollapsedHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox groupedColumnCheckbox;

  /**
   * Same object as the root: bind assigns it from rootView without a lookup.
   */
  @NonNull
  public final FrameLayout groupedColumnContainer;

  @NonNull
  public final TextView groupedColumnTitle;

  @NonNull
  public final TextView groupedDataSetCount;

  @NonNull
  public final ImageView rowChevron;

  @NonNull
  public final ImageView rowImage;

  /**
   * Held as the spacer's own binding object, built in bind from the view found under row_spacer,
   * rather than as a raw View.
   */
  @NonNull
  public final LightRowSpacerBinding rowSpacer;

  private GroupedColumnAdapterCollapsedHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox groupedColumnCheckbox, @NonNull FrameLayout groupedColumnContainer,
      @NonNull TextView groupedColumnTitle, @NonNull TextView groupedDataSetCount,
      @NonNull ImageView rowChevron, @NonNull ImageView rowImage,
      @NonNull LightRowSpacerBinding rowSpacer) {
    this.rootView = rootView;
    this.groupedColumnCheckbox = groupedColumnCheckbox;
    this.groupedColumnContainer = groupedColumnContainer;
    this.groupedColumnTitle = groupedColumnTitle;
    this.groupedDataSetCount = groupedDataSetCount;
    this.rowChevron = rowChevron;
    this.rowImage = rowImage;
    this.rowSpacer = rowSpacer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupedColumnAdapterCollapsedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupedColumnAdapterCollapsedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grouped_column_adapter_collapsed_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupedColumnAdapterCollapsedHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.grouped_column_checkbox;
      CheckBox groupedColumnCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (groupedColumnCheckbox == null) {
        break missingId;
      }

      // The container is the root view itself, so this step needs no lookup and cannot break out;
      // id still holds the checkbox ID until the next assignment. The cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout groupedColumnContainer = (FrameLayout) rootView;

      id = R.id.grouped_column_title;
      TextView groupedColumnTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupedColumnTitle == null) {
        break missingId;
      }

      id = R.id.grouped_data_set_count;
      TextView groupedDataSetCount = ViewBindings.findChildViewById(rootView, id);
      if (groupedDataSetCount == null) {
        break missingId;
      }

      id = R.id.row_chevron;
      ImageView rowChevron = ViewBindings.findChildViewById(rootView, id);
      if (rowChevron == null) {
        break missingId;
      }

      id = R.id.row_image;
      ImageView rowImage = ViewBindings.findChildViewById(rootView, id);
      if (rowImage == null) {
        break missingId;
      }

      id = R.id.row_spacer;
      // Found as a plain View first so the null check can report row_spacer by ID before the
      // nested binding is built from it.
      View rowSpacer = ViewBindings.findChildViewById(rootView, id);
      if (rowSpacer == null) {
        break missingId;
      }
      // Runs only after all of this class's own lookups have passed; the constructor stores this
      // binding, not the raw spacer view.
      LightRowSpacerBinding binding_rowSpacer = LightRowSpacerBinding.bind(rowSpacer);

      return new GroupedColumnAdapterCollapsedHeaderBinding((FrameLayout) rootView,
          groupedColumnCheckbox, groupedColumnContainer, groupedColumnTitle, groupedDataSetCount,
          rowChevron, rowImage, binding_rowSpacer);
    }
    // If only the chevron is absent, id holds R.id.row_chevron here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
