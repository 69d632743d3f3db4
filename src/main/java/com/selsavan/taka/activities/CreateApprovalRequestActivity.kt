/*
 * Builds and submits an approval request, or a certified-content request, from a template, and can
 * also edit an existing request or only its observers. A CursorLoader reads template details, or
 * for edits the stored approval details, and readApprovalTemplateDetails flattens them into one
 * list of typed entries: description, instructions, headers, input fields, approver steps,
 * observer steps and button rows. A single RecyclerView adapter renders that list, with each
 * entry's entryType used as its view type. User edits arrive through TemplateFieldsCallback
 * methods, drag moves and picker results, and each of these mutates the shared fieldEntries list,
 * which approversStartingIndex and approversCount index into. onCreate may restore a saved draft
 * before the loader delivers, and list building is skipped when entries already exist, so a
 * restored draft is kept. Submission validates every entry, visible or not, and then calls
 * ApprovalService; onPause saves a draft of unfinished new requests.
 */
package com.selsavan.taka.activities

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.VisibleForTesting
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import com.selsavan.domoutils.AnimatedTouchCallback
import com.selsavan.domoutils.NumberFormatUtils
import com.selsavan.domoutils.adapters.TouchAnimatedAdapter
import com.selsavan.domoutils.controllers.SnackbarController
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.model.Uploadable
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivityNewApprovalRequestBinding
import com.selsavan.taka.databinding.ApprovalDescriptionRowBinding
import com.selsavan.taka.databinding.ApprovalTemplateApprovalChainRowBinding
import com.selsavan.taka.databinding.ApprovalTemplateApproversHeaderRowBinding
import com.selsavan.taka.databinding.ApprovalTemplateButtonActionsBinding
import com.selsavan.taka.databinding.ApprovalTemplateDynamicInputRowBinding
import com.selsavan.taka.databinding.ApprovalTemplateMultiSelectFieldBinding
import com.selsavan.taka.databinding.ApprovalTemplateObserversHeaderRowBinding
import com.selsavan.taka.databinding.ApprovalTemplateSelectFieldBinding
import com.selsavan.taka.databinding.TemplateInstructionsRowBinding
import com.selsavan.taka.fragments.BottomSheet
import com.selsavan.taka.model.ApprovalTemplateButtonAction
import com.selsavan.taka.model.contracts.ApprovalCreationDraft
import com.selsavan.taka.model.contracts.ApprovalCreationDraftRecord
import com.selsavan.taka.model.contracts.ApprovalDetails
import com.selsavan.taka.model.contracts.ApprovalDetailsRecord
import com.selsavan.taka.model.contracts.TemplateDetails
import com.selsavan.taka.model.contracts.TemplateDetailsRecord
import com.selsavan.taka.model.networkresponse.ApprovalResponse
import com.selsavan.taka.services.ApprovalService
import com.selsavan.taka.services.AuthoritiesService
import com.selsavan.taka.services.DataSourceService
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.services.PageService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.ApprovalUtil
import com.selsavan.taka.util.DocumentUtils
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.util.UploadHost
import com.selsavan.taka.util.ViewUtils
import com.selsavan.taka.viewholders.ApprovalTemplateButtonActionsViewHolder
import com.selsavan.taka.viewholders.TemplateApproverHeaderViewHolder
import com.selsavan.taka.viewholders.TemplateApproverViewHolder
import com.selsavan.taka.viewholders.TemplateDescriptionViewHolder
import com.selsavan.taka.viewholders.TemplateDynamicFieldViewHolder
import com.selsavan.taka.viewholders.TemplateHeaderViewHolder
import com.selsavan.taka.viewholders.TemplateInstructionsViewHolder
import com.selsavan.taka.viewholders.TemplateMultiSelectFieldViewHolder
import com.selsavan.taka.viewholders.TemplateObserverHeaderViewHolder
import com.selsavan.taka.viewholders.TemplateObserverViewHolder
import com.selsavan.taka.viewholders.TemplateSelectFieldViewHolder
import com.selsavan.taka.views.LoadingImageView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory
import com.squareup.phrase.Phrase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.commons.collections4.CollectionUtils
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import ru.gildor.coroutines.retrofit.Result
import timber.log.Timber
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.UUID
import java.util.regex.Pattern
import java.util.stream.Collectors
import javax.inject.Inject

/**
 * Screen that hosts the request form. It is also the loader callback that builds the list, the
 * field callback that view holders write back into, and the permission callback for camera and
 * file access.
 */
class CreateApprovalRequestActivity : BaseActivity(), LoaderManager.LoaderCallbacks<Cursor>, TemplateFieldsCallback, EasyPermissions.PermissionCallbacks {


    companion object {
        val URL_PATTERN: Pattern = Pattern.compile(
                "(?i)^[a-z][a-z\\d.+-]*:\\/*(?:[^:@]+(?::[^@]+)?@)?(?:[^\\s:/?#]+|\\[[a-f\\d:]+])(?::\\d+)?(?:\\/[^?#]*)?(?:\\?[^#]*)?(?:#.*)?$")
        /**
         * Android's built-in email matcher, used for "EMAIL" fields. The nullable type means the
         * submit check uses safe calls; a null pattern would make every non-empty email count as
         * invalid, because only an explicit true match passes.
         */
        val EMAIL_PATTERN: Pattern? = Patterns.EMAIL_ADDRESS
        /**
         * Intent extra keys. newIntent writes them and the lazy properties below read them back
         * once.
         */
        const val CERTIFY_ENTITY_ID = "certifyEntityId"
        const val CERTIFY_ENTITY_TYPE = "certifyEntityType"
        const val IS_EDITING_APPROVAL = "isEditingApproval"
        const val IS_EDITING_OBSERVERS = "isEditingObservers"
        const val IS_CERTIFY_CONTENT = "isCertifyContent"
        const val TEMPLATE_ID = "templateId"
        /**
         * Attachment type prefixes stored in field data as "TYPE:id" through ATTACHMENT_FORMAT; a
         * card attachment with id 42 is stored as "CARD:42".
         */
        const val CARD_ATTACHMENT = "CARD"
        const val DATASOURCE_ATTACHMENT = "DATA_SOURCE"
        const val FILE_ATTACHMENT = "FILE"
        const val OTHER_ATTACHMENT = "OTHER"
        const val ATTACHMENT_FORMAT = "%s:%s"

        /**
         * Convenience overload for plain (non-certification) requests. It forwards with
         * certification off and no certified entity.
         */
        @JvmStatic
        fun newIntent(
            context: Context,
            templateId: String,
            editingApproval: Boolean?,
            onlyShowObservers: Boolean?
        ): Intent {
            return newIntent(
                context = context,
                templateId = templateId,
                editingApproval = editingApproval,
                isCertifyContentApproval = false,
                certifyEntityId = null,
                certifyEntityTypeToUse = null,
                isEditingObservers = onlyShowObservers
            )
        }

        /**
         * Builds the launch intent. The nullable Boolean flags are stored as-is; when one is null,
         * getBooleanExtra later falls back to its false default.
         */
        @JvmStatic
        fun newIntent(
            context: Context,
            templateId: String,
            editingApproval: Boolean?,
            isCertifyContentApproval: Boolean,
            certifyEntityId: String?,
            certifyEntityTypeToUse: String?,
            isEditingObservers: Boolean?
        ): Intent {
            // The entity type "DSET" is renamed to DATA_SOURCE so that getCachedEntityName,
            // handleCreateResult and the "CC:" approval type all compare against the same
            // constant.
            var certifyEntityType = certifyEntityTypeToUse
            if ("DSET" == certifyEntityType) {
                certifyEntityType = DATASOURCE_ATTACHMENT
            }

            return Intent(context, CreateApprovalRequestActivity::class.java).apply {
                putExtra(TEMPLATE_ID, templateId)
                putExtra(IS_EDITING_APPROVAL, editingApproval)
                putExtra(IS_CERTIFY_CONTENT, isCertifyContentApproval)
                putExtra(CERTIFY_ENTITY_ID, certifyEntityId)
                putExtra(CERTIFY_ENTITY_TYPE, certifyEntityType)
                putExtra(IS_EDITING_OBSERVERS, isEditingObservers)
            }
        }

        /**
         * Gson's RuntimeTypeAdapterFactory writes a "serializedClassName" property naming each
         * element's concrete class and reads it back. A draft list declared as TemplateEntry can
         * then be restored with its approver steps, observer steps and fields as their real
         * subtypes; without it every element would come back as a plain TemplateEntry, and the
         * casts in the adapter and in the submit code would fail.
         */
        private fun getTemplateEntryTypeAdapterFactory(): RuntimeTypeAdapterFactory<ApprovalResponse.TemplateEntry> {
            return RuntimeTypeAdapterFactory.of(ApprovalResponse.TemplateEntry::class.java, "serializedClassName")
                .registerSubtype(ApprovalResponse.TemplateEntry::class.java, "TemplateEntry")
                .registerSubtype(
                    ApprovalResponse.TemplateApproverStep::class.java,
                    "TemplateApproverStep"
                )
                .registerSubtype(
                    ApprovalResponse.TemplateApproverEditStep::class.java,
                    "TemplateApproverEditStep"
                )
                .registerSubtype(
                    ApprovalResponse.TemplateObserverStep::class.java,
                    "TemplateObserverStep"
                )
                .registerSubtype(ApprovalResponse.TemplateFields::class.java, "TemplateFields")
        }

        /**
         * Gson used by saveDraft and loadDraft for the polymorphic entry lists. A new instance is
         * built on each call.
         */
        @JvmStatic
        @VisibleForTesting
        fun getGsonForDraftSaving(): Gson = GsonBuilder()
            .registerTypeAdapterFactory(getTemplateEntryTypeAdapterFactory())
            .create()
    }

    /**
     * Passed inside UploadHost when attachment results are processed, so upload messages are shown
     * in the new_approval_coordinator layout.
     */
    private val snackbarController = AttachmentsSnackbarController()
    /**
     * Index into fieldEntries of the attachment field that launched card search.
     * onCardSearchResult writes into it; while it is null, a returned card is ignored.
     */
    internal var currentAttachmentPosition: Int? = null

