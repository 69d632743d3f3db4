/*
 * Binds the typeahead_hashtag_row layout, whose FrameLayout root also serves as typeaheadRow, and
 * exposes the icon and text children. Both inflate overloads end in bind. bind checks the icon
 * first and the text second, and throws on the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class TypeaheadHashtagRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView typeaheadIcon;

  @NonNull
  public final FrameLayout typeaheadRow;

  @NonNull
  public final TextView typeaheadText;

  @NonNull
  public static TypeaheadHashtagRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypeaheadHashtagRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.typeahead_hashtag_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private TypeaheadHashtagRowBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView typeaheadIcon, @NonNull FrameLayout typeaheadRow,
      @NonNull TextView typeaheadText) {
    this.rootView = rootView;
    this.typeaheadIcon = typeaheadIcon;
    this.typeaheadRow = typeaheadRow;
    this.typeaheadText = typeaheadText;
  }

  @NonNull
  public static TypeaheadHashtagRowBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds that view's id when the block is left.
    int id;
    missingId: {
      id = R.id.typeahead_icon;
      ImageView typeaheadIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeaheadIcon == null) {
        break missingId;
      }

      // typeaheadRow is the root itself, cast rather than looked up, so it can never be missing. A
      // root that is not a FrameLayout fails here with ClassCastException instead of the
      // missing-view error.
      FrameLayout typeaheadRow = (FrameLayout) rootView;

      id = R.id.typeahead_text;
      TextView typeaheadText = ViewBindings.findChildViewById(rootView, id);
      if (typeaheadText == null) {
        break missingId;
      }

      return new TypeaheadHashtagRowBinding((FrameLayout) rootView, typeaheadIcon, typeaheadRow,
          typeaheadText);
    }
    // Reached only through a break. For example, when the icon exists but the text does not, id is
    // R.id.typeahead_text and the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
