package com.selsavan.taka.fragments

import android.content.Intent
import android.icu.text.MessageFormat
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.buzz.Buzz2ChannelFragment
import com.selsavan.buzz.activities.SetStatusActivity
import com.selsavan.buzz.contollers.AttachmentRendererController
import com.selsavan.buzz.contollers.Buzz2CardLayoutController
import com.selsavan.buzz.databinding.Buzz2ContentCardHeaderBinding
import com.selsavan.buzz.db.BuzzRepository
import com.selsavan.buzz.db.entity.Buzz3Channel
import com.selsavan.buzz.db.entity.Buzz3OnlineStatus
import com.selsavan.buzz.model.AttachmentInteractionListener
import com.selsavan.buzz.model.Buzz2Attachment
import com.selsavan.buzz.model.Buzz2Tag
import com.selsavan.buzz.model.BuzzAttachmentRenderer
import com.selsavan.buzz.model.WrappedChannel
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.buzz.viewholders.BuzzCardContentHolder
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.DomoUtilsApplication
import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.tintDrawable
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.FragmentBuzzChannelWithHeadersBinding
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.extensions.openGoalsApp
import com.selsavan.taka.model.CertificationStates
import com.selsavan.taka.model.contracts.Card
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.ModelUtils
import java.lang.ref.WeakReference

