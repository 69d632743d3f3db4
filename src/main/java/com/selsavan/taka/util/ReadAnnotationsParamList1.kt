package com.selsavan.taka.util

/**
 * For variableName "id" and paramType "String" this gives "$id: String".
 */
internal val ReadAnnotationsParamList1: (Variable) -> CharSequence = { it : Variable -> "\$${it.variableName}: ${it.paramType}" }
