/*
 * Shows and edits the details of one Buzz channel: an editable title and description, favorite and
 * join controls, a preview of up to three members, related channels, and links to attachments,
 * sharing, email import and notification settings. onViewCreated injects services, builds a
 * WrappedChannel from the channelId argument, refreshes its metadata, then fills the title, views
 * and related list, while onResume reloads the member preview. Any edit in the two text fields
 * sets isTextChanged, which shows the save menu item. Losing focus, the save item or a back press
 * call saveChanges, which sends the edit on a background coroutine. Favorite and join toggles
 * change the local channel and the UI at once, and the view model requests run separately.
 */
package com.selsavan.taka.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.icu.text.MessageFormat
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.selsavan.buzz.model.UserPermission
import com.selsavan.buzz.model.WrappedChannel
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.Buzz2ChannelSettingsActivity
import com.selsavan.taka.activities.EmailToBuzzActivity
import com.selsavan.taka.adapters.PeopleAdapter
import com.selsavan.taka.databinding.FragmentChannelDetailsBinding
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.layoutmanagers.DynamiclySizedLinearLayoutManager
import com.selsavan.taka.model.contracts.User
import com.selsavan.taka.services.AuthenticatedShortUrlService
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.DateFormatUtils
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.util.ViewUtils
import com.selsavan.taka.views.LoadingImageView
import com.google.android.material.snackbar.Snackbar
import com.squareup.phrase.Phrase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

/**
 * The binding class is cast to Class<ViewBinding?> to fit the base fragment's type parameter, and
 * channelBinding casts the stored binding back.
 */
class BuzzChannelDetailsFragment : BaseFragment<ViewBinding?>(FragmentChannelDetailsBinding::class.java as Class<ViewBinding?>) {
    @Inject
    lateinit var authenticatedShortUrlService: AuthenticatedShortUrlService
    private var loadingView: LoadingImageView? = null
    /**
     * Cursor behind the current member preview adapter. It is only swapped through
     * replaceMemberCursor, which closes the old one.
     */
    private var memberCursor: Cursor? = null
    /**
     * Created once per fragment instance from the application object, so its state lasts only as
     * long as this fragment.
     */
    private val buzzViewModel: BuzzViewModel = BuzzViewModel(DomoApplication.get())
    /**
     * Assigned in onViewCreated. Every method that reads it must run after that.
     */
    private lateinit var channel: WrappedChannel

    private var finishAfterSave = false
    /**
     * Set by any text change, cleared by saveChanges. It drives the save item's visibility and
     * whether a back press saves.
     */
    private var isTextChanged = false
    /**
     * Read on first access. The !! throws if the arguments lack the id, so callers must build them
     * with getBundle.
     */
    private val channelId: String by lazy {
        requireArguments().getString(CHANNEL_ID)!!
    }

    /**
     * Null while the fragment has no activity. The lazy delegate keeps the first result, so a null
     * resolved early stays null.
     */
    private val normalTextColor: Int? by lazy { activity?.getColor(R.color.text) }
    private val lightTextColor: Int? by lazy { activity?.getColor(R.color.text2) }

    /**
     * Taken from the title field in onViewCreated before any styling, and put back on whichever
     * field gains focus.
     */
    private lateinit var editTextColor: ColorStateList
    private lateinit var editTextBackground: Drawable

    // Typed view of the base fragment's binding
    private val channelBinding: FragmentChannelDetailsBinding?
        get() = binding as FragmentChannelDetailsBinding?

