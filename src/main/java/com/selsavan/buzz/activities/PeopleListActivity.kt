/*
 * Shows a titled, scrolling list of users whose ids arrive as one comma-separated string in the
 * launching intent, which newIntent builds. onCreate inflates the layout, sets the toolbar title
 * from the title extra, and attaches a PersonAdapter. The adapter splits the ids once when it is
 * constructed, and each row looks its user up through BuzzApplication when bound.
 */
package com.selsavan.buzz.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.buzz.BuzzApplication
import com.selsavan.buzz.databinding.ActivityPeopleListBinding
import com.selsavan.buzz.databinding.UserRowBinding

class PeopleListActivity : BaseBuzzActivity(0) {

    /**
     * Both extras are read lazily on first use, which happens only once onCreate or the adapter
     * constructor touches them, after the intent is available.
     */
    private val usersExtra: String? by lazy { intent.getStringExtra(EXTRA_USERS) }
    private val titleExtra: String? by lazy { intent.getStringExtra(EXTRA_TITLE) }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityPeopleListBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        setupToolbar()
        // A null or empty title leaves whatever title setupToolbar gave the action bar.
        if (!titleExtra.isNullOrEmpty()) {
            supportActionBar?.title = titleExtra
        }

        binding.peopleList.layoutManager = LinearLayoutManager(this)
        binding.peopleList.adapter = PersonAdapter()
    }

    inner class PersonViewHolder(private val itemBinding: UserRowBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * The avatar is always set from the raw id, but when getUser returns null the name and
         * title fields are set to null, which clears any text left over from a recycled row.
         */
        fun bind(id: String) {
            val user = BuzzApplication.getUser(id)
            itemBinding.avatar.setUser(id)
            itemBinding.name.text = user?.displayName
            itemBinding.title.text = user?.title
        }
    }

    inner class PersonAdapter : RecyclerView.Adapter<PersonViewHolder>() {

        /** Empty when the intent has no users extra. */
        private var ids: Array<String> = emptyArray()

        init {
            val users = usersExtra
            if (users != null) {
                // Trailing empty pieces are dropped, so "a,b," gives ["a", "b"] and "" gives an
                // empty array, but an inner gap such as "a,,b" keeps an empty id that bind passes
                // to getUser.
                ids = users.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            }
        }

        override fun onBindViewHolder(holder: PersonViewHolder, position: Int) {
            holder.bind(ids[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonViewHolder {
            val binding = UserRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return PersonViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return ids.size
        }
    }

    companion object {
        const val EXTRA_USERS = "users"
        const val EXTRA_TITLE = "title"

        @JvmStatic
        fun newIntent(context: Context, userIds: String, title: String): Intent {
            val intent = Intent(context, PeopleListActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_USERS, userIds)
            return intent
        }
    }
}
