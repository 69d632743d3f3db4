/*
 * Binds the home_empty layout, whose LinearLayout root and one required button become typed
 * fields. inflate passes the root to bind, which throws a NullPointerException naming
 * addContentButton's id when that button is absent.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class HomeEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addContentButton;

  @NonNull
  public final LinearLayout homeEmpty;

  @NonNull
  public static HomeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens separately, so bind receives
    // the LinearLayout root itself.
    View root = inflater.inflate(R.layout.home_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private HomeEmptyBinding(@NonNull LinearLayout rootView, @NonNull Button addContentButton,
      @NonNull LinearLayout homeEmpty) {
    this.rootView = rootView;
    this.addContentButton = addContentButton;
    this.homeEmpty = homeEmpty;
  }

  @NonNull
  public static HomeEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup can fail, so reaching the code after this block means id is
    // R.id.addContentButton.
    missingId: {
      id = R.id.addContentButton;
      Button addContentButton = ViewBindings.findChildViewById(rootView, id);
      if (addContentButton == null) {
        break missingId;
      }

      // homeEmpty is the root cast, the same object that getRoot returns.
      LinearLayout homeEmpty = (LinearLayout) rootView;

      return new HomeEmptyBinding((LinearLayout) rootView, addContentButton, homeEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
