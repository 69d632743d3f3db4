/*
 * Binds the tag_pill layout, a LinearLayout containing an ImageView and a TextView. The root is
 * exposed twice, as rootView through getRoot and as the public tagPill field. bind finds
 * tag_remove_button and then tag_text among the root's children and throws on the first one not
 * found. TagPillWrapperBinding also calls bind on the pill view it finds.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class TagPillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is the same object as rootView; no child lookup produces it.
   */
  @NonNull
  public final LinearLayout tagPill;

  @NonNull
  public final ImageView tagRemoveButton;

  @NonNull
  public final TextView tagText;

  @NonNull
  public static TagPillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagPillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tag_pill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  private TagPillBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tagPill,
      @NonNull ImageView tagRemoveButton, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.tagPill = tagPill;
    this.tagRemoveButton = tagRemoveButton;
    this.tagText = tagText;
  }

  @NonNull
  public static TagPillBinding bind(@NonNull View rootView) {
    // The cast is made before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException even when both children exist.
    LinearLayout tagPill = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tag_remove_button;
      ImageView tagRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (tagRemoveButton == null) {
        break missingId;
      }

      id = R.id.tag_text;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      return new TagPillBinding((LinearLayout) rootView, tagPill, tagRemoveButton, tagText);
    }
    // id still holds tag_remove_button or tag_text, whichever lookup failed, and the message gives
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
