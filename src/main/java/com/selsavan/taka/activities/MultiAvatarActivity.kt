/*
 * Shows a scrollable list of users and groups, each passed in as an Owner. onCreate takes the
 * owners from saved state, or else from the launching intent, or else uses an empty list. The
 * adapter reads that shared array by position. Each row looks up the user or group by id through
 * ModelUtils and fills in the avatar, name and subtitle. Tapping anywhere on a row acts as a tap
 * on its avatar.
 */
package com.selsavan.taka.activities

import android.content.Context
import android.content.Intent
import android.icu.text.MessageFormat
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivityMultiAvatarBinding
import com.selsavan.taka.databinding.MultiAvatarRowBinding
import com.selsavan.taka.model.Owner
import com.selsavan.taka.model.contracts.Group
import com.selsavan.taka.model.contracts.User
import com.selsavan.taka.util.ModelUtils

class MultiAvatarActivity: BaseActivity() {
    private lateinit var binding: ActivityMultiAvatarBinding
    private lateinit var people: Array<out Parcelable>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMultiAvatarBinding.inflate(layoutInflater, null, false)
        // Saved state comes first, so a recreated activity keeps the list it saved rather than
        // re-reading the intent. With neither source present, the list is empty.
        people = savedInstanceState?.getParcelableArray(KEY_PEOPLE) ?: intent.getParcelableArrayExtra(KEY_PEOPLE) ?: arrayOf()
        val title = intent.getStringExtra(KEY_TITLE)
        // A title omitted from newIntent is null in the intent, so the generic people label is
        // shown instead.
        setTitle(title ?: getString(R.string.people))

        setContentView(binding.root)
        showBackButtonOnToolbar(binding.toolbar.toolbar)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = MultiAvatarListAdapter()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The literal key equals KEY_PEOPLE, which is what lets onCreate find this array after
        // recreation.
        outState.putParcelableArray("people", people)
    }

    inner class MultiAvatarListAdapter : RecyclerView.Adapter<MultiAvatarRowViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): MultiAvatarRowViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = MultiAvatarRowBinding.inflate(inflater, parent, false)
            return MultiAvatarRowViewHolder(binding)
        }

        override fun onBindViewHolder(holder: MultiAvatarRowViewHolder, position: Int) {
            // Every element must be an Owner, which newIntent ensures; any other Parcelable would
            // throw here.
            holder.bind(people[position] as com.selsavan.taka.model.Owner)
        }

        override fun getItemCount(): Int = people.size
    }

    inner class MultiAvatarRowViewHolder(
        val rowBinding: MultiAvatarRowBinding
    ): RecyclerView.ViewHolder(rowBinding.root) {

        private fun getGroupTitle(group: Group): CharSequence? {
            // When the member count is unknown, the subtitle becomes null and the row shows no
            // subtitle.
            val count = group.memberCount() ?: return null

            // The pattern is filled by the named argument "count", so a group of 3 puts 3 wherever
            // the string has {count}.
            return MessageFormat(resources.getString(R.string.group_member_count)).format(mapOf(Pair("count", count)))
        }

        private fun bindGroup(group: Group) {
            rowBinding.avatar.setGroup(group.id())
            rowBinding.name.text = group.name()
            rowBinding.title.text = getGroupTitle(group)
            // The row has no click action of its own; it reuses whatever the avatar does when
            // tapped.
            rowBinding.root.onClick {
                rowBinding.avatar.performClick()
            }
        }

        private fun bindUser(user: User) {
            rowBinding.avatar.setUser(user.id())
            rowBinding.name.text = user.displayName()
            rowBinding.title.text = user.title()
            rowBinding.root.onClick {
                rowBinding.avatar.performClick()
            }
        }

        private fun clearRow() {
            rowBinding.avatar.visibility = View.INVISIBLE
            rowBinding.name.text = null
            rowBinding.title.text = null
            rowBinding.root.setOnClickListener(null)
        }

        /**
         * If the user or group cannot be resolved, bind hides the avatar and clears the row's
         * text and click target.
         */
        fun bind(owner: Owner) {
            // Rows are recycled, and clearRow may have hidden the avatar for an earlier owner, so
            // visibility is restored first.
            rowBinding.avatar.visibility = View.VISIBLE
            if(owner.isUser) {
                // An unknown user ends bind early with the row cleared.
                val user = ModelUtils.getUser(owner.id) ?: return clearRow()
                bindUser(user)
            } else {
                val group = ModelUtils.getGroup(owner.id) ?: return clearRow()
                bindGroup(group)
            }
        }
    }

    companion object {
        const val KEY_PEOPLE = "people"
        const val KEY_TITLE = "title"

        @JvmStatic
        fun newIntent(context: Context, people: Array<Owner>, title: String? = null): Intent {
            val intent = Intent(context, MultiAvatarActivity::class.java)
            // The owners are stored as a Parcelable array, the form that onCreate reads back.
            intent.putExtra(KEY_PEOPLE, people)
            intent.putExtra(KEY_TITLE, title)
            return intent
        }
    }
}
