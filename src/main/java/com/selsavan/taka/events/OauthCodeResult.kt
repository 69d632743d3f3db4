/*
 * Data class wrapping one non-null code string, compared by value.
 */
package com.selsavan.taka.events

data class OauthCodeResult(val code: String)
