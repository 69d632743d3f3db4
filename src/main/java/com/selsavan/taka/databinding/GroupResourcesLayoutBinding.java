/*
 * Wraps the view tree of the group resources layout and exposes typed references to its title,
 * three icons and five ConstraintLayout sections. Callers either inflate the layout through one of
 * the two inflate methods or hand an existing root to bind. Both paths end in bind, which looks up
 * every child by ID and passes them to the private constructor. A binding therefore exists only
 * when all nine children were found and the root is a ConstraintLayout, and its references stay
 * fixed for its lifetime.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class GroupResourcesLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final ImageView groupsIcon;

  @NonNull
  public final ConstraintLayout ownedByGroupHeader;

  @NonNull
  public final ConstraintLayout ownedGroups;

  @NonNull
  public final ImageView pageIcon;

  @NonNull
  public final ConstraintLayout sharedCards;

  @NonNull
  public final ConstraintLayout sharedPages;

  @NonNull
  public final ConstraintLayout sharedWithGroupHeader;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind, where each argument is a view that was actually
   * found.
   */
  private GroupResourcesLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardIcon, @NonNull ImageView groupsIcon,
      @NonNull ConstraintLayout ownedByGroupHeader, @NonNull ConstraintLayout ownedGroups,
      @NonNull ImageView pageIcon, @NonNull ConstraintLayout sharedCards,
      @NonNull ConstraintLayout sharedPages, @NonNull ConstraintLayout sharedWithGroupHeader,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.groupsIcon = groupsIcon;
    this.ownedByGroupHeader = ownedByGroupHeader;
    this.ownedGroups = ownedGroups;
    this.pageIcon = pageIcon;
    this.sharedCards = sharedCards;
    this.sharedPages = sharedPages;
    this.sharedWithGroupHeader = sharedWithGroupHeader;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupResourcesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupResourcesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the inflated root rather than the parent,
    // which is what bind needs, while the parent still supplies its layout params. Attaching is
    // done by hand afterwards, so a caller passing true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.group_resources_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupResourcesLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here first, so after a break id still names the missing view; with
    // several absent, the first in lookup order is reported.
    int id;
    missingId: {
      id = R.id.cardIcon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.groupsIcon;
      ImageView groupsIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupsIcon == null) {
        break missingId;
      }

      id = R.id.ownedByGroupHeader;
      ConstraintLayout ownedByGroupHeader = ViewBindings.findChildViewById(rootView, id);
      if (ownedByGroupHeader == null) {
        break missingId;
      }

      id = R.id.ownedGroups;
      ConstraintLayout ownedGroups = ViewBindings.findChildViewById(rootView, id);
      if (ownedGroups == null) {
        break missingId;
      }

      id = R.id.pageIcon;
      ImageView pageIcon = ViewBindings.findChildViewById(rootView, id);
      if (pageIcon == null) {
        break missingId;
      }

      id = R.id.sharedCards;
      ConstraintLayout sharedCards = ViewBindings.findChildViewById(rootView, id);
      if (sharedCards == null) {
        break missingId;
      }

      id = R.id.sharedPages;
      ConstraintLayout sharedPages = ViewBindings.findChildViewById(rootView, id);
      if (sharedPages == null) {
        break missingId;
      }

      id = R.id.sharedWithGroupHeader;
      ConstraintLayout sharedWithGroupHeader = ViewBindings.findChildViewById(rootView, id);
      if (sharedWithGroupHeader == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a root of another type fails with
      // ClassCastException, not the missing-view error.
      return new GroupResourcesLayoutBinding((ConstraintLayout) rootView, cardIcon, groupsIcon,
          ownedByGroupHeader, ownedGroups, pageIcon, sharedCards, sharedPages, sharedWithGroupHeader,
          title);
    }
    // Reached only by break. If cardIcon is found but groupsIcon is not, id still holds
    // R.id.groupsIcon and the message ends in id/groupsIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
