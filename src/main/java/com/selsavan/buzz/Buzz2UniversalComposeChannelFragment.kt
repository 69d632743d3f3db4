/*
 * Runs the compose screen for starting a new chat on top of the base channel fragment. Each
 * recipient tag the user adds or removes changes which conversation is shown: a "BUZZ" tag's id is
 * shown directly, otherwise the remaining users and groups are turned into a direct chat, group
 * chat or new channel through the view model. When the view is created, shared content is read
 * from the host activity's intent: text fills the message template, and an image Uri is held until
 * the first resume uploads it. A host-registered Listener hears about sends, tag changes and
 * loaded object channels, and sending is blocked while a channel request is in flight.
 */
package com.selsavan.buzz

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.buzz.activities.NewChatActivity
import com.selsavan.buzz.model.Buzz2Tag
import com.selsavan.buzz.model.WrappedChannel
import com.selsavan.buzz.model.response.Buzz2ChannelResponse
import com.selsavan.buzz.util.BuzzFileUtils
import com.selsavan.buzz.util.BuzzTrackingService
import com.selsavan.domoutils.controllers.SnackbarController
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.tintDrawable
import com.selsavan.domoutils.views.EmptyRecyclerView
import kotlinx.coroutines.Job
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Buzz2UniversalComposeChannelFragment :
    Buzz2ChannelFragment(),
    EasyPermissions.PermissionCallbacks {
    /**
     * One-shot guard, so that the shared image or object tag is added on the first onResume only
     * and not again on later resumes.
     */
    private var hasUploadedAttachment = false
    private var mListener: Listener? = null
    /**
     * Set by handleSendImage from the share intent, and read by addPendingBitmap both on first
     * resume and after permission request code 4 is granted.
     */
    private var mPendingBitampUri: Uri? = null
    private var mIsCreatingChannel = false
    /**
     * Kept so that each new recipient change can cancel the request started for the previous
     * recipient set.
     */
    private var mChannelRequest: Job? = null
    private var mTitle: String? = null
    /**
     * Chooses between resolving recipients to a direct or group chat and creating a plain channel;
     * when true, an empty recipient list hides the conversation instead of making a request.
     */
    private val mShouldCreateGroupChat: Boolean = true

    /**
     * Shows an already known channel by id, and does nothing for a null id. It also clears
     * mIsCreatingChannel so sending is allowed at once.
     */
    private fun showChannelInFragment(channelId: String?) {
        if (channelId == null) return
        setCurrentConversationVisibility(true)
        channel?.hasHeader = false
        mIsCreatingChannel = false
        setCurrentConversationVisibility(true)
        updateChannel(WrappedChannel(channelId))
        updateButton()
    }

    /**
     * This method is responsible for loading an existing chat or creating it
     */
    private fun showChannelInFragment() {
        // Cancelling first stops an answer for an older recipient set from replacing the
        // conversation for the current one.
        mChannelRequest?.cancel()
        val accessList = mTagController?.getAccesses()

        // No recipients selected yet: hide the conversation
        if (mShouldCreateGroupChat && (accessList == null || accessList.size == 0)) {
            mIsCreatingChannel = false
            setCurrentConversationVisibility(false)
            updateButton()
            return
        }

        // Entries with a null id or another access type are dropped, so they take no part in the
        // size checks below.
        val users: MutableList<String> = mutableListOf<String>().toMutableList()
        val groups: MutableList<String> = mutableListOf<String>().toMutableList()
        accessList?.forEach {
            // access type 0 is a user, 1 is a group
            when (it.accessType) {
                0 -> {
                    it.id?.let { it1 -> users.add(it1) }
                }

                1 -> {
                    it.id?.let { it1 -> groups.add(it1) }
                }
            }
        }

        // Only the request for the latest recipients may show its channel; until it answers, nothing is sent.
        mIsCreatingChannel = true
        mChannelRequest = launch {
            val channel =
                if (mShouldCreateGroupChat) {
                    // Example: one user and no groups loads the existing direct chat, while two
                    // users, or one user plus one group, create a group chat named by mTitle.
                    if (users.size == 1 && groups.size == 0) {
                        buzzViewModel.loadDirectChat(users[0])
                    } else {
                        buzzViewModel.createGroupChat(
                            users.toTypedArray(),
                            groups.toTypedArray(),
                            mTitle,
                            false,
                        )
                    }
                } else {
                    buzzViewModel.createChannel(mTitle, null, false, users.toTypedArray(), groups.toTypedArray())
                }

            // Either answer ends the wait, so sending is possible again. A null result from the
            // view model leaves the current conversation and button state unchanged.
            mIsCreatingChannel = false
            channel?.let {
                this@Buzz2UniversalComposeChannelFragment.channel?.hasHeader = false
                setCurrentConversationVisibility(true)
                updateChannel(WrappedChannel(it))
                updateButton()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Reading the intent before the view exists means mPendingBitampUri is already set by the
        // time the first onResume checks it.
        activity?.addBundleAttachments()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    fun setPrivateThreadsEnabled(enabled: Boolean) {
        if (!enabled) {
            setPrivateThread(false)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        privateTopicIcon?.hide()
        setupTypeaheadSearch()
        // A null channel counts as not creating a thread, so the conversation list starts visible.
        setCurrentConversationVisibility(!(channel?.isCreatingThread() ?: false))
        submitButton?.onClick {
            onSubmit()
        }
        submitButton?.tintDrawable(view.context.getColor(R.color.icon))
    }

    private fun setupTypeaheadSearch() {
        // Only a NewChatActivity host gets typeahead search and a prepopulated user list; any
        // other host is left unchanged.
        when (activity) {
            is NewChatActivity -> {
                (activity as NewChatActivity).setupTypeAheadSearch()
                (activity as NewChatActivity).prepopulateUserList()
            }
            else -> {
            }
        }
    }

    fun setPrivateThread(privateThread: Boolean) {
        if (privateThread) {
            setPrivateThreadsEnabled(true)
        }
    }

    override fun onSubmit() {
        // Tracking runs before the guards, so a tap is counted even when nothing is sent.
        BuzzTrackingService.trackAction("buzz_universal_compose_message_send")

        if (!canSend()) return
        if (mIsCreatingChannel) return

        super.onSubmit()

        // The listener is told about the channel only after the base class has handled the send.
        if (mListener != null && channel != null) {
            mListener?.onMessageCreated(channel!!)
        }
    }

    override fun isCreatingChat(): Boolean = true

    /**
     * These views are looked up in the host activity rather than in this fragment's own view, so
     * they are null when detached or when the host layout lacks the id.
     */
    val newChatTypeaheadSearch: RecyclerView?
        get() = activity?.findViewById(R.id.newChatTypeaheadSearch)

    override fun addTag(tag: Buzz2Tag?) {
        if (tag == null) {
            return
        }
        super.addTag(tag)
        mListener?.tagAdded(tag)
        // A tag flagged this way closes the typeahead results so the conversation can be seen.
        if (tag.isShouldShowChannelOnAdd) {
            newChatTypeaheadSearch?.hide()
        }
        // A "BUZZ" tag carries a channel id and is shown directly; any other tag makes the whole
        // recipient set resolve again.
        if ("BUZZ" == tag.type) {
            showChannelInFragment(tag.id)
        } else {
            showChannelInFragment()
        }
    }

    val buzzList: EmptyRecyclerView?
        get() = activity?.findViewById(R.id.buzzList)

    override fun removeTag(
        tag: Buzz2Tag,
        clearTagInCompose: Boolean,
    ) {
        super.removeTag(tag, clearTagInCompose)
        mListener?.tagRemoved(tag)

        // Resolving again after a removal hides the conversation when no recipients are left.
        showChannelInFragment()
    }

    override fun onResume() {
        super.onResume()
        if (!hasUploadedAttachment) {
            hasUploadedAttachment = true
            // A shared image takes precedence, so an object channel gets no card tag on a resume
            // that uploads an image.
            if (mPendingBitampUri != null) {
                addPendingBitmap()
            } else if (channel?.isObjectChannel() == true) {
                addObjectAttachment()
            }
        }
    }

    private fun addObjectAttachment() {
        val objectId = channel?.objectId
        val channelType = channel?.channelType
        // Only channel type 1 with an object name supplied by a NewChatActivity host gets a "CARD"
        // tag. Because it goes through addTag, it also makes the recipients resolve again.
        if (channelType == 1) {
            val objectName = (activity as? NewChatActivity)?.objectName
            if (objectName != null) {
                addTag(Buzz2Tag.Buzz2TagBuilder().id(objectId).displayText(objectName).type("CARD").build())
            }
        }
    }

    private fun addPendingBitmap() {
        // The upload runs in a coroutine; a null result adds no preview, and messages appear in
        // the channelCoordinator layout.
        launch {
            BuzzFileUtils
                .uploadBitmap(
                    mPendingBitampUri,
                    activity,
                    false,
                    object : SnackbarController {
                        override val coordinatorLayoutId: Int
                            get() = R.id.channelCoordinator

                        override fun shouldShowSnackbar(): Boolean = true
                    },
                )?.apply { addAttachmentToPreviewContainer(this) }
        }
    }

    private fun Activity.addBundleAttachments() {
        val intent = intent ?: return
        var action = intent.action
        var type = intent.type
        if (action == null) {
            action = intent.getStringExtra("bAction")
        }
        if (type == null) {
            type = intent.getStringExtra("bType")
        }

        if (Intent.ACTION_SEND == action && type != null) {
            if ("text/plain" == type) {
                handleSendText(intent) // Handle text being sent
            } else if (type.startsWith("image/")) {
                handleSendImage(intent) // Handle single image being sent
            }
        }
    }

    val submitButton: ImageView?
        get() = activity?.findViewById(R.id.submitButton)

    val privateTopicIcon: ImageView?
        get() = activity?.findViewById(R.id.privateTopicIcon)

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // EasyPermissions then calls back into onPermissionsGranted or onPermissionsDenied on this
        // fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(
        requestCode: Int,
        perms: MutableList<String?>,
    ) {
        // Request code 4 retries the pending image upload; every other code goes to the base
        // class.
        if (requestCode == 4) {
            addPendingBitmap()
        } else {
            super.onPermissionsGranted(requestCode, perms)
        }
    }

    override fun onPermissionsDenied(
        requestCode: Int,
        perms: MutableList<String?>,
    ) {
        // Only a permanent denial opens the app settings dialog; an ordinary denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    fun setListener(listener: Listener) {
        mListener = listener
    }

    /**
     * Each read of this property builds a new callback. Unsuccessful responses and a finishing or
     * destroyed activity are ignored, and failures do nothing.
     */
    override val channelLoadedCallback: Callback<Buzz2ChannelResponse>
        get() =
            object : Callback<Buzz2ChannelResponse> {
                override fun onResponse(
                    call: Call<Buzz2ChannelResponse>,
                    response: Response<Buzz2ChannelResponse>,
                ) {
                    if (!response.isSuccessful) return
                    val chatResponse = response.body()
                    activity?.apply {
                        if (isFinishing || isDestroyed) {
                            return
                        }

                        chatResponse?.apply {
                            channel?.let { showChannel(WrappedChannel(it)) }
                        }

                        // The listener is told even when the body or its channel is null.
                        mListener?.onObjectChannelLoaded()
                    }
                }

                override fun onFailure(
                    call: Call<Buzz2ChannelResponse?>?,
                    t: Throwable?,
                ) {
                }
            }

    fun setCurrentConversationVisibility(isVisible: Boolean) {
        // INVISIBLE keeps the list's layout space, so the screen does not shift when a
        // conversation appears.
        buzzList?.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    fun setTitle(title: String) {
        // The title only applies to channel requests started after this call.
        this.mTitle = title
    }

    internal fun handleSendText(intent: Intent) {
        intent.getStringExtra(Intent.EXTRA_TEXT)?.let { sharedText ->
            setMessageTemplate(sharedText, null)
        }
    }

    internal fun handleSendImage(intent: Intent) {
        // A stream extra that is not a Uri leaves the pending Uri null, so no upload happens.
        mPendingBitampUri = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
    }

    /**
     * Implemented by the host to follow sends, recipient tag changes and object channel loads.
     */
    interface Listener {
        fun onMessageCreated(channel: WrappedChannel)

        fun tagAdded(tag: Buzz2Tag?)

        fun tagRemoved(tag: Buzz2Tag)

        fun onObjectChannelLoaded()
    }

    companion object {
        @JvmStatic
        fun newInstance(channel: WrappedChannel): Buzz2UniversalComposeChannelFragment {
            val fragment = Buzz2UniversalComposeChannelFragment()
            fragment.channel = channel
            fragment.setCreatingNewChat(true)
            return fragment
        }
    }
}