    /**
     * Intent values are read lazily on first access, after the activity has its intent. When
     * editing, the templateId extra holds the approval's id, which onCreateLoader and
     * approvalDataChanged query with "id=?".
     */
    val isEditingApproval by lazy { intent.getBooleanExtra(IS_EDITING_APPROVAL, false) }
    val templateId by lazy { intent.getStringExtra(TEMPLATE_ID)!! }
    val isCertifyContent by lazy { intent.getBooleanExtra(IS_CERTIFY_CONTENT, false) }
    val certifyEntityId by lazy { intent.getStringExtra(CERTIFY_ENTITY_ID) }
    val certifyEntityType by lazy { intent.getStringExtra(CERTIFY_ENTITY_TYPE) }
    val isEditingObservers by lazy {
        intent.getBooleanExtra(IS_EDITING_OBSERVERS, false)
    }
    /**
     * approversStartingIndex is the index in fieldEntries of the first approver row, just after
     * the approval chain header. approversCount is how many approver rows follow it, counting the
     * submitter row and the ADD_APPROVER row. Deletion, insertion and the observer offset are all
     * computed from these two values, so they must be kept in step with every list change.
     */
    private var approversStartingIndex = 0
    private var approversCount = 0
    /**
     * Entries kept out of the visible list but still included in getAllFieldEntries. They are
     * therefore validated, submitted and compared for changes like visible rows; this is used when
     * editing only observers, and for certified content without the fields feature.
     */
    private var invisibleFieldEntries: ArrayList<ApprovalResponse.TemplateEntry>? = null
    /**
     * Rows shown by the adapter; an adapter position is an index into this list. It is null until
     * built or restored from a draft, and the adapter then reports zero items.
     */
    internal var fieldEntries: ArrayList<ApprovalResponse.TemplateEntry>? = null
    /**
     * True from submit until a failure resets it. It disables the save menu item and the Submit
     * and Certify buttons, which read it whenever their actions are constructed during binding.
     */
    private var createApprovalInProgress = false

    /**
     * Cleared after a successful submit, so that onPause does not write a new draft for a request
     * that was just sent.
     */
    internal var saveOnExit = true
    private var approvalDetails: ApprovalDetails? = null
    /**
     * File path returned by the camera capture call. It is handed to processActivityResult and
     * then cleared.
     */
    private var attachedFileLastKnownPath: String? = null
    private var loadingView: LoadingImageView? = null
    private lateinit var binding: ActivityNewApprovalRequestBinding

    @Inject
    lateinit var approvalService: ApprovalService

    @Inject
    lateinit var dataSourceService: DataSourceService

    @Inject
    lateinit var pageService: PageService

