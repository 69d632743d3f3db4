/*
 * Wraps one boolean; the data class supplies equality and copying.
 */
package com.selsavan.buzz.model.response

data class BooleanResponse(val mValue: Boolean)
