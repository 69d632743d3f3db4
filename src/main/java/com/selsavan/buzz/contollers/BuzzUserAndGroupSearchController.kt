/*
 * Turns a host activity's chip area, search box and results list into a picker for users and
 * groups. Building it binds the views, creates a search provider, attaches a text watcher that
 * sends each query to the provider, and then loads any preselected ids. A provider selection goes
 * to addToChat, which records the item, clears the search text and draws a chip; tapping a chip's
 * remove button moves the item from selectedItems into removedItems and tells the provider.
 * Callers read the four id getters to get the result.
 */
package com.selsavan.buzz.contollers

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.buzz.BuzzApplication
import com.selsavan.buzz.R
import com.selsavan.buzz.activities.BuzzPeopleSearchActivity
import com.selsavan.buzz.databinding.BuzzUserChipBinding
import com.selsavan.buzz.model.BuzzUserGroup
import com.selsavan.buzz.model.SearchProvider
import com.selsavan.buzz.model.TopicConfig
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.buzz.views.BuzzAvatarImageView
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import org.apmem.tools.layouts.FlowLayout
import java.lang.ref.WeakReference

class BuzzUserAndGroupSearchController private constructor(
    host: AppCompatActivity,
    view: View?,
    selectedUserIds: Array<String>?,
    selectedGroupIds: Array<String>?,
    topicConfig: TopicConfig?,
    includeGroups: Boolean,
    singleSelect: Boolean,
    showPreviouslySelectedUsersChip: Boolean
) {
    /**
     * Items now chosen, in the order they were added; addToChat appends without checking for
     * duplicates, and onItemRemoved drops every entry with the same id and type.
     */
    private val selectedItems = ArrayList<BuzzUserGroup>()
    /**
     * Items the user removed; addToChat clears any matching entry, so an item that is removed and
     * then added again is not reported as removed.
     */
    private val removedItems = ArrayList<BuzzUserGroup>()
    private val singleSelect: Boolean
    private val showPreviouslySelectedUsersChip: Boolean
    /**
     * Held weakly so the controller does not by itself keep the activity alive; methods that need
     * the activity skip their work once it has been collected.
     */
    private val host: WeakReference<AppCompatActivity>
    private val topicConfig: TopicConfig?
    private var usersLayout: FlowLayout? = null
    private var usersContainer: ScrollView? = null
    private var searchBox: EditText? = null
    private var recyclerView: RecyclerView? = null
    private var provider: SearchProvider? = null
    private val includeGroups: Boolean

    /**
     * Defaults are singleSelect false and includeGroups and showPreviouslySelectedUsersChip true;
     * the init block sets the last two again.
     */
    class BuzzUserAndGroupSearchControllerBuilder(private val mActivity: AppCompatActivity) {
        private var view: View? = null
        private var selectedUserIds: Array<String>? = null
        private var selectedGroupIds: Array<String>? = null
        private var topicConfig: TopicConfig? = null
        private var singleSelect = false
        private var includeGroups = true
        private var showPreviouslySelectedUsersChip = true
        /**
         * All setup runs inside the constructor, so the view given to withView must already
         * contain the search list, which setupProvider dereferences with !!.
         */
        fun build(): BuzzUserAndGroupSearchController {
            return BuzzUserAndGroupSearchController(
                mActivity,
                view,
                selectedUserIds,
                selectedGroupIds,
                topicConfig,
                includeGroups,
                singleSelect,
                showPreviouslySelectedUsersChip
            )
        }

        fun withView(view: View?): BuzzUserAndGroupSearchControllerBuilder {
            this.view = view
            return this
        }

        fun withUsers(selectedUserIds: Array<String>?): BuzzUserAndGroupSearchControllerBuilder {
            this.selectedUserIds = selectedUserIds
            return this
        }

        fun withGroups(selectedGroupIds: Array<String>?): BuzzUserAndGroupSearchControllerBuilder {
            this.selectedGroupIds = selectedGroupIds
            return this
        }

        fun forTopic(topicConfig: TopicConfig?): BuzzUserAndGroupSearchControllerBuilder {
            this.topicConfig = topicConfig
            return this
        }

        fun singleSelect(singleSelect: Boolean): BuzzUserAndGroupSearchControllerBuilder {
            this.singleSelect = singleSelect
            return this
        }

        fun includeGroups(includeGroups: Boolean): BuzzUserAndGroupSearchControllerBuilder {
            this.includeGroups = includeGroups
            return this
        }

        fun showPreviouslySelectedUsersChip(showPreviouslySelectedUsersChip: Boolean): BuzzUserAndGroupSearchControllerBuilder {
            this.showPreviouslySelectedUsersChip = showPreviouslySelectedUsersChip
            return this
        }

        init {
            includeGroups = true
            showPreviouslySelectedUsersChip = true
        }
    }

    /**
     * In single-select mode no chip is drawn and the provider is not notified; the first choice
     * tells the host to save and finish, but only when the host is a BuzzPeopleSearchActivity.
     */
    private fun addItem(user: BuzzUserGroup) {
        if (!singleSelect) {
            addItemToView(user)
            provider?.onItemAdded(user)
        } else {
            (host.get() as? BuzzPeopleSearchActivity)?.saveDataAndFinish()
        }
    }

    /**
     * Only draws the chip; the caller has already put the item into selectedItems. An item whose
     * type is "USER" gets a user avatar, and any other type is shown as a group.
     */
    private fun addItemToView(user: BuzzUserGroup) {
        val activity = host.get() ?: return
        val binding = BuzzUserChipBinding.inflate(activity.layoutInflater, usersLayout, false)
        val container = binding.buzz2ChipContainer
        if (container != null) {
            val context: Context? = host.get()
            if (context != null) {
                val background: Drawable? = container.background
                background?.setTint(context.getColor(R.color.brand3))
            }
        }
        binding.buzz2ChipText.text = user.displayName
        val avatarImageView: BuzzAvatarImageView = binding.buzz2ChipAvatar
        if ("USER" == user.type) {
            avatarImageView.setUser(user.id, null, null)
        } else {
            avatarImageView.setGroup(user.id)
        }
        usersLayout?.addView(binding.root)
        // Posted so the scroll runs after the new chip has been laid out, letting the container
        // reach the bottom row.
        usersContainer?.post { scrollChipsToBottom(this) }
        binding.buzz2ChipRemove.setOnClickListener { v -> onChipRemoveClicked(this, binding, user, v) }
        showChips()
    }

    /**
     * Order matters: views are bound before the provider and the search box need them, and the
     * preselected items come last because they call provider.onItemAdded.
     */
    init {
        this.host = WeakReference(host)
        this.topicConfig = topicConfig
        this.includeGroups = includeGroups
        this.singleSelect = singleSelect
        this.showPreviouslySelectedUsersChip = showPreviouslySelectedUsersChip
        bindViews(host, view)
        recyclerView?.layoutManager = LinearLayoutManager(host)
        setupProvider()
        setupSearch()
        addUsersAndGroups(selectedUserIds, selectedGroupIds)
    }

    /**
     * Display names come from BuzzApplication and stay null for unknown ids. With chips shown,
     * each item goes through addToChat, which in single-select mode also hands off to the host
     * activity. Otherwise the item is recorded and the provider is notified with no chip drawn.
     */
    private fun addUsersAndGroups(selectedUserIds: Array<String>?, selectedGroupIds: Array<String>?) {
        if (selectedUserIds != null) {
            for (id in selectedUserIds) {
                val user = BuzzApplication.getUser(id)
                val item = BuzzUserGroup(id, "USER", user?.displayName)
                if (showPreviouslySelectedUsersChip) {
                    addToChat(item)
                } else {
                    selectedItems.add(item)
                    provider?.onItemAdded(item)
                }
            }
        }
        if (selectedGroupIds != null) {
            for (id in selectedGroupIds) {
                val group = BuzzApplication.getGroup(id)
                val item = BuzzUserGroup(id, "GROUP", group?.displayName)
                if (showPreviouslySelectedUsersChip) {
                    addToChat(item)
                } else {
                    selectedItems.add(item)
                    provider?.onItemAdded(item)
                }
            }
        }
    }

    private fun bindViews(host: Activity, view: View?) {
        // The three chip and list views are searched under the given view and are null when it is
        // null; the search box is looked up in the activity's own layout.
        usersContainer = view?.findViewById<View>(R.id.search_selected_users_container) as? ScrollView
        usersLayout = view?.findViewById<View>(R.id.selected_users) as? FlowLayout
        recyclerView = view?.findViewById<View>(R.id.search_list) as? RecyclerView
        searchBox = host.findViewById<View>(R.id.search_text) as? EditText
    }

    private fun hideChips() {
        usersLayout.hide()
    }

    /**
     * Called after the chip view has been removed. For example, with selections [USER a, GROUP g],
     * removing g leaves [a] and the chips stay visible; removing a next empties the list and hides
     * them.
     */
    private fun onItemRemoved(user: BuzzUserGroup) {
        selectedItems.removeAll { selectedUser: BuzzUserGroup -> selectedUser.id == user.id && selectedUser.type == user.type }
        removedItems.add(user)
        if (selectedItems.size == 0) {
            hideChips()
        }
        provider?.onItemRemoved(user)
    }

    private fun onItemSelected(user: BuzzUserGroup) {
        addItem(user)
    }

    /**
     * Provider selections are sent to addToChat. A group-chat topic gets a provider built for its
     * channel, and any other case gets the plain user provider. Either one throws if the list view
     * was not found.
     */
    private fun setupProvider() {
        val itemSelected: Action1<BuzzUserGroup> = object : Action1<BuzzUserGroup> {
            override fun run(user: BuzzUserGroup) {
                addToChat(user)
            }
        }
        if (topicConfig != null && topicConfig.isGroupChat) {
            val channel = BuzzUtils.getChannel(topicConfig.channelId)
            provider = BuzzGroupChatSearchProvider(itemSelected, channel, recyclerView!!)
        } else {
            provider = BuzzUserSearchProvider(itemSelected, recyclerView!!)
        }
        provider?.setup()
    }

    /**
     * Does nothing without a search box. The hint mentions groups only when includeGroups is set.
     */
    private fun setupSearch() {
        if (searchBox == null) {
            return
        }
        searchBox?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        if (includeGroups) {
            searchBox?.setHint(R.string.search_people_groups_hint)
        } else {
            searchBox?.setHint(R.string.search_people_hint)
        }
        searchBox?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Empty text is sent as null instead of an empty string.
                if (!TextUtils.isEmpty(s)) {
                    search(s.toString())
                } else {
                    search(null)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
    }

    private fun showChips() {
        usersLayout.show()
    }

    /**
     * Also the path for provider selections. For example, removing user a and then picking a again
     * deletes a from removedItems and appends it to selectedItems.
     */
    fun addToChat(item: BuzzUserGroup) {
        //Check if already at list and remove from there if present
        removedItems.removeAll { selectedUser: BuzzUserGroup -> selectedUser.id == item.id && selectedUser.type == item.type }
        selectedItems.add(item)
        if (searchBox != null) {
            searchBox?.setText(null)
        }
        addItem(item)
    }

    /**
     * The array is sized to all removed items, with USER ids packed at the front and the remaining
     * slots left null; for removals [USER a, GROUP g, USER b] it returns [a, b, null].
     */
    val removedUserIds: Array<String?>
        get() {
            val removedUserIds = arrayOfNulls<String>(removedItems.size)
            var i = 0
            if (removedItems.size == 0) {
                return removedUserIds
            }
            for (user in removedItems) {
                val id = user.id
                if ("USER" == user.type) {
                    removedUserIds[i++] = id
                }
            }
            return removedUserIds
        }
    /**
     * Same packing for GROUP ids; the removals above give [g, null, null].
     */
    val removedGroupIds: Array<String?>
        get() {
            val removedUserIds = arrayOfNulls<String>(removedItems.size)
            var i = 0
            if (removedItems.size == 0) {
                return removedUserIds
            }
            for (user in removedItems) {
                val id = user.id
                if ("GROUP" == user.type) {
                    removedUserIds[i++] = id
                }
            }
            return removedUserIds
        }
    /**
     * USER ids in selection order; an item added twice appears twice.
     */
    val selectedUserIds: Array<String>
        get() {
            if (selectedItems.size == 0) {
                return emptyArray()
            }
            val selectedUserIds = ArrayList<String>()
            for (user in selectedItems) {
                if ("USER" == user.type) {
                    selectedUserIds.add(user.id)
                }
            }
            return selectedUserIds.toTypedArray()
        }
    /**
     * GROUP ids in selection order, built the same way as selectedUserIds.
     */
    val selectedGroupIds: Array<String>
        get() {
            if (selectedItems.size == 0) {
                return emptyArray()
            }
            val selectedGroupIds = ArrayList<String>()
            for (user in selectedItems) {
                if ("GROUP" == user.type) {
                    selectedGroupIds.add(user.id)
                }
            }
            return selectedGroupIds.toTypedArray()
        }

    /**
     * Passes the query through unchanged; the text watcher sends null when the box is empty.
     */
    fun search(query: String?) {
        provider?.query(query)
    }

    companion object {
        /**
         * Companion helpers take the controller explicitly and reach its private views through it.
         */
        private fun scrollChipsToBottom(controller: BuzzUserAndGroupSearchController) {
            controller.usersContainer?.fullScroll(View.FOCUS_DOWN)
        }

        /**
         * The chip view is removed before onItemRemoved runs, so that method only updates the
         * lists, the chip area's visibility and the provider.
         */
        private fun onChipRemoveClicked(
            controller: BuzzUserAndGroupSearchController,
            binding: BuzzUserChipBinding,
            user: BuzzUserGroup,
            v: View
        ) {
            controller.usersLayout?.removeView(binding.root)
            controller.onItemRemoved(user)
        }
    }
}
