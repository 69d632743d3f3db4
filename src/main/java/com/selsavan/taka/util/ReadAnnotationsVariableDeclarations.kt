/*
 * Formats a Variable as "$variableName: paramType", so variableName cardId with paramType ID gives
 * "$cardId: ID".
 */
package com.selsavan.taka.util

internal val ReadAnnotationsVariableDeclarations: (Variable) -> CharSequence = { it : Variable -> "\$${it.variableName}: ${it.paramType}" }
