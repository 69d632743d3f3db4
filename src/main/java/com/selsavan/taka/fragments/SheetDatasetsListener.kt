/*
 * Opens the dataset page of the insight filter sheet (child 2) with the left-slide animations, and
 * sets up its list on the first visit.
 */
package com.selsavan.taka.fragments

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.selsavan.taka.R
import com.selsavan.taka.databinding.InsightFilterBottomsheetBinding

internal class SheetDatasetsListener(private val sheetBinding: InsightFilterBottomsheetBinding, private val fragment: InsightsFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        sheetBinding.root.setInAnimation(view.context, R.anim.slide_in_left)
        sheetBinding.root.setOutAnimation(view.context, R.anim.slide_out_left)
        sheetBinding.root.setDisplayedChild(2)

        // The layout manager and adapter are created only once, so later visits reuse the same
        // list instead of rebuilding it.
        if(sheetBinding.datasetsPage.datasetsList.adapter == null)
        {
            sheetBinding.datasetsPage.datasetsList.layoutManager = LinearLayoutManager(view.context)
            sheetBinding.datasetsPage.datasetsList.adapter = fragment.DataSetAdapter()
        }

        // Only a null dataSets starts a load, so an empty list that has already loaded is not
        // fetched again.
        if(fragment.dataSets == null)
            fragment.loadDataSets()
    }
}
