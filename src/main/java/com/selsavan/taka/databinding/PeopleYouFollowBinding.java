/*
 * Inflates or wraps people_you_follow, a linear layout root holding one recycler view, and exposes
 * that recycler as peopleYouFollowContainer. inflate passes the new root to bind, which looks the
 * recycler up by id and throws, naming the id, if it is absent.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class PeopleYouFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found beneath the root by id; it is never the root itself.
   */
  @NonNull
  public final RecyclerView peopleYouFollowContainer;

  private PeopleYouFollowBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView peopleYouFollowContainer) {
    this.rootView = rootView;
    this.peopleYouFollowContainer = peopleYouFollowContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeopleYouFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeopleYouFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params while the linear layout root is returned; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.people_you_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeopleYouFollowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Only one id is checked, so when binding fails here the message always names
      // peopleYouFollowContainer.
      id = R.id.peopleYouFollowContainer;
      RecyclerView peopleYouFollowContainer = ViewBindings.findChildViewById(rootView, id);
      if (peopleYouFollowContainer == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new PeopleYouFollowBinding((LinearLayout) rootView, peopleYouFollowContainer);
    }
    // Converts the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