class BuzzChannelWithHeadersFragment :
    BaseFragment<FragmentBuzzChannelWithHeadersBinding>(FragmentBuzzChannelWithHeadersBinding::class.java) {
    private var buzzFragment: Buzz2ChannelFragment? = null
    private var channelId: String? = null
    /**
     * The arguments are read once on first use. A missing bundle or key falls back to false, 0 or
     * null.
     */
    private val isTopic by lazy { arguments?.getBoolean(EXTRA_IS_TOPIC, false) ?: false }
    private val messageId by lazy { arguments?.getString(EXTRA_MESSAGE_ID) }
    private val channelName by lazy { arguments?.getString(EXTRA_CHANNEL_NAME) }
    private val isFavorites by lazy { arguments?.getBoolean(EXTRA_FAVORITES, false) ?: false }
    private val channelType by lazy { arguments?.getInt(EXTRA_CHANNEL_TYPE, 0) ?: 0 }
    private val objectId by lazy { arguments?.getString(EXTRA_OBJECT_ID) }
    private val prePopulatedMessageTemplate by lazy {
        arguments?.getString(EXTRA_PRE_POPULATED_MESSAGE_TEMPLATE)
    }
    private val prePopulatedMessageTag by lazy {
        arguments?.getParcelable<Buzz2Tag>(EXTRA_PRE_POPULATED_MESSAGE_TAG)
    }
    private val deepLinkType by lazy { arguments?.getString(EXTRA_DEEP_LINK_TYPE) }
    private val directChatUserId by lazy { arguments?.getString(EXTRA_DIRECT_USER_ID) }

    var pendingBitmapUri: Uri? = null
        set(value) {
            field = value
            buzzFragment?.pendingBitmapUri = value
        }

    private var unreadThreadNotificationCount = 0

    /**
     * Passed to the child fragment, which reports the loaded channel so the toolbar and header can
     * be bound.
     */
    private val onChannelLoaded = Action1<Buzz3Channel?> { channel -> handleChannelLoaded(channel) }

    /**
     * A single card controller whose holder uses only the header card layout's root, loading view
     * and preview image. The other slots are null.
     */
    private fun getAttachmentRendererController(): Array<AttachmentRendererController<Buzz2Attachment>> {
        return arrayOf(
            object : Buzz2CardLayoutController(true) {
                override fun createViewHolder(
                    parent: ViewGroup,
                    tagInteractionRef: WeakReference<AttachmentInteractionListener>?,
                ): RecyclerView.ViewHolder {
                    val binding = Buzz2ContentCardHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    )
                    return BuzzCardContentHolder(
                        binding.root, null, null, binding.loading, null, null,
                        binding.previewImage, tagInteractionRef,
                    )
                }
            },
        )
    }

    /**
     * Each read builds a new WrappedChannel from the current channelId and the arguments. Once
     * handleChannelLoaded or the direct-chat lookup fills in channelId, later reads carry that id.
     */
    private val channel: WrappedChannel
        get() = WrappedChannel(channelId).apply {
            this.channelType = this@BuzzChannelWithHeadersFragment.channelType
            setChannelObjectId(objectId)
            setFavorites(isFavorites)
            setDeepLinkMessage(messageId)
            setTitle(channelName)
            setTopic(isTopic)
            setDeepLinkType(deepLinkType)
        }

    /**
     * Each read creates a new child fragment with the template applied. Read it only through
     * setupFragment, which keeps the first instance in buzzFragment and reuses it when the view is
     * recreated.
     */
    private val fragment: Buzz2ChannelFragment
        get() {
            // Approval channels use their own child fragment type. All other channels use the
            // wrapper.
            val fragment = if (TextUtils.equals(channel.objectType(), "APPROVAL")) {
                ApprovalBuzzChannelFragment.newInstance(channel, onChannelLoaded)
            } else {
                BuzzChannelWrapperFragment.newInstance(channel, onChannelLoaded)
            }
            fragment.setMessageTemplate(
                prePopulatedMessageTemplate,
                prePopulatedMessageTag,
            )
            return fragment
        }

    /**
     * Hides the keyboard before delegating. Returns false when there is no child, leaving back
     * handling to the host.
     */
    override fun onBackPressed(): Boolean {
        KeyboardUtils.hideSoftKeyboard(activity)
        return buzzFragment?.onBackPressed() ?: false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Skips adding items when this fragment is not the current navigation destination.
        if (!isCurrentDestination) return
        // buzzFragment stays null until setupFragment runs, so no menu is shown while a direct
        // chat is still loading.
        if (!isFavorites && buzzFragment != null) {
            inflater.inflate(R.menu.activity_buzz2_channel_menu, menu)
            // The thread notification item only applies to a non-topic channel whose parent id
            // equals its own id.
            if (isTopic || channel.parentId() != channel.id()) {
                menu.removeItem(R.id.menu_thread_notification)
            }
            setupBuzzThreadMenuItem(menu)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // Forwards results to the child. Before the child exists, results are dropped.
        buzzFragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun setupFragment() {
        // The child is created only once. Later view creations re-attach the same instance with
        // replace, so its state and pendingBitmapUri survive.
        if (buzzFragment == null) {
            buzzFragment = fragment
        }
        childFragmentManager.beginTransaction()
            .replace(R.id.channel_content, buzzFragment!!)
            .commit()
        setHasOptionsMenu(true)
        // Topics do not observe the unread count, because their menu never has the thread item.
        if (isTopic) {
            activity?.invalidateOptionsMenu()
        } else {
            val channelLiveData =
                BuzzRepository(DomoApplication.get()).getChannelLive(channelId)
            channelLiveData?.observe(
                viewLifecycleOwner,
                Observer { channel: Buzz3Channel? ->
                    updateUnreadCount(channel)
                },
            )
        }
        // Runs after buzzFragment is assigned, so the setter also passes the shared stream to the
        // child. A missing extra, or one that is not a Uri, gives null.
        pendingBitmapUri = activity?.intent?.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
        val currentUser = DomoApplication.getCurrentUser()
        currentUser?.id?.let { userId ->
            val userStatusLive = BuzzRepository(DomoUtilsApplication.get()).getUserStatusLive(userId)
            userStatusLive?.observe(
                viewLifecycleOwner,
                Observer { onlineStatus: Buzz3OnlineStatus? ->
                    updateOnlineStatus(onlineStatus)
                },
            )
        }
    }

    fun handleChannelLoaded(channel: Buzz3Channel?) {
        channel?.let {
            // An id passed in the arguments is kept. The loaded channel's id is used only when
            // none was given.
            if (channelId == null) {
                channelId = it.id
            }
            val channelWrapper = WrappedChannel(it)
            updateToolbar(channelWrapper)
            bindHeader(channelWrapper)
        }
    }

    fun updateUnreadCount(channel: Buzz3Channel?) {
        // A null channel resets the count to 0. The menu is rebuilt so setupBuzzThreadMenuItem
        // redraws the badge.
        unreadThreadNotificationCount = channel?.importantHuddleMessagesCount ?: 0
        activity?.invalidateOptionsMenu()
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the menu on every resume so the thread badge reflects the latest count.
        activity?.invalidateOptionsMenu()
        if (isFavorites) {
            TrackingService.trackAction("buzz_channel_favorites_viewed")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read here rather than lazily, because handleChannelLoaded, onThreadMenuClick and the
        // direct-chat lookup may overwrite it.
        channelId = arguments?.getString(EXTRA_CHANNEL_ID)
        DomoApplication.getApplicationComponent().inject(this)

        // A direct chat may be opened with only the other user's id, so its channel is loaded first
        if (channelId.isNullOrBlank() && !directChatUserId.isNullOrBlank()) {
            launch {
                val channel = BuzzViewModel(DomoApplication.get()).loadDirectChat(directChatUserId)
                // The lookup finishes after a suspension point, so the fragment may already be
                // gone. If no channel is found, setupFragment never runs, the content area stays
                // empty and the menu is not inflated.
                if (channel != null && !isFragmentGone()) {
                    channelId = channel.id
                    setupFragment()
                }
            }
        } else {
            setupFragment()
        }
    }

    fun updateOnlineStatus(onlineStatus: Buzz3OnlineStatus?) {
        // A null status counts as ONLINE. It and any status not listed below hide the row.
        val status = onlineStatus?.status ?: "ONLINE"
        when (status) {
            "AWAY" -> {
                binding?.statusRow?.apply {
                    root.show()
                    statusIcon.setImageResource(R.drawable.ic_phosphor_clockcounterclockwise)
                    statusName.text = getString(R.string.away)
                }
            }

            "BUSY" -> {
                binding?.statusRow?.apply {
                    root.show()
                    statusIcon.setImageResource(R.drawable.ic_phosphor_minuscircle_fill)
                    statusName.text = getString(R.string.busy)
                }
            }

            "OUT_OF_OFFICE" -> {
                binding?.statusRow?.apply {
                    root.show()
                    statusIcon.setImageResource(R.drawable.ic_phosphor_calendarclock)
                    statusName.text = getString(R.string.out_of_office)
                }
            }

            else -> {
                binding?.statusRow?.root.hide()
            }
        }

        // The listener is set on every status update, so the row always opens SetStatusActivity.
        binding?.statusRow?.root.onClick {
            startActivity(SetStatusActivity.newIntent(context))
        }
    }

    private fun setDefaultThreadIcon(threadNotificationIcon: View?) {
        val threadNotificationIconImage =
            threadNotificationIcon?.findViewById<ImageView?>(R.id.thread_notification_icon_image_view)
        threadNotificationIconImage?.setImageResource(R.drawable.ic_phosphor_chats)
        threadNotificationIconImage?.imageTintList =
            threadNotificationIcon?.context?.getColorStateList(R.color.brandContrast)
    }

    fun onThreadMenuClick(view: View) {
        var channel = buzzFragment?.channel
        // Falls back to the child's channel baseId when channelId was never set.
        if (channelId == null && channel != null) {
            channelId = channel.getBaseId()
        }
        if (TextUtils.isEmpty(channelId)) {
            return
        }

        navigate(
            R.id.buzzChannelThreadsAction,
            BuzzChannelThreadsFragment.getBundle(
                channelId!!,
                channelType,
                objectId,
            ),
        )
    }

    private fun setupBuzzThreadMenuItem(menu: Menu) {
        val menuItem = menu.findItem(R.id.menu_thread_notification)
        menuItem?.let {
            val threadNotificationIcon = it.actionView
            setDefaultThreadIcon(threadNotificationIcon)
            threadNotificationIcon?.setOnClickListener { view ->
                onThreadMenuClick(view)
            }
            val threadNotificationCounterTextView =
                threadNotificationIcon?.findViewById<View?>(
                    R.id.thread_notification_icon_notification_text_counter,
                ) as? TextView
            // Zero uses INVISIBLE, not GONE, so the badge keeps its space. Counts above 99 show a
            // fixed string resource. For example, 150 shows that resource and 42 shows "42".
            if (unreadThreadNotificationCount == 0) {
                threadNotificationCounterTextView?.visibility = View.INVISIBLE
            } else {
                threadNotificationCounterTextView?.visibility = View.VISIBLE
                if (unreadThreadNotificationCount > 99) {
                    threadNotificationCounterTextView?.text =
                        resources.getText(R.string.buzz2_max_unread_threads_counter_value)
                } else {
                    threadNotificationCounterTextView?.text =
                        unreadThreadNotificationCount.toString()
                }
            }
        }
        val conversationDetailsMenuItem =
            menu.findItem(R.id.menu_conversation_details)
        context?.let {
            conversationDetailsMenuItem?.icon?.setTint(it.getColor(R.color.brandContrast))
            menuItem?.icon?.setTint(it.getColor(R.color.brandContrast))
        }
        conversationDetailsMenuItem?.setOnMenuItemClickListener { item: MenuItem ->
            handleConversationDetailsClick(item)
        }
    }

    private fun handleConversationDetailsClick(item: MenuItem): Boolean {
        showChannelDetails()
        return true
    }

    private fun showChannelDetails() {
        // Does nothing until a channel id is known or while detached from a context.
        if (channelId == null || context == null) {
            return
        }
        TrackingService.trackAction("buzz_details_load")
        navigate(
            R.id.channelDetailsAction,
            BuzzChannelDetailsFragment.getBundle(channelId!!),
        )
    }

    private fun updateToolbar(channel: WrappedChannel) {
        setTitle(BuzzUtils.getChannelTypeText(channel))
        // Tapping the activity's toolbar scrolls the child's list to the top.
        activity?.findViewById<View?>(R.id.toolbar)?.setOnClickListener {
            buzzFragment?.scrollToTop()
        }
    }

    fun bindHeader(channel: WrappedChannel) {
        val people = BuzzUtils.getPeopleInChannel(channel.id())
        binding?.header?.buzzTitle?.text = channel.title()

        if (TextUtils.equals(channel.objectType(), "CARD")) {
            val card = ModelUtils.getCard(channel.objectId())
            if (card != null) {
                updateCardTitle(card)
            } else {
                channel.objectId()?.also {
                    // The card is not in the local model yet. After loading, it is read again, and
                    // updateCardTitle accepts null if it is still missing.
                    DomoApplication.getApplicationComponent().pageService.loadCard(it, null) {
                        val card = ModelUtils.getCard(channel.objectId())
                        updateCardTitle(card)
                    }
                }
            }
        }

        // A count of 0 hides the label. Otherwise the count is passed to the localized pattern as
        // the named argument "count".
        if (people == 0) {
            binding?.header?.peopleCount.hide()
        } else {
            binding?.header?.peopleCount.show()
            binding?.header?.peopleCount?.text = MessageFormat.format(
                getString(R.string.universal_compose_posting_count),
                mapOf("count" to people),
            )
        }

        binding?.header?.textContainer.onClick {
            navigate(
                R.id.buzzChannelPeopleAction,
                BuzzPeopleTabsFragment.getBundle(channel.id()),
            )
        }

        val headerAttachment =
            binding?.header?.buzzHeader?.findViewById<ViewGroup?>(R.id.page_stack_card)
        // Header priority: an avatar for direct chats; then a card attachment, when the layout has
        // a page_stack_card container and the channel or its parent is a CARD; otherwise an icon.
        if (channel.isDirectChat()) {
            binding?.header?.avatar.show()
            binding?.header?.avatar?.setUser(channel.themId())
            binding?.header?.avatar?.watchPresence(this)
        } else if (headerAttachment != null && (TextUtils.equals(
                channel.objectType(),
                "CARD",
            ) || TextUtils.equals(channel.parentObjectType(), "CARD"))
        ) {
            val card = BuzzAttachmentRenderer(
                headerAttachment,
                BuzzUtils.getAttachmentBridge(getAttachmentRendererController()),
                null,
            )
            card.init(null, null, 1, false)
            card.addAttachment(
                Buzz2Attachment.Buzz2AttachmentBuilder()
                    .type("CARD")
                    .id(channel.objectId() ?: channel.parentObjectId())
                    .build(),
            )
        } else {
            val drawableId = BuzzUtils.getHeaderDrawable(channel)
            binding?.header?.buzzHeaderIcon.show()
            binding?.header?.buzzHeaderIcon?.setImageResource(drawableId)

            context?.getColor(R.color.icon)?.let {
                binding?.header?.buzzHeaderIcon.tintDrawable(it)
            }
        }

        binding?.header?.buzzHeader?.setOnClickListener { view -> onHeaderClick(channel, view) }
    }

    private fun updateCardTitle(card: Card?) {
        val certifiedState = card?.certifiedState()
        // Only certified cards get a badge. COMPANY processes use the company icon and every other
        // process uses the department icon.
        if (!TextUtils.isEmpty(certifiedState) && CertificationStates.CERTIFIED == certifiedState) {
            if (CertificationStates.COMPANY == card?.certificationProcessType()) {
                binding?.header?.buzzTitle?.setDrawable(R.drawable.ic_phosphor_certifiedcompany)
            } else {
                binding?.header?.buzzTitle?.setDrawable(R.drawable.ic_phosphor_certifieddepartment)
            }
        }
    }

    private fun onHeaderClick(channel: WrappedChannel, view: View) {
        if (!TextUtils.isEmpty(channel.objectType())) {
            openObject(view, channel)
        }
    }

    private fun openObject(view: View, channel: WrappedChannel) {
        // Object types not listed here do nothing on click.
        when (channel.objectType()) {
            "CARD" -> {
                navigate(
                    R.id.cardAction,
                    NewCardDetailsFragment.newBundle(channel.objectId()),
                )
            }

            "OBJECTIVE" -> {
                if (channel.objectId() != null) {
                    // A non-numeric object id is passed on as null.
                    activity.openGoalsApp(channel.objectId()?.toLongOrNull())
                }
            }

            "PAGE" -> {
                navigate(
                    R.id.pageAction,
                    PageFragment.getBundle(channel.objectId()),
                )
            }

            "PROJECT" -> {
                val projectId = channel.objectId()
                projectId?.let {
                    TrackingService.trackAction("buzz_view_project")
                    navigate(
                        R.id.projectDetailsAction,
                        ProjectDetailsFragment.getBundle(projectId),
                    )
                }
            }

            "PROJECT_TASK" -> {
                val task = ModelUtils.getTask(channel.objectId())
                var projectName = getString(R.string.task)
                var isMemberProject = false
                task?.let {
                    val project = ModelUtils.getProject(it.taskParentProjectId())
                    if (project != null) {
                        projectName = project.projectName()
                        if (project.member() != null) {
                            // member() is nullable, and only true marks the project as a member
                            // project. The bundle receives the negation.
                            isMemberProject = project.member() == true
                        }
                    }
                    // Navigation happens only when the task is found in the local model. Otherwise
                    // the header click does nothing.
                    navigate(
                        R.id.taskDetailsAction,
                        TaskDetailsFragment.getBundle(
                            it.taskParentProjectId(),
                            it.taskArchived(),
                            !isMemberProject,
                            projectName,
                            channel.objectId(),
                        ),
                    )
                    TrackingService.trackAction("buzz_view_task")
                }
            }

            "APPROVAL" -> {
                channel.objectId()?.also {
                    navigate(
                        R.id.approvalDetailsPagerFragment,
                        ApprovalDetailsPagerFragment.getBundle(
                            it,
                        ),
                    )
                }
            }

            "CERTIFICATION" -> {
                channel.objectId()?.also {
                    navigate(
                        R.id.approvalDetailsPagerFragment,
                        ApprovalDetailsPagerFragment.getBundle(
                            it,
                            isCertifiedContent = true,
                        ),
                    )
                }
            }

            "DATA_SOURCE" -> {
                if (channel.objectId() != null) {
                    navigate(
                        R.id.datasourceDetailsAction,
                        DataSourceDetailsFragment.getBundle(channel.objectId()!!),
                    )
                }
            }
        }
    }

    companion object {

        /**
         * Argument keys shared by getBundle and the property readers. The direct user id is stored
         * under "userId".
         */
        private const val EXTRA_CHANNEL_ID = "channelId"
        private const val EXTRA_IS_TOPIC = "isTopic"
        private const val EXTRA_MESSAGE_ID = "messageId"
        private const val EXTRA_CHANNEL_NAME = "channelName"
        private const val EXTRA_FAVORITES = "favorites"
        private const val EXTRA_CHANNEL_TYPE = "channelType"
        private const val EXTRA_OBJECT_ID = "objectId"
        private const val EXTRA_PRE_POPULATED_MESSAGE_TEMPLATE = "prePopulatedMessageTemplate"
        private const val EXTRA_PRE_POPULATED_MESSAGE_TAG = "prePopulatedMessageTag"
        private const val EXTRA_DEEP_LINK_TYPE = "deepLinkType"
        private const val EXTRA_DIRECT_USER_ID = "userId"

        /**
         * Every argument is optional. onViewCreated uses channelId, or userId for a direct chat
         * when channelId is blank.
         */
        @JvmStatic
        @Suppress("LongParameterList")
        fun getBundle(
            channelId: String? = null,
            isTopic: Boolean = false,
            messageId: String? = null,
            channelName: String? = null,
            isFavorites: Boolean = false,
            channelType: Int = 0,
            objectId: String? = null,
            prePopulatedMessageTemplate: String? = null,
            prePopulatedMessageTag: Buzz2Tag? = null,
            deepLinkType: String? = null,
            userId: String? = null,
        ) = Bundle().apply {
            putString(EXTRA_CHANNEL_ID, channelId)
            putBoolean(EXTRA_IS_TOPIC, isTopic)
            putString(EXTRA_MESSAGE_ID, messageId)
            putString(EXTRA_CHANNEL_NAME, channelName)
            putBoolean(EXTRA_FAVORITES, isFavorites)
            putInt(EXTRA_CHANNEL_TYPE, channelType)
            putString(EXTRA_OBJECT_ID, objectId)
            putString(EXTRA_PRE_POPULATED_MESSAGE_TEMPLATE, prePopulatedMessageTemplate)
            putParcelable(EXTRA_PRE_POPULATED_MESSAGE_TAG, prePopulatedMessageTag)
            putString(EXTRA_DEEP_LINK_TYPE, deepLinkType)
            putString(EXTRA_DIRECT_USER_ID, userId)
        }
    }
}
