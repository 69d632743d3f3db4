/*
 * Binds a row whose FrameLayout root holds an ImageView with the buzz2_search_button id. inflate
 * creates the row detached, adds it to a parent only when asked, and passes it to bind. bind looks
 * up the button and wraps the button and the root in the binding.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class Buzz2PeopleSearchRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView buzz2SearchButton;

  /**
   * The same object as rootView; the root doubles as the container.
   */
  @NonNull
  public final FrameLayout buzz2SearchContainer;

  private Buzz2PeopleSearchRowBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView buzz2SearchButton, @NonNull FrameLayout buzz2SearchContainer) {
    this.rootView = rootView;
    this.buzz2SearchButton = buzz2SearchButton;
    this.buzz2SearchContainer = buzz2SearchContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Buzz2PeopleSearchRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Buzz2PeopleSearchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params while leaving
    // attachment to addView below. If attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.buzz2_people_search_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Buzz2PeopleSearchRowBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.buzz2_search_button;
      ImageView buzz2SearchButton = ViewBindings.findChildViewById(rootView, id);
      if (buzz2SearchButton == null) {
        break missingId;
      }

      // The container is the root itself, taken by cast rather than looked up. A root that is not
      // a FrameLayout throws ClassCastException here, but only after the button was found.
      FrameLayout buzz2SearchContainer = (FrameLayout) rootView;

      return new Buzz2PeopleSearchRowBinding((FrameLayout) rootView, buzz2SearchButton,
          buzz2SearchContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
