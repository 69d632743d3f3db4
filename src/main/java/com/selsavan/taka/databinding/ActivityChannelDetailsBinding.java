/*
 * Binds R.layout.activity_channel_details, a LinearLayout root with 27 required children. These
 * include text labels, two edit fields inside text input wrappers, a favorite switch, a member
 * list with a GIF loading view, containers and plain divider views. inflate builds the tree and
 * calls bind. bind looks up every child by id in one fixed order. It returns the holder only when
 * all lookups succeed, and otherwise throws NullPointerException naming the first missing id. The
 * same order is used by the fields, the constructor parameters and the lookups, which keeps them
 * easy to update together.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.taka.R;
import com.selsavan.taka.views.DomoEditText;
import pl.droidsonroids.gif.GifImageView;

public final class ActivityChannelDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attachments;

  /**
   * Looked up on its own id; bind does not check that it sits inside descriptionWrapper.
   */
  @NonNull
  public final DomoEditText channelDescription;

  @NonNull
  public final DomoEditText channelTitle;

  @NonNull
  public final TextView createdBy;

  /**
   * Only located by id, and any link to channelDescription is left to the layout.
   */
  @NonNull
  public final TextInputLayout descriptionWrapper;

  @NonNull
  public final TextView emailToBuzz;

  /**
   * Typed as plain View, so any view class with this id passes the lookup. The same holds for the
   * other divider and separator fields.
   */
  @NonNull
  public final View emailToBuzzDivider;

  @NonNull
  public final TextView favorite;

  @NonNull
  public final FrameLayout favoriteContainer;

  /**
   * A SwitchCompat, so a view with this id of another type fails with ClassCastException in bind.
   */
  @NonNull
  public final SwitchCompat favoriteSwitch;

  @NonNull
  public final TextView favorites;

  /**
   * An EmptyRecyclerView from the imported views package, distinct from a plain RecyclerView; the
   * id must point to that class.
   */
  @NonNull
  public final EmptyRecyclerView memberList;

  /**
   * A GifImageView from the pl.droidsonroids.gif library, which must be on the classpath for this
   * binding to load.
   */
  @NonNull
  public final GifImageView membersLoadingView;

  @NonNull
  public final TextView notifications;

  @NonNull
  public final TextView pin;

  @NonNull
  public final View pinDivider;

  @NonNull
  public final TextView relatedChannelsTitle;

  /**
   * A plain FrameLayout that bind only locates and does not fill.
   */
  @NonNull
  public final FrameLayout relatedFragment;

  @NonNull
  public final TextView shareLink;

  @NonNull
  public final View shareLinkDivider;

  /**
   * Required alongside channelTitle and looked up separately, like descriptionWrapper.
   */
  @NonNull
  public final TextInputLayout titleWrapper;

  @NonNull
  public final FrameLayout userContainer;

  @NonNull
  public final View userContainerCountSeparator;

  @NonNull
  public final TextView userCount;

  @NonNull
  public final View userCountDivider;

  @NonNull
  public final TextView userLabel;

  @NonNull
  public final View userLabelContainerSeparator;

  /**
   * Parameters follow the same order as the fields and the lookups in bind, so adding or removing
   * a view means changing all three in step.
   */
  private ActivityChannelDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attachments, @NonNull DomoEditText channelDescription,
      @NonNull DomoEditText channelTitle, @NonNull TextView createdBy,
      @NonNull TextInputLayout descriptionWrapper, @NonNull TextView emailToBuzz,
      @NonNull View emailToBuzzDivider, @NonNull TextView favorite,
      @NonNull FrameLayout favoriteContainer, @NonNull SwitchCompat favoriteSwitch,
      @NonNull TextView favorites, @NonNull EmptyRecyclerView memberList,
      @NonNull GifImageView membersLoadingView, @NonNull TextView notifications,
      @NonNull TextView pin, @NonNull View pinDivider, @NonNull TextView relatedChannelsTitle,
      @NonNull FrameLayout relatedFragment, @NonNull TextView shareLink,
      @NonNull View shareLinkDivider, @NonNull TextInputLayout titleWrapper,
      @NonNull FrameLayout userContainer, @NonNull View userContainerCountSeparator,
      @NonNull TextView userCount, @NonNull View userCountDivider, @NonNull TextView userLabel,
      @NonNull View userLabelContainerSeparator) {
    this.rootView = rootView;
    this.attachments = attachments;
    this.channelDescription = channelDescription;
    this.channelTitle = channelTitle;
    this.createdBy = createdBy;
    this.descriptionWrapper = descriptionWrapper;
    this.emailToBuzz = emailToBuzz;
    this.emailToBuzzDivider = emailToBuzzDivider;
    this.favorite = favorite;
    this.favoriteContainer = favoriteContainer;
    this.favoriteSwitch = favoriteSwitch;
    this.favorites = favorites;
    this.memberList = memberList;
    this.membersLoadingView = membersLoadingView;
    this.notifications = notifications;
    this.pin = pin;
    this.pinDivider = pinDivider;
    this.relatedChannelsTitle = relatedChannelsTitle;
    this.relatedFragment = relatedFragment;
    this.shareLink = shareLink;
    this.shareLinkDivider = shareLinkDivider;
    this.titleWrapper = titleWrapper;
    this.userContainer = userContainer;
    this.userContainerCountSeparator = userContainerCountSeparator;
    this.userCount = userCount;
    this.userCountDivider = userCountDivider;
    this.userLabel = userLabel;
    this.userLabelContainerSeparator = userLabelContainerSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChannelDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout params. With attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_channel_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each of the 27 lookups reuses the id variable before it runs, so a null result breaks out with
   * exactly that id. For example, if pin and userLabel are both missing, pin is reported, because
   * its lookup comes first.
   */
  @NonNull
  public static ActivityChannelDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.attachments;
      // Because findChildViewById returns its type parameter, a view with this id but of another
      // class throws ClassCastException on this assignment instead of the missing-view message.
      TextView attachments = ViewBindings.findChildViewById(rootView, id);
      if (attachments == null) {
        break missingId;
      }

      id = R.id.channelDescription;
      DomoEditText channelDescription = ViewBindings.findChildViewById(rootView, id);
      if (channelDescription == null) {
        break missingId;
      }

      id = R.id.channelTitle;
      DomoEditText channelTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelTitle == null) {
        break missingId;
      }

      id = R.id.createdBy;
      TextView createdBy = ViewBindings.findChildViewById(rootView, id);
      if (createdBy == null) {
        break missingId;
      }

      id = R.id.descriptionWrapper;
      // The wrapper and its edit field are separate lookups, so either one can be the id that is
      // reported.
      TextInputLayout descriptionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (descriptionWrapper == null) {
        break missingId;
      }

      id = R.id.emailToBuzz;
      TextView emailToBuzz = ViewBindings.findChildViewById(rootView, id);
      if (emailToBuzz == null) {
        break missingId;
      }

      id = R.id.emailToBuzzDivider;
      // Declared as View, so only absence fails here, never the view's type.
      View emailToBuzzDivider = ViewBindings.findChildViewById(rootView, id);
      if (emailToBuzzDivider == null) {
        break missingId;
      }

      id = R.id.favorite;
      TextView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.favoriteContainer;
      FrameLayout favoriteContainer = ViewBindings.findChildViewById(rootView, id);
      if (favoriteContainer == null) {
        break missingId;
      }

      id = R.id.favoriteSwitch;
      // Must be a SwitchCompat, or the assignment throws ClassCastException.
      SwitchCompat favoriteSwitch = ViewBindings.findChildViewById(rootView, id);
      if (favoriteSwitch == null) {
        break missingId;
      }

      id = R.id.favorites;
      TextView favorites = ViewBindings.findChildViewById(rootView, id);
      if (favorites == null) {
        break missingId;
      }

      id = R.id.memberList;
      // The member list and its loading view are independent lookups; bind does not set either
      // one's visibility.
      EmptyRecyclerView memberList = ViewBindings.findChildViewById(rootView, id);
      if (memberList == null) {
        break missingId;
      }

      id = R.id.membersLoadingView;
      // Requires the GIF view class at this id.
      GifImageView membersLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (membersLoadingView == null) {
        break missingId;
      }

      id = R.id.notifications;
      TextView notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.pin;
      TextView pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.pinDivider;
      View pinDivider = ViewBindings.findChildViewById(rootView, id);
      if (pinDivider == null) {
        break missingId;
      }

      id = R.id.relatedChannelsTitle;
      TextView relatedChannelsTitle = ViewBindings.findChildViewById(rootView, id);
      if (relatedChannelsTitle == null) {
        break missingId;
      }

      id = R.id.relatedFragment;
      // Found only as a container and stored without change.
      FrameLayout relatedFragment = ViewBindings.findChildViewById(rootView, id);
      if (relatedFragment == null) {
        break missingId;
      }

      id = R.id.shareLink;
      TextView shareLink = ViewBindings.findChildViewById(rootView, id);
      if (shareLink == null) {
        break missingId;
      }

      id = R.id.shareLinkDivider;
      View shareLinkDivider = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkDivider == null) {
        break missingId;
      }

      id = R.id.titleWrapper;
      // Looked up after shareLinkDivider, so a missing titleWrapper is reported only when every
      // earlier lookup has succeeded.
      TextInputLayout titleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (titleWrapper == null) {
        break missingId;
      }

      id = R.id.userContainer;
      FrameLayout userContainer = ViewBindings.findChildViewById(rootView, id);
      if (userContainer == null) {
        break missingId;
      }

      id = R.id.userContainerCountSeparator;
      // Another plain View, checked only for presence.
      View userContainerCountSeparator = ViewBindings.findChildViewById(rootView, id);
      if (userContainerCountSeparator == null) {
        break missingId;
      }

      id = R.id.userCount;
      TextView userCount = ViewBindings.findChildViewById(rootView, id);
      if (userCount == null) {
        break missingId;
      }

      id = R.id.userCountDivider;
      View userCountDivider = ViewBindings.findChildViewById(rootView, id);
      if (userCountDivider == null) {
        break missingId;
      }

      id = R.id.userLabel;
      TextView userLabel = ViewBindings.findChildViewById(rootView, id);
      if (userLabel == null) {
        break missingId;
      }

      id = R.id.userLabelContainerSeparator;
      // The last required lookup. Passing it means all 27 children exist with their expected
      // types.
      View userLabelContainerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (userLabelContainerSeparator == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout. The arguments must match the
      // constructor's parameter order one for one.
      return new ActivityChannelDetailsBinding((LinearLayout) rootView, attachments,
          channelDescription, channelTitle, createdBy, descriptionWrapper, emailToBuzz,
          emailToBuzzDivider, favorite, favoriteContainer, favoriteSwitch, favorites, memberList,
          membersLoadingView, notifications, pin, pinDivider, relatedChannelsTitle, relatedFragment,
          shareLink, shareLinkDivider, titleWrapper, userContainer, userContainerCountSeparator,
          userCount, userCountDivider, userLabel, userLabelContainerSeparator);
    }
    // id holds the failed lookup, and getResourceName turns it into its package:id/entry name. For
    // example, a missing memberList gives a message ending in id/memberList.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
