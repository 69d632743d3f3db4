package com.selsavan.buzz.activities

import android.view.View

// Click listener that cancels the dialog
internal class CancelClick(private val activity: Buzz2AbstractDialogActivity) : (View) -> Unit {

    /**
     * The clicked view is ignored; the activity handles cancelling.
     */
    override fun invoke(v: View) = activity.onCancel()
}
