package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;
import com.selsavan.buzz.views.BuzzAvatarImageView;

/**
 * A view binding container for {@code buzz_search_row.xml} layout file.
 */
public final class BuzzSearchRowBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The avatar image of the row.
   */
  @NonNull
  public final BuzzAvatarImageView avatar;

  /**
   * The name text of the row.
   */
  @NonNull
  public final TextView name;

  /**
   * Inflates an instance of {@code BuzzSearchRowBinding} from a {@link LayoutInflater}.
   *
   * @param inflater LayoutInflater to use to inflate the returned view
   * @return A new instance of {@code BuzzSearchRowBinding} bound to the inflated view
   */
  @NonNull
  public static BuzzSearchRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates an instance of {@code BuzzSearchRowBinding} from a {@link LayoutInflater} and attaches
   * it to a {@link ViewGroup}.
   *
   * @param inflater LayoutInflater to use to inflate the returned view.
   * @param parent ViewGroup where to attach the returned view.
   * @param attachToParent If true, the returned view will be attached to parent.
   * @return A new instance of {@code BuzzSearchRowBinding} bound to the inflated view.
   */
  @NonNull
  public static BuzzSearchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets layout params be built for the parent's type, while inflate
    // still returns the layout's own root instead of parent, which bind needs.
    View root = inflater.inflate(R.layout.buzz_search_row, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the root view.
   *
   * @return The root view.
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private constructor.
   */
  private BuzzSearchRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull BuzzAvatarImageView avatar, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
  }

  /**
   * Binds the passed view to the ViewBinding.
   *
   * @param rootView the root view.
   * @return A view binding container for {@code buzz_search_row.xml} layout file.
   * @throws NullPointerException if any required view is null.
   */
  @NonNull
  public static BuzzSearchRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported.
    int id;
    // Lookups run in field order, so when several children are missing only the first one reached
    // is reported.
    missingId: {
      id = R.id.avatar;
      // If the view under this ID is not a BuzzAvatarImageView, the assignment throws
      // ClassCastException instead of taking the missing-view path.
      BuzzAvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new BuzzSearchRowBinding((ConstraintLayout) rootView, avatar, name);
    }
    // id still holds the lookup that failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
