/*
 * Lets one click listener class serve three handlers of RelatedContentFragment. The constructor's
 * integer fixes which handler each click reaches, and the fragment is passed to that handler
 * explicitly.
 */
package com.selsavan.taka.fragments;

import android.view.View;

public final class RelatedContentClickListener implements View.OnClickListener {
    public final int actionId;
    public final RelatedContentFragment fragment;

    // Routes the click to the view holder handler selected by actionId.
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                RelatedContentFragment.HeaderViewHolder.onViewAllCardsClick(this.fragment, view);
                return;
            case 1:
                RelatedContentFragment.HeaderViewHolder.onViewAllChannelsClick(this.fragment, view);
                return;
            // Any actionId other than 0 or 1 ends here, so an unexpected id runs the link-card
            // handler rather than failing.
            default:
                RelatedContentFragment.LinkCardViewHolder.onLinkCardClick(this.fragment, view);
                return;
        }
    }

    public RelatedContentClickListener(RelatedContentFragment relatedContentFragment, int i) {
        this.actionId = i;
        this.fragment = relatedContentFragment;
    }
}
