/*
 * Binds the activity_help_center layout, a LinearLayout root holding one required RecyclerView of
 * help items. inflate creates the view tree and passes it to bind. bind looks up the list by id
 * and throws a NullPointerException naming that id if the list is absent.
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

public final class ActivityHelpCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView helpItemList;

  private ActivityHelpCenterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView helpItemList) {
    this.rootView = rootView;
    this.helpItemList = helpItemList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attach is false; parent, if any, is used
    // only for layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_help_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.helpItemList;
      // A view with this id but a class other than RecyclerView throws ClassCastException at this
      // assignment.
      RecyclerView helpItemList = ViewBindings.findChildViewById(rootView, id);
      if (helpItemList == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new ActivityHelpCenterBinding((LinearLayout) rootView, helpItemList);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
