/*
 * Binds filter_option_row: a RelativeLayout root containing a description RelativeLayout, three
 * TextViews and an AvatarImageView from the app's views package. bind checks description,
 * filter_count, filter_title, job_title and search_avatar_image in that order, and the result
 * field is the root itself rather than a looked-up child. Both inflate overloads end in bind, so a
 * constructed binding has every field non-null.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AvatarImageView;

public final class FilterOptionRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout description;

  @NonNull
  public final TextView filterCount;

  @NonNull
  public final TextView filterTitle;

  @NonNull
  public final TextView jobTitle;

  @NonNull
  public final RelativeLayout result;

  @NonNull
  public final AvatarImageView searchAvatarImage;

  private FilterOptionRowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout description, @NonNull TextView filterCount,
      @NonNull TextView filterTitle, @NonNull TextView jobTitle, @NonNull RelativeLayout result,
      @NonNull AvatarImageView searchAvatarImage) {
    this.rootView = rootView;
    this.description = description;
    this.filterCount = filterCount;
    this.filterTitle = filterTitle;
    this.jobTitle = jobTitle;
    this.result = result;
    this.searchAvatarImage = searchAvatarImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterOptionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterOptionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching; when attachToParent is true, addView attaches it,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.filter_option_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterOptionRowBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.description;
      RelativeLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.filter_count;
      TextView filterCount = ViewBindings.findChildViewById(rootView, id);
      if (filterCount == null) {
        break missingId;
      }

      id = R.id.filter_title;
      TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.job_title;
      TextView jobTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobTitle == null) {
        break missingId;
      }

      // result is taken from the root with no lookup, between the job_title and
      // search_avatar_image checks; a root that is not a RelativeLayout fails here with
      // ClassCastException even though the earlier children were found.
      RelativeLayout result = (RelativeLayout) rootView;

      id = R.id.search_avatar_image;
      // If the view with this id is not an AvatarImageView, the assignment throws
      // ClassCastException rather than the missing-view NullPointerException.
      AvatarImageView searchAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (searchAvatarImage == null) {
        break missingId;
      }

      return new FilterOptionRowBinding((RelativeLayout) rootView, description, filterCount,
          filterTitle, jobTitle, result, searchAvatarImage);
    }
    // Example: a row whose job_title is absent stops at that check, so the message names
    // id/job_title and search_avatar_image is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
