/*
 * Inflates or binds the help_center_item card layout and exposes its Compose host, its frame
 * container and its card root as typed fields. The inflate overloads delegate to bind, which looks
 * up the two children in order and throws a NullPointerException naming the first one absent.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.google.android.material.card.MaterialCardView;

public final class HelpCenterItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ComposeView helpCenterComposeView;

  @NonNull
  public final FrameLayout helpCenterContainer;

  @NonNull
  public final MaterialCardView helpCenterItem;

  @NonNull
  public static HelpCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated card, not the parent, is passed to bind. When
    // attachToParent is true, the card is added to a parent that must not be null.
    View root = inflater.inflate(R.layout.help_center_item, parent, false);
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

  private HelpCenterItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ComposeView helpCenterComposeView, @NonNull FrameLayout helpCenterContainer,
      @NonNull MaterialCardView helpCenterItem) {
    this.rootView = rootView;
    this.helpCenterComposeView = helpCenterComposeView;
    this.helpCenterContainer = helpCenterContainer;
    this.helpCenterItem = helpCenterItem;
  }

  @NonNull
  public static HelpCenterItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. A missing child breaks out with id set to that child's id, which
    // is turned into a resource name for the exception after the block.
    missingId: {
      id = R.id.helpCenterComposeView;
      ComposeView helpCenterComposeView = ViewBindings.findChildViewById(rootView, id);
      if (helpCenterComposeView == null) {
        break missingId;
      }

      id = R.id.helpCenterContainer;
      FrameLayout helpCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (helpCenterContainer == null) {
        break missingId;
      }

      // helpCenterItem and rootView are the same card object. The cast throws ClassCastException
      // if the layout root is not a MaterialCardView.
      MaterialCardView helpCenterItem = (MaterialCardView) rootView;

      return new HelpCenterItemBinding((MaterialCardView) rootView, helpCenterComposeView,
          helpCenterContainer, helpCenterItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
