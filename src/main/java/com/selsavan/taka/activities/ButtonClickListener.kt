/*
 * Handles the search screen's button clicks by calling back into GlobalSearch2Activity. The
 * constructor index picks the action: 0 clears the search text, 1 and 2 open the filter sheet, 3
 * shows the sort sheet with the current sort settings, and 4 clears filters and categories and
 * then reloads. The owner is cast to GlobalSearch2Activity on each click, and any other index
 * throws IllegalStateException.
 */
package com.selsavan.taka.activities

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.selsavan.android.ui.ButtonClickListenerFragment
import com.selsavan.android.views.LoadingOverlay
import com.selsavan.domoutils.KeyboardUtils

internal class ButtonClickListener(private val index: Int, private val owner: Any) : (View) -> Unit {
   override fun invoke(it: View) {
      val activity = owner as GlobalSearch2Activity
      when (index) {
         0 -> {
            val text: CharSequence? = activity.binding.search.searchText.text
            // The field is written only when it has text, so tapping clear on an empty field
            // leaves it untouched.
            if (!(text == null || text.length == 0)) {
               activity.binding.search.searchText.setText("")
            }
         }
         1 -> activity.openFilterSheet()
         2 -> activity.openFilterSheet()
         3 -> {
            val fragment: Fragment = ButtonClickListenerFragment()
            val bundle = Bundle()
            bundle.putString("sortBy", activity.sortBy)
            bundle.putString("sortOrder", activity.sortOrder)
            fragment.arguments = bundle
            val fragmentManager = activity.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.add(
               activity.binding.resultView.bottomSheetContentContainer.id,
               fragment,
               "search_sort_fragment"
            )
            transaction.commit()
            activity.binding.resultView.setBottomSheetState(1)
            KeyboardUtils.hideSoftKeyboard(activity)
         }
         4 -> {
            activity.filterObjects?.clear()
            // Categories fixed by the caller stay in place, so a search limited to given types
            // stays limited.
            if (activity.canChangeCategory) {
               activity.categories.clear()
            }

            activity.loadingOverlay = LoadingOverlay(activity.binding.resultView)
            activity.loadResults()
            activity.updateFilterIndicator()
         }
         else -> throw IllegalStateException()
      }
   }
}
