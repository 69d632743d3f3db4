/*
 * Binds the buzz2_user_chip_blue layout, whose LinearLayout root doubles as the chip container.
 * bind casts the root to get buzz2ChipContainer. It then looks up buzz2ChipRemove and
 * buzz2ChipText by id and throws NullPointerException naming the first id it does not find.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;

public final class Buzz2UserChipBlueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, so anything set through either field shows on both.
   */
  @NonNull
  public final LinearLayout buzz2ChipContainer;

  @NonNull
  public final ImageView buzz2ChipRemove;

  @NonNull
  public final TextView buzz2ChipText;

  private Buzz2UserChipBlueBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buzz2ChipContainer, @NonNull ImageView buzz2ChipRemove,
      @NonNull TextView buzz2ChipText) {
    this.rootView = rootView;
    this.buzz2ChipContainer = buzz2ChipContainer;
    this.buzz2ChipRemove = buzz2ChipRemove;
    this.buzz2ChipText = buzz2ChipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Buzz2UserChipBlueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Buzz2UserChipBlueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that addView below is the only attach, done when attachToParent
    // is true and then needing a non-null parent.
    View root = inflater.inflate(R.layout.buzz2_user_chip_blue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Buzz2UserChipBlueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The container needs no lookup because it is the root itself. This cast runs before any id
      // is assigned, so a root that is not a LinearLayout fails with ClassCastException rather
      // than the missing-view error.
      LinearLayout buzz2ChipContainer = (LinearLayout) rootView;

      // If buzz2_chip_remove is found but buzz2_chip_text is not, id ends as R.id.buzz2_chip_text
      // and the message names it.
      id = R.id.buzz2_chip_remove;
      ImageView buzz2ChipRemove = ViewBindings.findChildViewById(rootView, id);
      if (buzz2ChipRemove == null) {
        break missingId;
      }

      id = R.id.buzz2_chip_text;
      TextView buzz2ChipText = ViewBindings.findChildViewById(rootView, id);
      if (buzz2ChipText == null) {
        break missingId;
      }

      return new Buzz2UserChipBlueBinding((LinearLayout) rootView, buzz2ChipContainer,
          buzz2ChipRemove, buzz2ChipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
