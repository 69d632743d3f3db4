/*
 * Wraps the inflated channel details layout in one object holding typed references to its root
 * LinearLayout and twenty-seven child views. These cover the editable title and description, their
 * TextInputLayout wrappers, the favourite switch and its container, the member list with its GIF
 * loading view, and labels, dividers and separators. Both inflate methods end in bind, which finds
 * every child by id in field order and throws a NullPointerException naming the first missing id.
 * Because each lookup is cast to the field's declared type, callers use DomoEditText,
 * EmptyRecyclerView, GifImageView and SwitchCompat directly, without casting.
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

import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.taka.R;
import com.selsavan.taka.views.DomoEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing which
 * layout this is.
 */
public final class FragmentChannelDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attachments;

  /**
   * Typed as DomoEditText rather than a plain EditText, so callers can use that class's own
   * members without a cast.
   */
  @NonNull
  public final DomoEditText channelDescription;

  @NonNull
  public final DomoEditText channelTitle;

  @NonNull
  public final TextView createdBy;

  /**
   * The TextInputLayout that wraps the description field is held separately from the field, so
   * callers can reach the wrapper as well as the text.
   */
  @NonNull
  public final TextInputLayout descriptionWrapper;

  @NonNull
  public final TextView emailToBuzz;

  @NonNull
  public final View emailToBuzzDivider;

  @NonNull
  public final TextView favorite;

  @NonNull
  public final FrameLayout favoriteContainer;

  @NonNull
  public final SwitchCompat favoriteSwitch;

  @NonNull
  public final TextView favorites;

  /**
   * Held as EmptyRecyclerView so callers can reach that class's members beyond a plain
   * RecyclerView.
   */
  @NonNull
  public final EmptyRecyclerView memberList;

  /**
   * A GifImageView from the pl.droidsonroids gif library, which plays animated GIF images where a
   * plain ImageView would not.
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
   * Only a FrameLayout reference is kept; whatever it holds is placed there by callers.
   */
  @NonNull
  public final FrameLayout relatedFragment;

  @NonNull
  public final TextView shareLink;

  @NonNull
  public final View shareLinkDivider;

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
   * Private, so the only way to build one is bind, which passes views it has already checked for
   * null; the argument order matches the field order.
   */
  private FragmentChannelDetailsBinding(@NonNull LinearLayout rootView,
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
  public static FragmentChannelDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are resolved for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to resolve the root's layout params; attaching is done by hand below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_channel_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow field order, so if attachments and userLabel were both absent, the
      // exception would name attachments.
      id = R.id.attachments;
      TextView attachments = ViewBindings.findChildViewById(rootView, id);
      if (attachments == null) {
        break missingId;
      }

      id = R.id.channelDescription;
      // The result is cast to the local's declared type, so a view with this id that is not a
      // DomoEditText fails with a ClassCastException, not a null.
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
      // The wrapper and the field it wraps are found separately; a layout that keeps the field but
      // drops the wrapper still fails here.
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
      // A favourite view of another type with this id would fail on the cast, not through the null
      // check.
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
      // Found as a child of the root like any other view; the EmptyRecyclerView type is taken from
      // the local's declaration.
      EmptyRecyclerView memberList = ViewBindings.findChildViewById(rootView, id);
      if (memberList == null) {
        break missingId;
      }

      id = R.id.membersLoadingView;
      // A missing loading view stops binding even if the list itself was found, since every field
      // is required.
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
      // Only the container is bound; nothing inside it is looked up here.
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
      // This wrapper is checked late in field order, so a layout missing both wrappers is reported
      // by descriptionWrapper.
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
      // The last lookup; reaching the return below means all twenty-seven child views were found.
      View userLabelContainerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (userLabelContainerSeparator == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type ends in a
      // ClassCastException.
      return new FragmentChannelDetailsBinding((LinearLayout) rootView, attachments,
          channelDescription, channelTitle, createdBy, descriptionWrapper, emailToBuzz,
          emailToBuzzDivider, favorite, favoriteContainer, favoriteSwitch, favorites, memberList,
          membersLoadingView, notifications, pin, pinDivider, relatedChannelsTitle, relatedFragment,
          shareLink, shareLinkDivider, titleWrapper, userContainer, userContainerCountSeparator,
          userCount, userCountDivider, userLabel, userLabelContainerSeparator);
    }
    // getResourceName gives a package:type/entry name, so a missing userCount gives a message
    // ending in a name such as com.selsavan.taka:id/userCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
