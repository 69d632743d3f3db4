/*
 * Click handler for a drill breadcrumb. When the breadcrumb has a drill id, the handler returns
 * that id to the calling activity as an OK result under the key "drillUniqueId" and then finishes
 * the activity.
 */
package com.selsavan.taka.fragments

import android.app.Activity
import android.content.Intent
import android.view.View
import com.selsavan.taka.model.DrillBreadcrumb

class BreadcrumbClickHandler(private val breadcrumb: DrillBreadcrumb, private val fragment: NewCardDetailsFragment): (View) -> Unit {
    override fun invoke(view: View) {
        // A null or empty id makes the click do nothing, so the activity stays open.
        if (!breadcrumb.drillUniqueId.isNullOrEmpty()) {
            val intent = Intent()
            intent.putExtra("drillUniqueId", breadcrumb.drillUniqueId)
            fragment.activity?.setResult(Activity.RESULT_OK, intent)
            fragment.activity?.finish()
        }
    }
}
