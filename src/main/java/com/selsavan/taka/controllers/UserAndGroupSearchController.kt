/*
 * Runs a people-and-groups picker screen: a search box feeds queries to a search provider, and
 * picked results show as removable chips above the result list. Each pick goes through addToChat,
 * then an optional access check for the topic's card or page, then addItem, which draws the chip
 * and tells the listener. Removals go through onItemRemoved, which moves the entry from
 * selectedItems to removedItems. Both maps are keyed by display name and are what the id getters
 * read, so two owners with the same display name count as one. The activity and listener are held
 * weakly, so callbacks do nothing once they are collected.
 */
package com.selsavan.taka.controllers

import android.app.Activity
import android.database.Cursor
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selsavan.buzz.contollers.BuzzTrialController
import com.selsavan.buzz.model.Buzz2GrantPreview
import com.selsavan.buzz.model.TopicConfig
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.data.Buzz2TopicGroupChatSearchProvider
import com.selsavan.taka.data.SearchProvider
import com.selsavan.taka.data.StandardSearchProvider
import com.selsavan.taka.events.SearchQueryEvent
import com.selsavan.taka.loaders.BuzzAccessPreviewLoader
import com.selsavan.taka.model.AvatarOwner
import com.selsavan.taka.util.Buzz2AccessUtil
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.views.AvatarImageView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.squareup.phrase.Phrase

import java.lang.ref.WeakReference

import org.apmem.tools.layouts.FlowLayout

