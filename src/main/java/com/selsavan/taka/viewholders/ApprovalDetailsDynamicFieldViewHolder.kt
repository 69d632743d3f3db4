/*
 * Renders one dynamic field of an approval as a row, choosing its layout and click behavior from
 * the field's type string. Dates, numbers and currency are formatted as read-only text, emails and
 * links open other apps, attachments get a preview box, and header or item-list fields either open
 * the data source details screen or show their child fields in a nested list. Nested lists reuse
 * this holder through an inner adapter whose rows always navigate instead of nesting again.
 * Attachment previews fill in asynchronously, and several callbacks check the hosting activity and
 * the holder's current attachment before touching views.
 */
package com.selsavan.taka.viewholders

import android.content.ActivityNotFoundException
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.map.AppHelpers

import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.domoutils.NumberFormatUtils
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.viewholders.LoaderViewHolder
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.DocumentPreviewActivity
import com.selsavan.taka.databinding.ApprovalDetailsTextRowBinding
import com.selsavan.taka.extensions.copyToClipboard
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.fragments.DataSourceDetailsFragment
import com.selsavan.taka.fragments.NewCardDetailsFragment
import com.selsavan.taka.model.contracts.DataSource
import com.selsavan.taka.model.networkresponse.ApprovalResponse.TemplateFields
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.ApprovalUtil
import com.selsavan.taka.util.CardUtils
import com.selsavan.taka.util.DateFormatUtils
import com.selsavan.taka.util.DocumentUtils
import com.selsavan.taka.util.DocumentCoroutineUtils
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.util.ViewUtils
import com.squareup.phrase.Phrase

import kotlinx.coroutines.CoroutineScope

import org.joda.time.DateTime

import timber.log.Timber

/**
 * Each holder belongs to one approval, since approvalId is a constructor value, while bind may run
 * many times as RecyclerView recycles the row. When nestingTakesYouToAnotherScreen is true, header
 * and item-list fields become a tappable row that navigates instead of showing children inline.
 * emailSubject is passed as the subject of mail intents, and coroutineScope runs attachment name
 * lookups.
 */
