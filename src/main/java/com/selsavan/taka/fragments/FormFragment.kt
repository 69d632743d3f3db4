/*
 * Renders a single form page inside this fragment's container. Callers build the arguments with
 * newBundle. Each field is read from those arguments lazily, on first access, and the fields are
 * combined into a PageLayoutFragment.Form. A FormPageLayoutViewHolder binds that page onto a
 * freshly inflated page layout, and the layout is then added to the container.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selsavan.taka.databinding.FragmentFormBinding
import com.selsavan.taka.databinding.PageFormItemBinding
import com.selsavan.taka.model.DataAppStyle
import com.selsavan.taka.model.FormStyles
import com.selsavan.taka.model.networkresponse.WorkflowForm
import com.selsavan.taka.viewholders.FormPageLayoutViewHolder

class FormFragment : BaseFragment<FragmentFormBinding>(FragmentFormBinding::class.java) {

    companion object {
        private const val ARG_FORM = "form"
        private const val ARG_FORM_TYPE = "form_type"
        private const val ARG_FORM_THEME = "theme"
        private const val ARG_DATA_APP_STYLE = "styles"
        private const val ARG_DEFAULT_DATA = "default_data"
        private const val ARG_FORM_OBJECT = "formObject"

        /**
         * Each key here matches one lazy getter below, and null values are stored as null.
         * workflowForm may be left out and is then null.
         */
        fun newBundle(
            form: String,
            theme: FormStyles?,
            styles: DataAppStyle?,
            defaultData: HashMap<String, String>?,
            formType: String,
            formObject: WorkflowForm? = null
        ): Bundle {
            return Bundle().apply {
                putString(ARG_FORM, form)
                putParcelable(ARG_FORM_THEME, theme)
                putParcelable(ARG_DATA_APP_STYLE, styles)
                putSerializable(ARG_DEFAULT_DATA, defaultData)
                putString(ARG_FORM_TYPE, formType)
                putParcelable(ARG_FORM_OBJECT, formObject)
            }
        }
    }

    /**
     * requireArguments throws when the fragment was created without arguments, so every lazy field
     * depends on newBundle having been used.
     */
    private val formId: String? by lazy {
        requireArguments().getString(ARG_FORM)
    }

    private val formType: String? by lazy {
        requireArguments().getString(ARG_FORM_TYPE)
    }

    private val theme: FormStyles? by lazy {
        // The value is read as a plain Parcelable and cast with as?, so a value of another type
        // yields null instead of an exception.
        requireArguments().getParcelable<Parcelable>(ARG_FORM_THEME) as? FormStyles
    }

    private val dataAppTheme: DataAppStyle? by lazy {
        requireArguments().getParcelable<Parcelable>(ARG_DATA_APP_STYLE) as? DataAppStyle
    }

    @Suppress("UNCHECKED_CAST")
    private val defaultData: HashMap<String, String>? by lazy {
        // The cast checks only for HashMap, not the key and value types, which is why the
        // unchecked warning is suppressed.
        requireArguments().getSerializable(ARG_DEFAULT_DATA) as? HashMap<String, String>
    }

    private val workflowForm: WorkflowForm? by lazy {
        requireArguments().getParcelable<Parcelable>(ARG_FORM_OBJECT) as? WorkflowForm
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val inflater = LayoutInflater.from(context)
        // The container is passed only so the root gets layout params. Attaching is left off
        // because the view is added explicitly once it is bound.
        val binding = PageFormItemBinding.inflate(inflater, this@FormFragment.binding?.container, false)

        // The safe call skips this when there are no layout params, for example when the fragment
        // binding and so the parent were null. Otherwise the page fills the container's height.
        binding.root.layoutParams = binding.root.layoutParams?.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // A missing form type falls back to "FORM".
        val page = PageLayoutFragment.Form(
            formId,
            0,
            0,
            dataAppTheme,
            theme,
            null,
            false,
            defaultData,
            formType ?: "FORM"
        )

        val formViewHolder = FormPageLayoutViewHolder(binding, this@FormFragment)
        // Binding happens before the view is added, so the page is complete when it joins the
        // container.
        formViewHolder.bind(page, pageFilters = null, workflowForm = workflowForm)
        this@FormFragment.binding?.container?.addView(binding.root)
    }
}
