/*
 * Screen that, after the base activity's creation steps, only inflates the freemium layout.
 */
package com.selsavan.taka.activities;

import android.os.Bundle;

public class FremiumActivity extends BaseActivity {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.selsavan.taka.R.layout.freemium);
    }
}
