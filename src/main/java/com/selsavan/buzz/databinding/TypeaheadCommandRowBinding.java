/*
 * Binds the typeahead_command_row layout: a LinearLayout root with three text children for the
 * command text, its description and its parameter. inflate builds the tree and passes the root to
 * bind. bind first casts the root, exposed also as typeaheadRow, then resolves typeahead_text,
 * typeahead_text_description and typeahead_text_parameter in that order. The first one absent ends
 * the block and is reported in a NullPointerException, so a returned binding always has all three.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;

public final class TypeaheadCommandRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout typeaheadRow;

  @NonNull
  public final TextView typeaheadText;

  @NonNull
  public final TextView typeaheadTextDescription;

  @NonNull
  public final TextView typeaheadTextParameter;

  @NonNull
  public static TypeaheadCommandRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypeaheadCommandRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads the parent for layout params; with attachToParent true, a null
    // parent would fail at addView.
    View root = inflater.inflate(R.layout.typeahead_command_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypeaheadCommandRowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any child is checked.
      LinearLayout typeaheadRow = (LinearLayout) rootView;

      id = R.id.typeahead_text;
      TextView typeaheadText = ViewBindings.findChildViewById(rootView, id);
      if (typeaheadText == null) {
        break missingId;
      }

      id = R.id.typeahead_text_description;
      TextView typeaheadTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (typeaheadTextDescription == null) {
        break missingId;
      }

      // If both the description and parameter children are missing, control leaves at the
      // description check, so only typeahead_text_description is reported.
      id = R.id.typeahead_text_parameter;
      TextView typeaheadTextParameter = ViewBindings.findChildViewById(rootView, id);
      if (typeaheadTextParameter == null) {
        break missingId;
      }

      return new TypeaheadCommandRowBinding((LinearLayout) rootView, typeaheadRow, typeaheadText,
          typeaheadTextDescription, typeaheadTextParameter);
    }
    // The id variable holds the last id tried, which is the one that failed, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private TypeaheadCommandRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout typeaheadRow, @NonNull TextView typeaheadText,
      @NonNull TextView typeaheadTextDescription, @NonNull TextView typeaheadTextParameter) {
    this.rootView = rootView;
    this.typeaheadRow = typeaheadRow;
    this.typeaheadText = typeaheadText;
    this.typeaheadTextDescription = typeaheadTextDescription;
    this.typeaheadTextParameter = typeaheadTextParameter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same object as typeaheadRow.
    return rootView;
  }
}
