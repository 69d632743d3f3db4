/*
 * Opens the details screen for one data source when a list item is clicked.
 */
package com.selsavan.taka.fragments

import android.view.View

import androidx.navigation.findNavController

import com.selsavan.taka.R
import com.selsavan.taka.databinding.DataflowsInputsOutputsListBinding

internal class InputOutputItemClickListener(private val binding: DataflowsInputsOutputsListBinding, private val dataSourceId: String) : (View) -> Unit {
    override fun invoke(v: View) {
        // The clicked view is ignored, and the nav controller is found from the item binding's
        // root.
        binding.root.findNavController().navigate(R.id.datasourceDetailsAction, DataSourceDetailsFragment.getBundle(dataSourceId))
    }
}
