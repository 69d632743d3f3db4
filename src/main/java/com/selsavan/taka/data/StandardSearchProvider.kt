/*
 * Searches active users, and groups when enabled, through cursor loaders, then shows the results
 * in a RecyclerView. query and the item callbacks store state and restart the loaders.
 * onCreateLoader builds each SQL filter from the current term, the closed-group flag and the
 * controller's selected ids. onLoadFinished first lets the listener consume the result, then
 * merges the latest user and group cursors and either swaps them into the existing adapter or
 * builds a new one when the invite header must appear or disappear. setup must run while the host
 * activity is alive.
 */
package com.selsavan.taka.data

import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.adapters.HeaderRecyclerViewAdapter
import com.selsavan.taka.R
import com.selsavan.taka.activities.BaseActivity
import com.selsavan.taka.activities.InviteActivity
import com.selsavan.taka.adapters.SearchAdapter
import com.selsavan.taka.controllers.UserAndGroupSearchController
import com.selsavan.taka.cursors.Buzz2SearchTypedCursor
import com.selsavan.taka.cursors.SortedMergeCursor
import com.selsavan.taka.cursors.TypedCursor
import com.selsavan.taka.cursors.sortingstrategies.LeftThenRightSortStrategy
import com.selsavan.taka.model.AvatarOwner
import com.selsavan.taka.model.contracts.Group
import com.selsavan.taka.model.contracts.User
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.util.ViewUtils
import com.selsavan.taka.views.AvatarImageView
import java.lang.ref.WeakReference
import java.util.LinkedList
import org.apache.commons.lang3.ArrayUtils

/**
 * Loads and filters all the data requested through the Query method
 */
