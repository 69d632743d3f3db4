/*
 * Binds the datacenter_access_row_zero_state layout: a LinearLayout root holding a single required
 * text view. inflate creates the root detached, optionally attaches it, and passes it to bind.
 * bind looks up the text view by ID, casts the root, and throws a NullPointerException naming the
 * ID if the text view is absent.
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

public final class DatacenterAccessRowZeroStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView zeroStateText;

  private DatacenterAccessRowZeroStateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView zeroStateText) {
    this.rootView = rootView;
    this.zeroStateText = zeroStateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatacenterAccessRowZeroStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a root with no parent, which the caller places itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatacenterAccessRowZeroStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only provides layout parameters, and attaching happens below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.datacenter_access_row_zero_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatacenterAccessRowZeroStateBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only way out of this block without returning is a missing
    // zeroStateText.
    missingId: {
      id = R.id.zeroStateText;
      TextView zeroStateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (zeroStateText == null) {
        break missingId;
      }

      return new DatacenterAccessRowZeroStateBinding((LinearLayout) rootView, zeroStateText);
    }
    // Since only one ID is looked up, the message always names zeroStateText's resource when this
    // line is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
