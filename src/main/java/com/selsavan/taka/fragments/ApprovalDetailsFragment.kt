/*
 * Shows one approval's details, keeps that screen in sync with a content-provider row, and runs
 * approval actions from it. A CursorLoader on the ApprovalDetails URI delivers the row to
 * onLoadFinished, which rebuilds the `approval` record, the dynamic-field cursors, the toolbar,
 * the summary and the section adapter on every delivery. requestDetails fetches from the network,
 * and refresh, pull-to-refresh and successful action results all call it again.
 * ApprovalDetailsAdapter merges typed cursors into rows and shares the fragment's editing and
 * acknowledgment state with them. Actions from the toolbar or the denied row go through
 * onActionSelected, which may first require an acknowledgment or a device-credential check.
 */
package com.selsavan.taka.fragments

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.CompoundButton
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.doOnNextLayout
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.buzz.BuzzApplication
import com.selsavan.buzz.db.BuzzRepository
import com.selsavan.buzz.db.entity.Buzz3Channel
import com.selsavan.buzz.db.entity.Buzz3Message
import com.selsavan.buzz.util.EmojiUtils
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.buzz.views.BuzzAvatarImageView
import com.selsavan.domoutils.DomoCoroutines
import com.selsavan.domoutils.DomoUtilsApplication
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.views.BottomSheetParentLayout
import com.selsavan.taka.Constants
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.BaseActivity
import com.selsavan.taka.cursors.AllowEmptyTypedCursor
import com.selsavan.taka.cursors.SortedMergeCursor
import com.selsavan.taka.cursors.TypedCursor
import com.selsavan.taka.cursors.sortingstrategies.LeftThenRightSortStrategy
import com.selsavan.taka.databinding.ApprovalDetailsAcknowledgmentBinding
import com.selsavan.taka.databinding.ApprovalDetailsChainBinding
import com.selsavan.taka.databinding.ApprovalDetailsObserversBinding
import com.selsavan.taka.databinding.ApprovalDetailsTextRowBinding
import com.selsavan.taka.databinding.ApprovalInstructionsRowBinding
import com.selsavan.taka.databinding.ApproveDeniedBinding
import com.selsavan.taka.databinding.CertificationInstructionsRowBinding
import com.selsavan.taka.databinding.CertificationProcessRowBinding
import com.selsavan.taka.databinding.FragmentApprovalDetailsBinding
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.extensions.boldFirstOcurrenceOf
import com.selsavan.taka.extensions.isActive
import com.selsavan.taka.extensions.isCoupa
import com.selsavan.taka.extensions.isDenied
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.extensions.isPreviousApproverYou
import com.selsavan.taka.extensions.isWaitingOnYou
import com.selsavan.taka.model.ApprovalPersonOrGroup
import com.selsavan.taka.model.contracts.AbstractApprovalActivityRecord
import com.selsavan.taka.model.contracts.ApprovalAllActivity
import com.selsavan.taka.model.contracts.ApprovalDetails
import com.selsavan.taka.model.contracts.ApprovalDetailsRecord
import com.selsavan.taka.model.contracts.ApprovalYourActivity
import com.selsavan.taka.model.networkresponse.ApprovalResponse
import com.selsavan.taka.services.ApprovalService
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.util.ApprovalUtil
import com.selsavan.taka.util.DocumentUtils
import com.selsavan.taka.viewholders.ApprovalDetailsAcknowledgmentViewHolder
import com.selsavan.taka.viewholders.ApprovalDetailsChainViewHolder
import com.selsavan.taka.viewholders.ApprovalDetailsDynamicFieldViewHolder
import com.selsavan.taka.viewholders.ApprovalDetailsObserversViewHolder
import com.selsavan.taka.viewholders.ApprovalInstructionsViewHolder
import com.selsavan.taka.viewholders.ApprovalSummaryViewHolder
import com.selsavan.taka.viewholders.ApproveDeniedViewHolder
import com.selsavan.taka.viewholders.CertificationProcessViewHolder
import com.selsavan.taka.viewholders.CertificationRequestInstructionsViewHolder
import com.selsavan.taka.viewholders.CoupaSummaryViewHolder
import com.selsavan.taka.views.ApprovalAction
import com.selsavan.taka.views.ApprovalBuzzBottomSheet
import com.selsavan.taka.views.LoadingImageView
import com.selsavan.taka.views.RefreshListener
import com.newrelic.agent.android.instrumentation.Instrumented
import com.squareup.phrase.Phrase
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Screen for one approval: it is the loader callback for the detail row, the pull-to-refresh
 * listener and a RefreshListener. Every refresh path ends in requestDetails(false).
 */
