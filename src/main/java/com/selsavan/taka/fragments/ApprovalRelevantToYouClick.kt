/*
 * On each click, this sets the page's title to the stored text and then opens that page through
 * the holder, passing apiId.
 */
package com.selsavan.taka.fragments

import android.view.View
import com.selsavan.taka.model.ApprovalPage

private class ApprovalRelevantToYouClick(private val page: ApprovalPage, private val titleText: String, private val holder: ApprovalHomeFragment.ApprovalRelevantToYouViewHolder, private val apiId: String?) : (View) -> Unit {
    override fun invoke(v: View) {
        page.title = titleText
        holder.openApprovalPage(page, apiId)
    }
}
