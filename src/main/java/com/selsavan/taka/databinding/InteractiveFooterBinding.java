/*
 * Turns the footer layout into one object with a typed field for each of its controls. inflate
 * builds the view tree from R.layout.interactive_footer and passes the new root to bind. bind
 * finds each required child by ID in a fixed order, then either builds the holder or throws,
 * naming the first ID it could not find. The root must be a FrameLayout, because it is cast both
 * for rootView and for interactiveFooter, so those two fields hold the same object. The holder
 * keeps nothing beyond the final view references taken at bind time.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class InteractiveFooterBinding implements ViewBinding {
  /**
   * Top of the bound tree and the value getRoot returns; it is the same View that bind was given,
   * cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dateAnnotationCancel;

  @NonNull
  public final TextView dateAnnotationCreate;

  @NonNull
  public final FrameLayout dateAnnotationFooter;

  @NonNull
  public final TextView dateAnnotationHint;

  /**
   * bind does not look this view up; it is filled with the root view itself, so it is the same
   * object as rootView.
   */
  @NonNull
  public final FrameLayout interactiveFooter;

  @NonNull
  public final ImageView interactiveFooterAnnotate;

  @NonNull
  public final FrameLayout interactiveFooterAnnotateContainer;

  @NonNull
  public final TextView interactiveFooterAnnotateText;

  @NonNull
  public final LinearLayout interactiveFooterButtons;

  @NonNull
  public final ImageView interactiveFooterChartPicker;

  @NonNull
  public final FrameLayout interactiveFooterChartPickerContainer;

  @NonNull
  public final TextView interactiveFooterChartPickerLabel;

  @NonNull
  public final ImageView interactiveFooterShare;

  @NonNull
  public final FrameLayout interactiveFooterShareContainer;

  @NonNull
  public final TextView interactiveFooterShareText;

  @NonNull
  public final ImageView interactiveFooterTable;

  @NonNull
  public final FrameLayout interactiveFooterTableContainer;

  @NonNull
  public final TextView interactiveFooterTableText;

  /**
   * Private, so instances only come from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private InteractiveFooterBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView dateAnnotationCancel, @NonNull TextView dateAnnotationCreate,
      @NonNull FrameLayout dateAnnotationFooter, @NonNull TextView dateAnnotationHint,
      @NonNull FrameLayout interactiveFooter, @NonNull ImageView interactiveFooterAnnotate,
      @NonNull FrameLayout interactiveFooterAnnotateContainer,
      @NonNull TextView interactiveFooterAnnotateText, @NonNull LinearLayout interactiveFooterButtons,
      @NonNull ImageView interactiveFooterChartPicker,
      @NonNull FrameLayout interactiveFooterChartPickerContainer,
      @NonNull TextView interactiveFooterChartPickerLabel,
      @NonNull ImageView interactiveFooterShare,
      @NonNull FrameLayout interactiveFooterShareContainer,
      @NonNull TextView interactiveFooterShareText, @NonNull ImageView interactiveFooterTable,
      @NonNull FrameLayout interactiveFooterTableContainer,
      @NonNull TextView interactiveFooterTableText) {
    this.rootView = rootView;
    this.dateAnnotationCancel = dateAnnotationCancel;
    this.dateAnnotationCreate = dateAnnotationCreate;
    this.dateAnnotationFooter = dateAnnotationFooter;
    this.dateAnnotationHint = dateAnnotationHint;
    this.interactiveFooter = interactiveFooter;
    this.interactiveFooterAnnotate = interactiveFooterAnnotate;
    this.interactiveFooterAnnotateContainer = interactiveFooterAnnotateContainer;
    this.interactiveFooterAnnotateText = interactiveFooterAnnotateText;
    this.interactiveFooterButtons = interactiveFooterButtons;
    this.interactiveFooterChartPicker = interactiveFooterChartPicker;
    this.interactiveFooterChartPickerContainer = interactiveFooterChartPickerContainer;
    this.interactiveFooterChartPickerLabel = interactiveFooterChartPickerLabel;
    this.interactiveFooterShare = interactiveFooterShare;
    this.interactiveFooterShareContainer = interactiveFooterShareContainer;
    this.interactiveFooterShareText = interactiveFooterShareText;
    this.interactiveFooterTable = interactiveFooterTable;
    this.interactiveFooterTableContainer = interactiveFooterTableContainer;
    this.interactiveFooterTableText = interactiveFooterTableText;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers can use FrameLayout methods on
   * the root without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the tree detached. Layout parameters on the layout's root
   * are then not resolved against any container, and the caller has to add getRoot() to a parent
   * itself.
   */
  @NonNull
  public static InteractiveFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InteractiveFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. Passing parent
    // still lets the root's layout parameters be built for that container type. Attaching is left
    // to the addView call below, so this call returns the new root rather than parent.
    View root = inflater.inflate(R.layout.interactive_footer, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the new root rather than parent, so every lookup stays inside this footer's own
    // tree.
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches below rootView. The result is
   * typed by the variable it is assigned to, so a view found under the right ID but of another
   * class throws ClassCastException here instead of reaching the break.
   */
  @NonNull
  public static InteractiveFooterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block when a view is missing, so that its ID can be reported.
    int id;
    // Lookups run in declaration order and stop at the first miss. For example, if both
    // dateAnnotationCreate and interactive_footer_share are absent, id still holds
    // R.id.dateAnnotationCreate when the block exits, so only that name is reported.
    missingId: {
      id = R.id.dateAnnotationCancel;
      ImageView dateAnnotationCancel = ViewBindings.findChildViewById(rootView, id);
      if (dateAnnotationCancel == null) {
        break missingId;
      }

      id = R.id.dateAnnotationCreate;
      TextView dateAnnotationCreate = ViewBindings.findChildViewById(rootView, id);
      if (dateAnnotationCreate == null) {
        break missingId;
      }

      id = R.id.dateAnnotationFooter;
      FrameLayout dateAnnotationFooter = ViewBindings.findChildViewById(rootView, id);
      if (dateAnnotationFooter == null) {
        break missingId;
      }

      id = R.id.dateAnnotationHint;
      TextView dateAnnotationHint = ViewBindings.findChildViewById(rootView, id);
      if (dateAnnotationHint == null) {
        break missingId;
      }

      // The root fills this field without a lookup, so no ID is checked for it. If rootView is not
      // a FrameLayout, this cast throws ClassCastException before any of the later lookups run.
      FrameLayout interactiveFooter = (FrameLayout) rootView;

      id = R.id.interactive_footer_annotate;
      ImageView interactiveFooterAnnotate = ViewBindings.findChildViewById(rootView, id);
      if (interactiveFooterAnnotate == null) {
        break missingId;
      }

      id = R.id.interactive_footer_annotate_container;
      FrameLayout interactiveFooterAnnotateContainer = ViewBindings.findChildViewById(rootView, id);
      if (interactiveFooterAnnotateContainer == null) {
        break missingId;
      }

      id = R.id.interactive_footer_annotate_text;
      TextView interactiveFooterAnnotateText = ViewBindings.findChildViewById(rootView, id);
      if (interactiveFooterAnnotateText == null) {
        break missingId;
      }

      id = R.id.interactive_footer_buttons;
      LinearLayout interactiveFooterButtons = ViewBindings.findChildViewById(rootView, id);
      if (interactiveFooterButtons == null) {
        break missingId;
      }

      id = R.id.interactive_footer_chart_picker;
      ImageView interactiveFooterChartPicker = ViewBindings.findChildViewById(rootView, id);
      if (interactiveFooterChartPicker == null) {
        break missingId;
      }

      id = R.id.interactive_footer_chart_picker_container;
      FrameLayout interactiveFooterChartPickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (interactiveFooterChartPickerContainer == null) {
        break missingId;
      }

      id = R.id.interactive_footer_chart_picker_label;
      TextView interactiveFooterChartPickerLabel = ViewBindings.findChildViewById(rootView, id);
      if (interactiveFooterChartPickerLabel == null) {
        break missingId;
      }

      id = R.id.interactive_footer_share;
      ImageView interactiveFooterShare = ViewBindings.findChildViewById(rootView, id);
      if (interactiveFooterShare == null) {
        break missingId;
      }

      id = R.id.interactive_footer_share_container;
      FrameLayout interactiveFooterShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (interactiveFooterShareContainer == null) {
        break missingId;
      }

      id = R.id.interactive_footer_share_text;
      TextView interactiveFooterShareText = ViewBindings.findChildViewById(rootView, id);
      if (interactiveFooterShareText == null) {
        break missingId;
      }

      id = R.id.interactive_footer_table;
      ImageView interactiveFooterTable = ViewBindings.findChildViewById(rootView, id);
      if (interactiveFooterTable == null) {
        break missingId;
      }

      id = R.id.interactive_footer_table_container;
      FrameLayout interactiveFooterTableContainer = ViewBindings.findChildViewById(rootView, id);
      if (interactiveFooterTableContainer == null) {
        break missingId;
      }

      id = R.id.interactive_footer_table_text;
      TextView interactiveFooterTableText = ViewBindings.findChildViewById(rootView, id);
      if (interactiveFooterTableText == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups have succeeded. Together with the root they fill
      // the eighteen public view fields.
      return new InteractiveFooterBinding((FrameLayout) rootView, dateAnnotationCancel,
          dateAnnotationCreate, dateAnnotationFooter, dateAnnotationHint, interactiveFooter,
          interactiveFooterAnnotate, interactiveFooterAnnotateContainer,
          interactiveFooterAnnotateText, interactiveFooterButtons, interactiveFooterChartPicker,
          interactiveFooterChartPickerContainer, interactiveFooterChartPickerLabel,
          interactiveFooterShare, interactiveFooterShareContainer, interactiveFooterShareText,
          interactiveFooterTable, interactiveFooterTableContainer, interactiveFooterTableText);
    }
    // Reached only through a break, so id names the first missing view. getResourceName turns that
    // number into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout that drops or renames a required view fails as soon as it is
    // bound, not later when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
