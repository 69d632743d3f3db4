/*
 * Shows one login-form field from a ConnectorAuthenticationConfiguration as either a text input or
 * a dropdown spinner, and writes what the user enters back into that entry's value. bind stores
 * the entry, shows the required-field warning, label, hint and which input is visible, then calls
 * setupFieldsInput to fill the input and set its input type. The bound entry is shared state: the
 * text watcher and the spinner listener both write into fieldEntry.value, so the form that owns
 * the entries reads user input from them. The listeners are attached once in init and stay on the
 * view as it is rebound to other entries.
 */
package com.selsavan.taka.viewholders

import android.content.Context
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
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ConnectorLoginDynamicInputRowBinding
import com.selsavan.taka.model.ConnectorAuthenticationConfiguration
import com.squareup.phrase.Phrase
import timber.log.Timber
import com.selsavan.domoutils.extensions.stripHtmlTags

class LoginMetadataDynamicFieldViewHolder(private val itemBinding: ConnectorLoginDynamicInputRowBinding) : RecyclerView.ViewHolder(itemBinding.root) {
    /**
     * Replaced on every bind; the listeners always write into whichever entry is bound now.
     */
    var fieldEntry: ConnectorAuthenticationConfiguration? = null
    /**
     * Recorded by bind; nothing in this class reads it.
     */
    private var formPosition: Int = 0
    /**
     * The raw option maps from the entry's data, kept so the spinner listener can turn a selected
     * position back into a "value"; set to null for text field types.
     */
    private var dropdownOptions: ArrayList<MutableMap<String, String>>? = null

