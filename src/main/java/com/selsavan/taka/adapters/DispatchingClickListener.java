/*
 * Forwards a view click to one handler, picked by the type given at construction, after casting
 * the stored target to that handler's class. Types 0 to 4 reach view holders of the grouped-column
 * and people-image adapters. Any other value treats the target as an OwnerAvatarAdapter and runs
 * its more-click callback.
 */
package com.selsavan.taka.adapters;

import android.view.View;

public final class DispatchingClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public DispatchingClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public void onClick(View view) {
        switch (this.type) {
            case 0:
                ((GroupedColumnByDatasetAdapter.CollapsedColumnHeaderViewHolder)this.target).collapsedHeaderClicked();
                return;
            case 1:
                ((GroupedColumnByDatasetAdapter.DataSetRowViewHolder)this.target).containerClicked();
                return;
            case 2:
                ((GroupedColumnByDatasetAdapter.ExpandedColumnHeaderViewHolder)this.target).expandedColumnClicked();
                return;
            case 3:
                // Only type 3 passes the clicked view on, because the avatar handler uses it to
                // find the hosting activity and to navigate.
                PeopleImagesAdapter.PersonImage.handleAvatarClick((PeopleImagesAdapter.PersonImage)target, view);
                return;
            case 4:
                ((PeopleImagesAdapter.PersonPill)this.target).pillClicked();
                return;
            default:
                ((OwnerAvatarAdapter)target).getOnMoreClick().invoke();
        }
    }
}
