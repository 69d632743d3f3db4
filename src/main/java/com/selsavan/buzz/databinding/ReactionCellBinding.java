/*
 * Binds a reaction cell whose count and emoji text views are merged into a required parent.
 * inflate adds them to that parent and binds against it, so the parent serves as the root and both
 * lookups search its whole subtree.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;

public final class ReactionCellBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView reactionCount;

  @NonNull
  public final TextView reactionEmoji;

  private ReactionCellBinding(@NonNull View rootView, @NonNull TextView reactionCount,
      @NonNull TextView reactionEmoji) {
    this.rootView = rootView;
    this.reactionCount = reactionCount;
    this.reactionEmoji = reactionEmoji;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReactionCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on a null parent before inflating, since the views have nowhere else to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.reaction_cell, parent);
    // The parent, not a view created from the layout, becomes getRoot's result.
    return bind(parent);
  }

  @NonNull
  public static ReactionCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // reactionCount is looked up before reactionEmoji, so when both are missing the error names
      // reactionCount.
      id = R.id.reactionCount;
      TextView reactionCount = ViewBindings.findChildViewById(rootView, id);
      if (reactionCount == null) {
        break missingId;
      }

      id = R.id.reactionEmoji;
      TextView reactionEmoji = ViewBindings.findChildViewById(rootView, id);
      if (reactionEmoji == null) {
        break missingId;
      }

      return new ReactionCellBinding(rootView, reactionCount, reactionEmoji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