class ApprovalDetailsDynamicFieldViewHolder(
    val itemBinding: ApprovalDetailsTextRowBinding,
    val approvalId: String,
    private val nestingTakesYouToAnotherScreen: Boolean,
    private val coroutineScope: CoroutineScope,
    private val emailSubject: String?
) : RecyclerView.ViewHolder(itemBinding.root) {
    /**
     * Set from the id part of an ATTACHMENT field's data. It is read when the preview box is
     * tapped and by the attachment name coroutine to tell whether the holder still shows the same
     * document.
     */
    private var attachmentId: String? = null
    /**
     * Holds "CARD", "DATA_SOURCE" or "OTHER" and picks the destination in showAttachmentPreview.
     */
    @AttachmentType
    private var attachmentType: String = "OTHER"
    /**
     * Replaced on every bind, so the single watcher below always forwards to the callback of the
     * field bound most recently, or to nothing when none was passed.
     */
    private var onEditTextChanged: ((CharSequence?) -> Unit)? = null

    /**
     * Kept as one instance for the holder's lifetime, so the remove-then-add in bind removes the
     * same object it added.
     */
    private var textChangedListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            onEditTextChanged?.invoke(s)
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Applied to attachmentType to mark it as one of the attachment type strings.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class AttachmentType

    @Retention(AnnotationRetention.SOURCE)
    annotation class DynamicFieldTypes

    /**
     * Resets the per-row click state, sets up the text, nested list, preview box and side icon for
     * the field's type, then sets the header label. Only the default branch honors the editing
     * arguments; other types ignore them. For example, a TEXT field with isEditingFieldAllowed
     * true and isEditingField false shows a pencil icon that passes the current text to
     * onEditTapped. The adapter is expected to rebind with isEditingField true so the check icon
     * appears.
     */
    fun bind(
        field: TemplateFields,
        fieldPosition: Int,
        isEditingField: Boolean = false,
        editingFieldText: CharSequence? = null,
        isEditingFieldAllowed: Boolean = false,
        onEditTapped: ((CharSequence?) -> Unit)? = null,
        onEditTextChanged: ((CharSequence?) -> Unit)? = null,
        onSaveTapped: ((position: Int, text: CharSequence?) -> Unit)? = null
    ) {
        this.onEditTextChanged = onEditTextChanged
        // Child fields are serialized to JSON here and parsed back into a list in the nested
        // branch. When field.fields is null this stays null, and Gson returns null for a null
        // string, so the nested list is hidden.
        val nestedDataValue: String? = field.fields?.let { DomoApplication.getDefaultGson().toJson(it) }

        // Removing before adding keeps the watcher attached at most once, however many times the
        // holder is rebound.
        itemBinding.approvalSimpleTextContainer.removeTextChangedListener(textChangedListener)
        itemBinding.approvalSimpleTextContainer.addTextChangedListener(textChangedListener)

        // A recycled row may still carry the previous field's click catcher or row click. Only the
        // EMAIL and URL branches show the catcher again, and only the navigating header branch
        // sets a row click.
        itemBinding.rowClickCatcher.hide()
        itemBinding.rowContainer.setOnClickListener(null)

        when (field.type) {
            DATE -> {
                itemBinding.attachmentPreviewContainer.hide()
                itemBinding.approvalSimpleTextContainer.isEnabled = false
                // Unparseable or missing dates give null here, which leaves the text empty.
                itemBinding.approvalSimpleTextContainer.setText(parseDateFromData(field.data))
                itemBinding.approvalSimpleTextContainer.setTextColor(
                    itemView.resources.getColor(
                        DEFAULT_CONTAINER_TEXT_COLOR,
                        null
                    )
                )
                itemBinding.approvalSimpleTextContainer.show()
                itemBinding.nestedRecyclerView.hide()
                itemBinding.sideIcon.hide()
            }

            CURRENCY -> {
                itemBinding.approvalSimpleTextContainer.isEnabled = false
                // Empty or null data skips formatting, so the `!!` only runs on non-empty data.
                if (!TextUtils.isEmpty(field.data)) {
                    itemBinding.approvalSimpleTextContainer.setText(
                        NumberFormatUtils.getFormattedCurrency(
                            field.data!!,
                            field.currency
                        ))
                    itemBinding.approvalSimpleTextContainer.setTextColor(
                        itemView.resources.getColor(
                            DEFAULT_CONTAINER_TEXT_COLOR,
                            null
                        )
                    )
                } else {
                    itemBinding.approvalSimpleTextContainer.setText(null)
                }
                itemBinding.attachmentPreviewContainer.hide()
                itemBinding.approvalSimpleTextContainer.show()
                itemBinding.nestedRecyclerView.hide()
                itemBinding.sideIcon.hide()
            }

            ITEMLIST,
            HEADER -> {
                // True only for holders made by NestedItemsAdapter or by callers that pass it in.
                // In that case the field's data is shown as plain text with an info icon, and
                // tapping anywhere on the row opens the data source details for this approval's
                // id.
                if (nestingTakesYouToAnotherScreen) {
                    itemBinding.approvalSimpleTextContainer.show()
                    itemBinding.approvalSimpleTextContainer.isEnabled = false
                    itemBinding.approvalSimpleTextContainer.setText(field.data)
                    itemBinding.approvalSimpleTextContainer.setTextColor(
                        itemView.resources.getColor(
                            DEFAULT_CONTAINER_TEXT_COLOR,
                            null
                        )
                    )
                    itemBinding.attachmentPreviewContainer.hide()
                    itemBinding.nestedRecyclerView.hide()
                    itemBinding.sideIcon.setOnClickListener(null)
                    AppHelpers.setDrawableFromResource(
                        itemView,
                        R.drawable.ic_phosphor_info,
                        itemBinding.sideIcon
                    )
                    itemBinding.sideIcon.show()
                    itemBinding.rowContainer.onClick {
                        navigate(
                            R.id.datasourceDetailsAction,
                            DataSourceDetailsFragment.getBundle(approvalId)
                        )
                    }
                } else {
                    // Inline mode shows the children in a nested RecyclerView. Every child gets
                    // its own holder with navigation turned on, so nesting goes at most one level
                    // deep.
                    itemBinding.approvalSimpleTextContainer.hide()
                    itemBinding.attachmentPreviewContainer.hide()
                    val approvals =
                        DomoApplication.getDefaultGson().fromJson<List<TemplateFields>>(
                            nestedDataValue,
                            ApprovalUtil.getFieldsType()
                        )
                    if (approvals != null) {
                        itemBinding.nestedRecyclerView.layoutManager = LinearLayoutManager(itemView.context)
                        itemBinding.nestedRecyclerView.adapter = NestedItemsAdapter(approvals)
                        itemBinding.nestedRecyclerView.show()
                    } else {
                        itemBinding.nestedRecyclerView.hide()
                    }
                    itemBinding.sideIcon.hide()
                }
            }

            EMAIL -> {
                itemBinding.attachmentPreviewContainer.hide()
                itemBinding.approvalSimpleTextContainer.show()
                itemBinding.approvalSimpleTextContainer.isEnabled = false
                itemBinding.approvalSimpleTextContainer.setText(field.data)
                itemBinding.approvalSimpleTextContainer.setTextColor(
                    itemView.resources.getColor(
                        BLUE_LINK_COLOR,
                        null
                    )
                )
                // The click catcher is shown on top of the disabled text field so the whole row
                // responds to taps.
                itemBinding.rowClickCatcher.show()
                itemBinding.rowClickCatcher.setOnClickListener {
                    val intent = Intent(Intent.ACTION_SENDTO)
                    // ACTION_SENDTO with a bare mailto URI limits the choice to mail apps. The
                    // recipient and subject go in extras, with the recipient as a one-element
                    // array as EXTRA_EMAIL expects.
                    intent.data = Uri.parse("mailto:")
                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(field.data))
                    intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject)
                    // With no activity, for example once the view is detached, the tap does
                    // nothing.
                    val activity = itemView.activityOrNull() ?: return@setOnClickListener
                    // fall back to copying the address when no mail app is installed
                    if (intent.resolveActivity(activity.packageManager) != null) {
                        activity.startActivity(intent)
                    } else {
                        activity.copyToClipboard(field.data)
                    }
                }
                itemBinding.nestedRecyclerView.hide()
                itemBinding.sideIcon.hide()
            }

            URL -> {
                itemBinding.attachmentPreviewContainer.hide()
                itemBinding.approvalSimpleTextContainer.show()
                itemBinding.approvalSimpleTextContainer.isEnabled = false
                itemBinding.approvalSimpleTextContainer.setText(field.data)
                itemBinding.approvalSimpleTextContainer.setTextColor(
                    itemView.resources.getColor(
                        BLUE_LINK_COLOR,
                        null
                    )
                )
                itemBinding.rowClickCatcher.show()
                itemBinding.rowClickCatcher.setOnClickListener {
                    val context = itemView.context
                    try {
                        // The enter transition only runs after startActivity returns. When no app
                        // can open the link, the exception is logged and the tap has no visible
                        // effect.
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(field.data)))
                        ViewUtils.defaultEnterTransition(context)
                    } catch (e: ActivityNotFoundException) {
                        Timber.w(e, "No activity found to open the link")
                    }
                }
                itemBinding.nestedRecyclerView.hide()
                itemBinding.sideIcon.hide()
            }

            ATTACHMENT -> {
                itemBinding.attachmentPreviewContainer.show()
                itemBinding.approvalSimpleTextContainer.hide()
                itemBinding.nestedRecyclerView.hide()
                itemBinding.sideIcon.hide()
                // The preview views inside the container are set up later by the branch for the
                // attachment's type.
                setupAttachmentPreview(field.data)
            }

            NUMBER -> {
                itemBinding.attachmentPreviewContainer.hide()
                itemBinding.approvalSimpleTextContainer.isEnabled = false
                itemBinding.approvalSimpleTextContainer.show()
                // Data that does not parse as a Double, such as "abc" or null, gives null and an
                // empty field. Numeric text such as "1234.5" is passed to the shared number
                // formatter.
                itemBinding.approvalSimpleTextContainer.setText(
                    field.data?.toDoubleOrNull()?.let { NumberFormatUtils.getFormattedNumber(it) })
                itemBinding.approvalSimpleTextContainer.setTextColor(
                    itemView.resources.getColor(
                        DEFAULT_CONTAINER_TEXT_COLOR,
                        null
                    )
                )
                itemBinding.nestedRecyclerView.hide()
                itemBinding.sideIcon.hide()
            }

            else -> {
                itemBinding.attachmentPreviewContainer.hide()
                itemBinding.approvalSimpleTextContainer.isEnabled = false
                itemBinding.approvalSimpleTextContainer.show()
                itemBinding.approvalSimpleTextContainer.setText(
                    if (field.type == SELECT) {
                        ApprovalUtil.parseSelectFieldData(field.data)?.joinToString()
                    } else {
                        field.data
                    })
                itemBinding.approvalSimpleTextContainer.setTextColor(
                    itemView.resources.getColor(
                        DEFAULT_CONTAINER_TEXT_COLOR,
                        null
                    )
                )
                itemBinding.nestedRecyclerView.hide()
                // Editing mode enables the field and puts the cursor at the end. It shows the
                // keyboard and swaps the side icon to a check that hides the keyboard and passes
                // fieldPosition and the current text to onSaveTapped.
                if (isEditingField) {
                    itemBinding.approvalSimpleTextContainer.isEnabled = true
                    // Only non-null, non-empty editing text replaces the text. Null or "" leaves
                    // the field's own data in place as the starting text.
                    if (!(editingFieldText?.isEmpty() ?: true)) {
                        itemBinding.approvalSimpleTextContainer.setText(editingFieldText)
                    }
                    itemBinding.approvalSimpleTextContainer.setSelection(itemBinding.approvalSimpleTextContainer.text?.length ?: 0)

                    KeyboardUtils.showSoftKeyboard(itemBinding.approvalSimpleTextContainer, itemView.activityOrNull())

                    AppHelpers.setDrawableFromResource(itemView, R.drawable.ic_phosphor_check, itemBinding.sideIcon)
                    itemBinding.sideIcon.show()
                    itemBinding.sideIcon.onClick {
                        KeyboardUtils.hideSoftKeyboard(itemView.activityOrNull())
                        onSaveTapped?.invoke(fieldPosition, itemBinding.approvalSimpleTextContainer.text)
                    }
                } else if (isEditingFieldAllowed) {
                    itemBinding.approvalSimpleTextContainer.isEnabled = false

                    AppHelpers.setDrawableFromResource(itemView, R.drawable.ic_phosphor_pencil, itemBinding.sideIcon)
                    itemBinding.sideIcon.show()
                    itemBinding.sideIcon.onClick {
                        onEditTapped?.invoke(itemBinding.approvalSimpleTextContainer.text)
                    }
                } else {
                    itemBinding.approvalSimpleTextContainer.isEnabled = false
                    itemBinding.sideIcon.hide()
                    itemBinding.sideIcon.setOnClickListener(null)
                }
            }
        }

        // Regular fields get their name as a 12sp label. Inline header or item-list fields use
        // their data as a larger 14sp title above the nested list. Navigating ones hide the label
        // because their data is already shown in the text row.
        if (field.type != HEADER &&
            field.type != ITEMLIST) {
            itemBinding.approvalSimpleTextHeader.text = field.name
            itemBinding.approvalSimpleTextHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            itemBinding.approvalSimpleTextHeader.show()
        } else if (!nestingTakesYouToAnotherScreen) {
            itemBinding.approvalSimpleTextHeader.text = field.data
            itemBinding.approvalSimpleTextHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            itemBinding.approvalSimpleTextHeader.show()
        } else {
            itemBinding.approvalSimpleTextHeader.hide()
        }
        // Set on every bind whatever the type. showAttachmentPreview returns early while no
        // attachmentId has been set.
        itemBinding.attachmentPreviewContainer.onClick { showAttachmentPreview() }
    }

    /**
     * Joda's DateTime.parse reads an ISO-style string, and the millisecond value is formatted by
     * DateFormatUtils. Any exception from parsing or formatting is logged and turned into null, so
     * one bad value never breaks the bind.
     */
    private fun parseDateFromData(data: String?): String? {
        if (data == null){
            return null
        }
        return try {
            val dateTime = DateTime.parse(data)
            val time = dateTime.millis
            DateFormatUtils.formatBuzz2NewChannelDate(time)
        }catch (invalidFormatException:Exception){
            Timber.e(Throwable(invalidFormatException), "Error when getting a date for dynamic field in approval details")
            null
        }
    }

    // data has the form "<type>:<id>"
    private fun setupAttachmentPreview(data: String?) {
        // Null, empty or colon-less data returns early and leaves the previous attachmentId and
        // attachmentType untouched.
        data?.let {
            if (TextUtils.isEmpty(it) || it.indexOf(':') == -1) {
                return
            }

            // The limit of 2 splits only at the first colon, so an id that itself holds colons
            // stays whole. For example, "X:a:b" gives type "X" and id "a:b".
            val idParts = data.split(":", limit = TOTAL_NUMBER_OF_ATTACHMENT_PARTS)
            if (idParts.size != TOTAL_NUMBER_OF_ATTACHMENT_PARTS) {
                Timber.wtf("Attachment preview string contained incorrectly formatted string sent from the server")
                return
            }

            attachmentId = idParts[1]

            // The type prefix selects which preview to build. Any prefix other than CARD or
            // DATA_SOURCE is treated as a document id.
            when (idParts[0]) {
                "CARD" -> {
                    showCardPreview(attachmentId)
                    attachmentType = "CARD"
                }

                "DATA_SOURCE" -> {
                    showDataSourceAttachment(attachmentId)
                    attachmentType = "DATA_SOURCE"
                }

                else -> {
                    showFilePreview(attachmentId)
                    attachmentType = "OTHER"
                }
            }
        }
    }

    /**
     * Runs when the preview box is tapped. Cards and data sources navigate inside the app, while
     * other attachments open DocumentPreviewActivity for this approval. Only that last path
     * applies the enter transition and sends the tracking event.
     */
    private fun showAttachmentPreview() {
        val activity = itemView.activityOrNull() ?: return
        if (activity.isGone) {
            return
        }
        // This check also guarantees the `!!` in the file branch below sees a non-null id.
        if (TextUtils.isEmpty(attachmentId)) {
            return
        }

        // launch the appropriate activity based on whether it is a card, datasource or just
        // something generic like a CSV file or image
        var intent: Intent? = null
        when (attachmentType) {
            "CARD" -> {
                itemView.navigate(R.id.cardAction,
                    NewCardDetailsFragment.newBundle(attachmentId))
            }
            "DATA_SOURCE" -> {
                attachmentId?.let { dataSourceId ->
                        itemView.navigate(R.id.datasourceDetailsAction,
                            DataSourceDetailsFragment.getBundle(dataSourceId))
                }
            }
            else -> {
                intent = DocumentPreviewActivity.newIntent(
                    activity, attachmentId!!, false, null, approvalId
                )
            }
        }

        intent?.let {
            // start the appropriate activity
            activity.startActivity(it)
            ViewUtils.defaultEnterTransition(activity)
            TrackingService.trackAction(
                "ac_details_preview_attachment",
                approvalId
            )
        }
    }

    /**
     * Shows the loading indicator and image area, then tries the locally stored card first. Only
     * if that misses does it ask the page service to load the card, then reads it again in the
     * callback.
     */
    private fun showCardPreview(cardId: String?) {
        itemBinding.cardLoading.show()
        itemBinding.imagePreview.show()
        itemBinding.datasetPreview.hide()

        val findAnyCardView = ModelUtils.getCardAndFullJoinDataView(cardId)
        if (findAnyCardView != null) {
            CardThumbnailViewHolder(itemBinding)
                .bind(findAnyCardView)
        } else {
            val pageService = DomoApplication.getApplicationComponent().pageService
            pageService.loadCard(
                cardId!!,
                null
            ) {
                // The callback can arrive after the screen is gone. In that case the views are
                // left alone.
                if (itemView.activityOrNull() == null) {
                    return@loadCard
                }

                val latestCard = ModelUtils.getCardAndFullJoinDataView(cardId)
                if (latestCard != null) {
                    CardThumbnailViewHolder(itemBinding)
                        .bind(latestCard)
                } else {
                    // The card is still not found after the load, so the loader is replaced with
                    // the preview-unavailable message.
                    CardUtils.showPreviewUnavailble(
                        true,
                        itemBinding.cardLoading,
                        itemBinding.cardPreviewUnavailable
                    )
                }
            }
        }
    }

    /**
     * Fills the name and last-updated subtitle right away from the locally stored data source, if
     * any. It then always requests a fresh load and overwrites both texts when that arrives. The
     * subtitle is only set when lastUpdated is non-null.
     */
    private fun showDataSourceAttachment(dataSourceId: String?) {
        val dataSource = ModelUtils.getDataSource(dataSourceId)
        dataSource?.let {
            itemBinding.attachmentName.text = it.name()
            if (it.lastUpdated() != null) {
                itemBinding.attachmentSubtitle.text = Phrase
                    .from(DomoApplication.get().getString(R.string.last_updated_with_time))
                    .put("lastupdated", DateFormatUtils.getMomentFromNow(it.lastUpdated(), true))
                    .format().toString()
            }
        }

        itemBinding.imagePreview.hide()
        itemBinding.datasetPreview.show()

        val dataSourceService = DomoApplication.getApplicationComponent().dataSourceService
        dataSourceService.loadDataSource(dataSourceId, true, object : Action1<DataSource> {
            override fun run(model: DataSource) {
                // Skips updating views once the activity is gone.
                if (itemView.activityOrNull().isGone) {
                    return
                }

                itemBinding.attachmentName.text = model.name()
                if (model.lastUpdated() != null) {
                    itemBinding.attachmentSubtitle.text = Phrase
                        .from(DomoApplication.get().getString(R.string.last_updated_with_time))
                        .put("lastupdated", DateFormatUtils.getMomentFromNow(model.lastUpdated(), true))
                        .format().toString()
                }
            }
        })
    }

    /**
     * Resets the file preview views to a loading state, then starts loading the document's image
     * into attachmentPreview and, separately, its display name.
     */
    private fun showFilePreview(documentId: String?) {
        itemBinding.imagePreview.show()
        itemBinding.cardPreviewUnavailable.hide()
        itemBinding.datasetPreview.hide()
        itemBinding.cardLoading.show()
        // The callback created below hides the loading indicator on success, error and cancel.
        // Only an error also shows the preview-unavailable text.
        DocumentUtils.loadDocumentImage(
            documentId,
            1,
            null,
            null,
            itemBinding.attachmentPreview,
            getPreviewLoadedCallback(
                itemBinding.cardLoading,
                itemBinding.cardPreviewUnavailable
            )
        )
        loadAttachmentName(documentId)
    }

    /**
     * Each method returns early when the activity is null or gone, so late image results do not
     * touch views of a closed screen.
     */
    private fun getPreviewLoadedCallback(
        loadingView: ImageView,
        previewUnavailable: TextView
    ): LoaderViewHolder.BitmapLoadedListener {
        return object : LoaderViewHolder.BitmapLoadedListener {
            override fun onCancel() {
                if (itemView.activityOrNull().isGone) {
                    return
                }
                loadingView.hide()
            }

            override fun onError() {
                if (itemView.activityOrNull().isGone) {
                    return
                }
                previewUnavailable.show()
                loadingView.hide()
            }

            override fun onSuccess(drawable: Drawable) {
                if (itemView.activityOrNull().isGone) {
                    return
                }
                loadingView.hide()
            }
        }
    }

    /**
     * The document id is split into id and revision, and the method needs at least two parts. The
     * coroutine first looks up a stored revision name and, if there is none, loads the revisions
     * and looks again; the result can still be null.
     */
    private fun loadAttachmentName(documentId: String?) {

        val parts = DocumentUtils.splitDocumentIdAndRevision(documentId) ?: return
        if (parts.size < TOTAL_NUMBER_OF_ATTACHMENT_PARTS){
            return
        }
        val currentApprovalIdForViewHolder = approvalId

        coroutineScope.launch {
            var attachmentName = ModelUtils.getDocumentRevisionName(parts[0], parts[1])
            if (attachmentName == null) {
                DocumentCoroutineUtils.loadDocumentRevisions(
                    parts[0],
                    parts[1],
                    null,
                    false
                )
                attachmentName = ModelUtils.getDocumentRevisionName(parts[0], parts[1])
            }

            // attachmentId changes when the holder is rebound to another attachment. Comparing it
            // with the documentId captured at launch drops a name that arrives after the row has
            // moved on.
            if (currentApprovalIdForViewHolder == approvalId && documentId == attachmentId){
                itemBinding.attachmentName.text = attachmentName
            }
        }
    }

    /**
     * Builds a cursor with one row whose only column, "_id", holds the given id. getCount reports
     * that single row.
     */
    class DynamicFieldCursor(var field: TemplateFields, var id: Int) :
        MatrixCursor(COLUMNS) {

        init {
            val row = arrayOf(id)
            addRow(row)
        }

        override fun getCount(): Int {
            return 1
        }

        companion object {
            private const val ID_COLUMN = "_id"
            private val COLUMNS = arrayOf(
                ID_COLUMN
            )
        }
    }

    /**
     * Inner, so each child holder shares this holder's approvalId, coroutineScope and
     * emailSubject. Children are built with navigation turned on, so they do not expand nested
     * lists themselves.
     */
    inner class NestedItemsAdapter(private val fields: List<TemplateFields>?) :
        RecyclerView.Adapter<ApprovalDetailsDynamicFieldViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ApprovalDetailsDynamicFieldViewHolder {
            val binding = ApprovalDetailsTextRowBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ApprovalDetailsDynamicFieldViewHolder(
                binding,
                approvalId = approvalId,
                true,
                coroutineScope,
                emailSubject
            )
        }

        override fun getItemCount(): Int {
            return fields?.size ?: 0
        }

        override fun onBindViewHolder(holder: ApprovalDetailsDynamicFieldViewHolder, position: Int) {
            // Children are bound with only the field and its position, so the defaults apply and
            // nested rows are never editable.
            holder.bind(fields!![position], position)
        }
    }

    /**
     * The type strings are compared against TemplateFields.type in bind. TEXT and PARAGRAPH have
     * no branch of their own and fall into the default text handling.
     */
    companion object {
        private const val TEXT = "TEXT"
        private const val PARAGRAPH = "PARAGRAPH"
        private const val ATTACHMENT = "ATTACHMENT"
        private const val URL = "URL"
        private const val DATE = "DATE"
        private const val NUMBER = "NUMBER"
        private const val CURRENCY = "CURRENCY"
        private const val HEADER = "HEADER"
        private const val ITEMLIST = "ITEMLIST"
        private const val EMAIL = "EMAIL"
        private const val SELECT = "SELECT"
        /**
         * Used both as the split limit for "<type>:<id>" data and as the minimum part count for a
         * document id and revision.
         */
        private const val TOTAL_NUMBER_OF_ATTACHMENT_PARTS = 2

        /**
         * Color resource ids, resolved with resources.getColor(id, null) at bind time. The default
         * gray is for plain values and the blue is for tappable email and URL text.
         */
        private val DEFAULT_CONTAINER_TEXT_COLOR = R.color.gray_5
        private val BLUE_LINK_COLOR = R.color.blue_10
    }
}
