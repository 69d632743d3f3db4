/*
 * Binds the button layout as final fields so callers can change the parts without lookups: a card
 * holding a text, left, right and top icons, a GIF loading view and nested containers. inflate
 * builds the tree and delegates to bind, which resolves each child in a fixed order. bind either
 * returns a binding holding all of them or throws a NullPointerException naming the first id it
 * could not find. The root card also fills the buttonCardView field, so getRoot and buttonCardView
 * return the same object.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.google.android.material.card.MaterialCardView;

import pl.droidsonroids.gif.GifImageView;

public final class PageLayoutButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView buttonCardView;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final GifImageView loading;

  @NonNull
  public final FrameLayout parentLayout;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView topIcon;

  @NonNull
  public static PageLayoutButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageLayoutButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; when attachToParent is true the view is
    // added on the next line, which needs a non-null parent.
    View root = inflater.inflate(R.layout.page_layout_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  private PageLayoutButtonBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView buttonCardView, @NonNull TextView buttonText,
      @NonNull ConstraintLayout constraintContainer, @NonNull ImageView leftIcon,
      @NonNull GifImageView loading, @NonNull FrameLayout parentLayout,
      @NonNull ImageView rightIcon, @NonNull ImageView topIcon) {
    this.rootView = rootView;
    this.buttonCardView = buttonCardView;
    this.buttonText = buttonText;
    this.constraintContainer = constraintContainer;
    this.leftIcon = leftIcon;
    this.loading = loading;
    this.parentLayout = parentLayout;
    this.rightIcon = rightIcon;
    this.topIcon = topIcon;
  }

  @NonNull
  public static PageLayoutButtonBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The root itself is the card, so it is cast rather than searched for, since child lookups
      // cover only the views beneath it; a root of another type throws ClassCastException here,
      // before any child lookup.
      MaterialCardView buttonCardView = (MaterialCardView) rootView;

      // Lookups run top to bottom and the first null decides which id the error names, so views
      // after it are never checked.
      id = R.id.buttonText;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.constraintContainer;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.loading;
      // The target type is GifImageView from the android-gif-drawable library, so the view under
      // this id must be of that class; a view of another class throws ClassCastException here
      // rather than the missing-view error.
      GifImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      FrameLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.topIcon;
      ImageView topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
        break missingId;
      }

      return new PageLayoutButtonBinding((MaterialCardView) rootView, buttonCardView, buttonText,
          constraintContainer, leftIcon, loading, parentLayout, rightIcon, topIcon);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; this
    // line is reached only through a break, so id always holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
