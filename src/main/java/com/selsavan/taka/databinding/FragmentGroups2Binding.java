/*
 * Binds the views of the fragment_groups2 layout. inflate builds the view tree and hands its root
 * to bind, which requires three child IDs and fails on the first one that is absent. The
 * SwipeRefreshLayout root is exposed both through getRoot and as the swipeRefreshLayout field.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentGroups2Binding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView groupsList;

  @NonNull
  public final GifImageView loadingView;

  /**
   * Same object as rootView: bind casts the root and passes it for both, so no separate child
   * fills this role.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView zeroState;

  @NonNull
  public static FragmentGroups2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroups2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives the root layout params that fit it; attachment is left to addView
    // below, so a caller asking for attachment must pass a non-null parent.
    View root = inflater.inflate(R.layout.fragment_groups2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  private FragmentGroups2Binding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView groupsList, @NonNull GifImageView loadingView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView zeroState) {
    this.rootView = rootView;
    this.groupsList = groupsList;
    this.loadingView = loadingView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.zeroState = zeroState;
  }

  @NonNull
  public static FragmentGroups2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is stored before each lookup, so a break leaves it on the first missing view; if
    // groupsList and zeroState are both absent, the message names only groupsList.
    missingId: {
      id = R.id.groupsList;
      RecyclerView groupsList = ViewBindings.findChildViewById(rootView, R.id.groupsList);
      if (groupsList == null) {
        break missingId;
      }

      id = R.id.loadingView;
      GifImageView loadingView = ViewBindings.findChildViewById(rootView, R.id.loadingView);
      if (loadingView == null) {
        break missingId;
      }

      // The root is cast after the first two lookups, so a root of the wrong type throws
      // ClassCastException only when groupsList and loadingView were both found.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.zeroState;
      TextView zeroState = ViewBindings.findChildViewById(rootView, R.id.zeroState);
      if (zeroState == null) {
        break missingId;
      }

      return new FragmentGroups2Binding((SwipeRefreshLayout) rootView, groupsList, loadingView,
          swipeRefreshLayout, zeroState);
    }
    // Turns the numeric ID into a full resource name, such as com.selsavan.taka:id/zeroState, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
