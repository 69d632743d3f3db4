/*
 * Lays out one radio option's row content: the option's image, then its display text. The text is
 * read from Compose state, so a later update to that text recomposes the label.
 */
package com.selsavan.taka.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selsavan.taka.model.networkresponse.Field

@Composable
fun RowScope.RadioButtonItemContent(
        field: Field,
        selectedOption: String,
        displayText: MutableState<String?>,
) {
        // Padding comes after size, so the image draws within 24 dp: 32 dp minus 4 dp on each
        // side.
        FieldImageComponent(
                field = field,
                imageUrl = selectedOption,
                modifier = Modifier.size(32.dp).align(Alignment.CenterVertically).padding(
                        4.dp
                        )
        )
        Text(text = displayText.value ?: "")
}
