/*
 * Binds the section row layout, a single TextView with no named children, so the binding keeps
 * just the root; inflate builds it and bind checks it for null and casts it.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.taka.R;

public final class PageLayoutSectionRowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public static PageLayoutSectionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageLayoutSectionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; when attachToParent is true the view is added
    // next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.page_layout_section_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  private PageLayoutSectionRowBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static PageLayoutSectionRowBinding bind(@NonNull View rootView) {
    // No child lookup touches rootView, so null is caught here and reported by the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException; getRoot is the only way callers
    // reach the view.
    return new PageLayoutSectionRowBinding((TextView) rootView);
  }
}
