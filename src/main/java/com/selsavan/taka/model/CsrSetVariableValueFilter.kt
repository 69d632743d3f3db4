/*
 * Wraps an optional CsrVariableValue under the setvariablevalue JSON key; it is null by default.
 */
package com.selsavan.taka.model

import com.google.gson.annotations.SerializedName

data class CsrSetVariableValueFilter(@SerializedName("setvariablevalue") val csrVariableValue: CsrVariableValue? = null)
