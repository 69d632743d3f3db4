package com.selsavan.taka.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.TextUtils
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Observer
import app.modules.buzz.BaseChannelFragment
import app.modules.buzz.ServiceLocator
import app.modules.buzz.data.ChannelRepository
import app.modules.buzz.data.entities.Channel
import app.modules.buzz.data.entities.PresenceEntity
import app.modules.buzz.helpers.AttachmentViewFactory
import app.modules.buzz.helpers.ChannelHelpers
import app.modules.buzz.hideKeyboard
import app.modules.buzz.isFinishingOrDestroyed
import app.modules.buzz.model.AttachmentListController
import app.modules.buzz.model.Buzz2Attachment
import app.modules.buzz.model.ChannelModel
import app.modules.buzz.model.PrePopulatedMessageTag
import app.modules.buzz.repository.DirectMessageRepository
import app.modules.buzz.setOnDebouncedClickListener
import app.modules.buzz.setTintColor
import app.modules.buzz.toGone
import app.modules.buzz.toVisible
import app.modules.main.activities.CardLoadCallback
import app.modules.main.activities.ChannelClickListener
import app.modules.main.activities.ChannelDetailsClickListener
import app.modules.main.activities.ConversationDetailsMenuListener
import app.modules.main.activities.FavoriteStateListener
import app.modules.main.activities.GlobalLayoutListener
import app.modules.main.activities.PresenceChangeListener
import app.modules.main.activities.ThreadNotificationClickListener
import app.modules.main.activities.TitleClickListener
import app.modules.main.activities.VideoClickListener
import app.modules.main.cards.CardUtils2
import com.selsavan.taka.databinding.ActivityBuzz2ChannelBinding
import app.modules.main.permissions.PermissionUtils
import app.modules.main.services.FeatureFlags
import app.modules.main.theme.ThemeUtils
import app.modules.main.ui.ChannelFragment
import app.modules.util.Callback
import com.selsavan.android.R
import com.selsavan.domoutils.views.EmptyRecyclerView
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.CertificationStates
import com.selsavan.taka.model.contracts.Card
import com.squareup.phrase.Phrase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.selsavan.taka.injection.components.ApplicationComponent
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.ViewUtils

/**
 * A new channel screen.
 */
class Buzz2ChannelActivity : BaseActivity() {

    private lateinit var binding: ActivityBuzz2ChannelBinding
    private var channelId: String? = null
    /**
     * Extras are read lazily on first access. That happens from onCreate on, once the intent is
     * available, and each value is then cached for the activity's lifetime.
     */
    private val isTopicLazy = lazy { intent.getBooleanExtra(IS_TOPIC, false) }
    private val messageIdLazy = lazy { intent.getStringExtra(MESSAGE_ID) }
    private val channelNameLazy = lazy { intent.getStringExtra(CHANNEL_NAME) }
    private val isFavoritesLazy = lazy { intent.getBooleanExtra(FAVORITES, false) }
    private val channelTypeLazy = lazy { intent.getIntExtra(CHANNEL_TYPE, 0) }
    private val objectIdLazy = lazy { intent.getStringExtra(OBJECT_ID) }
    private val templateLazy = lazy { intent.getStringExtra(PRE_POPULATED_MESSAGE_TEMPLATE) }
    private val messageTagLazy = lazy { intent.getParcelableExtra<PrePopulatedMessageTag>(PRE_POPULATED_MESSAGE_TAG) }
    private val deepLinkTypeLazy = lazy { intent.getStringExtra(DEEP_LINK_TYPE) }
    private val openVideoChatLazy = lazy { intent.getBooleanExtra(OPEN_VIDEO_CHAT, false) }

    private var unreadThreadCount: Int = 0

    @VisibleForTesting
    val isTopic: Boolean
        get() = isTopicLazy.value

    @VisibleForTesting
    val isFavorites: Boolean
        get() = isFavoritesLazy.value

