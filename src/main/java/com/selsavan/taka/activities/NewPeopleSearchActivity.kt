/*
 * Hosts a people-and-group search fragment, fills it from the launching intent's extras, and
 * reports the user's pick back to the caller as an activity result. The companion's newIntent
 * writes the extras, the lazy properties read them back on first use, and the fragment getter
 * turns them into fragment arguments. The activity listens to the fragment through
 * UserSearchListener. In single-select mode the first added user ends the activity with a result
 * holding "userId" and, if given, "bCallerId". Otherwise the save item is shown only while the
 * selection count is above zero, and pressing it hands saving to the fragment.
 */
package com.selsavan.taka.activities

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.loader.content.Loader
import com.selsavan.buzz.model.TopicConfig
import com.selsavan.taka.R
import com.selsavan.taka.controllers.UserAndGroupSearchController
import com.selsavan.taka.databinding.ActivityNewPeopleSearchBinding
import com.selsavan.taka.fragments.NewPeopleSearchFragment
import com.google.android.material.snackbar.Snackbar

@Suppress("DEPRECATION")
class NewPeopleSearchActivity : BaseActivity(), UserAndGroupSearchController.UserSearchListener {
    private lateinit var binding: ActivityNewPeopleSearchBinding

    private var mMenu: Menu? = null
    /**
     * Each extra is read lazily, after the intent exists, and is null when the caller left that
     * extra out.
     */
    private val selectedUserIds: Array<String>? by lazy { intent?.getStringArrayExtra(EXTRA_USER_IDS) }
    private val selectedGroupIds: Array<String>? by lazy { intent?.getStringArrayExtra(EXTRA_GROUP_IDS) }
    private val chatType: String? by lazy { intent?.getStringExtra(EXTRA_CHAT_TYPE) }
    private val topicConfig: TopicConfig? by lazy { intent?.getParcelableExtra(EXTRA_TOPIC_CONFIG) }
    /**
     * The elvis fallback applies only when there is no intent. An intent without the extra still
     * yields false, so a missing intent gives true but a missing extra gives false.
     */
    private val includeGroups: Boolean by lazy { intent?.getBooleanExtra(EXTRA_INCLUDE_GROUPS, false) ?: true }
    private val singleSelect: Boolean by lazy { intent?.getBooleanExtra(EXTRA_SINGLE_SELECT, false) ?: false }
    private val returnCallerId: String? by lazy { intent?.getStringExtra(EXTRA_RETURN_CALLER_ID) }
    /**
     * This is null only when there is no intent. The fragment getter turns that null into true.
     */
    private val showPreviouslySelectedUsersChip: Boolean? by lazy { intent?.getBooleanExtra(EXTRA_SHOW_CHIP, false) }
    private val showOnlyClosedGroups: Boolean? by lazy { intent?.getBooleanExtra(EXTRA_SHOW_CLOSED_GROUPS, false) }

    /**
     * Writes the id under "bCallerId", a different key from the one it was read from. The caller
     * can use it to tell which request the result answers.
     */
    private fun addReturnCallerId(resultIntent: Intent) {
        if (returnCallerId != null) {
            resultIntent.putExtra("bCallerId", returnCallerId)
        }
    }

    /**
     * Every read builds a new fragment instance. onCreate reads it once into a local, so the
     * committed fragment and the one given the listener are the same object.
     */
    private val fragment: NewPeopleSearchFragment
        get() = NewPeopleSearchFragment.newInstance(
            selectedUserIds, selectedGroupIds, chatType, topicConfig, includeGroups, singleSelect, returnCallerId,
            showPreviouslySelectedUsersChip ?: true, showOnlyClosedGroups == true
        )

