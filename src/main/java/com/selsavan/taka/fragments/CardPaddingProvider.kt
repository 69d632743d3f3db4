/*
 * Returns the card details padding dimension, cut to an Int by toInt, and reads it from resources
 * again on each call.
 */
package com.selsavan.taka.fragments

import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R

object CardPaddingProvider: () -> Int {
    override fun invoke(): Int {
        return DomoApplication.get().resources.getDimension(R.dimen.card_details_padding).toInt()
    }
}
