/*
 * An EditText that, while the "mobile-restrict-export" switch is on, cuts its text-selection menu
 * down to paste, select-all and autofill and refuses every other context-menu command. The
 * selection callback is installed once at construction, but onTextContextMenuItem checks the
 * switch again on each call, so both the menu contents and the command dispatch are gated.
 */
package com.selsavan.buzz.views

import android.content.Context
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.iterator
import com.selsavan.domoutils.DomoUtilsApplication

open class DomoEditText : AppCompatEditText {

    companion object {
        // Context-menu actions still allowed while export is restricted
        val PERMITTED_ACTIONS: List<Int> = listOf(android.R.id.paste, android.R.id.selectAll, android.R.id.autofill)
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        if (DomoUtilsApplication.isFeatureSwitchEnabled("mobile-restrict-export")) {
            setCustomSelectionActionModeCallback(object : ActionMode.Callback {
                override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                    // For a menu holding cut, copy and paste this yields cut and copy; ids are
                    // gathered into a list first so the menu is not changed while being iterated.
                    val itemsToRemove = menu.iterator().asSequence().filter { !PERMITTED_ACTIONS.contains(it.itemId) }.map { it.itemId }.toList()
                    itemsToRemove.forEach { menu.removeItem(it) }
                    return true
                }

                // Filters again on each prepare pass, so items present when the menu is refreshed
                // are removed as well.
                override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                    val itemsToRemove = menu.iterator().asSequence().filter { !PERMITTED_ACTIONS.contains(it.itemId) }.map { it.itemId }.toList()
                    itemsToRemove.forEach { menu.removeItem(it) }
                    return true
                }

                override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                    // Returns true, consuming the click, for a non-permitted item; permitted ones
                    // return false so default handling runs.
                    return !PERMITTED_ACTIONS.contains(item.itemId)
                }

                override fun onDestroyActionMode(mode: ActionMode) {}
            })
        }
    }

    final override fun onTextContextMenuItem(id: Int): Boolean {
        // Returning false skips the superclass, so an id such as copy does nothing.
        if (DomoUtilsApplication.isFeatureSwitchEnabled("mobile-restrict-export") && !PERMITTED_ACTIONS.contains(id)) {
            return false
        }
        return super.onTextContextMenuItem(id)
    }
}