    /**
     * On RESULT_OK a snackbar is always shown. In single-select mode the invited user's id is also
     * returned and the activity finishes. If the result carries no data intent, the activity stays
     * open after the snackbar.
     */
    override fun handleInviteResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            Snackbar.make(findViewById(android.R.id.content), R.string.invite_sent, Snackbar.LENGTH_LONG).show()
            if (singleSelect && result.resultCode == RESULT_OK) {
                val data = result.data ?: return
                val userId = data.getStringExtra("userId")
                val returnIntent = Intent()
                returnIntent.putExtra("userId", userId)
                addReturnCallerId(returnIntent)
                setResult(RESULT_OK, returnIntent)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityNewPeopleSearchBinding.inflate(layoutInflater, null, false)

        setContentView(binding.root)

        setSupportActionBar(binding.toolbarSearch.toolbar)

        showBackButtonOnToolbar(binding.toolbarSearch.toolbar)

        // A fragment found under FRAGMENT_TAG is reused and gets this activity as its listener.
        // Returning early keeps a second fragment from being added over it.
        val restored = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as NewPeopleSearchFragment?
        if (restored != null) {
            restored.setUserSearchListener(this)
            return
        }

        val fragment = fragment
        // This runs only when no fragment was restored under FRAGMENT_TAG, so a fresh one is
        // built from the intent extras.
        supportFragmentManager.beginTransaction().replace(
            R.id.fragment_container, fragment, FRAGMENT_TAG
        ).commitAllowingStateLoss()

        // The listener is set on the same object that was committed, so it is in place whichever
        // happens first: this call or the fragment attaching.
        fragment.setUserSearchListener(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        mMenu = menu
        menuInflater.inflate(R.menu.save, menu)

        // With nothing preselected (both arrays null or empty) the save item starts hidden.
        // updateMenuVisibility shows it once something is added.
        if ((selectedUserIds == null || selectedUserIds!!.isEmpty()) && (selectedGroupIds == null || selectedGroupIds!!.isEmpty())) {
            menu.findItem(R.id.menu_save).isVisible = false
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onDataLoaded(loader: Loader<Cursor>, data: Cursor?): Boolean {
        return false
    }

    /**
     * The non-null cast expects the fragment to be attached under FRAGMENT_TAG. In single-select
     * mode, the first addition returns fragment.firstUser at once rather than waiting for save.
     */
    override fun onItemAdded(count: Int) {
        if (singleSelect) {
            val fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as NewPeopleSearchFragment
            val returnData = Intent()
            returnData.putExtra("userId", fragment.firstUser)
            addReturnCallerId(returnData)
            setResult(RESULT_OK, returnData)
            finish()
        } else {
            updateMenuVisibility(count)
        }
    }

    override fun onItemRemoved(count: Int) {
        updateMenuVisibility(count)
    }

    /**
     * The menu is null until onCreateOptionsMenu runs, so counts reported before then change
     * nothing. For example, count 0 hides save and count 1 shows it.
     */
    private fun updateMenuVisibility(count: Int) {
        val menu = mMenu
        if (menu != null) {
            menu.findItem(R.id.menu_save).isVisible = count > 0
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_save) {
            saveFragmentState()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Does nothing when no fragment is attached under FRAGMENT_TAG.
     */
    fun saveFragmentState() {
        val fragment =
            supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as NewPeopleSearchFragment?
        fragment?.saveDataAndFinish()
    }

    companion object {
        private const val EXTRA_USER_IDS = "userIds"
        private const val EXTRA_GROUP_IDS = "groupIds"
        private const val EXTRA_CHAT_TYPE = "chatType"
        private const val EXTRA_TOPIC_CONFIG = "topicConfig"
        private const val EXTRA_INCLUDE_GROUPS = "includeGroups"
        private const val EXTRA_SINGLE_SELECT = "singleSelect"
        private const val EXTRA_RETURN_CALLER_ID = "returnCallerId"
        private const val EXTRA_SHOW_CHIP = "showPreviouslySelectedUsersChip"
        private const val EXTRA_SHOW_CLOSED_GROUPS = "showOnlyClosedGroups"
        /**
         * Public so that code outside this activity can find the hosted fragment through the
         * fragment manager.
         */
        const val FRAGMENT_TAG = "newPeopleSearchFragment"
        /**
         * Every extra is written even when it is null or left at its default. For example,
         * newIntent(context) alone gives a multi-select search that includes groups and has no
         * preselection.
         */
        @JvmStatic
        fun newIntent(
            context: Context,
            selectedUserIds: Array<String>? = null,
            selectedGroupIds: Array<String>? = null,
            chatType: String? = null,
            topicConfig: TopicConfig? = null,
            includeGroups: Boolean? = true,
            singleSelect: Boolean? = false,
            returnCallerId: String? = null,
            showPreviouslySelectedUsersChip: Boolean? = false,
            showOnlyClosedGroups: Boolean? = false,
        ): Intent {
            return Intent(context, NewPeopleSearchActivity::class.java).also {
                it.putExtra(EXTRA_USER_IDS, selectedUserIds)
                it.putExtra(EXTRA_GROUP_IDS, selectedGroupIds)
                it.putExtra(EXTRA_CHAT_TYPE, chatType)
                it.putExtra(EXTRA_TOPIC_CONFIG, topicConfig)
                it.putExtra(EXTRA_INCLUDE_GROUPS, includeGroups)
                it.putExtra(EXTRA_SINGLE_SELECT, singleSelect)
                it.putExtra(EXTRA_RETURN_CALLER_ID, returnCallerId)
                it.putExtra(EXTRA_SHOW_CHIP, showPreviouslySelectedUsersChip)
                it.putExtra(EXTRA_SHOW_CLOSED_GROUPS, showOnlyClosedGroups)
            }
        }
    }
}
