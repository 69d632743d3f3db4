/*
 * Click listener whose behaviour is fixed by an integer variant: variant 0 returns at once, and
 * any other value reads a static task id from PagesFragment.
 */
package com.selsavan.taka.activities;

import android.view.View;

import com.selsavan.taka.fragments.PagesFragment;

public final class PagesFragmentClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and the class's only state.
     */
    public final int variant;

    public PagesFragmentClickListener(int variant) {
        this.variant = variant;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                return;
            default:
                // Only reads the static field; the value is not used.
                int i = PagesFragment.sTaskId;
                return;
        }
    }
}
