/*
 * Binds the poll card layout, whose FrameLayout root holds a single PollView. inflate builds the
 * tree from fragment_new_poll_card and passes it to bind. bind looks up the PollView by id and
 * stores it together with the root. When the PollView is absent, bind throws, and the message
 * names R.id.pollView.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.PollView;

public final class FragmentNewPollCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PollView pollView;

  private FragmentNewPollCardBinding(@NonNull FrameLayout rootView, @NonNull PollView pollView) {
    this.rootView = rootView;
    this.pollView = pollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewPollCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewPollCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get matching layout params and does not attach yet. The
    // manual addView runs only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_poll_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewPollCardBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // With only one lookup, any break here means id is R.id.pollView.
    missingId: {
      id = R.id.pollView;
      PollView pollView = ViewBindings.findChildViewById(rootView, id);
      if (pollView == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a FrameLayout; any other root type throws
      // ClassCastException.
      return new FragmentNewPollCardBinding((FrameLayout) rootView, pollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
