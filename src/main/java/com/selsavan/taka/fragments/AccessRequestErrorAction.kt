package com.selsavan.taka.fragments

import com.selsavan.taka.R
import com.selsavan.taka.extensions.FragmentExtensions
import com.google.android.material.snackbar.Snackbar

internal class AccessRequestErrorAction(
    private val fragment: PageLayoutFragment
) : () -> Unit {

    override fun invoke() {
        // Same guard as the success action. The error snackbar stays on screen longer.
        if (!FragmentExtensions.isFragmentGone(fragment)) {
            fragment.binding?.emptyView?.let { emptyView ->
                Snackbar.make(emptyView.root, R.string.access_request_error, Snackbar.LENGTH_LONG).show()
            }
        }
    }
}
