/*
 * Wraps the grant-accesses layout so callers reach its access list through a field instead of by
 * id. inflate builds the view tree and hands it to bind. bind checks that the list exists before
 * the private constructor stores it with the root.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;

public final class ActivityBuzz2ChannelGrantAccessesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null on a built binding, because bind throws before construction when the layout lacks
   * this id.
   */
  @NonNull
  public final RecyclerView accessList;

  @NonNull
  public static ActivityBuzz2ChannelGrantAccessesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuzz2ChannelGrantAccessesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // is done by hand below, so attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_buzz2_channel_grant_accesses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuzz2ChannelGrantAccessesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.accessList;
      RecyclerView accessList = ViewBindings.findChildViewById(rootView, id);
      if (accessList == null) {
        break missingId;
      }

      return new ActivityBuzz2ChannelGrantAccessesBinding((LinearLayout) rootView, accessList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ActivityBuzz2ChannelGrantAccessesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView accessList) {
    this.rootView = rootView;
    this.accessList = accessList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
