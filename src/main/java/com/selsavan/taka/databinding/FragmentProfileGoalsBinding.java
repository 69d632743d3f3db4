/*
 * Binds the fragment_profile_goals layout, whose root is a FrameLayout, to a goals list, a loading
 * GIF view and a zero-state text. The inflate overloads create the tree and pass it to bind. bind
 * finds all three children by id and throws a NullPointerException that names the first absent
 * one.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentProfileGoalsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView goalsList;

  @NonNull
  public final GifImageView loadingView;

  @NonNull
  public final TextView zeroState;

  @NonNull
  public static FragmentProfileGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false, because addView is called on the
   * parent.
   */
  @NonNull
  public static FragmentProfileGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_goals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileGoalsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.goalsList;
      RecyclerView goalsList = ViewBindings.findChildViewById(rootView, id);
      if (goalsList == null) {
        break missingId;
      }

      id = R.id.loadingView;
      GifImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.zeroState;
      TextView zeroState = ViewBindings.findChildViewById(rootView, id);
      if (zeroState == null) {
        break missingId;
      }

      // All three children exist here; a root that is not a FrameLayout throws ClassCastException
      // at the cast.
      return new FragmentProfileGoalsBinding((FrameLayout) rootView, goalsList, loadingView,
          zeroState);
    }
    // A missing list gives "Missing required view with ID: com.selsavan.taka:id/goalsList".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private, so instances are built only by bind after its checks.
   */
  private FragmentProfileGoalsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView goalsList, @NonNull GifImageView loadingView,
      @NonNull TextView zeroState) {
    this.rootView = rootView;
    this.goalsList = goalsList;
    this.loadingView = loadingView;
    this.zeroState = zeroState;
  }

  /**
   * Returns the same FrameLayout stored at construction.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
