/*
 * Wraps the bib_add_footer layout, whose root LinearLayout is the only view it holds. inflate
 * builds the layout and passes it to bind, which checks the root and wraps it.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.taka.R;

public final class BibAddFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BibAddFooterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BibAddFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BibAddFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bib_add_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BibAddFooterBinding bind(@NonNull View rootView) {
    // A null root would pass through the cast below unchanged and produce a binding with a null
    // root, so it is rejected here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BibAddFooterBinding((LinearLayout) rootView);
  }
}
