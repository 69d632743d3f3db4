/*
 * Binds the activity_publish_card layout to typed fields: a GIF loading view, public share
 * controls, a URL row and a nested toolbar binding. The root CoordinatorLayout is exposed both
 * through getRoot and as the coordinatorLayout field. The inflate methods build the tree and hand
 * its root to bind. bind resolves each child by ID in order, stops at the first one missing and
 * reports it, and otherwise calls the private constructor.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityPublishCardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final GifImageView loading;

  @NonNull
  public final LinearLayout publicShareOptions;

  @NonNull
  public final SwitchCompat publishCardPublicSwitch;

  @NonNull
  public final ImageView publishUrlAction;

  @NonNull
  public final ConstraintLayout publishUrlContainer;

  @NonNull
  public final TextView publishUrlText;

  /**
   * Nested binding for the included toolbar, built by ToolbarBinding.bind from the toolbar view
   * found in bind.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityPublishCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull GifImageView loading,
      @NonNull LinearLayout publicShareOptions, @NonNull SwitchCompat publishCardPublicSwitch,
      @NonNull ImageView publishUrlAction, @NonNull ConstraintLayout publishUrlContainer,
      @NonNull TextView publishUrlText, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.loading = loading;
    this.publicShareOptions = publicShareOptions;
    this.publishCardPublicSwitch = publishCardPublicSwitch;
    this.publishUrlAction = publishUrlAction;
    this.publishUrlContainer = publishUrlContainer;
    this.publishUrlText = publishUrlText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root rather than the parent;
    // attaching happens afterwards with addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_publish_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishCardBinding bind(@NonNull View rootView) {
    // The root doubles as coordinatorLayout; because this cast comes first, a root of another type
    // fails with ClassCastException before any ID lookup.
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

    // Set before each lookup, so that after a break out of the labeled block it names the first
    // view not found.
    int id;
    missingId: {
      id = R.id.loading;
      GifImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.public_share_options;
      LinearLayout publicShareOptions = ViewBindings.findChildViewById(rootView, id);
      if (publicShareOptions == null) {
        break missingId;
      }

      id = R.id.publishCardPublicSwitch;
      SwitchCompat publishCardPublicSwitch = ViewBindings.findChildViewById(rootView, id);
      if (publishCardPublicSwitch == null) {
        break missingId;
      }

      id = R.id.publishUrlAction;
      ImageView publishUrlAction = ViewBindings.findChildViewById(rootView, id);
      if (publishUrlAction == null) {
        break missingId;
      }

      id = R.id.publishUrlContainer;
      ConstraintLayout publishUrlContainer = ViewBindings.findChildViewById(rootView, id);
      if (publishUrlContainer == null) {
        break missingId;
      }

      id = R.id.publishUrlText;
      TextView publishUrlText = ViewBindings.findChildViewById(rootView, id);
      if (publishUrlText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View and passed to ToolbarBinding.bind only once the null check has
      // passed.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root and coordinatorLayout arguments are the same object, cast to the same type.
      return new ActivityPublishCardBinding((CoordinatorLayout) rootView, coordinatorLayout,
          loading, publicShareOptions, publishCardPublicSwitch, publishUrlAction,
          publishUrlContainer, publishUrlText, binding_toolbar);
    }
    // Reached only through a break; getResourceName gives the full package:id/entry name, so a
    // missing publishUrlText is reported by that entry, and the NullPointerException upholds
    // bind's @NonNull return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
