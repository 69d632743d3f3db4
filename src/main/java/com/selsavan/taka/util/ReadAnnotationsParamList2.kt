package com.selsavan.taka.util

/**
 * For paramName "cardId" and variableName "id" this gives "cardId: $id".
 */
internal val ReadAnnotationsParamList2: (Variable) -> CharSequence = { it : Variable -> "${it.paramName}: \$${it.variableName}" }
