package com.selsavan.taka.util

import android.view.View
import com.selsavan.taka.R
import com.google.android.material.snackbar.Snackbar

/**
 * Function called when a power up assign fails.  Displays UI showing that the
 * failure has occurred.
 */
internal class PowerUpAssignErrorAction constructor(private val view: View) : () -> Unit {

    override fun invoke() {
        // Shows one fixed message; the failure cause is neither passed in nor shown.
        Snackbar.make(view, R.string.app_assign_error, Snackbar.LENGTH_LONG).show()
    }
}