    private fun addClickListeners() {
        // The whole panel is wired in one block, and several views share each handler so any tap
        // on a row acts the same.
        channelBinding?.apply {
            // region top Container

            favoriteContainer.onClick { toggleFavorite() }
            // The switch and its container both call toggleFavorite. The switch's checked state is
            // then set from the channel by updateFavoriteToggle.
            favoriteSwitch.onClick { toggleFavorite() }
            pin.onClick { updateChannelMembership() }
            attachments.onClick {
                this.navigate(
                    R.id.buzzChannelAttachmentsAction,
                    BuzzChannelAttachmentsFragment.getBundle(channelId)
                )
            }

            // endregion

            // region bottom Container
            shareLink.onClick { onShareLinkClicked() }
            emailToBuzz.onClick { onEmailToBuzzClicked() }
            notifications.onClick {
                onNotificationsClicked()
            }
            favorites.onClick {
                this.navigate(
                    R.id.buzzChannelAction,
                    BuzzChannelWithHeadersFragment.getBundle(channelId,
                        isFavorites = true)
                )
            }

            // endregion

            // region member list container
            userCount.onClick { showUsers() }
            userContainer.onClick { showUsers() }
            memberList.onClick { showUsers() }
            // endregion
        }
    }

    /**
     * Every text change marks the screen dirty and invalidates the options menu, so
     * onCreateOptionsMenu runs again and shows the save item. Losing focus restyles the field and
     * calls saveChanges, so moving between the two fields saves what was typed.
     */
    private fun addEditTextListener(editText: EditText?) {
        editText?.run {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    isTextChanged = true
                    activity?.invalidateOptionsMenu()
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })
            setOnFocusChangeListener { view, focused ->
                if (focused) {
                    // Restores the background and colors captured from the title field, since
                    // styleEditText replaced the color with a plain one.
                    setBackground(editTextBackground)
                    (view as? EditText)?.setTextColor(editTextColor)
                } else {
                    // Always uses normalTextColor, even when the description still holds the light
                    // placeholder text.
                    styleEditText(view as? EditText, normalTextColor)
                    saveChanges()
                }
            }
        }
    }

    private fun changeEmailToBuzzVisibility(visible: Boolean) {
        channelBinding?.run {
            if (visible) {
                emailToBuzz.show()
                emailToBuzzDivider.show()
            } else {
                emailToBuzz.hide()
                emailToBuzzDivider.hide()
            }
        }
    }

    /**
     * Joins the ids into an IN clause without quoting, e.g. ["12","34"] gives "id IN (12,34)". It
     * only asks for the three columns the people list reads.
     */
    private fun cursor(userIds: Array<String>): Cursor? {
        val projection = arrayOf(
            "id",
            "displayName",
            "title")
        val selection = "id IN (${userIds.joinToString(",")})"
        return activity?.contentResolver?.query(User.CONTENT_URI, projection, selection, null, null)
    }

    /**
     * Members with a null id are skipped, e.g. ids a, null, c give "id IN (a,c)". The query is
     * otherwise the same as the overload above.
     */
    private fun cursor(members: Array<UserPermission>): Cursor? {
        val ids = ArrayList<String>()
        for (member in members) {
            member.id?.let { ids.add(it) }
        }
        val idList = ids.joinToString(",")
        val projection = arrayOf(
            "id",
            "displayName",
            "title")
        val selection = "id IN ($idList)"
        return activity?.contentResolver?.query(User.CONTENT_URI, projection, selection, null, null)
    }

    /**
     * Closes the previous preview cursor before keeping the new one, so repeated reloads do not
     * leave old cursors open.
     */
    private fun replaceMemberCursor(cursor: Cursor?) {
        memberCursor?.close()
        memberCursor = cursor
    }

    private fun failedToGetUsers() {
        // Returns early once the fragment is gone. The snackbar is attached to the activity's
        // content view, not this fragment's view.
        if (isFragmentGone()) return
        activity?.findViewById<View>(android.R.id.content)?.let {
            Snackbar.make(it, R.string.error_unable_to_get_user_list, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * Private channels, private topics and object channels list users with permissions, and others
     * list pinned users. Both ask for USER_PREVIEW_COUNT (3) users from offset 0. A null response
     * means the request failed and shows an error snackbar.
     */
    private fun loadUsers() {
        if (channel.isPrivateChannel() || channel.isPrivateTopic() || channel.isObjectChannel()) {
            launch {
                val response = buzzViewModel.loadUserPermissions(channel.id(), USER_PREVIEW_COUNT, 0, null)
                if (response == null) {
                    failedToGetUsers()
                    return@launch
                }
                // The total comes from the channel's own counts, not the response, so it is set
                // even when the returned list is empty.
                setTotal()
                val userPermissions = response.userPermissions
                // An empty permission list leaves the member views as they are, unlike the pinned
                // branch below, which hides them.
                if (userPermissions == null || userPermissions.isEmpty()) return@launch
                val adapter = PeopleAdapter(cursor(userPermissions))
                adapter.setPersonClickedCallback(object : PeopleAdapter.PersonViewHolder.PersonClickedCallback {
                    override fun onAvatarClicked(userId: String?) {
                        showProfile(userId)
                    }

                    override fun onUserClicked(userId: String?) {
                        showProfile(userId)
                    }

                    // Returning true consumes the long press, so it does nothing further.
                    override fun onUserLongClicked(itemView: View?, id: String?): Boolean {
                        return true
                    }
                })
                channelBinding?.memberList?.adapter = adapter
                // Keeps the adapter's cursor so the next reload or replacement can close it.
                replaceMemberCursor(adapter.cursor)
            }
        } else {
            launch {
                val response = buzzViewModel.loadPinnedUsers(channel.id(), USER_PREVIEW_COUNT, 0)
                if (response == null) {
                    failedToGetUsers()
                    return@launch
                }
                setTotal()
                val users = response.users
                // No pinned users hides the whole member section. A later load that finds users
                // shows it again in the lines below.
                if (users == null || users.isEmpty()) {
                    channelBinding?.memberList?.hide()
                    channelBinding?.membersLoadingView?.hide()
                    channelBinding?.userLabel?.hide()
                    channelBinding?.userLabelContainerSeparator?.hide()
                    channelBinding?.userContainer?.hide()
                    channelBinding?.userContainerCountSeparator?.hide()
                    return@launch
                }

                channelBinding?.memberList?.show()
                channelBinding?.userLabel?.show()
                channelBinding?.userLabelContainerSeparator?.show()
                channelBinding?.userContainer?.show()
                channelBinding?.userContainerCountSeparator?.show()
                val adapter = PeopleAdapter(cursor(users))
                adapter.setPersonClickedCallback(object : PeopleAdapter.PersonViewHolder.PersonClickedCallback {
                    override fun onAvatarClicked(userId: String?) {
                        showProfile(userId)
                    }

                    override fun onUserClicked(userId: String?) {
                        showProfile(userId)
                    }

                    override fun onUserLongClicked(itemView: View?, userId: String?): Boolean {
                        return true
                    }
                })
                channelBinding?.memberList?.adapter = adapter
                replaceMemberCursor(adapter.cursor)
            }
        }
    }

    private fun onEmailToBuzzClicked() {
        // The tracking event is sent before the context check, so it is recorded even when no
        // activity is started.
        TrackingService.trackAction("buzz_import_email")
        this.context?.let {
            startActivity(EmailToBuzzActivity.newIntent(it, channel.id(), channel.title()))
            ViewUtils.defaultEnterTransition(it)
        }
    }

    private fun onNotificationsClicked() {
        this.context?.let {
            startActivity(Buzz2ChannelSettingsActivity.newIntent(it, channelId))
            ViewUtils.defaultEnterTransition(it)
        }
    }

    /**
     * Asks the service for a short share link in a coroutine. Null shows an error. Otherwise the
     * link is copied to the clipboard, with the URL also used as the clip label, and a
     * confirmation snackbar is shown.
     */
    private fun onShareLinkClicked() {
        launch {
            val url = authenticatedShortUrlService.createBuzzShareUrl(channelId)
            if (url == null) {
                activity?.findViewById<View>(android.R.id.content)?.let {
                    Snackbar.make(it, R.string.error_unable_to_create_share_link, Snackbar.LENGTH_LONG).show()
                }
            } else {
                (activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                        .setPrimaryClip(ClipData.newPlainText(url, url))
                activity?.findViewById<View>(android.R.id.content)?.let {
                    Snackbar.make(it, R.string.text_copied_clipboard, Snackbar.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Does nothing unless a field changed. The flag is cleared first and the menu rebuilt so the
     * save item disappears.
     */
    private fun saveChanges(){
        if (!isTextChanged) return
        isTextChanged = false
        activity?.invalidateOptionsMenu()
        var newDescription = channelBinding?.channelDescription?.text?.toString()
        // The placeholder shown for an empty description is turned into null so it is never saved
        // as text. For example, editing only the title sends editChannel(channel, newTitle, null).
        if (getString(R.string.buzz2_add_description) == newDescription) {
            newDescription = null
        }
        // GlobalScope is not tied to the fragment's lifecycle, so the request keeps going after a
        // back press closes the screen. The description is read before launching, and the title is
        // read inside the coroutine.
        GlobalScope.launch(Dispatchers.IO) {
            buzzViewModel.editChannel(channel, channelBinding?.channelTitle?.text?.toString(), newDescription)
        }
    }

    private fun setTotal() {
        // Uses the same channel-type test as loadUsers, so the count matches the kind of list
        // shown.
        val total = if (channel.isPrivateChannel() || channel.isPrivateTopic() || channel.isObjectChannel()) {
            channel.permissionCount()
        } else {
            channel.pinnedCount()
        }
        channelBinding?.userCount?.let {
            // At most three members fit in the preview, so the count link and its divider are
            // hidden. For example, a total of 7 is formatted into buzz2_member_count through the
            // named argument count and shown.
            if (total <= USER_PREVIEW_COUNT) {
                it.hide()
                channelBinding?.userCountDivider?.hide()
            } else {
                it.text = MessageFormat.format(
                    it.resources.getString(R.string.buzz2_member_count),
                    mapOf(
                        "count" to total
                    ))
                it.show()
            }
        }
    }

    private fun setupRelated() {
        // Related channels appear only for direct chats and object channels. Other channel types
        // just hide the section title.
        if (!channel.isDirectChat() && !channel.isObjectChannel()) {
            channelBinding?.relatedChannelsTitle?.hide()
        } else {
            // Asks for at most MAX_RELATED_CHANNELS_IN_LIST (4) channels. Replacing by container
            // and tag means a later call swaps the fragment instead of stacking another one.
            val fragment = RelatedChannelsFragment.newInstance(null, channelId, true, MAX_RELATED_CHANNELS_IN_LIST)
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.relatedFragment, fragment, "related_fragment")
            transaction.commit()
        }
    }

    private fun setupTitle(channel: WrappedChannel) {
        val title: String
        // Direct and group chats count as conversations. Otherwise a channel whose parentId is
        // non-empty and differs from its own id is a thread, e.g. a parentId equal to the id gives
        // the plain channel title.
        if (channel.isDirectChat() || channel.isGroupChat()) {
            title = getString(R.string.buzz2_conversation_details)
        } else {
            title = if (!TextUtils.isEmpty(channel.parentId()) && channel.parentId() != channel.id()) {
                getString(R.string.buzz2_thread_details)
            } else {
                getString(R.string.buzz2_channel_details)
            }
        }
        setTitle(title)
    }

    /**
     * Text is set and styled before the listeners are attached, so filling the fields here does
     * not mark the screen as edited.
     */
    private fun setupViews(channel: WrappedChannel) {
        val channelTitle = channel.title()
        val channelDescription = channel.description()
        var descriptionTextColor: Int?
        channelBinding?.channelTitle?.setText(channelTitle)

        val createdByName = ModelUtils.getUserDisplayName(channel.channelCreatedById())
        val createdDate = channel.channelCreated()
        // The created-by line needs both a date and a non-empty creator name. If either is missing
        // it is hidden.
        if (createdDate == null || TextUtils.isEmpty(createdByName)) {
            channelBinding?.createdBy?.hide()
        } else {
            channelBinding?.createdBy?.text = Phrase.from(getString(R.string.channel_created_by))
                    .put("name", createdByName)
                    .put("date", DateFormatUtils.formatBuzz2NewChannelDate(createdDate))
                    .format()
                    .toString()
        }
        // An empty description shows a placeholder in the lighter color. saveChanges recognises
        // this placeholder and leaves it out.
        if (channelDescription.isNullOrEmpty()) {
            channelBinding?.channelDescription?.setText(R.string.buzz2_add_description)
            descriptionTextColor = lightTextColor
        } else {
            channelBinding?.channelDescription?.setText(channelDescription)
            descriptionTextColor = normalTextColor
        }

        if (normalTextColor != null) {
            styleEditText(channelBinding?.channelTitle, normalTextColor)
        }
        if (descriptionTextColor != null) {
            styleEditText(channelBinding?.channelDescription, descriptionTextColor)
        }

        addEditTextListener(channelBinding?.channelTitle)
        addEditTextListener(channelBinding?.channelDescription)

        if (channel.isDirectChat()) {
            // This comes after styleEditText, which enables the field, so a direct chat's title
            // stays read-only.
            channelBinding?.channelTitle?.setEnabled(false)
        }
        if (channel.isTopic()) {
            channelBinding?.notifications?.hide()
        }

        // updateJoinText only hides the pin row. If the channel is joined and not a topic, the
        // layout's own visibility is left in place.
        updateJoinText(channel.isJoined())
        updateFavoriteToggle(channel.isFavorited())
        loadUsers()

        channelBinding?.memberList?.apply {
            // The member list gets its layout manager and empty view here, after loadUsers has
            // been launched.
            layoutManager = DynamiclySizedLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            setEmptyView(channelBinding?.membersLoadingView)
        }

        if (channel.isDirectChat()) {
            channelBinding?.shareLink?.hide()
        }
        showEmailToBuzz()
        addClickListeners()
    }

    private fun showEmailToBuzz() {
        // Object channels that are not topics never show email import. All other channels follow
        // the email-to-buzz feature flag.
        if (channel.isObjectChannel() && !channel.isTopic()) {
            changeEmailToBuzzVisibility(false)
        } else {
            if (FeatureService.isFeatureEnabled("email-to-buzz")) {
                changeEmailToBuzzVisibility(true)
            } else {
                changeEmailToBuzzVisibility(false)
            }
        }
    }

    /**
     * A null id from the people adapter is ignored.
     */
    fun showProfile(userId: String?) {
        if (userId != null) {
            this.navigate(R.id.profileAction, ProfileNavFragment.getBundle(userId))
        }
    }

    private fun showUsers() {
        // Reloads the channel before opening the people tabs, and navigation waits until that call
        // returns inside the coroutine.
        launch {
            buzzViewModel.loadChannel(false, channelId)
            navigate(
                R.id.buzzChannelPeopleAction,
                BuzzPeopleTabsFragment.getBundle(channel.id())
            )
        }
    }

    /**
     * A null color changes nothing, and the field is not re-enabled either.
     */
    private fun styleEditText(editText: EditText?, color: Int?) {
        if (color != null) {
            editText?.let {
                it.setTextColor(color)
                it.isEnabled = true
            }
        }
    }

    // region Listeners

    private fun toggleFavorite() {
        // The local flag and the switch flip at once, while the favorite request and its snackbar
        // run in a coroutine. Adding a favorite also marks the channel joined and updates the pin
        // row.
        val favorited = channel.isFavorited()
        if (favorited) {
            launch {
                buzzViewModel.removeChannelFromFavorites(channelId)
                activity?.findViewById<View>(android.R.id.content)?.let {
                    Snackbar.make(it, R.string.removed_from_favorites, Snackbar.LENGTH_SHORT).show()
                }
            }
            TrackingService.trackAction("buzz_details_unfavorite_conversation")
        } else {
            launch {
                buzzViewModel.addChannelToFavorites(channelId)
                activity?.findViewById<View>(android.R.id.content)?.let {
                    Snackbar.make(it, R.string.added_to_favorites, Snackbar.LENGTH_SHORT).show()
                }
            }
            TrackingService.trackAction("buzz_details_favorite_conversation")
            channel.setJoined(true)
            updateJoinText(true)
        }
        channel.setFavorited(!favorited)
        updateFavoriteToggle(!favorited)
    }

    /**
     * The join and leave calls are made directly, outside a coroutine. Leaving a favorited channel
     * also runs toggleFavorite, which sends the remove-favorite request and clears the switch.
     */
    private fun updateChannelMembership() {
        val isJoined = channel.isJoined()
        if(isJoined){
            buzzViewModel.leaveChannel(channelId)
            if (channel.isFavorited()) {
                toggleFavorite()
            }
        } else{
            buzzViewModel.joinChannel(channelId)
        }
        channel.setJoined(!isJoined)
        updateJoinText(!isJoined)
    }

    private fun updateFavoriteToggle(isFavorited: Boolean) {
        // Topics cannot be favorited, so the control is hidden whatever the flag says.
        if (channel.isTopic()) {
            channelBinding?.favoriteContainer?.hide()
        } else {
            channelBinding?.favoriteSwitch?.setChecked(isFavorited)
        }
    }

    private fun updateJoinText(isPinned: Boolean) {
        // Hides the pin row for topics and for channels that are not joined. Nothing in this
        // fragment shows it again, so once hidden it stays hidden for this view.
        if (channel.isTopic() || !isPinned) {
            channelBinding?.pin?.hide()
            channelBinding?.pinDivider?.hide()
        }
    }

    // endregion

    // region static functions
    companion object  {
        private const val MAX_RELATED_CHANNELS_IN_LIST = 4
        const val CHANNEL_ID = "channelId"
        /**
         * Used both as the page size for the member preview and as the limit above which the
         * member count link appears.
         */
        const val USER_PREVIEW_COUNT = 3

        /**
         * Builds the arguments that the lazy channelId reads. Omitting the key makes that read
         * throw.
         */
        @JvmStatic
        fun getBundle(channelId: String): Bundle {
            return Bundle().apply { putString(CHANNEL_ID, channelId) }
        }
    }
    // endregion

    override fun onBackPressed(): Boolean {
        // Unsaved edits are saved first. Returning false lets normal back handling continue.
        if (isTextChanged) {
            finishAfterSave = true
            saveChanges()
            return false
        }
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Adds nothing when this fragment is not the current navigation destination. The save item
        // is visible only while there are unsaved edits.
        if (!isCurrentDestination) return
        inflater.inflate(R.menu.buzz_channel_details_menu, menu)
        val item = menu.findItem(R.id.menu_save_channel_details)
        item.isVisible = isTextChanged
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        TrackingService.trackState("buzzv3_channel_detail")
        // Inflated without a parent and stored in the base binding, which every channelBinding
        // access goes through.
        binding = FragmentChannelDetailsBinding.inflate(layoutInflater, null, false)
        return binding?.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_save_channel_details) {
            // Saving consumes the event. Every other item goes to the base handling.
            saveChanges()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // On first display this runs after the call in setupViews, so the preview loads twice. The
        // second adapter replaces the first, and replaceMemberCursor closes the earlier cursor.
        loadUsers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come first, because onShareLinkClicked uses authenticatedShortUrlService.
        DomoApplication.getApplicationComponent().inject(this)
        channel = WrappedChannel(channelId)

        // The title field's original background and colors are captured before setupViews restyles
        // the fields. They are reused whenever a field gains focus.
        channelBinding?.channelTitle?.background?.let { editTextBackground = it }
        channelBinding?.channelTitle?.textColors?.let { editTextColor = it }

        // Metadata is refreshed before setup so the title, views and related list read current
        // channel data.
        channel.updateMetadata()
        setupTitle(channel)
        setupViews(channel)
        setupRelated()
        setHasOptionsMenu(true)
    }
}
