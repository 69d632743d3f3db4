/*
 * Turns the buzz2_content_generic_text layout, whose root is a single TextView, into a binding.
 * The view is exposed both through getRoot and as buzzContentGenericText, which are the same
 * object. bind performs no child lookups; it only rejects null and casts the root.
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

public final class Buzz2ContentGenericTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView buzzContentGenericText;

  private Buzz2ContentGenericTextBinding(@NonNull TextView rootView,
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
  public static Buzz2ContentGenericTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Buzz2ContentGenericTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; addView attaches root afterwards, so bind sees
    // the TextView itself.
    View root = inflater.inflate(R.layout.buzz2_content_generic_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Buzz2ContentGenericTextBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so a null root is rejected here with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException at this cast.
    TextView buzzContentGenericText = (TextView) rootView;

    return new Buzz2ContentGenericTextBinding((TextView) rootView, buzzContentGenericText);
  }
}
