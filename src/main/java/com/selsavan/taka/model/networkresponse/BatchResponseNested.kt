/*
 * Sealed marker interface with no members; only types in this module and package may implement it.
 */
package com.selsavan.taka.model.networkresponse

sealed interface BatchResponseNested
