/*
 * On a tap, passes the insight row's container to AnnotationUtils.annotateView with the arguments
 * true, 0, null and null.
 */
package com.selsavan.taka.fragments

import android.view.View
import com.selsavan.taka.util.AnnotationUtils

internal class InsightAnnotateClickListener(private val holder: InsightsFragment.InsightViewHolder) : (View) -> Unit {
    override fun invoke(view: View) {
        AnnotationUtils.annotateView(true, holder.itemBinding.insightContainer, 0, null, null)
    }
}
