/*
 * Binds the views of the page_card_shared layout so callers reach them through typed final fields
 * instead of repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root to bind directly. bind
 * searches the root's descendants for each required ID in a fixed order. It builds the binding
 * only when every lookup succeeds, and otherwise throws with the resource name of the first
 * missing ID. The binding holds nothing but the view references it is given, so it is valid only
 * for the hierarchy it was bound to.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AvatarImageView;
import com.selsavan.taka.views.PollView;
import com.selsavan.taka.views.TouchConsumeFixTextView;
import com.selsavan.taka.views.csr.TouchChartView;
import com.inqbarna.tablefixheaders.DomoTableLayout;

/**
 * A view binding for the {@code page_card_shared} layout file.
 */
public final class PageCardSharedBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot. bind casts the view it
   * receives to ConstraintLayout, so a layout whose root is any other type fails with
   * ClassCastException before this is set.
   */
  @NonNull private final ConstraintLayout rootView;

  /**
   * Every public view field is final and set once by the private constructor from the lookups in
   * bind, which has already rejected nulls, so the NonNull annotations hold for the life of the
   * binding. If the layout is inflated again, a new binding is needed to reach the new views.
   */
  @NonNull public final ConstraintLayout bottomLayout;

  @NonNull public final Button cardRequestAccess;

  @NonNull public final FrameLayout cardRequestAccessContainer;

  @NonNull public final TextView cardRequestAccessPrompt;

  @NonNull public final TextView cardSampleData;

  @NonNull public final ConstraintLayout contentContainer;

  @NonNull public final FrameLayout davinciWebViewContainer;

  @NonNull public final LinearLayout headerContainer;

  @NonNull public final AvatarImageView multipleOwnerAvatar1;

  @NonNull public final AvatarImageView multipleOwnerAvatar2;

  @NonNull public final FrameLayout multipleOwnersContainer;

  @NonNull public final FrameLayout ownerContainer;

  @NonNull public final LinearLayout pageStackCardSummaryContainer;

  @NonNull public final ImageView playButton;

  @NonNull public final TouchChartView sharedCardChartView;

  @NonNull public final TextView sharedCardCount;

  @NonNull public final TextView sharedCardHtmlQuickRender;

  @NonNull public final ImageView sharedCardPreviewImage;

  @NonNull public final ConstraintLayout sharedCardPreviewImageContainer;

  @NonNull public final PollView sharedCardPreviewPoll;

  @NonNull public final DomoTableLayout sharedCardPreviewTable;

  @NonNull public final ConstraintLayout sharedCardPreviewTableContainer;

  @NonNull public final TouchConsumeFixTextView sharedCardPreviewText;

  @NonNull public final TextView sharedCardPreviewUnavailable;

  @NonNull public final TextView sharedCardSubTitle;

  @NonNull public final TextView sharedCardSummary;

  @NonNull public final TextView sharedCardTitleDrawable;

  @NonNull public final AvatarImageView singleOwnerAvatar;

  @NonNull public final ProgressBar syncIcon;

  @NonNull public final ConstraintLayout topLayout;

  @NonNull public final LinearLayout updatingContainer;

  @NonNull public final ImageView updatingInfoIcon;

  @NonNull public final TextView updatingText;

  /**
   * Private so that bind is the only way to get an instance. It assigns the arguments without
   * checking them and depends on bind having verified each one first.
   */
  private PageCardSharedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull Button cardRequestAccess,
      @NonNull FrameLayout cardRequestAccessContainer, @NonNull TextView cardRequestAccessPrompt,
      @NonNull TextView cardSampleData, @NonNull ConstraintLayout contentContainer,
      @NonNull FrameLayout davinciWebViewContainer, @NonNull LinearLayout headerContainer,
      @NonNull AvatarImageView multipleOwnerAvatar1,
      @NonNull AvatarImageView multipleOwnerAvatar2,
      @NonNull FrameLayout multipleOwnersContainer, @NonNull FrameLayout ownerContainer,
      @NonNull LinearLayout pageStackCardSummaryContainer, @NonNull ImageView playButton,
      @NonNull TouchChartView sharedCardChartView, @NonNull TextView sharedCardCount,
      @NonNull TextView sharedCardHtmlQuickRender, @NonNull ImageView sharedCardPreviewImage,
      @NonNull ConstraintLayout sharedCardPreviewImageContainer,
      @NonNull PollView sharedCardPreviewPoll, @NonNull DomoTableLayout sharedCardPreviewTable,
      @NonNull ConstraintLayout sharedCardPreviewTableContainer,
      @NonNull TouchConsumeFixTextView sharedCardPreviewText,
      @NonNull TextView sharedCardPreviewUnavailable,
      @NonNull TextView sharedCardSubTitle, @NonNull TextView sharedCardSummary,
      @NonNull TextView sharedCardTitleDrawable, @NonNull AvatarImageView singleOwnerAvatar,
      @NonNull ProgressBar syncIcon, @NonNull ConstraintLayout topLayout,
      @NonNull LinearLayout updatingContainer, @NonNull ImageView updatingInfoIcon,
      @NonNull TextView updatingText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cardRequestAccess = cardRequestAccess;
    this.cardRequestAccessContainer = cardRequestAccessContainer;
    this.cardRequestAccessPrompt = cardRequestAccessPrompt;
    this.cardSampleData = cardSampleData;
    this.contentContainer = contentContainer;
    this.davinciWebViewContainer = davinciWebViewContainer;
    this.headerContainer = headerContainer;
    this.multipleOwnerAvatar1 = multipleOwnerAvatar1;
    this.multipleOwnerAvatar2 = multipleOwnerAvatar2;
    this.multipleOwnersContainer = multipleOwnersContainer;
    this.ownerContainer = ownerContainer;
    this.pageStackCardSummaryContainer = pageStackCardSummaryContainer;
    this.playButton = playButton;
    this.sharedCardChartView = sharedCardChartView;
    this.sharedCardCount = sharedCardCount;
    this.sharedCardHtmlQuickRender = sharedCardHtmlQuickRender;
    this.sharedCardPreviewImage = sharedCardPreviewImage;
    this.sharedCardPreviewImageContainer = sharedCardPreviewImageContainer;
    this.sharedCardPreviewPoll = sharedCardPreviewPoll;
    this.sharedCardPreviewTable = sharedCardPreviewTable;
    this.sharedCardPreviewTableContainer = sharedCardPreviewTableContainer;
    this.sharedCardPreviewText = sharedCardPreviewText;
    this.sharedCardPreviewUnavailable = sharedCardPreviewUnavailable;
    this.sharedCardSubTitle = sharedCardSubTitle;
    this.sharedCardSummary = sharedCardSummary;
    this.sharedCardTitleDrawable = sharedCardTitleDrawable;
    this.singleOwnerAvatar = singleOwnerAvatar;
    this.syncIcon = syncIcon;
    this.topLayout = topLayout;
    this.updatingContainer = updatingContainer;
    this.updatingInfoIcon = updatingInfoIcon;
    this.updatingText = updatingText;
  }

  /**
   * Returns the same root view that was passed to bind. This is the view a caller adds to a parent
   * after using the one-argument inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes in the XML are not turned into
   * layout parameters until the caller attaches the returned root to a parent.
   */
  @NonNull
  public static PageCardSharedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching and then adds the root itself, so the returned binding wraps
   * the layout's own root rather than the parent. A non-null parent lets the inflater build the
   * root's layout parameters. Passing attachToParent as true requires a non-null parent, because
   * parent.addView is called on it.
   */
  @NonNull
  public static PageCardSharedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from returning parent, which would make bind search
    // the wrong view for the IDs and cast the parent as the root.
    View root = inflater.inflate(R.layout.page_card_shared, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry every required ID. ViewBindings.findChildViewById
   * searches only the root's children and their subtrees, never the root itself, so the root
   * cannot stand in for one of the child views.
   */
  @NonNull
  public static PageCardSharedBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // The labeled block lets each failed lookup break straight to the error code after the block,
    // while the success path returns from inside it, so the code after the block runs only on
    // failure.
    missingId: {
      // id is reassigned before every lookup, so at a break it still holds the ID that was just
      // searched for. For example, if only card_sample_data is absent, the first four lookups
      // pass, id becomes R.id.card_sample_data, and that ID is the one reported.
      id = R.id.bottomLayout;
      // findChildViewById is generic in its return type. A view that exists under this ID but is
      // not a ConstraintLayout therefore fails with ClassCastException here instead of taking the
      // missing-view path. The same holds for every typed lookup below.
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.card_request_access;
      Button cardRequestAccess = ViewBindings.findChildViewById(rootView, id);
      if (cardRequestAccess == null) {
        break missingId;
      }

      id = R.id.card_request_access_container;
      FrameLayout cardRequestAccessContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardRequestAccessContainer == null) {
        break missingId;
      }

      id = R.id.cardRequestAccessPrompt;
      TextView cardRequestAccessPrompt = ViewBindings.findChildViewById(rootView, id);
      if (cardRequestAccessPrompt == null) {
        break missingId;
      }

      id = R.id.card_sample_data;
      TextView cardSampleData = ViewBindings.findChildViewById(rootView, id);
      if (cardSampleData == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.davinciWebViewContainer;
      FrameLayout davinciWebViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (davinciWebViewContainer == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.multipleOwnerAvatar1;
      AvatarImageView multipleOwnerAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (multipleOwnerAvatar1 == null) {
        break missingId;
      }

      id = R.id.multipleOwnerAvatar2;
      AvatarImageView multipleOwnerAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (multipleOwnerAvatar2 == null) {
        break missingId;
      }

      id = R.id.multipleOwnersContainer;
      FrameLayout multipleOwnersContainer = ViewBindings.findChildViewById(rootView, id);
      if (multipleOwnersContainer == null) {
        break missingId;
      }

      id = R.id.ownerContainer;
      FrameLayout ownerContainer = ViewBindings.findChildViewById(rootView, id);
      if (ownerContainer == null) {
        break missingId;
      }

      id = R.id.page_stack_card_summary_container;
      LinearLayout pageStackCardSummaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageStackCardSummaryContainer == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.shared_card_chart_view;
      TouchChartView sharedCardChartView = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardChartView == null) {
        break missingId;
      }

      id = R.id.shared_card_count;
      TextView sharedCardCount = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardCount == null) {
        break missingId;
      }

      id = R.id.shared_card_html_quick_render;
      TextView sharedCardHtmlQuickRender = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardHtmlQuickRender == null) {
        break missingId;
      }

      id = R.id.shared_card_preview_image;
      ImageView sharedCardPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardPreviewImage == null) {
        break missingId;
      }

      id = R.id.shared_card_preview_image_container;
      ConstraintLayout sharedCardPreviewImageContainer =
          ViewBindings.findChildViewById(rootView, id);
      if (sharedCardPreviewImageContainer == null) {
        break missingId;
      }

      id = R.id.shared_card_preview_poll;
      PollView sharedCardPreviewPoll = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardPreviewPoll == null) {
        break missingId;
      }

      id = R.id.shared_card_preview_table;
      DomoTableLayout sharedCardPreviewTable = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardPreviewTable == null) {
        break missingId;
      }

      id = R.id.shared_card_preview_table_container;
      ConstraintLayout sharedCardPreviewTableContainer =
          ViewBindings.findChildViewById(rootView, id);
      if (sharedCardPreviewTableContainer == null) {
        break missingId;
      }

      id = R.id.shared_card_preview_text;
      TouchConsumeFixTextView sharedCardPreviewText = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardPreviewText == null) {
        break missingId;
      }

      id = R.id.shared_card_preview_unavailable;
      TextView sharedCardPreviewUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardPreviewUnavailable == null) {
        break missingId;
      }

      id = R.id.shared_card_sub_title;
      TextView sharedCardSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardSubTitle == null) {
        break missingId;
      }

      id = R.id.shared_card_summary;
      TextView sharedCardSummary = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardSummary == null) {
        break missingId;
      }

      id = R.id.shared_card_title_drawable;
      TextView sharedCardTitleDrawable = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardTitleDrawable == null) {
        break missingId;
      }

      id = R.id.singleOwnerAvatar;
      AvatarImageView singleOwnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (singleOwnerAvatar == null) {
        break missingId;
      }

      id = R.id.syncIcon;
      ProgressBar syncIcon = ViewBindings.findChildViewById(rootView, id);
      if (syncIcon == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.updatingContainer;
      LinearLayout updatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (updatingContainer == null) {
        break missingId;
      }

      id = R.id.updating_info_icon;
      ImageView updatingInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (updatingInfoIcon == null) {
        break missingId;
      }

      id = R.id.updatingText;
      TextView updatingText = ViewBindings.findChildViewById(rootView, id);
      if (updatingText == null) {
        break missingId;
      }

      // Reached only when no lookup returned null. The cast of rootView assumes the layout's root
      // is a ConstraintLayout.
      return new PageCardSharedBinding((ConstraintLayout) rootView, bottomLayout,
          cardRequestAccess, cardRequestAccessContainer, cardRequestAccessPrompt, cardSampleData,
          contentContainer, davinciWebViewContainer, headerContainer, multipleOwnerAvatar1,
          multipleOwnerAvatar2, multipleOwnersContainer, ownerContainer,
          pageStackCardSummaryContainer, playButton, sharedCardChartView, sharedCardCount,
          sharedCardHtmlQuickRender, sharedCardPreviewImage, sharedCardPreviewImageContainer,
          sharedCardPreviewPoll, sharedCardPreviewTable, sharedCardPreviewTableContainer,
          sharedCardPreviewText, sharedCardPreviewUnavailable, sharedCardSubTitle, sharedCardSummary,
          sharedCardTitleDrawable, singleOwnerAvatar, syncIcon, topLayout, updatingContainer,
          updatingInfoIcon, updatingText);
    }
    // getResourceName gives the full package:type/entry name of the failing ID, such as one ending
    // in id/card_sample_data, so the message names the exact layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that catch only other
    // exception types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
