/*
 * EditText that, while the mobile-restrict-export feature is on, limits text actions to paste,
 * select-all and autofill. It also reports the back key to a listener while the keyboard is up.
 * init runs from every constructor and installs a selection callback that strips other items from
 * the menu when it is created or prepared and swallows clicks on them. onTextContextMenuItem
 * applies the same list and refuses other actions, such as copy or cut.
 */
package com.selsavan.taka.views

import android.content.Context
import android.util.AttributeSet
import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.children
import com.selsavan.taka.services.FeatureService

open class DomoEditText : AppCompatEditText {

    var onImeBackListener: OnImeBackListener? = null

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
        // Skipped in layout-editor preview; the flag is read once here at construction, whereas
        // onTextContextMenuItem reads it on every call.
        if (!isInEditMode && FeatureService.isFeatureEnabled("mobile-restrict-export")) {
            customSelectionActionModeCallback = object : ActionMode.Callback {
                override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                    val itemId: Int = item.itemId
                    // Returning true marks the click as handled, so a non-permitted item that
                    // still appears is swallowed, and permitted items fall through to default
                    // handling.
                    return !PERMITTED_ACTIONS.contains(itemId)
                }

                override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                    menu.children.filter {
                        // Ids are collected into a list first, so the menu isn't modified while
                        // its children are being iterated.
                        !PERMITTED_ACTIONS.contains(it.itemId)
                    }.map { it.itemId }.toList().forEach { id ->
                        menu.removeItem(id)
                    }
                    return true
                }

                override fun onDestroyActionMode(mode: ActionMode) {}

                override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                    menu.children.filter {
                        !PERMITTED_ACTIONS.contains(it.itemId)
                    }.map { it.itemId }.toList().forEach { id ->
                        menu.removeItem(id)
                    }
                    return true
                }
            }
        }
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Fires once per press, on key release, and leaves the event unconsumed for normal back
        // handling.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            onImeBackListener?.onImeBack(this)
        }
        return super.onKeyPreIme(keyCode, event)
    }

    override fun onTextContextMenuItem(id: Int) = when {
        !FeatureService.isFeatureEnabled("mobile-restrict-export") || PERMITTED_ACTIONS.contains(id) -> {
            super.onTextContextMenuItem(id)
        }
        else -> false
    }

    interface OnImeBackListener {
        fun onImeBack(editText: DomoEditText)
    }

    companion object {
        private val PERMITTED_ACTIONS = listOf(android.R.id.paste, android.R.id.selectAll, android.R.id.autofill)
    }
}
