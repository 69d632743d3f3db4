/*
 * Tracks the tags in a message being composed and, each time they change, reloads grant previews
 * for them through an androidx Loader. A non-empty result adds a permission banner to the
 * coordinator layout that opens the grant-access screen; a null or empty result removes it. Tags
 * live in a CopyOnWriteArrayList, so the loader's data source can iterate them while onTagAdded
 * and onTagRemoved change them. The data source asks the view model either for previews of the
 * existing channel, or, for a new chat or a missing channel id, for batched previews built from
 * object-tag channels plus user and group tags. The activity, coordinator and edit text are held
 * weakly, so each use first checks that they still exist.
 */
package com.selsavan.buzz.contollers

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.WorkerThread
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.loader.app.LoaderManager
import com.selsavan.buzz.BuzzApplication
import com.selsavan.buzz.activities.Buzz2GrantAccessActivity
import com.selsavan.buzz.loaders.Buzz2Loader
import com.selsavan.buzz.model.Buzz2GrantPreview
import com.selsavan.buzz.model.Buzz2Tag
import com.selsavan.buzz.model.WrappedChannel
import com.selsavan.buzz.util.BuzzTrackingService
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.buzz.views.Buzz2PermissionBanner
import com.selsavan.buzz.views.Buzz2TypeaheadEditText
import com.selsavan.domoutils.extensions.isGone
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList

