package com.selsavan.taka.activities

import android.view.View

/**
 * Shared no-op click handler for tabs that should not react.
 */
object EmptyTabBarClick : Function1<View, Unit> {
    override operator fun invoke(view: View) {
        // Clicks on this tab are ignored
    }
}
