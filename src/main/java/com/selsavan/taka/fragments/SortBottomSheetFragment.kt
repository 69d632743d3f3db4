/*
 * Shows a sort chooser whose header and close icon change as the user steps into and back out of
 * sort sections. onViewCreated copies sortBy and sortOrder from the arguments into sortOptions,
 * then gives that object and the fixed section tree to a SortSheetAdapter. The adapter calls back
 * through SortByListener. Choices and top-level close taps are forwarded to listener. The
 * companion builds instances and turns a sortBy/sortOrder pair into a display label.
 */
package com.selsavan.taka.fragments

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.tintDrawable
import com.selsavan.taka.R
import com.selsavan.taka.adapters.SortSheetAdapter
import com.selsavan.taka.databinding.BottomSheetSortOptionsSelectionBinding
import com.squareup.phrase.Phrase

class SortBottomSheetFragment : BaseFragment<BottomSheetSortOptionsSelectionBinding>(
    BottomSheetSortOptionsSelectionBinding::class.java),
    SortSheetAdapter.SortByListener {

    /**
     * Set by the host. While it is null, picked sorts and close taps are dropped.
     */
    var listener: SortBottomSheetListener? = null

    /**
     * Holds the current sort. It is filled from the arguments in onViewCreated and passed to the
     * adapter, and it is the state setSortClearLink checks.
     */
    private val sortOptions = object : SortSheetAdapter.SortableViewModel {
        override var sortBy: String? = null
        override var sortOrder: String? = null
    }

    interface SortBottomSheetListener {
        fun onSortSelected(sortBy: String?, sortOrder: String?)
        fun onSortSheetClosed()
    }

    /**
     * Relevance is a leaf with ASC fixed. The two date sections carry a null order and offer
     * newest-first (DESC) and oldest-first (ASC) children on the same key.
     */
    private fun getSortSections(): ArrayList<SortSheetAdapter.SortSection> {
        return arrayListOf(
            SortSheetAdapter.SortSection(R.string.sorted_by_relevance, "relevance", "ASC", false, null),
            SortSheetAdapter.SortSection(R.string.created_date,
                "create_date",
                null,
                false,
                arrayListOf(
                    SortSheetAdapter.SortSection(R.string.sorting_newest_to_oldest, "create_date", "DESC", false, null),
                    SortSheetAdapter.SortSection(R.string.sorting_oldest_to_newest, "create_date", "ASC", false, null)
                )),
            SortSheetAdapter.SortSection(R.string.updated_date,
                "lastModified",
                null,
                false,
                arrayListOf(
                    SortSheetAdapter.SortSection(R.string.sorting_newest_to_oldest, "lastModified", "DESC", false, null),
                    SortSheetAdapter.SortSection(R.string.sorting_oldest_to_newest, "lastModified", "ASC", false, null)
                ))
        )
    }

    /**
     * The link is shown only when both values are non-null; otherwise it is left as it is. Tapping
     * it asks the adapter to clear and hides the link again.
     */
    private fun setSortClearLink() {
        // If we have a sortBy and sortOrder set, show the link for clearing the current sort
        if (sortOptions.sortBy != null && sortOptions.sortOrder != null) {
            binding?.clearSortLink?.show()
            binding?.clearSortLink?.onClick {
                (binding?.sortItems?.adapter as? SortSheetAdapter)?.clear()
                binding?.clearSortLink?.hide()
            }
        }
    }

    /**
     * Called when the adapter opens a section. The header takes that section's title, and the
     * close icon becomes a back action.
     */
    override fun onSectionSelected(sortSection: SortSheetAdapter.SortSection) {
        binding?.sortTitle?.text = this.resources.getString(sortSection.titleResourceId)

        // With a new section selected, the sort icon changes to back arrow, allowing the user to go back to the top
        // level sections
        this.context?.let {
            binding?.sortCloseIcon?.setImageDrawable(it.getDrawable(R.drawable.ic_arrow_back_black))
        }

        // Back taps go to the adapter first. Only when backSelected() returns true are the header
        // and the close icon with its tint restored, and the icon set to close the sheet again. A
        // false or null result changes nothing.
        binding?.sortCloseIcon?.onClick {
            if ((binding?.sortItems?.adapter as? SortSheetAdapter)?.backSelected() == true) {
                binding?.sortTitle?.text = this.resources.getString(R.string.sort_by)
                this.context?.let {
                    binding?.sortCloseIcon?.setImageDrawable(it.getDrawable(R.drawable.ic_close))
                    binding?.sortCloseIcon?.tintDrawable(it.getColor(R.color.icon3))
                }

                binding?.sortCloseIcon?.onClick {
                    listener?.onSortSheetClosed()
                }
            }
        }
    }

    /**
     * Refreshes the clear link from sortOptions, then passes the pair to listener unchanged.
     */
    override fun onSortSelected(sortBy: String?, sortOrder: String?) {
        setSortClearLink()
        listener?.onSortSelected(sortBy, sortOrder)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applicationComponent.inject(this)

        binding?.sortItems?.layoutManager = LinearLayoutManager(activity)
        // With no item animator, list changes from section navigation appear without the default
        // animations.
        binding?.sortItems?.itemAnimator = null

        // These are read before the adapter is built because the adapter receives sortOptions.
        // After the no-argument newInstance both stay null, so setSortClearLink does not show the
        // link.
        sortOptions.sortBy = arguments?.getString(ARG_SORT_BY)
        sortOptions.sortOrder = arguments?.getString(ARG_SORT_ORDER)

        val sortSheetAdapter = SortSheetAdapter(sortOptions, getSortSections(), this)
        binding?.sortItems?.adapter = sortSheetAdapter

        setSortClearLink()

        // At top level the icon only notifies the listener; the fragment does not dismiss itself
        // here.
        binding?.sortCloseIcon?.onClick {
            listener?.onSortSheetClosed()
        }
    }

    companion object {
        private const val ARG_SORT_BY = "sortBy"
        private const val ARG_SORT_ORDER = "sortOrder"

        fun newInstance() : SortBottomSheetFragment {
            return SortBottomSheetFragment()
        }

        /**
         * Null values are stored as well, and they read back as null in onViewCreated.
         */
        fun newInstance(sortBy: String?, sortOrder: String?) : SortBottomSheetFragment {
            return SortBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_SORT_BY, sortBy)
                    putString(ARG_SORT_ORDER, sortOrder)
                }
            }
        }

        /**
         * Maps a sortBy key to a title template and, for ordered keys, an order phrase for its
         * sort_order slot. Only an exact "DESC" picks the descending wording; null, "ASC" or
         * "desc" give the ascending one. For example, ("card_count", "DESC") fills
         * sorted_by_number_of_cards with sorting_high_to_low, while an unknown key yields plain
         * sort_by.
         */
        fun getSortLabel(sortBy: String?, sortOrder: String?, resources: Resources): CharSequence {
            val sortStringId: Int
            val sortOrderStringId: Int?
            when (sortBy) {
                "titleSort", "name_sort" -> {
                    sortStringId = R.string.sorted_by_name
                    sortOrderStringId = if (sortOrder == "DESC") R.string.sorting_z_to_a else R.string.sorting_a_to_z
                }
                "relevance" -> {
                    sortStringId = R.string.sorted_by_relevance
                    sortOrderStringId = null
                }
                "create_date" -> {
                    sortStringId = R.string.sorted_by_created_date
                    sortOrderStringId = if (sortOrder == "DESC") R.string.sorting_newest_to_oldest else R.string.sorting_oldest_to_newest
                }
                "lastModified" -> {
                    // "lastModified" and "last_modified" are separate keys that share one title
                    // string.
                    sortStringId = R.string.sorted_by_modified_date
                    sortOrderStringId = if (sortOrder == "DESC") R.string.sorting_newest_to_oldest else R.string.sorting_oldest_to_newest
                }
                "last_modified" -> {
                    sortStringId = R.string.sorted_by_modified_date
                    sortOrderStringId = if (sortOrder == "DESC") R.string.sorting_newest_to_oldest else R.string.sorting_oldest_to_newest
                }
                "card_count" -> {
                    sortStringId = R.string.sorted_by_number_of_cards
                    sortOrderStringId = if (sortOrder == "DESC") R.string.sorting_high_to_low else R.string.sorting_low_to_high
                }
                "rows" -> {
                    sortStringId = R.string.sorted_by_number_of_rows
                    sortOrderStringId = if (sortOrder == "DESC") R.string.sorting_high_to_low else R.string.sorting_low_to_high
                }
                "status" -> {
                    // Like relevance, status has no order part, so sortOrder is ignored.
                    sortStringId = R.string.sorted_by_status
                    sortOrderStringId = null
                }
                "last_run_date" -> {
                    sortStringId = R.string.sorted_by_last_run
                    sortOrderStringId = if (sortOrder == "DESC") R.string.sorting_newest_to_oldest else R.string.sorting_oldest_to_newest
                }
                "success_rate" -> {
                    sortStringId = R.string.sorted_by_success_rate
                    sortOrderStringId = if (sortOrder == "DESC") R.string.sorting_high_to_low else R.string.sorting_low_to_high
                }
                else -> {
                    sortStringId = R.string.sort_by
                    sortOrderStringId = null
                }
            }

            val phrase = Phrase.from(resources.getString(sortStringId))
            if (sortOrderStringId != null) {
                // putOptional adds the order text without failing when the chosen template has no
                // sort_order key.
                phrase.putOptional("sort_order", resources.getString(sortOrderStringId))
            }
            return phrase.format()
        }
    }
}
