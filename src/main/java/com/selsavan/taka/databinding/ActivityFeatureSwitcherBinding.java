/*
 * Gives typed access to the feature-switcher screen: a feature list, an empty view inside a scroll
 * container, and a nested ToolbarBinding under a LinearLayout root. inflate builds
 * R.layout.activity_feature_switcher and hands the root to bind. bind resolves the four children
 * by id in order and returns an instance only when all exist; otherwise it throws naming the first
 * missing id.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.domoutils.views.EmptyView;
import com.selsavan.taka.R;

public final class ActivityFeatureSwitcherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ScrollView emptyViewContainer;

  @NonNull
  public final EmptyRecyclerView featureList;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public static ActivityFeatureSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeatureSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced false; the addView below does the attaching and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feature_switcher, parent, false);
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

  private ActivityFeatureSwitcherBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyView emptyView, @NonNull ScrollView emptyViewContainer,
      @NonNull EmptyRecyclerView featureList, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.emptyViewContainer = emptyViewContainer;
    this.featureList = featureList;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityFeatureSwitcherBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.emptyView;
      // A null result means no descendant of rootView has this id; rootView itself is never
      // matched.
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emptyViewContainer;
      ScrollView emptyViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewContainer == null) {
        break missingId;
      }

      id = R.id.featureList;
      EmptyRecyclerView featureList = ViewBindings.findChildViewById(rootView, id);
      if (featureList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // toolbar is wrapped by ToolbarBinding.bind, so the field exposes that binding rather than
      // the view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityFeatureSwitcherBinding((LinearLayout) rootView, emptyView,
          emptyViewContainer, featureList, binding_toolbar);
    }
    // Reached only via a break: if emptyView and emptyViewContainer exist but featureList does
    // not, id holds R.id.featureList and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
