/*
 * Binds the related-conversations profile layout. inflate builds the view tree from the layout
 * resource and then calls bind, which looks up the view-all text, the label text and the list
 * under the root. The private constructor only stores what bind found. Callers reach the root
 * through getRoot and the three children through public final fields that stay fixed for the life
 * of the binding.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class FragmentProfileRelatedConversationsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView relatedConversationsViewAll;

  @NonNull
  public final TextView relatedLabel;

  @NonNull
  public final RecyclerView relatedList;

  @NonNull
  public static FragmentProfileRelatedConversationsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileRelatedConversationsBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // stays false here and is done by hand below, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_profile_related_conversations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private FragmentProfileRelatedConversationsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView relatedConversationsViewAll, @NonNull TextView relatedLabel,
      @NonNull RecyclerView relatedList) {
    this.rootView = rootView;
    this.relatedConversationsViewAll = relatedConversationsViewAll;
    this.relatedLabel = relatedLabel;
    this.relatedList = relatedList;
  }

  @NonNull
  public static FragmentProfileRelatedConversationsBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.relatedConversationsViewAll;
      TextView relatedConversationsViewAll = ViewBindings.findChildViewById(rootView, id);
      if (relatedConversationsViewAll == null) {
        break missingId;
      }

      id = R.id.relatedLabel;
      TextView relatedLabel = ViewBindings.findChildViewById(rootView, id);
      if (relatedLabel == null) {
        break missingId;
      }

      id = R.id.relatedList;
      RecyclerView relatedList = ViewBindings.findChildViewById(rootView, id);
      if (relatedList == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here, after all three lookups have succeeded.
      return new FragmentProfileRelatedConversationsBinding((LinearLayout) rootView,
          relatedConversationsViewAll, relatedLabel, relatedList);
    }
    // Turns the failing id into its full resource name, in the form package:id/relatedLabel, so
    // the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
