/*
 * Shows a list of feature rows and hands the tapped row back to the previous screen. onViewCreated
 * builds the item list in a fixed order and gives it to SectionPagerAdapter. The adapter inflates
 * a FeatureViewHolder for each row. Each holder's click handler calls returnWithValue, which posts
 * a fragment result under BUNDLE_RESULT_KEY and then pops this screen off the navigation back
 * stack.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.map.AppHelpers
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.activities.NavigationDrawerActivity
import com.selsavan.taka.databinding.FragmentFeatureSelectionBinding
import com.selsavan.taka.databinding.SelectFeatureRowBinding
import com.selsavan.taka.extensions.getNavController
import com.selsavan.taka.model.NavigationDrawerItem
import com.selsavan.taka.model.NavigationDrawerItem.Companion.FavoritesNavDrawerItem
import com.selsavan.taka.model.NavigationDrawerItem.Companion.SearchNavDrawerItem

class FeatureSelectionFragment  : BaseFragment<FragmentFeatureSelectionBinding>(FragmentFeatureSelectionBinding::class.java) {

    /**
     * The result is set before the pop, so the listener registered for BUNDLE_RESULT_KEY receives
     * it when the previous destination becomes active again.
     */
    private fun returnWithValue(featureItem: NavigationDrawerItem) {
        val result = Bundle()
        result.putString("resourceSelected", featureItem.itemId)
        result.putString("resourceType", featureItem.itemId)
        result.putString("resourceTitle", featureItem.name)

        setFragmentResult(BUNDLE_RESULT_KEY, result)
        getNavController()?.popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        applicationComponent.inject(this)

        // When the view binding is null, no adapter is attached and the list stays empty.
        binding?.let { binding ->
            val menuItems = mutableListOf<NavigationDrawerItem>()

            // The order of these calls sets the row order: search, favorites, the default tab bar
            // items, then the default more items, all built with the not-in-tab-bar flag.
            menuItems.add(SearchNavDrawerItem(requireActivity(), inTabBar = false))
            menuItems.add(FavoritesNavDrawerItem(requireActivity(), inTabBar = false))
            menuItems.addAll(NavigationDrawerActivity.getDefaultTabBarItems(requireActivity(), false))
            menuItems.addAll(NavigationDrawerActivity.getDefaultMoreItems(requireActivity(), false))

            // The adapter gets an array copy of the list, so later changes to menuItems do not
            // reach the displayed rows.
            binding.featureRecycler.adapter =  SectionPagerAdapter(menuItems.toTypedArray())

            binding.featureRecycler.layoutManager = LinearLayoutManager(requireContext())
        }
    }

    inner class FeatureViewHolder( val itemBinding: SelectFeatureRowBinding)  : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind( featureItem: NavigationDrawerItem) {

            // Rows without an icon set or icon id have their icon cleared.
            val iconId = featureItem.iconSet?.iconId
            if (iconId != null) {
                // The icon id is converted to an Int and resolved as a drawable resource for this
                // row's icon view.
                AppHelpers.setDrawableFromResource(itemView, iconId.toInt(), itemBinding.featureIcon)
            } else {
                itemBinding.featureIcon.setImageDrawable(null)
            }

            itemBinding.featureName.text = featureItem.name

            // The click handler is set again on every bind, so a recycled holder returns the item
            // it currently shows, not one it showed before.
            itemBinding.featureRow.onClick {
                returnWithValue(featureItem)
            }
        }
    }

    /**
     * The row count and each position map straight onto the fixed items array, and every row uses
     * the same view type.
     */
    inner class SectionPagerAdapter(val items: Array<NavigationDrawerItem>) : RecyclerView.Adapter<FeatureViewHolder>() {

        override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
            val binding = SelectFeatureRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FeatureViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return items.count()
        }
    }


    companion object {
            /**
             * Whoever listens for this fragment's result must register under this same key.
             */
            val BUNDLE_RESULT_KEY = "featureSelectionResult"
    }
}
