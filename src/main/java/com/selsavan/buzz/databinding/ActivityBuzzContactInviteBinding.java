/*
 * Wraps the contact-invite layout, a LinearLayout root holding seven views: the list, a contacts
 * filter field, a scroll container with an empty-channel view, an empty view, a filtered banner
 * and a loading image. inflate builds the tree and bind looks up each view in a fixed order,
 * throwing at the first one absent. Only when all are found does the private constructor store
 * them, so callers can use every field without null checks.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;
import com.selsavan.buzz.views.Buzz2EmptyChannelView;
import com.selsavan.buzz.views.DomoEditText;
import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.domoutils.views.EmptyView;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityBuzzContactInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyRecyclerView buzzList;

  @NonNull
  public final DomoEditText contactsFilter;

  @NonNull
  public final ScrollView emptyChannelContainer;

  @NonNull
  public final Buzz2EmptyChannelView emptyChannelView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final TextView filteredBanner;

  @NonNull
  public final GifImageView loadingView;

  @NonNull
  public static ActivityBuzzContactInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach yields a detached root that the caller has to add to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuzzContactInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params for the root. Attachment is the separate
    // step below, and asking to attach with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_buzz_contact_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuzzContactInviteBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The lookup order follows the field order. Each failure leaves id naming the view that was
      // missing, so the exception reports only the first gap even if several views are absent.
      id = R.id.buzzList;
      EmptyRecyclerView buzzList = ViewBindings.findChildViewById(rootView, id);
      if (buzzList == null) {
        break missingId;
      }

      id = R.id.contactsFilter;
      DomoEditText contactsFilter = ViewBindings.findChildViewById(rootView, id);
      if (contactsFilter == null) {
        break missingId;
      }

      id = R.id.emptyChannelContainer;
      ScrollView emptyChannelContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyChannelContainer == null) {
        break missingId;
      }

      id = R.id.emptyChannelView;
      Buzz2EmptyChannelView emptyChannelView = ViewBindings.findChildViewById(rootView, id);
      if (emptyChannelView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.filteredBanner;
      TextView filteredBanner = ViewBindings.findChildViewById(rootView, id);
      if (filteredBanner == null) {
        break missingId;
      }

      id = R.id.loadingView;
      GifImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout, else ClassCastException.
      return new ActivityBuzzContactInviteBinding((LinearLayout) rootView, buzzList, contactsFilter,
          emptyChannelContainer, emptyChannelView, emptyView, filteredBanner, loadingView);
    }
    // For instance, with buzzList and contactsFilter found but emptyChannelContainer missing, id
    // holds R.id.emptyChannelContainer and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ActivityBuzzContactInviteBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyRecyclerView buzzList, @NonNull DomoEditText contactsFilter,
      @NonNull ScrollView emptyChannelContainer, @NonNull Buzz2EmptyChannelView emptyChannelView,
      @NonNull EmptyView emptyView, @NonNull TextView filteredBanner,
      @NonNull GifImageView loadingView) {
    this.rootView = rootView;
    this.buzzList = buzzList;
    this.contactsFilter = contactsFilter;
    this.emptyChannelContainer = emptyChannelContainer;
    this.emptyChannelView = emptyChannelView;
    this.emptyView = emptyView;
    this.filteredBanner = filteredBanner;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
