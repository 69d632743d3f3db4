/*
 * Binds a layout that consists of a single TextView, the attachments link, which is both the root
 * and the only exposed view. Inflation hands the new view to bind, which needs no child lookups
 * and so cannot report a missing id.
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

public final class BuzzContentShowMoreBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView buzzViewAttachmentsLink;

  @NonNull
  public static BuzzContentShowMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzContentShowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buzz_content_show_more, parent, false);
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

  private BuzzContentShowMoreBinding(@NonNull TextView rootView,
      @NonNull TextView buzzViewAttachmentsLink) {
    this.rootView = rootView;
    this.buzzViewAttachmentsLink = buzzViewAttachmentsLink;
  }

  @NonNull
  public static BuzzContentShowMoreBinding bind(@NonNull View rootView) {
    // The explicit check is needed because casting null to TextView succeeds; without it a binding
    // whose root and link are both null would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The link is the root view itself; a root that is not a TextView throws ClassCastException.
    TextView buzzViewAttachmentsLink = (TextView) rootView;

    return new BuzzContentShowMoreBinding((TextView) rootView, buzzViewAttachmentsLink);
  }
}
