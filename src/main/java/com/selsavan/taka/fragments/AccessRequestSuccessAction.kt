/*
 * Shows a short snackbar confirming the access request succeeded, anchored on the page's empty
 * view.
 */
package com.selsavan.taka.fragments

import com.selsavan.taka.R
import com.google.android.material.snackbar.Snackbar
import com.selsavan.taka.extensions.isFragmentGone

internal class AccessRequestSuccessAction(
    private val fragment: PageLayoutFragment
) : () -> Unit {

    override fun invoke() {
        // Skipped silently after the fragment is gone or when its binding or empty view is null.
        if (!fragment.isFragmentGone()) {
            fragment.binding?.emptyView?.let { emptyView ->
                Snackbar.make(emptyView.root, R.string.access_request_success, Snackbar.LENGTH_SHORT).show()
            }
        }
    }
}
