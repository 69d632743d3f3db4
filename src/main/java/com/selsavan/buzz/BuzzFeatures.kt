/*
 * Holds the string keys of feature switches and one helper that checks two of them through the
 * application adapter.
 */
package com.selsavan.buzz

import com.selsavan.domoutils.DomoUtilsApplication

class BuzzFeatures {

    companion object {

        const val FLAG_FEATURE_BUZZ_EMOJIS_V2: String = "buzz_emojis_v2"

        const val FLAG_FEATURE_BUZZ_REACT: String = "buzz_react"

        const val FLAG_FEATURE_BUZZ_AT_ALL_SETTINGS: String = "buzz-atall-settings"

        const val FLAG_FEATURE_SHARE_RESTRICTIONS: String = "freemium-share-restrictions"

        const val FLAG_FEATURE_RESTRICT_EXPORT: String = "mobile-restrict-export"

        const val FLAG_FEATURE_DATA_SOURCE: String = "mobile-data-source"

        const val FLAG_FEATURE_DATASET_BUZZ_CHANNEL: String = "datasets-buzz-channel"

        const val FLAG_INTERACT_WITH_CONTENT: String = "content.interactive"

        const val FLAG_EDIT_CARDS: String = "content.card.edit"

        @JvmStatic
        fun isV2EmojisEnabled(): Boolean {
            val adapter = DomoUtilsApplication.get().domoUtilsApplicationAdapter
            // Both switches must be on: with buzz_emojis_v2 enabled but buzz_react disabled the
            // result is false, and the second check is skipped when the first is false.
            return adapter.hasFeatureSwitchEnabled(FLAG_FEATURE_BUZZ_EMOJIS_V2) &&
                    adapter.hasFeatureSwitchEnabled(FLAG_FEATURE_BUZZ_REACT)
        }
    }
}
