/*
 * Binds the widget_login_view layout, a single TextView that is exposed both as the root and as
 * login. inflate inflates it and bind wraps it without any child lookup.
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

public final class WidgetLoginViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView login;

  @NonNull
  public static WidgetLoginViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLoginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_login_view, parent, false);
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

  private WidgetLoginViewBinding(@NonNull TextView rootView, @NonNull TextView login) {
    this.rootView = rootView;
    this.login = login;
  }

  @NonNull
  public static WidgetLoginViewBinding bind(@NonNull View rootView) {
    // A null root is rejected explicitly, since no lookup would fail first and report a missing
    // id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // login is the root itself, so getRoot and login always return the same TextView. Any other
    // root type throws ClassCastException.
    TextView login = (TextView) rootView;

    return new WidgetLoginViewBinding((TextView) rootView, login);
  }
}
