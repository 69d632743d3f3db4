package com.selsavan.buzz

import com.selsavan.buzz.views.Buzz2EmptyChannelView

/**
 * Empty-state string resource ids for the favorites title and message.
 */
class FavoritesEmptyViewData : Buzz2EmptyChannelView.EmptyViewData {
    override fun getFirstLine(): Int {
        return R.string.buzz2_favorites_title
    }

    override fun getSecondLine(): Int {
        return R.string.buzz2_favorites_message
    }
}
