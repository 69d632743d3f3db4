/*
 * Exposes three properties stored through BuzzSharedPref delegates, with defaults "", "" and 7.
 */
package com.selsavan.buzz.util

object BuzzPrefs {
    @JvmStatic
    var recentEmojis: String by BuzzSharedPref("", false)
    var activeChannel: String by BuzzSharedPref("", true)
    @JvmStatic
    var inactiveChannelDays: Int by BuzzSharedPref(7, true)
}
