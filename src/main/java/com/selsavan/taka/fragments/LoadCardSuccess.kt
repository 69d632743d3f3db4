/*
 * Shows a successful card load by playing the syncing animation once over its own frame range. It
 * refreshes the card unless the cache is used, and completes rendering when the data came from
 * cache.
 */
package com.selsavan.taka.fragments

import com.selsavan.taka.databinding.FragmentNewCardContainerBinding

fun NewCardContainerFragment.`handleLoadCardSuccess`(useCache: Boolean, pulledFromCache: Boolean) {
    (binding as FragmentNewCardContainerBinding?)?.apply{
        cardSyncingAnimation.repeatCount = 0
        cardSyncingAnimation.setMinAndMaxFrame(46, 61)
        cardSyncingAnimation.playAnimation()
    }

    if (!useCache) {
        cardFragment?.onRefresh()
    }

    if (pulledFromCache) {
        onRenderComplete();
    }
}
