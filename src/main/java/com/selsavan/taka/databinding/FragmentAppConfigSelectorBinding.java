/*
 * Binds the app-config-selector layout, whose root is a ToolbarWatchingSwipeRefreshLayout, and
 * keeps references to its divider, two explanatory texts, refresh icon and list. inflate builds
 * the tree and passes it to bind. bind checks each child by id in field order, then calls the
 * private constructor. The first missing child causes an exception carrying its resource name, so
 * a returned instance always has all fields filled.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

public final class FragmentAppConfigSelectorBinding implements ViewBinding {
  @NonNull
  private final ToolbarWatchingSwipeRefreshLayout rootView;

  /**
   * The divider is typed as a plain View, so bind needs only the id to match, whatever widget
   * class the layout uses.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView explanatoryText;

  @NonNull
  public final TextView explanatoryText2;

  @NonNull
  public final ImageView refreshIcon;

  /**
   * This is the root layout, obtained by casting in bind, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView viewsList;

  private FragmentAppConfigSelectorBinding(
      @NonNull ToolbarWatchingSwipeRefreshLayout rootView, @NonNull View divider,
      @NonNull TextView explanatoryText, @NonNull TextView explanatoryText2,
      @NonNull ImageView refreshIcon, @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout,
      @NonNull RecyclerView viewsList) {
    this.rootView = rootView;
    this.divider = divider;
    this.explanatoryText = explanatoryText;
    this.explanatoryText2 = explanatoryText2;
    this.refreshIcon = refreshIcon;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewsList = viewsList;
  }

  @Override
  @NonNull
  public ToolbarWatchingSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppConfigSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left detached without container layout params, and the
    // caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppConfigSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params. Attaching happens through addView,
    // which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_app_config_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppConfigSelectorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Leaving this block by break means a required child was missing. id then holds the id of that
    // child for the message below.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.explanatoryText;
      TextView explanatoryText = ViewBindings.findChildViewById(rootView, id);
      if (explanatoryText == null) {
        break missingId;
      }

      id = R.id.explanatoryText2;
      TextView explanatoryText2 = ViewBindings.findChildViewById(rootView, id);
      if (explanatoryText2 == null) {
        break missingId;
      }

      id = R.id.refreshIcon;
      ImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
        break missingId;
      }

      // Unlike the other fields, this one is a cast of the root, placed between two lookups. A
      // root of another type throws ClassCastException here.
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout = (ToolbarWatchingSwipeRefreshLayout) rootView;

      id = R.id.viewsList;
      RecyclerView viewsList = ViewBindings.findChildViewById(rootView, id);
      if (viewsList == null) {
        break missingId;
      }

      // The root is cast once more for the private field, so the holder stores the same view
      // twice.
      return new FragmentAppConfigSelectorBinding((ToolbarWatchingSwipeRefreshLayout) rootView,
          divider, explanatoryText, explanatoryText2, refreshIcon,
          swipeRefreshLayout, viewsList);
    }
    // For example, if both refreshIcon and viewsList are absent, the refreshIcon lookup runs
    // first, so only its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
