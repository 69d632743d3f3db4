/*
 * Adapts three unrelated callbacks to the one-argument Action1 interface: run hands the stored
 * target and its own argument to a static handler chosen by the stored selector.
 */
package com.selsavan.buzz.viewholders;

import com.selsavan.buzz.db.entity.Buzz3Message;
import com.selsavan.domoutils.Action1;
import com.selsavan.taka.data.room.entity.Feature;
import com.selsavan.taka.network.authentication.AuthManager;
import com.selsavan.taka.views.analyzer.cardanalyzer.CardAnalyzerViewController;

import kotlin.jvm.functions.Function0;

public final class DispatchingAction1 implements Action1 {
    static final int BUZZ3_MESSAGE = 0;
    static final int FEATURE_CALLBACK = 1;

    public final Object mTarget;
    public final int mSelector;

    public DispatchingAction1(Object target, int selector) {
        mTarget = target;
        mSelector = selector;
    }

    @Override
    public final void run(Object lazyParam) {
        // Selector 0 needs a Buzz3Message target and a String argument, 1 needs a Function0 and a
        // Feature, and any other value needs a CardAnalyzerViewController and a String; other
        // types fail the casts with ClassCastException.
        switch (mSelector) {
            case BUZZ3_MESSAGE:
                BuzzEasySharedMessageViewHolder.Companion.onReactionPicked((Buzz3Message) mTarget, (String) lazyParam);
                return;
            case FEATURE_CALLBACK:
                AuthManager.onFeatureLoaded((Function0) mTarget, (Feature) lazyParam);
                return;
            default:
                CardAnalyzerViewController.forwardCreateNewFilter((CardAnalyzerViewController) mTarget, (String) lazyParam);
                return;
        }
    }
}
