/*
 * Shows typeahead suggestions in a RecyclerView, adding a heading row before the first item of
 * each recognised type and picking a row layout by item type. At construction, setupSections fills
 * two parallel lists: the item index where each type first appears, and the string resource for
 * that type's heading. getOffsetPosition maps each adapter position back to an item index, or to a
 * heading. getItemViewType, onCreateViewHolder and onBindViewHolder all rely on that mapping
 * agreeing. When a row is tapped, its view holder builds a Buzz2Tag for the chosen item and passes
 * it, with the item, to the TypeAheadRowSelected callback.
 */
package com.selsavan.buzz.adapters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import com.selsavan.buzz.BuzzApplication
import com.selsavan.buzz.R
import com.selsavan.buzz.databinding.TypeaheadAllRowBinding
import com.selsavan.buzz.databinding.TypeaheadBuzzRowBinding
import com.selsavan.buzz.databinding.TypeaheadCardRowBinding
import com.selsavan.buzz.databinding.TypeaheadCommandRowBinding
import com.selsavan.buzz.databinding.TypeaheadHeadingRowBinding
import com.selsavan.buzz.databinding.TypeaheadUserRowBinding
import com.selsavan.buzz.model.Buzz2Tag
import com.selsavan.buzz.model.CommandTypeaheadItem
import com.selsavan.buzz.model.Typeahead
import com.selsavan.buzz.model.response.TagResponse
import com.selsavan.buzz.viewholders.TypeaheadViewHolder
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.squareup.phrase.Phrase

import timber.log.Timber

/**
 * Keeps the items array as passed and never changes it. A null array gives an empty list, and an
 * empty array gives no sections.
 */
