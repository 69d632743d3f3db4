/*
 * Screen for setting up a new chat: the user picks a privacy type, enters a title and description,
 * chooses users and groups through a people-search screen, then saves. The channel type comes from
 * the launching intent, and later changes come from the privacy group. The privacy group, the
 * title watcher and the search result all call enableSave, which re-runs hasError and shows or
 * hides the save menu item. Saving calls createChannel, which opens a direct chat, a group chat or
 * a named channel through BuzzViewModel. On success it opens that channel and finishes with
 * RESULT_OK; otherwise it shows a Snackbar.
 */
package com.selsavan.buzz.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.icu.text.MessageFormat
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.buzz.BuzzApplication
import com.selsavan.buzz.R
import com.selsavan.buzz.databinding.ActivityNewChatOptionsBinding
import com.selsavan.buzz.databinding.TypeaheadUserRowBinding
import com.selsavan.buzz.db.entity.Buzz3Channel
import com.selsavan.buzz.extensions.defaultEnterTransition
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.buzz.views.NewChatPrivacyGroup
import com.selsavan.domoutils.DomoUtilsApplication
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.google.android.material.snackbar.Snackbar
import org.apache.commons.collections4.CollectionUtils

class NewChatOptionsActivity : BaseBuzzActivity(0) {

    private lateinit var binding: ActivityNewChatOptionsBinding

    /**
     * Kept so enableSave can reach the save item after the menu is built; it is null until
     * onCreateOptionsMenu runs.
     */
    private var menu: Menu? = null
    /**
     * Holds TYPE_PRIVATE or TYPE_PUBLIC; it starts from the intent extra, is overwritten by each
     * privacy selection, and decides the isPrivateChat flag at save time.
     */
    private var channelType = 0

    /**
     * The search result replaces these lists outright rather than merging into them, and their
     * contents are passed back to the search screen as the current selection.
     */
    private var selectedUserIds: ArrayList<String> = ArrayList()
    private  var selectedGroupIds: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityNewChatOptionsBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        setupToolbar()

        binding.newChatPrivacyGroup.setPreferenceChangeListener(object : NewChatPrivacyGroup.PreferenceChangeListener {
            override fun onPreferenceSelected(type: Int) {
                channelType = type
                enableSave()
            }
        })

        // Falls back to TYPE_PRIVATE when the launching intent has no type extra.
        channelType = intent.getIntExtra(EXTRA_CHANNEL_TYPE, TYPE_PRIVATE)
        binding.newChatPrivacyGroup.bind(channelType)

