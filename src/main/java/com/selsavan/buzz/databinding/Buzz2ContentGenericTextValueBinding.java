/*
 * Turns the buzz2_content_generic_text_value layout, whose root is a single TextView, into a
 * binding. Its structure matches Buzz2ContentGenericTextBinding, including the field name
 * buzzContentGenericText; only the inflated layout resource differs. The field and getRoot return
 * the same object.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.buzz.R;

public final class Buzz2ContentGenericTextValueBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView buzzContentGenericText;

  private Buzz2ContentGenericTextValueBinding(@NonNull TextView rootView,
      @NonNull TextView buzzContentGenericText) {
    this.rootView = rootView;
    this.buzzContentGenericText = buzzContentGenericText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static Buzz2ContentGenericTextValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Buzz2ContentGenericTextValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters; attaching happens through addView so that
    // root is the TextView rather than the parent.
    View root = inflater.inflate(R.layout.buzz2_content_generic_text_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Buzz2ContentGenericTextValueBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and yield a binding with null views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a TextView.
    TextView buzzContentGenericText = (TextView) rootView;

    return new Buzz2ContentGenericTextValueBinding((TextView) rootView, buzzContentGenericText);
  }
}
