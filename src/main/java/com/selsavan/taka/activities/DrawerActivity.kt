package com.selsavan.taka.activities

import android.view.MenuItem
import com.selsavan.android.R

/**
 * Base of a screen that belongs to a section of the app's navigation: [screen] is the section's
 * name, shown as the title, with an up arrow that leaves the screen.
 */
abstract class DrawerActivity : BaseActivity() {
	abstract val screen: Int

	fun setupNavigation() {
		supportActionBar?.apply {
			setTitle(screen)
			setDisplayHomeAsUpEnabled(true)
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == android.R.id.home) {
			finish()
			return true
		}
		return super.onOptionsItemSelected(item)
	}
}
