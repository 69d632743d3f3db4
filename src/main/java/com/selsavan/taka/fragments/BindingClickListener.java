/*
 * A single click listener that holds two captured objects and an action code. On each click it
 * forwards both objects and the clicked view to one of five static handlers, chosen by that code.
 */
package com.selsavan.taka.fragments;

import android.view.View;

import com.selsavan.buzz.model.WrappedChannel;
import com.selsavan.taka.model.networkresponse.Insight;

public final class BindingClickListener implements View.OnClickListener {
    /**
     * Their real types depend on action. Each case casts them, so a mismatched pair throws
     * ClassCastException when the click arrives, not at construction.
     */
    public final Object first, second;
    public final int action;

    public BindingClickListener(Object first, Object second, int action) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
        case 0:
            BuzzEasyModeFragment.EasyViewHolder.onItemClicked((BuzzEasyModeFragment.EasyViewHolder) first, (View) second, view);
            break;
        case 1:
            BuzzChannelWithHeadersFragment.onHeaderClick((WrappedChannel) first, (BuzzChannelWithHeadersFragment) second, view);
            break;
        case 2:
            InsightsFragment.InsightViewHolder.onPreHeadlineClick((InsightsFragment.InsightViewHolder) first, (Insight) second, view);
            break;
        case 3:
            ResourceListFragment$getGroupAdapter$1.onGroupRowClicked((ResourceListFragment) first, (String) second, view);
            break;
        // Any code other than 0 to 3, including negatives, reaches the facet handler.
        default:
            SearchFilterFragment.FacetRowViewHolder.onFacetClicked((SearchFilterFragment) first, (SearchFilterFragment.FacetRowViewHolder) second, view);
            break;
        }
    }
}
