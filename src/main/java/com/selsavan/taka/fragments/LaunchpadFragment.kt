/*
 * Shows one folder level of a launchpad as a reorderable list or two-column grid, where the user
 * can rename, delete and reorder items and switch the layout. The launchpad passed in the
 * arguments supplies the shared items. Per-user additions, sort order and view type come from the
 * current app config's user values, which are stored in Prefs as JSON and held in a Compose state
 * map. Each edit copies the user's LaunchpadData, sends its JSON to the app configuration service
 * in a coroutine, replaces the state map so the UI recomposes, and writes the same JSON back into
 * Prefs so that later reads through getUserData see it. Tapping an item builds a Bundle and
 * navigates by entity type; a folder opens another instance of this fragment with the folder's
 * guid.
 */
package com.selsavan.taka.fragments

import android.annotation.SuppressLint
import android.icu.text.MessageFormat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.model.AppJsonConfig
import com.selsavan.taka.model.ComputedTheme
import com.selsavan.taka.model.LaunchpadData
import com.selsavan.taka.model.NavigationItem
import com.selsavan.taka.util.AppConfigUtils
import com.selsavan.taka.util.FontUtils
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.HashMap
import java.util.UUID
import org.burnoutcrew.reorderable.NoDragCancelledAnimation
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.detectReorderAfterLongPress
import org.burnoutcrew.reorderable.rememberReorderableLazyGridState
import org.burnoutcrew.reorderable.rememberReorderableLazyListState
import org.burnoutcrew.reorderable.reorderable

/**
 * Fragment whose whole UI is a ComposeView. Its three arguments are written by newBundle and read
 * lazily on first access, so they must be set before any of the lazy fields is touched.
 */
@Instrumented
class LaunchpadFragment : BaseFragment<ViewBinding>() {

