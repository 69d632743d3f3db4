/*
 * Binds the typeahead_card_row layout: a FrameLayout root with an icon and a name child. inflate
 * creates the tree from the layout and hands the root to bind. bind checks typeahead_icon before
 * typeahead_name and casts the root, which is then stored twice, as the private root and as
 * typeaheadRow. A missing child stops the lookup and throws with that child's resource name.
 */
package com.selsavan.buzz.databinding;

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

import com.selsavan.buzz.R;

public final class TypeaheadCardRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView typeaheadIcon;

  @NonNull
  public final TextView typeaheadName;

  @NonNull
  public final FrameLayout typeaheadRow;

  @NonNull
  public static TypeaheadCardRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypeaheadCardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent even though the inflater never attaches; the flag below
    // decides that.
    View root = inflater.inflate(R.layout.typeahead_card_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypeaheadCardRowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.typeahead_icon;
      ImageView typeaheadIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeaheadIcon == null) {
        break missingId;
      }

      // If typeahead_icon was already missing, this lookup never runs, so the error names
      // typeahead_icon.
      id = R.id.typeahead_name;
      TextView typeaheadName = ViewBindings.findChildViewById(rootView, id);
      if (typeaheadName == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a wrong root type shows up as
      // ClassCastException only when both children are present.
      FrameLayout typeaheadRow = (FrameLayout) rootView;

      return new TypeaheadCardRowBinding((FrameLayout) rootView, typeaheadIcon, typeaheadName,
          typeaheadRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private, so a binding exists only when all fields were resolved by bind.
   */
  private TypeaheadCardRowBinding(@NonNull FrameLayout rootView, @NonNull ImageView typeaheadIcon,
      @NonNull TextView typeaheadName, @NonNull FrameLayout typeaheadRow) {
    this.rootView = rootView;
    this.typeaheadIcon = typeaheadIcon;
    this.typeaheadName = typeaheadName;
    this.typeaheadRow = typeaheadRow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