open class Buzz2TypeaheadAdapter(
    private val mItems: Array<Typeahead>?,
    private val mOnItemSelected: TypeAheadRowSelected
) : RecyclerView.Adapter<TypeaheadViewHolder>() {

    /**
     * Parallel to mSectionIndices: entry k is the string resource shown in the heading of section
     * k.
     */
    private val mSectionNames: ArrayList<Int> = ArrayList()
    /**
     * Ascending item indices where each section starts. The heading of section k sits at adapter
     * position mSectionIndices[k] + k, because k earlier headings come before it.
     */
    private val mSectionIndices: ArrayList<Int>

    /**
     * mSectionNames is set by its declaration above, which runs before this block, and
     * mSectionIndices is assigned here before setupSections fills both. Sections are computed only
     * once, so later changes to the array's contents don't move any headings.
     */
    init {
        mSectionIndices = ArrayList<Int>()
        setupSections()
    }
    
    /**
     * Values must stay distinct. VIEW_TYPE_HEADING is the one getItemViewType returns for
     * positions that getOffsetPosition maps to -1.
     */
    companion object {
        private const val VIEW_TYPE_HEADING = 0
        private const val VIEW_TYPE_CARD = 1
        private const val VIEW_TYPE_USER = 2
        private const val VIEW_TYPE_COMMAND = 4
        private const val VIEW_TYPE_BUZZ = 5
        private const val VIEW_TYPE_ALL = 6
    }

    override fun onBindViewHolder(viewHolder: TypeaheadViewHolder, position: Int) {
        val offsetPosition: Int = getOffsetPosition(position)
        // For heading positions, the loop finds the section whose start equals this position (the
        // same test as in getOffsetPosition) to pick its label. The cast holds because
        // getItemViewType returned VIEW_TYPE_HEADING for this position.
        if (offsetPosition == -1) {
            for (i in mSectionIndices.indices) {
                if (mSectionIndices[i] == position - i) {
                    (viewHolder as HeadingViewHolder).setText(
                        viewHolder.itemView.context
                            .getString(mSectionNames[i])
                    )
                }
            }
        } else {
            if (mItems != null) {
                viewHolder.bind(mItems[offsetPosition])
            }
        }
    }

    /**
     * Each view type from getItemViewType gets its own binding. Item rows receive the shared
     * selection callback; heading rows do not.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeaheadViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        if (viewType == VIEW_TYPE_HEADING) {
            // Goes through the overridable getHeaderRowInflater so subclasses can supply another
            // heading layout.
            val headerRowInflater = getHeaderRowInflater()
            val views = headerRowInflater(layoutInflater, parent)
            return HeadingViewHolder(views)
        }
        if (viewType == VIEW_TYPE_CARD) {
            val binding = TypeaheadCardRowBinding.inflate(layoutInflater, parent, false)
            return CardTypeaheadViewHolder(binding, mOnItemSelected)
        }
        if (viewType == VIEW_TYPE_USER) {
            val binding = TypeaheadUserRowBinding.inflate(layoutInflater, parent, false)
            return UserTypeaheadViewHolder(binding, mOnItemSelected)
        }
        if (viewType == VIEW_TYPE_COMMAND) {
            val binding = TypeaheadCommandRowBinding.inflate(layoutInflater, parent, false)
            return CommandTypeaheadViewHolder(binding, mOnItemSelected)
        }
        if (viewType == VIEW_TYPE_BUZZ) {
            val binding = TypeaheadBuzzRowBinding.inflate(layoutInflater, parent, false)
            return BuzzTypeaheadViewHolder(binding, mOnItemSelected)
        }
        if (viewType == VIEW_TYPE_ALL) {
            val binding = TypeaheadAllRowBinding.inflate(layoutInflater, parent, false)
            return AllTypeaheadViewHolder(binding, mOnItemSelected)
        }

        // Unknown view types are logged at the highest severity instead of throwing, and a buzz
        // row is built so the list still renders.
        Timber.wtf("Buzz2TypeaheadAdapter: Invalid typeahead view type:$viewType")
        // fallback to a buzz row
        val binding = TypeaheadBuzzRowBinding.inflate(layoutInflater, parent, false)
        return BuzzTypeaheadViewHolder(binding, mOnItemSelected)
    }

    /**
     * Returns the item index for an adapter position, or -1 when the position holds a heading.
     * Each heading that starts before the position shifts it down by one. Example: items [user,
     * user, group] give indices [0, 2], so headings sit at positions 0 and 3. Position 4 passes
     * both headings and maps to item 2, while position 1 passes only the first and maps to item 0.
     */
    private fun getOffsetPosition(position: Int): Int {
        var offsetPosition = position
        for (sectionNumber in mSectionIndices.indices) {
            val sectionStart = mSectionIndices[sectionNumber] + sectionNumber
            if (position == sectionStart) {
                return -1
            }
            if (position > sectionStart) {
                offsetPosition--
            }
        }
        return offsetPosition
    }

    /**
     * One row per item plus one heading per section, so [user, user, group] gives 3 + 2 = 5.
     */
    override fun getItemCount(): Int {
        return if (mItems == null) 0 else mItems.size + mSectionIndices.size
    }

    override fun getItemViewType(position: Int): Int {
        if (getOffsetPosition(position) == -1) {
            return VIEW_TYPE_HEADING
        }

        if (mItems != null) {
            val type = mItems[getOffsetPosition(position)].type

            // Project, card, page and dataset items all share the card row, which then picks its
            // icon by type.
            val isTypeCardLike = type != null && when (type) {
                "card",
                "project",
                "page",
                "dataset"
                    -> true

                else -> false
            }

            // Any other type, including user, group or a null type, falls through to the user row.
            return when {
                isTypeCardLike -> VIEW_TYPE_CARD
                type == "command" -> VIEW_TYPE_COMMAND
                type == "all" -> VIEW_TYPE_ALL
                type == "buzz" -> VIEW_TYPE_BUZZ
                else -> VIEW_TYPE_USER
            }
        }

        return 0
    }

    /**
     * Receives the tapped item together with the tag its view holder built for it.
     */
    interface TypeAheadRowSelected {
        fun selected(typeahead: Typeahead, tag: Buzz2Tag)
    }

    class BuzzTypeaheadViewHolder(
        private val itemBinding: TypeaheadBuzzRowBinding,
        private val mOnItemSelected: TypeAheadRowSelected
    ) : TypeaheadViewHolder(itemBinding.root) {

        private var mTypeaheadItem: Typeahead? = null

        /**
         * Rebinding replaces the stored item and the click handler, so a recycled holder reports
         * the item it currently shows.
         */
        override fun bind(typeahead: Typeahead) {
            mTypeaheadItem = typeahead
            itemBinding.typeaheadName.text = typeahead.displayName
            itemBinding
                .typeaheadRow
                .onClick { itemSelected() }
        }

        fun itemSelected() {
            mTypeaheadItem?.let { item ->
                if (item.displayName == null) {
                    // Items without a display name produce no tag and no callback.
                    return
                }

                // Length counts the display name plus the one-character "@" prefix, so a
                // 7-character name gives 8.
                val tag = Buzz2Tag.Buzz2TagBuilder()
                    .type("BUZZ")
                    .displayText(item.displayName)
                    .id(item.id)
                    .prefix("@")
                    .length((item.displayName?.length ?: 0) + 1)
                    .build()
                mOnItemSelected.selected(item, tag)
            }
        }
    }

    class CommandTypeaheadViewHolder(
        private val itemBinding: TypeaheadCommandRowBinding,
        private val mOnItemSelected: TypeAheadRowSelected
    ) : TypeaheadViewHolder(itemBinding.root) {

        private var mItem: CommandTypeaheadItem? = null

        /**
         * With non-empty text, the view shows that text. Null or empty text collapses the view
         * with GONE, so it takes no space and a recycled row keeps no old value.
         */
        private fun setTextAndVisibility(view: TextView?, text: String?) {
            if (!TextUtils.isEmpty(text)) {
                view?.text = text
                view.show()
            } else {
                view?.visibility = View.GONE
            }
        }

        override fun bind(item: Typeahead) {
            // Only items of type command reach this holder, and they must be CommandTypeaheadItem
            // instances or this cast throws.
            val commandTypeaheadItem = item as CommandTypeaheadItem
            mItem = commandTypeaheadItem
            // The slash is added only for display; the tag below stores the bare name and uses "/"
            // as its prefix.
            itemBinding.typeaheadText.text = "/" + commandTypeaheadItem.displayName
            setTextAndVisibility(itemBinding.typeaheadTextParameter, mItem?.getParametersAndFormats())
            setTextAndVisibility(itemBinding.typeaheadTextDescription, mItem?.description)
            itemBinding
                .typeaheadRow
                .onClick { itemSelected() }
        }

        fun itemSelected() {
            // Command tags carry no id. Length is the name plus the slash, so "help" gives 5.
            mItem?.let { item ->
                val tag = Buzz2Tag.Buzz2TagBuilder()
                    .type("COMMAND")
                    .displayText(item.displayName)
                    .prefix("/")
                    .length((item.displayName?.length ?: 0) + 1)
                    .build()
                mOnItemSelected.selected(item, tag)
            }
        }
    }

    class UserTypeaheadViewHolder(
        private val itemBinding: TypeaheadUserRowBinding,
        private val mOnItemSelected: TypeAheadRowSelected
    ) : TypeaheadViewHolder(itemBinding.root) {

        private var mTypeaheadItem: Typeahead? = null

        override fun bind(typeahead: Typeahead) {
            // Hidden up front so a recycled row keeps no earlier title. Only a user with a
            // non-empty title from BuzzApplication.getUser shows it again.
            itemBinding.typeaheadTitle.hide()
            mTypeaheadItem = typeahead
            if ("user" == typeahead.type) {
                itemBinding.typeaheadAvatar.setUser(mTypeaheadItem?.id)

                val user = BuzzApplication.getUser(mTypeaheadItem?.id)
                if (user != null && !TextUtils.isEmpty(user.title)) {
                    itemBinding.typeaheadTitle.show()
                    itemBinding.typeaheadTitle.text = user.title
                }
            } else {
                // Items that are not users, such as groups, get a group avatar only when they have
                // an id.
                mTypeaheadItem?.id?.let { id ->
                    itemBinding.typeaheadAvatar.setGroup(id)
                }
            }
            itemBinding.typeaheadName.text = mTypeaheadItem?.displayName

            itemBinding.typeaheadAvatar.onClick {
                // avatar taps do nothing
            }

            itemBinding
                .typeaheadRow
                .onClick { itemSelected() }
        }

        fun itemSelected() {
            // The tag type follows the item type: USER for users, GROUP for every other item that
            // reached this row.
            mTypeaheadItem?.let { item ->
                val tag = Buzz2Tag.Buzz2TagBuilder()
                    .type(if ("user" == item.type) {
                        "USER"
                    } else {
                        "GROUP"
                    })
                    .displayText(item.displayName)
                    .id(item.id)
                    .prefix("@")
                    .length((item.displayName?.length ?: 0) + 1)
                    .build()
                mOnItemSelected.selected(item, tag)
            }
        }
    }

    class CardTypeaheadViewHolder(
        private val itemBinding: TypeaheadCardRowBinding,
        private val mOnItemSelected: TypeAheadRowSelected
    ) : TypeaheadViewHolder(itemBinding.root) {

        private var mTypeaheadItem: Typeahead? = null

        override fun bind(typeahead: Typeahead) {
            mTypeaheadItem = typeahead
            // Types other than the four card-like ones get the globe icon.
            when (typeahead.type) {
                "project" -> itemBinding.typeaheadIcon.setImageResource(
                    R.drawable.ic_phosphor_checksquare
                )

                "card" -> itemBinding.typeaheadIcon.setImageResource(
                    R.drawable.ic_phosphor_chartbar
                )

                "page" -> itemBinding.typeaheadIcon.setImageResource(
                    R.drawable.ic_phosphor_pagesbar
                )

                "dataset" -> itemBinding.typeaheadIcon.setImageResource(
                    R.drawable.ic_phosphor_database
                )

                else -> itemBinding.typeaheadIcon.setImageResource(
                    R.drawable.ic_phosphor_globehemispherewest
                )
            }

            itemBinding.typeaheadName.text = mTypeaheadItem?.displayName
            itemBinding
                .typeaheadRow
                .onClick { itemSelected() }
        }

        fun itemSelected() {
            mTypeaheadItem?.let { item ->
                val tag = Buzz2Tag.Buzz2TagBuilder().build()

                when (item.type) {
                    "project" -> {
                        tag.type = "PROJECT"
                        tag.displayText = item.displayName
                        tag.id = item.id
                        tag.length = (item.displayName?.length ?: 0) + 1
                    }

                    "card" -> {
                        tag.type = "CARD"
                        tag.displayText = item.displayName
                        tag.id = item.id
                        tag.length = (item.displayName?.length ?: 0) + 1
                    }

                    "page" -> {
                        tag.type = "PAGE"
                        tag.displayText = item.displayName
                        tag.id = item.id
                        tag.length = (item.displayName?.length ?: 0) + 1
                    }

                    "dataset" -> {
                        // Datasets are tagged as DATA_SOURCE rather than by their item type name.
                        tag.type = "DATA_SOURCE"
                        tag.displayText = item.displayName
                        tag.id = item.id
                        tag.length = (item.displayName?.length ?: 0) + 1
                    }

                    else -> {
                        // Unrecognised types become a command tag whose shown text and length come
                        // from the id, not the display name.
                        tag.type = "COMMAND"
                        tag.id = item.id
                        tag.displayText = item.id
                        tag.length = (item.id?.length ?: 0) + 1
                    }
                }

                tag.prefix = "@"
                mOnItemSelected.selected(item, tag)
            }
        }
    }

    data class HeadingItemViews(
        val root: View,
        val rowText: TextView
    )

    /**
     * bind does nothing here; onBindViewHolder fills the label through setText with the section's
     * string.
     */
    class HeadingViewHolder(private val itemBinding: HeadingItemViews) :
        TypeaheadViewHolder(itemBinding.root) {
        override fun bind(typeahead: Typeahead) {}
        fun setText(text: String) {
            itemBinding.rowText.text = text
        }
    }

    class AllTypeaheadViewHolder(
        private val itemBinding: TypeaheadAllRowBinding,
        private val mOnItemSelected: TypeAheadRowSelected
    ) : TypeaheadViewHolder(itemBinding.root) {

        override fun bind(typeahead: Typeahead) {
            // The display name carries the number of people. Null or non-numeric text counts as 0
            // and hides the label. "1" uses the singular string, and "5" uses the plural string
            // with 5 put into its count placeholder.
            val numberOfPeopleBuzzed = typeahead.displayName?.toIntOrNull() ?: 0

            if (numberOfPeopleBuzzed != 0) {
                itemBinding.allPeople.show()
                val labelId =
                    if (numberOfPeopleBuzzed == 1) R.string.buzz2_mention_all_people_singular else R.string.buzz2_mention_all_people_plural
                itemBinding.allPeople.text =
                    Phrase.from(itemView.resources.getString(labelId))
                        .put("count", numberOfPeopleBuzzed)
                        .format()
                        .toString()
            } else {
                itemBinding.allPeople.hide()
            }

            itemBinding
                .allContainer
                .onClick {
                    // Built from the typeahead captured at bind time: a command tag whose id
                    // doubles as its display text, with a length of the id plus one for the "@".
                    val tag = Buzz2Tag.Buzz2TagBuilder().build()
                    tag.type = "COMMAND"
                    tag.id = typeahead.id
                    tag.displayText = typeahead.id
                    tag.length = (typeahead.id?.length ?: 0) + 1
                    tag.prefix = "@"

                    mOnItemSelected.selected(typeahead, tag)
                }
        }
    }

    /**
     * Returns a function rather than a view, so each heading row is inflated on demand. An
     * override must supply the root view and the TextView that setText writes to.
     */
    open fun getHeaderRowInflater(): (LayoutInflater, ViewGroup) -> HeadingItemViews {
        return { inflater, parent ->
            TypeaheadHeadingRowBinding.inflate(inflater, parent, false).run {
                HeadingItemViews(root, rowText)
            }
        }
    }

    /**
     * Walks the items once and opens a section at the first item of each listed type, in order of
     * first appearance. A type that appears again after another type gets no new heading, so those
     * items show under whichever heading comes before them. Types not listed here, such as command
     * or all, never get a heading.
     */
    private fun setupSections() {
        mSectionNames.clear()
        mSectionIndices.clear()
        // With no items, or when the first item is a TagResponse, no headings are added and
        // positions map one-to-one to items.
        if (mItems.isNullOrEmpty() || mItems[0] is TagResponse) {
            return
        }

        var foundProjectSection = false
        var foundCardSection = false
        var foundPageSection = false
        var foundDatasetSection = false
        var foundUserSection = false
        var foundGroupSection = false
        var foundBuzzSection = false

        for (i in mItems.indices) {
            when (mItems[i].type) {
                "project" -> {
                    if (!foundProjectSection) {
                        mSectionNames.add(R.string.typeahead_projects)
                        mSectionIndices.add(i)
                        foundProjectSection = true
                    }
                }

                "card" -> {
                    if (!foundCardSection) {
                        mSectionNames.add(R.string.typeahead_cards)
                        mSectionIndices.add(i)
                        foundCardSection = true
                    }
                }

                "page" -> {
                    if (!foundPageSection) {
                        mSectionNames.add(R.string.typeahead_pages)
                        mSectionIndices.add(i)
                        foundPageSection = true
                    }
                }

                "dataset" -> {
                    if (!foundDatasetSection) {
                        mSectionNames.add(R.string.typeahead_dataset)
                        mSectionIndices.add(i)
                        foundDatasetSection = true
                    }
                }

                "user" -> {
                    if (!foundUserSection) {
                        // The users label comes from an open method so subclasses can rename that
                        // heading.
                        mSectionNames.add(getUserLabelId())
                        mSectionIndices.add(i)
                        foundUserSection = true
                    }
                }

                "buzz" -> {
                    if (!foundBuzzSection) {
                        mSectionNames.add(R.string.typeahead_channels)
                        mSectionIndices.add(i)
                        foundBuzzSection = true
                    }
                }

                "group" -> {
                    if (!foundGroupSection) {
                        mSectionNames.add(R.string.typeahead_groups)
                        mSectionIndices.add(i)
                        foundGroupSection = true
                    }
                }
            }
        }
    }

    /**
     * Called from setupSections during construction, before any subclass properties are
     * initialised, so an override must not depend on subclass state.
     */
    @StringRes
    open fun getUserLabelId(): Int = R.string.typeahead_users
}