@Instrumented
class ApprovalDetailsFragment : BaseFragment<FragmentApprovalDetailsBinding>(FragmentApprovalDetailsBinding::class.java), LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener, RefreshListener {
    /**
     * Each argument property reads its key lazily from the bundle built by getBundle, with the
     * same default that getBundle applies. requireArguments() throws if the fragment was created
     * without arguments.
     */
    val position: Int by lazy {
        requireArguments().getInt(ARG_POSITION, 0)
    }
    val approvalId: String by lazy {
        requireArguments().getString(ARG_APPROVAL_ID, "")
    }
    val approvalTitle: String? by lazy {
        requireArguments().getString(ARG_APPROVAL_TITLE)
    }
    val fromDeepLink: Boolean by lazy {
        requireArguments().getBoolean(ARG_FROM_DEEP_LINK, false)
    }
    val isActive: Boolean by lazy {
        requireArguments().getBoolean(ARG_IS_ACTIVE, false)
    }
    val pushNotificationId: String? by lazy {
        requireArguments().getString(ARG_PUSH_NOTIFICATION_ID)
    }
    /**
     * Certified content takes out the card styling, the observers row and acknowledgment. It adds
     * the certification rows and is the only case in which dynamic fields can be edited.
     */
    val isCertifiedContent: Boolean by lazy {
        requireArguments().getBoolean(ARG_IS_CERTIFIED_CONTENT, false)
    }
    val isCoupa: Boolean by lazy {
        requireArguments().getBoolean(ARG_IS_COUPA, false)
    }
    /**
     * A non-owner request skips the network request in onViewCreated. It falls back to a built
     * attachment field when there is no fields JSON, disables commenting and leaves out the
     * certification process rows.
     */
    val isNonOwnerRequest: Boolean by lazy {
        requireArguments().getBoolean(ARG_IS_NON_OWNER_REQUEST, false)
    }
    val openCommentsTab: Boolean by lazy {
        requireArguments().getBoolean(ARG_OPEN_COMMENTS_TAB, false)
    }
    val approvalPageId: String? by lazy {
        requireArguments().getString(ARG_APPROVAL_PAGE_ID)

    }
    /**
     * Holds an empty record built with no values until the loader delivers the first row. Code
     * that runs earlier, such as requestDetails checking hasUnreadMessage, sees this empty record.
     */
    internal var approval: ApprovalDetails = ApprovalDetailsRecord.Adapter.Builder().build()
    /**
     * Set once the first details request has finished, or at once for non-owner requests. Before
     * that, an empty cursor shows the loading shimmer instead of being ignored, and
     * auto-navigation back is suppressed.
     */
    internal var firstRequestHasBeenMade = false
    private var mostRecentMessage: Buzz3Message? = null
    private lateinit var buzzViewModel: BuzzViewModel
    /**
     * Text typed into the field being edited, kept so a rebind or a restored instance shows it
     * again. It is only kept while that field's row is still the one being edited.
     */
    internal var textOfCurrentlyEditingField: CharSequence? = null
    /**
     * Merged-cursor position of the dynamic field being edited, or -1 when none is. Other fields
     * can only be edited while this is -1.
     */
    internal var indexOfCurrentlyEditingField = -1
    /**
     * True while saveEdits waits on createOrEditApproval. It blocks new edits and is saved with
     * the instance state.
     */
    internal var editRequestInProgress = false
    /**
     * Whether the user has checked the template acknowledgment. onActionSelected refuses actions
     * that require acknowledging until it is true.
     */
    internal var templateAcknowledged = false
    /**
     * Error shown on the acknowledgment row. It is set when an action is blocked and cleared when
     * the box changes or an action proceeds.
     */
    private var templateAcknowledgmentErrorMessage: String? = null

    private var buzzBottomSheet: ApprovalBuzzBottomSheet? = null
    /**
     * One TypedCursor per template field, in JSON order, rebuilt by setupDynamicFields. saveEdits
     * reads every entry back to send the whole field list.
     */
    private var dynamicFieldsCursor: ArrayList<TypedCursor> = ArrayList()

    @Inject
    lateinit var approvalService: ApprovalService

    @Inject
    lateinit var documentUtils: DocumentUtils

    /**
     * Action waiting on the device-credential prompt, run from securityActivityLauncher's
     * callback.
     */
    var currentAction: ApprovalAction? = null
    /**
     * Spinner created for each action run. It is stopped after the action runs, or by the security
     * callback when a credential prompt comes first.
     */
    internal var loadingView: LoadingImageView? = null

