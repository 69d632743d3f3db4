/*
 * Hosts PagesDialogFragment in an activity of its own: onCreate sets the layout and puts a new
 * fragment into fragment_container, unless finishIfLoggingOut returns true, in which case it
 * returns before any view is set.
 */
package com.selsavan.taka.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivityPagesDialogBinding
import com.selsavan.taka.fragments.PagesDialogFragment

class PagesDialogActivity : BaseActivity() {

    private var binding: ActivityPagesDialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (finishIfLoggingOut()) return

        binding = ActivityPagesDialogBinding.inflate(layoutInflater, null, false)

        setContentView(binding!!.root)

        val fragment = PagesDialogFragment()

        // commitAllowingStateLoss lets the transaction run even after state is saved, at the price
        // of it not being restored later.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commitAllowingStateLoss()
    }

    companion object {

        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, PagesDialogActivity::class.java)
        }
    }
}
