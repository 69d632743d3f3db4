/*
 * Handles long clicks by passing a stored target, a stored argument and the clicked view to one of
 * two static handlers picked by classId. The handler's boolean is returned unchanged, and Android
 * reads true as the long click having been consumed.
 */
package com.selsavan.taka.activities;

import android.view.View;

import com.selsavan.taka.data.room.entity.Feature;

public final class ActivityLongClickListener implements View.OnLongClickListener {
    public final int classId;

    public ActivityLongClickListener(Object target, Object argument, int classId) {
        this.classId = classId;
        this.target = target;
        this.argument = argument;
    }

    public final Object target;
    public final Object argument;

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.classId) {
            case 0:
                return FeatureSwitcherActivity.FeatureViewHolder.onRowLongClick((FeatureSwitcherActivity.FeatureViewHolder) this.target, (Feature) this.argument, view);
            default:
                return PublishCardActivity.onPublishUrlLongClick((PublishCardActivity) this.target, (String) this.argument, view);
        }
    }
}
