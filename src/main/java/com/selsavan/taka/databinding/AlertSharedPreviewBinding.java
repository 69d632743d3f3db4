/*
 * Binds the views of the alert_shared_preview layout to typed fields, so callers reach each child
 * without searching by ID. The inflate overloads load the layout and pass its root to bind. bind
 * looks up every child in a fixed order, stops at the first one that is absent and throws a
 * NullPointerException naming that resource. When all are found, the private constructor stores
 * them. The root is both the private rootView returned by getRoot and the public sharedPreview
 * field, so those two refer to one LinearLayout.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Holds one reference per child of a single inflated tree. The fields are final, so a binding
 * always points at the tree it was built from and has to be rebuilt after a new inflation.
 */
public final class AlertSharedPreviewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot with its concrete
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertDisabledExplanation;

  @NonNull
  public final ImageView alertImage;

  @NonNull
  public final TextView alertSummary;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final ImageView calendar;

  @NonNull
  public final ImageView call;

  @NonNull
  public final ImageView email;

  @NonNull
  public final LinearLayout lastTriggeredContainer;

  @NonNull
  public final TextView lastTriggeredHeader;

  @NonNull
  public final TextView lastTriggeredText;

  @NonNull
  public final ImageView push;

  @NonNull
  public final LinearLayout resourceContainer;

  @NonNull
  public final TextView resourceName;

  @NonNull
  public final TextView resourceType;

  @NonNull
  public final ImageView share;

  /**
   * Same object as rootView: bind casts the root here rather than searching for a child, so this
   * field can never be reported missing.
   */
  @NonNull
  public final LinearLayout sharedPreview;

  @NonNull
  public final ImageView sms;

  @NonNull
  public final Button subscribeButton;

  @NonNull
  public final GifImageView subscribeLoadingView;

  @NonNull
  public final LinearLayout subscribedContainer;

  @NonNull
  public final FrameLayout subscriptionContainer;

  @NonNull
  public final TextView triggerFrequency;

  @NonNull
  public final LinearLayout triggerFrequencyContainer;

  @NonNull
  public final TextView triggerFrequencyHeader;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private AlertSharedPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertDisabledExplanation, @NonNull ImageView alertImage,
      @NonNull TextView alertSummary, @NonNull TextView alertTitle, @NonNull ImageView calendar,
      @NonNull ImageView call, @NonNull ImageView email,
      @NonNull LinearLayout lastTriggeredContainer, @NonNull TextView lastTriggeredHeader,
      @NonNull TextView lastTriggeredText, @NonNull ImageView push,
      @NonNull LinearLayout resourceContainer, @NonNull TextView resourceName,
      @NonNull TextView resourceType, @NonNull ImageView share,
      @NonNull LinearLayout sharedPreview, @NonNull ImageView sms, @NonNull Button subscribeButton,
      @NonNull GifImageView subscribeLoadingView, @NonNull LinearLayout subscribedContainer,
      @NonNull FrameLayout subscriptionContainer, @NonNull TextView triggerFrequency,
      @NonNull LinearLayout triggerFrequencyContainer,
      @NonNull TextView triggerFrequencyHeader) {
    this.rootView = rootView;
    this.alertDisabledExplanation = alertDisabledExplanation;
    this.alertImage = alertImage;
    this.alertSummary = alertSummary;
    this.alertTitle = alertTitle;
    this.calendar = calendar;
    this.call = call;
    this.email = email;
    this.lastTriggeredContainer = lastTriggeredContainer;
    this.lastTriggeredHeader = lastTriggeredHeader;
    this.lastTriggeredText = lastTriggeredText;
    this.push = push;
    this.resourceContainer = resourceContainer;
    this.resourceName = resourceName;
    this.resourceType = resourceType;
    this.share = share;
    this.sharedPreview = sharedPreview;
    this.sms = sms;
    this.subscribeButton = subscribeButton;
    this.subscribeLoadingView = subscribeLoadingView;
    this.subscribedContainer = subscribedContainer;
    this.subscriptionContainer = subscriptionContainer;
    this.triggerFrequency = triggerFrequency;
    this.triggerFrequencyContainer = triggerFrequencyContainer;
    this.triggerFrequencyHeader = triggerFrequencyHeader;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater drops the root's layout_ attributes because there is nothing to
   * resolve them against, and the returned tree is detached.
   */
  @NonNull
  public static AlertSharedPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to LayoutInflater even when attachToParent is true, so inflate returns the
   * layout's own root rather than parent, and that root is what bind expects. A given parent still
   * supplies the layout parameters. Because the view is added by hand afterwards, attachToParent
   * true needs a non-null parent, or addView throws a NullPointerException.
   */
  @NonNull
  public static AlertSharedPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_shared_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere. rootView must be a LinearLayout; otherwise the casts
   * throw ClassCastException, but only after every child lookup has succeeded.
   */
  @NonNull
  public static AlertSharedPreviewBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view and reports its ID.
    int id;
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // failed. When several views are missing, the first in this order is the one reported. For
    // example, if both alertTitle and sms are absent, only alertTitle is named.
    missingId: {
      id = R.id.alertDisabledExplanation;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches; each null check turns that into a break.
      TextView alertDisabledExplanation = ViewBindings.findChildViewById(rootView, id);
      if (alertDisabledExplanation == null) {
        break missingId;
      }

      id = R.id.alertImage;
      ImageView alertImage = ViewBindings.findChildViewById(rootView, id);
      if (alertImage == null) {
        break missingId;
      }

      id = R.id.alertSummary;
      TextView alertSummary = ViewBindings.findChildViewById(rootView, id);
      if (alertSummary == null) {
        break missingId;
      }

      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.calendar;
      ImageView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.call;
      ImageView call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.email;
      ImageView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.lastTriggeredContainer;
      LinearLayout lastTriggeredContainer = ViewBindings.findChildViewById(rootView, id);
      if (lastTriggeredContainer == null) {
        break missingId;
      }

      id = R.id.lastTriggeredHeader;
      TextView lastTriggeredHeader = ViewBindings.findChildViewById(rootView, id);
      if (lastTriggeredHeader == null) {
        break missingId;
      }

      id = R.id.lastTriggeredText;
      TextView lastTriggeredText = ViewBindings.findChildViewById(rootView, id);
      if (lastTriggeredText == null) {
        break missingId;
      }

      id = R.id.push;
      ImageView push = ViewBindings.findChildViewById(rootView, id);
      if (push == null) {
        break missingId;
      }

      id = R.id.resourceContainer;
      LinearLayout resourceContainer = ViewBindings.findChildViewById(rootView, id);
      if (resourceContainer == null) {
        break missingId;
      }

      id = R.id.resourceName;
      TextView resourceName = ViewBindings.findChildViewById(rootView, id);
      if (resourceName == null) {
        break missingId;
      }

      id = R.id.resourceType;
      TextView resourceType = ViewBindings.findChildViewById(rootView, id);
      if (resourceType == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by search, so this step has no null check and
      // cannot leave the block early.
      LinearLayout sharedPreview = (LinearLayout) rootView;

      id = R.id.sms;
      ImageView sms = ViewBindings.findChildViewById(rootView, id);
      if (sms == null) {
        break missingId;
      }

      id = R.id.subscribeButton;
      Button subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.subscribeLoadingView;
      GifImageView subscribeLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (subscribeLoadingView == null) {
        break missingId;
      }

      id = R.id.subscribedContainer;
      LinearLayout subscribedContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscribedContainer == null) {
        break missingId;
      }

      id = R.id.subscriptionContainer;
      FrameLayout subscriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionContainer == null) {
        break missingId;
      }

      id = R.id.triggerFrequency;
      TextView triggerFrequency = ViewBindings.findChildViewById(rootView, id);
      if (triggerFrequency == null) {
        break missingId;
      }

      id = R.id.triggerFrequencyContainer;
      LinearLayout triggerFrequencyContainer = ViewBindings.findChildViewById(rootView, id);
      if (triggerFrequencyContainer == null) {
        break missingId;
      }

      id = R.id.triggerFrequencyHeader;
      TextView triggerFrequencyHeader = ViewBindings.findChildViewById(rootView, id);
      if (triggerFrequencyHeader == null) {
        break missingId;
      }

      // Reached only after all 23 child lookups have returned non-null views.
      return new AlertSharedPreviewBinding((LinearLayout) rootView, alertDisabledExplanation,
          alertImage, alertSummary, alertTitle, calendar, call, email, lastTriggeredContainer,
          lastTriggeredHeader, lastTriggeredText, push, resourceContainer, resourceName,
          resourceType, share, sharedPreview, sms, subscribeButton, subscribeLoadingView,
          subscribedContainer, subscriptionContainer, triggerFrequency, triggerFrequencyContainer,
          triggerFrequencyHeader);
    }
    // Reached only through a break. It turns the numeric ID into its full resource name, in
    // package:id/entry form, so the message points at the layout entry that lacks the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly instead of returning null, which keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
