/*
 * Shows and edits the details of one chat channel whose id arrives as the "channelId" Intent
 * extra: title, description, creator line, favorite and pin rows, a short member list and, for
 * direct or read-only channels, a related-channels fragment. onCreate builds a ChannelModel, fills
 * the views and wires listeners, then loadUsers fetches members through ChannelRepository and
 * reads their rows from the User content provider. While the editing flag is true, back and the
 * home button call saveChanges, which writes the title and description and finishes only after a
 * successful save. Every coroutine runs on the main dispatcher under one Job that onDestroy
 * cancels.
 */
package com.selsavan.taka.activities

import android.content.Intent
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.icu.text.MessageFormat
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import client.android.app.base.ChannelFocusListener
import client.android.app.base.ChannelTextWatcher
import com.selsavan.taka.databinding.ActivityChannelDetailsBinding
import client.android.app.services.FeatureFlags
import client.android.app.services.SettingsStore
import com.selsavan.taka.theme.RankColorHelper
import client.android.app.ui.ActivityUtils
import client.android.app.ui.RelatedChannelsFragment
import client.android.app.utils.CardUtils2
import client.android.app.views.LoadingOverlay
import client.android.core.ViewUtils
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import client.android.core.buzz.ChannelModel
import client.android.core.repository.ChannelRepository

import com.selsavan.android.R
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.adapters.PeopleAdapter
import com.selsavan.taka.layoutmanagers.DynamiclySizedLinearLayoutManager
import com.selsavan.taka.model.contracts.User
import com.google.android.material.snackbar.Snackbar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

import kotlin.coroutines.CoroutineContext
import com.selsavan.taka.injection.components.ApplicationComponent
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.ConnectionUtils

/**
 * Implements CoroutineScope itself, so each bare launch in this class uses the coroutineContext
 * defined below.
 */
class BuzzChannelDetailsActivity : BaseActivity(), CoroutineScope {

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0

        /**
         * Reports a failed member fetch only when no network connection is available; if a
         * connection exists, the failure shows nothing.
         */
        private fun BuzzChannelDetailsActivity.showUserListError() {
            if (!ConnectionUtils.isNetworkConnectionAvailable) {
                val root = findViewById<View>(android.R.id.content)
                Snackbar.make(root, R.string.error_unable_to_get_user_list, Snackbar.LENGTH_LONG).m()
            }
        }

        /**
         * Null ids are ignored; otherwise this opens ProfileActivity for that user, with the new
         * screen animating in while the current one stays in place.
         */
        private fun BuzzChannelDetailsActivity.openProfile(id: String?) {
            if (id != null) {
                val profile = ProfileActivity.newIntent(this, id, null)
                startActivity(profile)
                overridePendingTransition(R.anim.default_in, R.anim.stay)
            }
        }

