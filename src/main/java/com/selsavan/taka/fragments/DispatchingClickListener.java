/*
 * Routes clicks from many fragments and view holders through one listener class. It stores a
 * single captured target and an integer action code, and onClick casts the target to the type that
 * code expects, then calls the matching static handler with the target and the clicked view. The
 * caller must pair the code and target correctly at construction, because nothing checks the pair
 * until a click arrives.
 */
package com.selsavan.taka.fragments;

import android.view.View;

import com.selsavan.taka.databinding.ActivityTasksBinding;

import kotlin.jvm.functions.Function0;

public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Typed as Object because its real type varies by action: a view holder, a fragment, a
     * Function0, a String or an ActivityTasksBinding.
     */
    public final Object target;
    public final int action;

    public DispatchingClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
        case 0:
            BuzzEasyModeFragment.ClickableViewHolder.dispatchClick((BuzzEasyModeFragment.ClickableViewHolder) target, v);
            break;
        case 1:
            BuzzEasyModeFragment.SectionHeaderViewHolderWithButton.onButtonClicked((BuzzEasyModeFragment.SectionHeaderViewHolderWithButton) target, v);
            break;
        case 2:
            UniversalComposeSearchChannelListFragment.BuzzFooterView.onInviteClicked((UniversalComposeSearchChannelListFragment) target, v);
            break;
        case 3:
            UniversalComposeSearchChannelListFragment.UniversalBuzzChannelRow.onRowClicked((UniversalComposeSearchChannelListFragment.UniversalBuzzChannelRow) target, v);
            break;
        case 4:
            BuzzEasyModeFragment.openConversationSuggestions((BuzzEasyModeFragment) target, v);
            break;
        case 5:
            DataAppFragment.navigateBackOnClick((DataAppFragment) target, v);
            break;
        case 6:
            DocumentPreviewFragment.playVideoOnClick((DocumentPreviewFragment) target, v);
            break;
        case 7:
            // Here the captured target is a Kotlin Function0 callback rather than a view holder or
            // fragment.
            GlobalSearchFragment.Companion.onSearchRowClicked((Function0) target, v);
            break;
        case 8:
            // Argument order is reversed in this case, with the view first and the String target
            // second.
            GroupsFragment$onLoadFinished$1.navigateToGroupMembers(v, (String) target);
            break;
        case 9:
            NotificationsFragment.AlertInboxViewHolder.onAlertRowClick((NotificationsFragment.AlertInboxViewHolder) target, v);
            break;
        case 10:
            NotificationsFragment.BuzzInboxViewHolder.onBuzzRowClick((NotificationsFragment.BuzzInboxViewHolder) target, v);
            break;
        case 11:
            PageLayoutFragment.onRequestAccessClick((PageLayoutFragment) target, v);
            break;
        case 12:
            PageLayoutFragment.HeaderViewHolder.handleHeaderClick((PageLayoutFragment.HeaderViewHolder) target, v);
            break;
        case 13:
            ProfileFragment2.onAvatarClick((ProfileFragment2) target, v);
            break;
        case 14:
            // The target is a view binding, not a fragment.
            ProjectDetailsFragment.clickAddFab((ActivityTasksBinding) target, v);
            break;
        case 15:
            ResourceListFragment.onInviteHeaderClicked((ResourceListFragment) target, v);
            break;
        case 16:
            SettingsFragment.onTitleClick((SettingsFragment) target, v);
            break;
        // Every code outside 0 to 16, such as 17 or -1, reaches the invite handler.
        default:
            UniversalComposePeopleSearchFragment$onViewCreated$1.onInviteClick((UniversalComposePeopleSearchFragment) target, v);
            break;
        }
    }
}
