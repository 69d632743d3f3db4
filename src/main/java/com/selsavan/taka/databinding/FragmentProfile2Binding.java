/*
 * Binds the fragment_profile2 layout, whose root is a FrameLayout, to fields for a profile card.
 * These cover the avatar, the name, job title and location texts, the add-to-contacts, follow and
 * following buttons, a pager with its tabs, and a quick actions container. inflate builds the view
 * tree and passes its root to bind. bind looks up all eleven children by id and creates the
 * binding only when every one is present. If any child is missing, a NullPointerException names
 * the first absent id. getRoot returns the FrameLayout for the caller to place on screen.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AvatarImageView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentProfile2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button addToContactsButton;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView jobTitle;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView name;

  @NonNull
  public final Button profileFollowButton;

  @NonNull
  public final Button profileFollowingButton;

  @NonNull
  public final ViewPager profilePager;

  @NonNull
  public final TabLayout profileTabs;

  @NonNull
  public final FrameLayout quickActionsContainer;

  @NonNull
  public static FragmentProfile2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater; adding to it happens separately, and
   * only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static FragmentProfile2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfile2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.addToContactsButton;
      // A view found under this id but of another class throws ClassCastException at this
      // assignment instead of taking the missing-view path.
      Button addToContactsButton = ViewBindings.findChildViewById(rootView, id);
      if (addToContactsButton == null) {
        break missingId;
      }

      id = R.id.avatar;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.jobTitle;
      TextView jobTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobTitle == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profileFollowButton;
      Button profileFollowButton = ViewBindings.findChildViewById(rootView, id);
      if (profileFollowButton == null) {
        break missingId;
      }

      id = R.id.profileFollowingButton;
      Button profileFollowingButton = ViewBindings.findChildViewById(rootView, id);
      if (profileFollowingButton == null) {
        break missingId;
      }

      id = R.id.profilePager;
      ViewPager profilePager = ViewBindings.findChildViewById(rootView, id);
      if (profilePager == null) {
        break missingId;
      }

      id = R.id.profileTabs;
      TabLayout profileTabs = ViewBindings.findChildViewById(rootView, id);
      if (profileTabs == null) {
        break missingId;
      }

      id = R.id.quickActionsContainer;
      FrameLayout quickActionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickActionsContainer == null) {
        break missingId;
      }

      // Reached only when all eleven views exist, so every field is non-null; the cast throws
      // ClassCastException unless the root is a FrameLayout.
      return new FragmentProfile2Binding((FrameLayout) rootView, addToContactsButton, avatar,
          cardView, jobTitle, location, name, profileFollowButton, profileFollowingButton,
          profilePager, profileTabs, quickActionsContainer);
    }
    // A missing pager gives "Missing required view with ID: com.selsavan.taka:id/profilePager".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout variant that drops any of these ids cannot be bound at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private, so instances come only from bind, after every lookup has passed.
   */
  private FragmentProfile2Binding(@NonNull FrameLayout rootView,
      @NonNull Button addToContactsButton, @NonNull AvatarImageView avatar,
      @NonNull MaterialCardView cardView, @NonNull TextView jobTitle, @NonNull TextView location,
      @NonNull TextView name, @NonNull Button profileFollowButton,
      @NonNull Button profileFollowingButton, @NonNull ViewPager profilePager,
      @NonNull TabLayout profileTabs, @NonNull FrameLayout quickActionsContainer) {
    this.rootView = rootView;
    this.addToContactsButton = addToContactsButton;
    this.avatar = avatar;
    this.cardView = cardView;
    this.jobTitle = jobTitle;
    this.location = location;
    this.name = name;
    this.profileFollowButton = profileFollowButton;
    this.profileFollowingButton = profileFollowingButton;
    this.profilePager = profilePager;
    this.profileTabs = profileTabs;
    this.quickActionsContainer = quickActionsContainer;
  }

  /**
   * Narrowed to FrameLayout by the covariant override; it returns the object cast in bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