    private var channelFragment: BaseChannelFragment? = null

    /**
     * Updates the toolbar and header once the channel is loaded. The toolbar title comes from
     * [ChannelHelpers.getTitle], which could just be normal names of users in the conversation,
     * or a channel title.
     */
    private val channelCallback = Callback<Channel> { channel ->
        if (channel == null) return@Callback
        // The id from the intent wins. The loaded channel's id is used only when the screen was
        // opened without one.
        if (channelId == null) {
            channelId = channel.id
        }
        val channelModel = ChannelModel(channel)
        toolbar?.let {
            it.title = ChannelHelpers.getTitle(channelModel)
            it.setOnClickListener(TitleClickListener(this@Buzz2ChannelActivity, channelModel))
        }
        // These header views can be null, so the whole title block is skipped when either is
        // missing.
        if (null != binding.header.buzzTitle && null != binding.header.peopleCount) {
            val memberCount = ChannelHelpers.getMemberCount(channelModel.getChannelId())
            binding.header.buzzTitle.text = channelModel.getDisplayTitle()
            // A cached card gets its badge at once. Otherwise the card is fetched and
            // CardLoadCallback handles the result. Without a linked object id, no badge is
            // applied.
            if (TextUtils.equals(channelModel.getObjectType(), "CARD")
                    && FeatureFlags.isCardCertificationEnabled()
            ) {
                val cachedCard = CardUtils2.getCachedCard(channelModel.getLinkedObjectId())
                if (cachedCard != null) {
                    applyCertificationBadge(cachedCard)
                } else {
                    val cardId = channelModel.getLinkedObjectId()
                    if (cardId != null) {
                        val appComponent = DomoApplication.getApplicationComponent() as ApplicationComponent
                        appComponent.cardService().fetchCard(cardId, null, CardLoadCallback(this@Buzz2ChannelActivity, channelModel))
                    }
                }
            }
            // A member count of 0 hides the count view, so no "0" label is shown.
            if (memberCount == 0) {
                binding.header.peopleCount.toGone()
            } else {
                binding.header.peopleCount.toVisible()
                binding.header.peopleCount.text = Phrase.from(getString(R.string.universal_compose_posting_count))
                        .put("count", memberCount)
                        .format()
            }
            binding.header.peopleCount.setOnDebouncedClickListener(ChannelClickListener(this@Buzz2ChannelActivity, channelModel))
            val pageCard = binding.header.channelDetails.findViewById<ViewGroup>(R.id.page_stack_card)
            // Stays null unless the plain-icon branch runs. When it is null, the header icon keeps
            // its current image.
            var iconId: Int? = null
            // Branch order matters. A direct message shows avatars even when it is linked to a
            // card. The page card comes next, and every other channel gets a plain icon.
            when {
                channelModel.isDirectMessage() && binding.header.avatar != null -> {
                    binding.header.avatar.toVisible()
                    binding.header.avatar.setAvatars(channelModel.getAvatarUsers())
                    binding.header.avatar.bindLifecycle(this@Buzz2ChannelActivity)
                }
                pageCard != null && (TextUtils.equals(channelModel.getObjectType(), "CARD")
                        || TextUtils.equals(channelModel.getParentObjectType(), "CARD")) -> {
                    // Page card
                    val attachmentViewBuilder = AttachmentViewFactory(FavoriteStateListener(true))
                    val atvc = AttachmentListController(pageCard, attachmentViewBuilder, null)
                    atvc.bind(null, null, 1, false)
                    // The linked object id is preferred, then the entity's objectId. If both are
                    // null, the attachment is built with an empty id.
                    val cardId = if (channelModel.getLinkedObjectId() == null) {
                        channelModel.entity?.objectId
                    } else {
                        channelModel.getLinkedObjectId()
                    }
                    val attachment = Buzz2Attachment("CARD", cardId ?: "", null, null, null, null, null, null,
                            null, null, null, null, 0L, null, null)
                    atvc.addAttachment(attachment)
                }
                else -> {
                    // Icon for the other channel types
                    binding.header.buzzHeaderIcon?.let { buzzHeaderIcon ->
                        val attachmentType = when {
                            !TextUtils.isEmpty(channelModel.getObjectType()) ->
                                channelModel.getObjectType()

                            !TextUtils.isEmpty(channelModel.getParentObjectType()) ->
                                channelModel.getParentObjectType()

                            else -> null
                        }
                        // With no object type, the icon depends on the channel kind. Group is
                        // checked first, so a private group still gets the groups icon.
                        if (TextUtils.isEmpty(attachmentType)) {
                            iconId = when {
                                channelModel.isGroup() -> R.drawable.ic_groups
                                channelModel.isPrivate() || channelModel.isRestricted() -> R.drawable.ic_lock
                                else -> R.drawable.ic_buzz_channel
                            }
                        } else {
                            // ic_buzz_channel is the default. Object types not listed below keep
                            // it through "else -> iconId".
                            iconId = R.drawable.ic_buzz_channel
                            attachmentType?.let {
                                iconId = when (it) {
                                    "PROJECT_TASK" -> R.drawable.ic_tasks
                                    "DATA_SOURCE" -> R.drawable.ic_database
                                    "PAGE" -> R.drawable.ic_pages
                                    "PROJECT" -> R.drawable.ic_tasks
                                    "OBJECTIVE" -> R.drawable.ic_nav_goals
                                    "APPROVAL" -> R.drawable.ic_approvals
                                    "CERTIFICATION" -> R.drawable.ic_certification
                                    else -> iconId
                                }
                            }
                        }
                        buzzHeaderIcon.toVisible()

                        iconId?.let { buzzHeaderIcon.setImageResource(it) }
                        buzzHeaderIcon.setTintColor(ThemeUtils.resolveColor(this@Buzz2ChannelActivity, R.attr.colorIcon))
                    }
                }
            }
            binding.header.channelDetails.setOnClickListener(ChannelDetailsClickListener(
                    this@Buzz2ChannelActivity, channelModel))
        }
        // The video button is shown only on root channels, meaning the root id is null or equals
        // the channel's own id. Threads never get it.
        if (FeatureFlags.isVideoChatEnabled() && (channelModel.getRootId() == null || TextUtils.equals(channelModel.getRootId(),
                        channelModel.getChannelId()))) {
            binding.header.startVideo?.let { startVideo ->
                startVideo.visibility = View.VISIBLE
                val channelResult = ChannelHelpers.getChannel(channelModel.getChannelId())
                if (channelResult?.videoCallActive == true) {
                    binding.header.videoInProgress?.toVisible()
                } else {
                    // INVISIBLE keeps the indicator's space in the layout, so the header does not
                    // shift when a call starts or ends.
                    binding.header.videoInProgress?.visibility = View.INVISIBLE
                }
                startVideo.setOnClickListener(VideoClickListener(this@Buzz2ChannelActivity, channelModel))
            }
        }
        if (PermissionUtils.hasPermission(4, this@Buzz2ChannelActivity)
                && FeatureFlags.isVideoChatEnabled()) {
            val activityRootView = findViewById<View>(R.id.videoInProgress)
            activityRootView?.viewTreeObserver?.addOnGlobalLayoutListener(
                    GlobalLayoutListener(this, activityRootView))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded to the channel fragment after the default handling.
        channelFragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Back is delayed by 100 ms so the keyboard hides first. Each press undoes at most one thing,
     * in this order: the typeahead list, then the recorder, then the normal back behavior.
     */
    override fun onBackPressed() {
        hideKeyboard()

        // Wait 100ms, then do the normal back press behavior.
        Handler().postDelayed({
            var closed = false
            channelFragment?.let { channelFragment ->
                // Hide the typeahead list
                val typeaheadList = channelFragment.view
                        ?.findViewById<EmptyRecyclerView>(R.id.typeaheadList)
                if (typeaheadList != null && typeaheadList.visibility == View.VISIBLE) {
                    typeaheadList.visibility = View.GONE
                    closed = true
                }
                // Close the recorder
                if (!closed && channelFragment.isRecording) {
                    channelFragment.closeRecorder()
                    closed = true
                }
            }
            // The activity can finish or be destroyed during the delay, so the default back runs
            // only if it is still alive.
            if (!closed && !isFinishing && !isDestroyed) {
                super@Buzz2ChannelActivity.onBackPressed()
            }
        }, 100)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        channelId = intent.getStringExtra(CHANNEL_ID)
        // Without an authenticated user the screen finishes before inflating, so binding stays
        // uninitialized on this path and nothing below may touch it.
        if (DomoApplication.getAuthenticatedUser() == null) {
            finish()
            return
        }
        binding = ActivityBuzz2ChannelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        setupDrawer()
        // A thread that has a root opens the root channel and finishes this screen. Every other
        // case, and a blank root id, falls through to onBackPressed.
        toolbar?.setNavigationOnClickListener {
            // A reply thread goes back to its root channel
            var handled = false
            channelFragment?.let { fragment ->
                if (fragment.channel?.isThread() == true && fragment.channel?.hasRoot() == true) {
                    val rootId = fragment.channel?.getRootId()
                    if (!TextUtils.isEmpty(rootId)) {
                        val activity = fragment.activity
                        if (!activity.isFinishingOrDestroyed()) {
                            // A detached fragment has no context to open the root channel from,
                            // but this activity is still finished.
                            if (fragment.context != null) {
                                fragment.openChannel(rootId)
                            }
                            activity?.finish()
                            activity?.overridePendingTransition(R.anim.stay, R.anim.default_out)
                            handled = true
                        }
                    }
                }
            }
            if (!handled) {
                onBackPressed()
            }
        }
        (DomoApplication.getApplicationComponent() as ApplicationComponent).inject(this)

        // The callback, channel and extras are set before the fragment is committed, so it has
        // them when it is created.
        val buzz2ChannelFragment: BaseChannelFragment = ChannelFragment()
        buzz2ChannelFragment.channelCallback = channelCallback
        buzz2ChannelFragment.setChannel(buildChannel())
        buzz2ChannelFragment.prePopulatedMessageTemplate = templateLazy.value
        buzz2ChannelFragment.prePopulatedMessageTag = messageTagLazy.value
        buzz2ChannelFragment.openVideoChat = openVideoChatLazy.value
        channelFragment = buzz2ChannelFragment
        // The fragment is added with no tag, into the channel_content container.
        supportFragmentManager.beginTransaction()
                .add(R.id.channel_content, buzz2ChannelFragment, null).commit()

        // Topics track no unread thread count, so the menu is built once. For other channels, each
        // database emission updates the count and rebuilds the menu, and a null entity resets it
        // to 0.
        if (isTopic) {
            invalidateOptionsMenu()
        } else {
            val repository = ChannelRepository(DomoApplication.get())
            val dbLiveData = repository.getChannelLiveData(channelId)
            dbLiveData?.observe(this, Observer { entity ->
                unreadThreadCount = entity?.unreadThreadCount ?: 0
                invalidateOptionsMenu()
            })
        }

        val incomingUri = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM)
        // Shared content arrives as EXTRA_STREAM. A Parcelable that is not a Uri becomes null
        // here.
        channelFragment?.sharedUri = incomingUri as? Uri

        // manage presence updating
        DomoApplication.getAuthenticatedUser()?.id?.let { userId ->
            val repository = ServiceLocator.get()
            val presenceRepository = ChannelRepository(repository)
            val dbLiveData = presenceRepository.getPresenceLiveData(userId)
            dbLiveData?.observe(this, object : Observer<PresenceEntity?> {
                override fun onChanged(updatePresenceEntity: PresenceEntity?) {
                    // A null presence or a null status counts as ONLINE. ONLINE and any status not
                    // listed below hide the status row.
                    when (updatePresenceEntity?.status ?: "ONLINE") {
                        "BUSY" -> {
                            binding.statusRow.root.toVisible()
                            binding.statusRow.statusRowImage.setImageResource(R.drawable.ic_busy)
                            binding.statusRow.statusName.text = getString(R.string.busy)
                        }
                        "AWAY" -> {
                            binding.statusRow.root.toVisible()
                            binding.statusRow.statusRowImage.setImageResource(R.drawable.ic_away)
                            binding.statusRow.statusName.text = getString(R.string.away)
                        }
                        "OUT_OF_OFFICE" -> {
                            binding.statusRow.root.toVisible()
                            binding.statusRow.statusRowImage.setImageResource(R.drawable.ic_out_of_office)
                            binding.statusRow.statusName.text = getString(R.string.out_of_office)
                        }
                        else -> {
                            binding.statusRow.root.toGone()
                        }
                    }
                    // The click listener is set again on every presence change, whatever the
                    // status.
                    binding.statusRow.root.setOnDebouncedClickListener(PresenceChangeListener(this))
                }
            })
        }
    }

    /**
     * Builds channel based on the incoming activity values.
     */
    private fun buildChannel(): ChannelModel {
        // Builds a model from intent extras only, without the data the fragment later loads.
        // isStandard and isFavorites are always set as opposites.
        val channel = ChannelModel(channelId)
        channel.type = channelTypeLazy.value
        channel.objectId = objectIdLazy.value
        val isFavorites = isFavorites
        channel.isStandard = !isFavorites
        channel.isFavorites = isFavorites
        val messageId = messageIdLazy.value
        // A non-empty message id turns the model into a thread of this channel. The parent id is
        // copied from the channel id at this point, so a null channel id gives a null parent.
        if (!TextUtils.isEmpty(messageId)) {
            // Treat the message as a threaded channel whose parent is the current channel.
            channel.messageId = messageId
            channel.parentId = channel.getChannelId()
        }
        channel.name = channelNameLazy.value
        channel.isTopic = isTopic
        channel.deepLinkType = deepLinkTypeLazy.value
        return channel
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The favorites channel and a screen without a fragment get no channel menu.
        if (isFavorites || channelFragment == null) {
            return super.onCreateOptionsMenu(menu)
        }
        menuInflater.inflate(R.menu.activity_buzz2_channel_menu, menu)

        // Only show this menu button on root threads
        if (isTopic || buildChannel().getRootId() != buildChannel().getChannelId()) {
            menu.removeItem(R.id.menu_thread_notification)
        }

        val notificationsItem = menu.findItem(R.id.menu_thread_notification)
        notificationsItem?.run {
            actionView.let {
                val threadIcon = it.findViewById<ImageView>(R.id.thread_notification_icon_image_view)
                threadIcon.setImageResource(R.drawable.ic_easy_mode_thread_white)
                it.setOnClickListener(ThreadNotificationClickListener(this@Buzz2ChannelActivity))
                val textCounter = it.findViewById<View>(R.id.thread_notification_icon_notification_text_counter) as TextView
                when {
                    // INVISIBLE keeps the badge's space. Counts above 99 show the capped string
                    // resource, while a count such as 42 shows "42".
                    unreadThreadCount == 0 -> textCounter.visibility = View.INVISIBLE
                    unreadThreadCount > 99 -> {
                        textCounter.visibility = View.VISIBLE
                        textCounter.text = resources.getText(R.string.buzz2_max_unread_threads_counter_value)
                    }
                    else -> {
                        textCounter.visibility = View.VISIBLE
                        textCounter.text = Integer.valueOf(unreadThreadCount).toString()
                    }
                }
            }
        }

        val conversationDetails = menu.findItem(R.id.menu_conversation_details)
        conversationDetails?.setOnMenuItemClickListener(ConversationDetailsMenuListener(this))
        return super.onCreateOptionsMenu(menu)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        channelFragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding the menu on resume refreshes the unread thread counter.
        invalidateOptionsMenu()
        if (isFavorites) {
            TrackingService.trackAction("buzz_channel_favorites_viewed")
        }
    }

    /**
     * A null card or an empty certified state leaves the title unchanged. Only CERTIFIED sets a
     * badge: company-process cards get the company icon, and all others get the department icon.
     * No other state clears an earlier badge.
     */
    fun applyCertificationBadge(card: Card?) {
        if (card != null) {
            val certifiedState = card.certifiedState()
            if (TextUtils.isEmpty(certifiedState)) {
                return
            }
            if (CertificationStates.CERTIFIED == certifiedState) {
                if (CertificationStates.COMPANY == card.certificationProcessType()) {
                    binding.header.buzzTitle.setDrawable(R.drawable.ic_certification_company)
                } else {
                    binding.header.buzzTitle.setDrawable(R.drawable.ic_certification_dept)
                }
            }
        }
    }

    companion object {

        private const val CHANNEL_ID = "channelId"
        private const val CHANNEL_NAME = "channelName"
        private const val OBJECT_ID = "objectId"
        private const val CHANNEL_TYPE = "channelType"
        private const val IS_TOPIC = "isTopic"
        private const val MESSAGE_ID = "messageId"
        private const val FAVORITES = "favorites"
        private const val DEEP_LINK_TYPE = "deepLinkType"
        private const val OPEN_VIDEO_CHAT = "openVideoChat"
        private const val PRE_POPULATED_MESSAGE_TEMPLATE = "prePopulatedMessageTemplate"
        private const val PRE_POPULATED_MESSAGE_TAG = "prePopulatedMessageTag"

        /**
         * Starts a channel.
         * @param context Context.
         * @param channelId A channel ID.
         * @param token A specific message token.
         * @param isFavorites Whether or not this is a generic favorites channel.
         * @param channelType Type of channel being visited, if available. This is optimization so the
         *                    channel doesn't have to always be looked up just to see what type it is
         * when visiting from a notification.
         * @param objectId string value of the object associated with the given channel, if available.
         * This is used to optimize server side calls when looking up channels for a given type of
         * object.
         * @param isTopic If its a topic search, this will be true.
         */
        @JvmOverloads
        fun startChannel(
            context: Context,
            channelId: String? = null,
            token: String? = null,
            isFavorites: Boolean = false,
            channelType: Int? = null,
            objectId: String? = null,
            isTopic: Boolean = false,
            channelName: String? = null
        ) = context.startActivity(createIntent(
                context,
                channelId,
                isTopic,
                token,
                channelName,
                isFavorites,
                channelType,
                objectId))

        /**
         * Every extra is always written, null included, so the lazy reads above fall back to their
         * defaults. A null channelType is read back as 0 by getIntExtra.
         */
        fun createIntent(
            context: Context,
            channelId: String? = null,
            isTopic: Boolean = false,
            messageId: String? = null,
            channelName: String? = null,
            isFavorites: Boolean = false,
            channelType: Int? = 0,
            objectId: String? = null,
            prePopulatedMessageTemplate: String? = null,
            prePopulatedMessageTag: PrePopulatedMessageTag? = null,
            deepLinkType: String? = null,
            openVideoChat: Boolean = false,
        ) = Intent(context, Buzz2ChannelActivity::class.java).apply {
            putExtra(CHANNEL_ID, channelId)
            putExtra(IS_TOPIC, isTopic)
            putExtra(MESSAGE_ID, messageId)
            putExtra(CHANNEL_NAME, channelName)
            putExtra(FAVORITES, isFavorites)
            putExtra(CHANNEL_TYPE, channelType)
            putExtra(OBJECT_ID, objectId)
            putExtra(PRE_POPULATED_MESSAGE_TEMPLATE, prePopulatedMessageTemplate)
            putExtra(PRE_POPULATED_MESSAGE_TAG, prePopulatedMessageTag)
            putExtra(DEEP_LINK_TYPE, deepLinkType)
            putExtra(OPEN_VIDEO_CHAT, openVideoChat)
        }

        @JvmStatic
        fun newIntentLegacy(
            context: Context,
            channelId: String?,
            isTopic: Boolean,
            messageId: String?,
            channelName: String?,
            isFavorites: Boolean,
            channelType: Int?,
            objectId: String?,
            prePopulatedMessageTemplate: String?,
            prePopulatedMessageTag: PrePopulatedMessageTag?,
            deepLinkType: String?,
            openVideoChat: Boolean,
        ) = Intent(context, Buzz2ChannelActivity::class.java).apply {
            putExtra(CHANNEL_ID, channelId)
            putExtra(IS_TOPIC, isTopic)
            putExtra(MESSAGE_ID, messageId)
            putExtra(CHANNEL_NAME, channelName)
            putExtra(FAVORITES, isFavorites)
            putExtra(CHANNEL_TYPE, channelType)
            putExtra(OBJECT_ID, objectId)
            putExtra(PRE_POPULATED_MESSAGE_TEMPLATE, prePopulatedMessageTemplate)
            putExtra(PRE_POPULATED_MESSAGE_TAG, prePopulatedMessageTag)
            putExtra(DEEP_LINK_TYPE, deepLinkType)
            putExtra(OPEN_VIDEO_CHAT, openVideoChat)
        }

        /**
         * Opens a Direct Message with the given experience `ID`.
         * @param id The id of an DirectMessage [Experience] to open
         * @param currentChannelId `id` of any chat channel currently being viewed, if any
         * @param activity The currently-open activity
         * @param prePopulatedMessageTemplate Autofill a custom string as the message in the conversation
         */
        @JvmStatic
        @JvmOverloads
        fun openDirectChat(
            id: String?,
            currentChannelId: String?,
            activity: Activity?,
            prePopulatedMessageTemplate: String? = null
        ) = if (id != null) {
            // The work runs on the main dispatcher in GlobalScope, so it is not tied to any
            // activity's lifecycle. That is why the activity state is checked again after the
            // lookup.
            GlobalScope.launch(Dispatchers.Main) {
                val dm = DirectMessageRepository(DomoApplication.get()).getDirectMessageChannel(id)
                // No screen is opened when the direct message is not found or is already the
                // channel being viewed.
                if (dm != null &&
                        (currentChannelId == null || !TextUtils.equals(currentChannelId, dm.id))
                ) {
                    val channelName = CardUtils2.getDisplayName(id)
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        val intent = createIntent(
                            activity,
                            dm.id,
                            false,
                            null,
                            channelName,
                            false,
                            null,
                            null,
                            prePopulatedMessageTemplate,
                            null,
                            null,
                            false)
                        activity.startActivity(intent)
                        ViewUtils.defaultEnterTransition(activity)
                    }
                }
            }
            // Returns true as soon as the lookup is launched, not when a screen opens. The
            // function returns false only for a null id.
            true
        } else {
            false
        }

        @JvmStatic
        @JvmOverloads
        /**
         * Opens a direct message with the specified user. This function launches a coroutine, so
         * some work will happen after the function completes.
         */
        fun openDirectChatLegacy(
            id: String?,
            currentChannelId: String?,
            activity: Activity?,
            prePopulatedMessageTemplate: String? = null
        ) = openDirectChat(id, currentChannelId, activity, prePopulatedMessageTemplate)
    }
}
