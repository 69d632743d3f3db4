/*
 * On click, when the fragment is hosted by a HomeActivity, closes the fragment's menu, shows the
 * tab bar and opens the start-side drawer; otherwise it does nothing.
 */
package com.selsavan.taka.fragments

import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.selsavan.taka.R
import com.selsavan.taka.activities.HomeActivity

class OpenDrawerClickListener(private val fragment: DataAppFragment) : (View)->Unit {
    override fun invoke(it: View) {
        (fragment.activity as? HomeActivity)?.let { activity ->
            fragment.closeMenu()
            (fragment.activity as? HomeActivity)?.showTabBar()
            // The safe call skips opening when no drawer_layout view is found.
            activity.findViewById<DrawerLayout>(R.id.drawer_layout)?.openDrawer(Gravity.START)
        }
    }
}
