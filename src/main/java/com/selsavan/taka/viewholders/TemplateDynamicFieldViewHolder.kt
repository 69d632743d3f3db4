/*
 * Binds one approval-template field entry into a RecyclerView row. Depending on the entry's type
 * string, the row becomes a typed text input, a currency input with a spinner, a date-picker
 * trigger, or an attachment preview. bind stores the entry and its position, sets the error row
 * and the label, then runs either the attachment setup or the normal-field setup. The init block
 * wires the listeners once per holder, so they read the current fieldEntry each time they fire.
 * User edits return to TemplateFieldsCallback, keyed by adapterPosition, through the text watcher,
 * the focus listener, the spinner listener and the date picker.
 */
package com.selsavan.taka.viewholders

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.map.AppHelpers
import com.selsavan.domoutils.DomoCoroutines
import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.domoutils.NumberFormatUtils
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.viewholders.LoaderViewHolder
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.CreateApprovalRequestActivity
import com.selsavan.taka.activities.DocumentPreviewActivity
import com.selsavan.taka.activities.TemplateFieldsCallback
import com.selsavan.taka.databinding.ApprovalTemplateDynamicInputRowBinding
import com.selsavan.taka.model.networkresponse.ApprovalResponse
import com.selsavan.taka.util.CardUtils
import com.selsavan.taka.util.DateFormatUtils
import com.selsavan.taka.util.DocumentUtils
import com.selsavan.taka.util.DocumentCoroutineUtils
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.util.ViewUtils
import com.squareup.phrase.Phrase
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.lang.ref.WeakReference
import org.joda.time.DateTime
import timber.log.Timber
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show

/**
 * With a null callback every report is skipped, so the row still displays values but edits are not
 * passed on.
 */
