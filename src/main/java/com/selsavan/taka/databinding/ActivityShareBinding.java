/*
 * Binds the activity_share layout, a FrameLayout root holding an alert text, an EmptyView, two
 * content containers, a message field inside a TextInputLayout, an email checkbox, two
 * EmptyRecyclerView lists, a header view and a toolbar. inflate creates the tree and hands its
 * root to bind. bind looks up eleven views by ID in a fixed order and then builds the binding in
 * one constructor call, so every field is set once and never reassigned. The toolbar is kept as a
 * nested ToolbarBinding, and any absent view aborts bind with an exception naming its ID.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.domoutils.views.EmptyView;
import com.selsavan.taka.R;
import com.selsavan.taka.views.DomoEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView alertSubscribeWillShare;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final LinearLayout mainContentContainer;

  @NonNull
  public final TextInputLayout messageToIncludeWrapper;

  @NonNull
  public final CheckBox sendEmailCheck;

  @NonNull
  public final EmptyRecyclerView shareAccessList;

  @NonNull
  public final LinearLayout shareContent;

  @NonNull
  public final DomoEditText shareDefaultMessage;

  @NonNull
  public final EmptyRecyclerView shareTypeAheadSearch;

  /**
   * Typed as plain View, so any widget the layout places under this ID is accepted without a
   * narrower cast.
   */
  @NonNull
  public final View toHeader;

  /**
   * Holds a nested binding over the toolbar's view rather than the view itself, so the toolbar's
   * children are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attaching happens below,
    // and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private ActivityShareBinding(@NonNull FrameLayout rootView,
      @NonNull TextView alertSubscribeWillShare, @NonNull EmptyView emptyView,
      @NonNull LinearLayout mainContentContainer,
      @NonNull TextInputLayout messageToIncludeWrapper, @NonNull CheckBox sendEmailCheck,
      @NonNull EmptyRecyclerView shareAccessList, @NonNull LinearLayout shareContent,
      @NonNull DomoEditText shareDefaultMessage,
      @NonNull EmptyRecyclerView shareTypeAheadSearch, @NonNull View toHeader,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.alertSubscribeWillShare = alertSubscribeWillShare;
    this.emptyView = emptyView;
    this.mainContentContainer = mainContentContainer;
    this.messageToIncludeWrapper = messageToIncludeWrapper;
    this.sendEmailCheck = sendEmailCheck;
    this.shareAccessList = shareAccessList;
    this.shareContent = shareContent;
    this.shareDefaultMessage = shareDefaultMessage;
    this.shareTypeAheadSearch = shareTypeAheadSearch;
    this.toHeader = toHeader;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the eleven lookups. A break therefore leaves it on the first
    // view, in this order, that findChildViewById could not find. If only share_content and
    // toHeader were absent, the message would name share_content.
    missingId: {
      id = R.id.alertSubscribeWillShare;
      TextView alertSubscribeWillShare = ViewBindings.findChildViewById(rootView, id);
      if (alertSubscribeWillShare == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // This layout's container uses the ID main_content_container, while the app configuration
      // layout uses a differently spelled ID for its field of the same name.
      id = R.id.main_content_container;
      LinearLayout mainContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContentContainer == null) {
        break missingId;
      }

      id = R.id.message_to_include_wrapper;
      TextInputLayout messageToIncludeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (messageToIncludeWrapper == null) {
        break missingId;
      }

      id = R.id.send_email_check;
      CheckBox sendEmailCheck = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailCheck == null) {
        break missingId;
      }

      id = R.id.share_access_list;
      EmptyRecyclerView shareAccessList = ViewBindings.findChildViewById(rootView, id);
      if (shareAccessList == null) {
        break missingId;
      }

      id = R.id.share_content;
      LinearLayout shareContent = ViewBindings.findChildViewById(rootView, id);
      if (shareContent == null) {
        break missingId;
      }

      id = R.id.share_default_message;
      // DomoEditText and the two EmptyRecyclerView fields are app and library view types. The
      // lookup's generic return type takes on these types without a cast.
      DomoEditText shareDefaultMessage = ViewBindings.findChildViewById(rootView, id);
      if (shareDefaultMessage == null) {
        break missingId;
      }

      id = R.id.share_type_ahead_search;
      EmptyRecyclerView shareTypeAheadSearch = ViewBindings.findChildViewById(rootView, id);
      if (shareTypeAheadSearch == null) {
        break missingId;
      }

      id = R.id.toHeader;
      View toHeader = ViewBindings.findChildViewById(rootView, id);
      if (toHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs only after every lookup has succeeded. Anything it throws
      // propagates as is, without reaching the missing-ID message below.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ActivityShareBinding((FrameLayout) rootView, alertSubscribeWillShare, emptyView,
          mainContentContainer, messageToIncludeWrapper, sendEmailCheck, shareAccessList,
          shareContent, shareDefaultMessage, shareTypeAheadSearch, toHeader, binding_toolbar);
    }
    // The message carries the full resource name of id, resolved from the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
