/*
 * Dialog callback that, when the dialog fires it, builds a connector account bundle from the
 * stored app, deployment, page and registry ids and navigates the held fragment along the
 * connectorAccountAction route.
 */
package com.selsavan.taka.util

import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.fragments.ConnectorAccountFragment
import com.selsavan.taka.R

class ConnectorAccountDialogListener internal constructor(
        internal val fragment: Fragment,
        internal val pageId: String?,
        internal val appId: String,
        internal val deploymentId: Long,
        internal val registryId: String?
) :
        (MaterialDialog) -> (Unit) {
    override fun invoke(it: MaterialDialog) {
        // A null page id, or one that is not numeric such as "abc", becomes null here instead of
        // throwing, so the bundle is built without a page.
        val pageIdAsLong = pageId?.toLongOrNull()
        val bundle = ConnectorAccountFragment.newBundle(appId, null, deploymentId, pageId = pageIdAsLong, registryId = registryId)
        fragment.navigate(R.id.connectorAccountAction, bundle)
    }
}
