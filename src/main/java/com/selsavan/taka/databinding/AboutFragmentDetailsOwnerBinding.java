/*
 * Wraps the owner details layout. It inflates the layout, looks up every required child by id in a
 * fixed order, and holds typed references to those children along with the nested people list
 * binding. bind is the one path that checks the views, and both inflate overloads end in it. If
 * any child is absent, it throws NullPointerException naming the resource of the first id that
 * failed.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

import pl.droidsonroids.gif.GifImageView;

public final class AboutFragmentDetailsOwnerBinding implements ViewBinding {
  /**
   * The layout root; it is the same object exposed as aboutFragmentOwnerContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aboutFragmentOwnerContainer;

  @NonNull
  public final TextView addToFavorites;

  @NonNull
  public final TextView addToHome;

  @NonNull
  public final LinearLayout dataSourcesParent;

  @NonNull
  public final GifImageView loading;

  /**
   * Binding for the included people list, so its children are reached through this object rather
   * than directly.
   */
  @NonNull
  public final AboutFragmentPeopleListBinding ownersContainer;

  @NonNull
  public final LinearLayout pageContainer;

  @NonNull
  public final TextView pages;

  @NonNull
  public final TextView pagesCount;

  @NonNull
  public final TextView pagesCountLabel;

  @NonNull
  public final TextView shareCard;

  @NonNull
  public final TextView shareLink;

  @NonNull
  public final TextView shareWithFriend;

  /**
   * Private, so instances come only from bind, which has already checked every view.
   */
  private AboutFragmentDetailsOwnerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aboutFragmentOwnerContainer, @NonNull TextView addToFavorites,
      @NonNull TextView addToHome, @NonNull LinearLayout dataSourcesParent,
      @NonNull GifImageView loading, @NonNull AboutFragmentPeopleListBinding ownersContainer,
      @NonNull LinearLayout pageContainer, @NonNull TextView pages, @NonNull TextView pagesCount,
      @NonNull TextView pagesCountLabel, @NonNull TextView shareCard, @NonNull TextView shareLink,
      @NonNull TextView shareWithFriend) {
    this.rootView = rootView;
    this.aboutFragmentOwnerContainer = aboutFragmentOwnerContainer;
    this.addToFavorites = addToFavorites;
    this.addToHome = addToHome;
    this.dataSourcesParent = dataSourcesParent;
    this.loading = loading;
    this.ownersContainer = ownersContainer;
    this.pageContainer = pageContainer;
    this.pages = pages;
    this.pagesCount = pagesCount;
    this.pagesCountLabel = pagesCountLabel;
    this.shareCard = shareCard;
    this.shareLink = shareLink;
    this.shareWithFriend = shareWithFriend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutFragmentDetailsOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutFragmentDetailsOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent, which is what bind needs. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.about_fragment_details_owner, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutFragmentDetailsOwnerBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so after a break it names the view that was not found.
    int id;
    // Each break leaves this labelled block, skipping the return and reaching the throw below.
    missingId: {
      // Taken from the root itself rather than looked up. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout aboutFragmentOwnerContainer = (LinearLayout) rootView;

      id = R.id.addToFavorites;
      TextView addToFavorites = ViewBindings.findChildViewById(rootView, id);
      if (addToFavorites == null) {
        break missingId;
      }

      id = R.id.addToHome;
      TextView addToHome = ViewBindings.findChildViewById(rootView, id);
      if (addToHome == null) {
        break missingId;
      }

      id = R.id.data_sources_parent;
      LinearLayout dataSourcesParent = ViewBindings.findChildViewById(rootView, id);
      if (dataSourcesParent == null) {
        break missingId;
      }

      id = R.id.loading;
      GifImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.ownersContainer;
      View ownersContainer = ViewBindings.findChildViewById(rootView, id);
      if (ownersContainer == null) {
        break missingId;
      }
      // The nested bind runs its own checks and throws for its own missing ids before the later
      // views here are checked. It also requires the included root to be a LinearLayout.
      AboutFragmentPeopleListBinding binding_ownersContainer = AboutFragmentPeopleListBinding.bind(ownersContainer);

      id = R.id.pageContainer;
      LinearLayout pageContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageContainer == null) {
        break missingId;
      }

      id = R.id.pages;
      TextView pages = ViewBindings.findChildViewById(rootView, id);
      if (pages == null) {
        break missingId;
      }

      id = R.id.pagesCount;
      TextView pagesCount = ViewBindings.findChildViewById(rootView, id);
      if (pagesCount == null) {
        break missingId;
      }

      id = R.id.pagesCountLabel;
      TextView pagesCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (pagesCountLabel == null) {
        break missingId;
      }

      id = R.id.shareCard;
      TextView shareCard = ViewBindings.findChildViewById(rootView, id);
      if (shareCard == null) {
        break missingId;
      }

      id = R.id.shareLink;
      TextView shareLink = ViewBindings.findChildViewById(rootView, id);
      if (shareLink == null) {
        break missingId;
      }

      id = R.id.shareWithFriend;
      TextView shareWithFriend = ViewBindings.findChildViewById(rootView, id);
      if (shareWithFriend == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new AboutFragmentDetailsOwnerBinding((LinearLayout) rootView,
          aboutFragmentOwnerContainer, addToFavorites, addToHome, dataSourcesParent, loading,
          binding_ownersContainer, pageContainer, pages, pagesCount, pagesCountLabel, shareCard,
          shareLink, shareWithFriend);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
