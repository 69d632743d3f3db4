/*
 * Shows the members of one group by embedding a people list for the group ID taken from the
 * fragment arguments, and offers a menu action that opens a new chat with that group. Create it
 * through newInstance or getBundle, because groupId is read lazily from ARG_GROUP_ID and throws on
 * first access if that argument is absent. onActivityCreated installs the child list, sets the
 * title from the group model when one is found, and only then enables the options menu.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.compose.runtime.internal.StabilityInferred
import com.selsavan.buzz.activities.NewChatActivity
import com.selsavan.taka.R
import com.selsavan.taka.databinding.FragmentGroupMembersBinding
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.util.ViewUtils

@StabilityInferred(parameters = 0)
class GroupMembersFragment : BaseFragment<FragmentGroupMembersBinding>(FragmentGroupMembersBinding::class.java) {
    /**
     * @return the group ID.
     */
    val groupId by lazy {
        requireArguments().getString(ARG_GROUP_ID)!!
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val peopleListFragment = PeopleListFragment.newInstance(3, groupId)
        // Using replace rather than add means a repeated call puts a fresh list in the container
        // instead of stacking a second one.
        childFragmentManager.beginTransaction()
            .replace(R.id.group_members_fragment_container, peopleListFragment)
            .commitAllowingStateLoss()

        // The title stays unchanged when no group is found for this ID.
        ModelUtils.getGroup(groupId)?.let { setTitle(it.name()) }
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Items are only added while this fragment is the current destination, so its actions do
        // not show up over another screen.
        if (!isCurrentDestination) return
        inflater.inflate(R.menu.activity_group_members_menu, menu)
        setupOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true for the handled item stops further dispatch, and every other item falls
        // through to the base handler.
        if (item.itemId == R.id.menu_new_conversation) {
            val newChatIntent = NewChatActivity.newIntent(
                requireActivity(), null, arrayOf(groupId), -1, null, null, null, false
            )
            startActivity(newChatIntent)
            ViewUtils.defaultEnterTransition(activity)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val ARG_GROUP_ID = "groupId"

        @JvmStatic
        fun getBundle(groupId: String) = Bundle().apply { putString(ARG_GROUP_ID, groupId) }

        fun newInstance(groupId: String) = GroupMembersFragment().apply {
            arguments = getBundle(groupId)
        }
    }
}
