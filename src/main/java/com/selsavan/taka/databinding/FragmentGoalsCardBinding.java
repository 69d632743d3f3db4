/*
 * Holds the fragment_goals_card views: a ConstraintLayout root with a goals RecyclerView and a GIF
 * loading image. inflate creates the tree, and bind requires both children, in that order, before
 * it builds the holder. If either is missing, bind throws a NullPointerException that names the
 * missing id.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentGoalsCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView goalsList;

  @NonNull
  public final GifImageView loadingImageView;

  /**
   * Reached only from bind, once both children have been found.
   */
  private FragmentGoalsCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView goalsList, @NonNull GifImageView loadingImageView) {
    this.rootView = rootView;
    this.goalsList = goalsList;
    this.loadingImageView = loadingImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoalsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoalsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. Attaching, if asked for, is a separate
    // addView call that needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_goals_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoalsCardBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    // goalsList is checked first, so if both children are missing, the error names goalsList.
    missingId: {
      id = R.id.goalsList;
      RecyclerView goalsList = ViewBindings.findChildViewById(rootView, id);
      if (goalsList == null) {
        break missingId;
      }

      id = R.id.loadingImageView;
      GifImageView loadingImageView = ViewBindings.findChildViewById(rootView, id);
      if (loadingImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentGoalsCardBinding((ConstraintLayout) rootView, goalsList, loadingImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
