/*
 * Binds the typeahead_buzz_row layout, whose FrameLayout root holds an ImageView and a TextView.
 * inflate builds the tree and calls bind. bind finds buzzConversation and then typeahead_name,
 * reuses the root as typeaheadRow, and builds the binding only when both were found. A missing
 * child ends in a NullPointerException naming its resource id.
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

public final class TypeaheadBuzzRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView buzzConversation;

  @NonNull
  public final TextView typeaheadName;

  @NonNull
  public final FrameLayout typeaheadRow;

  @NonNull
  public static TypeaheadBuzzRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypeaheadBuzzRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and needs a non-null parent
    // when the flag is true.
    View root = inflater.inflate(R.layout.typeahead_buzz_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypeaheadBuzzRowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.buzzConversation;
      ImageView buzzConversation = ViewBindings.findChildViewById(rootView, id);
      if (buzzConversation == null) {
        break missingId;
      }

      // The Java field is typeaheadName, but the layout id keeps its underscore form,
      // typeahead_name.
      id = R.id.typeahead_name;
      TextView typeaheadName = ViewBindings.findChildViewById(rootView, id);
      if (typeaheadName == null) {
        break missingId;
      }

      // The cast comes only after both lookups pass, so with a missing child the reported error is
      // the missing id even if the root type is also wrong.
      FrameLayout typeaheadRow = (FrameLayout) rootView;

      return new TypeaheadBuzzRowBinding((FrameLayout) rootView, buzzConversation, typeaheadName,
          typeaheadRow);
    }
    // getResourceName turns the numeric id into its full resource name, package, type and entry,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private TypeaheadBuzzRowBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView buzzConversation, @NonNull TextView typeaheadName,
      @NonNull FrameLayout typeaheadRow) {
    this.rootView = rootView;
    this.buzzConversation = buzzConversation;
    this.typeaheadName = typeaheadName;
    this.typeaheadRow = typeaheadRow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Same object as typeaheadRow.
    return rootView;
  }
}
