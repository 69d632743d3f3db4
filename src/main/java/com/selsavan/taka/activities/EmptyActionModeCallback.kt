/*
 * Provides a text-selection action mode callback whose onCreateActionMode returns false, so the
 * mode never starts. The task editor sets it on its due date field.
 */
package com.selsavan.taka.activities

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

object EmptyActionModeCallback : ActionMode.Callback {
	override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
		return false
	}

	override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
		return false
	}

	override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
		return false
	}

	override fun onDestroyActionMode(mode: ActionMode) {

	}
}
