/*
 * Binds the approval comment layout. inflate builds the view tree and passes its root to bind.
 * bind looks up the comments list, throws if it is absent, and otherwise wraps the root and the
 * list in an immutable holder. The root also serves as the swipe-refresh field, so rootView and
 * swipeRefreshLayout point at the same layout object.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

public final class FragmentApprovalCommentBinding implements ViewBinding {
  /**
   * Same object as swipeRefreshLayout; getRoot returns it.
   */
  @NonNull
  private final ToolbarWatchingSwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView comments;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public static FragmentApprovalCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApprovalCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params, and attaching
    // is done separately below. So attachToParent true needs a non-null parent, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_approval_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApprovalCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Every lookup assigns id before searching, so a break leaves id holding the ID that was not
    // found.
    missingId: {
      id = R.id.comments;
      RecyclerView comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      // The root carries this ID itself, and findChildViewById searches only the root's children.
      // So the field comes from a cast, and a root of any other type throws ClassCastException.
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout = (ToolbarWatchingSwipeRefreshLayout) rootView;

      return new FragmentApprovalCommentBinding((ToolbarWatchingSwipeRefreshLayout) rootView,
          comments, swipeRefreshLayout);
    }
    // After a break, id holds R.id.comments. getResourceName turns it into a readable
    // package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ToolbarWatchingSwipeRefreshLayout getRoot() {
    return rootView;
  }

  private FragmentApprovalCommentBinding(@NonNull ToolbarWatchingSwipeRefreshLayout rootView,
      @NonNull RecyclerView comments,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.comments = comments;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
}
