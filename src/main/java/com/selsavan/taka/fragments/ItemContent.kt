/*
 * Draws one launchpad tile inside a Box: an options control pinned to the top-end corner, a
 * centered icon and title, and a pill pinned to the bottom-start corner. The options control and
 * pill come from the fragment, which also receives the editable user data state and supplies the
 * title font. Box stacks its children in call order, so the pill is drawn above the centered
 * column and the column above the options control.
 */
package com.selsavan.taka.fragments

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.selsavan.taka.R
import com.selsavan.taka.model.LaunchpadData
import com.selsavan.taka.model.NavigationItem

internal class ItemContent(
    private val fragment: LaunchpadFragment,
    private val item: NavigationItem,
    private val editedUserData: MutableState<Map<String, LaunchpadData>?>
) {

    @Composable
    fun BoxScope.Content() {
        // Passes the editable data state through so the options control can change it; align is
        // usable here because this runs in BoxScope.
        fragment.ItemOptions(
            navItem = item,
            editedUserData = editedUserData,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(4.dp)
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // The type lookup may return null for an unknown entity type, and then the generic
            // folder icon is used.
            val itemType = NavigationItem.getDefaultIconForType(item.entityType)
            val icon = itemType?.selectedIconId ?: R.drawable.ic_phosphor_folder_fill
            Image(
                painter = painterResource(id = icon),
                contentDescription = item.title,
                modifier = Modifier
                    .height(60.dp)
                    .width(60.dp)
                    .padding(5.dp),
                colorFilter = ColorFilter.tint(
                    colorResource(id = R.color.icon)
                ),
            )
            // The title is kept to one line and cut with an ellipsis; a null title shows as empty
            // text.
            Text(
                text = item.title.orEmpty(),
                modifier = Modifier.padding(4.dp),
                color = colorResource(id = R.color.text),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    fontFamily = fragment.getFontFamily()
                )
            )
        }
        fragment.Pill(
            item,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .wrapContentHeight(Alignment.Bottom)
                .padding(4.dp)
        )
    }
}
