/*
 * Turns the buzz2_content_generic_container layout, a bare LinearLayout with no named children,
 * into a binding. Its only member is the root, reached through getRoot. inflate creates the tree,
 * optionally attaches it, and then calls bind.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.buzz.R;

public final class Buzz2ContentGenericContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private Buzz2ContentGenericContainerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Buzz2ContentGenericContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Buzz2ContentGenericContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only; attaching is left to addView so that root is the
    // LinearLayout itself.
    View root = inflater.inflate(R.layout.buzz2_content_generic_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Buzz2ContentGenericContainerBinding bind(@NonNull View rootView) {
    // A null root would pass the cast below unnoticed, so it is rejected explicitly with the
    // message "rootView". A root that is not a LinearLayout fails the cast with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new Buzz2ContentGenericContainerBinding((LinearLayout) rootView);
  }
}
