/*
 * Binds the approval_toolbar_view layout, whose views are inflated straight into a caller-supplied
 * parent. That parent then serves as the binding's root. inflate requires the parent, adds the
 * layout's views to it, and calls bind on the parent. bind finds first, lottieAnimation, menu,
 * second and slider in that order, and throws, naming the first missing id.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selsavan.taka.R;
import com.selsavan.taka.views.DomoSliderButton;

public final class ApprovalToolbarViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the caller supplied, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button first;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final Button second;

  @NonNull
  public final DomoSliderButton slider;

  private ApprovalToolbarViewBinding(@NonNull View rootView, @NonNull Button first,
      @NonNull LottieAnimationView lottieAnimation, @NonNull ImageView menu, @NonNull Button second,
      @NonNull DomoSliderButton slider) {
    this.rootView = rootView;
    this.first = first;
    this.lottieAnimation = lottieAnimation;
    this.menu = menu;
    this.second = second;
    this.slider = slider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalToolbarViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" before inflation, despite the @NonNull annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the layout's views to parent, so this
    // binding cannot be created detached.
    inflater.inflate(R.layout.approval_toolbar_view, parent);
    // Binds against the parent, so lookups search all of the parent's children, including any it
    // held before this call.
    return bind(parent);
  }

  @NonNull
  public static ApprovalToolbarViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first button is checked first; when several views are missing, its id is the one
      // reported.
      id = R.id.first;
      Button first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.lottieAnimation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.second;
      Button second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.slider;
      // The lookup is typed to DomoSliderButton, so the view with this id must have that type.
      DomoSliderButton slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      // No cast is needed: any View is accepted as the root.
      return new ApprovalToolbarViewBinding(rootView, first, lottieAnimation, menu, second, slider);
    }
    // Names the first missing view; id was set before its failed lookup.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
