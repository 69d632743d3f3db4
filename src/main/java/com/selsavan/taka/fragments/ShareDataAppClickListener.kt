/*
 * On click, starts the share activity for the given data app id, using the clicked view's context.
 */
package com.selsavan.taka.fragments

import android.view.View
import com.selsavan.taka.activities.ShareDataAppActivity

class ShareDataAppClickListener(private val fragment: DataAppFragment, private val id: String) : (View)->Unit  {
    override fun invoke(it: View) {
        fragment.startActivity(ShareDataAppActivity.newIntent(it.context, id))
    }

}
