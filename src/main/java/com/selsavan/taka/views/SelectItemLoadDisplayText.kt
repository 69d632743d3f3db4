/*
 * Loads display text for the current id into a plain Ref through SelectItemDisplayTextSetter.
 */
package com.selsavan.taka.views

import kotlin.jvm.internal.Ref

suspend fun selectItemLoadDisplayText(currentId: String, displayText: Ref.ObjectRef<String>) {
        loadDatasource(
                selectOption = currentId,
                setDisplayText = SelectItemDisplayTextSetter(displayText)
        )
}
