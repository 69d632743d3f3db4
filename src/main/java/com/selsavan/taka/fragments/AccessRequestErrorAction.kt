/*
 * Shows a long snackbar saying the access request failed, anchored on the page's empty view.
 */
package com.selsavan.taka.fragments

import com.selsavan.taka.R
import com.google.android.material.snackbar.Snackbar
import com.selsavan.taka.extensions.isFragmentGone

internal class AccessRequestErrorAction(
    private val fragment: PageLayoutFragment
) : () -> Unit {

    override fun invoke() {
        // Nothing is shown once the fragment is gone or has no binding or empty view.
        if (!fragment.isFragmentGone()) {
            fragment.binding?.emptyView?.let { emptyView ->
                Snackbar.make(emptyView.root, R.string.access_request_error, Snackbar.LENGTH_LONG).show()
            }
        }
    }
}
