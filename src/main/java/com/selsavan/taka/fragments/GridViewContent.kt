/*
 * Builds the content of a reorderable lazy grid with one square cell per navigation item, keyed by
 * launchpadItemKey so the reorder state can follow an item while it moves. Each cell is a card
 * that opens a destination the fragment picks from the item's entity type and arguments, and a
 * long press on it starts a drag instead. Under the title, tags the fragment returns for that
 * title are shown as chips: tapping a val1 chip calls toggleHidden and tapping a val2 chip calls
 * toggleTag, both passing false and the shared edited user data.
 */
package com.selsavan.taka.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Card
import androidx.compose.material.Chip
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.selsavan.taka.R
import com.selsavan.taka.model.LaunchpadData
import com.selsavan.taka.model.NavigationItem
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.ReorderableLazyGridState
import org.burnoutcrew.reorderable.detectReorderAfterLongPress

/**
 * Card with onClick and Chip are marked ExperimentalMaterialApi, and FlowRow is marked
 * ExperimentalLayoutApi, so both opt-ins are needed.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalLayoutApi::class)
private class GridViewContent(
    private val data: MutableState<List<NavigationItem>>,
    private val state: ReorderableLazyGridState,
    private val fragment: LaunchpadFragment,
    private val editedUserData: MutableState<Map<String, LaunchpadData>?>
) : (LazyGridScope.() -> Unit) {
    /**
     * The list is read from data.value each time the grid content is built, so it shows the latest
     * order written by the move handler.
     */
    override fun invoke(gridScope: LazyGridScope) {
        // Keys must be unique and stay the same across reorders, and the same key goes to
        // ReorderableItem so the drag state matches the grid entry.
        gridScope.items(data.value,
            key = { item -> item.launchpadItemKey() },
            itemContent = { item ->
                // wrap each item in ReorderableItem{}
                ReorderableItem(state, item.launchpadItemKey()) { isDragging ->
                    Box(
                            modifier = Modifier
                                    .aspectRatio(1f)
                                    .background(colorResource(R.color.content))
                    ) {
                        // Destination and arguments are worked out while the cell is composed, so
                        // the click lambda only captures them and does no lookup when tapped.
                        val destinationId = fragment.getDestinationIdForType(item.entityType)
                        val argumentsForType = fragment.getArgumentsForType(item)
                        // A tap navigates, while the long-press detector on the card starts a drag
                        // through the shared reorder state.
                        Card(
                                onClick = { fragment.navigateToFragment(destinationId, argumentsForType) },
                                modifier = Modifier
                                        .detectReorderAfterLongPress(state)
                                        .padding(dimensionResource(R.dimen.margin_small))
                                        .height(200.dp),
                                backgroundColor = colorResource(R.color.background2)
                        ) {
                            // SpaceBetween keeps the title at the top and the tag row at the
                            // bottom of the fixed-height card.
                            Column(
                                    modifier = Modifier
                                            .fillMaxHeight()
                                            .padding(8.dp),
                                    verticalArrangement = Arrangement.SpaceBetween
                            ) {
                                // The title is limited to two lines with an ellipsis, which leaves
                                // room for the tag row.
                                Text(
                                        text = item.title,
                                        color = colorResource(R.color.content_text),
                                        maxLines = 2,
                                        overflow = TextOverflow.Ellipsis
                                )
                                FlowRow(
                                        modifier = Modifier.wrapContentHeight(),
                                        content = {
                                            val tags = fragment.getTags(item.title, editedUserData)
                                            tags?.let {
                                                // No chips are drawn when getTags returns null or an
                                                // empty result; otherwise all val1 entries come
                                                // first, then all val2 entries.
                                                if (it.isNotEmpty()) {
                                                    // These chips carry an extra prefix before the hash
                                                    // sign.
                                                    tags.val1.forEach { th ->
                                                        Chip(onClick = {
                                                            fragment.toggleHidden(th, false, editedUserData)
                                                        }, modifier = Modifier.padding(2.dp),
                                                                content = { Text(text = "\uD83D\uDC41 #$th") })
                                                    }
                                                    // These chips show only the hash sign and the tag
                                                    // text.
                                                    tags.val2.forEach { th ->
                                                        Chip(onClick = {
                                                            fragment.toggleTag(th, false, editedUserData)
                                                        }, modifier = Modifier.padding(2.dp),
                                                                content = { Text(text = "#$th") })
                                                    }
                                                }
                                            }
                                        })
                            }
                        }
                    }
                }
            })
    }

}
