/*
 * Gives typed access to the app_store_campaign_carousel_item layout, whose ConstraintLayout root
 * holds a title, a description, an image, a LinearLayout named capabilitiesIcons and six icon
 * ImageViews. The inflate overloads inflate the layout and pass its root to bind, which looks up
 * ten children by ID and hands them to the private constructor. The lookups run in alphabetical
 * order of field name and stop at the first absent view, so when several are missing the error
 * names the one that sorts first. A returned instance therefore has every field set to a view that
 * was found.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class AppStoreCampaignCarouselItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appsIcon;

  @NonNull
  public final ImageView campaignCarouselImage;

  @NonNull
  public final TextView campaignCarouselItemDescription;

  @NonNull
  public final TextView campaignCarouselItemTitle;

  @NonNull
  public final LinearLayout capabilitiesIcons;

  @NonNull
  public final ImageView connectorIcon;

  @NonNull
  public final ImageView dashboardsIcon;

  @NonNull
  public final ImageView dataFlowIcon;

  @NonNull
  public final ImageView dataScienceIcon;

  @NonNull
  public final ImageView writeBackIcon;

  /**
   * Private, so instances come only from bind, and each argument is a view that bind has already
   * checked is non-null.
   */
  private AppStoreCampaignCarouselItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appsIcon, @NonNull ImageView campaignCarouselImage,
      @NonNull TextView campaignCarouselItemDescription,
      @NonNull TextView campaignCarouselItemTitle, @NonNull LinearLayout capabilitiesIcons,
      @NonNull ImageView connectorIcon, @NonNull ImageView dashboardsIcon,
      @NonNull ImageView dataFlowIcon, @NonNull ImageView dataScienceIcon,
      @NonNull ImageView writeBackIcon) {
    this.rootView = rootView;
    this.appsIcon = appsIcon;
    this.campaignCarouselImage = campaignCarouselImage;
    this.campaignCarouselItemDescription = campaignCarouselItemDescription;
    this.campaignCarouselItemTitle = campaignCarouselItemTitle;
    this.capabilitiesIcons = capabilitiesIcons;
    this.connectorIcon = connectorIcon;
    this.dashboardsIcon = dashboardsIcon;
    this.dataFlowIcon = dataFlowIcon;
    this.dataScienceIcon = dataScienceIcon;
    this.writeBackIcon = writeBackIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppStoreCampaignCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item is neither attached nor given a container's layout
    // params, leaving both for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppStoreCampaignCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and added by hand below, so bind receives the item root and not
    // the parent.
    View root = inflater.inflate(R.layout.app_store_campaign_carousel_item, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppStoreCampaignCarouselItemBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress, so the error after the block can name the view that
    // failed.
    int id;
    // Each failed lookup below breaks out of this block; only the final return leaves it any other
    // way.
    missingId: {
      id = R.id.appsIcon;
      ImageView appsIcon = ViewBindings.findChildViewById(rootView, id);
      if (appsIcon == null) {
        break missingId;
      }

      id = R.id.campaignCarouselImage;
      ImageView campaignCarouselImage = ViewBindings.findChildViewById(rootView, id);
      if (campaignCarouselImage == null) {
        break missingId;
      }

      id = R.id.campaignCarouselItemDescription;
      TextView campaignCarouselItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (campaignCarouselItemDescription == null) {
        break missingId;
      }

      id = R.id.campaignCarouselItemTitle;
      TextView campaignCarouselItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (campaignCarouselItemTitle == null) {
        break missingId;
      }

      // capabilitiesIcons is looked up as a LinearLayout, so a view with this ID of another type
      // fails with ClassCastException rather than the missing-view error.
      id = R.id.capabilitiesIcons;
      LinearLayout capabilitiesIcons = ViewBindings.findChildViewById(rootView, id);
      if (capabilitiesIcons == null) {
        break missingId;
      }

      id = R.id.connectorIcon;
      ImageView connectorIcon = ViewBindings.findChildViewById(rootView, id);
      if (connectorIcon == null) {
        break missingId;
      }

      id = R.id.dashboardsIcon;
      ImageView dashboardsIcon = ViewBindings.findChildViewById(rootView, id);
      if (dashboardsIcon == null) {
        break missingId;
      }

      id = R.id.dataFlowIcon;
      ImageView dataFlowIcon = ViewBindings.findChildViewById(rootView, id);
      if (dataFlowIcon == null) {
        break missingId;
      }

      id = R.id.dataScienceIcon;
      ImageView dataScienceIcon = ViewBindings.findChildViewById(rootView, id);
      if (dataScienceIcon == null) {
        break missingId;
      }

      id = R.id.writeBackIcon;
      ImageView writeBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (writeBackIcon == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the ConstraintLayout cast of the root happens
      // here, after the child checks.
      return new AppStoreCampaignCarouselItemBinding((ConstraintLayout) rootView, appsIcon,
          campaignCarouselImage, campaignCarouselItemDescription, campaignCarouselItemTitle,
          capabilitiesIcons, connectorIcon, dashboardsIcon, dataFlowIcon, dataScienceIcon,
          writeBackIcon);
    }
    // For example, if dataFlowIcon and writeBackIcon are both absent, the lookup for dataFlowIcon
    // fails first, so id holds R.id.dataFlowIcon and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