    init {
        // At construction fieldEntry is still null, so neither type branch matches and only the
        // IME option is set.
        setupFieldsInput()
        // Highlight the field label while its input has focus
        itemBinding.inputText.onFocusChangeListener =
            View.OnFocusChangeListener { _: View, hasFocus: Boolean ->
                if (hasFocus) {
                    itemBinding.fieldName.setTextColor(itemBinding.root.context.getColor(R.color.link))
                } else {
                    itemBinding.fieldName.setTextColor(itemBinding.root.context.getColor(R.color.text2))
                }
            }
        itemBinding.inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // This also runs when setupFieldsInput calls setText during bind, so a default
                // value shown in the box is copied into the entry's value.
                fieldEntry?.value = editable.toString()
            }
        })
    }

    private fun setupFieldsInput() {
        itemBinding.apply {
            // The branches are chosen by the type string: "password", "uri" and "string" fill the
            // text box, "dropdown" builds the spinner, and any other type leaves the input
            // untouched.
            when (fieldEntry?.type) {
                "password", "uri", "string" -> {
                    // Apply default or existing value when setting up text input
                    if (!TextUtils.isEmpty(fieldEntry?.value)) {
                        inputText.setText(fieldEntry?.value)
                    } else if (!TextUtils.isEmpty(fieldEntry?.defaultValue)) {
                        inputText.setText(fieldEntry?.defaultValue)
                    } else {
                        inputText.setText("")
                    }
                    dropdownOptions = null
                }
                "dropdown" -> {
                    // Labels in the order they appear in the options list; their indexes are the
                    // spinner positions.
                    val options = ArrayList<String>()
                    // Stays 0, the first option, when no label equals defaultValue.
                    var selectedOptionIndex = 0
                    // -1 means the entry has no stored value that matches an option.
                    var storedOptionIndex = -1
                    val data = fieldEntry?.data
                    if (data != null && data.isNotEmpty()) {
                        // If the data Map was set up properly, pull the options list and check for the default value
                        if (data.containsKey("options")) {
                            // A safe cast, so options data of any other shape yields null and no
                            // spinner is built.
                            val optionsList = data["options"] as? ArrayList<MutableMap<String, String>>
                            dropdownOptions = optionsList
                            optionsList?.forEach { option: MutableMap<String, String> ->
                                if (option.containsKey("label")) {
                                    val itemLabel = option.getValue("label")
                                    // For example, with options
                                    // [{label:"EU",value:"eu"},{label:"US",value:"us"}],
                                    // defaultValue "US" and value "eu", this gives
                                    // selectedOptionIndex 1 and storedOptionIndex 0.
                                    if (itemLabel == fieldEntry?.defaultValue) {
                                        selectedOptionIndex = options.size
                                    }
                                    // The default is matched on the label, but the stored value is
                                    // matched on the option's "value" key.
                                    if (!TextUtils.isEmpty(fieldEntry?.value) && option["value"] == fieldEntry?.value) {
                                        storedOptionIndex = options.size
                                    }
                                    options.add(itemLabel)
                                }
                            }
                            if (options.isNotEmpty()) {
                                inputSpinner.adapter =
                                    SpinnerAdapter(root.context, options)
                                inputSpinner.popupBackground?.setTint(itemView.context.getColor(R.color.brand))
                                inputSpinner.onItemSelectedListener =
                                    object : AdapterView.OnItemSelectedListener {
                                        override fun onItemSelected(
                                            parent: AdapterView<*>?,
                                            view: View?,
                                            position: Int,
                                            id: Long
                                        ) {
                                            dropdownOptions?.let {
                                                // The position selects an element of the full
                                                // dropdownOptions list.
                                                val option = it[position]
                                                if (option.containsKey("value")) {
                                                    fieldEntry?.value = option["value"]
                                                }
                                            }
                                        }

                                        override fun onNothingSelected(parent: AdapterView<*>?) {
                                            // An empty value means no option is chosen.
                                            fieldEntry?.value = ""
                                        }
                                    }

                                // Restore the stored choice, or else the default value found earlier in the loop
                                inputSpinner.setSelection(if (storedOptionIndex >= 0) storedOptionIndex else selectedOptionIndex)
                            }
                        }
                    }

                    if (options.isEmpty()) {
                        // The "dropdown" field we were given didn't contain a list of options, so we can't
                        // display a valid spinner. Just log it.
                        Timber.e("Should not have gotten now options for a dropdown field. data=${fieldEntry?.data}")
                    }
                }
            }

            // Setup input type
            inputText.imeOptions = EditorInfo.IME_ACTION_UNSPECIFIED
            if (!TextUtils.isEmpty(fieldEntry?.type)) {
                when (fieldEntry?.type) {
                    "text" -> {
                        // The "text" type is the only one set up for multi-line input with
                        // capitalized sentences.
                        inputText.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                                InputType.TYPE_CLASS_TEXT or
                                InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                    }
                    "string", "uri" -> {
                        inputText.inputType = InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE or InputType.TYPE_CLASS_TEXT
                    }
                    "password" -> {
                        // The password variation only takes effect when it is combined with
                        // TYPE_CLASS_TEXT.
                        inputText.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                    }
                }
            }
        }
    }

    /**
     * Must run before setupFieldsInput, because that method reads the entry set here.
     */
    fun bind(entry: ConnectorAuthenticationConfiguration, position: Int) {
        formPosition = position
        fieldEntry = entry
        // This local copy shadows the property for the rest of bind.
        val fieldEntry = fieldEntry

        // The warning shows only when the entry asks for error display and the field is also
        // required.
        if (entry.isShowErrorMessage && fieldEntry?.required == true) {
            itemBinding.connectorWarning.root.show()
            itemBinding.connectorWarning.fieldErrorText.setText(R.string.required_field)
        } else {
            itemBinding.connectorWarning.root.hide()
        }

        itemBinding.apply {
            fieldEntry?.let {
                if (it.required) {
                    fieldName.text = fieldEntry?.text
                } else {
                    // Optional fields get their label from the field_optional string, with the
                    // field text put into its "field" placeholder.
                    fieldName.text = Phrase.from(root.resources.getString(R.string.field_optional))
                        .put("field", fieldEntry?.text)
                        .format().toString()
                }
            }

            hintText.text =
                fieldEntry?.tooltipText.stripHtmlTags()
            hintText.show()

            // Show either the spinner or the text input, depending on the field type
            when (fieldEntry?.type) {
                "string", "uri", "password" -> {
                    inputText.show()
                    inputSpinner.hide()
                }
                "dropdown" -> {
                    inputSpinner.show()
                    inputText.hide()
                }
            }
        }

        // Runs last, after the label and visibility are set, so that it fills the input that is
        // now showing.
        setupFieldsInput()
    }

    class SpinnerAdapter(context: Context, var items: ArrayList<String>) : BaseAdapter() {
        /**
         * The inflater is resolved once from the construction context and reused for every row.
         */
        private val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount(): Int {
            return items.size
        }

        override fun getItem(i: Int): Any? {
            return items[i]
        }

        override fun getItemId(i: Int): Long {
            // Positions are used as IDs, so these IDs are only stable while items keeps the same
            // order.
            return i.toLong()
        }

        override fun getView(position: Int, view: View?, viewGroup: ViewGroup): View {
            var view = view
            // A recycled row view is reused; a new row is inflated only when none is passed in.
            if (view == null) {
                view = mInflater.inflate(R.layout.simple_list_item, viewGroup, false)
            }

            // The simple_list_item layout must contain a TextView with id android.R.id.text1.
            val text = view!!.findViewById<TextView>(android.R.id.text1)
            text.text = items[position]

            return view
        }
    }
}
