/*
 * Stateless shared click handler; invoking it has no effect at all.
 */
package com.selsavan.taka.fragments

import android.view.View

object ShowGuideNoOpClick : (View) -> Unit {
    override fun invoke(it: View) {
        // Does nothing
    }
}
