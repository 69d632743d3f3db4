/*
 * Renders one dropdown row as a single text label, asking the launchpad fragment for that entry's
 * display text.
 */
package com.selsavan.taka.fragments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

import com.selsavan.taka.R

internal class DropdownItemContent(
    private val fragment: LaunchpadFragment,
    private val listEntry: String
) {

    @Composable
    fun RowScope.Content() {
        val typeText = fragment.getTypeText(listEntry)
        Text(
            text = typeText.orEmpty(),
            color = colorResource(R.color.text)
        )
    }
}
