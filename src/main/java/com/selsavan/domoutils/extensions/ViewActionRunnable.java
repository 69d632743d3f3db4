/*
 * Wraps a view and an integer action code so the action can run later as a Runnable; run picks
 * hide, show, a layout request or focus with the soft keyboard, depending on the code.
 */
package com.selsavan.domoutils.extensions;

import android.view.View;

import com.google.android.material.internal.ViewUtils;

public final class ViewActionRunnable implements Runnable {
        public final int action;
        public final View view;

        public ViewActionRunnable(View view, int action) {
            this.action = action;
            this.view = view;
        }

        @Override
        public final void run() {
            switch (action) {
                case 0:
                    ViewExtensions.hide(this.view);
                    return;
                case 1:
                    ViewExtensions.show(this.view);
                    return;
                case 2:
                    this.view.requestLayout();
                    return;
                // Any code other than 0, 1 or 2, including negative values, requests focus on the
                // view and shows the keyboard.
                default:
                    ViewUtils.requestFocusAndShowKeyboard(this.view, false);
                    return;
            }
        }
    }
