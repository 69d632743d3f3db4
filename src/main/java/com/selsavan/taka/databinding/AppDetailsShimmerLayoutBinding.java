/*
 * Gives typed access to the loading-placeholder views of the app_details_shimmer_layout resource,
 * whose root is a FrameLayout, so callers can reach each view without their own lookups. Both
 * inflate overloads inflate the layout and hand the root to bind, and callers holding an already
 * inflated root can call bind directly. bind looks up nine children by ID in a fixed order and
 * throws on the first one that is absent. The private constructor only stores what bind found, so
 * every public field of a returned instance refers to a view that exists.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class AppDetailsShimmerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View shimmerBenefits;

  @NonNull
  public final View shimmerDescription;

  /**
   * Typed as ShimmerFrameLayout rather than plain View, so callers can drive the shimmer animation
   * through this field without casting.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerFrame;

  @NonNull
  public final View shimmerGetAppButton;

  @NonNull
  public final View shimmerName;

  @NonNull
  public final View shimmerOwner;

  @NonNull
  public final ImageView shimmerProviderIcon;

  @NonNull
  public final View shimmerWhoIsThisFor;

  private AppDetailsShimmerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout container, @NonNull View shimmerBenefits,
      @NonNull View shimmerDescription, @NonNull ShimmerFrameLayout shimmerFrame,
      @NonNull View shimmerGetAppButton, @NonNull View shimmerName, @NonNull View shimmerOwner,
      @NonNull ImageView shimmerProviderIcon, @NonNull View shimmerWhoIsThisFor) {
    this.rootView = rootView;
    this.container = container;
    this.shimmerBenefits = shimmerBenefits;
    this.shimmerDescription = shimmerDescription;
    this.shimmerFrame = shimmerFrame;
    this.shimmerGetAppButton = shimmerGetAppButton;
    this.shimmerName = shimmerName;
    this.shimmerOwner = shimmerOwner;
    this.shimmerProviderIcon = shimmerProviderIcon;
    this.shimmerWhoIsThisFor = shimmerWhoIsThisFor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppDetailsShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout params from a container and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppDetailsShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false and attaches by hand below, so the value passed to
    // bind is the inflated root itself and not the parent, while the parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.app_details_shimmer_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppDetailsShimmerLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break the exception below can name
    // the view that was not found.
    int id;
    // Each failed lookup breaks out of this block to the throw; the only way to leave the block
    // normally is the return at its end.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.shimmerBenefits;
      View shimmerBenefits = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBenefits == null) {
        break missingId;
      }

      id = R.id.shimmerDescription;
      View shimmerDescription = ViewBindings.findChildViewById(rootView, id);
      if (shimmerDescription == null) {
        break missingId;
      }

      id = R.id.shimmerFrame;
      ShimmerFrameLayout shimmerFrame = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrame == null) {
        break missingId;
      }

      id = R.id.shimmerGetAppButton;
      View shimmerGetAppButton = ViewBindings.findChildViewById(rootView, id);
      if (shimmerGetAppButton == null) {
        break missingId;
      }

      id = R.id.shimmerName;
      View shimmerName = ViewBindings.findChildViewById(rootView, id);
      if (shimmerName == null) {
        break missingId;
      }

      id = R.id.shimmerOwner;
      View shimmerOwner = ViewBindings.findChildViewById(rootView, id);
      if (shimmerOwner == null) {
        break missingId;
      }

      id = R.id.shimmerProviderIcon;
      ImageView shimmerProviderIcon = ViewBindings.findChildViewById(rootView, id);
      if (shimmerProviderIcon == null) {
        break missingId;
      }

      id = R.id.shimmerWhoIsThisFor;
      View shimmerWhoIsThisFor = ViewBindings.findChildViewById(rootView, id);
      if (shimmerWhoIsThisFor == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast of rootView happens here, after the
      // child checks.
      return new AppDetailsShimmerLayoutBinding((FrameLayout) rootView, container, shimmerBenefits,
          shimmerDescription, shimmerFrame, shimmerGetAppButton, shimmerName, shimmerOwner,
          shimmerProviderIcon, shimmerWhoIsThisFor);
    }
    // getResourceName turns the numeric ID into its resource name for the message; for example, if
    // the first eight lookups succeed and shimmerWhoIsThisFor is absent, id still holds
    // R.id.shimmerWhoIsThisFor, so that name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
