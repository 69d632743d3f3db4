package com.selsavan.taka.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.widget.SearchView
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivityGroupListBinding
import com.selsavan.taka.fragments.Groups2Fragment

class GroupListActivity : BaseActivity(), SearchView.OnQueryTextListener {

    private lateinit var binding: ActivityGroupListBinding

    /**
     * Throws if the activity is started without extras. newIntent always supplies them, but the
     * value itself can still be null.
     */
    private val groupType: String? by lazy {
        intent.extras!!.getString(EXTRA_GROUP_TYPE)
    }

    private lateinit var fragment: Groups2Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGroupListBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        showBackButtonOnToolbar(binding.toolbar.toolbar)

        // Any type other than "ALL" or "MEMBER", including null, gets the owned-groups title.
        val titleRes = when (groupType) {
            "ALL" -> R.string.all_groups
            "MEMBER" -> R.string.your_groups
            else -> R.string.owned_groups
        }
        setTitle(titleRes)

        // Holds the fragment so search text can be forwarded to it.
        fragment = Groups2Fragment.newInstance(groupType)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commit()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)
        // The search menu is inflated first so setupOptionsMenu can find its items and register
        // this activity as the query listener.
        super.onCreateOptionsMenu(menu)
        setupOptionsMenu(menu, this, null)
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        fragment.updateSearch(newText)
        return true
    }

    /**
     * Filtering already happens on every text change, so submit is left to the SearchView's
     * default handling.
     */
    override fun onQueryTextSubmit(query: String?): Boolean = false

    companion object {
        private const val EXTRA_GROUP_TYPE = "activityType"

        /**
         * Creates and returns an [Intent] that can be used to launch this Activity.
         *
         * @param context The [Context] within which the intent will be interpreted.
         * @param groupType A string representing the type of list that should be shown.
         *
         * @return An [Intent] that can launch this Activity.
         */
        fun newIntent(context: Context, groupType: String): Intent {
            return Intent(context, GroupListActivity::class.java).apply {
                putExtra(EXTRA_GROUP_TYPE, groupType)
            }
        }
    }
}
