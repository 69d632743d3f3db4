/*
 * Hosts a single AddDashboardFragment and forwards it the parent id from the launch intent.
 * Callers build that intent with newIntent. onCreate copies the id into the fragment's arguments
 * and swaps the fragment into the container.
 */
package com.selsavan.taka.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivityAddDashboardBinding
import com.selsavan.taka.fragments.AddDashboardFragment

class AddDashboardActivity : BaseActivity() {
   private lateinit var binding:ActivityAddDashboardBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (finishIfLoggingOut()) return  // If logging out, we don't want to create, we want to close immediately
        binding = ActivityAddDashboardBinding.inflate(layoutInflater,null,false)
        setContentView(binding.root)
        showBackButtonOnToolbar(binding.toolbar.toolbar)
        val fragment = AddDashboardFragment()
        val bundle = Bundle()
        // If the extra is missing, this yields null, so the fragment receives a null parent id
        // rather than failing here.
        bundle.putString(PARENT_ID, intent.getStringExtra(PARENT_ID))
        fragment.setArguments(bundle)

        // This runs on every creation, so a recreated activity replaces any restored fragment with
        // a fresh one. commitAllowingStateLoss also tolerates committing after state was saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commitAllowingStateLoss()
    }

    companion object {

        @JvmField
        val PARENT_ID = "parentId"

        @JvmStatic
        fun newIntent(context: Context, parentId: String): Intent {
            val intent = Intent(context, AddDashboardActivity::class.java)
            intent.putExtra(PARENT_ID, parentId)
            return intent
        }
    }
}
