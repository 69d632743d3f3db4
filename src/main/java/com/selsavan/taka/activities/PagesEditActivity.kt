/*
 * Hosts PagesEditFragment under a toolbar with a back button, returning from onCreate before any
 * view is set when finishIfLoggingOut returns true.
 */
package com.selsavan.taka.activities

import android.os.Bundle
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivityPagesEditBinding
import com.selsavan.taka.fragments.PagesEditFragment

class PagesEditActivity : BaseActivity() {

    private var binding: ActivityPagesEditBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (finishIfLoggingOut()) return

        binding = ActivityPagesEditBinding.inflate(layoutInflater, null, false)

        setContentView(binding!!.root)

        showBackButtonOnToolbar(binding!!.toolbar.toolbar)

        // A new fragment is made on every onCreate, recreation included; replace swaps out
        // whatever the container held.
        val fragment = PagesEditFragment()

        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commitAllowingStateLoss()
    }
}
