/*
 * Immutable value holding a group's id, type and optional display name.
 */
package com.selsavan.buzz.model

data class BuzzUserGroup(
    val id: String,
    val type: String,
    val displayName: String?
)
