/*
 * Binds the avatar, name and title views that people_search_common adds into a parent supplied by
 * the caller. inflate requires a parent, inflates into it and binds against it, so getRoot returns
 * that parent rather than a view made from the layout. bind checks the three ids in order and
 * throws, naming the first one it cannot find.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AvatarImageView;

public final class PeopleSearchCommonBinding implements ViewBinding {
  /**
   * Whatever view bind was given; after inflate it is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarImageView peopleSearchAvatar;

  @NonNull
  public final TextView peopleSearchName;

  @NonNull
  public final TextView peopleSearchTitle;

  private PeopleSearchCommonBinding(@NonNull View rootView,
      @NonNull AvatarImageView peopleSearchAvatar, @NonNull TextView peopleSearchName,
      @NonNull TextView peopleSearchTitle) {
    this.rootView = rootView;
    this.peopleSearchAvatar = peopleSearchAvatar;
    this.peopleSearchName = peopleSearchName;
    this.peopleSearchTitle = peopleSearchTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PeopleSearchCommonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null before inflating, since the views would have no container to be added to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent the two-argument inflate attaches the new views to it, so
    // bind(parent) can find them.
    inflater.inflate(R.layout.people_search_common, parent);
    return bind(parent);
  }

  @NonNull
  public static PeopleSearchCommonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The invite row binding looks up these same ids, but each binding searches only beneath its
      // own root, so the two do not interfere.
      id = R.id.people_search_avatar;
      AvatarImageView peopleSearchAvatar = ViewBindings.findChildViewById(rootView, id);
      if (peopleSearchAvatar == null) {
        break missingId;
      }

      id = R.id.people_search_name;
      TextView peopleSearchName = ViewBindings.findChildViewById(rootView, id);
      if (peopleSearchName == null) {
        break missingId;
      }

      id = R.id.people_search_title;
      TextView peopleSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (peopleSearchTitle == null) {
        break missingId;
      }

      return new PeopleSearchCommonBinding(rootView, peopleSearchAvatar, peopleSearchName,
          peopleSearchTitle);
    }
    // Resolves the id left by the failed lookup into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