    /**
     * Loaded from the template table, or, when editing, assembled from the approval details so
     * that the rest of the code reads a single shape.
     */
    private var templateDetails: TemplateDetails? = null
    /**
     * Launchers are registered in field initializers because registerForActivityResult must be
     * called before the activity reaches STARTED. Each one passes this activity and the result to
     * its own handler below.
     */
    private val attachmentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onAttachmentResult(this, result) }
    private val additonalApproverLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onAdditionalApproverResult(this, result) }
    private val additonalObserverLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onAdditionalObserverResult(this, result) }
    private val placeholderApproverLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onPlaceholderApproverResult(this, result) }
    private val placeholderObserverLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onPlaceholderObserverResult(this, result) }
    private val cardSearchLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onCardSearchResult(this, result) }
    internal var approvalRequestAdapter: ApprovalRequestAdapter? = null

    /**
     * Points attachment snackbars at the form's coordinator layout and always allows them to show.
     */
    class AttachmentsSnackbarController : SnackbarController {
        override val coordinatorLayoutId: Int get() = R.id.new_approval_coordinator

        override fun shouldShowSnackbar(): Boolean = true
    }

    /**
     * Adapter over fieldEntries. Each entry's entryType chooses its view holder, and drag moves
     * are limited to reordering editable approvers.
     */
    inner class ApprovalRequestAdapter : RecyclerSwipeAdapter<RecyclerView.ViewHolder>(), TouchAnimatedAdapter, AnimatedTouchCallback.DragCompleteCallback {

        /**
         * Enabled only while no submit is running. The flag is read when the action is
         * constructed, and onBindViewHolder creates new actions on every bind, so
         * notifyDataSetChanged after toggling the flag refreshes the button.
         */
        inner class SubmitApprovalTemplateButtonAction :
            ApprovalTemplateButtonAction(getString(R.string.submit), createApprovalInProgress.not(), {
                submitApprovalRequest(certifyAsAdmin = false)
            })

        /**
         * Asks for confirmation when any input has data and then leaves through onBackPressed. The
         * row holding this button is only added for new requests, and for those onBackPressed
         * leaves without asking again.
         */
        inner class DiscardDraftApprovalTemplateButtonAction :
            ApprovalTemplateButtonAction(getString(R.string.discard), true, {
                if (hasPendingChanges()) {
                    showUnsavedChangesWarning {
                        onBackPressed()
                        TrackingService.trackAction(
                            "ac_request_cancel_changes",
                            templateId
                        )
                    }
                } else {
                    onBackPressed()
                }
            })

        inner class CertifyAsAdminApprovalTemplateButtonAction :
            ApprovalTemplateButtonAction(getString(R.string.certify), createApprovalInProgress.not(), {
                submitApprovalRequest(certifyAsAdmin = true)
            })


        /**
         * Returns the index of the first option that appears in the stored selection. It returns
         * -1 when the stored data cannot be parsed, when options is null, or when nothing matches.
         * With options ["Low","High"] and a stored selection containing "High", the result is 1.
         */
        private fun findSelectedPosition(
            datastring: String?,
            options: Array<String>?
        ): Int {
            val data = ApprovalUtil.parseSelectFieldData(datastring) ?: return -1
            var pos = 0
            options?.let {
                for (option in it) {
                    if (data.contains(option)) {
                        return pos
                    }
                    pos++
                }
            }
            return -1
        }

        /**
         * Collects every option index whose text appears in the stored selection. The result is
         * null when the data cannot be parsed and an empty set when nothing matches; with options
         * ["A","B","C"] and stored ["A","C"], the result is {0,2}.
         */
        private fun findSelectedPositions(
            datastring: String?,
            options: Array<String>?
        ): HashSet<Int>? {
            val data = ApprovalUtil.parseSelectFieldData(datastring) ?: return null
            val currentlySelectedPositions = HashSet<Int>()
            var pos = 0
            options?.let {
                for (option in it) {
                    if (data.contains(option)) {
                        currentlySelectedPositions.add(pos)
                    }
                    pos++
                }
            }

            return currentlySelectedPositions
        }

        override fun getSwipeLayoutResourceId(position: Int) = R.id.swipe_row_container

        /**
         * The view type is the entry's entryType; an entry whose type is null is treated as 0
         * (standard field).
         */
        override fun getItemViewType(position: Int): Int {
            return if (fieldEntries != null) {
                fieldEntries?.get(position)?.entryType ?: 0
            } else {
                super.getItemViewType(position)
            }
        }

        /**
         * Required fields get their name wrapped in the field_required string through its "field"
         * placeholder; other fields show their bare name.
         */
        private fun getFieldTitle(field: ApprovalResponse.TemplateFields): CharSequence? {
            return if (field.required == true) {
                Phrase.from(resources.getString(R.string.field_required))
                    .put("field", field.name)
                    .format()
                    .toString()
            } else {
                field.name
            }
        }

        override fun getItemCount() = fieldEntries?.size ?: 0

        /**
         * Types 0 and 4 share the dynamic input row, 12 and 13 share the button row, and observer
         * rows reuse the approval chain layout. Any type not listed, including 2 (data fields
         * header), falls to the else branch and gets the approvers header layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val viewHolder = when (viewType) {
                0 /* standard field */, 4
                /* title field */ -> {
                    val binding: ApprovalTemplateDynamicInputRowBinding =
                        ApprovalTemplateDynamicInputRowBinding.inflate(
                            layoutInflater,
                            parent,
                            false
                        )

                    TemplateDynamicFieldViewHolder(binding, this@CreateApprovalRequestActivity)
                }
                1 /* approver */ -> {
                    val binding = ApprovalTemplateApprovalChainRowBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )

                    // The lock flag is read when the holder is created, so a holder keeps the lock
                    // state it was built with.
                    TemplateApproverViewHolder(
                        binding,
                        templateDetails?.chainIsLocked() ?: false,
                        this@CreateApprovalRequestActivity,
                        additonalApproverLauncher, placeholderApproverLauncher
                    )
                }
                3 /* approvers header */ -> {

                    val binding = ApprovalTemplateApproversHeaderRowBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )

                    TemplateApproverHeaderViewHolder(binding)
                }
                5 /* instructions */ -> {
                    val binding = TemplateInstructionsRowBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )

                    TemplateInstructionsViewHolder(binding)
                }
                7 /* description */ -> {

                    val binding = ApprovalDescriptionRowBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )

                    TemplateDescriptionViewHolder(binding)
                }
                8 /* observers header */ -> {

                    val binding = ApprovalTemplateObserversHeaderRowBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )

                    TemplateObserverHeaderViewHolder(binding)
                }
                9 /* observer */ -> {
                    val binding =  ApprovalTemplateApprovalChainRowBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )

                    TemplateObserverViewHolder(
                        binding,
                        this@CreateApprovalRequestActivity,
                        additonalObserverLauncher, placeholderObserverLauncher
                    )
                }
                10 /* single select field */ -> {

                    val binding = ApprovalTemplateSelectFieldBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )

                    TemplateSelectFieldViewHolder(binding)
                }
                11 /* multi select field */ -> {

                    val binding = ApprovalTemplateMultiSelectFieldBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )

                    TemplateMultiSelectFieldViewHolder(binding)
                }
                12 /* certify as admin button */,
                13 /* button actions */ -> {

                    val binding = ApprovalTemplateButtonActionsBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )

                    ApprovalTemplateButtonActionsViewHolder(binding)
                }
                else -> {
                    val binding = ApprovalTemplateApproversHeaderRowBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )

                    TemplateApproverHeaderViewHolder(binding)
                }
            }
            return viewHolder
        }

        /**
         * Binds by holder class rather than by view type. An entry of null binds nothing.
         */
        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val entry = fieldEntries?.get(position)
            if (entry != null) {
                if (viewHolder is TemplateApproverViewHolder) {
                    viewHolder.bind(entry)
                } else if (viewHolder is TemplateObserverViewHolder) {
                    viewHolder.bind(entry)
                } else if (viewHolder is TemplateDynamicFieldViewHolder) {
                    // The last flag tells the input row whether the next row is something other
                    // than another standard, single-select or multi-select field.
                    val nextEntry = fieldEntries?.get(position + 1)
                    val nextEntryType = nextEntry?.entryType

                    viewHolder.bind(entry, position,
                        !(nextEntryType == 0 /* standard */
                                || nextEntryType == 10 /* single select */
                                || nextEntryType == 11 /* multi select */))
                } else if (viewHolder is TemplateSelectFieldViewHolder) {
                    // When editing, the stored selection is decoded once, on first bind. After
                    // that currentlySelectedPosition is kept, so rebinding during scrolling does
                    // not undo the user's choice.
                    val field = entry as ApprovalResponse.TemplateFields

                    if (isEditingApproval && field.currentlySelectedPosition == null) {
                        // need to set all the currently selected options
                        field.currentlySelectedPosition = findSelectedPosition(field.data, field.option)
                    }

                    viewHolder.bind(
                        getFieldTitle(field), field.option,
                        field.currentlySelectedPosition, field.errorText
                    ) { selectedPosition ->
                        field.currentlySelectedPosition = selectedPosition
                        // Stores the chosen option text as the field's data. For index 1 of
                        // ["Low","High"] the data becomes "High"; clearing the selection sets null
                        // and marks the field unvalidated, so a required select fails at submit.
                        field.data = selectedPosition?.let { field.option?.getOrNull(it) }
                        field.isFieldValidated = field.data != null
                    }
                } else if (viewHolder is TemplateMultiSelectFieldViewHolder) {
                    val field = entry as ApprovalResponse.TemplateFields

                    if (isEditingApproval && field.currentlySelectedPositions == null) {
                        // need to set all the currently selected options
                        field.currentlySelectedPositions = findSelectedPositions(field.data, field.option)
                    }

                    viewHolder.bind(
                        getFieldTitle(field), field.option, field.currentlySelectedPositions, field.errorText
                    ) { selectedPositions ->
                        field.currentlySelectedPositions = selectedPositions
                        // Stores the selected option texts as a JSON array. Positions {0,2} of
                        // ["A","B","C"] give the JSON for ["A","C"]; an empty selection stores
                        // null, so validation treats it as missing.
                        val selectedOptions = field.option?.filterIndexed { index, _ ->
                            selectedPositions?.contains(index) == true
                        }
                        field.data = if (selectedOptions.isNullOrEmpty()) null
                            else DomoApplication.getDefaultGson().toJson(selectedOptions)
                        field.isFieldValidated = field.data != null
                    }
                } else if (viewHolder is TemplateHeaderViewHolder) {
                    viewHolder.bind(entry.headerName)
                } else if (viewHolder is TemplateApproverHeaderViewHolder) {
                    // The approvers header also receives the chain lock state.
                    viewHolder.bind(entry.headerName, templateDetails?.chainIsLocked() ?: false)
                } else if (viewHolder is TemplateObserverHeaderViewHolder) {
                    viewHolder.bind(entry.headerName)
                } else if (viewHolder is TemplateInstructionsViewHolder) {
                    viewHolder.bind(entry.instructionText)
                } else if (viewHolder is TemplateDescriptionViewHolder) {
                    viewHolder.bind(entry.instructionText)
                } else if (viewHolder is ApprovalTemplateButtonActionsViewHolder) {
                    // The certify-as-admin row describes the entity type through
                    // ApprovalUtil.getEntityText and offers a single Certify action.
                    if (viewHolder.itemViewType == 12 /* certify as admin button */) {
                        val entityName = ApprovalUtil.getEntityText(certifyEntityType)
                        val description = Phrase.from(resources, R.string.certify_as_admin_description)
                            .put("entity_type", entityName)
                            .format()
                        viewHolder.bind(
                            description,
                            CertifyAsAdminApprovalTemplateButtonAction()
                        )
                    } else {
                        // The bottom row has no description and offers Discard and Submit.
                        viewHolder.bind(null,
                            DiscardDraftApprovalTemplateButtonAction(),
                            SubmitApprovalTemplateButtonAction())
                    }
                }
            }
        }

        /**
         * Nothing extra is needed when a drag ends, because onItemMove already renumbered and
         * notified on every step.
         */
        override fun dragComplete() = Unit

        /**
         * Accepts a move only when both rows are approvers and the target is an editable step that
         * is neither ADD_APPROVER nor the submitter; position 0 and a target equal to the list
         * size are rejected. Dragging an editable approver from index 7 onto index 8 removes it at
         * 7, inserts it at 8, renumbers the chain and animates the move.
         */
        override fun onItemMove(
            fromHolder: RecyclerView.ViewHolder,
            toHolder: RecyclerView.ViewHolder
        ): Boolean {
            val fromPosition = fromHolder.adapterPosition
            val toPosition = toHolder.adapterPosition
            if (toPosition != 0) {

                // Local copy so the null and size check below uses one stable value.
                val fieldEntries = fieldEntries
                if (fieldEntries != null && toPosition == fieldEntries.size) {
                    return false
                }

                val fromEntry = this@CreateApprovalRequestActivity.fieldEntries?.get(fromPosition)
                val toEntry = this@CreateApprovalRequestActivity.fieldEntries?.get(toPosition)
                val fromType = fromEntry?.entryType
                val toType = toEntry?.entryType
                if (toType == 1 /* approver */) {
                    if (fromType == toType) {
                        if (toEntry is ApprovalResponse.TemplateApproverStep) {
                            if ("ADD_APPROVER" != toEntry.type && "APPROVAL_SUBMITTER" != toEntry.type) {
                                if (toEntry.isEditable) {
                                    fieldEntries?.apply {
                                        val movedApprover = removeAt(fromPosition)
                                        add(toPosition, movedApprover)
                                    }

                                    updateApproversData()

                                    notifyItemMoved(fromPosition, toPosition)

                                    TrackingService.trackAction(
                                        "ac_request_update_approver",
                                        templateId
                                    )
                                    return true
                                }
                            }
                        }
                    }
                }
            }

            return false
        }
    }

    /**
     * Splits observer steps into id sets. Steps whose observerType is "PERSON" go to users, and
     * every other type goes to groups; null ids are dropped and duplicates collapse, so only
     * membership matters, not order.
     */
    data class OrganizedObservers(
        var users: Set<String>,
        var groups: Set<String>
    ) {
        companion object {
            fun newInstance(observerSteps: List<ApprovalResponse.TemplateObserverStep>?): OrganizedObservers {
                val users = HashSet<String>()
                val groups = HashSet<String>()

                observerSteps?.forEach { ob ->
                    if (ob.observerType == "PERSON") {
                        ob.observerId?.let {
                            users.add(it)
                        }
                    } else {
                        ob.observerId?.let {
                            groups.add(it)
                        }
                    }
                }
                return OrganizedObservers(users, groups)
            }
        }

        /**
         * Set differences in both directions. With old users {a,b} and new users {b,c},
         * added.users is {c} and removed.users is {a}; groups are handled the same way.
         */
        fun diff(new: OrganizedObservers): ObserversDiff {
            val added = OrganizedObservers(
                new.users.minus(this.users),
                new.groups.minus(this.groups)
            )

            val removed = OrganizedObservers(
                this.users.minus(new.users),
                this.groups.minus(new.groups)
            )

            return ObserversDiff(added, removed)
        }

        fun isEmpty() = users.isEmpty() && groups.isEmpty()
    }

    /**
     * Pair of observer changes. The observer edit path only calls the service when this is not
     * empty.
     */
    data class ObserversDiff(
        val added: OrganizedObservers,
        val removed: OrganizedObservers
    ) {
        fun isEmpty() = added.isEmpty() && removed.isEmpty()
        fun hasAdded() = !added.isEmpty()
        fun hasRemoved() = !removed.isEmpty()
    }

    /**
     * Inflates and injects first, because the template fetch and the draft read below use injected
     * services. For new requests, template details are fetched on the IO dispatcher inside a
     * main-thread coroutine, with a loading view and a snackbar when the result is not Ok. The
     * draft read runs right away in onCreate, so a saved draft is usually in place before the
     * loader first delivers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewApprovalRequestBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        DomoApplication.getApplicationComponent().inject(this)
        showBackButtonOnToolbar(binding.toolbar.toolbar)
        binding.approvalTemplateSectionsList.layoutManager = LinearLayoutManager(this)
        binding.approvalTemplateSectionsList.itemAnimator = DefaultItemAnimator()

        if (!isEditingApproval) {
            launch(Dispatchers.Main) {
                // Overlay on the activity's content view while the template loads. The coroutine
                // stops it whether or not the fetch succeeded.
                loadingView = LoadingImageView(findViewById<View>(android.R.id.content) as ViewGroup)

                val loadOnCreateResult = withContext(Dispatchers.IO) {
                    fetchTemplateDetails()
                }

                if (loadOnCreateResult !is Result.Ok) {
                    Snackbar.make(
                        findViewById<View>(android.R.id.content),
                        DomoApplication.get().getString(R.string.failed_loading_approval),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }

                loadingView?.stop()
            }

            // A stored draft refills fieldEntries and the approver indices.
            // readApprovalTemplateDetails then sees a non-empty list and does not rebuild it from
            // the template.
            this@CreateApprovalRequestActivity.approvalService.loadApprovalCreationDraft(templateId)
                ?.let {
                    loadDraft(it)
                }
        }

        // Need to initialize the loader no matter what, since we use it as the signal to set up the
        // adapter and views
        initOrRestartLoader(38, null, this)
    }

    /**
     * Save is disabled while a submit is running; invalidateOptionsMenu calls in the submit paths
     * re-run this method to update it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.activity_new_approval_request_menu, menu)
        menu.findItem(R.id.menu_save).isEnabled = !createApprovalInProgress
        setupOptionsMenu(menu, null, null)
        return true
    }

    /**
     * Editing queries the approval details table by its id, here held in templateId; new requests
     * query the template details table by templateId.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return if (isEditingApproval) {
            CursorLoader(
                this, ApprovalDetails.CONTENT_URI,
                null, "id=?", arrayOf(templateId), null
            )
        } else {
            CursorLoader(
                this, TemplateDetails.CONTENT_URI,
                null, "templateId=?", arrayOf(templateId), null
            )
        }
    }

    /**
     * Ignores results after the activity has started finishing. Only the first cursor row is read.
     * The adapter and its drag helper are created once; later deliveries only refresh the rows.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        if (isFinishing || isDestroyed) {
            return
        }

        if (cursor != null && cursor.moveToFirst()) {
            readApprovalTemplateDetails(cursor)
        }

        approvalRequestAdapter = binding.approvalTemplateSectionsList.adapter as? ApprovalRequestAdapter

        if (approvalRequestAdapter == null) {
            approvalRequestAdapter = ApprovalRequestAdapter()

            // Drag gestures on the list reach the adapter's onItemMove through this callback.
            val callback = AnimatedTouchCallback(
                binding.approvalTemplateSectionsList,
                approvalRequestAdapter, null, approvalRequestAdapter
            )
            val touchHelper = ItemTouchHelper(callback)
            touchHelper.attachToRecyclerView(binding.approvalTemplateSectionsList)

            binding.approvalTemplateSectionsList.adapter = approvalRequestAdapter
        } else {
            approvalRequestAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Uses the template's description, or a fallback string that depends on whether this is a
     * certification. The entry is hidden when only observers are being edited.
     */
    private fun addDescriptionField(templateDetails: TemplateDetails) {
        val descriptionField = ApprovalResponse.TemplateEntry()
        descriptionField.entryType = 7 /* description */

        if (!templateDetails.description().isNullOrEmpty()) {
            descriptionField.instructionText = templateDetails.description()
        } else {
            if (this.isCertifyContent) {
                descriptionField.instructionText = DomoApplication.get()
                    .getString(R.string.certified_content_no_template_description)
            } else {
                descriptionField.instructionText = DomoApplication.get()
                    .getString(R.string.approval_no_template_description)
            }
        }

        if (isEditingObservers) {
            invisibleFieldEntries?.add(descriptionField)
        } else {
            fieldEntries?.add(descriptionField)
        }
    }

    /**
     * Same as the description, but for instructions. It is only called for certification requests.
     */
    private fun addInstructionsField(templateDetails: TemplateDetails) {
        val instructionsField = ApprovalResponse.TemplateEntry()
        instructionsField.entryType = 5 /* instructions */

        if (!templateDetails.instructions().isNullOrEmpty()) {
            instructionsField.instructionText = templateDetails.instructions()
        } else {
            if (this.isCertifyContent) {
                instructionsField.instructionText = DomoApplication.get()
                    .getString(R.string.certified_content_no_template_instructions)
            } else {
                instructionsField.instructionText = DomoApplication.get()
                    .getString(R.string.approvals_no_template_instructions)
            }
        }

        if (isEditingObservers) {
            invisibleFieldEntries?.add(instructionsField)
        } else {
            fieldEntries?.add(instructionsField)
        }
    }

    /**
     * Builds the list entries from the template, or from the existing approval request when editing
     */
    private fun readApprovalTemplateDetails(cursor: Cursor) {
        // Parses the template JSON into typed entries; it is only called from onLoadFinished.
        val gson = DomoApplication.getDefaultGson()

        // For edits, the stored approval is mapped into a TemplateDetails so the steps below treat
        // both cases alike.
        if (isEditingApproval) {
            approvalDetails = ApprovalDetailsRecord.buildFromCursor(cursor)

            templateDetails = TemplateDetailsRecord.Adapter.Builder()
                .providerName(approvalDetails?.providerName())
                .chainIsLocked(approvalDetails?.approvalChainLocked())
                .approversJson(approvalDetails?.approvalChainJson())
                .fieldsJson(approvalDetails?.fieldsJson())
                .observersJson(approvalDetails?.observersJson())
                .templateId(approvalDetails?.templateId())
                .title(approvalDetails?.requestTitle())
                .instructions(approvalDetails?.templateInstructions())
                .description(approvalDetails?.templateDescription())
                .build()

        } else {
            templateDetails = TemplateDetailsRecord.buildFromCursor(cursor)
        }

        // Fields, approvers and observers JSON must all be present, even if empty. If any is
        // missing nothing is built, and the list stays as it was (empty if no draft was restored).
        if (templateDetails?.fieldsJson() == null) {
            return
        }

        if (templateDetails?.approversJson() == null) {
            return
        }

        if (templateDetails?.observersJson() == null) {
            return
        }

        if(invisibleFieldEntries == null){
            invisibleFieldEntries = arrayListOf()
        }

        // Title is "Observers" when editing observers, the template title for normal requests, and
        // the certification_title string with the title in its "department" placeholder for
        // certifications.
        if (supportActionBar != null) {
            when {
                isEditingObservers -> supportActionBar?.setTitle(R.string.observers)
                !isCertifyContent -> supportActionBar?.title = templateDetails?.title()
                else -> {
                    supportActionBar?.title = Phrase.from(DomoApplication.get().getString(R.string.certification_title))
                            .put("department", templateDetails?.title()).format().toString()
                }
            }
        }
        // Used only for the headers' headerCount values. With fields present, the data header gets
        // 0, the approvers header 1 and the observers header 2; without fields, the approvers
        // header gets 0.
        var entryIndex = 1

        // Building only into an empty list keeps a restored draft or an already-built list when
        // the loader delivers again after a database change.
        if (fieldEntries == null || fieldEntries!!.size == 0) {
            var observerNumber = 0

            // Fresh build, so the approver counters restart from zero before rows are added.
            approversStartingIndex = 0
            approversCount = 0
            fieldEntries = arrayListOf<ApprovalResponse.TemplateEntry>()

            // Instructions appear only for certifications; the description is always added.
            templateDetails?.let {
                // add the instructions
                if (isCertifyContent) {
                    addInstructionsField(it)
                }
                addDescriptionField(it)
            }

            val fieldsJson = templateDetails?.fieldsJson()
            if (!fieldsJson.isNullOrEmpty()) {
                val dataFieldsHeader = ApprovalResponse.TemplateEntry()
                dataFieldsHeader.headerCount = entryIndex - 1
                dataFieldsHeader.entryType = 2 /* data fields header */
                dataFieldsHeader.headerName = getString(
                    if (isCertifyContent && FeatureService.isFeatureEnabled(
                            "certified-content-fields"
                        )
                    ) R.string.certification_details_header else R.string.new_approval_request_details_header
                )
                // Data fields are hidden when certifying without the "certified-content-fields"
                // feature, or when editing observers. Hidden fields still go to
                // invisibleFieldEntries, so they are still validated and submitted.
                if ((isCertifyContent && !FeatureService.isFeatureEnabled(
                        "certified-content-fields"
                    )) || isEditingObservers
                    ) {
                    invisibleFieldEntries?.add(dataFieldsHeader)
                } else {
                    fieldEntries?.add(dataFieldsHeader)
                }
                entryIndex++
                var hasAttachment = false
                val fields = (gson.fromJson(
                    fieldsJson,
                    ApprovalUtil.getFieldsType()
                ) as ArrayList<ApprovalResponse.TemplateFields>).onEach {
                    // SELECT fields become single or multi select depending on their multiselect
                    // flag; every other field type is a standard input (0). Every field starts
                    // unvalidated.
                    it.entryType = if (it.type == "SELECT") {
                        if (it.multiselect == true) {
                            11 /* multi select */
                        } else {
                            10 /* single select */
                        }
                    } else {
                        0 /* standard */
                    }
                    it.isFieldValidated = false
                    if (isCertifyContent && "ATTACHMENT" == it.type && !hasAttachment) {
                        it.data = certifyEntityType + ":" + certifyEntityId
                        it.attachmentName = getCachedEntityName()
                        it.isCertifyCardField = true
                        hasAttachment = true
                    }
                }
                if ((isCertifyContent && !FeatureService.isFeatureEnabled(
                        "certified-content-fields"
                    ))
                    || isEditingObservers) {
                    invisibleFieldEntries?.addAll(fields)
                } else {
                    fieldEntries?.addAll(fields)
                }
            }

            val approversJson = templateDetails?.approversJson()
            if (!approversJson.isNullOrEmpty()) {
                // When editing, the chain is rebuilt from the stored edit steps with the submitter
                // first, and focusIndex is read from the chain so that approvers already reached
                // stay fixed. New requests parse the template's approver steps directly.
                val approversList: ArrayList<ApprovalResponse.TemplateApproverStep>
                var focusIndex = 0
                if (isEditingApproval) {
                    approversList = arrayListOf<ApprovalResponse.TemplateApproverStep>()
                    createApproversEditList(cursor, approversJson, approversList)
                    val chainWithSubmitter = approvalDetails?.let { ApprovalUtil.getChainWithSubmitter(it) }
                        ?: emptyArray()
                    focusIndex = ApprovalUtil.getFocusPosition(chainWithSubmitter)
                } else {
                    approversList = (gson.fromJson(
                        approversJson,
                        ApprovalUtil.getTemplateApproversType()
                    ) as ArrayList<ApprovalResponse.TemplateApproverStep>?)!!
                }

                val dataApproversHeader = ApprovalResponse.TemplateEntry()
                dataApproversHeader.headerCount = entryIndex - 1
                dataApproversHeader.entryType = 3 /* approval chain header */
                dataApproversHeader.headerName =
                    getString(R.string.new_approval_approval_chain_header)

                if (isEditingObservers) {
                    invisibleFieldEntries?.add(dataApproversHeader)
                } else {
                    fieldEntries?.add(dataApproversHeader)
                }
                // The first approver row comes right after the header just added. A new request
                // with a description, a data header and three fields has 5 rows, the approvers
                // header makes 6, so approvers start at index 6. When editing observers every
                // earlier row is hidden, so this is 0.
                approversStartingIndex = fieldEntries?.size ?: 0
                entryIndex++
                var numberInChain = 1
                if (!CollectionUtils.isEmpty(approversList)) {
                    approversList.forEach { step ->
                        if (step.type != "APPROVAL_SUBMITTER") {
                            step.numberInChain = numberInChain
                            numberInChain++
                        }
                        if (isEditingApproval) {
                            step.isEditable = numberInChain > focusIndex + 1 &&
                                    templateDetails?.chainIsLocked() != true
                        }
                        step.entryType = 1 /* approver */
                        // Counted for every step, submitter included, so approversCount covers the
                        // whole block.
                        approversCount++
                    }

                    if (isEditingObservers) {
                        invisibleFieldEntries?.addAll(approversList)
                    } else {
                        fieldEntries?.addAll(approversList)
                    }
                }

                // Unlocked chains end with an ADD_APPROVER row. It takes the next number and
                // counts toward approversCount, so insertions land just before it.
                if (templateDetails?.chainIsLocked() != true) {
                    val addApproverStep = ApprovalResponse.TemplateApproverStep()
                    addApproverStep.type = "ADD_APPROVER"
                    addApproverStep.numberInChain = numberInChain
                    addApproverStep.entryType = 1 /* approver */
                    if (isEditingObservers) {
                        invisibleFieldEntries?.add(addApproverStep)
                    } else {
                        fieldEntries?.add(addApproverStep)
                    }
                    approversCount++
                }
            }

            // Observer rows always go into the visible list, even when the other sections are
            // hidden, since editing observers is the purpose of that mode.
            val observersJson = templateDetails?.observersJson()
            if (!observersJson.isNullOrEmpty()) {

                val observersList = (gson.fromJson(
                    observersJson,
                    ApprovalUtil.getTemplateObserversType()
                ) as ArrayList<ApprovalResponse.TemplateObserverStep>?)!!

                val observerHeader = ApprovalResponse.TemplateEntry()
                observerHeader.headerCount = entryIndex - 1
                observerHeader.entryType = 8 /* observers header */
                observerHeader.headerName = getString(R.string.observers)

                fieldEntries?.add(observerHeader)

                if (!CollectionUtils.isEmpty(observersList)) {
                    // Observers are numbered from 0, unlike approvers; deleteObserver and the
                    // placeholder handler rely on that zero base.
                    observersList.forEach { step ->
                        step.numberInChain = observerNumber
                        observerNumber++
                        step.entryType = 9 /* observer */
                    }

                    fieldEntries?.addAll(observersList)
                }

                // add an add button
                val observerAddStep = ApprovalResponse.TemplateObserverStep()
                observerAddStep.observerType = "ADD_OBSERVER"
                observerAddStep.numberInChain = observerNumber
                observerAddStep.entryType = 9 /* observer */
                fieldEntries?.add(observerAddStep)
            }
            // The admin certify row needs the "certified-content-admin-cert" feature, a
            // certification request and the "certifiedcontent.admin" authority.
            if (FeatureService.isFeatureEnabled("certified-content-admin-cert") &&
                isCertifyContent && AuthoritiesService.hasAuthority("certifiedcontent.admin")){
                val addAdminButton = ApprovalResponse.TemplateEntry()
                addAdminButton.entryType = 12 /* certify as admin button */
                if (isEditingObservers) {
                    invisibleFieldEntries?.add(addAdminButton)
                } else {
                    fieldEntries?.add(addAdminButton)
                }
            }
            // discard and submit buttons at the bottom of the list
            if (!isEditingApproval) {
                val buttonActionsEntry = ApprovalResponse.TemplateEntry()
                buttonActionsEntry.entryType = 13 /* button actions */
                if (isEditingObservers) {
                    invisibleFieldEntries?.add(buttonActionsEntry)
                } else {
                    fieldEntries?.add(buttonActionsEntry)
                }
            }
        }
    }

    /**
     * Looks up a display name for the certified entity from local data; any other type yields
     * null.
     */
    private fun getCachedEntityName(): String? {
        return when {
            certifyEntityType.equals(CARD_ATTACHMENT) -> ModelUtils.getCardAndFullJoinDataView(certifyEntityId)?.title()
            certifyEntityType.equals(DATASOURCE_ATTACHMENT) -> ModelUtils.getDataSourceName(certifyEntityId)
            else -> null
        }
    }

    /**
     * Builds the editable chain: the submitter first, with type APPROVAL_SUBMITTER and the stored
     * submitter id, then one step per stored edit step. Each of these copies the approver's type
     * into both approverType and type.
     */
    private fun createApproversEditList(
            cursor: Cursor,
            approversJson: String,
            approversList: ArrayList<ApprovalResponse.TemplateApproverStep>
    ) {
        val gson = DomoApplication.getDefaultGson()

        val approversEditList: ArrayList<ApprovalResponse.TemplateApproverEditStep> = gson.fromJson(
            approversJson,
            ApprovalUtil.getApprovalEditChainType()
        )

        // set submitter
        val submittedBy = ApprovalResponse.TemplateApproverStep()
        submittedBy.approverType = "person"
        submittedBy.approverId = approvalDetails?.submittedById()
        submittedBy.type = "APPROVAL_SUBMITTER"
        approversList.add(submittedBy)
        approversEditList.forEach { stepEdit ->
            val step = ApprovalResponse.TemplateApproverStep()
            step.approverType = stepEdit.approver?.type
            step.approverId = stepEdit.approver?.id
            step.type = stepEdit.approver?.type
            approversList.add(step)
        }
    }

    /**
     * Compares the current entries with the stored approval in the database and returns true at
     * the first difference. A field differs when its name is unknown or its value is not among the
     * stored values for that name; approvers and observers differ by count, or by type or id in
     * the same order. A missing row counts as unchanged. For example, a stored "Amount" of "10"
     * now entered as "12" returns true.
     */
    private fun approvalDataChanged(): Boolean {
        val fields: MutableList<ApprovalResponse.TemplateFields> = mutableListOf()
        val approvals: MutableList<ApprovalResponse.TemplateApproverStep> = mutableListOf()
        val observers: MutableList<ApprovalResponse.TemplateObserverStep> = mutableListOf()

        val cursor: Cursor = DomoApplication.get().contentResolver.query(
            ApprovalDetails.CONTENT_URI,
            null,
            "id=?",
            arrayOf(templateId),
            null
        ) ?: return false

        cursor.use {
            if (cursor.moveToFirst().not()) {
                return false
            }

            val details = ApprovalDetailsRecord.wrapCursor(cursor)

            this.getAllFieldEntries().forEach { entry ->
                when (entry.entryType) {
                    // Collects input fields, but leaves out the title field (4), since the title
                    // is not part of the stored fields JSON.
                    0, 4, 10, 11 -> entry as ApprovalResponse.TemplateFields
                    else -> null
                }?.let { field ->
                    if (entry.entryType != 4) {
                        fields.add(field)
                    }
                }

                when(entry.entryType) {
                    1 -> entry as ApprovalResponse.TemplateApproverStep
                    else -> null
                }?.let { approver ->
                    if (approver.approverId.isNullOrEmpty().not() && approver.type != "APPROVAL_SUBMITTER") {
                        approvals.add(approver)
                    }
                }

                when(entry.entryType) {
                    9 -> entry as ApprovalResponse.TemplateObserverStep
                    else -> null
                }?.let { observer ->
                    if (observer.observerType != "ADD_OBSERVER") {
                        // The ADD_OBSERVER row is the only observer entry skipped.
                        observers.add(observer)
                    }
                }
            }

            val fieldsJson = details.fieldsJson()
            if (fieldsJson != null) {
                val gson = DomoApplication.getDefaultGson()

                val previousFields: ArrayList<ApprovalResponse.TemplateFields> =
                    gson.fromJson(fieldsJson, ApprovalUtil.getFieldsType())
                if (!CollectionUtils.isEmpty(previousFields)) {

                    // Maps each stored field name to every value stored under it, with null data
                    // recorded as "". Two stored fields named "Note" with values "a" and null give
                    // "Note" to {"a",""}.
                    val fieldAndValueHashMap = HashMap<String, HashSet<String>>()

                    previousFields.forEach { previousField ->
                        val name = previousField.name
                        val value =
                            previousField.data ?: ""

                        var values = fieldAndValueHashMap[name]

                        if (values == null) {
                            values = hashSetOf(value)
                            name?.let {
                                fieldAndValueHashMap[it] = values
                            }
                        } else {
                            values.add(value)
                        }
                    }

                    // The returns inside these forEach lambdas leave approvalDataChanged itself,
                    // because forEach is inline; the first mismatch ends the whole check.
                    fields.forEach { newField ->
                        val values = fieldAndValueHashMap[newField.name] ?: return true

                        newField.data.let { value ->
                            if (values.contains(value ?: "").not()) {
                                return true
                            }
                        }
                    }
                }
            }

            val approvalChainJson = details.approvalChainJson()
            if (approvalChainJson != null) {
                val gson = DomoApplication.getDefaultGson()

                val previousChain: ArrayList<ApprovalResponse.ApprovalChainStep> =
                    gson.fromJson(approvalChainJson, ApprovalUtil.getApprovalChainType())
                if (!CollectionUtils.isEmpty(previousChain)) {
                    // A different number of approvers is a change. Otherwise steps are compared by
                    // position, and a stored step without an approver is skipped.
                    if (previousChain.size != approvals.size) {
                        return true
                    }

                    approvals.indices.forEach {
                        val previousStep = previousChain[it]
                        val newApprover = approvals[it]

                        previousStep.approver?.let { previousApprover ->
                            if (previousApprover.type != newApprover.approverType) {
                                return true
                            }

                            if (TextUtils.equals(
                                    previousApprover.id,
                                    newApprover.approverId
                                ).not()
                            ) {
                                return true
                            }
                        }
                    }
                }
            }

            val observersJson = details.observersJson()
            if (observersJson != null) {
                val gson = DomoApplication.getDefaultGson()

                val previousObservers: ArrayList<ApprovalResponse.TemplateObserverStep> =
                    gson.fromJson(observersJson, ApprovalUtil.getTemplateObserversType())
                // Observers are compared only when some were stored. Both the count and each
                // position's type and id must match.
                if (!CollectionUtils.isEmpty(previousObservers)) {
                    if (previousObservers.size != observers.size) {
                        return true
                    }

                    observers.indices.forEach {
                        val previousStep = previousObservers[it]
                        val newStep = observers[it]

                        if ((previousStep.observerType == newStep.observerType &&
                                        previousStep.observerId == newStep.observerId).not()
                        ) {
                            return true
                        }
                    }
                }
            }
        }

        return false
    }

    /**
     * For new requests, any title, standard or select field holding non-empty data counts as a
     * pending change, which triggers draft saving and the discard prompt.
     */
    private fun templateIsFilledOut(): Boolean {
        getAllFieldEntries().forEach { entry ->
            if (listOf(0, 10, 11, 4).contains(entry.entryType)) {
                if (!(entry as ApprovalResponse.TemplateFields).data.isNullOrEmpty()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Only edits ask before leaving, and only when approvalDataChanged finds a difference; new
     * requests leave directly and are kept through the draft saved in onPause.
     */
    override fun onBackPressed() {
        if (isEditingApproval && hasPendingChanges()) {
            showUnsavedChangesWarning {
                super.onBackPressed()
                TrackingService.trackAction("ac_request_cancel_changes", templateId)
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Drops the adapter when the loader's data goes away, unless the activity is already gone.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
        if (isGone) {
            return
        }

        binding.approvalTemplateSectionsList.adapter = null
    }

    /**
     * The menu save action always submits without admin certification.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == R.id.menu_save -> {
                submitApprovalRequest()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * New requests with any filled field are saved as drafts whenever the screen pauses, unless a
     * successful submit cleared saveOnExit.
     */
    override fun onPause() {
        super.onPause()
        if (hasPendingChanges() && !isEditingApproval && saveOnExit) {
            saveDraft()
        }
    }

    /**
     * If the user chose never to be asked again, EasyPermissions' settings dialog is the only way
     * left to grant access.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    /**
     * Continues the action that asked for permission: request code 3 starts camera capture and
     * records the file path, and code 1 opens the document picker. Both deliver to
     * attachmentLauncher.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        when (requestCode) {
            3 -> {
                val documentUtils = DomoApplication.getApplicationComponent().documentUtils
                attachedFileLastKnownPath = documentUtils.takePicture(this, null, attachmentLauncher)
            }
            1 -> {
                val documentUtils = DomoApplication.getApplicationComponent().documentUtils
                documentUtils.selectDocumentForUpload(
                    this,
                    null,
                    false,
                    attachmentLauncher
                )
            }
        }
    }

    /**
     * Hands results to EasyPermissions, which calls onPermissionsGranted or onPermissionsDenied
     * above.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Field callbacks receive adapter positions, which are indexes into fieldEntries. Out-of-range
     * positions and non-field rows are ignored.
     */
    override fun setAttachmentName(position: Int, attachmentName: String?) {
        if (!CollectionUtils.isEmpty(fieldEntries) && positionIsValid(position)) {
            val field = fieldEntries?.get(position) as? ApprovalResponse.TemplateFields
            field?.attachmentName = attachmentName
        }
    }

    override fun setCurrentAttachmentPosition(position: Int) {
        currentAttachmentPosition = position
    }

    /**
     * Remembers the first attachment value removed from this field in deletedAttachmentId; later
     * removals keep that first value. For data "FILE:7", deletedAttachmentId becomes "FILE:7" and
     * the data is cleared.
     */
    override fun attachmentRemoved(position: Int) {
        val field = fieldEntries?.get(position) as? ApprovalResponse.TemplateFields

        // Only add this to the deleted attachments list once
        if (field?.deletedAttachmentId == null && field?.data != null) {
            field.deletedAttachmentId = field.data
        }

        field?.data = null
        field?.isFieldValidated = false
    }

    /**
     * Writes the typed value and whether the holder considered it non-empty; the required check at
     * submit reads that flag.
     */
    override fun setFieldData(position: Int, value: String?, fieldNotEmpty: Boolean) {
        if (!CollectionUtils.isEmpty(fieldEntries) && positionIsValid(position)) {
            val field = fieldEntries?.get(position) as? ApprovalResponse.TemplateFields
            field?.data = value
            field?.isFieldValidated = fieldNotEmpty
        }
    }

    override fun setFieldCurrency(position: Int, currencyType: String) {
        if (!CollectionUtils.isEmpty(fieldEntries) && positionIsValid(position)) {
            val field = fieldEntries?.get(position) as? ApprovalResponse.TemplateFields
            field?.currency = currencyType
        }
    }

    /**
     * Maps a chain number to a list index by offset from the first approver row, adding one when
     * editing. With approversStartingIndex 6 and numberInChain 2, index 8 is removed for a new
     * request and index 9 when editing. The chain is then renumbered, and rows from that index on
     * are rebound so their numbers refresh.
     */
    override fun deleteApprover(numberInChain: Int) {
        val position = (approversStartingIndex + numberInChain + if(isEditingApproval) 1 else 0)
        if (position < (fieldEntries?.size ?: 0) && position > -1) {
            fieldEntries?.removeAt(position)
            approversCount--
        }

        updateApproversData()

        this.approvalRequestAdapter?.notifyItemRemoved(position)
        fieldEntries?.size?.let { this.approvalRequestAdapter?.notifyItemRangeChanged(position, it) }

        TrackingService.trackAction("ac_request_remove_approver", templateId)
    }

    /**
     * Observers are numbered from 0 starting at getObserversStartingIndex, so numberInChain 0
     * removes the first observer row. The remaining observers are then renumbered.
     */
    override fun deleteObserver(numberInChain: Int) {
        val position = (getObserversStartingIndex() + numberInChain)

        if (position < (fieldEntries?.size ?: 0) && position > -1) {
            fieldEntries?.removeAt(position)
        }

        updateObserversData()

        this.approvalRequestAdapter?.notifyItemRemoved(position)
        fieldEntries?.size?.let { this.approvalRequestAdapter?.notifyItemRangeChanged(position, it) }

        TrackingService.trackAction("ac_request_remove_observer", templateId)
    }

    /**
     * Ids of visible observer rows of type "PERSON"; rows with null ids are dropped.
     */
    override val currentlySelectedUserObservers: Array<String> get() {
        val outArray = ArrayList<String>(getObserverStepFields().filter { it.observerType == "PERSON" }.mapNotNull { it.observerId })

        return outArray.toTypedArray()
    }

    /**
     * Same as the users list, but for rows of type "GROUP".
     */
    override val currentlySelectedGroupObservers: Array<String> get() {
        val outArray = ArrayList<String>(getObserverStepFields().filter { it.observerType == "GROUP" }.mapNotNull { it.observerId })

        return outArray.toTypedArray()
    }

    /**
     * Offers file, card and photo attachments. Cards go through card search, whose result is
     * written to currentAttachmentPosition. Files and photos go through attachmentLauncher, and
     * photo capture first stores the path the camera will write to.
     */
    fun showAttachmentSelectionSheet() {
        val documentUtils = DomoApplication.getApplicationComponent().documentUtils
        BottomSheet.BottomSheetBuilder().apply {
            sheet(BottomSheet.Sheet(R.id.bottom_sheet_buzz_attach_file, R.drawable.ic_phosphor_paperclipvertical, R.string.bottom_sheet_buzz_attach_file))
            sheet(BottomSheet.Sheet(R.id.bottom_sheet_buzz_attach_card, R.drawable.ic_phosphor_pages, R.string.bottom_sheet_buzz_attach_card))
            sheet(BottomSheet.Sheet(R.id.bottom_sheet_buzz_attach_photo, R.drawable.ic_phosphor_camera, R.string.bottom_sheet_buzz_attach_photo))
            listener { menuItem ->
                when (menuItem.itemId) {
                    R.id.bottom_sheet_buzz_attach_card -> {
                        cardSearchLauncher.launch(
                            CardSearchActivity.newIntent(this@CreateApprovalRequestActivity)
                        )
                        ViewUtils.defaultEnterTransition(
                            this@CreateApprovalRequestActivity
                        )
                        true
                    }
                    R.id.bottom_sheet_buzz_attach_file -> {
                        documentUtils.selectDocumentForUpload(
                            this@CreateApprovalRequestActivity,
                            null, false, attachmentLauncher
                        )
                        true
                    }
                    R.id.bottom_sheet_buzz_attach_photo -> {
                        attachedFileLastKnownPath =
                            documentUtils.takePicture(this@CreateApprovalRequestActivity, null, attachmentLauncher)
                        true
                    }
                    else -> false
                }
            }
        }.build().show(supportFragmentManager)
    }

    /**
     * Only successful results are processed. The stored camera path is taken and cleared before
     * processing, so a later picker result cannot reuse it. Each upload gets a random UUID and is
     * handled by a new UploadProcessor.
     */
    private fun onAttachmentResult(activity: CreateApprovalRequestActivity, result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val path = activity.attachedFileLastKnownPath

            activity.attachedFileLastKnownPath = null

            DomoApplication.getApplicationComponent().documentUtils.processActivityResult(
                UploadHost(activity, activity.snackbarController), UUID.randomUUID().toString(), result.resultCode, result.data,
                path, activity.uploadProcessor
            )
        }
    }

    /**
     * A new processor bound to this activity is created on each access.
     */
    private val uploadProcessor: DocumentUtils.ProcessUpload
        get() = UploadProcessor(this)


    /**
     * A person id is read from "userId", falling back to "selected_user_id"; a person wins over a
     * group. The step is inserted at the last slot of the approver block, just before ADD_APPROVER
     * when the chain is unlocked: with start 6 and count 4 it goes to index 9, and the count
     * becomes 5. The chain is then renumbered.
     */
    private fun onAdditionalApproverResult(activity: CreateApprovalRequestActivity, result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val intent = result.data ?: return

            TrackingService.trackAction("ac_request_add_approver", activity.templateId)

            var personId = intent.getStringExtra("userId")

            if (null == personId) {
                personId = intent.getStringExtra("selected_user_id")
            }

            val selectedGroupId = intent.getStringExtra("selected_group_id")

            if ((personId?.isNotEmpty() == true) ||
                (selectedGroupId?.isNotEmpty() == true)) {
                val step: ApprovalResponse.TemplateApproverStep = when {
                    (personId?.isNotEmpty() == true) -> activity.createApprover("PERSON", personId!!)
                    else -> activity.createApprover("GROUP", selectedGroupId!!)
                }

                activity.fieldEntries?.apply {
                    add(activity.approversStartingIndex + activity.approversCount - 1, step)
                    activity.approversCount++
                }

                activity.updateApproversData()
                activity.approvalRequestAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Picks the person or group the same way, and inserts the new observer immediately before the
     * list's final entry. Observers are then renumbered and the whole list rebinds.
     */
    private fun onAdditionalObserverResult(activity: CreateApprovalRequestActivity, result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val intent = result.data ?: return

            TrackingService.trackAction("ac_request_add_observer", activity.templateId)

            var personId = intent.getStringExtra("userId")

            if (null == personId) {
                personId = intent.getStringExtra("selected_user_id")
            }

            val selectedGroupId = intent.getStringExtra("selected_group_id")

            if ((personId?.isNotEmpty() == true) ||
                (selectedGroupId?.isNotEmpty() == true)) {
                val step: ApprovalResponse.TemplateObserverStep = when {
                    (personId?.isNotEmpty() == true) -> activity.createObserver("PERSON", personId!!)
                    else -> activity.createObserver("GROUP", selectedGroupId!!)
                }
                activity.fieldEntries?.apply {
                    add(size - 1, step)
                }

                activity.updateObserversData()
                activity.approvalRequestAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * "bCallerId" carries the chain number of the placeholder being replaced. The replacement is
     * located among all approver steps in list order, with one subtracted for new requests, where
     * numbering starts at 1; when editing, the submitter occupies slot 0. For a new request,
     * bCallerId "2" selects the second approver step. The new step takes the old one's index and
     * is flagged isEditablePlaceHolder.
     */
    private fun onPlaceholderApproverResult(activity: CreateApprovalRequestActivity, activityResult: ActivityResult) {
        if (activityResult.resultCode == RESULT_OK) {
            val intent = activityResult.data ?: return

            TrackingService.trackAction("ac_request_replace_approver", activity.templateId)

            var personId = intent.getStringExtra("userId")

            if (null == personId) {
                personId = intent.getStringExtra("selected_user_id")
            }

            val selectedGroupId = intent.getStringExtra("selected_group_id")

            if ((personId?.isNotEmpty() == true) ||
                    (selectedGroupId?.isNotEmpty() == true)) {
                val extraId = intent.getStringExtra("bCallerId")
                if ((extraId?.isNotEmpty() == true)) {
                    activity.fieldEntries?.apply {
                        val approvers = this.stream()
                                .filter { it is ApprovalResponse.TemplateApproverStep }
                                .collect(Collectors.toList())

                        // numbering in the chain starts at 1 unless an existing approval is being edited
                        val position = ((Integer.valueOf(extraId) - (if(activity.isEditingApproval) 0 else 1)))

                        val entry = approvers[position]
                        val index = this.indexOf(entry)

                        if (index >= 0) {
                            val step: ApprovalResponse.TemplateApproverStep = when {
                                (personId?.isNotEmpty() == true) -> activity.createApprover("PERSON", personId!!)
                                else -> activity.createApprover("GROUP", selectedGroupId!!)
                            }.apply {
                                isEditablePlaceHolder = true
                            }

                            this.remove(entry)
                            this.add(index, step)

                            activity.updateApproversData()
                            activity.approvalRequestAdapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * Observers are numbered from 0, so "bCallerId" is used directly as the index among observer
     * steps; the replacement keeps the same list position.
     */
    private fun onPlaceholderObserverResult(activity: CreateApprovalRequestActivity, result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val intent = result.data ?: return

            TrackingService.trackAction("ac_request_replace_observer", activity.templateId)

            var personId = intent.getStringExtra("userId")

            if (null == personId) {
                personId = intent.getStringExtra("selected_user_id")
            }

            val selectedGroupId = intent.getStringExtra("selected_group_id")

            if ((personId?.isNotEmpty() == true) ||
                (selectedGroupId?.isNotEmpty() == true)) {
                val extraId = intent.getStringExtra("bCallerId")
                if ((extraId?.isNotEmpty() == true)) {
                    activity.fieldEntries?.apply {
                        val observers = this.stream()
                                .filter { it is ApprovalResponse.TemplateObserverStep }
                                .collect(Collectors.toList())
                        val position = (Integer.valueOf(extraId))

                        val entry = observers[position]
                        val index = this.indexOf(entry)

                        if (index >= 0) {
                            val step: ApprovalResponse.TemplateObserverStep = when {
                                (personId?.isNotEmpty() == true) -> activity.createObserver("PERSON", personId!!)
                                else -> activity.createObserver("GROUP", selectedGroupId!!)
                            }

                             this.remove(entry)
                             this.add(index, step)

                            activity.updateObserversData()
                            activity.approvalRequestAdapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores "CARD:" plus the returned card id in the field that opened card search, marks it as
     * filled and redraws that row.
     */
    private fun onCardSearchResult(activity: CreateApprovalRequestActivity, result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val intent = result.data

            intent?.getStringExtra("bCardId")?.let { cardId ->
                activity.currentAttachmentPosition?.let { cardAttachmentPosition ->
                    val data = String.format(ATTACHMENT_FORMAT, CARD_ATTACHMENT, cardId)

                    activity.setFieldData(cardAttachmentPosition, data, true)
                    activity.approvalRequestAdapter?.notifyItemChanged(cardAttachmentPosition)
                }
            }
        }
    }

    /**
     * Visible entries, then hidden ones, in a new list. The entries are the same objects, so
     * changes to them affect the form.
     */
    private fun getAllFieldEntries() = ArrayList<ApprovalResponse.TemplateEntry>().apply {
        fieldEntries?.let {
            addAll(it)
        }
        invisibleFieldEntries?.let {
            addAll(it)
        }
    }

    /**
     * Observer steps from the first observer row to the end of the visible list; the non-observer
     * rows after them are skipped.
     */
    private fun getObserverStepFields() = ArrayList<ApprovalResponse.TemplateObserverStep>().apply {
        for(i in getObserversStartingIndex() until (fieldEntries?.size ?: 0)){
            fieldEntries?.get(i).let{ n ->
                if(n is ApprovalResponse.TemplateObserverStep){ add(n) }
            }
        }
    }

    /**
     * The +1 skips the observers header. When only observers are edited the approver block is
     * hidden, so its count is left out. With start 6 and count 4, observers begin at 11; in
     * observer-only mode, with start 0, they begin at 1.
     */
    private fun getObserversStartingIndex() =
        approversStartingIndex + (if (isEditingObservers) 0 else approversCount) + 1

    /**
     * Edits compare against the database; new requests only check whether anything was typed.
     */
    private fun hasPendingChanges(): Boolean {
        return if (isEditingApproval) approvalDataChanged() else templateIsFilledOut()
    }

    private fun positionIsValid(position: Int): Boolean {
        return position in 0 until (fieldEntries?.size ?: 0)
    }

    /**
     * Stores both entry lists, serialized with their subtypes, plus the approver offsets that
     * index into them, keyed by templateId. Failures are logged and not rethrown, so pausing never
     * fails on a draft error.
     */
    private fun saveDraft() {
        try {
            val gson = getGsonForDraftSaving()

            val draftRecord = ApprovalCreationDraftRecord.Adapter()
            draftRecord.setTemplateId(templateId)
            draftRecord.setFieldEntriesJson(fieldEntries?.let { gson.toJson(it, ApprovalUtil.getTemplateEntryType()) })
            draftRecord.setInvisibleFieldEntriesJson(invisibleFieldEntries?.let { gson.toJson(it, ApprovalUtil.getTemplateEntryType()) })
            draftRecord.setApproversStartingIndex(approversStartingIndex)
            draftRecord.setApproversCount(approversCount)

            approvalService.saveApprovalCreationDraft(draftRecord)
        } catch (e: Exception) {
            Timber.e(e, "Failed to save draft")
        }
    }

    /**
     * Restores what saveDraft wrote. Missing JSON leaves a list null, and the offsets default to
     * 0; if parsing throws, fields assigned before the failure keep their new values.
     */
    private fun loadDraft(draft: ApprovalCreationDraft) {
        try {
            val gson = getGsonForDraftSaving()

            fieldEntries = draft.fieldEntriesJson()?.let { gson.fromJson(it, ApprovalUtil.getTemplateEntryType()) }
            invisibleFieldEntries = draft.invisibleFieldEntriesJson()?.let { gson.fromJson(it, ApprovalUtil.getTemplateEntryType()) }
            approversStartingIndex = draft.approversStartingIndex() ?: 0
            approversCount = draft.approversCount() ?: 0
        } catch (e: Exception) {
            Timber.e(e, "Error restoring from draft")
        }
    }

    /**
     * Builds a visible approver row. The "PERSON" or "GROUP" kind goes into type, and
     * numberInChain is set later by updateApproversData.
     */
    private fun createApprover(approverType: String, personId: String): ApprovalResponse.TemplateApproverStep {
        val step = ApprovalResponse.TemplateApproverStep()
        step.approverId = personId
        step.type = approverType
        step.entryType = 1 /* approver */

        return step
    }


    /**
     * Builds an observer row of the given kind; its number is assigned by updateObserversData.
     */
    private fun createObserver(observerType: String, personId: String): ApprovalResponse.TemplateObserverStep {
        val observer = ApprovalResponse.TemplateObserverStep()
        observer.observerId = personId
        observer.observerType = observerType
        observer.entryType = 9 /* observer */

        return observer
    }

    /**
     * Dismissable confirm dialog. Only the discard button runs the callback; cancelling leaves the
     * screen unchanged.
     */
    internal fun showUnsavedChangesWarning(onPositiveButtonClicked: () -> Unit) {
        MaterialDialog(this).show {
            message(R.string.discard_changes)
            positiveButton(R.string.discard) {
                onPositiveButtonClicked()
            }
            negativeButton(android.R.string.cancel)
            cancelable(true)
        }
    }

    /**
     * Attaches the collected lists as arrays. Normal submissions call createOrEditApproval and
     * then handleCreateResult. Observer-only edits send just the additions and removals, computed
     * against the stored observers, and finish at once when nothing changed. Either way the
     * loading view stops once the coroutine completes.
     */
    private fun sendRequestAndFinish(
            approvalRequest: ApprovalResponse.CreateOrEditApprovalValues,
            fieldsList: List<ApprovalResponse.TemplateFields>,
            approversList: List<ApprovalResponse.TemplateApproverStep>,
            observersList: List<ApprovalResponse.TemplateObserverStep>,
            nonOwnerEntityId: String?,
            approvalType: String?,
            version: Int?,
            certifyAsAdmin: Boolean
    ) {
        approvalRequest.approvers = approversList.toTypedArray()
        approvalRequest.observers = observersList.toTypedArray()
        approvalRequest.fields = fieldsList.toTypedArray()

        launch {
            if (!isEditingObservers) {
                this@CreateApprovalRequestActivity.approvalService.createOrEditApproval(
                        approvalRequest, version, certifyAsAdmin
                ).handleCreateResult(nonOwnerEntityId, approvalType)
            } else {
                val defaultGson = DomoApplication.getDefaultGson()
                OrganizedObservers.newInstance(
                        defaultGson.fromJson(
                                approvalDetails?.observersJson(), ApprovalUtil.getTemplateObserversType()
                        )
                ).diff(
                        OrganizedObservers.newInstance(observersList)
                ).let { observersDiff ->
                    if (observersDiff.isEmpty()) {
                        // Nothing to do
                        setResult(RESULT_OK)
                        finish()
                    } else if (this@CreateApprovalRequestActivity.approvalService.editObservers(
                                    approvalDetails?.id(),
                                    observersDiff.added.users.toTypedArray(),
                                    observersDiff.added.groups.toTypedArray(),
                                    observersDiff.removed.users.toTypedArray(),
                                    observersDiff.removed.groups.toTypedArray()
                            ) is Result.Ok
                    ) {
                        setResult(RESULT_OK)
                        finish()
                    } else {
                        Snackbar.make(
                                findViewById<View>(android.R.id.content),
                                R.string.failed_to_save_approval_request,
                                Snackbar.LENGTH_LONG
                        ).show()
                        createApprovalInProgress = false
                        invalidateOptionsMenu()
                        approvalRequestAdapter?.notifyDataSetChanged()
                    }
                }
            }

            loadingView?.stop()
        }
    }

    /**
     * Locks the UI, then walks every entry, hidden ones included. Approvers and observers are
     * collected, and fields are validated, cleaned and collected, with the title field supplying
     * the request title. Any failure unlocks the form, redraws the error marks and scrolls to the
     * first marked row; otherwise the request is sent.
     */
    internal fun submitApprovalRequest(certifyAsAdmin: Boolean = false) {
        createApprovalInProgress = true
        invalidateOptionsMenu()
        approvalRequestAdapter?.notifyDataSetChanged()

        val newApprovalCoordinator: CoordinatorLayout = binding.newApprovalCoordinator
        loadingView = LoadingImageView(newApprovalCoordinator)

        val approvalRequest = ApprovalResponse.CreateOrEditApprovalValues()

        if (isEditingApproval) {
            approvalRequest.title = approvalDetails?.requestTitle()
            approvalRequest.id = approvalDetails?.id()
        } else {
            approvalRequest.title = templateDetails?.title()
            approvalRequest.templateId = templateDetails?.templateId()
        }

        val fieldsList = mutableListOf<ApprovalResponse.TemplateFields>()
        val approversList = mutableListOf<ApprovalResponse.TemplateApproverStep>()
        val observersList = mutableListOf<ApprovalResponse.TemplateObserverStep>()

        // standard, single select, multi select and title fields
        val entryTypes = listOf(0, 10, 11, 4)

        var hasMissingData = false

        this.getAllFieldEntries().forEach { entry ->

            when(entry.entryType) {
                // Approver rows with an id are collected. Id-less placeholder rows are marked as
                // errors, and so is an ADD_APPROVER row reached before any approver was collected;
                // a chain holding only ADD_APPROVER therefore fails. return@forEach moves on to
                // the next entry.
                1 -> entry as ApprovalResponse.TemplateApproverStep
                else -> null
            }?.let { approver ->
                if (approver.approverId.isNullOrEmpty().not() && approver.type != "APPROVAL_SUBMITTER") {
                    approversList.add(approver)
                } else if ("PLACEHOLDER".equals(approver.type, ignoreCase = true)) {
                    entry.hasError = true
                    hasMissingData = true
                } else if (approver.type == "ADD_APPROVER" && approversList.isEmpty()) {
                    entry.hasError = true
                    hasMissingData = true
                }
                return@forEach
            }

            when(entry.entryType) {
                // Observers with an id are collected; the ADD_OBSERVER row has none and is
                // skipped.
                9 -> entry as ApprovalResponse.TemplateObserverStep
                else -> null
            }?.let { observer ->
                if(observer.observerId.isNullOrEmpty().not()){
                    observersList.add(observer)
                }
                return@forEach
            }

            if (entry.entryType in entryTypes) {
                val field = entry as ApprovalResponse.TemplateFields

                // An empty email passes this check, and the required check below decides whether
                // it may be empty. A non-empty email must fully match the pattern.
                if ("EMAIL" == field.type) {
                    val fieldData = field.data
                    if (!fieldData.isNullOrEmpty()) {
                        if (EMAIL_PATTERN?.matcher(fieldData)?.matches() == true) {
                            entry.isValidEmail = true
                        } else {
                            entry.isValidEmail = false
                            hasMissingData = true
                        }
                    } else {
                        entry.isValidEmail = true
                    }
                }

                // Same rule for URLs: only a non-empty value that fails URL_PATTERN is marked
                // invalid.
                if ("URL" == field.type) {
                    val fieldData = field.data
                    if (!fieldData.isNullOrEmpty() && URL_PATTERN.matcher(fieldData).matches().not()) {
                        entry.isValidURL = false
                        hasMissingData = true
                    } else {
                        entry.isValidURL = true
                    }
                }
                // A required field fails only when it is unvalidated and its data is empty; a
                // holder that flagged the value as non-empty passes it.
                if (field.required == true && !entry.isFieldValidated && field.data.isNullOrEmpty()) {
                    entry.hasError = true
                    entry.errorText = getString(R.string.required_field)
                    hasMissingData = true
                } else {
                    entry.hasError = false
                    entry.errorText = null

                    // Empty strings are sent as null.
                    if (field.data?.isEmpty() == true) {
                        field.data = null
                    }

                    // Currency strings that are not digits only are converted by
                    // NumberFormatUtils.getCurrencyAmount using the field's chosen currency;
                    // "1250" is sent as it is.
                    if ("CURRENCY" == field.type && !field.data.isNullOrEmpty()) {
                        var currency = field.data
                        if (!TextUtils.isDigitsOnly(currency)) {
                            currency = NumberFormatUtils.getCurrencyAmount(currency!!, field.currency)
                        }
                        field.data = currency
                    }
                }
                // The title field (4) sets the request title and is not sent as a field.
                if (4 != entry.entryType) {
                    fieldsList.add(field)
                } else {
                    approvalRequest.title = field.data
                }
            }
        }

        // The adapter redraws so the error marks show; the in-progress flag is cleared so the
        // buttons can be used again.
        if (hasMissingData) {
            approvalRequestAdapter?.notifyDataSetChanged()

            loadingView?.stop()
            TrackingService.trackAction("ac_request_create_failed", templateId)
            createApprovalInProgress = false
            scrollToFirstError()
        } else {
            // The non-owner cleanup key is "CC:" plus the entity type, for example "CC:CARD"; the
            // stored version is sent only for edits.
            sendRequestAndFinish(
                approvalRequest, fieldsList, approversList, observersList,
                certifyEntityId, "CC:" + certifyEntityType,
                if (isEditingApproval) approvalDetails?.version() else null,
                certifyAsAdmin
            )

            TrackingService.trackAction("ac_request_save_changes", templateId)
        }
    }

    /**
     * Renumbers every approver step from the first approver row to the end of the list. New
     * requests start at 1; edits start at 0, so the submitter row is 0 and the first approver is
     * 1.
     */
    private fun updateApproversData() {
        var number = 1 - (if (isEditingApproval) 1 else 0)
        fieldEntries?.slice((approversStartingIndex until (fieldEntries?.size ?: 0)))
            ?.forEach {
                if (it is ApprovalResponse.TemplateApproverStep) {
                    it.numberInChain = number
                    number++
                }
            }
    }

    /**
     * Renumbers observer steps from 0 in list order, keeping their numbers in step with the index
     * lookups in deleteObserver and the placeholder handler.
     */
    private fun updateObserversData() {
        var index = 0
        fieldEntries?.slice((getObserversStartingIndex() until (fieldEntries?.size ?: 0)))
                ?.forEach {
                    if (it is ApprovalResponse.TemplateObserverStep) {
                        it.numberInChain = index
                        index++
                    }
                }
    }



    /**
     * Runs the upload on the IO dispatcher. Any exception, including one thrown by the non-null
     * assertions on missing inputs, is reported through the host as attachment_upload_failed.
     */
    internal suspend fun uploadDocument(
        uploadable: Uploadable?,
        attachmentId: String?,
        currentPosition: Int,
        host: UploadHost?
    ) {
        try {
            withContext(Dispatchers.IO) {
                updateDocumentForUpload(uploadable!!, attachmentId!!, currentPosition, host)
            }
        } catch (e: Exception) {
            host?.onError(R.string.attachment_upload_failed)
        }
    }

    /**
     * Same error handling as uploadDocument, for loading document revisions on the IO dispatcher.
     */
    internal suspend fun loadDocumentRevisions(
        uploadable: Uploadable?,
        currentPosition: Int,
        host: UploadHost?
    ) {
        try {
            withContext(Dispatchers.IO) {
                loadDocumentRevisionsForUpload(uploadable!!, currentPosition, host)
            }

        } catch (e: Exception) {
            host?.onError(R.string.attachment_upload_failed)
        }
    }

    /**
     * On success, new requests refresh the approval pages and are tracked. Certifications also
     * delete the non-owner request rows and reload the certified card or data source. Then the
     * screen finishes. A 409 HTTP conflict shows the conflict dialog; any other failure shows a
     * snackbar. Both failure paths unlock the form.
     */
    private fun Result<*>.handleCreateResult(nonOwnerEntityId: String?, approvalType: String?) {
        if (this is Result.Ok) {
            // A successful body is expected to be an ApprovalResponse; tracking and page updates
            // are skipped when it has no created approval.
            val createdApproval = (value as ApprovalResponse).data?.createdApproval
            if (createdApproval != null) {
                if (!isEditingApproval) {
                    ApprovalUtil.updateApprovalPages(createdApproval)

                    if (isCertifyContent) {
                        TrackingService.trackAction("cc_details_action_submit", createdApproval.id())
                    } else {
                        TrackingService.trackAction("ac_request_create", createdApproval.id())
                    }
                }
            }

            // Remove certification requests and reload the certified content
            if (isCertifyContent) {
                // Remove non-owner request entries from the db
                if (!nonOwnerEntityId.isNullOrEmpty() && !approvalType.isNullOrEmpty()
                ) {
                    approvalService.deleteNonOwnerRequestDBEntries(nonOwnerEntityId, approvalType)
                }
                if (certifyEntityType.equals(CARD_ATTACHMENT)) {
                    pageService.loadCardExtraParts(certifyEntityId!!, null, "certification", false, null)
                } else if (certifyEntityType.equals(DATASOURCE_ATTACHMENT)) {
                    dataSourceService.loadDataSource(certifyEntityId, false, null)
                }
            }

            resolveSuccess()
        } else {
            if (this is Result.Error && response.code() == 409){
                ApprovalUtil.showConflictDialog(this@CreateApprovalRequestActivity)
            } else {
                Snackbar.make(findViewById<View>(android.R.id.content), R.string.failed_to_save_approval_request, Snackbar.LENGTH_LONG).show()
            }

            createApprovalInProgress = false
            invalidateOptionsMenu()
            approvalRequestAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * For new requests, deletes the draft and clears saveOnExit before finishing, because onPause
     * runs while the activity finishes and would otherwise save the draft again.
     */
    private fun resolveSuccess() {
        if (!isEditingApproval) {
            templateId.let { this.approvalService.deleteApprovalCreationDraft(it) }
            this.saveOnExit = false
        }

        setResult(RESULT_OK)
        finish()
    }

    /**
     * Scrolls to the first entry marked hasError. Email and URL failures set isValidEmail or
     * isValidURL rather than hasError, and indexOfFirst gives -1 when no entry has hasError set.
     */
    private fun scrollToFirstError(): Unit? {
        return fieldEntries?.let { entries ->
            val position = entries.indexOfFirst { it.hasError }

            binding.approvalTemplateSectionsList.scrollToPosition(position)
        }
    }
}
