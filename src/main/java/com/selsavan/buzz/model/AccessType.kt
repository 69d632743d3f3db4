/*
 * Integer codes marking access as belonging to a user, a group or another party.
 */
package com.selsavan.buzz.model

object AccessType {
    const val ACCESS_TYPE_USER = 0
    const val ACCESS_TYPE_GROUP = 1
    const val ACCESS_TYPE_OTHER = 2
}