public class TemplateDynamicFieldViewHolder(
    val binding: ApprovalTemplateDynamicInputRowBinding,
    val callback: TemplateFieldsCallback? = null,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Id of the file attachment being shown. showFilePreview sets it, and removeAttachment or
     * empty attachment data clears it. setupAttachmentInput reads it to choose between the plain
     * input and the preview container.
     */
    private var attachmentId: String? = null
    /**
     * Display name of the current attachment or card title. It is written when a file or card
     * preview is shown and when the async name lookup finishes for a still-matching id.
     */
    private var attachedFileName: String? = null
    /**
     * Position passed to bind. Only setCurrentAttachmentPosition uses it; the other callback calls
     * pass adapterPosition.
     */
    private var formPosition: Int = 0
    /**
     * Entry from the last bind. It is null before the first bind, which is why the listeners set
     * up in init check it before use.
     */
    private var fieldEntry: ApprovalResponse.TemplateFields? = null

    /**
     * Kept as a field so displayFormattedCurrency can remove and re-add this same instance around
     * its own setText call.
     */
    private val textChangeListener: TextWatcher =
        object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

            // Fires on every change, including setText calls made by bind and the setup methods.
            // Those writes are reported too unless the watcher is detached first.
            override fun afterTextChanged(editable: Editable?) {
                fieldValueChanged(editable.toString())
            }
        }

    /**
     * Order matters here. The required error is set first, then an invalid URL or email may
     * overwrite its text, then the label is set, and the type-specific input setup runs last.
     */
    fun bind(
        entry: ApprovalResponse.TemplateEntry,
        position: Int,
        isLastFieldEntry: Boolean,
    ) {
        this.formPosition = position
        // The entry must be a TemplateFields or null; any other TemplateEntry subtype makes this
        // cast throw.
        this.fieldEntry = entry as ApprovalResponse.TemplateFields?
        if (fieldEntry?.type == "DATE" ||
            fieldEntry?.type == "ATTACHMENT"
        ) {
            // DATE and ATTACHMENT rows show a click catcher wired to handleClick, so a tap opens
            // the picker or the attachment sheet.
            binding.inputTextClickCatcher.show()
            binding.inputTextClickCatcher.onClick { handleClick() }
        } else {
            binding.inputTextClickCatcher.hide()
        }
        // The required error shows only when hasError is set and required is exactly true; a null
        // required is treated as not required.
        if (fieldEntry != null && fieldEntry!!.hasError && fieldEntry?.required == true) {
            binding.warningRow.errorRequiredRequestField.show()
            binding.warningRow.fieldErrorText.setText(R.string.required_field)
        } else {
            binding.warningRow.errorRequiredRequestField.hide()
        }
        // These checks reuse the same warning row, so an invalid URL or email replaces the
        // required text. An empty value shows no format error at all.
        fieldEntry?.let {
            if (!(fieldEntry!!.isValidURL) && "URL" == fieldEntry!!.type
            ) {
                if (!fieldEntry!!.data.isNullOrEmpty()) {
                    binding.warningRow.errorRequiredRequestField.show()
                    binding.warningRow.fieldErrorText.setText(R.string.invalid_url)
                }
            }
            if (!(fieldEntry!!.isValidEmail) && "EMAIL" == fieldEntry!!.type
            ) {
                if (!fieldEntry!!.data.isNullOrEmpty()) {
                    binding.warningRow.errorRequiredRequestField.show()
                    binding.warningRow.fieldErrorText.setText(R.string.invalid_email)
                }
            }
        }
        fieldEntry?.let {
            // Required fields get a label built from the field_required string, with the entry
            // name put at its field key. Other fields show the bare name.
            if (fieldEntry!!.required == true) {
                val requiredStr = itemView.resources.getString(R.string.field_required)
                val requiredStrPhrase: Phrase =
                    Phrase.from(requiredStr).put("field", fieldEntry?.name)

                binding.fieldName.text = requiredStrPhrase.format().toString()
            } else {
                binding.fieldName.text = fieldEntry?.name
            }
        }

        // set up input
        binding.inputText.show()
        // Each bind first resets the input to visible with the type's hint and hides the spinner.
        // This clears state left on this recycled view by a previous entry before the
        // type-specific setup runs.
        binding.inputText.hint = placeholderText
        binding.currencySpinner.hide()

        if ("ATTACHMENT" == fieldEntry?.type) { // attachment view
            binding.inputText.hint = null
            binding.inputText.text = null
            // Empty data means no attachment yet. attachmentId is cleared so setupAttachmentInput
            // takes its empty branch and shows the plain input with the indicator.
            if (TextUtils.isEmpty(fieldEntry?.data)) {
                attachmentId = null
                setupAttachmentInput()
            } else { // show attachment
                val url = fieldEntry?.data
                if (!TextUtils.isEmpty(url)) {
                    // value has the form "TYPE:id" or "TYPE:id:revision"
                    val urlContent = url?.split(":".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
                    // A value with no colon-separated id leaves the row as reset above, with no
                    // preview.
                    if (urlContent != null && urlContent.size > 1) {
                        var contentId = urlContent[1]
                        val type = urlContent[0]
                        if (urlContent.size > 2) {
                            contentId = contentId.plus(":").plus(urlContent[2])
                        }
                        // CARD and DATA_SOURCE have their own previews. Any other prefix is
                        // treated as a file and uses the entry's attachmentName.
                        if ("CARD" == type) {
                            showCardPreview(contentId)
                            if (fieldEntry?.isCertifyCardField == true) {
                                // certified card attachments can't be removed
                                removeOptionToChangeAttachment()
                            }
                        } else if ("DATA_SOURCE" == type) {
                            showDataSourcePreview(contentId)
                        } else {
                            showFilePreview(contentId, fieldEntry?.attachmentName)
                        }
                    }
                }
            }
        } else { // normal field
            // Both branches hide the attachment row and prepare the spinner. Only the empty branch
            // calls setupFieldsInput, which also sets the input type; filled data gets its input
            // type when focus is lost.
            if (TextUtils.isEmpty(fieldEntry?.data)) {
                binding.attachmentRow.approvalCreationAttachmentContainer.hide()
                binding.attachmentIndicator.hide()
                setupCurrencySpinner()
                setupFieldsInput()
            } else {
                // This write goes through the text watcher, so for non-date types the same value
                // is reported back through setFieldData.
                binding.inputText.setText(fieldEntry?.data)
                binding.attachmentRow.approvalCreationAttachmentContainer.hide()
                binding.attachmentIndicator.hide()
                setupCurrencySpinner()
                setFieldsData()
            }
        }
        // Only the final row gets the footer spacing.
        if (isLastFieldEntry) {
            binding.footerSpace.show()
        } else {
            binding.footerSpace.hide()
        }
    }

    /**
     * Runs once per holder, before any bind. textChangeListener is declared above this block, so
     * it is already set when it is added here.
     */
    init {
        binding.root.onClick { handleClick() }
        binding.inputText.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    AppHelpers.setTextColorFromResource(itemView, R.color.link, binding.fieldName)
                    if (fieldEntry?.type == "CURRENCY") {
                        binding.inputText.setText(fieldEntry?.data)
                    }
                } else {
                    AppHelpers.setTextColorFromResource(itemView, R.color.text2, binding.fieldName)
                    if (fieldEntry?.type == "CURRENCY") {
                        val currency: CharSequence? = binding.inputText.getText()
                        // hasValue is false for empty text, so clearing a currency field reports
                        // it as having no value.
                        callback?.setFieldData(adapterPosition, currency?.toString() ?: null, !currency.isNullOrEmpty())
                    }
                    if (fieldEntry != null) {
                        setupFieldsInput()
                    }
                }
            }
        // The adapter is set once per holder; setupCurrencySpinner only changes the selection and
        // the listener.
        binding.currencySpinner.adapter = CurrencySpinnerAdapter(itemView.context)
        binding.inputText.addTextChangedListener(textChangeListener)
        binding.attachmentRow.removeIcon.tagImageRemovedButton.onClick { removeAttachment() }
        binding.attachmentRow.approvalContentAttachmentImage.onClick { showAttachmentPreview() }
    }

    /**
     * A non-empty placeHolder from the entry takes priority. Otherwise the hint is chosen by type,
     * and an unknown or null type falls back to the plain text hint, as TEXT, PARAGRAPH and NUMBER
     * do.
     */
    private val placeholderText: String
        get() {
            var tempPlaceholderText = fieldEntry?.placeHolder
            if (!tempPlaceholderText.isNullOrEmpty()) {
                return tempPlaceholderText
            }

            val textResId: Int =
                when (fieldEntry?.type) {
                    "TEXT" -> R.string.input_text_hint
                    "PARAGRAPH" -> R.string.input_text_hint
                    "EMAIL" -> R.string.input_email_hint
                    "URL" -> R.string.input_url_hint
                    "NUMBER" -> R.string.input_text_hint
                    "DATE" -> R.string.input_date_hint
                    "ATTACHMENT" -> R.string.input_attachment_hint
                    "CURRENCY" -> R.string.input_currency_hint
                    else -> R.string.input_text_hint
                }
            tempPlaceholderText = itemView.resources.getString(textResId)
            return tempPlaceholderText
        }

    /**
     * Always formats fieldEntry.data with the given currency code, not the text currently in the
     * view. Detaching the watcher keeps the formatted string from being reported through
     * setFieldData as user input.
     */
    private fun displayFormattedCurrency(currency: String?) {
        binding.inputText.removeTextChangedListener(textChangeListener)
        binding.inputText.setText(NumberFormatUtils.getFormattedCurrency(fieldEntry?.data ?: "", currency))
        binding.inputText.addTextChangedListener(textChangeListener)
    }

    /**
     * DATE and ATTACHMENT values are reported by the picker and preview paths, so text changes on
     * those rows are ignored. For other types an empty string is sent with hasValue false.
     */
    private fun fieldValueChanged(userInput: CharSequence) {
        if (fieldEntry != null) {
            if ("DATE" != fieldEntry?.type &&
                "ATTACHMENT" != fieldEntry?.type
            ) {
                callback?.setFieldData(adapterPosition, userInput.toString(), userInput.length > 0)
            }
        }
    }

    /**
     * Every outcome hides the loading view, and only onError shows the unavailable label. All
     * three return early when the host-activity check reports it gone, so the views are left
     * untouched.
     */
    private fun getPreviewLoadedCallback(
        loadingView: ImageView?,
        previewUnavailable: TextView?,
    ): LoaderViewHolder.BitmapLoadedListener {
        return object : LoaderViewHolder.BitmapLoadedListener {
            fun activityDoesNotExist(): Boolean {
                return itemView.activityOrNull().isGone
            }

            override fun onCancel() {
                if (activityDoesNotExist()) return
                loadingView?.let { it.hide() }
            }

            override fun onError() {
                if (activityDoesNotExist()) return
                loadingView?.let { it.hide() }
                previewUnavailable?.let { it.show() }
            }

            override fun onSuccess(drawable: Drawable?) {
                if (activityDoesNotExist()) return
                loadingView?.let { it.hide() }
            }
        }
    }

    /**
     * Both the row and the click catcher route here. Other types open the soft keyboard on the
     * input, and nothing happens when the view has no host activity.
     */
    private fun handleClick() {
        if (fieldEntry?.type == "DATE") {
            showDatePicker()
        } else if (fieldEntry?.type == "ATTACHMENT") {
            showAttachmentSelectionSheet()
        } else {
            val activity = itemView.activityOrNull() ?: return
            KeyboardUtils.showSoftKeyboard(
                binding.inputText,
                activity,
            )
        }
    }

    /**
     * Needs an id that splits into a change id and a revision; otherwise, or without an activity
     * scope, nothing is loaded. The name is read from the model first, and on a miss revisions are
     * loaded and the read is repeated, so the result can still be null.
     */
    private fun loadAttachmentName(attachmentId: String?) {
        val idRevisionSplit = DocumentUtils.splitDocumentIdAndRevision(attachmentId)
        if (idRevisionSplit != null && idRevisionSplit.size >= 2) {
            val activity = itemView.activityOrNull()
            if (activity != null) {
                val scope = with(DomoCoroutines) { activity.activityCoroutineScope() }
                if (scope != null) {
                    scope.launch {
                        val changeId = idRevisionSplit[0]
                        val revisionId = idRevisionSplit[1]
                        var attachmentFileName =
                            ModelUtils.getDocumentRevisionName(changeId, revisionId)
                        if (attachmentFileName == null) {
                            DocumentCoroutineUtils.loadDocumentRevisions(changeId, revisionId, null, false)
                            attachmentFileName =
                                ModelUtils.getDocumentRevisionName(changeId, revisionId)
                        }
                        // The holder may be rebound while the coroutine suspends. The result is
                        // applied only if attachmentId still equals the id this lookup was started
                        // for.
                        if (attachmentId == this@TemplateDynamicFieldViewHolder.attachmentId) {
                            this@TemplateDynamicFieldViewHolder.attachedFileName =
                                attachmentFileName
                            binding.attachmentRow.attachmentFileName.text = attachmentFileName
                            callback?.setAttachmentName(adapterPosition, attachmentFileName)
                        }
                    }
                }
            }
        }
    }

    /**
     * Clearing attachmentId before setupAttachmentInput makes it take the empty branch and show
     * the plain input. attachmentRemoved is sent afterwards with the adapter position.
     */
    private fun removeAttachment() {
        binding.attachmentRow.approvalContentAttachmentImage.setImageDrawable(null)
        this.attachmentId = null
        setupAttachmentInput()
        callback?.attachmentRemoved(adapterPosition)
    }

    /**
     * Hides the remove button of an attachment field
     */
    private fun removeOptionToChangeAttachment() {
        if ("ATTACHMENT" == fieldEntry?.type) {
            binding.attachmentRow.removeIcon.tagImageRemovedButton.hide()
        }
    }

    /**
     * A digits-only value is read as epoch milliseconds, and anything else is parsed by DateTime
     * as a date string. Both are shown with task_due_date_pattern. A NumberFormatException, such
     * as from a digit string too long for Long, is logged and leaves the raw text that bind wrote.
     */
    private fun setFieldsData() {
        if ("DATE" == fieldEntry?.type) {
            try {
                val milli =
                    if (fieldEntry?.data != null &&
                        TextUtils.isDigitsOnly(fieldEntry?.data)
                    ) {
                        fieldEntry?.data?.toLong()?.let { DateTime(it) }
                    } else {
                        fieldEntry?.data?.toString()?.let { DateTime(it) }
                    }
                binding.inputText.setText(
                    milli?.toString(
                        DomoApplication.get().applicationContext.getString(R.string.task_due_date_pattern),
                    ),
                )
            } catch (e: NumberFormatException) {
                Timber.wtf("Unable to parse saved date into joda DateTime")
            }
        } else {
            binding.inputText.setText(fieldEntry?.data)
        }
    }

    /**
     * With an empty attachmentId the plain input and indicator show. Otherwise the preview
     * container replaces the input and the document image loads into it, reporting to the preview
     * callback.
     */
    private fun setupAttachmentInput() {
        if (TextUtils.isEmpty(attachmentId)) {
            binding.attachmentRow.approvalCreationAttachmentContainer.hide()
            binding.inputText.show()
            binding.inputText.hint = placeholderText
            binding.inputText.text = null
            binding.attachmentIndicator.show()
        } else {
            binding.inputText.hide()
            binding.attachmentRow.approvalCreationAttachmentContainer.show()
            binding.attachmentIndicator.hide()
            val loadingView: ImageView = binding.attachmentRow.cardLoading
            val previewUnavliable: TextView =
                binding.attachmentRow.sharedCardPreviewUnavailable
            DocumentUtils.loadDocumentImage(
                attachmentId,
                1,
                null,
                null,
                binding.attachmentRow.approvalContentAttachmentImage,
                getPreviewLoadedCallback(loadingView, previewUnavliable),
            )
        }
    }

    /**
     * Only CURRENCY rows are changed. Selection indexes 0 to 4 follow the order of LIST_ITEMS in
     * CurrencySpinnerAdapter, and an unknown code keeps the spinner's previous selection.
     */
    private fun setupCurrencySpinner() {
        if ("CURRENCY" == fieldEntry?.type) {
            when (fieldEntry?.currency) {
                "USD" -> binding.currencySpinner.setSelection(0)
                "GBP" -> binding.currencySpinner.setSelection(1)
                "EUR" -> binding.currencySpinner.setSelection(2)
                "JPY" -> binding.currencySpinner.setSelection(3)
                "AUD" -> binding.currencySpinner.setSelection(4)
                else -> {}
            }
            // Each bind of a currency row replaces the listener, which reads fieldEntry at
            // selection time.
            binding.currencySpinner.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long,
                    ) {
                        // Finds the first view with id text1 under itemView and shows the selected
                        // abbreviation on it.
                        val currencyText: TextView = itemView.findViewById(android.R.id.text1)
                        var newCurrency: String? = null
                        when (position) {
                            0 -> {
                                currencyText.text =
                                    itemView.context.getString(R.string.dollar_abbreviation)
                                newCurrency = "USD"
                            }

                            1 -> {
                                currencyText.text =
                                    itemView.context.getString(R.string.british_pound_abbreviation)
                                newCurrency = "GBP"
                            }

                            2 -> {
                                currencyText.text =
                                    itemView.context.getString(R.string.euro_abbreviation)
                                newCurrency = "EUR"
                            }

                            3 -> {
                                currencyText.text = itemView.context.getString(R.string.yen_abbreviation)
                                newCurrency = "JPY"
                            }

                            4 -> {
                                currencyText.text = itemView.context.getString(R.string.aud_abbreviation)
                                newCurrency = "AUD"
                            }
                        }
                        // A position outside 0 to 4 leaves newCurrency null, so nothing is
                        // reported.
                        if (newCurrency != null) {
                            callback?.setFieldCurrency(adapterPosition, newCurrency)
                        }
                        AppHelpers.setTextColorFromResource(itemView, R.color.link, currencyText)
                        // While the input has focus the raw text is left for editing; formatting
                        // happens here only when it does not.
                        if (!binding.inputText.hasFocus()) {
                            displayFormattedCurrency(newCurrency)
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }
            binding.currencySpinner.show()
        }
    }

    /**
     * Writes the display text first, then sets the IME action and input type. IME_NULL is the
     * default and is changed to Next only for NUMBER and CURRENCY. Every setText here passes
     * through the watcher except the currency branch, which detaches it.
     */
    private fun setupFieldsInput() {
        if (!TextUtils.isEmpty(fieldEntry?.data)) {
            // Uses the same milliseconds-or-date-string rule as setFieldsData. Data is known to be
            // non-empty here.
            if (fieldEntry?.type.equals("DATE")) {
                val milli =
                    if (TextUtils.isDigitsOnly(fieldEntry?.data)) {
                        fieldEntry?.data?.toLong()?.let { DateTime(it) }
                    } else {
                        fieldEntry?.data?.let { DateTime(it) }
                    }
                binding.inputText.setText(
                    milli?.toString(
                        DomoApplication.get().applicationContext.getString(R.string.task_due_date_pattern),
                    ),
                )
            } else if (fieldEntry?.type == "CURRENCY") {
                displayFormattedCurrency(fieldEntry?.currency)
            } else {
                binding.inputText.setText(fieldEntry?.data)
            }
        } else {
            // Empty data clears the text, which the watcher reports as an empty value for types
            // other than DATE and ATTACHMENT.
            binding.inputText.setText("")
        }

        binding.inputText.imeOptions = EditorInfo.IME_NULL

        // An empty or unknown type keeps the input type the view already had. DATE changes nothing
        // because its value comes from the picker.
        val type = fieldEntry?.type
        if (!TextUtils.isEmpty(type)) {
            when (type) {
                "TEXT" -> binding.inputText.setInputType(
                    InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                        InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE or
                        InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE,
                )

                "PARAGRAPH" -> binding.inputText.setInputType(
                    InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                        InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                        InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE,
                )

                "NUMBER" -> {
                    binding.inputText.imeOptions = EditorInfo.IME_ACTION_NEXT
                    binding.inputText.setInputType(
                        InputType.TYPE_CLASS_NUMBER or
                            InputType.TYPE_NUMBER_FLAG_SIGNED or
                            InputType.TYPE_NUMBER_FLAG_DECIMAL,
                    )
                }

                "URL" -> binding.inputText.setInputType(
                    InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_URI,
                )

                "EMAIL" -> binding.inputText.setInputType(
                    InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                )

                "DATE" -> {}
                "CURRENCY" -> {
                    binding.inputText.setImeOptions(EditorInfo.IME_ACTION_NEXT)
                    binding.inputText.setInputType(
                        InputType.TYPE_CLASS_NUMBER or
                            InputType.TYPE_NUMBER_FLAG_SIGNED or
                            InputType.TYPE_NUMBER_FLAG_DECIMAL,
                    )
                    // Shown again here because bind hides the spinner before the setup runs.
                    binding.currencySpinner.show()
                }
            }
        }
    }

    /**
     * Opens the document preview only when the host activity is neither finishing nor destroyed
     * and an attachment id is set, then applies the default enter transition.
     */
    private fun showAttachmentPreview() {
        val activity = itemView.activityOrNull()
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (!TextUtils.isEmpty(attachmentId)) {
                val intent: Intent = DocumentPreviewActivity.newIntent(activity, attachmentId!!, false)
                activity.startActivity(intent)
                ViewUtils.defaultEnterTransition(activity)
            }
        }
    }

    /**
     * The host must be a CreateApprovalRequestActivity, or the cast throws. Inside apply the
     * activity is the innermost receiver, so the unqualified call below resolves to the activity's
     * own method rather than to this one. formPosition is passed to the callback before the sheet
     * opens.
     */
    private fun showAttachmentSelectionSheet() {
        val activity = itemView.activityOrNull() ?: return
        (activity as CreateApprovalRequestActivity).apply {
            callback?.setCurrentAttachmentPosition(formPosition)
            showAttachmentSelectionSheet()
        }
    }

    /**
     * If the card is not in the model, the unavailable state is shown and the page service is
     * asked to load it; this method does not refresh the row afterwards. If it is found, the title
     * is kept, CARD:id is reported, and a thumbnail holder is bound into the attachment row.
     */
    private fun showCardPreview(cardId: String?) {
        val cardAndJoin = ModelUtils.getCardAndFullJoinDataView(cardId)
        if (cardAndJoin == null) {
            CardUtils.showPreviewUnavailble(
                true,
                binding.attachmentRow.cardLoading,
                binding.attachmentRow.sharedCardPreviewUnavailable,
            )
            cardId?.let { DomoApplication.getApplicationComponent().pageService.loadCard(it, null) }
        } else {
            attachedFileName = cardAndJoin.title()
            binding.inputText.hide()
            binding.attachmentIndicator.hide()
            binding.attachmentRow.approvalCreationAttachmentContainer.show()
            // For a cardId of abc:2 the reported value is CARD:abc:2, the same form that bind
            // parses.
            val value = String.format("%s:%s", "CARD", cardId)
            callback?.setFieldData(adapterPosition, value, true)
            val cardHolder = CardThumbnailViewHolder(binding.attachmentRow)
            cardHolder.bind(cardAndJoin)
        }
    }

    /**
     * Shows a database icon instead of a loaded image. A null name leaves whatever file name text
     * the row already had.
     */
    private fun showDataSourcePreview(dataSourceId: String?) {
        val dataSourceName = ModelUtils.getDataSourceName(dataSourceId)
        binding.attachmentIndicator.hide()
        binding.inputText.hide()
        binding.attachmentRow.approvalCreationAttachmentContainer.show()
        if (dataSourceName != null) {
            binding.attachmentRow.attachmentFileName.text = dataSourceName
        }
        binding.attachmentRow.cardLoading.hide()
        AppHelpers.setDrawableFromResource(
            itemView,
            R.drawable.ic_phosphor_database,
            binding.attachmentRow.approvalContentAttachmentImage,
        )
    }

    /**
     * Opens on today's date. The picker's months are zero-based, so the month is shifted by one in
     * each direction; picking March gives monthOfYear 2, which is passed on as 3. The date is
     * reported as epoch-millisecond digits, the form that setFieldsData reads back.
     */
    private fun showDatePicker() {
        val calendar: DateTime = DateTime.now()
        val dpd = DatePickerDialog.newInstance( object: DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: com.wdullaer.materialdatetimepicker.date.DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                val milli: DateTime = DateFormatUtils.getSafeMDYDateTime(year, monthOfYear + 1, dayOfMonth)
                callback?.setFieldData(adapterPosition, milli.millis.toString(), true)
                binding.inputText.setText(
                    milli.toString(
                        DomoApplication.get().applicationContext.getString(R.string.task_due_date_pattern),
                    ),
                )
            }
        }, calendar.year, calendar.monthOfYear - 1, calendar.dayOfMonth)

        // The dialog closes when the activity pauses rather than surviving in the background.
        dpd.dismissOnPause(true)
        val activity: FragmentActivity? = itemView.activityOrNull()
        // Without a host activity the dialog is built but never shown.
        if (activity != null) {
            dpd.show(activity.supportFragmentManager, "datePicker")
        }
    }

    /**
     * attachmentId is set before setupAttachmentInput so it shows the preview, and before
     * loadAttachmentName so that method's match check succeeds. FILE:id and the name are reported
     * even when the name is null; the async lookup then fills it in.
     */
    private fun showFilePreview(imageId: String?, fileName: String?) {
        attachedFileName = fileName
        attachmentId = imageId
        binding.attachmentRow.attachmentFileName.text = fileName
        val value = String.format("%s:%s", "FILE", imageId)
        callback?.setFieldData(adapterPosition, value, true)
        callback?.setAttachmentName(adapterPosition, fileName)
        setupAttachmentInput()

        if (fileName == null) {
            loadAttachmentName(imageId)
        }
    }

    /**
     * The order of LIST_ITEMS must match the index mapping in setupCurrencySpinner: dollar, pound,
     * euro, yen, AUD.
     */
    class CurrencySpinnerAdapter(context: Context) : BaseAdapter() {

        /**
         * Held weakly, so once the context is gone getItem returns null and getView shows empty
         * text.
         */
        private val mContextRef = WeakReference(context)
        private val mInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount() = LIST_ITEMS.size

        override fun getItem(position: Int): Any? {
            val context = mContextRef.get() ?: return null
            return context.getString(LIST_ITEMS[position])
        }

        /**
         * The string resource id doubles as the item id.
         */
        override fun getItemId(position: Int) = LIST_ITEMS[position].toLong()

        override fun getView(
            position: Int,
            view: View?,
            parent: ViewGroup,
        ): View {
            // Reuses the recycled row view when one is given, and inflates a new one only when it
            // is null.
            var view: View? = view ?: mInflater.inflate(
                R.layout.simple_list_item,
                parent,
                false,
            )

            val text: TextView = view!!.findViewById(android.R.id.text1)
            text.text = getItem(position) as String?

            return view
        }

        companion object {
            private val LIST_ITEMS =
                intArrayOf(
                    R.string.currency_dollar,
                    R.string.currency_pound,
                    R.string.currency_euro,
                    R.string.currency_yen,
                    R.string.currency_aud,
                )
        }
    }
}
