/*
 * Shows a slicer's current selection as text and, when tapped, opens a SlicerSpinnerDialogFragment
 * listing the items. setupSpinner must run first, because it stores the items, the selection, the
 * callback and the multiselect flag that the click handler in init reads. Until both items and
 * selectedItems are non-null, taps do nothing. updateSpinner replaces only the selection and the
 * shown text.
 */
package com.selsavan.taka.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.R
import com.selsavan.taka.fragments.SlicerSpinnerDialogFragment

class SlicerSpinner @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
  private var items: Array<String>? = null
  private var selectedItems: Array<String>? = null
  private var defaultSelectText: String? = null

  private var fragment: SlicerSpinnerDialogFragment? = null
  private var allowMultiselect: Boolean = false
  private var onItemsSelected: OnItemsSelected? = null

  fun setupSpinner(items: Array<String>?, selectedItems: Array<String>?, onItemsSelected: OnItemsSelected, allowMultiselect: Boolean, allowDarkTheme: Boolean) {
    this.selectedItems = selectedItems
    this.items = items
    this.onItemsSelected = onItemsSelected
    this.allowMultiselect = allowMultiselect

    // The first item serves as the placeholder text when nothing is selected; if items is null or
    // empty, the select_item string is shown instead.
    defaultSelectText = items?.getOrNull(0)

    if (!allowDarkTheme) {
      setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.static_spinner_background))
      setTextColor(Color.BLACK)
      TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(Color.BLACK))
    }

    text = if ((selectedItems == null) || (selectedItems.isEmpty())) {
      defaultSelectText ?: context.getString(R.string.select_item)
    }
    else {
      // Each selection is trimmed here, so [" A", "B "] shows "A, B"; updateSpinner joins the
      // values without trimming.
      selectedItems.joinToString(", ") { it.trim() }
    }
  }

  fun updateSpinner(selectedItems: Array<String>?) {
    this.selectedItems = selectedItems

    defaultSelectText = items?.getOrNull(0)

    text = if ((selectedItems == null) || (selectedItems.isEmpty())) {
      defaultSelectText ?: context.getString(R.string.select_item)
    }
    else {
      selectedItems.joinToString(", ")
    }
  }

  init {
    // The dialog needs a hosting activity for its support fragment manager; without one the tap is
    // ignored.
    onClick {
      context.activityOrNull()?.let { activity ->
        val items = this@SlicerSpinner.items ?: return@onClick
        val selectedItems = this@SlicerSpinner.selectedItems ?: return@onClick

        val fm = activity.supportFragmentManager

        // Each tap builds a new dialog and overwrites the previous fragment reference.
        fragment = SlicerSpinnerDialogFragment.newInstance(allowMultiselect, items, selectedItems)
        fragment?.setOnItemsSelected(onItemsSelected)
        fragment?.show(fm, "slicer_spinner_dialog")
      }
    }
  }

  interface OnItemsSelected {
    fun onItemsSelected(selectedItems: Array<String>?)
  }
}
