/*
 * Wraps the people list layout. bind checks five child views by id in order, takes the container
 * from the root itself, and throws NullPointerException with the resource name of the first
 * missing id. Both inflate overloads inflate the layout detached and end in bind.
 * AboutFragmentDetailsOwnerBinding also calls bind on an included view.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class AboutFragmentPeopleListBinding implements ViewBinding {
  /**
   * Same object as aboutFragmentPeopleContainer; both come from casting the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class with this id passes the check.
   */
  @NonNull
  public final View aboutFragmentPeopleBottomDivider;

  @NonNull
  public final LinearLayout aboutFragmentPeopleContainer;

  @NonNull
  public final RecyclerView aboutFragmentPeopleImages;

  @NonNull
  public final TextView aboutFragmentTotalViews;

  @NonNull
  public final TextView aboutFragmentViewsDescription;

  @NonNull
  public final LinearLayout peopleAccessIcon;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private AboutFragmentPeopleListBinding(@NonNull LinearLayout rootView,
      @NonNull View aboutFragmentPeopleBottomDivider,
      @NonNull LinearLayout aboutFragmentPeopleContainer,
      @NonNull RecyclerView aboutFragmentPeopleImages, @NonNull TextView aboutFragmentTotalViews,
      @NonNull TextView aboutFragmentViewsDescription, @NonNull LinearLayout peopleAccessIcon) {
    this.rootView = rootView;
    this.aboutFragmentPeopleBottomDivider = aboutFragmentPeopleBottomDivider;
    this.aboutFragmentPeopleContainer = aboutFragmentPeopleContainer;
    this.aboutFragmentPeopleImages = aboutFragmentPeopleImages;
    this.aboutFragmentTotalViews = aboutFragmentTotalViews;
    this.aboutFragmentViewsDescription = aboutFragmentViewsDescription;
    this.peopleAccessIcon = peopleAccessIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutFragmentPeopleListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutFragmentPeopleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, not the parent; the manual addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.about_fragment_people_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutFragmentPeopleListBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup jumps to the throw with id still set to that lookup's id.
    missingId: {
      id = R.id.about_fragment_people_bottom_divider;
      View aboutFragmentPeopleBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (aboutFragmentPeopleBottomDivider == null) {
        break missingId;
      }

      // Cast from the root, so a root that is not a LinearLayout fails with ClassCastException,
      // even though the divider check above passed.
      LinearLayout aboutFragmentPeopleContainer = (LinearLayout) rootView;

      id = R.id.about_fragment_people_images;
      RecyclerView aboutFragmentPeopleImages = ViewBindings.findChildViewById(rootView, id);
      if (aboutFragmentPeopleImages == null) {
        break missingId;
      }

      id = R.id.about_fragment_total_views;
      TextView aboutFragmentTotalViews = ViewBindings.findChildViewById(rootView, id);
      if (aboutFragmentTotalViews == null) {
        break missingId;
      }

      id = R.id.about_fragment_views_description;
      TextView aboutFragmentViewsDescription = ViewBindings.findChildViewById(rootView, id);
      if (aboutFragmentViewsDescription == null) {
        break missingId;
      }

      id = R.id.people_access_icon;
      LinearLayout peopleAccessIcon = ViewBindings.findChildViewById(rootView, id);
      if (peopleAccessIcon == null) {
        break missingId;
      }

      // The root is cast twice: once for the private root field and once above for the public
      // container field.
      return new AboutFragmentPeopleListBinding((LinearLayout) rootView,
          aboutFragmentPeopleBottomDivider, aboutFragmentPeopleContainer, aboutFragmentPeopleImages,
          aboutFragmentTotalViews, aboutFragmentViewsDescription, peopleAccessIcon);
    }
    // Resolved only on failure, so the message carries the resource name rather than the raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
