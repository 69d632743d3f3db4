/*
 * Wraps a layout whose root is a single TextView, exposed both through getRoot and as text1.
 * Inflation always ends in bind, which checks only nullness and the TextView cast, since there are
 * no child ids to look up.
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

/** The list item in the domain list. */
public final class BuzzDomainListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  @NonNull
  public static BuzzDomainListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzDomainListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buzz_domain_list_item, parent, false);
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

  private BuzzDomainListItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @NonNull
  public static BuzzDomainListItemBinding bind(@NonNull View rootView) {
    // Checked explicitly because a cast of null would succeed and yield a binding with null fields
    // despite the NonNull annotations.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 and the root are the same view.
    TextView text1 = (TextView) rootView;

    return new BuzzDomainListItemBinding((TextView) rootView, text1);
  }
}
