/*
 * Sends a long click to one of four static handlers, chosen by the selector stored with the
 * target. It returns that handler's boolean, so Android knows whether the long press was consumed
 * and should not also fire a click.
 */
package com.selsavan.buzz.viewholders;

import android.view.View;

import com.selsavan.buzz.views.ReactionCell;
import com.selsavan.taka.views.analyzer.AnalyzerFilterItemViewHolder;

public final class MultiTargetLongClickListener implements View.OnLongClickListener {
    static final int BUZZ_RICH_MESSAGE_VIEW_HOLDER = 0;
    static final int DOCUMENT_2_CONTENT_VIEW_HOLDER = 1;
    static final int REACTION_CELL = 2;

    public final Object mTarget;
    public final int mSelector;

    public MultiTargetLongClickListener(final Object target, int selector) {
        mTarget = target;
        mSelector = selector;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Selector 0 expects a BuzzRichMessageViewHolder, 1 a Document2ContentViewHolder, 2 a
        // ReactionCell, and any other value an AnalyzerFilterItemViewHolder.
        switch (mSelector) {
            case BUZZ_RICH_MESSAGE_VIEW_HOLDER:
                return BuzzRichMessageViewHolder.onAvatarLongClick((BuzzRichMessageViewHolder) mTarget, v);
            case DOCUMENT_2_CONTENT_VIEW_HOLDER:
                return Document2ContentViewHolder.attachmentLongClick((Document2ContentViewHolder) mTarget, v);
            case REACTION_CELL:
                return ReactionCell.onReactionLongClick((ReactionCell) mTarget, v);
            default:
                return AnalyzerFilterItemViewHolder.handleNameLongClick((AnalyzerFilterItemViewHolder) mTarget, v);
        }
    }
}
