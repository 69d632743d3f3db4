/*
 * Hosts a user-and-group picker. A caller builds the launch intent with newIntent; on resume, the
 * intent's extras configure a BuzzUserAndGroupSearchController bound to the layout's search root.
 * The save menu item copies the controller's selected and removed IDs into the result intent and
 * finishes. The lazy fields first read the extras inside the builder chain. The menu route to
 * saveDataAndFinish exists only when single-select is off.
 */
package com.selsavan.buzz.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.selsavan.buzz.R
import com.selsavan.buzz.contollers.BuzzUserAndGroupSearchController
import com.selsavan.buzz.databinding.ActivityBuzzPeopleSearchBinding
import com.selsavan.buzz.model.TopicConfig

class BuzzPeopleSearchActivity : BaseBuzzActivity(0) {
    private lateinit var binding: ActivityBuzzPeopleSearchBinding
    /**
     * Stays null until the first onResume builds it, so the safe calls below and in
     * saveDataAndFinish handle the unbuilt case.
     */
    private var searchController: BuzzUserAndGroupSearchController? = null

    /**
     * Each extra is read from the launch intent on first access and then cached. Keys match those
     * newIntent writes, and the boolean defaults equal newIntent's parameter defaults, so a bare
     * intent behaves like a default newIntent call.
     */
    private val selectedUserIds: Array<String>? by lazy { intent.getStringArrayExtra(EXTRA_SELECTED_USERS) }
    private val selectedGroupIds: Array<String>? by lazy { intent.getStringArrayExtra(EXTRA_SELECTED_GROUPS) }
    private val topicConfig: TopicConfig? by lazy { intent.getParcelableExtra(EXTRA_TOPIC_CONFIG) as TopicConfig? }
    private val showPreviouslySelectedUsersChip: Boolean by lazy { intent.getBooleanExtra(EXTRA_SHOW_PREVIOUS_CHIPS, true) }
    private val singleSelect: Boolean by lazy { intent.getBooleanExtra(EXTRA_SINGLE_SELECT, false) }
    private val showGroups: Boolean by lazy { intent.getBooleanExtra(EXTRA_SHOW_GROUPS, true) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBuzzPeopleSearchBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setupToolbar()
    }

    override fun onResume() {
        super.onResume()

        // The controller is built on the first resume from the launch intent's extras and kept
        // afterwards; search(null) runs again each time.
        if (searchController == null) searchController = BuzzUserAndGroupSearchController.BuzzUserAndGroupSearchControllerBuilder(this)
                .withUsers(selectedUserIds)
                .withGroups(selectedGroupIds)
                .forTopic(topicConfig)
                .includeGroups(true)
                .singleSelect(singleSelect)
                .showPreviouslySelectedUsersChip(showPreviouslySelectedUsersChip)
                .includeGroups(showGroups)
                .withView(binding.searchRoot)
                .build()

        searchController?.search(null)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // With singleSelect true the save item is never inflated, so menu_save cannot arrive from
        // this menu.
        if (!singleSelect) {
            menuInflater.inflate(R.menu.save, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any item other than save is handed to the base class.
        return if (item.itemId == R.id.menu_save) {

            saveDataAndFinish()

            true
        } else super.onOptionsItemSelected(item)
    }

    fun saveDataAndFinish() {
        val data = Intent()

        // Result keys are plain literals rather than the EXTRA_ constants, so callers must read
        // them under these exact names. Each value is null if the controller was never built.
        data.putExtra("selected_user_ids", searchController?.selectedUserIds)
        data.putExtra("selected_group_ids", searchController?.selectedGroupIds)
        data.putExtra("removed_user_ids", searchController?.removedUserIds)
        data.putExtra("removed_group_ids", searchController?.removedGroupIds)
        setResult(RESULT_OK, data)
        finish()
    }

    companion object {
        private const val EXTRA_SELECTED_USERS = "selectedUsers"
        private const val EXTRA_SELECTED_GROUPS = "selectedGroups"
        private const val EXTRA_SHOW_PREVIOUS_CHIPS = "previousChips"
        private const val EXTRA_SHOW_GROUPS = "showGroups"
        private const val EXTRA_TOPIC_CONFIG = "topicConfig"
        private const val EXTRA_SINGLE_SELECT = "singleSelect"

        @JvmStatic
        fun newIntent(context: Context, selectedUsers: Array<String>? = null, selectedGroups: Array<String>? = null, config: TopicConfig? = null, singleSelect: Boolean = false, showPreviousChips: Boolean = true, showGroups: Boolean = true) = Intent(context, BuzzPeopleSearchActivity::class.java).apply {
            putExtra(EXTRA_SELECTED_USERS, selectedUsers)
            putExtra(EXTRA_SELECTED_GROUPS, selectedGroups)
            putExtra(EXTRA_TOPIC_CONFIG, config)
            putExtra(EXTRA_SINGLE_SELECT, singleSelect)
            putExtra(EXTRA_SHOW_PREVIOUS_CHIPS, showPreviousChips)
            putExtra(EXTRA_SHOW_GROUPS, showGroups)
        }
    }
}
