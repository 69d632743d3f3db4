/*
 * Runs a screen where the user builds a set of users, groups and channels as tags in a compose
 * header, then hands that set to a subclass's save. Tags come from three paths: text typed in the
 * header queues typeahead requests whose results fill a list, the plus button opens a search
 * screen whose result adds and removes tags, and subclasses can call addUsers or addGroups. Every
 * added tag goes through addTagToComposeHeader, which skips duplicates, and the header view holder
 * is the only store of the selection, read by the id getters and hasPendingChanges. The typeahead
 * list and the share content swap visibility, and back closes the typeahead list before it warns
 * about discarding a non-empty selection.
 */
package com.selsavan.taka.activities

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.buzz.adapters.Buzz2TypeaheadAdapter
import com.selsavan.buzz.databinding.TypeaheadNewChatHeadingRowBinding
import com.selsavan.buzz.databinding.UniversalComposeDirectMessageHeaderBinding
import com.selsavan.buzz.model.Buzz2Tag
import com.selsavan.buzz.model.Typeahead
import com.selsavan.buzz.viewholders.UniversalComposeToViewHolder
import com.selsavan.buzz.views.Buzz2TypeaheadEditText
import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivityShareBinding
import com.selsavan.taka.services.ShareService
import com.selsavan.taka.services.UniversalComposeTypeaheadRequester
import com.selsavan.taka.util.DisplayUtils
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.util.ViewUtils
import javax.inject.Inject

/**
 * Base screen for picking the users, groups and channels something is shared with.
 * Subclasses implement [save] to apply the selection.
 */
