/*
 * Formats a Variable as "paramName: $variableName", so paramName id with variableName cardId gives
 * "id: $cardId".
 */
package com.selsavan.taka.util

internal val ReadAnnotationsArguments: (Variable) -> CharSequence = { it : Variable -> "${it.paramName}: \$${it.variableName}" }
