/*
 * Parcelable set of nullable strings naming a card, its drill id and title, and a labelled summary
 * number; no Gson mapping.
 */
package com.selsavan.taka.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DrillBreadcrumb (
    var cardId: String? = null,
    var drillUniqueId: String? = null,
    var cardTitle: String? = null,
    var summaryNumber: String? = null,
    var summaryNumberLabel: String? = null
): Parcelable {}
