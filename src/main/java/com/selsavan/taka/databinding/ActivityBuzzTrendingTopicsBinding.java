/*
 * Binds R.layout.activity_buzz_trending_topics, whose root is a DrawerLayout also exposed as
 * drawerLayout. The layout holds a feed list and an included shimmer layout. inflate builds the
 * tree and hands it to bind. bind finds both children, wraps the shimmer view in a ShimmerBinding,
 * and throws NullPointerException at the first missing id.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ActivityBuzzTrendingTopicsBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RecyclerView easyModeFeed;

  @NonNull
  public final ShimmerBinding shimmer;

  /**
   * Public, so a caller can build the holder directly. That path skips the lookups and null checks
   * that bind performs.
   */
  public ActivityBuzzTrendingTopicsBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull RecyclerView easyModeFeed,
      @NonNull ShimmerBinding shimmer) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.easyModeFeed = easyModeFeed;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuzzTrendingTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuzzTrendingTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, and parent only supplies layout params. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_buzz_trending_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuzzTrendingTopicsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked before the shimmer, so the feed's id is reported first when both are missing.
      id = R.id.easyModeFeed;
      RecyclerView easyModeFeed = ViewBindings.findChildViewById(rootView, id);
      if (easyModeFeed == null) {
        break missingId;
      }

      id = R.id.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      // Built only after the shimmer view is known to exist.
      ShimmerBinding binding_shimmer = ShimmerBinding.bind(shimmer);

      // Throws ClassCastException if the root is not a DrawerLayout.
      return new ActivityBuzzTrendingTopicsBinding((DrawerLayout) rootView, (DrawerLayout) rootView,
          easyModeFeed, binding_shimmer);
    }
    // Turns the failed id into its package:id/entry resource name for the message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
