/*
 * Routes a click on one of the shared-message holder's views back to that holder, choosing the
 * handler by the integer selector fixed at construction.
 */
package com.selsavan.buzz.viewholders;

import android.view.View;

public final class BuzzEasySharedMessageClickListener implements View.OnClickListener {
    static final int MESSAGE = 0;
    static final int TEXT = 1;

    public final BuzzEasySharedMessageViewHolder mHolder;
    public final int mSelector;

    public BuzzEasySharedMessageClickListener(BuzzEasySharedMessageViewHolder holder, int selector) {
        mHolder = holder;
        mSelector = selector;
    }

    @Override
    public final void onClick(View view) {
        // Selectors 0 and 1 both call messageContainerClicked; any other value, such as 2, calls
        // toggleGifClick instead.
        switch (mSelector) {
            case MESSAGE:
                mHolder.messageContainerClicked();
                return;
            case TEXT:
                mHolder.messageContainerClicked();
                return;
            default:
                mHolder.toggleGifClick();
                return;
        }
    }
}
