/*
 * Binds the activity_generic_search layout, a LinearLayout root with a FrameLayout for fragments
 * and an included search toolbar. bind finds the fragment container, then the toolbar view. It
 * wraps the toolbar view in its own ToolbarSearchBinding and passes both to the private
 * constructor. Either inflate overload ends in that same bind call.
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

public final class ActivityGenericSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * A nested binding rather than a view, built from the view with ID toolbar; the included
   * layout's children are reached through it.
   */
  @NonNull
  public final ToolbarSearchBinding toolbar;

  private ActivityGenericSearchBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ToolbarSearchBinding toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenericSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenericSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_generic_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenericSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Fetched as a plain View and handed to ToolbarSearchBinding.bind; the null check comes
      // first, so a missing include is reported under the toolbar ID.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarSearchBinding binding_toolbar = ToolbarSearchBinding.bind(toolbar);

      // The root is cast only here, after both lookups pass, so a non-LinearLayout root fails with
      // ClassCastException rather than the missing-view error.
      return new ActivityGenericSearchBinding((LinearLayout) rootView, fragmentContainer,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
