/*
 * Binds the empty-space card, a CardView root with a FrameLayout named cardColorContainer inside
 * it. inflate builds the tree and calls bind, which looks up the container and throws a
 * NullPointerException naming it if it is absent. Otherwise bind returns a binding in which
 * emptyCard and getRoot are the same card.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class PageLayoutEmptySpaceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout cardColorContainer;

  @NonNull
  public final CardView emptyCard;

  @NonNull
  public static PageLayoutEmptySpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageLayoutEmptySpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; a true attachToParent adds the view on the next
    // line and so needs a non-null parent.
    View root = inflater.inflate(R.layout.page_layout_empty_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public CardView getRoot() {
    return rootView;
  }

  private PageLayoutEmptySpaceBinding(@NonNull CardView rootView,
      @NonNull FrameLayout cardColorContainer, @NonNull CardView emptyCard) {
    this.rootView = rootView;
    this.cardColorContainer = cardColorContainer;
    this.emptyCard = emptyCard;
  }

  @NonNull
  public static PageLayoutEmptySpaceBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // This is the only child lookup; if it fails, id holds R.id.cardColorContainer and the
      // message names that id.
      id = R.id.cardColorContainer;
      FrameLayout cardColorContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardColorContainer == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, because lookups cover only views below the
      // root; the cast runs after the container lookup, so a wrong root type surfaces only once
      // the container has been found.
      CardView emptyCard = (CardView) rootView;

      return new PageLayoutEmptySpaceBinding((CardView) rootView, cardColorContainer, emptyCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
