package com.selsavan.taka.fragments

import android.view.View

internal class OpenSsoClickListener(
    private val fragment: ConnectorAccountFragment,
    private val url: String,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Click handler that opens the fragment's SSO activity for the stored url, whatever view
        // was clicked.
        fragment.openSSOActivity(url)
    }
}