    /**
     * Registered in a property initializer because activity-result launchers must be registered
     * before the fragment is created. Only RESULT_OK triggers a refresh and is handed to
     * ApprovalUtil.
     */
    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            onRefresh()
            ApprovalUtil.handleActionPerformedActivityResult(result.resultCode, result.data, binding?.approvalDetailsContainerView, activity)
        }
    }

    companion object {
        /**
         * Timeout passed to LoadingImageView for each action's spinner.
         */
        private const val LOADING_IMAGE_TIMEOUT = 60000
        private const val SAVE_STATE_REQUEST_IN_PROGRESS = "requestInProgress"
        private const val SAVE_STATE_INDEX_OF_EDITING = "indexOfEditing"
        private const val SAVE_STATE_TEXT_OF_EDITING = "textOfEditing"
        private const val SAVE_STATE_TEMPLATE_ACKNOWLEDGED = "templateAcknowledged"

        private const val ARG_POSITION = "position"
        const val ARG_APPROVAL_ID = "approvalId"
        private const val ARG_APPROVAL_TITLE = "approvalTitle"
        private const val ARG_FROM_DEEP_LINK = "fromDeepLink"
        private const val ARG_IS_ACTIVE = "isActive"
        private const val ARG_PUSH_NOTIFICATION_ID = "pushNotificationId"
        private const val ARG_IS_CERTIFIED_CONTENT = "isCertifiedContent"
        private const val ARG_IS_COUPA = "isCoupa"
        private const val ARG_IS_NON_OWNER_REQUEST = "isNonOwnerRequest"
        private const val ARG_OPEN_COMMENTS_TAB = "openCommentsTab"
        private const val ARG_APPROVAL_PAGE_ID = "approvalPageId"

        /**
         * Creates the fragment with its arguments bundle; getBundle documents the keys.
         */
        @JvmStatic
        fun newInstance(position: Int, approvalId: String, approvalTitle: String? = null, fromDeepLink: Boolean = false, isActive: Boolean = false, pushNotificationId: String? = null, isCertifiedContent: Boolean = false, isCoupa: Boolean = false, isNonOwnerRequest: Boolean = false, openCommentsTab: Boolean = false, approvalPageId: String? = null): ApprovalDetailsFragment {
            val fragment = ApprovalDetailsFragment()
            fragment.arguments = getBundle(position, approvalId, approvalTitle, fromDeepLink, isActive, pushNotificationId, isCertifiedContent, isCoupa, isNonOwnerRequest, openCommentsTab, approvalPageId)

            return fragment
        }

        /**
         * Writes every argument under the ARG_ keys that the lazy properties read. Null strings
         * are stored as null and read back as null.
         */
        fun getBundle(position: Int = 0, approvalId: String, approvalTitle: String? = null, fromDeepLink: Boolean = false, isActive: Boolean = false, pushNotificationId: String? = null, isCertifiedContent: Boolean = false, isCoupa: Boolean = false, isNonOwnerRequest: Boolean = false, openCommentsTab: Boolean = false, approvalPageId: String? = null): Bundle {
            val args = Bundle()
            args.putInt(ARG_POSITION, position)
            args.putString(ARG_APPROVAL_ID, approvalId)
            args.putString(ARG_APPROVAL_TITLE, approvalTitle)
            args.putBoolean(ARG_FROM_DEEP_LINK, fromDeepLink)
            args.putBoolean(ARG_IS_ACTIVE, isActive)
            args.putString(ARG_PUSH_NOTIFICATION_ID, pushNotificationId)
            args.putBoolean(ARG_IS_CERTIFIED_CONTENT, isCertifiedContent)
            args.putBoolean(ARG_IS_COUPA, isCoupa)
            args.putBoolean(ARG_IS_NON_OWNER_REQUEST, isNonOwnerRequest)
            args.putBoolean(ARG_OPEN_COMMENTS_TAB, openCommentsTab)
            args.putString(ARG_APPROVAL_PAGE_ID, approvalPageId)

            return args
        }

    }

    /**
     * Called by the LiveData observer in setupMessagePreview. It stores the message and redraws
     * the preview bar at once.
     */
    internal fun setMostRecentMessage(mostRecentMessage: Buzz3Message?) {
        this.mostRecentMessage = mostRecentMessage
        bindRecentMessage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taken from the application-wide BuzzViewModel rather than a fragment-scoped one.
        buzzViewModel = BuzzViewModel.getInstance(DomoUtilsApplication.get())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection happens before the view is built so that approvalService and documentUtils are
        // set by the time onViewCreated calls requestDetails.
        DomoApplication.getApplicationComponent().inject(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Runs on every delivery of the approval row, including re-deliveries after a request writes
     * to the provider. It first drops results that arrive after the fragment is gone.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        if (isFragmentGone()) return
        // After a request has completed, an approval page that has become empty closes this
        // screen.
        if (firstRequestHasBeenMade) {
            autoNavigateBackIfNecessary()
        }
        binding?.swipeRefreshLayout?.setRefreshing(false)
        // Now the real work. Fill out the data.
        if (data != null && data.moveToFirst()) {
            // Only the first row is read, since the loader selects by id. The order matters:
            // setupDynamicFields must fill dynamicFieldsCursor before setAdapter merges it.
            approval = ApprovalDetailsRecord.buildFromCursor(data)
            setupDynamicFields()
            binding?.approvalToolbar?.bind(approval, { onActionSelected(it) }, this)
            binding?.approvalToolbar.show()
            showOrHideDropShadow()
            // Either creates the adapter or swaps in a freshly merged cursor. If no section
            // applies, the current adapter is left as it is.
            setAdapter()
            // Coupa approvals use their own summary card. The other card is hidden so that only
            // one summary is visible.
            if (approval.isCoupa()) {
                binding?.approvalSummary?.root.hide()
                binding?.coupaSummary?.root.show()
                binding?.coupaSummary?.let { CoupaSummaryViewHolder(it).bind(approval) }
            } else {
                binding?.approvalSummary?.root.show()
                binding?.approvalSummary?.let {
                    // The summary shows a person avatar for the submitter. The title is the
                    // certification-request string for certified content, otherwise the template
                    // title. Categories are only passed for non-certified approvals.
                    ApprovalSummaryViewHolder(it).bind("PERSON", approval.submittedById(), approval.submittedByName(), if (isCertifiedContent) getString(R.string.certification_request) else approval.templateTitle(), null, 1, Phrase.from(resources.getString(R.string.submitted_by_user)).put("user", approval.submittedByName())
                            .format(), approval.submittedByTitle(), if (isCertifiedContent) null else ApprovalUtil.fromCategoriesJson(approval.categoriesJson()), null, false, null)
                }
                binding?.coupaSummary?.root.hide()
            }
            binding?.statusBanner?.bind(approval)
            updateUnreadIndicator()
        } else {
            // An empty cursor before the first request means the row is not cached yet, so the
            // shimmer is shown. After a request it changes nothing and keeps what is already on
            // screen.
            if (!firstRequestHasBeenMade) {
                showLoadingShimmer()
                return
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    /**
     * Always hides the unread dot; the channel passed by the channel observer is not read.
     */
    fun updateUnreadIndicator(channel: Buzz3Channel? = null) {
        binding?.buzzMessagePreview?.unreadIndicator.hide()
    }

    /**
     * Shows the preview bar only when a most recent message exists. The text is "name: message"
     * with emoji names decoded and the first occurrence of the name in bold. The drop shadow is
     * re-evaluated because a bottom bar may have appeared or vanished.
     */
    fun bindRecentMessage() {
        if (mostRecentMessage != null) {
            val user = bindUser(mostRecentMessage, binding?.buzzMessagePreview?.buzzMessageViewAvatar)
            val fullText = user + ": " + EmojiUtils.decodeEmojiNames(mostRecentMessage?.messageText)
            binding?.buzzMessagePreview?.messageText?.setText(fullText.boldFirstOcurrenceOf(user))
            context?.let {
                binding?.buzzMessagePreview?.messageText?.background = ContextCompat.getDrawable(it, R.drawable.buzz_easy_mode_background)
                binding?.buzzMessagePreview?.messageText?.background?.setTint(
                        it.getColor(R.color.background))
            }

            binding?.buzzMessagePreview?.root.show()
        } else {
            binding?.buzzMessagePreview?.root.hide()
        }

        showOrHideDropShadow()
    }

    /**
     * Sets up the avatar and returns the sender's display name, or null when no avatar view is
     * given or no name is found. With a null avatar view nothing is looked up.
     */
    fun bindUser(message: Buzz3Message?, buzzMessageViewAvatar: BuzzAvatarImageView?): String? {
        val userId = message?.createdById
        val userType = message?.createdByType
        var username: String? = null
        buzzMessageViewAvatar?.let {
            // Matches when the message's creator type equals "USER". Users get a clickable avatar
            // with presence tied to the view lifecycle. Any other creator type gets an access-info
            // avatar that does not open a profile and does not watch presence.
            when ("USER") {
                userType -> {
                    it.setUser(userId)
                    it.setGoToProfileOnClick(true)
                    it.stopWatchingPresence()
                    it.watchPresence(viewLifecycleOwner)
                    val user = BuzzApplication.getUser(userId)
                    username = user?.displayName
                }

                else -> {
                    // Any other creator type is looked up through a new BuzzRepository for its
                    // access info.
                    val access = BuzzRepository(
                            DomoUtilsApplication.get()).getAccessInfo(userId, userType)
                    it.setAccess(access)
                    it.setGoToProfileOnClick(false)
                    it.stopWatchingPresence()
                    username = access?.displayName
                }
            }
        }
        return username
    }

    /**
     * Buzz is off when either the argument or the loaded record marks the approval as Coupa.
     * Before the row loads, only the argument can turn it off.
     */
    private fun shouldSetupBuzz(): Boolean {
        return !isCoupa && !approval.isCoupa()
    }

    private fun setupBuzz(bottomSheetParentLayout: BottomSheetParentLayout?) {
        binding?.buzzFakeCompose?.root.show()
        showOrHideDropShadow()
        binding?.buzzFakeCompose?.composeOverlay.onClick {
            showBuzzSheet(true)
        }
        binding?.buzzMessagePreview?.root.onClick {
            showBuzzSheet()
        }

        // Only one sheet is built per view. The compose overlay opens it with the keyboard shown,
        // and the preview opens it without the keyboard.
        buzzBottomSheet = ApprovalBuzzBottomSheet(childFragmentManager, bottomSheetParentLayout, approvalId, approvalTitle, isCertifiedContent)

        setupMessagePreview()
    }

    /**
     * Called after each change to a bottom bar's visibility, so the shadow follows whichever bars
     * are showing.
     */
    private fun showOrHideDropShadow() {
        val views = arrayOf<View?>(binding?.buzzMessagePreview?.root, binding?.buzzFakeCompose?.root, binding?.approvalToolbar)
        // The shadow is shown while any of the bottom bars is visible
        for (view in views) {
            if (view != null && view.visibility == View.VISIBLE) {
                binding?.dropShadow.show()
                return
            }
        }
        binding?.dropShadow.hide()
    }

    /**
     * Builds a fake ATTACHMENT field for non-owner requests that have no fields JSON
     */
    private fun buildFakeAttachmentField(): String {
        // With no entity type, no field can be built, and the empty string makes
        // setupDynamicFields return early. For example, a "dataset" entity with id "42" yields
        // data "DATASET:42", and the name comes from the item_to_certify string.
        approval.entityType()?.let {
            return Phrase.from(resources, R.string.item_to_certify).put("entity_type", ApprovalUtil.displayNameFromApprovalType(approval.type())).format().toString()
                    .let {
                        String.format("[{\"type\":\"ATTACHMENT\",\"name\":\"%s\",\"placeholder\":null,\"required\":true,\"isPrivate\":false,\"data\":\"%s:%s\"}]", it, approval.entityType()
                                .uppercase(Locale.getDefault()), approval.entityId())
                    }
        }
        return ""
    }

    /**
     * Parses the template fields JSON and wraps each field in a TypedCursor tagged with its index.
     * If there is no JSON even after the non-owner fallback, the previous cursors are kept.
     */
    private fun setupDynamicFields() {
        var fieldsJson = approval.fieldsJson()
        if (TextUtils.isEmpty(fieldsJson) && isNonOwnerRequest) fieldsJson = buildFakeAttachmentField()
        if (TextUtils.isEmpty(fieldsJson)) return

        // Parsed with the app's default Gson into TemplateFields using ApprovalUtil's collection
        // type.
        val fields: ArrayList<ApprovalResponse.TemplateFields> = DomoApplication.getDefaultGson().fromJson(fieldsJson, ApprovalUtil.getFieldsType())
        var i = 0
        // A new list replaces the old one, so fields from an earlier delivery never pile up.
        dynamicFieldsCursor = ArrayList()
        for (field in fields) {
            val cursor = ApprovalDetailsDynamicFieldViewHolder.DynamicFieldCursor(field, i)
            dynamicFieldsCursor.add(object : TypedCursor(cursor) {
                // Attachment fields get view type 33 and every other field gets 32. Both build the
                // same dynamic-field holder in onCreateViewHolder.
                override fun getViewType(): Int = if (field.type == "ATTACHMENT") 33 else 32
            })
            i++
        }
    }

    /**
     * Looks up the chat channel for this approval. If there is none, the preview stays hidden.
     * Otherwise it observes the latest message and the channel, both tied to the view lifecycle.
     */
    private fun setupMessagePreview() {
        launch {
            val channel = buzzViewModel.getChannelForObject(approvalId, 8) ?: return@launch
            buzzViewModel.getMostRecentUserMessageLive(channel.id)?.observe(viewLifecycleOwner) { setMostRecentMessage(it) }
            BuzzRepository(DomoApplication.get()).getChannelLive(channel.id)?.observe(viewLifecycleOwner) { updateUnreadIndicator(it) }

        }
    }

    private fun showBuzzSheet(openKeyboard: Boolean = false) {
        buzzBottomSheet?.show(openKeyboard)
        // Opening the chat marks the approval viewed only when it has an unread message.
        // requestDetails skips marking in exactly that case.
        if (approval.hasUnreadMessage() == true) markApprovalViewed(approvalId)
    }

    /**
     * Queries the ApprovalDetails content URI for the single row whose id matches this approval.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val args = arrayOf(approvalId)
        return CursorLoader(DomoApplication.get(), ApprovalDetails.CONTENT_URI, null, "id=?", args, null)
    }

    /**
     * Clears the unread-changes, unread-message and unread-mention flags on the details row and
     * notifies observers of the URI, which triggers a fresh loader delivery. It then sets viewed
     * on this approval's rows in both activity tables.
     */
    private fun markApprovalViewedLocally(approvalId: String) {
        val contentValues = ApprovalDetailsRecord.contentValuesBuilder().hasUnreadChanges(false).hasUnreadMessage(false).hasUnreadMention(false).build()
        DomoApplication.get().contentResolver.update(ApprovalDetails.CONTENT_URI, contentValues, "id=?", arrayOf(approvalId))
        DomoApplication.get().contentResolver.notifyChange(ApprovalDetails.CONTENT_URI, null)
        val approvalActivityContentValues = AbstractApprovalActivityRecord.contentValuesBuilder().viewed(true).build()
        DomoApplication.get().contentResolver.update(ApprovalAllActivity.CONTENT_URI, approvalActivityContentValues, "approvalId=?", arrayOf(approvalId))
        DomoApplication.get().contentResolver.update(ApprovalYourActivity.CONTENT_URI, approvalActivityContentValues, "approvalId=?", arrayOf(approvalId))
    }

    /**
     * Updates the local tables first and then tells the server through approvalService.
     */
    fun markApprovalViewed(approvalId: String) {
        launch {
            markApprovalViewedLocally(approvalId)
            approvalService.viewApproval(approvalId)
        }
    }

    /**
     * useCache is false for refreshes and for deep links. Coupa approvals use the combined
     * endpoint and are parsed only on an Ok result.
     */
    private fun requestDetails(useCache: Boolean = true) {
        launch {
            // Both network calls run on the IO dispatcher. The continuation comes back to the
            // launch scope to touch views.
            val result = if (!isCoupa) withContext(Dispatchers.IO) {
                approvalService.requestApprovalDetails(useCache, approvalId)
            } else withContext(Dispatchers.IO) {
                approvalService.requestCombinedApprovalDetailsWithoutSaving(useCache, approvalId)
                    ?.also { if (it is ru.gildor.coroutines.retrofit.Result.Ok) approvalService.parseCombinedApprovalDetails(it.value) }
            }
            // Set whatever the outcome, so later empty cursors no longer show the shimmer and
            // auto-navigation becomes possible.
            firstRequestHasBeenMade = true
            hideLoadingShimmer()
            // On success, mark the approval viewed unless it has an unread message
            if (result is ru.gildor.coroutines.retrofit.Result.Ok) {
                if (approval.hasUnreadMessage() != true) {
                    markApprovalViewed(approvalId)
                }
            }
            // On an error response, still mark it viewed locally
            else if (result is ru.gildor.coroutines.retrofit.Result.Error) {
                markApprovalViewedLocally(approvalId)
            }
        }
    }

    /**
     * Builds the list of sections in a fixed order: chain, observers, certification rows, dynamic
     * fields, acknowledgment and the denied row. It then merges them with
     * LeftThenRightSortStrategy. Marker sections are AllowEmptyTypedCursor with no data and carry
     * only a view type. For example, a non-certified approval with a chain, two observers and
     * three fields gives 31, 72 and three field cursors.
     */
    private fun getCombinedCursors(): SortedMergeCursor? {
        val cursors = ArrayList<TypedCursor>()
        if (!approval.approvalChainJson().isNullOrEmpty()) {
            cursors.add(AllowEmptyTypedCursor(null, 31))
        }
        // Observers are left out for certified content and for Coupa requests, even when the
        // observers JSON has entries.
        if (!isCertifiedContent && hasObservers() && !ApprovalUtil.isCoupaRequest(approval)) {
            cursors.add(AllowEmptyTypedCursor(null, 72))
        }
        if (isCertifiedContent) {
            // View type 64 is added only when the current user is an approver.
            if (approval.currentUserIsApprover()) cursors.add(AllowEmptyTypedCursor(null, 64))
        }
        // Types 65 and 66 are added together. onCreateViewHolder has no case for 66, so that row
        // gets the default instructions holder.
        if (isCertifiedContent && !isNonOwnerRequest) {
            cursors.add(AllowEmptyTypedCursor(null, 65))
            cursors.add(AllowEmptyTypedCursor(null, 66))
        }
        // Cursors that are already closed are skipped so that the merge never reads them.
        for (cursor in dynamicFieldsCursor) {
            if (!cursor.isClosed) cursors.add(cursor)
        }
        // The acknowledgment row needs the feature flag and non-empty acknowledgment text.
        // onActionSelected uses the same checks for its gate.
        if (!isCertifiedContent && FeatureService.isFeatureEnabled("approvalcenter-acknowledge") && !approval.templateAcknowledgment().isNullOrEmpty()) cursors.add(AllowEmptyTypedCursor(null, 74))
        // The denied row appears only when the approval is denied and you were the previous
        // approver.
        if (approval.isDenied && approval.isPreviousApproverYou) {
            cursors.add(AllowEmptyTypedCursor(null, 73))
        }

        // Returns null when no section applies; setAdapter then keeps the current adapter.
        return if (cursors.isNotEmpty()) {
            val typedCursors = cursors.toTypedArray()
            SortedMergeCursor(LeftThenRightSortStrategy(), *typedCursors)
        } else null
    }

    /**
     * Flattens the card for certified content: no radius, no elevation, no margins and no spacer
     * below it.
     */
    private fun removeCardEffect() {
        binding?.cardView?.radius = 0F
        binding?.cardView?.cardElevation = 0F
        binding?.cardView?.layoutParams = (binding?.cardView?.layoutParams as? MarginLayoutParams)
                ?.apply { setMargins(0, 0, 0, 0); marginStart = 0; marginEnd = 0 }
        binding?.bottomMarginInvisible.hide()
    }

    /**
     * A null parse result counts as no observers, the same as an empty array.
     */
    private fun hasObservers(): Boolean {
        val observers = DomoApplication.getDefaultGson().fromJson(approval.observersJson(), Array<ApprovalPersonOrGroup>::class.java)
        return !((observers ?: emptyArray()).isEmpty())
    }

    /**
     * Creates the adapter once. Later deliveries swap the cursor so that the existing RecyclerView
     * keeps its adapter.
     */
    private fun setAdapter() {
        val cursors = getCombinedCursors() ?: return
        // The cast assumes the adapter set here is the only one this RecyclerView ever gets.
        if (binding?.approvalDetailsSections?.adapter == null) {
            binding?.approvalDetailsSections?.setAdapter(ApprovalDetailsAdapter(cursors))
        } else {
            (binding?.approvalDetailsSections?.adapter as CursorRecyclerViewAdapter<*>).swapCursor(cursors)
        }

    }

    /**
     * Sets up the view after onCreateView has injected the services. The request starts before the
     * loader, so the loader's first empty delivery still finds firstRequestHasBeenMade false and
     * shows the shimmer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (isCertifiedContent) {
            removeCardEffect()
        }
        // A deep link forces a network fetch without the cache. Non-owner requests make no request
        // and are marked as already requested so that the shimmer is skipped.
        if (!isNonOwnerRequest) requestDetails(!fromDeepLink) else {
            firstRequestHasBeenMade = true
            hideLoadingShimmer()
        }
        // Restores the editing state saved in onSaveInstanceState. With no saved state, no field
        // is being edited, no request is pending and nothing is acknowledged.
        indexOfCurrentlyEditingField = savedInstanceState?.getInt(SAVE_STATE_INDEX_OF_EDITING, -1) ?: -1
        textOfCurrentlyEditingField = savedInstanceState?.getCharSequence(SAVE_STATE_TEXT_OF_EDITING)
        editRequestInProgress = savedInstanceState?.getBoolean(SAVE_STATE_REQUEST_IN_PROGRESS, false) ?: false
        templateAcknowledged = savedInstanceState?.getBoolean(SAVE_STATE_TEMPLATE_ACKNOWLEDGED, false) ?: false

        // Loader id 88 is destroyed again in onDestroyView, which ties the loader to the view's
        // lifetime.
        initOrRestartLoader(88, null, this)
        setupSwipeRefreshLayout(binding?.swipeRefreshLayout)
        binding?.swipeRefreshLayout?.registerScrollingChild(binding?.approvalDetailsSections)
        binding?.swipeRefreshLayout?.setOnRefreshListener(this)
        binding?.approvalDetailsSections?.setLayoutManager(LinearLayoutManager(activity))
        binding?.approvalDetailsSections?.itemAnimator = null

        // The fragment's position is added to the base id, so fragments at different positions
        // pass different loader ids.
        binding?.networkStatusBar?.trackNetworkCall(ApprovalService.getRequestIdApprovalDetails(approvalId), position + Constants.DYNAMIC_LOADER_ID_APPROVAL_NETWORK_STATUS_LOADER)
        if (shouldSetupBuzz()) {
            setupBuzz(binding?.bottomSheet)
        }
    }


    /**
     * Starts the shimmer and hides the real content. hideLoadingShimmer reverses every step.
     */
    private fun showLoadingShimmer() {
        val binding = binding
        binding?.let {
            with(it) {
                detailsLoadingContainer.root.startShimmer()
                detailsLoadingContainer.root.show()
                detailsContainer.hide()
            }
        }
    }

    internal fun hideLoadingShimmer() {
        val binding = binding
        binding?.let {
            with(it) {
                detailsLoadingContainer.root.stopShimmer()
                detailsLoadingContainer.root.hide()
                detailsContainer.show()
            }
        }
    }

    /**
     * Scrolls to the last row, where the acknowledgment row sits when it is present. With no
     * adapter it targets position 0.
     */
    internal fun scrollToEnd() {
        val lastPosition = binding?.approvalDetailsSections?.adapter?.itemCount?.minus(1) ?: 0
        binding?.approvalDetailsSections?.smoothScrollToPosition(lastPosition)
    }

    /**
     * Saves what onViewCreated restores. The text is written only when non-null, and reading a
     * missing key gives null back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SAVE_STATE_INDEX_OF_EDITING, indexOfCurrentlyEditingField)
        textOfCurrentlyEditingField?.let {
            outState.putCharSequence(SAVE_STATE_TEXT_OF_EDITING, it)
        }
        outState.putBoolean(SAVE_STATE_REQUEST_IN_PROGRESS, editRequestInProgress)
        outState.putBoolean(SAVE_STATE_TEMPLATE_ACKNOWLEDGED, templateAcknowledged)
    }

    /**
     * Only runs when this screen was opened from an approval page and that page now holds no
     * approvals.
     */
    private fun autoNavigateBackIfNecessary() {
        approvalPageId?.let {
            if (ApprovalUtil.getNumberOfApprovalsOnPage(it) == 0) {
                try {
                    findNavController().popBackStack()
                } catch (e: Exception) {
                    // If the NavController can't pop back, force it
                    activity?.setResult(Activity.RESULT_OK, null)
                    activity?.finish()
                }
            }
        }
    }

    /**
     * Destroys the loader created in onViewCreated so that it does not deliver into a destroyed
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LoaderManager.getInstance(this).destroyLoader(88)
    }

    fun commentingIsAllowed(): Boolean {
        return !isNonOwnerRequest
    }

    /**
     * Shows the spinner before the request; onLoadFinished turns it off on the next delivery.
     */
    override fun onRefresh() {
        binding?.swipeRefreshLayout?.setRefreshing(true)
        requestDetails(false)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        buzzBottomSheet?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * RefreshListener entry point, the same as a pull-to-refresh.
     */
    override fun refresh() {
        onRefresh()
    }

    /**
     * Runs after the device-credential screen. A successful check records the one-time security
     * flag and performs the saved action. Every result, including a cancel, stops the spinner and
     * resets the toolbar slider.
     */
    var securityActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            Prefs.approvalsOneTimeSecurityCompleted = true
        }
        launch {
            // Continue with the pending action once the device credential check passed
            if (result.resultCode == Activity.RESULT_OK) {
                currentAction?.performAction(approval, templateAcknowledged, resultLauncher)
            }
            loadingView?.stop()
            binding?.approvalToolbar?.resetSlider()
        }
    }


    /**
     * Returns true when a credential prompt is wanted, which tells onActionSelected to stop. The
     * action then continues from securityActivityLauncher. Returns false when the keyguard service
     * is unavailable or no prompt is needed.
     */
    private fun doSecurityCheckIfNeeded(action: ApprovalAction): Boolean {
        val keyguardManager = activity?.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager ?: return false
        val isDeviceSecure: Boolean = keyguardManager.isDeviceSecure()
        // ApprovalUtil decides from whether the device has a secure lock screen.
        val shouldPromptForPasscode = ApprovalUtil.shouldPromptForOneTimeSecurity(isDeviceSecure)
        if (shouldPromptForPasscode) {
            context.activityOrNull()?.let { activity ->
                keyguardManager.createConfirmDeviceCredentialIntent(activity.getString(R.string.lock_screen_title), activity.getString(R.string.lock_screen_text))?.let { authIntent ->
                    authIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    currentAction = action
                    securityActivityLauncher.launch(authIntent)
                }
            }
            return true
        }
        return false
    }

    /**
     * The entry point for every action, from both the toolbar slider and the denied row. It either
     * blocks the action because acknowledgment is missing or runs it, possibly after a credential
     * check.
     */
    internal fun onActionSelected(action: ApprovalAction) {
        // Blocks only when the feature is on, the template has acknowledgment text, the action
        // requires acknowledging and the box is unchecked.
        if (FeatureService.isFeatureEnabled("approvalcenter-acknowledge") && !approval.templateAcknowledgment().isNullOrEmpty() && action.requiresAcknowledging() && !templateAcknowledged) {
            launch {
                // Set error message and scroll to the placeholder to show the error to the user
                templateAcknowledgmentErrorMessage = resources.getString(R.string.required_field)
                binding?.approvalToolbar?.resetSlider()
                // The scroll waits for the next layout so it runs after the adapter has rebound
                // the rows with the error message.
                binding?.root?.doOnNextLayout { scrollToEnd() }
                binding?.approvalDetailsSections?.adapter?.notifyDataSetChanged()
            }
        } else {
            launch {
                templateAcknowledgmentErrorMessage = null
                // The spinner covers the details container until the action finishes or the
                // credential callback stops it.
                loadingView = LoadingImageView(binding?.approvalDetailsContainerView as ViewGroup, context, LOADING_IMAGE_TIMEOUT)

                // Actions that use a confirmation screen skip the credential check here.
                if (!action.usesConfirmationScreen() && doSecurityCheckIfNeeded(action)) {
                    return@launch
                }

                // Runs the action with the acknowledgment state. Afterwards it stops the spinner,
                // resets the slider and lets ApprovalUtil decide whether to navigate back.
                action.performAction(approval, templateAcknowledged, resultLauncher)
                loadingView?.stop()
                binding?.approvalToolbar?.resetSlider()
                activity?.let { ApprovalUtil.navigateBackWhenDoneTakingAction(it, this@ApprovalDetailsFragment, binding?.root, null, approvalPageId) }
            }
        }
    }


    /**
     * Turns the merged cursor into section rows. The view type of each row comes from the
     * SortedMergeCursor, and the adapter reads and writes the fragment's editing and
     * acknowledgment state.
     */
    inner class ApprovalDetailsAdapter(cursor: Cursor) : CursorRecyclerViewAdapter<RecyclerView.ViewHolder>(cursor) {

        init {
            // Stable ids let RecyclerView match rows across the frequent notifyDataSetChanged
            // calls.
            setHasStableIds(true)
        }

        /**
         * For example, a first category "Finance" and the template "Budget" give "Finance:
         * Budget". With no category it is just "Budget".
         */
        private fun getEmailSubject(): String {
            val sb = StringBuilder()
            ApprovalUtil.fromCategoriesJson(approval.categoriesJson()).firstOrNull()?.name?.let {
                sb.append("$it: ")
            }
            sb.append(approval.templateTitle())
            return sb.toString()
        }

        /**
         * For example, a base id of 5 on a view-type-32 row gives 32000005. A chain row with the
         * same base id gives 31000005, so the two ids differ.
         */
        override fun getItemId(position: Int): Long {
            return this@ApprovalDetailsFragment.run {
                val viewType = getItemViewType(position)
                // Offset the id by view type so rows of different types get distinct ids
                super.getItemId(position) + 1000000 * viewType
            }
        }

        /**
         * Assumes the cursor is always the SortedMergeCursor from getCombinedCursors.
         */
        override fun getItemViewType(position: Int): Int {
            val cursor = cursor
            return (cursor as SortedMergeCursor).getViewType(position)
        }

        /**
         * Called when editing starts so the field has room. restoreToolbars undoes it after the
         * save.
         */
        internal fun hideToolbars() {
            binding?.approvalToolbar.hide()
            binding?.buzzFakeCompose?.root.hide()
            binding?.buzzMessagePreview?.root.hide()
            binding?.dropShadow.hide()
        }

        /**
         * The chat bars return only when Buzz applies, and the preview only when a message is
         * cached.
         */
        internal fun restoreToolbars() {
            binding?.approvalToolbar.show()
            if (shouldSetupBuzz()) {
                binding?.buzzFakeCompose?.root.show()
                if (mostRecentMessage != null) binding?.buzzMessagePreview?.root.show()
            }
            binding?.dropShadow.show()
        }

        internal fun hideSummaries() {
            binding?.approvalSummary?.root.hide()
            binding?.coupaSummary?.root.hide()
        }

        internal fun restoreSummaries() {
            if (approval.isCoupa()) binding?.coupaSummary?.root.show() else binding?.approvalSummary?.root.show()
        }

        /**
         * Sends the whole field list with the edited value at indexToSave, the current approver
         * steps and the approval's version. The version is read before the coroutine starts. The
         * rows are rebound once the request returns.
         */
        internal fun saveEdits(newFieldData: CharSequence?, indexToSave: Int) {
            // Every entry of dynamicFieldsCursor wraps a DynamicFieldCursor, so each field object
            // is taken from its wrapped cursor.
            val fieldsToSave = dynamicFieldsCursor.map { (it.wrappedCursor as ApprovalDetailsDynamicFieldViewHolder.DynamicFieldCursor).field }
            fieldsToSave[indexToSave].data = newFieldData?.toString()
            // Turns each chain step into a template step holding only the approver's id and type.
            val approverIdsToSave = ApprovalUtil.fromChainJson(approval.approvalChainJson()).map { it.toTemplateApproverStep() }.toTypedArray()
            val values = ApprovalResponse.CreateOrEditApprovalValues(null, null, fieldsToSave.toTypedArray(), approverIdsToSave, null, approval.id())
            val version = approval.version()
            // The edit flag is set before the request and cleared after it. Rows bound in between
            // cannot start another edit.
            this@ApprovalDetailsFragment.launch {
                editRequestInProgress = true
                approvalService.createOrEditApproval(values, version)
                editRequestInProgress = false
                notifyDataSetChanged()
            }

        }

        /**
         * Copies only the approver id and type; if the step has no approver, both are null.
         */
        private fun ApprovalResponse.ApprovalChainStep.toTemplateApproverStep(): ApprovalResponse.TemplateApproverStep {
            val step = ApprovalResponse.TemplateApproverStep()
            step.approverId = approver?.id
            step.type = approver?.type
            return step
        }

        /**
         * Binds by holder class rather than view type, so types 32 and 33 share the dynamic-field
         * branch.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, cursor: Cursor) {
            when (holder) {
                is ApprovalDetailsChainViewHolder -> holder.bind(approval)
                is ApprovalDetailsObserversViewHolder -> {
                    holder.bind(approval, resultLauncher)

                }
                is CertificationRequestInstructionsViewHolder -> {
                    holder.bind(approval, ApprovalUtil.displayNameFromApprovalType(approval.type()))
                }
                is CertificationProcessViewHolder -> {
                    holder.bind(approval)
                }
                is ApproveDeniedViewHolder -> {
                    holder.bind(approval)
                }
                is ApprovalInstructionsViewHolder -> {
                    val noInstructions = if (TextUtils.isEmpty(approval.templateInstructions())) resources.getString(if (isCertifiedContent) R.string.certified_content_no_template_instructions else R.string.approvals_no_template_instructions) else approval.templateInstructions()
                    holder.bind(noInstructions)
                }
                is ApprovalDetailsDynamicFieldViewHolder -> {
                    // The merged cursor's position is the row's key for the editing state kept in
                    // indexOfCurrentlyEditingField.
                    val adapterPosition = cursor.position
                    val cursor = cursor as SortedMergeCursor
                    val dfCursor = cursor.cursor.wrappedCursor as ApprovalDetailsDynamicFieldViewHolder.DynamicFieldCursor


                    // Edit mode and the saved text apply only to the row being edited. A field can
                    // be edited only for certified content, when no other field is in edit mode,
                    // no save is pending and the approval is waiting on you.
                    holder.bind(dfCursor.field, dfCursor.id,
                            indexOfCurrentlyEditingField == adapterPosition,
                            if (indexOfCurrentlyEditingField == adapterPosition) textOfCurrentlyEditingField else null,
                            this@ApprovalDetailsFragment.isCertifiedContent && indexOfCurrentlyEditingField == -1 && !editRequestInProgress && approval.isWaitingOnYou,
                            {
                                // Starting an edit records this row, hides the toolbars and
                                // summaries and rebinds all rows, so the other rows lose their
                                // edit ability.
                                indexOfCurrentlyEditingField = adapterPosition
                                hideToolbars()
                                hideSummaries()
                                notifyDataSetChanged()
                            },
                            { text ->
                                if (indexOfCurrentlyEditingField == adapterPosition) textOfCurrentlyEditingField = text
                            },
                            { position, text ->
                                saveEdits(text, position)
                                // After the save is started, editing is cleared and the hidden
                                // toolbars and summaries come back.
                                indexOfCurrentlyEditingField = -1
                                textOfCurrentlyEditingField = null
                                restoreToolbars()
                                restoreSummaries()
                                notifyDataSetChanged()
                            }
                    )
                }
                is ApprovalDetailsAcknowledgmentViewHolder -> {
                    // isDocFinalization is true when ApprovalUtil gives a focus position of 0 for
                    // the chain that includes the submitter.
                    val isDocFinalization = ApprovalUtil.getFocusPosition(approval.let {
                        ApprovalUtil.getChainWithSubmitter(it)
                    }) == 0
                    // The second argument is true only while the approval is active, waiting on
                    // you and not at document finalization. Checking the box stores the choice,
                    // clears the error and rebinds.
                    holder.bind(approval.templateAcknowledgment(), approval.isWaitingOnYou && approval.isActive && !isDocFinalization, templateAcknowledged, CompoundButton.OnCheckedChangeListener { _, isChecked ->
                        this@ApprovalDetailsFragment.templateAcknowledged = isChecked
                        this@ApprovalDetailsFragment.templateAcknowledgmentErrorMessage = null
                        notifyDataSetChanged()
                    }, templateAcknowledgmentErrorMessage)
                }
            }
        }

        /**
         * Maps each view type from getCombinedCursors to its holder. Any type without a case, such
         * as 66, falls through to the default instructions row.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val baseActivity = activity as BaseActivity?
            when (viewType) {
                31 -> {
                    return ApprovalDetailsChainViewHolder(ApprovalDetailsChainBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                }

                72 -> {
                    return ApprovalDetailsObserversViewHolder(ApprovalDetailsObserversBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                }
                32 -> {
                    val binding = ApprovalDetailsTextRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    // Field rows get the fragment's coroutine scope and the email subject built
                    // from the current approval.
                    return ApprovalDetailsDynamicFieldViewHolder(binding, approvalId, false, with(DomoCoroutines) { this@ApprovalDetailsFragment.fragmentCoroutineScope() }, getEmailSubject())
                }
                33 -> {
                    val binding = ApprovalDetailsTextRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    return ApprovalDetailsDynamicFieldViewHolder(binding, approvalId, false, with(DomoCoroutines) { this@ApprovalDetailsFragment.fragmentCoroutineScope() }, getEmailSubject())
                }
                73 -> {
                    val binding = ApproveDeniedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    return ApproveDeniedViewHolder(binding, { onActionSelected(it) })
                }
                74 -> {
                    return ApprovalDetailsAcknowledgmentViewHolder(ApprovalDetailsAcknowledgmentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                }
                64 -> {
                    return CertificationRequestInstructionsViewHolder(CertificationInstructionsRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                }
                65 -> {
                    return CertificationProcessViewHolder(CertificationProcessRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                }
            }
            // Uses the fragment's layoutInflater rather than the parent's context like the other
            // cases.
            return ApprovalInstructionsViewHolder(ApprovalInstructionsRowBinding.inflate(layoutInflater, parent, false))
        }
    }


}
