/*
 * Shows extra navigation entries as a three-column grid. getItems parses the stored JSON app
 * configs and finds the config whose id matches the current one. From that config it takes the
 * navigation bar of type 1, skips its first four items and wraps each titled item with a click
 * handler. If nothing qualifies, default entries are used, and a settings entry is appended when
 * the host is a NavigationDrawerActivity. The adapter reads that shared list directly, so
 * onViewCreated fills it before attaching the adapter.
 */
package com.selsavan.taka.fragments

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.tintIcons
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.HomeActivity
import com.selsavan.taka.activities.NavigationDrawerActivity
import com.selsavan.taka.databinding.ExtraMenuItemBinding
import com.selsavan.taka.databinding.FragmentMoreBinding
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.model.AppJsonConfig
import com.selsavan.taka.model.NavigationDrawerItem
import com.selsavan.taka.model.NavigationItem
import com.selsavan.taka.util.DisplayUtils
import com.selsavan.taka.views.SpacesItemDecoration

class MoreFragment : BaseFragment<FragmentMoreBinding>(FragmentMoreBinding::class.java) {

    /**
     * Backing list for the adapter, rebuilt in place by getItems; the adapter keeps no copy of its
     * own.
     */
    private val navigationDrawerItems = ArrayList<NavigationDrawerItem>()

    companion object {
        const val GRID_CARD_COLUMN_COUNT = 3
        const val GRID_CARD_SPACING = 10f
    }

    private fun getItems() {
        // Clearing first makes a repeated call rebuild the list instead of appending duplicates.
        navigationDrawerItems.clear()
        // Each ?. step turns a missing match (no config with the current id, no bar of type 1)
        // into null, which leaves the list empty so the defaults apply.
        val navigationItems: Array<NavigationItem>? =
            DomoApplication.getDefaultGson()
                .fromJson<Array<AppJsonConfig>>(
                    Prefs.appConfigs,
                    Array<AppJsonConfig>::class.java,
                )
                ?.firstOrNull { it.id == Prefs.currentConfigId }
                ?.navigationBars
                ?.firstOrNull { it.type == 1 }
                ?.navigationItems

        navigationItems?.forEachIndexed { index, item ->
            if (index < 4) {
                return@forEachIndexed
            }

            // Items without a title are dropped entirely.
            item.title?.let { title ->
                val iconSet =
                    if (item.iconId == null || item.selectedIconId == null) {
                        NavigationItem.getBestIconForType(item.entityType, item.iconName, requireContext())
                    } else {
                        NavigationItem.Companion.IconSet(
                            item.iconId,
                            item.selectedIconId,
                            null,
                        )
                    }
                // The if expression is the right operand of +, so entityType "news" with entityId
                // 7 gives "news:7", and a null entityId gives just "news".
                val itemId =
                    item.entityType + if (item.entityId == null) "" else ":" + item.entityId
                // When the fragment has no activity, the item is skipped without notice.
                activity?.let { activity ->
                    navigationDrawerItems.add(
                        NavigationDrawerItem(
                            title,
                            iconSet,
                            true,
                            NavigationDrawerActivity.getNavigationDrawerClickHandler(
                                activity,
                                item.entityType,
                                item,
                            ),
                            itemId,
                            item,
                        )
                    )
                }
            }
        }

        // Defaults are used only when no config item qualified.
        if (navigationDrawerItems.isEmpty()) {
            navigationDrawerItems.addAll(NavigationDrawerActivity.getDefaultMoreItems(requireActivity()))
        }

        // Add settings nav item
        (activity as? NavigationDrawerActivity)?.let {
            // The settings entry is added last, after either config or default items.
            navigationDrawerItems.add(NavigationDrawerItem.Companion.SettingsNavDrawerItem(it))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // When isCurrentDestination is false, nothing is inflated, so this fragment adds no search
        // action to the toolbar.
        if (!isCurrentDestination) {
            return
        }

        inflater.inflate(R.menu.more_menu, menu)
        menu.tintIcons(context)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Search returns true even when the host is not a HomeActivity and nothing opens.
        return if (item.itemId == R.id.menu_search) {
            (activity as? HomeActivity)?.openGlobalSearch()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true)

        // Must run before the adapter is set, because getItemCount reads this list.
        getItems()

        // The binding root is the RecyclerView itself, so background, decoration, layout manager
        // and adapter are all set on it.
        binding?.root?.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                resources.getColor(R.color.auxiliary, null), resources.getColor(R.color.brandContrast, null)
            )
        )
        // The spacing in dp is converted to pixels and truncated to an Int.
        binding?.root?.addItemDecoration(
            SpacesItemDecoration(
                GRID_CARD_COLUMN_COUNT, DisplayUtils.dpToPx(GRID_CARD_SPACING).toInt(), 0
            )
        )
        binding?.root?.layoutManager = GridLayoutManager(activity, GRID_CARD_COLUMN_COUNT)
        binding?.root?.adapter = ExtraMenuOptionsAdapter()
    }

    inner class ExtraMenuOptionsAdapter : RecyclerView.Adapter<ExtraMenuItem>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExtraMenuItem {
            val binding =
                ExtraMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ExtraMenuItem(binding)
        }

        override fun onBindViewHolder(holder: ExtraMenuItem, position: Int) {
            // getOrNull leaves the holder unbound for a position past the end of the list.
            navigationDrawerItems.getOrNull(position)?.let { it -> holder.bind(it) }
        }

        override fun getItemCount(): Int {
            return navigationDrawerItems.size
        }
    }

    inner class ExtraMenuItem(val binding: ExtraMenuItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(extraItem: NavigationDrawerItem) {
            binding.navText.text = extraItem.name
            // The icon comes from itemId, such as "news:7", not from the item's icon set. A null
            // lookup leaves the current image, and a null iconId falls back to the card drawable.
            NavigationItem.getDefaultIconForType(extraItem.itemId)?.let {
                binding.navIcon.setImageResource(
                    it.iconId ?: R.drawable.ic_phosphor_card_duotone
                )
            }
            // Setting the listener on every bind stops a recycled holder from firing the previous
            // item's handler.
            binding.root.setOnClickListener(extraItem.onClickListener)
        }
    }
}
