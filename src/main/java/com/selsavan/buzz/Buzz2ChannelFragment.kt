/*
 * Shows one conversation's messages and the compose area that sends, edits or keeps a draft of a
 * message. loadChannel either shows a known channel at once or first asks the server for an
 * object's channel; updateChannel then registers LiveData observers for stored messages, the
 * channel and typing, and fetches messages from the network. showMessages puts a message list into
 * the adapter, with a header row when the channel has one, and decides where to scroll. onSubmit
 * builds an AddBuzz2MessageRequest from the compose text, tags and attachments, and either saves
 * an edit of editingMessage or posts a new message; onPause keeps unsent text as a draft row. The
 * companion holds static handlers for list changes, activity results and keyboard content, each
 * taking the fragment as its first argument.
 */
package com.selsavan.buzz

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.loader.app.LoaderManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.selsavan.buzz.activities.Buzz2CreateTopicDialogActivity
import com.selsavan.buzz.adapters.BuzzMessageAdapter
import com.selsavan.buzz.contollers.Buzz2TagController
import com.selsavan.buzz.contollers.GiphyPreviewController
import com.selsavan.buzz.databinding.FragmentBuzz2ChannelBinding
import com.selsavan.buzz.db.BuzzRepository
import com.selsavan.buzz.db.entity.Buzz3Channel
import com.selsavan.buzz.db.entity.Buzz3Message
import com.selsavan.buzz.db.entity.Buzz3Typing
import com.selsavan.buzz.model.AttachmentInteractionListener
import com.selsavan.buzz.model.Buzz2Attachment
import com.selsavan.buzz.model.Buzz2MessageContent
import com.selsavan.buzz.model.Buzz2Tag
import com.selsavan.buzz.model.BuzzAttachmentRenderer
import com.selsavan.buzz.model.TopicConfig
import com.selsavan.buzz.model.WrappedChannel
import com.selsavan.buzz.model.request.AddBuzz2MessageRequest
import com.selsavan.buzz.model.response.Buzz2ChannelResponse
import com.selsavan.buzz.util.BuzzFileUtils
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.buzz.util.EmojiUtils
import com.selsavan.buzz.util.ImageSelectedListener
import com.selsavan.buzz.util.UploadHost
import com.selsavan.buzz.viewholders.Buzz2ChannelViewHolder
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.buzz.viewmodels.TypingBuzzViewModel
import com.selsavan.buzz.viewmodels.editMessage
import com.selsavan.buzz.viewmodels.postNewMessage
import com.selsavan.buzz.views.Buzz2TypeaheadEditText
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.DomoCoroutines
import com.selsavan.domoutils.DomoUtilsApplication
import com.selsavan.domoutils.LazyFragment
import com.selsavan.domoutils.controllers.SnackbarController
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import java.util.Timer
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The message view of a conversation: its messages, newest at the bottom, and the compose area to
 * write (or edit) one, with tags, attachments and quotes. The channel is given by [channel]; an
 * object's chat that has no id yet is found from its object.
 */
