package com.selsavan.buzz.activities

import android.view.View

// Click listener that starts picking members
internal class PickMembersClick(private val activity: Buzz2AbstractDialogActivity) : (View) -> Unit {

    /**
     * Hands off to the activity, so each dialog subclass decides how members are picked.
     */
    override fun invoke(v: View) = activity.pickMembers()
}
