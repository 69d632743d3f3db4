/*
 * Binds one option row in a sort sheet. It shows the option's title and shows a check mark when
 * the option is selected. On tap it shows the mark and reports the option to the listener, if
 * there is one. A null option clears the name and hides the mark.
 */
package com.selsavan.taka.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.adapters.SortSheetAdapter.SortSection
import com.selsavan.taka.databinding.DatacenterSortRowBinding

class SortSheetRowViewHolder(
  private val itemBinding: DatacenterSortRowBinding,
  internal val sortListener: SortSectionListener?
) : RecyclerView.ViewHolder(itemBinding.root) {
  interface SortSectionListener {
    fun onSortSectionSelected(selectedSection: SortSection)
  }

  fun bind(sortSection: SortSection?) {
    itemBinding.apply {
      if (sortSection != null) {
        sortItemName.text = root.resources.getString(sortSection.titleResourceId)
        if (sortSection.isSelected) {
          checkMark.show()
        } else {
          // INVISIBLE keeps the mark's space in the layout, unlike GONE.
          checkMark.visibility = View.INVISIBLE
        }

        root.onClick {
          checkMark.show()
          sortListener?.onSortSectionSelected(sortSection)
        }
      } else {
        sortItemName.text = ""
        checkMark.visibility = View.INVISIBLE
      }
    }
  }
}
