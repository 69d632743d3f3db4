/*
 * Routes a long click on a shared-message holder's view back to that holder and returns the
 * holder's answer as whether the event was consumed.
 */
package com.selsavan.buzz.viewholders;

import android.view.View;

public final class BuzzEasySharedMessageLongClickListener implements View.OnLongClickListener {
    static final int MESSAGE = 0;

    public final BuzzEasySharedMessageViewHolder mHolder;
    public final int mSelector;

    public BuzzEasySharedMessageLongClickListener(BuzzEasySharedMessageViewHolder holder, int selector) {
        mHolder = holder;
        mSelector = selector;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Every selector ends in messageContainerLongClicked, so the selector only records which
        // view the listener was built for.
        switch (mSelector) {
            case MESSAGE:
                return mHolder.messageContainerLongClicked();
            // Any selector except 0 is the text view, which long-clicks as the message container.
            default:
                return mHolder.messageContainerLongClicked();
        }
    }
}
