/*
 * Holds typed references to the views of the universal_compose_direct_message_header layout, so
 * callers reach each child without their own findViewById calls. Either inflate overload inflates
 * the layout and hands its root to bind; bind can also be called on a view that was inflated
 * elsewhere. bind looks up each required child by id and either returns a binding with every field
 * set or throws, naming the first id it could not find. universalComposeToContainer is not looked
 * up: bind fills it with the root itself, so it and getRoot return the same RelativeLayout.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;
import com.selsavan.buzz.views.KeyWatchingEditText;
import com.selsavan.buzz.views.MaxHeightScrollView;
import com.selsavan.domoutils.views.EmptyRecyclerView;

import org.apmem.tools.layouts.FlowLayout;

public final class UniversalComposeDirectMessageHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaxHeightScrollView searchSelectedUsersContainer;

  @NonNull
  public final FlowLayout selectedUsers;

  @NonNull
  public final KeyWatchingEditText universalComposeAddRecipients;

  @NonNull
  public final ImageView universalComposeObjectAdd;

  /**
   * Same object as rootView, because bind casts the root into this field instead of searching for
   * a child.
   */
  @NonNull
  public final RelativeLayout universalComposeToContainer;

  @NonNull
  public final TextView universalComposeToLabel;

  @NonNull
  public final EmptyRecyclerView universalComposeTypeAheadSearch;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field of a constructed binding
   * is ever null.
   */
  private UniversalComposeDirectMessageHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull MaxHeightScrollView searchSelectedUsersContainer, @NonNull FlowLayout selectedUsers,
      @NonNull KeyWatchingEditText universalComposeAddRecipients,
      @NonNull ImageView universalComposeObjectAdd,
      @NonNull RelativeLayout universalComposeToContainer,
      @NonNull TextView universalComposeToLabel,
      @NonNull EmptyRecyclerView universalComposeTypeAheadSearch) {
    this.rootView = rootView;
    this.searchSelectedUsersContainer = searchSelectedUsersContainer;
    this.selectedUsers = selectedUsers;
    this.universalComposeAddRecipients = universalComposeAddRecipients;
    this.universalComposeObjectAdd = universalComposeObjectAdd;
    this.universalComposeToContainer = universalComposeToContainer;
    this.universalComposeToLabel = universalComposeToLabel;
    this.universalComposeTypeAheadSearch = universalComposeTypeAheadSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniversalComposeDirectMessageHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root from, so
    // attributes such as layout_width on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniversalComposeDirectMessageHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater only uses parent to build the root's
    // layout params; attaching, when asked, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.universal_compose_direct_message_header, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, despite the @Nullable annotation;
      // a null parent here throws NullPointerException.
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing a required view fails in the same way as a
    // direct bind call.
    return bind(root);
  }

  @NonNull
  public static UniversalComposeDirectMessageHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed,
      // and the code after the block can report it.
      id = R.id.search_selected_users_container;
      // Returns null when no view with this id is found, and that null drives the break.
      MaxHeightScrollView searchSelectedUsersContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchSelectedUsersContainer == null) {
        break missingId;
      }

      id = R.id.selected_users;
      FlowLayout selectedUsers = ViewBindings.findChildViewById(rootView, id);
      if (selectedUsers == null) {
        break missingId;
      }

      id = R.id.universal_compose_add_recipients;
      KeyWatchingEditText universalComposeAddRecipients = ViewBindings.findChildViewById(rootView, id);
      if (universalComposeAddRecipients == null) {
        break missingId;
      }

      id = R.id.universal_compose_object_add;
      ImageView universalComposeObjectAdd = ViewBindings.findChildViewById(rootView, id);
      if (universalComposeObjectAdd == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here rather than the
      // missing-view exception below.
      RelativeLayout universalComposeToContainer = (RelativeLayout) rootView;

      id = R.id.universal_compose_to_label;
      TextView universalComposeToLabel = ViewBindings.findChildViewById(rootView, id);
      if (universalComposeToLabel == null) {
        break missingId;
      }

      id = R.id.universal_compose_type_ahead_search;
      EmptyRecyclerView universalComposeTypeAheadSearch = ViewBindings.findChildViewById(rootView, id);
      if (universalComposeTypeAheadSearch == null) {
        break missingId;
      }

      return new UniversalComposeDirectMessageHeaderBinding((RelativeLayout) rootView,
          searchSelectedUsersContainer, selectedUsers, universalComposeAddRecipients,
          universalComposeObjectAdd, universalComposeToContainer, universalComposeToLabel,
          universalComposeTypeAheadSearch);
    }
    // Turns the numeric id into its full resource name for the message; for example, a layout
    // without selected_users reports a name ending in ":id/selected_users".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
