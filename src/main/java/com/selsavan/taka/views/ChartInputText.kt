/*
 * A chart overlay input field that reports what the user enters to an InputTextChangeListener, and
 * converts date entries to yyyy-MM-dd. setupInputText must run first. It stores the parameters and
 * listener, picks the calendar icon and keyboard type, tints the field, sizes it from the given
 * rect and wires IME back, Enter, Done and focus loss to delegateToInputListener. When the
 * parameters ask for it, a text watcher also forwards every edit. setInputValue and
 * setInputDateValue push text in from outside, and a one-shot flag stops the watcher from echoing
 * that text back.
 */
package com.selsavan.taka.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.RectF
import android.icu.text.DateFormat
import android.icu.text.DecimalFormatSymbols
import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.annotation.StringDef
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ChartInputBinding
import com.selsavan.taka.extensions.defaultLocale
import com.selsavan.taka.fragments.CalendarPickerDialogFragment
import com.selsavan.taka.util.DateFormatUtils
import java.text.ParseException
import java.time.Instant
import java.time.ZoneOffset
import java.util.Locale
import com.selsavan.taka.extensions.parseColorWithDefault

class ChartInputText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Callbacks for committed input: date fields report through handleDateInputTextChange with a
     * yyyy-MM-dd string, all other types through handleInputTextChange with the raw text.
     */
    interface InputTextChangeListener {
        fun handleInputTextChange(text: String?)
        fun handleDateInputTextChange(isoDate: String?)
    }

    private val binding = ChartInputBinding.inflate(LayoutInflater.from(context), this, true)

    private var inputTextChangeListener: InputTextChangeListener? = null

    // Set while the text is replaced programmatically so the text watcher skips that change
    private var ignoreNextInputTextChange = false

    private var calendarPickerFragment: CalendarPickerDialogFragment? = null

    /**
     * Date bounds and initial date for the calendar picker, parsed with the yyyy-MM-dd pattern. A
     * value of -1 means unset.
     */
    var minDate: Long = -1;
    var maxDate: Long = -1;
    var currentDate: Long = -1;
    /**
     * When true, the next setInputValue applies even if its sanitized text matches the field.
     * Commit events, calendar selection and clearText set it back to true.
     */
    var isFirstSetInputValue = true

    /**
     * detectChangesImmediately only takes effect when setupInputText receives a non-null instance.
     */
    data class ChartInputParameters(
        val hintText: String?,
        @InputType val dataType: String,
        val textColor: String?,
        val detectChangesImmediately: Boolean
    )

    /**
     * Fallback used when setupInputText is given null parameters: a string field with no hint,
     * default color and immediate change detection.
     */
    private var chartInputParams: ChartInputParameters = ChartInputParameters(null, INPUT_TYPE_STRING, null, true)

    fun clearInputFocus() {
        binding.chartInputText.clearFocus()
    }

    fun clearText() {
        binding.chartInputText.text = null
        isFirstSetInputValue = true
    }

    @SuppressLint("SimpleDateFormat")
    fun delegateToInputListener(changedValue: String?, locale: Locale) {
        // Date text is parsed with the locale's SHORT date format and reformatted as yyyy-MM-dd,
        // both in UTC, so the day does not shift between the two steps. Text that fails to parse
        // is dropped without calling the listener.
        if (chartInputParams.dataType == INPUT_TYPE_DATE) {
            try {
                val parser = DateFormat.getDateInstance(DateFormat.SHORT, locale)
                parser.timeZone = TimeZone.getTimeZone("UTC")
                val date = parser.parse(changedValue)
                val serverFormat = SimpleDateFormat("yyyy-MM-dd")
                serverFormat.timeZone = TimeZone.getTimeZone("UTC")
                inputTextChangeListener?.handleDateInputTextChange(serverFormat.format(date))
            } catch (_: ParseException) { }
        } else {
            inputTextChangeListener?.handleInputTextChange(changedValue)
        }
    }

    fun isCalendarIconVisible(): Boolean {
        return binding.calendarIcon.isVisible
    }

    /**
     * Numeric and currency values keep only ASCII digits and the default locale's decimal
     * separator. With '.' as separator, "-1,234.50" becomes "1234.50", so the minus sign is lost.
     * Other types are returned unchanged.
     */
    fun sanitizeTextValue(text: String?): String? {
        var text = text
        if (
            chartInputParams.dataType == INPUT_TYPE_NUMERIC ||
            chartInputParams.dataType == INPUT_TYPE_CURRENCY
        ) {
            val separator = DecimalFormatSymbols.getInstance().decimalSeparator
            try {
                text = text?.replace("[^0-9${separator}]".toRegex(), "")
            } catch (_: Exception) { }
        }
        return text
    }

    fun setInputDateValue(formattedDate: String, isoDate: String, minDate: String?, maxDate: String?) {
        // Both bounds are reset first so a null argument clears a bound left over from an earlier
        // call.
        this.minDate = -1;
        this.maxDate = -1;
        if (minDate != null) {
            this.minDate = DateFormatUtils.getLongFromDateTimeWithPattern(minDate, "yyyy-MM-dd")
        }
        if (maxDate != null) {
            this.maxDate = DateFormatUtils.getLongFromDateTimeWithPattern(maxDate, "yyyy-MM-dd")
        }
        // The ISO date becomes the picker's preselected date, while the field itself shows the
        // locale-formatted text.
        this.currentDate = DateFormatUtils.getLongFromDateTimeWithPattern(isoDate, "yyyy-MM-dd")
        setInputValue(formattedDate)

    }

    fun setInputValue(value: String) {
        val cleanCurrentInputValue = sanitizeTextValue(binding.chartInputText.text.toString())
        val cleanUpdatedInputValue = sanitizeTextValue(value)
        // Values are compared after sanitizing. A numeric field showing "1,234" is not rewritten
        // with "1234", because both sanitize to "1234", unless this is the first set since the
        // last commit.
        if (cleanUpdatedInputValue != cleanCurrentInputValue || this.isFirstSetInputValue) {
            this.isFirstSetInputValue = false;
            // Posted to the view's message queue. The skip flag is set right before the text
            // changes so the watcher's onTextChanged consumes it for exactly this update.
            post {
                ignoreNextInputTextChange = true
                // The raw value is written, not the sanitized one.
                binding.chartInputText.setTextKeepState(value)
                // The magnifying-glass icon shows only while the field is empty.
                if (value.isNotEmpty()) binding.chartInputText.setCompoundDrawablesRelative(null, null, null, null)
                else {
                    binding.chartInputText.context?.let {
                        binding.chartInputText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            AppCompatResources.getDrawable(
                                it,
                                R.drawable.ic_phosphor_magnifyingglass
                            ), null, null, null
                        )
                    }
                }
            }
        }
    }

    fun setupInputText(
        inputRect: RectF,
        inputParameters: ChartInputParameters?,
        inputTextChangeListener: InputTextChangeListener
    ) {
        if (inputParameters != null) {
            chartInputParams = inputParameters
        }
        this.inputTextChangeListener = inputTextChangeListener
        val calendarIcon = binding.calendarIcon
        // Measured with unspecified specs so measuredWidth is available for the width calculation
        // below, before any layout pass.
        calendarIcon.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        // Date fields keep whatever input type they already had and rely on the calendar picker.
        if (chartInputParams.dataType == INPUT_TYPE_DATE) {
            binding.calendarIcon.show()
            binding.calendarIcon.onClick {
                showCalendarPicker()
            }
        } else {
            binding.calendarIcon.hide()
            binding.calendarIcon.setOnClickListener(null)
            // The text field's own click listener is removed as well.
            binding.chartInputText.setOnClickListener(null)
            // The numeric keyboard allows sign and decimal point. Currency and string fields get
            // the plain text class.
            if (this.chartInputParams.dataType == INPUT_TYPE_NUMERIC) {
                binding.chartInputText.setInputType(
                    android.text.InputType.TYPE_CLASS_NUMBER or
                        android.text.InputType.TYPE_NUMBER_FLAG_SIGNED or
                        android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL
                )
            } else {
                binding.chartInputText.setInputType(android.text.InputType.TYPE_CLASS_TEXT)
            }
        }

        val inputText = binding.chartInputText
        inputText.hint = chartInputParams.hintText
        val parsedColor = chartInputParams.textColor.parseColorWithDefault(inputText.context, R.color.text)
        inputText.setTextColor(parsedColor)
        inputText.setHintTextColor(parsedColor)
        TextViewCompat.setCompoundDrawableTintList(inputText, ColorStateList.valueOf(parsedColor))
        // The same color at 20% opacity (alpha 51) tints the underline, cursor and selection
        // handle.
        val backgroundTintColor = Color.argb(
            (255 * 0.2).toInt(),
            Color.red(parsedColor),
            Color.green(parsedColor),
            Color.blue(parsedColor)
        )
        val sdk = Build.VERSION.SDK_INT
        inputText.backgroundTintList = ColorStateList.valueOf(backgroundTintColor)
        // The textCursorDrawable and textSelectHandle getters need API 29 or higher.
        if (sdk >= 29) {
            inputText.textCursorDrawable?.setTint(backgroundTintColor)
            inputText.textSelectHandle?.setTint(backgroundTintColor)
        }
        val iconsWidth = if (binding.calendarIcon.isVisible) binding.calendarIcon.measuredWidth else 0
        var editTextLayoutParams: ConstraintLayout.LayoutParams =
            inputText.layoutParams as ConstraintLayout.LayoutParams
        // The field fills the rect minus the calendar icon. For example, a 300px rect with a 48px
        // icon leaves 252px.
        editTextLayoutParams.width = inputRect.width().toInt() - iconsWidth
        inputText.setLayoutParams(editTextLayoutParams)
        // Each commit path (IME back, Enter, Done, focus loss) re-arms isFirstSetInputValue before
        // reporting the current text, so the next external value is applied even if it is
        // unchanged.
        inputText.onImeBackListener = object : DomoEditText.OnImeBackListener {
            override fun onImeBack(ctrl: DomoEditText) {
                isFirstSetInputValue = true
                delegateToInputListener(ctrl.text.toString(), inputText.resources.defaultLocale)
            }
        }
        inputText.setOnKeyListener { v, keyCode, event ->
            if ((event != null) && (event.action == KeyEvent.ACTION_DOWN)
                && (keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                isFirstSetInputValue = true
                delegateToInputListener((v as? EditText)?.text?.toString(), inputText.resources.defaultLocale)
            }
            // Returning false lets the key event continue to the default handling.
            false
        }
        inputText.setOnEditorActionListener { v, actionId, event ->
            if ((actionId == EditorInfo.IME_ACTION_DONE)) {
                isFirstSetInputValue = true
                delegateToInputListener((v as? EditText)?.text?.toString(), inputText.resources.defaultLocale)
            }
            false
        }
        // Losing focus counts as a commit, so leaving the field reports its value.
        inputText.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                isFirstSetInputValue = true
                delegateToInputListener((v as? EditText)?.text?.toString(), inputText.resources.defaultLocale)
            }
        }
        // The watcher is attached only when parameters were passed in and ask for immediate
        // detection. Otherwise edits reach the listener only on commit.
        if (inputParameters != null) {
            if (inputParameters.detectChangesImmediately) inputText.addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Edits are reported on every keystroke, so date fields call the listener only
                    // once the text parses as a full date.
                    if (!ignoreNextInputTextChange) {
                        delegateToInputListener(s.toString(), inputText.resources.defaultLocale)
                    }
                    // Cleared after every change, so only the single programmatic change following
                    // the flag is skipped.
                    ignoreNextInputTextChange = false
                }

                override fun afterTextChanged(s: Editable?) {}
            })
        }
    }

    fun showCalendarIcon() {
        binding.calendarIcon.show()
    }

    fun showCalendarPicker() {
        // Nothing happens when the context does not resolve to an activity.
        context.activityOrNull()?.let { activity ->
            val fragmentManager = activity.supportFragmentManager
            calendarPickerFragment =
                CalendarPickerDialogFragment.newInstance(
                    "date",
                    minDate,
                    maxDate,
                    object : CalendarPickerDialogFragment.DatePickerCallback {
                        // The picked value is read as epoch milliseconds, turned into a UTC
                        // calendar date such as 2024-03-05, and reported directly. The field's
                        // text is not changed here.
                        override fun dateSelected(selectedDate: Long) {
                            isFirstSetInputValue = true
                            val dateString = Instant.ofEpochMilli(selectedDate)
                                .atOffset(ZoneOffset.UTC)
                                .toLocalDate()
                                .toString()
                            inputTextChangeListener?.handleDateInputTextChange(dateString)
                        }

                        override fun onCancelled() {}
                    }, currentDate
                )
            calendarPickerFragment?.show(
                fragmentManager,
                "calendar_picker_dialog"
            )
        }
    }

    /**
     * String constants for ChartInputParameters.dataType. The InputType annotation limits
     * annotated values to these four at compile time.
     */
    companion object {
        const val INPUT_TYPE_STRING = "typeString"
        const val INPUT_TYPE_NUMERIC = "typeNumeric"
        const val INPUT_TYPE_CURRENCY = "typeCurrency"
        const val INPUT_TYPE_DATE = "typeDate"

        @Retention(AnnotationRetention.SOURCE)
        @StringDef(INPUT_TYPE_STRING, INPUT_TYPE_NUMERIC, INPUT_TYPE_CURRENCY, INPUT_TYPE_DATE)
        annotation class InputType
    }
}
