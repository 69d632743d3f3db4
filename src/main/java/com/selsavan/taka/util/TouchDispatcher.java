/*
 * Acts as a touch listener whose target and handler are fixed at construction. onTouch forwards
 * the view and event and returns the handler's consumed flag.
 */
package com.selsavan.taka.util;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selsavan.taka.views.annotations.AnnotationView;

public final class TouchDispatcher implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.kind;
        Object obj = this.target;
        // Kind 0 casts the target to TextView; any other kind casts it to
        // AnnotationView.AnnotationViewHolder. A target of another type throws ClassCastException.
        switch (i) {
            case 0:
                return CardUtils.Companion.handlePdpDrawableTouch((TextView) obj, view, motionEvent);
            default:
                return AnnotationView.AnnotationViewHolder.ignoreTouch((AnnotationView.AnnotationViewHolder) obj, view, motionEvent);
        }
    }
}
