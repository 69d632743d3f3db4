/*
 * Supplies the favorites title and message string resources for the empty channel view.
 */
package com.selsavan.buzz

import com.selsavan.buzz.views.Buzz2EmptyChannelView

class FavoritesEmptyViewData : Buzz2EmptyChannelView.EmptyViewData {
    override val firstLine: Int
        get() = R.string.buzz2_favorites_title

    override val secondLine: Int
        get() = R.string.buzz2_favorites_message
}
