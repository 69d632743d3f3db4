/*
 * Builds the launchpad list content as a function object applied to a LazyListScope. Each
 * navigation item in the shared state becomes a draggable row keyed by its guid. While a row is
 * being dragged, its shadow elevation animates toward 16 dp. Navigation targets, font, pill and
 * option menu all come from the owning fragment, and the shared edited-user-data state is passed
 * through to the options.
 */
package com.selsavan.taka.fragments

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.TextStyle
import androidx.navigation.fragment.findNavController
import com.selsavan.taka.R
import com.selsavan.taka.model.LaunchpadData
import com.selsavan.taka.model.NavigationItem
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.ReorderableLazyListState

// Content of the reorderable launchpad list: one row per navigation item.
internal class LaunchpadListViewBuilder(
    private val data: MutableState<List<NavigationItem>>,
    private val reorderState: ReorderableLazyListState,
    private val fragment: LaunchpadFragment,
    private val editedUserData: MutableState<Map<String, LaunchpadData>?>,
    private val dirty: Int
) : Function1<LazyListScope, Unit> {

    /**
     * Reads the list from the state once per invocation, so the rows reflect whatever list the
     * state holds at that moment, including a reordered copy set after a drag.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        val itemsList = data.value
        // The lazy-list key and the ReorderableItem key are both derived from the guid the same
        // way; they must match for the reorder state to find the row being dragged.
        lazyColumn.items(
            items = itemsList,
            key = { item -> item.guid ?: "" },
            contentType = { null }
        ) { item ->
            ReorderableItem(
                reorderableState = reorderState,
                key = item.guid ?: ""
            ) { isDragging ->
                val elevation: Dp by animateDpAsState(
                    if (isDragging) 16.dp else 0.dp
                )
                // Destination and arguments are resolved per row from the item's type; when the
                // arguments are null the click handler does nothing, so the row shows but does not
                // navigate.
                val destinationId = fragment.getDestinationIdForType(item.entityType)
                val args = fragment.getArgumentsForType(item)

                // Modifier order matters: the shadow sits outside the background, and padding
                // comes before clickable, so the tap area covers only the padded content, not the
                // padding around it.
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(
                        dimensionResource(id = R.dimen.margin_small)
                    ),
                    modifier = Modifier
                        .shadow(elevation = elevation)
                        .background(colorResource(id = R.color.content))
                        .padding(
                            horizontal = dimensionResource(id = R.dimen.margin_standard),
                            vertical = dimensionResource(id = R.dimen.margin_small)
                        )
                        .clickable { args?.let { fragment.findNavController().navigate(destinationId, it) } }
                ) {
                    // Falls back to the folder drawable when the item's type yields no default
                    // icon; the tint recolors whichever drawable is chosen.
                    Image(
                        painter = painterResource(
                            id = NavigationItem.getDefaultIconForType(item.entityType)?.selectedIconId
                                ?: R.drawable.ic_phosphor_folder_fill
                        ),
                        contentDescription = "icon",
                        modifier = Modifier
                            .height(32.dp)
                            .width(32.dp)
                            .align(Alignment.CenterVertically),
                        colorFilter = ColorFilter.tint(
                            colorResource(id = R.color.icon)
                        )
                    )
                    // A null title renders as empty text; weight(1f) gives the title all leftover
                    // width, pushing the pill and options to the end of the row.
                    Text(
                        text = item.title ?: "",
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .weight(1f),
                        color = colorResource(id = R.color.text),
                        fontSize = 18.sp,
                        style = TextStyle(
                            fontFamily = fragment.getFontFamily()
                        )
                    )
                    // Pill is a composable defined on the fragment, centered vertically like the
                    // icon and title.
                    fragment.Pill(
                        item,
                        Modifier.align(Alignment.CenterVertically)
                    )
                    // The options get the shared state object itself, so they see later changes to
                    // the edited user data.
                    fragment.ItemOptions(
                        item,
                        Modifier.align(Alignment.CenterVertically),
                        editedUserData
                    )
                }
            }
        }
    }
}
