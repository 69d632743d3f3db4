/*
 * Binds the tag_pill_wrapper layout, a FrameLayout containing one view with id pill that is itself
 * wrapped as a TagPillBinding. bind finds that child, passes it to TagPillBinding.bind and returns
 * the pair.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class TagPillWrapperBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The pill's text and remove button are reached through this field, as pill.tagText and
   * pill.tagRemoveButton.
   */
  @NonNull
  public final TagPillBinding pill;

  @NonNull
  public static TagPillWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagPillWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tag_pill_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  private TagPillWrapperBinding(@NonNull FrameLayout rootView, @NonNull TagPillBinding pill) {
    this.rootView = rootView;
    this.pill = pill;
  }

  @NonNull
  public static TagPillWrapperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View pill;
      id = R.id.pill;
      pill = ViewBindings.findChildViewById(rootView, id);
      if (pill == null) {
        break missingId;
      }
      // TagPillBinding.bind casts the found view to LinearLayout and searches inside it. A
      // tag_text absent there throws naming tag_text, not pill.
      TagPillBinding binding_pill = TagPillBinding.bind(pill);

      return new TagPillWrapperBinding((FrameLayout) rootView, binding_pill);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
