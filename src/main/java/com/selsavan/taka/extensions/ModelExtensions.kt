/*
 * Computes hash codes from the fields that shape a card's or filter view's thumbnail, folding each
 * field with `31 * result + hash` and counting a null field as 0. The joined-view hash casts the
 * same object to four contracts in turn and folds their hashes together. Because of this, the
 * object must implement all four, or an `as` cast throws ClassCastException. A null receiver
 * hashes to 0.
 */
package com.selsavan.taka.extensions

import com.selsavan.taka.model.contracts.Card
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.model.contracts.FilterView
import com.selsavan.taka.model.contracts.Metadata
import com.selsavan.taka.model.contracts.Poll
import com.selsavan.taka.model.contracts.SummaryNumber

fun CardAndFullJoinDataView?.thumbnailValueHash(): Int {
    if (this == null) return 0
    var result = 0
    // The folding order matters because earlier parts get multiplied by 31 again. For example, a
    // Card hash of 5 and a Metadata hash of 2 give 31*5+2 = 157 at this point, while the reverse
    // order gives 31*2+5 = 67.
    result = 31 * result + (this as Card).thumbnailValueHash()
    result = 31 * result + (this as Metadata).thumbnailValueHash()
    result = 31 * result + (this as Poll).thumbnailValueHash()
    result = 31 * result + (this as SummaryNumber).thumbnailValueHash()
    return result
}

fun Card.thumbnailValueHash(): Int {
    // Seeding with the id hash instead of 0 means the first field is not multiplied. A card whose
    // id is null gets a result that depends only on the remaining fields.
    var result = id()?.hashCode() ?: 0
    result = 31 * result + (urn()?.hashCode() ?: 0)
    result = 31 * result + (type()?.hashCode() ?: 0)
    result = 31 * result + (chartType()?.hashCode() ?: 0)
    result = 31 * result + (title()?.hashCode() ?: 0)
    result = 31 * result + (userOwnerIds()?.hashCode() ?: 0)
    result = 31 * result + (groupOwnerIds()?.hashCode() ?: 0)
    result = 31 * result + (hasAccess()?.hashCode() ?: 0)
    result = 31 * result + (badgeType()?.hashCode() ?: 0)
    result = 31 * result + (isPdpEnabled?.hashCode() ?: 0)
    result = 31 * result + (datasourceIsSampleData()?.hashCode() ?: 0)
    result = 31 * result + (cardInfo()?.hashCode() ?: 0)
    result = 31 * result + (notebookJson()?.hashCode() ?: 0)
    result = 31 * result + (notebookSummaryJson()?.hashCode() ?: 0)
    return result
}

fun Metadata.thumbnailValueHash(): Int {
    var result = metadataChartType()?.hashCode() ?: 0
    return result
}

fun Poll.thumbnailValueHash(): Int {
    var result = pollDataJson()?.hashCode() ?: 0
    return result
}
fun SummaryNumber.thumbnailValueHash(): Int {
    var result = summaryNumberLabel()?.hashCode() ?: 0
    result = 31 * result + (summaryNumber()?.hashCode() ?: 0)
    return result
}

fun FilterView?.thumbnailValueHash(): Int {
    if (this == null) return 0
    // A filter whose fields are all null also folds to 0, so it hashes the same as a null
    // receiver.
    var result = name()?.hashCode() ?: 0
    result = 31 * result + (analyzerId()?.hashCode() ?: 0)
    result = 31 * result + (type()?.hashCode() ?: 0)
    result = 31 * result + (scope()?.hashCode() ?: 0)
    result = 31 * result + (ownerId()?.hashCode() ?: 0)
    result = 31 * result + (pageUrn()?.hashCode() ?: 0)
    result = 31 * result + (isDefault?.hashCode() ?: 0)
    result = 31 * result + (isApplied?.hashCode() ?: 0)
    result = 31 * result + (graphBy()?.hashCode() ?: 0)
    result = 31 * result + (dateTimeRangeJson()?.hashCode() ?: 0)
    result = 31 * result + (displayOrder()?.hashCode() ?: 0)
    return result
}
