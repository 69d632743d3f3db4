/*
 * Turns a card's comma-separated group and user owner ID strings into Owner objects or a display
 * label. Each function looks at groups before users.
 */
package com.selsavan.taka.util

import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.model.Owner
import com.selsavan.taka.model.contracts.Card

/**
 * Blank segments such as the middle of "g1,,g2" are dropped. All group owners are added before any
 * user owners.
 */
fun Card.allOwners(): Array<Owner> {
    val ownerList = mutableListOf<Owner>()
    groupOwnerIds()?.split(',')?.filter { it.isNotBlank() }?.forEach { groupOwnerId ->
        ownerList.add(Owner(groupOwnerId, "GROUP", ModelUtils.getGroupDisplayName(groupOwnerId)))
    }

    userOwnerIds()?.split(',')?.filter { it.isNotBlank() }?.forEach { userOwnerId ->
        ownerList.add(Owner(userOwnerId, "USER", ModelUtils.getUserDisplayName(userOwnerId)))
    }
    return ownerList.toTypedArray()
}

/**
 * Only the first segment of each list is checked. For ",g2" the first group segment is blank, so
 * the first user segment is tried next.
 */
fun Card.firstOwner(): Owner? {
    val groupId = groupOwnerIds()?.split(",")?.firstOrNull()
    var displayName = ModelUtils.getGroupDisplayName(groupId)
    if (!groupId.isNullOrBlank())
        return Owner(groupId, "GROUP", displayName)
    val userId = userOwnerIds()?.split(",")?.firstOrNull()
    displayName = ModelUtils.getUserDisplayName(userId)
    if (!userId.isNullOrBlank())
        return Owner(userId, "USER", displayName)
    return null
}

fun Card.firstUserOwner(): Owner? {
    val userId = userOwnerIds()?.split(",")?.firstOrNull()
    val displayName = ModelUtils.getUserDisplayName(userId)
    // Only a null ID is rejected here, so an empty first segment still yields an Owner.
    if (userId != null)
        return Owner(userId, "USER", displayName)
    return null
}

fun Card.ownerDisplayName(): String? {
    val groupOwnerIdsList = if (!groupOwnerIds().isNullOrEmpty()) {
        groupOwnerIds()!!.split(",")
    } else {
        listOf()
    }
    val userOwnerIdsList = if (!userOwnerIds().isNullOrEmpty()) {
        userOwnerIds()!!.split(",")
    } else {
        listOf()
    }

    // Raw split segments are counted. For example, "g1,g2" gives 2 and returns the multiple-owners
    // string, while a lone "g1" returns that group's name.
    return if (groupOwnerIdsList.size + userOwnerIdsList.size > 1) {
        DomoApplication.get().getString(R.string.multiple_owners)
    } else if (groupOwnerIdsList.isNotEmpty()) {
        ModelUtils.getGroupDisplayName(groupOwnerIdsList[0])
    } else if (userOwnerIdsList.isNotEmpty()) {
        ModelUtils.getUserDisplayName(userOwnerIdsList[0])
    } else {
        null
    }
}
