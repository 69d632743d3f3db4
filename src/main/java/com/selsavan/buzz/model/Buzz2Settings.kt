package com.selsavan.buzz.model

import com.google.gson.annotations.SerializedName

/**
 * The Buzz2Settings class holds the channel notification settings.
 */
class Buzz2Settings {
    /**
     * Read from the "channels" key; stays null when the response lacks it.
     */
    @SerializedName("channels")
    var channelSettings: Buzz2NotificationSettings? = null
}
