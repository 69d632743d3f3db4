/*
 * Pager callback that runs on each page selection. It marks the card at the selected position as
 * viewed through the fragment's card service and hides the soft keyboard.
 */
package com.selsavan.taka.fragments

import androidx.viewpager2.widget.ViewPager2
import com.selsavan.domoutils.KeyboardUtils

class CardPageChangeCallback(private val fragment: NewCardDetailsFragment, private val cardIds: List<String>): ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // cardIds must line up with the pager's pages, because a position past the end of the list
        // throws.
        fragment.cardService.markViewed(
                cardIds[position]
        )
        KeyboardUtils.hideSoftKeyboard(fragment.activity)
    }
}
