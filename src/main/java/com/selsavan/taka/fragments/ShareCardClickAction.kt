/*
 * Click handler that builds a share intent for the card and launches it through the hosting
 * BaseActivity's shareCardLauncher. Nothing launches if any of those links is null.
 */
package com.selsavan.taka.fragments

import android.view.View
import com.selsavan.taka.activities.BaseActivity
import com.selsavan.taka.activities.ShareCardActivity

internal class ShareCardClickAction(private val cardId: String, private val fragment: PageLayoutFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val intent = ShareCardActivity.newIntent(view.context, cardId)
        intent?.let {
            ((fragment.activity as? BaseActivity))?.shareCardLauncher?.launch(it)
        }
    }
}