        // Only afterTextChanged does work, so every edit to the title re-checks whether saving is
        // allowed.
        binding.chatTitle.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                enableSave()
            }
        })

        binding.addPersonToNewChat.onClick { addPerson() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menu = menu

        val inflater = menuInflater
        inflater.inflate(R.menu.save, menu)

        // Save is shown only while hasError is false; enableSave keeps it in step afterwards.
        menu.findItem(R.id.menu_save).isVisible = !hasError()

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            // Guard at save time: the title error text is set here, and the tap is not consumed.
            if (hasError()) {
                showTitleError()
                return false
            }
            // Only TYPE_PRIVATE gives true; TYPE_PUBLIC or any other stored value creates a
            // non-private channel.
            createChannel(channelType == TYPE_PRIVATE)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Gives null only when the field's text is null; an empty field gives an empty string, and
     * both count as empty in hasError.
     */
    private fun getTitleString(): String? {
        return binding.chatTitle.getText()?.toString()
    }

    private fun hasPeopleSelected(): Boolean {
        return !CollectionUtils.isEmpty(selectedUserIds)
                ||
                !CollectionUtils.isEmpty(selectedGroupIds)
    }

    /**
     * A public chat needs a title, and a private chat needs a title or at least one person. For
     * example, private with an empty title and one user is valid, but public with an empty title
     * and ten users is an error. Any other type value never errors.
     */
    private fun hasError(): Boolean {
        return if (channelType == TYPE_PUBLIC && TextUtils.isEmpty(getTitleString())) {
            true
        } else {
            channelType == TYPE_PRIVATE && TextUtils.isEmpty(getTitleString()) && !hasPeopleSelected()
        }
    }

    private fun clearTitleError() {
        binding.chatTitle.setError(null)
    }

    private fun showTitleError() {
        binding.chatTitle.setError(getString(R.string.public_channel_title_required))
    }

    /**
     * Clears the title error as soon as the input becomes valid, while the error is only set by a
     * save tap in onOptionsItemSelected.
     */
    private fun enableSave() {
        val enabled = if (hasError()) {
            false
        } else {
            clearTitleError()
            true
        }

        // Before onCreateOptionsMenu runs, menu is null and this call does nothing; the save item
        // takes its state from hasError there.
        menu?.findItem(R.id.menu_save)?.setVisible(enabled)
    }

    /**
     * Sends the current user and group ids so the search screen opens with them selected; the
     * chosen result returns through universalComposeSearchLauncher.
     */
    fun addPerson() {
        val intent = BuzzPeopleSearchActivity.newIntent(
            this,
            selectedUserIds.toTypedArray(),
            selectedGroupIds.toTypedArray(),
            null,
            false,
            true,
            true
        )
        universalComposeSearchLauncher.launch(intent)
        defaultEnterTransition()
    }

    /**
     * Registered as a property initializer, so registration happens while the activity is being
     * constructed, before it is started, as the Activity Result API requires.
     */
    private val universalComposeSearchLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
            ) { result ->
            if (result.resultCode != RESULT_OK) {
                return@registerForActivityResult
            }
            // A cancelled result or one with no data leaves the earlier selection and its rows as
            // they were.
            val resultData = result.data ?: return@registerForActivityResult

            // Each key is applied on its own: a result carrying only selected_user_ids replaces
            // the users and keeps the previous group ids.
            val hasUsersOrGroups = resultData.hasExtra("selected_user_ids")
                || resultData.hasExtra("selected_group_ids")
            if (!hasUsersOrGroups) return@registerForActivityResult

            val userIds = resultData.getStringArrayExtra("selected_user_ids")
            if (userIds != null) selectedUserIds = ArrayList(userIds.asList())

            val groupIds = resultData.getStringArrayExtra("selected_group_ids")
            if (groupIds != null) selectedGroupIds = ArrayList(
                groupIds.asList()
            )

            // Rows are rebuilt from scratch to match the lists, users first and then groups.
            binding.newChatPeopleList.removeAllViews()

            selectedUserIds.forEach {
                val view = TypeaheadUserRowBinding.inflate(LayoutInflater.from(this), binding.newChatPeopleList, false)
                val vh = UserViewHolder(view)
                // When no user is found for the id, setUser returns early and the row keeps its
                // layout defaults.
                vh.setUser(BuzzApplication.getUser(it))
                binding.newChatPeopleList.addView(view.root)
            }
            selectedGroupIds.forEach {
                val view = TypeaheadUserRowBinding.inflate(LayoutInflater.from(this), binding.newChatPeopleList, false)
                val vh = UserViewHolder(view)
                vh.setGroup(BuzzApplication.getGroup(it))
                binding.newChatPeopleList.addView(view.root)
            }

            // A new selection can satisfy the private-chat rule, so the save item is re-evaluated.
            enableSave()
        }

    private fun createChannel(isPrivateChat: Boolean) {
        BuzzViewModel(BuzzApplication.get()).also { model ->

            binding.loadingImageView.show()

            // A null title becomes an empty string, which selects the untitled branches below.
            val title = getTitleString() ?: ""
            val description = binding.newChatDescription.text?.toString() ?: ""

            launch {

                // Exactly one user, no groups and an empty title open a direct chat with that
                // user; for example, one user plus one group falls through to the group-chat
                // branch instead.
                val channel: Buzz3Channel? = if (selectedUserIds.size == 1
                        && selectedGroupIds.size == 0
                        && TextUtils.isEmpty("${binding.chatTitle.text}")
                    ) {
                    model.loadDirectChat(selectedUserIds[0])
                } else {
                    // An untitled chat with any other mix of people is created as a group chat,
                    // with the description passed along.
                    if (TextUtils.isEmpty(title)) {
                        model.createGroupChat(
                            selectedUserIds.toTypedArray(),
                            selectedGroupIds.toTypedArray(),
                            null, true, description
                        )
                    } else {
                        // A titled chat becomes a named channel whose privacy follows the selected
                        // type.
                        model.createChannel(
                            title,
                            description,
                            isPrivateChat,
                            selectedUserIds.toTypedArray(),
                            selectedGroupIds.toTypedArray()
                        )
                    }
                }

                // The loading view is hidden whether or not a channel came back.
                binding.loadingImageView.hide()

                // On failure the screen stays open with its inputs intact, so the user can tap
                // save again.
                if (channel != null) {
                    DomoUtilsApplication.openChannel(binding.root, channel.id)
                    setResult(RESULT_OK)
                    finish()
                } else {
                    Snackbar.make(findViewById(android.R.id.content),
                        R.string.failed_load_channel,
                        Snackbar.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Used here outside a RecyclerView: each instance binds one inflated row, which is then added
     * to the people list by hand.
     */
    class UserViewHolder constructor(private val itemBinding: TypeaheadUserRowBinding)

        : RecyclerView.ViewHolder(itemBinding.root) {


        fun setGroup(group: BuzzApplication.BuzzGroup?) {

            if (group == null) return
            // A null or zero member count clears the subtitle; otherwise the ICU MessageFormat
            // pattern is filled by name, e.g. memberCount 3 is passed as count=3.
            if (group.memberCount == null || group.memberCount == 0) {
                itemBinding.typeaheadTitle.setText(null)
            } else {
                val mcf = MessageFormat(
                    itemView.resources.getString(
                        R.string.group_member_count
                    )
                )
                val ms = mcf.format(mapOf("count" to group.memberCount))
                itemBinding.typeaheadTitle.setText(ms)
            }
            itemBinding.typeaheadName.text = group.displayName
            itemBinding.typeaheadAvatar.setGroup(group.id)

        }

        /**
         * A null user leaves the row untouched.
         */
        fun setUser(user: BuzzApplication.BuzzUser?) {
            if (user == null) return
            itemBinding.typeaheadName.text = user.displayName
            itemBinding.typeaheadTitle.text = user.title
            itemBinding.typeaheadAvatar.setUser(user = user)
        }
    }


    companion object {
        const val TYPE_COLUMN = "type"

        private const val EXTRA_CHANNEL_TYPE = "channelType"

        const val TYPE_PRIVATE = 0
        const val TYPE_PUBLIC = 1

        /**
         * Builds the same intent as showActivity but leaves launching to the caller.
         */
        fun newIntent(context: Context, type: Int): Intent {
            val intent = Intent(context, NewChatOptionsActivity::class.java)
            intent.putExtra(EXTRA_CHANNEL_TYPE, type)

            return intent
        }

        /**
         * Starts the screen through the caller's launcher, so its RESULT_OK goes back to that
         * caller; the enter transition then runs on the calling activity.
         */
        @JvmStatic
        fun showActivity(activity: Activity, type: Int, newChatOptionsLauncher: ActivityResultLauncher<Intent>) {
            val intent = Intent(activity, NewChatOptionsActivity::class.java)
            intent.putExtra(EXTRA_CHANNEL_TYPE, type)
            newChatOptionsLauncher.launch(intent)
            activity.defaultEnterTransition()
        }
    }
}
