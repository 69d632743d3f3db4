/*
 * Adapts three one-argument callbacks to Action1. The constructor fixes a selector, an Activity
 * and a payload, and run(obj) forwards the activity, the payload and the delivered value to a
 * static handler picked by the selector.
 */
package com.selsavan.taka.activities;

import android.app.Activity;
import android.os.Bundle;

import com.selsavan.domoutils.Action1;

import java.util.List;

public final class ActivityActionCallback implements Action1 {
    public final int kind;
    public final Activity activity;
    public final Object payload;

    /**
     * The parameter order differs from the field order: payload first, then the selector, then the
     * activity.
     */
    public ActivityActionCallback(Object payload, int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void run(Object obj) {
        int kind = this.kind;
        Object payload = this.payload;
        Activity activity = this.activity;
        switch (kind) {
            // Kind 0 needs a LoginActivity and kind 1 accepts any Activity, while every other kind
            // needs a WelcomeActivity, otherwise the cast throws.
            case 0:
                LoginActivity$loadFeaturesAndFinish$1$1.onFeaturesLoaded((LoginActivity) activity, (Runnable) payload, (Boolean) obj);
                return;
            case 1:
                PeopleSearchActivity.Companion.openPeopleList(activity, (String) payload, (List) obj);
                return;
            default:
                WelcomeActivity.onCreateCallback((WelcomeActivity) activity, (Bundle) payload, (Boolean) obj);
                return;
        }
    }
}
