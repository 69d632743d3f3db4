/*
 * Handles a click on the page title. An admin owner toggles the page's lock state; anyone else
 * only gets a long snackbar saying the page is locked.
 */
package com.selsavan.taka.fragments

import android.view.View
import com.selsavan.taka.R
import com.google.android.material.snackbar.Snackbar

internal class TitleClickListener(
    private val isOwnerAdmin: Boolean,
    private val fragment: PageLayoutFragment,
    private val pageTitle: PageLayoutFragment.PageTitle?
) : (View) -> Unit {

    override fun invoke(clickedView: View) {
        if (isOwnerAdmin) {
            fragment.togglePageLockState()
        } else {
            // The snackbar appears only when the title exists and isLocked is true; an unlocked or
            // missing title gives no feedback.
            pageTitle?.isLocked?.takeIf { it }?.let {
                fragment.binding?.emptyView?.let { emptyView ->
                    Snackbar.make(emptyView.root, R.string.page_is_locked_text, Snackbar.LENGTH_LONG).show()
                }
            }
        }
    }
}
