package com.selsavan.buzz.activities

import android.view.View

// Click listener that triggers creation
internal class CreateClick(private val activity: Buzz2AbstractDialogActivity) : (View) -> Unit {

    /**
     * The clicked view is ignored; the activity performs the creation.
     */
    override fun invoke(v: View) = activity.create()
}
