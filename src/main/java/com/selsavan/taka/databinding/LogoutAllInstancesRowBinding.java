/*
 * Binds logout_all_instances_row, a FrameLayout row holding a button. The row's root is also
 * exposed as instanceRow, so that field and getRoot refer to the same object. The inflate methods
 * create the row, add it to a parent on request, and bind finds the button or throws naming its
 * ID.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class LogoutAllInstancesRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, since the row itself carries this ID.
   */
  @NonNull
  public final FrameLayout instanceRow;

  @NonNull
  public final Button settingsLogoutAll;

  private LogoutAllInstancesRowBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout instanceRow, @NonNull Button settingsLogoutAll) {
    this.rootView = rootView;
    this.instanceRow = instanceRow;
    this.settingsLogoutAll = settingsLogoutAll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoutAllInstancesRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoutAllInstancesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the row rather than the parent; attaching happens
    // only through addView.
    View root = inflater.inflate(R.layout.logout_all_instances_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoutAllInstancesRowBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the ID of the first missing view.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before settings_logout_all is searched.
      FrameLayout instanceRow = (FrameLayout) rootView;

      // id is only assigned here, which is the sole path to the break, so it is always set when
      // the error message is built.
      id = R.id.settings_logout_all;
      Button settingsLogoutAll = ViewBindings.findChildViewById(rootView, id);
      if (settingsLogoutAll == null) {
        break missingId;
      }

      return new LogoutAllInstancesRowBinding((FrameLayout) rootView, instanceRow,
          settingsLogoutAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
