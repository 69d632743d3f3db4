/*
 * Binds a sheet layout under a ConstraintLayout root: a close icon, a header divider, a title, an
 * events switch with its label, and a FragmentContainerView for hosting a fragment inside the
 * sheet. Callers inflate through either overload or bind an existing root, and both paths run the
 * same six id lookups in a fixed order. A returned binding has every field set. A missing child
 * ends bind with a NullPointerException that names its resource.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ApprovalBuzzSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final View headerDivider;

  /**
   * Found by id like the other children. This binding only holds the reference and adds no
   * fragment to it.
   */
  @NonNull
  public final FragmentContainerView sheetFragmentContainer;

  @NonNull
  public final TextView sheetTitle;

  /**
   * The switch and toggleEventsLabel are separate views, so the label's text is not the switch's
   * own text.
   */
  @NonNull
  public final SwitchCompat toggleEvents;

  @NonNull
  public final TextView toggleEventsLabel;

  private ApprovalBuzzSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull View headerDivider,
      @NonNull FragmentContainerView sheetFragmentContainer, @NonNull TextView sheetTitle,
      @NonNull SwitchCompat toggleEvents, @NonNull TextView toggleEventsLabel) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.headerDivider = headerDivider;
    this.sheetFragmentContainer = sheetFragmentContainer;
    this.sheetTitle = sheetTitle;
    this.toggleEvents = toggleEvents;
    this.toggleEventsLabel = toggleEventsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalBuzzSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalBuzzSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and the inflater never attaches here. The addView
    // below is the one place the root joins parent.
    View root = inflater.inflate(R.layout.approval_buzz_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalBuzzSheetBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // If sheetTitle is absent, the switch and its label are never looked up, and id still holds
    // R.id.sheetTitle when the block exits.
    missingId: {
      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.headerDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.sheetFragmentContainer;
      FragmentContainerView sheetFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (sheetFragmentContainer == null) {
        break missingId;
      }

      id = R.id.sheetTitle;
      TextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      id = R.id.toggleEvents;
      SwitchCompat toggleEvents = ViewBindings.findChildViewById(rootView, id);
      if (toggleEvents == null) {
        break missingId;
      }

      id = R.id.toggleEventsLabel;
      TextView toggleEventsLabel = ViewBindings.findChildViewById(rootView, id);
      if (toggleEventsLabel == null) {
        break missingId;
      }

      return new ApprovalBuzzSheetBinding((ConstraintLayout) rootView, closeIcon, headerDivider,
          sheetFragmentContainer, sheetTitle, toggleEvents, toggleEventsLabel);
    }
    // The resource name gives the exception a readable view name instead of the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
