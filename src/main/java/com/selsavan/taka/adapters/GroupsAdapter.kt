/*
 * Lists groups from a database Cursor. For each row, the cursor is wrapped as a GroupRecord, and
 * its group, id and name are passed to a GroupsAdapterCallback. That callback is the only binding
 * step here, so rows stay unbound until one is set. GroupViewHolder.bind fills in the name, image
 * and member-count text, and wires the row's click to group navigation.
 */
package com.selsavan.taka.adapters

import android.annotation.SuppressLint
import android.database.Cursor
import android.icu.text.MessageFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.taka.R
import com.selsavan.taka.databinding.GroupRowBinding
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.fragments.GroupFragment
import com.selsavan.taka.fragments.GroupMembersFragment
import com.selsavan.taka.model.contracts.Group
import com.selsavan.taka.model.contracts.GroupRecord
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.util.GroupUtils

class GroupsAdapter : CursorRecyclerViewAdapter<GroupsAdapter.GroupViewHolder?> {
    interface GroupsAdapterCallback {
        fun onBindViewHolder(
            viewHolder: GroupViewHolder?,
            group: Group,
            groupId: String?,
            groupName: String
        )
    }

    private var groupsAdapterCallback: GroupsAdapterCallback? = null

    constructor(cursor: Cursor?) : super(cursor)

    /**
     * The viewType argument is ignored; this builds the same adapter as the one-argument
     * constructor.
     */
    constructor(cursor: Cursor?, viewType: Int) : super(cursor)

    fun setGroupsAdapterCallback(callback: GroupsAdapterCallback?) {
        groupsAdapterCallback = callback
    }

    /**
     * Does nothing when no callback has been set.
     */
    override fun onBindViewHolder(viewHolder: GroupViewHolder?, cursor: Cursor) {
        val group = GroupRecord.wrapCursor(cursor)
        val groupId = group.id()
        val groupName = group.name()
        if (groupsAdapterCallback != null) {
            groupsAdapterCallback!!.onBindViewHolder(viewHolder, group, groupId, groupName)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val binding = GroupRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GroupViewHolder(binding)
    }

    class GroupViewHolder(val itemBinding: GroupRowBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Suppresses the API-level lint check raised by android.icu.text.MessageFormat; a null
         * group leaves the holder unchanged.
         */
        @SuppressLint("NewApi")
        fun bind(group: Group?) {
            if (group == null) {
                return
            }
            itemBinding.groupRowName.text = group.name()
            itemBinding.groupRowImage.setGroup(group.id())

            // Named arguments for the format string, matched by key; a null member count is shown
            // as 0.
            val arguments: MutableMap<String, Any?> = HashMap()
            arguments["count"] = if (group.memberCount() == null) 0 else group.memberCount()
            arguments["type"] = GroupUtils.getGroupTypeString(group)
            itemBinding.groupRowMembers.text =
                MessageFormat.format(this.itemView.resources.getString(R.string.group_member_count_type), arguments)

            // Navigates only when activityOrNull finds an activity; the feature flag chooses
            // between the group screen and the member list.
            this.itemView.setOnClickListener { view ->
                if (itemView.activityOrNull() != null) {
                    if (FeatureService.isFeatureEnabled("mobile-dynamic-groups-beta")) {
                        view.navigate(R.id.groupAction, GroupFragment.getBundle(group.id()))
                    } else {
                        view.navigate(R.id.groupMembersAction, GroupMembersFragment.getBundle(group.id()))
                    }
                }
            }
        }
    }
}
