/*
 * Turns a stretch of text into a tappable tag: a tap hands the stored Buzz2Tag to the optional
 * callback, and drawing tints the text with the brandVivid colour and no underline.
 */
package com.selsavan.buzz.views;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selsavan.buzz.R;
import com.selsavan.buzz.model.Buzz2Tag;
import com.selsavan.domoutils.Action1;

public final class Buzz2TagSpan extends ClickableSpan {

    private final Context mContext;
    private final Buzz2Tag mTag;
    private final Action1<Buzz2Tag> mOnClicked;

    public Buzz2TagSpan(final Context context,
                        final Buzz2Tag tag,
                        final Action1<Buzz2Tag> onClicked) {
        mTag = tag;
        mOnClicked = onClicked;
        mContext = context;
    }

    public Buzz2Tag getTag() {
        return mTag;
    }

    @Override
    public void onClick(View widget) {
        // The callback may be null, in which case the span still draws as a link but a tap does
        // nothing.
        if (mOnClicked != null) {
            mOnClicked.run(mTag);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(mContext.getColor(R.color.brandVivid));
        ds.setUnderlineText(false);
    }

}
