package com.selsavan.buzz.activities

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.selsavan.buzz.R
import com.selsavan.domoutils.activities.DomoUtilsBaseActivity

/**
 * Base of the chat's screens: the toolbar with its back arrow, and the transition a screen leaves
 * with (exitAnimation; 0 leaves without one).
 */
abstract class BaseBuzzActivity(private val exitAnimation: Int = R.anim.default_out) : DomoUtilsBaseActivity() {

    /** The layout's toolbar, when it has one, becomes the action bar, with a back arrow. */
    fun setupToolbar() {
        findViewById<Toolbar>(R.id.toolbar)?.let { setSupportActionBar(it) }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun finish() {
        super.finish()
        if (exitAnimation != 0) overridePendingTransition(R.anim.stay, exitAnimation)
    }
}
