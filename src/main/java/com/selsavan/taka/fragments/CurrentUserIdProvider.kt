/*
 * Returns the current user's id, or null when there is no current user.
 */
package com.selsavan.taka.fragments

import com.selsavan.taka.DomoApplication

object CurrentUserIdProvider: () -> String? {
    override fun invoke(): String? {
        return DomoApplication.getCurrentUser()?.id
    }
}
