package com.selsavan.taka.fragments

import android.view.View

/**
 * A shared do-nothing callback for any parameter typed (View) -> Unit.
 */
object NoOpViewAction : (View) -> Unit {
    override fun invoke(view: View) {
        // NO-OP
    }

}
