/*
 * Binds the campaign swimlane item layout, a ConstraintLayout root with one ImageView and two
 * TextViews, to typed final fields. Inflation flows into bind, which resolves each child by ID in
 * a fixed order and fails fast on the first absent one, so a returned binding always has all three
 * views.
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

public final class AppStoreCampaignSwimlaneItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView campaignImage;

  @NonNull
  public final TextView campaignItemDescription;

  @NonNull
  public final TextView campaignItemTitle;

  private AppStoreCampaignSwimlaneItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView campaignImage, @NonNull TextView campaignItemDescription,
      @NonNull TextView campaignItemTitle) {
    this.rootView = rootView;
    this.campaignImage = campaignImage;
    this.campaignItemDescription = campaignItemDescription;
    this.campaignItemTitle = campaignItemTitle;
  }

  /**
   * Delegates with a null parent and no attach, leaving the root free-standing and without parent
   * layout params.
   */
  @NonNull
  public static AppStoreCampaignSwimlaneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout params, but adds the view only when attachToParent is true,
   * which then requires parent to be non-null.
   */
  @NonNull
  public static AppStoreCampaignSwimlaneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_store_campaign_swimlane_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is campaignImage, campaignItemDescription, campaignItemTitle. If both the
   * image and the title are absent, id still holds R.id.campaignImage at the break, so only that
   * name appears in the NullPointerException. findChildViewById searches below the root, not the
   * root itself.
   */
  @NonNull
  public static AppStoreCampaignSwimlaneItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.campaignImage;
      ImageView campaignImage = ViewBindings.findChildViewById(rootView, id);
      if (campaignImage == null) {
        break missingId;
      }

      id = R.id.campaignItemDescription;
      TextView campaignItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (campaignItemDescription == null) {
        break missingId;
      }

      id = R.id.campaignItemTitle;
      TextView campaignItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (campaignItemTitle == null) {
        break missingId;
      }

      return new AppStoreCampaignSwimlaneItemBinding((ConstraintLayout) rootView, campaignImage,
          campaignItemDescription, campaignItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same ConstraintLayout passed to bind, typed concretely rather than as a plain
   * View.
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