class StandardSearchProvider(
    private val searchController: UserAndGroupSearchController,
    private val host: WeakReference<AppCompatActivity?>,
    private val listener: WeakReference<UserAndGroupSearchController.UserSearchListener?>?,
    private val recyclerView: RecyclerView,
    private val includeGroups: Boolean,
    private val singleUser: Boolean,
    private val showOnlyClosedGroups: Boolean,
) : SearchProvider, LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Read only when a loader is created, so it affects results after requery restarts the
     * loaders; null or empty means no name filter.
     */
    private var searchTerm: String? = null
    /**
     * The last cursor from each loader is kept so that when only one loader finishes, the merge
     * still includes the other's previous result.
     */
    private var userCursor: TypedCursor? = null
    private var groupCursor: TypedCursor? = null
    /**
     * The term is stored before requery because the restarted loaders read it in onCreateLoader.
     */
    override fun query(term: String?) {
        this.searchTerm = term
        requery()
    }

    override fun setup() {
        val activity = host.get()
        // Throws IllegalStateException if the activity has already been collected.
        checkNotNull(activity) { "No Search host" }

        val loaderManager = LoaderManager.getInstance(activity)
        loaderManager.initLoader(LOADER_USER, null, this)
        if (includeGroups) {
            loaderManager.initLoader(LOADER_GROUP, null, this)
        }
    }

    /**
     * The item is ignored; requery rebuilds the "id NOT IN" exclusion from the controller's
     * current selection.
     */
    override fun onItemAdded(item: AvatarOwner?) {
        requery()
    }

    override fun onItemRemoved(key: String?) {
        requery()
    }

    /**
     * Example: a user loader with term "ann" and selected ids u1 and u2 gives "active=? AND
     * displayName LIKE ? AND id NOT IN ("u1","u2")" with args ["1", "%ann%"].
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        var selection = "active=?"
        var selectionArgs = arrayOf<String?>("1")
        if (!TextUtils.isEmpty(searchTerm)) {
            val searchField = getSelectField(id)
            selection = selection + " AND " + searchField + " LIKE ?"
            selectionArgs = ArrayUtils.add(selectionArgs, formattedSearchTerm)
        }
        // This filter applies only to groups and adds a third bound argument when a term is also
        // set.
        if (id == LOADER_GROUP && showOnlyClosedGroups) {
            selection = selection + " AND type =?"
            selectionArgs = ArrayUtils.add(selectionArgs, "closed")
        }
        val projection = getProjection(id)
        val ids = if ((id == LOADER_USER)) {
            searchController.getSelectedUserIds()
        } else {
            searchController.getSelectedGroupIds()
        }
        // Exclude the users or groups that are already selected
        if (ids.size != 0) {
            // Each id is quoted and followed by a comma; deleteCharAt then drops the final comma.
            val idSelection = StringBuilder(ids.size * 8)
            for (selectedId in ids) {
                idSelection.append("\"").append(selectedId).append("\",")
            }
            idSelection.deleteCharAt(idSelection.length - 1)
            val invite = "id NOT IN (" + idSelection + ")"

            selection = if (selection.isNotEmpty()) {
                selection + " AND " + invite
            } else {
                invite
            }
        }

        val uri = getUri(id)
        val sortorder = getSortField(id)
        // The double-bang throws if the host activity has gone by the time the loader is created.
        return CursorLoader(
            host.get()!!, uri, projection, selection, selectionArgs,
            sortorder,
        )
    }

    /**
     * Users also need the avatar key and title for their rows; groups only need a name.
     */
    private fun getProjection(id: Int): Array<String?> {
        if (id == LOADER_USER) {
            return arrayOf("_id", "id", "avatarKey", "displayName", "title")
        } else {
            return arrayOf("_id", "id", "name")
        }
    }

    private fun getIdField(id: Int): String {
        return "id"
    }

    private fun getActiveField(id: Int): String {
        return "active"
    }

    private fun getSelectField(id: Int): String {
        return if (id == LOADER_USER) "displayName" else "name"
    }

    private fun getSortField(id: Int): String {
        return if (id == LOADER_USER) "displayName" else "name"
    }

    /**
     * Any id other than LOADER_USER is treated as the group loader, as in the other field getters.
     */
    private fun getUri(id: Int): Uri {
        return if (id == LOADER_USER) User.CONTENT_URI!! else Group.CONTENT_URI
    }

    /**
     * If the listener returns true, the result is consumed: the adapter is left as it is and the
     * cursor is not stored.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        if (listener != null) {
            val searchlistener = listener.get()
            if ((searchlistener != null) && searchlistener.onDataLoaded(loader, data)) {
                return
            }
        }

        val mergedCursor = getMergedCursor(loader.id, data)

        // The adapter is rebuilt when the header's required presence differs from its current
        // presence. Example: a header is showing (headerCount 1) and the user types a term, so
        // shouldShowInviteHeader turns false and a header-less adapter is created.
        val adapter = recyclerView.adapter as HeaderRecyclerViewAdapter?
        if (adapter == null || (shouldShowInviteHeader(mergedCursor) != (adapter.headerCount == 1))
        ) {
            val quickAdapter = HeaderRecyclerViewAdapter(
                SearchAdapter(
                    searchController, mergedCursor,
                ),
            )
            if (shouldShowInviteHeader(mergedCursor)) {
                quickAdapter.addHeaderView(this.inviteHeader)
            }
            recyclerView.adapter = quickAdapter
        } else {
            (adapter.wrappedAdapter as SearchAdapter).swapCursor(mergedCursor)
        }
    }

    /**
     * The header shows only with the invite feature enabled, no search term and at least one
     * merged row.
     */
    private fun shouldShowInviteHeader(data: Cursor?): Boolean {
        return (FeatureService.isInviteEnabled() &&
                (searchTerm == null || searchTerm!!.isEmpty()) &&
                data != null && data.count > 0)
    }

    /**
     * Each loader's cursor is wrapped with its own type value. Empty cursors are left out, users
     * are added before groups, and the result is null when both are empty.
     */
    private fun getMergedCursor(id: Int, data: Cursor?): SortedMergeCursor? {
        if (id == LOADER_USER) {
            this.userCursor = Buzz2SearchTypedCursor(2, data!!)
        } else if (id == LOADER_GROUP) {
            this.groupCursor = Buzz2SearchTypedCursor(3, data!!)
        }


        val resl = LinkedList<TypedCursor?>()
        if ((this.userCursor != null) && (this.userCursor!!.count > 0)) {
            resl.add(this.userCursor)
        }

        if ((this.groupCursor != null) && (this.groupCursor!!.count > 0)) {
            resl.add(this.groupCursor)
        }

        val mergeCursor = when (resl.size) {
            0 -> null
            else -> {
                val sortSt = LeftThenRightSortStrategy()
                val cursors = resl.toTypedArray()
                // A copy of the array is spread into the vararg parameter.
                SortedMergeCursor(sortSt, *cursors.copyOf())
            }
        }
        return mergeCursor
    }

    /**
     * A new view is inflated on each access; clicking it starts the same invite flow whose action
     * names the avatar receives.
     */
    private val inviteHeader: View
        get() {
            val inflater = LayoutInflater.from(host.get())
            val headerView = inflater.inflate(
                R.layout.people_search_invite_row, recyclerView, false,
            )

            val avatar: AvatarImageView = headerView.findViewById(R.id.people_search_avatar)
            avatar.setInvite(AVATAR_OPEN, AVATAR_SUCCESS)
            headerView.setOnClickListener {
                invite(AVATAR_OPEN, AVATAR_SUCCESS)
            }

            return headerView
        }

    /**
     * Does nothing unless the host is a live BaseActivity, because the launch depends on its
     * inviteLauncher.
     */
    fun invite(openAction: String?, submitAction: String?) {
        val activity = host.get()
        if (activity is BaseActivity && !activity.isFinishing) {
            val intent = InviteActivity.newIntent(activity, openAction, submitAction, singleUser)
            activity.inviteLauncher.launch(intent)
            ViewUtils.defaultEnterTransition(activity)
        }
    }

    /**
     * Surrounds the term with % wildcards for a substring LIKE match, e.g. "ann" becomes "%ann%".
     */
    private val formattedSearchTerm: String
        get() = "%" + searchTerm + "%"


    /**
     * No-op: stored cursors and the adapter are not released here.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    /**
     * Does nothing if the host is gone. Otherwise restartLoader discards the previous loader and
     * calls onCreateLoader again with the current state.
     */
    private fun requery() {
        val activity = host.get()
        if (activity != null) {
            val loaderManager = LoaderManager.getInstance(activity)
            loaderManager.restartLoader(LOADER_USER, null, this)
            if (includeGroups) {
                loaderManager.restartLoader(LOADER_GROUP, null, this)
            }
        }
    }
}

/**
 * These ids also select the projection, URI and fields in the getters above.
 */
private const val LOADER_USER = 31 // Loader id for users
private const val LOADER_GROUP = 32

/**
 * Action names passed both to the header avatar and to InviteActivity.newIntent.
 */
private const val AVATAR_OPEN = "invite_open_people_search_header"
private const val AVATAR_SUCCESS = "invite_submit_people_search_header"
