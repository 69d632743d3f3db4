/*
 * Presents a dialog for choosing an icon by name. A search field filters the names from
 * PhosphorIconUtil, the matches fill a seven-column grid, and tapping a cell passes its name to
 * the registered listener and closes the dialog. The view binding exists only after onCreate runs
 * init, so searchTextChanged must not be called before the dialog is created. Each text change
 * replaces the grid's adapter with a fresh one built from the new list of matches.
 */
package com.selsavan.domoutils.views

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.PhosphorIconUtil
import com.selsavan.domoutils.R
import com.selsavan.domoutils.databinding.PhosphorIconGridCellBinding
import com.selsavan.domoutils.databinding.PhosphorIconPickerBinding

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

class PhosphorIconPicker(
    context: Context,
) : Dialog(context), DialogInterface {
    /**
     * Cancelled when the dialog is detached from its window.
     */
    private val job: CompletableJob = Job()
    /**
     * Read at click time, so a listener set after the grid is shown still receives the chosen
     * name.
     */
    private var listener: Action1<String>? = null

    private lateinit var binding: PhosphorIconPickerBinding

    private fun init(context: Context) {
        val requestedInflater = LayoutInflater.from(context)
        binding = PhosphorIconPickerBinding.inflate(requestedInflater, null, false)
        setContentView(binding.root)
        // Tints the search field's compound drawables with the textAlpha colour list.
        val colorSet = context.getColorStateList(R.color.textAlpha)
        TextViewCompat.setCompoundDrawableTintList(binding.iconSearch, colorSet)
        // Fills the grid once with the result for an empty query, before any typing happens.
        searchTextChanged("")
        binding.iconSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                sequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                searchTextChanged(charSequence)
            }

            override fun afterTextChanged(editable: Editable?) {
            }

        })
        binding.results.layoutManager = GridLayoutManager(context, 7)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init(context)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job.cancel()
    }

    fun searchTextChanged(charSequence: CharSequence?) {
        // Surrounding whitespace is trimmed and a null sequence becomes an empty query; e.g. "
        // bell " searches for "bell".
        val icons = PhosphorIconUtil.getIcons(charSequence?.trim()?.toString() ?: "")
        binding.results.adapter = IconGridAdapter(icons)
    }

    fun setIconListener(listener : Action1<String>?) {
        this.listener = listener
    }

    /**
     * Declared inner so that its view holders can reach the dialog's listener and dismiss the
     * dialog.
     */
    inner class IconGridAdapter(
        private val items : List<String>,
    ) : RecyclerView.Adapter<IconViewHolder>() {

        override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
            val icon = items[position]
            holder.bind(icon)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder {
            val binding = PhosphorIconGridCellBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return IconViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    inner class IconViewHolder(
        private val itemBinding: PhosphorIconGridCellBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(icon: String) {
            val requestedContext = itemBinding.root.context
            val drawable = PhosphorIconUtil.getDrawable(requestedContext, icon)
            // The image is set only when PhosphorIconUtil returns a drawable for the name, while
            // the content description is always set to the name.
            if(drawable != null) {
                itemBinding.root.setImageDrawable(drawable)
            }
            itemBinding.root.contentDescription = icon
            itemBinding.root.accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_ASSERTIVE
            itemBinding.root.setOnClickListener {
                // The listener is called before the dialog is dismissed; with no listener set, a
                // tap only closes the dialog.
                listener?.run(icon)
                this@PhosphorIconPicker.dismiss()
            }
        }
    }
}
