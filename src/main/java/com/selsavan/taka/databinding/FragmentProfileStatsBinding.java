/*
 * Binds the profile statistics layout, whose ScrollView root holds six text counters and a
 * DomoScoreView. bind checks each child id in a fixed order and stops at the first one the tree
 * lacks. Both inflate overloads end in bind, so every binding they return has all its fields set.
 * The root is exposed twice, through getRoot and through scrollableView, which hold the same
 * object.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.DomoScoreView;

public final class FragmentProfileStatsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView profileStatsComplete;

  @NonNull
  public final TextView profileStatsConversations;

  @NonNull
  public final DomoScoreView profileStatsDomoScore;

  @NonNull
  public final TextView profileStatsFollowers;

  @NonNull
  public final TextView profileStatsInvitations;

  @NonNull
  public final TextView profileStatsLikes;

  @NonNull
  public final TextView profileStatsViews;

  /**
   * Same object as rootView. bind takes it from the root rather than from a child lookup, so it
   * can never be the missing view.
   */
  @NonNull
  public final ScrollView scrollableView;

  @NonNull
  public static FragmentProfileStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the inflater size the root from the
    // parent's layout params. The optional addView below then does the attach.
    View root = inflater.inflate(R.layout.fragment_profile_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  private FragmentProfileStatsBinding(@NonNull ScrollView rootView,
      @NonNull TextView profileStatsComplete, @NonNull TextView profileStatsConversations,
      @NonNull DomoScoreView profileStatsDomoScore, @NonNull TextView profileStatsFollowers,
      @NonNull TextView profileStatsInvitations, @NonNull TextView profileStatsLikes,
      @NonNull TextView profileStatsViews, @NonNull ScrollView scrollableView) {
    this.rootView = rootView;
    this.profileStatsComplete = profileStatsComplete;
    this.profileStatsConversations = profileStatsConversations;
    this.profileStatsDomoScore = profileStatsDomoScore;
    this.profileStatsFollowers = profileStatsFollowers;
    this.profileStatsInvitations = profileStatsInvitations;
    this.profileStatsLikes = profileStatsLikes;
    this.profileStatsViews = profileStatsViews;
    this.scrollableView = scrollableView;
  }

  @NonNull
  public static FragmentProfileStatsBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.profile_stats_complete;
      TextView profileStatsComplete = ViewBindings.findChildViewById(rootView, id);
      if (profileStatsComplete == null) {
        break missingId;
      }

      id = R.id.profile_stats_conversations;
      TextView profileStatsConversations = ViewBindings.findChildViewById(rootView, id);
      if (profileStatsConversations == null) {
        break missingId;
      }

      // Looked up like the text counters, but the generic lookup returns it typed as
      // DomoScoreView. A view of another type under this id fails the assignment with
      // ClassCastException.
      id = R.id.profile_stats_domo_score;
      DomoScoreView profileStatsDomoScore = ViewBindings.findChildViewById(rootView, id);
      if (profileStatsDomoScore == null) {
        break missingId;
      }

      id = R.id.profile_stats_followers;
      TextView profileStatsFollowers = ViewBindings.findChildViewById(rootView, id);
      if (profileStatsFollowers == null) {
        break missingId;
      }

      id = R.id.profile_stats_invitations;
      TextView profileStatsInvitations = ViewBindings.findChildViewById(rootView, id);
      if (profileStatsInvitations == null) {
        break missingId;
      }

      id = R.id.profile_stats_likes;
      TextView profileStatsLikes = ViewBindings.findChildViewById(rootView, id);
      if (profileStatsLikes == null) {
        break missingId;
      }

      id = R.id.profile_stats_views;
      TextView profileStatsViews = ViewBindings.findChildViewById(rootView, id);
      if (profileStatsViews == null) {
        break missingId;
      }

      // No lookup is needed because the scrollable view is the root itself, so id is not set and
      // no break can happen here.
      ScrollView scrollableView = (ScrollView) rootView;

      return new FragmentProfileStatsBinding((ScrollView) rootView, profileStatsComplete,
          profileStatsConversations, profileStatsDomoScore, profileStatsFollowers,
          profileStatsInvitations, profileStatsLikes, profileStatsViews, scrollableView);
    }
    // Reached only through a break, when id holds the last id tried. For example, a layout lacking
    // profile_stats_likes fails after five successful lookups and reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