open class Buzz2ChannelFragment : Fragment(), LazyFragment, EasyPermissions.PermissionCallbacks,
    Buzz2ChannelViewHolder.BuzzMessageHost, AttachmentInteractionListener {

    /**
     * Null until set; while null, loadChannel, observe and loadNetworkData return at once and
     * canSend is false, so nothing can be submitted.
     */
    var channel: WrappedChannel? = null
    /**
     * Set in onCreateView and cleared in onDestroyView; uses go through a null check, so callbacks
     * that arrive after the view is gone do nothing.
     */
    var binding: FragmentBuzz2ChannelBinding? = null
    val buzzViewModel = BuzzViewModel(BuzzApplication.get())
    private val typingViewModel = TypingBuzzViewModel.getInstance(BuzzApplication.get())
    /**
     * One timer per burst of typing: onTyping cancels the previous one before scheduling a new
     * stop task, and onDestroyView cancels it.
     */
    private var typingTimer: Timer? = null

    /**
     * Run by showChannel with the loaded channel, and by onChannelChanged each time the observed
     * channel row changes.
     */
    var onChannelLoaded: Action1<Buzz3Channel?>? = null
    /**
     * When true, onViewCreated skips loadChannel; forceLazyFragmentToLoad clears it and loads if
     * the view already exists.
     */
    var lazyLoad = false
    /**
     * A shared image waiting for the storage permission; onPermissionsGranted uploads it as an
     * attachment preview.
     */
    var pendingBitmapUri: Uri? = null
    var mLastKnownImageUploadPath: String? = null
    var mTagController: Buzz2TagController? = null
    var mPreviewsContentLoader: BuzzAttachmentRenderer? = null
    val mSnackbarController: SnackbarController = ChannelSnackbarController()
    var tagListenerFromActivity: Buzz2TypeaheadEditText.TagListener? = null
    var mUserTags: MutableList<Buzz2Tag>? = null
    /**
     * Copied from the channel in loadChannel; while set, loadNetworkData also loads the messages
     * around it and showMessages scrolls to it instead of to the bottom.
     */
    var mMessageId: String? = null
    /**
     * While false, showMessages posts a scroll to the bottom; onSubmit and loadNetworkData(false)
     * set it back to false.
     */
    var mUserHasInitiatedAScroll = false
    /**
     * True while the coroutine in loadPreviousPage is loading the older page.
     */
    var mLoadingPreviousPage = false
    var mLayoutManager: LinearLayoutManager? = null

    /** The lowest index loaded: scrolling up to it asks for the page before. */
    var lastIndexId = 0

    /**
     * Set through setCreatingNewChat; it is read only when onViewCreated builds the tag
     * controller, so it must be set before the view is created.
     */
    private var isCreatingNewChat = false
    /**
     * Held until the compose view exists, then applied once and cleared by applyMessageTemplate.
     */
    private var messageTemplate: String? = null
    private var messageTemplateTag: Buzz2Tag? = null
    /**
     * Non-null while a message is being edited: onSubmit then saves an edit instead of posting,
     * savePendingMessage keeps no draft, canQuote is false, and back ends the edit.
     */
    private var editingMessage: Buzz3Message? = null
    /**
     * Sent as the quoted message id with the next new message, not with an edit;
     * resetPendingMessage clears it.
     */
    private var quotedMessage: Buzz3Message? = null
    private var typeaheadRequester: Buzz2TypeaheadRequester? = null
    private var imageSelectedListener: ImageSelectedListener? = null
    private var imagePath: String? = null
    /**
     * onFourthLauncherResult does nothing unless this is true.
     */
    private var uploadingProfileImage = false
    /**
     * Stops observe from registering twice; updateChannel clears it to force a fresh registration
     * for the new channel, and onDestroyView clears it for the next view.
     */
    private var observing = false
    /**
     * The LiveData that observe last registered, so their observers can be removed before another
     * channel is observed.
     */
    private val observedLiveData = mutableListOf<LiveData<*>>()

    /**
     * The launchers are registered as field initialisers, while the fragment is being constructed,
     * because the activity result API requires registration before the fragment is created.
     */
    val fileUploadLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), resultCallback(0))
    val cardSearchLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), resultCallback(1))
    private val profilePhotoLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), resultCallback(2))
    private val messageOptionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), resultCallback(3))

    /**
     * Builds a launcher's callback; the selector passed (0 to 3 across the four launchers) is the
     * only thing telling the callbacks apart.
     */
    @Suppress("UNCHECKED_CAST")
    private fun resultCallback(selector: Int) = ChannelResultCallback(this, selector) as ActivityResultCallback<ActivityResult>

    fun setCreatingNewChat(creatingNewChat: Boolean) {
        isCreatingNewChat = creatingNewChat
    }

    open fun isCreatingChat(): Boolean = false

    /**
     * createReply does nothing when this returns false.
     */
    open fun allowTopicCreation(): Boolean = true

    /**
     * Passed to the stored-message query in observe for ordinary channels.
     */
    open fun includeSystemMessages(): Boolean = true

    /**
     * When false, showMessages never adds the header row, even if the channel has one.
     */
    open fun shouldShowHeader(): Boolean = true

    /** Text (and a tag) the compose area starts with. */
    fun setMessageTemplate(text: String?, tag: Buzz2Tag?) {
        messageTemplate = text
        messageTemplateTag = tag
        // If the view already exists the template goes in now; otherwise onViewCreated applies it.
        binding?.composeLayout?.composeText?.let { applyMessageTemplate(it) }
    }

    /**
     * Applies the template and then clears it, so a later onViewCreated for a recreated view does
     * not put the same text back; the tag is set after the text.
     */
    private fun applyMessageTemplate(composeText: Buzz2TypeaheadEditText) {
        messageTemplate?.let { composeText.setText(it) }
        messageTemplateTag?.let { composeText.initWithTag(it) }
        messageTemplate = null
        messageTemplateTag = null
        updateButton()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBuzz2ChannelBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val activity = requireActivity()
        // stackFromEnd keeps a short list anchored at the bottom, next to the compose area.
        mLayoutManager = LinearLayoutManager(activity).apply { stackFromEnd = true }
        binding.messages.buzzList.layoutManager = mLayoutManager
        binding.messages.buzzList.addOnScrollListener(ChannelScrollListener(this))
        binding.messages.typeaheadList.layoutManager = LinearLayoutManager(activity)
        val composeText = binding.composeLayout.composeText
        // Content committed from the keyboard goes to a ChannelResultCallback with selector 0, the
        // same selector as the file upload launcher.
        composeText.setKeyBoardInputCallbackListener(ChannelResultCallback(this, 0))
        composeText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Each edit re-evaluates the send button; only non-empty text counts as typing, so
            // clearing the box after a send sends no typing notice.
            override fun afterTextChanged(s: Editable?) {
                updateButton()
                if (!s.isNullOrEmpty()) onTyping()
            }
        })
        // Built with the channel known at this moment, which may still be null; updateChannel does
        // not rebuild it.
        mTagController = Buzz2TagController(activity, channel, binding.composeLayout.channelCoordinator, composeText, isCreatingNewChat)
        mPreviewsContentLoader = BuzzAttachmentRenderer(binding.composeLayout.messageContentPreviews, BuzzUtils.getAttachmentBridge(), this)
        binding.composeLayout.submitButton.onClick { onSubmit() }
        binding.composeLayout.attachButton.onClick { onAttachment() }
        binding.composeLayout.editCancel.onClick { stopEditing() }
        binding.composeLayout.editSave.onClick { onSubmit() }
        binding.composeLayout.editContainer.hide()
        binding.nowTyping.hide()
        hideTypeaheadList()
        // Runs in the fragment's coroutine scope and is bound to the channel id and its people as
        // known now; TypeaheadResultAction receives its responses.
        typeaheadRequester = Buzz2TypeaheadRequester(with(DomoCoroutines) { fragmentCoroutineScope() }, channel?.id(),
            BuzzUtils.getPeopleInChannel(channel?.id())).apply { setOnResponse(TypeaheadResultAction(this@Buzz2ChannelFragment)) }
        launch { setupTagListener(this@Buzz2ChannelFragment) { typeaheadRequester } }
        // The template is applied before the first updateButton, and the channel loads last unless
        // loading is deferred.
        applyMessageTemplate(composeText)
        updateButton()
        if (!lazyLoad) loadChannel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops a scheduled typing-stop task from running after the view is gone;
        // clearing observing lets observe register again on the next view.
        typingTimer?.cancel()
        observing = false
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Whatever is written but unsent becomes the channel's draft each time the fragment
        // pauses.
        savePendingMessage()
    }

    override fun forceLazyFragmentToLoad() {
        lazyLoad = false
        // Loads only when the view exists; otherwise onViewCreated will, because lazyLoad is now
        // false.
        if (view != null) loadChannel()
    }

    /**
     * Shows the channel: known by id it shows at once; an object's chat is found first, and
     * [channelLoadedCallback] shows it.
     */
    fun loadChannel() {
        val channel = channel ?: return
        mMessageId = channel.messageId
        val objectType = BuzzUtils.getChatTypeString(channel.channelType)
        // Only a channel not yet loaded, tied to an object and with a chat type string is looked
        // up on the server; objectId() is asserted non-null, so such a channel must carry one.
        if (!channel.isLoaded && channel.isObjectChannel() && objectType != null) {
            buzzViewModel.buzzApi.loadChannelForObject(objectType, channel.objectId()!!).enqueue(channelLoadedCallback)
        } else {
            showChannel(channel)
        }
    }

    /**
     * A getter, so each access builds a new callback object; subclasses can supply their own.
     */
    open val channelLoadedCallback: Callback<Buzz2ChannelResponse>
        get() = object : Callback<Buzz2ChannelResponse> {
            override fun onResponse(call: Call<Buzz2ChannelResponse>, response: Response<Buzz2ChannelResponse>) {
                val loaded = response.body()?.channel
                // A response without a channel, including one with no body, hides the spinner and
                // shows nothing.
                if (loaded == null) {
                    binding?.messages?.loadingView.hide()
                    return
                }
                // The response can arrive after the view is destroyed; then the channel is neither
                // stored nor shown.
                if (view == null) return
                BuzzRepository(BuzzApplication.get()).insertChannel(loaded)
                showChannel(WrappedChannel(loaded))
            }

            override fun onFailure(call: Call<Buzz2ChannelResponse?>?, t: Throwable?) {
                binding?.messages?.loadingView.hide()
            }
        }

    fun showChannel(channel: WrappedChannel) {
        updateChannel(channel)
        onChannelLoaded?.run(channel.channel)
    }

    /** Shows this channel in place of the one shown, with its draft. */
    fun updateChannel(channel: WrappedChannel) {
        this.channel = channel
        // Clearing observing first makes observe drop the previous channel's LiveData and register
        // for this one.
        observing = false
        observe()
        loadNetworkData(true)
        restoreSavedMessage(null)
    }

    /** Watches the stored messages, the channel and who is typing in it. */
    fun observe() {
        val channel = channel ?: return
        // A view is needed because the observers are bound to viewLifecycleOwner.
        if (view == null || observing) return
        observing = true
        val repository = BuzzRepository(BuzzApplication.get())
        val owner = viewLifecycleOwner
        // Observers added for the previous channel are removed first, so two channels' lists never
        // feed the same view.
        observedLiveData.forEach { it.removeObservers(owner) }
        observedLiveData.clear()
        // A favorites channel watches favorited messages by its base id; any other channel watches
        // its messages by id, with system messages as the hook decides.
        if (channel.isFavorites()) {
            repository.getFavoritedMessagesLive(channel.getBaseId())?.also { observedLiveData.add(it) }?.observe(owner, ChannelObserver(this, 1))
        } else {
            repository.getMessagesLive(channel.id(), includeSystemMessages())?.also { observedLiveData.add(it) }?.observe(owner, ChannelObserver(this, 0))
        }
        // The channel row and the user typing rows are watched for every kind of channel.
        repository.getChannelLive(channel.id())?.also { observedLiveData.add(it) }?.observe(owner, ChannelObserver(this, 2))
        repository.getTyping(channel.getBaseId(), Buzz3Message.TYPE_USER)?.also { observedLiveData.add(it) }?.observe(owner, ChannelObserver(this, 3))
    }

    /** The newest messages from the server (and those around a linked message). */
    fun loadNetworkData(useCache: Boolean) {
        val channelId = channel?.id() ?: return
        // Only a call with false resets the user-scroll flag, so the next list scrolls to the
        // bottom.
        if (!useCache) mUserHasInitiatedAScroll = false
        binding?.messages?.loadingView.show()
        // The steps run in order within one coroutine: newest messages, then those around the
        // linked message, then the spinner hides, then the channel is marked read.
        launch {
            buzzViewModel.loadMessages(channelId, null)
            mMessageId?.let { buzzViewModel.loadChannelForMessage(channelId, it) }
            binding?.messages?.loadingView.hide()
            if (shouldMarkAsRead()) buzzViewModel.markChannelRead(channelId, channel?.parentId(), false)
        }
    }

    /**
     * Asks for the page older than messageId; the flag stays true until that load returns.
     */
    fun loadPreviousPage(messageId: String) {
        val channelId = channel?.id() ?: return
        mLoadingPreviousPage = true
        launch {
            buzzViewModel.loadMessages(channelId, messageId)
            mLoadingPreviousPage = false
        }
    }

    private fun showMessages(messages: List<Buzz3Message>) {
        val binding = binding ?: return
        val channel = channel
        // A placeholder message with HEADER_ID goes first when the channel has a header and the
        // hook allows it; for example 20 messages become 21 rows.
        val listed = if (shouldShowHeader() && channel?.hasHeader == true) {
            listOf(Buzz3Message(BuzzMessageAdapter.HEADER_ID)) + messages
        } else messages
        val adapter = binding.messages.buzzList.adapter as? BuzzMessageAdapter
        // The first list creates the adapter with the channel's last viewed time, or
        // Long.MAX_VALUE when there is none; later lists replace its data and redraw every row.
        if (adapter == null) {
            binding.messages.buzzList.adapter = BuzzMessageAdapter(listed, this, channel, false,
                channel?.channel?.lastViewedTimestamp ?: Long.MAX_VALUE)
        } else {
            adapter.updateData(listed)
            adapter.notifyDataSetChanged()
        }
        // Smallest messageIndex among the real messages, skipping those without one; indices 40,
        // 41, none and 43 give 40, and an empty list gives 0.
        lastIndexId = messages.mapNotNull { it.messageIndex }.minOrNull() ?: 0
        if (mMessageId != null) {
            // A linked message wins over the bottom scroll; otherwise the scroll is posted to run
            // after the list has laid out its new rows.
            launch { scrollToMessage(listed, this@Buzz2ChannelFragment) }
        } else if (!mUserHasInitiatedAScroll) {
            binding.messages.buzzList.post(ChannelRunnable(this, 0))
        }
    }

    private fun scrollToBottom() {
        // The count includes the header row; with no rows nothing scrolls.
        val count = binding?.messages?.buzzList?.adapter?.itemCount ?: 0
        if (count > 0) binding?.messages?.buzzList?.scrollToPosition(count - 1)
    }

    fun scrollToTop() {
        binding?.messages?.buzzList?.scrollToPosition(0)
    }

    // ---- compose ----

    private fun composeText(): CharSequence = binding?.composeLayout?.composeText?.text ?: ""

    /** Something to send: text other than blanks, or an attachment. */
    fun hasContentToSubmit(): Boolean =
        !TextUtils.isEmpty(composeText().toString().trim()) || mPreviewsContentLoader?.hasAttachments() == true

    /**
     * A channel still marked needsCreation cannot be sent to, even with text in the box.
     */
    open fun canSend(): Boolean = channel != null && channel?.needsCreation != true && hasContentToSubmit()

    fun updateButton() {
        val submit = binding?.composeLayout?.submitButton ?: return
        val enabled = canSend()
        submit.isEnabled = enabled
        // A disabled button is dimmed to 40% opacity.
        submit.alpha = if (enabled) 1f else 0.4f
    }

    /** Sends what was written (or saves the edit), and clears the compose area. */
    open fun onSubmit() {
        if (!canSend()) return
        val channelId = channel?.id() ?: return
        // prepareSave runs before the text is read, so the request gets the text it leaves.
        binding?.composeLayout?.composeText?.prepareSave()
        val encoded = EmojiUtils.encodeEmojiNames(composeText())
        // The encoded text may not be a Spannable, so it is wrapped before the tags are read from
        // its spans.
        val tags = Buzz2TypeaheadEditText.getTags(encoded as? Spannable ?: SpannableString(encoded))
        val request = AddBuzz2MessageRequest(channelId, Buzz2MessageContent(encoded.toString(), tags, null),
            getAttachmentsToSend(mPreviewsContentLoader?.attachments))
        val editing = editingMessage
        if (editing != null) {
            request.mMessageId = editing.id
            // The request already holds the edited text, so stopEditing can clear the box and
            // bring back the draft before the edit is sent; the return skips the quote and the
            // draft reset.
            stopEditing()
            launch { buzzViewModel.editMessage(request) }
            return
        }
        request.setQuotedMessageId(quotedMessage?.id)
        val last = BuzzUtils.getLastMessage(channelId)
        // Index for the new message: last message index 12 with sendPending null gives 13, with
        // sendPending set gives 12, and no last message gives 0.
        val index = (last?.messageIndex ?: 0) + if (last?.sendPending == null && last != null) 1 else 0
        // The request is built before the reset, which clears the text, attachments, quote and
        // stored draft.
        resetPendingMessage()
        mUserHasInitiatedAScroll = false
        launch { buzzViewModel.postNewMessage(null, request, index) }
    }

    /** Clears what was written, its attachments and the saved draft. */
    fun resetPendingMessage() {
        // The stored draft is deleted by the channel's base id, the same key savePendingMessage
        // writes under.
        BuzzUtils.deletePendingMessage(channel?.getBaseId())
        binding?.composeLayout?.composeText?.setText("")
        mPreviewsContentLoader?.clearAttachments()
        quotedMessage = null
        mTagController?.reset()
        updateButton()
    }

    /** Keeps what was written but not sent as the channel's draft. */
    private fun savePendingMessage() {
        val baseId = channel?.getBaseId() ?: return
        // While editing, the box holds the edited message rather than a draft, so nothing is saved
        // and the earlier draft stays.
        if (editingMessage != null) return
        // The old draft goes first, so an empty box leaves no draft at all.
        BuzzUtils.deletePendingMessage(baseId)
        if (!hasContentToSubmit()) return
        // The base id with the PENDING_MESSAGE suffix is both the draft's message id and its
        // channel id.
        val draftId = baseId + Buzz3Message.PENDING_MESSAGE
        val draft = BuzzUtils.createNewMessage(draftId)
        draft.channelId = draftId
        draft.messageText = composeText().toString()
        draft.attachmentsJson = mPreviewsContentLoader?.attachmentsJson
        BuzzRepository(BuzzApplication.get()).insertMessage(draft)
    }

    fun restoreSavedMessage(channelId: String?) {
        launch { restoreSavedMessage(this@Buzz2ChannelFragment, channelId) }
    }

    private fun onTyping() {
        val baseId = channel?.getBaseId() ?: return
        typingViewModel.notifyTyping(baseId)
        typingTimer?.cancel()
        // Every keystroke restarts the timer, so the stop task runs 5000 ms after the last one;
        // keys at 0 s and 3 s give a stop at 8 s.
        typingTimer = Timer().apply { schedule(TypingStopTask(typingViewModel, this@Buzz2ChannelFragment), TYPING_STOP_DELAY) }
    }

    fun addAttachmentToPreviewContainer(attachment: Buzz2Attachment) {
        mPreviewsContentLoader?.addAttachment(attachment)
        binding?.composeLayout?.messageContentPreviews.show()
        updateButton()
    }

    override fun onAttachmentImageRemoved(attachment: Buzz2Attachment) {
        mPreviewsContentLoader?.removeAttachment(attachment)
        updateButton()
    }

    /** Attaching a file: subclasses offer their own choices. */
    open fun onAttachment() {
        // The chosen document comes back through fileUploadLauncher.
        BuzzFileUtils.selectDocumentForUpload(this, false, null, fileUploadLauncher)
    }

    open fun addTag(tag: Buzz2Tag?) {
        // A null tag is ignored; direct chat access is checked only when a channel is set.
        tag ?: return
        mTagController?.onTagAdded(tag)
        val channel = channel ?: return
        launch { checkDirectChatAccess(channel, tag, requireActivity(), this@Buzz2ChannelFragment) }
    }

    open fun removeTag(tag: Buzz2Tag, clearTagInCompose: Boolean) {
        mTagController?.onTagRemoved(tag)
        // The compose text drops the tag only when asked; otherwise only the controller forgets
        // it.
        if (clearTagInCompose) binding?.composeLayout?.composeText?.removeTag(tag)
    }

    fun loadGiphyPreview(term: String) {
        val activity = activity ?: return
        GiphyPreviewController(activity, binding?.messages?.typeaheadList, binding?.composeLayout?.poweredByGiphy, term,
            object : GiphyPreviewController.GiphyListener {
                override fun onGifSelected(slug: String?) {
                    // The chosen gif replaces anything written with the prefix and its slug, such
                    // as "/giphy abc", and is sent at once.
                    binding?.composeLayout?.composeText?.setText("$GIPHY_PREFIX $slug")
                    onSubmit()
                }
            })
    }

    open fun showTypeaheadList() {
        binding?.messages?.typeaheadList.show()
    }

    open fun hideTypeaheadList() {
        binding?.messages?.typeaheadList.hide()
    }

    private fun stopEditing() {
        editingMessage = null
        binding?.composeLayout?.editContainer.hide()
        binding?.composeLayout?.submitButton.show()
        // The edited text is cleared and the draft saved by editMessage is brought back.
        binding?.composeLayout?.composeText?.setText("")
        restoreSavedMessage(null)
    }

    /** Ends an edit first; true when that is what back did. */
    open fun onBackPressed(): Boolean {
        if (editingMessage == null) return false
        stopEditing()
        return true
    }

    open fun openChannel(channelId: String?, messageId: String? = null) {
        DomoUtilsApplication.openChannel(view, channelId, context)
    }

    // ---- permissions ----

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions turns the result into a call to onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /** Storage granted: the shared image that waited for it is attached. */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String?>) {
        // Nothing is attached unless a shared image was waiting.
        val uri = pendingBitmapUri ?: return
        launch { uploadAttachmentPreview(uri, this@Buzz2ChannelFragment) }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String?>) {}

    // ---- message host ----

    override fun approvalQuickOptionSelected(message: Buzz3Message) {}

    override fun appprovalMoreOptionsSelected(message: Buzz3Message) {}

    override fun approvalQuickOptionName(message: Buzz3Message): String? = null

    override fun setImageSelectedListener(listener: ImageSelectedListener?) {
        imageSelectedListener = listener
    }

    override fun setImagePath(imagePath: String?) {
        this.imagePath = imagePath
    }

    override fun clearImagePath() {
        imagePath = null
    }

    override fun setUploadingProfileImage(uploadingProfileImage: Boolean) {
        this.uploadingProfileImage = uploadingProfileImage
    }

    /**
     * Null when the fragment is not added to an activity.
     */
    override fun getLoaderMangerInstance(): LoaderManager? = if (isAdded) LoaderManager.getInstance(this) else null

    /**
     * No quoting while a message is being edited.
     */
    override fun canQuote(): Boolean = editingMessage == null

    override fun isTopic(): Boolean = channel?.isTopic() == true

    override fun isPrivateTopic(): Boolean = channel?.isPrivateTopic() == true

    override fun isFavorites(): Boolean = channel?.isFavorites() == true

    override fun handleMessageClick(message: Buzz3Message) {
        // Opens the message's huddle only when it has one and it is not the channel already shown.
        BuzzUtils.getHuddleId(message)?.takeIf { it != channel?.id() }?.let { showTopic(it) }
    }

    /** A reply starts a thread on the message. */
    override fun createReply(message: Buzz3Message) {
        if (!allowTopicCreation()) return
        val context = context ?: return
        // A thread topic under this channel; the message id is set on the built config before the
        // dialog starts.
        val config = TopicConfig.TopicConfigBuilder().channelId(channel?.id()).thread(true).build()
        config.messageId = message.id
        startActivity(Buzz2CreateTopicDialogActivity.newIntent(context, config))
    }

    override fun quoteMessage(message: Buzz3Message) {
        quotedMessage = message
        binding?.composeLayout?.composeText?.requestFocus()
    }

    override fun selectNewProfilePhoto() {
        // Without an image listener there is nobody to report the upload to, so nothing is picked.
        val listener = imageSelectedListener ?: return
        BuzzFileUtils.selectNewProfilePhoto(this, listener, profilePhotoLauncher)
    }

    /**
     * The same launcher also receives the crop step that onThirdLauncherResult starts.
     */
    override fun getResultLauncher(): ActivityResultLauncher<Intent>? = messageOptionLauncher

    override fun shouldMarkAsRead(): Boolean = true

    override fun flagForFollowUp(message: Buzz3Message) {
        // Null counts as not flagged, so the message gets flagged.
        if (message.currentFollowUp == true) {
            buzzViewModel.unflagMessageForFollowUp(message.id)
        } else {
            buzzViewModel.flagMessageForFollowUp(message.id)
        }
    }

    /**
     * Options only for messages already sent and not being deleted; a null deletePending counts as
     * not being deleted.
     */
    override fun shouldShowOptionsForMessage(message: Buzz3Message): Boolean =
        message.sendPending == null && message.deletePending != true

    /** The message's text goes into the compose area to be changed and saved. */
    override fun editMessage(message: Buzz3Message) {
        val binding = binding ?: return
        // The draft is saved before the edit takes over the box, so stopEditing can restore it.
        savePendingMessage()
        editingMessage = message
        // Tags are read back from their stored JSON; no JSON gives null tags.
        message.tags = message.tagsJson?.let { BuzzApplication.instance.gsonTypeAdapter.fromJson(it, Array<Buzz2Tag>::class.java) }
        binding.composeLayout.composeText.initWithMessage(message)
        binding.composeLayout.editContainer.show()
        binding.composeLayout.submitButton.hide()
        updateButton()
    }

    override fun showTopic(topicId: String) = openChannel(topicId)

    companion object {
        const val GIPHY_PREFIX = "/giphy"
        const val DEEP_LINK_DELAY = 500L
        // Milliseconds after the last keystroke before the typing-stop task runs.
        private const val TYPING_STOP_DELAY = 5000L

        /** The attachments to send with a message (none: empty). */
        @JvmStatic
        fun getAttachmentsToSend(attachments: List<Buzz2Attachment>?): Array<Buzz2Attachment> =
            attachments?.toTypedArray() ?: emptyArray()

        // A static way for code outside the class to run the private scrollToBottom.
        @JvmStatic
        fun runFirstTask(fragment: Buzz2ChannelFragment) = fragment.scrollToBottom()

        @JvmStatic
        fun runSecondTask(fragment: Buzz2ChannelFragment) = fragment.updateButton()

        // A null list is shown as empty, which clears the rows but keeps any header.
        @JvmStatic
        fun onFirstListChanged(fragment: Buzz2ChannelFragment, messages: List<Buzz3Message>?) =
            fragment.showMessages(messages ?: emptyList())

        /** The favorited messages of the channel. */
        @JvmStatic
        fun onSecondListChanged(fragment: Buzz2ChannelFragment, messages: List<Buzz3Message>?) {
            // The favorites empty view is set up before the rows, so an empty result shows it.
            fragment.binding?.messages?.emptyChannelView?.setData(FavoritesEmptyViewData())
            fragment.binding?.messages?.buzzList?.setEmptyView(fragment.binding?.messages?.emptyChannelContainer)
            fragment.showMessages(messages ?: emptyList())
        }

        @JvmStatic
        fun onChannelChanged(fragment: Buzz2ChannelFragment, channel: Buzz3Channel?) {
            // A null channel is ignored; otherwise the wrapped channel's inner row is replaced in
            // place and the callback runs.
            channel ?: return
            fragment.channel?.channel = channel
            fragment.onChannelLoaded?.run(channel)
        }

        /** "Someone is typing" under the messages while anyone else is. */
        @JvmStatic
        fun onTypingChanged(fragment: Buzz2ChannelFragment, typing: Array<Buzz3Typing>?) {
            val nowTyping = fragment.binding?.nowTyping ?: return
            // Typers whose user or display name cannot be found are dropped; none left hides the
            // banner.
            val names = typing?.mapNotNull { BuzzApplication.getUser(it.userId)?.displayName }.orEmpty()
            if (names.isEmpty()) {
                nowTyping.hide()
            } else {
                // The first two names and the total count; three typers give names[0], names[1]
                // and 3, and one typer gives an empty second name.
                nowTyping.text = BuzzUtils.buildNamesString(names[0], names.getOrElse(1) { "" }, names.size)
                nowTyping.show()
            }
        }

        /** A file or photo picked to attach. */
        @JvmStatic
        fun onFirstLauncherResult(fragment: Buzz2ChannelFragment, result: ActivityResult) {
            // Only a successful pick is processed; a null result from processing adds nothing.
            if (result.resultCode != Activity.RESULT_OK) return
            val activity = fragment.activity ?: return
            fragment.launch {
                BuzzFileUtils.processActivityResult(UploadHost(activity, fragment.mSnackbarController), null, result.data,
                    fragment.mLastKnownImageUploadPath)?.let { fragment.addAttachmentToPreviewContainer(it) }
            }
        }

        /** A card picked to attach. */
        @JvmStatic
        fun onSecondLauncherResult(fragment: Buzz2ChannelFragment, result: ActivityResult) {
            if (result.resultCode != Activity.RESULT_OK) return
            // A result without the card id extra adds nothing.
            val cardId = result.data?.getStringExtra("bCardId") ?: return
            fragment.addAttachmentToPreviewContainer(
                Buzz2Attachment.Buzz2AttachmentBuilder().type(Buzz2Attachment.TYPE_CARD).id(cardId).build())
        }

        /** A photo picked for the user's avatar goes to be cropped. */
        @JvmStatic
        fun onThirdLauncherResult(fragment: Buzz2ChannelFragment, result: ActivityResult) {
            val activity = fragment.activity ?: return
            // A cancelled or failed pick is reported to the image listener as a failed upload.
            if (result.resultCode != Activity.RESULT_OK) {
                fragment.imageSelectedListener?.uploadFailed()
                return
            }
            BuzzFileUtils.handleProfilePictureUpload(activity, fragment.mSnackbarController, fragment.imagePath,
                fragment.imageSelectedListener, result.data, fragment.messageOptionLauncher)
        }

        /** The cropped avatar is uploaded for the user. */
        @JvmStatic
        fun onFourthLauncherResult(fragment: Buzz2ChannelFragment, result: ActivityResult) {
            // Ignored unless a profile image upload is under way, there is an activity and there
            // is a current user.
            if (!fragment.uploadingProfileImage) return
            val activity = fragment.activity ?: return
            val userId = BuzzApplication.getCurrentUser()?.id ?: return
            fragment.launch {
                BuzzFileUtils.handleCropResult(fragment.imageSelectedListener, result.resultCode, result.data, userId, activity)
            }
        }

        @JvmStatic
        fun onKeyboardContentCommitted(fragment: Buzz2ChannelFragment, info: InputContentInfoCompat, flags: Int, opts: Bundle?, onComplete: Runnable) {
            // The committed content is processed in a coroutine, and onComplete is handed along to
            // it.
            fragment.launch { processKeyboardInput(fragment, info, onComplete) }
        }
    }
}
