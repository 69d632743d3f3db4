/*
 * Binds the widget_not_available layout, a lone TextView root with no exposed children. The
 * inflate overloads create it and bind wraps it.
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

public final class WidgetNotAvailableBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public static WidgetNotAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetNotAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is left to addView so attachToParent
    // decides it, and a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_not_available, parent, false);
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

  private WidgetNotAvailableBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static WidgetNotAvailableBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only check on the view: any root that is not a TextView throws
    // ClassCastException.
    return new WidgetNotAvailableBinding((TextView) rootView);
  }
}