abstract class BaseShareActivity : BaseActivity(),
    Buzz2TypeaheadEditText.TagListener {

    lateinit var binding: ActivityShareBinding

    @Inject
    lateinit var shareService: ShareService

    @JvmField
    protected var hideChatsInSearch = true

    /**
     * Stays null until setup runs; every reader goes through ?., so calls made earlier do nothing
     * or return empty arrays.
     */
    private var mComposeHeaderViewHolder: UniversalComposeToViewHolder? = null

    /**
     * Registered while the activity is being constructed, because the Activity Result API requires
     * launchers to be registered before the activity is started.
     */
    private val universalComposeSearchLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val data = result.data ?: return@registerForActivityResult
        val resultCode = result.resultCode

        if (resultCode == Activity.RESULT_OK) {
            // Once any one of these three extras is present, both selected id arrays and both
            // removed id arrays are read with !!, so the search screen must always send all four
            // together.
            if(data.hasExtra("selected_user_ids") ||
                data.hasExtra("selected_group_ids") ||
                data.hasExtra("selected_channel")) {

                val newUserIds = data.getStringArrayExtra("selected_user_ids")!!.toList()
                val newGroupIds = data.getStringArrayExtra("selected_group_ids")!!.toList()
                val newChannels = data.getParcelableArrayExtra("selected_channel")
                val removedUserIds =
                    data.getStringArrayExtra("removed_user_ids")!!.toList()
                val removedGroupIds =
                    data.getStringArrayExtra("removed_group_ids")!!.toList()

                // Users unknown to ModelUtils or without a display name are skipped; the tag
                // length is the name length, so a user named "Ana" gets length 3.
                for(id in newUserIds) {
                    val user = ModelUtils.getUser(id)
                    if (user == null ||
                        user.displayName() == null
                    ) continue

                    addTagToComposeHeader(
                        Buzz2Tag.Buzz2TagBuilder()
                        .type("USER")
                        .displayText(user.displayName())
                        .id(id)
                        .prefix("@")
                        .length(user.displayName()?.length ?: "@".length)
                        .build()
                    )
                }

                // Groups are handled like users: unknown ids or groups without a name are skipped.
                for(id in newGroupIds) {
                    val group = ModelUtils.getGroup(id)
                    if (group == null ||
                        group.name() == null
                    ) {
                        continue
                    }
                    addTagToComposeHeader(
                        Buzz2Tag.Buzz2TagBuilder().type("GROUP")
                        .displayText(group.name())
                        .id(id)
                        .prefix("@")
                        .length(group.name()?.length ?: "@".length)
                        .build()
                    )
                }

                // Channels arrive already built as Buzz2Tag parcelables and are added unchanged;
                // the as cast throws if any other Parcelable type is sent.
                if(newChannels != null) {
                    newChannels.forEach { channel ->
                        addTagToComposeHeader(channel as Buzz2Tag)
                    }
                }

                // Removals run after additions, so an id that appears in both the added and
                // removed lists ends up removed.
                removedUserIds.forEach { mComposeHeaderViewHolder?.removeTagFromComposeHeader("USER", it) }
                removedGroupIds.forEach { mComposeHeaderViewHolder?.removeTagFromComposeHeader("GROUP", it) }
            }
        }
    }

    /**
     * currentComposeIds is a triple of user ids (left), group ids (middle) and buzz ids (right);
     * the result is true when any of them is non-empty, and false when the holder is still null.
     */
    private fun hasPendingChanges(): Boolean {
        val currentComposeIds = mComposeHeaderViewHolder?.currentComposeIds
        val userIds = currentComposeIds?.left
        val groupIds = currentComposeIds?.middle
        val buzzIds = currentComposeIds?.right
        return !userIds.isNullOrEmpty() || !groupIds.isNullOrEmpty() || !buzzIds.isNullOrEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShareBinding.inflate(layoutInflater, null, false)

        // Locks the screen to the orientation current at creation: a landscape start stays
        // landscape, and any other value, including undefined, locks to portrait.
        requestedOrientation = when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        setContentView(binding.root)
        showBackButtonOnToolbar(binding.toolbar.toolbar)

        // setup runs after setContentView, so every view in the binding exists when the header
        // holder is built.
        setup()
    }

    private fun setup() {
        // The requester is created first because the header's textChanged callback closes over it.
        val universalComposeRequester = setupTypeAheadSearch()
        val headerBinding = UniversalComposeDirectMessageHeaderBinding.bind(binding.toHeader)
        // 24dp becomes both the width and height of the plus button, making it square, while the
        // selected-tags container is capped at 74dp.
        val toTextViewHeight = DisplayUtils.dpToPx(24F).toInt()
        headerBinding.searchSelectedUsersContainer.setMaxHeight(DisplayUtils.dpToPx(74F).toInt())
        headerBinding.universalComposeObjectAdd.layoutParams.apply {
            width = toTextViewHeight
            height = toTextViewHeight
            headerBinding.universalComposeObjectAdd.setLayoutParams(this)
        }

        headerBinding.universalComposeObjectAdd.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.ic_phosphor_plus)
        )
        headerBinding.universalComposeObjectAdd.imageTintList =
            ColorStateList.valueOf(getColor(R.color.icon))
        mComposeHeaderViewHolder = UniversalComposeToViewHolder(headerBinding,
            true,
            getString(R.string.universal_compose_add_recipients)
        ).apply {
            setHeaderInteractionListener(object : UniversalComposeToViewHolder.OnHeaderInteractionListener {
                // The current selection, hideChatsInSearch and the share title go to the search
                // screen, whose answer returns through universalComposeSearchLauncher; nothing is
                // launched when activityOrNull returns null.
                override fun addObjectClicked(selectedUserIds: Array<String>?, selectedGroupIds: Array<String>?,
                                              selectedChannels: Array<String>?) {
                    val activity = activityOrNull()
                    if (activity != null) {
                        universalComposeSearchLauncher.launch(
                            ShareSearchActivity.newIntent(activity,
                                selectedUserIds, selectedGroupIds, selectedChannels, hideChatsInSearch,
                                title = resources.getString(R.string.share)
                            )
                        )
                        ViewUtils.defaultEnterTransition(activity)
                    }

                }

                override fun tagClicked(v: View?) {
                    v?.let { PeopleSearchActivity.showPeopleListForTag(it, this@BaseShareActivity) }
                }
                // Nothing is done on removal because the selection is read from the holder
                // whenever it is needed.
                override fun tagRemoved(tag: Buzz2Tag?) = Unit

                // Every non-null text change queues a typeahead request; null text is ignored.
                override fun textChanged(typedText: String?) {
                    if (typedText != null) {
                        universalComposeRequester.queueRequest(typedText)
                    }
                }
            })
        }

        binding.shareAccessList.setLayoutManager(LinearLayoutManager(this))
        binding.shareAccessList.itemAnimator = null
        binding.shareAccessList.setEmptyView(binding.emptyView)
    }

    /**
     * Searches users by name and groups; each response replaces the adapter wholesale, a null
     * response keeps the previous list, and responses that arrive after the activity is finishing
     * or destroyed are dropped so views of a closed screen are not touched.
     */
    private fun setupTypeAheadSearch(): UniversalComposeTypeaheadRequester {
        binding.shareTypeAheadSearch.setLayoutManager(LinearLayoutManager(this))
        binding.shareTypeAheadSearch.setEmptyView(binding.shareContent)

        return UniversalComposeTypeaheadRequester("userByName,group", this).apply {
            setOnResponse { typeaheads ->
                if (!isFinishing && !isDestroyed && typeaheads != null) {
                    binding.shareTypeAheadSearch.setAdapter(
                        ShareTypeaheadAdapter(
                            items = typeaheads,
                            onItemSelected = object : Buzz2TypeaheadAdapter.TypeAheadRowSelected {
                                override fun selected(typeahead: Typeahead, tag: Buzz2Tag) {
                                    addTagToComposeHeader(tag)
                                }
                            }
                        )
                    )
                }
            }
        }
    }


    /**
     * Discard calls super.onBackPressed, bypassing this class's override, so the warning is not
     * shown a second time; cancel or dismissing the dialog keeps the screen open.
     */
    private fun showUnsavedChangesWarning() {
        MaterialDialog(this, MaterialDialog.DEFAULT_BEHAVIOR)
            .message(R.string.discard_changes)
            .positiveButton(R.string.discard) { super.onBackPressed() }
            .negativeButton(android.R.string.cancel)
            .cancelable(true)
            .show()
    }

    /**
     * Keeps the base adapter's behaviour and changes only the user section label and the layout of
     * heading rows.
     */
    class ShareTypeaheadAdapter(
        items: Array<Typeahead>,
        onItemSelected: Buzz2TypeaheadAdapter.TypeAheadRowSelected
    ) : Buzz2TypeaheadAdapter(items, onItemSelected) {
        override fun getUserLabelId() = R.string.share_people_label

        override fun getHeaderRowInflater(): (LayoutInflater, ViewGroup) -> HeadingItemViews =
            { inflater: LayoutInflater, parent: ViewGroup ->
                TypeaheadNewChatHeadingRowBinding.inflate(inflater, parent, false)
                    .run { HeadingItemViews(root, rowText) }
            }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Home and save both call save, and only when at least one tag is held; with an empty
     * selection the tap is still consumed and nothing happens.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home,
            R.id.menu_save -> { if(hasPendingChanges()) save() }
            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }

    /**
     * A null array does nothing and ids without a group are skipped; unlike the search result
     * path, a group with a null name is still added, with its length falling back to 1.
     */
    fun addGroups(selectedGroupIds: Array<String>?) {
        if(selectedGroupIds == null) return

        for(id in selectedGroupIds) {
            ModelUtils.getGroup(id)?.let { group ->
                addTagToComposeHeader(Buzz2Tag.Buzz2TagBuilder()
                    .type("GROUP")
                    .displayText(group.name())
                    .id(id)
                    .prefix("@")
                    .length(group.name()?.length ?: "@".length)
                    .build()
                )
            }
        }
    }

    /**
     * Mirrors addGroups for users: ids without a user are skipped, and a null display name gives
     * length 1.
     */
    fun addUsers(selectedUserIds: Array<String>?) {
        if(selectedUserIds == null) return

        for(id in selectedUserIds) {
            ModelUtils.getUser(id)?.let { user ->
                addTagToComposeHeader(Buzz2Tag.Buzz2TagBuilder()
                    .type("USER")
                    .displayText(user.displayName())
                    .id(id)
                    .prefix("@")
                    .length(user.displayName()?.length ?: "@".length)
                    .build()
                )
            }
        }
    }

    /**
     * The typeahead list is hidden and the share content shown even when the tag turns out to be a
     * duplicate or the holder is null; a duplicate leaves the typed text in place, while a new tag
     * clears the text before it is added.
     */
    fun addTagToComposeHeader(tag: Buzz2Tag?) {
        if(tag == null) return

        binding.shareTypeAheadSearch.hide()
        binding.shareContent.show()
        mComposeHeaderViewHolder?.apply {
            if(isTagInHeader(tag)) {
                return
            }

            clearComposeText()
            addTag(tag)
        }
    }

    fun hideKeyboard() {
        KeyboardUtils.hideSoftKeyboard(activityOrNull())
    }

    /**
     * Returns an empty array rather than null when the holder does not exist or holds no users;
     * the group and buzz getters follow the same rule.
     */
    fun getUserIds(): Array<String> {
        return mComposeHeaderViewHolder?.currentComposeIds?.left ?: emptyArray()
    }

    fun getGroupIds(): Array<String> {
        return mComposeHeaderViewHolder?.currentComposeIds?.middle ?: emptyArray()
    }

    fun getBuzzIds(): Array<String> {
        return mComposeHeaderViewHolder?.currentComposeIds?.right ?: emptyArray()
    }

    /**
     * While a tag candidate is being typed the share content is hidden, and cancelling shows it
     * again.
     */
    override fun onTagCandidate(tagCandidate: String) {
        binding.shareContent.hide()
    }

    override fun onTagCancelled() {
        binding.shareContent.show()
    }

    override fun onTagRemoved(tag: Buzz2Tag) {
        // no-op
    }

    override fun onTagApplied(tag: Buzz2Tag) {
        // no-op
    }

    /**
     * Back has three steps: an open typeahead list closes first, then a non-empty selection brings
     * up the discard warning, and only an empty selection leaves the screen at once.
     */
    override fun onBackPressed() {
        if(binding.shareTypeAheadSearch.visibility == View.VISIBLE) {
            binding.shareTypeAheadSearch.hide()
            binding.shareContent.show()
        } else {
            if (hasPendingChanges()) {
                showUnsavedChangesWarning()
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Called from the options menu only when at least one tag is held; implementations read the
     * selection through getUserIds, getGroupIds and getBuzzIds.
     */
    abstract fun save()
}