    /**
     * Launchpad structure passed in by newBundle. Reading it throws when there are no arguments or
     * the parcelable is missing, because of requireArguments and the non-null assertion. Its
     * launchpadId is the key of this launchpad in the user-data map.
     */
    internal val launchpadData by lazy {
        requireArguments().getParcelable<LaunchpadData>(ARG_LAUNCHPAD_DATA)!!
    }
    /**
     * Guid of the folder being shown. An empty string marks the launchpad's top level, and the
     * methods below branch on isBlank to choose between the launchpad itself and the sub-folder
     * returned by getCurrentItem.
     */
    private val folderId: String by lazy {
        requireArguments().getString(ARG_FOLDER_ID) ?: ""
    }
    private val folderName: String? by lazy { requireArguments().getString(ARG_FOLDER_NAME) }

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext())
        view.setContent {
            val showDialog = remember { mutableStateOf(false) }
            val newName = remember { mutableStateOf("") }
            val newType = remember { mutableStateOf("folder") }
            val newEntityUuid = remember { mutableStateOf("") }
            val newUrl = remember { mutableStateOf("") }
            // User data is loaded from Prefs once when the composition starts. After that it is
            // replaced only by the edit methods or by pull-to-refresh. toMap gives the state a
            // read-only map, so an edit has to assign a new map rather than change this one.
            val editedUserData = remember { mutableStateOf(getUserData()?.toMap()) }
            val startActivity =
                rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
                }
            // While the state is null, because the current config has no user value with a
            // launchpad key, nothing is drawn, not even the add button.
            if (editedUserData.value != null) {
                // Items are recomputed on every recomposition, so each assignment to
                // editedUserData re-merges and re-sorts them.
                val items: List<NavigationItem> = getMergedItems(editedUserData)
                Scaffold(
                    floatingActionButton = {
                        FloatingActionButton(onClick = { showDialog.value = true }) {
                            Icon(imageVector = Icons.Filled.Add, contentDescription = "add")
                        }
                    },
                    backgroundColor = colorResource(R.color.content)
                ) {
                    Column {
                        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                            // An empty folder shows neither the layout toggle nor pull-to-refresh,
                            // since both live inside ItemList.
                            if (items.isNotEmpty()) {
                                ItemList(navItems = items, editedUserData = editedUserData)
                            }
                        }
                    }

                }
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a non-blank folder name is passed to setTitle. A null or blank name skips the call.
        if (!folderName.isNullOrBlank()) {
            setTitle(folderName)
        }
    }

    /**
     * Draws the grid/list toggle and the pull-to-refresh container, then hands off to ListView or
     * GridView. The starting layout is the stored viewAs of the launchpad at the top level, or of
     * the current folder otherwise. It is looked up first in the user data and then in the
     * argument launchpad, and any missing value falls back to list.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun ItemList(navItems: List<NavigationItem>, editedUserData: MutableState<Map<String, LaunchpadData>?>) {
        val margin = dimensionResource(id = R.dimen.margin_small)
        val launchpadId = launchpadData.launchpadId
        val viewAs = if (launchpadId != null) {
            val userData: LaunchpadData = editedUserData.value?.get(launchpadId) ?: launchpadData
            if (folderId.isBlank()) {
                userData.viewAs ?: "list"
            } else {
                userData.getCurrentItem(folderId)?.viewAs ?: "list"
            }
        } else {
            "list"
        }
        // remember without a key keeps the first computed value, so later changes to the user data
        // do not reset the toggle. Only the two buttons below change it.
        val viewType = remember { mutableStateOf(viewAs) }
        val refreshing = remember { mutableStateOf(false) }
        // A pull reloads user data from Prefs, not from the service, and replaces the state map so
        // the items are re-merged. refreshing is then reset inside the same coroutine.
        val pullRefreshState = rememberPullRefreshState(refreshing = refreshing.value, onRefresh = {
            launch {
                editedUserData.value = getUserData()?.toMap()
                refreshing.value = false
            }
        })
        Column(
            modifier = Modifier
                .background(colorResource(R.color.content))
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(margin),
            horizontalAlignment = Alignment.Start
        ) {
            // the selected view type is highlighted with the brand colour
            val gridButtonColor =
                if (viewType.value == GRID_TYPE) colorResource(R.color.brand) else colorResource(R.color.background)
            val listButtonColor =
                if (viewType.value == GRID_TYPE) colorResource(R.color.background) else colorResource(R.color.brand)
            Row(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(horizontal = margin, vertical = margin),
                horizontalArrangement = Arrangement.spacedBy(0.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Each button writes the new type to local state first so the layout switches at
                // once, then stores it for the current folder through editViewType.
                Button(
                    onClick = {
                        viewType.value = GRID_TYPE
                        editViewType(folderId, viewType.value, editedUserData)
                    },
                    colors = ButtonDefaults.buttonColors(backgroundColor = gridButtonColor)
                ) {
                    Icon(
                        modifier = Modifier.size(14.dp),
                        painter = painterResource(R.drawable.ph_grid_four_thin),
                        contentDescription = "view details",
                        tint = colorResource(R.color.brandActionContrast)
                    )

                }
                Button(
                    onClick = {
                        viewType.value = LIST_TYPE
                        editViewType(folderId, viewType.value, editedUserData)
                    },
                    colors = ButtonDefaults.buttonColors(backgroundColor = listButtonColor)
                ) {
                    Icon(
                        modifier = Modifier.size(14.dp),
                        painter = painterResource(R.drawable.ic_phosphor_list_thin),
                        contentDescription = "view list",
                        tint = colorResource(R.color.text)
                    )

                }
            }
            // The indicator is drawn after the content inside the same Box, so it overlays the top
            // of the list or grid.
            Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
                if (viewType.value == LIST_TYPE) {
                    ListView(navItems = navItems, editedUserData = editedUserData)
                } else {
                    GridView(navItems = navItems, editedUserData = editedUserData)
                }
                PullRefreshIndicator(
                    refreshing.value, pullRefreshState, Modifier.align(Alignment.TopCenter),
                    backgroundColor = colorResource(R.color.content),
                    contentColor = colorResource(R.color.text)
                )
            }
        }
    }

    /**
     * Shows a small label under an item's title. A folder gets an item count; any other type gets
     * a badge with its lowercase type name. A type that getTypeText does not know gets no label.
     */
    @Composable
    fun Pill(navItem: NavigationItem, modifier: Modifier) {
        if (navItem.entityType == "folder") {
            // The folder's user-created children are read straight from Prefs through getUserData
            // on each composition, not from the editedUserData state.
            val userDataFolder: LaunchpadData? =
                getUserData()?.get(launchpadData.launchpadId)
            val folder = userDataFolder?.getCurrentItem(navItem.guid)
            //user created folder items are included in userData
            val userFolderItems = folder?.items?.filter { it.isUserCreated }?.size ?: 0
            val groupFolderItems = navItem.items?.filter { !it.isUserCreated }?.size ?: 0
            // Shared children are counted from the navigation item and user-created ones from the
            // stored user folder, so each side counts only its own kind. Example: navItem.items
            // with 3 shared and 1 user item, plus a stored folder with 2 user items, gives 3 + 2 =
            // 5.
            val count = groupFolderItems + userFolderItems
            // The x_items string is an ICU pattern filled by argument name, so its placeholder has
            // to be named count.
            Text(
                text = MessageFormat.format(
                    stringResource(id = R.string.x_items),
                    mapOf("count" to count)
                ),
                modifier = modifier.padding(4.dp),
                color = colorResource(id = R.color.text),
                fontSize = 12.sp,
                textAlign = TextAlign.End,
                style = TextStyle(
                    fontFamily = getFontFamily(),
                )
            )
        } else {
            getTypeText(navItem.entityType)?.let {
                Text(
                    text = it.lowercase(),
                    modifier = modifier
                        .graphicsLayer {
                            shape = RoundedCornerShape(4.dp)
                            clip = true
                        }
                        .background(colorResource(id = R.color.brandAction))
                        .padding(4.dp),
                    color = colorResource(id = R.color.brandActionContrast),
                    fontSize = 12.sp,
                    textAlign = TextAlign.End,
                    style = TextStyle(
                        fontFamily = getFontFamily()
                    )
                )
            }
        }
    }

    /**
     * Two-column reorderable grid of 4:3 cards. Long-pressing a card starts a drag, and each move
     * rewrites the local order and stores it through updateOrder. Tapping a card navigates only
     * when getArgumentsForType returns a bundle for it.
     */
    @Composable
    fun GridView(navItems: List<NavigationItem>, editedUserData: MutableState<Map<String, LaunchpadData>?>) {
        // navItemsState is used to drag n drop items around
        val navItemsState = remember { mutableStateOf(listOf<NavigationItem>()) }
        // The local copy is overwritten with the caller's list on each recomposition, so after a
        // recomposition the grid follows the merged, sorted items. It leads only between a move
        // and the recomposition that updateOrder's state change causes.
        navItemsState.value = navItems

        val state = rememberReorderableLazyGridState(onMove = { from, to ->
            navItemsState.value = navItemsState.value.toMutableList().apply {
                // Moves one item. With [A, B, C], from 0 and to 2, removeAt gives [B, C] and
                // returns A, and add at 2 gives [B, C, A].
                add(to.index, removeAt(from.index))
            }
            updateOrder(navItemsState.value, editedUserData)
        }, dragCancelledAnimation = NoDragCancelledAnimation())

        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .padding(10.dp)
                .reorderable(state),
            state = state.gridState
        ) {
            // Lazy keys must be unique, so each item needs a distinct guid; a null guid maps to
            // the empty key. ReorderableItem uses the same key to match the dragged item.
            items(items = navItemsState.value, key = { item -> item.guid ?: "" }) { item ->
                val pillModifier = Modifier
                    .padding(top = 8.dp, end = 8.dp)
                // In the grid the long-press detector sits on each card. In ListView it is
                // attached to the whole LazyColumn instead.
                ReorderableItem(state, key = item.guid ?: "") { _ ->
                    Card(
                        backgroundColor = colorResource(id = R.color.background),
                        modifier = Modifier
                            .padding(2.dp)
                            .aspectRatio(4 / 3f)
                            .detectReorderAfterLongPress(state)
                            .clickable {
                                // An item whose type or ids yield no bundle is not navigable, and
                                // the click does nothing.
                                getArgumentsForType(item)?.let {
                                    findNavController().navigate(getDestinationIdForType(item.entityType), it)
                                }
                            }
                    ) {
                        Box(Modifier.fillMaxSize()) {
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.SpaceBetween,
                                modifier = Modifier
                                    .padding(24.dp)
                                    .fillMaxWidth()
                                    .align(Alignment.Center)
                            ) {
                                Text(
                                    text = item.title.orEmpty().uppercase(),
                                    color = colorResource(id = R.color.text),
                                    modifier = Modifier.padding(4.dp),
                                    textAlign = TextAlign.Center,
                                    fontWeight = FontWeight.Bold,
                                    maxLines = 2,
                                    style = TextStyle(
                                        fontFamily = getFontFamily()
                                    )
                                )
                                Pill(navItem = item, modifier = pillModifier)
                            }
                            Column(
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                            ) {
                                // The options icon is placed in a separate column aligned to the
                                // card's top-right corner, over the centred title column.
                                ItemOptions(
                                    navItem = item,
                                    modifier = pillModifier,
                                    editedUserData = editedUserData
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Single-column version of GridView with the same move, persist and navigation logic. Drag
     * detection is attached to the whole LazyColumn, so a long press anywhere on a row starts a
     * drag.
     */
    @Composable
    fun ListView(navItems: List<NavigationItem>, editedUserData: MutableState<Map<String, LaunchpadData>?>) {
        // navItemsState is used to drag n drop items around
        val navItemsState = remember { mutableStateOf(listOf<NavigationItem>()) }
        // As in GridView, the local order is reset from the caller's list on every recomposition.
        navItemsState.value = navItems
        val state = rememberReorderableLazyListState(onMove = { from, to ->
            navItemsState.value = navItemsState.value.toMutableList().apply {
                add(to.index, removeAt(from.index))
            }
            updateOrder(navItemsState.value, editedUserData)
        })
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .reorderable(state)
                .background(colorResource(id = R.color.content))
                .detectReorderAfterLongPress(state),
            state = state.listState
        ) {
            items(items = navItemsState.value, key = { item -> item.guid ?: "" }) { item ->
                val pillModifier = Modifier
                    .padding(top = 8.dp)
                ReorderableItem(state, key = item.guid ?: "") { _ ->
                    Card(
                        backgroundColor = colorResource(id = R.color.background),
                        modifier = Modifier
                            .padding(2.dp)
                            .fillMaxWidth()
                            .clickable {
                                getArgumentsForType(item)?.let {
                                    findNavController().navigate(getDestinationIdForType(item.entityType), it)
                                }
                            }
                    ) {
                        Row(
                            Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // weight(1f) gives the title column the remaining width, which keeps
                            // the options icon at the right edge.
                            Column(
                                modifier = Modifier
                                    .padding(24.dp)
                                    .weight(1f),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Text(
                                    text = item.title.orEmpty().uppercase(),
                                    color = colorResource(id = R.color.text),
                                    modifier = Modifier.padding(4.dp),
                                    textAlign = TextAlign.Start,
                                    fontWeight = FontWeight.Bold,
                                    style = TextStyle(
                                        fontFamily = getFontFamily()
                                    )
                                )
                                Pill(navItem = item, modifier = pillModifier)
                            }

                            Column(
                                modifier = Modifier.align(Alignment.Top)
                            ) {
                                ItemOptions(
                                    navItem = item,
                                    modifier = pillModifier,
                                    editedUserData = editedUserData
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a pencil for user-created items and a lock for the others. Only the pencil sets
     * menuExpanded, so the Edit and Delete menu, and through it the rename dialog, can be reached
     * only for user-created items.
     */
    @Composable
    fun ItemOptions(navItem: NavigationItem, modifier: Modifier, editedUserData: MutableState<Map<String, LaunchpadData>?>) {
        val menuExpanded = remember { mutableStateOf(false) }
        val alterType = remember { mutableStateOf(false) }
        // The draft title is taken from the item once. Typing changes only this state until Save
        // passes it to editItem.
        val titleText = remember { mutableStateOf(navItem.title) }
        Box(modifier = modifier) {
            if (navItem.isUserCreated) {
                IconButton(
                    onClick = {
                        menuExpanded.value = true
                    },
                    modifier = Modifier
                        .height(16.dp)
                        .width(16.dp)
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_phosphor_pen),
                        contentDescription = "edit",
                        modifier = Modifier.size(16.dp),
                        tint = colorResource(id = R.color.icon)
                    )
                }
            } else {
                Image(
                    painter = painterResource(id = R.drawable.ic_phosphor_lock),
                    contentDescription = "locked",
                    modifier = Modifier
                        .height(16.dp)
                        .width(16.dp),
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.icon))
                )
            }

            DropdownMenu(
                expanded = menuExpanded.value,
                onDismissRequest = { menuExpanded.value = false },
                modifier = Modifier.background(colorResource(id = R.color.content))
            ) {
                DropdownMenuItem(
                    onClick = {
                        alterType.value = true
                        menuExpanded.value = false
                    }
                ) {
                    Icon(
                        painterResource(id = R.drawable.ic_phosphor_pencil_simple),
                        contentDescription = "edit",
                        tint = colorResource(id = R.color.icon)
                    )
                    Text(
                        "Edit",
                        color = colorResource(id = R.color.text),
                        style = TextStyle(
                            fontFamily = getFontFamily()
                        )
                    )
                }
                // Delete applies at once through deleteNavItem, with no confirmation step.
                DropdownMenuItem(
                    onClick = {
                        deleteNavItem(navItem, editedUserData)
                        menuExpanded.value = false
                    },
                    modifier = Modifier.background(colorResource(id = R.color.content))
                ) {
                    Icon(
                        painterResource(id = R.drawable.ic_phosphor_trash_simple),
                        contentDescription = "delete",
                        tint = Color.Red
                    )
                    Text(
                        "Delete",
                        color = Color.Red,
                        style = TextStyle(
                            fontFamily = getFontFamily()
                        )
                    )
                }
            }
        }

        // usePlatformDefaultWidth = false lets the dialog span the screen width minus its 28dp
        // padding, instead of using the platform's default dialog width.
        if (alterType.value) {
            AlertDialog(
                onDismissRequest = { alterType.value = false },
                modifier = Modifier
                    .padding(28.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                properties = DialogProperties(
                    usePlatformDefaultWidth = false
                ),
                backgroundColor = colorResource(id = R.color.background),
                buttons = {
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier.padding(8.dp)
                    ) {
                        // Save stores the draft title and closes the dialog. Dismissing by tapping
                        // outside only closes it; the draft stays in titleText, which is
                        // remembered outside the dialog, and reappears on the next open.
                        Button(
                            onClick = {
                                editItem(titleText.value, navItem, editedUserData)
                                alterType.value = false
                            },
                            modifier = Modifier.fillMaxWidth(),
                            colors = ButtonDefaults.buttonColors(colorResource(id = R.color.brandAction))
                        ) {
                            Text(
                                "Save",
                                color = colorResource(id = R.color.brandActionContrast)
                            )
                        }
                    }
                },
                title = {
                    Text(text = "Edit", color = colorResource(id = R.color.text))
                },
                text = {
                    // the edit modal

                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            OutlinedTextField(
                                value = titleText.value.orEmpty(),
                                onValueChange = { titleText.value = it },
                                label = { Text(text = "Name") },
                                modifier = Modifier
                                    .fillMaxWidth(),
                                textStyle = TextStyle(color = colorResource(id = R.color.text)),
                                singleLine = true,
                            )

                        }

                }
            )
        }
    }

    /**
     * Builds the visible items of the current folder: the argument launchpad's items, followed by
     * the user's own items. When the user data has a non-empty sort order for the folder, the
     * result is ordered by it.
     */
    private fun getMergedItems(editedUserData: MutableState<Map<String, LaunchpadData>?>): List<NavigationItem> {
        val tempLaunchpadData = launchpadData
        val launchpadId = tempLaunchpadData.launchpadId
        val fullStructure = tempLaunchpadData.getItemsForFolder(folderId)
        val userStructure = editedUserData.value?.get(launchpadId)?.getItemsForFolder(folderId, true)
        val sortOrderList = editedUserData.value?.get(launchpadId)?.getSortOrderForFolder(folderId)

        val list  = (fullStructure ?: emptyList()) + (userStructure ?: emptyList())
        return if (sortOrderList.isNullOrEmpty()) {
            list
        } else {
            // Maps each guid to its position in the stored order. A guid listed twice keeps its
            // last index, because associate lets later pairs win.
            val sortedPositions = sortOrderList.withIndex().associate { (index, value) -> value to index }
            // sortedBy places items whose guid is missing from the order (null key) first, and the
            // sort is stable, so those keep their merged order. Example: order [B, A] over [A, B,
            // C] gives the keys 1, 0 and null, and the result [C, B, A].
            list.sortedBy { sortedPositions[it.guid] }
        }
    }

    /**
     * Chooses navigation arguments from the entity type. The branches are tried in order, so an
     * app with an appURL opens by URL and falls through to the id branch only when it has none.
     * Returns null for unknown types, for id-based types without an id, and for folders without a
     * guid; the click handlers treat null as not navigable.
     */
    internal fun getArgumentsForType(navigationItem: NavigationItem): Bundle? {
        val type = navigationItem.entityType
        val id = navigationItem.entityId
        val url = navigationItem.appURL
        val name = navigationItem.title
        return when {
           type == "page" -> {
                PageFragment.getBundle(id)
            }
            type == "card" -> {
                NewCardDetailsFragment.newBundle(id)
            }
            type == "app" && !url.isNullOrEmpty() -> {
                AppFragment.newBundle(
                    name,
                    url
                )
            }
            // && binds tighter than ||, so each of the three app types is paired with its own
            // non-empty id check.
            type == "app" && !id.isNullOrEmpty() || type == "app_card" && !id.isNullOrEmpty()|| type == "customApp" && !id.isNullOrEmpty() -> {
                AppFragment.newBundle(
                    name,
                    null,
                    id
                )
            }
            type == "domoApp" && !id.isNullOrEmpty() -> {
                DataAppFragment.getBundle(id, false)
            }
            // A folder opens this same fragment with the same launchpad data and the folder's guid
            // as folderId. getMergedItems then uses that guid to pick the folder's items.
            type == "folder" && navigationItem.guid != null -> {
                newBundle(
                    launchpadData,
                    navigationItem.guid!!,
                    navigationItem.title
                )
            }

            else -> null
        }
    }

    /**
     * Maps an entity type to a navigation destination id. Each type for which getArgumentsForType
     * can return a bundle has an entry here, so the 0 fallback is not reached from the click
     * handlers.
     */
    internal fun getDestinationIdForType(type: String): Int {
        val destinationId: Int = when (type) {
            "folder" -> R.id.rootLaunchpad
            "card" -> R.id.cardAction
            "page" -> R.id.pageAction
            "domoApp" -> R.id.dataAppAction
            "app", "app_card", "customApp" -> R.id.rootApp
            else -> 0
        }
        return destinationId
    }

    /**
     * Localized label for the same set of types. Any other value gives null, which hides the Pill
     * badge and leaves the spinner text blank.
     */
    internal fun getTypeText(type: String): String? {
        return when (type) {
            "folder" -> getString(R.string.folder)
            "card" -> getString(R.string.card)
            "page" -> getString(R.string.page)
            "domoApp" -> getString(R.string.domo_app)
            "app", "app_card", "customApp" -> getString(R.string.app)
            else -> null
        }
    }

    /**
     * Adds a user-created item with a fresh random guid to the current folder and appends that
     * guid to the folder's sort order so it sorts last. It then stores the result and replaces the
     * state map. Nothing happens when the argument launchpad has no launchpadId.
     */
    internal fun createNewItem(name: String, entityType: String, entityId: String, editedUserData: MutableState<Map<String, LaunchpadData>?>) {
        val appConfigurationService = DomoApplication.getApplicationComponent().appConfigurationService
        val navItem = NavigationItem(
            guid = UUID.randomUUID().toString(),
            entityType = entityType,
            entityId = entityId,
            title = name,
            isUserCreated = true
        )
        val launchpadId = launchpadData.launchpadId
        launchpadId?.let {
            // The user's stored copy is used first; the argument launchpad is used only when this
            // launchpad has no user data yet.
            var newLaunchpadData: LaunchpadData =
                editedUserData.value?.get(it) ?: launchpadData
            newLaunchpadData = newLaunchpadData.addItemToFolder(navItem, folderId)
            val sortOrderList =
                newLaunchpadData.getSortOrderForFolder(folderId)?.toMutableList()
            val guid = navItem.guid
            // When the folder has no sort order yet, the list stays null and is written back as
            // null, and getMergedItems then keeps the merged order.
            if (guid != null && sortOrderList != null) {
                sortOrderList.add(guid)
            }
            // At the top level the sort order lives on the launchpad itself. In a sub-folder it is
            // set on the folder item, which editItem then writes back into the launchpad.
            if (folderId.isBlank()) {
                newLaunchpadData.itemsSortOrder = sortOrderList
            } else {
                val subFolder = newLaunchpadData.getCurrentItem(folderId)
                subFolder?.itemsSortOrder = sortOrderList
                subFolder?.let {
                    newLaunchpadData = newLaunchpadData.editItem(it)
                }
            }
            // The service update runs in a coroutine started by launch. The state and Prefs
            // updates below do not depend on its result.
            launch {
                appConfigurationService.updateUserValue(it, DomoApplication.getDefaultGson().toJson(newLaunchpadData))
            }
            val tempUserData: MutableMap<String, LaunchpadData>? =
                editedUserData.value?.toMutableMap()
            tempUserData?.set(it, newLaunchpadData)
            // The state ends on the rebuilt map. If there was no user data yet, tempUserData is
            // null and the state stays null, so onCreateView renders nothing even though the
            // change was still passed to updateUserValue.
            editedUserData.value = null
            editedUserData.value = tempUserData?.toMap()
            updatePrefs(editedUserData)
        }
    }

    /**
     * Sends an empty value to the service for each key in the current state map, each in its own
     * coroutine. Neither the state nor Prefs is changed.
     */
    private fun deleteAllUserData(editedUserData: MutableState<Map<String, LaunchpadData>?>) {
        val appConfigurationService = DomoApplication.getApplicationComponent().appConfigurationService
        editedUserData.value?.forEach { (key, _) ->
            launch {
                appConfigurationService.updateUserValue(key, "")
            }
        }
    }

    /**
     * Removes the item by guid from the user's launchpad copy, then sends, stores and publishes it
     * the same way as createNewItem. An item without a guid leaves the data unchanged, but that
     * unchanged copy is still sent and stored.
     */
    internal fun deleteNavItem(navItem: NavigationItem, editedUserData: MutableState<Map<String, LaunchpadData>?>) {
        val appConfigurationService = DomoApplication.getApplicationComponent().appConfigurationService
        val launchpadId = launchpadData.launchpadId
        launchpadId?.let {
            var newLaunchpadData: LaunchpadData =
                editedUserData.value?.get(it) ?: launchpadData
            navItem.guid?.let { guid ->
                newLaunchpadData = newLaunchpadData.deleteItem(guid)
            }
            launch {
                appConfigurationService.updateUserValue(it, DomoApplication.getDefaultGson().toJson(newLaunchpadData))
            }
            val tempUserData: MutableMap<String, LaunchpadData>? =
                editedUserData.value?.toMutableMap()
            tempUserData?.set(it, newLaunchpadData)
            // Writing null before the rebuilt map makes both writes differ from the value before
            // them. The state therefore counts as changed and recomposes even when the new map is
            // equal to the old one.
            editedUserData.value = null
            editedUserData.value = tempUserData?.toMap()
            updatePrefs(editedUserData)
        }
    }

    /**
     * Renames by changing navItem.title in place, then passes the item to LaunchpadData.editItem
     * on the user's copy and stores the result. A null name becomes an empty title.
     */
    internal fun editItem(name: String?, navItem: NavigationItem, editedUserData: MutableState<Map<String, LaunchpadData>?>) {
        val appConfigurationService = DomoApplication.getApplicationComponent().appConfigurationService
        navItem.title = name ?: ""

        val launchpadId = launchpadData.launchpadId
        launchpadId?.let {
            var newLaunchpadData: LaunchpadData = editedUserData.value?.get(it) ?: launchpadData
            newLaunchpadData = newLaunchpadData.editItem(navItem)
            launch {
                appConfigurationService.updateUserValue(it, DomoApplication.getDefaultGson().toJson(newLaunchpadData))
            }
            val tempUserData: MutableMap<String, LaunchpadData>? =
                editedUserData.value?.toMutableMap()
            tempUserData?.set(it, newLaunchpadData)
            editedUserData.value = null
            editedUserData.value = tempUserData?.toMap()
            updatePrefs(editedUserData)
        }
    }

    /**
     * Stores the layout choice. s is the folder guid, and a blank value means the launchpad's top
     * level.
     */
    private fun editViewType(s: String?, viewAs: String?, editedUserData: MutableState<Map<String, LaunchpadData>?>) {
        val appConfigurationService = DomoApplication.getApplicationComponent().appConfigurationService
        val launchpadId = launchpadData.launchpadId
        launchpadId?.let {
            var newLaunchpadData: LaunchpadData = editedUserData.value?.get(it) ?: launchpadData
            if (s.isNullOrBlank()) {
                // This sets the field on the object taken from the state map, or on the argument
                // launchpad. The rebuilt map below therefore holds the same, already changed
                // instance, and the null write keeps the update visible to Compose.
                newLaunchpadData.viewAs = viewAs
            } else {
                // The folder is looked up only in the user data. If there is none for this
                // launchpad, the view type is not changed, but the launchpad is still sent and
                // stored.
                val subLaunchpadDataItem = editedUserData.value?.get(launchpadData.launchpadId)?.getCurrentItem(s)
                if (subLaunchpadDataItem != null) {
                    subLaunchpadDataItem.viewAs = viewAs
                    newLaunchpadData = newLaunchpadData.editItem(subLaunchpadDataItem)
                }
            }
            launch {
                appConfigurationService.updateUserValue(it, DomoApplication.getDefaultGson().toJson(newLaunchpadData))
            }
            val tempUserData: MutableMap<String, LaunchpadData>? =
                editedUserData.value?.toMutableMap()
            tempUserData?.set(it, newLaunchpadData)
            editedUserData.value = null
            editedUserData.value = tempUserData?.toMap()
            updatePrefs(editedUserData)
        }
    }

    /**
     * Records the dragged order as a list of guids, using an empty string for a missing guid, on
     * the launchpad at the top level or on the current folder otherwise, and then stores it. It is
     * called on each single move, so every step of a drag triggers a service update and a Prefs
     * write.
     */
    internal fun updateOrder(navItems: List<NavigationItem>, editedUserData: MutableState<Map<String, LaunchpadData>?>) {
        val appConfigurationService = DomoApplication.getApplicationComponent().appConfigurationService
        val reorderedOrder = ArrayList<String>()
        for (navItem in navItems) {
            reorderedOrder.add(navItem.guid ?: "")
        }
        val launchpadId = launchpadData.launchpadId
        launchpadId?.let {
            var newLaunchpadData: LaunchpadData = editedUserData.value?.get(it) ?: launchpadData
            if(folderId.isBlank()) {
                newLaunchpadData.itemsSortOrder = reorderedOrder
            } else {
                // As in editViewType, the folder comes only from the user data; without it the new
                // order is not set on the folder.
                val subLaunchpadDataItem = editedUserData.value?.get(newLaunchpadData.launchpadId)?.getCurrentItem(folderId)
                if (subLaunchpadDataItem != null) {
                    subLaunchpadDataItem.itemsSortOrder = reorderedOrder
                    newLaunchpadData = newLaunchpadData.editItem(subLaunchpadDataItem)
                }
            }
            launch {
                appConfigurationService.updateUserValue(it, DomoApplication.getDefaultGson().toJson(newLaunchpadData))
            }
            val tempUserData: MutableMap<String, LaunchpadData>? =
                editedUserData.value?.toMutableMap()
            tempUserData?.set(it, newLaunchpadData)
            editedUserData.value = null
            editedUserData.value = tempUserData?.toMap()
            updatePrefs(editedUserData)
        }
    }

    /**
     * Mirrors the state map into Prefs. It parses the stored app configs and finds the one whose
     * id is the current config id. It writes each launchpad's JSON into that config's userValues,
     * creating the map if needed, and saves the whole array back. With no matching config, nothing
     * is written.
     */
    internal fun updatePrefs(editedUserData: MutableState<Map<String, LaunchpadData>?>) {
        val appConfigs: Array<AppJsonConfig>? =
            DomoApplication.getDefaultGson().fromJson(Prefs.appConfigs, Array<AppJsonConfig>::class.java)
        val currentAppConfig: AppJsonConfig? = appConfigs?.firstOrNull { Prefs.currentConfigId == it.id }
        if (currentAppConfig != null) {
            editedUserData.value?.forEach { (key, launchpadData) ->
                if (currentAppConfig.userValues == null) {
                    currentAppConfig.userValues = HashMap()
                }
                currentAppConfig.userValues?.put(key, DomoApplication.getDefaultGson().toJson(launchpadData))
            }
            val newAppConfigs = DomoApplication.getDefaultGson().toJson(appConfigs)
            Prefs.appConfigs = newAppConfigs
        }

    }

    /**
     * Reads the current app config from Prefs and parses each user value whose key starts with
     * launchpad into LaunchpadData. It returns null, not an empty map, when there is no matching
     * config, no user values or no such key, and callers treat null as no data.
     */
    private fun getUserData(): HashMap<String, LaunchpadData>? {
        var userData: HashMap<String, LaunchpadData>? = null
        val appConfigs: Array<AppJsonConfig>? =
            DomoApplication.getDefaultGson().fromJson(Prefs.appConfigs, Array<AppJsonConfig>::class.java)
        val currentAppConfig: AppJsonConfig? = appConfigs?.firstOrNull { it.id == Prefs.currentConfigId }
        val userValues = currentAppConfig?.userValues
        if (userValues != null) {
            for (key in userValues.keys) {
                if (key.startsWith("launchpad")) {
                    if (userData == null) {
                        userData = HashMap()
                    }
                    userData[key] = DomoApplication.getDefaultGson().fromJson(userValues[key], LaunchpadData::class.java)
                }
            }
        }
        return userData
    }

    /**
     * Resolves the theme's font through FontUtils and wraps it in a one-font FontFamily. It
     * returns null when there is no computed theme, no font name or no font found, and Text then
     * uses its default family. It is called for each text it styles, on every composition.
     */
    fun getFontFamily(): FontFamily? {
        var fontFamily: FontFamily? = null
        val computedTheme: ComputedTheme? = AppConfigUtils.getComputedTheme()
        if (computedTheme != null) {
            val fontName = computedTheme.font
            if (fontName != null) {
                val font = FontUtils.getFont(fontName, null, null)
                if (font != null) {
                    fontFamily = FontFamily(Font(font))
                }
            }
        }
        return fontFamily
    }

    // the dropdown
    @Composable
    fun AddItemSpinner(list: List<String>, preselected: String, onSelectionChanged: (String) -> Unit, modifier: Modifier = Modifier) {

        // Dropdown of entity types, shown by their getTypeText labels. preselected sets the
        // selection only on first composition; later choices are kept here and reported through
        // onSelectionChanged.
        var selected by remember { mutableStateOf(preselected)}
        var expanded by remember { mutableStateOf(false)}

        Card(
            modifier = modifier
                .clickable { expanded = true },
            backgroundColor = colorResource(R.color.content)
        ) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = getTypeText(selected) ?: "",
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    color = colorResource(id = R.color.text)
                )

                Icon(
                    imageVector = Icons.Outlined.ArrowDropDown,
                    contentDescription = null,
                    modifier = Modifier.padding(8.dp),
                    tint = colorResource(id = R.color.text)
                )

                // the menu
                DropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false },
                    modifier = Modifier
                        .wrapContentWidth()
                        .background(colorResource(id = R.color.content))
                ) {
                    // A type without a label still gets a clickable, empty menu row.
                    list.forEach {
                        DropdownMenuItem(
                            onClick = {
                                selected = it
                                expanded = false
                                onSelectionChanged(selected)
                            }
                        ) {
                            getTypeText(it)?.let { displayText ->
                                Text(text = displayText, color = colorResource(id = R.color.text))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds the argument keys and the two stored layout values. newBundle builds the arguments
     * that the lazy fields above read, and getArgumentsForType uses it to open a folder.
     */
    companion object {
        /**
         * These strings are what editViewType stores as viewAs and what ItemList compares against,
         * so they have to match the stored values exactly.
         */
        private const val LIST_TYPE = "list"
        private const val GRID_TYPE = "grid"
        fun newBundle(
            launchpadItem: LaunchpadData,
            folderId: String,
            folderName: String?
        ): Bundle {
            val args = Bundle()
            args.putParcelable(ARG_LAUNCHPAD_DATA, launchpadItem)
            args.putString(ARG_FOLDER_ID, folderId)
            args.putString(ARG_FOLDER_NAME, folderName)
            return args
        }

        private const val ARG_LAUNCHPAD_DATA = "launchpadData"
        private const val ARG_FOLDER_ID = "folderId"
        private const val ARG_FOLDER_NAME = "folderName"
    }
}
