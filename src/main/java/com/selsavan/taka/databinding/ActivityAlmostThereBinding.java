/*
 * Binds the almost-there layout, a LinearLayout root with one required TextView, signInLink.
 * inflate inflates the layout unattached, adds it to the parent when asked, and passes it to bind.
 * bind returns the binding, or throws a NullPointerException naming the sign-in link id if that
 * view is absent.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ActivityAlmostThereBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView signInLink;

  private ActivityAlmostThereBinding(@NonNull LinearLayout rootView, @NonNull TextView signInLink) {
    this.rootView = rootView;
    this.signInLink = signInLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlmostThereBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlmostThereBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_almost_there, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature but must be non-null here, because only the caller's
      // flag guards this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlmostThereBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.signInLink;
      // findChildViewById searches the root's descendants, so the link may sit at any depth below
      // the root.
      TextView signInLink = ViewBindings.findChildViewById(rootView, id);
      if (signInLink == null) {
        break missingId;
      }

      return new ActivityAlmostThereBinding((LinearLayout) rootView, signInLink);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
