/*
 * Binds R.layout.activity_buzz2, a FrameLayout root with a menu content frame and a suggestions
 * container. inflate builds the tree and passes it to bind. bind requires both children by id and
 * throws NullPointerException naming the first one it cannot find.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ActivityBuzz2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout menuContent;

  @NonNull
  public final LinearLayout suggestionsContainer;

  private ActivityBuzz2Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout menuContent,
      @NonNull LinearLayout suggestionsContainer) {
    this.rootView = rootView;
    this.menuContent = menuContent;
    this.suggestionsContainer = suggestionsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuzz2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuzz2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params. Attaching happens below and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_buzz2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuzz2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The resource id is spelled menu_content while the field is menuContent, so renaming the id
      // in the layout means changing this line.
      id = R.id.menu_content;
      FrameLayout menuContent = ViewBindings.findChildViewById(rootView, id);
      if (menuContent == null) {
        break missingId;
      }

      id = R.id.suggestionsContainer;
      // Checked only after menuContent has been found, so it is reported only when menuContent
      // exists.
      LinearLayout suggestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ActivityBuzz2Binding((FrameLayout) rootView, menuContent, suggestionsContainer);
    }
    // Builds the message from the id that failed, for example one ending in id/menu_content.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
