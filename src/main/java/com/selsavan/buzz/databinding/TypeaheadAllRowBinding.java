/*
 * Binds the views of the typeahead_all_row layout into one object with typed fields. The inflate
 * overloads create the tree and pass its root to bind. bind casts the root to ConstraintLayout,
 * which also serves as allContainer, then looks up the description, icon, label and people
 * children in that order, stopping at the first one that is absent. Only a complete set reaches
 * the private constructor, so every public field of a returned binding is non-null.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;

public final class TypeaheadAllRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allContainer;

  @NonNull
  public final TextView allDescription;

  @NonNull
  public final ImageView allIcon;

  @NonNull
  public final TextView allLabel;

  @NonNull
  public final TextView allPeople;

  @NonNull
  public static TypeaheadAllRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the row starts detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypeaheadAllRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false gives the root the parent's layout params but leaves
    // attaching to the caller's flag; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.typeahead_all_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypeaheadAllRowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any id is checked.
      ConstraintLayout allContainer = (ConstraintLayout) rootView;

      id = R.id.allDescription;
      // findChildViewById searches below the root and returns null when no descendant has the id,
      // which sends control to the error path.
      TextView allDescription = ViewBindings.findChildViewById(rootView, id);
      if (allDescription == null) {
        break missingId;
      }

      id = R.id.allIcon;
      ImageView allIcon = ViewBindings.findChildViewById(rootView, id);
      if (allIcon == null) {
        break missingId;
      }

      id = R.id.allLabel;
      TextView allLabel = ViewBindings.findChildViewById(rootView, id);
      if (allLabel == null) {
        break missingId;
      }

      id = R.id.allPeople;
      TextView allPeople = ViewBindings.findChildViewById(rootView, id);
      if (allPeople == null) {
        break missingId;
      }

      return new TypeaheadAllRowBinding((ConstraintLayout) rootView, allContainer, allDescription,
          allIcon, allLabel, allPeople);
    }
    // With several children absent, the order of checks decides the report: if allIcon and
    // allPeople are both missing, the id left in place is allIcon, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private TypeaheadAllRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allContainer, @NonNull TextView allDescription,
      @NonNull ImageView allIcon, @NonNull TextView allLabel, @NonNull TextView allPeople) {
    this.rootView = rootView;
    this.allContainer = allContainer;
    this.allDescription = allDescription;
    this.allIcon = allIcon;
    this.allLabel = allLabel;
    this.allPeople = allPeople;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object as allContainer.
    return rootView;
  }
}