        /**
         * Owners and archived or read-only channels count from memberCount, all others from
         * userCount, and a missing details object counts as 0. For example, a count of 3 hides the
         * label and its divider, while 5 fills the named "count" argument of buzz2_member_count
         * and shows the label.
         */
        private fun BuzzChannelDetailsActivity.updateMemberCount() {
            var count = 0
            if (channel.isOwner || channel.isArchived || channel.isReadOnly) {
                count = channel.details?.memberCount ?: 0
            } else {
                count = channel.details?.userCount ?: 0
            }
            val v = binding.userCount
            if (count <= 3) {
                v.hide()
                binding.userCountDivider.hide()
            } else {
                val format = v.resources.getString(R.string.buzz2_member_count)
                val formattedString = MessageFormat.format(format, mapOf("count" to count))
                v.text = formattedString
                v.show()
            }
        }
    }

    /**
     * Read lazily, so the extra is looked up on first access in onCreate; the !! throws if the
     * extra is absent, while an empty string passes through to the check in onCreate.
     */
    private val channelId by lazy { intent.getStringExtra("channelId")!! }
    
    /**
     * Both colors are resolved lazily from theme attributes because theme resources need the
     * attached context; the primary color is for real text, the secondary one for the description
     * placeholder.
     */
    private val textColor by lazy { RankColorHelper.resolveColor(this, R.attr.colorText) }
    private val secondaryTextColor by lazy { RankColorHelper.resolveColor(this, R.attr.colorText2) }

    private lateinit var binding: ActivityChannelDetailsBinding
    /**
     * Captured from the title field in onCreate before applyTextColor changes its color.
     */
    private lateinit var titleBackground: Drawable
    private lateinit var titleTextColors: ColorStateList

    private lateinit var channel: ChannelModel
    private val channelRepository = ChannelRepository(DomoApplication.get())
    private lateinit var job: Job


    /**
     * When true, back and home go through saveChanges instead of leaving; saveChanges clears it
     * before saving, so a repeated press during the save leaves normally instead of saving twice.
     */
    var editing: Boolean = false
    var loadingOverlay: LoadingOverlay? = null
    /**
     * Cursor behind the current member adapter, kept so replaceMemberCursor can close it when a
     * newer list replaces it.
     */
    private var memberCursor: Cursor? = null

    private lateinit var settingsStore: SettingsStore
    /**
     * Set by back or home so that a successful save also finishes; a failed save leaves it set.
     */
    var finishAfterSave = false

    /**
     * Adding Dispatchers.Main makes coroutine bodies run on the UI thread, so they can touch views
     * directly, and cancelling job stops all of them at once.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * While editing, the activity stays open and saves first; the finish happens inside
     * saveChanges after the repository reports success.
     */
    override fun onBackPressed() {
        if (!editing) {
            super.onBackPressed()
            return
        }

        finishAfterSave = true
        saveChanges()
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created first because coroutineContext reads job and later steps in this method launch
        // coroutines.
        job = Job()
        TrackingService.trackState("buzzv3_channel_detail")
       

        binding = ActivityChannelDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

       

        setupToolbar()
        setupNavigationDrawer()

        val applicationComponent = DomoApplication.getApplicationComponent() as ApplicationComponent
        appPrefs = applicationComponent.appPrefs()
        userSession = applicationComponent.userSessionProvider.get()
        networkClient = applicationComponent.networkClientProvider.get()
        imageLoader = applicationComponent.imageLoaderProvider.get()
        cacheManager = applicationComponent.cacheManagerProvider.get()
        eventBus = applicationComponent.eventBusProvider.get()
        remoteConfig = applicationComponent.remoteConfigProvider.get()
        notifier = applicationComponent.notifierProvider.get()
        settingsStore = applicationComponent.settingsStoreProvider.get()

        // An empty id logs through Timber.wtf and ends with RESULT_CANCELED; the return is needed
        // because everything after it uses channel.
        if (channelId.isEmpty()) {
            val t = Throwable("BuzzChannelDetailsActivity : can't start activity because channelId is null")
            Timber.wtf(t, t.message)
            setResult(RESULT_CANCELED)
            finish()
            return
        }

        channel = ChannelModel(channelId)
        // An invalid model ends the activity the same way, before any view is filled.
        if (!channel.isValid) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }

       
        // Saved before any text color is applied, so they hold the layout's own values.
        titleBackground = binding.channelTitle.background
        titleTextColors = binding.channelTitle.textColors
        // Details, title and flags are read immediately after load(), so this call must stay ahead
        // of them.
        channel.load()

        // Direct or group channels get the conversation title; a non-empty title that differs from
        // the id gets the thread title; everything else, including a title equal to the id, gets
        // the channel title.
        supportActionBar?.let {
            val title = if (channel.isDirect || channel.isGroup) {
                R.string.buzz2_conversation_details
            } else if (!channel.getTitle().isNullOrEmpty() && channel.getTitle() != channel.id()) {
                R.string.buzz2_thread_details
            } else {
                R.string.buzz2_channel_details
            }
            it.w(getString(title))
        }

        val title = channel.getDisplayTitle()
        val createdTimeUtc = channel.details?.createdAt

        val creatorId = channel.details?.creatorId
        val creator = CardUtils2.displayName(creatorId)
        val desc = channel.details?.description

        binding.channelTitle.setText(title)

        // The creator line is filled only when both a creation time and a non-empty creator name
        // exist; otherwise the row is hidden.
        if (createdTimeUtc != null && !TextUtils.isEmpty(creator)) {
            binding.createdBy.text = b.x.b.a(getString(R.string.channel_created_by))
                    .g("name", creator)
                    .g("date", ActivityUtils.getDateFormat(R.string.buzz2_new_channel_date_format).format(createdTimeUtc))
                    .b().toString()
        } else {
            binding.createdBy.hide()
        }

        val descColor: Int
        // An empty description shows the buzz2_add_description placeholder in the secondary color;
        // saveChanges compares against the same string to turn it back into null.
        if (desc.isNullOrEmpty()) {
            binding.channelDescription.setText(R.string.buzz2_add_description)
            descColor = secondaryTextColor
        } else {
            binding.channelDescription.setText(desc)
            descColor = textColor
        }

        // applyTextColor also enables both fields, so they start out editable.
        applyTextColor(binding.channelTitle, textColor)
        applyTextColor(binding.channelDescription, descColor)

        // Title and description each get their own watcher and focus listener bound to this
        // activity; the focus listener also receives the field it watches.
        binding.channelTitle.addTextChangedListener(ChannelTextWatcher(this))
        binding.channelTitle.onFocusChangeListener = ChannelFocusListener(this, binding.channelTitle)
        binding.channelDescription.addTextChangedListener(ChannelTextWatcher(this))
        binding.channelDescription.onFocusChangeListener = ChannelFocusListener(this, binding.channelDescription)

        // The title of a direct channel cannot be edited.
        if (channel.isDirect) {
            binding.channelTitle.isEnabled = false
        }

        if (channel.isSystem) {
            binding.notifications.hide()
        }

        // The pin row is shown only when notifications are on and the channel is not a system channel.
        this.setNotificationsVisible(channel.notificationsOn)
        this.updateFavoriteSwitch(channel.favorite)


        loadUsers()
        // loadUsers only launches its coroutine, and Dispatchers.Main runs the body after onCreate
        // returns, so the layout manager and empty view are set before any adapter arrives.
        val layoutManager = DynamiclySizedLinearLayoutManager(binding.memberList, RecyclerView.VERTICAL, false)
        binding.memberList.setLayoutManager(layoutManager)
        binding.memberList.setEmptyView(binding.membersLoadingView)

        if (channel.isDirect) {
            binding.shareLink.hide()
        }

        // Because && binds tighter than ||, the row is hidden when the feature flag is off or when
        // the channel is read-only and not a system channel; a read-only system channel with the
        // flag on keeps it.
        if (channel.isReadOnly && !channel.isSystem || !FeatureFlags.isEnabled("email-to-buzz")) {
            setEmailToBuzzVisible(false)
        } else {
            setEmailToBuzzVisible(true)
        }

        // The row and the switch both toggle, so a tap anywhere on the row flips the favorite.
        binding.favoriteContainer.onClick {
            toggleFavorite()
        }

        binding.favoriteSwitch.onClick {
            toggleFavorite()
        }

        binding.pin.onClick { }

        binding.attachments.onClick { }

        binding.shareLink.onClick { }

        binding.emailToBuzz.onClick { }

        binding.notifications.onClick { }

        binding.favorites.onClick { }

        binding.userCount.onClick { }

        binding.userContainer.onClick { }

        binding.memberList.onClick { }

        // Related channels appear only for direct or read-only channels; this return ends
        // onCreate, so any setup added below it is skipped for other channels.
        if (!channel.isDirect && !channel.isReadOnly) {
            binding.relatedChannelsTitle.hide()
            return
        }

        // The fragment is added into the relatedFragment container under the tag
        // "related_fragment".
        val f = RelatedChannelsFragment.newInstance(null, channelId, true, 4)
        
        val fragmentManager = supportFragmentManager
        val s = fragmentManager.beginTransaction()
        s.add(R.id.relatedFragment, f, "related_fragment")
        s.e()
    }

    /**
     * A null field is skipped; otherwise the field gets the color and is enabled.
     */
    private fun applyTextColor(text: EditText?, color: Int) {
        text?.apply {
            setTextColor(color)
            isEnabled = true
        }
    }

    /**
     * Cancelling the job stops pending fetches and saves so they never update views of a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    /**
     * Home while editing triggers a save and returns true to consume the event; otherwise the base
     * class handles it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                if (!editing) {
                    super.onOptionsItemSelected(item)
                } else {
                    finishAfterSave = true
                    saveChanges()
                    true
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Refreshes members each time the activity returns to the foreground, for example after a
     * profile screen closes.
     */
    override fun onResume() {
        super.onResume()
        loadUsers()
    }

    /**
     * Does nothing unless editing. On a failed update it dismisses the overlay and shows a toast,
     * and the activity stays open. On success it returns RESULT_OK with the current title in the
     * "pageTitle" extra, and finishes only when finishAfterSave is set.
     */
    private fun saveChanges() {
        if (!editing) {
            return
        }

        editing = false
        // An earlier overlay is dismissed before the new one is created, so it is not left on
        // screen.
        dismissOverlay()

        val root = this.findViewById<View>(android.R.id.content) as ViewGroup
        loadingOverlay = LoadingOverlay(root)

        var description: String? = ViewUtils.text(binding.channelDescription)
        // Turning the placeholder into null keeps the "add description" prompt from being saved as
        // real text.
        if (getString(R.string.buzz2_add_description) == description) {
            description = null
        }

        launch {
            val onSave = channelRepository.updateChannel(channel, ViewUtils.text(binding.channelTitle), description)
            if (!onSave) {
                val success = DEFAULT_FLAG
                dismissOverlay()
                Toast.makeText(this@BuzzChannelDetailsActivity, R.string.buzz2_save_error, Toast.LENGTH_LONG).show()
                return@launch
            }

            dismissOverlay()
            val intent = Intent()
            intent.putExtra("pageTitle", ViewUtils.text(binding.channelTitle))
            setResult(RESULT_OK, intent)

            if (finishAfterSave) {
                finish()
            }
        }
    }

    private fun setEmailToBuzzVisible(visible: Boolean) {
        if (visible) {
            binding.emailToBuzz.show()
            binding.emailToBuzzDivider.show()
        } else {
            binding.emailToBuzz.hide()
            binding.emailToBuzzDivider.hide()
        }
    }

    private fun dismissOverlay() {
        loadingOverlay?.dismiss()
        loadingOverlay = null
    }

    /**
     * Closes the previous cursor, if any, before storing the new one; a null cursor is accepted.
     */
    private fun replaceMemberCursor(cursor: Cursor?) {
        memberCursor?.close()
        memberCursor = cursor
    }

    /**
     * Branches on the same owner, archived or read-only test as updateMemberCount. fetchUsers
     * returns user objects whose ids are then mapped, while fetchUserIds returns the ids directly.
     * A null result in either branch shows the network error.
     */
    private fun loadUsers() {
        if (channel.isOwner || channel.isArchived || channel.isReadOnly) {
            launch {
                val memberListInfo = channelRepository.fetchUsers(channel.id(), 3, 0, null)
                if (memberListInfo == null) {
                    showUserListError()
                } else {
                    updateMemberCount()
                    val users = memberListInfo.users()
                    // An empty user list returns here and leaves the current list and its rows as
                    // they are.
                    if (users == null || users.isEmpty()) {
                        return@launch
                    } 
                    var userIds = users.map { it.userId() }.filterNotNull()
                    
                    // Queries the stored users by id
                    val query = "id IN (${userIds.joinToString(",") { "?" }})"
                    // The ids, already stripped of nulls, become strings bound in order to the
                    // placeholders built above.
                    val queryArgs = userIds.map { it.toString() }.toTypedArray()
                    val memberIdCursor = contentResolver.query(User.CONTENT_URI, arrayOf("id", "displayName", "title"), query, queryArgs, null)
                    
                    val peopleAdapter = PeopleAdapter(memberIdCursor)
                    // Photo and name taps both open the profile; a long press returns true,
                    // consuming the event without any action.
                    peopleAdapter.listener = object : PeopleAdapter.PersonViewHolder.Listener {
                        override fun onPhotoClick(userId: String) {
                            openProfile(userId)
                        }

                        override fun onPersonClick(v: String) {
                            openProfile(v)
                        }

                        override fun onPersonLongClick(v: View, v1: String): Boolean {
                            return true
                        }
                    }
                    // The new adapter is attached before the old cursor is closed, so the list
                    // never reads from a closed cursor.
                    binding.memberList.setAdapter(peopleAdapter)
                    replaceMemberCursor(memberIdCursor)
                } 
            }
        } else {
            launch {
                var userIds = channelRepository.fetchUserIds(channel.id(), 3, 0)
                if (userIds == null) {
                    showUserListError()
                } else {
                    updateMemberCount()
                    val members = userIds.userIds()
                    
                    // A null or empty id list hides the list, the loading view and the whole
                    // member section; a non-empty list shows the section again, but not the
                    // loading view.
                    if (members.isNullOrEmpty()) {
                        binding.memberList.hide()
                        binding.membersLoadingView.hide()
                        binding.userLabel.hide()
                        binding.userLabelContainerSeparator.hide()
                        binding.userContainer.hide()
                        binding.userContainerCountSeparator.hide()
                    } else {
                        binding.memberList.show()
                        binding.userLabel.show()
                        binding.userLabelContainerSeparator.show()
                        binding.userContainer.show()
                        binding.userContainerCountSeparator.show()

                        val projection = arrayOf("id", "displayName", "title")
                        // One placeholder per id, so three ids give "id IN (?,?,?)", with the ids
                        // bound as separate arguments.
                        val query = "id IN (${members.joinToString(",") { "?" }})"
                        val queryArgs = members.map { it.toString() }.toTypedArray()
                        val memberIdCursor = contentResolver.query(User.CONTENT_URI, projection, query, queryArgs, null)
                        
                        val peopleAdapter = PeopleAdapter(memberIdCursor)
                        peopleAdapter.listener = object : PeopleAdapter.PersonViewHolder.Listener {
                            override fun onPhotoClick(userId: String) {
                                openProfile(userId)
                            }

                            override fun onPersonClick(v: String) {
                                openProfile(v)
                            }

                            override fun onPersonLongClick(view: View, id: String): Boolean {
                                return true
                            }
                        }
                        binding.memberList.setAdapter(peopleAdapter)
                        replaceMemberCursor(memberIdCursor)
                    }
                }
            }
        }
    }

    /**
     * Branches on the favorite state before it is flipped. The repository call and its snackbar
     * run in a coroutine, while tracking, the local flag and the switch change at once without
     * waiting for the result. Favoriting also turns notifications on and shows the pin row;
     * unfavoriting leaves notifications untouched.
     */
    private fun toggleFavorite() {

        if (channel.favorite) {
            launch {
                channelRepository.removeFavorite(channelId)

                val root = findViewById<View>(android.R.id.content)
                if (root != null) {
                    Snackbar.make(root, root.resources.getText(R.string.removed_from_favorites), Snackbar.LENGTH_SHORT).m()
                }
            }
            TrackingService.trackAction("buzz_details_unfavorite_conversation")

        } else {
            launch {
                channelRepository.addFavorite(channelId)
                val root = findViewById<View>(android.R.id.content)
                if (root != null) {
                    Snackbar.make(root, root.resources.getText(R.string.added_to_favorites), Snackbar.LENGTH_SHORT).m()
                }
            }
            TrackingService.trackAction("buzz_details_favorite_conversation")

            channel.notificationsOn = true
            setNotificationsVisible(true)
        }

        // Flipped only after both branches, so each branch reads the old value.
        channel.favorite = !channel.favorite
        updateFavoriteSwitch(channel.favorite)
    }

    /**
     * System channels hide the whole favorite row instead of setting the switch.
     */
    private fun updateFavoriteSwitch(b: Boolean) {
        if (channel.isSystem) {
            binding.favoriteContainer.hide()
            return
        }

        binding.favoriteSwitch.isChecked = b
    }

    /**
     * Called from onCreate and when a channel is favorited; the pin row and its divider are always
     * shown or hidden together.
     */
    private fun setNotificationsVisible(notificationsOn: Boolean) {
        if (channel.isSystem || !notificationsOn) {
            binding.pin.hide()
            binding.pinDivider.hide()
        } else {
            binding.pin.show()
            binding.pinDivider.show()
        }
    }
}
