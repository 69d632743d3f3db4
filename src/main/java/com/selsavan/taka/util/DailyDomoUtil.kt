/*
 * Tells whether an id is one of seven fixed ids; matching is exact and case-sensitive, and null
 * gives false.
 */
package com.selsavan.taka.util

object DailyDomoUtil {
    fun isDailyDomo(id: String?): Boolean {
        return ("shares" == id ||
                "newusers" == id ||
                "most_followed_users" == id ||
                "most_favorited_cards" == id ||
                "most_viewed_cards" == id ||
                "new_cards" == id ||
                "recently_commented_cards" == id)
    }
}
