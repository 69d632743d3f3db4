/*
 * Binds the people-list layout, a LinearLayout root holding one required RecyclerView, into an
 * object that keeps both. The inflate overloads build the tree from R.layout.activity_people_list
 * and pass it to bind. bind looks the list up by id and throws if it is absent.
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

public final class ActivityPeopleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView peopleList;

  private ActivityPeopleListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView peopleList) {
    this.rootView = rootView;
    this.peopleList = peopleList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPeopleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPeopleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens in the addView call below, so the returned view is the inflated root.
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_people_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPeopleListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.peopleList;
      RecyclerView peopleList = ViewBindings.findChildViewById(rootView, id);
      if (peopleList == null) {
        break missingId;
      }

      // With a single lookup, reaching this point means peopleList was found. The root cast fails
      // with ClassCastException if the top view is not a LinearLayout.
      return new ActivityPeopleListBinding((LinearLayout) rootView, peopleList);
    }
    // Only R.id.peopleList can reach this point, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