class UserAndGroupSearchController private constructor(
    host: AppCompatActivity,
    view: View?,
    listener: UserSearchListener?,
    selectedUserIds: Array<String>?,
    selectedGroupIds: Array<String>?,
    fabDrawable: Int,
    fabVisibility: Int,
    private val topicConfig: TopicConfig?,
    private val includeGroups: Boolean,
    private val singleSelect: Boolean,
    private val showPreviouslySelectedUsersChip: Boolean,
    private val showOnlyClosedGroups: Boolean
) {

    /**
     * Collects options through chained setters and passes them to the private constructor in
     * build(). Unset options keep the defaults below: a checkmark FAB, groups included,
     * multi-select, and chips shown for preselected entries.
     */
    class UserAndGroupSearchControllerBuilder (private val mActivity: AppCompatActivity) {
        private var view: View? = null
        private var listener: UserSearchListener? = null
        private var selectedUserIds: Array<String>? = null
        private var selectedGroupIds: Array<String>? = null
        @DrawableRes
        private var fabDrawable:Int = R.drawable.ic_white_checkmark
        /**
         * Zero is View.VISIBLE, so the FAB shows unless setFabVisibility changes it.
         */
        private var fabVisibility:Int = 0
        private var topicConfig: TopicConfig? = null
        private var includeGroups = true
        private var singleSelect = false
        private var showOnlyClosedGroups = false
        private var showPreviouslySelectedUsersChip = true

        fun withUsers(selectedUserIds: Array<String>?): UserAndGroupSearchControllerBuilder {
            this.selectedUserIds = selectedUserIds
            return this
        }

        fun withGroups(selectedGroupIds: Array<String>?): UserAndGroupSearchControllerBuilder {
            this.selectedGroupIds = selectedGroupIds
            return this
        }

        fun setFabVisibility(visibility: Int): UserAndGroupSearchControllerBuilder {
            this.fabVisibility = visibility
            return this
        }

        fun setFabDrawable(@DrawableRes drawable: Int): UserAndGroupSearchControllerBuilder {
            this.fabDrawable = drawable
            return this
        }

        fun withListener(listener: UserSearchListener?): UserAndGroupSearchControllerBuilder {
            this.listener = listener
            return this
        }

        /**
         * If no view is given, the controller looks up R.id.search_root in the activity itself.
         */
        fun withView(view: View?): UserAndGroupSearchControllerBuilder {
            this.view = view
            return this
        }

        fun forTopic(topicConfig: TopicConfig?): UserAndGroupSearchControllerBuilder {
            this.topicConfig = topicConfig
            return this
        }

        fun includeGroups(includeGroups: Boolean): UserAndGroupSearchControllerBuilder {
            this.includeGroups = includeGroups
            return this
        }

        fun showPreviouslySelectedUsersChip(showPreviouslySelectedUsersChip: Boolean): UserAndGroupSearchControllerBuilder {
            this.showPreviouslySelectedUsersChip = showPreviouslySelectedUsersChip
            return this
        }

        fun singleSelect(singleSelect: Boolean): UserAndGroupSearchControllerBuilder {
            this.singleSelect = singleSelect
            return this
        }

        fun showOnlyClosedGroups(showOnlyClosedGroups: Boolean): UserAndGroupSearchControllerBuilder {
            this.showOnlyClosedGroups = showOnlyClosedGroups
            return this
        }

        fun build(): UserAndGroupSearchController {
            return UserAndGroupSearchController(
                mActivity,
                view,
                listener,
                selectedUserIds,
                selectedGroupIds,
                fabDrawable,
                fabVisibility,
                topicConfig,
                includeGroups,
                singleSelect,
                showPreviouslySelectedUsersChip,
                showOnlyClosedGroups
            )
        }

    }

    private val host: WeakReference<AppCompatActivity?>
    private val listener: WeakReference<UserSearchListener?>?
    private var fab: FloatingActionButton? = null
    private var recyclerView: RecyclerView? = null
    private var searchBox: EditText? = null
    private var usersContainer: ScrollView? = null
    private var usersLayout: FlowLayout? = null
    private var provider: SearchProvider? = null
    private var previewLoader: BuzzAccessPreviewLoader? = null

    // selected and removed items, keyed by display name
    private val selectedItems: HashMap<String, AvatarOwner> = HashMap()
    /**
     * Holds entries the user removed. Re-adding an entry through addToChat takes it out again, so
     * an entry is never in both maps after addToChat.
     */
    private val removedItems = HashMap<String, AvatarOwner>()

    /**
     * Every count passed here is the size of selectedItems at the time of the call.
     */
    interface UserSearchListener {
        fun onItemAdded(count: Int)
        fun onItemRemoved(count: Int)
        fun onDataLoaded(loader: Loader<Cursor>, data: Cursor?): Boolean
    }

    /**
     * The order matters: views must be bound before the provider takes recyclerView, and the
     * provider must exist before the preselected ids are added, because adding them calls
     * provider.onItemAdded.
     */
    init {
        this.host = WeakReference(host)
        bindViews(host, view ?: host.findViewById(R.id.search_root))
        this.listener = if (listener != null) WeakReference(listener) else null
        recyclerView?.layoutManager = LinearLayoutManager(host)
        fab?.setImageResource(fabDrawable)
        fab?.visibility = fabVisibility
        setupProvider()
        setupSearch()
        addUsersAndGroups(selectedUserIds, selectedGroupIds)
    }

    /**
     * By the time this runs, addToChat has already put the item in selectedItems. In single-select
     * mode no chip is drawn and the provider is not told, but the listener still gets the count.
     */
    internal fun addItem(item: AvatarOwner) {
        if (!singleSelect) {
            addItemToView(item)
            provider?.onItemAdded(item)
        }
        if (listener != null) {
            listener.get()?.onItemAdded(selectedItems.size)
        }
    }

    /**
     * Inflates a chip with the item's name and avatar and appends it to the flow layout. The
     * scroll is posted so it runs after the new chip has been laid out; run at once, it would stop
     * short of the last row.
     */
    private fun addItemToView(item: AvatarOwner) {
        val activity = host.get() ?: return
        val view = activity.layoutInflater.inflate(R.layout.buzz2_user_chip, usersLayout, false)
        val chipText = view.findViewById<View>(R.id.buzz2_chip_text) as TextView
        chipText.text = item.displayName
        val avatar = view.findViewById<View>(R.id.buzz2_chip_avatar) as AvatarImageView
        avatar.setOwner(item)
        usersLayout?.addView(view)
        usersContainer?.post { scrollChipsToBottom(this) }
        val removeImageView = view.findViewById<View>(R.id.buzz2_chip_remove) as ImageView
        removeImageView.setOnClickListener { removeChip(this, view, item, it) }
        showChips()
    }

    private fun scrollChipsToBottom(controller: UserAndGroupSearchController) {
        controller.usersContainer?.fullScroll(View.FOCUS_DOWN)
    }

    /**
     * Removes only this chip's view, then onItemRemoved updates the maps, the provider and the
     * listener.
     */
    private fun removeChip(
        controller: UserAndGroupSearchController,
        view: View,
        item: AvatarOwner,
        removeView: View
    ) {
        controller.usersLayout?.removeView(view)
        controller.onItemRemoved(item)
    }

    /**
     * With the chip flag on, each id goes through addToChat, so it gets the same access check and
     * chip as a manual pick. With the flag off, the owner is only recorded in selectedItems and
     * given to the provider. It gets no chip, no access check and no listener call. Owners with a
     * null display name are skipped.
     */
    private fun addUsersAndGroups(selectedUserIds: Array<String>?, selectedGroupIds: Array<String>?) {
        if (selectedUserIds != null) {
            for (id in selectedUserIds) {
                val owner = AvatarOwner(ModelUtils.getUser(id))
                if (showPreviouslySelectedUsersChip) {
                    addToChat(owner)
                } else {
                    if (owner.displayName != null) {
                        selectedItems[owner.displayName!!] = owner
                        provider?.onItemAdded(owner)
                    }
                }
            }
        }
        if (selectedGroupIds != null) {
            for (id in selectedGroupIds) {
                val owner = AvatarOwner(ModelUtils.getGroup(id))
                if (showPreviouslySelectedUsersChip) {
                    addToChat(owner)
                } else {
                    if (owner.displayName != null) {
                        selectedItems[owner.displayName!!] = owner
                        provider?.onItemAdded(owner)
                    }
                }
            }
        }
    }

    /**
     * The layout must contain all five ids, since casting a missing view to a non-null type
     * throws. The search box is looked up in the activity, not in root, so it can live outside the
     * search layout, for example in a toolbar.
     */
    private fun bindViews(host: Activity, root: View) {
        usersContainer = root.findViewById<View>(R.id.search_selected_users_container) as ScrollView
        usersLayout = root.findViewById<View>(R.id.selected_users) as FlowLayout
        recyclerView = root.findViewById<View>(R.id.search_list) as RecyclerView
        fab = root.findViewById<View>(R.id.search_fab) as FloatingActionButton
        searchBox = host.findViewById<View>(R.id.search_text) as EditText
    }

    /**
     * This runs only after requiresAccessCheck has passed, which is why topicConfig can be
     * dereferenced with !!. The trial check and the card or page check run side by side. Only the
     * object types "CARD" and "PAGE" start a check, and the item is added only from the access
     * listener's callback.
     */
    private fun checkAccess(item: AvatarOwner) {
        val activity = host.get() ?: return
        if (!activity.isFinishing) {
            checkTrialAccess(item)
            if ("CARD" == topicConfig!!.objectType) {
                val objectId = topicConfig.objectId
                if (objectId != null && item.id != null) {
                    Buzz2AccessUtil.checkCardAccess(
                        activity,
                        objectId,
                        item.accessType,
                        item.id!!,
                        getAccessListener(item)
                    )
                }
            } else if ("PAGE" == topicConfig.objectType) {
                val objectId = topicConfig.objectId
                if (objectId != null && item.id != null) {
                    Buzz2AccessUtil.checkPageAccess(
                        activity,
                        objectId,
                        item.accessType,
                        item.id!!,
                        getAccessListener(item)
                    )
                }
            }
        }
    }

    /**
     * The trial controller's callback removes the item again if share restrictions reject it. The
     * preview loader is built once for the channel and reused for later items. If channelId is
     * null, no loader is made and this check is skipped.
     */
    private fun checkTrialAccess(item: AvatarOwner) {
        val buzzTrialController = BuzzTrialController(
            null,
        ) { onItemRemoved(item) }
        val activity: Activity? = host.get()
        if (buzzTrialController.isShareRestrictionsEnabled && topicConfig != null && activity != null && !activity.isDestroyed && !activity.isFinishing) {
            if (previewLoader == null) {
                val channelId = topicConfig.channelId
                if (channelId != null) {
                    previewLoader = BuzzAccessPreviewLoader(
                        activity, channelId,
                        object : BuzzAccessPreviewLoader.BuzzAccessHost {
                            override fun onDataLoaded(preview: Buzz2GrantPreview?) {
                                buzzTrialController.checkResponse(preview)
                            }

                        })
                }
            }
            previewLoader?.checkAccess(item)
        }
    }

    /**
     * Access granted makes the item a chip through addItem. Access denied undoes the selection and
     * shows a long snackbar with the item's display name. Both are skipped if the activity is gone
     * or finishing.
     */
    private fun getAccessListener(item: AvatarOwner): Buzz2AccessUtil.AccessListener {
        return object : Buzz2AccessUtil.AccessListener {
            override fun onAccessGranted(clearText: Boolean) {
                addItem(item)
            }

            override fun onAccessDenied() {
                val activity = host.get()
                if (activity != null && !activity.isFinishing) {
                    onItemRemoved(item)
                    val message: CharSequence =
                        Phrase.from(activity, R.string.buzz2_topic_access_denied).put("name", item.displayName).format()
                    Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun hideChips() {
        usersLayout?.visibility = View.GONE
    }

    /**
     * Entries with a null display name are ignored, because the maps cannot hold them. Chips are
     * hidden once the last entry is gone, and the provider and listener get the new size. For
     * example, removing one of two entries reports a count of 1.
     */
    internal fun onItemRemoved(item: AvatarOwner) {
        val displayName = item.displayName
        if (displayName != null) {
            selectedItems.remove(displayName)
            removedItems[displayName] = item
            if (selectedItems.size == 0) {
                hideChips()
            }
            provider?.onItemRemoved(displayName)
            listener?.get()?.onItemRemoved(selectedItems.size)
        }
    }

    private fun onItemSelected(item: AvatarOwner) {
        if (requiresAccessCheck()) {
            checkAccess(item)
        } else {
            addItem(item)
        }
    }

    /**
     * Both objectType and objectId must be non-empty. A config with only one of them skips the
     * check and adds the item at once.
     */
    private fun requiresAccessCheck(): Boolean {
        return topicConfig != null && !TextUtils.isEmpty(topicConfig.objectType) && !TextUtils.isEmpty(
            topicConfig.objectId
        )
    }

    /**
     * Group-chat topics search within the topic's channel. Other cases use the standard provider,
     * which takes the include-groups, single-select and closed-groups flags. recyclerView is
     * non-null here only because bindViews ran first, and setup() runs before any query.
     */
    private fun setupProvider() {
        provider = if (topicConfig != null && topicConfig.isGroupChat) Buzz2TopicGroupChatSearchProvider(
            this, BuzzUtils.getChannel(topicConfig.channelId), recyclerView!!
        ) else StandardSearchProvider(
            this, host, listener, recyclerView!!, includeGroups, singleSelect, showOnlyClosedGroups
        )
        provider!!.setup()
    }

    /**
     * If the activity has no search box, there is no text watcher, and search only runs when
     * callers invoke it directly.
     */
    private fun setupSearch() {
        if (searchBox == null) {
            return
        }
        searchBox!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        if (includeGroups) {
            searchBox!!.setHint(R.string.search_people_groups_hint)
        } else {
            searchBox!!.setHint(R.string.search_people_hint)
        }
        searchBox!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // An empty box sends a null query rather than "", so the provider sees "no query" when
            // the text is cleared.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    search(s.toString())
                } else {
                    search(null)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * Sends the query to the provider and also posts a SearchQueryEvent through DomoApplication,
     * so other parts of the app can follow the current query.
     */
    fun search(query: String?) {
        provider?.query(query)
        DomoApplication.post(SearchQueryEvent(query))
    }

    private fun showChips() {
        usersLayout?.visibility = View.VISIBLE
    }

    /**
     * Map.put returns the previous value, so a non-null result means an entry with this display
     * name was already selected. In that case the new owner replaces it in the map, but no chip,
     * access check or listener call follows. Clearing the search box fires the text watcher, which
     * then runs search(null).
     */
    fun addToChat(item: AvatarOwner) {
        val displayName = item.displayName ?: return
        removedItems.remove(displayName)
        if (selectedItems.put(displayName, item) != null) {
            // we already had this user in the list;
            return
        }
        searchBox?.setText(null)
        onItemSelected(item)
    }

    /**
     * The array is sized to all removed entries but filled only with groups, so it ends in nulls.
     * For example, two removed users and one removed group give [groupId, null, null].
     */
    fun getRemovedGroupIds(): Array<String?> {
        val ids = arrayOfNulls<String>(removedItems.size)
        if (ids.isEmpty()) {
            return ids
        }
        var index = 0
        for (owner in removedItems.values) {
            if (owner.isGroup) {
                ids[index++] = owner.id
            }
        }
        return ids
    }

    /**
     * Mirrors getRemovedGroupIds: the array is sized to all removed entries, users fill its start
     * and the rest stays null.
     */
    fun getRemovedUserIds(): Array<String?> {
        val ids = arrayOfNulls<String>(removedItems.size)
        if (ids.isEmpty()) {
            return ids
        }
        var index = 0
        for (owner in removedItems.values) {
            if (owner.isUser) {
                ids[index++] = owner.id
            }
        }
        return ids
    }

    /**
     * Unlike the removed-id getters, this returns a compact array with one slot per selected group
     * and no trailing nulls. When nothing is selected, it returns an empty array.
     */
    fun getSelectedGroupIds(): Array<String?> {
        val ids = arrayOfNulls<String>(0)
        if (selectedItems.isEmpty()) {
            return ids
        }
        val list: MutableList<String?> = ArrayList()
        for (owner in selectedItems.values) {
            if (owner == null || !owner.isGroup) {
                continue
            }
            list.add(owner.id)
        }
        return list.toTypedArray<String?>()
    }

    /**
     * Builds the same compact list as getSelectedGroupIds, but keeps only users. Ids may still be
     * null if an owner has no id.
     */
    fun getSelectedUserIds(): Array<String?> {
        val ids = arrayOfNulls<String>(0)
        if (selectedItems.isEmpty()) {
            return ids
        }
        val list: MutableList<String?> = ArrayList()
        for (owner in selectedItems.values) {
            if (owner == null || !owner.isUser) {
                continue
            }
            list.add(owner.id)
        }
        return list.toTypedArray<String?>()
    }
}
