/*
 * Page picker built on PagesFragment. It turns on dialog mode and swaps loader 1 for a
 * PageTileView query. When a page is tapped, it checks the page's lock, the user's ownership and
 * the user's authorities, then either shows a denial dialog or returns the page id to the calling
 * activity and finishes it.
 */
package com.selsavan.taka.fragments

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.data.sqlitehelpers.PagesSelectionBuilder
import com.selsavan.taka.model.contracts.Page
import com.selsavan.taka.model.contracts.PageTileView
import com.selsavan.taka.services.AuthoritiesService
import timber.log.Timber

class PagesDialogFragment() : PagesFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already in place while the parent's onCreate
        // runs.
        dialogMode = true
        super.onCreate(savedInstanceState)
    }
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return if(id == 1){
            // The search query and positional flags build the selection; rows come back in
            // originalSortOrder. Any other loader id goes to the parent, and the !! throws if the
            // parent returns null.
            val selBuilder = PagesSelectionBuilder(mSearchQuery, false, false, false, true,
                false, false, true).invoke()
            CursorLoader(requireContext(), PageTileView.CONTENT_URI,
                null, selBuilder.selection, selBuilder.selectionArgs, "originalSortOrder")
        }else
            super.onCreateLoader(id, args)!!
    }

    override fun onPageClicked(pageId: String) {
        // Only the locked and isOwner columns are read; if no row matches the id, the tap does
        // nothing, and use closes the cursor either way.
        DomoApplication.get().contentResolver.query(Page.CONTENT_URI, arrayOf("locked", "isOwner"), "id=?", arrayOf(pageId), null)?.use { pageCursor->
            if (pageCursor.moveToFirst()) {
                //make sure that we can open the page first
                try {
                    val locked = pageCursor.getInt(pageCursor.getColumnIndex("locked")) == 1
                    val isPageOwner = pageCursor.getInt(pageCursor.getColumnIndex("isOwner")) == 1
                    // Users with content.admin always pass. Anyone else is denied if the page is
                    // locked and not theirs, or if they lack content.page.edit. Example: locked=1,
                    // isOwner=0, edit granted, no admin gives denied; the same user with admin is
                    // allowed.
                    if ((locked && !isPageOwner || !AuthoritiesService.hasAuthority("content.page.edit")) && !AuthoritiesService.hasAuthority("content.admin")) {
                        val dialogHelper = MaterialDialog(requireContext())
                        dialogHelper.title(R.string.page_selection_dialog_title_denied)
                        dialogHelper.message(R.string.page_selection_dialog_message_denied)
                        dialogHelper.positiveButton(R.string.ok)
                        dialogHelper.show()
                    } else {
                        val resultIntent = Intent()
                        // The caller reads the chosen page from the bPageId extra.
                        resultIntent.putExtra("bPageId", pageId)
                        activity?.setResult(Activity.RESULT_OK, resultIntent)
                        activity?.finish()
                    }
                } catch (e: NumberFormatException) {
                    Timber.wtf("Unable to parse user's id $e")
                }
            }
        }
    }


}
