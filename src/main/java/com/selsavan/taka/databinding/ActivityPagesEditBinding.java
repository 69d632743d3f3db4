/*
 * Gives typed references to the views of the inflated activity_pages_edit layout. inflate always
 * hands the new root to bind. bind looks up each required child in a fixed order and either builds
 * the holder or throws, naming the first id it could not find. The toolbar child is wrapped in its
 * own ToolbarBinding.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ActivityPagesEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Holds the same object as rootView, because bind takes it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final LinearLayout pagesMainContentContainer;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public static ActivityPagesEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPagesEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the root get layout params from parent
    // without being added to it. parent must be non-null when attachToParent is true, or addView
    // fails on null.
    View root = inflater.inflate(R.layout.activity_pages_edit, parent, false);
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

  private ActivityPagesEditBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout pagesMainContentContainer,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.pagesMainContentContainer = pagesMainContentContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityPagesEditBinding bind(@NonNull View rootView) {
    // id is set just before each search, so after a break it holds exactly the id whose view was
    // not found.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragment_container);
      if (fragmentContainer == null) {
        break missingId;
      }

      // No search is done here: the root itself carries this id, so this step cannot fail. The
      // cast throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout pagesMainContentContainer = (LinearLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityPagesEditBinding((LinearLayout) rootView, fragmentContainer,
          pagesMainContentContainer, binding_toolbar);
    }
    // getResourceName turns the int into its "package:type/entry" name, so the message is readable
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
