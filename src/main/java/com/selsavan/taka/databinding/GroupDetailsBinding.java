/*
 * Binds the group_details screen: a ConstraintLayout root with the group's avatar, title, type,
 * description and membership criteria text views, and member and owner RecyclerViews each paired
 * with an overlay view. It also holds a GIF loading view and an included resources section. bind
 * looks up fifteen child views in alphabetical order of their id names, then finds the resources
 * include and binds it through GroupResourcesLayoutBinding.bind. The binding is built only after
 * all of these succeed. Inflation uses the same inflate-then-bind path as the other bindings.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AvatarImageView;

import pl.droidsonroids.gif.GifImageView;

public final class GroupDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView groupAvatar;

  @NonNull
  public final TextView groupDescription;

  @NonNull
  public final TextView groupMemberHeader;

  @NonNull
  public final RecyclerView groupMembers;

  @NonNull
  public final View groupMembersOverlay;

  @NonNull
  public final TextView groupOwnerHeader;

  @NonNull
  public final RecyclerView groupOwners;

  @NonNull
  public final View groupOwnersOverlay;

  @NonNull
  public final TextView groupTitle;

  @NonNull
  public final TextView groupType;

  @NonNull
  public final TextView groupTypeHeader;

  @NonNull
  public final View headerSeparator;

  @NonNull
  public final GifImageView loadingImageView;

  @NonNull
  public final TextView membershipCriteria;

  @NonNull
  public final TextView membershipCriteriaHeader;

  /**
   * The nested binding for the included resources layout. It is built from the include's root
   * view, not looked up field by field here.
   */
  @NonNull
  public final GroupResourcesLayoutBinding resources;

  /**
   * Arguments are positional, and many share the TextView or View type, so a swapped pair still
   * compiles. The order must match the single call in bind.
   */
  private GroupDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView groupAvatar, @NonNull TextView groupDescription,
      @NonNull TextView groupMemberHeader, @NonNull RecyclerView groupMembers,
      @NonNull View groupMembersOverlay, @NonNull TextView groupOwnerHeader,
      @NonNull RecyclerView groupOwners, @NonNull View groupOwnersOverlay,
      @NonNull TextView groupTitle, @NonNull TextView groupType,
      @NonNull TextView groupTypeHeader, @NonNull View headerSeparator,
      @NonNull GifImageView loadingImageView, @NonNull TextView membershipCriteria,
      @NonNull TextView membershipCriteriaHeader,
      @NonNull GroupResourcesLayoutBinding resources) {
    this.rootView = rootView;
    this.groupAvatar = groupAvatar;
    this.groupDescription = groupDescription;
    this.groupMemberHeader = groupMemberHeader;
    this.groupMembers = groupMembers;
    this.groupMembersOverlay = groupMembersOverlay;
    this.groupOwnerHeader = groupOwnerHeader;
    this.groupOwners = groupOwners;
    this.groupOwnersOverlay = groupOwnersOverlay;
    this.groupTitle = groupTitle;
    this.groupType = groupType;
    this.groupTypeHeader = groupTypeHeader;
    this.headerSeparator = headerSeparator;
    this.loadingImageView = loadingImageView;
    this.membershipCriteria = membershipCriteria;
    this.membershipCriteriaHeader = membershipCriteriaHeader;
    this.resources = resources;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the ConstraintLayout root that bind casts.
    // Parent only supplies layout params.
    View root = inflater.inflate(R.layout.group_details, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name, so when several views are missing only the
      // first is reported. For example, groupAvatar is reported before groupTitle.
      id = R.id.groupAvatar;
      AvatarImageView groupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.groupDescription;
      TextView groupDescription = ViewBindings.findChildViewById(rootView, id);
      if (groupDescription == null) {
        break missingId;
      }

      id = R.id.groupMemberHeader;
      TextView groupMemberHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberHeader == null) {
        break missingId;
      }

      id = R.id.groupMembers;
      RecyclerView groupMembers = ViewBindings.findChildViewById(rootView, id);
      if (groupMembers == null) {
        break missingId;
      }

      id = R.id.groupMembersOverlay;
      View groupMembersOverlay = ViewBindings.findChildViewById(rootView, id);
      if (groupMembersOverlay == null) {
        break missingId;
      }

      id = R.id.groupOwnerHeader;
      TextView groupOwnerHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupOwnerHeader == null) {
        break missingId;
      }

      id = R.id.groupOwners;
      RecyclerView groupOwners = ViewBindings.findChildViewById(rootView, id);
      if (groupOwners == null) {
        break missingId;
      }

      id = R.id.groupOwnersOverlay;
      View groupOwnersOverlay = ViewBindings.findChildViewById(rootView, id);
      if (groupOwnersOverlay == null) {
        break missingId;
      }

      id = R.id.groupTitle;
      TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.groupType;
      TextView groupType = ViewBindings.findChildViewById(rootView, id);
      if (groupType == null) {
        break missingId;
      }

      id = R.id.groupTypeHeader;
      TextView groupTypeHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeHeader == null) {
        break missingId;
      }

      id = R.id.headerSeparator;
      View headerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator == null) {
        break missingId;
      }

      id = R.id.loadingImageView;
      GifImageView loadingImageView = ViewBindings.findChildViewById(rootView, id);
      if (loadingImageView == null) {
        break missingId;
      }

      id = R.id.membershipCriteria;
      TextView membershipCriteria = ViewBindings.findChildViewById(rootView, id);
      if (membershipCriteria == null) {
        break missingId;
      }

      id = R.id.membershipCriteriaHeader;
      TextView membershipCriteriaHeader = ViewBindings.findChildViewById(rootView, id);
      if (membershipCriteriaHeader == null) {
        break missingId;
      }

      // The include's own root is found first. A missing include breaks out here with
      // R.id.resources, while any failure inside it comes from GroupResourcesLayoutBinding.bind
      // instead of this block.
      id = R.id.resources;
      View resources = ViewBindings.findChildViewById(rootView, id);
      if (resources == null) {
        break missingId;
      }
      GroupResourcesLayoutBinding binding_resources = GroupResourcesLayoutBinding.bind(resources);

      // The cast happens only after every lookup succeeds, and throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new GroupDetailsBinding((ConstraintLayout) rootView, groupAvatar, groupDescription,
          groupMemberHeader, groupMembers, groupMembersOverlay, groupOwnerHeader, groupOwners,
          groupOwnersOverlay, groupTitle, groupType, groupTypeHeader, headerSeparator,
          loadingImageView, membershipCriteria, membershipCriteriaHeader, binding_resources);
    }
    // Turns the recorded id into its resource name for the message. For example, a missing
    // loadingImageView is reported under its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
