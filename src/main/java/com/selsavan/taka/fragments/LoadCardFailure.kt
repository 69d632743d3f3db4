/*
 * Shows a failed card load in the container: it plays the syncing animation once over a fixed
 * frame range, shows orange failure text, and then refreshes the card unless the cache is used.
 */
package com.selsavan.taka.fragments

import com.selsavan.taka.R
import com.selsavan.taka.databinding.FragmentNewCardContainerBinding

fun NewCardContainerFragment.`handleLoadCardFailure`(useCache: Boolean) {
    (binding as FragmentNewCardContainerBinding?)?.apply{
        cardSyncingAnimation.repeatCount = 0
        cardSyncingAnimation.setMinAndMaxFrame(68, 97)
        cardSyncingAnimation.playAnimation()
        syncingText.setText(R.string.failed_to_sync)
        syncingText.setTextColor(resources.getColor(R.color.orange_4, null))
    }

    if (!useCache) {
        cardFragment?.onRefresh()
    }
}
