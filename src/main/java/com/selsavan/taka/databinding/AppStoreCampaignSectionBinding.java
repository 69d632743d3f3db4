/*
 * Holds direct references to the views of the campaign section layout: a ConstraintLayout root
 * with a RecyclerView and two TextViews. Both inflate overloads end in bind, which finds each
 * child once and stores it in a final field, so callers read views without searching the tree
 * again. Instances come only from bind, so every field is non-null once a binding exists.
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

public final class AppStoreCampaignSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView campaignItemRecycler;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final TextView viewAllLink;

  private AppStoreCampaignSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView campaignItemRecycler, @NonNull TextView sectionTitle,
      @NonNull TextView viewAllLink) {
    this.rootView = rootView;
    this.campaignItemRecycler = campaignItemRecycler;
    this.sectionTitle = sectionTitle;
    this.viewAllLink = viewAllLink;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static AppStoreCampaignSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Hands parent to the inflater but never lets the inflater attach, so layout params come from
   * parent while the add happens here. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static AppStoreCampaignSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_store_campaign_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Sets id before each lookup, so a break leaves id naming the first missing child. For example,
   * with no sectionTitle the exception message shows that resource name. The root must be a
   * ConstraintLayout for the final cast.
   */
  @NonNull
  public static AppStoreCampaignSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.campaignItemRecycler;
      RecyclerView campaignItemRecycler = ViewBindings.findChildViewById(rootView, id);
      if (campaignItemRecycler == null) {
        break missingId;
      }

      id = R.id.sectionTitle;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.viewAllLink;
      TextView viewAllLink = ViewBindings.findChildViewById(rootView, id);
      if (viewAllLink == null) {
        break missingId;
      }

      return new AppStoreCampaignSectionBinding((ConstraintLayout) rootView, campaignItemRecycler,
          sectionTitle, viewAllLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
