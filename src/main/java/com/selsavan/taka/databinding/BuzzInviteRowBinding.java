/*
 * Wraps the buzz_invite_row layout, whose root is a single TextView exposed as channelTitle.
 * inflate creates the view and passes it to bind, which checks for null and casts the root without
 * any lookup by id.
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

public final class BuzzInviteRowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView channelTitle;

  private BuzzInviteRowBinding(@NonNull TextView rootView, @NonNull TextView channelTitle) {
    this.rootView = rootView;
    this.channelTitle = channelTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzInviteRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzInviteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the TextView is returned; the parent only provides layout params
    // until addView runs.
    View root = inflater.inflate(R.layout.buzz_invite_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzInviteRowBinding bind(@NonNull View rootView) {
    // A null root is rejected here; any non-TextView root throws ClassCastException at the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title is the root itself, so rootView and channelTitle are one object.
    TextView channelTitle = (TextView) rootView;

    return new BuzzInviteRowBinding((TextView) rootView, channelTitle);
  }
}
