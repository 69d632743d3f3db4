/*
 * Click handler that does nothing when invoked; a single shared instance serves every use.
 */
package com.selsavan.taka.fragments

import android.view.View

object GuideNoOpClickListener: (View) -> Unit {
    override fun invoke(view: View) {
        // No-op
    }
}
