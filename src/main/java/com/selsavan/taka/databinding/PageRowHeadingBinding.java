/*
 * Binds the page_row_heading layout, whose root is a single TextView with no children to look up.
 * bind casts the given view, and both rootView and pageName end up as that same TextView, so no
 * missing-id path exists here.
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

/**
 * The root view is a {@link TextView}.
 */
public final class PageRowHeadingBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView pageName;

  @NonNull
  public static PageRowHeadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageRowHeadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_row_heading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  private PageRowHeadingBinding(@NonNull TextView rootView, @NonNull TextView pageName) {
    this.rootView = rootView;
    this.pageName = pageName;
  }

  @NonNull
  public static PageRowHeadingBinding bind(@NonNull View rootView) {
    // This is a runtime guard despite the annotation: a null root throws at once with the message
    // rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    TextView textView = (TextView) rootView;

    return new PageRowHeadingBinding((TextView) rootView, textView);
  }
}