class Buzz2TagController(
    activity: Activity,
    private val channel: WrappedChannel?,
    coordinatorLayout: CoordinatorLayout?,
    editText: Buzz2TypeaheadEditText?,
    val isCreatingNewChat: Boolean
) : LoaderManager.LoaderCallbacks<Array<Buzz2GrantPreview>?>, BuzzTrialController.TrialHost
{
    private val activityRef: WeakReference<Activity?>
    private var banner: Buzz2PermissionBanner? = null
    private val buzzViewModel: BuzzViewModel
    private val coordinatorRef: WeakReference<CoordinatorLayout?>?
    private var dataSource: Buzz2GrantPreviewDataSource? = null
    private val editTextRef: WeakReference<Buzz2TypeaheadEditText?>
    // Holds the last loader result, which showPendingPermissions hands to the grant screen; reset
    // clears it.
    private var pendingAccesses: Array<Buzz2GrantPreview>? = null
    private val tags = CopyOnWriteArrayList<Buzz2Tag>()

    init {
        coordinatorRef = WeakReference<CoordinatorLayout?>(coordinatorLayout)
        activityRef = WeakReference<Activity?>(activity)
        editTextRef = WeakReference<Buzz2TypeaheadEditText?>(editText)
        buzzViewModel = BuzzViewModel(BuzzApplication.get())
    }

    override fun onLoadFinished(loader: androidx.loader.content.Loader<Array<Buzz2GrantPreview>?>, data: Array<Buzz2GrantPreview>?) {
        pendingAccesses = data
        if ((data == null) || (data.size == 0)) {
            hideBanner()
            return
        }

        val activity = activityRef.get()
        // When the activity is gone, no banner is shown, although pendingAccesses still holds the
        // data.
        if ((activity != null) && activity.isGone) {
            return
        }

        showBanner()
        // Only the last preview in the array is passed to the trial check. A new
        // BuzzTrialController is built with the current banner on each load.
        val mostRecentTrial = pendingAccesses?.lastOrNull()
        val trialController = BuzzTrialController(banner, this)
        trialController.checkResponse(mostRecentTrial)
    }

    // Joins type:id pairs with commas, skipping tags that lack a type or an id and MARKDOWN tags.
    // For example, tags USER/u1, MARKDOWN/m1 and COMMAND/c1 give "USER:u1,COMMAND:c1". If every
    // tag is skipped, the result is an empty string rather than null.
    private fun getEntitiesList(): String? {
        if (tags.isEmpty()) {
            return null
        }

        val builder = StringBuilder()
        for (tag in tags) {
            val type = tag.type
            val id = tag.id
            if ((TextUtils.isEmpty(type)) || (TextUtils.isEmpty(id)) || ("MARKDOWN" == type)) {
                continue
            }

            if (builder.isNotEmpty()) {
                builder.append(",")
            }

            builder.append(type).append(":").append(id)
        }

        return builder.toString()
    }

    // Returns null only when there are no tags at all. Otherwise it returns the object tags that
    // have both an id and a type, which may be an empty list.
    private fun getObjectTags(): MutableList<Buzz2Tag>? {
        if (tags.isEmpty()) {
            return null
        }

        val result = mutableListOf<Buzz2Tag>()

        for (tag in tags) {
            if (tag.isObjectTag && !TextUtils.isEmpty(tag.id) && !TextUtils.isEmpty(tag.type)) {
                result.add(tag)
            }
        }

        return result
    }

    // Covers only non-object tags. A missing id is written as empty, so a USER tag with no id
    // contributes "USER:".
    private fun getUsersAndGroupsParameter(): String? {
        if (tags.isEmpty()) {
            return null
        }

        val builder = StringBuilder()

        for (tag in tags) {
            val id = tag.id ?: ""
            if (tag.isObjectTag) {
                continue
            }

            if (builder.isNotEmpty()) {
                builder.append(",")
            }

            builder.append(tag.type).append(":").append(id)
        }


        return builder.toString()
    }

    private fun hideBanner() {
        val existingBanner = banner
        if (existingBanner != null) {
            val group = coordinatorRef?.get()

            // If the coordinator has been collected, banner stays set, and showBanner will then
            // not create another one.
            if (group != null) {
                group.removeView(existingBanner)
                banner = null
            }
        }
    }

    private fun showBanner() {
        // The banner == null check keeps at most one banner in the layout.
        if ((coordinatorRef != null) && (banner == null)) {
            val layout = coordinatorRef.get()
            if (layout != null) {
                val newBanner = Buzz2PermissionBanner(layout.context)
                banner = newBanner
                newBanner.setOnClickListener { showPendingPermissions() }
                layout.addView(newBanner)
            }
        }
    }

    private fun showPendingPermissions() {
        val activity = activityRef.get() ?: return

        val pendingAccesses = pendingAccesses ?: return
        // An empty result opens no screen.
        if (pendingAccesses.isNotEmpty()) {
            Buzz2GrantAccessActivity.showActivity(activity, pendingAccesses)
        }
    }

    private fun trackTagAction(tag: Buzz2Tag) {
        // Tags that change channel membership are tracked as mentions, and that check comes first.
        // Only the remaining tags are tested for the COMMAND type.
        if (tag.changesChannelMembership()) {
            BuzzTrackingService.trackAction("buzz_at_mention")
        } else if ("COMMAND" == tag.type) {
            BuzzTrackingService.trackAction("buzz_slash_command")
        }
    }

    // The first call creates the data source and starts loader 1. Later calls restart it, so it
    // reloads with the current tags. Both paths require the activity to be an AppCompatActivity.
    private fun updatePreviews() {
        val activity = activityRef.get()
        if (activity == null) {
            return
        }

        val source = dataSource

        if (source == null) {
            dataSource = Buzz2GrantPreviewDataSource()
            LoaderManager.getInstance(activity as AppCompatActivity).initLoader(1, null, this)
        } else {
            LoaderManager.getInstance(activity as AppCompatActivity).restartLoader(1, null, this)
        }
    }

    // Returns a new list of the membership-changing tags, in the order they were added.
    fun getAccesses(): LinkedList<Buzz2Tag> {
        val accesses = LinkedList<Buzz2Tag>()

        for (tag in tags) {
            if (tag.changesChannelMembership()) {
                accesses.add(tag)
            }
        }

        return accesses
    }

    fun getUserTags(): MutableList<Buzz2Tag> {
        return tags
            .filter { it.type == "USER" }
            .toMutableList()
    }

    override fun onCreateLoader(id: Int, args: Bundle?): androidx.loader.content.Loader<Array<Buzz2GrantPreview>?> {
        // Relies on updatePreviews having set dataSource before it calls initLoader.
        return Buzz2Loader(BuzzApplication.get().applicationContext, dataSource!!)
    }

    override fun onLoaderReset(loader: androidx.loader.content.Loader<Array<Buzz2GrantPreview>?>) {
    }

    fun onTagAdded(tag: Buzz2Tag?) {
        // A null tag, or one already present by equality, is neither added nor tracked. Previews
        // are still refreshed in every case.
        if ((tag != null) && !tags.contains(tag)) {
            tags.add(tag)
            trackTagAction(tag)
        }

        updatePreviews()
    }

    fun onTagRemoved(tag: Buzz2Tag?) {
        if (tag != null) {
            tags.remove(tag)
        }

        updatePreviews()
    }

    override fun onTrialExpired() {
        val editText = editTextRef.get() ?: return

        // CopyOnWriteArrayList iterates over a snapshot, so any tag removals the edit text
        // triggers during the loop do not disturb it.
        for (tag in tags) {
            editText.removeTag(tag)
        }
    }

    // Clears the tags and banner, restarts the loader with no tags, then destroys loader 1.
    // dataSource is kept, so the next updatePreviews calls restartLoader, not initLoader.
    fun reset() {
        tags.clear()
        pendingAccesses = null
        hideBanner()
        updatePreviews()

        activityRef.get()?.let { LoaderManager.getInstance(it as AppCompatActivity).destroyLoader(1) }
    }

    inner class Buzz2GrantPreviewDataSource : Buzz2Loader.Buzz2DataSource<Array<Buzz2GrantPreview>?> {
        override fun getParameter(): String? {
            return getEntitiesList()
        }

        @WorkerThread
        private fun getObjectChannels(): List<String>? {
            val tags = getObjectTags()
            val results = ArrayList<String>()

            if (tags.isNullOrEmpty()) {
                return null
            }

            for (i in tags.indices) {
                var tagChannel = BuzzUtils.getChannelIdForTag(tags[i])
                if (TextUtils.isEmpty(tagChannel)) {
                    tagChannel = buzzViewModel.getChannelIdForTagExecute(tags[i])
                }

                if (tagChannel != null) {
                    results.add(tagChannel)
                }
            }

            return results
        }

        private fun getUsersAndGroups(): String? {
            return this@Buzz2TagController.getUsersAndGroupsParameter()
        }

        override fun loadData(entities: String?): Array<Buzz2GrantPreview>? {
            val activity = activityRef.get()

            val channelId = channel?.id()

            // With a live activity, an existing chat and a known channel id, previews come
            // straight from that channel for the entities string.
            if ((activity != null) && !this@Buzz2TagController.isCreatingNewChat && channelId != null) {
                return buzzViewModel.loadAccessPreviews(channelId, entities)
            }


            val tagChannels = getObjectChannels()
            val usersAndGroups = getUsersAndGroups()
            val results: Array<Buzz2GrantPreview>? = null
            // Both parts are required. For example, a new chat with only USER tags has no object
            // channels, so the result is null and onLoadFinished hides the banner.
            if (tagChannels.isNullOrEmpty() || usersAndGroups.isNullOrEmpty()) {
                return results
            }

            return buzzViewModel.loadBatchedGrantPreviews(tagChannels, usersAndGroups)
        }
    }
}
