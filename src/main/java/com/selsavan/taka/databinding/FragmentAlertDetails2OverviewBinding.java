/*
 * Binds the fragment_alert_details2_overview layout's views, including one nested included layout,
 * into typed final fields. inflate creates the layout and hands the root to bind; bind can also be
 * called on an existing root. bind resolves each child by id in the fixed order written inside it
 * and stops at the first one missing, throwing with that id's resource name. The included
 * sharedPreview view is itself passed to AlertSharedPreviewBinding.bind, so this binding holds
 * that nested binding rather than the raw view. The private constructor is only called from bind
 * once every lookup has succeeded.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.views.BottomSheetParentLayout;
import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.taka.R;
import com.selsavan.taka.views.AvatarImageView;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentAlertDetails2OverviewBinding implements ViewBinding {
  /**
   * Returned by getRoot. Also passed as mainContentContainer, so both fields refer to one
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyRecyclerView alertDetailsCardPreview;

  @NonNull
  public final ScrollView alertDetailsContent;

  @NonNull
  public final AvatarImageView alertDetailsOwnerAvatar;

  @NonNull
  public final RelativeLayout alertDetailsOwnerAvatarContainer;

  @NonNull
  public final TextView alertDetailsOwnerName;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout alertDetailsSwipeRefreshLayout;

  @NonNull
  public final TextView alertType;

  @NonNull
  public final BottomSheetParentLayout bottomSheetLayout;

  @NonNull
  public final ImageView dataSetIcon;

  @NonNull
  public final LinearLayout dataSetIconContainer;

  @NonNull
  public final TextView dataSetProviderName;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView editAlertMessage;

  @NonNull
  public final RecyclerView filterPills;

  @NonNull
  public final TextView lastTriggeredSectionLabel;

  @NonNull
  public final TextView lastTriggeredSectionText;

  /**
   * Not looked up by id; bind takes the root itself, so this is always the same object as
   * rootView.
   */
  @NonNull
  public final FrameLayout mainContentContainer;

  @NonNull
  public final ImageView messageOwner;

  @NonNull
  public final EmptyRecyclerView shareAccessList;

  /**
   * Holds a binding, not a View. Its own fields come from AlertSharedPreviewBinding.bind applied
   * to the included view.
   */
  @NonNull
  public final AlertSharedPreviewBinding sharedPreview;

  @NonNull
  public final ShimmerFrameLayout shimmerFrame;

  @NonNull
  public final TextView triggerFrequencyLabel;

  @NonNull
  public final TextView triggerFrequencyText;

  @NonNull
  public final TextView triggerRule;

  /**
   * Private, so the only way to get an instance is through bind or inflate, which guarantee every
   * argument came from a successful lookup.
   */
  private FragmentAlertDetails2OverviewBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyRecyclerView alertDetailsCardPreview, @NonNull ScrollView alertDetailsContent,
      @NonNull AvatarImageView alertDetailsOwnerAvatar,
      @NonNull RelativeLayout alertDetailsOwnerAvatarContainer,
      @NonNull TextView alertDetailsOwnerName,
      @NonNull ToolbarWatchingSwipeRefreshLayout alertDetailsSwipeRefreshLayout,
      @NonNull TextView alertType, @NonNull BottomSheetParentLayout bottomSheetLayout,
      @NonNull ImageView dataSetIcon, @NonNull LinearLayout dataSetIconContainer,
      @NonNull TextView dataSetProviderName, @NonNull View divider,
      @NonNull TextView editAlertMessage, @NonNull RecyclerView filterPills,
      @NonNull TextView lastTriggeredSectionLabel, @NonNull TextView lastTriggeredSectionText,
      @NonNull FrameLayout mainContentContainer, @NonNull ImageView messageOwner,
      @NonNull EmptyRecyclerView shareAccessList, @NonNull AlertSharedPreviewBinding sharedPreview,
      @NonNull ShimmerFrameLayout shimmerFrame, @NonNull TextView triggerFrequencyLabel,
      @NonNull TextView triggerFrequencyText, @NonNull TextView triggerRule) {
    this.rootView = rootView;
    this.alertDetailsCardPreview = alertDetailsCardPreview;
    this.alertDetailsContent = alertDetailsContent;
    this.alertDetailsOwnerAvatar = alertDetailsOwnerAvatar;
    this.alertDetailsOwnerAvatarContainer = alertDetailsOwnerAvatarContainer;
    this.alertDetailsOwnerName = alertDetailsOwnerName;
    this.alertDetailsSwipeRefreshLayout = alertDetailsSwipeRefreshLayout;
    this.alertType = alertType;
    this.bottomSheetLayout = bottomSheetLayout;
    this.dataSetIcon = dataSetIcon;
    this.dataSetIconContainer = dataSetIconContainer;
    this.dataSetProviderName = dataSetProviderName;
    this.divider = divider;
    this.editAlertMessage = editAlertMessage;
    this.filterPills = filterPills;
    this.lastTriggeredSectionLabel = lastTriggeredSectionLabel;
    this.lastTriggeredSectionText = lastTriggeredSectionText;
    this.mainContentContainer = mainContentContainer;
    this.messageOwner = messageOwner;
    this.shareAccessList = shareAccessList;
    this.sharedPreview = sharedPreview;
    this.shimmerFrame = shimmerFrame;
    this.triggerFrequencyLabel = triggerFrequencyLabel;
    this.triggerFrequencyText = triggerFrequencyText;
    this.triggerRule = triggerRule;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertDetails2OverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertDetails2OverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params while false keeps the view detached. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_alert_details2_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertDetails2OverviewBinding bind(@NonNull View rootView) {
    int id;
    // Every step stores its id before looking it up, so breaking out leaves id set to the first
    // missing child. For example, if only alertDetailsContent is absent, the first lookup
    // succeeds, the second returns null, and the throw names alertDetailsContent. Later ids are
    // never checked.
    missingId: {
      id = R.id.alertDetailsCardPreview;
      EmptyRecyclerView alertDetailsCardPreview = ViewBindings.findChildViewById(rootView, id);
      if (alertDetailsCardPreview == null) {
        break missingId;
      }

      id = R.id.alertDetailsContent;
      ScrollView alertDetailsContent = ViewBindings.findChildViewById(rootView, id);
      if (alertDetailsContent == null) {
        break missingId;
      }

      id = R.id.alertDetailsOwnerAvatar;
      AvatarImageView alertDetailsOwnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (alertDetailsOwnerAvatar == null) {
        break missingId;
      }

      id = R.id.alertDetailsOwnerAvatarContainer;
      RelativeLayout alertDetailsOwnerAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertDetailsOwnerAvatarContainer == null) {
        break missingId;
      }

      id = R.id.alertDetailsOwnerName;
      TextView alertDetailsOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (alertDetailsOwnerName == null) {
        break missingId;
      }

      id = R.id.alertDetailsSwipeRefreshLayout;
      ToolbarWatchingSwipeRefreshLayout alertDetailsSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertDetailsSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.alertType;
      TextView alertType = ViewBindings.findChildViewById(rootView, id);
      if (alertType == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_layout;
      BottomSheetParentLayout bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.dataSetIcon;
      ImageView dataSetIcon = ViewBindings.findChildViewById(rootView, id);
      if (dataSetIcon == null) {
        break missingId;
      }

      id = R.id.dataSetIconContainer;
      LinearLayout dataSetIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataSetIconContainer == null) {
        break missingId;
      }

      id = R.id.dataSetProviderName;
      TextView dataSetProviderName = ViewBindings.findChildViewById(rootView, id);
      if (dataSetProviderName == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.editAlertMessage;
      TextView editAlertMessage = ViewBindings.findChildViewById(rootView, id);
      if (editAlertMessage == null) {
        break missingId;
      }

      id = R.id.filterPills;
      RecyclerView filterPills = ViewBindings.findChildViewById(rootView, id);
      if (filterPills == null) {
        break missingId;
      }

      id = R.id.lastTriggeredSectionLabel;
      TextView lastTriggeredSectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastTriggeredSectionLabel == null) {
        break missingId;
      }

      id = R.id.lastTriggeredSectionText;
      TextView lastTriggeredSectionText = ViewBindings.findChildViewById(rootView, id);
      if (lastTriggeredSectionText == null) {
        break missingId;
      }

      // Placed among the lookups but involves no search. It is just the root cast, and it throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout mainContentContainer = (FrameLayout) rootView;

      id = R.id.messageOwner;
      ImageView messageOwner = ViewBindings.findChildViewById(rootView, id);
      if (messageOwner == null) {
        break missingId;
      }

      id = R.id.shareAccessList;
      EmptyRecyclerView shareAccessList = ViewBindings.findChildViewById(rootView, id);
      if (shareAccessList == null) {
        break missingId;
      }

      id = R.id.sharedPreview;
      // Fetched as a plain View because it is the root of an included layout, which is then bound
      // separately below.
      View sharedPreview = ViewBindings.findChildViewById(rootView, id);
      if (sharedPreview == null) {
        break missingId;
      }
      // Runs before the remaining lookups. A failure inside the nested bind surfaces here, and if
      // a later child such as shimmerFrame is missing, this nested binding is discarded when the
      // block breaks.
      AlertSharedPreviewBinding sharedPreviewBinding = AlertSharedPreviewBinding.bind(sharedPreview);

      // The remaining lookups, from shimmerFrame through triggerRule, follow the same pattern: set
      // id, search, break on null.
      id = R.id.shimmerFrame;
      ShimmerFrameLayout shimmerFrame = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrame == null) {
        break missingId;
      }

      id = R.id.triggerFrequencyLabel;
      TextView triggerFrequencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (triggerFrequencyLabel == null) {
        break missingId;
      }

      id = R.id.triggerFrequencyText;
      TextView triggerFrequencyText = ViewBindings.findChildViewById(rootView, id);
      if (triggerFrequencyText == null) {
        break missingId;
      }

      id = R.id.triggerRule;
      TextView triggerRule = ViewBindings.findChildViewById(rootView, id);
      if (triggerRule == null) {
        break missingId;
      }

      // Reached only when all twenty-three child lookups and the nested bind succeeded. The root
      // is passed twice, as rootView and as mainContentContainer.
      return new FragmentAlertDetails2OverviewBinding((FrameLayout) rootView, alertDetailsCardPreview,
          alertDetailsContent, alertDetailsOwnerAvatar, alertDetailsOwnerAvatarContainer,
          alertDetailsOwnerName, alertDetailsSwipeRefreshLayout, alertType, bottomSheetLayout,
          dataSetIcon, dataSetIconContainer, dataSetProviderName, divider, editAlertMessage,
          filterPills, lastTriggeredSectionLabel, lastTriggeredSectionText, mainContentContainer,
          messageOwner, shareAccessList, sharedPreviewBinding, shimmerFrame, triggerFrequencyLabel,
          triggerFrequencyText, triggerRule);
    }
    // getResourceName gives the id in package:type/entry form. For example, a missing triggerRule
    // yields a message ending in id/triggerRule.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
