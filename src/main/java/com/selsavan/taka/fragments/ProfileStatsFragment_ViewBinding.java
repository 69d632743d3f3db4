/*
 * Connects ProfileStatsFragment's scrollable view, score view and six stat text views to views in
 * the inflated layout. A missing id, or a view that is not of the cast type, throws while binding.
 * unbind clears all eight fields, and a repeated call returns without effect.
 */
package com.selsavan.taka.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavan.android.R;
import com.selsavan.taka.views.DomoScoreView;

public class ProfileStatsFragment_ViewBinding implements Unbinder {
    private ProfileStatsFragment target;

    public ProfileStatsFragment_ViewBinding(ProfileStatsFragment fragment, View source) {
        this.target = fragment;
        // Only this field is bound without a cast, so it accepts any view type.
        fragment.mScrollableView = Utils.findRequiredView(source, R.id.scrollable_view, "field 'mScrollableView'");
        // The score widget must be a DomoScoreView or a subclass of it.
        fragment.mDomoScore = Utils.castView(Utils.findRequiredView(source, R.id.profile_stats_domo_score, "field 'mDomoScore'"),
                R.id.profile_stats_domo_score, "field 'mDomoScore'", DomoScoreView.class);
        // This and the five bindings after it each require a TextView, so a different widget in
        // the layout fails at bind time.
        fragment.mFollowers = Utils.castView(Utils.findRequiredView(source, R.id.profile_stats_followers, "field 'mFollowers'"),
                R.id.profile_stats_followers, "field 'mFollowers'", TextView.class);
        fragment.mLikes = Utils.castView(Utils.findRequiredView(source, R.id.profile_stats_likes, "field 'mLikes'"),
                R.id.profile_stats_likes, "field 'mLikes'", TextView.class);
        fragment.mViews = Utils.castView(Utils.findRequiredView(source, R.id.profile_stats_views, "field 'mViews'"),
                R.id.profile_stats_views, "field 'mViews'", TextView.class);
        fragment.mInvitations = Utils.castView(Utils.findRequiredView(source, R.id.profile_stats_invitations, "field 'mInvitations'"),
                R.id.profile_stats_invitations, "field 'mInvitations'", TextView.class);
        fragment.mConversations = Utils.castView(
                Utils.findRequiredView(source, R.id.profile_stats_conversations, "field 'mConversations'"),
                R.id.profile_stats_conversations, "field 'mConversations'", TextView.class);
        fragment.mComplete = Utils.castView(Utils.findRequiredView(source, R.id.profile_stats_complete, "field 'mComplete'"),
                R.id.profile_stats_complete, "field 'mComplete'", TextView.class);
    }

    // Clears the bound view fields.
    @Override
    public void unbind() {
        ProfileStatsFragment target = this.target;
        if (target == null) {
            return;
        }
        // target is cleared before the fields so that later unbind calls stop at the null check.
        this.target = null;

        target.mScrollableView = null;
        target.mDomoScore = null;
        target.mFollowers = null;
        target.mLikes = null;
        target.mViews = null;
        target.mInvitations = null;
        target.mConversations = null;
        target.mComplete = null;
    }
}
