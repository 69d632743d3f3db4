/*
 * Shows a set of tags as pills and keeps a set of selected tags. Each pill tap toggles its tag in
 * that set, refreshes every row so the backgrounds match, and posts a TagFilterEvent with the
 * selection. setTags replaces the tags and drops selections that are no longer present.
 */
package com.selsavan.taka.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.TagPillBinding
import com.selsavan.taka.events.TagFilterEvent

class TagsFilterAdapter(tags: Set<String>) : RecyclerView.Adapter<TagsFilterAdapter.TagViewHolder>() {

    private val mTags: MutableList<String> = mutableListOf()
    private val mSelectedTags: HashSet<String> = HashSet()

    init {
        mTags.addAll(tags)

        // Ids come from the tag string's hash, so a tag keeps its id across setTags calls.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagsFilterAdapter.TagViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemBinding = TagPillBinding.inflate(inflater, parent, false)
        return TagViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: TagsFilterAdapter.TagViewHolder, position: Int) {
        holder.bind(mTags[position])
    }

    override fun getItemCount(): Int {
        return mTags.size
    }

    override fun getItemId(position: Int): Long {
        return mTags[position].hashCode().toLong()
    }

    fun setTags(tags: Set<String>) {
        mTags.clear()
        mTags.addAll(tags)

        // Selections missing from the new set are removed and the others are kept. Selected {a, b}
        // with new tags {b, c} leaves {b}.
        val invalidSelectedTags: MutableSet<String> = hashSetOf()
        mSelectedTags.forEach {
            if (!tags.contains(it)) {
                invalidSelectedTags.add(it)
            }
        }
        mSelectedTags.removeAll(invalidSelectedTags)

        notifyDataSetChanged()
    }


    /**
     * Inner, so each holder reads and changes the adapter's selection set directly.
     */
    inner class TagViewHolder(val itemBinding: TagPillBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        private var mTag: String? = null

        init {
            itemBinding.tagRemoveButton.hide()
        }

        /**
         * Returns without change when the hosting activity is finishing or destroyed, or when no
         * non-empty tag is bound.
         */
        fun tagClicked(view: View) {
            val activity = view.activityOrNull()!!
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }

            val tag = mTag
            if (tag != null && tag.isNotEmpty()) {
                if (mSelectedTags.contains(tag)) {
                    mSelectedTags.remove(tag)
                } else {
                    mSelectedTags.add(tag)
                }

                // Every row is refreshed because each row's background depends on the shared
                // selection. The event is posted after the toggle.
                notifyDataSetChanged()

                DomoApplication.post(TagFilterEvent(mSelectedTags))
            }
        }

        fun bind(tagText: String) {
            itemBinding.tagText.text = tagText

            mTag = tagText

            // The background reflects whether this tag is in the selection at bind time.
            if (mSelectedTags.contains(mTag)) {
                itemBinding.tagPill.setBackgroundResource(R.drawable.pill_tag_selected)
            } else {
                itemBinding.tagPill.setBackgroundResource(R.drawable.pill_tag)
            }

            // The click handler is set again on each bind and reads mTag when tapped, so a
            // recycled holder acts on its latest tag.
            itemBinding.tagPill.onClick {
                tagClicked(this)
            }
        }
    }
}
