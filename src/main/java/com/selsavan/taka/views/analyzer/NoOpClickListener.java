/*
 * Click listener that ignores every click, for views that need a listener which does nothing.
 */
package com.selsavan.taka.views.analyzer;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
    }
}
