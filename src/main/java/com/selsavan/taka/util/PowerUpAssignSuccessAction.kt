/*
 * Shows a long snackbar on the given view announcing a successful assignment, naming the user
 * looked up by the stored id, whenever this object is called as a no-argument function.
 */
package com.selsavan.taka.util

import android.view.View
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.model.contracts.UserRecord
import com.google.android.material.snackbar.Snackbar
import com.squareup.phrase.Phrase

/**
 * Function called when a power up assign succeeds.  Displays UI showing that the
 * assignment has succeeded.
 */
internal class PowerUpAssignSuccessAction constructor(private val userId: String,
                                                      private val view: View) : () -> Unit {

    override fun invoke() {
        val user: UserRecord.Adapter? = ModelUtils.getUser(userId)
        // A missing user record leaves the name blank instead of failing, so the message still
        // appears.
        val username = if (user == null) "" else user.displayName()

        // Phrase fills the "username" key in the success string template before it is shown.
        val message = Phrase.from(DomoApplication.get().getString(R.string.app_assign_success))
                .put("username", username)
                .format()

        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    }
}
