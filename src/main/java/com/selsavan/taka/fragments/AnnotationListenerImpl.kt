/*
 * Opens the annotations reported by the chart in the host activity's bottom sheet. When the sheet
 * runs its callback, it refetches the card and requests a fresh render.
 */
package com.selsavan.taka.fragments

import com.selsavan.domoutils.views.BottomSheetParentLayout
import com.selsavan.taka.R
import com.selsavan.taka.views.csr.AnnotationBottomSheet
import com.selsavan.taka.views.csr.ChartView
import app.data.Annotation

class AnnotationListenerImpl(private val fragment: NewKpiCardFragment) : ChartView.AnnotationListener {

    override fun showAnnotations(annotations: ArrayList<Annotation>) {
        fragment.activity?.run {
            (findViewById<BottomSheetParentLayout>(R.id.bottom_sheet_layout))?.let {
                AnnotationBottomSheet(it, annotations, Runnable {
                    refreshAfterAnnotations(fragment)
                }).show()
            }
        }
    }

    companion object {

        /**
         * Skips the render request when no card has been set yet, but the refetch still runs.
         */
        internal fun refreshAfterAnnotations(f: NewKpiCardFragment) {
            f.onRefresh()
            f.card?.let {
                f.onCardUpdated(it, "initial_load")
            }
        }
    }

}
